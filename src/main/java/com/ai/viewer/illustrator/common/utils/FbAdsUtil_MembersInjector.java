/*
 * Sets FbAdsUtil's FunctionUtils field for Dagger. The FbAdsUtil constructor reaches it through
 * the app component, and injectMembers takes one value from the held Provider each time.
 */
package com.ai.viewer.illustrator.common.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FbAdsUtil_MembersInjector implements MembersInjector<FbAdsUtil> {
  private final Provider<FunctionUtils> functionUtilsProvider;

  public FbAdsUtil_MembersInjector(Provider<FunctionUtils> functionUtilsProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
  }

  /**
   * Factory for the component; it does the same as calling the constructor.
   */
  public static MembersInjector<FbAdsUtil> create(Provider<FunctionUtils> functionUtilsProvider) {
    return new FbAdsUtil_MembersInjector(functionUtilsProvider);
  }

  @Override
  public void injectMembers(FbAdsUtil instance) {
    injectFunctionUtils(instance, functionUtilsProvider.get());
  }

  public static void injectFunctionUtils(FbAdsUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
