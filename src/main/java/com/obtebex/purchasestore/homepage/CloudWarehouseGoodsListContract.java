package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.homepage.bean.CloudWarehouseGoodsRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * 云仓商品列表契约类
 */
public interface CloudWarehouseGoodsListContract {

    /**
     * View层接口
     */
    interface View extends BaseView {
        /**
         * 查询分类数据成功
         */
        void onQueryCategorySuccess(List<HomeClassBean> categoryList);

        /**
         * 查询商品列表成功
         *
         * @param pageVO     分页数据
         * @param isRefresh  是否为刷新
         */
        void onQueryGoodsListSuccess(PageVO<SearchGoodResponseDTO> pageVO, boolean isRefresh);

        /**
         * 查询数据失败
         */
        void onQueryDataFailure();
    }

    /**
     * Presenter层接口
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求分类数据
         */
        void requestCategory();

        /**
         * 请求商品列表
         *
         * @param requestDTO      请求参数
         * @param showLoading     是否显示加载进度条
         * @param isRefresh       是否为刷新
         */
        void requestGoodsList(CloudWarehouseGoodsRequestDTO requestDTO, boolean showLoading, boolean isRefresh);
    }
}
