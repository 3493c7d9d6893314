/*
 * Shows a warning dialog with a title, an optional content text and one or two buttons, set up by
 * chained setters that each return the dialog. setContent hides empty content and then resets the
 * title and view margins through setTitleMargin, so custom margins must be applied after it.
 * Either button dismisses the dialog and then calls its listener if one is set. showSingle reduces
 * the bottom row to the confirm button alone.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

public class WarnContentDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    /**
     * Its top margin is the fourth argument of setTitleMargin.
     */
    private final View view;
    /**
     * Hidden together with the cancel button by showSingle.
     */
    private final View viewBtn;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    /**
     * Only true has an effect: outside taps and the back key stop closing the dialog. False keeps
     * whatever was set before.
     */
    public WarnContentDialog setBack(boolean isBack) {
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    public interface OnSureClickListener {
        void onRightClick();
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public WarnContentDialog(Context context) {
        super(context, R.layout.base_dialog_warnning_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        viewBtn = findViewById(R.id.view1);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }
    public WarnContentDialog setContentHeight(int height){
        return this;
    }


    /**
     * Null or empty content hides the content and uses title margins of 40 dp left and right and
     * 47 dp top, with 47 dp above view. Other content uses 24, 24, 32 and 20 dp. Either way this
     * overwrites any earlier setTitleMargin call.
     */
    public WarnContentDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    /**
     * Follows the same layout rules as the String overload. Passing a Spannable keeps its styled
     * spans, and setContentMethod can make links inside it respond to taps.
     */
    public WarnContentDialog setContent(Spannable content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    public WarnContentDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }
    public WarnContentDialog setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * f1 and f2 are the title's left and right margins and f3 its top margin. f4 is the top margin
     * of view. All four are in dp and go through DensityUtils.dpToPx. The casts only succeed while
     * both views carry ConstraintLayout.LayoutParams, which their ConstraintLayout parent gives
     * them.
     */
    public WarnContentDialog setTitleMargin(float f1,float f2,float f3,float f4) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(context,f1);
        layoutParams.rightMargin = DensityUtils.dpToPx(context,f2);
        layoutParams.topMargin = DensityUtils.dpToPx(context,f3);
        tvTitle.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams1.topMargin = DensityUtils.dpToPx(context,f4);
        view.setLayoutParams(layoutParams1);
        return this;
    }

    /**
     * Only the content's left and right margins change. Its vertical spacing stays as the layout
     * defines it.
     */
    public WarnContentDialog setContentMargin(float f1,float f2) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(context,f1);
        layoutParams.rightMargin = DensityUtils.dpToPx(context,f2);
        tvContent.setLayoutParams(layoutParams);
        return this;
    }

    public WarnContentDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public WarnContentDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public WarnContentDialog leftText(String leftText, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
        cancelListener = listener;
        return this;
    }


    /**
     * With a LinkMovementMethod, clickable spans in Spannable content react to taps.
     */
    public WarnContentDialog setContentMethod(MovementMethod method) {
        tvContent.setMovementMethod(method);
        return this;
    }


    public WarnContentDialog rightText(String rightContent, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(rightContent);
        sureListener = listener;
        return this;
    }

    public WarnContentDialog setRightColor(int color) {
        tvSure.setTextColor(color);
        return this;
    }

    /**
     * A COMPANY_APP_TYPE of 2 gives the confirm text macketColorEC2E2E, and any other value gives
     * purchaColor166BFF.
     */
    public WarnContentDialog setRightColorNum() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvSure.setTextColor(getContext().getColor(R.color.macketColorEC2E2E));
        } else {
            tvSure.setTextColor(getContext().getColor(R.color.purchaColor166BFF));
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // When DoubleClickUtil reports a repeat tap, the click is ignored and the dialog stays
        // open.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The dialog closes before any listener runs. A button without a listener still closes it.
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

    /**
     * Leaves only the confirm button, drawn with the one-button background. A later leftText call
     * makes the cancel button visible again while viewBtn stays hidden, so this belongs at the end
     * of the chain.
     */
    public WarnContentDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }
}
