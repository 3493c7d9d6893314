/*
 * Sends the paged statement query for the list screen. It builds a request whose reply is parsed
 * as a paged list of StatementVO, routes the data or the failure to the view, and shows a progress
 * indicator only when asked. The DTO is posted last, after the callbacks and the progress
 * indicator are attached.
 */
package com.obtebex.purchasestore.home_menu.more.statement.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.more.statement.model.request.StatementDTO;
import com.obtebex.purchasestore.home_menu.more.statement.model.result.StatementVO;

public class StatementListPresenter extends BasePresenterImpl<StatementContract.View>
        implements StatementContract.Presenter {

    @Override
    public void requestData(StatementDTO dto, boolean isLoading) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<StatementVO>>>() {
                }.getType(),
                (request1, response) -> mView.requestDataSuccess(
                        response.getData()));
        request.onFailure(
                (HttpFailure failure) -> mView.requestDataFailure());
        // The activity passes true for the first load, tab changes and filter changes, and false
        // for search, pull to refresh and load more, where the refresh layout gives its own
        // feedback.
        if (isLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop.example/api-order/api/statement/queryPage")
                .post(dto);
    }

}
