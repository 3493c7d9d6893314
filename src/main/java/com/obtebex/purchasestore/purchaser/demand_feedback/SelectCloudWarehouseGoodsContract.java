package com.obtebex.purchasestore.purchaser.demand_feedback;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.CloudWarehouseGoodsBean;

import java.util.List;

/**
 * 加入云仓 / 选择常采 Contract
 */
public interface SelectCloudWarehouseGoodsContract {

    /**
     * setMode must be called before the first loadGoodsList, because the mode picks both the
     * endpoint and the extra filters.
     */
    interface Presenter {
        /**
         * 加载商品列表
         *
         * @param spuName   搜索关键词
         * @param current   页码
         * @param size      每页条数
         * @param isRefresh 是否显示加载框，并原样回传给 View
         */
        void loadGoodsList(String spuName, int current, int size, boolean isRefresh);

        /**
         * 保存选中商品。
         * mode = MODE_SELECT_CLOUD_WAREHOUSE → POST /api/cloudWarehouseGoods/saveBatch，参数：纯 JSON Array（spuIds）
         * mode = MODE_SELECT_USUAL_GOODS     → POST /api/usualSpu/add，参数：{ "spuIds": [...] }
         *
         * @param spuIds 选中商品 spuId 列表
         */
        void saveBatch(List<Long> spuIds);

        /**
         * 设置当前页面显示模式
         *
         * @param mode SelectCloudWarehouseGoodsActivity.MODE_SELECT_CLOUD_WAREHOUSE 或 MODE_SELECT_USUAL_GOODS
         */
        void setMode(int mode);
    }

    /**
     * onLoadGoodsListSuccess receives the same loading flag passed to loadGoodsList, so a
     * pull-to-refresh arrives as false. The View also checks the page number to decide whether to
     * reset.
     */
    interface View extends BaseView {
        /**
         * 商品列表加载成功
         *
         * @param pageData  分页数据
         * @param isRefresh 是否为首屏或搜索加载（true=重置列表）
         */
        void onLoadGoodsListSuccess(PageVO<CloudWarehouseGoodsBean> pageData, boolean isRefresh);

        /**
         * 商品列表加载失败
         */
        void onLoadGoodsListFailure(String msg);

        /**
         * 保存成功
         */
        void onSaveBatchSuccess();

        /**
         * 保存失败
         */
        void onSaveBatchFailure(String msg);
    }
}
