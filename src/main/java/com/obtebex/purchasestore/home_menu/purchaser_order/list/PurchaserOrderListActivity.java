/*
 * Shows a paged list of the buyer's purchase orders and lets the user narrow it by keyword,
 * status, logistics state, purchase method, data scope and submit/approve date ranges, open an
 * order's detail web page, create agreement or single-source orders, and pay an order. Launch
 * extras, read in getBundle and again in onNewIntent, set the mode (pageType), the title and
 * preset filters through showExtras. Each filter change writes a field and calls
 * requestData(true), which builds a PurchaserOrderListDTO from every filter field and hands it to
 * the presenter. The presenter answers through requestDataSuccess or requestDataFailure, which
 * keep mPage and the shared mData list in step with the adapter. Payment runs presenter
 * requestQueryNeedPayId, then requestNeedPayDataSuccess, then PayOrderActivity under request code
 * 9, then onActivityResult.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 采购订单列表页
 */
@Deprecated
public class PurchaserOrderListActivity extends BaseMVPActivity<PurchaserOrderContract.View, PurchaserOrderPresenter>
        implements PurchaserOrderContract.View {

    /**
     * Made visible by showExtras only when pageType is 2 or 3, the modes that can create new
     * orders.
     */
    private BaseBottomButton mBtnCreate;
    /**
     * Read from the MMKV key solution_version in initData, defaulting to 0.
     */
    private Integer solutionVersion;
    private LinearLayout mLlFilter;
    private TextView mTvState;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseEditTextCanClear mEtSearch;
    /**
     * 1-based index of the page most recently requested. requestData advances it before a
     * load-more request, and requestDataFailure moves it back.
     */
    private int mPage;
    private PurchaserOrderAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initAdapter. Click callbacks index into
     * it by adapter position, and the response handlers change it in place before calling
     * notifyDataSetChanged.
     */
    private final List<PurchaserOrderListVO> mData = new ArrayList<>();

    /**
     * Each filter popup is built the first time it is opened and reused after that, so its item
     * list is fixed when it is built.
     */
    private BaseFilterListPopupWindow mStateWindow;
    private BaseFilterListPopupWindow mTypeWindow;
    private BaseFilterListPopupWindow mModelWindow;
    /**
     * Sent as status, deliveryStatus and purchaseMethod. A null or empty id means that filter is
     * not applied.
     */
    private String mStateId;
    private String mTypeId;
    private String mModelId;
    /** 存放采购单 状态数据 */
    private final List<TypeModel> mStateList = new ArrayList<>();
    /** 类型数据 */
    private final List<TypeModel> mTypeList = new ArrayList<>();
    /** 采购方式数据 */
    private final List<TypeModel> mModeList = new ArrayList<>();
    /** 其他筛选项 */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * Built on first open in showFilterOtherPopWindow and reused; it edits mFilterList.
     */
    private BaseFilterOtherPopupWindow mOtherWindow;

    /**
     * Held as yyyy-MM-dd strings from the other-filter popup and converted to yyyy-MM-dd HH:mm:ss
     * only when a request is built.
     */
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    private String mApproveStartDate;
    private String mApproveEndDate;
    /**
     * Number of date filters that have a start date, from 0 to 2. It is shown in the filter label
     * and decides the label style on dismiss.
     */
    private int mFilterNum;
    private TextView tvType;
    private TextView tvModel;
    private TextView tvData;
    /**
     * Passed through as year and timeEnum only when non-empty.
     */
    private String timeYear;
    private String timeMonth;
    private String mDataScope;
    /**
     * Data-scope id, taken from the dataScope extra or from the data range popup.
     */
    private String mFlag;
    /**
     * Built on the first tap of tvData from mDataRangeList, which is fetched from the
     * OrderDataScopeEnum dictionary.
     */
    private BaseFilterListPopupWindow mDataRangeWindow;
    private List<TypeModel> mDataRangeList = new ArrayList<>();

    /**
     * Filled from OrderPayStatusEnum in initData, with a leading entry whose id is null.
     */
    private final List<TypeModel> mStatusList = new ArrayList<>();
    /**
     * Sent as payStatus. Applying the other-filter popup resets it to null.
     */
    private String mTransactionStatusId;
    /**
     * Holds the kept entries of ContractAuditStatusEnum, with a leading entry whose id is null.
     */
    private final List<TypeModel> mContractAuditStatusList = new ArrayList<>();
    /**
     * Sent as contractStatus. Applying the other-filter popup resets it to null.
     */
    private String mContractAuditStatusId;
    /**
     * When non-empty it is sent in place of the status filter; see requestData.
     */
    private String identification;
    private int pageType = 1; //类型(1 采购订单；2 单一来源；3 协议采购)
    private String noCode;
    /**
     * True only when both MMKV flags credit_period_status and credit_myself_status are true. It is
     * read once, before the adapter is built, and passed to the adapter's constructor.
     */
    private boolean bShowPay = false;
    /**
     * When non-empty it switches the list to the MALL method; the values WAIT and WAIT_RECEIVE
     * also preset the logistics filter.
     */
    private String type;

    /**
     * Reads the launch extras. activityType defaults to 1, the plain order list.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        timeYear = getIntent().getStringExtra("year");
        timeMonth = getIntent().getStringExtra("timeEnum");
        mStateId = getIntent().getStringExtra("status");
        mFlag = getIntent().getStringExtra("dataScope");
        identification = getIntent().getStringExtra("identification");
        type = getIntent().getStringExtra("type");
        pageType = getIntent().getIntExtra("activityType", 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timeYear = intent.getStringExtra("year");
        timeMonth = intent.getStringExtra("timeEnum");
        mStateId = intent.getStringExtra("status");
        mFlag = intent.getStringExtra("dataScope");
        identification = intent.getStringExtra("identification");
        type = intent.getStringExtra("type");
        pageType = intent.getIntExtra("activityType", 1);
        // The list itself is reloaded by onResume, which Android calls after onNewIntent.
        showExtras();
    }

    @Override
    protected String setTopBarTitle() {
        return "采购订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_order_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        tvType = findViewById(R.id.tv_type);
        tvModel = findViewById(R.id.tv_model);
        tvData = findViewById(R.id.tv_data);
        //新建按钮
        mBtnCreate = findViewById(R.id.btn_create);
    }

    /** The title, the method filter and the presets that the extras give. */
    private void showExtras() {
        // For example, pageType 3 shows the button and gets the PROTOCOL method below; any value
        // other than 2 or 3 falls back to the plain order list with no method filter.
        mBtnCreate.setVisibility(pageType == 3 || pageType == 2 ? View.VISIBLE : View.GONE);
        if (pageType == 3) {
            //协议采购
            getTopBarView().title("协议采购");
            mModelId = "PROTOCOL";
        } else if (pageType == 2) {
            //单一来源
            getTopBarView().title("单一来源");
            mModelId = "SPECIFY";
        } else {
            //采购订单页
            getTopBarView().title("采购订单");
            mModelId = null;
        }
        // A preset status from the extras hides the state and logistics chips and shows the data
        // range chip instead.
        if (!TextUtils.isEmpty(mStateId)) {
            mTvState.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            tvData.setVisibility(View.VISIBLE);
        }
        // A non-empty type overrides the method set by pageType with MALL. Values other than WAIT
        // and WAIT_RECEIVE change only the method and leave mTypeId as it was.
        if (!TextUtils.isEmpty(type)) {
            tvModel.setText("商城采购");
            mModelId = "MALL";
            StringUtils.setTvFilterShowStyle(tvModel);
            if (type.equals("WAIT")) {
                tvType.setText("待发货/待服务");
                mTypeId = "WAIT";
                mModelId = "MALL";
                StringUtils.setTvFilterShowStyle(tvType);
            } else if (type.equals("WAIT_RECEIVE")) {
                tvType.setText("待收货/待确认");
                mTypeId = "WAIT_RECEIVE";
                mModelId = "MALL";
                StringUtils.setTvFilterShowStyle(tvType);
            }


        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The casts rely on MMKVUtils.getData returning a Boolean for these keys; the false
        // defaults apply when a key is missing.
        bShowPay = (boolean) MMKVUtils.getData("credit_period_status", false) && (boolean) MMKVUtils.getData("credit_myself_status", false);
        // The purchase method chip starts hidden, so the method comes from pageType or the type
        // extra.
        tvModel.setVisibility(View.GONE);
        solutionVersion = (Integer) MMKVUtils.getData("solution_version", 0);
        // Runs here because it needs the views found in initView.
        showExtras();
        // Loaded asynchronously. The leading entry with a null id lets the user pick it to clear
        // the pay status filter.
        HttpUtils.getDictData(this, getNetTag(), "OrderPayStatusEnum", result -> {
            mStatusList.clear();
            mStatusList.add(new TypeModel(null, "全部"));
            if (!BaseUtils.isEmptyList(result)) {
                mStatusList.addAll(result);
            }
        });


        HttpUtils.getDictData(this, getNetTag(), "ContractAuditStatusEnum", result -> {
            mContractAuditStatusList.clear();
            mContractAuditStatusList.add(new TypeModel(null, "全部"));
            if (!BaseUtils.isEmptyList(result)) {
                for (TypeModel t : result) {
                    // Only these six contract states are kept, after the null-id entry; any other
                    // id from the dictionary is dropped.
                    if (t.getId().equals("WAIT_CONFIRMATION") || t.getId().equals("WAIT_PURCHASE_SIGN") || t.getId().equals("WAIT_SUPPLIER_SIGN") ||
                            t.getId().equals("SIGN") || t.getId().equals("REJECTED") || t.getId().equals("NO_SIGN")) {
                        mContractAuditStatusList.add(t);
                    }
                }
            }
        });
        // Built after bShowPay is computed because the adapter receives that flag at construction.
        // initListener registers click listeners on mAdapter, so it relies on this having run
        // first.
        initAdapter();

    }

    @Override
    protected void onResume() {
        // Reloads the first page every time the screen comes to the front, including the first
        // show and returns from other screens.
        super.onResume();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new PurchaserOrderAdapter(pageType, bShowPay);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter keeps this same list, which is why the handlers change mData in place
        // instead of passing a new list.
        mAdapter.setNewInstance(mData);
    }

    /**
     * Builds the request from every current filter field. For example, after page 2 has loaded, a
     * load-more sets mPage to 3 before the call, and a failure sets it back to 2.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        PurchaserOrderListDTO param = new PurchaserOrderListDTO();
        param.setCurrent(mPage);
        param.setSize(10);
        param.setKeyword(mEtSearch.getText());
        // identification takes precedence: when it is set, the status filter is not sent at all.
        if (!TextUtils.isEmpty(identification)) {
            param.setIdentification(identification);
        } else {
            param.setStatus(mStateId);
        }
        param.setPurchaseMethod(mModelId);
        param.setDeliveryStatus(mTypeId);
        // Only non-empty dates are converted; the day string is reparsed into the server's
        // date-time form.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            param.setCommitBeginTime(
                    DateUtils.format2format(mSubmitStartDate,
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            param.setCommitEndTime(
                    DateUtils.format2format(mSubmitEndDate,
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mApproveStartDate)) {
            param.setApproveBeginTime(
                    DateUtils.format2format(mApproveStartDate,
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mApproveEndDate)) {
            param.setApproveEndTime(
                    DateUtils.format2format(mApproveEndDate,
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(timeYear)) {
            param.setYear(timeYear);
        }
        if (!TextUtils.isEmpty(timeMonth)) {
            param.setTimeEnum(timeMonth);
        }
        if (!TextUtils.isEmpty(mFlag)) {
            param.setDataScope(mFlag);
        }
        // These two are sent even when null; the null case is left to the DTO and the server.
        param.setPayStatus(mTransactionStatusId);
        param.setContractStatus(mContractAuditStatusId);

        mPresenter.requestData(param);
    }

    @Override
    protected void initListener() {
        // Any change of the search text restarts from page 1 with the current filters.
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTvState.setOnClickListener(v -> showFilterStatePopWindow());
        tvModel.setOnClickListener(v -> showFilterModelPopWindow());
        tvType.setOnClickListener(v -> {
            // The list is fetched again when it is empty or holds only the placeholder, so a fetch
            // that returned nothing is retried on the next tap.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "DeliveryStatusEnum", result -> {
                    mTypeList.clear();
                    // The placeholder has a null id, so choosing it clears the logistics filter.
                    mTypeList.add(new TypeModel(null, "物流状态"));
                    if (!BaseUtils.isEmptyList(result)) {
                        //物流状态去掉"部分发货",全部发货","收货中","待收货-部分发货"
                        for (TypeModel t : result) {
                            // Entries are dropped by display name, so these four states never
                            // appear as choices.
                            if (!t.getName().equals("部分发货") && !t.getName().equals("全部发货") && !t.getName().equals("收货中") && !t.getName().equals("待收货-部分发货") )
                                mTypeList.add(t);
                        }
                    }
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });
        tvData.setOnClickListener(v -> {
            // Fetched only while the list is empty. An empty result leaves it empty, so the next
            // tap fetches again.
            if (BaseUtils.isEmptyList(mDataRangeList)) {
                HttpUtils.getDictData(getContext(), getNetTag(), "OrderDataScopeEnum", result -> {
                    mDataRangeList = new ArrayList<>();
                    if (!BaseUtils.isEmptyList(result)) {
                        mDataRangeList.addAll(result);
                    }
                    showFilterDataPopWindow();
                });
            } else {
                showFilterDataPopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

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

        // Opens the order detail web page in view mode with the order's id, approval flag, status
        // and type, and reloads page 1 when that page returns.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserOrderListVO bean = mData.get(position);
            if (bean == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", bean.getId());
            params.put("isApprove", bean.isApprove());
            params.put("status", bean.getStatus());
            params.put("orderType", bean.getOrderType());
            params.put("type", "view");
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/purchase_detail", params), BaseWebViewActivity.class, result -> requestData(true));
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                PurchaserOrderListVO bean = mData.get(position);
                if (bean == null) {
                    return;
                }
                int id = view.getId();
                // Only the go-pay child view is handled. It asks the presenter which ids still
                // need paying for this single order, and the flow continues in
                // requestNeedPayDataSuccess.
                if (R.id.cl_go_pay == id) {
                    List<String> list = new ArrayList<>();
                    list.add(bean.getId());
                    mPresenter.requestQueryNeedPayId(list, bean.getAmount(), bean.getId(), bean.getOrderType());
                }
            }
        });

        //新建按钮
        mBtnCreate.setBtnOnClickListener(v -> {
            // Ignores a rapid second tap so the create page does not open twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // Mode 3 opens the agreement apply page and mode 2 the add page with
            // singleSource=true; other modes do nothing here. Either way the list reloads when the
            // page returns.
            if (pageType == 3) {
                //协议采购
                mModelId = "PROTOCOL";
                Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_apply/agreement_apply?type=add");
                startActivityForResult(intent, BaseWebViewActivity.class, result -> requestData(true));
            } else if (pageType == 2) {
                //单一来源
                mModelId = "SPECIFY";
                startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/addUpdate?type=add&singleSource=true"), BaseWebViewActivity.class, result -> requestData(true));
            }
        });
    }

    /**
     * 版本到期提示弹窗
     */
    private void VersionExpireDialog() {
        // The confirm dialog is shown through the static helper, and the button listener is then
        // set on the shared singleton instance.
        VersionDialogUtils versionDialogUtils = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(PurchaserOrderListActivity.this);
        versionDialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog,
                                              boolean hideVerDaysReminder) {
                // 处理确定按钮点击事件
                startActivity(new Intent(PurchaserOrderListActivity.this, VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog,
                                              boolean hideVerDaysReminder) {
                // 处理取消按钮点击事件
                dialog.dismiss();
            }
        });

    }

    private void showFilterDataPopWindow() {
        // Built on first use from mDataRangeList as it is at that moment. Picking an entry sets
        // the chip text and mFlag and reloads page 1.
        if (mDataRangeWindow == null) {
            mDataRangeWindow = new BaseFilterListPopupWindow(this,
                    mDataRangeList,
                    model -> {
                        if (model == null) {
                            return;
                        }
                        tvData.setText(model.getName());
                        mFlag = model.getId();
                        requestData(true);
                    });
            // On dismiss the chip style shows whether a data scope is active.
            mDataRangeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvData, !TextUtils.isEmpty(mFlag)));
        }

        // A tap while the popup is open closes it, so the chip works as a toggle.
        if (mDataRangeWindow.isShowing()) {
            mDataRangeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvData);
            mDataRangeWindow.showAsDropDown(mLlFilter);
        }
    }


    /**
     * 显示 状态 列表
     */
    private void showFilterStatePopWindow() {
        // The keyboard is closed first so the dropdown is not covered by it.
        closeKeyboard();
        if (mStateWindow == null) {
            // Choices come from PurchaserDataUtils, not from a dictionary request. The selected id
            // replaces mStateId and page 1 is reloaded.
            mStateWindow = new BaseFilterListPopupWindow(this,
                    PurchaserDataUtils.getPurchaseOrderStateList(),
                    model -> {
                        if (model == null) {
                            return;
                        }
                        mTvState.setText(model.getName());
                        mStateId = model.getId();
                        requestData(true);
                    });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }

        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * show filter popup window
     */
    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            // Built from mTypeList after the first fetch has filled it.
            mTypeWindow = new BaseFilterListPopupWindow(this,
                    mTypeList,
                    model -> {
                        if (model == null) {
                            return;
                        }
                        tvType.setText(model.getName());
                        mTypeId = model.getId();
                        requestData(true);
                    });
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }

        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterModelPopWindow() {
        closeKeyboard();
        if (mModelWindow == null) {
            // Choices come from PurchaserDataUtils. Picking an entry replaces mModelId, including
            // any value set from pageType or type.
            mModelWindow = new BaseFilterListPopupWindow(this,
                    PurchaserDataUtils.getPurchaseOrderModelList(),
                    model -> {
                        if (model == null) {
                            return;
                        }
                        tvModel.setText(model.getName());
                        mModelId = model.getId();
                        requestData(true);
                    });
            mModelWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvModel, !TextUtils.isEmpty(mModelId)));
        }

        if (mModelWindow.isShowing()) {
            mModelWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvModel);
            mModelWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Seeds two date-range entries on first use: index 0 for submit date and index 1 for
        // approve date. The callback below reads them by those positions.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean submitTime = new BaseFilterOtherBean("提交日期", 0);
            submitTime.setFormat("yyyy-MM-dd");
            mFilterList.add(submitTime);
            BaseFilterOtherBean approveTime = new BaseFilterOtherBean("审批日期", 0);
            approveTime.setFormat("yyyy-MM-dd");
            mFilterList.add(approveTime);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(
                    getContext(),
                    list -> {
                        // An empty result is ignored and keeps the previous filters.
                        if (BaseUtils.isEmptyList(list)) {
                            return;
                        }
                        mFilterList.clear();
                        mFilterList.addAll(list);
                        // Applying this popup also clears the pay status and contract status
                        // filters.
                        mTransactionStatusId = null;
                        mContractAuditStatusId = null;
                        mFilterNum = 0;

                        BaseFilterOtherBean submitFilter = list.get(0);
                        mSubmitStartDate = submitFilter.getStartDate();
                        mSubmitEndDate = submitFilter.getEndDate();
                        // Only a start date counts toward the badge; a range with only an end date
                        // is still sent but not counted. For example, a submit start date alone
                        // gives mFilterNum 1 and the label 筛选(1).
                        if (!TextUtils.isEmpty(mSubmitStartDate)) {
                            mFilterNum++;
                        }

                        BaseFilterOtherBean approveFilter = list.get(1);
                        mApproveStartDate = approveFilter.getStartDate();
                        mApproveEndDate = approveFilter.getEndDate();
                        if (!TextUtils.isEmpty(mApproveStartDate)) {
                            mFilterNum++;
                        }

                        if (mFilterNum == 0) {
                            mTvFilter.setText("筛选");
                        } else {
                            mTvFilter.setText("筛选(" + mFilterNum + ")");
                        }
                        requestData(true);
                    });
            // On dismiss the filter label stays highlighted only while at least one date filter
            // counts.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The current entries are passed back in so the popup shows the previous picks.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaserOrderListVO> result) {
        LogUtils.e("xxxxreq", "requestDataSuccess");
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is treated as an empty one, so the count and list still update.
        if (result == null) {
            result = new PageVO<>();
        }
        mTvNumber.setText("数量：" + result.getTotal());
        // Load-more stays enabled while more pages exist; for example, with 3 pages and mPage 3 it
        // turns off.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages());
        // A first-page response replaces the list; later pages are appended.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            mData.addAll(result.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO result) {
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
            noCode = result.getCode();
        }
    }

    @Override
    public void requestQueryPayResultDataSuccess(PayOrderResultVo result) {
        // A successful payment reloads page 1; any other outcome shows a toast asking the user to
        // contact support.
        if (result != null) {
            if (result.getPaySuccess()) {
                requestData(true);
            } else {
                ToastUtil.toastCenterMessage("支付失败，请联系客服");
            }
        }
    }

    @Override
    public void requestNeedPayDataSuccess(List<String> wecallIdList, String payMoney, String orderFormId, Integer orderType) {
        // An empty id list means nothing could be paid here, and the user is told to pay on the PC
        // site.
        if (!BaseUtils.isEmptyList(wecallIdList)) {
            String orderType1 = "";
            // A null order type is sent as an empty string.
            if (orderType != null) {
                orderType1 = orderType + "";
            }
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("pay_order", (Serializable) wecallIdList);
            intent.putExtra("pay_money", payMoney);
            intent.putExtra("order_pay_type", "OrderPay");
            intent.putExtra("h5_pay_type", "0");
            intent.putExtra("order_id", orderFormId);
            intent.putExtra("order_type", orderType1);
            intent.putExtra("mall_type", "");
            // Request code 9 is matched in onActivityResult.
            startActivityForResult(intent, 9);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                // Only result code 99 from the pay screen counts as paid. Then the list scrolls to
                // the top and reloads page 1.
                if (resultCode == 99) {
                    ToastUtil.toastCenterMessage("支付成功");
                    mRvList.scrollToPosition(0);
                    requestData(true);
                }
                break;
        }
    }

    @Override
    public void requestDataFailure() {
        // On page 1 there is nothing to roll back. Otherwise mPage is stepped back so the next
        // load-more asks for the same page again; for example, a failed page 3 leaves mPage at 2.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
