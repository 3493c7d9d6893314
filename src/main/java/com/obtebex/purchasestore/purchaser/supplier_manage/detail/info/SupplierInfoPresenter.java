/*
 * Performs the two network calls behind the supplier info page and hands each result back to the
 * view. Each reply is parsed through a Gson TypeToken into a Response wrapper, and its data goes
 * to the matching view method. On failure, that same method receives null, which the fragment
 * turns into empty values.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.info;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;

import java.util.List;

/**
 * 供应商详情-信息页面
 */
public class SupplierInfoPresenter extends BasePresenterImpl<SupplierInfoContract.View> implements SupplierInfoContract.Presenter {

    /**
     * The company name is appended to the URL path, and an empty object is posted as the body.
     */
    @Override
    public void requestBusinessData(String companyName) {
        //查询商务信息
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SupplierInfoBusinessVo>>() {
        }.getType(), (request, response) -> {
            mView.requestBusinessDataSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestBusinessDataSuccess(null);
        }).url("https://api.purchase-store.example/api-org/api/tianyancha/queryInfo/normal/" + companyName).post(new Object());
    }

    @Override
    public void requestUserOrgNameInfoData(String userId) {
        // The user id is sent as the only GET parameter. The reply is a list of orgs, which the
        // view matches against the supplier's org id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SupplierInfoOrgVO>>>() {
        }.getType(), (request, response) -> {
            //判断部门
            mView.requestUserOrgNameInfoDataSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestUserOrgNameInfoDataSuccess(null);
        }).url("https://api.purchase-store.example/api-org/api/teamUserInfo/queryUserOrgNameInfoList").get(new String[]{userId});
    }
}
