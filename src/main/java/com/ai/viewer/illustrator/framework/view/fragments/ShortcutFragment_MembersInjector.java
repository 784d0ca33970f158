/*
 * Lets Dagger fill a ShortcutFragment: injectMembers delegates to the app component, while
 * injectFunctionUtils writes the public field directly.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

public final class ShortcutFragment_MembersInjector implements MembersInjector<ShortcutFragment> {
  @Override
  public void injectMembers(ShortcutFragment instance) {
    ViewerApplication.getAppComponent().injectShortcutFragment(instance);
  }

  public static void injectFunctionUtils(ShortcutFragment instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
