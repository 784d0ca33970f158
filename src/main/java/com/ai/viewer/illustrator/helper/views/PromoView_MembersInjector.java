/*
 * Dagger members injector for PromoView: injectMembers delegates to the application component's
 * injectPromoView, and each static method sets one injected field directly.
 */
package com.ai.viewer.illustrator.helper.views;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.framework.datamodel.Promo;

import dagger.MembersInjector;

public final class PromoView_MembersInjector implements MembersInjector<PromoView> {

  @Override
  public void injectMembers(PromoView instance) {
    ViewerApplication.getAppComponent().injectPromoView(instance);
  }

  public static void injectFunctionUtils(PromoView instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPromo(PromoView instance, Promo promo) {
    instance.promo = promo;
  }
}
