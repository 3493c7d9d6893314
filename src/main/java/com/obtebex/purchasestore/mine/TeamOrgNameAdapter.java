/*
 * Renders the breadcrumb of the organisation path, where position 0 shows the fixed label "全部" and
 * later positions show " > name". The last crumb is drawn black and the earlier ones in
 * color_155dff, so the row the user is in stands out.
 */
package com.obtebex.purchasestore.mine;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

public class TeamOrgNameAdapter extends BaseQuickAdapter<TeamOrgVO, BaseViewHolder> {
    /**
     * A separate reference from the adapter's own items, set by setData. Only its size is read, to
     * find the last crumb, so callers pass the same list they gave setNewInstance.
     */
    private List<TeamOrgVO> mData = new ArrayList<>();
    private Context context;

    public TeamOrgNameAdapter(Context context) {
        super(R.layout.item_team_org_name);
        this.context = context;
    }

    public void setData(List<TeamOrgVO> mData) {
        this.mData = mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrgVO item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        if (helper.getAdapterPosition() == 0) {
            tv_name.setText("全部");
        } else {
            tv_name.setText(" > " + item.getName());
        }
        // With three crumbs, mData.size() - 1 is 2, so only position 2 turns black and positions 0
        // and 1 stay clickable-blue.
        if (mData.size() - 1 == helper.getAdapterPosition()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_155dff));
        }
    }
}
