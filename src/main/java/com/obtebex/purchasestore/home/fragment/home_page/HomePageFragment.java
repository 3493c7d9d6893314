/*
 * Runs the home screen for two company modes, chosen by PushConstant.COMPANY_APP_TYPE 1 and 2.
 * HomePagePresenter requests come back through the requestXxxSuccess view methods, which fill
 * adapters and switch sections on or off. The module-permission response drives most of the page.
 * It resets and re-derives the permission flags that most click handlers check, rebuilds both
 * module lists, then requests per-module counts, and the count response fills the grid. Date
 * pickers are built lazily and keep the chosen period in fields that later requests and web jumps
 * reuse.
 */
package com.obtebex.purchasestore.home.fragment.home_page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.home_page.agent.AgentListActivity;
import com.obtebex.purchasestore.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;
import com.obtebex.purchasestore.home.model.HomeCompanyTypeBean;
import com.obtebex.purchasestore.home.model.HomeDataBean;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home.model.HomeModuleBean;
import com.obtebex.purchasestore.home.model.MessageBean;
import com.obtebex.purchasestore.home.model.request.HomeDataDTO;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.request.HomeRecordBehaviorTimeDTO;
import com.obtebex.purchasestore.home.model.request.MessageDTO;
import com.obtebex.purchasestore.home.model.result.CompanyDetailsVO;
import com.obtebex.purchasestore.home.model.result.EconomizeReportVO;
import com.obtebex.purchasestore.home.model.result.HomeBriefingHistoryVO;
import com.obtebex.purchasestore.home.model.result.HomeDataVO;
import com.obtebex.purchasestore.home.model.result.HomeGysBean;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;
import com.obtebex.purchasestore.home.model.result.HomeModuleVO;
import com.obtebex.purchasestore.home.model.result.RecommentCustomerVO;
import com.obtebex.purchasestore.home.search.HomeSearchActivity;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.home_menu.purcha_need.list.PurchaNeedActivity;
import com.obtebex.purchasestore.home_menu.purchaser_order.list.PurchaserOrderListActivity;
import com.obtebex.purchasestore.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.utils.AppUtil;
import com.obtebex.purchasestore.utils.FastDialogUtils;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.utils.VersionDialogUtils;
import com.obtebex.purchasestore.utils.piechatview.PieData;
import com.obtebex.purchasestore.utils.piechatview.PieView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 采购商端 销售商端 视图层
 */
@Deprecated
public class HomePageFragment extends BaseMVPFragment<HomePageContract.View, HomePagePresenter> implements HomePageContract.View {

    /**
     * 头部
     */
    private ImageView mIvCompanyLogo;
    /**
     * Red dot beside the company logo. setTeamData shows it when isShowRed is above zero, and
     * updateForTeamType swaps its background drawable by app type.
     */
    private ImageView dragBadgeCompany;
    private EditText mEtSearch;
    private NoDoubleClickRelativeLayout mRlAgent;
    private DragBadgeView mTvAgentNum;
    private NoDoubleClickRelativeLayout rlMessage;
    /**
     * Message badge, hidden by requestMessageNumSuccess when the count is null or zero.
     */
    private DragBadgeView mTvMessageNum;
    /**
     * Fixed shortcut row for every type except 2. setTopModule shows exactly one of this row and
     * mClMarket.
     */
    private ConstraintLayout mClPurchase;
    private ConstraintLayout mClMarket;

    /**
     * 模块列表
     */
    private HomeModuleAdapter mModuleAdapter;
    private RecyclerView mRvModule;
    private TextView tvClueMore;


    private View view2;
    private View view3;

    /**
     * 数据简报
     */
    private HomeDataAdapter mDataAdapter;
    private ConstraintLayout clDataReport;
    private TextView mTvDataDate;
    private TextView mTvDataDateDevelopment;
    private RecyclerView mRvData;

    /**
     * 推荐客户
     */
    private ConstraintLayout clRecommendCustomers;
    private TextView tvCustomMore;
    private RecyclerView rvRecommendCustomers;
    private RecyclerView rvRecommendClue;
    private RecommendCustomersAdapter customersAdapter;
    private RecommendClueAdapter clueAdapter;
    private ImageView ivCapitalReport;

    /**
     * 进行中
     */
    private ConstraintLayout layoutClue;
    private LinearLayout layoutClueEmpty;
    private LinearLayout layoutGysXygys;//协议供应商
    private LinearLayout layoutGysByxz;//本月新增
    private LinearLayout layoutGysDsh;//待审核
    private LinearLayout layoutGysGyszs;//供应商总数
    private TextView btnClueAdd;
    private ConstraintLayout layoutGys;
    private ConstraintLayout layoutGysAdd;
    private ViewPager viewPagerClue;
    private TextView mTvIngTitle;
    private TextView mTvIngMore;
    private TextView tvGysMore;
    private TextView tvGysByxz;//本月新增
    private TextView tvGysDsh;//待审核
    private TextView tvGysXygys;
    private TextView tvGysZs;//供应商总数
    /**
     * Pie of per-entry amounts from requestGysDataSuccess. A tap on an rcGys row highlights the
     * slice keyed by that row's companyId joined with its companyName.
     */
    private PieView pieChartView;
    private RecyclerView rcGys;
    /**
     * Slices from the latest supplier-statistics response. The list is null until the first
     * response and is replaced by each one, and the rcGys row click reuses it.
     */
    private List<PieData> listPieData;
    private LinearLayout layoutClueData;

    private ViewPager2 mVpIng;
    private View llViewPagerEmpty;
    private LinearLayout llViewPagerEmptyRelease;
    private View llViewPager;
    private TextView tvSend;
    private RelativeLayout mLayoutClear;
    private ImageView ivTop;
    private ImageView imgBanner;

    /**
     * Outer pull-to-refresh. initListener turns loading more off, and a pull only posts a
     * REFRESH_HOME_DATA event.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Inner layout whose load-more gesture pages the in-progress list through
     * requestIngData(false).
     */
    private SmartRefreshLayout mRefreshLayoutClue;

    /**
     * Grid entries from the /purchase and /company subtrees. Each module response replaces this
     * list instead of clearing it. requestModuleAgentNumSuccess writes counts into its items, and
     * setModuleAdapter and the grid click slice it at the same cut.
     */
    private List<HomeModuleBean> mPurchaseModuleList = new ArrayList<>();
    /**
     * Grid entries from the /market subtree, replaced on each module response and cut at 8 when
     * shown.
     */
    private List<HomeModuleBean> mMarketModuleList = new ArrayList<>();
    /**
     * Period dictionary loaded under the TimeEnum key. It is final and is only cleared and
     * refilled, so picker rows that hold this list see later fills. It holds the same TypeModel
     * instances as mDevelopmentDateList, so renaming an entry in one renames it in both.
     */
    private final List<TypeModel> mDateList = new ArrayList<>();
    /**
     * Built lazily by showDatePeriodPicker. requestDataData(true) sets it back to null, which
     * forces a rebuild with fresh names and a fresh selection the next time it opens.
     */
    OptionsPickerView<TypeModel> pickerView;
    /**
     * Built once by showDevelopmentDatePeriodPicker and kept from then on; nothing in this class
     * resets it.
     */
    OptionsPickerView<TypeModel> developmentPickerView;
    private final List<TypeModel> mDevelopmentDateList = new ArrayList<>();
    /**
     * Chosen periods as ids (a year string and a month id or WHOLE_YEAR) plus display names. The
     * mDate pair feeds briefing requests and web jumps, and the mDevelopmentDate pair feeds
     * requestGysData. requestEconomizeReportSuccess reads the mDate name fields.
     */
    private String mDateYear, mDateMonth = "", mDateYearName, mDateMonthName, mDevelopmentDateYear, mDevelopmentDateMonth = "", mDevelopmentDateYearName, mDevelopmentDateMonthName;
    /**
     * Index of the chosen period row. setDateDictData seeds it with the current month, or 整年 for
     * type 1, and each picker confirmation overwrites it.
     */
    private int mDateOption2;
    private int mDevelopmentDateOption2;
    /**
     * Index among the 39 picker years 2012 to 2050. It stays 0 when the current year falls outside
     * that range.
     */
    private int curYearPos = 0;
    private int curDevelopmentYearPos = 0;
    /**
     * In-progress page number. requestIngData(true) resets it to 1, and each load-more adds one.
     */
    private int mPage;
    /**
     * Rows behind adapterGys. After each response it holds the real entries padded with empty
     * beans to at least seven rows.
     */
    private List<HomeGysBean.DataBean.SupplierSortListBean> listGys = new ArrayList<>();
    /**
     * These eight flags are reset to 0 on every module response and set to 1 by setModuleData as
     * it walks the tree. Click handlers and setIngData treat any value other than 1 as no
     * permission.
     */
    private int supplierManagementStatus = 0;//0无功能权限1有功能权限
    private int supplierDevelopmentStatus = 0;//0无功能权限1有功能权限
    private int mallPurchaserStatus = 0;//0无功能权限1有功能权限
    private int supplierNeedStatus = 0;//0无功能权限1有功能权限
    private int waitOrderStatus = 0;//0无功能权限1有功能权限
    private int warehouseManagementStatus = 0;//0无功能权限1有功能权限
    private int supplierApplyStatus = 0;//0无功能权限1有功能权限
    private int supplierProcessStatus = 0;//0无功能权限1有功能权限
    private HomeModuleGysAdapter adapterGys;
    private TextView tvNoMore;
    private TextView tvNoMoreMacket;
    private ConstraintLayout clProcessBottom;
    private RecyclerView rvProcess;
    /**
     * Replaced on each in-progress response by setIngData. onDestroy cancels the timers of the
     * instance held at that point.
     */
    private HomeProcessAdapter homeProcessAdapter;
    /**
     * Web page path chosen by a quick-purchase dialog button right before the jump.
     */
    private String path;
    private NoDoubleClickTextView mTvModelPurchase1;
    private NoDoubleClickTextView mTvModelPurchase2;
    private NoDoubleClickTextView mTvModelPurchase3;
    private NoDoubleClickTextView mTvModelPurchase4;
    private DragBadgeView mTvModulePurchaseAgentNum1;
    private NoDoubleClickTextView mTvModelMarket0;
    private NoDoubleClickTextView mTvModelMarket1;
    private NoDoubleClickTextView mTvModelMarket2;
    private NoDoubleClickTextView mTvModelMarket3;
    private NoDoubleClickTextView mTvModelMarket4;
    private NoDoubleClickTextView tvModuleMarket12;


    /**
     * Layout inflated by the base fragment. Every id looked up in initView must exist in it, or
     * findViewById returns null and later calls on that view throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_page;
    }

    /**
     * Caches view references. initAdapter, initListener and the success callbacks use these fields
     * without null checks; only setTeamData and setTopModule check for null.
     */
    @Override
    protected void initView(View view) {
        mIvCompanyLogo = view.findViewById(R.id.iv_company_logo);
        mEtSearch = view.findViewById(R.id.et_search);
        mRlAgent = view.findViewById(R.id.rl_agent);
        mTvAgentNum = view.findViewById(R.id.tv_agent_num);
        mTvMessageNum = view.findViewById(R.id.tv_message_num);

        mClPurchase = view.findViewById(R.id.cl_module_purchase);
        mTvModelPurchase1 = view.findViewById(R.id.tv_module_purchase_1);
        mTvModelPurchase2 = view.findViewById(R.id.tv_module_purchase_2);
        mTvModelPurchase3 = view.findViewById(R.id.tv_module_purchase_3);
        mTvModelPurchase4 = view.findViewById(R.id.tv_module_purchase_4);
        mTvModulePurchaseAgentNum1 = view.findViewById(R.id.tv_module_purchase_agent_num_1);

        mClMarket = view.findViewById(R.id.cl_module_market);
        mTvModelMarket0 = view.findViewById(R.id.tv_module_market_0);
        mTvModelMarket1 = view.findViewById(R.id.tv_module_market_1);
        mTvModelMarket2 = view.findViewById(R.id.tv_module_market_2);
        mTvModelMarket3 = view.findViewById(R.id.tv_module_market_3);
        mTvModelMarket4 = view.findViewById(R.id.tv_module_market_4);
        tvModuleMarket12 = view.findViewById(R.id.tv_module_market_12);
        mRvModule = view.findViewById(R.id.rv_module);
        mTvDataDate = view.findViewById(R.id.tv_data_date);
        mTvDataDateDevelopment = view.findViewById(R.id.tv_data_date_development);
        mRvData = view.findViewById(R.id.rv_data);
        mTvIngTitle = view.findViewById(R.id.tv_ing_title);
        mTvIngMore = view.findViewById(R.id.tv_ing_more);
        mVpIng = view.findViewById(R.id.view_pager);
        dragBadgeCompany = view.findViewById(R.id.tv_company_red);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        llViewPagerEmpty = view.findViewById(R.id.ll_view_pager_empty);
        llViewPagerEmptyRelease = view.findViewById(R.id.ll_view_pager_empty_release);
        llViewPager = view.findViewById(R.id.ll_view_pager);
        tvSend = view.findViewById(R.id.tv_send);

        mLayoutClear = view.findViewById(R.id.layout_clear);
        imgBanner = view.findViewById(R.id.iv_banner);
        tvClueMore = view.findViewById(R.id.tv_clue_more);
        layoutClue = view.findViewById(R.id.layout_clue);
        layoutClueData = view.findViewById(R.id.ll_view_pager_clue);
        layoutClueEmpty = view.findViewById(R.id.ll_view_pager_empty_clue);
        viewPagerClue = view.findViewById(R.id.view_pager_clue);
        btnClueAdd = view.findViewById(R.id.btn_home_clue_add);
        layoutGys = view.findViewById(R.id.layout_gys);
        layoutGysAdd = view.findViewById(R.id.layout_gys_add);
        //供应商管理
        layoutGysByxz = view.findViewById(R.id.layout_home_gys_byxz);
        layoutGysDsh = view.findViewById(R.id.layout_home_gys_dsh);
        layoutGysGyszs = view.findViewById(R.id.layout_home_gys_gyszs);
        layoutGysXygys = view.findViewById(R.id.layout_home_gys_xygys);
        tvGysMore = view.findViewById(R.id.tv_gys_more);
        tvGysByxz = view.findViewById(R.id.tv_gys_byxz);
        tvGysDsh = view.findViewById(R.id.tv_gys_dsh);
        tvGysXygys = view.findViewById(R.id.tv_gys_xygys);
        tvGysZs = view.findViewById(R.id.tv_gys_zs);
        rcGys = view.findViewById(R.id.rc_home_gys);
        pieChartView = view.findViewById(R.id.layout_cicle);
        view2 = view.findViewById(R.id.view2);
        view3 = view.findViewById(R.id.view3);
        rlMessage = view.findViewById(R.id.rl_message);
        rvProcess = view.findViewById(R.id.recycleview_process);
        clProcessBottom = view.findViewById(R.id.cl_bottom);
        tvNoMoreMacket = view.findViewById(R.id.tv_no_more_macket);
        tvNoMore = view.findViewById(R.id.tv_no_more);

        ivTop = view.findViewById(R.id.iv_top);

        clRecommendCustomers = view.findViewById(R.id.cl_recommend_customers);
        clDataReport = view.findViewById(R.id.cl_data_report);
        rvRecommendCustomers = view.findViewById(R.id.rv_recommend_customers);
        rvRecommendClue = view.findViewById(R.id.rv_recommend_clue);
        tvCustomMore = view.findViewById(R.id.tv_custom_more);
        mRefreshLayoutClue = view.findViewById(R.id.refresh_layout_clue);
        ivCapitalReport= view.findViewById(R.id.iv_capital_report);//资金日报表
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for EventBus so getEventBusData receives HOME_ING_DATA_REFRESH and
        // AGENT_UN_READ_MESSAGE.
        EventBus.getDefault().register(this);

        mVpIng.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Converts 12 dp to pixels for the screen density and uses it as the gap between clue
        // pages.
        viewPagerClue.setPageMargin(DensityUtils.dpToPx(viewPagerClue.getContext(), 12f));
        // Creates the adapters that initListener attaches click listeners to and that the success
        // callbacks fill.
        initAdapter();

        // Loads the period dictionary asynchronously. Both lists are cleared first, so a repeated
        // load cannot duplicate rows. On an empty result they stay empty, the dictionary setup
        // methods then return early, and the picker's second column is empty.
        HttpUtils.getDictData(getContext(), getNetTag(), "TimeEnum", list -> {
            mDateList.clear();
            mDevelopmentDateList.clear();
            if (!BaseUtils.isEmptyList(list)) {
                mDateList.addAll(list);
                mDevelopmentDateList.addAll(list);
            }
        });
    }

    /**
     * Switches the page between type 2 and every other type and starts that type's requests. Type
     * 2 shows recommended customers and clues and hides the data report and the supplier panel.
     * The other branch does the reverse: it loads the briefing through the history request and
     * resets the supplier-statistics period to the whole current year before requesting it.
     */
    public void updateForTeamType() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {//销售商
            clRecommendCustomers.setVisibility(View.VISIBLE);
            clDataReport.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_xs);
            layoutClue.setVisibility(View.VISIBLE);
            layoutClueData.setVisibility(View.GONE);
            mTvAgentNum.setTextColor(Color.RED);
            mTvAgentNum.setBgColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_home_circle_e01b2f));
            requestClueData();
            mPresenter.requestRecommendCustomer();
            layoutGys.setVisibility(View.GONE);
        } else {//采购商
            clDataReport.setVisibility(View.VISIBLE);
            clRecommendCustomers.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_cg);
            layoutClue.setVisibility(View.GONE);
            layoutGys.setVisibility(View.VISIBLE);
            mTvAgentNum.setTextColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_circle_e01b2f));
            mTvAgentNum.setBgColor(Color.RED);
            // true drops the cached picker and asks for the saved briefing period first. The
            // briefing itself loads only after that answer arrives.
            requestDataData(true);
            mTvDataDateDevelopment.setText(DateUtils.getCurrDate("yyyy") + " 整年");
            // These fields must be set before requestGysData, because it builds its request from
            // mDevelopmentDateYear and mDevelopmentDateMonth: the current year and WHOLE_YEAR.
            mDevelopmentDateYear = DateUtils.getCurrentYear() + "";
            mDevelopmentDateMonth = "WHOLE_YEAR";

            mDevelopmentDateYearName = DateUtils.getCurrDate("yyyy");
            mDevelopmentDateMonthName = BaseUtils.getCurrentMonthDict("WHOLE_YEAR");
            requestGysData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes permissions and clues only when both a team id and a company id are stored;
        // otherwise the page keeps its previous state. The refresh_functional_area source skips
        // the full relayout that refresh_all triggers.
        if (!MMKVUtils.getData("team_id", "").equals("") && !MMKVUtils.getData("company_id", "").equals("")) {
            requestData("refresh_functional_area");//获取模块菜单权限
            requestClueData();
        }
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        //模块列表
        BaseUtils.initGridLayoutManager(getContext(), mRvModule, 4);
        // Four columns. setModuleAdapter fills the grid with up to 8 entries for type 2, or up to
        // 4, 7, 11 or 12 by version_type for the other types, plus a 更多 tile when entries
        // overflow.
        mModuleAdapter = new HomeModuleAdapter();
        mRvModule.setAdapter(mModuleAdapter);
        //数据简报
        BaseUtils.initGridLayoutManager(getContext(), mRvData, 3);
        // Three columns, so the six briefing tiles from requestDataDataSuccess fill two rows.
        mDataAdapter = new HomeDataAdapter();
        mRvData.setAdapter(mDataAdapter);

        //推荐客户
        BaseUtils.initRecyclerView(getContext(), rvRecommendCustomers, 1);
        customersAdapter = new RecommendCustomersAdapter();
        rvRecommendCustomers.setAdapter(customersAdapter);
        //推荐线索
        BaseUtils.initRecyclerView(getContext(), rvRecommendClue, 1);
        clueAdapter = new RecommendClueAdapter();
        rvRecommendClue.setAdapter(clueAdapter);

        // Only the layout manager is set here. setIngData attaches a new HomeProcessAdapter on
        // each response.
        BaseUtils.initRecyclerView(getContext(), rvProcess, 1);
        //供应商管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcGys.setLayoutManager(layoutManager);
        adapterGys = new HomeModuleGysAdapter();
        rcGys.setAdapter(adapterGys);
    }

    @Override
    protected void initListener() {
        // Opens the drawer indirectly, by posting an event to subscribers, rather than touching a
        // drawer from this fragment.
        mIvCompanyLogo.setOnClickListener(v -> {
            //显示侧滑
            EventBusMode<Object> eventBusMode = new EventBusMode<>("OPEN_DRAWER_LAYOUT");
            EventBus.getDefault().post(eventBusMode);
        });
        // Opens the same customer development page as the 客户发展 market shortcut.
        tvCustomMore.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerDevelopment/market_customerDevelopment"));
        // Accepts IME_ACTION_SEARCH and also IME_ACTION_UNSPECIFIED, which keyboards report when
        // they send no explicit action. An empty box returns false, so the event is not consumed.
        // Otherwise the trimmed text goes to the native search screen for type 1 or to the
        // platform customer web page for other types, and the box is cleared.
        mEtSearch.setOnEditorActionListener((edit, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    return false;
                }
                if (PushConstant.COMPANY_APP_TYPE == 1) {
                    String searchKey = mEtSearch.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("searchKey", searchKey);
                    startActivity(intent, HomeSearchActivity.class);
                    mEtSearch.setText("");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("serchValue", mEtSearch.getText().toString().trim());
                    BaseUtils.jumpToWebView(getContext(), "pages_market/pages/platformCustomer/index", params);
                    mEtSearch.setText("");
                }
                return true;
            }
            return false;
        });
        //待办列表
        mRlAgent.setOnClickListener(view -> {
            // Header and panel taps check standardStatus first. When it returns true, the
            // version-expiry dialog replaces the navigation.
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else {
                startActivity(AgentListActivity.class);
            }
        });
        //消息
        rlMessage.setOnClickListener(view -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages/receive_message/index");
            }
        });
        //采购商端-供应商管理
        mTvModelPurchase1.setOnClickListener(view -> {
            // This shortcut checks the version before the permission flag, while the next three
            // check the flag first. A user who fails both sees the dialog here but the toast on
            // those shortcuts.
            if (standardStatus("供应商管理")) {
                VersionExpireDialog();
            } else if (supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement");
            }
        });
        //采购商端-供应商发展
        mTvModelPurchase2.setOnClickListener(view -> {
            if (supplierDevelopmentStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            } else if (standardStatus("供应商发展")) {
                VersionExpireDialog();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // Sends the current search box text as serchValue, so text typed but never submitted
            // is carried into the supplier development page.
            params.put("serchValue", mEtSearch.getText().toString().trim());
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/buy_source/index", params);
        });
        //采购商端-商城采购
        mTvModelPurchase3.setOnClickListener(view -> {
            // Mall purchase and the cart both depend on mallPurchaserStatus, which the 商城采购 module
            // sets.
            if (mallPurchaserStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            } else if (standardStatus("商城采购")) {
                VersionExpireDialog();
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");

        });
        //采购商端-购物车
        mTvModelPurchase4.setOnClickListener(view -> {
            if (mallPurchaserStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            } else if (standardStatus("购物车")) {
                VersionExpireDialog();
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/cart/index");
        });
        //销售商端-商品管理
        mTvModelMarket0.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/product_management/index"));
        //销售商端-客户管理
        mTvModelMarket1.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerManagement/market_customerManagement"));
        //销售商端-客户发展
        tvModuleMarket12.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerDevelopment/market_customerDevelopment"));
        //销售商端-客户发展(看过我的)
        mTvModelMarket3.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerDevelopment/market_customerDevelopment?pageSource=readMine"));
        //销售商端-线索管理
        mTvModelMarket4.setOnClickListener(view -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/index?tabEnum=7"));
        // Grid taps are matched on menu name first: the quick-purchase dialog, the version screen,
        // monthly settlement, then the three process list kinds. After that, an entry with an
        // empty app path opens the overflow screen. Any other entry goes through the single-source
        // and agreement cases or AppUtil.moduleJumpTo.
        mModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeModuleBean moduleBean = mModuleAdapter.getData().get(position);
            if (moduleBean == null) {
                return;
            }
            if (TextUtils.equals("发起采购", moduleBean.getMenuName())) {
                fastPurchaserDialog();
                return;
            }
            if (TextUtils.equals("功能版本", moduleBean.getMenuName())) {
                startActivity(VersionSchemeNewActivity.class);
                return;
            }
            if (TextUtils.equals("月结管理", moduleBean.getMenuName())) {
                JumpUtil.jumpOpenMonthH5(getContext());
                return;
            }
            // The outer test and the switch name the same three entries, so the switch always
            // matches a case. Each case opens the process list with its own PURCHASER_PROCESS_TYPE
            // extra.
            if (TextUtils.equals("询价采购", moduleBean.getMenuName()) || TextUtils.equals("竞价采购", moduleBean.getMenuName()) || TextUtils.equals("竞争性谈判", moduleBean.getMenuName())) {
                Intent intent = new Intent();
                switch (moduleBean.getMenuName()) {
                    case "询价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                    case "竞价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                    case "竞争性谈判":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                }
                return;
            }
            // An empty app path is handled as the overflow tile. The entries past the visible cut
            // go to HomeModuleMoreActivity through WeakDataHolder under the key list. When the
            // list is no longer than the cut, the whole list is passed.
            if (TextUtils.isEmpty(moduleBean.getAppPath())) {
                if (PushConstant.COMPANY_APP_TYPE == 2) {//销售商端
                    if (mMarketModuleList.size() > 8) {
                        List<HomeModuleBean> list = mMarketModuleList.subList(8, mMarketModuleList.size());
                        WeakDataHolder.getInstance().saveData("list", list);
                    } else {
                        WeakDataHolder.getInstance().saveData("list", mMarketModuleList);
                    }
                } else {
                    // This cut must match setModuleAdapter's so the overflow screen receives
                    // exactly the hidden entries. Example: version_type 3 gives 12, so a 15-entry
                    // purchase list passes entries 12 to 14. A missing or unknown version_type
                    // keeps 4.
                    int index = 4;

                    int versionType = (int) MMKVUtils.getData("version_type", -1);
                    if (versionType == 0) {
                        index = 7;
                    } else if (versionType == 3) {
                        index = 12;
                    } else if (versionType == 4 || versionType == 1) {
                        index = 11;
                    }
                    if (mPurchaseModuleList.size() > index) {
                        List<HomeModuleBean> list = mPurchaseModuleList.subList(index, mPurchaseModuleList.size());
                        WeakDataHolder.getInstance().saveData("list", list);
                    } else {
                        WeakDataHolder.getInstance().saveData("list", mPurchaseModuleList);
                    }
                }
                startActivity(HomeModuleMoreActivity.class);
            } else {
                // 单一来源 and 协议采购 open the native order list with activityType 2 and 3. The second
                // case reuses the intent variable declared in the first, which Java allows within
                // one switch block.
                switch (moduleBean.getMenuName()) {
                    case "单一来源":
                        Intent intent = new Intent();
                        intent.putExtra("activityType", 2);
                        startActivity(intent, PurchaserOrderListActivity.class);
                        break;
                    case "协议采购":
                        intent = new Intent();
                        intent.putExtra("activityType", 3);
                        startActivity(intent, PurchaserOrderListActivity.class);
                        break;
                    default:
                        AppUtil.moduleJumpTo(getContext(), moduleBean.getMenuName(), moduleBean.getAppPath());
                        break;
                }
            }
        });
        //数据简报日期
        mTvDataDate.setOnClickListener(view -> {
            // Only type 1 is checked against the version; type 2 always gets the picker.
            if ((PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("可点击"))) {
                VersionExpireDialog();
            } else {
                showDatePeriodPicker();
            }
        });
        mTvDataDateDevelopment.setOnClickListener(view -> {
            if ((PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("可点击"))) {
                VersionExpireDialog();
            } else {
                showDevelopmentDatePeriodPicker();
            }
        });
        // Routes a briefing tile by the appPath that requestDataDataSuccess gave it. Several paths
        // open native screens and return; the rest fall through to a web page carrying the chosen
        // period.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDataBean dataBean = mDataAdapter.getData().get(position);
            // For type 1, standardStatus receives the tile name, for example 立项金额.
            if (PushConstant.COMPANY_APP_TYPE == 1 && standardStatus(dataBean.getName())) {
                VersionExpireDialog();
                return;
            }
            // Opens the project list only when solution_version is 1 and the 采购立项 flag is set. Any
            // other solution_version makes the tap do nothing.
            if (dataBean.getAppPath().equals("purchase_plan")) {//采购立项
                int solutionVersion = (int) MMKVUtils.getData("solution_version", 0);
                if (solutionVersion == 1) {
                    if (supplierNeedStatus != 1) {
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("year", mDateYear);
                        intent.putExtra("timeEnum", mDateMonth);
                        startActivity(intent, PurchaNeedActivity.class);
                    }
                }
                return;
            } else if (dataBean.getAppPath().equals("pages_purchase/pages/stay_list/index")) {//待采清单
                int solutionVersion = (int) MMKVUtils.getData("solution_version", 0);
                if (solutionVersion == 1) {
                    if (waitOrderStatus != 1) {
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                        return;
                    }
                } else {
                    return;
                }
            } else if (dataBean.getAppPath().equals("purchase_order")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("status", "CONFIRMED");
                intent.putExtra("identification", "1");
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            } else if (dataBean.getAppPath().equals("purchase_order_num")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            } else if (dataBean.getAppPath().equals("purchase_order_number")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("dataScope", "ALL");
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            }
            // Reached by every type 2 tile and by 待采金额. Tab keys depend on the tile name: 订单数 adds
            // activeName CONFIRMED, and 线索数 adds tabEnum 7. Every jump carries year, timeEnum,
            // status CONFIRMED and from home.
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.equals("订单金额", dataBean.getName()) || TextUtils.equals("订单数", dataBean.getName())) {
                params.put("activeName", "CONFIRMED");
            } else if (TextUtils.equals("待支付金额", dataBean.getName()) || TextUtils.equals("待收货数量", dataBean.getName())) {
                params.put("tabStatus", "1");
            } else if (TextUtils.equals("线索数", dataBean.getName())) {
                params.put("tabEnum", "7");
            }
            params.put("year", mDateYear);
            params.put("timeEnum", mDateMonth);
            params.put("status", "CONFIRMED");
            params.put("from", "home");
            BaseUtils.jumpToWebView(requireContext(), dataBean.getAppPath(), params);
        });
        customersAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only type 1 is checked, and standardStatus receives an empty name.
            if ((PushConstant.COMPANY_APP_TYPE == 1 && standardStatus(""))) {
                VersionExpireDialog();
                return;
            }
            // Copies the recommended customer's fields into the detail page parameters.
            // certificationState is sent twice, once as isStatus and once under its own key.
            RecommentCustomerVO recommentCustomerVO = customersAdapter.getData().get(position);
            if (recommentCustomerVO != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", recommentCustomerVO.getId());
                params.put("type", "applyAudit");
                params.put("isStatus", recommentCustomerVO.getCertificationState());
                params.put("tabIndex", 0);
                params.put("name", recommentCustomerVO.getName());
                params.put("headerTitle", "采购商详情");
                params.put("isShowHeader", 1);
                params.put("status", recommentCustomerVO.getRelationStatus());
                params.put("teamId", recommentCustomerVO.getTeamId());
                params.put("avgScore", recommentCustomerVO.getAvgScore());
                params.put("logo", recommentCustomerVO.getLogo());
                params.put("certificationState", recommentCustomerVO.getCertificationState());
                BaseUtils.jumpToWebView(requireContext(), "pages_market/pages/customerDevelopment/market_customerDevelopmentDetail", params);
            }
        });
        clueAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeClueDataMarketBean.DataBean.RecordsBean clueMarketBean = clueAdapter.getData().get(position);
            Map<String, Object> params = new HashMap<>();
            // A clue whose clueSource is 2 opens by id with status 1. Any other clue, including
            // one with a null clueSource, opens by applyId with btnshow 6 and its business
            // relation status.
            if (clueMarketBean.getClueSource() != null && clueMarketBean.getClueSource() == 2) {
                params.put("id", clueMarketBean.getId());
                params.put("status", 1);
            } else {
                params.put("btnshow", 6);
                params.put("businessRelStatus", clueMarketBean.getBusinessRelStatus());
                params.put("applyId", clueMarketBean.getApplyId());
            }
            BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/detail", params);

        });
        // Type 2 goes straight to the opportunity web page without the version check. Other types
        // check standardStatus and then open the native process list.
        mTvIngMore.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/business_management/index");
            } else {
                if (standardStatus("")) {
                    VersionExpireDialog();
                    return;
                }
                startActivity(PurchaserProcessListActivity.class);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        // A pull only broadcasts REFRESH_HOME_DATA and stops the spinner at once. Reloading is
        // left to subscribers of that event and is not awaited here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBusMode<Object> eventBusMode = new EventBusMode<>("REFRESH_HOME_DATA");
            EventBus.getDefault().post(eventBusMode);
            BaseUtils.finishRefresh(mRefreshLayout);
        });
        tvSend.setOnClickListener(view ->
        {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            } else {
                fastPurchaserDialog();
            }
        });

        //搜索框输入监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while the box has text. That includes the
                // setText("") calls from the clear button and from a submitted search.
                if (TextUtils.isEmpty(editable)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //清空搜索框
        mLayoutClear.setOnClickListener(view -> mEtSearch.setText(""));
        adapterGys.setOnItemClickListener((adapter, view, position) -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else {
                // A row with a company id and a positive sumAmount highlights its own slice.
                // Padding rows and zero-amount rows pass -100 instead of the position and draw the
                // single placeholder slice.
                if (listGys != null && listGys.get(position).getCompanyId() != null && listGys.get(position).getSumAmount() > 0) {
                    adapterGys.updateState(position);
                    pieChartView.updatePieChartView(listPieData, listGys.get(position).getCompanyId() + listGys.get(position).getCompanyName());
                } else {
                    adapterGys.updateState(-100);
                    ArrayList<PieData> dataBySelf = new ArrayList<>();
                    dataBySelf.add(new PieData("", "", 100f, 100f, getContext().getResources().getColor(R.color.color_home_no1, null), 100f));
                    pieChartView.setDatas(dataBySelf);

                }
            }
        });
        tvClueMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/index?tabEnum=7");
            }
        });
        // Opens the clue page without the tabEnum=7 query that the clue-more link uses.
        btnClueAdd.setOnClickListener(view -> {
            String webUrl = "pages_market/pages/clueManagement/index";
            BaseUtils.jumpToWebView(getContext(), webUrl);
        });
        // The supplier panel links repeat the shortcut checks: version first, then the matching
        // permission flag.
        tvGysMore.setOnClickListener(view -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else if (supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement");
            }
        });
        layoutGysAdd.setOnClickListener(view -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else if (supplierDevelopmentStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/buy_source/index");
            }
        });
        // The total count opens the management page with status=3 in the path, while the pending
        // count below passes status 7 as a parameter.
        layoutGysGyszs.setOnClickListener(view -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else if (supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement?status=3");
            }
        });
        layoutGysDsh.setOnClickListener(view -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
            } else if (supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("status", 7);
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement", params);
            }
        });
        // Picks the web page by type 2 versus the rest, the same test updateForTeamType uses to
        // choose the banner image.
        imgBanner.setOnClickListener(view -> {
            if (PushConstant.COMPANY_APP_TYPE == 2) {//销售商
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/share/index");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/laXin/index");
            }
        });
        // Loads the next in-progress page; requestIngData adds one to mPage before requesting.
        mRefreshLayoutClue.setOnLoadMoreListener(refreshLayout -> {
            requestIngData(false);
        });
        // Sends the briefing period as it stands. mDateYear is null and mDateMonth is empty until
        // the briefing history answers or a period is picked.
        ivCapitalReport.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("timeEnum", mDateMonth);
            params.put("year", mDateYear);
            BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", params);
        });
    }

    /**
     * 设置团队信息
     */
    public void setTeamData(String logoUrl, int isShowRed) {
        // The literal "logo" leaves the current image in place. Any other value goes to Glide with
        // a circle crop and the default logo as placeholder and error image.
        if (mIvCompanyLogo != null && !"logo".equals(logoUrl)) {
            Glide.with(getActivity())
                    .load(logoUrl)
                    .circleCrop()
                    .error(R.mipmap.app_ic_company_default_logo_new)
                    .placeholder(R.mipmap.app_ic_company_default_logo_new)
                    .into(mIvCompanyLogo);
        }
        // -100 表示不改变红点状态
        if (dragBadgeCompany != null && -100 != isShowRed) {
            if (isShowRed > 0) {
                dragBadgeCompany.setVisibility(View.VISIBLE);
            } else {
                dragBadgeCompany.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 版本到期提示
     */
    private void VersionExpireDialog() {
        // Shows the dialog through a static call, then sets the listener on the same singleton.
        // The positive button opens the version plan screen; both buttons dismiss the dialog.
        VersionDialogUtils monDialogUtils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        monDialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheckBox) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheckBox) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the period picker on first use. The first column is 39 years, and for each year the
     * second column is the live mDateList. Each opening reselects the last confirmed positions, or
     * the current year and the row chosen by setDateDictData.
     */
    private void showDatePeriodPicker() {
        if (pickerView == null) {
            // Relabels month ids and seeds mDateOption2 before the rows reach the picker.
            setDateDictData();
            List<TypeModel> options1Items = new ArrayList<>();//一级选项
            List<List<TypeModel>> options2Items = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            for (int i = 39; i > 0; i--) {
                // i runs from 39 down to 1, so year runs from 2012 up to 2050. The current year
                // sits at index year minus 2012, for example 2012 at 0 and 2050 at 38.
                int year = 2050 - i + 1;
                options1Items.add(new TypeModel(String.valueOf(year), String.valueOf(year)));
                options2Items.add(mDateList);
                if (currentYear == year) {
                    curYearPos = options1Items.size() - 1;
                }
            }
            // On confirm, stores the chosen year and period and writes the label as the year name,
            // a hyphen and the period name. It then reloads the briefing with
            // requestDataData(false) and records the chosen time through requestBehaviorData.
            pickerView = new OptionsPickerBuilder(requireContext(), (options1, options2, options3, v) ->
            {
                //返回的分别是三个级别的选中位置
                TypeModel dateBean1 = options1Items.get(options1);
                curYearPos = options1;
                mDateYear = dateBean1.getId();
                mDateYearName = dateBean1.getName();
                // Every year shares one dictionary list, so options2 indexes it directly for any
                // year.
                TypeModel dateBean2 = mDateList.get(options2);
                mDateMonth = dateBean2.getId();
                mDateMonthName = dateBean2.getName();
                mDateOption2 = options2;
                mTvDataDate.setText(dateBean1.getName() + "-" + dateBean2.getName());
                requestDataData(false);
                mPresenter.requestBehaviorData(new HomeRecordBehaviorTimeDTO(mDateYear, mDateMonth));
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("").setCancelText("取消").setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text)).setContentTextSize(18).setLineSpacingMultiplier(2.2f).isCenterLabel(false).setDividerColor(Color.LTGRAY).build();
            // The third level is not used, so null is passed.
            pickerView.setPicker(options1Items, options2Items, null);
        }
        // Restores the last confirmed positions each time the picker opens.
        pickerView.setSelectOptions(curYearPos, mDateOption2);
        pickerView.show();
    }

    /**
     * Built the same way as showDatePeriodPicker, but over mDevelopmentDateList and its own
     * positions, and a confirmation only reloads the supplier statistics.
     */
    private void showDevelopmentDatePeriodPicker() {
        if (developmentPickerView == null) {
            setDevelopmentDateDictData();
            List<TypeModel> options1Items = new ArrayList<>();//一级选项
            List<List<TypeModel>> options2Items = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            for (int i = 39; i > 0; i--) {
                int year = 2050 - i + 1;
                options1Items.add(new TypeModel(String.valueOf(year), String.valueOf(year)));
                options2Items.add(mDevelopmentDateList);
                if (currentYear == year) {
                    curDevelopmentYearPos = options1Items.size() - 1;
                }
            }
            developmentPickerView = new OptionsPickerBuilder(requireContext(), (options1, options2, options3, v) ->
            {
                //返回的分别是三个级别的选中位置
                TypeModel dateBean = options1Items.get(options1);
                curDevelopmentYearPos = options1;
                mDevelopmentDateYear = dateBean.getId();
                mDevelopmentDateYearName = dateBean.getName();
                TypeModel dateBean2 = mDevelopmentDateList.get(options2);
                mDevelopmentDateMonth = dateBean2.getId();
                mDevelopmentDateMonthName = dateBean2.getName();
                mDevelopmentDateOption2 = options2;
                mTvDataDateDevelopment.setText(dateBean.getName() + "-" + dateBean2.getName());
                requestGysData();
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("").setCancelText("取消").setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text)).setContentTextSize(18).setLineSpacingMultiplier(2.2f).isCenterLabel(false).setDividerColor(Color.LTGRAY).build();
            developmentPickerView.setPicker(options1Items, options2Items, null);
        }
        developmentPickerView.setSelectOptions(curDevelopmentYearPos, mDevelopmentDateOption2);
        developmentPickerView.show();
    }

    /**
     * Handles the module-permission response. It returns early unless both a button set and a
     * module tree are present, so an empty response keeps the previous flags and lists. Otherwise
     * it resets the flags and saves the button set. It then sets COMPANY_APP_TYPE from
     * business_type and runs the full relayout only for refresh_all. Last, it rebuilds both module
     * lists and requests per-module counts, whose response fills the grid.
     */
    @Override
    public void requestModuleDataSuccess(HomeModuleVO moduleVO, String sourceName) {
        if (moduleVO == null || BaseUtils.isEmptyList(moduleVO.getButtonSet()) || BaseUtils.isEmptyList(moduleVO.getModuleTree())) {
            return;
        }
        // The flags are reset before the rebuild so a permission removed since the last response
        // is dropped; setModuleData sets the remaining ones back to 1.
        supplierManagementStatus = 0;//0无功能权限1有功能权限
        supplierDevelopmentStatus = 0;
        mallPurchaserStatus = 0;
        supplierNeedStatus = 0;
        waitOrderStatus = 0;
        warehouseManagementStatus = 0;//0无功能权限1有功能权限
        supplierApplyStatus = 0;
        supplierProcessStatus = 0;
        // Saved as JSON so fastPurchaserDialog can later look for the CG_SQ and CG_GC codes.
        MMKVUtils.putData("button_set", GsonUtils.toString(moduleVO.getButtonSet()));
        List<HomeCompanyTypeBean> companyTypeBeanList = new ArrayList<>();
        String business_type = (String) MMKVUtils.getData("business_type", "");
        // Saves whether the button set contains GS_JC_GNPZ_PZ under is_version_switch.
        boolean isVersionSwitch = moduleVO.getButtonSet().contains("GS_JC_GNPZ_PZ");
        MMKVUtils.putData("is_version_switch",isVersionSwitch);


        // With business type 2, the offered modes come from the CG and XS codes and are posted
        // later as HOME_COMPANY_TYPE. The active type follows the stored business_type and stays
        // unchanged when that is neither "0" nor "1". Any other business type offers a single mode
        // and falls back to type 0 when business_type is unknown.
        if (moduleVO.getBusinessType() == 2) {
            boolean isCGModule = moduleVO.getButtonSet().contains("CG");//判断是否有采购端
            boolean isXSModule = moduleVO.getButtonSet().contains("XS");//判断是否有销售商端
            if (isCGModule) {
                companyTypeBeanList.add(new HomeCompanyTypeBean(1, "采购端"));
            }
            if (isXSModule) {
                companyTypeBeanList.add(new HomeCompanyTypeBean(2, "销售端"));
            }
            if (TextUtils.equals(business_type, "1")) {//销售商
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(business_type, "0")) {//采购商
                PushConstant.COMPANY_APP_TYPE = 1;
            }
        } else {
            if (TextUtils.equals(business_type, "1")) {//销售商
                companyTypeBeanList.add(new HomeCompanyTypeBean(2, "销售端"));
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(business_type, "0")) {//采购商
                companyTypeBeanList.add(new HomeCompanyTypeBean(1, "采购端"));
                PushConstant.COMPANY_APP_TYPE = 1;
            } else {
                PushConstant.COMPANY_APP_TYPE = 0;
            }
        }

        if ("refresh_all".equals(sourceName)) {
            ((HomeActivity) getActivity()).setBottomBg();
            updateForTeamType();
            setTopModule();
            setTheme();
            requestAgentNum();
            requestIngData(true);
            EventBusMode<List<HomeCompanyTypeBean>> eventMode = new EventBusMode<>("HOME_COMPANY_TYPE");
            eventMode.setMode(companyTypeBeanList);
            EventBus.getDefault().post(eventMode);
        }

        // Groups top-level nodes by path: /purchase into list 1, /market into list 2 and /company
        // into list 3. Nodes with any other path are ignored.
        List<HomeModuleBean> moduleBeanList1 = new ArrayList<>();
        List<HomeModuleBean> moduleBeanList2 = new ArrayList<>();
        List<HomeModuleBean> moduleBeanList3 = new ArrayList<>();
        for (HomeModuleBean homeModuleBean : moduleVO.getModuleTree()) {
            if (TextUtils.equals("/purchase", homeModuleBean.getPath())) {
                moduleBeanList1.add(homeModuleBean);
            } else if (TextUtils.equals("/market", homeModuleBean.getPath())) {
                moduleBeanList2.add(homeModuleBean);
            } else if (TextUtils.equals("/company", homeModuleBean.getPath())) {
                moduleBeanList3.add(homeModuleBean);
            }
        }
        mPurchaseModuleList = new ArrayList<>();
        int versionType = (int) MMKVUtils.getData("version_type", -1);
        for (HomeModuleBean moduleBean : moduleBeanList1) {
            setModuleData(moduleBean, mPurchaseModuleList, versionType);
        }

        // 功能版本 entries from /company are appended after the purchase entries. They land at the end
        // of the purchase grid, and past the cut they move to the overflow screen.
        for (HomeModuleBean moduleBean : moduleBeanList3) {
            setVersionModuleData(moduleBean, mPurchaseModuleList, versionType);
        }

        mMarketModuleList = new ArrayList<>();
        for (HomeModuleBean moduleBean : moduleBeanList2) {
            setModuleData(moduleBean, mMarketModuleList, versionType);
        }
        // This only hides the process list. setIngData shows it again when records arrive and the
        // 采购过程管理 flag is set.
        if (supplierProcessStatus != 1) {
            clProcessBottom.setVisibility(View.GONE);
        }

        // Counts are requested after both lists are rebuilt, so requestModuleAgentNumSuccess can
        // match them to modules by id.
        requestModuleAgentNum();
    }

    /**
     * Sets an approval type code from the menu name; 合同管理 also needs the
     * /purchase/contractManagement path. The module-code checks that follow override any name
     * match and expect a non-null module code. Entries with an empty name return early.
     */
    private void setModuleTypeName(HomeModuleBean moduleBean) {
        if (moduleBean == null || TextUtils.isEmpty(moduleBean.getMenuName())) {
            return;
        }
        switch (moduleBean.getMenuName()) {
            case "采购立项":
                moduleBean.setModuleTypeName("PURCHASE_PLAN_APPROVE");
                break;
            case "待采项目":
                moduleBean.setModuleTypeName("PURCHASE_SCHEME_APPROVE");
                break;
            case "采购过程管理":
                moduleBean.setModuleTypeName("PURCHASE_APPLY_APPROVE");
                break;
            case "供应商":
                moduleBean.setModuleTypeName("SUPPLIER_MEMBER_APPROVE");
                break;
            case "合同管理":
                if (TextUtils.equals("/purchase/contractManagement", moduleBean.getPath())) {
                    moduleBean.setModuleTypeName("PURCHASE_CONTRACT_APPROVE");
                }
                break;
            case "应付管理":
                moduleBean.setModuleTypeName("NEED_PAY_APPROVE");
                break;
            case "对账单":
                moduleBean.setModuleTypeName("PURCHASE_RECONCILIATION_APPROVE");
                break;
            case "采购订单":
                moduleBean.setModuleTypeName("PURCHASE_ORDER_APPROVE");
                break;
            case "采购预算":
                moduleBean.setModuleTypeName("PURCHASE_BUDGET_APPROVE");
                break;
            case "领用申请":
                moduleBean.setModuleTypeName("USE_APPROVE");
                break;
            case "库存盘点":
                moduleBean.setModuleTypeName("STORE_CHECK_APPROVE");
                break;
        }

        if (moduleBean.getModuleCode().equals("XS_DSP")) {
            moduleBean.setModuleTypeName("SELL_ORDER_APPROVE");
        } else if (moduleBean.getModuleCode().equals("XS_HT_HT")) {
            moduleBean.setModuleTypeName("SELL_CONTRACT_APPROVE");
        }
    }

    /**
     * Type 2 gets gradient drawables on the top strip and the market row. Other types get a flat
     * colour on the top strip and the purchase row.
     */
    public void setTheme() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            ivTop.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_gradient_e7292f_e81d27));
            mClMarket.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_gradient_e7292f_e43939));
        } else {
            ivTop.setBackgroundColor(getResources().getColor(R.color.purchaColor166BFF));
            mClPurchase.setBackgroundColor(getResources().getColor(R.color.purchaColor166BFF));
        }
    }

    /**
     * Sets the search hint and shows one shortcut row. The search action listener routes on the
     * same type test.
     */
    public void setTopModule() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {//销售商端
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索平台客户");
            }
            mClPurchase.setVisibility(View.GONE);
            mClMarket.setVisibility(View.VISIBLE);
        } else {
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索商品");
            }
            mClPurchase.setVisibility(View.VISIBLE);
            mClMarket.setVisibility(View.GONE);
        }
    }

    /**
     * Walks a module subtree depth first. A node qualifies when isHidden() is true, menuType is
     * not 2, applicationTerminal is 0 or 2 and appPath is non-empty. Qualifying supplier
     * management and development nodes only set their flags and are not added. Other qualifying
     * nodes set a flag if one applies and are added according to versionType. Children are visited
     * whether or not the parent qualified.
     */
    private void setModuleData(HomeModuleBean moduleBean, List<HomeModuleBean> moduleBeanList, int versionType) {
        if (moduleBean.isHidden() && (moduleBean.getMenuType() != 2) && (moduleBean.getApplicationTerminal() == 0 || moduleBean.getApplicationTerminal() == 2) && !TextUtils.isEmpty(moduleBean.getAppPath())) {

            if (moduleBean.getMenuName().equals("供应商管理") || moduleBean.getMenuName().equals("供应商发展")) {
                if (moduleBean.getMenuName().equals("供应商管理")) {
                    supplierManagementStatus = 1;
                } else if (moduleBean.getMenuName().equals("供应商发展")) {
                    supplierDevelopmentStatus = 1;
                }
            } else {
                if (moduleBean.getMenuName().equals("采购立项")) {
                    supplierNeedStatus = 1;
                } else if (moduleBean.getMenuName().equals("待采清单")) {
                    waitOrderStatus = 1;
                } else if (moduleBean.getMenuName().equals("库存管理")) {
                    warehouseManagementStatus = 1;
                } else if (moduleBean.getMenuName().equals("待采项目")) {
                    supplierApplyStatus = 1;
                } else if (moduleBean.getMenuName().equals("采购过程管理")) {
                    supplierProcessStatus = 1;
                } else if (moduleBean.getMenuName().equals("商城采购")) {
                    mallPurchaserStatus = 1;
                }
                // Exclusions by version_type: 0 leaves out 协议采购, 单一来源, 发起采购 and 竞争性谈判. 3 leaves
                // out the same names except 单一来源. 4 and 1 leave out only 发起采购. Any other value,
                // including the default -1, adds nothing, although the flags above are still set.
                if (versionType == 0) {
                    if (!moduleBean.getMenuName().equals("协议采购") && !moduleBean.getMenuName().equals("单一来源") && !moduleBean.getMenuName().equals("发起采购") && !moduleBean.getMenuName().equals("竞争性谈判")) {
                        moduleBeanList.add(moduleBean);
                    }
                } else if (versionType == 3) {
                    if (!moduleBean.getMenuName().equals("协议采购") && !moduleBean.getMenuName().equals("发起采购") && !moduleBean.getMenuName().equals("竞争性谈判")) {
                        moduleBeanList.add(moduleBean);
                    }
                } else if (versionType == 4 || versionType == 1) {
                    if (!moduleBean.getMenuName().equals("发起采购")) {
                        moduleBeanList.add(moduleBean);
                    }
                }
            }

        }
        if (!BaseUtils.isEmptyList(moduleBean.getChild())) {
            for (HomeModuleBean childModuleBean : moduleBean.getChild()) {
                setModuleData(childModuleBean, moduleBeanList, versionType);
            }
        }
    }

    /**
     * Uses the same qualifying test and depth-first walk as setModuleData, but collects only 功能版本
     * nodes and changes no flags.
     */
    private void setVersionModuleData(HomeModuleBean moduleBean, List<HomeModuleBean> moduleBeanList, int versionType) {
        if (moduleBean.isHidden() && (moduleBean.getMenuType() != 2) && (moduleBean.getApplicationTerminal() == 0 || moduleBean.getApplicationTerminal() == 2) && !TextUtils.isEmpty(moduleBean.getAppPath())) {
            if (moduleBean.getMenuName().equals("功能版本")) {
                moduleBeanList.add(moduleBean);
            }
        }
        if (!BaseUtils.isEmptyList(moduleBean.getChild())) {
            for (HomeModuleBean childModuleBean : moduleBean.getChild()) {
                setVersionModuleData(childModuleBean, moduleBeanList, versionType);
            }
        }
    }

    /**
     * Types other than 1 and 2 leave the grid as it is.
     */
    public void setModuleAdapterData() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {//销售商端
            setModuleAdapter(mMarketModuleList, 0);
        } else if (PushConstant.COMPANY_APP_TYPE == 1) {//采购端
            setModuleAdapter(mPurchaseModuleList, 1);
        }
    }

    /**
     * Shows the first entries up to the cut, plus a 更多 tile when the list is longer. The cut is 8
     * when type is 0. Otherwise version_type decides it: 0 gives 7, 3 gives 12, 4 or 1 give 11,
     * and any other value gives 4. An empty list returns without touching the grid, so the
     * previous tiles remain.
     */
    private void setModuleAdapter(List<HomeModuleBean> moduleBeanList, int type) {
        int index = 4;
        int versionType = (int) MMKVUtils.getData("version_type", -1);
        if (versionType == 0) {
            index = 7;
        } else if (versionType == 3) {
            index = 12;
        } else if (versionType == 4 || versionType == 1) {
            index = 11;
        }

        if (BaseUtils.isEmptyList(moduleBeanList)) {
            return;
        }
        if (moduleBeanList.size() <= (type == 0 ? 8 : index)) {
            mModuleAdapter.setList(moduleBeanList);
        } else {
            // The head is copied so that adding the 更多 tile does not write into moduleBeanList.
            // The tail is a view used only to sum counts.
            List<HomeModuleBean> moduleBeanList1 = new ArrayList<>(moduleBeanList.subList(0, (type == 0 ? 8 : index)));
            List<HomeModuleBean> moduleBeanList2 = moduleBeanList.subList((type == 0 ? 8 : index), moduleBeanList.size());
            HomeModuleBean moreModule = new HomeModuleBean("更多", null, "");
            int agentNum = 0;
            // The 更多 badge is the sum of the hidden entries' counts. Example: tail counts of 2, 0
            // and 5 give 7.
            for (HomeModuleBean bean : moduleBeanList2) {
                if (bean.getAgentNum() != 0) {
                    agentNum += bean.getAgentNum();
                }
            }
            moreModule.setAgentNum(agentNum);
            moduleBeanList1.add(moreModule);
            mModuleAdapter.setList(moduleBeanList1);
        }
    }

    private void fastPurchaserDialog() {
        // One params map per dialog, filled only by the button that jumps, which then dismisses
        // the dialog.
        Map<String, Object> params = new HashMap<>();
        FastDialogUtils monDialogUtils = FastDialogUtils.getInstance();
        FastDialogUtils.showConfirmDialog(getActivity());
        String buttonSet = MMKVUtils.getData("button_set", "");
        // When solution_version is 0, every purchase button except the mall shows the
        // version-expiry dialog instead, and the quick-purchase dialog stays open behind it.
        Integer solutionVersion = (Integer) MMKVUtils.getData("solution_version", 0);
        // With no stored button set, the permission switch is left untouched.
        if (!TextUtils.isEmpty(buttonSet)) {
            List<String> buttonSets = GsonUtils.toList(buttonSet, String.class);
            if (buttonSets.contains("CG_SQ") || buttonSets.contains("CG_GC")) {
                monDialogUtils.setPermissionSwitch(true);
            } else {
                monDialogUtils.setPermissionSwitch(false);
            }
        }
        int version_type = (int) MMKVUtils.getData("version_type", -1);
        monDialogUtils.setMinVersion(version_type);
        monDialogUtils.setMonDialogButtonClickListener(new FastDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onConsultButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                } else {
                    path = "pages_purchase/pages/purchase_order/addUpdate";
                    params.put("type", "add");
                    params.put("singleSource", true);
                    BaseUtils.jumpToWebView(getContext(), path, params);
                    dialog.dismiss();
                }
            }

            @Override
            public void onInquiryButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                } else {
                    path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                    // Inquiry, bidding and negotiation open the same page and differ only in
                    // origin: 1, 2 and 5.
                    params.put("origin", 1);
                    BaseUtils.jumpToWebView(getContext(), path, params);
                    dialog.dismiss();
                }
            }

            @Override
            public void onBidButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                } else {
                    path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                    params.put("origin", 2);
                    BaseUtils.jumpToWebView(getContext(), path, params);
                    dialog.dismiss();
                }
            }

            @Override
            public void onMallButtonClick(AlertDialog dialog) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");
                dialog.dismiss();
            }

            @Override
            public void onProtocolButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                } else {
                    path = "pages_purchase/pages/purchase_apply/agreement_apply";
                    params.put("type", "add");
                    BaseUtils.jumpToWebView(getContext(), path, params);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegotiationButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                } else {
                    path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                    params.put("origin", 5);
                    BaseUtils.jumpToWebView(getContext(), path, params);
                    dialog.dismiss();
                }
            }

            @Override
            public void onCloseButtonClick(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 请求模块功能权限
     */
    public void requestData(String sourceName) {
        // Does nothing while mPresenter is null. sourceName comes back in
        // requestModuleDataSuccess, where refresh_all triggers the full relayout.
        if (mPresenter != null) {
            mPresenter.requestModuleData(sourceName);
        }
    }

    /**
     * Requests per-module counts with type1 SHOP. The answer arrives in
     * requestModuleAgentNumSuccess, which redraws the grid.
     */
    public void requestModuleAgentNum() {
        HomeModuleAgentNumDTO dto = new HomeModuleAgentNumDTO();
        dto.setType1("SHOP");
        mPresenter.requestModuleAgentNum(dto);
    }

    /**
     * 请求信息总数
     */
    public void requestAgentNum() {
        MessageDTO dto = new MessageDTO();
        // Asks for a page of one record, since requestAgentNumSuccess reads only the total.
        dto.setCurrent(1);
        dto.setSize(1);
        dto.setType1("SHOP");
        dto.setTask(true);
        // Exceptions raised while sending the request are caught and printed, and the badge keeps
        // its old value.
        try {
            mPresenter.requestAgentNum(dto);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求数据简报
     */
    public void requestDataData(boolean isStart) {
        // true restarts the chain: the cached picker is dropped so it rebuilds, and the saved
        // period is requested. requestDataBriefingHistorySuccess then sets mDateYear and
        // mDateMonth and calls back here with false, which sends the actual briefing request.
        if (isStart) {
            pickerView = null;
            mPresenter.requestDataBriefingHistory();
        } else {
            HomeDataDTO dto = new HomeDataDTO(mDateYear, mDateMonth);
            mPresenter.requestDataData(dto);
        }

    }

    /**
     * 请求进行中
     */
    public void requestIngData(boolean isOnCreate) {
        if (isOnCreate) {
            mPage = 1;
        } else {
            mPage++;
        }
        // For any other type, mPage still changes but no request is sent.
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mTvIngTitle.setText("采购过程管理");
            mPresenter.requestIngPurchaseData(mPage);
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            mTvIngTitle.setText("处理中的商机");
            mPresenter.requestIngMarketData(mPage);
        }
    }

    /**
     * Only type 2 loads clues.
     */
    private void requestClueData() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            mPresenter.requestClueData();
        }

    }

    /**
     * Only type 1 loads supplier statistics, and it uses the development period, not the briefing
     * period.
     */
    private void requestGysData() {
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            HomeDataDTO dto = new HomeDataDTO(mDevelopmentDateYear, mDevelopmentDateMonth);
            mPresenter.requestGysData(dto);
        }

    }

    /**
     * 待办数量请求完成后调用
     *
     * @param pageVO
     */
    @Override
    public void requestAgentNumSuccess(PageVO<MessageBean> pageVO) {
        // A null page is replaced by an empty PageVO and then read like any other page.
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }

        // A zero total hides the badge and also resets its text to 0.
        if (pageVO.getTotal() == 0) {
            mTvAgentNum.setText("0");
            mTvAgentNum.setVisibility(View.GONE);
        } else {
            mTvAgentNum.setText(String.valueOf(pageVO.getTotal()));
            mTvAgentNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestMessageNumSuccess(Integer integer) {
        if (integer == null || integer == 0) {
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.GONE);
        } else {
            mTvMessageNum.setText("" + integer);
            mTvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data) {
        // Null or empty data becomes an empty list, so counts stay as they were while the grid is
        // still redrawn.
        if (BaseUtils.isEmptyList(data)) {
            data = new ArrayList<>();
        }

        // Gives each module the count of the first entry with the same module id. Modules with no
        // id or no match keep their previous count. Type 2 updates the market list; every other
        // type updates the purchase list.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            for (int pos = 0; pos < mMarketModuleList.size(); pos++) {
                HomeModuleBean homeModuleBean = mMarketModuleList.get(pos);
                if (homeModuleBean == null || TextUtils.isEmpty(homeModuleBean.getId())) {
                    continue;
                }
                for (int i = 0; i < data.size(); i++) {
                    HomeModuleAgentNumVO agentNumBean = data.get(i);
                    if (agentNumBean != null && homeModuleBean.getId().equals(agentNumBean.getModuleId())) {
                        homeModuleBean.setAgentNum(agentNumBean.getNum());
                        break;
                    }
                }
            }
        } else {
            for (int pos = 0; pos < mPurchaseModuleList.size(); pos++) {
                HomeModuleBean homeModuleBean = mPurchaseModuleList.get(pos);
                if (homeModuleBean == null || TextUtils.isEmpty(homeModuleBean.getId())) {
                    continue;
                }
                for (int i = 0; i < data.size(); i++) {
                    HomeModuleAgentNumVO agentNumBean = data.get(i);
                    if (agentNumBean != null && homeModuleBean.getId().equals(agentNumBean.getModuleId())) {
                        homeModuleBean.setAgentNum(agentNumBean.getNum());
                        break;
                    }
                }
            }
        }

        // Redrawing last lets the 更多 tile sum the counts just written.
        setModuleAdapterData();
    }

    /**
     * A null result changes nothing. Empty records hide the whole clue block. Otherwise the block
     * and the recommended-clue list show, while the clue pager and its empty view stay hidden.
     */
    @Override
    public void requestClueDataSuccess(HomeClueDataMarketBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (dataBean.getRecords() == null || BaseUtils.isEmptyList(dataBean.getRecords())) {
            layoutClue.setVisibility(View.GONE);
            layoutClueData.setVisibility(View.GONE);
            layoutClueEmpty.setVisibility(View.GONE);
        } else {
            layoutClue.setVisibility(View.VISIBLE);
            layoutClueData.setVisibility(View.GONE);
            layoutClueEmpty.setVisibility(View.GONE);
            rvRecommendClue.setVisibility(View.VISIBLE);
            clueAdapter.setList(dataBean.getRecords());
        }
    }

    /**
     * Fills the four counters, using 0 for each null value, and rebuilds listGys padded to seven
     * rows. It then draws the pie, or a single placeholder slice when no entry has a positive
     * amount. Exceptions inside are caught and not acted on.
     */
    @Override
    public void requestGysDataSuccess(HomeGysBean.DataBean dataBean) {
        try {
            if (dataBean == null) {
                dataBean = new HomeGysBean.DataBean();
            }
            tvGysZs.setText(dataBean.getBusinessSum() != null ? dataBean.getBusinessSum() + "" : "0");
            tvGysByxz.setText(dataBean.getThisMonthAddSum() != null ? dataBean.getThisMonthAddSum() + "" : "0");
            tvGysDsh.setText(dataBean.getPendingBusinessSum() != null ? dataBean.getPendingBusinessSum() + "" : "0");
            tvGysXygys.setText(dataBean.getProtocolNum() != null ? dataBean.getProtocolNum() + "" : "0");
            listGys.clear();
            if (dataBean.getBusinessSortList() != null) {
                listGys.addAll(dataBean.getBusinessSortList());
            }
            // Example: a response with three entries gets four empty beans appended, seven rows in
            // all; eight entries stay eight.
            while (listGys.size() < 7) {
                HomeGysBean.DataBean.SupplierSortListBean sup = new HomeGysBean.DataBean.SupplierSortListBean();
                listGys.add(sup);
            }
            adapterGys.setList(listGys);
            boolean nodata = true;
            // Stops at the first row with a positive sumAmount and sets nodata to false. That row
            // is marked selected only when it is row 0.
            for (int i = 0; i < listGys.size(); i++) {
                HomeGysBean.DataBean.SupplierSortListBean sup = listGys.get(i);
                if (sup.getSumAmount() > 0) {
                    if (i == 0) {
                        sup.setSelect(true);
                    }
                    nodata = false;
                    break;
                }
            }
            listPieData = new ArrayList<>();
            // Builds the slices from the response and highlights row 0's key, its companyId joined
            // with its companyName.
            if (dataBean.getBusinessSortList() != null && dataBean.getBusinessSortList().size() > 0 && !nodata) {
                listPieData.addAll(pieChartView.getDataBySelf(dataBean));
                pieChartView.updatePieChartView(listPieData, listGys.get(0).getCompanyId() + listGys.get(0).getCompanyName());
            } else {
                // No positive data: draws one full slice in the color_home_no1 colour.
                ArrayList<PieData> dataBySelf = new ArrayList<>();
                dataBySelf.add(new PieData("", "", 100f, 100f, getContext().getResources().getColor(R.color.color_home_no1, null), 100f));
                pieChartView.setDatas(dataBySelf);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the briefing period from the saved history, or from defaults when there is none. Type 2
     * defaults to the current year-month; other types default to the whole current year. Only
     * types other than 2 also fill the name fields the report jump reads. It always ends by
     * requesting the briefing for the period it just set.
     */
    @Override
    public void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO homeBriefingHistoryVO) {
        if (homeBriefingHistoryVO != null) {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(homeBriefingHistoryVO.getYear() + "-" + BaseUtils.getCurrentMonthDict(homeBriefingHistoryVO.getTimeType()));
                mDateYear = homeBriefingHistoryVO.getYear() + "";
                mDateMonth = homeBriefingHistoryVO.getTimeType();
            } else {
                mTvDataDate.setText(homeBriefingHistoryVO.getYear() + "-" + BaseUtils.getCurrentMonthDict(homeBriefingHistoryVO.getTimeType()));
                mDateYear = homeBriefingHistoryVO.getYear() + "";
                mDateMonth = homeBriefingHistoryVO.getTimeType();
                mDateYearName = homeBriefingHistoryVO.getYear();
                mDateMonthName = BaseUtils.getCurrentMonthDict(homeBriefingHistoryVO.getTimeType());
            }
        } else {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(DateUtils.getCurrDate("yyyy-MM"));
                mDateYear = DateUtils.getCurrentYear() + "";
                mDateMonth = BaseUtils.getCurrentMonthDictId();
            } else {
                mTvDataDate.setText(DateUtils.getCurrDate("yyyy") + " 整年");
                mDateYear = DateUtils.getCurrentYear() + "";
                mDateMonth = "WHOLE_YEAR";
                mDateYearName = DateUtils.getCurrDate("yyyy");
                mDateMonthName = BaseUtils.getCurrentMonthDict("WHOLE_YEAR");
            }
        }

        requestDataData(false);
    }

    /**
     * A null page or empty records hide the recommended-customer block.
     */
    @Override
    public void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> recommentCustomerVOPageVO) {
        if (recommentCustomerVOPageVO == null) {
            recommentCustomerVOPageVO = new PageVO<>();
        }
        if (BaseUtils.isEmptyList(recommentCustomerVOPageVO.getRecords())) {
            clRecommendCustomers.setVisibility(View.GONE);
        } else {
            clRecommendCustomers.setVisibility(View.VISIBLE);
            customersAdapter.setList(recommentCustomerVOPageVO.getRecords());
        }
    }

    /**
     * Builds three identical entries tagged with the team name, purchaserHome and the chosen
     * period names. It serialises them to JSON, URL-encodes them as UTF-8 and passes the result
     * through AppUtils.encodeToString. The encoded string goes to the report web page as params.
     * If URL encoding throws, an empty string is sent.
     */
    @Override
    public void requestEconomizeReportSuccess(EconomizeReportVO.DataBean dataBean) {
        List<EconomizeReportVO> voList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            EconomizeReportVO vo = new EconomizeReportVO();
            vo.setData(dataBean);
            vo.setCompanyName(MMKVUtils.getData("team_name", ""));
            vo.setPageKey("purchaserHome");
            vo.setIsHideOperate(false);
            vo.setTimeEnum(mDateMonthName);
            vo.setYear(mDateYearName);
            voList.add(vo);
        }

        String json = GsonUtils.toString(voList);
        String encodeJson = "";
        try {
            encodeJson = URLEncoder.encode(json, "UTF-8");
            encodeJson = AppUtils.encodeToString(encodeJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("params", encodeJson);
        BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", params);
    }

    /**
     * The behaviour-record response is not used.
     */
    @Override
    public void requestBehaviorDataSuccess(Object data) {
    }

    /**
     * Builds six tiles for type 1 or six for type 2, splitting money values into a number and a
     * unit with StringUtils. A null response is read as an empty HomeDataVO, and any other type
     * gets an empty grid. The last argument of each tile is the appPath the tile click routes on.
     */
    @Override
    public void requestDataDataSuccess(HomeDataVO homeDataVO) {
        if (homeDataVO == null) {
            homeDataVO = new HomeDataVO();
        }
        List<HomeDataBean> list = new ArrayList<>();
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_cgxq, "立项金额", StringUtils.getDataValue(homeDataVO.getDemandPlanMoney()), StringUtils.getDataUnit(homeDataVO.getDemandPlanMoney()), "purchase_plan"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_dcje, "待采金额", StringUtils.getDataValue(homeDataVO.getHarvestedMoney()), StringUtils.getDataUnit(homeDataVO.getHarvestedMoney()), "pages_purchase/pages/stay_list/index"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_ycje, "已采金额", StringUtils.getDataValue(homeDataVO.getTakenMoney()), StringUtils.getDataUnit(homeDataVO.getTakenMoney()), "purchase_order"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_jzje, "预算金额", StringUtils.getDataValue(homeDataVO.getOrderPlanMoney()), StringUtils.getDataUnit(homeDataVO.getOrderPlanMoney()), "purchase_order"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_kcje, "节资金额", StringUtils.getDataValue(homeDataVO.getSaveMoney()), StringUtils.getDataUnit(homeDataVO.getSaveMoney()), "purchase_order_num"));
            // The saving rate goes through StringUtils.keepNo with 1 and 4, then removeZero, and
            // always shows a % unit.
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_jzl, "节资率", StringUtils.removeZero(StringUtils.keepNo(homeDataVO.getSaveRate(), 1, 4)), "%", "purchase_order"));

        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            list.add(new HomeDataBean(R.mipmap.icon_xs_sjje, "商机金额", StringUtils.getDataValue(homeDataVO.getBusinessMoney()), StringUtils.getDataUnit(homeDataVO.getBusinessMoney()), "pages_market/pages/business_management/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_ddje, "订单金额", StringUtils.getDataValue(homeDataVO.getOrderMoney()), StringUtils.getDataUnit(homeDataVO.getOrderMoney()), "pages_market/pages/order_management/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_hkje, "回款金额", StringUtils.getDataValue(homeDataVO.getRemitMoney()), StringUtils.getDataUnit(homeDataVO.getRemitMoney()), "pages_market/pages/returnedMoney/index"));
            // Counts fall back to "0" when empty and use fixed units.
            HomeDataBean clueNumBean = new HomeDataBean(R.mipmap.icon_xs_xss, "线索数", TextUtils.isEmpty(homeDataVO.getCustomerClueNum()) ? "0" : homeDataVO.getCustomerClueNum(), "条", "pages_market/pages/clueManagement/index");
            list.add(clueNumBean);
            HomeDataBean businessNumBean = new HomeDataBean(R.mipmap.icon_xs_sjs, "商机数", TextUtils.isEmpty(homeDataVO.getBusinessNum()) ? "0" : homeDataVO.getBusinessNum(), "条", "pages_market/pages/business_management/index");
            list.add(businessNumBean);
            HomeDataBean orderNumBean = new HomeDataBean(R.mipmap.icon_xs_dds, "订单数", TextUtils.isEmpty(homeDataVO.getOrderNum()) ? "0" : homeDataVO.getOrderNum(), "笔", "pages_market/pages/order_management/index");
            list.add(orderNumBean);
        }

        mDataAdapter.setList(list);
    }

    /**
     * A null page becomes an empty one, and its records go to setIngData either way.
     */
    @Override
    public void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> pageVO) {
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }
        List<HomeIngDataPurchaseBean> list = pageVO.getRecords();
        setIngData(list);
    }

    /**
     * Shared by both in-progress responses. With no records, it hides the list and shows one of
     * the two no-more labels by type. With records but no 采购过程管理 flag, it hides the list.
     * Otherwise it builds a new HomeProcessAdapter from this page's records alone, passing
     * supplierApplyStatus and the standardStatus result, and replaces the previous adapter.
     */
    private void setIngData(List<HomeIngDataPurchaseBean> list) {
        if (BaseUtils.isEmptyList(list)) {
            clProcessBottom.setVisibility(View.GONE);

            if (PushConstant.COMPANY_APP_TYPE == 2) {
                tvNoMore.setVisibility(View.GONE);
                tvNoMoreMacket.setVisibility(View.VISIBLE);
            } else {
                tvNoMoreMacket.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
            }
        } else {
            if (supplierProcessStatus != 1) {
                tvNoMoreMacket.setVisibility(View.VISIBLE);
                clProcessBottom.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.GONE);
            } else {
                clProcessBottom.setVisibility(View.VISIBLE);
                tvNoMoreMacket.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
                homeProcessAdapter = new HomeProcessAdapter(getActivity(), list, supplierApplyStatus, standardStatus(""));
                rvProcess.setAdapter(homeProcessAdapter);
            }
        }
    }

    @Override
    public void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> pageVO) {
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }
        List<HomeIngDataPurchaseBean> list = pageVO.getRecords();
        setIngData(list);
    }

    /**
     * The company-details response is not used here.
     */
    @Override
    public void requestCompanyDetailsSuccess(CompanyDetailsVO companyDetailsVO, RecommentCustomerVO recommentCustomerVO) {

    }

    @Override
    public void getEventBusData(EventBusMode<HomePagePresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null || TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            return;
        }
        if (TextUtils.equals("HOME_ING_DATA_REFRESH", eventBusMode.getEventBusType())) {
            requestIngData(true);
        }
        if (TextUtils.equals(eventBusMode.getEventBusType(), "AGENT_UN_READ_MESSAGE")) {
            requestAgentNum();
        }
    }

    /**
     * Renames the month entries in place to two-digit names and picks the row to preselect: the
     * one named like the current month, or 整年 for type 1. Entries with empty ids are skipped, and
     * other ids keep their names. Because the objects are shared with mDevelopmentDateList, both
     * pickers see the new names.
     */
    private void setDateDictData() {
        if (BaseUtils.isEmptyList(mDateList)) {
            return;
        }
        String currMonth = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            currMonth = "整年";
        }
        for (int i = 0; i < mDateList.size(); i++) {
            TypeModel model = mDateList.get(i);
            if (TextUtils.isEmpty(model.getId())) {
                continue;
            }
            switch (model.getId()) {
                case "JANUARY":
                    model.setName("01");
                    break;
                case "FEBRUARY":
                    model.setName("02");
                    break;
                case "MARCH":
                    model.setName("03");
                    break;
                case "APRIL":
                    model.setName("04");
                    break;
                case "MAY":
                    model.setName("05");
                    break;
                case "JUNE":
                    model.setName("06");
                    break;
                case "JULY":
                    model.setName("07");
                    break;
                case "AUGUST":
                    model.setName("08");
                    break;
                case "SEPTEMBER":
                    model.setName("09");
                    break;
                case "OCTOBER":
                    model.setName("10");
                    break;
                case "NOVEMBER":
                    model.setName("11");
                    break;
                case "DECEMBER":
                    model.setName("12");
                    break;
            }

            // Example: in March currMonth is 03, so the MARCH entry, now named 03, becomes
            // mDateOption2. With no match, the previous value stays.
            if (TextUtils.equals(currMonth, model.getName())) {
                this.mDateOption2 = i;
            }
        }
    }

    /**
     * Does the same renaming for the development picker. Run over the same shared objects, it
     * writes the same names and differs only in setting mDevelopmentDateOption2.
     */
    private void setDevelopmentDateDictData() {
        if (BaseUtils.isEmptyList(mDevelopmentDateList)) {
            return;
        }
        String currMonth = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            currMonth = "整年";
        }
        for (int i = 0; i < mDevelopmentDateList.size(); i++) {
            TypeModel model = mDevelopmentDateList.get(i);
            if (TextUtils.isEmpty(model.getId())) {
                continue;
            }
            switch (model.getId()) {
                case "JANUARY":
                    model.setName("01");
                    break;
                case "FEBRUARY":
                    model.setName("02");
                    break;
                case "MARCH":
                    model.setName("03");
                    break;
                case "APRIL":
                    model.setName("04");
                    break;
                case "MAY":
                    model.setName("05");
                    break;
                case "JUNE":
                    model.setName("06");
                    break;
                case "JULY":
                    model.setName("07");
                    break;
                case "AUGUST":
                    model.setName("08");
                    break;
                case "SEPTEMBER":
                    model.setName("09");
                    break;
                case "OCTOBER":
                    model.setName("10");
                    break;
                case "NOVEMBER":
                    model.setName("11");
                    break;
                case "DECEMBER":
                    model.setName("12");
                    break;
            }

            if (TextUtils.equals(currMonth, model.getName())) {
                this.mDevelopmentDateOption2 = i;
            }
        }
    }

    /**
     * After the base teardown, stops the countdowns of the current process adapter; any failure is
     * printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (homeProcessAdapter != null) {
                homeProcessAdapter.cancelAllTimers(); // Fragment销毁时取消所有倒计时
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
