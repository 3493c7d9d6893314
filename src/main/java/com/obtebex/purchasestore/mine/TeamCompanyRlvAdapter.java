/*
 * Binds company search results to rows of logo and name. Glide loads the logo into the image view,
 * and the base_shape_bg_f7f8fa_radius_4 drawable is shown when loading fails (error) or the logo
 * value is null (fallback).
 */
package com.obtebex.purchasestore.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamCompanyRlvAdapter extends BaseQuickAdapter<TeamSearchVO.CompanyListDTO, BaseViewHolder> {
    public TeamCompanyRlvAdapter() {
        super(R.layout.item_team_org_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSearchVO.CompanyListDTO item) {
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_team_name = helper.getView(R.id.tv_team_name);
        Glide.with(getContext())
                .load(item.getLogo())
                .error(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .fallback(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .into(iv_logo);
        tv_team_name.setText(item.getName());
    }
}
