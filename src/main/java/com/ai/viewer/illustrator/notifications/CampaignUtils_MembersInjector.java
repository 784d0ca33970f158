/*
 * Dagger members injector for CampaignUtils. It keeps one provider per injected field;
 * injectMembers takes a value from each and writes functionUtils first, then resources. The static
 * inject methods set a single field directly, which is why those fields cannot be private.
 */
package com.ai.viewer.illustrator.notifications;

import android.content.res.Resources;

import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignUtils_MembersInjector implements MembersInjector<CampaignUtils> {
  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<Resources> resourcesProvider;

  public CampaignUtils_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Resources> resourcesProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<CampaignUtils> create(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Resources> resourcesProvider) {
    return new CampaignUtils_MembersInjector(functionUtilsProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(CampaignUtils instance) {
    // Each call asks the provider again, so the binding's scope decides whether instances are
    // shared.
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectFunctionUtils(CampaignUtils instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectResources(CampaignUtils instance, Resources resources) {
    instance.resources = resources;
  }
}
