/*
 * Pairs the supplier detail view's callbacks with the presenter requests that trigger them.
 * Deleting and loading quotes each report back through their own success and failure callbacks.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierQuoteRecordBean;

/**
 * 供应商详情契约接口
 */
public class SupplierDetailNewContract {

    public interface View extends BaseView {
        // 删除供应商回调
        void onDeleteSupplierSuccess();
        void onDeleteSupplierFailure(String msg);

        // 加载报价记录列表回调
        void onLoadQuoteListSuccess(PageVO<SupplierQuoteRecordBean> pageVO);
        void onLoadQuoteListFailure(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        // 删除供应商
        void deleteSupplier(String id);

        // 加载报价记录列表
        void loadQuoteList(String supplierId, int current, int size, Integer status);
    }
}
