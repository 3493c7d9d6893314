/*
 * Reads a trimmed code from the input and rejects an empty one locally with a toast. Any other
 * code goes to the presenter, which reports back through one of the two View callbacks below.
 */
package com.obtebex.purchasestore.mine.benefits;

import android.text.TextUtils;
import android.widget.EditText;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * Benefit card exchange (H5 BenefitCardUse): the user enters a card code and exchanges it. Success
 * returns RESULT_OK, so the H5 page reloads, and opens the result screen; failure shows the
 * server's message.
 */
public class MyBenefitsActivity extends BaseMVPActivity<MyBenefitsContract.View, MyBenefitsPresenter> implements MyBenefitsContract.View {

    private EditText etCode;
    private NoDoubleClickTextView tvExchange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_benefits;
    }

    @Override
    protected String setTopBarTitle() {
        return "权益卡兑换";
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_code);
        tvExchange = findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvExchange.setOnClickListener(v -> {
            // Trimming first means a code made only of spaces counts as empty and never reaches
            // the presenter.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.toastShortMessage("请输入兑换码");
                return;
            }
            mPresenter.requestBenefits(code);
        });
    }

    @Override
    public void requestBenefitsSuccess(String data) {
        // The result is set before finish() so that the caller receives RESULT_OK when this screen
        // closes.
        setResult(RESULT_OK);
        startActivity(MyBenefitsSuccessActivity.class);
        finish();
    }

    @Override
    public void requestBenefitsFailure(String errmsg) {
        // The screen stays open with the entered code intact, so the user can correct it and try
        // again.
        ToastUtil.toastShortMessage(errmsg);
    }
}
