/*
 * Binds recommended customer entries into list rows. The trimmed name and the third-industry text
 * fill two views. The logo comes from Glide when a URL is present, or from a local default image
 * when it is empty. The divider is hidden on the last row only.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.RecommentCustomerVO;

public class RecommendCustomersAdapter extends BaseQuickAdapter<RecommentCustomerVO, BaseViewHolder> {

    public RecommendCustomersAdapter() {
        super(R.layout.app_item_recommend_customers);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommentCustomerVO item) {
        // The name is trimmed directly, so every item is expected to carry a non-null name.
        holder.setText(R.id.tv_company_name, item.getName().trim())
                .setText(R.id.tv_content, BaseUtils.getText(item.getThirdIndustry()));
        ImageView ivRecommend = holder.getView(R.id.iv_recommend_logo);
        if (TextUtils.isEmpty(item.getLogo())) {
            // Clearing the view's Glide request first stops a load started for an earlier item on
            // this recycled view from finishing later and replacing the default icon.
            Glide.with(holder.itemView.getContext()).clear(ivRecommend);
            // The framed background is removed for the default icon and set only when a remote
            // logo is loaded.
            ivRecommend.setBackground(null);
            ivRecommend.setImageDrawable(getContext().getDrawable(R.mipmap.app_ic_defout_company_r4));
        } else {
            ivRecommend.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_1a000000_stroke_4));
            Glide.with(holder.itemView.getContext())
                    .load(item.getLogo())
                    .into(ivRecommend);
        }
        getItemPosition(item);
        // With 4 entries only position 3 hides the divider. The other rows set it visible again,
        // since recycled holders keep their previous state.
        if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }
    }
}
