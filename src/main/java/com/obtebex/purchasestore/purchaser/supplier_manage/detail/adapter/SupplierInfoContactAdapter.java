/*
 * Binds each supplier contact to one item row: name, phone, WeChat, email and remarks go through
 * BaseUtils.getText, and the push flag becomes "是" or "否". When there is only one contact, the
 * title reads "供应商联系人" with no number.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

public class SupplierInfoContactAdapter extends BaseQuickAdapter<SupplierInfoVO.CompanyContactsVOListBean, BaseViewHolder> {

    public SupplierInfoContactAdapter() {
        super(R.layout.app_item_supplier_info_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierInfoVO.CompanyContactsVOListBean bean) {
        // With two or more contacts, each title gets a 1-based number taken from the row position,
        // so the third row reads "供应商联系人3".
        if (getData().size() > 1) {
            holder.setText(R.id.tv_contact, "供应商联系人" + (holder.getLayoutPosition() + 1));
        } else {
            holder.setText(R.id.tv_contact, "供应商联系人");
        }
        holder.setText(R.id.tv_name, BaseUtils.getText(bean.getName()));
        holder.setText(R.id.tv_phone_number, BaseUtils.getText(bean.getPhone()));
        holder.setText(R.id.tv_we_chat, BaseUtils.getText(bean.getWechatNumber()));
        holder.setText(R.id.tv_email, BaseUtils.getText(bean.getEmail()));
        holder.setText(R.id.tv_remark, BaseUtils.getText(bean.getRemarks()));
        holder.setText(R.id.tv_push, BaseUtils.getText(bean.getPush() ? "是" : "否"));
    }
}
