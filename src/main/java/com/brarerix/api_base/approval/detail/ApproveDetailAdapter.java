/*
 * Outer list of the approval detail panel: each ApproveDetailVO, one approval record, becomes a
 * row holding a nested RecyclerView that a fresh ApproveFlowAdapter fills with the record's
 * progress nodes.
 */
package com.brarerix.api_base.approval.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.result.ApproveDetailVO;

public class ApproveDetailAdapter extends BaseQuickAdapter<ApproveDetailVO, BaseViewHolder> {
    public ApproveDetailAdapter() {
        super(R.layout.base_approve_item_approve_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApproveDetailVO item) {
        // The history-record label shows only on the row at adapter position 1, heading the
        // records after the first; every other row hides it.
        holder.setGone(R.id.tv_history_approve_record, holder.getAbsoluteAdapterPosition() != 1);

        RecyclerView mRvApproveFlow = holder.getView(R.id.rv_approve_flow);

        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // record's nodes.
        ApproveFlowAdapter mApproveFlowAdapter = new ApproveFlowAdapter();
        mRvApproveFlow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvApproveFlow.setAdapter(mApproveFlowAdapter);

        mApproveFlowAdapter.setNewInstance(item.getApproveProgressVOList());
    }
}
