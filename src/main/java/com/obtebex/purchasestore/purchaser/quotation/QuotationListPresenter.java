/*
 * Sends the two GET requests behind the quotation list page: the rounds of an application and the
 * quotations of one round. Each method appends its ids as path segments and builds a request with
 * HttpClient. The request's success handler forwards the parsed data list to the matching view
 * callback, and its failure handler forwards a message. The view is checked for null before every
 * callback, and a progress dialog is attached only when showProgress is true.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationDetailBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationRoundsBean;

import java.util.List;

/**
 * 查看报价列表Presenter层实现
 */
public class QuotationListPresenter extends BasePresenterImpl<QuotationListContract.View> implements QuotationListContract.Presenter {

    // API接口配置
    private static final String BASE_URL = "https://api.shop.example/api-shop-purchase/api/shop/purchase";
    /**
     * The URL is joined as BASE_URL/path/applyId, with /roundsId added for quotations: applyId
     * "A1" and round 3 give BASE_URL/apply/business/inquiryList/A1/3.
     */
    private static final String API_GET_ROUNDS_LIST = "apply/rounds/getRoundsList";
    private static final String API_GET_QUOTATION_LIST = "apply/business/inquiryList";
    
    @Override
    public void loadRoundsList(String applyId, boolean showProgress) {
        // 构建完整URL: baseUrl/apiPath/applyId
        String url = BASE_URL + "/" + API_GET_ROUNDS_LIST + "/" + applyId;

        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as Response<List<QuotationRoundsBean>>.
        Request request = HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<List<QuotationRoundsBean>>>() {}.getType(),
            (request1, response) -> {
                if (mView != null) {
                    mView.onLoadRoundsListSuccess(response.getData());
                }
            }
        );
        // A null failure object falls back to the generic message "加载失败".
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadRoundsListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showProgress && mView != null) {
            //noinspection ConstantConditions
            request.showProgress(mView.getContext());
        }
        // The handlers and the progress dialog are set up before get() sends the request.
        request.url(url);
        request.get();
    }

    @Override
    public void loadQuotationList(String applyId, Long roundsId, boolean showProgress) {
        // 构建完整URL: baseUrl/apiPath/applyId/roundsId
        String url = BASE_URL + "/" + API_GET_QUOTATION_LIST + "/" + applyId + "/" + roundsId;

        Request request = HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<List<QuotationDetailBean>>>() {}.getType(),
            (request1, response) -> {
                if (mView != null) {
                    mView.onLoadQuotationListSuccess(response.getData());
                }
            }
        );
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadQuotationListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        if (showProgress && mView != null) {
            //noinspection ConstantConditions
            request.showProgress(mView.getContext());
        }
        request.url(url);
        request.get();
    }
}
