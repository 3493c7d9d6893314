/*
 * Carries out the collection screen's network calls through HttpClient: deleting favourites,
 * adding one SKU to the cart and fetching a page of favourites. Each call posts its argument as
 * the JSON body and parses a Response of the given TypeToken type. It routes success to the
 * matching view callback and failure to the view's failure callback with the server message. No
 * state is kept between calls, and the view passes back any position or id list it needs.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectPresenter extends BasePresenterImpl<GoodsCollectContract.View>
        implements GoodsCollectContract.Presenter {

    private List<String> imageList = new ArrayList<>();

    @Override
    public void deleteCollect(ArrayList<Number> param) {  //param是ids
        // Boolean.TRUE.equals turns a null or false payload into false, and the id list that was
        // sent is handed back unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onDeleteCollectSuccess(Boolean.TRUE.equals(response.getData()), param))  //成功回调
                .onFailure(failure -> mView.onDeleteCollectFailure(failure.getMsg()))  //失败回调
                .url("https://api.purchase.example/api-mall/api/goodsFavorite/delete")
                .post(param);
    }

    @Override
    public void addCart(UpdateShoppingCartDTO shoppingCartDTO, int position) {
        // Shows a progress dialog on the view's context while the request runs; the row position
        // is only passed back to onAddCartSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onAddCartSuccess(response.getData(), position))
                .onFailure(failure -> mView.onAddCartFailure(failure.getCode(), failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.purchase.example/api-shop-goods/api/shopGoodCart/add")
                .post(shoppingCartDTO);
    }

    @Override
    public void goodsFavoriteList(CompanyListDTO params) {
        // The data may be null, so onFavoriteListSuccess handles it like an empty page.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<CollectListVO>>>() {
                }.getType(),
                (request, response) -> mView.onFavoriteListSuccess(response.getData()))
                .onFailure(failure -> mView.onFavoriteListFailure(failure.getMsg()))
                .url("https://api.purchase.example/api-mall/api/goodsFavorite/queryPage")
                .post(params);
    }
}
