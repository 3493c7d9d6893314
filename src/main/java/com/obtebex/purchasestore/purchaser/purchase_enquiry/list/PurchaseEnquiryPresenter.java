/*
 * Posts the list filter DTO to the enquiry query-page endpoint and hands the parsed page back to
 * the attached view. The TypeToken lets the HTTP client deserialize the generic
 * Response<PageVO<PurchaseEnquiryListVO>> wrapper.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.obtebex.purchasestore.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

public class PurchaseEnquiryPresenter extends BasePresenterImpl<PurchaseEnquiryContract.View> implements PurchaseEnquiryContract.Presenter  {

    @Override
    public void requestData(PurchaseEnquiryListDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseEnquiryListVO>>>(){}.getType(), (request, result) -> {
            mView.requestDataSuccess(result.getData());
        }).onFailure((httpFailure) -> {
            // On failure the view still gets requestDataSuccess, with null data, so its success
            // handler must accept a null page.
            mView.requestDataSuccess(null);
        }).url("https://api.purchase-platform.example/api-apply/api/apply/info/queryPage").post(dto);
    }
}
