/*
 * Pairs the screen's callbacks with the presenter's requests for the company registration flow:
 * each Presenter method has a View method of the same name plus Success that receives the response
 * data. AddCustomerPresenter also sends null to that callback when a request fails, for every
 * method except requestMultiTeamData, so those View methods must treat null as failure. The
 * team-data callback additionally receives the TeamInfoBean that was passed to
 * requestMultiTeamData.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.Page2VO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

/**
 * 注册企业
 */
public class AddCustomerContract {

    /**
     * Each callback gets the data field of a parsed response, which can be null.
     */
    interface View extends BaseView {
        /**
         * 查询公司信息
         */
        void requestCreditNormalSuccess(CreditNomalBean data);

        /**
         * 绑定新客户
         */
        void requestVipBandListSuccess(Boolean data);

        /**
         * 请求多团数据
         */
        void requestMultiTeamDataSuccess(List<TeamInfoBean> data, TeamInfoBean bean);

        /**
         * 添加为我方直销
         */
        void requestAddDirectSuccess(TeamInfoBean data);

        /**
         * 直销是否可注册
         */
        void requestRegisterNameSuccess(RegisterNameVO dto);

        /**
         * 查询公司列表
         */
        void requestQueryCompanyListSuccess(PageVO<CompanyListVO> pageVO);

        /**
         * 查询公司列表-天眼查方式
         */
        void requestSearchCompanyNameSuccess(Page2VO<CompanyListVO> pageVO);

    }

    /**
     * Each request is tied to the view's network tag and reports back through the matching View
     * callback.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询公司信息
         *
         * @param name 公司名称
         */
        void requestCreditNormal(String name);


        /**
         * 绑定新客户
         */
        void requestVipBandList(BindVipDTO dto);

        /**
         * 请求多团数据
         */
        void requestMultiTeamData(TeamInfoBean bean);


        /**
         * 添加为我方直销
         */
        void requestAddDirect(AddDirectDTO directDTO);

        /**
         * 直销是否可注册
         */
        void requestRegisterName(RegisterNameDTO directDTO);

        /**
         * 查询公司列表
         */
        void requestQueryCompanyList(CompanyListDTO dto);

        /**
         * 查询公司列表-天眼查方式
         */
        void requestSearchCompanyName(SearchCompanyListDTO dto);

    }
}
