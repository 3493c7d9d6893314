/*
 * Binds TeamOrgUserVO rows into the item_team_org_user layout for a RecyclerView through
 * BaseQuickAdapter. Taps on each row's edit view go to a callback the host sets. The avatar is
 * read from the nested user info through Glide, while the name, job and org names are read from
 * the row itself.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class TeamOrgUserRlvAdapter extends BaseQuickAdapter<TeamOrgUserVO, BaseViewHolder> {


    /**
     * Must be set before any edit view is tapped, because the click handler in convert calls it
     * directly.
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

    public TeamOrgUserRlvAdapter() {
        super(R.layout.item_team_org_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrgUserVO item) {
        ImageView iv_user_header = helper.getView(R.id.iv_user_header);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_user_position = helper.getView(R.id.tv_user_position);
        TextView tv_team = helper.getView(R.id.tv_team);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        // Avatar, name, job and org names are bound only when getUserInfoVO() is non-null. A row
        // without it clears these views.
        if (item.getUserInfoVO()!=null) {
            // circleCrop rounds the avatar, and error and fallback show the default circle logo
            // when the load fails or the URL is null.
            Glide.with(helper.itemView.getContext()).load(item.getUserInfoVO().getAvatar()).circleCrop().error(R.mipmap.base_ic_team_default_logo_circle).fallback(R.mipmap.base_ic_team_default_logo_circle).into(iv_user_header);
            tv_user_name.setText(item.getName());
            tv_user_position.setText(item.getEmployeeJob());
            tv_team.setText(item.getOrgNames());
        } else {
            // Clearing the Glide request matters because view holders are recycled; an earlier
            // row's pending load could otherwise finish into this row's image.
            Glide.with(helper.itemView.getContext()).clear(iv_user_header);
            iv_user_header.setImageDrawable(null);
            tv_user_name.setText(null);
            tv_user_position.setText(null);
            tv_team.setText(null);
        }
        tv_edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // viewId is always 0 here. The position is read at click time through
                // getAdapterPosition, so it reflects the row's current place and can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                onChildItemClickCallBack.onChildItemClickListener(0,helper.getAdapterPosition());
            }
        });
    }
}
