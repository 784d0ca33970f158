/*
 * Dagger members injector for BaseActivity. It holds one Provider per @Inject field, and
 * injectMembers takes a value from each and writes it straight into the matching public field of
 * the given activity. Whether a call to get yields a new object or a shared one is decided by the
 * bindings that supply the providers. The public static setters assign a single field each, so
 * other injectors can fill these fields one at a time.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.database.SqliteDataSource;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Direct assignment works only because every target field in BaseActivity is non-private; making
 * one private would break these setters.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

	private final Provider<AdmobAdsUtil> admobAdsUtilProvider;
	private final Provider<AdUtils> adUtilsProvider;
	private final Provider<AppOpenAdManager> appOpenAdManagerProvider;
	private final Provider<AdmobInterstitialUtil> interstitialAdUtilProvider;
	private final Provider<AppOpenAdManager> secondAppOpenAdManagerProvider;
	private final Provider<DialogUtils> dialogUtilsProvider;
	private final Provider<Prefs> prefsProvider;
	private final Provider<FunctionUtils> functionUtilsProvider;
	private final Provider<SqliteDataSource> dataSourceProvider;
	private final Provider<IsShowAdUtil> isShowAdUtilProvider;
	private final Provider<RemoteConfig> remoteConfigProvider;
	private final Provider<StartAppUtil> startAppUtilProvider;
	private final Provider<PermissionsUtil> permissionsUtilProvider;
	private final Provider<StorageChangesUtil> storageChangesUtilProvider;

	/**
	 * Providers are matched by position. The two AppOpenAdManager providers share a type, so
	 * swapping the third and fifth arguments would silently swap appOpenAdManager and
	 * secondAppOpenAdManager.
	 */
	public BaseActivity_MembersInjector(Provider<AdmobAdsUtil> admobAdsUtilProvider,
			Provider<AdUtils> adUtilsProvider,
			Provider<AppOpenAdManager> appOpenAdManagerProvider,
			Provider<AdmobInterstitialUtil> interstitialAdUtilProvider,
			Provider<AppOpenAdManager> secondAppOpenAdManagerProvider,
			Provider<DialogUtils> dialogUtilsProvider,
			Provider<Prefs> prefsProvider,
			Provider<FunctionUtils> functionUtilsProvider,
			Provider<SqliteDataSource> dataSourceProvider,
			Provider<IsShowAdUtil> isShowAdUtilProvider,
			Provider<RemoteConfig> remoteConfigProvider,
			Provider<StartAppUtil> startAppUtilProvider,
			Provider<PermissionsUtil> permissionsUtilProvider,
			Provider<StorageChangesUtil> storageChangesUtilProvider) {
		this.admobAdsUtilProvider = admobAdsUtilProvider;
		this.adUtilsProvider = adUtilsProvider;
		this.appOpenAdManagerProvider = appOpenAdManagerProvider;
		this.interstitialAdUtilProvider = interstitialAdUtilProvider;
		this.secondAppOpenAdManagerProvider = secondAppOpenAdManagerProvider;
		this.dialogUtilsProvider = dialogUtilsProvider;
		this.prefsProvider = prefsProvider;
		this.functionUtilsProvider = functionUtilsProvider;
		this.dataSourceProvider = dataSourceProvider;
		this.isShowAdUtilProvider = isShowAdUtilProvider;
		this.remoteConfigProvider = remoteConfigProvider;
		this.startAppUtilProvider = startAppUtilProvider;
		this.permissionsUtilProvider = permissionsUtilProvider;
		this.storageChangesUtilProvider = storageChangesUtilProvider;
	}

	/**
	 * Each field is set by one setter, so none is left null as long as every provider returns a
	 * value. The fields are assigned in this order before onCreate goes on to use prefs,
	 * admobAdsUtil and the rest.
	 */
	@Override
	public void injectMembers(BaseActivity instance) {
		setAdmobAdsUtil(instance, admobAdsUtilProvider.get());
		setAdUtils(instance, adUtilsProvider.get());
		setAppOpenAdManager(instance, appOpenAdManagerProvider.get());
		setInterstitialAdUtil(instance, interstitialAdUtilProvider.get());
		setSecondAppOpenAdManager(instance, secondAppOpenAdManagerProvider.get());
		setDialogUtils(instance, dialogUtilsProvider.get());
		setPrefs(instance, prefsProvider.get());
		setFunctionUtils(instance, functionUtilsProvider.get());
		setDataSource(instance, dataSourceProvider.get());
		setIsShowAdUtil(instance, isShowAdUtilProvider.get());
		setRemoteConfig(instance, remoteConfigProvider.get());
		setStartAppUtil(instance, startAppUtilProvider.get());
		setPermissionsUtil(instance, permissionsUtilProvider.get());
		setStorageChangesUtil(instance, storageChangesUtilProvider.get());
	}

	public static void setAdUtils(BaseActivity baseActivity, AdUtils adUtils) {
		baseActivity.adUtils = adUtils;
	}

	public static void setAdmobAdsUtil(BaseActivity baseActivity, AdmobAdsUtil admobAdsUtil) {
		baseActivity.admobAdsUtil = admobAdsUtil;
	}

	public static void setInterstitialAdUtil(BaseActivity baseActivity, AdmobInterstitialUtil admobInterstitialUtil) {
		baseActivity.interstitialAdUtil = admobInterstitialUtil;
	}

	public static void setAppOpenAdManager(BaseActivity baseActivity, AppOpenAdManager appOpenAdManager) {
		baseActivity.appOpenAdManager = appOpenAdManager;
	}

	public static void setDialogUtils(BaseActivity baseActivity, DialogUtils dialogUtils) {
		baseActivity.dialogUtils = dialogUtils;
	}

	public static void setFunctionUtils(BaseActivity baseActivity, FunctionUtils functionUtils) {
		baseActivity.functionUtils = functionUtils;
	}

	public static void setIsShowAdUtil(BaseActivity baseActivity, IsShowAdUtil isShowAdUtil) {
		baseActivity.isShowAdUtil = isShowAdUtil;
	}

	/**
	 * Fills the second AppOpenAdManager field; it is kept separate from setAppOpenAdManager even
	 * though both take the same type.
	 */
	public static void setSecondAppOpenAdManager(BaseActivity baseActivity,
			AppOpenAdManager appOpenAdManager) {
		baseActivity.secondAppOpenAdManager = appOpenAdManager;
	}

	/**
	 * prefs is read on nearly every banner path in BaseActivity, so it must be set before onCreate
	 * continues past injection.
	 */
	public static void setPrefs(BaseActivity baseActivity, Prefs prefs) {
		baseActivity.prefs = prefs;
	}

	public static void setPermissionsUtil(BaseActivity baseActivity, PermissionsUtil permissionsUtil) {
		baseActivity.permissionsUtil = permissionsUtil;
	}

	public static void setRemoteConfig(BaseActivity baseActivity, RemoteConfig remoteConfig) {
		baseActivity.remoteConfig = remoteConfig;
	}

	/**
	 * Assigns the field that getDataSource returns to callers.
	 */
	public static void setDataSource(BaseActivity baseActivity, SqliteDataSource sqliteDataSource) {
		baseActivity.dataSource = sqliteDataSource;
	}

	public static void setStartAppUtil(BaseActivity baseActivity, StartAppUtil startAppUtil) {
		baseActivity.startAppUtil = startAppUtil;
	}

	public static void setStorageChangesUtil(BaseActivity baseActivity,
			StorageChangesUtil storageChangesUtil) {
		baseActivity.storageChangesUtil = storageChangesUtil;
	}

}
