/*
 * Turns a list of supplier quote records into RecyclerView rows that show a title, a status, a
 * purchase type and three time fields. onBindViewHolder takes the record at the given position. It
 * maps the status code to a label through getStatusText and to a text and background color pair
 * through its own switch, and it maps the model code to a purchase-type label through
 * getModelText. The row list is the only shared state: setDataList replaces it, addDataList
 * appends to it and clearData empties it, and each one sends the matching RecyclerView
 * notification so the rows redraw.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierQuoteRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierQuoteRecordAdapter extends RecyclerView.Adapter<SupplierQuoteRecordAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data is set; setDataList stores the caller's
     * list object itself, so later appends and clears act on that same list.
     */
    private List<SupplierQuoteRecordBean> mDataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_supplier_quote_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupplierQuoteRecordBean bean = mDataList.get(position);

        holder.tvTitle.setText(bean.getTitle());

        String status = bean.getStatus();
        // A null status gives an empty label, and any code outside "0" to "16" gives the
        // unknown-status label.
        String statusText = getStatusText(status);
        holder.tvStatus.setText(statusText);

        // 根据不同状态设置状态文字和背景颜色
        int textColor;
        int bgColor;

        // A null status is switched on as the empty string, which avoids the NullPointerException
        // of switching on null and falls to default, so the row gets the in-progress colors with
        // an empty label.
        switch (status != null ? status : "") {
            case "0":  // 未查看
            case "2":  // 待报价
                textColor = R.color.colorQuotePending;
                bgColor = R.color.colorQuotePendingBg;
                break;
            case "1":  // 已查看
                textColor = R.color.colorQuoteViewed;
                bgColor = R.color.colorQuoteViewedBg;
                break;
            case "8":  // 资质预审
            case "16": // 资质提交
                textColor = R.color.colorQuoteReviewing;
                bgColor = R.color.colorQuoteReviewingBg;
                break;
            case "14": // 候选人公示
                textColor = R.color.colorQuotePublicity;
                bgColor = R.color.colorQuotePublicityBg;
                break;
            case "4":  // 已成交
            case "15": // 中标公示
                textColor = R.color.colorQuoteSuccess;
                bgColor = R.color.colorQuoteSuccessBg;
                break;
            case "5":  // 未成交
            case "6":  // 已放弃
            case "7":  // 已失效
            case "9":  // 资质未通过
            case "12": // 已废标
                textColor = R.color.colorQuoteFailed;
                bgColor = R.color.colorQuoteFailedBg;
                break;
            // Codes without their own case share the in-progress colors, such as "3" (quoted),
            // "10", "11" and "13", as does any unknown code; for example "13" shows the
            // evaluation-finished label in colorQuoteProcessing on colorQuoteProcessingBg.
            default:
                textColor = R.color.colorQuoteProcessing;
                bgColor = R.color.colorQuoteProcessingBg;
                break;
        }

        // The switch picks only color resource ids; ContextCompat resolves them to actual color
        // values against the row's context before they are applied to the status view.
        int colorText = ContextCompat.getColor(holder.itemView.getContext(), textColor);
        int colorBg = ContextCompat.getColor(holder.itemView.getContext(), bgColor);
        holder.tvStatus.setTextColor(colorText);
        holder.tvStatus.setBackgroundColor(colorBg);

        // 采购类型
        String modelText = getModelText(bean.getModel());
        holder.tvPurchaseType.setText(modelText);

        // 发布时间
        holder.tvPublishTime.setText(bean.getReleaseTime());

        // 报价截止时间
        holder.tvDeadline.setText(bean.getEndTime());

        // 交货时间
        holder.tvDeliveryTime.setText(bean.getDeliverDateTime());
    }

    /**
     * 获取状态文字
     */
    private String getStatusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "未查看";
            case "1":
                return "已查看";
            case "2":
                return "待报价";
            case "3":
                return "已报价";
            case "4":
                return "已成交";
            case "5":
                return "未成交";
            case "6":
                return "已放弃";
            case "7":
                return "已失效";
            case "8":
                return "资质预审";
            case "9":
                return "资质未通过";
            case "10":
                return "待开标";
            case "11":
                return "评标中";
            case "12":
                return "已废标";
            case "13":
                return "评标结束";
            case "14":
                return "候选人公示";
            case "15":
                return "中标公示";
            case "16":
                return "资质提交";
            default:
                return "未知状态";
        }
    }

    /**
     * 获取采购类型文字
     */
    private String getModelText(String model) {
        if (model == null) {
            return "";
        }
        switch (model) {
            case "0":
                return "询价采购";
            case "2":
                return "竞价采购";
            case "5":
                return "竞争性谈判";
            case "6":
                return "电子招投标";
            default:
                return "其他采购";
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 设置数据
     */
    public void setDataList(List<SupplierQuoteRecordBean> dataList) {
        // A null argument is replaced with a new empty list rather than stored, so getItemCount,
        // addDataList and clearData never see a null list; every row is redrawn because old and
        // new data are not compared.
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addDataList(List<SupplierQuoteRecordBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // The old size is the position of the first new row; for example, with 20 rows and 10
            // appended, rows 20 to 29 are reported as inserted and the existing rows are not
            // rebound. A null or empty list is ignored with no notification.
            int startPosition = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(startPosition, dataList.size());
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Clears the list in place, which also empties the list object that was last handed to
        // setDataList.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the six text views found once in the inflated row, so binding does not search the
     * view tree each time; each id must exist in item_supplier_quote_record or the field stays
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvPurchaseType;
        TextView tvPublishTime;
        TextView tvDeadline;
        TextView tvDeliveryTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_quote_title);
            tvStatus = itemView.findViewById(R.id.tv_quote_status);
            tvPurchaseType = itemView.findViewById(R.id.tv_purchase_type);
            tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
            tvDeadline = itemView.findViewById(R.id.tv_deadline);
            tvDeliveryTime = itemView.findViewById(R.id.tv_delivery_time);
        }
    }
}
