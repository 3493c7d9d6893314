/*
 * Binds each approval list row from an OrderBean.RecordsDTO: order code, a status badge, the first
 * goods entry, a two-part price, and action buttons chosen by the order status string. The adapter
 * does not act on button presses. Each press forwards the button's trimmed label and the row's
 * adapter position to the single OnItemButtonClickListener, so the receiver tells actions apart by
 * label text. showButton applies one of two styles selected by the STROKE_ constants.
 */
package com.obtebex.purchasestore.approve;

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
import com.obtebex.purchasestore.order.OrderAllStatusEnum;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.List;

/**
 * 订单审批列表Adapter
 *
 */

public class OrderApprovalAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * Style selectors for showButton: the c9cdd4-stroke style with color_1d2129 text, or the
     * 166bff-stroke style with color166BFF text; any other value leaves the button's colors as
     * they were.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    /**
     * One receiver shared by all four buttons on every row; while it is null, clicks forward
     * nothing.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public OrderApprovalAdapter() {
        super(R.layout.app_order_rlv_item_layout);
    }

    public void setOnItemButtonClickListener(OrderApprovalAdapter.OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.RecordsDTO recordsDTO) {

        TextView orderId = holder.getView(R.id.order_id);
        TextView orderStatus = holder.getView(R.id.order_status);

        SimpleDraweeView goodsImage = holder.getView(R.id.goods_image);
        TextView goodsName = holder.getView(R.id.goods_name);
        TextView goodsNum = holder.getView(R.id.goods_num);

        TextView orderNum = holder.getView(R.id.order_num);
        TextView priceFront = holder.getView(R.id.price_front);
        TextView priceAfter = holder.getView(R.id.price_after);
        NoDoubleClickTextView itemButton1 = holder.getView(R.id.item_button1);
        NoDoubleClickTextView itemButton2 = holder.getView(R.id.item_button2);
        NoDoubleClickTextView itemButton3 = holder.getView(R.id.item_button3);
        NoDoubleClickTextView itemButton4 = holder.getView(R.id.item_button4);


        OrderBean.RecordsDTO.OrderInfoDTO orderInfo = recordsDTO.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> orderGoodsList =
                recordsDTO.getOrderGoodsList();

        // All four buttons are hidden first because row views are recycled; only the slots that
        // the status branches below pass to showButton become visible again.
        itemButton1.setVisibility(View.INVISIBLE);
        itemButton2.setVisibility(View.INVISIBLE);
        itemButton3.setVisibility(View.INVISIBLE);
        itemButton4.setVisibility(View.INVISIBLE);

        orderId.setText(orderInfo.getOrderCode());
        // valueOf needs the status string to match a constant name exactly: an unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException, so nothing after
        // this line gets bound.
        OrderAllStatusEnum orderAllStatusEnum = OrderAllStatusEnum.valueOf(orderInfo.getStatus());
        orderStatus.setText(orderAllStatusEnum.getStatus());

        //订单状态样式
        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.WAIT_DELIVERY.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.WAIT_CONFIRMATION.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.APPROVING.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.DELIVERED.toString())) {
            // Waiting, approving and delivered statuses share the FF9900 text and fff7e8 badge;
            // completed and cancel get the 86909C style, and the two reject statuses get the
            // FF4D4F style.
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.COMPLETED.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.CANCEL.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);

        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.REJECTED.toString())
                || TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        //商品信息
        if (CollectionUtil.isNotEmpty(orderGoodsList)) {
            // Only the first goods entry is shown, and the total counts list entries rather than
            // summing quantities. For example, entries with quantities 2, 1 and 5 show 数量 x2 and
            // 共计3件商品.
            OrderBean.RecordsDTO.OrderGoodsListDTO ordersDTO = orderGoodsList.get(0);
            FrescoUtil.loadImage(goodsImage,
                    BaseUtils.getHttps(ordersDTO.getMasterPicture()));
            goodsName.setText(ordersDTO.getGoodsName());

            goodsNum.setText("数量 x" + ordersDTO.getQuantity());

            orderNum.setText("共计" + orderGoodsList.size() + "件商品");
        } else {
            // A null or empty goods list clears every goods field, so a recycled row keeps no
            // image or text from the previous order.
            goodsImage.setImageURI((String) null);
            goodsName.setText("");
            goodsNum.setText("");
            orderNum.setText("");
        }

        //价格
        String[] priceStr = BaseUtils.splitPrice(orderInfo.getTotalAmount());
        // Relies on splitPrice returning at least two elements: element 0 fills the
        // shopping_cart_front_price format and element 1 is shown as is.
        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price)
                , priceStr[0]));
        priceAfter.setText(priceStr[1]);

        if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.APPROVING.toString())) {

            // Refuse and agree appear only for APPROVING orders, and only when getIsApprove() is
            // true; otherwise slots 3 and 4 stay hidden.
            if (orderInfo.getIsApprove()) {
                showButton(itemButton3, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);

                showButton(itemButton4, getContext().getString(R.string.order_agree_text), STROKE_166BFF);

            } else {
                itemButton3.setVisibility(View.INVISIBLE);
                itemButton4.setVisibility(View.INVISIBLE);
            }

        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.WAIT_PAY.toString())) {

            showButton(itemButton3, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);

            showButton(itemButton4, getContext().getString(R.string.order_now_payment),
                    STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.WAIT_DELIVERY.toString())) {

            // Shows the view-after-sales label when the apply button is disallowed or a service
            // status already exists; the apply label appears only when the button is allowed and
            // no service status is set.
            showButton(itemButton4, getContext().getString(!orderInfo.getShowApplyServiceBtn() || orderInfo.getServiceStatus() != null ?
                            R.string.order_view_after_sales :
                            R.string.order_apply_after_sales),
              STROKE_C9CDD4);

        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.DELIVERED.toString())) {

            // Delivered orders fill slots 2 to 4, and slot 2's after-sales label follows the same
            // rule as the wait-delivery case.
            showButton(itemButton2, getContext().getString(!orderInfo.getShowApplyServiceBtn() || orderInfo.getServiceStatus() != null ?
                    R.string.order_view_after_sales :
                    R.string.order_apply_after_sales),
                    STROKE_C9CDD4);

            showButton(itemButton3, getContext().getString(R.string.order_view_logistics),
                    STROKE_C9CDD4);

            showButton(itemButton4, getContext().getString(R.string.order_confirm_receipt),
                    STROKE_166BFF);
        }  else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.COMPLETED.toString())) {
            showButton(itemButton3, getContext().getString(R.string.order_view_logistics),
                    STROKE_C9CDD4);
            showButton(itemButton4, getContext().getString(R.string.order_add_cart_text),
                    STROKE_166BFF);
        }  else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.CANCEL.toString())) {
            showButton(itemButton4, getContext().getString(R.string.order_delete_text),
                    STROKE_C9CDD4);
        }  else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.WAIT_CONFIRMATION.toString())) {
            showButton(itemButton4, getContext().getString(R.string.order_cancel_text),
                    STROKE_C9CDD4);

        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.REJECTED.toString())) {
            showButton(itemButton4, getContext().getString(R.string.order_delete_text),
                    STROKE_C9CDD4);

        } else if (TextUtils.equals(orderInfo.getStatus(),
                OrderAllStatusEnum.APPROVE_REJECT.toString())) {
        }

        // A hidden button forwards nothing. The position is read at click time, so it reflects the
        // row's current place and is RecyclerView.NO_POSITION if the row has since been removed.
        itemButton1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton1.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton1),
                            holder.getAdapterPosition());
                }
            }
        });
        itemButton2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton2.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton2),
                            holder.getAdapterPosition());
                }
            }
        });
        itemButton3.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton3.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton3),
                            holder.getAdapterPosition());
                }
            }
        });
        itemButton4.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton4.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton4),
                            holder.getAdapterPosition());
                }
            }
        });

    }


    /**
     * The text and visibility are set before styling, so an unrecognised type still shows the
     * button but keeps its recycled colors.
     */
    private void showButton(NoDoubleClickTextView button, String string, int type) {
        button.setText(string);
        button.setVisibility(View.VISIBLE);
        if (type == STROKE_C9CDD4) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            button.setBackgroundResource(
                    R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (type == STROKE_166BFF) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            button.setBackgroundResource(
                    R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    /**
     * Returns the trimmed label, which is the only thing the listener receives to identify the
     * pressed action.
     */
    private String getText(NoDoubleClickTextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 按钮点击事件
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String string, int position);
    }
}
