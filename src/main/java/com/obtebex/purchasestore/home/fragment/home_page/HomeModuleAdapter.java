/*
 * Binds each home module entry to one cell of a fixed layout, showing an icon, the menu name and a
 * badge with the entry's agent count. convert runs for every bound row and reads only the bean, so
 * each view's state comes from the current item.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.DragBadgeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeModuleBean;

public class HomeModuleAdapter extends BaseQuickAdapter<HomeModuleBean, BaseViewHolder> {
    public HomeModuleAdapter() {
        super(R.layout.app_item_home_module);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModuleBean item) {
       SimpleDraweeView ivLogo =  holder.getView(R.id.iv_logo);
       // An entry with no app path gets a bundled mipmap icon, and its remote icon is not loaded.
       if(TextUtils.isEmpty(item.getAppPath())){
           ivLogo.setActualImageResource(R.mipmap.app_ic_module_more2);
       }else {
           FrescoUtil.loadImage(ivLogo, item.getAppIcon());
       }

        holder.setText(R.id.tv_name,item.getMenuName());
        DragBadgeView tvNum = holder.getView(R.id.tv_agent_num);
        if(item.getAgentNum() == 0){
            tvNum.setVisibility(View.GONE);
        }else {
            tvNum.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so a recycled view never keeps the previous item's
        // count.
        tvNum.setText(String.valueOf(item.getAgentNum()));

    }
}
