/*
 * Binds SupplierInfoBean rows into the supplier list item layout and shows "--" for a missing
 * contact, phone, address or manager. The activity calls setDataList for a first page, addDataList
 * for later pages and clearData for empty results, and each call notifies RecyclerView so the list
 * redraws. Row clicks are passed on through OnItemClickListener with the bound position and bean.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商列表适配器
 */
public class SupplierManageNewAdapter extends RecyclerView.Adapter<SupplierManageNewAdapter.ViewHolder> {

    /**
     * Never null; setDataList keeps the list it is given, so later appends and clears change that
     * same list object.
     */
    private List<SupplierInfoBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnCallClickListener mOnCallClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_supplier_manage_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupplierInfoBean supplier = mDataList.get(position);
        // The company name has no "--" fallback, unlike the fields below.
        holder.tvCompanyName.setText(supplier.getSupplierOrgName());
        // 联系人，没有时显示"--"
        if (!TextUtils.isEmpty(supplier.getSupplierLink())) {
            holder.tvContactName.setText(supplier.getSupplierLink());
        } else {
            holder.tvContactName.setText("--");
        }
        // 电话，没有时显示"--"
        if (!TextUtils.isEmpty(supplier.getSupplierPhone())) {
            holder.tvPhone.setText(supplier.getSupplierPhone());
        } else {
            holder.tvPhone.setText("--");
        }

        if (!TextUtils.isEmpty(supplier.getSupplierAddr())) {
            holder.tvAddress.setText(supplier.getSupplierAddr());
        } else {
            holder.tvAddress.setText("--");
        }
        // 负责人，没有时显示"--"
        if (!TextUtils.isEmpty(supplier.getDutyName())) {
            holder.tvManager.setText(supplier.getDutyName());
        } else {
            holder.tvManager.setText("--");
        }

        // 点击item
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, supplier);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<SupplierInfoBean> dataList) {
        // Null input becomes a new empty list, and the whole list is redrawn.
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<SupplierInfoBean> dataList) {
        // Example: with 10 rows, adding 10 inserts them at positions 10 to 19. Null or empty lists
        // are ignored, with no notify.
        if (dataList != null && !dataList.isEmpty()) {
            int startPosition = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    public void clearData() {
        // Empties the list in place, so a list passed earlier to setDataList is emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnCallClickListener(OnCallClickListener listener) {
        this.mOnCallClickListener = listener;
    }

    /**
     * Looks up the five text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvContactName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvManager;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvContactName = itemView.findViewById(R.id.tv_contact_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvManager = itemView.findViewById(R.id.tv_manager);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SupplierInfoBean supplier);
    }

    public interface OnCallClickListener {
        void onCallClick(String phone);
    }
}
