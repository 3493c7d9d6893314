/*
 * Declares the two sides of the purchase-application screen: requests the view makes to the
 * presenter, and callbacks the presenter makes back with results. Goods and addresses each have a
 * success and failure callback. Submission takes two steps: checkApproveState answers through
 * onCheckApproveStateSuccess, after which the view either leaves for approver selection or calls
 * submitApplyDirectly. That call is answered through onSubmitApplySuccess or onSubmitApplyFailure.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;

import java.util.List;

/**
 * 采购申请契约类
 */
public interface PurchaseApplyContract {

    /**
     * Implemented by PurchaseApplyActivity. There, state 1 from onCheckApproveStateSuccess opens
     * approver selection, and any other state triggers a direct submit.
     */
    interface View extends BaseView {
        /**
         * 请求商品列表成功
         * @param goodsList 商品列表
         */
        void onRequestGoodsListSuccess(List<PurchaseApplyItemDTO> goodsList);

        /**
         * 请求商品列表失败
         * @param message 错误信息
         */
        void onRequestGoodsListFailure(String message);

        /**
         * 请求地址列表成功
         * @param addressList 地址列表
         */
        void onRequestAddressSuccess(OrderConfirmAddressBean addressList);

        /**
         * 请求地址列表失败
         * @param message 错误信息
         */
        void onRequestAddressFailure(String message);

        /**
         * 提交申请成功
         */
        void onSubmitApplySuccess();

        /**
         * 提交申请失败
         * @param message 错误信息
         */
        void onSubmitApplyFailure(String message);

        /**
         * 查询是否需要审批成功
         */
        void onCheckApproveStateSuccess(int state);

    }

    /**
     * The activity calls checkApproveState with a two-decimal amount string and a teamId that may
     * be "".
     */
    interface Presenter {
        /**
         * 请求商品列表
         */
        void requestGoodsList(List<Long> skuIds);

        /**
         * 请求地址列表
         */
        void requestAddress();

        /**
         * 提交申请
         */
        void submitApplyDirectly(
                String addressId, 
                String addressName,
                String expectDeliveryTime,
                String remark,
                List<PurchaseApplyItemDTO> itemList,
                String createByName,
                int art);
        /**
         * 查询是否需要审批
         */
        void checkApproveState(String amount,String teamId);
    }
}
