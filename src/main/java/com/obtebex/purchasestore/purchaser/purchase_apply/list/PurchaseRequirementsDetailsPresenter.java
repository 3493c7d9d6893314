/*
 * Sends the three requests behind the detail screen through HttpClient. Each request is tagged
 * with the view's network tag and given a Gson TypeToken describing the Response envelope to
 * parse. Each call registers only a success handler, which unwraps rsp.getData() and passes it to
 * the matching View callback, so mView must be attached before any of these methods is called.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;

public class PurchaseRequirementsDetailsPresenter extends BasePresenterImpl<PurchaseRequirementsDetailsContract.View>
        implements PurchaseRequirementsDetailsContract.Presenter{

    @Override
    public void requestPurchaseRequirementsDetails(String id) {
        // Fetches the detail with a GET carrying the id and parses the data as
        // PurchaseRequirementsDetailVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseRequirementsDetailVO>>(){}.getType(),
                (req, rsp) -> mView.requestPurchaseRequirementsDetailsSuccess(rsp.getData()))
                .url("https://api.procure-hub.example/api-shop-order/api/demandInfo/queryDetails")
                .get(id);
    }

    @Override
    public void requestApplyCheck(PurchaserApplyCheckDTO dto) {
        // The approval DTO is posted as the request body. The data comes back untyped as Object,
        // and the view only uses the call's success to close.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                (req, rsp) -> mView.requestApplyCheckSuccess(rsp.getData()))
                .url("https://api.procure-hub.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    //删除
    @Override
    public void requestDeleteApply(String id) {
        // Deletion is also a GET with the id. The Boolean data decides in the view whether the
        // screen closes.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>(){}.getType(),
                (req, rsp) -> mView.requestDeleteDataSuccess(rsp.getData()))
                .url("https://api.procure-hub.example/api-shop-order/api/demandInfo/hidden")
                .get(id);
    }
}
