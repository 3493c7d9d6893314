/*
 * Declares the calls between the invitation list screen and its presenter: two request overloads,
 * chosen by the request object's type, and one success and one failure callback.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class TeamInviteContract {
    interface View extends BaseView {
        void onTeamInviteListSuccess(PageVO<TeamInviteListVO> data);

        void onTeamInviteListFailure(String error);

    }

    interface Presenter extends BasePresenter<View> {

        void teamInviteList(TeamApprovalListDTO dto);

        void teamInviteList(TeamApprovalList2DTO dto);

    }
}
