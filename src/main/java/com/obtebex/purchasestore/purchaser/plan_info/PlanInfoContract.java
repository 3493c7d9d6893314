package com.obtebex.purchasestore.purchaser.plan_info;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoBean;

/**
 * 计划信息列表契约接口
 */
public class PlanInfoContract {

    /**
     * View接口
     */
    public interface View extends BaseView {
        /**
         * 加载计划列表成功
         * @param page 计划列表分页数据
         */
        void onLoadPlanInfoListSuccess(PageVO<PlanInfoBean> page);

        /**
         * 加载计划列表失败
         * @param msg 错误信息
         */
        void onLoadPlanInfoListFailure(String msg);
    }

    /**
     * Presenter接口
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 加载计划列表
         * @param planWord 计划关键字（可选）
         * @param current 当前页码
         * @param size 每页条数
         * @param showProgress 是否显示进度条
         */
        void loadPlanInfoList(String planWord, int current, int size, boolean showProgress);
    }
}
