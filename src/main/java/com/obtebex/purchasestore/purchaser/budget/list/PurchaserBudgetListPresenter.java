/*
 * Sends the budget page query as a POST and passes the reply or the failure to the view.
 */
package com.obtebex.purchasestore.purchaser.budget.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.obtebex.purchasestore.purchaser.budget.model.result.PurchaserBudgetListVO;

public class PurchaserBudgetListPresenter extends BasePresenterImpl<PurchaserBudgetListContract.View> implements PurchaserBudgetListContract.Presenter {

    @Override
    public void requestData(PurchaserBudgetListDTO requestDTO, boolean showProgress) {
        // The TypeToken makes the client parse the body as
        // Response<PageVO<PurchaserBudgetListVO>>. Only getData() from it reaches the view.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaserBudgetListVO>>>() {}.getType(), (request1, result) -> mView.requestDataSuccess(result.getData()));
        // No failure detail is passed on. The view only stops refreshing and restores its page
        // counter.
        request.onFailure(failureTip -> mView.requestDataFailure());
        // The progress dialog is tied to the view's context and shown only when asked for.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The POST with the DTO as body comes last, after the callbacks and progress setting are
        // attached.
        request.url("https://api.budget.example/api-budget/api/budgetInfo/queryPage").post(requestDTO);
    }

}
