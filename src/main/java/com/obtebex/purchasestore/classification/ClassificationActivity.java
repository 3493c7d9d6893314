/*
 * Hosts the classification screen: it hides the base top bar and puts a single
 * ClassificationFragment in the frame container, and that fragment does all loading and
 * interaction. The data and listener hooks here stay empty.
 */
package com.obtebex.purchasestore.classification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

public class ClassificationActivity extends BaseMVPActivity {

    @Override
    protected void initView() {
        getTopBarView().hideTopBar();
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into this container, so adding another would stack two copies.
        if (manager.findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = new ClassificationFragment();

        ft.add(R.id.frameLayout, fragment).show(fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "分类";
    }
}
