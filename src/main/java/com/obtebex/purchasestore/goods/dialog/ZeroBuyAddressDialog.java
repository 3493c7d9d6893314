/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists delivery addresses and
 * lets the user pick one. The caller fills it with updateAddressList, which also passes the id to
 * preselect, and gets the choice back through OnAddressActionListener. The adapter holds the
 * selection as an id. Confirming looks that id up in the dialog's own copy of the list: if nothing
 * matches it shows a toast, otherwise it hands the address to the listener and closes. Tapping the
 * add-address entry only notifies the listener and leaves the dialog open.
 */
package com.obtebex.purchasestore.goods.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.adapter.ZeroBuyAddressAdapter;
import com.obtebex.purchasestore.pay_order.result.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 零购下单地址列表弹窗
 */
public class ZeroBuyAddressDialog extends BaseDialog {

    private RecyclerView rvAddress;
    private TextView tvEmpty;
    private NoDoubleClickTextView btnCancel;
    private NoDoubleClickTextView btnConfirm;
    private TextView tvAddAddress;

    private ZeroBuyAddressAdapter adapter;
    /**
     * Dialog-owned copy of the last list passed to updateAddressList. getSelectedAddress searches
     * this copy, not the adapter's data.
     */
    private final List<AddressBean> addressList = new ArrayList<>();
    /**
     * Optional: every callback checks it for null, so the dialog still works without one but
     * reports nothing.
     */
    private OnAddressActionListener listener;

    /**
     * 地址操作回调接口
     */
    public interface OnAddressActionListener {
        /**
         * 点击确定
         * 
         * @param selectedAddress 选中的地址
         */
        void onConfirm(AddressBean selectedAddress);

        /**
         * 点击添加地址
         */
        void onAddAddressClick();
    }

    public ZeroBuyAddressDialog(Context context) {
        super(context, R.layout.dialog_zero_buy_address);
        // Order matters: initView must find the views and create the adapter before initListener
        // attaches click handlers to them.
        initDialog();
        initView();
        initListener();
    }

    /**
     * 设置回调监听器
     */
    public void setOnAddressActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    private void initDialog() {
        // 设置宽度为屏幕宽度
        setWidth(1f);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }

        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        rvAddress = findViewById(R.id.rv_address);
        tvEmpty = findViewById(R.id.tv_empty);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvAddAddress = findViewById(R.id.tv_add_address);

        adapter = new ZeroBuyAddressAdapter();
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        rvAddress.setAdapter(adapter);
    }

    private void initListener() {
        // 取消按钮
        btnCancel.setOnClickListener(v -> dismiss());

        // 确定按钮
        btnConfirm.setOnClickListener(v -> {
            // Resolves the adapter's selected id against addressList. A null result covers two
            // cases: nothing was selected, or a preselected id is not in the current list.
            AddressBean selectedAddress = getSelectedAddress();
            if (selectedAddress == null) {
                ToastUtils.showShort("请选择收货地址");
                return;
            }
            if (listener != null) {
                listener.onConfirm(selectedAddress);
            }
            // Closes only after a successful selection; the early return above keeps the dialog
            // open so the user can still pick.
            dismiss();
        });

        // 添加地址按钮
        tvAddAddress.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddAddressClick();
            }
        });

        // 列表项点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is used to
            // read the tapped row.
            AddressBean bean = this.adapter.getData().get(position);
            if (bean != null) {
                // Only the id is stored; the adapter marks the row whose id matches when it
                // redraws.
                this.adapter.setSelectedId(bean.getId());
            }
        });
    }

    /**
     * 更新地址列表
     * 
     * @param addresses 地址列表
     * @param selectedId 默认选中的地址ID
     */
    public void updateAddressList(List<AddressBean> addresses, String selectedId) {
        addressList.clear();
        if (addresses != null) {
            addressList.addAll(addresses);
        }
        
        // The selected id is set before the new data so rows are bound with the selection already
        // known.
        adapter.setSelectedId(selectedId);
        // Passes a separate copy, so the adapter's list and addressList are distinct list objects.
        adapter.setNewInstance(new ArrayList<>(addressList));

        // 空状态
        tvEmpty.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
        rvAddress.setVisibility(addressList.isEmpty() ? View.GONE : View.VISIBLE);

        // 限制列表最大高度为1200px
        ViewGroup.LayoutParams wrapParams = rvAddress.getLayoutParams();
        // Resets any earlier cap to WRAP_CONTENT so that the new list, longer or shorter, is
        // measured at its natural height.
        if (wrapParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rvAddress.setLayoutParams(wrapParams);
        }
        // Runs after the next layout pass, when the measured height is known. For example, 1500 px
        // is capped to 1200, while 800 px stays wrap-content. The cap is in raw pixels, not dp.
        rvAddress.post(() -> {
            ViewGroup.LayoutParams params = rvAddress.getLayoutParams();
            int maxHeight = 1200;
            if (rvAddress.getMeasuredHeight() > maxHeight) {
                params.height = maxHeight;
                rvAddress.setLayoutParams(params);
            }
        });
    }

    /**
     * 获取选中的地址
     */
    private AddressBean getSelectedAddress() {
        String selectedId = adapter.getSelectedId();
        if (selectedId == null) {
            return null;
        }
        // Calls equals on selectedId, so an address with a null id simply does not match.
        for (AddressBean address : addressList) {
            if (selectedId.equals(address.getId())) {
                return address;
            }
        }
        return null;
    }
}
