/*
 * Pairs the supplier detail screen with its presenter: each Presenter request method has a
 * matching View callback that SupplierDetailPresenter calls when the request succeeds. The detail
 * callback is the exception, as it also receives null when its request fails, so implementations
 * must handle a null record.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

/**
 * @Description: SupplierDetailActivity的协议接口
 */
public class SupplierDetailContract {
    /**
     * Package-private, so only classes in this package can implement or reference these callbacks.
     */
    interface View extends BaseView {
        /**
         * 请求供应商详情
         */
        void requestDetailDataSuccess(SupplierInfoVO supplierInfoVO);

        /**
         * 请求删除供应商数据
         */
        void requestDeleteSuccess();

        /**
         * 请求移入黑名单数据
         */
        void requestAddBlackSuccess();

        /**
         * 请求移出黑名单 恢复为供应商数据
         * @param state
         */
        void requestRemoveBlackSuccess(int state);

        /**
         * 请求拒绝申请记录供应商数据
         */
        void requestRefuseSuccess();

        /**
         * 请求同意申请记录供应商数据
         */
        void requestAgreeSuccess();
    }

    /**
     * In requestDetailData, type selects the endpoint. In requestRemoveBlack, state is not sent to
     * the server but only echoed back to the view.
     */
    interface Presenter extends BasePresenter<SupplierDetailContract.View> {
        /**
         * 请求供应商详情
         *
         * @param id
         */
        void requestDetailData(String id, int type);

        /**
         * 请求删除供应商数据
         *
         * @param id
         */
        void requestDelete(String id);

        /**
         * 请求移入黑名单数据
         *
         * @param dto
         */
        void requestAddBlack(SupplierAddBlackDTO dto);

        /**
         * 请求移出黑名单 恢复为供应商数据
         *
         * @param state
         * @param id
         */
        void requestRemoveBlack(int state, String id);

        /**
         * 请求拒绝申请记录供应商数据
         *
         * @param id
         */
        void requestRefuse(String id);

        /**
         * 请求同意申请记录供应商数据
         *
         * @param id
         */
        void requestAgree(String id);
    }
}
