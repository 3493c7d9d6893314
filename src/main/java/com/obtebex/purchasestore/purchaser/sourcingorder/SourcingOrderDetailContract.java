package com.obtebex.purchasestore.purchaser.sourcingorder;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderDetailBean;

import java.util.List;

/**
 * 寻源订单详情 契约接口
 */
public interface SourcingOrderDetailContract {

    /**
     * Each Presenter request has a matching success and failure callback here. The comment and
     * approval successes carry no data, so any updated state has to come from a later load.
     */
    interface View extends BaseView {
        /**
         * 加载详情成功
         * @param data 详情数据
         */
        void onLoadDetailSuccess(SourcingOrderDetailBean data);

        /**
         * 加载详情失败
         * @param errorMsg 错误信息
         */
        void onLoadDetailFailure(String errorMsg);

        /**
         * 加载附件成功
         * @param annexFiles 附件描述列表
         */
        void onLoadAnnexListSuccess(List<AnnexBean> annexFiles);

        /**
         * 加载附件失败
         * @param errorMsg 错误信息
         */
        void onLoadAnnexListFailure(String errorMsg);

        /**
         * 加载审批流程成功
         * @param data 审批流程列表
         */
        void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> data);

        /**
         * 加载审批流程失败
         * @param errorMsg 错误信息
         */
        void onLoadApproveDetailFailure(String errorMsg);

        /**
         * 添加评论成功
         */
        void onAddCommentSuccess();

        /**
         * 添加评论失败
         * @param errorMsg 错误信息
         */
        void onAddCommentFailure(String errorMsg);

        /**
         * 删除评论成功
         */
        void onDeleteCommentSuccess();

        /**
         * 删除评论失败
         * @param errorMsg 错误信息
         */
        void onDeleteCommentFailure(String errorMsg);

        /**
         * 订单审批成功
         */
        void onApproveCheckSuccess();

        /**
         * 订单审批失败
         * @param errorMsg 错误信息
         */
        void onApproveCheckFailure(String errorMsg);
    }

    /**
     * Ids are boxed Long, so a null id can reach these methods. commentType is likewise a boxed
     * Long.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载详情数据
         * @param id 单据ID
         */
        void loadDetail(Long id);

        /**
         * 加载附件列表
         * @param id 单据ID
         * @param busType 单据类型
         */
        void loadAnnexList(Long id, String busType);

        /**
         * 加载审批流程
         * @param id 单据ID
         */
        void loadApproveDetail(Long id);

        /**
         * 添加评论
         * @param reviewContent 评论内容
         */
        void addComment(String reviewContent, Long commentType);

        /**
         * 删除评论
         * @param reviewId 评论ID
         */
        void deleteComment(Long reviewId);

        /**
         * 订单审批
         * @param data 审批数据
         */
        void approveCheck(ApproveCheckDTO data);
    }
}
