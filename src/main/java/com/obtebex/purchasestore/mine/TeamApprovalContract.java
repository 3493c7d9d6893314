/*
 * Pairs the join-approval screen with its presenter. The presenter offers a paged list query and a
 * reject call, and the view gets a success and a failure callback for each.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class TeamApprovalContract {


    /**
     * 成员申请
     */
    interface View extends BaseView {

        void onTeamApprovalListFailure(String msg);

        void onTeamApprovalListSuccess(PageVO<TeamApprovalListVO> o);

        void onTeamApprovalRejectFailure(String msg);

        void onTeamApprovalRejectSuccess(boolean o,String msg);

    }

    interface Presenter extends BasePresenter<View> {

        void teamApprovalList(TeamApprovalListDTO data);
        void teamReject(TeamApprovalRejectDTO data);

    }
}
