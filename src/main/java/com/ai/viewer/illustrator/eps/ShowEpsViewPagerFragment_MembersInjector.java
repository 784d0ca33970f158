/*
 * Dagger field injector for ShowEpsViewPagerFragment. Its only job is to set psUtils from the
 * provider, which the fragment triggers from onCreate through the app component.
 */
package com.ai.viewer.illustrator.eps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowEpsViewPagerFragment_MembersInjector implements MembersInjector<ShowEpsViewPagerFragment> {
  private final Provider<PsUtils> psUtilsProvider;

  public ShowEpsViewPagerFragment_MembersInjector(Provider<PsUtils> psUtilsProvider) {
    this.psUtilsProvider = psUtilsProvider;
  }

  public static MembersInjector<ShowEpsViewPagerFragment> create(Provider<PsUtils> psUtilsProvider) {
    return new ShowEpsViewPagerFragment_MembersInjector(psUtilsProvider);
  }

  @Override
  public void injectMembers(ShowEpsViewPagerFragment instance) {
    // Reads the provider on each call, so every fragment gets whatever instance the provider
    // returns at that time.
    injectPsUtils(instance, psUtilsProvider.get());
  }

  public static void injectPsUtils(ShowEpsViewPagerFragment instance, PsUtils psUtils) {
    instance.psUtils = psUtils;
  }
}
