/*
 * Renders each approval-flow node (an ApproveActivityBean) as a card with connector lines, a
 * styled title and an embedded four-column grid of its actioners, drawn by ApproveUserAdapter. For
 * nodes of type "target_select" only, convert builds the inner list from the node's actioners and
 * then appends a placeholder entry with id "ADD_BUTTON", which the inner adapter draws as an add
 * tile. Tapping that tile reports the outer node position through OnAddUserClickListener. Tapping
 * a remove icon deletes the user from both the inner list and the node's own actioner list, then
 * rebinds the node so its count refreshes.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActivityBean;

import java.util.ArrayList;
import java.util.List;

public class ApproveNodeAdapter extends BaseQuickAdapter<ApproveActivityBean, BaseViewHolder> {

    /**
     * Only consulted when the add tile is tapped; while it is null, taps on the add tile do
     * nothing.
     */
    private OnAddUserClickListener mOnAddUserClickListener;

    public ApproveNodeAdapter() {
        super(R.layout.item_approve_node);
        // Registers these ids so the outer child-click listener fires for them; the handling is
        // set up by whoever uses this adapter.
        addChildClickViewIds(R.id.tv_add_node, R.id.iv_edit_node, R.id.iv_delete_node);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApproveActivityBean bean) {
        // Layout position decides which connector ends are hidden; e.g. with 3 nodes, position 0
        // hides the top line, position 2 hides the bottom, and a single node hides both.
        int position = holder.getLayoutPosition();
        
        // 控制连接线显示
        holder.getView(R.id.view_line_top).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.view_line_bottom).setVisibility(position == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // 编辑删除图标
        boolean canEdit = bean.isCanEdit();
        // Edit and delete icons share the bean's canEdit flag; setVisible keeps their layout space
        // when hidden.
        holder.setVisible(R.id.iv_edit_node, canEdit);
        holder.setVisible(R.id.iv_delete_node, canEdit);

        // 节点标题逻辑
        List<ApproveActionerBean> actioners = bean.getActivityActioners();
        // A null actioner list counts as zero users, so the title still shows a count of 0.
        int userCount = actioners == null ? 0 : actioners.size();
        
        String nodeType = bean.getNodeType();
        String titleStr;
        String countStr;
        
        // "notifier" 抄送, "approver" 审批
        if ("notifier".equals(nodeType)) {
            // Notifier (CC) nodes show only a head count, e.g. "抄送节点 (抄送2人)", and hide the tip
            // view.
            titleStr = "抄送节点 ";
            countStr = "(抄送" + userCount + "人)";
            holder.setGone(R.id.tv_tip, true);
        } else {
            titleStr = "审批节点 ";
            // Any actType other than "or", including null, is labelled as countersign; e.g. 3
            // users with "or" gives "审批节点 (3人或签)".
            String approveTypeStr = "or".equals(bean.getActType()) ? "或签" : "会签";
            countStr = "(" + userCount + "人" + approveTypeStr + ")";
            holder.setGone(R.id.tv_tip, false);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(titleStr + countStr);
        // Spans start after the title, so only the bracketed count is grey and resized while the
        // title keeps the layout's style.
        int titleStrLen = titleStr.length();
        int totalLen = sb.length();
        
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 
                  titleStrLen, totalLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // Converts 14sp to pixels with the device display metrics, because the one-argument
        // AbsoluteSizeSpan takes pixels.
        int size12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, 
                    getContext().getResources().getDisplayMetrics());
        sb.setSpan(new AbsoluteSizeSpan(size12), titleStrLen, totalLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        holder.setText(R.id.tv_node_title, sb);

        // 内嵌 RecyclerView
        RecyclerView rvApprovers = holder.getView(R.id.rv_approvers);
        
        // 设置 GridLayoutManager, 固定4列
        if (rvApprovers.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) rvApprovers.getLayoutManager()).setSpanCount(4);
        } else {
            // A recycled holder keeps its grid and only has its span count reset; a new layout
            // manager is created only on first bind.
            rvApprovers.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        ApproveUserAdapter userAdapter;
        // The inner adapter is likewise kept across rebinds, so each bind replaces its data and
        // listeners instead of building a new adapter.
        if (rvApprovers.getAdapter() instanceof ApproveUserAdapter) {
            userAdapter = (ApproveUserAdapter) rvApprovers.getAdapter();
        } else {
            userAdapter = new ApproveUserAdapter();
            rvApprovers.setAdapter(userAdapter);
        }

        // Copies into a new list so the placeholder added below never enters the bean's own
        // actioner list.
        List<ApproveActionerBean> displayList = new ArrayList<>();
        if (actioners != null) {
            displayList.addAll(actioners);
        }

        // 添加 "添加按钮" 数据 (UI 占位)
        ApproveActionerBean addBtn = new ApproveActionerBean();
        // This id marks the placeholder; both this class and ApproveUserAdapter check it to tell
        // the add tile from a real user.
        addBtn.setId("ADD_BUTTON"); 
        // Notifier nodes get "添加抄送人", approver nodes with "or" get "添加同级审批人", and every other case
        // gets "添加审批人".
        String addText = "notifier".equals(nodeType) ? "添加抄送人" : ("approver".equals(nodeType) && "or".equals(bean.getActType()) ? "添加同级审批人" : "添加审批人");
        addBtn.setName(addText);
        
        // Only target_select nodes get an add tile and removable users; other nodes show a
        // read-only grid.
        final boolean isTargetSelect = "target_select".equals(bean.getType());
        if(isTargetSelect) {
             displayList.add(addBtn);
        }

        // Set before setNewInstance so the rows bound from the new list already see the updated
        // flag.
        userAdapter.setRemoveVisible(isTargetSelect);
        userAdapter.setNewInstance(displayList);

        // 点击事件
        userAdapter.setOnItemClickListener((adapter, view, userPos) -> {
            // Reads from the inner adapter's current data, where the placeholder, when present, is
            // the last entry.
            ApproveActionerBean user = (ApproveActionerBean) adapter.getData().get(userPos);
            if ("ADD_BUTTON".equals(user.getId())) {
                if (mOnAddUserClickListener != null) {
                    // Reads the position at click time rather than at bind time, so it stays
                    // correct after nodes above are inserted or removed.
                    mOnAddUserClickListener.onAddUserClick(holder.getLayoutPosition()); // 传递外层 Adapter 的位置
                }
            }
        });

        userAdapter.setOnItemChildClickListener((adapter, view, userPos) -> {
            if (view.getId() == R.id.iv_remove_user) {
                ApproveActionerBean user = (ApproveActionerBean) adapter.getData().get(userPos);
                if (actioners != null) {
                    // The inner list holds the same objects as the bean's list, so this drops the
                    // user from the node's data as well as from the grid.
                    actioners.remove(user);
                }
                adapter.removeAt(userPos);
                // Rebinding the node refreshes the title count and rebuilds the inner list from
                // the updated actioners.
                notifyItemChanged(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnAddUserClickListener(OnAddUserClickListener listener) {
        mOnAddUserClickListener = listener;
    }

    public interface OnAddUserClickListener {
        /**
         * nodePosition is the outer adapter position of the node whose add tile was tapped.
         */
        void onAddUserClick(int nodePosition);
    }
}
