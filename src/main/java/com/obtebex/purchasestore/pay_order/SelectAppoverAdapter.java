/*
 * Binds one approver per row: name, organization names with phone, a selection mark and an avatar.
 * The mark's selected state follows item.isSelected() on each bind, so changing a selection means
 * updating the bean and rebinding the row.
 */
package com.obtebex.purchasestore.pay_order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;

public class SelectAppoverAdapter extends BaseQuickAdapter<CreditPaymentAuthorityBean.RecordsBean, BaseViewHolder> {

    public SelectAppoverAdapter() {
        super(R.layout.app_item_select_appover);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditPaymentAuthorityBean.RecordsBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        helper.setText(R.id.tv_name, item.getUserName());
        // Two spaces separate the organization names from the phone number on the same line.
        helper.setText(R.id.tv_section, item.getOrgNames() + "  " + item.getPhone());
        ivSelect.setSelected(item.isSelected());
        // The avatar URL passes through BaseUtils.getHttps before Fresco loads it.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_avatar), BaseUtils.getHttps(item.getAvatar()));

    }
}
