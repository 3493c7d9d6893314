/*
 * Pairs the screen and presenter for listing teams and join requests: each Presenter request ends
 * in a success or failure callback on View, carrying a paged PageVO result or an error message.
 */
package com.obtebex.purchasestore.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;

import java.util.List;

public class TeamJoinContract {
    interface View extends BaseView {
        void onTeamDataListSuccess(PageVO<TeamAllDataVO> pageVO);
        void onTeamDataListFailure(String message);

        void onTeamJoinRequestListSuccess(PageVO<TeamJoinRequestVO> pageVO);
        void onTeamJoinRequestListFailure(String message);

        void onTeamCompanyJoinRequestListSuccess(PageVO<TeamJoinRequestVO> pageVO);
        void onTeamCompanyJoinRequestListFailure(String message);

        /**
         * Has no failure partner; the presenter reports its errors through onTeamDataListFailure.
         */
        void requestMultiTeamDataSuccess(List<TeamInfoBean> teamList);
    }

    interface Presenter extends BasePresenter<View> {
        void teamDataList(CompanyListDTO companyListDTO);

        void teamJoinRequestList(CompanyListDTO companyListDTO);

        void teamCompanyJoinRequestList(CompanyListDTO companyListDTO);

        void requestMultiTeamData();
    }
}
