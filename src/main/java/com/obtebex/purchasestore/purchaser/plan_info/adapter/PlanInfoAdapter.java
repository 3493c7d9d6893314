/*
 * Binds a list of purchase plan records to RecyclerView rows and turns each record's coded fields
 * into display text. onCreateViewHolder inflates a row, and ViewHolder caches its text views.
 * onBindViewHolder then reads one PlanInfoBean and sends its audit status through three parallel
 * lookups (label, background, text colour), its model code through a purchase-method lookup, and
 * both timestamps through formatTime. setDataList replaces the list, addDataList grows it and
 * clearData empties it, and each one notifies the RecyclerView so rows are rebound. Row taps go to
 * the single registered OnItemClickListener.
 */
package com.obtebex.purchasestore.purchaser.plan_info.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划信息Adapter
 */
public class PlanInfoAdapter extends RecyclerView.Adapter<PlanInfoAdapter.ViewHolder> {

    /**
     * Never null, because setDataList puts an empty list in place of null, so getItemCount and
     * addDataList can use it directly. When a non-null list is passed in, this field holds that
     * same list object, so addDataList and clearData also change the caller's list.
     */
    private List<PlanInfoBean> mDataList = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_plan_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanInfoBean item = mDataList.get(position);

        // 设置标题
        String title = TextUtils.isEmpty(item.getTitle()) ? "--" : item.getTitle();
        holder.tvTitle.setText(title);

        // 设置状态
        String statusText = getStatusText(item.getAuditStatus());
        // The three status lookups must agree on codes. Each maps an empty or unrecognised code to
        // the same pending style as "1", so a new code needs a case in all three methods.
        int statusBgRes = getStatusBgRes(item.getAuditStatus());
        int statusTextColor = getStatusTextColor(item.getAuditStatus());
        holder.tvStatus.setText(statusText);
        holder.tvStatus.setBackgroundResource(statusBgRes);
        // getStatusTextColor returns a colour resource id rather than a colour value, so it is
        // resolved against the row's context here.
        holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), statusTextColor));
        holder.tvStatus.setVisibility(View.VISIBLE);

        // 设置采购方式（根据model字段）
        String purchaseMethod = getModelText(item.getModel());
        holder.tvPurchaseMethod.setText(purchaseMethod);

        // 设置发起人
        String initiator = TextUtils.isEmpty(item.getApplyByName()) ? "--" : item.getApplyByName();
        holder.tvInitiator.setText(initiator);

        // 设置发起时间
        String initiateTime = formatTime(item.getSubmitTime());
        holder.tvInitiateTime.setText(initiateTime);

        // 设置需求时间
        String expectTime = formatTime(item.getExpectTime());
        holder.tvExpectTime.setText(expectTime);

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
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
     * 设置数据列表
     */
    public void setDataList(List<PlanInfoBean> dataList) {
        // Full replacement followed by notifyDataSetChanged, so every visible row rebinds;
        // setDataList(null) leaves zero rows.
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
    public void addDataList(List<PlanInfoBean> dataList) {
        // Null or empty pages return early, so no zero-length insert is notified.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // The new items are appended after the old end. With 10 rows and 5 new items,
        // notifyItemRangeInserted(10, 5) inserts positions 10 to 14 without rebinding rows 0 to 9.
        int startPosition = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(startPosition, dataList.size());
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the current list object in place, so a list passed earlier to setDataList is
        // emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(String status) {
        // An empty code and any code without a case, such as "5", fall back to the same label as
        // "1".
        if (TextUtils.isEmpty(status)) {
            return "待审批";
        }
        switch (status) {
            case "1":
                return "待审批";
            case "2":
                return "已通过";
            case "3":
                return "不通过";
            case "4":
                return "已取消";
            case "6":
                return "已删除";
            case "0":
                return "草稿";
            case "7":
                return "已执行";
            case "8":
                return "采购中";
            default:
                return "待审批";
        }
    }

    /**
     * 获取状态背景资源
     */
    private int getStatusBgRes(String status) {
        if (TextUtils.isEmpty(status)) {
            return R.drawable.base_shape_bg_fff7e8_radius_2; // 待审批
        }
        switch (status) {
            case "2":  // 已通过
            case "7":  // 已执行
                return R.drawable.base_shape_bg_d8f9db_radius_2;
            case "8":  // 采购中
                return R.drawable.base_shape_bg_e8f3ff_radius_2;
            case "1":  // 待审批
                return R.drawable.base_shape_bg_fff7e8_radius_2;
            case "0":  // 草稿
                return R.drawable.base_shape_bg_f5e8ff_radius_2;
            case "4":  // 已取消
            case "6":  // 已删除
                return R.drawable.base_shape_bg_f2f3f5_radius_2;
            case "3":  // 不通过
                return R.drawable.base_shape_bg_ffece8_radius_2;
            default:
                return R.drawable.base_shape_bg_fff7e8_radius_2;
        }
    }

    /**
     * 获取状态文字颜色
     */
    private int getStatusTextColor(String status) {
        if (TextUtils.isEmpty(status)) {
            return R.color.color_F29100; // 待审批
        }
        switch (status) {
            case "2":  // 已通过
            case "7":  // 已执行
                return R.color.color37A800;
            case "8":  // 采购中
                return R.color.color166bff;
            case "1":  // 待审批
                return R.color.color_F29100;
            case "0":  // 草稿
                return R.color.color722ED1;
            case "4":  // 已取消
            case "6":  // 已删除
                return R.color.color86909C;
            case "3":  // 不通过
                return R.color.colorFF4D4F;
            default:
                return R.color.color_F29100;
        }
    }

    /**
     * 获取采购方式文本（根据model字段）
     */
    private String getModelText(String model) {
        // An empty model gives a single "-", unlike the "--" used for other missing fields. A code
        // with no case, such as "3", is shown as the raw code text.
        if (TextUtils.isEmpty(model)) {
            return "-";
        }
        switch (model) {
            case "0":
                return "询价采购";
            case "1":
                return "商城采购";
            case "2":
                return "竞价采购";
            case "5":
                return "竞争性谈判";
            case "6":
                return "招标采购";
            case "7":
                return "单一来源";
            default:
                return model;
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(String time) {
        // Only text containing "T" is rewritten: the T becomes a space, Z is removed, and
        // everything from the first "." onward is cut. So text shaped like
        // yyyy-MM-ddTHH:mm:ss.SSSZ becomes yyyy-MM-dd HH:mm:ss. No time-zone conversion is done,
        // and other strings pass through unchanged.
        if (TextUtils.isEmpty(time)) {
            return "--";
        }
        try {
            // 处理ISO 8601格式：T换成空格，去掉Z
            if (time.contains("T")) {
                time = time.replace("T", " ").replace("Z", "");
                // 去掉毫秒部分
                if (time.contains(".")) {
                    time = time.substring(0, time.indexOf("."));
                }
            }
            return time;
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Looks up each child view once per inflated row so that binding does not repeat findViewById;
     * the ids come from app_item_plan_info.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvPurchaseMethodLabel;
        TextView tvPurchaseMethod;
        TextView tvInitiatorLabel;
        TextView tvInitiator;
        TextView tvInitiateTimeLabel;
        TextView tvInitiateTime;
        TextView tvExpectTimeLabel;
        TextView tvExpectTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvPurchaseMethodLabel = itemView.findViewById(R.id.tv_purchase_method_label);
            tvPurchaseMethod = itemView.findViewById(R.id.tv_purchase_method);
            tvInitiatorLabel = itemView.findViewById(R.id.tv_initiator_label);
            tvInitiator = itemView.findViewById(R.id.tv_initiator);
            tvInitiateTimeLabel = itemView.findViewById(R.id.tv_initiate_time_label);
            tvInitiateTime = itemView.findViewById(R.id.tv_initiate_time);
            tvExpectTimeLabel = itemView.findViewById(R.id.tv_expect_time_label);
            tvExpectTime = itemView.findViewById(R.id.tv_expect_time);
        }
    }

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position and the bean that was bound at that position.
         */
        void onItemClick(int position, PlanInfoBean item);
    }
}
