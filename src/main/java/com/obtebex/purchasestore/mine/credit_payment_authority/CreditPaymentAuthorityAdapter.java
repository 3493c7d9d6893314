/*
 * Binds each permission record to a row: the avatar is loaded through Fresco from the URL after
 * BaseUtils.getHttps, and the name, org names and phone are shown. The delete button is hidden on
 * the record whose id equals the master admin user id given at construction, and it is shown on
 * every other record.
 */
package com.obtebex.purchasestore.mine.credit_payment_authority;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;

public class CreditPaymentAuthorityAdapter extends BaseQuickAdapter<CreditPaymentAuthorityBean.RecordsBean, BaseViewHolder> {

    private String masterAdminUserId;

    public CreditPaymentAuthorityAdapter(String masterAdminUserId) {
        super(R.layout.app_item_credit_payment_authority);
        this.masterAdminUserId = masterAdminUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditPaymentAuthorityBean.RecordsBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_avatar), BaseUtils.getHttps(item.getAvatar()));
        helper.setText(R.id.tv_name, item.getUserName());
        // Org names and phone share one text view, separated by two spaces.
        helper.setText(R.id.tv_section, item.getOrgNames() + "  " + item.getPhone());
        if (String.valueOf(item.getId()).equals(this.masterAdminUserId)) {
            // Both branches set the visibility explicitly, because recycled rows would otherwise
            // keep the state from their previous binding.
            helper.setGone(R.id.btn_delete, true);
        } else {
            helper.setVisible(R.id.btn_delete, true);
        }
    }
}
