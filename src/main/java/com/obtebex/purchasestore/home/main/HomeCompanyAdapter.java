/*
 * Binds each team to a row with an unread badge, its name and a rounded logo, and marks as
 * selected the team whose id equals the "team_id" value in MMKV. msgUpdate later sets the unread
 * count on that same selected team and refreshes only its row.
 */
package com.obtebex.purchasestore.home.main;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.obtebex.purchasestore.R;

public class HomeCompanyAdapter extends BaseQuickAdapter<TeamInfoBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.app_item_home_company);

    }

    @Override
    protected void convert(BaseViewHolder holder, TeamInfoBean item) {
        // A null entry leaves the row as it was last bound.
        if (item==null) {
            return;
        }
        DragBadgeView dragBadgeView = holder.getView(R.id.view_unread);
        // The badge shows only for a count above zero; a count of 0 hides it.
        if(item.getMsgCount()>0){
            holder.setGone(R.id.view_unread, false);
            dragBadgeView.setText(""+item.getMsgCount());
        }else{
            holder.setGone(R.id.view_unread, true);
        }
        holder.setText(R.id.tv_name, item.getTeamName());
        // RoundedCorners takes its radius in pixels, so this is 4 px, not 4 dp.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(4));

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // The default company logo shows while the image loads and again if the load fails.
        RequestBuilder<Drawable> setError = Glide.with(getContext()).load(item.getTeamLogo()).placeholder(R.mipmap.base_ic_company_default_logo).apply(requestOptions)
                .error(R.mipmap.base_ic_company_default_logo);
        setError.into(ivLogo);

        // Read on every bind, so a change to the stored team takes effect on the next refresh.
        String teamId = MMKVUtils.getData("team_id", "");
        holder.setGone(R.id.iv_select, !TextUtils.equals(teamId, item.getId()));

        holder.setImageDrawable(R.id.iv_select, PushConstant.COMPANY_APP_TYPE == 2? getContext().getDrawable(R.mipmap.app_icon_market_select):getContext().getDrawable(R.mipmap.icon_select));
        // The selected row's name colour depends on COMPANY_APP_TYPE, with 2 picking
        // macketColorEC2E2E and any other value color165DFF; rows that are not selected use the
        // normal text colour.
        holder.setTextColor(R.id.tv_name, TextUtils.equals(teamId, item.getId()) ? (PushConstant.COMPANY_APP_TYPE == 2 ?getContext().getResources().getColor(R.color.macketColorEC2E2E, null):getContext().getResources().getColor(R.color.color165DFF, null)):getContext().getResources().getColor(R.color.text, null));
    }

    /**
     * 消息变化，更新状态
     */
    public void msgUpdate(int item) {
        String teamId = MMKVUtils.getData("team_id", "");
        // Stops at the first team matching the stored id; if none matches, nothing changes.
        for(int i=0; i< getData().size(); i++){
            TeamInfoBean bean = getData().get(i);
            if(TextUtils.equals(teamId, bean.getId())){
                bean.setMsgCount(item);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
