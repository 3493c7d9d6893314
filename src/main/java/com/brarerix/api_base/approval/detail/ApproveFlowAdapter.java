/*
 * Middle level of the approval tree: each progress node becomes a row whose inner list holds that
 * node's approvers or copy recipients. Each ApproveFlowChildAdapter gets the node's position, a
 * last-node flag and the node type, which it uses to draw the timeline and choose status wording.
 */
package com.brarerix.api_base.approval.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;

public class ApproveFlowAdapter extends BaseQuickAdapter<ApproveDetailProgressListBean, BaseViewHolder> {
    public ApproveFlowAdapter() {
        super(R.layout.base_approve_item_approve_flow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApproveDetailProgressListBean item) {
        RecyclerView mRvChild = holder.getView(R.id.rv_child);
        // True only for the final row of getData(); with a single node, position 0 is both first
        // and last, so its children can hide both connector ends.
        boolean isLast = holder.getAbsoluteAdapterPosition() == getData().size() - 1;
        ApproveFlowChildAdapter mApproveFlowChildAdapter = new ApproveFlowChildAdapter(holder.getAbsoluteAdapterPosition(), isLast, item.getNodeType());
        mRvChild.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChild.setAdapter(mApproveFlowChildAdapter);

        mApproveFlowChildAdapter.setNewInstance(item.getApproveNodeList());
    }
}
