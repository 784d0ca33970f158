/*
 * Builds the objects the component hands out: each @Provides method constructs or looks up one
 * value, and its @Singleton mark makes the component call it at most once and reuse the result.
 * The module keeps the Application from its constructor, and the Context binding that FileCache,
 * Prefs, CustomToast and FirebaseAnalytics receive is that same object through provideAppContext.
 * Device identity passes through a chain: provideAndroidId reads the platform's ANDROID_ID,
 * provideMd5 turns it into a hex digest, and provideAdRequest takes that digest as its input.
 * Firebase bindings return the library's shared instances, while most helpers come from
 * no-argument constructors.
 */
package com.ai.viewer.illustrator.common.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.cache.FileCache;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FirebaseUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.GetServerFilesUtil;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.Toast.CustomToast;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.database.SqliteDataSource;
import com.ai.viewer.illustrator.eps.PsUtils;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.notifications.CampaignUtils;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Read by provideAppContext, provideAppOpenAdManager and provideFirebaseStorage, each the
     * first time the component needs that binding.
     */
    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // Default GsonBuilder settings: no custom type adapters, no naming policy and no null
        // serialization.
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public AdRequest provideAdRequest(@Named("md5") String md5) {
        // Built with no extra options, and as a singleton this one AdRequest object is shared by
        // every consumer that injects it.
        AdRequest.Builder builder = new AdRequest.Builder();

        return builder.build();
    }

    @Provides
    @Singleton
    @Named("md5")
    public String provideMd5(@Named("android_id") String androidId) {
        // Stays empty when MD5 is unavailable, so the method returns an empty string instead of
        // throwing.
        String deviceId = "";
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            md.update(androidId.getBytes());
            // MD5 always yields 16 bytes, so the loop below produces 32 hex characters.
            byte byteData[] = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff maps a negative byte into 0 to 255: byte -1 becomes 255,
                // written ff, whereas toHexString(-1) alone would give eight f characters.
                String hex = Integer.toHexString(0xff & byteData[i]);
                // Left-pads short values so each byte takes two characters: 10 gives a, which
                // becomes 0a.
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            deviceId = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.i("TAG", "e.printStackTrace()");
        }
        return deviceId;
    }

    @Provides
    @Singleton
    @Named("android_id")
    public String provideAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent; an empty id is
        // passed on instead, which provideMd5 hashes like any other.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    @Provides
    @Singleton
    public Context provideAppContext() {
        // Returns the Application itself, so every Context consumer gets the application-wide
        // context rather than one tied to a screen.
        return application;
    }

    @Provides
    @Singleton
    public FileCache provideFileCache(Context context) {
        return new FileCache(context);
    }

    @Provides
    @Singleton
    public Resources provideResources() {
        // Calls provideAppContext directly instead of taking the Context binding; both return the
        // same Application field, so the result matches.
        return provideAppContext().getResources();
    }

    @Provides
    @Singleton
    public DebugSettingUtils provideDebugSettingUtils() {
        return new DebugSettingUtils();
    }

    @Provides
    @Singleton
    public Promo providePromo() {
        return new Promo();
    }

    @Provides
    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    public PsUtils providePsUtils() {
        return new PsUtils();
    }

    @Provides
    @Singleton
    public ShareUtil provideShareUtil() {
        return new ShareUtil();
    }

    @Provides
    @Singleton
    public AppOpenAdManager provideAppOpenAdManager() {
        // Receives the Application field itself rather than the Context binding, because the
        // constructor is passed an Application.
        return new AppOpenAdManager(application);
    }

    @Provides
    @Singleton
    public CustomToast provideCustomToast(Context context) {
        return new CustomToast(context);
    }

    //Everything is in singleton scope

    @Provides
    @Singleton
    public NativeAdsUtil provideNativeAdsUtil() {
        return new NativeAdsUtil();
    }

    @Provides
    @Singleton
    public DialogUtils provideDialogUtils() {
        return new DialogUtils();
    }

    @Provides
    @Singleton
    public FirebaseStorage provideFirebaseStorage() {
        // initializeApp runs before getInstance so the default FirebaseApp exists when storage is
        // fetched; as a singleton binding, this pair runs once per component.
        FirebaseApp.initializeApp(application);
        return FirebaseStorage.getInstance();
    }

    @Provides
    @Singleton
    public FirebaseUtil provideFirebaseUtil() {
        return new FirebaseUtil();
    }

    @Provides
    @Singleton
    public Prefs providePrefs(Context context) {
        return new Prefs(context);
    }

    @Provides
    @Singleton
    public FunctionUtils provideFunctionUtils(Context context) {
        return new FunctionUtils();
    }

    @Provides
    @Singleton
    public PermissionsUtil providePermissionsUtil(Context context) {
        return new PermissionsUtil();
    }

    @Provides
    @Singleton
    public StorageChangesUtil provideStorageChangesUtil() {
        return new StorageChangesUtil();
    }

    @Provides
    @Singleton
    public GetServerFilesUtil provideGetServerFilesUtil() {
        return new GetServerFilesUtil();
    }

    @Provides
    @Singleton
    public SqliteDataSource provideDataSource() {
        return new SqliteDataSource();
    }

    @Provides
    @Singleton
    public FirebaseDatabase provideFirebaseDatabase() {
        // getInstance relies on the default FirebaseApp already existing, and this method does not
        // initialize it.
        return FirebaseDatabase.getInstance();
    }

    @Provides
    @Singleton
    public NotificationUtils provideNotificationUtils() {
        return new NotificationUtils();
    }

    @Provides
    @Singleton
    public AppInfoUtil provideAppInfoUtil() {
        return new AppInfoUtil();
    }

    @Provides
    @Singleton
    public RemoteConfig provideRemoteConfig() {
        return new RemoteConfig();
    }

    @Provides
    @Singleton
    public DateFormat provideAppDateFormat() {
        // Formats a two-digit day, month and year separated by colons, then 24-hour hours, minutes
        // and seconds. The locale is taken once, when the singleton is first built, so a later
        // locale change does not reach it.
        return new SimpleDateFormat("dd:MM:yy HH:mm:ss", Locale.getDefault());
    }

    @Provides
    @Singleton
    public AdmobInterstitialUtil provideAdmobInterstitialUtil() {
        return new AdmobInterstitialUtil();
    }

    @Provides
    @Singleton
    public CampaignUtils provideCampaignUtils() {
        return new CampaignUtils();
    }

    @Provides
    @Singleton
    public IsShowAdUtil provideIsShowAdUtil() {
        return new IsShowAdUtil();
    }

    @Provides
    @Singleton
    public StartAppUtil provideStartAppUtil() {
        return new StartAppUtil();
    }

    @Provides
    @Singleton
    public AdUtils provideAdUtils() {
        return new AdUtils();
    }

    @Provides
    @Singleton
    public AdmobAdsUtil provideAdmobAdsUtil() {
        return new AdmobAdsUtil();
    }

    @Provides
    @Singleton
    public RewardAdsUtil provideRewardAdsUtil() {
        return new RewardAdsUtil();
    }
}
