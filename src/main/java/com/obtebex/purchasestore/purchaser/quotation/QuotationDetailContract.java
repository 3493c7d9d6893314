/*
 * Contract between the quotation detail screen and its presenter. The presenter has two load
 * requests, and each one reports back through a matching success or failure callback on the View.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationInventoryItemBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationPriceDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 报价详情页面 - UI 契约接口
 */
public class QuotationDetailContract {

    public interface View extends BaseView {
        /**
         * The data passed here may be null, and implementations must handle that.
         */
        void onLoadPriceDetailSuccess(QuotationPriceDetailBean data);

        void onLoadPriceDetailFailure(String msg);

        void onLoadInventoryListSuccess(List<QuotationInventoryItemBean> data);

        void onLoadInventoryListFailure(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * showPb chooses whether a progress indicator is shown while the request runs.
         */
        void loadPriceDetail(Long businessId, Long roundsId, boolean showPb);

        /**
         * The map is posted as the request body as given, so its keys must match what the server
         * expects.
         */
        void loadInventoryList(Map<String, Object> params, boolean showPb);
    }
}
