/*
 * Runs the cooperation zone entry screen and drives the partner application flow through its
 * presenter. The apply button calls checkIsZicar: a true result shows a toast, and a false one
 * opens CooperationApplyDialog, whose confirm submits the application. A successful submission
 * asks again for partner status. A true answer opens PartnerZoneActivity and closes this screen.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.content.Intent;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 合作专区首页
 */
public class CooperationZoneHomeActivity extends BaseMVPActivity<CooperationZoneHomeContract.View,
        CooperationZoneHomePresenter> implements CooperationZoneHomeContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_cooperation_zone_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String setTopBarTitle() {
        return "合作专区";
    }

    @Override
    protected void initListener() {
        // The button may be missing from the layout, so the listener is set only when the lookup
        // finds it.
        if (findViewById(R.id.tv_apply_btn) != null) {
            findViewById(R.id.tv_apply_btn).setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.checkIsZicar();
                }
            });
        }
    }

    @Override
    public void onApplyPartnerSuccess() {
        ToastUtil.toastCenterMessage("提交成功");
        if (mPresenter != null) {
            mPresenter.requestIsPartner();
        }
    }

    @Override
    public void onGetIsPartnerSuccess(boolean isPartner) {
        if (isPartner) {
            //跳转合伙人专区
            startActivity(new Intent(this, PartnerZoneActivity.class));
            // Finishing removes this screen from the back stack, so going back from the partner
            // zone skips it.
            finish();
        }
    }

    @Override
    public void onApplyPartnerFailure(String message) {
        ToastUtil.toastCenterMessage(message);
    }

    @Override
    public void onCheckIsZicarResult(boolean isZicar) {
        // The presenter also reports false when the request fails, so a failed check still opens
        // the form.
        if (isZicar) {
            ToastUtil.toastCenterMessage("星购员工无法申请成为合伙人");
        } else {
            //申请成为合伙人弹窗
            new CooperationApplyDialog(CooperationZoneHomeActivity.this)
                    .setConfirmListener((name, phone, businessPersonnelCode) -> {
                        if (mPresenter != null) {
                            mPresenter.submitPartnerApplication(name, phone, businessPersonnelCode);
                        }
                    }).show();
        }
    }
}
