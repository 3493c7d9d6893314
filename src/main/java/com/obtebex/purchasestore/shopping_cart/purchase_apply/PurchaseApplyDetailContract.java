/*
 * Ties the purchase request detail screen to its presenter. Each Presenter method starts one
 * request, and the View has a success and failure callback pair for each one that the presenter
 * answers.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.GenerateOrderResult;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import java.util.List;

public interface PurchaseApplyDetailContract {

    interface View extends BaseView {
        void onLoadDetailSuccess(PurchaseApplyRecord data);

        void onLoadDetailFailure(String msg);

        void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> list);

        void onLoadApproveDetailFailure(String msg);

        void onApproveCheckSuccess();

        void onApproveCheckFailure(String msg);

        void onAddCommentSuccess();

        void onAddCommentFailure(String msg);

        void onDeleteCommentSuccess();

        void onDeleteCommentFailure(String msg);

        void onGenerateOrderSuccess(GenerateOrderResult result);

        void onGenerateOrderFailure(String msg);

        /**
         * The detail screen uses only data; it ignores type and position.
         */
        void onQueryNeedPayIdSuccess(NeedPayBean data, Integer type, int position);

        void onQueryNeedPayIdFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadDetail(Long id);

        void loadApproveDetail(Long id);

        void approveCheck(ApproveCheckDTO dto);

        /**
         * The detail screen passes the id of the first approval record as approveUserRelId.
         */
        void addComment(String content, Long approveUserRelId);

        void deleteComment(Long commentId);

        void generateOrder(Long id);

        /**
         * The detail screen passes the main order id from a generated order, with a null type and
         * position 0.
         */
        void queryNeedPayId(Long id, Integer type, int position);
    }
}
