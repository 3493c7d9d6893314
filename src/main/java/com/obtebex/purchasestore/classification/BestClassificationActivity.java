/*
 * Screen shell with a fixed title whose content is one BestClassificationFragment placed in
 * frameLayout; initData and initListener do nothing here.
 */
package com.obtebex.purchasestore.classification;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

/**
 * 功能描述：品牌专区分类页面
 *
 */
public class BestClassificationActivity extends BaseMVPActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "品牌专区";
    }

    @Override
    protected void initView() {
        // All loading and interaction live in BestClassificationFragment. This only adds one new
        // instance to frameLayout when none is already attached there.
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager has already put the restored fragment back in
        // frameLayout, so adding another would stack a second copy over it.
        if (fm.findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        BestClassificationFragment classificationFragment = new BestClassificationFragment();
        transaction
                .add(R.id.frameLayout, classificationFragment)
                .show(classificationFragment)
                .commit();

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the frameLayout container used in initView.
        return R.layout.activity_classification_layout;
    }
}
