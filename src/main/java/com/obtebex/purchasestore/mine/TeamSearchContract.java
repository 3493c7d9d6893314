/*
 * Pairs the search screen's callbacks with its presenter: teamSearchList(key) answers through
 * onTeamSearchSuccess with the parsed result, or through onTeamSearchFailure with a message.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class TeamSearchContract {

    interface View extends BaseView {
        void onTeamSearchSuccess(TeamSearchVO teamSearchVO);
        void onTeamSearchFailure(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void teamSearchList(String key);
    }
}
