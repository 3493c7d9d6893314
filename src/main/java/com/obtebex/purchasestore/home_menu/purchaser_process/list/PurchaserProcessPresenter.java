/*
 * Posts the list query built by the activity to the paged query endpoint and hands the parsed page
 * to the view's requestDataSuccess. On failure it passes null, which the view treats as an empty
 * page. A progress dialog is attached only when showProgress is true.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_process.result.PurchaserProcessListVO;

public class PurchaserProcessPresenter extends BasePresenterImpl<PurchaserProcessContract.View>
        implements PurchaserProcessContract.Presenter {

    @Override
    public void requestData(PurchaserProcessListDTO dto, boolean showProgress) {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can parse
        // Response<PageVO<PurchaserProcessListVO>>.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaserProcessListVO>>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataSuccess(null));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.purchase-platform.example/api-apply/api/apply/info/queryPage").post(dto);
    }
}
