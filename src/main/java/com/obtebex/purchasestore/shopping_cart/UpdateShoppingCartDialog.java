/*
 * Dialog for typing or stepping a cart quantity, kept within a minimum and maximum given at
 * construction. mCount is the single source of the value. The minus and plus buttons, the text
 * watcher and the confirm button all read it or write it. refreshNumberButtonStatus uses each
 * button's selected state as its enabled flag. Confirm hands mCount to the listener and then
 * closes the dialog.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;

public class UpdateShoppingCartDialog extends BaseDialog {
    private ImageView numberReduce;
    private EditText numberEdit;
    private ImageView numberAdd;
    private NoDoubleClickTextView cancelButton;
    private NoDoubleClickTextView confirmButton;
    private int mCount;
    private int mMinCount;
    private int mMaxCount;
    private Context mContext;
    private OnUpdateClickListener OnUpdateClickListener;

    public interface OnUpdateClickListener {
        void onUpdateConfirmClickListener(int num);
    }

    public void setOnUpdateClickListener(UpdateShoppingCartDialog.OnUpdateClickListener onUpdateClickListener) {
        OnUpdateClickListener = onUpdateClickListener;
    }

    /**
     * The counts are stored before initView because initView already calls
     * refreshNumberButtonStatus, which reads them.
     */
    public UpdateShoppingCartDialog(Context context, int count, int minCount, int maxCount) {
        super(context, R.layout.app_dialog_update_shopping_cart_layout);
        mContext = context;
        mCount = count;
        mMinCount = minCount;
        mMaxCount = maxCount;
        initView();
        initListener();
    }

    private void initView() {
        numberReduce = findViewById(R.id.number_reduce);
        numberEdit = findViewById(R.id.number_edit);
        numberAdd = findViewById(R.id.number_add);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);

        setCanceledOnTouchOutside(false);
        if(getWindow() != null) getWindow().setGravity(Gravity.CENTER);
        // The text is set here before initListener adds the watcher, so the initial value is not
        // run through the min/max checks.
        refreshNumberButtonStatus();
        numberEdit.setText(String.valueOf(mCount));
        // The keyboard is opened after a short delay, once the edit field is ready to take focus.
        numberEdit.postDelayed(() -> AppUtils.showKeyBoard(numberEdit), 100);
        numberEdit.setSelection(numberEdit.getText().toString().trim().length());
    }

    private void initListener() {
        numberReduce.setOnClickListener(v -> {
            // A deselected button means the limit is reached, so the tap is ignored.
            if(!numberReduce.isSelected()) return;
            // mCount is changed before setText, so the watcher sees mCount equal to the new text
            // and returns at once.
            int tempCount = --mCount;
            numberEdit.setText(String.valueOf(tempCount));
            refreshNumberButtonStatus();
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = numberEdit.getText().toString().trim();
                // An emptied field keeps the previous mCount, and that value is what confirm
                // sends.
                if (TextUtils.isEmpty(number)) return;
                int num;
                try {
                    num = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    // Non-numeric or out-of-range int text is treated as the largest value, so it
                    // is clamped to mMaxCount below.
                    num = Integer.MAX_VALUE;
                }
                // This equality check ends the re-entrant call that the clamping setText below
                // causes.
                if (mCount == num) return;
                if (num < mMinCount) {
                    ToastUtils.showShort("不能小于最小购买数量");
                    mCount = mMinCount;
                    numberEdit.setText(String.valueOf(mCount));
                } else if (num > mMaxCount) {
                    ToastUtils.showShort("库存不足,已为您写入最大数量");
                    mCount = mMaxCount;
                    numberEdit.setText(String.valueOf(mCount));
                }else{
                    mCount = num;
                }
                refreshNumberButtonStatus();
            }
        });

        numberAdd.setOnClickListener(v -> {
            if(!numberAdd.isSelected()) return;
            int temp = ++mCount;
            numberEdit.setText(String.valueOf(temp));
            refreshNumberButtonStatus();
        });

        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            if(OnUpdateClickListener != null) OnUpdateClickListener.onUpdateConfirmClickListener(mCount);
            dismiss();
        });
    }

    private void refreshNumberButtonStatus() {
        // The minus button is active only above the minimum and the plus button only below the
        // maximum, so the steppers stay within the range.
        numberReduce.setSelected(mCount > mMinCount);
        numberAdd.setSelected(mCount < mMaxCount);
    }
}
