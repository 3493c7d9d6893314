/*
 * Shows a bottom-anchored dialog with the contact name and phone, a delivery time and an arrival
 * time, all passed in through the constructor. The constructor stores these values and then runs
 * initDialog, initView and initData in that order. initData depends on that order, because it
 * fills the views that initView has looked up.
 */
package com.obtebex.purchasestore.order;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.api_base.widget.BaseDialog;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.LogisticsContentBean;

import java.util.ArrayList;

public class OneselfOrderLogisticsDialog extends BaseDialog {

    private ImageView mClose;
    private TextView tvNmae,tvDeliveryTime,tvReachTime; // 联系人，发货时间，到货时间

    private String name,phone,time1,time2 ;

    private ArrayList<LogisticsContentBean> mList;

    /**
     * The base constructor inflates the layout first, so findViewById in initView can find the
     * child views.
     */
    public OneselfOrderLogisticsDialog(Context context, String name, String phone, String time1,String time2) {
        super(context, R.layout.app_oneself_order_logistics_dialog_layout);
        this.name=name;
        this.phone=phone;
        this.time1=time1;
        this.time2=time2;
        initDialog();
        initView();
        initData();
    }
    private void initDialog() {

        // The window is checked for null before the gravity and the slide animation are set, so a
        // dialog without a window still keeps its size and outside-touch settings.
        setWidth(1f);
        setHeight(197f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }

        // Touching outside the dialog dismisses it, in addition to the close icon wired up in
        // initData.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mClose=findViewById(R.id.close);
        tvNmae=findViewById(R.id.tvNmae);
        tvDeliveryTime=findViewById(R.id.tvDeliveryTime);
        tvReachTime=findViewById(R.id.tvReachTime);
    }

    private void initData() {
        mClose.setOnClickListener(v -> dismiss());

        // Name and phone are joined with a hyphen, so name "A" and phone "123" show as "A-123"; a
        // null value appears as the text "null".
        tvNmae.setText(name+"-"+phone);
        tvDeliveryTime.setText(time1);
        tvReachTime.setText(time2);
    }


}
