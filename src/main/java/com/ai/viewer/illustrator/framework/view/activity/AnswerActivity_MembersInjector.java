/*
 * Dagger field injector for AnswerActivity. injectMembers reads the FunctionUtils provider and
 * then the RemoteConfig provider, and assigns each value through its static helper. The activity
 * triggers this from initViews through the app component.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerActivity_MembersInjector implements MembersInjector<AnswerActivity> {
  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AnswerActivity_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AnswerActivity> create(Provider<FunctionUtils> functionUtilsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AnswerActivity_MembersInjector(functionUtilsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(AnswerActivity instance) {
    injectFunctionUtils(instance, functionUtilsProvider.get());
    // Assignment follows call order, so if the first provider throws, remoteConfig stays unset.
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Both static helpers write a non-private field of the same package directly, with no null
   * check; passing null clears the field.
   */
  public static void injectFunctionUtils(AnswerActivity instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectRemoteConfig(AnswerActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
