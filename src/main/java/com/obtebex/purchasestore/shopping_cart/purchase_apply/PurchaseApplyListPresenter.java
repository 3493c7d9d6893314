/*
 * Fetches one page of purchase applications for the list screen. The list type only selects the
 * endpoint, while the page number and size form the posted body. The decoded page, or the failure
 * message, goes back to the view's callbacks without any changes.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import java.util.HashMap;
import java.util.Map;

public class PurchaseApplyListPresenter extends BasePresenterImpl<PurchaseApplyListContract.View>
        implements PurchaseApplyListContract.Presenter {

    @Override
    public void loadList(int current, int size, int listType) {
        // Paging is sent in the POST body as current and size. listType is not sent; it only
        // chooses the URL.
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("size", size);

        // Starts with the endpoint for LIST_TYPE_ALL. Only the two other known types swap it, so
        // any unknown type also gets the full list.
        String url = "https://api.shop.example/api-shop-order/api/purchaseApply/queryPage";
        if (listType == PurchaseApplyListActivity.LIST_TYPE_MY_CREATED) {
            url = "https://api.shop.example/api-shop-order/api/purchaseApply/queryMyCreatedPage";
        } else if (listType == PurchaseApplyListActivity.LIST_TYPE_PENDING_APPROVE) {
            url = "https://api.shop.example/api-shop-order/api/purchaseApply/queryPendingApprovePage";
        }

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<PurchaseApplyRecord>>>() {
                }.getType(),
                (Request.RequestSuccessListener<Response<PageVO<PurchaseApplyRecord>>>) (request, response)
                        -> mView.onLoadListSuccess(response.getData()))
                .onFailure((Request.RequestFailureListener) failure
                        -> mView.onLoadListFailure(failure.getMsg()))
                .url(url)
                .post(params);
    }
}
