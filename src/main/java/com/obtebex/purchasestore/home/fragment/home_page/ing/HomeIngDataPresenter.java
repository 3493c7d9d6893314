/*
 * Fetches the companies taking part in a record and hands the parsed data to the view. Each of the
 * two GET requests reports failure through the same view method as success, passing null, which
 * the fragment then handles.
 */
package com.obtebex.purchasestore.home.fragment.home_page.ing;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.HomeIngCompanyBean;
import com.obtebex.purchasestore.home.model.result.HomeIngCompanyApplyVO;

import java.util.List;

/**
 * description 首页进行中数据模块
 */
public class HomeIngDataPresenter extends BasePresenterImpl<HomeIngDataContract.View> implements HomeIngDataContract.Presenter {

    @Override
    public void requestCompanyApplyData(String applyId, String roundsId, String isSeal) {
        // The request is tagged with the view's net tag. The values are passed as one array in the
        // order applyId, roundsId, isSeal.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<HomeIngCompanyApplyVO>>() {
                }.getType(),
                (request, response) -> mView.requestCompanyApplyDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestCompanyApplyDataSuccess(null))
                .url("https://api.purchase-app.example/api-apply/api/apply/business/applyQuoted")
                .get(new String[]{applyId, roundsId, isSeal});
    }

    @Override
    public void requestCompanyInquiryData(String applyId, String roundsId) {
        // Returns a plain company list rather than a wrapper object, and takes only applyId and
        // roundsId, in that order.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomeIngCompanyBean>>>() {
                }.getType(),
                (request, response) -> mView.requestCompanyInquiryDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestCompanyInquiryDataSuccess(null))
                .url("https://api.purchase-app.example/api-apply/api/apply/business/inquiryList")
                .get(new String[]{applyId, roundsId});
    }
}
