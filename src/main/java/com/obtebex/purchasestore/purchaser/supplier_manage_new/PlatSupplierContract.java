package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBusinessInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierProductBean;

/**
 * 平台供应商（邀请供应商）Contract
 */
public class PlatSupplierContract {

    /**
     * Callbacks for the platform-supplier screens. Each screen implements all of them and leaves
     * unused ones empty. Product list and business info have only success callbacks, so if either
     * request fails, the view gets no call and keeps whatever it already shows.
     */
    public interface View extends BaseView {

        /**
         * 获取平台供应商列表成功
         *
         * @param records 供应商分页列表
         */
        void onLoadPlatSupplierListSuccess(PageVO<PlatSupplierBean> records);

        /**
         * 获取平台供应商列表失败
         *
         * @param message 错误信息
         */
        void onLoadPlatSupplierListFailure(String message);

        /**
         * 获取平台供应商详情成功
         *
         * @param supplierBean 供应商详情
         */
        void onGetPlatSupplierDetailSuccess(PlatSupplierBean supplierBean);

        /**
         * 获取平台供应商详情失败
         *
         * @param message 错误信息
         */
        void onGetPlatSupplierDetailFailure(String message);

        /**
         * 获取供应商产品列表成功
         *
         * @param productList 产品列表
         */
        void onGetProductListSuccess(PageVO<PlatSupplierProductBean> productList);

        /**
         * 获取业务信息成功
         *
         * @param businessInfo 业务信息
         */
        void onGetBusinessInfoSuccess(PlatSupplierBusinessInfoBean businessInfo);

        /**
         * 邀请供应商成功
         */
        void onInviteSupplierSuccess();

        /**
         * 邀请供应商失败
         *
         * @param message 错误信息
         */
        void onInviteSupplierFailure(String message);

    }

    /**
     * Each request reports back through the matching View callback. getProductList expects the
     * supplier team ID, not the supplier ID used by getPlatSupplierDetail. The detail screen
     * passes getSupplierTeamId() for it.
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 获取平台供应商列表
         *
         * @param search 搜索关键字
         * @param page   页码
         * @param rows   每页大小
         * @param isRefresh 是否刷新请求
         */
        void loadPlatSupplierList(String search, int page, int rows, boolean isRefresh);

        /**
         * 获取平台供应商详情
         *
         * @param supplierId 供应商ID
         */
        void getPlatSupplierDetail(String supplierId);

        /**
         * 获取供应商所有产品列表
         *
         * @param supplierId 供应商团队ID
         * @param page       页码
         * @param size       每页大小
         */
        void getProductList(String supplierId, int page, int size);

        /**
         * 获取业务信息
         *
         * @param companyName 公司名称
         */
        void getBusinessInfo(String companyName);

        /**
         * 邀请供应商
         *
         * @param supplierBean 供应商信息
         */
        void inviteSupplier(PlatSupplierBean supplierBean);
    }

}
