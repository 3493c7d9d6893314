/*
 * Binds each requisition application to a list row showing title, amount prefixed with "¥", item
 * count, applicant name, creation time and an avatar loaded through Fresco. It also shows a status
 * badge. The badge's text, text color and background come from auditStatus; statuses that share a
 * color are grouped in one case and told apart only by their text.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.list;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

public class RequisitionApplyListAdapter extends BaseQuickAdapter<RequisitionApplyListVO, BaseViewHolder> {

    public RequisitionApplyListAdapter() {
        super(R.layout.app_item_requisition_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RequisitionApplyListVO vo) {
        // Text fields pass through BaseUtils.getText. The amount is formatted by
        // StringUtils.keepNo with arguments 2 and 1 before the currency sign is prepended.
        holder.setText(R.id.tv_title, BaseUtils.getText(vo.getTitle()))
                .setText(R.id.tv_price, "¥" + StringUtils.keepNo(vo.getDetailMoney(), 2, 1))
                .setText(R.id.tv_type, BaseUtils.getText(vo.getDetailNum()))
                .setText(R.id.tv_applicant_value, BaseUtils.getText(vo.getCreateByName()))
                .setText(R.id.tv_applicant_time_value, BaseUtils.getText(vo.getCreateTime()));
        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_user_header), vo.getAvatar());

        // 审核状态：0、草稿|1、待审核|2、审核不通过|3、已撤回|4、待领用|5、已领用|6、取消领用
        switch (vo.getAuditStatus()) {
            // Draft (0) and withdrawn (3) share the colorAccent text and the e8f3ff background. A
            // status outside 0 to 6 matches no case, so tv_state keeps whatever text and style the
            // recycled holder last had.
            case 0:
            case 3:
                if (vo.getAuditStatus() == 0) {
                    holder.setText(R.id.tv_state, "草稿");
                } else {
                    holder.setText(R.id.tv_state, "已撤回");
                }
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent)); // 文字样式
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2); // 背景样式
                break;
            // Pending approval (1) and awaiting pickup (4) share colorFF9900 on the fff7e8
            // background.
            case 1:
            case 4:
                if (vo.getAuditStatus() == 1) {
                    holder.setText(R.id.tv_state, "待审批");
                } else {
                    holder.setText(R.id.tv_state, "待领用");
                }
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)); // 文字样式
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2); // 背景样式
                break;
            // Rejected (2) and pickup cancelled (6) share colorFF4D4F on the ffece8 background.
            case 2:
            case 6:
                if (vo.getAuditStatus() == 2) {
                    holder.setText(R.id.tv_state, "不通过");
                } else {
                    holder.setText(R.id.tv_state, "取消领用");
                }
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F)); // 文字样式
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2); // 背景样式
                break;
            // Picked up (5) is the only status shown with color52C41A on the e8ffea background.
            case 5:
                holder.setText(R.id.tv_state, "已领用");
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A)); // 文字样式
                holder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2); // 背景样式
                break;
        }
    }
}
