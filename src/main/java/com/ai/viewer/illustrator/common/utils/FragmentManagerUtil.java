/*
 * Swaps fragments in a container of the wrapped activity through its support FragmentManager. Once
 * the activity has saved its state, requests are skipped.
 */
package com.ai.viewer.illustrator.common.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts fragments into an activity's containers.
 */
public class FragmentManagerUtil {

    private final AppCompatActivity activity;

    public FragmentManagerUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * Replaces what containerId shows with fragment, under tag; addToBackStack lets Back return
     * to the previous one.
     */
    public void showFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getFragmentManager();
        // After the state is saved, commit() would throw IllegalStateException, so the request is
        // dropped instead, and the caller gets no sign that it was skipped.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The back stack entry uses the same tag as the fragment, so popBackStack with that
            // tag can return to it by name.
            transaction.addToBackStack(tag);
        }
        // commit() is asynchronous: the fragment is attached on a later pass of the main thread,
        // not by the time this method returns.
        transaction.commit();
    }
}
