/*
 * Binds TeamSearchVO.UserListDTO search hits into the shared item_team_org_user row layout. Taps
 * on each row's edit view go to a callback the host sets, with viewId 0 and the row's current
 * adapter position.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamSearchUserRlvAdapter extends BaseQuickAdapter<TeamSearchVO.UserListDTO, BaseViewHolder> {


    /**
     * Must be set before a row's edit view is tapped, because the click handler calls it directly.
     */
    private OnChildItemClickCallBack onChildItemClickCallBack;

    public interface OnChildItemClickCallBack {
        /**
         * 子条目点击回调
         * @param viewId 点击按钮的Id
         * @param position item Position
         */
        void onChildItemClickListener(int viewId, int position);
    }

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    public TeamSearchUserRlvAdapter() {
        super(R.layout.item_team_org_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSearchVO.UserListDTO item) {
        ImageView iv_user_header = helper.getView(R.id.iv_user_header);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        // In this adapter tv_team shows the user's phone number. The layout's position field is
        // never fetched or bound here, so it keeps the layout's own text.
        TextView tv_team = helper.getView(R.id.tv_team);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        // Every row loads its avatar, with no null branch, and the error and fallback images cover
        // a failed load or a null URL.
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).circleCrop().error(R.mipmap.base_ic_team_default_logo_circle).fallback(R.mipmap.base_ic_team_default_logo_circle).into(iv_user_header);
        tv_user_name.setText(item.getName());
        tv_team.setText(item.getPhone());
        tv_edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onChildItemClickCallBack.onChildItemClickListener(0,helper.getAdapterPosition());
            }
        });
    }
}
