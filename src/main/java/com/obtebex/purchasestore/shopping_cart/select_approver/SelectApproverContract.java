/*
 * MVP contract for the approver screen: the presenter starts the node-generation request and the
 * submit request, and the View receives a success callback and a failure callback for each.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActivityBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.GenerateActivityResponse;

import java.util.List;

public class SelectApproverContract {

    public interface View extends BaseView {
        void onGenerateActivitySuccess(GenerateActivityResponse response);
        void onGenerateActivityFailure(String msg);

        void onSubmitOrderSuccess();
        void onSubmitOrderFailure(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        void generateActivity(String amount, String deptId);

        /**
         * processList is the adapter's node list, which the presenter flattens into request maps.
         */
        void submitApply(String addressId, String addressName, String deliveryTime, String remark, List<PurchaseApplyItemDTO> itemList, String createByName, List<ApproveActivityBean> processList);
    }
}
