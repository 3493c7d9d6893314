/*
 * Lists top-level categories in a RecyclerView and highlights one selected row with darker bold
 * 16sp text, while the other rows use grey regular 15sp text. The selection lives only in
 * selectedPosition. A click just reports the position and bean to OnItemClickListener, so the host
 * must call setSelectedPosition to move the highlight.
 */
package com.obtebex.purchasestore.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.MallCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值特惠左侧大类分类适配器
 */
public class DiscountCategoryAdapter extends RecyclerView.Adapter<DiscountCategoryAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<MallCategoryBean> mData = new ArrayList<>();
    /**
     * Index of the highlighted row; it defaults to 0, so the first category appears selected as
     * soon as data is set.
     */
    private int selectedPosition = 0;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Null is ignored; otherwise the caller's list is kept as is and every row is rebound.
     */
    public void setData(List<MallCategoryBean> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the old and the new row instead of the whole list, so moving from 2 to 5
     * refreshes rows 2 and 5. Picking the row that is already selected just rebinds that row
     * twice.
     */
    public void setSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_discount_category,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MallCategoryBean categoryBean = mData.get(position);
        holder.tvCategoryName.setText(categoryBean.getName());
        
        // 设置选中状态
        boolean isSelected = (position == selectedPosition);
        if (isSelected) {
            // 选中状态：加粗、特殊颜色
            holder.tvCategoryName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_1d2129));
            // Fake bold is set on the paint itself, which does not redraw the view, hence the
            // invalidate call after both branches.
            holder.tvCategoryName.getPaint().setFakeBoldText(true);
            // setTextSize with a plain number uses scaled pixels, so the selected row grows from
            // 15sp to 16sp.
            holder.tvCategoryName.setTextSize(16);
        } else {
            // 未选中状态：正常颜色、正常字体
            holder.tvCategoryName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color666));
            holder.tvCategoryName.getPaint().setFakeBoldText(false);
            holder.tvCategoryName.setTextSize(15);
        }
        holder.tvCategoryName.invalidate();

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, categoryBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MallCategoryBean item);
    }
}
