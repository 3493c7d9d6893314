/*
 * Feeds a ViewPager2 from a list of fragments built beforehand and ties them to the activity's
 * lifecycle; both the page count and the page content come straight from that list.
 */
package com.obtebex.purchasestore.approve;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One page per OrderApprovalFragment of the list, in list order.
 */
public class OrderApprovalPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<OrderApprovalFragment> mFragments;

    public OrderApprovalPagerAdapter(@NonNull AppCompatActivity activity, ArrayList<OrderApprovalFragment> fragments) {
        super(activity);
        // The list is kept by reference, so later changes the caller makes to it change what the
        // adapter reports.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, not a new fragment; a position outside the list
        // throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
