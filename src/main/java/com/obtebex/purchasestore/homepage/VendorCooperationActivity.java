/*
 * Shows a static merchant-cooperation screen. Its only behavior is hiding the base top bar and
 * closing on the back button; its presenter has no methods of its own, and initData loads nothing.
 */
package com.obtebex.purchasestore.homepage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

/**
 * 商家合作页面
 */
public class VendorCooperationActivity extends BaseMVPActivity<VendorCooperationContract.View, VendorCooperationPresenter>
        implements VendorCooperationContract.View {

    // ==================== 视图控件 ====================
    /** 返回按钮 */
    private ConstraintLayout clRtn;

    @Override
    public void getBundle() {
        super.getBundle();
    }

    /**
     * cl_rtn must exist in app_activity_vendor_cooperation, because initListener sets its click
     * listener without a null check.
     */
    @Override
    protected void initView() {
        // 获取返回按钮视图
        clRtn = findViewById(R.id.cl_rtn);

        // 隐藏系统自带的顶部标题栏
        hideSystemTopBar();
    }

    /**
     * 隐藏系统自带的顶部标题栏
     * 通过 findViewById 获取 ActivityBaseLayout 中的 topBar，并设置为 GONE
     */
    private void hideSystemTopBar() {
        // 获取父布局中的 topBar（系统标题栏）
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        // A layout with no base top bar is skipped rather than causing a crash.
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // 返回按钮点击事件
        clRtn.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_vendor_cooperation;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
