/*
 * Binds pending-review supplier records to list rows showing company name, contact, phone and
 * address, and reports row taps to one optional listener. The activity fills it with setDataList
 * for a first page, addDataList for later pages and clearData for an empty result. Each of these
 * notifies the RecyclerView, so rows are rebuilt or inserted.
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
 * 待审核供应商列表适配器
 */
public class SupplierWaitAuditAdapter extends RecyclerView.Adapter<SupplierWaitAuditAdapter.ViewHolder> {

    /**
     * Never null: setDataList swaps in an empty list for null, and the other methods only change
     * its contents.
     */
    private List<SupplierInfoBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_supplier_wait_audit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupplierInfoBean supplierInfo = mDataList.get(position);

        // 供应商公司名称
        holder.tvCompanyName.setText(supplierInfo.getSupplierOrgName());
        
        // 联系人
        if (!TextUtils.isEmpty(supplierInfo.getSupplierLink())) {
            holder.tvContactName.setText(supplierInfo.getSupplierLink());
        } else {
            holder.tvContactName.setText("--");
        }

        // 手机号
        if (!TextUtils.isEmpty(supplierInfo.getSupplierPhone())) {
            holder.tvPhone.setText(supplierInfo.getSupplierPhone());
        } else {
            holder.tvPhone.setText("--");
        }

        // 地址
        if (!TextUtils.isEmpty(supplierInfo.getSupplierAddr())) {
            holder.tvAddress.setText(supplierInfo.getSupplierAddr());
        } else {
            holder.tvAddress.setText("--");
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, supplierInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<SupplierInfoBean> dataList) {
        if (dataList != null) {
            // The passed list itself is kept, not copied, so later addDataList calls append to
            // that same list object.
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<SupplierInfoBean> dataList) {
        // A null or empty page changes nothing and sends no notification.
        if (dataList != null && !dataList.isEmpty()) {
            int startPosition = mDataList.size();
            mDataList.addAll(dataList);
            // Only the appended range is announced: adding 10 rows to 10 inserts positions 10 to
            // 19 without rebinding the first ten.
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvContactName;
        TextView tvPhone;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvContactName = itemView.findViewById(R.id.tv_contact_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SupplierInfoBean supplierInfo);
    }
}
