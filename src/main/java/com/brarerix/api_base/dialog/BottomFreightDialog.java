/*
 * Bottom-anchored dialog that lists shopping cart entries with a positive freight amount, lets the
 * user tap one, then confirm it. The constructor inflates the layout, places the window, looks up
 * views, wires the close icon and confirm text to onClick, and builds the vertical list adapter.
 * setList filters the caller's list into the dialog's own voList, which the adapter shows. A row
 * tap stores that row's entry in bean, and the confirm button passes bean to the
 * OnSureClickListener after dismissing. Setters return this so calls can be chained before show.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseBottomFreightAdapter;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费
 */
public class BottomFreightDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;

    private final TextView tvCancel;

    private final TextView tvSure;

    private final View view;

    private final ImageView ivClose;

    private final RecyclerView recyclerView;

    private OnCancelClickListener cancelListener;

    private OnSureClickListener sureListener;

    private BaseBottomFreightAdapter mAdapter;
    /**
     * Entry picked by the last row tap; it stays null until a row is tapped, so confirming without
     * a tap passes null to the sure listener.
     */
    private ShoppingCartBean bean;
    /**
     * Dialog-owned list shown by the adapter; setList clears and refills this same instance, and
     * adapter row positions index into it.
     */
    private List<ShoppingCartBean> voList = new ArrayList<>();

    public BottomFreightDialog(Context context) {
        super(context, R.layout.base_dialog_bottom_freight);
        initDialog();
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recycleview);

        ivClose.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        initAdapter();
    }

    private void initDialog() {
        setWidth(1);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseBottomFreightAdapter();
        recyclerView.setAdapter(mAdapter);
        // A tap only records the selection and refreshes the rows; it neither dismisses nor
        // notifies the caller.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            bean = voList.get(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 数据源设置
     */
    public BottomFreightDialog setList(List<ShoppingCartBean> voList) {
        // Clearing first means repeated calls replace the rows rather than append to them; an
        // empty input leaves the list empty.
        this.voList.clear();
        for (int i = 0; i < voList.size(); i++) {
            // Keeps an entry only if its freight amount is non-null and greater than zero; for
            // example, amounts null, 0 and 5 leave just the entry with 5. getMallSupAndCoopVO()
            // must be non-null for every input entry.
            if (voList.get(i).getMallSupAndCoopVO().getFreightAmount() != null && voList.get(i).getMallSupAndCoopVO().getFreightAmount() > 0) {
                this.voList.add(voList.get(i));
            }
        }
        mAdapter.setNewInstance(this.voList);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public BottomFreightDialog showSingle() {
        return this;
    }

    /**
     * 点击dialog以外不消失
     *
     * @param boo true:不消失 false:点击消失
     */
    public BottomFreightDialog setBack(boolean boo) {
        // Only true changes anything; false leaves the outside-touch cancel that initDialog
        // enabled as it is.
        if (boo) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public BottomFreightDialog setTitle(String title) {
        // A null or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 左按钮事件
     */
    public BottomFreightDialog leftText(String text, OnCancelClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * 右按钮事件
     */
    public BottomFreightDialog rightText(String text, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(text);
        sureListener = listener;
        return this;
    }


    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped through DoubleClickUtil before any dismissal or
        // callback.
        if (DoubleClickUtil.isDoubleClick()) return;
        // The dialog is dismissed before either listener runs.
        dismiss();
        // Closing through the close icon reports to the cancel listener.
        if (view.getId() == ivClose.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) {
                // Passes the last tapped entry, or null if no row was tapped.
                sureListener.onRightClick(bean);
            }
        }

    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public interface OnSureClickListener {
        void onRightClick(ShoppingCartBean bean);
    }
}
