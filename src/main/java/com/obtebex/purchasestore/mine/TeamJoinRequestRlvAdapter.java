/*
 * Binds TeamJoinRequestVO items to rows of item_team_request_list in a BaseQuickAdapter list. Each
 * row gets the company title, department, job, creation time and description, plus a status label
 * styled from joinResult.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamJoinRequestRlvAdapter extends BaseQuickAdapter<TeamJoinRequestVO, BaseViewHolder> {
    public TeamJoinRequestRlvAdapter() {
        super(R.layout.item_team_request_list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamJoinRequestVO item) {
        TextView lastView = helper.getView(R.id.tv_title);
        TextView statusView = helper.getView(R.id.order_status);
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        LinearLayout ll4 = helper.getView(R.id.ll4);
        TextView tv4 = helper.getView(R.id.tv4);
        TextView tv5 = helper.getView(R.id.tv5);

        // The company name is wrapped in a fixed prefix and brackets; a null name would appear as
        // the text null through string concatenation.
        lastView.setText("申请加入【" + item.getCompanyName() + "】");
        tv1.setText(item.getApplyDepartment());
        tv2.setText(item.getEmployeeJob());
        tv3.setText(item.getCreateTime());
        tv5.setText(item.getApplyDescribe());
        // Rows are recycled, so ll4 is hidden on every bind and shown again only for approved
        // requests. Without this reset, a reused row would keep showing an earlier item's approval
        // time.
        ll4.setVisibility(View.GONE);

        // "1" = approved, "0" = pending, anything else = rejected
        if (item.getJoinResult().equals("1")) {
            statusView.setText("已同意");
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
            statusView.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);

            ll4.setVisibility(View.VISIBLE);
            tv4.setText(item.getApproveTime());
        } else if (item.getJoinResult().equals("0")) {
            statusView.setText("待确认");
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            statusView.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else {
            statusView.setText("已拒绝");
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            statusView.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }
    }
}
