/*
 * Sets the prefs field of a ShareUtil to a Prefs taken from the given provider. injectMembers asks
 * the provider once per call, and injectPrefs lets a caller assign the field directly.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareUtil_MembersInjector implements MembersInjector<ShareUtil> {
    private final Provider<Prefs> prefsProvider;

    public ShareUtil_MembersInjector(Provider<Prefs> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(ShareUtil instance) {
        injectPrefs(instance, prefsProvider.get());
    }

    public static void injectPrefs(ShareUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
