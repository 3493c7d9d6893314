/*
 * Shows the pending-review supplier list with pull-to-refresh and load-more paging, and opens the
 * audit screen for a tapped supplier. loadData moves the page counter before asking the presenter
 * for 10 rows. The success or failure callback then either renders that page or winds the counter
 * back. This makes mCurrentPage, mPageBeforeRefresh and mHasMore shared state that changes only
 * through that pair of steps. A successful audit returning to this screen triggers a reload from
 * page 1.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

/**
 * 待审核供应商列表页面
 */
public class SupplierWaitAuditActivity extends BaseMVPActivity<SupplierWaitAuditContract.View,
        SupplierWaitAuditPresenter> implements SupplierWaitAuditContract.View {

    /**
     * Identifies the audit screen's result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int REQUEST_CODE_AUDIT = 1001;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSupplierList;
    private View mEmptyView;
    private SupplierWaitAuditAdapter mAdapter;

    private int mCurrentPage = 1;
    // Page reached before the refresh in flight; 0 when the request in flight is a load-more.
    private int mPageBeforeRefresh = 0;
    /**
     * Set from the last successful response and checked before each load-more; a refresh resets it
     * to true until its answer arrives.
     */
    private boolean mHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_wait_audit;
    }

    @Override
    protected String setTopBarTitle() {
        return "待审核供应商";
    }

    @Override
    protected void initView() {
        getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg));
        getTopBarView().changeStatusBarBgColor(getResources().getColor(R.color.colorBg));

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvSupplierList = findViewById(R.id.rv_supplier_list);
        mEmptyView = findViewById(R.id.empty_view);

        mAdapter = new SupplierWaitAuditAdapter();
        mRvSupplierList.setLayoutManager(new LinearLayoutManager(this));
        mRvSupplierList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load is the only one that shows a progress dialog; pull-to-refresh, load-more
        // and the reload after an audit all pass false.
        loadData(true, true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages, the footer is closed in its no-more-data state and no
                // request is sent.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mAdapter.setOnItemClickListener((position, supplierInfo) -> {
            // Rows without an id are not opened, because the audit screen is given only the id.
            if (supplierInfo != null && supplierInfo.getId() != null) {
                Intent intent = new Intent(this, SupplierAuditActivity.class);
                intent.putExtra("supplier_id", supplierInfo.getId());
                startActivityForResult(intent, REQUEST_CODE_AUDIT);
            }
        });
    }

    private void loadData(boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            // Example: refreshing while on page 3 stores 3 here and requests page 1; if that
            // fails, onLoadWaitAuditListFailure sets the counter back to 3.
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            mPageBeforeRefresh = 0;
            mCurrentPage++;
        }
        mPresenter.loadWaitAuditList(mCurrentPage, 10, showProgress);
    }

    @Override
    public void onLoadWaitAuditListSuccess(PageVO<SupplierInfoBean> data) {
        if (mRefreshLayout != null) {
            // Both indicators are finished on every response, because the callback does not know
            // which gesture started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        if (data == null) {
            // A null page on page 1 empties the list; on a later page it is ignored and mHasMore
            // keeps its old value.
            if (mCurrentPage == 1) {
                mAdapter.clearData();
                showEmptyView(true);
            }
            return;
        }

        // Page 1 replaces all rows and later pages append, so a refresh never mixes old rows with
        // new ones.
        if (mCurrentPage == 1) {
            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                mAdapter.clearData();
                showEmptyView(true);
            } else {
                showEmptyView(false);
                mAdapter.setDataList(data.getRecords());
            }
        } else {
            mAdapter.addDataList(data.getRecords());
        }

        // Example: with 3 pages in total, page 2 leaves load-more enabled and page 3 turns it off.
        mHasMore = mCurrentPage < data.getPages();
        if (!mHasMore) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadWaitAuditListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Undoes the increment from loadData so the next load-more asks for the same page again. A
        // failed refresh restores the page reached before it, since the old rows remain.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        } else if (mPageBeforeRefresh > 0) {
            mCurrentPage = mPageBeforeRefresh;
        }
    }

    /**
     * Keeps the empty view and the list mutually exclusive, so exactly one of them is visible.
     */
    private void showEmptyView(boolean isEmpty) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mRvSupplierList != null) {
            mRvSupplierList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUDIT && resultCode == RESULT_OK) {
            // 审核完成，刷新列表
            loadData(true, false);
        }
    }
}
