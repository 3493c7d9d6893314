/*
 * Pairs the detail screen's presenter and view. The presenter takes the detail, evaluation-page
 * and add-compare requests, and the view receives each result through a matching success callback,
 * which the activity implements to fill its widgets.
 */
package com.obtebex.purchasestore.mall.goods.detail;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsDetailVO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

/**
 * @function 商品--详情
 */
public class MallGoodsDetailContract {
    interface View extends BaseView {
        void requestDetailDataSuccess(MallGoodsDetailVO mData);
        void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> mData);
        void requestAddCompareSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetailData(String mId);
        void requestEvaluationData(MallGoodsEvaluationListDTO mBean);
        void requestAddCompare(String mId);
    }
}
