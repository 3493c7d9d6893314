/*
 * Binds each department in the department list of TeamSearchVO to an item_team_org_search2 row
 * that shows only the department's name.
 */
package com.obtebex.purchasestore.mine;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamDeptRlvAdapter extends BaseQuickAdapter<TeamSearchVO.DeptListDTO, BaseViewHolder> {
    public TeamDeptRlvAdapter() {
        super(R.layout.item_team_org_search2);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSearchVO.DeptListDTO item) {

        TextView tv_team_name = helper.getView(R.id.tv_team_name);
        tv_team_name.setText(item.getName());
    }
}
