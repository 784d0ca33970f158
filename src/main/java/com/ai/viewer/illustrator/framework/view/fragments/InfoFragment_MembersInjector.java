/*
 * Dagger members injector that writes showAdUtil and then prefs7 into an InfoFragment, taking a
 * fresh get() from each provider on every injectMembers call. The direct field writes require both
 * fields to stay non-private.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<IsShowAdUtil> showAdUtilProvider;

  private final Provider<Prefs> prefs7Provider;

  /**
   * Takes the showAdUtil provider first and prefs7 second, the reverse of the field order in
   * InfoFragment.
   */
  public InfoFragment_MembersInjector(Provider<IsShowAdUtil> showAdUtilProvider,
      Provider<Prefs> prefs7Provider) {
    this.showAdUtilProvider = showAdUtilProvider;
    this.prefs7Provider = prefs7Provider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<IsShowAdUtil> showAdUtilProvider, Provider<Prefs> prefs7Provider) {
    return new InfoFragment_MembersInjector(showAdUtilProvider, prefs7Provider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectShowAdUtil(instance, showAdUtilProvider.get());
    injectPrefs7(instance, prefs7Provider.get());
  }

  public static void injectShowAdUtil(InfoFragment instance, IsShowAdUtil showAdUtil) {
    instance.showAdUtil = showAdUtil;
  }

  public static void injectPrefs7(InfoFragment instance, Prefs prefs7) {
    instance.prefs7 = prefs7;
  }
}
