/*
 * Declares the two sides of the offline repayment screen: the presenter submits a repayment and
 * uploads single voucher files, and the view receives each outcome through paired success and
 * failure callbacks.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public interface OfflineRepaymentContract {

    interface Presenter extends BasePresenter<View> {
        void submitOfflineRepayment(OfflineRepaymentRequestBean requestBean);

        /**
         * 调用上传文件接口上传单个凭证文件
         * @param path 文件路径
         */
        void uploadFile(String path);
    }

    interface View extends BaseView {
        void onOfflineRepaymentSuccess(boolean result);
        void onOfflineRepaymentFailure(String msg);

        /**
         * 单个凭证文件上传成功
         */
        void onFileUploadSuccess(String fileName, String absolutePath, long fileSize);
        void onFileUploadFailure(String errorMsg);
    }
}
