/*
 * Implements the new home page presenter: each method builds one HTTP request through HttpClient,
 * tagged with the view's network tag, and passes the decoded Response data to the matching View
 * callback. The TypeToken on each call fixes the type that the payload is parsed into. The methods
 * share no state and need no call order; they read only the inherited mView and the static
 * PushConstant.COMPANY_APP_TYPE. Only three methods register a failure handler, and they report a
 * failure by passing null to the success callback.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.HomeClueDataDTO;
import com.obtebex.purchasestore.home.model.request.HomeDataDTO;
import com.obtebex.purchasestore.home.model.request.HomeIngDataPurchaseDTO;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.request.HomeModuleDTO;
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

/**
 * A view must be attached before any call, because every method reads mView.getNetTag() while it
 * builds the request.
 */
public class HomePageNewPresenter extends BasePresenterImpl<HomePageNewContract.View> implements HomePageNewContract.Presenter {

    @Override
    public void requestModuleData(String moduleId) {
        // The body is always a HomeModuleDTO built from "2", so moduleId only labels the result
        // and does not change what is fetched.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeModuleVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestModuleDataSuccess(response.getData(), moduleId);
                })
                .url("https://api.procurement.example/api-module/api/module/queryUserModuleTree")
                .post(new HomeModuleDTO("2"));
    }

    @Override
    public void requestDataData(HomeDataDTO dto) {
        // The request is held in a local variable so that its endpoint can be chosen after the
        // callback is attached.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeDataVO>>() {
                }.getType(), (request1, response) -> {
                    mView.requestDataDataSuccess(response.getData());
                });
        // A COMPANY_APP_TYPE of 1 selects the purchase overview and 2 selects the sale overview;
        // for any other value, no url is set before post.
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            request.url("https://api.procurement.example/api-stats/api/stats/purchase/getOverview");
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            request.url("https://api.procurement.example/api-stats/api/stats/sale/getOverview");
        }
        request.post(dto);
    }

    @Override
    public void requestBehaviorData(HomeRecordBehaviorTimeDTO homeRecordBehaviorTimeDTO) {
        // Records one user behavior entry, and the result is parsed as Object because no typed
        // payload is read back.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    mView.requestBehaviorDataSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-manage/api/userBehaviorRecord/add")
                .post(homeRecordBehaviorTimeDTO);
    }

    @Override
    public void requestIngPurchaseData(int currentPage) {
        // The page size of 10 and the fixed filters (tab 0, mobile purchase 1, status 14, process
        // true) are set here; only the page number comes from the caller.
        HomeIngDataPurchaseDTO dto = new HomeIngDataPurchaseDTO();
        dto.setCurrent(currentPage);
        dto.setSize(10);
        dto.setTabEnum(0);
        dto.setMobilePurchase(1);
        dto.setStatus(14);
        dto.setProcess(true);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {
                }.getType(), (request, response) -> {
                    mView.requestIngPurchaseDataSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-apply/api/apply/info/queryPage")
                .post(dto);
    }

    @Override
    public void requestIngMarketData(int currentPage) {
        // Unlike the purchase list, only the page and size are set, so every other field keeps the
        // DTO's defaults.
        HomeIngDataPurchaseDTO dto = new HomeIngDataPurchaseDTO();
        dto.setCurrent(currentPage);
        dto.setSize(10);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {
                }.getType(), (request, response) -> {
                    mView.requestIngMarketDataSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-apply/api/apply/business/queryHandle")
                .post(dto);
    }

    @Override
    public void requestAgentNum(MessageDTO messageDTO) {
        // On failure, the success callback receives null instead of an error, so the view sees no
        // data and must check for null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
                }.getType(), (request, response) -> {
                    mView.requestAgentNumSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestAgentNumSuccess(null))
                .url("https://api.procurement.example/api-manage/api/manage/msg/queryPage")
                .post(messageDTO);
    }


    @Override
    public void requestMessageNum(UnMessageDTO unMessageDTO) {
        // A failed unread-count request also arrives as null, which is possible because the
        // callback takes an Integer rather than an int.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) -> {
                    mView.requestMessageNumSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestMessageNumSuccess(null))
                .url("https://api.procurement.example/api-business/api/imRecord/getAllUnread")
                .post(unMessageDTO);
    }

    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO homeModuleAgentNumDTO) {
        // A failed per-module task count arrives as a null list, not an empty one.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {
                }.getType(), (request, response) -> {
                    mView.requestModuleAgentNumSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestModuleAgentNumSuccess(null))
                .url("https://api.procurement.example/api-manage/api/manage/msg/task/queryTaskNumByModule")
                .post(homeModuleAgentNumDTO);
    }

    @Override
    public void requestClueData() {
        // Always asks for page 1 with 4 items, tab "7" and business type 0; this DTO takes tabEnum
        // as a String, while the purchase DTO takes an int.
        HomeClueDataDTO dto = new HomeClueDataDTO();
        dto.setCurrent(1);
        dto.setSize(4);
        dto.setTabEnum("7");
        dto.setBusinessType(0);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeClueDataMarketBean.DataBean>>() {
                }.getType(), (request, response) -> {
                    mView.requestClueDataSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-apply/api/apply/clue/queryPage")
                .post(dto);
    }

    @Override
    public void requestGysData(HomeDataDTO dto) {
        // Sends the same HomeDataDTO type as requestDataData, but always to a single endpoint
        // whatever COMPANY_APP_TYPE is.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeGysBean.DataBean>>() {
                }.getType(), (request, response) -> {
                    mView.requestGysDataSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-business/api/businessRel/businessRelSort")
                .post(dto);
    }

    @Override
    public void requestDataBriefingHistory() {
        // A GET with no body or argument, unlike the other requests here that send a DTO or an id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeBriefingHistoryVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestDataBriefingHistorySuccess(response.getData());
                })
                .url("https://api.procurement.example/api-manage/api/userBehaviorRecord/queryAppFirstNew")
                .get();
    }

    @Override
    public void requestRecommendCustomer() {
        // Reuses HomeClueDataDTO only for paging (page 1, four items); tab and business type are
        // left unset, unlike requestClueData.
        HomeClueDataDTO dto = new HomeClueDataDTO();
        dto.setCurrent(1);
        dto.setSize(4);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<RecommentCustomerVO>>>() {
                }.getType(), (request, response) -> {
                    mView.requestRecommendCustomerSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-mall/api/mallCompany/queryRecommendCustomer")
                .post(dto);
    }

    @Override
    public void requestCompanyDetails(RecommentCustomerVO item) {
        // item must not be null, because its id is read as the GET argument before sending, and
        // the same item is passed back with the result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CompanyDetailsVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestCompanyDetailsSuccess(response.getData(), item);
                })
                .url("https://api.procurement.example/api-org/api/company/queryDetails")
                .get(item.getId());
    }

    @Override
    public void requestEconomizeReport(HomeDataDTO homeDataDTO) {
        // Posts the same HomeDataDTO type as the overview call, but always to the purchase report,
        // whatever COMPANY_APP_TYPE is.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<EconomizeReportVO.DataBean>>() {
                }.getType(), (request, response) -> {
                    mView.requestEconomizeReportSuccess(response.getData());
                })
                .url("https://api.procurement.example/api-stats/api/stats/purchase/getEconomizeReport")
                .post(homeDataDTO);
    }


}
