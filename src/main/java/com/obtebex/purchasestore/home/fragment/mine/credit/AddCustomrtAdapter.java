/*
 * Renders each CompanyListVO as one row of app_item_company_list, showing only its name in
 * tv_name; the activity supplies and changes the backing list.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;

public class AddCustomrtAdapter extends BaseQuickAdapter<CompanyListVO, BaseViewHolder> {

    public AddCustomrtAdapter() {
        super(R.layout.app_item_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListVO item) {
        helper.setText(R.id.tv_name, item.getName());
    }

}
