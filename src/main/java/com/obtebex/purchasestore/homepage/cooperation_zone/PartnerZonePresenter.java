/*
 * Turns each screen request into one HTTP call through the shared client and routes the outcome to
 * the matching view callback. Every response is parsed with a Gson type token into a Response
 * wrapper, and each callback checks that the view is still attached before using it. Adding an
 * enterprise and submitting a withdrawal also call showProgress with the view's context, while the
 * summary and list requests do not.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PartnerZonePresenter extends BasePresenterImpl<PartnerZoneContract.View>
        implements PartnerZoneContract.Presenter {

    @Override
    public void submitPartnerApplication(String company, String contact, String phone) {

    }

    @Override
    public void getAccountSummary() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // summary object inside the Response wrapper.
        Type dataType = new TypeToken<Response<PartnerAccountSummaryVO>>() {}.getType();
        HttpClient.request(mView.getNetTag(), dataType, (request, response) -> {
            // The view may have been detached while the request ran, so it is checked before each
            // callback.
            if (mView != null) {
                mView.onGetAccountSummarySuccess(response.getData());
            }
        }).onFailure(failure -> {
            if (mView != null) {
                mView.onGetAccountSummaryFailure(failure.getMsg());
            }
        }).url("https://api.purchase-store.example/api-business/api/partnerAccount/summary")
          .get();
    }

    @Override
    public void getEnterpriseList(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // The page size of 10 must equal the activity's PAGE_SIZE, which uses short pages to
        // detect the end; current carries the one-based page number.
        params.put("size", 10);
        params.put("current", pageNum);

        Type dataType = new TypeToken<Response<PageVO<PartnerEnterpriseBean>>>() {}.getType();
        HttpClient.<PageVO<PartnerEnterpriseBean>>request(mView.getNetTag(), dataType, (request, response) -> {
            // Only the records of the page object go to the view, and the paging totals are
            // dropped.
            if (mView != null && response.getData() != null) {
                mView.onGetEnterpriseListSuccess(response.getData().getRecords());
            }
        }).onFailure(failure -> {
            if (mView != null) {
                mView.onGetEnterpriseListFailure(failure.getMsg());
            }
        }).url("https://api.purchase-store.example/api-business/api/partnerCustomerBinding/queryPage")
          .post(params);
    }

    @Override
    public void addEnterprise(String company, String contact, String phone, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerCompanyName", company);
        params.put("customerContact", contact);
        params.put("customerPhone", phone);
        params.put("remark", remark);

        Type dataType = new TypeToken<Response<Object>>() {}.getType();
        // Success is reported through the apply-partner callbacks, so the activity shows its
        // submitted toast and reloads.
        HttpClient.request(mView.getNetTag(), dataType, (request, response) -> {
            if (mView != null) {
                mView.onApplyPartnerSuccess();
            }
        }).onFailure(failure -> {
            if (mView != null) {
                mView.onApplyPartnerFailure(failure.getMsg());
            }
        }).showProgress(mView.getContext())
          .url("https://api.purchase-store.example/api-business/api/partnerCustomerBinding/add")
          .post(params);
    }

    @Override
    public void submitWithdraw(String amount, String accountName, String accountNo, String bankName) {
        Map<String, Object> params = new HashMap<>();
        // The amount is sent as the text the user typed, not as a number.
        params.put("applyAmount", amount);
        
        Map<String, Object> bankSnapshot = new HashMap<>();
        bankSnapshot.put("account_name", accountName);
        bankSnapshot.put("account_no", accountNo);
        bankSnapshot.put("bank_name", bankName);
        // The bank details are nested as a JSON string, not as an object, under snake_case keys.
        params.put("bankAccountSnapshot", GsonUtils.toString(bankSnapshot));

        Type dataType = new TypeToken<Response<Object>>() {}.getType();
        // Success lets the activity close the withdrawal dialog and reload the totals.
        HttpClient.request(mView.getNetTag(), dataType, (request, response) -> {
            if (mView != null) {
                mView.onWithdrawSuccess();
            }
        }).onFailure(failure -> {
            if (mView != null) {
                mView.onWithdrawFailure(failure.getMsg());
            }
        }).showProgress(mView.getContext())
          .url("https://api.purchase-store.example/api-business/api/partnerWithdrawalApply/add")
          .post(params);
    }
}
