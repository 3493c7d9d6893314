/*
 * Sends the fragment's two server calls through HttpClient and routes each result back to the
 * view. Order page queries go back to onQueryOrderSuccess or onQueryOrderFailure, and approval
 * checks go back to onQueryApproveApplyCheck or onQueryFailure.
 */
package com.obtebex.purchasestore.approve;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;

public class OrderApprovalPresenter extends BasePresenterImpl<OrderApprovalContract.View> implements OrderApprovalContract.Presenter {

    @Override
    public void queryApproveApplyCheck(ApproveCheckDTO requestDTO) {
        // The TypeToken keeps the generic type so that the body is parsed as Response<Object>, and
        // approval calls always show a progress indicator.
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.api_base.network.response.Response<Object>>() {}.getType(), (request, response) -> {
            mView.onQueryApproveApplyCheck(response.getData());
        }).onFailure(failure -> mView.onQueryFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.shop-platform.example/api-approve/api/ap/approveApply/check")
                .post(requestDTO);
    }

    @Override
    public void queryOrderList(OrderDTO orderDTO, boolean bl) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderBean>>() {}.getType(), (request1, response) -> {
            mView.onQueryOrderSuccess(response.getData());
        }).onFailure(failure -> mView.onQueryOrderFailure(failure.getMsg()));

        // Progress shows only when the caller asks for it; refresh and load-more pass false.
        if (bl) {
            request.showProgress(mView.getContext());
        }

        // The URL and body are set only after the progress choice, so both paths send the same
        // post.
        request.url("https://api.shop-platform.example/api-shop-order/api/shopOrderInfo/queryPage")
                .post(orderDTO);
    }
}
