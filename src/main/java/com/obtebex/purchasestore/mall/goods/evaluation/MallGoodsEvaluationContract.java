/*
 * Defines the two sides of the evaluation list screen. The view receives either a page of
 * evaluations or a bare failure, and the presenter takes the page request plus a flag for showing
 * progress.
 */
package com.obtebex.purchasestore.mall.goods.evaluation;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

public class MallGoodsEvaluationContract {

    interface View extends BaseView {
        void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> listVO);
        void requestEvaluationDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestEvaluationData(MallGoodsEvaluationListDTO evaluationDTO, boolean showProgress);
    }
}
