/*
 * Collects a withdrawal amount and three payee fields in a full-width dialog anchored to the
 * bottom of the window, then hands the trimmed values to a caller-supplied listener. The
 * constructor must run window setup, view lookup and listener wiring in that order, because the
 * click handlers are attached to views found in the step before. Confirm validates locally first,
 * and the listener's return value then decides whether the dialog closes, so a caller can keep it
 * open while a request runs.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 合作专区 - 提现申请弹窗（底部弹出）
 */
public class PartnerWithdrawDialog extends BaseDialog implements View.OnClickListener {

    private EditText etAmount;
    private EditText etAccountName;
    private EditText etAccountNo;
    private EditText etBankName;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Optional; when it is null, a confirm that passes validation simply closes the dialog.
     */
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        /**
         * @return true 关闭弹窗，false 保持弹窗（如校验失败）
         */
        boolean onConfirm(String amount, String accountName, String accountNo, String bankName);
    }

    public PartnerWithdrawDialog(Context context) {
        super(context, R.layout.app_dialog_partner_withdraw);
        initDialog();
        initView();
        initListener();
    }

    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        // Tapping outside the dialog dismisses it, just as the cancel button does.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        etAmount = findViewById(R.id.et_amount);
        etAccountName = findViewById(R.id.et_account_name);
        etAccountNo = findViewById(R.id.et_account_no);
        etBankName = findViewById(R.id.et_bank_name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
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
     * Returns this so the call can be chained before show().
     */
    public PartnerWithdrawDialog setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // 防快速点击
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            handleConfirm();
        }
    }

    private void handleConfirm() {
        // Values are trimmed, so input of only spaces counts as empty and fails the checks below.
        String amount = etAmount.getText().toString().trim();
        String accountName = etAccountName.getText().toString().trim();
        String accountNo = etAccountNo.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();

        // Fields are checked top to bottom and only the first empty one is reported; the dialog
        // stays open after a failed check.
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.toastCenterMessage("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.toastCenterMessage("请输入收款名称");
            return;
        }
        if (TextUtils.isEmpty(accountNo)) {
            ToastUtil.toastCenterMessage("请输入收款账户");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.toastCenterMessage("请输入开户行");
            return;
        }

        if (confirmListener != null) {
            // A false return keeps the dialog showing, for example when the amount is rejected or
            // a submit is still pending.
            boolean isDismiss = confirmListener.onConfirm(amount, accountName, accountNo, bankName);
            if (isDismiss) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

}
