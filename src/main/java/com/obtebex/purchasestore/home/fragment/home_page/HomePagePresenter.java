/*
 * Home page presenter that fetches every dashboard section from the backend and returns each
 * result to the view. Each method builds or takes a request DTO, sends it through HttpClient
 * tagged with the view's network tag, and passes the parsed response data to a matching view
 * callback. The methods share only the inherited mView and can be called in any order. Some
 * requests also register a failure handler that calls the success callback with null, so the view
 * must accept null data there.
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
 * Methods that take a page number or a DTO pass paging through to the server unchanged, while the
 * parameterless ones use fixed paging set here.
 */
public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View> implements HomePageContract.Presenter {

    @Override
    public void requestModuleData(String businessType) {
        // businessType is not sent to the server; it is passed back to the view with the module
        // tree so the view knows which context asked for it. The request body is always a
        // HomeModuleDTO built from the fixed string "2".
        HttpClient.<HomeModuleVO>request(mView.getNetTag(),
                new TypeToken<Response<HomeModuleVO>>() {}.getType(),
                (request, response) -> mView.requestModuleDataSuccess(response.getData(), businessType))
                .url("https://api.store.example/api-module/api/module/queryUserModuleTree")
                .post(new HomeModuleDTO("2"));
    }

    @Override
    public void requestDataData(HomeDataDTO homeDataDTO) {
        // The request is built before a url is set so the overview endpoint can be chosen by app
        // type below.
        Request request = HttpClient.<HomeDataVO>request(mView.getNetTag(),
                new TypeToken<Response<HomeDataVO>>() {}.getType(),
                (request1, response) -> mView.requestDataDataSuccess(response.getData()));
        // Overview endpoint depends on whether the app runs as purchaser or seller
        if(PushConstant.COMPANY_APP_TYPE==1) {
            request.url("https://api.store.example/api-stats/api/stats/purchase/getOverview");
        }else if(PushConstant.COMPANY_APP_TYPE==2){
            request.url("https://api.store.example/api-stats/api/stats/sale/getOverview");
        }
        // The post runs for every app type; for a COMPANY_APP_TYPE other than 1 or 2, this method
        // sets no url.
        request.post(homeDataDTO);
    }

    @Override
    public void requestBehaviorData(HomeRecordBehaviorTimeDTO recordBehaviorTimeDTO) {
        // The response is typed as Object, so the view receives whatever data the server returns,
        // without a model class.
        HttpClient.<Object>request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> mView.requestBehaviorDataSuccess(response.getData()))
                .url("https://api.store.example/api-manage/api/userBehaviorRecord/add")
                .post(recordBehaviorTimeDTO);
    }

    @Override
    public void requestIngPurchaseData(int current) {
        // Every filter except the page index is fixed here: page size 10, tabEnum 0,
        // mobilePurchase 1, status 14 and process true. Only current changes between calls.
        HomeIngDataPurchaseDTO homeModuleDTO = new HomeIngDataPurchaseDTO();
        homeModuleDTO.setCurrent(current);
        homeModuleDTO.setSize(10);
        homeModuleDTO.setTabEnum(0);
        homeModuleDTO.setMobilePurchase(1);
        homeModuleDTO.setStatus(14);
        homeModuleDTO.setProcess(true);
        // Each call returns one PageVO of at most 10 HomeIngDataPurchaseBean items for the given
        // current.
        HttpClient.<PageVO<HomeIngDataPurchaseBean>>request(mView.getNetTag(),
                new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {}.getType(),
                (request, response) -> mView.requestIngPurchaseDataSuccess(response.getData()))
                .url("https://api.store.example/api-apply/api/apply/info/queryPage")
                .post(homeModuleDTO);

    }
    @Override
    public void requestIngMarketData(int current) {
        // Only paging is set; every other filter field keeps the DTO's default, unlike
        // requestIngPurchaseData, which also sends fixed status and tab filters.
        HomeIngDataPurchaseDTO homeModuleDTO = new HomeIngDataPurchaseDTO();
        homeModuleDTO.setCurrent(current);
        homeModuleDTO.setSize(10);
        HttpClient.<PageVO<HomeIngDataPurchaseBean>>request(mView.getNetTag(),
                new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {}.getType(),
                (request, response) -> mView.requestIngMarketDataSuccess(response.getData()))
                .url("https://api.store.example/api-apply/api/apply/business/queryHandle")
                .post(homeModuleDTO);

    }

    @Override
    public void requestAgentNum(MessageDTO messageDTO) {
        // On failure the success callback receives null instead of a page, so the view needs a
        // null branch, for example to reset a badge.
        HttpClient.<PageVO<MessageBean>>request(mView.getNetTag(),
                new TypeToken<Response<PageVO<MessageBean>>>() {}.getType(),
                (request , response) -> mView.requestAgentNumSuccess(response.getData()))
                .onFailure((failure) -> mView.requestAgentNumSuccess(null))
                .url("https://api.store.example/api-manage/api/manage/msg/queryPage")
                .post(messageDTO);

    }

    @Override
    public void requestMessageNum(UnMessageDTO unMessageDTO) {
        // Same null-on-failure pattern as requestAgentNum; the Integer passed to the view may be
        // null, so unboxing it without a check would throw.
        HttpClient.<Integer>request(mView.getNetTag(),
                new TypeToken<Response<Integer>>() {}.getType(),
                (request , response) -> mView.requestMessageNumSuccess(response.getData()))
                .onFailure((failure) -> mView.requestMessageNumSuccess(null))
                .url("https://api.store.example/api-business/api/imRecord/getAllUnread")
                .post(unMessageDTO);

    }

    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO homeModuleAgentNumDTO) {
        // The response is a plain List rather than a PageVO, so every module count comes back in
        // one call; on failure the view gets null.
        HttpClient.<List<HomeModuleAgentNumVO>>request(mView.getNetTag(),
                new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {}.getType(),
                (request , response) -> mView.requestModuleAgentNumSuccess(response.getData()))
                .onFailure((failure) -> mView.requestModuleAgentNumSuccess(null))
                .url("https://api.store.example/api-manage/api/manage/msg/task/queryTaskNumByModule")
                .post(homeModuleAgentNumDTO);

    }

    @Override
    public void requestClueData() {
        // Fixed request for the first page with 4 items. tabEnum is sent as the string "7", while
        // the purchase query above sets its tabEnum as an int.
        HomeClueDataDTO clueDataDTO = new HomeClueDataDTO();
        clueDataDTO.setCurrent(1);
        clueDataDTO.setSize(4);
        clueDataDTO.setTabEnum("7");
        clueDataDTO.setBusinessType(0);
        HttpClient.<HomeClueDataMarketBean.DataBean>request(mView.getNetTag(),
                new TypeToken<Response<HomeClueDataMarketBean.DataBean>>() {}.getType(),
                (request, response) -> mView.requestClueDataSuccess(response.getData()))
                .url("https://api.store.example/api-apply/api/apply/clue/queryPage")
                .post(clueDataDTO);
    }

    @Override
    public void requestGysData(HomeDataDTO homeDataDTO) {
        // Reuses the same HomeDataDTO type as the overview request, so callers can pass the same
        // filter object to both.
        HttpClient.<HomeGysBean.DataBean>request(mView.getNetTag(),
                new TypeToken<Response<HomeGysBean.DataBean>>() {}.getType(),
                (request, response) -> mView.requestGysDataSuccess(response.getData()))
                .url("https://api.store.example/api-business/api/businessRel/businessRelSort")
                .post(homeDataDTO);

    }


    @Override
    public void requestDataBriefingHistory() {
        // GET with no parameters or body, unlike most requests here, which post a DTO.
        HttpClient.<HomeBriefingHistoryVO>request(mView.getNetTag(),
                new TypeToken<Response<HomeBriefingHistoryVO>>() {}.getType(),
                (request, response) -> mView.requestDataBriefingHistorySuccess(response.getData()))
                .url("https://api.store.example/api-manage/api/userBehaviorRecord/queryAppFirstNew")
                .get();
    }

    @Override
    public void requestRecommendCustomer() {

        // Only paging is set: the first page with 4 items. A HomeClueDataDTO is reused as the
        // body, and its other fields keep their defaults.
        HomeClueDataDTO clueDataDTO = new HomeClueDataDTO();
        clueDataDTO.setCurrent(1);
        clueDataDTO.setSize(4);
        HttpClient.<PageVO<RecommentCustomerVO>>request(mView.getNetTag(),
                new TypeToken<Response<PageVO<RecommentCustomerVO>>>() {}.getType(),
                (request, response) -> mView.requestRecommendCustomerSuccess(response.getData()))
                .url("https://api.store.example/api-mall/api/mallCompany/queryRecommendCustomer")
                .post(clueDataDTO);

    }

    @Override
    public void requestCompanyDetails(RecommentCustomerVO vo) {
        // vo is read when the request is sent (getId) and passed back with the details, so it must
        // be non-null. It also lets the view match the response to the customer entry that was
        // tapped.
        HttpClient.<CompanyDetailsVO>request(mView.getNetTag(),
                new TypeToken<Response<CompanyDetailsVO>>() {}.getType(),
                (request, response) -> mView.requestCompanyDetailsSuccess(response.getData(), vo))
                .url("https://api.store.example/api-org/api/company/queryDetails")
                .get(vo.getId());
    }

    @Override
    public void requestEconomizeReport(HomeDataDTO homeDataDTO) {
        // This always calls the purchase statistics endpoint, whatever COMPANY_APP_TYPE is, unlike
        // requestDataData, which switches between the purchase and sale endpoints.
        HttpClient.<EconomizeReportVO.DataBean>request(mView.getNetTag(),
                new TypeToken<Response<EconomizeReportVO.DataBean>>() {}.getType(),
                (request, response) -> mView.requestEconomizeReportSuccess(response.getData()))
                .url("https://api.store.example/api-stats/api/stats/purchase/getEconomizeReport")
                .post(homeDataDTO);
    }


}
