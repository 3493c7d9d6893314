/*
 * Shows a bottom-anchored partner application form whose name and phone are filled from the stored
 * user profile and made non-focusable, so only the business personnel code can be typed. Confirm
 * reads the three fields and requires a name and an 11-character phone. It then hands the values
 * to the listener and closes; the code may be empty.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 申请成为合伙人弹窗
 */
public class CooperationApplyDialog extends BaseDialog implements View.OnClickListener {

    private EditText etName;
    private EditText etPhone;
    private EditText etBusinessPersonnel;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {

        void onConfirm(String name, String phone, String businessPersonnelCode);
    }

    public CooperationApplyDialog(Context context) {
        super(context, R.layout.app_dialog_cooperation_apply);
        initDialog();
        initView();
        initListener();
    }

    private void initDialog() {
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etBusinessPersonnel = findViewById(R.id.et_business_personnel);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        //赋值
        UserInfoBean userInfoBean = MMKVUtils.getData("user_info", new UserInfoBean());
        if (userInfoBean != null) {
            String name;
            // Uses the username when the display name is empty, so the field is filled as long as
            // either value is set.
            if (TextUtils.isEmpty(userInfoBean.getName())) {
                name = userInfoBean.getUsername();
            } else {
                name = userInfoBean.getName();
            }
            etName.setText(name);
            etPhone.setText(userInfoBean.getPhone());
        }
        //禁用姓名与手机号
        etName.setFocusable(false);
        // Both focus flags are cleared, so neither a key nor a touch can focus these fields. What
        // is submitted is the profile text written above.
        etName.setFocusableInTouchMode(false);
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
    }

    private void initListener() {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }
    }

    /**
     * Returns this so the call can be chained with show(), as the home activity does.
     */
    public CooperationApplyDialog setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        //防止重复点击
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            handleConfirm();
        }
    }

    /**
     * 处理确认按钮点击事件
     */
    private void handleConfirm() {
        String name;
        // A missing view gives an empty string, so the checks below answer with a toast instead of
        // failing.
        if (etName != null) {
            name = etName.getText().toString().trim();
        } else {
            name = "";
        }
        String phone;
        if (etPhone != null) {
            phone = etPhone.getText().toString().trim();
        } else {
            phone = "";
        }
        String businessPersonnelCode;
        if (etBusinessPersonnel != null) {
            businessPersonnelCode = etBusinessPersonnel.getText().toString().trim();
        } else {
            businessPersonnelCode = "";
        }
        // The name is checked before the phone, so when both are empty only the name toast shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastCenterMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastCenterMessage("请输入手机号");
            return;
        }
        // Only the length is tested. A profile phone that is not 11 characters blocks submission
        // with a toast, and this form cannot change it because the field does not take focus.
        if (phone.length() != 11) {
            ToastUtil.toastCenterMessage("请输入正确的手机号");
            return;
        }

        // With no listener the dialog still closes and nothing is submitted.
        if (confirmListener != null) {
            confirmListener.onConfirm(name, phone, businessPersonnelCode);
        }
        dismiss();
    }
}
