/*
 * Shows a warning dialog inflated from the no-title layout, with a title view, an optional content
 * text and one or two buttons, all set by chained setters returning the dialog. Setting content
 * picks one of two margin sets for the title and view through setTitleMargin, so custom margins
 * have to follow it. A tap on either button first dismisses the dialog and then calls the matching
 * listener if one exists. showSingle trims the bottom row to the confirm button.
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
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

public class WarnContentNoTitleDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    /**
     * Receives the fourth setTitleMargin argument as its top margin.
     */
    private final View view;
    /**
     * Hidden along with the cancel button in showSingle.
     */
    private final View viewBtn;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    /**
     * False does nothing. True keeps the dialog open on outside taps and the back key.
     */
    public WarnContentNoTitleDialog setBack(boolean isBack) {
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

    public WarnContentNoTitleDialog(Context context) {
        super(context, R.layout.base_dialog_warnning_content_no_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        viewBtn = findViewById(R.id.view1);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public WarnContentNoTitleDialog setContentHeight(int height){
        return this;
    }

    /**
     * Empty or null content is hidden and the title gets 40, 40 and 47 dp margins with 47 dp above
     * view. Non-empty content gives 24, 24, 32 and 20 dp. Both branches replace margins set
     * earlier.
     */
    public WarnContentNoTitleDialog setContent(String content) {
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
     * Same margin rules as the String version. The Spannable reaches the TextView with its spans
     * intact.
     */
    public WarnContentNoTitleDialog setContent(Spannable content) {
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

    public WarnContentNoTitleDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }
    public WarnContentNoTitleDialog setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * In order, the arguments are the title's left, right and top margins and the top margin of
     * view, all in dp converted by DensityUtils.dpToPx. The casts assume
     * ConstraintLayout.LayoutParams on both views and throw ClassCastException otherwise.
     */
    public WarnContentNoTitleDialog setTitleMargin(float f1,float f2,float f3,float f4) {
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
     * Sets horizontal margins only. Top and bottom spacing come from the layout.
     */
    public WarnContentNoTitleDialog setContentMargin(float f1,float f2) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(context,f1);
        layoutParams.rightMargin = DensityUtils.dpToPx(context,f2);
        tvContent.setLayoutParams(layoutParams);
        return this;
    }

    public WarnContentNoTitleDialog setTitle(String title) {
        // Hides the title for null or empty text, so this layout can still show one when text is
        // given.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public WarnContentNoTitleDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public WarnContentNoTitleDialog leftText(String leftText, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
        cancelListener = listener;
        return this;
    }


    /**
     * Needed for tappable spans, for example with a LinkMovementMethod.
     */
    public WarnContentNoTitleDialog setContentMethod(MovementMethod method) {
        tvContent.setMovementMethod(method);
        return this;
    }


    public WarnContentNoTitleDialog rightText(String rightContent, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(rightContent);
        sureListener = listener;
        return this;
    }

    public WarnContentNoTitleDialog setRightColor(int color) {
        tvSure.setTextColor(color);
        return this;
    }



    @Override
    public void onClick(View v) {
        // Repeat taps flagged by DoubleClickUtil are dropped without closing the dialog.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Closing comes before the callback, and a missing listener just means the button closes
        // the dialog.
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
     * Hides the cancel button and viewBtn and gives the confirm button the single-button
     * background. Calling leftText after this shows the cancel button again, so call this last.
     */
    public WarnContentNoTitleDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }
}
