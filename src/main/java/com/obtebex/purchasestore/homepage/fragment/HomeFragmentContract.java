/*
 * Links the home screen to its presenter with one request per home data source: floor shop list,
 * category tree, credit period details, service receiver, chat room creation, partner check and
 * hot search words. Each result comes back through the matching View callback. Only the shop list,
 * category tree, room creation and hot search requests have a separate failure callback.
 */
package com.obtebex.purchasestore.homepage.fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.bean.HomeShopListResponseDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;

import java.util.List;

public interface HomeFragmentContract {
    interface View extends BaseView {
        void onQueryShopListSuccess(List<HomeShopListResponseDTO> list);

        void onQueryShopListFailure();


        void onQueryAllTreeSuccess(List<HomeClassBean> list);

        void onQueryAllTreeFailure();

        /**
         * The presenter also calls this with null when the request fails, so an implementation
         * must handle a null argument.
         */
        void onQueryCreditDetailSuccess(PurchaseCreditPeriodDetailsVO detailsVO);

        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean data);

        void onCreateSessionSuccess(CreateSessionBean data);

        /**
         * Receives the failure message from the network layer, which may be shown to the user.
         */
        void onCreateSessionFailure(String msg);

        /**
         * Also called with false when the request fails or returns no data, so false means "not a
         * partner or unknown".
         */
        void onGetIsPartnerSuccess(boolean isPartner);

        void onHotSearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data);

        void onHotSearchRecordFailure();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取通过标签模板方法售卖的所有商品
         */
        void requestShopList(boolean show);

        /**
         * 获取所有分类，包含一级分类、二级分类、品牌
         */
        void requestAllTree(boolean show);

        /**
         * 查询商超赊购额度&状态信息
         */
        void requestPurchaseCreditPeriodDetails();

        /**
         * 获取客服信息
         */
        void requestServiceZcReceiver();


        /**
         * 客服引导
         */
        void requestCreateRoom(CreateSessionDTO dto);

        /**
         * 判断是否是合作商
         */
        void requestIsPartner();

        // 获取热门搜索词
        void requestHotSearchRecord();
    }
}
