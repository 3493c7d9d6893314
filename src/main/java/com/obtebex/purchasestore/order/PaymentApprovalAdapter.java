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

public class PaymentApprovalAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;
    private OnItemButtonClickListener onItemButtonClickListener;

    private Boolean periodStatus;
    private Boolean periodMySelf;


    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.onItemButtonClickListener = listener;
    }

    public PaymentApprovalAdapter(Boolean periodStatus, Boolean periodMySelf) {
        super(R.layout.app_order_rlv_item_layout);
        this.periodStatus = periodStatus;
        this.periodMySelf = periodMySelf;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.RecordsDTO item) {
        TextView tvOrderId = holder.getView(R.id.order_id);
        TextView tvOrderStatus = holder.getView(R.id.order_status);
        SimpleDraweeView mSdvGoodImage = holder.getView(R.id.goods_image);
        TextView mTvGoodName = holder.getView(R.id.goods_name);//商品名称
        TextView mTvGoodNumber = holder.getView(R.id.goods_num);//购买数量
        TextView mTvMultipleGoodState = holder.getView(R.id.order_num);//多个商品时展示几种商品 eg : 共计3件商品
        TextView mTvAmount = holder.getView(R.id.price_front);//￥
        TextView mTvAmountsDecimal = holder.getView(R.id.price_after);//金额
        NoDoubleClickTextView mRbButton1 = holder.getView(R.id.item_button1);
        NoDoubleClickTextView mRbButton2 = holder.getView(R.id.item_button2);
        NoDoubleClickTextView mRbButton3 = holder.getView(R.id.item_button3);
        NoDoubleClickTextView mRbButton4 = holder.getView(R.id.item_button4);
        OrderBean.RecordsDTO.OrderInfoDTO itemInfo = item.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> itemProduct = item.getOrderGoodsList();

        mRbButton1.setVisibility(View.INVISIBLE);
        mRbButton2.setVisibility(View.INVISIBLE);
        mRbButton3.setVisibility(View.INVISIBLE);
        mRbButton4.setVisibility(View.INVISIBLE);
        tvOrderId.setText(itemInfo.getOrderCode());
        tvOrderStatus.setText(OrderAllStatusEnum.valueOf(itemInfo.getStatus()).getStatus());

        if (TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())
                || TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())
                || TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())
                || TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())
                || TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {
            tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())
                || TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {
            tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            tvOrderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString()) ||
                TextUtils.equals(itemInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        if (CollectionUtil.isNotEmpty(itemProduct)) {//显示一张图就可以  并显示 几种商品
            OrderBean.RecordsDTO.OrderGoodsListDTO goodsItem = itemProduct.get(0);
            FrescoUtil.loadImage(mSdvGoodImage, BaseUtils.getHttps(goodsItem.getMasterPicture()));
            mTvGoodName.setText(goodsItem.getGoodsName());
            mTvGoodNumber.setText("数量 x" + goodsItem.getQuantity());
            mTvMultipleGoodState.setText("共计" + itemProduct.size() + "件商品");
        } else {
            mSdvGoodImage.setImageURI((String) null);
            mTvGoodName.setText("");
            mTvGoodNumber.setText("");
            mTvMultipleGoodState.setText("");
        }


        String[] price = BaseUtils.splitPrice(itemInfo.getTotalAmount());
        mTvAmount.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
        mTvAmountsDecimal.setText(price[1]);

        if (TextUtils.equals(itemInfo.getCanCredit(), "1")) {
            showButton(mRbButton3, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
            showButton(mRbButton4, getContext().getString(R.string.order_agree_text), STROKE_166BFF);
        } else if (itemInfo.getMine()) {
            showButton(mRbButton4, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
        }

        mRbButton1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mRbButton1.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mRbButton1), holder.getAdapterPosition());
            }
        });
        mRbButton2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mRbButton2.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mRbButton2), holder.getAdapterPosition());
            }
        });
        mRbButton3.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mRbButton3.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mRbButton3), holder.getAdapterPosition());
            }
        });
        mRbButton4.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mRbButton4.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mRbButton4), holder.getAdapterPosition());
            }
        });
    }

    private String getText(NoDoubleClickTextView mButton) {
        return mButton.getText().toString().trim();
    }

    /**
     * 初始化底部按钮
     *
     * @param textStr     按钮文案
     * @param strokeColor 按钮颜色  1 C9CDD4色（灰色）  2  166BFF 色（蓝色）
     */
    private void showButton(NoDoubleClickTextView mButton, String textStr, int strokeColor) {
        mButton.setText(textStr);
        mButton.setVisibility(View.VISIBLE);
        if (strokeColor == STROKE_C9CDD4) {
            mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            mButton.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (strokeColor == STROKE_166BFF) {
            mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            mButton.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String buttonText, int position);
    }

}
