/*
 * Lists the goods entered for a demand, one row per DemandFeedbackItemBean, with name, spec,
 * brand, reference price, external link and remark. In detail mode, chosen with setIsDetail, each
 * row also shows the platform SKU code and a platform price with the ¥ prefix; otherwise those two
 * blocks are hidden. Prices are parsed as numbers and shown with two decimals, and the raw text is
 * shown when parsing fails. Rows come from setDataList or are appended one at a time with addItem,
 * and getDataList returns the same list the adapter draws from.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加需求商品列表适配器
 */
public class DemandItemAdapter extends RecyclerView.Adapter<DemandItemAdapter.ViewHolder> {

    private List<DemandFeedbackItemBean> mDataList = new ArrayList<>();

    // 是否是详情页面（显示平台SKU编码和平台价格）
    private boolean mIsDetail = false;

    // 价格格式化
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    /**
     * 设置是否是详情页面
     */
    public void setIsDetail(boolean isDetail) {
        // Does not notify the adapter, so it affects only rows bound afterwards. Call it before
        // setDataList, or refresh the list after changing it.
        this.mIsDetail = isDetail;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_added_demand_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every view is written on every bind, with empty text for null or empty fields, because
        // holders are recycled and would otherwise keep the previous item's values.
        DemandFeedbackItemBean item = mDataList.get(position);

        // 设置商品名称
        holder.tvGoodsName.setText(TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName());

        // 设置规格
        holder.tvSpec.setText(TextUtils.isEmpty(item.getSpec()) ? "" : item.getSpec());

        // 设置品牌
        holder.tvBrand.setText(TextUtils.isEmpty(item.getBrand()) ? "" : item.getBrand());

        // 设置参考价格（保留2位小数）
        String referPrice = item.getReferPrice();
        // A non-empty price is parsed as a double and formatted with two decimals, so "12.5"
        // becomes "12.50". Text that does not parse, such as "abc", throws and is shown as it is.
        if (!TextUtils.isEmpty(referPrice)) {
            try {
                double priceValue = Double.parseDouble(referPrice);
                holder.tvReferPrice.setText(PRICE_FORMAT.format(priceValue));
            } catch (Exception e) {
                // 解析失败时显示原始值
                holder.tvReferPrice.setText(referPrice);
            }
        } else {
            holder.tvReferPrice.setText("");
        }

        // 设置外部商品链接
        holder.tvExternalUrl.setText(TextUtils.isEmpty(item.getExternalUrl()) ? "" : item.getExternalUrl());

        // 根据是否是详情页面显示/隐藏平台SKU编码和平台价格
        if (mIsDetail) {
            // 详情页面：显示平台SKU编码和平台价格
            holder.llSkuCode.setVisibility(View.VISIBLE);
            // Both visibility states are set on each bind, so a recycled row follows the current
            // mode.
            holder.llPrice.setVisibility(View.VISIBLE);

            // 设置平台SKU编码
            holder.tvSkuCode.setText(TextUtils.isEmpty(item.getSkuCode()) ? "" : item.getSkuCode());

            // 设置平台价格（前缀¥后面是价格，保留2位小数）
            String platformPrice = item.getPlatformPrice();
            // An empty platform price leaves the field blank with no currency sign. A present
            // price always gets the ¥ prefix: "8" becomes "¥8.00", and text that does not parse is
            // shown unchanged after the ¥.
            if (!TextUtils.isEmpty(platformPrice)) {
                try {
                    double priceValue = Double.parseDouble(platformPrice);
                    holder.tvPrice.setText("\u00a5" + PRICE_FORMAT.format(priceValue));
                } catch (Exception e) {
                    // 解析失败时显示原始值
                    holder.tvPrice.setText("\u00a5" + platformPrice);
                }
            } else {
                holder.tvPrice.setText("");
            }
        } else {
            // 非详情页面：隐藏平台SKU编码和平台价格
            holder.llSkuCode.setVisibility(View.GONE);
            holder.llPrice.setVisibility(View.GONE);
        }

        // 设置需求备注
        holder.tvRemark.setText(TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 设置数据列表
     */
    public void setDataList(List<DemandFeedbackItemBean> dataList) {
        // Keeps the caller's list by reference, so addItem appends to that same list.
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 添加一项数据
     */
    public void addItem(DemandFeedbackItemBean item) {
        if (item != null) {
            // Appends at the end and announces only that new last position, so existing rows are
            // not rebound. A null item is ignored.
            mDataList.add(item);
            notifyItemInserted(mDataList.size() - 1);
        }
    }

    /**
     * 获取数据列表
     */
    public List<DemandFeedbackItemBean> getDataList() {
        // Returns the live list, not a copy. Changes made through it are not announced to the
        // RecyclerView.
        return mDataList;
    }

    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;      // 商品名称
        TextView tvSpec;           // 规格
        TextView tvBrand;          // 品牌
        TextView tvReferPrice;     // 参考价格
        TextView tvExternalUrl;    // 外部商品链接
        TextView tvRemark;         // 需求备注

        // 平台SKU编码和平台价格
        LinearLayout llSkuCode;           // 平台SKU编码布局
        LinearLayout llPrice;            // 平台价格布局
        TextView tvSkuCode;             // 平台SKU编码
        TextView tvPrice;               // 平台价格（带¥前缀）

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            tvReferPrice = itemView.findViewById(R.id.tv_refer_price);
            tvExternalUrl = itemView.findViewById(R.id.tv_external_url);
            tvRemark = itemView.findViewById(R.id.tv_remark);

            llSkuCode = itemView.findViewById(R.id.ll_sku_code);
            llPrice = itemView.findViewById(R.id.ll_price);
            tvSkuCode = itemView.findViewById(R.id.tv_sku_code);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
