/*
 * Shows a payment confirmation screen for an order id passed in the launching Intent. The submit
 * button opens SelectApproverActivity for that order, and a result of 109 from it is passed back
 * to this screen's caller before the screen closes.
 */
package com.obtebex.purchasestore.pay_order;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

public class NoPermissionPaymentActivity extends BaseMVPActivity {

    private String mainOrderId;

    @Override
    public void getBundle() {
        super.getBundle();
        // Read in getBundle so the id is set before the click handler can use it; a missing extra
        // leaves it null.
        mainOrderId = getIntent().getStringExtra("mainOrderId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_permission_payment;
    }

    @Override
    protected void initView() {
        TextView btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(v -> {
            // With a null or empty order id the button does nothing.
            if (mainOrderId != null && !mainOrderId.isEmpty()) {
                Intent intent = new Intent(this, SelectApproverActivity.class);
                intent.putExtra("mainOrderId", mainOrderId);
                startActivityForResult(intent, 9);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "确认付款";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored and the screen stays open.
        if (requestCode == 9 && resultCode == 109) {
            setResult(109);
            finish();
        }
    }
}
