/*
 * Binds each join request to a row showing name, phone, job, approval time and department. The two
 * buttons report taps to one callback that the activity sets. The buttons are visible only for
 * records whose joinResult is exactly "0". A tap carries a type code and the row's adapter
 * position, which the activity uses as an index into its own list.
 */
package com.obtebex.purchasestore.mine;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.obtebex.purchasestore.R;

public class TeamApprovalRlvAdapter extends BaseQuickAdapter<TeamApprovalListVO, BaseViewHolder> {
    public TeamApprovalRlvAdapter() {
        super(R.layout.item_team_approval_list);
    }

    /**
     * Must be set before any row button is tapped, because both button listeners call it without a
     * null check.
     */
    private OnChildItemClickCallBack onChildItemClickCallBack;

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamApprovalListVO teamOrgVO) {
        TextView tv_name = holder.getView(R.id.tv_name);

        TextView tv_phone = holder.getView(R.id.tv_phone);

        TextView tv_approveTime = holder.getView(R.id.tv_approveTime);

        TextView tv_employeeJob = holder.getView(R.id.tv_employeeJob);

        TextView tv_applyDepartment = holder.getView(R.id.tv_applyDepartment);

        BaseBottomButton btn_create = holder.getView(R.id.btn_create);
        tv_name.setText(teamOrgVO.getName());
        tv_phone.setText(teamOrgVO.getPhone());
        tv_employeeJob.setText(teamOrgVO.getEmployeeJob());
        tv_approveTime.setText(teamOrgVO.getApproveTime());
        tv_applyDepartment.setText(teamOrgVO.getApplyDepartment());

        // Exact string comparison, so a null joinResult throws here.
        if (teamOrgVO.getJoinResult().equals("0")) {
            btn_create.setVisibility(View.VISIBLE);

        }else{
            btn_create.setVisibility(View.GONE);

        }
        // The position is read at tap time, not bind time, so it still matches the row after items
        // shift. The main button sends type 0 and the cancel button sends type 1.
        btn_create.setBtnOnClickListener(v -> {
            onChildItemClickCallBack.onChildItemClickListener(0,holder.getAdapterPosition());

        });
        btn_create.setBtnCancelOnClickListener(v->{
            onChildItemClickCallBack.onChildItemClickListener(1,holder.getAdapterPosition());

        });

    }


    public interface OnChildItemClickCallBack {
        void onChildItemClickListener(int type, int position);
    }
}
