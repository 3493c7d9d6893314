/*
 * Defines the contract between the purchase-apply detail screen and its presenter. Each Presenter
 * loader issues one request and answers through a matching pair of View callbacks: success carries
 * the parsed data and failure carries a message string. The loaders do not depend on each other,
 * so a screen can call any of them in any order and handle each reply as it arrives.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseApplyDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseBillInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseInviteSupplierBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRoundsInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRuleConfigBean;

import java.util.List;

public class PurchaseModuleDetailContract {
    public interface View extends BaseView{
        void onLoadApplyDetailSuccess(PurchaseApplyDetailBean data);
        void onLoadApplyDetailFailure(String msg);

        /**
         * The requested annex type is passed back with the list, so a view that loads several
         * annex types can send each list to the right place.
         */
        void onLoadAnnexListSuccess(List<AnnexBean> data, String annexType);
        void onLoadAnnexListFailure(String msg);

        void onLoadInventorySuccess(List<PlanInfoDetailItemBean> data);
        void onLoadInventoryFailure(String msg);

        void onLoadBillInfoSuccess(PurchaseBillInfoBean bean);
        void onLoadBillInfoFailure(String msg);

        void onLoadRoundsInfoSuccess(PurchaseRoundsInfoBean bean);

        void onLoadRoundsInfoFailure(String msg);

        void onLoadInviteSupplierSuccess(List<PurchaseInviteSupplierBean> data);

        void onLoadInviteSupplierFailure(String msg);

        void onLoadRuleConfigSuccess(PurchaseRuleConfigBean bean);

        void onLoadRuleConfigFailure(String msg);
    }
    public interface Presenter extends BasePresenter<View>{
        /**
         * isLoading decides whether a progress indicator is shown while the request runs.
         */
        void loadApplyDetail(String id,boolean isLoading);
        void loadAnnexList(Long id,String annexType);
        void loadInventory(Long bizId,Integer inventoryType);
        void loadBillInfo(Long bizId);
        void loadRoundsInfo(Long bizId);
        void loadInviteSupplier(String id);
        void loadRuleConfig(Long applyId);
    }
}
