/*
 * Shows a list of attached files as RecyclerView rows, each with the file name and a delete icon.
 * Row taps and delete taps go back to the owner through two listener interfaces. The owner
 * supplies the list with setDataList and handles removal itself, because a delete tap only reports
 * the position and leaves mDataList unchanged. The isEditable flag hides the delete icon when the
 * list is read-only.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.AnnexBean;

import java.util.ArrayList;
import java.util.List;

public class AnnexAdapter extends RecyclerView.Adapter<AnnexAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data is set. setDataList replaces it with the
     * caller's list by reference.
     */
    private List<AnnexBean> mDataList = new ArrayList<>();
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnItemClickListener mOnItemClickListener;

    // 是否可编辑（删除按钮是否显示）
    private boolean isEditable = true;

    /**
     * Does not refresh the list, so only rows bound after this call pick up the new visibility.
     * Set it before setDataList, or refresh the list afterwards.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_upload_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind sets both the visible and the gone state, because holders are recycled and
        // would otherwise keep the previous row's state.
        AnnexBean annex = mDataList.get(position);

        // 设置文件名
        holder.tvFileName.setText(annex.getName());

        // 控制删除按钮的显示/隐藏
        holder.ivDelete.setVisibility(isEditable ? View.VISIBLE : View.GONE);

        // 删除按钮点击事件
        holder.ivDelete.setOnClickListener(v -> {
            if (mOnDeleteClickListener != null) {
                // Only the position is reported. Removing the item and refreshing the list are up
                // to the listener.
                mOnDeleteClickListener.onDeleteClick(position);
            }
        });

        // 整个item点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps. The position passed is the one captured when this row was bound.
                mOnItemClickListener.onItemClick(position, annex);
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
    public void setDataList(List<AnnexBean> dataList) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 设置删除点击监听器
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 删除点击监听接口
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AnnexBean annex);
    }

    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        ImageView ivDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
