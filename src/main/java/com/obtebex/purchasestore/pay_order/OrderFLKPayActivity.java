/*
 * Pays for pending orders out of a balance. On start it asks OrderFLKPayPresenter for the balance
 * and shows the amount passed in the intent. The confirm button is enabled only when that balance
 * covers the amount. On click it submits a payment request built from the intent's needPayIds, and
 * a non-null result closes the screen with RESULT_OK. getBundle fills the fields that initData and
 * the click handler read later.
 */
package com.obtebex.purchasestore.pay_order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.request.FLKPayDTO;
import com.obtebex.purchasestore.pay_order.result.FLKPayBean;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.List;

public class OrderFLKPayActivity extends BaseMVPActivity<OrderFLKPayContract.View, OrderFLKPayPresenter> implements OrderFLKPayContract.View{
    private NoDoubleClickImageView ivBack;
    private TextView tvPayDescribe,tvPayMoney,tvFlkMoney;
    private NoDoubleClickTextView tvComfirm;
    private List<String> needPayIdsList;
    private String money,orderId;

    @Override
    public void getBundle() {
        super.getBundle();
        // The id list arrives as a Serializable extra and is cast unchecked. It is sent as-is in
        // the payment request.
        needPayIdsList = (List<String> )getIntent().getSerializableExtra("needPayIds");
        // The amount stays a string. It is used both for display and for the balance comparison.
        money = getIntent().getStringExtra("amount");
        orderId = getIntent().getStringExtra("orderId");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_flkpay;
    }
    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        ivBack = findViewById(R.id.iv_back);
        tvPayDescribe = findViewById(R.id.tv_pay_describe);
        tvPayMoney = findViewById(R.id.tv_order_pay_money);
        tvFlkMoney = findViewById(R.id.tv_flk_money);
        tvComfirm = findViewById(R.id.tv_comfirm);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
    @Override
    protected void initData() {
        // The balance request goes out before the button is disabled, but its reply arrives
        // asynchronously, so the disabled state set below is in place first.
        mPresenter.requestBenefitCardPay();
        tvPayMoney.setText(StringUtils.removeZero(money));
        // The button starts disabled with the pale background, so a null bean or an empty balance
        // leaves it disabled.
        tvComfirm.setEnabled(false);
        tvComfirm.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
    }
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());
        tvComfirm.setOnClickListener(v -> {
            FLKPayDTO dto = new FLKPayDTO();
            dto.setNeedPayIds(needPayIdsList);
            // Every payment field except needPayIds is a fixed code, so each click sends the same
            // request for a given launch.
            dto.setPayMode("4");
            dto.setPayWay("5");
            dto.setScanPaymentType("0");
            dto.setCancelPayRedirectPageURL(null);
            dto.setRedirectPageURL(null);
            dto.setQrCodeWidth("200");
            dto.setPayMethod("4");
            dto.setAggregate("1");
            mPresenter.requestPay(dto);
        });
    }

    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean bean) {
        // With no bean or an empty balance, nothing changes and the button keeps its initial
        // disabled state.
        if (bean!=null&&!TextUtils.isEmpty(bean.getBalance())){
            String balnace = bean.getBalance();
            tvFlkMoney.setText(balnace);
            // Both strings are parsed through the same strToDouble call. For example, a balance
            // parsing to 50 against an amount of 30 enables the button and hides the description.
            // A balance of 20 disables the button and shows the description.
            if (StringUtils.strToDouble(balnace,2,4)>=StringUtils.strToDouble(money,2,4)){
                tvComfirm.setEnabled(true);
                tvComfirm.setBackground(getContext().getDrawable(R.drawable.app_shape_bg_165dff_radius_4));
                tvPayDescribe.setVisibility(View.GONE);
            }else {
                tvComfirm.setEnabled(false);
                tvComfirm.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
                tvPayDescribe.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requePaySuccess(FLKPayBean bean) {
        // A null result does nothing, so the screen stays open and the button can be pressed
        // again.
        if (bean!=null){
            ToastUtil.toastShortMessage("支付成功");
            // Posting through the button's view runs the result and finish on the main thread 200
            // ms after the toast is queued.
            tvComfirm.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            },200);

        }

    }
}
