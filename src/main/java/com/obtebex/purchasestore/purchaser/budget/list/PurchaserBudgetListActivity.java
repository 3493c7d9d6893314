/*
 * Shows a paged, searchable list of purchase budgets split into four status tabs, with a filter
 * popup for budget type and a date range. initData loads the budget-type dictionary, builds the
 * tabs and adapter, then fetches page one. Each search, tab switch, filter, refresh, load-more or
 * return from a web page goes through requestData, which builds the query from the current tab,
 * the search text and the filter fields. The presenter answers through requestDataSuccess or
 * requestDataFailure, and both use mPage to decide whether to replace or append rows and how to
 * roll back a failed page.
 */
package com.obtebex.purchasestore.purchaser.budget.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.obtebex.purchasestore.purchaser.budget.model.result.PurchaserBudgetListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  采购预算管理
 */

public class PurchaserBudgetListActivity extends BaseMVPActivity<PurchaserBudgetListContract.View, PurchaserBudgetListPresenter> implements PurchaserBudgetListContract.View {

    private BaseEditTextCanClear        mEtSearch;
    private CommonTabLayout             mTabLayout;
    private TextView                    mTvNumber;
    private TextView                    mTvFilter;
    private SmartRefreshLayout          mRefreshLayout;
    private RecyclerView                mRvList;
    private PurchaserBudgetListAdapter  mAdapter;

    private BaseBottomButton            mBtnCreate;
    private BaseFilterOtherPopupWindow  mOtherWindow;                                           // 其他选项框

    /**
     * Page number of the latest request. A reset sets it to 1, and a failed later page decrements
     * it again.
     */
    private int                              mPage;
    /**
     * Rows shown by the adapter. This same list is handed to setNewInstance, and
     * requestDataSuccess clears or appends to it before calling notifyDataSetChanged.
     */
    private final List<PurchaserBudgetListVO> mData     = new ArrayList<>();
    /**
     * Budget type options from the dictionary call, used to fill the type section of the filter
     * popup.
     */
    private final List<TypeModel>            mTypeList = new ArrayList<>();
    /**
     * Filter sections for the popup, built on first open with the type section at index 0 and the
     * date section at index 1. The popup callback reads them by those indexes.
     */
    private List<BaseFilterOtherBean>        mFilterList = new ArrayList<>();
    /**
     * A chosen type and a start date each add one, so both together give 2, shown as 筛选(2).
     */
    private int                              mFilterNum;                        // 筛选条件选项数
    /**
     * Both dates are stored as yyyy-MM-dd text from the popup and are converted in requestData.
     */
    private String                           mSubmitStartDate;            // 预算起始时间
    private String                           mSubmitEndDate;              // 预算截止时间
    /**
     * Null when no type is chosen, and it is sent as is.
     */
    private String                           mTypeId;                     // 类型

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_budget_list;
    }

    @Override
    protected void initView() {
        mEtSearch       = findViewById(R.id.et_search);
        mTabLayout      = findViewById(R.id.tab_layout);
        mTvNumber       = findViewById(R.id.tv_number);
        mTvFilter       = findViewById(R.id.tv_filter);
        mRefreshLayout  = findViewById(R.id.refresh_layout);
        mRvList         = findViewById(R.id.rv_list);
        mBtnCreate      = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // 字典
        HttpUtils.getDictData(this, getNetTag(), "BudgetTypeEnum", mTypeList -> {
            // The lambda parameter is also named mTypeList and shadows the field, so the field is
            // reached through the qualified this. Clearing it first keeps a repeated callback from
            // duplicating options.
            PurchaserBudgetListActivity.this.mTypeList.clear();
            if (!BaseUtils.isEmptyList(mTypeList)) {
                PurchaserBudgetListActivity.this.mTypeList.addAll(mTypeList);
            }
        });
        // 初始化tab
        initTabLayout();
        // 初始化adapter
        initAdapter();
        // 获取数据
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab order matters: requestData maps the index to status codes, and the item click passes
        // it on as activeIndex.
        tabEntities.add(new CommonTabEntity("生效中", ""));
        tabEntities.add(new CommonTabEntity("待审批", ""));
        tabEntities.add(new CommonTabEntity("我的草稿", ""));
        tabEntities.add(new CommonTabEntity("历史预算", ""));
        mTabLayout.setTabData(tabEntities);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mAdapter = new PurchaserBudgetListAdapter();
        View emptyView = BaseUtils.getEmptyView(this, null);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
        // mData stays the data source, so later edits to it appear once notifyDataSetChanged is
        // called.
        mAdapter.setNewInstance(mData);
    }

    /**
     * clear=true restarts at page 1, which happens on search, tab, filter, refresh or return from
     * a web page. clear=false asks for the next page. showProgress is only passed on to the
     * presenter.
     */
    private void requestData(boolean clear, boolean showProgress) {
        if (clear) {
            mPage = 1;
        } else {
            mPage++;
        }
        // 初始化参数
        PurchaserBudgetListDTO dto = new PurchaserBudgetListDTO();
        dto.setCurrent(mPage);
        // Ten rows per page. The server's pages value in requestDataSuccess decides when load-more
        // stops.
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        // 处理状态
        List<String> auditStatusList = new ArrayList<>();
        // Maps the tab to the status codes listed in the adapter. Tab 0 asks for 2 and 3, tab 1
        // for 1, tab 2 for 0, and any other index for 4 to 7.
        if (mTabLayout.getCurrentTab() == 0) {
            // 生效中
            auditStatusList.add("2");
            auditStatusList.add("3");
        } else if (mTabLayout.getCurrentTab() == 1) {
            // 待审批
            auditStatusList.add("1");
        } else if (mTabLayout.getCurrentTab() == 2) {
            // 草稿
            auditStatusList.add("0");
        } else {
            // 已失效、不通过、已取消、已作废
            auditStatusList.add("4");
            auditStatusList.add("5");
            auditStatusList.add("6");
            auditStatusList.add("7");
        }
        dto.setAuditStatus(auditStatusList);
        dto.setType(mTypeId);
        // 预算起止时间
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            // Each date is sent only when non-empty, reformatted from day-only text to the
            // yyyy-MM-dd HH:mm:ss pattern.
            dto.setStrBudgetTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setEndBudgetTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto, showProgress);
    }

    @Override
    protected void initListener() {
        // A change of search text reloads from page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(text -> requestData(true, false));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Jumps back to the top so the new tab's first page starts at the first row.
                mRvList.scrollToPosition(0);
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page; requestDataSuccess appends it because mPage is then above 1.
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores the click when mData is empty or the row is null.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserBudgetListVO bean = mData.get(position);
            if (bean == null) {
                return;
            }
            // The web page receives the budget id, its type, its isApprove flag and the current
            // tab index.
            Map<String, Object> params = new HashMap<>();
            params.put("editId", bean.getId());
            params.put("type", bean.getType());
            params.put("isApprove", bean.isApprove());
            params.put("activeIndex", mTabLayout.getCurrentTab());
            // When the web page returns, the list reloads from page 1 with a progress dialog.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/browse/index", params), BaseWebViewActivity.class, result -> requestData(true, true));
        });
        // Create opens the add page as a web view and reloads page 1 on return.
        mBtnCreate.setBtnOnClickListener(v -> startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/budget/addMana"), BaseWebViewActivity.class, result -> requestData(true, true)));
    }

    /**
     * Toggles the popup: a click while it is showing only dismisses it.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // 初始化数据
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean typeBean = new BaseFilterOtherBean("预算类型", 2);
            typeBean.setTypeModelList(mTypeList);
            mFilterList.add(typeBean);
            BaseFilterOtherBean dateBean = new BaseFilterOtherBean("预算起止时间", 0);
            dateBean.setFormat("yyyy-MM-dd");
            mFilterList.add(dateBean);
        }
        if (mOtherWindow == null) {
            // Created once and reused. This callback runs when the user applies the filter.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                // An empty result leaves the current filters as they were.
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                // 重置参数和记录
                mFilterList.clear();
                mFilterList.addAll(list);
                // The count and type are reset, then rebuilt from the returned list.
                mFilterNum = 0;
                mTypeId = null;
                // 类型
                BaseFilterOtherBean typeBean = list.get(0);
                if (!BaseUtils.isEmptyList(typeBean.getTypeModelList())) {
                    // Only the first checked type is used.
                    for (TypeModel model : typeBean.getTypeModelList()) {
                        if (model.isChecked()) {
                            mTypeId = model.getId();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(mTypeId)) mFilterNum++;
                // 日期
                BaseFilterOtherBean dateBean = list.get(1);
                mSubmitStartDate = dateBean.getStartDate();
                mSubmitEndDate = dateBean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) mFilterNum++;
                // The label shows 筛选 with no filters, or a count such as 筛选(1) for a type alone.
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            // On dismiss, the label keeps its active style only while some filter is set.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            // Highlights the label while the popup is open; the popup drops down under the count
            // text.
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaserBudgetListVO> t) {
        // Stops the refresh or load-more animation first, whatever the page holds.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (t == null) {
            // A null page is replaced by an empty one so the rest of the method runs unchanged.
            t = new PageVO<>();
        }
        mTvNumber.setText("数量：" + t.getTotal());
        // Load-more stays on only while pages remain. With pages=3 it is on after pages 1 and 2
        // and off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < t.getPages());
        // Page 1 replaces the rows; later pages are appended.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(t.getRecords())) {
            mData.addAll(t.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1. A failed later page steps back, so the next
        // load-more asks for the same page again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购预算管理";
    }
}
