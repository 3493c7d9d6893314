/*
 * Pairs the evaluation list screen with its presenter. The view asks for a page of evaluations and
 * for the average score, using the same request object for both. The presenter answers through the
 * view callbacks for page success, page failure and the average.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.evaluate;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierEvaluateListDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierEvaluateListVO;

public class SupplierEvaluateContract {

    interface Presenter extends BasePresenter<View> {

        void requestData(SupplierEvaluateListDTO dto, boolean isShowLoading);

        void requestAverage(SupplierEvaluateListDTO dto);
    }

    interface View extends BaseView {

        void requestDataSuccess(PageVO<SupplierEvaluateListVO> data);

        void requestDataFailure();

        void requestAverageSuccess(String average);
    }
}
