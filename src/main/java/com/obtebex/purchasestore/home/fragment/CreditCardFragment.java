/*
 * A Fragment whose whole view is one ImageView built in code, scaled with FIT_CENTER. It shows the
 * drawable resource id passed in its arguments under "key".
 */
package com.obtebex.purchasestore.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the credit-line introduction pager: shows the image resource given as "key".
 */
public class CreditCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // containsKey is checked first because Bundle.getInt returns 0 for a missing key, and 0
        // would then be passed to setImageResource as a resource id.
        if (getArguments() != null && getArguments().containsKey("key")) {
            imageView.setImageResource(getArguments().getInt("key"));
        }
        return imageView;
    }
}
