/*
 * Binds platform supplier products into list rows. Each row shows the name, brand and spec, item
 * codes, a single price or a price range, and an image loaded with Glide. BaseQuickAdapter calls
 * convert for each row, and further pages are appended through addDataList without rebinding the
 * rows already shown.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierProductBean;

import java.util.List;

/**
 * 平台供应商产品列表适配器
 */
public class PlatSupplierProductAdapter extends BaseQuickAdapter<PlatSupplierProductBean, BaseViewHolder> {

    public PlatSupplierProductAdapter() {
        super(R.layout.item_plat_supplier_product);
    }

    /**
     * 追加数据（用于加载更多）
     */
    public void addDataList(List<PlatSupplierProductBean> list) {
        // A null or empty page is ignored, so no empty insert notification is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The old size is taken before appending so that only the new rows are announced. With 10
        // rows and 5 added, the rows from position 10 to 14 are inserted.
        int start = getData().size();
        getData().addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatSupplierProductBean item) {
        // 产品名称
        helper.setText(R.id.tv_product_name, TextUtils.isEmpty(item.getSpuName()) ? "-" : item.getSpuName());

        // 品牌/规格
        StringBuilder sb = new StringBuilder();
        // Brand and spec are separated by two spaces only when both are present. When neither is
        // present, the row shows a dash.
        if (!TextUtils.isEmpty(item.getBrandName())) {
            sb.append(item.getBrandName());
        }
        if (!TextUtils.isEmpty(item.getNorm())) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(item.getNorm());
        }
        helper.setText(R.id.tv_product_brand_spec, sb.length() == 0 ? "-" : sb.toString());

        // 货号
        helper.setText(R.id.tv_product_sku_codes, TextUtils.isEmpty(item.getSkuCodes()) ? "-" : item.getSkuCodes());

        // 价格范围
        double minPrice = item.getMinPrice();
        double maxPrice = item.getMaxPrice();
        String priceText;
        // Equal bounds print as one price, otherwise as a range. For example, a minimum of 3.5 and
        // a maximum of 12 print as ¥3.50-12.00.
        if (minPrice == maxPrice) {
            priceText = "¥" + String.format("%.2f", minPrice);
        } else {
            priceText = "¥" + String.format("%.2f-%.2f", minPrice, maxPrice);
        }
        helper.setText(R.id.tv_product_price, priceText);

        // 产品图片
        ImageView ivProduct = helper.getView(R.id.iv_product_img);
        // An empty URL sets the default logo directly instead of calling Glide. This also replaces
        // any image left over from a recycled row. The same drawable serves as Glide's placeholder
        // and error image.
        if (!TextUtils.isEmpty(item.getMasterUrl())) {
            Glide.with(getContext())
                    .load(item.getMasterUrl())
                    .placeholder(R.drawable.vector_default_logo)
                    .error(R.drawable.vector_default_logo)
                    .into(ivProduct);
        } else {
            ivProduct.setImageResource(R.drawable.vector_default_logo);
        }
    }
}
