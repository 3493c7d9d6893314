/*
 * Shows withdrawal records page by page in a RecyclerView, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. The field page is shared state across the screen. The initial
 * load and pull-to-refresh reset it to 1, and load-more increments it before asking the presenter.
 * The success and failure callbacks read it to decide whether to replace or append rows. If a
 * later page fails, page is decremented so the next load-more retries the same page. The empty
 * view and the list swap visibility depending on whether any records are present.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;

import java.util.List;

/**
 * 提现记录 页面
 */
public class WithdrawRecordsActivity extends BaseMVPActivity<WithdrawRecordsContract.View, WithdrawRecordsPresenter>
        implements WithdrawRecordsContract.View{

    // SmartRefreshLayout
    private SmartRefreshLayout mRefreshLayout;
    // 提现记录列表
    private RecyclerView mRvWithdrawList;
    // 空视图
    private View mEmptyView;
    // 提现记录Adapter
    private WithdrawRecordAdapter mAdapter;
    // 页码
    private int page = 1;
    // 每页数量
    private static final int PAGE_SIZE = 10;

    @Override
    protected void initView() {
        getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg));
        getTopBarView().changeStatusBarBgColor(getResources().getColor(R.color.colorBg));
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvWithdrawList = findViewById(R.id.rv_withdraw_list);
        mEmptyView = findViewById(R.id.empty_view);
        mAdapter = new WithdrawRecordAdapter();
        mRvWithdrawList.setLayoutManager(new LinearLayoutManager(this));
        mRvWithdrawList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // With no presenter attached, no request is sent and page is left unchanged.
        if (mPresenter != null) {
            page = 1;
            // Only this first load passes true to show a progress dialog; refresh and load-more
            // both pass false.
            mPresenter.loadWithdrawList(page, PAGE_SIZE, true);
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the callbacks see the page being fetched;
                // onLoadWithdrawListFailure rolls it back.
                page++;
                if (mPresenter != null) {
                    mPresenter.loadWithdrawList(page, PAGE_SIZE, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (mPresenter != null) {
                    mPresenter.loadWithdrawList(page, PAGE_SIZE, false);
                }
            }
        });
        // RecyclerView item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }


    @Override
    public void onLoadWithdrawListSuccess(PageVO<WithdrawRecordBean> pageVO) {
        // A null pageVO is treated exactly like an empty record list.
        List<WithdrawRecordBean> list = pageVO != null ? pageVO.getRecords() : null;

        // page == 1 covers both the initial load and pull-to-refresh, so both replace the
        // adapter's contents instead of appending to them.
        if (page == 1) {
            // 刷新
            mRefreshLayout.finishRefresh();
            if (list != null && !list.isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mRvWithdrawList.setVisibility(View.VISIBLE);
                mAdapter.setNewInstance(list);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mRvWithdrawList.setVisibility(View.GONE);
                // Clears rows from any earlier load, so a refresh that returns nothing leaves the
                // adapter empty.
                mAdapter.setNewInstance(null);
            }
        } else {
            // 加载更多
            if (list != null && !list.isEmpty()) {
                mRefreshLayout.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // An empty later page ends paging; page stays at the empty page number.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // 判断是否还有更多数据
        if (pageVO != null) {
            // Paging also stops when a page is short or page has reached getPages(). For example,
            // with PAGE_SIZE 10, a page of 7 rows disables load-more, and so does loading page 3
            // when getPages() is 3. This check runs after the first-page branch too.
            if (list == null || list.size() < PAGE_SIZE || page >= pageVO.getPages()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadWithdrawListFailure() {
        // A failed first page only stops the refresh animation, while a failed later page also
        // undoes the increment from onLoadMore.
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            page--;
        }

        // 如果适配器没有数据，显示空视图
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRvWithdrawList.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_withdraw_records;
    }

    @Override
    protected String setTopBarTitle() {
        return "提现记录";
    }
}
