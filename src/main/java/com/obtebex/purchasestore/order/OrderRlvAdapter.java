/*
 * Binds each order record to a list row: the order code, a status label coloured by status, the
 * first goods line, the total price split across two text views, and up to four action buttons.
 * The convert method first hides every button, then picks which ones to show from the order's
 * status and flags and from the adapter-wide period and login fields set through setPeriodStatus.
 * The showButton method sets a button's text, visibility and one of two styles. A click passes the
 * button's trimmed text and the row position to the registered listener, so callers tell actions
 * apart by text.
 */
package com.obtebex.purchasestore.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.List;

public class OrderRlvAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * Boxed flags read only through Boolean.TRUE.equals, so null behaves like false; they affect
     * only the non-credit WAIT_PAY buttons.
     */
    private Boolean periodStatus;
    private Boolean periodMyself;
    /**
     * Compared against "1" in the WAIT_PAY branch; a null value takes the else path.
     */
    private String loginWay;

    /**
     * 设置账期相关标识并刷新列表
     *
     * @param periodStatus 是否支持账期
     * @param periodMyself 账期是否属于自己
     * @param loginWay     登录方式
     */
    public void setPeriodStatus(Boolean periodStatus, Boolean periodMyself, String loginWay) {
        this.periodStatus = periodStatus;
        this.periodMyself = periodMyself;
        this.loginWay = loginWay;
        // Rebinds every visible row because the WAIT_PAY buttons depend on these fields, which
        // convert reads on each bind rather than caching.
        notifyDataSetChanged();
    }

    /**
     * Style selectors for showButton: the first gives dark text with a grey stroke, the second
     * blue text with a blue stroke; any other value leaves the button's previous style.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    /**
     * Optional; while it is null, button clicks do nothing.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public OrderRlvAdapter() {
        super(R.layout.app_order_rlv_item_layout);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO itemBean) {
        TextView orderId = helper.getView(R.id.order_id);
        TextView orderStatus = helper.getView(R.id.order_status);
        SimpleDraweeView goodImage = helper.getView(R.id.goods_image);
        TextView goodsName = helper.getView(R.id.goods_name);
        TextView goodsNum = helper.getView(R.id.goods_num);
        TextView orderNum = helper.getView(R.id.order_num);
        TextView pricePre = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        NoDoubleClickTextView btn1 = helper.getView(R.id.item_button1);
        NoDoubleClickTextView btn2 = helper.getView(R.id.item_button2);
        NoDoubleClickTextView btn3 = helper.getView(R.id.item_button3);
        NoDoubleClickTextView btn4 = helper.getView(R.id.item_button4);

        OrderBean.RecordsDTO.OrderInfoDTO orderInfo = itemBean.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> goodsBeanList = itemBean.getOrderGoodsList();
        // Every button starts hidden so a recycled row never keeps buttons from the order it
        // showed before; the branches below then reveal only what applies.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);

        orderId.setText(orderInfo.getOrderCode());
        // Status strings are matched against the enum constants' toString, both here for the label
        // and in every comparison below.
        orderStatus.setText(OrderAllStatusEnum.valueOf(orderInfo.getStatus()).getStatus());
        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString()) ||
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString()) ||
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString()) ||
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString()) ||
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString()) ||
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CLOSED.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        }

        // Only the first goods entry is shown; the count is the number of entries, not the summed
        // quantities, so three entries give "共计3件商品" whatever each quantity is.
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            OrderBean.RecordsDTO.OrderGoodsListDTO bean = goodsBeanList.get(0);
            FrescoUtil.loadImage(goodImage, BaseUtils.getHttps(bean.getMasterPicture()));
            goodsName.setText(bean.getGoodsName());
            goodsNum.setText("数量 x" + bean.getQuantity());
            orderNum.setText("共计" + goodsBeanList.size() + "件商品");
        } else {
            goodImage.setImageURI((String) null);
            goodsName.setText("");
            goodsNum.setText("");
            orderNum.setText("");
        }

        // The first element is formatted into the shopping_cart_front_price template and the
        // second is shown as-is in the trailing view.
        String[] priceArr = BaseUtils.splitPrice(orderInfo.getTotalAmount());
        pricePre.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), priceArr[0]));
        priceAfter.setText(priceArr[1]);

        // Checked before the plain WAIT_PAY branch, so a WAIT_PAY order with needCredit "1" never
        // reaches the payment buttons below.
        if ("1".equals(orderInfo.getNeedCredit()) && TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())) {
            // canCredit "1" offers refuse and agree; otherwise only cancel is offered, and only
            // when the order allows cancelling.
            if (TextUtils.equals(orderInfo.getCanCredit(), "1")) {
                showButton(btn3, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
                showButton(btn4, getContext().getString(R.string.order_agree_text), STROKE_166BFF);
            } else {
                if (orderInfo.isCanCancel()) {
                    showButton(btn4, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                }
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())) {
            if (orderInfo.getIsApprove()) {
                showButton(btn3, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
                showButton(btn4, getContext().getString(R.string.order_agree_text), STROKE_166BFF);
            } else {
                // INVISIBLE rather than GONE keeps the two slots' space in the layout; the click
                // handlers also ignore these buttons because they are not VISIBLE.
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())) {
            // With login way "1", cancel is shown without checking isCanCancel, together with pay
            // now.
            if ("1".equals(loginWay)) {
                showButton(btn3, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                showButton(btn4, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
            } else {
                // All three period cases show cancel when isCanCancel is true and always show pay
                // now, so the period flags do not change the outcome here.
                if (!Boolean.TRUE.equals(periodStatus)) {
                    if (orderInfo.isCanCancel()) {
                        showButton(btn3, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                    }
                    showButton(btn4, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                } else if (Boolean.TRUE.equals(periodStatus) && (Boolean.TRUE.equals(periodMyself))) {
                    if (orderInfo.isCanCancel()) {
                        showButton(btn3, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                    }
                    showButton(btn4, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                } else {
                    if (orderInfo.isCanCancel()) {
                        showButton(btn3, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                    }
                    showButton(btn4, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                }
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())) {
            // This label is a literal rather than a string resource, so the listener receives
            // exactly this text for the action.
            showButton(btn3, "催发货", STROKE_C9CDD4);
            // Applying for after-sales is offered only on the user's own orders that the server
            // marks as eligible; viewing after-sales depends only on a non-null service status.
            if (orderInfo.getMine()) {
                if (orderInfo.getShowApplyServiceBtn()) {
                    showButton(btn1, getContext().getString(R.string.order_apply_after_sales), STROKE_C9CDD4);
                }
            }
            if (orderInfo.getServiceStatus() != null) {
                showButton(btn2, getContext().getString(R.string.order_view_after_sales), STROKE_C9CDD4);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {
            // Here the after-sales buttons swap slots compared with WAIT_DELIVERY (apply in slot
            // 2, view in slot 1). Confirm receipt is shown only for the user's own orders, and
            // logistics is shown for every delivered order.
            if (orderInfo.getMine()) {
                if (orderInfo.getShowApplyServiceBtn()) {
                    showButton(btn2, getContext().getString(R.string.order_apply_after_sales), STROKE_C9CDD4);
                }
                showButton(btn4, getContext().getString(R.string.order_confirm_receipt), STROKE_166BFF);
            }
            if (orderInfo.getServiceStatus() != null) {
                showButton(btn1, getContext().getString(R.string.order_view_after_sales), STROKE_C9CDD4);
            }
            showButton(btn3, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())) {
            showButton(btn3, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
            // A purchaseEvaluateStatus of 0 offers evaluate; any other value offers view
            // evaluation.
            showButton(btn2, getContext().getString(orderInfo.getPurchaseEvaluateStatus() == 0 ? R.string.order_evaluate_text : R.string.order_view_evaluate_text), STROKE_166BFF);
            if (orderInfo.getServiceStatus() != null) {
                showButton(btn1, getContext().getString(R.string.order_view_after_sales), STROKE_C9CDD4);
            }
            showButton(btn4, getContext().getString(R.string.order_add_cart_text), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {
            // Both CANCEL and REJECTED use isCanCancel to decide whether delete is offered.
            if (orderInfo.isCanCancel()) {
                showButton(btn4, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())) {
            if (orderInfo.isCanCancel()) {
                showButton(btn4, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString())) {
            if (orderInfo.isCanCancel()) {
                showButton(btn4, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            // 审批驳回状态不显示按钮
        }

        // Handlers are replaced on every bind so they capture the current helper. The position is
        // read when the click happens, so it follows moves after binding; it can be
        // RecyclerView.NO_POSITION (-1) if the row has lost its data.
        btn1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && btn1.getVisibility() == View.VISIBLE)
                onItemButtonClickListener.onItemButtonClickListener(getText(btn1), helper.getAdapterPosition());
        });
        btn2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && btn2.getVisibility() == View.VISIBLE)
                onItemButtonClickListener.onItemButtonClickListener(getText(btn2), helper.getAdapterPosition());
        });
        btn3.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && btn3.getVisibility() == View.VISIBLE)
                onItemButtonClickListener.onItemButtonClickListener(getText(btn3), helper.getAdapterPosition());
        });
        btn4.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && btn4.getVisibility() == View.VISIBLE)
                onItemButtonClickListener.onItemButtonClickListener(getText(btn4), helper.getAdapterPosition());
        });


    }

    /**
     * Caller chooses the slot; this only fills the button in, so the same slot can carry different
     * actions for different statuses.
     */
    private void showButton(NoDoubleClickTextView button, String btnText, int buttonType) {
        button.setText(btnText);
        button.setVisibility(View.VISIBLE);
        if (buttonType == STROKE_C9CDD4) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            button.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (buttonType == STROKE_166BFF) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            button.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    /**
     * Trimmed text is the action key handed to the listener, so changing a button string resource
     * changes what callers must match.
     */
    private String getText(NoDoubleClickTextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Receives the tapped button's label and the row position; the caller maps the label back to
     * an action and the position to a record.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String text, int position);
    }
}
