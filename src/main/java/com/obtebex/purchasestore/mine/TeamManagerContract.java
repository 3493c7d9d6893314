/*
 * Declares the team management View and Presenter: quitting the team reports a status or an error
 * message, and loading the organisation tree reports TeamOrgVO nodes or an error.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class TeamManagerContract {
    interface View extends BaseView {
        void onOutTeamSuccess(boolean status);

        void onOutTeamFailure(String message);

        void onOrgListSuccess(List<TeamOrgVO> orgVOS);

        void onOrgListFailure(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void outTeam();

        void orgTreeList();
    }
}
