/*
 * Declares the contract between the organisation picker screen and its presenter, with one tree
 * request and its success and failure callbacks.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class TeamOrgSelectedContract {
    interface Presenter extends BasePresenter<View> {

        void orgTreeList();

    }

    interface View extends BaseView {

        void onOrgListSuccess(List<TeamOrgVO> response);

        void onOrgListFailure(String failure);
    }
}
