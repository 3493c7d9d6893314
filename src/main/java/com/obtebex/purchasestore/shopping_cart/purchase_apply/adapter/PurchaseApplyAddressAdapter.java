/*
 * Binds address entries to list rows and marks one row as selected by comparing each entry's id
 * with a stored selected id. setSelectedId stores the id and redraws every row, and getSelectedId
 * reads it back. Taps on the edit icon are registered as child clicks, so the host can tell them
 * apart from taps on the row.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.AddressBean;

public class PurchaseApplyAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Id of the marked address; null or empty means no row is marked.
     */
    private String selectedId;


    public PurchaseApplyAddressAdapter() {
        super(R.layout.item_purchase_apply_address);
        addChildClickViewIds(R.id.iv_edit);
    }

    public void setSelectedId(String selectedId){
        this.selectedId = selectedId;
        // A full refresh is used because both the previously selected row and the new one must
        // redraw their mark.
        notifyDataSetChanged();
    }

    public String getSelectedId(){
        return selectedId;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        if(item==null) return;
        ImageView ivSelected = holder.getView(R.id.iv_selected);
        // isEmpty is checked first, so a null selection marks no row and never reaches equals.
        boolean isSelected = !TextUtils.isEmpty(selectedId) && selectedId.equals(item.getId());
        ivSelected.setImageResource(R.drawable.app_shopping_cart_selected);
        ivSelected.setSelected(isSelected);

        TextView tvAddress = holder.getView(R.id.tv_address);
        String areaAddress = TextUtils.isEmpty(item.getAreaAddress()) ? "" : item.getAreaAddress();
        // Area and street text join with one space, so area A and street B give "A B"; a missing
        // street leaves only the area text.
        String address = TextUtils.isEmpty(item.getAddress()) ? areaAddress : areaAddress + " " + item.getAddress();
        tvAddress.setText(address);

        TextView tvName = holder.getView(R.id.tv_name_phone);
        String userName = TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();
        String userAddress = TextUtils.isEmpty(item.getPhone()) ? userName : userName + "  " + item.getPhone();
        tvName.setText(userAddress);
    }
}
