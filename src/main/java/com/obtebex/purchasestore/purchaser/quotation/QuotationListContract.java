package com.obtebex.purchasestore.purchaser.quotation;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationDetailBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationRoundsBean;

import java.util.List;

/**
 * 查看报价列表Contract接口定义
 */
public class QuotationListContract {

    /**
     * On success the activity treats a null list the same as an empty one and shows the empty
     * view.
     */
    public interface View extends BaseView {
        /**
         * 轮次列表加载成功
         * @param data 轮次列表
         */
        void onLoadRoundsListSuccess(List<QuotationRoundsBean> data);

        /**
         * 轮次列表加载失败
         * @param errorMsg 错误信息
         */
        void onLoadRoundsListFailure(String errorMsg);

        /**
         * 报价列表加载成功
         * @param data 报价列表
         */
        void onLoadQuotationListSuccess(List<QuotationDetailBean> data);

        /**
         * 报价列表加载失败
         * @param errorMsg 错误信息
         */
        void onLoadQuotationListFailure(String errorMsg);
    }

    /**
     * Both ids are placed in the request URL path. The activity calls these only after it has
     * checked that the apply id is non-empty.
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 加载轮次列表
         * @param applyId 采购申请ID
         * @param showProgress 是否显示进度条
         */
        void loadRoundsList(String applyId, boolean showProgress);

        /**
         * 加载报价列表
         * @param applyId 采购申请ID
         * @param roundsId 轮次ID
         * @param showProgress 是否显示进度条
         */
        void loadQuotationList(String applyId, Long roundsId, boolean showProgress);
    }
}
