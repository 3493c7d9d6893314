/*
 * Binds supplier rows to a list, one row per PlatSupplierBean, showing name, status badge, contact
 * person, masked phone and audit remark. The invite button appears only for a null status or
 * status 3. The activity replaces rows with setDataList for a first page, appends with addDataList
 * and empties with clearData. Row and invite clicks go to the listeners the activity sets. Three
 * helpers map the status integer to badge text, background and text color.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBean;

import java.util.ArrayList;
import java.util.List;

public class PlatSupplierAdapter extends RecyclerView.Adapter<PlatSupplierAdapter.ViewHolder> {
    
    /**
     * setDataList stores the caller's list itself, so later appends and clears act on that same
     * list.
     */
    private List<PlatSupplierBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnInviteClickListener mOnInviteClickListener;
    
    
    public interface OnItemClickListener {
        void onItemClick(int position, PlatSupplierBean bean);
    }
    
    
    public interface OnInviteClickListener {
        void onInviteClick(int position, PlatSupplierBean bean);
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvStatus;
        TextView tvContactPerson;
        TextView tvContactPhone;
        TextView tvRejectReason;
        TextView btnInvite;
        
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvContactPerson = itemView.findViewById(R.id.tv_contact_person);
            tvContactPhone = itemView.findViewById(R.id.tv_contact_phone);
            tvRejectReason = itemView.findViewById(R.id.tv_reject_reason);
            btnInvite = itemView.findViewById(R.id.btn_invite);
        }
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_plat_supplier, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlatSupplierBean bean = mDataList.get(position);
        
        
        holder.tvCompanyName.setText(bean.getSupplierOrgName());
        
        
        Integer status = bean.getStatus();
        String statusText = getStatusText(status);
        int statusBgRes = getStatusBgColor(status);
        int statusTextColor = getStatusTextColor(status);
        
        holder.tvStatus.setText(statusText);
        holder.tvStatus.setBackgroundResource(statusBgRes);
        // The helper returns a color resource id, which is resolved through the row's context.
        holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), statusTextColor));
        holder.tvStatus.setVisibility(View.VISIBLE);
        
        
        if (!TextUtils.isEmpty(bean.getSupplierDutyName())) {
            holder.tvContactPerson.setText(bean.getSupplierDutyName());
        } else {
            holder.tvContactPerson.setText("--");
        }
        
        
        if (!TextUtils.isEmpty(bean.getSupplierDutyPhone())) {
            String maskedPhone = maskPhone(bean.getSupplierDutyPhone());
            holder.tvContactPhone.setText(maskedPhone);
        } else {
            holder.tvContactPhone.setText("--");
        }
        
        
        // The remark row is always visible, with "-" when there is no remark.
        if (!TextUtils.isEmpty(bean.getAuditRemark())) {
            holder.tvRejectReason.setText(bean.getAuditRemark());
            holder.tvRejectReason.setVisibility(View.VISIBLE);
        } else {
            holder.tvRejectReason.setText("-");
            holder.tvRejectReason.setVisibility(View.VISIBLE);
        }
        
        
        // Invite is offered when the status is unknown or the supplier rejected (3)
        boolean showInviteButton = status == null || status == 3;
        if (showInviteButton) {
            holder.btnInvite.setVisibility(View.VISIBLE);
        } else {
            holder.btnInvite.setVisibility(View.GONE);
        }
        
        
        // Listeners capture the position and bean known when the row was bound.
        holder.btnInvite.setOnClickListener(v -> {
            if (mOnInviteClickListener != null) {
                mOnInviteClickListener.onInviteClick(position, bean);
            }
        });
        
        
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
     * Null becomes a fresh empty list, and every row is redrawn.
     */
    public void setDataList(List<PlatSupplierBean> dataList) {
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    
    
    public void addDataList(List<PlatSupplierBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int startPosition = mDataList.size();
            mDataList.addAll(dataList);
            // Only the new range is announced: 10 rows plus 10 more inserts at position 10, count
            // 10.
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }
    
    
    public void clearData() {
        // Clears in place, which also empties any list passed earlier to setDataList.
        mDataList.clear();
        notifyDataSetChanged();
    }
    
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    
    
    public void setOnInviteClickListener(OnInviteClickListener listener) {
        this.mOnInviteClickListener = listener;
    }
    
    /**
     * Null and any value outside 0–5 get the same "not invited" text as no status.
     */
    private String getStatusText(Integer status) {
        if (status == null) {
            return "未邀请";
        }
        switch (status) {
            case 0:
                return "已邀请";
            case 1:
                return "待审核";
            case 2:
                return "彼此添加";
            case 3:
                return "已拒绝";
            case 4:
                return "删除";
            case 5:
                return "黑名单";
            default:
                return "未邀请";
        }
    }
    
    /**
     * 根据状态获取背景
     */
    private int getStatusBgColor(Integer status) {
        if (status == null) {
            return R.drawable.shape_status_not_invited;
        }
        switch (status) {
            case 0:
                return R.drawable.shape_status_invited;
            case 1:
                return R.drawable.shape_status_pending;
            case 2:
                return R.drawable.shape_status_added;
            case 3:
                return R.drawable.shape_status_rejected;
            case 4:
                return R.drawable.shape_status_deleted;
            case 5:
                return R.drawable.shape_status_blacklist;
            default:
                return R.drawable.shape_status_not_invited;
        }
    }
    
    /**
     * 根据状态获取文字颜色
     */
    private int getStatusTextColor(Integer status) {
        // Null and 1 use the pending color, 3 uses colorF53F3F, and every other value uses
        // color4E5969.
        if (status == null) {
            return R.color.colorQuotePending;
        }
        switch (status) {
            case 1:
                return R.color.colorQuotePending;
            case 3:
                return R.color.colorF53F3F;
            default:
                return R.color.color4E5969;
        }
    }
    
    /**
     * 手机号脱敏（隐藏中间几位）
     */
    private String maskPhone(String phone) {
        // Keeps the first 3 and last 2 characters and stars the rest: 11 characters give 3 kept, 6
        // stars and 2 kept. Strings shorter than 7 are returned unchanged, and 7 characters give 2
        // stars.
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        String start = phone.substring(0, 3);
        String end = phone.substring(phone.length() - 2);
        int maskLength = phone.length() - 5;
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < maskLength; i++) {
            masked.append("*");
        }
        return start + masked.toString() + end;
    }
}
