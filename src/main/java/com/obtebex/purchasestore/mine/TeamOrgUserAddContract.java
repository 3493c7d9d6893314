/*
 * Declares the screen and presenter pair for the employee form: Presenter methods start requests,
 * and View methods receive their outcomes. Update, add and approval each report success with a
 * flag and a message, or failure with a message, while userInfo and orgTreeList deliver data only.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class TeamOrgUserAddContract {

    interface View extends BaseView {

        void onUserInfoSuccess(TeamUserInfoDTO result);

        void onUpdateUserSuccess(boolean isFlag, String message);

        void onUpdateUserFailure(String message);

        void onAddUserSuccess(boolean isFlag, String message);

        void onAddUserFailure(String message);

        void onOrgListSuccess(List<TeamOrgVO> result);

        void onTeamApprovalAgreeSuccess(boolean isFlag, String message);

        void onTeamApprovalAgreeFailure(String message);
    }

    interface Presenter extends BasePresenter<View> {

        void userInfo(String id);

        void updateUser(TeamApprovalAgreeDTO teamApprovalAgreeDTO);

        void teamAddUser(TeamApprovalAgreeDTO teamApprovalAgreeDTO);

        void orgTreeList();

        void teamAgree(String id, TeamApprovalAgreeDTO agree);
    }
}
