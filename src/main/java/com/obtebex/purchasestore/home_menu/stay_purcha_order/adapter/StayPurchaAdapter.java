/*
 * Binds each pending purchase record to a row that shows its name, counts, expected time, creator,
 * a circular avatar loaded through Glide, the department and a price prefixed with ¥. The checkbox
 * area appears only while tab is 0, and there its icon follows the record's select flag. The host
 * must call setTab before rows are rebound for a tab change to show. Taps on the checkbox area are
 * reported to the host as child clicks.
 */
package com.obtebex.purchasestore.home_menu.stay_purcha_order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

/**
 * 待采清单列表适配器
 */
public class StayPurchaAdapter extends BaseQuickAdapter<StayPurchaListVO, BaseViewHolder> {
    /**
     * Set by the host screen: 0 shows the selectable checkbox, and any other value hides it.
     */
    private int tab = 0;
    public StayPurchaAdapter() {
        super(R.layout.app_item_stay_purcha);
        addChildClickViewIds(R.id.ll_checkBox);
    }

    @Override
    protected void convert(BaseViewHolder helper, StayPurchaListVO item) {
        if (item == null) {
            return;
        }

        if (tab == 0) {
            helper.setGone(R.id.ll_checkBox, false);
            ImageView ivCheck = helper.getView(R.id.iv_check);
            if (item.isSelect()) {
                ivCheck.setImageResource(R.mipmap.check_box_selected);
            } else {
                ivCheck.setImageResource(R.mipmap.check_box_unselected);
            }
        } else {
            helper.setGone(R.id.ll_checkBox, true);
        }

        helper.setText(R.id.tv_title, item.getName());
        // Concatenating an empty string turns the value into text, so a null value would show as
        // the word null.
        helper.setText(R.id.tv_purchase_value, item.getItemNum() + "");
        helper.setText(R.id.tv_storage_number_name, item.getStoreNum() + "");
        helper.setText(R.id.tv_expect_time_value, item.getExpectTime() + "");
        helper.setText(R.id.tv_name, item.getCreateName() + "");
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_org, item.getDeptName());
        helper.setText(R.id.tv_money_value, BaseUtils.getText("¥ " + item.getPrice()));
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
}
