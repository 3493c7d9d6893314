/*
 * Renders an organization breadcrumb with one row per level: the first shows the bare name, each
 * later one is prefixed " > ", the last is black and the rest blue. mData is separate from the
 * adapter's own list and is used only to find the last position.
 */
package com.obtebex.purchasestore.mine;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

public class TeamOrgLevelAdapter extends BaseQuickAdapter<TeamOrgVO, BaseViewHolder>
{
    private List<TeamOrgVO> mData = new ArrayList<>();
    private Context context;
    public TeamOrgLevelAdapter( Context context)
    {
        super(R.layout.item_team_org_name);
        this.context = context;
    }

    /**
     * Must be given the same list that feeds the adapter, or the black highlight lands on the
     * wrong row.
     */
    public void setData(List<TeamOrgVO> data)
    {
        this.mData = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, TeamOrgVO item)
    {
        TextView tv_name = helper.getView(R.id.tv_name);
        if (helper.getAdapterPosition() == 0)
        {
            tv_name.setText(item.getName());
        }else
        {
            tv_name.setText(" > " + item.getName());
        }
        // For three levels, positions 0 and 1 are blue and position 2 is black.
        if (mData.size() - 1 == helper.getAdapterPosition())
        {
            tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }else
        {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_155dff));
        }
    }
}
