/*
 * Carries out the deposit list screen's network calls. loadDepositList posts applyId, current and
 * size, parses a DepositPageBean and works out whether more pages remain. isRefresh is passed
 * through to the view unchanged, so the view knows whether to replace or append. confirmDeposit
 * posts the deposit id with a fixed status value and, on success, returns the same id to the view,
 * which then reloads.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.DepositInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.DepositPageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositInfoListPresenter extends BasePresenterImpl<DepositInfoListContract.View>
        implements DepositInfoListContract.Presenter {

    @Override
    public void loadDepositList(String applyId, int current, int size, boolean showProgress, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("current", current);
        params.put("size", size);

        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<DepositPageBean>>() {
                        }.getType(),
                        (request, response) -> {
                            if (mView != null) {
                                DepositPageBean pageBean = response.getData();
                                if (pageBean != null) {
                                    List<DepositInfoBean> list = pageBean.getRecords();
                                    // More pages exist while the returned page number is below the
                                    // total page count. For example, current 2 of 3 gives true,
                                    // and current 3 of 3 gives false.
                                    boolean hasMore = pageBean.getCurrent() < pageBean.getPages();
                                    mView.onLoadDepositListSuccess(list, isRefresh, hasMore);
                                } else {
                                    // A reply without data counts as an empty success with no more
                                    // pages, so the view still ends its refresh or load-more
                                    // state.
                                    mView.onLoadDepositListSuccess(null, isRefresh, false);
                                }
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        mView.onLoadDepositListFailure(failure != null ? failure.getMsg() : "加载保证金列表失败");
                    }
                })
                .showProgress(showProgress ? mView.getContext() : null)
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/deposit/queryPage")
                .post(params);
    }

    @Override
    public void confirmDeposit(Long depositId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", depositId);
        // The status is sent as the string "2" together with the deposit id.
        params.put("status", "2");

        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (request, response) -> {
                            if (mView != null) {
                                mView.onConfirmDepositSuccess(depositId);
                            }
                        })
                .onFailure(failure -> {
                    if (mView != null) {
                        mView.onConfirmDepositFailure(failure != null ? failure.getMsg() : "确认保证金失败");
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.purchase-platform.example/api-shop-purchase/api/shop/purchase/deposit/updateStatus")
                .post(params);
    }
}
