/*
 * Renders the activity's fileList in two layouts: type 0 is the static add button, and type 1 is
 * an uploaded file with its name, formatted size and an icon chosen by suffix. Clicks on the add
 * area and on the delete icon go to the activity's child-click listener.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.select_file.SelectFile;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;

public class CreditPaymentApplyFileAdapter  extends BaseMultiItemQuickAdapter<CreditApplyFileBean, BaseViewHolder> {

    public CreditPaymentApplyFileAdapter() {
        super(new ArrayList<>());
        // These type numbers must match the itemType values the activity sets on
        // CreditApplyFileBean.
        addItemType(0,R.layout.activity_credit_payment_add_flie_item);
        addItemType(1,R.layout.activity_credit_payment_flie_item);
        addChildClickViewIds(R.id.cl_add_file);
        addChildClickViewIds(R.id.iv_delete_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditApplyFileBean bean) {


        // Only file rows are bound; the placeholder layout needs no data.
        switch (holder.getItemViewType()) {

            case 1:
                holder.setText(R.id.tv_file_name,bean.getName());
                holder.setText(R.id.tv_file_num, SelectFile.formatFileSize(Long.valueOf(bean.getFileSize())));
                // An empty name falls back to a fixed .jpg name so that an icon is still shown.
                if(TextUtils.isEmpty(bean.getName())){
                    SelectFile.setFileLogoWithSuffixNameSingle("wenjian.jpg",(ImageView) holder.getView(R.id.iv_file_ic));
                }else{
                    SelectFile.setFileLogoWithSuffixNameSingle(bean.getName(),(ImageView) holder.getView(R.id.iv_file_ic));
                }
                break;
            default:
                break;

        }

    }
}
