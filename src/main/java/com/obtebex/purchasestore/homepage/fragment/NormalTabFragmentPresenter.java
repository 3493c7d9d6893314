/*
 * Sends the tab's goods requests over HTTP and hands the results back to the view. Both methods
 * build a Request tagged with the view's net tag and typed by a Gson TypeToken. Each then
 * registers success and failure callbacks, shows progress if asked, and posts the DTO as the body
 * to its endpoint.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class NormalTabFragmentPresenter extends BasePresenterImpl<NormalTabFragmentContract.View> implements NormalTabFragmentContract.Presenter {

    @Override
    public void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO,boolean showLoading) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so the
        // response can be parsed into a Response wrapping a list; only the inner data goes to the
        // view.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeBottomGroupGoodListResponseDTO>>>() {
        }.getType(), (r, data) -> mView.requestHomeBottomGoodListByGroupSuccess(data.getData()));
        request.onFailure(failure -> mView.requestHomeBottomGoodListByGroupFailure());
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-app.example/api-mall/api/noToken/shopHomeSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO,boolean showLoading) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (r, data) -> mView.requestHomeBottomGoodListByLoadMoreSuccess(data.getData()));
        // Any failure is reduced to a callback with no arguments, so the view cannot tell causes
        // apart.
        request.onFailure(failure -> mView.requestHomeBottomGoodListByLoadMoreFailure());
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall-app.example/api-mall/api/noToken/homeSearch");
        request.post(requestDTO);
    }
}
