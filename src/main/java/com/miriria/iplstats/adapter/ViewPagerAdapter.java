/*
 * Serves a fixed array of fragments, with a parallel array of titles, to a ViewPager by position.
 */
package com.miriria.iplstats.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of a ViewPager with their tab titles, in the order given.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    Fragment[] fragments;
    String[] titles;

    public ViewPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
