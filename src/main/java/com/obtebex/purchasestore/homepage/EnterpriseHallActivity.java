package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;

/**
 * 企业社区: opened from the home tab; like HourlyDeliveryActivity it shows only its title.
 */
public class EnterpriseHallActivity extends BaseMVPActivity<HourlyDeliveryContract.View, HourlyDeliveryPresenter>
        implements HourlyDeliveryContract.View {

    @Override
    protected String setTopBarTitle() {
        return "企业社区";
    }

    @Override protected int getLayoutId() {return R.layout.app_activity_hourly_delivery;}

    @Override protected void initData() {  }

    @Override protected void initView() {  }

    @Override protected void initListener() {  }
}
