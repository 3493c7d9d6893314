/*
 * Backs a classic ViewPager with a fragment list and a parallel title array, both supplied by the
 * caller; page i shows fragments.get(i) under titles[i].
 */
package com.obtebex.purchasestore.home.activity.address_book.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the address book: one fragment a tab, titled from titles by position.
 */
public class AddressBookNewAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public AddressBookNewAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        // In this mode only the visible page reaches RESUMED, and the other fragments stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must be at least as long as the fragment list, or a position past its
        // end throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
