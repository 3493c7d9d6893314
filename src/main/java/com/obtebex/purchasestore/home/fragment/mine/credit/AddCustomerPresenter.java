/*
 * Sends the registration flow's network requests and forwards each response's data to the attached
 * view. Every method builds a request with the view's network tag and a Gson TypeToken for the
 * expected Response wrapper, so the JSON body is parsed into the right generic type. On success,
 * response.getData() goes to the matching View callback; six of the seven methods also pass null
 * to that callback on failure, which is how the activity learns of errors. The team-data request
 * picks its endpoint from the stored login_way value and shows a progress indicator while it runs.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.Page2VO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * mView comes from BasePresenterImpl and must be attached before any request method runs, since
 * every method reads its network tag.
 */
public class AddCustomerPresenter extends BasePresenterImpl<AddCustomerContract.View>
        implements AddCustomerContract.Presenter {

    /**
     * 查询公司信息
     *
     * @param name 公司名称
     */
    @Override
    public void requestCreditNormal(String name) {
        // The company name is appended to the URL path rather than sent in the body; the body is
        // an empty Object.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CreditNomalBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestCreditNormalSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // Failure reuses the success callback with null, which the activity treats as
                    // no company found.
                    mView.requestCreditNormalSuccess(null);
                })
                .url("https://api.purchase.example/api-org/api/tianyancha/queryInfo/normal/" + name).post(new Object());
    }

    /**
     * 查询公司列表
     */
    @Override
    public void requestQueryCompanyList(CompanyListDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<CompanyListVO>>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestQueryCompanyListSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // Null here makes requestQueryCompanyListSuccess substitute an empty PageVO.
                    mView.requestQueryCompanyListSuccess(null);
                })
                .url("https://api.purchase.example/api-org/api/org/company/queryPage").post(dto);
    }

    /**
     * 绑定新客户
     */
    @Override
    public void requestVipBandList(BindVipDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestVipBandListSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // Null reaches requestVipBandListSuccess, which then leaves the screen open.
                    mView.requestVipBandListSuccess(null);
                })
                .url("https://api.purchase.example/api-business/api/shopCustomer/bind").post(dto);
    }

    @Override
    public void requestRegisterName(RegisterNameDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<RegisterNameVO>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestRegisterNameSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // The activity ignores a null check result, so a failed check shows no
                    // message.
                    mView.requestRegisterNameSuccess(null);
                })
                .url("https://api.purchase.example/api-org/api/purchase/register/apply/register/searchName").post(dto);
    }

    @Override
    public void requestSearchCompanyName(SearchCompanyListDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Page2VO<CompanyListVO>>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestSearchCompanyNameSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // Null becomes an empty Page2VO in the activity, which still stops the refresh
                    // spinner.
                    mView.requestSearchCompanyNameSuccess(null);
                })
                .url("https://api.purchase.example/api-org/api/tianyancha/search").post(dto);
    }

    @Override
    public void requestAddDirect(AddDirectDTO directDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TeamInfoBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestAddDirectSuccess(response.getData());
                })
                .onFailure((failure) -> {
                    // Null stops the registration chain in requestAddDirectSuccess before the team
                    // reload.
                    mView.requestAddDirectSuccess(null);
                })
                .url("https://api.purchase.example/api-org/api/purchase/register/apply/addDirect").post(directDTO);
    }

    //请求多团信息
    @Override
    public void requestMultiTeamData(TeamInfoBean bean) {
        // login_way "1" switches to the personal-or-company endpoint. Any other value, including
        // the empty default, uses the multi-team endpoint.
        String login_way = MMKVUtils.getData("login_way", "");  //登录方式
        String url = "https://api.purchase.example/api-org/api/teamUserInfo/multiTeamInfo";
        if ("1".equals(login_way)) {
            url = "https://api.purchase.example/api-org/api/teamUserInfo/getPersonOrCompany"; //查询个人信息或公司信息
        }
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<TeamInfoBean>>>() {
                }.getType(),
                (request, response) -> {
                    // The bean from the add-direct step is passed through unchanged, so the view
                    // can post it together with the team list.
                    mView.requestMultiTeamDataSuccess(response.getData(), bean);
                })
                .showProgress(mView.getContext())
                .url(url)
                .post(new Object());
    }
}
