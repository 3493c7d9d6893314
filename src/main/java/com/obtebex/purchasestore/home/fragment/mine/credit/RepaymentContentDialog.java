/*
 * Shows a two-button dialog from the dialog_repayment_content layout, configured through chained
 * setters that each return the dialog. Callers set the title, content, button texts and listeners
 * before it is displayed. setContent also resets the title spacing according to whether there is
 * body text, so a custom setTitleMargin must come after it. A button tap dismisses the dialog
 * first and then calls the matching listener, and showSingle reduces the layout to the right
 * button alone.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;

public class RepaymentContentDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Both listeners stay null until leftText or rightText is called; tapping a button that has no
     * listener only dismisses the dialog.
     */
    private RepaymentContentDialog.OnCancelClickListener cancelListener;
    private RepaymentContentDialog.OnSureClickListener sureListener;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    private final View view;
    private final View viewBtn;

    /**
     * Each view is looked up once after the base class inflates the layout, and the dialog itself
     * handles clicks on both buttons.
     */
    public RepaymentContentDialog(Context context) {
        super(context, R.layout.dialog_repayment_content);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        viewBtn = findViewById(R.id.view1);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Passing true makes the dialog ignore outside touches and the back key. Passing false changes
     * nothing, so it cannot undo an earlier true.
     */
    public RepaymentContentDialog setBack(boolean isNoBack) {
        if (isNoBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * Null or empty text hides the content view and widens the title spacing to 40dp at each side,
     * 47dp above and 47dp for the view below. Any other text is shown, and the spacing becomes
     * 24dp at each side, 32dp above and 20dp below.
     */
    public RepaymentContentDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40, 40, 47, 47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24, 24, 32, 20);
        }
        return this;
    }

    /**
     * Spannable overload with the same spacing rules, so styled spans are kept. Clickable spans
     * also need setContentMethod with a link movement method.
     */
    public RepaymentContentDialog setContent(Spannable content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40, 40, 47, 47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24, 24, 32, 20);
        }
        return this;
    }

    public RepaymentContentDialog setContentColor(int color){
        tvContent.setTextColor(color);
        return this;
    }

    public RepaymentContentDialog setContentGravity(int gravity){
        tvContent.setGravity(gravity);
        return this;
    }

    public RepaymentContentDialog setContentHeight(int height) {

        return this;
    }

    /**
     * Values are given in dp and converted to pixels. Left, right and top apply to the title, and
     * bottom becomes the top margin of view; for example, (24, 24, 32, 20) gives the title 24dp at
     * each side and 32dp above, and gives view a 20dp top margin. Both views must sit in a
     * ConstraintLayout, or the casts throw.
     */
    public RepaymentContentDialog setTitleMargin(float left, float right, float top, float bottom) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(context, left);
        params.rightMargin = DensityUtils.dpToPx(context, right);
        params.topMargin = DensityUtils.dpToPx(context, top);
        tvTitle.setLayoutParams(params);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params1.topMargin = DensityUtils.dpToPx(context, bottom);
        view.setLayoutParams(params1);
        return this;
    }

    /**
     * Changes only the content's horizontal margins, given in dp and converted to pixels.
     */
    public RepaymentContentDialog setContentMargin(float left, float right) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(context, left);
        params.rightMargin = DensityUtils.dpToPx(context, right);
        tvContent.setLayoutParams(params);
        return this;
    }

    /**
     * A null or empty title hides the title view entirely.
     */
    public RepaymentContentDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public RepaymentContentDialog setTitleColor(int color){
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * Makes the left button visible with the given text and stores the listener, which may be
     * null.
     */
    public RepaymentContentDialog leftText(String content, RepaymentContentDialog.OnCancelClickListener onCancelClickListener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(content);
        cancelListener = onCancelClickListener;
        return this;
    }

    public RepaymentContentDialog setContentMethod(MovementMethod method) {
        tvContent.setMovementMethod(method);
        return this;
    }

    /**
     * Hides the left button and the view1 separator and gives the right button the single-button
     * background. A later leftText call would make the left button visible again but not the
     * separator.
     */
    public RepaymentContentDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }

    public RepaymentContentDialog rightText(String content, RepaymentContentDialog.OnSureClickListener onSureClickListener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(content);
        sureListener = onSureClickListener;
        return this;
    }

    public RepaymentContentDialog setRightColor(int color){
        tvSure.setTextColor(color);
        return this;
    }

    /**
     * Applies the fixed purchaColor166BFF color resource to the right button's text.
     */
    public RepaymentContentDialog setRightColorNum(){
        tvSure.setTextColor(getContext().getColor(R.color.purchaColor166BFF));
        return this;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the dialog is dismissed or any listener runs.
        if (DoubleClickUtil.isDoubleClick()) return;
        // Dismissing before calling the listener means a listener can open another dialog or
        // screen without this one staying on top.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public interface OnSureClickListener {
        void onRightClick();
    }
}
