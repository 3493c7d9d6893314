/*
 * Draws MyCompanyFragment's breadcrumb bar, one CompanyInfoVO per level. All styling depends only
 * on position. The first entry shows the team logo, the last entry drops its trailing arrow, and a
 * last entry that is not the first is highlighted in a color chosen by
 * PushConstant.COMPANY_APP_TYPE.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.CompanyInfoVO;

import java.util.ArrayList;

public class OrganizationBar2Adapter extends BaseQuickAdapter<CompanyInfoVO, BaseViewHolder> {
    public OrganizationBar2Adapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList<>());
        // Lets taps on the bar container reach the fragment's listener for this adapter.
        addChildClickViewIds(R.id.ll_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyInfoVO item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        Resources resources = getContext().getResources();


        tvTitle.setText(item.getTeamName());
        // Both branches set the text color because rows are recycled. When the company is the only
        // entry, position 0 is also last but keeps the normal color. With three entries, positions
        // 0 and 1 use R.color.text and position 2 is highlighted.
        if (helper.getBindingAdapterPosition() != 0 && helper.getBindingAdapterPosition() == getItemCount() - 1) {
            ivArrow.setImageResource(R.mipmap.app_ic_right_jian);
            tvTitle.setTextColor(resources.getColor(PushConstant.COMPANY_APP_TYPE == 2 ?
                    R.color.macketColorEC2E2E : R.color.color165DFF));
        } else {
            tvTitle.setTextColor(resources.getColor(R.color.text));
        }
        if (helper.getBindingAdapterPosition() == 0){
            ivLogo.setVisibility(View.VISIBLE);
            // An empty logo string uses the default circle logo directly. Otherwise Glide shows
            // that default while loading and on error.
            if (TextUtils.isEmpty(item.getTeamLogo())){
                ivLogo.setImageDrawable(getContext().getDrawable(R.mipmap.base_ic_team_default_logo_circle));
            } else {
                Glide.with(getContext())
                        .load(item.getTeamLogo())
                        .circleCrop()
                        .error(R.mipmap.base_ic_team_default_logo_circle)
                        .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                        .into(ivLogo);
            }
        } else {
            // Entries after the first hide the logo. Setting GONE explicitly undoes a VISIBLE left
            // on a recycled view.
            ivLogo.setVisibility(View.GONE);
        }

        // The last entry has nothing after it, so its arrow is hidden. Every other entry shows the
        // arrow.
        if (helper.getBindingAdapterPosition() == getItemCount() - 1) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
    }
}
