/*
 * Feeds a ViewPager2 from a list of InvoiceFragment, one page per list entry. Each page position
 * maps directly to the list index, so the list order sets the page and tab order.
 */
package com.obtebex.purchasestore.invoice;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * One page per InvoiceFragment of the list, in list order.
 */
public class InvoicePagerAdapter extends FragmentStateAdapter {

    /**
     * Holds the caller's list itself rather than a copy, so its size at each call sets the page
     * count.
     */
    private final ArrayList<InvoiceFragment> mFragments;

    public InvoicePagerAdapter(@NonNull AppCompatActivity activity, ArrayList<InvoiceFragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment already in the list at this index; a position outside 0 to size
        // minus 1 makes ArrayList throw IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
