/*
 * Dagger members injector that copies one value from each of seven providers into the matching
 * public fields of AllFilesAppDocGridRecycler. injectMembers calls get() on every provider each
 * time it runs, so whether instances are shared depends on the bindings behind the providers. The
 * static inject methods let a field be set without creating an injector.
 */
package com.ai.viewer.illustrator.framework.view.recyclerviews;

import android.content.res.Resources;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllFilesAppDocGridRecycler_MembersInjector implements MembersInjector<AllFilesAppDocGridRecycler> {
  /**
   * One provider per injected field, fixed at construction.
   */
  private final Provider<DialogUtils> dialogUtilsProvider;
  private final Provider<FunctionUtils> functionUtilsProvider;
  private final Provider<Promo> promoProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<StorageChangesUtil> storageChangesUtilProvider;

  public AllFilesAppDocGridRecycler_MembersInjector(Provider<DialogUtils> dialogUtilsProvider,
      Provider<FunctionUtils> functionUtilsProvider, Provider<Promo> promoProvider,
      Provider<Prefs> prefsProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Resources> resourcesProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider) {
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.promoProvider = promoProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.storageChangesUtilProvider = storageChangesUtilProvider;
  }

  /**
   * Each step only assigns one field, so the order of these calls has no effect.
   */
  @Override
  public void injectMembers(AllFilesAppDocGridRecycler instance) {
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectPromo(instance, promoProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
  }

  /**
   * Assigns the field directly, which requires the target field to be non-private.
   */
  public static void injectDialogUtils(AllFilesAppDocGridRecycler instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectFunctionUtils(AllFilesAppDocGridRecycler instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPromo(AllFilesAppDocGridRecycler instance, Promo promo) {
    instance.promo = promo;
  }

  public static void injectPrefs(AllFilesAppDocGridRecycler instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(AllFilesAppDocGridRecycler instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectStorageChangesUtil(AllFilesAppDocGridRecycler instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }

  public static void injectResources(AllFilesAppDocGridRecycler instance, Resources resources) {
    instance.resources = resources;
  }
}
