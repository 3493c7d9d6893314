/*
 * Builds the paged query for the list screen, posts it, and passes the outcome back to the view.
 * The body always carries page number and size, and adds spuName only when the keyword has
 * non-whitespace text. Success hands the response data, which may be null, to
 * onLoadBargainListSuccess; failure hands a message to onLoadBargainListFailure.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.BargainListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 易货大厅列表页 Presenter
 */
public class BargainListPresenter extends BasePresenterImpl<BargainListContract.View>
        implements BargainListContract.Presenter {

    @Override
    public void loadBargainList(String keyword, int current, int size, boolean showProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        // A null or blank keyword leaves the filter out entirely; a non-blank keyword is sent
        // exactly as passed.
        if (keyword != null && !keyword.trim().isEmpty()) {
            map.put("spuName", keyword);
        }
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<BargainListBean>>() {}.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        mView.onLoadBargainListSuccess(response.getData());
                    }
                });
        request.onFailure(failure -> {
            if (mView != null) {
                // A null failure object falls back to a fixed message so the view always gets
                // text.
                mView.onLoadBargainListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        // The request is sent only by this final post, after the callbacks and progress dialog are
        // set up.
        request.url("https://api.mall-platform.example/api-mall/api/purchaserBargainRecord/queryPage").post(map);
    }
}
