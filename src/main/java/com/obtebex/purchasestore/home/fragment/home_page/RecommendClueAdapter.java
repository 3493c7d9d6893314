/*
 * Binds each clue record into one list row. The title and company name fill two text views, and
 * the record's model code picks the logo icon. The divider line is hidden only on the row whose
 * absolute adapter position equals the last index of the data list.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;

public class RecommendClueAdapter extends BaseQuickAdapter<HomeClueDataMarketBean.DataBean.RecordsBean, BaseViewHolder> {

    public RecommendClueAdapter() {
        super(R.layout.app_item_recommend_clue);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeClueDataMarketBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_company_name, item.getTitle())
                .setText(R.id.tv_content, BaseUtils.getText(item.getCompanyName()));
        ImageView ivRecommend = holder.getView(R.id.iv_recommend_logo);
        // Model codes 0, 2 and 5 each get their own icon. Any other value falls through to the
        // default company icon.
        if (item.getModel() == 0) {
            ivRecommend.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_xunjia));//询价
        } else if (item.getModel() == 2) {
            ivRecommend.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_jingjia));//竞价
        } else if (item.getModel() == 5) {
            ivRecommend.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_jingtan));//竞谈
        } else {
            ivRecommend.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_defout_company));
        }
        getItemPosition(item);
        // With 3 records only position 2 hides the divider. The else branch turns the divider back
        // on because a recycled holder keeps whatever visibility a previous row gave it.
        if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }
    }
}
