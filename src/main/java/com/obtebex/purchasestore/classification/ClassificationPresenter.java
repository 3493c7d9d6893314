/*
 * Fetches the category tree with a GET and reports back to the view: the response's data on
 * success and null on failure, which the view treats as no update.
 */
package com.obtebex.purchasestore.classification;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;

import java.lang.reflect.Type;
import java.util.List;

public class ClassificationPresenter extends BasePresenterImpl<ClassificationContract.View>
        implements ClassificationContract.Presenter {

    @Override
    public void requestClassTreeData() {
        // The anonymous TypeToken keeps the full generic type, so the parser can build
        // HomeClassBean elements inside the Response wrapper.
        Type type = new TypeToken<Response<List<HomeClassBean>>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(),
                type,
                (request, response) -> mView.requestClassDataSuccess(response.getData())
        ).onFailure(
                failure -> mView.requestClassDataSuccess(null)).url("https://api.shop.example/api-mall/api/noToken/queryTree").get();
    }
}
