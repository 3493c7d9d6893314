/*
 * Sends the goods search request for the brand goods screen and routes the decoded page, or a
 * failure, back to the attached view.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.BrandGoodsSearchRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

public class BrandGoodsListPresenter extends BasePresenterImpl<BrandGoodsListContract.View>
        implements BrandGoodsListContract.Presenter {

    @Override
    public void requestGoodsList(BrandGoodsSearchRequestDTO requestDTO, boolean showProgress, boolean isLoadMore) {
        // The TypeToken keeps the generic type Response<PageVO<SearchGoodResponseDTO>> at runtime,
        // which a plain class literal would lose to erasure. It is passed along with the view's
        // net tag.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {}.getType(),
                (r, response) -> {
                    // isLoadMore passes through the closure unchanged, so the view decides whether
                    // to append or replace.
                    mView.onQueryGoodsListSuccess(response.getData(), isLoadMore);
                });

        request.onFailure(failure -> {
            mView.onQueryGoodsListFailure();
        });

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.mall.example/api-mall/api/noToken/shopSearch");

        request.post(requestDTO);
    }
}
