/*
 * Binds each address to a list row showing name, phone, combined address and a default checkbox,
 * and forwards checkbox and delete taps to a callback that the host screen sets. Positions are
 * read at click time with getAdapterPosition rather than at bind time, so they follow rows that
 * shift after a removal.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class AddressRlvAdapter extends BaseQuickAdapter<AddressListVO, BaseViewHolder> {
    /**
     * Must be set before any row is tapped, because both click handlers in convert call it
     * directly.
     */
    private OnChildItemClickCallBack onChildItemClickCallBack;

    public AddressRlvAdapter() {
        super(R.layout.address_rlv_item_layout);
    }

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListVO item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_address = helper.getView(R.id.tv_address);
        CheckBox cb_check = helper.getView(R.id.cb_check);
        TextView tv_del = helper.getView(R.id.tv_del);
        tv_name.setText(item.getUserName());
        tv_phone.setText(item.getPhone());
        // Area and street parts are joined with one space, e.g. "District A" and "Room 5" give
        // "District A Room 5".
        tv_address.setText(item.getAreaAddress() + " " + item.getAddress());
        // Checked only when isDefault is exactly 1; any other value shows unchecked.
        cb_check.setChecked(item.getIsDefault() == 1);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true on every tap regardless of the checkbox's new state, so the host
                // treats any tap as a request to make this row the default.
                onChildItemClickCallBack.onChildItemSelectedClickListener(true, helper.getAdapterPosition());
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildItemClickCallBack.onChildItemDeleteClickListener(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Implemented by the host screen to turn row taps into presenter requests.
     */
    public interface OnChildItemClickCallBack {
        void onChildItemSelectedClickListener(boolean isSelect, int position);

        void onChildItemDeleteClickListener(int position);
    }
}
