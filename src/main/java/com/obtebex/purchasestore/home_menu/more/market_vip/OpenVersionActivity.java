/*
 * Shows a full-screen open-version page with a back area and an open button, and reports to its
 * caller only through the result code.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.obtebex.purchasestore.R;

public class OpenVersionActivity extends BaseMVPActivity {
    private ConstraintLayout clRtn;

    private Button btnOpen;


    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        clRtn = findViewById(R.id.cl_rtn);
        btnOpen = findViewById(R.id.btn_open);
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(view -> finish());
        btnOpen.setOnClickListener(view -> {
            // Result code 99 marks that the open button was pressed; the back area finishes
            // without setting a result, so the caller then sees the default canceled result.
            setResult(99);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_open_version;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
