/*
 * MVP contract for the version-scheme screen that pairs each Presenter request with the View
 * callback that receives its result. requestApplyVersion answers through
 * requestApplyVersionSuccess and requestCurrentTeamData through requestCurrentTeamDataSuccess.
 * requesUpdateSolutionInfo answers through requestUpdateSolutionInfoSuccess,
 * requesPurchaseMemberBuyRecordBuy through requespurchaseMemberBuyRecordSuccess, and
 * updateBusinessType through requestupdateBusinessTypeSuccess.
 */
package com.obtebex.purchasestore.home_menu.more.version_scheme;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.result.CurrentTeamVO;

public class VersionSchemeContract {

    interface Presenter extends BasePresenter<View> {
        void requestApplyVersion(String message, VersionSchemeDTO dto);

        void requesUpdateSolutionInfo(CheckVersionDTO dto);

        void requesPurchaseMemberBuyRecordBuy(BuyDTO dto);

        void requestCurrentTeamData();

        void updateBusinessType();
    }

    interface View extends BaseView {
        /**
         * The message passed to requestApplyVersion comes back unchanged here, so the view can
         * tell which request this answer belongs to.
         */
        void requestApplyVersionSuccess(boolean success, String message);

        void requestupdateBusinessTypeSuccess(Boolean success);


        void requestUpdateSolutionInfoSuccess(Boolean success);

        void requespurchaseMemberBuyRecordSuccess(String message);

        void requestCurrentTeamDataSuccess(CurrentTeamVO currentTeamVO);

    }

}
