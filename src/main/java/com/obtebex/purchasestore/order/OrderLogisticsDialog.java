/*
 * Shows an order's carrier name and tracking number in a bottom sheet, followed by a timeline of
 * tracking entries. The entries arrive as a JSON string inside LogisticsBean. They are parsed with
 * Gson into LogisticsContentBean items and handed to OrderLogisticsRlvAdapter. Everything is built
 * in the constructor, so the dialog is ready to show as soon as it is created.
 */
package com.obtebex.purchasestore.order;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.LogisticsContentBean;

import java.util.ArrayList;

/**
 * 物流信息
 */
public class OrderLogisticsDialog extends BaseDialog {

    private ImageView mClose;
    private LogisticsBean mLogisticsBean;
    private TextView mLogisticsInfo;
    private RecyclerView mRecyclerView;
    private ArrayList<LogisticsContentBean> mList;


    //创建Dialog时必须传入context
    public OrderLogisticsDialog(Context context, LogisticsBean logisticsBean) {
        // The layout is passed to the base dialog first, so the findViewById calls in initView can
        // resolve views from it.
        super(context, R.layout.app_order_logistics_dialog_layout);
        mLogisticsBean = logisticsBean;
        // Order matters: the bean must be stored and the views looked up before initData uses
        // them, or it would throw a NullPointerException.
        initDialog();
        initView();
        initData();
    }

    private void initDialog() {
        // Full width; the fixed height value is passed to the base dialog as is.
        setWidth(1.0f);
        setHeight(597);
        ///设置形式，从哪个地方弹出
        Window window = getWindow();
        if (window != null) {
            //设置底部弹框
            window.setGravity(Gravity.BOTTOM);
            //设置底部到顶部的动画
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        // Tapping outside the sheet closes it, as does the close icon set up in initData.
        setCanceledOnTouchOutside(true);

    }

    private void initView() {
        mClose = findViewById(R.id.close);
        mLogisticsInfo = findViewById(R.id.logistics_info);
        mRecyclerView = findViewById(R.id.recycler_view);
    }


    private void initData() {

        mClose.setOnClickListener(v -> dismiss());

        // Plain string concatenation, so a null name or number is displayed as the text "null".
        mLogisticsInfo.setText(mLogisticsBean.getCname() + " " + mLogisticsBean.getNo());

        // When the list string is null, no adapter or layout manager is attached and the
        // RecyclerView stays empty.
        if (mLogisticsBean.getList() != null) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // LogisticsContentBean objects rather than generic maps.
            mList = new Gson().fromJson(mLogisticsBean.getList(), new TypeToken<ArrayList<LogisticsContentBean>>() {
            }.getType());

            OrderLogisticsRlvAdapter adapter = new OrderLogisticsRlvAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.setNewData(mList);
        }
    }

}
