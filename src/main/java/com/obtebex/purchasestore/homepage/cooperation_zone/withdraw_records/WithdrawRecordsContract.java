/*
 * Pairs the withdrawal records screen with its presenter: the presenter requests a page by page
 * number and size, and the outcome arrives through the View's success or failure callback.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseView;

public interface WithdrawRecordsContract {
    interface View extends BaseView{

        // 获取提现列表成功
        void onLoadWithdrawListSuccess(PageVO<WithdrawRecordBean> pageVO);
        // 获取提现列表失败
        void onLoadWithdrawListFailure();
    }

    interface  Presenter{
        // 获取提现列表
        void loadWithdrawList(int current, int size, boolean showProgress);
    }
}
