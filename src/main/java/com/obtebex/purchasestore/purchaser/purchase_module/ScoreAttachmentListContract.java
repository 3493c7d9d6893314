package com.obtebex.purchasestore.purchaser.purchase_module;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.ScoreAttachmentBean;

import java.util.List;

/**
 * 评分附件列表 MVP 契约接口
 */
public interface ScoreAttachmentListContract {

    /**
     * The list may be null. The activity then shows the empty view.
     */
    interface View extends BaseView {
        /**
         * 加载附件列表成功
         *
         * @param list 附件列表
         */
        void onLoadAttachmentListSuccess(List<ScoreAttachmentBean> list);

        /**
         * 加载附件列表失败
         *
         * @param msg 错误信息
         */
        void onLoadAttachmentListFailure(String msg);
    }

    /**
     * Returns every attachment in one call. showProgress is true only for the first load.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载附件列表
         *
         * @param applyId      采购申请ID
         * @param showProgress 是否显示进度条
         */
        void loadAttachmentList(String applyId, boolean showProgress);
    }
}
