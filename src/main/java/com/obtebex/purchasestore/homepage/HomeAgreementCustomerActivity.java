/*
 * Displays an agreement screen whose layout depends on the agreement status returned by the
 * presenter. initData fires the initial requests, and requestAgreementDataSuccess switches between
 * two states. With status "1", the collected-amount area is shown and the accrued amount is then
 * fetched; otherwise the agreement button is shown and enabled. Tapping that button opens a
 * confirm dialog that can start the phone dialer.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomeProtocolBean;
import com.obtebex.purchasestore.utils.CustomerCallPhoneDialogUtils;

/**
 * 活动专区 -  领取协议
 */
public class HomeAgreementCustomerActivity extends BaseMVPActivity<HomeAgreementCustomerContract.View,
        HomeAgreementCustomerPresenter> implements HomeAgreementCustomerContract.View {

    private ImageView ivBack;
    private LinearLayout llAgreement;
    private ImageView ivAgreementDesc;
    private ImageView ivAgreementBt;
    private RelativeLayout ll_agreement_get;
    private TextView tv_price_get;
    /**
     * Last accrued amount received, shown with a ￥ prefix in tv_price_get.
     */
    private String mPrice;
    /**
     * Agreement status from the last agreement reply; only "1" switches the screen to the
     * collected-amount state.
     */
    private String mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_agreement_customer;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        ivBack = findViewById(R.id.iv_back);
        llAgreement = findViewById(R.id.ll_agreement);
        ivAgreementDesc = findViewById(R.id.iv_agreement_desc);
        ivAgreementBt = findViewById(R.id.iv_agreement_bt);
        ll_agreement_get = findViewById(R.id.ll_agreement_get);
        tv_price_get = findViewById(R.id.tv_price_get);
    }

    @Override
    protected void initData() {
        // Both requests go out together and their replies come back through the View callbacks.
        // The accrued amount is requested only later, once the agreement reply has status "1".
        mPresenter.requestData("1");
        mPresenter.requestAgreementData();

        // The button starts enabled here; requestProtocolAddDataSuccess is the callback that
        // disables it.
        ivAgreementBt.setEnabled(true);

        DensityUtils.dpToPx(this, 30);
        DensityUtils.dpToPx(this, 32);
        DensityUtils.dpToPx(this, 24);

        DensityUtils.dpToPx(this, 42);
        DensityUtils.dpToPx(this, 43);
        DensityUtils.dpToPx(this, 32);


    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivAgreementBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneDialog();
            }
        });
    }




    /**
     * 电话客服
     */
    private void callPhoneDialog() {
        // The dialog helper is a shared instance from getInstance, and the phone text and button
        // listener are set on it after showConfirmDialog is called.
        final CustomerCallPhoneDialogUtils holder = CustomerCallPhoneDialogUtils.getInstance();
        CustomerCallPhoneDialogUtils.showConfirmDialog(this);
        holder.setPhone("400-000-0000");
        // 确定按钮
        holder.setMonDialogButtonClickListener(new CustomerCallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isPositiveClick) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is requested.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isPositiveClick) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestAgreementDataSuccess(HomeProtocolBean data) {
        if (data != null ){
            mStatus = data.getStatus();
            // "1".equals stays false for a null status, so a missing status falls into the else
            // branch like any other value.
            if ("1".equals(mStatus) ) {
                llAgreement.setVisibility(View.VISIBLE);
                ivAgreementBt.setVisibility(View.GONE);
                ll_agreement_get.setVisibility(View.VISIBLE);
                // The accrued amount is fetched only in this state, where its container
                // ll_agreement_get is visible.
                mPresenter.requestAccruingAmountsData();
            } else {
                llAgreement.setVisibility(View.VISIBLE);
                ll_agreement_get.setVisibility(View.GONE);
                ivAgreementBt.setVisibility(View.VISIBLE);
                ivAgreementBt.setImageResource(R.mipmap.app_agreement_customer_bt5_txt);
                ivAgreementBt.setEnabled(true);

            }
        }else {
            // A null reply is handled exactly like a status other than "1".
            llAgreement.setVisibility(View.VISIBLE);
            ll_agreement_get.setVisibility(View.GONE);
            ivAgreementBt.setVisibility(View.VISIBLE);
            ivAgreementBt.setImageResource(R.mipmap.app_agreement_customer_bt5_txt);
            ivAgreementBt.setEnabled(true);

        }
    }

    @Override
    public void requestProtocolAddDataSuccess(String data) {
        if (data != null) {
            // Any non-null reply switches the button to another image and disables it, so it can
            // no longer open the phone dialog.
            ivAgreementBt.setImageResource(R.mipmap.app_agreement_customer_bt2);
            ivAgreementBt.setEnabled(false);
        }
    }

    @Override
    public void requestAccruingAmountsDataSuccess(String data) {
        // A null amount leaves the previous price text unchanged.
        if (data != null) {
            mPrice = data;
            tv_price_get.setText("￥" + mPrice);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    @Override
    public void requestDataSuccess(String data) {
    }


    @Override
    public void requestGetGiftDataSuccess(String data) {

    }
}
