/*
 * Binds TeamAllDataVO records to rows with a logo, a name, the area location followed by the
 * address, and a status label. The label's text, color and background all follow joinResult. Glide
 * shows the same placeholder drawable for a failed load or a null logo.
 */
package com.obtebex.purchasestore.mine;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

/**
 * 作用:我的团队-我的数据
 */
public class TeamDataListAdapter extends BaseQuickAdapter<TeamAllDataVO, BaseViewHolder> {
    public TeamDataListAdapter() {
        super(R.layout.item_team_data_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAllDataVO item) {
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_option = helper.getView(R.id.tv_option);

        Glide.with(getContext())
                .load(item.getLogo())
                .error(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .fallback(R.drawable.base_shape_bg_f7f8fa_radius_4)
                .into(iv_logo);
        tv_name.setText(item.getName());
        // The two parts are joined with no separator, and a null part shows as the text "null".
        tv_address.setText(item.getAreaLocation()+item.getAreaAddress());

        /*
         * joinResult: 0待确认 1已同意，其他显示申请加入
         */
        if (item.getJoinResult().contains("0")) {
            tv_option.setText("待确认");
            tv_option.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ff9902));
            tv_option.setBackgroundResource(R.drawable.app_view_layout_ff9902);
        }else if(item.getJoinResult().contains("1")){
            tv_option.setText("已同意");
            tv_option.setTextColor(ContextCompat.getColor(getContext(),R.color.color_56c526));
            tv_option.setBackgroundResource(R.drawable.app_view_layout_56c526);
        }else{
            tv_option.setText("申请加入");
            tv_option.setTextColor(ContextCompat.getColor(getContext(),R.color.color_155dff));
            tv_option.setBackgroundResource(R.drawable.app_view_layout_155dff);

        }

    }
}
