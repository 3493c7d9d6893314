/*
 * Pairs each presenter request for the Mine page with the view callback that receives its result.
 * Every Presenter request method has a matching View method ending in Success that takes the
 * decoded data.
 */
package com.obtebex.purchasestore.home.fragment.mine;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderInfoNumVO;
import com.obtebex.purchasestore.home.model.result.PurchaseOrderNumVO;

public class MineContract {
    /**
     * Both interfaces are package-private, so only code in this package can implement or call
     * them.
     */
    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();
        void requestPurchaseOrderNum();
        void requestAddressNum();
        void requestPurchaseInfoOrderNum();
        void requestPurchaseCreditPeriodDetails();
        void reqestMemberType();
        void queryNotViewGuestCount();
        void requesIsOpenMall();
    }

    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean infoBean);
        void requestPurchaseOrderNumSuccess(PurchaseOrderNumVO infoBean);
        void requestAddressNumSuccess(AddressNumVO infoBean);
        void requestPurchaseInfoOrderNumSuccess(PurchaseOrderInfoNumVO infoBean);
        /**
         * Also called with null when the credit period request fails, so implementations must
         * handle a null argument.
         */
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO infoBean);
        void requestMemberTypeSuccess(Integer priceType);
        /**
         * Receives the count returned by queryNotViewGuestCount.
         */
        void requestNotViewGuestCountSuccess(Integer priceType);
        void requesIsOpenMallSuccess(Boolean isOpen);
    }
}
