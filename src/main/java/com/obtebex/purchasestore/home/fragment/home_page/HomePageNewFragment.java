/*
 * Drives a home screen that switches between a purchasing layout and a sales layout according to
 * the global PushConstant.COMPANY_APP_TYPE, which requestModuleDataSuccess sets from the stored
 * business type. That callback filters the server's module tree into purchase and market lists and
 * records permission flags and settings in MMKV. It then requests per-module pending counts, and
 * only the count callback groups the modules into titled sections. The period chosen in the picker
 * or restored from the briefing history lives in mDateYear and mDateMonth. That period goes with
 * every statistics request and card jump. Clicks on modules, cards, search and quick-purchase
 * buttons open native screens or web pages, and some of them are gated by version or permission
 * flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.home_page.agent.AgentListActivity;
import com.obtebex.purchasestore.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.home.model.HomeClueDataMarketBean;
import com.obtebex.purchasestore.home.model.HomeCompanyTypeBean;
import com.obtebex.purchasestore.home.model.HomeDataBean;
import com.obtebex.purchasestore.home.model.HomeIngDataPurchaseBean;
import com.obtebex.purchasestore.home.model.HomeModuleAllBean;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view. Lifecycle methods and click handlers here start presenter
 * requests, and the results come back through the request...Success callbacks below, which update
 * the badges, the statistics grid and the module sections.
 */
@Deprecated
public class HomePageNewFragment extends BaseMVPFragment<HomePageNewContract.View, HomePageNewPresenter> implements HomePageNewContract.View {
    private ImageView mIvCompanyLogo;
    private EditText mEtSearch;
    private NoDoubleClickRelativeLayout mRlAgent;
    /**
     * Badge for the pending-task total from requestAgentNumSuccess. updateForTeamType swaps its
     * text and background colors for each side.
     */
    private DragBadgeView mTvAgentNum;
    /**
     * Badge for the unread message count. requestMessageNumSuccess hides it for null or 0.
     */
    private DragBadgeView mTvMessageNum;
    private RecyclerView mRvModule;
    private TextView mTvDataDate;
    private RecyclerView mRvData;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mLayoutClear;
    private ConstraintLayout clDataReport;
    private ImageView ivModuleBg;
    private ImageView ivTop;
    private ImageView ivCapitalReport;
    private ImageView imgBanner;
    /**
     * Red dot beside the company logo. setTeamData shows it only while the unread count passed in
     * is positive.
     */
    private ImageView dragBadgeCompany;

    private NoDoubleClickRelativeLayout rlMessage;
    private TextView tvNoMore;

    /**
     * Page index for the in-progress list requests. requestIngData sets it to 1 on refresh or
     * advances it by one.
     */
    private int mPage;
    /**
     * Web page path chosen by the last quick-purchase button. Each button overwrites it just
     * before jumping.
     */
    private String path;

    /**
     * Purchase-side modules that passed setModuleData's filter, followed by any "功能版本" entries
     * from the company tree. It is replaced by a new list on each module response and later
     * grouped into sections by appSort.
     */
    private List<HomeModuleBean> mPurchaseModuleList = new ArrayList<>();
    /**
     * Market-side modules that passed the same filter. They are grouped into sections only while
     * the app type is 2.
     */
    private List<HomeModuleBean> mMarketModuleList = new ArrayList<>();
    private HomeTitleModuleAdapter mModuleAdapter;
    private HomeDataAdapter mDataAdapter;
    /**
     * Period dictionary from the "TimeEnum" lookup. setDateDictData renames its entries in place,
     * and the same list object serves as the second picker column for every year.
     */
    private final List<TypeModel> mDateList = new ArrayList<>();
    /**
     * Index of the selected year in the picker's first column. It starts at 0 and moves to the
     * current year when the picker is built, then to whatever year the user confirms.
     */
    private int curYearPos = 0;
    /**
     * Year id and period id sent with statistics requests and card jumps. mDateYear starts null
     * and mDateMonth starts empty until the briefing history callback or the picker fills them.
     */
    private String mDateYear;
    private String mDateMonth = "";
    /**
     * Display names of the chosen year and period. Only requestEconomizeReportSuccess reads them,
     * and the sales-side branch of the briefing history callback does not set them.
     */
    private String mDateYearName;
    private String mDateMonthName;
    /**
     * Selected index in the period column. setDateDictData points it at the current month or at
     * the whole-year entry, and the picker callback stores the user's choice.
     */
    private int mDateOption2;
    /**
     * Set to 1 when a qualifying "采购立项" module turns up during filtering. It gates the
     * "purchase_plan" statistics card, and each module response resets it to 0 first.
     */
    private int supplierNeedStatus = 0;
    /**
     * Set to 1 when a qualifying "待采清单" module turns up during filtering. It gates the stay_list
     * card and is reset to 0 with supplierNeedStatus.
     */
    private int waitOrderStatus = 0;
    @Override
    protected void initView(View parentView) {
        mIvCompanyLogo = parentView.findViewById(R.id.iv_company_logo);
        mEtSearch = parentView.findViewById(R.id.et_search);
        mRlAgent = parentView.findViewById(R.id.rl_agent);
        mTvAgentNum = parentView.findViewById(R.id.tv_agent_num);
        mTvMessageNum = parentView.findViewById(R.id.tv_message_num);
        mRvModule = parentView.findViewById(R.id.rv_module);
        mTvDataDate = parentView.findViewById(R.id.tv_data_date);
        mRvData = parentView.findViewById(R.id.rv_data);
        dragBadgeCompany = parentView.findViewById(R.id.tv_company_red);
        mRefreshLayout = parentView.findViewById(R.id.refresh_layout);
        mLayoutClear = parentView.findViewById(R.id.layout_clear);
        imgBanner = parentView.findViewById(R.id.iv_banner);
        rlMessage = parentView.findViewById(R.id.rl_message);
        tvNoMore = parentView.findViewById(R.id.tv_no_more);
        ivTop = parentView.findViewById(R.id.iv_top);
        ivModuleBg = parentView.findViewById(R.id.iv_module_bg);
        clDataReport = parentView.findViewById(R.id.cl_data_report);
        ivCapitalReport = parentView.findViewById(R.id.iv_capital_report);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets getEventBusData receive posted events. The adapters are created next,
        // before any presenter callback can call setList on them.
        EventBus.getDefault().register(this);
        initAdapter();

        // The dictionary arrives asynchronously. Clearing first stops a second delivery from
        // duplicating entries, and a null or empty result leaves mDateList empty, in which case
        // setDateDictData later skips renaming and keeps the default selection.
        HttpUtils.getDictData(getContext(), getNetTag(),"TimeEnum", typeInfos -> {
            mDateList.clear();
            if (!BaseUtils.isEmptyList(typeInfos)) {
                mDateList.addAll(typeInfos);
            }
        });

    }

    /**
     * Applies the badge colors for the active side and starts that side's first requests. Type 2
     * asks for recommended customers. Any other value resets the picker and loads the briefing
     * history, and that callback then loads the statistics.
     */
    public void updateForTeamType() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {

            // On both branches the report panel, the report button and the banner are hidden. Only
            // the banner artwork and the badge colors differ.
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_xs);

            mTvAgentNum.setTextColor(Color.RED);
            mTvAgentNum.setBgColor(Color.WHITE);

            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.base_shape_bg_home_circle_e01b2f));
            mPresenter.requestRecommendCustomer();
        } else {

            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_cg);
            mTvAgentNum.setTextColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.base_shape_bg_circle_e01b2f));
            mTvAgentNum.setBgColor(Color.RED);
            // Passing true drops the cached picker, so the next opening rebuilds it with the new
            // side's default period.
            requestDataData(true);
            // Called only on the non-sales branch, alongside the briefing history request.
            requestGysData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested while either stored id, team or company, is still empty.
        if (MMKVUtils.getData("team_id", "").equals("") || MMKVUtils.getData("company_id", "")
                .equals("")) {
            return;
        }
        // The "refresh_functional_area" type only makes requestModuleDataSuccess rebuild the
        // module lists. Re-theming, restarting the per-side requests and posting the company types
        // happen only for "refresh_all".
        requestData("refresh_functional_area");
        // Sends a request only on the sales side; see requestClueData.
        requestClueData();
    }

    private void initAdapter() {
        // Sets up the module section list. Its click listener reads the adapter's current sections
        // at click time, so it always sees the latest setList result.
        BaseUtils.initRecyclerView(getContext(), mRvModule, 1);
        mModuleAdapter = new HomeTitleModuleAdapter(new HomeTitleModuleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(HomeModuleBean bean,int position01,int position02) {
                // position01 is used below as the section index into this list.
                List<HomeModuleAllBean> data = mModuleAdapter.getData();
                if (data == null) {
                    return;
                }

                if (bean == null) {
                    return;
                }
                // Menu names are matched exactly against the server's menuName text before appPath
                // is consulted, so these special entries open their screens even when they carry
                // no app path.
                if (TextUtils.equals("发起采购", bean.getMenuName())) {
                    fastPurchaserDialog();
                    return;
                }

                if (TextUtils.equals("功能版本", bean.getMenuName())) {
                    startActivity(VersionSchemeNewActivity.class);
                    return;
                }

                if (TextUtils.equals("月结管理", bean.getMenuName())) {
                    JumpUtil.jumpOpenMonthH5(getContext());
                    return;
                }
                // Each process name maps to its own PURCHASER_PROCESS_TYPE value. The numbering
                // does not follow menu order: "电子招投标" gets _4 and "竞争性谈判" gets _3.
                if (TextUtils.equals("询价采购", bean.getMenuName())
                        || TextUtils.equals("竞价采购", bean.getMenuName())
                        || TextUtils.equals("电子招投标", bean.getMenuName())
                        || TextUtils.equals("竞争性谈判", bean.getMenuName())) {
                    Intent intent = new Intent();
                    switch (bean.getMenuName()) {
                        case "询价采购":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "竞价采购":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "电子招投标":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "竞争性谈判":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                    }
                    return;
                }


                // An empty appPath marks a "more" tile. The section's module list is handed to
                // HomeModuleMoreActivity through WeakDataHolder under the key "list".
                if (TextUtils.isEmpty(bean.getAppPath())) {
                    // This bound check guards against a position that no longer exists after
                    // setList replaced the sections. When it fails nothing is saved, but the
                    // activity still starts.
                    if (data.size() > 0 && data.size() > position01) {
                        HomeModuleAllBean homeModuleAllBean = data.get(position01);
                        List<HomeModuleBean> moduleList = homeModuleAllBean.getModuleList();
                        // With more than four items, only those from index 3 onward are passed;
                        // for example, 7 items give indices 3 to 6. Four or fewer pass the whole
                        // list. subList returns a view backed by the section's list, not a copy.
                        if (moduleList.size() > 4) {
                            List<HomeModuleBean> moduleList1 = moduleList.subList(3, moduleList.size());
                            WeakDataHolder.getInstance().saveData("list", moduleList1);
                        } else {
                            WeakDataHolder.getInstance().saveData("list", moduleList);
                        }
                    }
                    startActivity(HomeModuleMoreActivity.class);
                } else {
                    // With an app path, two names open the native order list with activityType 2
                    // or 3. Every other name is routed by AppUtil.moduleJumpTo using its name and
                    // path.
                    switch (bean.getMenuName()) {
                        case "单一来源":
                            Intent intent = new Intent();
                            intent.putExtra("activityType", 2);
                            startActivity(intent, PurchaserOrderListActivity.class);
                            break;
                        case "协议采购":
                            Intent intent1 = new Intent();
                            intent1.putExtra("activityType", 3);
                            startActivity(intent1, PurchaserOrderListActivity.class);
                            break;
                        default:
                            AppUtil.moduleJumpTo(getContext(), bean.getMenuName(), bean.getAppPath());
                            break;
                    }
                }

            }
        });
        mRvModule.setAdapter(mModuleAdapter);

        // Three columns, so the six cards built in requestDataDataSuccess fill two rows.
        BaseUtils.initGridLayoutManager(getContext(), mRvData, 3);
        mDataAdapter = new HomeDataAdapter();
        mRvData.setAdapter(mDataAdapter);
    }

    @Override
    protected void initListener() {
        // The logo only posts OPEN_DRAWER_LAYOUT on the default EventBus. getEventBusData in this
        // fragment does not handle that type itself.
        mIvCompanyLogo.setOnClickListener(v -> {
            EventBusMode eventBusMode = new EventBusMode("OPEN_DRAWER_LAYOUT");
            EventBus.getDefault().post(eventBusMode);
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well, so an Enter press reported without a
            // search action also submits the query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                closeKeyboard();

                // The keyboard is already closed here even when nothing gets searched. Returning
                // false leaves the action unconsumed.
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    return false;
                }

                // On the purchase side the trimmed text goes to the native search screen. Any
                // other type, 0 included, opens the platform-customer web page with the text under
                // the key "serchValue" exactly as spelled.
                if (PushConstant.COMPANY_APP_TYPE == 1) {
                    String key = mEtSearch.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("searchKey", key);
                    startActivity(intent, HomeSearchActivity.class);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("serchValue", mEtSearch.getText().toString().trim());
                    BaseUtils.jumpToWebView(getContext(), "pages_market/pages/platformCustomer/index", params);
                }

                // Clearing the box also fires the TextWatcher below, which hides the clear button.
                mEtSearch.setText("");

                return true;
            }
            return false;
        });

        mRlAgent.setOnClickListener(v -> {
            // When standardStatus reports true for "可点击", the version dialog opens instead of the
            // task list. The message button below uses the same gate.
            if (standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            startActivity(AgentListActivity.class);
        });

        rlMessage.setOnClickListener(v -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }

            BaseUtils.jumpToWebView(getContext(), "pages/receive_message/index");
        });

        mTvDataDate.setOnClickListener(v -> {
            // The gate applies only on the purchase side. On the sales side the picker always
            // opens.
            if (PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }

            showDatePeriodPicker();
        });

        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // On the purchase side each card is gated by its own name before routing. Routing
            // itself is chosen by the card's appPath, which requestDataDataSuccess sets.
            HomeDataBean homeDataBean = mDataAdapter.getData().get(position);
            if (PushConstant.COMPANY_APP_TYPE == 1 && standardStatus(homeDataBean.getName())) {
                VersionExpireDialog();
                return;
            }

            // The "purchase_plan" card never reaches the generic routing. With solution_version 1
            // it opens PurchaNeedActivity when a "采购立项" module was found and otherwise shows a
            // no-permission toast. With any other version it silently does nothing.
            if (homeDataBean.getAppPath().equals("purchase_plan")) {
                Integer version = (Integer) MMKVUtils.getData("solution_version", 0);
                if (version == 1) {
                    if (supplierNeedStatus == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("year", mDateYear);
                        intent.putExtra("timeEnum", mDateMonth);
                        startActivity(intent, PurchaNeedActivity.class);
                    } else {
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                        return;
                    }
                }
                return;
            } else if (homeDataBean.getAppPath().equals("pages_purchase/pages/stay_list/index")) {
                Integer version = (Integer) MMKVUtils.getData("solution_version", 0);
                if (version == 1) {
                    if (waitOrderStatus != 1) {
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                        return;
                    }
                } else {
                    return;
                }

            }

            // The three purchase_order paths all open the native order list with the selected
            // period. They differ only in their extras: confirmed status plus identification "1",
            // no extra filter, or dataScope "ALL".
            if (homeDataBean.getAppPath().equals("purchase_order")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("status", "CONFIRMED");
                intent.putExtra("identification", "1");
                startActivity(intent, PurchaserOrderListActivity.class);
            } else if (homeDataBean.getAppPath().equals("purchase_order_num")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                startActivity(intent, PurchaserOrderListActivity.class);
            } else if (homeDataBean.getAppPath().equals("purchase_order_number")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("dataScope", "ALL");
                startActivity(intent, PurchaserOrderListActivity.class);
            } else {
                // Remaining paths are web pages whose parameters depend on the card name. For
                // example, "客户线索" gets tabEnum "7" plus year, timeEnum, status "CONFIRMED" and
                // from "home", while "订单金额" and "订单数量" get only year and timeEnum.
                Map<String, Object> params = new HashMap<>();
                if (!TextUtils.equals("订单金额", homeDataBean.getName()) && !TextUtils.equals("订单数量", homeDataBean.getName())) {
                    if (TextUtils.equals("待支付金额", homeDataBean.getName()) || TextUtils.equals("待收货数量", homeDataBean.getName())) {
                        params.put("tabStatus", "1");
                    } else if (TextUtils.equals("客户线索", homeDataBean.getName())) {
                        params.put("tabEnum", "7");
                    }
                }

                params.put("year", mDateYear);
                params.put("timeEnum", mDateMonth);
                if (!TextUtils.equals("订单金额", homeDataBean.getName())  && !TextUtils.equals("订单数量", homeDataBean.getName())) {
                    params.put("status", "CONFIRMED");
                    params.put("from", "home");
                }

                BaseUtils.jumpToWebView(requireContext(), homeDataBean.getAppPath(), params);
            }
        });

        // Load-more is disabled. Pull-to-refresh only posts REFRESH_HOME_DATA and closes the
        // spinner at once, without waiting for any data to reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBusMode eventBusMode = new EventBusMode("REFRESH_HOME_DATA");
            EventBus.getDefault().post(eventBusMode);
            BaseUtils.finishRefresh(mRefreshLayout);
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly while the search box holds text, including
                // after programmatic setText calls.
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mLayoutClear.setOnClickListener(v -> mEtSearch.setText(""));

        imgBanner.setOnClickListener(v -> {
            // The banner opens a different web page per side: the share page for type 2 and the
            // other page for every other type.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/share/index");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/laXin/index");
            }

        });

        ivCapitalReport.setOnClickListener(v -> {
            // Opens the report page with the period currently selected, using the same keys as the
            // card jumps.
            Map<String, Object> params = new HashMap<>();
            params.put("timeEnum", mDateMonth);
            params.put("year", mDateYear);
            BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", params);
        });
    }

    /**
     * Lets the host update the logo and the company red dot. Both views are null-checked, so a
     * call before initView changes nothing. The string "logo" and the count -100 each mean "leave
     * this part unchanged".
     */
    public void setTeamData(String logo, int unReadNum) {
        if (mIvCompanyLogo != null) {
            if (!"logo".equals(logo)) {
                // Glide shows the default logo while loading and after a failure, and circleCrop
                // makes the image round.
                Glide.with(getActivity()).load(logo).circleCrop().error(R.mipmap.app_ic_company_default_logo_new)
                        .placeholder(R.mipmap.app_ic_company_default_logo_new)
                        .into(mIvCompanyLogo);
            }
        }

        if (dragBadgeCompany != null) {
            if (-100 != unReadNum) {
                if (unReadNum > 0) {
                    dragBadgeCompany.setVisibility(View.VISIBLE);
                } else {
                    dragBadgeCompany.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the version dialog singleton, then attaches the listener to that same instance. The
     * positive button opens the version plans screen, and both buttons dismiss the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isChecked) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isChecked) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Built once and then reused. requestDataData(true) sets it back to null, so the next opening
     * rebuilds it with fresh defaults.
     */
    OptionsPickerView<TypeModel> pickerView;
    private void showDatePeriodPicker() {
        if (pickerView == null) {
            // Renaming the dictionary entries first also sets mDateOption2 to the current period,
            // which setSelectOptions applies below on first opening.
            setDateDictData();

            List<TypeModel> date01 = new ArrayList<>();
            List<List<TypeModel>> date02 = new ArrayList<>();
            // Years run from minYear - 38 up to minYear. The loop's i goes from 39 down to 1 and
            // each pass adds minYear - i + 1, giving 39 entries in ascending order.
            int minYear = 2050;
            int currentYear = DateUtils.getCurrentYear();
            for (int i = 39; i > 0; i--) {
                date01.add(new TypeModel(String.valueOf((minYear - i + 1)), String.valueOf((minYear - i + 1))));
                // Every year gets the very same mDateList object as its second column, so all
                // years offer identical periods.
                date02.add(mDateList);

                // If the current year lies outside the range, curYearPos keeps its earlier value,
                // which starts as 0, the oldest year.
                if (currentYear == minYear - i + 1) {
                    curYearPos = date01.size() - 1;
                }
            }

            // On confirm, option1 indexes the years and option2 indexes mDateList directly. The
            // chosen ids become the period for a fresh statistics request, and the choice is also
            // sent to the presenter as a behaviour record.
            pickerView = new OptionsPickerBuilder(requireContext(), (option1, option2, option3, v) -> {
                TypeModel date01Bean = date01.get(option1);
                curYearPos = option1;
                mDateYear = date01Bean.getId();
                mDateYearName = date01Bean.getName();
                TypeModel date02Bean = mDateList.get(option2);
                mDateMonth = date02Bean.getId();
                mDateMonthName = date02Bean.getName();
                mDateOption2 = option2;
                // The label shows the year name, "-" and the period name. For example, a year
                // followed by "-03" once setDateDictData has renamed "MARCH".
                mTvDataDate.setText(date01Bean.getName() + "-" + date02Bean.getName());
                requestDataData(false);
                mPresenter.requestBehaviorData(new HomeRecordBehaviorTimeDTO(mDateYear, mDateMonth));
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .isCenterLabel(false)
                    .setDividerColor(Color.LTGRAY)
                    .build();

            pickerView.setPicker(date01, date02,null);
        }
        // Reopening restores the last confirmed selection, or the defaults from the first build.
        pickerView.setSelectOptions(curYearPos, mDateOption2);
        pickerView.show();
    }



    /**
     * Rebuilds everything that depends on the module tree: the active side, the permission flags,
     * the stored settings and both module lists. It then requests pending counts. A null result,
     * or an empty button set or tree, leaves all previous state untouched.
     */
    @Override
    public void requestModuleDataSuccess(HomeModuleVO result, String type) {
        if (result == null || BaseUtils.isEmptyList(result.getButtonSet()) || BaseUtils.isEmptyList(result.getModuleTree())) {
            return;
        }

        // Resetting the flags before filtering means a module that vanished from the tree also
        // withdraws its card permission.
        supplierNeedStatus = 0;
        waitOrderStatus = 0;
        // The button set is stored as JSON, and fastPurchaserDialog reads it back to decide the
        // permission switch.
        MMKVUtils.putData("button_set", GsonUtils.toString(result.getButtonSet()));

        List<HomeCompanyTypeBean> companyTypeInfos = new ArrayList<>();
        String businessType = (String) MMKVUtils.getData("business_type", "");
        // is_version_switch is true only when the button set contains "GS_JC_GNPZ_PZ".
        MMKVUtils.putData("is_version_switch", result.getButtonSet().contains("GS_JC_GNPZ_PZ"));//是否显示切换版本
        // Business type 2 offers both sides. Entries are listed for whichever of "CG" and "XS" the
        // button set holds, and the stored business_type "1" or "0" picks the active side. Any
        // other stored value keeps the current COMPANY_APP_TYPE.
        if (result.getBusinessType() == 2) {
            boolean hasCg = result.getButtonSet().contains("CG");
            boolean hasXs = result.getButtonSet().contains("XS");
            if (hasCg) {
                companyTypeInfos.add(new HomeCompanyTypeBean(1, "采购端"));
            }
            if (hasXs) {
                companyTypeInfos.add(new HomeCompanyTypeBean(2, "销售端"));
            }

            if (TextUtils.equals(businessType, "1")) {
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(businessType, "0")) {
                PushConstant.COMPANY_APP_TYPE = 1;
            }
        } else {
            // Other business types offer one side, taken from the stored business_type. When that
            // is neither "1" nor "0" the type becomes 0, and then setModuleAdapterData and
            // requestIngData do nothing.
            if (TextUtils.equals(businessType, "1")) {
                companyTypeInfos.add(new HomeCompanyTypeBean(2, "销售端"));
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(businessType, "0")) {
                companyTypeInfos.add(new HomeCompanyTypeBean(1, "采购端"));
                PushConstant.COMPANY_APP_TYPE = 1;
            } else {
                PushConstant.COMPANY_APP_TYPE = 0;
            }

        }

        // Only a full refresh re-themes the screen, restarts the per-side requests and posts the
        // available sides. The cast requires the host activity to be a HomeActivity.
        if (type.equals("refresh_all")) {
            ((HomeActivity) getActivity()).setBottomBg();
            updateForTeamType();
            setTopModule();
            setTheme();
            requestAgentNum();
            requestIngData(true);

            EventBusMode<List<HomeCompanyTypeBean>> eventBusMode = new EventBusMode<>("HOME_COMPANY_TYPE");
            eventBusMode.setMode(companyTypeInfos);
            EventBus.getDefault().post(eventBusMode);
        }

        // Top-level nodes are split by exact path. Nodes with any other path are dropped together
        // with all their children.
        List<HomeModuleBean> purchaseTree = new ArrayList<>();
        List<HomeModuleBean> gongsiTree = new ArrayList<>();
        List<HomeModuleBean> marketTree = new ArrayList<>();
        for (HomeModuleBean homeModuleBean : result.getModuleTree()) {
            if (TextUtils.equals("/purchase", homeModuleBean.getPath())) {
                purchaseTree.add(homeModuleBean);
            } else if (TextUtils.equals("/market", homeModuleBean.getPath())) {
                marketTree.add(homeModuleBean);
            } else if (TextUtils.equals("/company", homeModuleBean.getPath())) {
                gongsiTree.add(homeModuleBean);
            }
        }

        mPurchaseModuleList = new ArrayList<>();
        // version_type defaults to -1 when unset. setModuleData accepts only 0, 1, 3 and 4, so
        // with the default it adds no module at all, though it still sets the permission flags.
        Integer versionType = (Integer) MMKVUtils.getData("version_type", -1);
        for (HomeModuleBean homeModuleBean : purchaseTree) {
            setModuleData(homeModuleBean, mPurchaseModuleList, versionType);
        }
        // The company tree contributes only "功能版本" entries, appended after all purchase modules.
        for (HomeModuleBean homeModuleBean : gongsiTree) {
            setVersionModuleData(homeModuleBean, mPurchaseModuleList,versionType);
        }

        mMarketModuleList = new ArrayList<>();
        for (HomeModuleBean homeModuleBean : marketTree) {
            setModuleData(homeModuleBean, mMarketModuleList, versionType);
        }

        // Reset before the walk so the flag reflects only the current tree. setCompanyData sets it
        // back to true on a match.
        MMKVUtils.putData("version_function_settings", false);
        for (HomeModuleBean homeModuleBean : gongsiTree) {
            setCompanyData(homeModuleBean);
        }
        // The module sections are redrawn only in requestModuleAgentNumSuccess, after these counts
        // arrive.
        requestModuleAgentNum();
    }


    /**
     * Tags a module with an approval type name, first from its menu name and then from its module
     * code; the code wins when both match. Items without a menu name are skipped. getModuleCode()
     * is dereferenced without a null check, so any item that gets this far must carry a code.
     */
    private void setModuleTypeName(HomeModuleBean item) {
        if (item == null || TextUtils.isEmpty(item.getMenuName())) {
            return;
        }

        switch (item.getMenuName()) {
            case "采购立项":
                item.setModuleTypeName("PURCHASE_PLAN_APPROVE");
                break;
            case "合同管理":
                // Only the contract entry under this exact path is tagged. The same name under
                // another path keeps whatever type name it already had.
                if (TextUtils.equals("/purchase/contractManagement", item.getPath())) {
                    item.setModuleTypeName("PURCHASE_CONTRACT_APPROVE");
                }
                break;
            case "对账单":
                item.setModuleTypeName("PURCHASE_RECONCILIATION_APPROVE");
                break;
            case "采购过程管理":
                item.setModuleTypeName("PURCHASE_APPLY_APPROVE");
                break;
            case "应付管理":
                item.setModuleTypeName("NEED_PAY_APPROVE");
                break;
            case "待采项目":
                item.setModuleTypeName("PURCHASE_SCHEME_APPROVE");
                break;
            case "领用申请":
                item.setModuleTypeName("USE_APPROVE");
                break;
            case "采购订单":
                item.setModuleTypeName("PURCHASE_ORDER_APPROVE");
                break;
            case "采购预算":
                item.setModuleTypeName("PURCHASE_BUDGET_APPROVE");
                break;
            case "供应商":
                item.setModuleTypeName("SUPPLIER_MEMBER_APPROVE");
                break;
            case "库存盘点":
                item.setModuleTypeName("STORE_CHECK_APPROVE");
                break;
        }

        if (item.getModuleCode().equals("XS_DSP")) {
            item.setModuleTypeName("SELL_ORDER_APPROVE");
        } else if (item.getModuleCode().equals("XS_HT_HT")) {
            item.setModuleTypeName("SELL_CONTRACT_APPROVE");
        }

    }


    public void setTheme() {
        // Red artwork is used for the sales side and blue for every other type. The report views
        // and the banner end up hidden either way.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            ivTop.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_top_red));
            ivModuleBg.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_module_red));
            mRvData.setBackground(getResources().getDrawable(R.drawable.app_shape_bg_f5e7e6_radius_8_stroke2));
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
        } else {
            ivTop.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_top_blue));
            ivModuleBg.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_module_blue));
            mRvData.setBackground(getResources().getDrawable(R.drawable.app_shape_bg_d4e3fa_radius_8_stroke2));
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
        }
    }

    public void setTopModule() {

        // Sets the search box hint for the active side. The field is null-checked so the method is
        // harmless before initView.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索平台客户");
            }
        } else {
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索商品");
            }
        }
    }

    /**
     * Depth-first walk over every descendant of a company node. Any node named
     * "company-basisSetting-function" sets version_function_settings to true. The node passed in
     * is not itself checked, only its children and deeper levels.
     */
    private void setCompanyData(HomeModuleBean homeModuleBean) {
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean item : homeModuleBean.getChild()) {
                if (item.getName().equals("company-basisSetting-function")) {//获取功能版本配置
                    MMKVUtils.putData("version_function_settings", true);
                }

                setCompanyData(item);
            }
        }
    }

    /**
     * Walks a tree depth-first, parent before children, appending qualifying nodes so the list
     * follows tree order. A node qualifies only when isHidden() returns true, menuType is not 2,
     * applicationTerminal is 0 or 2 and appPath is non-empty. Children are visited whether or not
     * their parent qualified.
     */
    private void setModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> list, int versionType) {
        if (homeModuleBean.isHidden() && homeModuleBean.getMenuType() != 2 && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2) && !TextUtils.isEmpty(homeModuleBean.getAppPath())) {

            // Matching these two names sets the permission flags even when the version filter
            // below then leaves the module out.
            if (homeModuleBean.getMenuName().equals("采购立项")) {
                supplierNeedStatus = 1;
            } else if (homeModuleBean.getMenuName().equals("待采清单")) {
                waitOrderStatus = 1;
            }

            // Version filter: 0 drops the single-source, agreement and contend-apply entries; 3
            // drops only the last two; 1 and 4 keep everything. Any other value, including the -1
            // default, keeps nothing.
            if (versionType == 0) {
                if (!homeModuleBean.getName().equals("purchase-sourcing-singleSource") && !homeModuleBean.getName().equals("purchase-agreement") && !homeModuleBean.getName().equals("purchase-contend-addPurchaseApply")) {
                    list.add(homeModuleBean);
                }
            } else if (versionType == 3) {
                if (!homeModuleBean.getName().equals("purchase-agreement") && !homeModuleBean.getName().equals("purchase-contend-addPurchaseApply")) {
                    list.add(homeModuleBean);
                }
            } else if (versionType == 4 || versionType == 1) {
                list.add(homeModuleBean);
            }


        }

        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean item : homeModuleBean.getChild()) {
                setModuleData(item, list, versionType);
            }
        }
    }

    /**
     * Uses the same qualifying test and depth-first walk as setModuleData, but adds only nodes
     * whose menu name is "功能版本". The versionType argument does not change which nodes are added.
     */
    private void setVersionModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> list, int versionType) {
        if (homeModuleBean.isHidden() && homeModuleBean.getMenuType() != 2 && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2) && !TextUtils.isEmpty(homeModuleBean.getAppPath())) {

            if (homeModuleBean.getMenuName().equals("功能版本")) {
                list.add(homeModuleBean);
            }

        }



        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean item : homeModuleBean.getChild()) {
                setVersionModuleData(item, list,versionType);
            }
        }
    }


    //对于采购端、销售端分类处理
    public void setModuleAdapterData() {
        // Groups the active side's module list into titled sections by appSort range and hands
        // them to the adapter. It runs after requestModuleAgentNumSuccess merges the pending
        // counts, so the tiles show fresh counts.
        List<HomeModuleAllBean> data = new ArrayList<>();
        if (PushConstant.COMPANY_APP_TYPE == 2) {//销售端
            List<HomeModuleBean> list1 = new ArrayList<>();//产品管理
            List<HomeModuleBean> list2 = new ArrayList<>();//客户管理
            List<HomeModuleBean> list3 = new ArrayList<>();//销售管理
            List<HomeModuleBean> list4 = new ArrayList<>();//售后管理
            List<HomeModuleBean> list5 = new ArrayList<>();//其他管理
            for (HomeModuleBean homeModuleBean : mMarketModuleList) {
                // Ranges are exclusive at both ends. appSort 150 lands in the first section and
                // 250 in the second. Exactly 100, 200, 300 and so on, values at or below 100,
                // values of 600 or more, and a null appSort place the module in no section.
                if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > 100 && homeModuleBean.getAppSort() < 200) {//产品管理
                    list1.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > 200 && homeModuleBean.getAppSort() < 300) {//客户管理
                    list2.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > 300 && homeModuleBean.getAppSort() < 400) {//销售管理
                    list3.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > 400 && homeModuleBean.getAppSort() < 500) {//售后管理
                    list4.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > 500 && homeModuleBean.getAppSort() < 600) {//其他管理
                    list5.add(homeModuleBean);
                }
            }

            // Empty sections are left out, so later section positions shift. The click handler's
            // position01 indexes this compacted list.
            if (list1.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("产品管理");
                homeModuleAllBean.setModuleList(list1);
                data.add(homeModuleAllBean);
            }

            if (list2.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("客户管理");
                homeModuleAllBean.setModuleList(list2);
                data.add(homeModuleAllBean);
            }

            if (list3.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("销售管理");
                homeModuleAllBean.setModuleList(list3);
                data.add(homeModuleAllBean);
            }

            if (list4.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("售后管理");
                homeModuleAllBean.setModuleList(list4);
                data.add(homeModuleAllBean);
            }

            if (list5.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("其他管理");
                homeModuleAllBean.setModuleList(list5);
                data.add(homeModuleAllBean);
            }
            setModuleAdapter(data);
        } else if (PushConstant.COMPANY_APP_TYPE == 1) {//采购端
            List<HomeModuleBean> list1 = new ArrayList<>();//供应商管理
            List<HomeModuleBean> list2 = new ArrayList<>();//审批流程
            List<HomeModuleBean> list3 = new ArrayList<>();//采购寻源
            List<HomeModuleBean> list4 = new ArrayList<>();//履约管理
            List<HomeModuleBean> list5 = new ArrayList<>();//售后管理
            for (HomeModuleBean homeModuleBean : mPurchaseModuleList) {
                // The purchase side uses negative ranges, again exclusive at both ends. -150 goes
                // to the first section and -250 to the second. -100, -200 or any non-negative
                // value goes nowhere.
                if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > -200 && homeModuleBean.getAppSort() < -100) {//供应商管理
                    list1.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > -300 && homeModuleBean.getAppSort() < -200) {//审批流程
                    list2.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > -400 && homeModuleBean.getAppSort() < -300) {//采购寻源
                    list3.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > -500 && homeModuleBean.getAppSort() < -400) {//履约管理
                    list4.add(homeModuleBean);
                } else if (homeModuleBean.getAppSort() != null && homeModuleBean.getAppSort() > -600 && homeModuleBean.getAppSort() < -500) {//售后管理
                    list5.add(homeModuleBean);
                }
            }

            if (list1.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("供应商管理");
                homeModuleAllBean.setModuleList(list1);
                data.add(homeModuleAllBean);
            }

            if (list2.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("审批流程");
                homeModuleAllBean.setModuleList(list2);
                data.add(homeModuleAllBean);
            }

            if (list3.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("采购寻源");
                homeModuleAllBean.setModuleList(list3);
                data.add(homeModuleAllBean);
            }

            if (list4.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("履约管理");
                homeModuleAllBean.setModuleList(list4);
                data.add(homeModuleAllBean);
            }

            if (list5.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("售后管理");
                homeModuleAllBean.setModuleList(list5);
                data.add(homeModuleAllBean);
            }
            setModuleAdapter(data);
        }
    }


    private void setModuleAdapter(List<HomeModuleAllBean> data) {
        // An empty section list does not clear the adapter, so the previous sections stay on
        // screen.
        if (BaseUtils.isEmptyList(data)) {
            return;
        }
        mModuleAdapter.setList(data);
    }



    private void fastPurchaserDialog() {
        // One params map is created per dialog opening and shared by all its buttons. Each button
        // adds its own keys just before its jump.
        Map<String, Object> params = new HashMap<>();
        FastDialogUtils instance2 = FastDialogUtils.getInstance();
        FastDialogUtils.showConfirmDialog(getActivity());
        String buttonSet = MMKVUtils.getData("button_set", "");

        // Read once when the dialog opens. A value of 0 makes every button except mall and close
        // show the version dialog instead, and this dialog stays open.
        Integer solutionVersion = (Integer) MMKVUtils.getData("solution_version", 0);
        // The permission switch is set only when a button set has been stored: true when it
        // contains "CG_SQ" or "CG_GC", otherwise false. With nothing stored, this call leaves the
        // switch alone.
        if (!TextUtils.isEmpty(buttonSet)) {
            List<String> list = GsonUtils.toList(buttonSet, String.class);
            if (list.contains("CG_SQ") || list.contains("CG_GC")) {
                instance2.setPermissionSwitch(true);
            } else {
                instance2.setPermissionSwitch(false);
            }
        }

        // Passes version_type as stored, or -1 when it is absent.
        instance2.setMinVersion((Integer) MMKVUtils.getData("version_type", -1));
        instance2.setMonDialogButtonClickListener(new FastDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onConsultButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }

                // Single-source ordering opens the order form in add mode with singleSource set to
                // true.
                path = "pages_purchase/pages/purchase_order/addUpdate";
                params.put("type", "add");
                params.put("singleSource", true);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onInquiryButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }

                // Inquiry, bidding and negotiation share this page and differ only in origin: 1, 2
                // or 5.
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 1);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onBidButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }

                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 2);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onMallButtonClick(AlertDialog dialog) {
                // The mall button opens its page without checking the solution version.
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");
                dialog.dismiss();
            }

            @Override
            public void onProtocolButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }

                path = "pages_purchase/pages/purchase_apply/agreement_apply";
                params.put("type", "add");
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onNegotiationButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }

                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 5);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onCloseButtonClick(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }




    public void requestData(String type) {
        // Guards against a missing presenter. The other request helpers below call the presenter
        // without this check.
        if (mPresenter != null) {
            mPresenter.requestModuleData(type);
        }
    }

    public void requestModuleAgentNum() {
        // Asks for per-module pending counts with type1 "SHOP". The answer reaches
        // requestModuleAgentNumSuccess, which merges the counts and redraws the sections.
        HomeModuleAgentNumDTO homeModuleAgentNumDTO = new HomeModuleAgentNumDTO();
        homeModuleAgentNumDTO.setType1("SHOP");
        mPresenter.requestModuleAgentNum(homeModuleAgentNumDTO);
    }

    public void requestAgentNum() {
        MessageDTO messageDTO = new MessageDTO();
        // Page size 1 is enough because requestAgentNumSuccess reads only the total. Any exception
        // from the presenter is printed and swallowed, leaving the badge as it was.
        messageDTO.setCurrent(1);
        messageDTO.setSize(1);
        messageDTO.setType1("SHOP");
        messageDTO.setTask(true);
        try {
            mPresenter.requestAgentNum(messageDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestDataData(boolean isBriefingHistory) {
        // With true, the picker is reset and the stored briefing period is requested; its callback
        // then requests the statistics. With false, statistics are requested straight away for the
        // current mDateYear and mDateMonth.
        if (isBriefingHistory) {
            pickerView = null;
            mPresenter.requestDataBriefingHistory();
            return;
        }
        HomeDataDTO dto = new HomeDataDTO(mDateYear, mDateMonth);
        mPresenter.requestDataData(dto);
    }

    public void requestIngData(boolean isRefresh) {
        // mPage becomes 1 on refresh and grows by one otherwise. On type 0 the page still changes,
        // but no request is sent.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mPresenter.requestIngPurchaseData(mPage);
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            mPresenter.requestIngMarketData(mPage);
        }
    }

    private void requestClueData() {
        // Clue data is requested only on the sales side.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            mPresenter.requestClueData();
        }
    }


    private void requestGysData() {
    }

    @Override
    public void requestAgentNumSuccess(PageVO<MessageBean> result) {
        // A null result is replaced by an empty page so its total can be read. A total of 0 hides
        // the badge; any other total is shown as its number, for example 12 shows "12".
        if (result == null) {
            result = new PageVO<>();
        }

        if (result.getTotal() == 0) {
            mTvAgentNum.setText("0");
            mTvAgentNum.setVisibility(View.GONE);
        } else {
            mTvAgentNum.setText(String.valueOf(result.getTotal()));
            mTvAgentNum.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void requestMessageNumSuccess(Integer result) {
        // Null and 0 both hide the message badge; any other count is shown as text.
        if (result == null || result == 0) {
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.GONE);
        } else {
            mTvMessageNum.setText(result + "");
            mTvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each module's pending count from the first result whose moduleId equals the module's
     * id, for the active side's list only. Modules with no match keep the count they already had.
     * A null or empty result just redraws the sections with the existing counts.
     */
    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> result) {
        if (BaseUtils.isEmptyList(result)) {
            result = new ArrayList<>();
        }

        if (PushConstant.COMPANY_APP_TYPE == 2) {
            for (HomeModuleBean module : mMarketModuleList) {
                if (module == null || TextUtils.isEmpty(module.getId())) {
                    continue;
                }
                for (HomeModuleAgentNumVO data : result) {
                    if (data == null) {
                        continue;
                    }

                    if (module.getId().equals(data.getModuleId())) {
                        module.setAgentNum(data.getNum());
                        break;
                    }
                }
            }
        } else {
            for (HomeModuleBean module : mPurchaseModuleList) {
                if (module == null || TextUtils.isEmpty(module.getId())) {
                    continue;
                }
                for (HomeModuleAgentNumVO data : result) {
                    if (data == null) {
                        continue;
                    }

                    if (module.getId().equals(data.getModuleId())) {
                        module.setAgentNum(data.getNum());
                        break;
                    }
                }
            }
        }

        setModuleAdapterData();
    }

    /**
     * Restores the last viewed period when the server returns one. Otherwise it defaults to the
     * current month on the sales side and to the whole year ("WHOLE_YEAR") elsewhere. It then
     * requests statistics for that period. Only the non-sales paths also fill the display names
     * used by the report export.
     */
    @Override
    public void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO result) {
        if (result != null) {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(result.getYear() + "-" + BaseUtils.getCurrentMonthDict(result.getTimeType()));
                mDateYear = result.getYear() + "";
                mDateMonth = result.getTimeType();
            } else {
                mTvDataDate.setText(result.getYear() + "-" + BaseUtils.getCurrentMonthDict(result.getTimeType()));
                mDateYear = result.getYear() + "";
                mDateMonth = result.getTimeType();
                mDateYearName = result.getYear();
                mDateMonthName = BaseUtils.getCurrentMonthDict(result.getTimeType());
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
        HomeDataDTO dto = new HomeDataDTO(mDateYear, mDateMonth);
        mPresenter.requestDataData(dto);
    }

    /**
     * Builds three identical report entries from the result, the stored team name and the period
     * names, then serialises them to JSON. The JSON is URL-encoded as UTF-8 and passed through
     * AppUtils.encodeToString before the report page opens with it under "params".
     */
    @Override
    public void requestEconomizeReportSuccess(EconomizeReportVO.DataBean result) {
        List<EconomizeReportVO> exportDatas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            EconomizeReportVO vo = new EconomizeReportVO();
            vo.setData(result);
            vo.setCompanyName(MMKVUtils.getData("team_name", ""));
            vo.setPageKey("purchaserHome");
            vo.setIsHideOperate(false);
            vo.setTimeEnum(mDateMonthName);
            vo.setYear(mDateYearName);
            exportDatas.add(vo);
        }
        String data = GsonUtils.toString(exportDatas);
        String enCodeUrl = "";
        try {
            // Java always supports UTF-8, so this catch exists only to satisfy the checked
            // exception.
            enCodeUrl = URLEncoder.encode(data, "UTF-8");
            enCodeUrl = AppUtils.encodeToString(enCodeUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("params", enCodeUrl);
        BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", params);
    }

    /**
     * Builds six cards for the active side from the statistics, treating a null result as empty.
     * Each card's appPath picks its route in the click handler. Type 0 gets an empty grid.
     */
    @Override
    public void requestDataDataSuccess(HomeDataVO result) {
        List<HomeDataBean> data = new ArrayList<>();
        if (result == null) {
            result = new HomeDataVO();
        }
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            // StringUtils splits each purchase-side amount into a displayed value and a separate
            // unit.
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_cgxq, "立项金额", StringUtils.getDataValue(result.getDemandPlanMoney()), StringUtils.getDataUnit(result.getDemandPlanMoney()), "purchase_plan"));
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_dcje, "待采金额", StringUtils.getDataValue(result.getHarvestedMoney()), StringUtils.getDataUnit(result.getHarvestedMoney()), "pages_purchase/pages/stay_list/index"));
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_ycje, "已采金额", StringUtils.getDataValue(result.getTakenMoney()), StringUtils.getDataUnit(result.getTakenMoney()), "purchase_order"));
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_jzje, "预算金额", StringUtils.getDataValue(result.getOrderPlanMoney()), StringUtils.getDataUnit(result.getOrderPlanMoney()), "purchase_order"));
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_kcje, "节资金额", StringUtils.getDataValue(result.getSaveMoney()), StringUtils.getDataUnit(result.getSaveMoney()), "purchase_order_num"));
            // The savings-rate card shows the formatted rate with a fixed "%" unit instead of a
            // computed one.
            data.add(new HomeDataBean(R.mipmap.icon_sjjb_jzl, "节资率", StringUtils.removeZero(StringUtils.keepNo(result.getSaveRate(), 1, 4)), "%", "purchase_order"));
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            // Sales-side counts fall back to "0" when the field is null or empty, with fixed
            // units.
            data.add(new HomeDataBean(R.mipmap.icon_xs_sjje, "产品数量", TextUtils.isEmpty(result.getOnGoodNum()) ? "0" : result.getOnGoodNum(), "个", "pages_market/pages/product_management/index"));
            data.add(new HomeDataBean(R.mipmap.icon_xs_hkje, "客户数量", TextUtils.isEmpty(result.getCustomNum()) ? "0" : result.getCustomNum(), "个", "pages_market/pages/customerManagement/market_customerManagement"));
            data.add(new HomeDataBean(R.mipmap.icon_xs_xss, "客户线索", TextUtils.isEmpty(result.getCustomerClueNum()) ? "0" : result.getCustomerClueNum(), "条", "pages_market/pages/clueManagement/index"));
            data.add(new HomeDataBean(R.mipmap.icon_xs_sjs, "有效商机", TextUtils.isEmpty(result.getValidBusinessNum()) ? "0" : result.getValidBusinessNum(), "条", "pages_market/pages/business_management/index"));

            data.add(new HomeDataBean(R.mipmap.icon_xs_dds, "订单数量", !TextUtils.isEmpty(result.getWaitToCfnOrderNum()) ? result.getWaitToCfnOrderNum() : "0", "个", "pages_market/pages/order_management/index"));
            data.add(new HomeDataBean(R.mipmap.icon_xs_ddje, "订单金额", StringUtils.getDataValue(result.getSellMoney()), StringUtils.getDataUnit(result.getSellMoney()), "pages_market/pages/order_management/index"));
        }

        mDataAdapter.setList(data);
    }

    @Override
    public void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> result) {


    }

    @Override
    public void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> result) {

    }

    @Override
    public void requestCompanyDetailsSuccess(CompanyDetailsVO result, RecommentCustomerVO recommentCustomerVO) {

    }

    @Override
    public void requestClueDataSuccess(HomeClueDataMarketBean.DataBean result) {

    }

    @Override
    public void requestBehaviorDataSuccess(Object object) {

    }

    @Override
    public void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> result) {

    }

    @Override
    public void requestGysDataSuccess(HomeGysBean.DataBean result) {

    }

    /**
     * The base handling runs first. A null event or an empty type is then ignored.
     * "HOME_ING_DATA_REFRESH" restarts the in-progress list at page 1, and "AGENT_UN_READ_MESSAGE"
     * reloads the task badge.
     */
    @Override
    public void getEventBusData(EventBusMode<HomePageNewPresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }

        if (TextUtils.isEmpty(eventBusMode.getEventBusType())) {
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
     * Renames month ids to two-digit names in place, so "MARCH" becomes "03". It points
     * mDateOption2 at the entry whose name equals the current month, or "整年" on the purchase side.
     * Ids without a case keep their name, and with no match mDateOption2 keeps its earlier value.
     */
    private void setDateDictData() {
        if (BaseUtils.isEmptyList(mDateList)) {
            return;
        }

        String currentDate = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            // No case renames to "整年", so on the purchase side a match needs an entry that already
            // carries that name from the dictionary.
            currentDate = "整年";
        }
        for (int i = 0; i < mDateList.size(); i++) {
            TypeModel typeInfo = mDateList.get(i);
            if (TextUtils.isEmpty(typeInfo.getId())) {
                continue;
            }

            // Entries are mutated in place. Because every year shares mDateList, the new names
            // appear in all year columns and in the confirm label.
            switch (typeInfo.getId()) {
                case "JANUARY":
                    typeInfo.setName("01");
                    break;
                case "FEBRUARY":
                    typeInfo.setName("02");
                    break;
                case "MARCH":
                    typeInfo.setName("03");
                    break;
                case "APRIL":
                    typeInfo.setName("04");
                    break;
                case "MAY":
                    typeInfo.setName("05");
                    break;
                case "JUNE":
                    typeInfo.setName("06");
                    break;
                case "JULY":
                    typeInfo.setName("07");
                    break;
                case "AUGUST":
                    typeInfo.setName("08");
                    break;
                case "SEPTEMBER":
                    typeInfo.setName("09");
                    break;
                case "OCTOBER":
                    typeInfo.setName("10");
                    break;
                case "NOVEMBER":
                    typeInfo.setName("11");
                    break;
                case "DECEMBER":
                    typeInfo.setName("12");
                    break;
            }

            if (TextUtils.equals(currentDate, typeInfo.getName())) {
                mDateOption2 = i;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_new_home_page;
    }
}
