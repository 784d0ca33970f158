/*
 * Assigns the functionUtils, prefs and gson fields of a StorageChangesUtil from Dagger providers.
 * The static helpers can also set any one field on its own.
 */
package com.ai.viewer.illustrator.storagechanges;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorageChangesUtil_MembersInjector
    implements MembersInjector<StorageChangesUtil> {

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public StorageChangesUtil_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Prefs> prefsProvider, Provider<Gson> gsonProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(StorageChangesUtil instance) {
    // Each provider is asked for a value once per injection, so scoping is decided by how each
    // provider was bound.
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectFunctionUtils(StorageChangesUtil instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectGson(StorageChangesUtil instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPrefs(StorageChangesUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
