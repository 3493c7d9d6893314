/*
 * Fetches one page of withdrawal records by posting current and size as the body. It passes the
 * response's PageVO to the view's success callback, or calls the failure callback on a network
 * failure. The TypeToken keeps the full generic type so the reply parses as
 * Response<PageVO<WithdrawRecordBean>>.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WithdrawRecordsPresenter extends BasePresenterImpl<WithdrawRecordsContract.View> implements WithdrawRecordsContract.Presenter{


    @Override
    public void loadWithdrawList(int current, int size, boolean showProgress) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("current", current);
        paramsMap.put("size", size);
        Type type = new TypeToken<Response<PageVO<WithdrawRecordBean>>>(){}.getType();
        // mView is dereferenced here without a check, so a view must be attached when
        // loadWithdrawList is called.
        Request<PageVO<WithdrawRecordBean>> request = HttpClient.request(mView.getNetTag(),
                type,
                (req, res) -> {
                    if (mView != null) {
                        // getData() may be null, which the screen handles as an empty page.
                        mView.onLoadWithdrawListSuccess(res.getData());
                    }
                });
        request.onFailure((failure) -> {
            // 网络请求失败
            if (mView != null) {
                mView.onLoadWithdrawListFailure();
            }
        });
        // The progress dialog needs the view's context, so it is shown only when requested and a
        // view is present.
        if (showProgress && mView != null) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.store.example/api-business/api/partnerWithdrawalApply/queryPage");
        request.post(paramsMap);
    }
}
