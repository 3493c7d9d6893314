/*
 * Lists receipt records in three tabs, with keyword search, an expected delivery date filter and
 * paged pull-to-refresh. Each trigger (search, tab change, filter confirm, refresh, load more)
 * goes through requestData. It builds a ReceiptManagerDTO from mPage, the keyword and the filter
 * dates, tells the adapter which tab to draw and calls the presenter method for that tab. Results
 * return to requestDataSuccess or requestDataFailure, which keep mData and mPage in step.
 * initListener uses mAdapter, so initAdapter must have run before it.
 */
package com.obtebex.purchasestore.home_menu.more.receipt_manager.list;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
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
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.obtebex.purchasestore.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收管理
 */
public class ReceiptManagerListActivity extends BaseMVPActivity<ReceiptManagerContract.View, ReceiptManagerPresenter> implements ReceiptManagerContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    /**
     * Handed to the adapter once through setNewInstance; afterwards it is cleared and appended in
     * place, followed by notifyDataSetChanged.
     */
    private final List<ReceiptManagerVO> mData = new ArrayList<>();
    private ReceiptManagerAdapter mAdapter;

    private BaseFilterOtherPopupWindow mOtherWindow;

    private String mSubmitStartDate; //筛选开始时间
    private String mSubmitEndDate; //筛选结束时间
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private int mFilterNum;//筛选条件个数
    /**
     * One-based page number sent as current; raised before a load-more request and lowered again
     * if that request fails.
     */
    private int mPage;

    String auditState = "";//审核状态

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
        initTabLayout();
        initAdapter();
        // The first load is a refresh, so it fetches page 1 of tab 0.
        requestData(true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // The order of these tabs fixes the indices 0, 1 and 2 that requestData and the adapter
        // branch on.
        list.add(new CommonTabEntity("待发货", ""));
        list.add(new CommonTabEntity("待收货", ""));
        list.add(new CommonTabEntity("已发货", ""));
        mTabLayout.setTabData(list);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new ReceiptManagerAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    private void requestData(boolean isRefresh) {
        // A refresh resets mPage to 1; otherwise it goes up by one, e.g. from 2 to 3 for the next
        // load more.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        ReceiptManagerDTO receiptManagerDTO = new ReceiptManagerDTO();
        receiptManagerDTO.setCurrent(mPage);
        // Fixed page size of 10 rows.
        receiptManagerDTO.setSize(10);
        receiptManagerDTO.setKeyWord(mEtSearch.getText()); //关键词
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            // The filter yields day strings in yyyy-MM-dd, which are converted to the yyyy-MM-dd
            // HH:mm:ss form the request uses; an empty date is not sent at all.
            receiptManagerDTO.setExpectTimeStart(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss")); //期望交货时间（起始）
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            receiptManagerDTO.setExpectTimeEnd(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));//期望交货时间（截止）
        }
        // Tab 0 calls the wait-send query with status 1; tabs 1 and 2 both call the accept query
        // and differ only by status 0 or 1. The adapter's tab is set before each call so the
        // returned rows are drawn with the matching layout.
        if (mTabLayout.getCurrentTab() == 0) {//待发货
            receiptManagerDTO.setStatus("1");
            mAdapter.setTab(0);
            mPresenter.requestWaitSendGoodsData(receiptManagerDTO);
        } else if (mTabLayout.getCurrentTab() == 1) {//待收货
            mAdapter.setTab(1);
            receiptManagerDTO.setStatus("0");
            mPresenter.requestAcceptGoodsData(receiptManagerDTO);
        } else if (mTabLayout.getCurrentTab() == 2) {//已发货
            mAdapter.setTab(2);
            receiptManagerDTO.setStatus("1");
            mPresenter.requestAcceptGoodsData(receiptManagerDTO);
        }
    }

    @Override
    protected void initListener() {
        // Every search callback restarts at page 1 for the current tab.
        mEtSearch.setOnEtContentListener(result -> requestData(true));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for mPage plus one, keeping the current tab and filters.
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position is not used, so every row opens the same detail page path.
            BaseUtils.jumpToWebView(ReceiptManagerListActivity.this, "pages_purchase/pages/purchase_detail/index");
        });
    }

    /**
     * Builds the filter list on first use, creates the popup once and then toggles it: a tap while
     * it is showing dismisses it, otherwise it opens below the count text with the current list.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Seeds one expected delivery time range item with a day format when no filter state
        // exists yet.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean baseFilterOtherBean = new BaseFilterOtherBean("期望交付时间", 0);
            baseFilterOtherBean.setFormat("yyyy-MM-dd");
            mFilterList.add(baseFilterOtherBean);
        }
        if (mOtherWindow == null) {
            // On confirm the saved list is replaced by the popup's list and the date range is read
            // from its first item. The filter counts as active only when a start date is set, e.g.
            // a start date alone gives 筛选(1), while an end date alone leaves plain 筛选 but is still
            // sent.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    // An empty result is ignored, keeping the previous dates and count.
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;
                BaseFilterOtherBean baseFilterOtherBean = list.get(0);
                mSubmitStartDate = baseFilterOtherBean.getStartDate();
                mSubmitEndDate = baseFilterOtherBean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                // A filter change always reloads from page 1.
                requestData(true);
            });
            // After the popup closes, the filter button style shows whether any filter is active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum == 0 ? false : true));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            // The button is highlighted while the popup is open, whatever the filter count.
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<ReceiptManagerVO> PageVO) {
        // Stops the refresh or load-more animation first, whichever one started the request.
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is replaced by an empty PageVO so the count and paging steps still run.
        if (PageVO == null) {
            PageVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + PageVO.getTotal());

        // Load more stays on only while the current page is below the page count, e.g. page 2 of 5
        // keeps it on and page 5 of 5 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < PageVO.getPages());

        // Page 1 replaces the list; later pages are appended to it.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(PageVO.getRecords())) {
            mData.addAll(PageVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // A failed first page keeps mPage at 1 and leaves the rows as they were; a failed later
        // page lowers mPage so the next load more asks for the same page again.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {

        } else {
            mPage--;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_receipt_manager;
    }

    @Override
    protected String setTopBarTitle() {
        return "验收管理";
    }
}
