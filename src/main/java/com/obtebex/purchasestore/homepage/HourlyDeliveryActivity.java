/*
 * Shows a placeholder screen titled "敬请期待" with a fixed layout, and loads no data and sets no
 * listeners.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

/**
 * 敬请期待
 */
public class HourlyDeliveryActivity extends BaseMVPActivity<HourlyDeliveryContract.View, HourlyDeliveryPresenter>
        implements HourlyDeliveryContract.View{

    /**
     * Starts the screen without extras, so the callers need nothing beyond a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HourlyDeliveryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected String setTopBarTitle() {
        return "敬请期待";
    }

    /**
     * Supplies the layout that the base activity inflates.
     */
    @Override protected int getLayoutId() {return R.layout.app_activity_hourly_delivery;}
    @Override protected void initData() {  }

    @Override protected void initView() {

    }

    @Override protected void initListener() {

    }
}
