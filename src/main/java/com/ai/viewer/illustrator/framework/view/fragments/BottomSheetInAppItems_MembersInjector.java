/*
 * Dagger members injector that fills the public functionUtils field of a BottomSheetInAppItems
 * with a value taken from a provider.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetInAppItems_MembersInjector implements MembersInjector<BottomSheetInAppItems> {
  private final Provider<FunctionUtils> functionUtilsProvider;

  public BottomSheetInAppItems_MembersInjector(Provider<FunctionUtils> functionUtilsProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
  }

  @Override
  public void injectMembers(BottomSheetInAppItems instance) {
    // Calls the provider on each injection; whether the value is shared depends on the provider's
    // binding.
    injectFunctionUtils(instance, functionUtilsProvider.get());
  }

  /**
   * Static so the component can set the field on an instance directly, without building an
   * injector.
   */
  public static void injectFunctionUtils(BottomSheetInAppItems instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
