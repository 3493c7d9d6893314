/*
 * Declares the contract between the "mine" screen and its presenter: each Presenter method starts
 * one server request, and its result comes back through a matching View method.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;
import com.obtebex.purchasestore.mine.bean.MineGoodsRecordBean;
import com.obtebex.purchasestore.mine.bean.PurchaseApplyCountSummaryBean;
import com.obtebex.purchasestore.mine.bean.PurchaseOrderNumBean;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;

import java.util.List;

/**
 * 我的Contract~
 */
public class MineNewContract {

    /**
     * Callbacks the presenter calls with parsed response data; with MineNewPresenter several of
     * them also receive null when the request fails, so implementations must accept null.
     */
    interface View extends BaseView {
        // 获取用户信息
        void requestUserInfoSuccess(UserInfoBean userInfoBean);
        // 获取采购订单数量
        void requestPurchaseOrderNumSuccess(PurchaseOrderNumBean purchaseOrderNumBean);
        // 获取采购申请单数据
        void requestPurchaseApplyCountSummarySuccess(PurchaseApplyCountSummaryBean bean);
        // 获取采购授信数据
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO bean);
        // 获取账单数据
        void requestQueryPeriodsBillSuccess(List<BillVO> bean);
        //获取浏览商品列表成功
        void requestQueryyGoodsListSuccess(MineGoodsRecordBean listBean);
        // 获取多团队数据成功
        void requestMultiTeamDataSuccess(List<TeamInfoBean> beans);
        // 切换公司主体成功
        void requestChangeTeamSuccess();

        //客服信息获取成功
        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean serviceZCReceiveBean);

        /**
         * Receives the session data from requestCreateRoom's response; onCreateSessionFailure is
         * its counterpart for a failed call.
         */
        void onCreateSessionSuccess(CreateSessionBean bean);

        /**
         * Gets the failure's message, taken from getMsg() in MineNewPresenter.
         */
        void onCreateSessionFailure(String msg);

        //查询用户权益卡支付信息成功
        void requeBenefitCardPaySuccess(PayBenefitCardBean benefitCardBean);

        /**
         * MineNewPresenter passes false when the request fails, so false does not tell a closed
         * shop from a failed call.
         */
        void onQueryShopIsOpenSuccess(Boolean bean);

        /**
         * Called only on success; MineNewPresenter sets no failure handler for this request.
         */
        void requestEnterpriseMemberStatusSuccess(EnterpriseMemberStatusBean bean);

    }

    /**
     * Each method returns nothing; data reaches the View only through its callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        // 获取用户信息
        void requestUserInfo();
         // 获取采购订单数量
        void requestPurchaseOrderNum();
         // 获取采购申请单数据
        void requestPurchaseApplyCountSummary();
         // 获取采购授信数据
        void requestPurchaseCreditPeriodDetails();
         // 获取账单数据
        void requestQueryPeriodsBill();
        //获取浏览商品列表
        void requestQueryGoodsList(String current);
        // 获取多团队数据
        void requestMultiTeamData();
        // 切换公司主体
        void requestChangeTeam(String id);

        //获取客服信息
        void requestServiceZcReceiver();

        /**
         * The DTO is sent as the request body; the answer comes through onCreateSessionSuccess or
         * onCreateSessionFailure.
         */
        void requestCreateRoom(CreateSessionDTO dto);

        //查询用户权益卡支付信息
        void requestBenefitCardPay();

        /**
         * Reports through onQueryShopIsOpenSuccess.
         */
        void shopIsOpen();

        //企业会员信息
        void requestEnterpriseMemberStatus();



    }
}
