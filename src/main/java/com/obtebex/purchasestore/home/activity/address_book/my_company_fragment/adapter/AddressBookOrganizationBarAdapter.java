/*
 * Adapter for QueryTeamOrgEmpTreeResult items that uses the organization bar layout and starts
 * from an empty list. Its convert sets no fields, so each row shows the layout as inflated.
 */
package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result.QueryTeamOrgEmpTreeResult;

import java.util.ArrayList;

public class AddressBookOrganizationBarAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddressBookOrganizationBarAdapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {

    }
}
