package com.obtebex.purchasestore.search;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

/**
 * Pairs each presenter request (detail, delete, add to blacklist, remove from blacklist, refuse,
 * agree) with the View callback that the presenter calls when that request succeeds.
 */
public class SearchDetailContract {
    interface View extends BaseView {
        // 获取详情数据
        void requestDetailDataSuccess(SupplierInfoVO supplierInfoVOResponse);

        void requestDeleteSuccess();

        void requestAddBlackSuccess();

        /**
         * Receives the same isWhole value that was passed to requestRemoveBlack, so the view can
         * choose its message without keeping it itself.
         */
        void requestRemoveBlackSuccess(int isWhole);

        void requestRefuseSuccess();

        void requestAgreeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        // 获取详情数据
        void requestDetailData(String id, int type);

        void requestDelete(String id);

        void requestAddBlack(SupplierAddBlackDTO supplierAddBlackDTO);

        void requestRemoveBlack(int isWhole, String id);

        void requestRefuse(String id);

        void requestAgree(String id);
    }
}
