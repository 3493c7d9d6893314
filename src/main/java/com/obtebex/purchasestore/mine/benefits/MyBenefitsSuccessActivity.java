package com.obtebex.purchasestore.mine.benefits;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;

/**
 * Shows the exchange-result screen under a fixed title, and its only action is the go-back button,
 * which closes the activity. initListener relies on tvGoBack having been looked up in initView.
 */
public class MyBenefitsSuccessActivity extends BaseMVPActivity {

    private NoDoubleClickTextView tvGoBack;

    @Override
    protected void initView() {
        tvGoBack = findViewById(R.id.tv_go_back);
    }


    @Override
    protected void initListener() {
        tvGoBack.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_benefits_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return "兑换结果";
    }
}
