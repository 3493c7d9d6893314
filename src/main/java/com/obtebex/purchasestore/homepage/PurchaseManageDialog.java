/*
 * Bottom-anchored dialog that lists home category items in a four-column grid and reports a tapped
 * item to an optional listener. The constructor passes the layout to the base dialog, then
 * configures the window, then builds the list from views in that layout. The listener can be set
 * after construction because the adapter's click callback reads the field only when a tap happens.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.adapter.HomeCategoryBottomAdapter;
import com.obtebex.purchasestore.homepage.bean.HomeCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页进入-分类管理
 */
public class PurchaseManageDialog extends BaseDialog {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HomeCategoryItem item);
    }

    public PurchaseManageDialog(Context context, List<HomeCategoryItem> categoryItemList) {
        super(context, R.layout.app_dialog_purchase_manage);
        initDialog();
        initView(categoryItemList);
    }

    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//设置底部显示位置
            window.setWindowAnimations(R.style.BottomAnimStyle);//设置窗口弹出动画
        }
        setCanceledOnTouchOutside(true); // 点击外部可关闭对话框
    }

    private void initView(List<HomeCategoryItem> categoryItemList) {
        ImageView ivClose = findViewById(R.id.iv_close);
        RecyclerView rvPurchaseManage = findViewById(R.id.rv_purchase_manage);

        // Each view lookup is null-checked, so a layout without the close button or the list still
        // constructs without error.
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> dismiss());
        }

        if (rvPurchaseManage != null) {
            HomeCategoryBottomAdapter adapter = new HomeCategoryBottomAdapter();
            // A null category list is replaced by an empty one, so the adapter never receives null
            // and the grid just shows no items.
            adapter.setData(categoryItemList == null ? new ArrayList<>() : categoryItemList);
            adapter.setOnItemClickListener((position, item) -> {
                // A tap before any listener is set is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            });
            rvPurchaseManage.setLayoutManager(new GridLayoutManager(context, 4));
            rvPurchaseManage.setAdapter(adapter);
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PurchaseManageDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
