/*
 * Bottom-sheet dialog for adding a new approval-flow node or editing an existing one, choosing the
 * node type (approver or notifier) and, for approvers, or-sign versus countersign. The constructor
 * binds the layout, then sets up the window, finds the views and wires the listeners, in that
 * order because the listeners need the found views. Calling setBean switches to edit mode and
 * prefills the radio groups, and confirm then writes into that same bean. Without it, confirm
 * builds a fresh target_select node with an empty actioner list. Either way the result goes to
 * OnNodeAddedListener and the dialog closes.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActivityBean;

import java.util.ArrayList;

/**
 * 添加/编辑节点弹窗
 */
public class AddNodeDialog extends BaseDialog {

    private TextView tvTitle;
    private RadioGroup rgNodeType;
    private RadioGroup rgApproveType;
    private LinearLayout llApproveType;
    private Button btnCancel;
    private Button btnConfirm;
    private RadioButton rbOr, rbAnd;

    private OnNodeAddedListener listener;
    /**
     * Null means add mode; non-null is the node being edited, which confirm changes in place.
     */
    private ApproveActivityBean mBean;

    public void setOnNodeAddedListener(OnNodeAddedListener listener) {
        this.listener = listener;
    }

    public AddNodeDialog(Context context) {
        super(context, R.layout.dialog_add_node);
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
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Tapping outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        rgNodeType = findViewById(R.id.rg_node_type);
        rgApproveType = findViewById(R.id.rg_approve_type);
        llApproveType = findViewById(R.id.ll_approve_type);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);

        rbOr = findViewById(R.id.rb_or);
        rbAnd = findViewById(R.id.rb_and);
        
        // 设置 RadioButton 的文本为部分缩小的 SpannableString
        setRadioButtonText(rbOr, "或签（一名审批人同意或拒绝即可）", "（一名审批人同意或拒绝即可）");
        // For both options, the explanatory tail in brackets is styled smaller and grey, while the
        // leading label keeps the default style.
        setRadioButtonText(rbAnd, "会签（须所有审批人同意）", "（须所有审批人同意）");
    }

    private void setRadioButtonText(RadioButton radioButton, String fullText, String smallTextTarget) {
        SpannableString spannableString = new SpannableString(fullText);
        // If the target text is not found, the button gets the full text with no styling.
        int index = fullText.indexOf(smallTextTarget);
        if (index >= 0) {
            int end = index + smallTextTarget.length();
            // 设置字体大小为 12sp
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5969")), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        radioButton.setText(spannableString);
    }

    /**
     * 预填数据 (编辑节点时)
     */
    public void setBean(ApproveActivityBean bean) {
        // Stored even when null, so passing null returns confirm to add mode while the title and
        // radios keep what they last showed.
        this.mBean = bean;
        if (bean != null) {
            tvTitle.setText("编辑节点");
            // 填入节点类型
            if ("notifier".equals(bean.getNodeType())) {
                rgNodeType.check(R.id.rb_notifier);
                // The approve-type row is hidden for notifiers because or/and only applies to
                // approver nodes.
                llApproveType.setVisibility(View.GONE);
            } else {
                rgNodeType.check(R.id.rb_approver);
                llApproveType.setVisibility(View.VISIBLE);
            }

            // 填入审批方式
            if ("or".equals(bean.getActType())) {
                // Any actType other than "or", including null, prefills countersign.
                rgApproveType.check(R.id.rb_or);
            } else {
                rgApproveType.check(R.id.rb_and);
            }
        }
    }

    private void initListener() {
        // Cancel closes the dialog without notifying the listener.
        btnCancel.setOnClickListener(v -> dismiss());

        rgNodeType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_approver) {
                llApproveType.setVisibility(View.VISIBLE);
            } else {
                llApproveType.setVisibility(View.GONE);
            }
        });

        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // In edit mode the existing bean is modified in place, so any list holding it sees
                // the change even before the listener runs.
                ApproveActivityBean newBean = mBean != null ? mBean : new ApproveActivityBean();
                if (mBean == null) {
                    newBean.setActivityActioners(new ArrayList<>());
                    // New nodes are target_select, so ApproveNodeAdapter shows an add tile and
                    // removable users for them.
                    newBean.setType("target_select");
                }

                int nodeTypeId = rgNodeType.getCheckedRadioButtonId();
                // If no node type is checked, getCheckedRadioButtonId returns -1 and the node is
                // saved as a notifier.
                boolean isApprover = (nodeTypeId == R.id.rb_approver);

                newBean.setNodeType(isApprover ? "approver" : "notifier");
                newBean.setActivityName(isApprover ? "审批节点" : "抄送节点");

                // For notifier nodes actType is left untouched, so an edited node keeps its
                // previous value.
                if (isApprover) {
                    int approveTypeId = rgApproveType.getCheckedRadioButtonId();
                    // If no approve type is checked, the node gets "and".
                    boolean isOr = (approveTypeId == R.id.rb_or);
                    newBean.setActType(isOr ? "or" : "and");
                }

                listener.onNodeAdded(newBean);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
    }

    public interface OnNodeAddedListener {
        /**
         * Receives either the newly built node or the same bean passed to setBean.
         */
        void onNodeAdded(ApproveActivityBean bean);
    }
}
