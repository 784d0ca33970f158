/*
 * Pager adapter over a list of fragments and a parallel list of titles, both filled by
 * addFragment. The page count is the number of fragments, and getItem and getPageTitle read the
 * same index from the two lists.
 */
package com.ai.viewer.illustrator.framework.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Adds to both lists together so they stay the same length and the title at index i belongs to
     * the fragment at i.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the list itself, so changes made through it change what the pager shows.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
