package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;

/**
 * 敬请期待
 */
public class HourlyDeliveryPresenter  extends BasePresenterImpl<HourlyDeliveryContract.View>
        implements HourlyDeliveryContract.Presenter {

}
