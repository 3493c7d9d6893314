/*
 * Fetches one bargain record by id with a GET request. It forwards the parsed data or a failure
 * message to the view, but only while a view is attached.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.BargainDetailBean;

public class BargainDetailPresenter extends BasePresenterImpl<BargainDetailContract.View> implements BargainDetailContract.Presenter {

    @Override
    public void queryDetail(Long id) {
        // A null id sends no request and triggers no callback.
        if (id == null) return;
        String url = "https://api.purchase-mall.example/api-mall/api/purchaserBargainRecord/queryDetails/" + id;

        // The view's net tag is used when a view is attached. The body parses as
        // Response<BargainDetailBean>, and only its data part reaches the view.
        Request request = HttpClient.request(null != mView ? mView.getNetTag() : null,
                new TypeToken<Response<BargainDetailBean>>() {}.getType(), (req, response) -> {
                    if (null != mView) {
                        mView.onQueryDetailSuccess(response.getData());
                    }
                });
        request.onFailure(failure -> {
            if (null != mView) {
                // A null failure object falls back to a generic load-failed message.
                mView.onQueryDetailFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        // The progress indicator needs a context, so it is shown only while a view is attached.
        if (null != mView) {
            request.showProgress(mView.getContext());
        }
        request.url(url);
        request.get();
    }
}
