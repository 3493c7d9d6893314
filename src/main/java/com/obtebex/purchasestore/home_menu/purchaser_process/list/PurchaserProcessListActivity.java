/*
 * Shows a paged, filterable list of purchase-process records and opens web pages for a record's
 * detail and for creating a new one. The entry type read from the intent decides several things:
 * the title, the create-button text, the model code sent with every query, and which detail page
 * opens. requestData builds a query from the search text, status, type and date filters and hands
 * it to the presenter, whose callback fills mData. Every filter change, pull-to-refresh and return
 * from a web page restarts at page 1, while load-more moves mPage forward by one.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.list;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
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
import com.obtebex.purchasestore.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.obtebex.purchasestore.home_menu.purchaser_process.result.PurchaserProcessListVO;
import com.obtebex.purchasestore.purchaser.PurchaserDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaserProcessListActivity extends BaseMVPActivity<PurchaserProcessContract.View,
        PurchaserProcessPresenter> implements PurchaserProcessContract.View {

    // 状态筛选
    private TextView tvStatus;
    // 类型筛选
    private TextView tvType;
    // 模式筛选
    private TextView tvModel;
    // 搜索框
    private BaseEditTextCanClear mEtSearch;
    // 筛选
    private TextView mTvFilter;
    private LinearLayout mLlFilter;
    // 刷新框
    private SmartRefreshLayout mRefreshLayout;
    // 列表
    private RecyclerView mRvList;
    /**
     * The adapter is given this list once in initAdapter. After that it is only cleared and
     * appended to, followed by notifyDataSetChanged.
     */
    private final List<PurchaserProcessListVO> mData = new ArrayList<>();
    private PurchaserProcessAdapter mAdapter;
    /**
     * Filled lazily from the "PurchaseTypeEnum" dictionary on the first tap. Its first entry is
     * the "全部类型" option, which has a null id.
     */
    private final List<TypeModel> mTypeList = new ArrayList<>();
    /**
     * Filled lazily from the "ApplyModelEnum" dictionary. Its first entry is the "全部采购方式" option,
     * which has a null id.
     */
    private final List<TypeModel> mModeList = new ArrayList<>();
    private final List<TypeModel> mStatusList = new ArrayList<>();
    /**
     * Holds two date-range beans. Index 0 is the submit date and index 1 is the approve date, and
     * the popup callback reads them by those positions.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * 1-based page number. It is set to 1 on refresh, raised by one on load-more, and lowered
     * again by requestDataFailure.
     */
    private int mPage;
    // 状态筛选
    private BaseFilterListPopupWindow mStatusWindow;
    // 类型筛选
    private BaseFilterListPopupWindow mTypeWindow;
    // 模式筛选
    private BaseFilterListPopupWindow mModelWindow;
    // 其他筛选
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Number of the two date ranges that have a start date, so it runs from 0 to 2. It is shown in
     * the filter label.
     */
    private int mFilterNum;
    /**
     * Null when the "all" entry is picked, because that TypeModel has a null id. In that case no
     * type narrows the query.
     */
    private String mTypeId;
    private String mModelId;
    /**
     * The value "12" changes the query's tab instead of its status field (see requestData).
     */
    private String mStatusId;
    private BaseBottomButton mBtnCreate;
    /**
     * These four hold yyyy-MM-dd strings from the date popup and are converted to full timestamps
     * only in requestData.
     */
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    private String mApproveEndDate;
    private String mApproveStartDate;
    /**
     * Read from MMKV key "solution_version", defaulting to -1. The value 0 limits the mode filter
     * to two names.
     */
    private int versionList;//方案样式
    private int lastResponseTab = 0; // 上一次请求tab
    //入口
    private String type = "";

    @Override
    public void getBundle() {
        super.getBundle();
        // H5 code 0 starts the screen without an entry type; the "" default then stands.
        if (getIntent().hasExtra("PURCHASER_PROCESS_TYPE")) {
            type = getIntent().getStringExtra("PURCHASER_PROCESS_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_process;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvFilter = findViewById(R.id.tv_filter);
        mLlFilter = findViewById(R.id.ll_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        tvType = findViewById(R.id.tv_type);
        tvModel = findViewById(R.id.tv_model);
        tvStatus = findViewById(R.id.tv_status);
        mBtnCreate = findViewById(R.id.btn_create);
        // Each of the four known entry types sets both title and button text. Any other value sets
        // only the general title and leaves the button's text as it was.
        if (type.equals("PURCHASER_PROCESS_TYPE_1")) {
            getTopBarView().title("询价采购");
            mBtnCreate.setConfirmText("发起询价采购");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_2")) {
            getTopBarView().title("竞价采购");
            mBtnCreate.setConfirmText("发起竞价采购");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_3")) {
            getTopBarView().title("竞争性谈判");
            mBtnCreate.setConfirmText("发起竞争性谈判");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_4")) {
            getTopBarView().title("电子招投标");
            mBtnCreate.setConfirmText("发起招标采购");
        } else {
            getTopBarView().title("采购过程管理");
        }
    }

    @Override
    protected void initData() {
        versionList = (int) MMKVUtils.getData("solution_version", -1);
        initAdapter();
        // Runs after initAdapter because requestDataSuccess calls mAdapter.notifyDataSetChanged.
        // The first page is loaded with a progress indicator.
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CommonTabEntity> tabList = new ArrayList<>();
        tabList.add(new CommonTabEntity("待报价", ""));
        tabList.add(new CommonTabEntity("报价结束", ""));
        tabList.add(new CommonTabEntity("生成订单", ""));
        tabList.add(new CommonTabEntity("已取消", ""));
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new PurchaserProcessAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * Builds one page query from all current filter fields. For example, a refresh sends
     * current=1, and a load-more after page 2 sends current=3. The sent page stays in mPage so the
     * response and failure callbacks know whether to replace or append.
     */
    private void requestData(boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaserProcessListDTO dto = new PurchaserProcessListDTO();
        dto.setCurrent(mPage);
        // Fixed page size of 10, so body.getPages() in requestDataSuccess counts pages of this
        // size.
        dto.setSize(10);
        dto.setKeyWords(mEtSearch.getText());
        dto.setProcess(true);
        // Status "12" sends tabEnum "6" and no status. Any other non-empty status is sent as
        // status with tabEnum "0". An empty status sends only tabEnum "0".
        if ("12".equals(mStatusId)) {
            dto.setTabEnum("6");
        } else {
            if (!TextUtils.isEmpty(mStatusId)) {
                dto.setStatus(mStatusId);
            }
            dto.setTabEnum("0");
        }
        dto.setType(mTypeId);
        // Entry type maps to a model code: TYPE_1 to "0", TYPE_2 to "2", TYPE_3 to "5", TYPE_4 to
        // "6", and anything else to "".
        if (type.equals("PURCHASER_PROCESS_TYPE_1")) {
            dto.setModel("0");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_2")) {
            dto.setModel("2");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_3")) {
            dto.setModel("5");
        } else if (type.equals("PURCHASER_PROCESS_TYPE_4")) {
            dto.setModel("6");
        } else {
            dto.setModel("");
        }
        // Empty dates are left off the query. Set ones are rewritten from yyyy-MM-dd to the
        // yyyy-MM-dd HH:mm:ss form.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setSubmitStartTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setSubmitEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mApproveStartDate)) {
            dto.setApproveStartTime(DateUtils.format2format(mApproveStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mApproveEndDate)) {
            dto.setApproveEndTime(DateUtils.format2format(mApproveEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto, showProgress);
    }

    @Override
    protected void initListener() {
        // Each search-text change reloads page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(s -> requestData(true, false));
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        // Load-more asks for the next page with a progress dialog. Pull-to-refresh reloads page 1
        // without one.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        tvStatus.setOnClickListener(v -> showFilterStatusPopWindow());

        tvModel.setOnClickListener(v -> {
            // The dictionary is fetched again when the list is empty or holds only the "all"
            // entry. That way a fetch that returned nothing is retried on the next tap.
            if (BaseUtils.isEmptyList(mModeList) || mModeList.size() == 1) {
                HttpUtils.getDictData(PurchaserProcessListActivity.this, getNetTag(), "ApplyModelEnum", list -> {
                    mModeList.clear();
                    mModeList.add(new TypeModel(null, "全部采购方式"));
                    if (!BaseUtils.isEmptyList(list)) {
                        for (TypeModel typeModel : list
                        ) {
                            // These four names are always left out. When versionList is 0, only
                            // "询价采购" and "竞价采购" are kept; any other version keeps every remaining
                            // name.
                            if ("咨询采购".equals(typeModel.getName()) || "单一来源".equals(typeModel.getName()) || "招投标".equals(typeModel.getName())
                                    || "招标采购".equals(typeModel.getName())) {
                                // 这些采购方式不在筛选中展示
                            } else if (versionList == 0) {
                                if ("询价采购".equals(typeModel.getName()) || "竞价采购".equals(typeModel.getName())) {
                                    mModeList.add(typeModel);
                                }
                            } else {
                                mModeList.add(typeModel);
                            }
                        }
                    }
                    // Shown only after the list is rebuilt, so the popup opens with the fetched
                    // entries.
                    showFilterModelPopWindow();
                });
            } else {
                showFilterModelPopWindow();
            }
        });
        tvType.setOnClickListener(v -> {
            // Same retry rule as the mode list: refetch while only the "全部类型" entry is present.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(PurchaserProcessListActivity.this, getNetTag(), "PurchaseTypeEnum", list -> {
                    mTypeList.clear();
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mTypeList.addAll(list);
                    }
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });

        // Ignores taps while the list is empty or the row is null. The page parameters always
        // carry createBy, plus an approval flag (1 or "") when the row's status is 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserProcessListVO purchaserProcessListVO = mData.get(position);
            if (purchaserProcessListVO == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("createBy", purchaserProcessListVO.getCreateBy());
            if (purchaserProcessListVO.getStatus() == 1) {
                map.put(" isApprove", purchaserProcessListVO.isApprove() ? 1 : "");
            }
            // TYPE_4 opens the tender page keyed by "id". Every other entry opens the apply detail
            // page keyed by "applyId". Returning from either reloads page 1.
            if (type.equals("PURCHASER_PROCESS_TYPE_4")) {
                map.put("id", purchaserProcessListVO.getId());
                startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/inviteTenders/index", map), BaseWebViewActivity.class, data -> requestData(true, true));
            } else {
                map.put("applyId", purchaserProcessListVO.getId());
                startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_apply/detail", map), BaseWebViewActivity.class, data -> requestData(true, true));
            }
        });
        // The origin query value comes from the entry type (1, 2, 5 or 6). The general entry opens
        // the page without an origin. Returning reloads page 1.
        mBtnCreate.setBtnOnClickListener(v -> {
            //origin 询价采购1/竞价采购2/竞争性谈判5/电子招投标6
            startActivityForResult(BaseUtils.getWebViewIntent(this, type.equals("PURCHASER_PROCESS_TYPE_1") ? "pages_purchase/pages/purchase_apply/maintainPurchasingInformation?origin=1"
                    : type.equals("PURCHASER_PROCESS_TYPE_2") ? "pages_purchase/pages/purchase_apply/maintainPurchasingInformation?origin=2"
                    : type.equals("PURCHASER_PROCESS_TYPE_3") ? "pages_purchase/pages/purchase_apply/maintainPurchasingInformation?origin=5"
                    : type.equals("PURCHASER_PROCESS_TYPE_4") ? "pages_purchase/pages/purchase_apply/maintainPurchasingInformation?origin=6" : "pages_purchase/pages/purchase_apply/maintainPurchasingInformation"), BaseWebViewActivity.class, data -> requestData(true, true));
        });
    }

    /**
     * Opens or closes the date filter popup. The two default date ranges are created on first use,
     * or again if the list was emptied. The popup window itself is built only once.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean1 = new BaseFilterOtherBean("提交日期", 0);
            bean1.setFormat("yyyy-MM-dd");
            mFilterList.add(bean1);
            BaseFilterOtherBean bean2 = new BaseFilterOtherBean("审批日期", 0);
            bean2.setFormat("yyyy-MM-dd");
            mFilterList.add(bean2);
        }
        if (mOtherWindow == null) {
            // Ignores an empty result. Otherwise it copies the ranges back and reads positions 0
            // and 1, so the popup must return at least two beans. For example, with only a submit
            // start date set, mFilterNum becomes 1 and the label reads "筛选(1)".
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;
                BaseFilterOtherBean bean1 = list.get(0);
                mSubmitStartDate = bean1.getStartDate();
                mSubmitEndDate = bean1.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }
                BaseFilterOtherBean bean2 = list.get(1);
                mApproveStartDate = bean2.getStartDate();
                mApproveEndDate = bean2.getEndDate();
                if (!TextUtils.isEmpty(mApproveStartDate)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            // After closing, the label stays highlighted only while at least one date range is
            // counted.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        // A second tap while the popup is open closes it instead of reopening it.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Passes the last applied ranges so the popup shows the current selection.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Creates the type popup on first use over mTypeList, then toggles it. A selection sets the
     * label and id and reloads page 1. On dismiss, the highlight remains only when an id is
     * chosen.
     */
    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, model -> {
                if (model == null) {
                    return;
                }
                tvType.setText(model.getName());
                mTypeId = model.getId();
                requestData(true, true);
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

    private void showFilterStatusPopWindow() {
        closeKeyboard();
        if (mStatusWindow == null) {
            // Status options are taken once, from the entry type at first creation, because the
            // window is reused afterwards.
            mStatusWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseProcessStateList(type), model -> {
                if (model == null) {
                    return;
                }
                tvStatus.setText(model.getName());
                mStatusId = model.getId();
                requestData(true, true);
            });
            mStatusWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvStatus, !TextUtils.isEmpty(mStatusId)));
        }
        if (mStatusWindow.isShowing()) {
            mStatusWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvStatus);
            mStatusWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Same toggle and highlight behavior as the type popup, over mModeList. The chosen id is kept
     * in mModelId.
     */
    private void showFilterModelPopWindow() {
        closeKeyboard();
        if (mModelWindow == null) {
            mModelWindow = new BaseFilterListPopupWindow(this, mModeList, model -> {
                if (model == null) {
                    return;
                }
                tvModel.setText(model.getName());
                mModelId = model.getId();
                requestData(true, true);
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

    /**
     * The presenter passes null on a failed call, so a null body is replaced by an empty page.
     * Load-more stays enabled while mPage is below the total: page 2 of 3 keeps it on, page 3 of 3
     * turns it off. Page 1 replaces the rows; later pages append.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaserProcessListVO> body) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (body == null) {
            body = new PageVO<>();
        }
        mRefreshLayout.setEnableLoadMore(mPage < body.getPages());
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(body.getRecords())) {
            mData.addAll(body.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the page step of a failed load-more so the next attempt asks for the same page again.
     * A failed page 1 keeps mPage at 1.
     */
    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
