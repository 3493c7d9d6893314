/*
 * Pairs the bargain screen's two result callbacks with the presenter call that submits a
 * BargainDTO, reporting either a success flag or a failure message.
 */
package com.obtebex.purchasestore.goods;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.goods.bean.BargainDTO;

public class BargainContract {

    interface View extends BaseView {
        void onAddBargainSuccess(boolean success);
        void onAddBargainFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void addBargain(BargainDTO dto);
    }
}
