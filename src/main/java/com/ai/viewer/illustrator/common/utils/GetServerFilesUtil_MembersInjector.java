/*
 * Dagger injector that sets GetServerFilesUtil's firebaseUtil and remoteConfig fields.
 * injectMembers takes one value from each provider and writes it through the static setters, which
 * assign the public fields directly. The setters can also be called alone to replace a single
 * field.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetServerFilesUtil_MembersInjector implements MembersInjector<GetServerFilesUtil> {
  private final Provider<FirebaseUtil> firebaseUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public GetServerFilesUtil_MembersInjector(Provider<FirebaseUtil> firebaseUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.firebaseUtilProvider = firebaseUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<GetServerFilesUtil> create(Provider<FirebaseUtil> firebaseUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new GetServerFilesUtil_MembersInjector(firebaseUtilProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(GetServerFilesUtil instance) {
    // The two setters do not depend on each other, so their order carries no meaning. A null from
    // either provider is stored as is.
    injectFirebaseUtil(instance, firebaseUtilProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectFirebaseUtil(GetServerFilesUtil instance, FirebaseUtil firebaseUtil) {
    instance.firebaseUtil = firebaseUtil;
  }

  public static void injectRemoteConfig(GetServerFilesUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
