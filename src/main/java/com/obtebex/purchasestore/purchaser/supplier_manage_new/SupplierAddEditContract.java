/*
 * Declares both sides of the add/edit supplier screen: the requests its presenter can make and the
 * view callbacks that carry each result back. Each request has a matching success and failure
 * callback, and a failure carries only a message string.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierOrgBean;

import java.util.List;
import java.util.Map;

// 供应商新增/编辑契约类
public class SupplierAddEditContract {

    /**
     * addSupplier and updateSupplier take the raw parameter map built by the form, so the key
     * names are agreed between the activity and the presenter rather than typed here.
     */
    public interface Presenter extends BasePresenter<SupplierAddEditContract.View> {
        // 新增供应商
        void addSupplier(Map<String, Object> params);

        // 更新供应商
        void updateSupplier(Map<String, Object> params);

        // 获取供应商详情
        void getSupplierDetail(String supplierId);

        // 查询供应商信息
        void querySupplierOrg(String search);
    }

    public interface View extends BaseView {
        // 新增结果回调
        void onAddSupplierSuccess();
        void onAddSupplierFailure(String msg);

        // 更新结果回调
        void onUpdateSupplierSuccess();
        void onUpdateSupplierFailure(String msg);

        // 供应商详情回调
        void onGetSupplierDetailSuccess(SupplierInfoBean supplierInfo);
        void onGetSupplierDetailFailure(String msg);

        // 查询供应商信息回调
        void onQuerySupplierOrgSuccess(List<SupplierOrgBean> orgList);
        void onQuerySupplierOrgFailure(String msg);
    }
}
