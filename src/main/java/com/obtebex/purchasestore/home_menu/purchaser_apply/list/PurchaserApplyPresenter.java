/*
 * Posts the list request DTO to the paged apply query and parses the reply as a Response wrapping
 * a PageVO of PurchaserApplyListVO, passing its data to the view's requestDataSuccess. On failure
 * it also calls requestDataSuccess, with null, which the activity treats as an empty page, so its
 * requestDataFailure rollback is not reached from here.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.list;

import androidx.annotation.NonNull;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.request.PurchaserApplyListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;

public class PurchaserApplyPresenter extends BasePresenterImpl<PurchaserApplyContract.View> implements PurchaserApplyContract.Presenter {

    @Override
    public void requestData(@NonNull PurchaserApplyListDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaserApplyListVO>>>() {
        }.getType(), (request, o) -> mView.requestDataSuccess(o.getData()))
                .onFailure(failure -> mView.requestDataSuccess(null))
                .url("https://api.purchase-cloud.example/api-apply/api/apply/info/queryPage")
                .post(dto);
    }
}
