/*
 * Binds second-level categories in a horizontal strip and highlights one of them. selectedPosition
 * is the only state the adapter keeps. setSelectedPosition stores it and redraws all rows. convert
 * colours each row's name by comparing the row's adapter position with it.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;

/**
 * 二级分类水平滑动 Adapter
 */
public class HomeClassifyTwoHorizontalAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made. Changing the list
     * does not adjust it.
     */
    private int selectedPosition = 0;

    public HomeClassifyTwoHorizontalAdapter() {
        super(R.layout.list_item_home_category_level_two_horizontal);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh redraws both the old and the new selected row.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else {
            ivLogo.setImageResource(R.drawable.vector_default_logo);
        }

        // 设置选中状态
        if (helper.getAdapterPosition() == selectedPosition) {
            // For example, after setSelectedPosition(2) only the row at adapter position 2 gets
            // color166BFF, and all other rows get color292929.
            tvName.setTextColor(getContext().getResources().getColor(R.color.color166BFF));
        } else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.color292929));
        }
    }
}
