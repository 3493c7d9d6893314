/*
 * Defines the detail screen's two loads: the header by id, and a page of items by id, page number
 * and page size. Each load answers through its own success and failure callback on the view.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackItemBean;

/**
 * 采购者进货反馈 - 详情
 */
public interface DemandFeedbackDetailContract {

    interface View extends BaseView {
        void onLoadDetailSuccess(DemandFeedbackBean data);

        void onLoadDetailFailure(String message);

        void onLoadItemsSuccess(PageVO<DemandFeedbackItemBean> data);

        void onLoadItemsFailure(String message);
    }

    interface Presenter {
        void loadDetail(long id);

        void loadItems(long id, int pageNum, int pageSize);
    }
}
