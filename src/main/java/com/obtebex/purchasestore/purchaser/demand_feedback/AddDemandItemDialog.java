/*
 * A bottom dialog that collects one goods item for a demand feedback and passes it to the listener
 * set with setOnConfirmListener. Name, spec and brand are required, the reference price is limited
 * to two decimal places while typing, and the external link and remark are optional. Confirm
 * closes the dialog only after the checks pass. Cancel closes it without calling the listener.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;

public class AddDemandItemDialog extends BaseDialog implements View.OnClickListener {

    private EditText etGoodsName;
    private EditText etSpec;
    private EditText etBrand;
    private EditText etReferPrice;
    private EditText etExternalUrl;
    private EditText etRemark;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(DemandFeedbackItemBean item);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public AddDemandItemDialog(Context context) {
        super(context, R.layout.app_dialog_add_demand_item);
        initView();
    }

    private void initView() {
        // 设置底部显示
        setWidth(1f);
        // The window can be null. In that case gravity and animation are skipped, and only the
        // width and outside-touch closing apply.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);

        etGoodsName = (EditText) findViewById(R.id.et_goods_name);
        etSpec = (EditText) findViewById(R.id.et_spec);
        etBrand = (EditText) findViewById(R.id.et_brand);
        etReferPrice = (EditText) findViewById(R.id.et_refer_price);
        etReferPrice.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The filter rebuilds the text as it would look after the edit: the part before
                // dstart, then the whole new source, then the part after dend. It rejects the edit
                // by returning an empty string when more than two characters follow the first
                // point, and returning null keeps the edit. Example: with 12.5 in the field,
                // typing 6 gives 12.56 and is kept, while typing 7 after that gives 12.567 and is
                // dropped.
                String oldStr = source.toString();
                String destStr = dest.toString();
                String result = destStr.substring(0, dstart) + oldStr + destStr.substring(dend);
                if (result.contains(".")) {
                    int pointIndex = result.indexOf(".");
                    int decimalPlaces = result.length() - pointIndex - 1;
                    if (decimalPlaces > 2) {
                        return "";
                    }
                }
                return null;
            }
        }});
        etExternalUrl = (EditText) findViewById(R.id.et_external_url);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel) {
            dismiss();

        } else if (viewId == R.id.tv_confirm) {
            submit();

        }
    }

    /**
     * Required fields are checked in the order name, spec, brand. The first empty one shows a
     * toast and returns, leaving the dialog open with its input.
     */
    private void submit() {
        String goodsName = etGoodsName.getText().toString().trim();
        String spec = etSpec.getText().toString().trim();
        String brand = etBrand.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            Toast.makeText(context, "请输入商品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(spec)) {
            Toast.makeText(context, "请输入规格", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(brand)) {
            Toast.makeText(context, "请输入品牌", Toast.LENGTH_SHORT).show();
            return;
        }

        DemandFeedbackItemBean item = new DemandFeedbackItemBean();
        item.setGoodsName(goodsName);
        item.setSpec(spec);
        item.setBrand(brand);
        // The optional fields are stored trimmed and may be empty strings.
        item.setReferPrice(etReferPrice.getText().toString().trim());
        item.setExternalUrl(etExternalUrl.getText().toString().trim());
        item.setRemark(etRemark.getText().toString().trim());

        // The listener receives the item before the dialog is dismissed. With no listener set, the
        // item is dropped and the dialog still closes.
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(item);
        }
        dismiss();
    }
}
