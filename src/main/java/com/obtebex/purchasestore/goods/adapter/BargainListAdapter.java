/*
 * Shows bargain records as a scrolling list and passes row taps to a listener. The adapter keeps
 * its own list: setDataList replaces its contents, addDataList appends to it and clearData empties
 * it. Each of these calls notifyDataSetChanged, so every visible row is bound again.
 * onCreateViewHolder inflates one row layout and caches its six TextViews in a ViewHolder.
 * onBindViewHolder reads the record at the given position, fills the text fields, turns the
 * numeric status into a label with matching colours, and sets the click handler for that row.
 */
package com.obtebex.purchasestore.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.BargainListBean;

import java.util.ArrayList;
import java.util.List;

public class BargainListAdapter extends RecyclerView.Adapter<BargainListAdapter.ViewHolder> {
    /**
     * The adapter owns this list; the setters copy elements into it, so later changes to a
     * caller's list have no effect until that list is passed in again.
     */
    private List<BargainListBean.RecordsDTO> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces all rows; a null argument leaves the list empty rather than keeping the old rows.
     */
    public void setDataList(List<BargainListBean.RecordsDTO> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, as when loading another page; a null argument changes
     * nothing and triggers no refresh.
     */
    public void addDataList(List<BargainListBean.RecordsDTO> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_bargain_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns before any view is set, so a recycled holder keeps whatever it
        // showed last.
        BargainListBean.RecordsDTO bean = mDataList.get(position);
        if (bean == null) {
            return;
        }

        holder.tvTitle.setText(bean.getTitle());
        holder.tvSpuName.setText(bean.getSpuName());
        holder.tvModel.setText(bean.getModel());
        holder.tvApplicant.setText(bean.getCreateByName());
        holder.tvApplyTime.setText(bean.getCreateTime());

        // 根据状态显示不同文本和颜色
        switch (bean.getStatus()) {
            case 0:
                holder.tvStatus.setText("待审核");
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F29100));
                holder.tvStatus.setBackgroundResource(R.drawable.shape_fff4e0_radius_2);
                break;
            case 1:
                holder.tvStatus.setText("已通过");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_d8f9db_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color37A800));
                break;
            case 2:
                holder.tvStatus.setText("已拒绝");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_EC2D2E));
                break;
            default:
                holder.tvStatus.setText("未知状态");
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F29100));
                holder.tvStatus.setBackgroundResource(R.drawable.shape_fff4e0_radius_2);
                break;
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Passing null stops taps from being reported; rows stay clickable but do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BargainListBean.RecordsDTO bean);
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does not repeat
     * findViewById on every scroll.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvSpuName;
        TextView tvModel;
        TextView tvApplicant;
        TextView tvApplyTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvSpuName = itemView.findViewById(R.id.tv_spu_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvApplicant = itemView.findViewById(R.id.tv_applicant);
            tvApplyTime = itemView.findViewById(R.id.tv_apply_time);
        }
    }
}
