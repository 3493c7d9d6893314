/*
 * Renders the demand feedback list: each DemandFeedbackBean becomes a row with its title, a
 * colored status tag, the number of goods kinds, the initiator and two times. Missing text is
 * shown as "--". Data comes in through setDataList for a full replace, addDataList to append a
 * page and clearData to empty the list, and each call notifies the RecyclerView so rows are
 * rebound. Row taps go to OnItemClickListener with the bound position and bean.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求反馈列表适配器
 */
public class DemandFeedbackAdapter extends RecyclerView.Adapter<DemandFeedbackAdapter.ViewHolder> {

    /**
     * Never null, because setDataList swaps null for an empty list. addDataList and clearData
     * change whatever list is held, which after setDataList is the caller's own list.
     */
    private List<DemandFeedbackBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_demand_feedback_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each text view is set on every bind, with "--" for empty values, so a recycled row never
        // keeps text from its previous item.
        DemandFeedbackBean bean = mDataList.get(position);

        // 设置标题
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "--" : bean.getTitle());

        // 设置状态
        Integer status = bean.getStatus();
        // A null status is treated as 0 and shows as pending. Codes 0 and 1 share the orange
        // style, 2 uses the green one, and any other value, such as 5, falls to the grey unknown
        // tag.
        switch (status != null ? status : 0) {
            case 0: // 待处理
                holder.tvStatus.setText("待处理");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F29100));
                break;
            case 1: // 处理中
                holder.tvStatus.setText("处理中");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_F29100));
                break;
            case 2: // 已完成
                holder.tvStatus.setText("已完成");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_d8f9db_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color37A800));
                break;
            default:
                holder.tvStatus.setText("未知状态");
                holder.tvStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color909399));
                break;
        }

        // 设置商品种类
        String spuType = bean.getSpuNum() != null ? bean.getSpuNum() + "种商品" : "0种商品";
        // A null count shows "0种商品". Otherwise the number goes in front of the suffix, so 3 gives
        // "3种商品".
        holder.tvSpuType.setText(spuType);

        // 设置发起人
        holder.tvInitiator.setText(TextUtils.isEmpty(bean.getApplyUsername()) ? "--" : bean.getApplyUsername());

        // 设置发起时间
        holder.tvInitiateTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "--" : bean.getCreateTime());

        // 设置截止时间
        holder.tvDeadline.setText(TextUtils.isEmpty(bean.getDeadline()) ? "--" : bean.getDeadline());

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives taps. The
            // position passed is the one captured when this row was bound.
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
     * 设置数据列表
     */
    public void setDataList(List<DemandFeedbackBean> dataList) {
        // Keeps the given list itself rather than a copy, then redraws every row.
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据列表
     */
    public void addDataList(List<DemandFeedbackBean> dataList) {
        // Null or empty input is skipped, so no zero-length insert is announced.
        if (dataList != null && !dataList.isEmpty()) {
            // The old size is the index of the first new row. With 10 rows and 5 added, this
            // announces insertion at positions 10 to 14, and the existing rows are not rebound.
            int startPosition = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the held list in place. If that list came from setDataList, the caller's list is
        // emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DemandFeedbackBean bean);
    }

    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvSpuType;
        TextView tvInitiator;
        TextView tvInitiateTime;
        TextView tvDeadline;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvSpuType = itemView.findViewById(R.id.tv_spu_type);
            tvInitiator = itemView.findViewById(R.id.tv_initiator);
            tvInitiateTime = itemView.findViewById(R.id.tv_initiate_time);
            tvDeadline = itemView.findViewById(R.id.tv_deadline);
        }
    }
}
