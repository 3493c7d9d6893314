/*
 * Lets the user search companies by name, pick one, view its registration details and register it
 * as a direct-sales company. Typing in the search box drives paged searches through the presenter,
 * whose result callbacks fill mData, the list shared with the adapter. Tapping a row stores its id
 * and name, asks for details and swaps the list for the detail card. The bottom button then chains
 * a registrability check, the add-direct call and a team-data reload, whose result is posted as a
 * home refresh event. An incoming CREDIT_PAT_CALLBACK event closes the screen with RESULT_OK.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.Page2VO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册企业页面
 */
public class AddCustomerActivity extends BaseMVPActivity<AddCustomerContract.View, AddCustomerPresenter>
        implements AddCustomerContract.View {

    //公司列表
    private RecyclerView recyclerView;
    private AddCustomrtAdapter addCustomrtAdapter;
    /**
     * Backing list handed to the adapter in initData; the search callbacks clear or append to this
     * same instance and then notify, so the adapter keeps seeing it.
     */
    private List<CompanyListVO> mData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    /**
     * One-based page index of the last search request; requestData resets or advances it before
     * sending, and the result callbacks read it to decide whether to clear the list and whether
     * load-more stays on.
     */
    private int mPage = 1;
    /**
     * Total match count from the latest result page, which the search callback compares against
     * the pages already loaded.
     */
    private int total = 0;

    //公司信息
    private ConstraintLayout cons;
    /**
     * Detail card fields. All but tvTime are filled by requestCreditNormalSuccess, while tvTime
     * takes the establishment time from the tapped list row.
     */
    private TextView tvCard, //统一信用代码
            tvTime, //设立时间
            tvRegistered, //注册资本
            tvEnterprise, //企业类型
            tvLegal,//法人
            tvBusiness, //企业状态
            tvCapital,//实缴资本
            tvindustry;  //地址

    private BaseBottomButton btnBottom;
    /**
     * Id of the tapped company row; it is cleared to an empty string when the detail lookup
     * returns nothing.
     */
    private String bindId;

    /**
     * Name of the last tapped row and the value the confirm button sends for the registrability
     * check, so it stays null until a row has been tapped.
     */
    private String companyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected String setTopBarTitle() {
        return "注册企业";
    }

    /**
     * Holds a copy of the latest team list, refilled on each team-data result before it is posted.
     */
    private List<TeamInfoBean> listTeam = new ArrayList<>();

    @Override
    protected void initView() {
        StatusUtils.changeStatusTextColor(this, true);
        recyclerView = findViewById(R.id.recyclerView);
        cons = findViewById(R.id.cons);
        tvCard = findViewById(R.id.tv_card);
        tvTime = findViewById(R.id.tv_time);
        tvRegistered = findViewById(R.id.tv_registered);
        tvEnterprise = findViewById(R.id.tv_enterprise);
        tvLegal = findViewById(R.id.tv_legal);
        tvBusiness = findViewById(R.id.tv_business);
        tvCapital = findViewById(R.id.tv_capital);
        tvindustry = findViewById(R.id.tv_industry);
        btnBottom = findViewById(R.id.btn_bottom);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mEtSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        // Registering here lets the CREDIT_PAT_CALLBACK case in getEventBusData reach this screen.
        EventBus.getDefault().register(this);  //注册EventBus
        addCustomrtAdapter = new AddCustomrtAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(addCustomrtAdapter);
        // The adapter receives mData itself, so later clear/addAll calls on mData followed by
        // notifyDataSetChanged update the list without another setNewInstance.
        addCustomrtAdapter.setNewInstance(mData);
    }

    /**
     * 获取公司列表
     */
    private void requestData(boolean isRefresh) {
        // A refresh restarts at page 1. A load-more increments first, e.g. from 2 to 3, so page 3
        // is the one requested.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        //通过天眼查搜索企业名称
        SearchCompanyListDTO dto = new SearchCompanyListDTO();
        dto.setCurrent(mPage);
        // Page size 10 must match the mPage * 10 check in requestSearchCompanyNameSuccess.
        dto.setSize(10);
        dto.setWord(mEtSearch.getText());
        mPresenter.requestSearchCompanyName(dto);
    }

    @Override
    protected void initListener() {
        //搜索企业
        mEtSearch.setOnEtContentListener(content -> {
            // A new search hides the detail card, shows the result list again and fetches page 1.
            cons.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            requestData(true);
        });
        //下拉刷新上拉加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        addCustomrtAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Guards against a click when the list is empty; after that, the row's id and name
            // become the current selection.
            if (BaseUtils.isEmptyList(mData)) return;
            CompanyListVO vo = mData.get(i);
            if (vo == null) return;
            bindId = mData.get(i).getId();
            companyName = mData.get(i).getName();
            mEtSearch.setText(companyName);
            // The establishment time comes from the list row, because the detail callback does not
            // set tvTime.
            tvTime.setText(BaseUtils.getText(mData.get(i).getEstiblishTime()));
            closeKeyboard();
            //根据公司名称查询企业详细信息
            mPresenter.requestCreditNormal(vo.getName());
        });
        //底部按钮点击事件
        btnBottom.setBaseBtnTextOnClickListener(text -> {
            // The button reports its label text and the switch branches on it. Confirm starts the
            // registration chain, and cancel returns to the list without clearing the selection.
            if (TextUtils.isEmpty(text)) return;
            switch (text) {
                case "确定":
                    //我方直销申请-查询公司是否可申请
                    RegisterNameDTO dto = new RegisterNameDTO();
                    dto.setCompanyName(companyName);
                    mPresenter.requestRegisterName(dto);
                    break;
                case "取消":
                    recyclerView.setVisibility(View.VISIBLE);
                    cons.setVisibility(View.GONE);
                    break;
            }
        });
    }

    @Override
    public void requestCreditNormalSuccess(CreditNomalBean data) {
        // A null here also covers a failed request, since the presenter passes null from
        // onFailure. In that case the selection id is cleared and the list stays visible.
        if (data != null) {
            recyclerView.setVisibility(View.GONE);
            cons.setVisibility(View.VISIBLE);
            tvCard.setText(BaseUtils.getText(data.getCreditCode()));
            tvRegistered.setText(BaseUtils.getText(data.getRegCapital()));
            tvEnterprise.setText(BaseUtils.getText(data.getCompanyOrgType()));
            tvLegal.setText(BaseUtils.getText(data.getLegalPersonName()));
            tvBusiness.setText(BaseUtils.getText(data.getRegStatus()));
            tvCapital.setText(BaseUtils.getText(data.getActualCapital()));
            tvindustry.setText(BaseUtils.getText(data.getRegLocation()));
        } else {
            bindId = "";
            ToastUtil.toastCenterMessage("未查询到公司信息");
        }
    }

    @Override
    public void requestVipBandListSuccess(Boolean data) {
        // Only an explicit true closes the screen, with result code 99; null from a failure or
        // false leaves it open.
        if (data != null && data) {
            setResult(99);
            finish();
        }
    }

    /**
     * 请求多团数据成功 添加我方直销成功 刷新首页数据
     */
    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> data, TeamInfoBean bean) {
        listTeam.clear();
        listTeam.addAll(data);
        String login_way = MMKVUtils.getData("login_way", "");
        // With login_way "1", an empty list only shows a toast. In every other case, including an
        // empty list under another login_way, the list and the selected company serialized by
        // GsonUtils are posted as HOME_COMPANY_REFRESH.
        if ("1".equals(login_way) && listTeam.size() == 0) {
            ToastUtil.toastCenterMessage("当前未加入任何公司");
        } else {
            // 刷新首页公司数据
            EventBusMode<List<TeamInfoBean>> refreshVipDetail = new EventBusMode<>("HOME_COMPANY_REFRESH");
            refreshVipDetail.setMode(listTeam);
            refreshVipDetail.setTempStr(GsonUtils.toString(bean));
            EventBus.getDefault().post(refreshVipDetail);
        }
    }

    @Override
    public void requestAddDirectSuccess(TeamInfoBean data) {
        // A null result, which is also what a failed add request delivers, ends the chain here
        // with no message.
        if (data != null) {
            //请求团队数据(刷新团队数据)
            mPresenter.requestMultiTeamData(data);
        }
    }

    /**
     * 我方直销申请-查询公司是否可申请
     */
    @Override
    public void requestRegisterNameSuccess(RegisterNameVO dtoData) {
        // Null from a failed check does nothing. When applyRegister is false the user sees a
        // toast. Otherwise the id, name and special flag returned by the check, not the local
        // selection, are sent to add the company.
        if (dtoData != null) {
            if (!dtoData.isApplyRegister()) {
                ToastUtil.toastCenterMessage("该公司已注册");
            } else {
                //注册该公司为我方直销公司
                AddDirectDTO dto = new AddDirectDTO();
                dto.setIsSpecial(dtoData.getIsSpecial());
                dto.setTianYanChaId(dtoData.getTianYanChaId());
                dto.setCompanyName(dtoData.getCompanyName());
                mPresenter.requestAddDirect(dto);
            }
        }
    }

    @Override
    public void requestQueryCompanyListSuccess(PageVO<CompanyListVO> pageVO) {
        // Stops the refresh or load-more spinner first, so it ends even for a null result; a null
        // page is replaced by an empty PageVO and handled like an empty page.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }
        total = pageVO.getTotal();
        // Load-more stays on while the current page is below the page count, e.g. page 2 of 3
        // allows one more load.
        mRefreshLayout.setEnableLoadMore(mPage < pageVO.getPages());
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(pageVO.getRecords())) {
            mData.addAll(pageVO.getRecords());
        }
        addCustomrtAdapter.notifyDataSetChanged();
    }

    //公司模糊搜索信息
    @Override
    public void requestSearchCompanyNameSuccess(Page2VO<CompanyListVO> data) {
        // As in the paged-list callback, the spinner stops first and a null result is replaced by
        // an empty Page2VO, so a failed search still ends loading.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (data == null) {
            data = new Page2VO<>();
        }
        total = data.getTotal();
        // This search result is checked against the total count and the requested size of 10.
        mRefreshLayout.setEnableLoadMore(mPage * 10 < total);
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(data.getItems())) {
            mData.addAll(data.getItems());
        }
        addCustomrtAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // The base class handles the event first. This screen reacts only to CREDIT_PAT_CALLBACK,
        // by finishing with RESULT_OK, and ignores null events, events with an empty type and
        // other types.
        super.getEventBusData(mode);
        if (mode == null || TextUtils.isEmpty(mode.getEventBusType())) return;
        switch (mode.getEventBusType()) {
            case "CREDIT_PAT_CALLBACK":
                ToastUtil.toastCenterMessage("注册成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
