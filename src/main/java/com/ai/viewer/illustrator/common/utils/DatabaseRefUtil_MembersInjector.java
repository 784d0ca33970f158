/*
 * Fills DatabaseRefUtil's four public @Inject fields for Dagger; the DatabaseRefUtil constructor
 * reaches it through the app component. injectMembers asks each held Provider for a value and
 * assigns it through the matching static setter. The providers stay held, so every later injection
 * queries them again and gets whatever instance their bindings supply.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseRefUtil_MembersInjector implements MembersInjector<DatabaseRefUtil> {
  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<GetServerFilesUtil> getServerFilesUtilProvider;

  public DatabaseRefUtil_MembersInjector(Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<GetServerFilesUtil> getServerFilesUtilProvider) {
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.prefsProvider = prefsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.getServerFilesUtilProvider = getServerFilesUtilProvider;
  }

  /**
   * Factory used by the component; it does the same as calling the constructor.
   */
  public static MembersInjector<DatabaseRefUtil> create(Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<GetServerFilesUtil> getServerFilesUtilProvider) {
    return new DatabaseRefUtil_MembersInjector(firebaseDatabaseProvider, prefsProvider, functionUtilsProvider, getServerFilesUtilProvider);
  }

  @Override
  public void injectMembers(DatabaseRefUtil instance) {
    injectFirebaseDatabase(instance, firebaseDatabaseProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectGetServerFilesUtil(instance, getServerFilesUtilProvider.get());
  }

  /**
   * Being static, each setter can fill a single field without an injector instance.
   */
  public static void injectFirebaseDatabase(DatabaseRefUtil instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectPrefs(DatabaseRefUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFunctionUtils(DatabaseRefUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectGetServerFilesUtil(DatabaseRefUtil instance, GetServerFilesUtil getServerFilesUtil) {
    instance.getServerFilesUtil = getServerFilesUtil;
  }
}
