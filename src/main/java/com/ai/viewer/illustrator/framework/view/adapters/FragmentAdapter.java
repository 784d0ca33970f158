/*
 * Base pager adapter that builds each page once per position and then reuses it: getItem looks in
 * a SparseArray cache and, only on a miss, calls the subclass's createFragment and stores the
 * result. The page count is fixed at construction.
 */
package com.ai.viewer.illustrator.framework.view.adapters;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class FragmentAdapter extends FragmentPagerAdapter {
    public int count = 0;
    public SparseArray<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
        fragments = new SparseArray<>(count);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // A null from createFragment is stored but still counts as a miss, so that position is
        // created again on the next call.
        if (fragments.get(position) != null) {
            return fragments.get(position);
        }

        Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        return fragment;
    }

    public abstract Fragment createFragment(int position);
}
