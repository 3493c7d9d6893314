/*
 * Sends the supplier-management screen's network requests through HttpClient and reports each
 * outcome back to the view held in mView. Each method builds a request tagged with the view's net
 * tag and attaches callbacks that call back into the view. It may show a progress dialog, then
 * sets the endpoint and sends. The classify and send-goods-message calls report failure through
 * their success callbacks with null data, so the view must accept null there. Only the list
 * request calls a separate failure method.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierManageListVO;

import java.util.List;

public class SupplierManagePresenter extends BasePresenterImpl<SupplierManageContract.View> implements SupplierManageContract.Presenter {


    /**
     * 获取列表数据
     *
     * @param tradeDTO
     * @param showLoading
     */
    @Override
    public void requestData(SupplierManageListDTO tradeDTO, boolean showLoading) {
        // The TypeToken keeps the generic type, so the body is parsed as a page of
        // SupplierManageListVO, and its data is handed to the view unchanged.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SupplierManageListVO>>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestDataSuccess(response.getData());
                });
        request.onFailure(exception -> {
            mView.requestDataFailure();
        });
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        // Tab pages 5 and 7 use the two noToken search endpoints and 6 the non-customer page. Any
        // other tab value, such as 0 or 4, falls to the general relation query, so a tab needing
        // its own endpoint needs a branch here.
        if (tradeDTO.getTabPage() == 5) {
            request.url("https://api.store.example/api-mall/api/noToken/mySupplierSearch");
        } else if (tradeDTO.getTabPage() == 6) {
            request.url("https://api.store.example/api-business/api/businessRel/queryNonCustomerPage");
        } else if (tradeDTO.getTabPage() == 7) {
            request.url("https://api.store.example/api-mall/api/noToken/userSearchSupplier");
        } else {
            request.url("https://api.store.example/api-business/api/businessRel/queryPage");
        }
        request.post(tradeDTO);
    }

    /**
     * 商品分类
     *
     */
    @Override
    public void requestCommodityClassify(boolean isSwitch) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<CommodityClassifyVO>>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestCommodityClassifySuccess(isSwitch, response.getData());
                });
        // A failure reuses the success callback with null data, so the view gets the same isSwitch
        // flag and has to treat null as no classification tree.
        request.onFailure(exception -> {
            mView.requestCommodityClassifySuccess(isSwitch, null);
        });
        if (isSwitch) {
            request.showProgress(mView.getContext());
        }
        // The body is an empty Object, so no filter values are sent with this query.
        request.url("https://api.store.example/api-mall/api/classify/queryTree")
                .post(new Object());
    }

    /**
     * The given vo is passed back untouched on success and on failure, so the view can tell which
     * list item the message result belongs to.
     */
    @Override
    public void requestSendGoodsMessage(boolean isDialog, String id, SupplierManageListVO vo) {
        // The raw Response type is used, so the data reaches the view untyped.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request1, response) -> {
                  mView.requestGoodsMessageSuccess(response.getData(),vo);
                })
                .onFailure(exception -> {
                    mView.requestGoodsMessageSuccess(null,vo);
                })
                .showProgress(mView.getContext())
                .url("https://api.store.example/api-business/api/businessRel/sendGoodsMessage")
                .get(new String[]{id});

    }
}
