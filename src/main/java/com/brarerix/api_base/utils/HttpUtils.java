/*
 * Issues the app's backend calls, each as one asynchronous HttpClient request whose result reaches
 * a BaseOnCommonListener. Every method builds a Gson TypeToken for the generic Response envelope
 * so that HttpClient can parse it. The result is then either response.getData() handed over
 * directly or dictionary and string lists reshaped into TypeModel items. Some calls show a
 * progress indicator on the given screen, while others register a failure handler that reports
 * null. requestTag is passed to HttpClient unchanged.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.base.web_view.CertificationWebViewActivity;
import com.brarerix.api_base.base.web_view.model.result.SelectedGoodsDetailsBean;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.PublicKeyBean;
import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.model.QueryMyselfDTO;
import com.brarerix.api_base.model.QueryMyselfVO;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HttpUtils {
    /**
     * 获取公钥接口
     * Post请求
     */
    public static void getPublicKey(Context context, String requestTag, BaseOnCommonListener<PublicKeyBean> listener) {
        // The anonymous TypeToken subclass keeps the full type Response<PublicKeyBean> at runtime,
        // which a class literal would lose to erasure.
        Type type = new TypeToken<Response<PublicKeyBean>>() {
        }.getType();
        // The listener gets only the envelope's data. It is referenced only in this success
        // callback, since no failure handler is registered here.
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .showProgress(context)
                .url("https://api.shop.example/api-sso/api/security/getPublicKey")
                .post(new Object());
    }

    /**
     * 获取数据字典接口
     * Get请求
     */
    public static void getDictDataAll(BaseWebViewActivity webViewActivity, String requestTag, BaseOnCommonListener<List<DictDataVO>> listener) {
        // Makes the same request as the CertificationWebViewActivity overload; only the screen
        // used for the progress indicator differs.
        Type type = new TypeToken<Response<List<DictDataVO>>>() {
        }.getType();
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .showProgress(webViewActivity)
                .url("https://api.shop.example/api-dict/api/dict/system")
                .get();
    }

    /**
     * 获取数据字典接口
     * Get请求
     */
    public static void getDictDataAll(CertificationWebViewActivity webViewActivity, String requestTag, BaseOnCommonListener<List<DictDataVO>> listener) {
        Type type = new TypeToken<Response<List<DictDataVO>>>() {
        }.getType();
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .showProgress(webViewActivity)
                .url("https://api.shop.example/api-dict/api/dict/system")
                .get();
    }

    /**
     * 数据字典数据获取接口
     * Post请求
     */
    public static void getDictTreeData(BaseWebViewActivity activity, String requestTag, BaseOnCommonListener<List<DictTreeDataVO>> listener) {
        // Posts an empty object as the body and passes the returned tree list to the listener
        // unchanged.
        Type type = new TypeToken<Response<List<DictTreeDataVO>>>() {
        }.getType();
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .showProgress(activity)
                .url("https://api.shop.example/api-dict/api/dict/queryTree")
                .post(new Object());
    }

    /**
     * 根据商品Spu获取商品详情数据
     */
    public static void getQueryGoodsDetailData(BaseWebViewActivity activity, String requestTag, String spuId, BaseOnCommonListener<SelectedGoodsDetailsBean> listener) {
        Type type = new TypeToken<Response<SelectedGoodsDetailsBean>>() {
        }.getType();
        // Both paths can deliver null: failure reports null explicitly, and a success whose data
        // field is null passes that null on.
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .onFailure((httpFailure) ->
                        listener.onCommon(null))
                .url("https://api.shop.example/api-mall/api/noToken/querySpuNoLogin")
                .get(spuId);
    }

    /**
     * 获取授信信息
     * Get请求
     */
    public static void getQueryCreditData(BaseWebViewActivity activity, String requestTag, BaseOnCommonListener<QueryCreditBean> listener) {
        Type type = new TypeToken<Response<QueryCreditBean>>() {
        }.getType();
        // Shows no progress indicator. As with the goods detail call, a null result can mean
        // either a failure or a response with no data.
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .onFailure((httpFailure) ->
                        listener.onCommon(null))
                .url("https://api.shop.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    /**
     * 获取用户业务设置信息
     * Post请求
     */
    public static void getQueryMyselfData(BaseWebViewActivity activity, String requestTag, BaseOnCommonListener<QueryMyselfVO> listener) {
        QueryMyselfDTO dto = new QueryMyselfDTO();
        // The body requests only the CREDIT_PAY setting type.
        dto.setSetType("CREDIT_PAY");
        Type type = new TypeToken<Response<QueryMyselfVO>>() {
        }.getType();
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .onFailure((httpFailure) ->
                        listener.onCommon(null))
                .url("https://api.shop.example/api-manage/api/userBusinessSet/queryShopMyself")
                .post(dto);
    }

    /**
     * 数据字典数据获取接口
     * Post请求
     */
    public static void getDictTreeData(CertificationWebViewActivity activity, String requestTag, BaseOnCommonListener<List<DictTreeDataVO>> listener) {
        Type type = new TypeToken<Response<List<DictTreeDataVO>>>() {
        }.getType();
        HttpClient.request(requestTag, type, (request, response) ->
                listener.onCommon(response.getData()))
                .showProgress(activity)
                .url("https://api.shop.example/api-dict/api/dict/queryTree")
                .post(new Object());
    }

    /**
     * 查询数据字典
     * Get请求
     */
    public static void getDictData(Context context, String requestTag, String dictType, BaseOnCommonListener<List<TypeModel>> listener) {
        // The server returns every dictionary type at once, so the response is parsed as
        // List<DictDataVO> and filtered here. The explicit type argument on request is needed
        // because the listener wants List<TypeModel>, not the parsed type.
        Type type = new TypeToken<Response<List<DictDataVO>>>() {
        }.getType();

        HttpClient.<List<DictDataVO>>request(requestTag, type, (request, response) -> {
            List<TypeModel> list = new ArrayList<>();

            // Even when the data is empty, the listener still gets an empty list, so it is called
            // exactly once on success.
            if (BaseUtils.isEmptyList(response.getData())) {
                listener.onCommon(list);
                return;
            }

            // Only the first entry whose type equals dictType is used, and both breaks leave this
            // outer loop. For example, dictType "X" with one item coded "1" and labelled "A" gives
            // [TypeModel("1", "A")]. If no entry matches, the list stays empty.
            A:
            for (DictDataVO vo : response.getData()) {
                if (vo == null) continue;
                // TextUtils.equals treats two nulls as equal, so a null dictType matches an entry
                // whose type is null.
                if (TextUtils.equals(dictType, vo.getType())) {
                    if (BaseUtils.isEmptyList(vo.getItems())) break;

                    for (DictDataVO.Items items : vo.getItems()) {
                        list.add(new TypeModel(items.getCode(), items.getLabel()));
                    }
                    break A;
                }
            }
            listener.onCommon(list);
        })
                .showProgress(context)
                .url("https://api.shop.example/api-dict/api/dict/system")
                .get();
    }

    /**
     * 查询公司行业
     * Get请求
     */
    public static void getIndustryData(Context context, String requestTag, BaseOnCommonListener<List<TypeModel>> listener) {
        // The endpoint returns bare strings, and each one becomes a TypeModel whose code and label
        // are the same string.
        Type type = new TypeToken<Response<List<String>>>() {
        }.getType();

        HttpClient.<List<String>>request(requestTag, type, (request, response) -> {
            List<TypeModel> list = new ArrayList<>();

            if (BaseUtils.isEmptyList(response.getData())) {
                listener.onCommon(list);
                return;
            }

            for (String dictDataVO : response.getData()) {
                list.add(new TypeModel(dictDataVO, dictDataVO));
            }

            listener.onCommon(list);
        })
                .showProgress(context)
                .url("https://api.shop.example/api-org/api/company/queryIndustry")
                .get();
    }

    /**
     * 获取所有一级品类信息
     * Get请求
     */
    public static void getGoodsTypeData(Context context, String requestTag, BaseOnCommonListener<List<TypeModel>> listener) {
        Type type = new TypeToken<Response<List<String>>>() {
        }.getType();

        // Shapes the result the same way as getIndustryData, but against the category endpoint.
        HttpClient.<List<String>>request(requestTag, type, (request, response) -> {
            List<TypeModel> list = new ArrayList<>();

            if (BaseUtils.isEmptyList(response.getData())) {
                listener.onCommon(list);
                return;
            }

            for (String dictDataVO : response.getData()) {
                list.add(new TypeModel(dictDataVO, dictDataVO));
            }

            listener.onCommon(list);
        })
                .showProgress(context)
                .url("https://api.shop.example/api-mall/api/noToken/getIndustry")
                .get();
    }

    /**
     * Dictionary callback in its named form; getDictData takes it as a BaseOnCommonListener.
     */
    public interface OnGetDictListener extends BaseOnCommonListener<List<TypeModel>> {
        void getDict(List<TypeModel> list);

        /**
         * Forwards every onCommon result to getDict unchanged, so implementers write only getDict.
         */
        @Override
        default void onCommon(List<TypeModel> list) {
            getDict(list);
        }
    }
}
