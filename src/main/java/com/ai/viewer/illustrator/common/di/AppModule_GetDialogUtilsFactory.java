/*
 * Supplies DialogUtils by calling AppModule.provideDialogUtils on every get; no instance is kept
 * here.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.DialogUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDialogUtilsFactory implements Provider<DialogUtils> {
  public final AppModule module;

  public AppModule_GetDialogUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogUtils get() {
    // Each get calls the module again; a null result throws NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.provideDialogUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetDialogUtilsFactory create(AppModule module) {
    return new AppModule_GetDialogUtilsFactory(module);
  }
}
