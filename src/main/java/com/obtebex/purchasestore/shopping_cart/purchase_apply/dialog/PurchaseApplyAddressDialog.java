/*
 * Shows the user's delivery addresses in a full-width dialog anchored to the bottom, highlights
 * the address whose id matches selectedId, and reports user actions through
 * OnAddressSelectedListener. The constructor copies the given list, then runs initDialog,
 * initView, initData and initListener in that order, because initData needs the views found by
 * initView and initListener registers on the adapter built in initData. Tapping a row records its
 * id, tells the listener and dismisses the dialog, while the edit icon and the add button only
 * call the listener and leave the dialog open. updateAddressList swaps in new contents later and
 * re-applies the height cap.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter.PurchaseApplyAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseApplyAddressDialog extends BaseDialog {
    
    private ImageView ivClose;
    private RecyclerView rvAddress;
    private TextView tvEmpty;
    private NoDoubleClickTextView btnAddAddress;
    
    private PurchaseApplyAddressAdapter adapter;
    /**
     * The dialog's own list, filled by copying the caller's elements, so the caller's list object
     * is never held here.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private String selectedId;
    /**
     * May stay null; every place that calls it checks for null first.
     */
    private OnAddressSelectedListener listener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
    
    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressBean address);
        void onEditAddressClick(AddressBean address);
        void onAddAddressClick();
    }
    
    /**
     * A null list is treated as empty, which leaves the empty hint visible.
     */
    public PurchaseApplyAddressDialog(Context context, List<AddressBean> addressList, String selectedId) {
        super(context, R.layout.dialog_purchase_apply_address);
        this.addressList.clear();
        if (addressList != null) {
            this.addressList.addAll(addressList);
        }
        this.selectedId = selectedId;
        initDialog();
        initView();
        initData();
        initListener();
    }
    
    private void initDialog() {
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }
    
    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        rvAddress = findViewById(R.id.rv_address);
        tvEmpty = findViewById(R.id.tv_empty);
        btnAddAddress = findViewById(R.id.btn_add_address);
    }
    
    private void initData() {
        adapter = new PurchaseApplyAddressAdapter();
        adapter.setSelectedId(selectedId);
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        
        // Limit the list height to 1200px once it has been laid out
        rvAddress.post(() -> {
            ViewGroup.LayoutParams params = rvAddress.getLayoutParams();
             if (rvAddress.getHeight() > 1200) {
                 params.height = 1200;
                 rvAddress.setLayoutParams(params);
             }
        });
        
        rvAddress.setAdapter(adapter);
        adapter.setNewInstance(addressList);
        
        // The hint is visible only while the copied list is empty.
        tvEmpty.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
    }
    
    private void initListener() {
        ivClose.setOnClickListener(v -> dismiss());
        
        // Inside these lambdas the parameter named adapter shadows the field, so the field is
        // reached as this.adapter. The selection is updated before the listener runs, and then the
        // dialog closes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AddressBean bean = this.adapter.getData().get(position);
            selectedId = bean.getId();
            this.adapter.setSelectedId(selectedId);
            if (listener != null) {
                listener.onAddressSelected(bean);
            }
            dismiss();
        });
        
        // Only the iv_edit child is handled; other child clicks do nothing, and the dialog stays
        // open either way.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                AddressBean bean = this.adapter.getData().get(position);
                if (listener != null) {
                    listener.onEditAddressClick(bean);
                }
            }
        });
        
        btnAddAddress.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddAddressClick();
            }
        });
    }
    
    // 更新列表数据
    public void updateAddressList(List<AddressBean> list) {
        this.addressList.clear();
        if (list != null) {
            this.addressList.addAll(list);
        }
        // A new ArrayList is passed on each call, so the adapter gets its own list object instead
        // of the field that this method clears every time.
        adapter.setNewInstance(new ArrayList<>(addressList));
        tvEmpty.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
        
        // 重新计算高度
         rvAddress.post(() -> {
            // Example: content measuring 1500 is fixed at 1200; a later update, with the list
            // fixed at 1200 and the content measuring 600, returns it to WRAP_CONTENT; a height of
            // exactly 1200 changes nothing.
            ViewGroup.LayoutParams params = rvAddress.getLayoutParams();
            // 如果 rv 内容高度超过一定值，固定为最大高度
            if (rvAddress.getMeasuredHeight() > 1200) {
                 params.height = 1200;
                 rvAddress.setLayoutParams(params);
            } else {
                // 重置为自适应 (如果之前是固定高度了)
                if (params.height == 1200 && rvAddress.getMeasuredHeight() < 1200) {
                     params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                     rvAddress.setLayoutParams(params);
                }
            }
        });
    }
}
