/*
 * Binds each invitation record to one row of item_team_invite_list, showing the invitee's name and
 * phone, a combined inviter label, the inviter's organizations and the creation time.
 */
package com.obtebex.purchasestore.mine;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamInviteRlvAdapter extends BaseQuickAdapter<TeamInviteListVO, BaseViewHolder> {
    public TeamInviteRlvAdapter() {
        super(R.layout.item_team_invite_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInviteListVO item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_user = helper.getView(R.id.tv_user);
        TextView tv_position = helper.getView(R.id.tv_position);
        TextView tv_time = helper.getView(R.id.tv_time);
        
        tv_name.setText(item.getName());
        tv_phone.setText(item.getPhone());
        // The label is the inviter name, then full-width brackets around the org names and the job
        // separated by a space, such as "X（OrgA JobB）". Because this uses string concatenation, a
        // null field appears as the text "null".
        tv_user.setText(item.getInviterName()+"（"+item.getInviterOrgNames()+" "+item.getEmployeeJob()+"）");
        // The org names appear here as well as inside the inviter label above.
        tv_position.setText(item.getInviterOrgNames());
        tv_time.setText(item.getCreateTime());

    }
}
