/*
 * Declares the MVP pair used by HomePageNewPresenter, with the same fourteen request and callback
 * pairs as HomePageContract. Each Presenter method starts one network call, and its matching View
 * callback receives the decoded payload. Some callbacks can receive null, so a View must check its
 * arguments before using them.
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

public class HomePageNewContract {
    interface View extends BaseView {
        /**
         * moduleId is the caller's argument echoed back; in HomePageNewPresenter it does not
         * change the request body.
         */
        void requestModuleDataSuccess(HomeModuleVO data, String moduleId);

        void requestDataDataSuccess(HomeDataVO data);

        /**
         * Both ongoing-item callbacks get a page of at most 10 entries, because
         * HomePageNewPresenter fixes the size at 10.
         */
        void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> homeIngDataPurchaseBeanPageVO);

        void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> homeIngDataPurchaseBeanPageVO);

        /**
         * HomePageNewPresenter calls this callback, requestMessageNumSuccess and
         * requestModuleAgentNumSuccess with null when their requests fail, so these three must
         * handle a null argument.
         */
        void requestAgentNumSuccess(PageVO<MessageBean> messageBeanPageVO);

        void requestMessageNumSuccess(Integer data);

        /**
         * Receives the first page of clues with at most four entries, as the presenter always asks
         * for page 1 and size 4.
         */
        void requestClueDataSuccess(HomeClueDataMarketBean.DataBean data);

        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data);

        void requestGysDataSuccess(HomeGysBean.DataBean data);

        void requestBehaviorDataSuccess(Object data);

        void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO data);

        /**
         * The recommended customers come as page 1 with a size of 4, the same fixed paging that
         * the clue request uses.
         */
        void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> recommentCustomerVOPageVO);

        /**
         * item is the same object that was passed to requestCompanyDetails, handed back unchanged.
         */
        void requestCompanyDetailsSuccess(CompanyDetailsVO data, RecommentCustomerVO item);

        void requestEconomizeReportSuccess(EconomizeReportVO.DataBean data);
    }

    interface Presenter extends BasePresenter<View> {

        void requestModuleData(String moduleId);

        void requestDataData(HomeDataDTO dto);

        /**
         * currentPage is copied into the request DTO; the implementation sets the size and the
         * filters.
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

        void requestCompanyDetails(RecommentCustomerVO item);

        /**
         * The DTO is posted as given, so the caller fills in all of its fields.
         */
        void requestEconomizeReport(HomeDataDTO homeDataDTO);
    }

}
