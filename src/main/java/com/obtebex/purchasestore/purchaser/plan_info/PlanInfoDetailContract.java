package com.obtebex.purchasestore.purchaser.plan_info;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.List;

/**
 * 计划详情页面契约接口
 */
public class PlanInfoDetailContract {

    /**
     * View接口
     */
    public interface View extends BaseView {
        /**
         * 加载计划详情成功
         * @param data 计划详情数据
         */
        void onLoadPlanInfoDetailSuccess(PlanInfoDetailBean data);

        /**
         * 加载计划详情失败
         * @param msg 错误信息
         */
        void onLoadPlanInfoDetailFailure(String msg);

        /**
         * 加载审批详情成功
         * @param data 审批详情数据列表
         */
        void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> data);

        /**
         * 加载审批详情失败
         * @param msg 错误信息
         */
        void onLoadApproveDetailFailure(String msg);

        /**
         * 审批操作成功
         */
        void onApproveCheckSuccess();

        /**
         * 审批操作失败
         * @param msg 错误信息
         */
        void onApproveCheckFailure(String msg);

        /**
         * 添加评论成功
         */
        void onAddCommentSuccess();

        /**
         * 添加评论失败
         * @param msg 错误信息
         */
        void onAddCommentFailure(String msg);

        /**
         * 删除评论成功
         */
        void onDeleteCommentSuccess();

        /**
         * 删除评论失败
         * @param msg 错误信息
         */
        void onDeleteCommentFailure(String msg);
    }

    /**
     * Presenter接口
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 加载计划详情
         * @param planId 计划ID
         * @param showProgress 是否显示进度条
         */
        void loadPlanInfoDetail(Long planId, boolean showProgress);

        /**
         * 加载审批详情
         * @param relationId 关联ID
         * @param showProgress 是否显示进度条
         */
        void loadApproveDetail(Long relationId, boolean showProgress);

        /**
         * 审批操作
         * @param params 审批参数
         */
        void approveCheck(ApproveCheckDTO params);

        /**
         * 添加评论
         * @param content 评论内容
         * @param approveApplyId 审批申请ID
         */
        void addComment(String content, Long approveApplyId);

        /**
         * 删除评论
         * @param id 评论ID
         */
        void deleteComment(Long id);
    }
}
