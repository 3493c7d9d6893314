/*
 * Serves pre-built order fragments to a ViewPager2 by position, and takes the page count from the
 * same list.
 */
package com.obtebex.purchasestore.order;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One page per OrderFragment of the list, in list order.
 */
public class OrderPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<OrderFragment> mFragments;

    public OrderPagerAdapter(@NonNull AppCompatActivity activity, ArrayList<OrderFragment> fragments) {
        super(activity);
        // The list is kept by reference, not copied, so its size and order at the time of each
        // call decide the pages.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
