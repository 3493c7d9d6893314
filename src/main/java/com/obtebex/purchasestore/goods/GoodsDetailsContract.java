/*
 * Declares the contract between the goods-details screen and its presenter as two package-private
 * interfaces. Presenter holds one method per server request: goods and group-buy details, compare,
 * cart, reviews, favorites, customer service, chat session, buy-now, address and bargain check.
 * View receives the outcome of each request through its own callback. Most requests have a success
 * and a failure callback, but shop-open, goods evaluation summary, address and bargain check have
 * only a success callback. For those four, GoodsDetailsPresenter either sends failures back
 * through the success method with null or false, or registers no failure handler at all.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.AddCollectDTO;
import com.obtebex.purchasestore.goods.bean.AddCompareDTO;
import com.obtebex.purchasestore.goods.bean.AddToBuyDTO;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.goods.bean.EvaluateBean;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.goods.bean.GoodsEvaluateBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseGoodsDetailBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseJoinDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsContract {

    /**
     * Each method starts one asynchronous request and returns nothing. Its result comes back later
     * through the matching View callback, not as a return value.
     */
    interface Presenter extends BasePresenter<View> {
        //查询商品详情数据
        void queryDetailsData(Long id);

        //查询特价拼购商品详情
        void queryZeroBuyGoodsDetail(Long spuId);

        //加入特价拼购
        void joinZeroBuyActivity(MarketingPurchaseJoinDTO body);

        // 添加商品到商品对比列表
        void addCompare(AddCompareDTO dto);

        //查询商城是否禁用
        void shopIsOpen();

        // 加入购物车
        void addCart(UpdateShoppingCartDTO dto);

        //查询购物车数据
        void queryCartData();

        //查询商品对比数据
        void queryCompareData();

        //查询评论数据
        void queryEvaluateData(Long spuId);

        //查询商品评价
        void queryGoodsEvaluation(Long spuId);

        //查询是否收藏
        void queryCollect(Long spuId);

        //添加收藏
        void addCollect(AddCollectDTO dto);

        //删除收藏
        void deleteCollect(ArrayList<Long> dto);

        //查询客服
        void queryServiceReceive();

        /**
         * Requests a chat room for the given DTO. The outcome is reported through
         * onCreateSessionSuccess with the room data, or through onCreateSessionFailure with a
         * message.
         */
        void createSession(CreateSessionDTO dto);

        //加入立即购买
        void queryAddToBuyData(AddToBuyDTO dto);

        /**
         * Takes no arguments; the presenter builds the query itself. Both success and failure are
         * reported through onRequestAddressSuccess, where null stands for a failed request.
         */
        void requestAddress();

        /**
         * 查询是否能够申请议价
         */
        void checkCanBargain(Long companyId, Long skuId);
    }

    /**
     * Failure callbacks receive the server message string. onAddCartFailure and
     * onQueryAddToBuyFailure also take an int, named itemId here, which GoodsDetailsPresenter
     * fills with the failure code rather than an item id.
     */
    interface View extends BaseView {

        //查询商品详情成功
        void onQueryDetailsSuccess(GoodsDetailsBean data);

        //查询商品详情失败
        void onQueryDetailsFailure(String msg);

        //查询特价拼购商品详情成功
        void onQueryZeroBuyGoodsDetailSuccess(MarketingPurchaseGoodsDetailBean data);

        //查询特价拼购商品详情失败
        void onQueryZeroBuyGoodsDetailFailure(String msg);

        //参加特价拼购成功
        void onJoinZeroBuySuccess();

        //参加特价拼购失败
        void onJoinZeroBuyFailure(String msg);

        // 添加商品到对比列表
        void onAddCompareSuccess(boolean isShow);

        // 添加商品到对比失败
        void onAddCompareFailure(String msg);

        //查询商城是否禁用
        void onQueryShopIsOpenSuccess(Boolean isShow);

        //添加成功
        void onAddCartSuccess(boolean addCart);

        //添加失败
        void onAddCartFailure(int itemId, String msg);

        //查询购物车数据成功
        void onQueryCartSuccess(List<ShoppingCartBean> body);

        //查询购物车数据失败
        void onQueryCartFailure(String msg);

        //查询对比数据成功
        void onQueryCompareSuccess(CompareBean body);

        //查询对比数据失败
        void onQueryCompareFailure(String msg);

        //查询评价数据成功
        void onQueryEvaluateSuccess(EvaluateBean responseBean);

        //查询评价数据失败
        void onQueryEvaluateFailure(String msg);

        //查询商品评价数据成功
        void onQueryGoodsEvaluationSuccess(GoodsEvaluateBean responseBean);

        //查询收藏数据成功
        void onQueryCollectSuccess(boolean isCollect);

        //查询收藏数据失败
        void onQueryCollectFailure(String msg);

        //添加收藏成功
        void onAddCollectSuccess(boolean isCollect);

        //添加收藏失败
        void onAddCollectFailure(String msg);

        //删除收藏成功
        void onDeleteCollectSuccess(boolean isCollect);

        //删除收藏失败
        void onDeleteCollectFailure(String msg);

        //查询客服成功
        void onQueryServiceSuccess(ServiceZCReceiveBean serviceZCReceiveBean);

        //查询客服失败
        void onQueryServiceFailure(String msg);

        //创建会话成功
        void onCreateSessionSuccess(CreateSessionBean data);

        //创建会话失败
        void onCreateSessionFailure(String msg);

        //加入立即购买成功
        void onQueryAddToBuySuccess(ShoppingCartBean shoppingCartBean);

        //加入立即购买失败
        void onQueryAddToBuyFailure(int itemId, String msg);

        /**
         * 请求地址成功
         */
        void onRequestAddressSuccess(OrderConfirmAddressBean data);

        /**
         * 查询是否能够申请议价成功
         */
        void onCheckCanBargainSuccess(Boolean data);
    }

}
