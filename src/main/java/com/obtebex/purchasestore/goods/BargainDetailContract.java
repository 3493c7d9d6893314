/*
 * Declares the detail screen's two result callbacks and its single query call; this Presenter,
 * unlike BargainContract's, does not extend BasePresenter.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.BargainDetailBean;

public interface BargainDetailContract {

    interface View extends BaseView {
        void onQueryDetailSuccess(BargainDetailBean bean);
        void onQueryDetailFailure(String msg);
    }

    interface Presenter {
        void queryDetail(Long id);
    }
}
