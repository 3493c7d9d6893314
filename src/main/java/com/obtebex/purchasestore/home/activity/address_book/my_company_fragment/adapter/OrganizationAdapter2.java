/*
 * Renders the directory level shown by MyCompanyFragment. Type 1 rows are departments with a name,
 * a headcount in parentheses and a local logo drawable. Type 2 rows are members with a
 * circle-cropped Glide avatar, a job and a name. The type and logo fields are set in
 * MyCompanyFragment.getImOrgSuccess before the list reaches this adapter.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.ImOrganizationVO;

import java.util.ArrayList;

public class OrganizationAdapter2 extends BaseMultiItemQuickAdapter<ImOrganizationVO, BaseViewHolder> {
    public OrganizationAdapter2() {
        super(new ArrayList<>());
        addItemType(1, R.layout.common_address_item_folder);
        addItemType(2, R.layout.common_address_item_file);
        // Registers the department and member row containers as clickable child views. These are
        // the same ids the fragment's click handler tells apart.
        addChildClickViewIds(R.id.rl_company_item);
        addChildClickViewIds(R.id.ll_member_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImOrganizationVO item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_department_name, item.getName());
                holder.setText(R.id.tv_department_number, "(" + item.getNum() + ")");
                ImageView logoView = (ImageView) holder.getView(R.id.iv_logo);
                // logo must hold a drawable resource id. The fragment assigns one to every
                // department from its five company logos.
                logoView.setImageDrawable(getContext().getDrawable(item.logo));
                break;
            case 2:
                ImageView headView = (ImageView) holder.getView(R.id.iv_header);
                Glide.with(getContext()).load(item.getAvatar()).circleCrop().into(headView);
                // A null job is shown as empty text.
                holder.setText(R.id.tv_content, item.getEmployeeJob() == null ? "" : item.getEmployeeJob());
                holder.setText(R.id.tv_name, item.getName());
                break;
        }
    }
}
