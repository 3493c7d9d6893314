/*
 * Renders a ranked list of supplier entries, each with a company name (or a divider line), a text
 * color for selection or activity, and a rank icon and background chosen by the row's position.
 * updateState moves the selected flag to one index and redraws all rows. convert then reads that
 * flag on the next bind, so the selection lives in the data beans and not in the views.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.HomeGysBean;

public class HomeModuleGysAdapter extends BaseQuickAdapter<HomeGysBean.DataBean.SupplierSortListBean, BaseViewHolder> {
    public HomeModuleGysAdapter() {
        super(R.layout.adapter_home_gys);
    }

    @Override
    protected void convert(BaseViewHolder p, HomeGysBean.DataBean.SupplierSortListBean item) {
        // Both views are hidden first because holders are recycled, and exactly one of name or
        // line is shown again below.
        p.setVisible(R.id.tv_name, false);
        p.setVisible(R.id.iv_line, false);
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            p.setVisible(R.id.tv_name, true);
            p.setText(R.id.tv_name, item.getCompanyName());
        } else {
            p.setVisible(R.id.iv_line, true);
        }
        // Selection takes priority over the amount; an unselected row with a positive sumAmount
        // gets the normal text color, and one with zero or a negative amount gets the muted color.
        if (item.isSelect()) {
            p.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color166BFF, null));
        } else {
            if (item.getSumAmount() > 0) {
                p.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text, null));
            } else {
                p.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.colorAFBCCC, null));
            }
        }
        // Position 0 keeps the first-rank defaults and positions 1 to 6 pick ranks two to seven.
        // Any later position, or -1 when the item is not found, falls back to the first-rank
        // images, so position 9 looks the same as position 0.
        int no = getItemPosition(item);
        int icon = R.mipmap.icon_home_gys_no1;
        int iconIng = R.mipmap.bg_home_gys_no1;
        switch (no) {
            case 1:
                icon = R.mipmap.icon_home_gys_no2;
                iconIng = R.mipmap.bg_home_gys_no2;
                break;
            case 2:
                icon = R.mipmap.icon_home_gys_no3;
                iconIng = R.mipmap.bg_home_gys_no3;
                break;
            case 3:
                icon = R.mipmap.icon_home_gys_no4;
                iconIng = R.mipmap.bg_home_gys_no4;
                break;
            case 4:
                icon = R.mipmap.icon_home_gys_no5;
                iconIng = R.mipmap.bg_home_gys_no5;
                break;
            case 5:
                icon = R.mipmap.icon_home_gys_no6;
                iconIng = R.mipmap.bg_home_gys_no6;
                break;
            case 6:
                icon = R.mipmap.icon_home_gys_no7;
                iconIng = R.mipmap.bg_home_gys_no7;
                break;
        }
        p.setImageResource(R.id.view, iconIng);
        p.setImageResource(R.id.img_no, icon);
    }


    /**
     * Clears every item's flag and sets only the one at mIndex, so an index outside the list
     * leaves nothing selected. The full refresh rebinds all rows so that their colors follow the
     * new flags.
     */
    public void updateState(int mIndex) {
        for (int index = 0; index < getData().size(); index++) {
            getData().get(index).setSelect(false);
            if (index == mIndex) {
                getData().get(index).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }
}
