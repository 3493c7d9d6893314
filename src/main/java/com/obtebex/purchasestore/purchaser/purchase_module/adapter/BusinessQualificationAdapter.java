/*
 * Shows company qualification submissions in a RecyclerView, one row per bean, with the company
 * name, the submission time and a status icon. setNewInstance replaces the whole list with a copy
 * and redraws every row. addData appends rows and notifies only the inserted range. Row clicks go
 * to an optional OnItemClickListener set through setOnItemClickListener.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业资质列表适配器
 */
public class BusinessQualificationAdapter extends RecyclerView.Adapter<BusinessQualificationAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setNewInstance copies the caller's list into it, so later edits
     * to the caller's list do not change rows without a notify.
     */
    private List<BusinessQualificationBean> mDataList = new ArrayList<>();
    /**
     * May be null, and then row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * A null argument gives an empty list instead of a failure. Either way every row is rebound
     * through notifyDataSetChanged.
     */
    public void setNewInstance(List<BusinessQualificationBean> data) {
        if (data == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument does nothing, so no zero-length insert is ever notified. For
     * example, with 10 rows present and 5 added, the range starting at 10 with count 5 is
     * notified.
     */
    public void addData(List<BusinessQualificationBean> data) {
        if (data != null && !data.isEmpty()) {
            // The old size is read before addAll, so it is the position of the first new row.
            int startPosition = mDataList.size();
            mDataList.addAll(data);
            notifyItemRangeInserted(startPosition, data.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_business_qualification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusinessQualificationBean item = mDataList.get(position);

        // 设置公司名称
        holder.tvName.setText(item.getCompanyName() != null ? item.getCompanyName() : "--");

        // 设置提交时间
        holder.tvTime.setText("提交时间        " + (item.getCreateTime() != null ? item.getCreateTime() : "--"));

        // 设置状态图标
        Integer status = item.getStatus();
        // Status 1 shows the approve icon and 2 the reject icon. Null or any other value hides the
        // icon. Each branch sets the visibility because a recycled holder keeps whatever the
        // previous row left.
        if (status != null) {
            if (status == 1) {
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.mipmap.app_icon_approve);
            } else if (status == 2) {
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.mipmap.app_icon_reject);
            } else {
                holder.ivStatus.setVisibility(View.GONE);
            }
        } else {
            holder.ivStatus.setVisibility(View.GONE);
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after binding still gets the
            // click, along with the position and bean captured at bind.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the three child views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        ImageView ivStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_company_name);
            tvTime = itemView.findViewById(R.id.tv_submit_time);
            ivStatus = itemView.findViewById(R.id.iv_status);
        }
    }

    /**
     * Receives the bound position and the bean of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, BusinessQualificationBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
