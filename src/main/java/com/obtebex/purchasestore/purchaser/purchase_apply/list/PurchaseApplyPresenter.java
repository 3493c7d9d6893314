/*
 * Loads the paged purchase-application list and hides chosen applications, passing the results to
 * the list view. Both methods post a body through HttpClient, tagged with the view's net tag, and
 * forward the response data to a view callback.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyListVO;

import java.util.List;

public class PurchaseApplyPresenter extends BasePresenterImpl<PurchaseApplyContract.View> implements PurchaseApplyContract.Presenter {
    /**
     * 获取需求采购申请列表
     */
    @Override
    public void requestData(PurchaseApplyListDTO dto) {
        TypeToken<Response<PageVO<PurchaseApplyListVO>>> data = new TypeToken<Response<PageVO<PurchaseApplyListVO>>>() {
        };
        HttpClient.<PageVO<PurchaseApplyListVO>>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.requestDataSuccess(response.getData());
        })
                .onFailure(failure -> {
                    // Failure reuses the success callback with null, so the view's null branch is
                    // the error path.
                    mView.requestDataSuccess(null);
                })
                .url("https://api.purchase-platform.example/api-apply/api/purchaseScheme/queryPage")
                .post(dto);
    }

    /**
     * 删除发起采购申请
     */
    @Override
    public void requestDeleteApply(List<String> ids, int position) {
        TypeToken<Response<Boolean>> data = new TypeToken<Response<Boolean>>() {
        };
        // The lambda captures position and hands it back unchanged, so the view can update that
        // row once the server answers.
        HttpClient.<Boolean>request(mView.getNetTag(), data.getType(), (request, response) -> {
            mView.requestDeleteDataSuccess(response.getData(), position);
        })
                .url("https://api.purchase-platform.example/api-apply/api/purchaseScheme/hidden")
                .post(ids);
    }

}
