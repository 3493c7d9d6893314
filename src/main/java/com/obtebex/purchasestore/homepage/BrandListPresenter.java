/*
 * Sends the brand list query for the brand list screen and reports the decoded list, or a failure,
 * to the attached view.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.homepage.bean.BrandBean;
import com.obtebex.purchasestore.homepage.bean.BrandQueryRequestDTO;

import java.util.List;

public class BrandListPresenter extends BasePresenterImpl<BrandListContract.View>
        implements BrandListContract.Presenter {

    @Override
    public void requestBrandList(BrandQueryRequestDTO requestDTO, boolean showProgress) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<BrandBean>>>() {}.getType(),
                (r, response) -> {
                    mView.onQueryBrandListSuccess(response.getData());
                });

        request.onFailure(failure -> {
            mView.onQueryBrandListFailure();
        });

        // A progress indicator tied to the view's context is shown only when the caller asks for
        // it, as on the first load and on tab switches.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.mall.example/api-mall/api/brand/queryList");

        request.post(requestDTO);
    }
}
