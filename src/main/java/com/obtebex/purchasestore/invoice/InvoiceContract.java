package com.obtebex.purchasestore.invoice;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.invoice.bean.InvoiceBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceListBean;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the invoice screen.
 */
public class InvoiceContract {
    interface View extends BaseView {
        // 查询发票列表
        void onQueryInvoiceSuccess(InvoiceListBean data);
        void onQueryInvoiceFailure(String errorMsg);
        /**
         * The response is passed untyped as Object.
         */
        void onQueryToBillSuccess(Object response);
    }

    /**
     * The query methods report their results through the callbacks of InvoiceContract.View.
     */
    interface Presenter extends BasePresenter<InvoiceContract.View> {

        /**
         * 查询发票列表
         * @param invoiceBean 查询实体类
         * @param isRefresh true 刷新  false  加载更多
         */
        void queryInvoiceList(InvoiceBean invoiceBean, Boolean isRefresh);

        /**
         * 开票申请审核驳回
         * @param errorMsg 驳回原因
         */
        void queryOpenRefuse(String errorMsg);
        /**
         * 开票确认
         * @param projectIdsList 开票申请ID集合
         */
        void queryOpenConfirm(List<Long> projectIdsList);
        /**
         * @param projectIdsList 开票申请ID集合
         */
        void queryToBill(List<Long> projectIdsList);
    }
}
