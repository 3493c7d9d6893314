/*
 * Lists addresses with a selection mark; selectedId is its only state. convert builds each row:
 * the mark is on only when the item's id equals selectedId, the address line joins the area part
 * and the detail part, and the contact line joins name and phone. setSelectedId redraws all rows
 * so the mark moves at once.
 */
package com.obtebex.purchasestore.goods.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.AddressBean;

public class ZeroBuyAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Null or empty means no row is marked.
     */
    private String selectedId;

    public ZeroBuyAddressAdapter() {
        super(R.layout.item_zero_buy_address);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {
        if (item == null) return;
        ImageView ivSelected = holder.getView(R.id.iv_selected);
        // The emptiness check comes first, so a null selectedId never reaches equals; an item with
        // a null id never matches, because equals(null) is false.
        boolean isSelected = !TextUtils.isEmpty(selectedId) && selectedId.equals(item.getId());
        // The image is the same on every row; only the selected flag set next tells the two states
        // apart.
        ivSelected.setImageResource(R.drawable.app_shopping_cart_selected);
        ivSelected.setSelected(isSelected);
        TextView tvAddress = holder.getView(R.id.tv_address);
        // The parts are joined with no separator: area "A" and detail "B" give "AB". A missing
        // part is skipped, and if both are missing the text is empty.
        String address = "";
        if (!TextUtils.isEmpty(item.getAreaAddress())) {
            address = item.getAreaAddress();
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            address += item.getAddress();
        }
        tvAddress.setText(address);
        TextView tvNamePhone = holder.getView(R.id.tv_name_phone);
        String namePhone = "";
        if (!TextUtils.isEmpty(item.getUserName())) {
            namePhone = item.getUserName();
        }
        if (!TextUtils.isEmpty(item.getPhone())) {
            // Two spaces separate name and phone; with no name, the line starts with those two
            // spaces.
            namePhone += ("  " + item.getPhone());
        }
        tvNamePhone.setText(namePhone);
    }
}
