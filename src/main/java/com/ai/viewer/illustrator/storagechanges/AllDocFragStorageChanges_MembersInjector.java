/*
 * Fills the four @Inject fields of AllDocFragStorageChanges from Dagger providers. create builds
 * an injector holding one provider per dependency; injectMembers asks each provider for a value
 * and writes it through the static setters, which assign straight into the public fields. The
 * static setters can also be called alone to set a single field.
 */
package com.ai.viewer.illustrator.storagechanges;

import android.content.res.Resources;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DialogUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllDocFragStorageChanges_MembersInjector implements MembersInjector<AllDocFragStorageChanges> {

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<StorageChangesUtil> storageChangesUtilProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * Private, so instances come only from create.
   */
  private AllDocFragStorageChanges_MembersInjector(Provider<DialogUtils> dialogUtilsProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider, Provider<Resources> resourcesProvider,
      Provider<Prefs> prefsProvider) {
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.storageChangesUtilProvider = storageChangesUtilProvider;
    this.resourcesProvider = resourcesProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AllDocFragStorageChanges> create(Provider<DialogUtils> dialogUtilsProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider, Provider<Resources> resourcesProvider,
      Provider<Prefs> prefsProvider) {
    return new AllDocFragStorageChanges_MembersInjector(dialogUtilsProvider, storageChangesUtilProvider,
        resourcesProvider, prefsProvider);
  }

  /**
   * The four setters write separate fields, so their order does not change the result. Each call
   * takes a fresh get() from its provider, and the provider's scope decides whether the same
   * instance comes back.
   */
  @Override
  public void injectMembers(AllDocFragStorageChanges instance) {
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }


  public static void injectPrefs(AllDocFragStorageChanges instance,
      Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectDialogUtils(AllDocFragStorageChanges instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectResources(AllDocFragStorageChanges instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectStorageChangesUtil(AllDocFragStorageChanges instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
