/*
 * Sets the three public dependency fields of DebugSettingsActivity from its providers.
 * injectMembers asks each provider for one instance in turn and passes it to the matching static
 * setter, and the static setters can also be called on their own with a given instance.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Copies injected instances into DebugSettingsActivity's public fields; renaming functionUtils,
 * prefs2 or debugSettingUtils there means changing the matching inject method here.
 */
public final class DebugSettingsActivity_MembersInjector implements MembersInjector<DebugSettingsActivity> {
  /**
   * One provider per field; get() is called once per injectMembers call, so whether activities
   * share an instance depends on each provider.
   */
  private final Provider<FunctionUtils> functionUtilsProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<DebugSettingUtils> debugSettingUtilsProvider;

  public DebugSettingsActivity_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Prefs> prefsProvider, Provider<DebugSettingUtils> debugSettingUtilsProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.prefsProvider = prefsProvider;
    this.debugSettingUtilsProvider = debugSettingUtilsProvider;
  }

  @Override
  public void injectMembers(DebugSettingsActivity instance) {
    // The three steps do not depend on each other, but if a get() throws, the fields after it stay
    // unassigned.
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDebugSettingUtils(instance, debugSettingUtilsProvider.get());
  }

  public static void injectDebugSettingUtils(DebugSettingsActivity activity, DebugSettingUtils debugSettingUtils) {
    activity.debugSettingUtils = debugSettingUtils;
  }

  public static void injectFunctionUtils(DebugSettingsActivity activity, FunctionUtils functionUtils) {
    activity.functionUtils = functionUtils;
  }

  public static void injectPrefs(DebugSettingsActivity activity, Prefs prefs) {
    activity.prefs2 = prefs;
  }
}
