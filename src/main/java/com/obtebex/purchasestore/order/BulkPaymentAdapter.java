/*
 * Binds one payment-list row from an OrderBean.RecordsDTO: the order code, a coloured status
 * label, the first goods line, the total split into two price parts, and the tick icon.
 * RecyclerView reuses rows, so convert writes the goods views on every call and blanks them when
 * the record has no goods. Selection is stored on the record itself; the adapter only shows
 * isSelected, while the activity flips the flag and calls notify.
 */
package com.obtebex.purchasestore.order;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.OrderBean;

import java.util.List;

public class BulkPaymentAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * Each row is inflated from app_item_bulk_payment.
     */
    public BulkPaymentAdapter() {
        super(R.layout.app_item_bulk_payment);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {

        TextView orderId = (TextView) helper.getView(R.id.order_id);
        TextView orderStatus = (TextView) helper.getView(R.id.order_status);
        SimpleDraweeView goodImage = (SimpleDraweeView) helper.getView(R.id.goods_image);
        TextView goodName = (TextView)helper.getView(R.id.goods_name);
        TextView goodNum = (TextView)helper.getView(R.id.goods_num);
        TextView orderNum = (TextView)helper.getView(R.id.order_num);
        TextView priceFront = (TextView)helper.getView(R.id.price_front);
        TextView priceAfter = (TextView)helper.getView(R.id.price_after);
        ImageView itemSelect = helper.getView(R.id.iv_item_select);

        OrderBean.RecordsDTO.OrderInfoDTO orderInfo = item.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> orderGoodsList = item.getOrderGoodsList();
        orderId.setText(orderInfo.getOrderCode());
        // The status string must be a constant name of OrderAllStatusEnum; Enum.valueOf throws for
        // any other value, including null.
        orderStatus.setText(OrderAllStatusEnum.valueOf(orderInfo.getStatus()).getStatus());
        // There are three colour groups (pending, finished or cancelled, and rejected), each with
        // its own text colour and background. A status outside all three groups gets no colour
        // change here.
        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {
            //状态 等待支付、待发货、待确认、审批中、已送达 文字#FF9900 背景#FFF7E8
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {
            //状态 已完成、取消 文字#86909C
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            //状态 已驳回、审批驳回 文字#FF4D4F 背景#FFECE8
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        // 第一条商品信息
        if (CollectionUtil.isNotEmpty(orderGoodsList)) {
            OrderBean.RecordsDTO.OrderGoodsListDTO orderGoodsDto = orderGoodsList.get(0);
            FrescoUtil.loadImage(goodImage, BaseUtils.getHttps(orderGoodsDto.getMasterPicture()));
            goodName.setText(orderGoodsDto.getGoodsName());
            goodNum.setText("数量 x"+orderGoodsDto.getQuantity());
            orderNum.setText("共计" + orderGoodsList.size()+"件商品");
        } else {
            // A reused row may still hold the previous record's image and texts, so they are
            // blanked when this record has no goods.
            goodImage.setController(null);
            goodName.setText("");
            goodNum.setText("");
            orderNum.setText("");
        }
        // The code relies on splitPrice returning at least two parts: the first fills the
        // shopping_cart_front_price format and the second is shown as it is.
        String[] strings = BaseUtils.splitPrice(orderInfo.getTotalAmount());
        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
        priceAfter.setText(strings[1]);

        // Copies the record's flag onto the icon, so a reused row never shows an old tick.
        itemSelect.setSelected(item.isSelected());
    }
}
