/*
 * Binds each organisation node to a row showing its name with two tappable actions, edit and go to
 * the lower level. Both taps report to one callback as (action code, row position), with 0 for
 * edit and 1 for lower level. setOnChildItemClickCallBack must be called before any tap is
 * handled, since the listeners call it without a null check.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamOrgRlvAdapter extends BaseQuickAdapter<TeamOrgVO, BaseViewHolder> {

    private OnChildItemClickCallBack onChildItemClickCallBack;

    public TeamOrgRlvAdapter() {
        super(R.layout.item_team_org);
    }

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrgVO item) {
        // Per-row scratch holding position in slot 0 and action code in slot 1, filled anew on
        // each click.
        final int[] index = new int[2];
        final TextView tv_team_name = helper.getView(R.id.tv_team_name);
        final TextView tv_edit = helper.getView(R.id.tv_edit);
        final TextView tv_down_org = helper.getView(R.id.tv_down_org);
        tv_team_name.setText(item.getName());
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it matches the row's
                // current place after inserts or removals.
                index[0] = helper.getAdapterPosition();
                index[1] = 0;
                onChildItemClickCallBack.onChildItemClickListener(index[1], index[0]);
            }
        });
        tv_down_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index[0] = helper.getAdapterPosition();
                index[1] = 1;
                onChildItemClickCallBack.onChildItemClickListener(index[1], index[0]);
            }
        });
    }

    public interface OnChildItemClickCallBack {
        void onChildItemClickListener(int checkBoxIndex, int index);
    }
}
