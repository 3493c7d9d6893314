/*
 * Binds the company type rows as type 1 and every other type, each with its own icon. The row
 * whose type matches PushConstant.COMPANY_APP_TYPE is drawn as active, with a white background and
 * its top and bottom images visible. The other row gets colorF2F3F5 and hides those images.
 * msgUpdate stores per-type message counts and rebinds all rows.
 */
package com.obtebex.purchasestore.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.widget.DragBadgeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeCompanyTypeBean;

public class HomeCompanyTypeAdapter extends BaseQuickAdapter<HomeCompanyTypeBean, BaseViewHolder> {

    public HomeCompanyTypeAdapter() {
        super(R.layout.app_item_home_company_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCompanyTypeBean item) {
        holder.setText(R.id.tv_name, item.getName());
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getName());
        DragBadgeView dragBadgeView = holder.getView(R.id.view_unread);
        ImageView ivTop = holder.getView(R.id.iv_top);
        ImageView ivBottom = holder.getView(R.id.iv_boottom);
        // Any type other than 1, such as 2 or 0, takes the else branch.
        if(item.getType() ==1){
            holder.setImageResource(R.id.icon_company, R.mipmap.icon_company_cg);
            // A type 1 row is active only when COMPANY_APP_TYPE is 1; with COMPANY_APP_TYPE 2,
            // this row goes grey.
            if (1 == PushConstant.COMPANY_APP_TYPE) {
                ivTop.setVisibility(View.VISIBLE);
                ivBottom.setVisibility(View.VISIBLE);
                holder.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                // An inactive type 1 row keeps the top image's space but drops the bottom one; the
                // else branch below does the reverse, with GONE on top and INVISIBLE below.
                ivTop.setVisibility(View.INVISIBLE);
                ivBottom.setVisibility(View.GONE);
                holder.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(), R.color.colorF2F3F5));
            }
        }else{
            holder.setImageResource(R.id.icon_company, R.mipmap.icon_company_xs);
            if (2 == PushConstant.COMPANY_APP_TYPE) {
                ivTop.setVisibility(View.VISIBLE);
                ivBottom.setVisibility(View.VISIBLE);
                holder.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                ivTop.setVisibility(View.GONE);
                ivBottom.setVisibility(View.INVISIBLE);
                holder.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(), R.color.colorF2F3F5));
            }
        }
    }

    /**
     * 消息更新
     */
    public void msgUpdate(int caigou, int xiaoshou){
        // caigou goes to type 1 beans and xiaoshou to all others, then notifyDataSetChanged
        // rebinds every row.
        for(HomeCompanyTypeBean bean : getData()){
            if(bean.getType() == 1){
                bean.setMsg(caigou);
            }else {
                bean.setMsg(xiaoshou);
            }
        }
        notifyDataSetChanged();
    }

}
