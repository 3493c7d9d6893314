/*
 * Fetches one page of sourcing orders for the list screen. It posts the caller's filter and paging
 * map and hands either the parsed PageVO of SourcingOrderBean or an error message to the view. It
 * keeps no state, and each call is an independent request tagged with the view's net tag.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderBean;

import java.util.Map;

/**
 * 采源订单Presenter
 */
public class SourcingOrderPresenter extends BasePresenterImpl<SourcingOrderContract.View>
        implements SourcingOrderContract.Presenter {

    @Override
    public void loadOrderList(Map<String, Object> params) {
        // The params map is posted as given, so the caller owns the paging and filter keys. A
        // reply with no data is reported as a failure with a fixed message rather than as an empty
        // page.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<PageVO<SourcingOrderBean>>>() {
                }.getType(),
                (request, response) -> {
                    if (response != null && response.getData() != null) {
                        mView.onLoadListSuccess(response.getData());
                    } else {
                        mView.onLoadListFailure("数据为空");
                    }
                })
                .onFailure(failure -> mView.onLoadListFailure(failure.getMsg()))
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/order/purchase/queryPage")
                .post(params);
    }
}
