/*
 * Shows a paged list of statements with keyword search, four status tabs, a date filter popup and
 * pull-to-refresh paging. Every trigger goes through requestData, which builds a StatementDTO from
 * the page counter, the search text and the selected tab, then hands it to the presenter. The
 * presenter answers through requestDataSuccess or requestDataFailure. mPage is shared state:
 * requestData moves it before sending, success uses it to replace or append mData, and failure
 * rolls it back. The adapter is bound to mData itself, so the list is redrawn with
 * notifyDataSetChanged.
 */
package com.obtebex.purchasestore.home_menu.more.statement.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.statement.model.request.StatementDTO;
import com.obtebex.purchasestore.home_menu.more.statement.model.result.StatementVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:对账单 首页-更多页面-对账单
 */
public class StatementListActivity extends BaseMVPActivity<StatementContract.View, StatementListPresenter>
        implements StatementContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber, mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private final List<StatementVO> mData = new ArrayList<>();
    private StatementListAdapter mAdapter;
    /**
     * One-based page number: reset to 1 on refresh, raised before a load-more request is sent, and
     * lowered again if that request fails.
     */
    private int mPage;
    /**
     * Number of date filters that have a start date; it drives the filter label text and its
     * highlight style.
     */
    private int mFilterNum;
    /**
     * Tab that was selected when the last successful response arrived. Load more is allowed only
     * while it equals the current tab, so no next page is requested before a newly chosen tab's
     * first page has loaded.
     */
    private int lastResponseTab = 0;
    private BaseFilterOtherPopupWindow mOtherWindow;
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    private String mAuditStartDate;
    private String mAuditEndDate;
    /**
     * Entries handed to the filter popup: built on first open, then replaced with the popup's
     * confirmed result.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Tabs and adapter must exist before the first request, because requestData reads the
        // current tab and the response notifies the adapter.
        initTabLayout();
        initAdapter();
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new CommonTabEntity("审批中", ""));
        list.add(new CommonTabEntity("待结算", ""));
        list.add(new CommonTabEntity("待确认", ""));
        list.add(new CommonTabEntity("已结算", ""));
        mTabLayout.setTabData(list);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new StatementListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mData itself, so later changes to mData only need a
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    /**
     * Example: on page 2, a load more sets mPage to 3 before sending; if that fails,
     * requestDataFailure sets it back to 2.
     */
    private void requestData(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        StatementDTO dto = new StatementDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        // Tabs 0 to 3 map to statuses 0, 2, 3 and 4, the same codes the adapter labels; status 1
        // has no tab.
        if (mTabLayout.getCurrentTab() == 0) {
            dto.setStatementStatus(0);
        } else if (mTabLayout.getCurrentTab() == 1) {
            dto.setStatementStatus(2);
        } else if (mTabLayout.getCurrentTab() == 2) {
            dto.setStatementStatus(3);
        } else if (mTabLayout.getCurrentTab() == 3) {
            dto.setStatementStatus(4);
        }
        mPresenter.requestData(dto, isLoading);
    }

    @Override
    protected void initListener() {
        // A change in search text reloads page 1 without the progress indicator.
        mEtSearch.setOnEtContentListener((content) -> requestData(true, false));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab's list restarts from the top, so the view is scrolled back before page 1
                // is loaded.
                mRvList.scrollToPosition(0);
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTvFilter.setOnClickListener((view) -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    requestData(false, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh reloads page 1 and relies on the refresh header, not the
                // progress indicator, for feedback.
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // Ignores clicks while the list is empty, so mData.get is never called on an empty
            // list.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            StatementVO item = mData.get(position);
        });
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The two date filters are built only on first open; later opens reuse the list holding
        // the last confirmed values.
        if (BaseUtils.isEmptyList(mFilterList)) {
            String format = "yyyy-MM-dd";
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean1 = new BaseFilterOtherBean("提交日期", 0);
            bean1.setFormat(format);
            mFilterList.add(bean1);
            BaseFilterOtherBean bean2 = new BaseFilterOtherBean("审批日期", 0);
            bean2.setFormat(format);
            mFilterList.add(bean2);
        }
        if (mOtherWindow == null) {
            // The popup is created once. On confirm it copies the result, counts the filters that
            // have a start date, updates the label and reloads page 1. With both start dates set,
            // the label becomes "筛选(2)".
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(),
                    (List<BaseFilterOtherBean> list) -> {
                        if (BaseUtils.isEmptyList(list)) {
                            return;
                        }
                        mFilterList.clear();
                        mFilterList.addAll(list);
                        mFilterNum = 0;
                        // Entry 0 is the submit-date range and entry 1 the approval-date range, in
                        // the order they were built above.
                        BaseFilterOtherBean bean1 = list.get(0);
                        mSubmitStartDate = bean1.getStartDate();
                        mSubmitEndDate = bean1.getEndDate();
                        if (!TextUtils.isEmpty(mSubmitStartDate)) {
                            mFilterNum++;
                        }
                        BaseFilterOtherBean bean2 = list.get(1);
                        mAuditStartDate = bean2.getStartDate();
                        mAuditEndDate = bean2.getEndDate();
                        if (!TextUtils.isEmpty(mAuditStartDate)) {
                            mFilterNum++;
                        }

                        if (mFilterNum == 0) {
                            mTvFilter.setText("筛选");
                        } else {
                            mTvFilter.setText("筛选(" + mFilterNum + ")");
                        }
                        requestData(true, true);
                    });
            //PopupWindow消失
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        // A tap on the filter label toggles the popup, and the label is highlighted while it is
        // open.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<StatementVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null reply is treated as an empty page, so the count, paging and list updates below
        // still run.
        if (data == null) {
            data = new PageVO<>();
        }
        mTvNumber.setText("数量：" + (data.getTotal()));
        // Load more stays on while pages remain: on page 2 of 5 it stays enabled, and on page 5 of
        // 5 it is turned off.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        // Page 1 replaces the list and later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
        // Records the tab this response arrived under, which enables load more for that tab.
        lastResponseTab = mTabLayout.getCurrentTab();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves mPage at 1 and keeps the current list; a failed later page is
        // rolled back so the next load more asks for the same page again.
        if (mPage == 1) {
            return;
        }
        mPage = mPage - 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_statement_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "对账单";
    }
}
