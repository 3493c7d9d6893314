/*
 * Declares the list screen's MVP pair: the activity implements View and passes its query map to
 * loadOrderList, then receives either a page of orders through onLoadListSuccess or a message
 * through onLoadListFailure.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderBean;

import java.util.Map;

/**
 * 寻源订单列表 契约接口
 */
public class SourcingOrderContract {
    interface View extends BaseView {
        void onLoadListSuccess(PageVO<SourcingOrderBean> result);

        void onLoadListFailure(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void loadOrderList(Map<String, Object> map);
    }
}
