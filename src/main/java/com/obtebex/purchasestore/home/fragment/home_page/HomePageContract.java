/*
 * Declares the MVP pair for the home page. A Presenter issues one request per home section, and a
 * View receives each result through the matching Success callback, with one callback for each
 * request method. The Presenter is bound to this View through BasePresenter, so results go back to
 * the attached view.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.HomeDataDTO;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.request.HomeRecordBehaviorTimeDTO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.request.UnMessageDTO;
import com.obtebex.purchasestore.home.model.result.CompanyDetailsVO;
import com.obtebex.purchasestore.home.model.result.EconomizeReportVO;
import com.obtebex.purchasestore.home.model.result.HomeBriefingHistoryVO;
import com.obtebex.purchasestore.home.model.result.HomeDataVO;
import com.obtebex.purchasestore.home.model.result.HomeGysBean;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;
import com.obtebex.purchasestore.home.model.result.HomeModuleVO;
import com.obtebex.purchasestore.home.model.result.RecommentCustomerVO;

import java.util.List;

public class HomePageContract {
    /**
     * Each callback takes the decoded payload of a single request. The page-typed ones receive a
     * PageVO, and the others receive the bare data bean or list.
     */
    interface View extends BaseView {
        /**
         * moduleId echoes the argument that was given to requestModuleData, so the view can tell
         * which module request this result answers.
         */
        void requestModuleDataSuccess(HomeModuleVO data, String moduleId);

        void requestDataDataSuccess(HomeDataVO data);

        void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> homeIngDataPurchaseBeanPageVO);

        void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> homeIngDataPurchaseBeanPageVO);

        void requestAgentNumSuccess(PageVO<MessageBean> messageBeanPageVO);

        void requestMessageNumSuccess(Integer data);

        void requestClueDataSuccess(HomeClueDataMarketBean.DataBean data);

        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data);

        void requestGysDataSuccess(HomeGysBean.DataBean data);

        /**
         * The payload is typed as Object, so the view gets no typed structure for this result.
         */
        void requestBehaviorDataSuccess(Object data);

        void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO data);

        void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> recommentCustomerVOPageVO);

        /**
         * The requested item comes back together with its details, so the view can tie the result
         * to the row that triggered the call.
         */
        void requestCompanyDetailsSuccess(CompanyDetailsVO data, RecommentCustomerVO item);

        void requestEconomizeReportSuccess(EconomizeReportVO.DataBean data);
    }

    /**
     * Every method returns void; results arrive only through the View callbacks, never as return
     * values.
     */
    interface Presenter extends BasePresenter<View> {

        void requestModuleData(String moduleId);

        void requestDataData(HomeDataDTO dto);

        /**
         * Only the page number is passed in; page size and filters are left to the implementation.
         */
        void requestIngPurchaseData(int currentPage);

        void requestIngMarketData(int currentPage);

        void requestAgentNum(MessageDTO messageDTO);

        void requestMessageNum(UnMessageDTO unMessageDTO);

        void requestClueData();

        void requestModuleAgentNum(HomeModuleAgentNumDTO homeModuleAgentNumDTO);

        void requestGysData(HomeDataDTO dto);

        void requestBehaviorData(HomeRecordBehaviorTimeDTO homeRecordBehaviorTimeDTO);

        void requestDataBriefingHistory();

        void requestRecommendCustomer();

        /**
         * Takes the whole item rather than just its id, so that the item can be handed back in
         * requestCompanyDetailsSuccess.
         */
        void requestCompanyDetails(RecommentCustomerVO item);

        void requestEconomizeReport(HomeDataDTO homeDataDTO);
    }

}
