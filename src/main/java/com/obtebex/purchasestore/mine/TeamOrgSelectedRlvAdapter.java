/*
 * Binds each organisation node to a row with a checkbox carrying its name and a "more" arrow when
 * it has children. A tap on the checkbox reports code 0 and a tap on the row reports code 1, each
 * with the row's current position. The owning screen must register the callback first, then
 * updates the model's selected flag and refreshes.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamOrgSelectedRlvAdapter extends BaseQuickAdapter<TeamOrgVO, BaseViewHolder> {

    private OnChildItemClickCallBack onChildItemClickCallBack;

    public TeamOrgSelectedRlvAdapter() {
        super(R.layout.item_team_org_selected);
    }

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrgVO item) {
        // Slot 0 holds the position, slot 1 the action code, both written at click time.
        final int[] index = new int[2];
        final RelativeLayout rl_item = helper.getView(R.id.rl_item);
        final CheckBox tv_team_name = helper.getView(R.id.tv_team_name);
        final ImageView iv_more = helper.getView(R.id.iv_more);
        tv_team_name.setText(item.getName());
        // The check state always comes from the model, so recycled rows don't carry another item's
        // state and a refresh after the callback settles the box.
        tv_team_name.setChecked(item.isSelected());
        // The arrow appears only for a non-empty child list.
        if (item.getChild() != null && !item.getChild().isEmpty()) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
        // The checkbox has its own listener, so its taps report selection (code 0) rather than the
        // row's drill-down.
        tv_team_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index[0] = helper.getAdapterPosition();
                index[1] = 0;
                onChildItemClickCallBack.onChildItemClickListener(index[1], index[0]);
            }
        });
        rl_item.setOnClickListener(new View.OnClickListener() {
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
