/*
 * Binds one approver or copy recipient of a progress node as a timeline row: connector lines, node
 * number, avatar, name, time, status badge and opinion. The node index, last-node flag and node
 * type come through the constructor and combine with the item's own position to decide which lines
 * and labels show. Each view's visibility is set on both branches because holders are reused.
 */
package com.brarerix.api_base.approval.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.ApprovalCode;
import com.brarerix.api_base.approval.model.ApproveDetailNodeListBean;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApproveFlowChildAdapter extends BaseQuickAdapter<ApproveDetailNodeListBean, BaseViewHolder> {
    /**
     * Zero-based position of the parent node; displayed as mNodeIndex + 1, so node 0 is labelled
     * "1".
     */
    private final int mNodeIndex; // 节点序列号
    /**
     * Only with this set can a child hide its bottom line.
     */
    private final boolean mIsLast; // 是否为最后一个节点
    /**
     * Compared with APPROVE_NODE_TYPE_APPROVE; any other value, null included, is worded as a copy
     * node.
     */
    private String nodeType; // 节点类型

    public ApproveFlowChildAdapter(int mNodeIndex, boolean mIsLast, String nodeType) {
        super(R.layout.base_approve_item_child_approve_flow);
        this.mNodeIndex = mNodeIndex;
        this.mIsLast = mIsLast;
        this.nodeType = nodeType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApproveDetailNodeListBean item) {
        View mViewApproveTop = holder.getView(R.id.view_approve_top); // 节点头部线条
        View mViewApproveBottom = holder.getView(R.id.view_approve_bottom); // 节点底部线条
        TextView mTvIndex = holder.getView(R.id.tv_index); // 节点角标
        SimpleDraweeView mIvHead = holder.getView(R.id.img_head); // 用户头像
        LinearLayout mLlApproveStatus = holder.getView(R.id.ll_approve_status); // 审批状态view
        View mViewApproveStatus = holder.getView(R.id.view_approve_status); // 审批状态指示器
        TextView mTvApproveStatus = holder.getView(R.id.tv_approve_status); // 审批状态
        TextView mTvApproveUserName = holder.getView(R.id.tv_approve_user_name); // 审批人名称
        TextView mTvApproveTime = holder.getView(R.id.tv_approve_time); // 审批操作时间
        TextView mTvApproveOptions = holder.getView(R.id.tv_approve_options); // 审批意见

        // 节点序列号显示处理
        if (mNodeIndex == 0 && holder.getAbsoluteAdapterPosition() == 0) { // 第一个节点第一个子项——第一个点，头部线条隐藏
            // Only the first child of node 0 is the top of the whole timeline, so only it drops
            // the line above; every other row links upward.
            mViewApproveTop.setVisibility(View.GONE);
        } else {
            mViewApproveTop.setVisibility(View.VISIBLE);
        }
        // getData().size() - 1 is this node's last child; e.g. in a last node with 3 children only
        // position 2 hides the line below.
        if (mIsLast && holder.getAbsoluteAdapterPosition() == getData().size() - 1) { // 最后一个节点最后一个子项——最后一个点，底部线条隐藏
            mViewApproveBottom.setVisibility(View.GONE);
        } else {
            mViewApproveBottom.setVisibility(View.VISIBLE);
        }
        // The number is drawn once per node, on its first child; the others use INVISIBLE, which,
        // unlike GONE, keeps the badge's space in the layout.
        if (holder.getAbsoluteAdapterPosition() == 0) { // 节点内第一个子项——显示节点序列号
            mTvIndex.setVisibility(View.VISIBLE);
            mTvIndex.setText(String.valueOf(mNodeIndex + 1));
        } else { // 节点内非第一个子项——隐藏节点序列号
            mTvIndex.setVisibility(View.INVISIBLE);
        }

        // 用户头像
        FrescoUtil.loadImage(mIvHead, item.getApproveUserImage());
        mTvApproveUserName.setText(BaseUtils.getText(item.getApproveUserName())); // 审批人名称
        // 审批操作时间
        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            // The time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM/dd HH:mm"; a null or
            // empty time shows "--" instead.
            mTvApproveTime.setText(DateUtils.format2format(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
        } else {
            mTvApproveTime.setText("--");
        }

        // 审批状态
        mLlApproveStatus.setVisibility(View.VISIBLE);
        // Verb for the status label: "审批" for approver nodes, "抄送" otherwise, giving for example
        // "等待审批", "抄送拒绝" or "审批取消".
        String actionText;
        if (TextUtils.equals(nodeType, ApprovalCode.APPROVE_NODE_TYPE_APPROVE)) {
            actionText = "审批";
        } else {
            actionText = "抄送";
        }
        // Each known status sets the dot drawable, text colour and label; PASS uses fixed labels
        // ("审批通过" or "已抄送") instead of actionText.
        switch (item.getStatus()) {
            case ApprovalCode.APPROVE_STATUS_WAIT:
                mViewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_2c7df8);
                mTvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color2C7CF8));
                mTvApproveStatus.setText("等待".concat(actionText));
                break;
            case ApprovalCode.APPROVE_STATUS_PASS:
                mViewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_00be6c);
                mTvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color00BE6C));
                if (TextUtils.equals(nodeType, ApprovalCode.APPROVE_NODE_TYPE_APPROVE)) {
                    mTvApproveStatus.setText("审批通过");
                } else {
                    mTvApproveStatus.setText("已抄送");
                }
                break;
            case ApprovalCode.APPROVE_STATUS_REFUSE:
                mViewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_e01b2f);
                mTvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorE01B2F));
                mTvApproveStatus.setText(actionText.concat("拒绝"));
                break;
            case ApprovalCode.APPROVE_STATUS_CANCEL:
                mViewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_909090);
                mTvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color909090));
                mTvApproveStatus.setText(actionText.concat("取消"));
                break;
            default:
                mLlApproveStatus.setVisibility(View.GONE);
        }

        // 审批意见显示处理
        if (TextUtils.isEmpty(item.getApproveOpinion())) {
            // A null or empty opinion removes the line entirely rather than leaving a blank row.
            mTvApproveOptions.setVisibility(View.GONE);
        } else {
            mTvApproveOptions.setVisibility(View.VISIBLE);
            mTvApproveOptions.setText(item.getApproveOpinion());
        }
    }
}
