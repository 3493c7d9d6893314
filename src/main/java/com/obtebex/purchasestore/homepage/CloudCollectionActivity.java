/*
 * A screen that only shows its layout: initView finds the return control and hides the base top
 * bar, and initListener makes that control finish the activity. initListener uses clRtn, so it
 * depends on initView having run first.
 */
package com.obtebex.purchasestore.homepage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

public class CloudCollectionActivity extends BaseMVPActivity<CloudCollectionContract.View, CloudCollectionPresenter> implements CloudCollectionContract.View {
    
    // UI 组件
    private ConstraintLayout clRtn;


    @Override
    public void getBundle() {
        // Adds nothing beyond the base class handling.
        super.getBundle();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_cloud_collection;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String setTopBarTitle() {
        // An empty title; the top bar is hidden in initView anyway.
        return "";
    }

    @Override
    protected void initView() {
        clRtn = findViewById(R.id.cl_rtn);
        // 隐藏系统顶部bar
        hideSystemTopBar();
    }
    
    /**
     * 隐藏系统顶部bar
     */
    private void hideSystemTopBar() {
        // 尝试隐藏系统顶部bar
        View topBarView = findViewById(R.id.activity_base_layout_topBar);
        // The null check lets this run on layouts that have no base top bar.
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        // 返回按钮点击事件
        clRtn.setOnClickListener(v -> {
            finish(); // 返回上一级界面
        });
    }
}
