/*
 * Binds each address to a list row and marks as selected the row whose id equals the id given to
 * the constructor. Each row shows the area and street address, then the name and phone, with each
 * pair joined by a space.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.AddressBean;

public class CartAddressRlvAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * May be null or empty, in which case no row is marked selected.
     */
    private String mSelectedId;

    public CartAddressRlvAdapter(String id) {
        super(R.layout.app_dialog_cart_address_item);

        mSelectedId = id;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressBean item) {
        NoDoubleClickImageView mIvSelected = helper.getView(R.id.iv_selected);
        TextView mTvAddress = helper.getView(R.id.tv_address);
        TextView mTvNamePhone = helper.getView(R.id.tv_name_phone);

         mIvSelected.setImageResource(R.drawable.app_shopping_cart_selected);
         // The emptiness check runs first, so getId is only compared when an id was given. With
         // the id "7", only rows whose getId is "7" are selected.
         mIvSelected.setSelected(!TextUtils.isEmpty(mSelectedId) && item.getId().equals(mSelectedId));
         mTvAddress.setText(item.getAreaAddress() + " " +item.getAddress());
         mTvNamePhone.setText(item.getUserName() + " " + item.getPhone() );
    }
}
