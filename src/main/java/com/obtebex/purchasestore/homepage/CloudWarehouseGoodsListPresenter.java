/*
 * Loads the category tree and pages of searched goods for the cloud-warehouse list, and passes the
 * results to the attached View. Each request checks mView before it starts and again in its
 * callbacks, since the view can detach while a reply is pending. A reply with no response or no
 * data goes through onQueryDataFailure, the same as a network failure, so the view has a single
 * error path.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.homepage.bean.CloudWarehouseGoodsRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 云仓商品列表 Presenter
 */
public class CloudWarehouseGoodsListPresenter extends BasePresenterImpl<CloudWarehouseGoodsListContract.View> implements CloudWarehouseGoodsListContract.Presenter {

    /**
     * 请求分类数据
     */
    @Override
    public void requestCategory() {
        if (null == mView) {
            return;
        }
        // 使用 Type 来正确解析泛型
        Type type = new TypeToken<Response<List<HomeClassBean>>>() {
        }.getType();

        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<HomeClassBean>>, which erasure would otherwise lose, so the reply can be
        // parsed into HomeClassBean elements.
        Request<List<HomeClassBean>> org_request = new Request<List<HomeClassBean>>(mView.getNetTag(), type);
        org_request.url("https://api.mall-service.example/api-mall/api/noToken/queryAllTree")
                .onSuccess((request, response) -> {
                    // mView is checked again when the reply arrives. A reply without data is
                    // reported as a failure, as in requestGoodsList.
                    if (null != mView && null != response && null != response.getData()) {
                        mView.onQueryCategorySuccess(response.getData());
                    } else if (null != mView) {
                        mView.onQueryDataFailure();
                    }
                })
                .onFailure(httpFailure -> {
                    if (null != mView) {
                        mView.onQueryDataFailure();
                    }
                })
                .get();
    }

    /**
     * 请求商品列表
     */
    @Override
    public void requestGoodsList(CloudWarehouseGoodsRequestDTO requestDTO, boolean showLoading, boolean isRefresh) {
        if (null == mView) {
            return;
        }

        // 使用 Type 来正确解析泛型
        Type type = new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType();

        // The callbacks are attached first and the optional progress dialog next, and post is
        // called last, so everything is set up before the call goes out.
        Request org_request = new Request<Response<PageVO<SearchGoodResponseDTO>>>(mView.getNetTag(), type);
        org_request.url("https://api.mall-service.example/api-mall/api/noToken/shopSearch")
                .onSuccess(new OnSuccessListener<Response<PageVO<SearchGoodResponseDTO>>>() {
                    @Override
                    public void onSuccess(Request request, Response<PageVO<SearchGoodResponseDTO>> response) {
                        if (null != mView && null != response && null != response.getData()) {
                            // isRefresh is handed back unchanged with the page, so each reply
                            // keeps the flag it was requested with.
                            mView.onQueryGoodsListSuccess(response.getData(), isRefresh);
                        } else if (null != mView) {
                            mView.onQueryDataFailure();
                        }
                    }
                })
                .onFailure(httpFailure -> {
                    if (null != mView) {
                        mView.onQueryDataFailure();
                    }
                });

        // The progress dialog needs a Context. When showLoading is false or there is no context,
        // the request still runs, just without the dialog.
        if (showLoading && null != mView.getContext()) {
            org_request.showProgress(mView.getContext());
        }
        org_request.post(requestDTO);
    }
}
