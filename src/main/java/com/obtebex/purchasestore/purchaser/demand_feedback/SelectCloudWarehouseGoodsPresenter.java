/*
 * Builds and sends the list and save requests for the selection screen, choosing the endpoint and
 * request body by the mode stored through setMode. Each request is created with the view's network
 * tag and a Gson TypeToken for the reply type. The success and failure callbacks check mView
 * before forwarding, and a null failure falls back to a default message. setMode has to run before
 * the first call, since both methods read mMode while building the request; until then the
 * cloud-warehouse branch is used.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.CloudWarehouseGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加入云仓 / 选择常采 Presenter
 * <p>
 * 接口映射：
 * - 列表：mode=MODE_SELECT_CLOUD_WAREHOUSE → POST /api/noToken/shopSearch；mode=MODE_SELECT_USUAL_GOODS → POST /api/usualSpu/querySpuPage
 * - mode=MODE_SELECT_CLOUD_WAREHOUSE → POST /api/cloudWarehouseGoods/saveBatch，参数：纯 JSON Array（spuIds）
 * - mode=MODE_SELECT_USUAL_GOODS     → POST /api/usualSpu/add，参数：{ "spuIds": [...] }
 */
public class SelectCloudWarehouseGoodsPresenter
        extends BasePresenterImpl<SelectCloudWarehouseGoodsContract.View>
        implements SelectCloudWarehouseGoodsContract.Presenter {

    // 当前模式，默认加入云仓
    private int mMode = SelectCloudWarehouseGoodsActivity.MODE_SELECT_CLOUD_WAREHOUSE;

    @Override
    public void setMode(int mode) {
        this.mMode = mode;
    }

    @Override
    public void loadGoodsList(String spuName, int current, int size, boolean showLoading) {
        // 按模式补充 status/selectStatus/classifyType
        Map<String, Object> params = new HashMap<>();
        params.put("spuName", spuName);
        params.put("current", current);
        params.put("size", size);
        // Only MODE_SELECT_USUAL_GOODS adds selectStatus and status, both set to 1; any other mode
        // value takes the cloud-warehouse branch. Both branches put classifyType with a null
        // value.
        if (mMode == SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS) {
            // 模式2（选择常采）：附加 selectStatus、status
            params.put("selectStatus", 1);
            params.put("status", 1);
            params.put("classifyType", null);
        } else {
            // 模式1（加入云仓）
            params.put("classifyType", null);
        }

        // The reply is parsed as Response<PageVO<CloudWarehouseGoodsBean>>. Its data, which may be
        // null, goes to the view along with showLoading, which the view treats as isRefresh.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<PageVO<CloudWarehouseGoodsBean>>>() {
                }.getType(),
                (call, response) -> {
                    if (mView != null) {
                        mView.onLoadGoodsListSuccess(response.getData(), showLoading);
                    }
                }
        );
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onLoadGoodsListFailure(failure != null ? failure.getMsg() : "加载失败");
            }
        });
        // The progress dialog shows only when the caller passes true (first load and search);
        // refresh and load-more pass false and rely on the refresh layout's own indicator.
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        // The URL must be set before post, which sends the params map as the request body.
        if (mMode == SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS) {
            // 模式2：常采分页查询
            request.url("https://api.store.example/api-mall/api/usualSpu/querySpuPage");
        } else {
            request.url("https://api.store.example/api-mall/api/noToken/shopSearch"); // 模式1：加入云仓
        }
        request.post(params);
    }

    @Override
    public void saveBatch(List<Long> spuIds) {
        // Save replies are parsed only as Response<Object>, and success passes no data to the
        // view.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (call, response) -> {
                    if (mView != null) {
                        mView.onSaveBatchSuccess();
                    }
                }
        );
        request.onFailure(failure -> {
            if (mView != null) {
                mView.onSaveBatchFailure(failure != null ? failure.getMsg() : "保存失败");
            }
        });
        // Unlike list loads, every save shows a progress dialog.
        request.showProgress(mView.getContext());
        if (mMode == SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS) {
            // 模式2（添加常采）：POST /api/usualSpu/add， POST Body：{ "spuIds": [...] }
            request.url("https://api.store.example/api-mall/api/usualSpu/add");
            // The usual-goods save wraps the ids in an object under spuIds, for example
            // {"spuIds":[12,15]}.
            Map<String, Object> body = new HashMap<>();
            body.put("spuIds", spuIds);
            request.post(body);
        } else {
            // 模式1（加入云仓）：POST /api/cloudWarehouseGoods/saveBatch，参数：纯 JSON Array（spuIds）
            request.url("https://api.store.example/api-mall/api/cloudWarehouseGoods/saveBatch");
            // The cloud-warehouse save posts the bare list, for example [12,15].
            request.post(spuIds);
        }
    }
}
