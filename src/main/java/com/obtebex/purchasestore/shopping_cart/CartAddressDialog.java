/*
 * Shows a list of addresses in a dialog anchored to the bottom of the screen and reports the
 * user's choice to an optional callback. The constructor copies the given list, then sets up the
 * window, looks up the views, binds the adapter and wires the listeners, in that order, because
 * each step uses what the one before it created. Tapping a row sends that row's address and
 * position to the callback. The confirm button calls the callback's second method instead. Both of
 * these, and the close button, dismiss the dialog afterwards.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class CartAddressDialog extends BaseDialog {

    private ImageView close;
    private RecyclerView rlv;
    private TextView tvEmpty;
    private NoDoubleClickTextView btnConfirm;

    private CartAddressRlvAdapter mRlvAdapter;
    /**
     * The dialog's own copy of the caller's list. The adapter is filled from it, and item clicks
     * index into it by position.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    public static final int SELECTED = 1;
    public static final int NOT_SELECTED = 2;
    /**
     * Id of the address to mark as selected. It is handed to the adapter, which compares it
     * against each row's id.
     */
    private String mSelectedId;
    /**
     * Null until set. Both listeners check it, so the dialog still closes without reporting
     * anything when no callback is registered.
     */
    private UpdateShoppingCartCallBack updateShoppingCartCallBack;

    public void setUpdateShoppingCartCallBack(UpdateShoppingCartCallBack updateShoppingCartCallBack) {
        this.updateShoppingCartCallBack = updateShoppingCartCallBack;
    }

    public CartAddressDialog(@NonNull Context context, List<AddressBean> list, String selectedId) {
        super(context, R.layout.app_dialog_cart_address);
        // Copying means that adding or removing items in the caller's list later does not change
        // the dialog's rows. A null list throws here.
        addressList.clear();
        addressList.addAll(list);
        mSelectedId = selectedId;
        // Order matters: initData needs the views found by initView, and initListener needs the
        // adapter that initData creates.
        initDialog();
        initView();
        initData();
        initListener();
    }

    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        close = findViewById(R.id.close);
        rlv = findViewById(R.id.rlv);
        tvEmpty = findViewById(R.id.tv_empty);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    private void initData() {
        mRlvAdapter = new CartAddressRlvAdapter(mSelectedId);
        BaseUtils.initFlexboxLayoutManager(context,rlv);
        // Posted so it runs after the first layout pass, when getHeight returns the measured
        // height instead of 0. Only a taller list is shrunk, so a list measured at 800 px is cut
        // to 500, while one at 300 px keeps its height.
        rlv.post(new Runnable() { // 列表高度最多为500像素
            @Override
            public void run() {
                ViewGroup.LayoutParams p = rlv.getLayoutParams();
                final int rlvH = rlv.getHeight();
                if (rlvH > 500) {
                    p.height = 500;
                    rlv.setLayoutParams(p);
                }
            }
        });
        rlv.setAdapter(mRlvAdapter);
        mRlvAdapter.setNewInstance(addressList);
        // The empty hint shows only when there are no addresses: size 0 gives VISIBLE, size 3
        // gives GONE.
        tvEmpty.setVisibility(addressList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        close.setOnClickListener(v -> {
            dismiss();
        });

        // The position comes from the adapter, which was filled from addressList in initData, so
        // it indexes the same entries.
        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            //这里添加接口回调接口
            if (updateShoppingCartCallBack != null)
            updateShoppingCartCallBack.updateShoppingCartCallBack(addressList.get(position), position);
            dismiss();
        });

        btnConfirm.setOnClickListener(v -> {
            //这里添加接口回调接口
            if (updateShoppingCartCallBack != null)
            updateShoppingCartCallBack.updateAddressCallBack();
            dismiss();
        });
    }

    /**
     * Implemented by whoever opens the dialog. The first method receives the tapped address with
     * its list position as the int argument, and the second is called from the confirm button.
     */
    public interface UpdateShoppingCartCallBack {
        void updateShoppingCartCallBack(AddressBean addressBean, int type);
        void updateAddressCallBack();
    }
}
