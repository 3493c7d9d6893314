/*
 * Binds QueryTeamOrgEmpTreeResult rows in two layouts. Type 1 is a department folder showing its
 * name and the count in parentheses. Type 2 is an employee with a Fresco-loaded avatar, job and
 * name.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.QueryTeamOrgEmpTreeResult;

import java.util.ArrayList;

public class AddressBookOrganizationAdapter extends BaseMultiItemQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddressBookOrganizationAdapter() {
        super(new ArrayList<>());
        // View types 1 and 2 map to the folder and file layouts. convert switches on the same
        // values, so an item of any other type binds nothing.
        addItemType(1, R.layout.common_address_item_folder);
        addItemType(2, R.layout.common_address_item_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryTeamOrgEmpTreeResult item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_department_name, item.getOrganizationName());
                holder.setText(R.id.tv_department_number, "(" + item.getSum() + ")");
                // The checkbox is hidden in both row types, so no selection control appears in
                // this list.
                holder.setGone(R.id.checkbox, true);
                break;
            case 2:
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_header);
                FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
                // A null job or name is shown as empty text rather than being passed to setText.
                holder.setText(R.id.tv_contact, item.getEmployeeJob() == null ? "" : item.getEmployeeJob());
                holder.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
                holder.setGone(R.id.checkbox, true);
                break;
        }
    }
}
