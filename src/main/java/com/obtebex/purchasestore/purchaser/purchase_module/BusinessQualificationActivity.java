/*
 * Shows the qualification records for one application ID in a pull-to-refresh list, and opens the
 * detail screen when a row with a business ID is tapped. The application ID arrives as an intent
 * extra in start and is read in initData. Every load passes it, with the current page, to the
 * presenter, whose onLoadListSuccess or onLoadListFailure callback updates the paging state, the
 * adapter and the empty view. Returning from the detail screen with RESULT_OK under request code
 * 1001 reloads page one.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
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
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.BusinessQualificationAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.BusinessQualificationBean;

/**
 * 资质信息列表页（审核列表）
 */
public class BusinessQualificationActivity extends BaseMVPActivity<BusinessQualificationContract.View, BusinessQualificationPresenter>
        implements BusinessQualificationContract.View {

    private static final String EXTRA_APPLY_ID = "extra_apply_id";

    private String mApplyId;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private View mEmptyView;

    private BusinessQualificationAdapter mAdapter;

    /**
     * mCurrentPage is advanced before a load-more request and rolled back in onLoadListFailure, so
     * after a failed fetch it still names the last page that loaded.
     */
    private int mCurrentPage = 1;
    private boolean mHasMore = true;

    /**
     * 启动入口
     *
     * @param context 上下文
     * @param applyId 申请单ID
     */
    public static void start(Context context, String applyId) {
        Intent intent = new Intent(context, BusinessQualificationActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_business_qualification;
    }

    @Override
    protected String setTopBarTitle() {
        return "资质信息";
    }

    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView()
                    .setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg));
        }

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessQualificationAdapter();

        mAdapter.setOnItemClickListener((position, item) -> {
            // A null item or a null business ID opens nothing. String.valueOf is used because the
            // detail screen takes the ID as a String extra.
            if (item != null && item.getBusinessId() != null) {
                BusinessQualificationDetailActivity.start(BusinessQualificationActivity.this, String.valueOf(item.getBusinessId()));
            }
        });

        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);

        // Only this first load passes showLoading as true; pull-to-refresh and the reload after
        // the detail screen pass false.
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
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    // Once mHasMore is false, the footer is told there is no more data instead of
                    // another page being requested.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * A refresh resets to page 1 and sets mHasMore to true again; a load-more increments the page
     * first, for example from 1 to 2, before calling the presenter.
     */
    private void loadData(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            mCurrentPage++;
        }

        // 调用Presenter
        mPresenter.loadList(mApplyId, mCurrentPage, -1, showLoading);
    }

    @Override
    public void onLoadListSuccess(PageVO<BusinessQualificationBean> pageVO) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // A null page clears the list and shows the empty view only for a page-1 request; a null
        // on a later page leaves the loaded rows untouched.
        if (pageVO == null) {
            if (mCurrentPage == 1) {
                mAdapter.setNewInstance(null); // 清空旧数据
                showEmptyView(true);
            }
            return;
        }

        if (mCurrentPage == 1) {
            if (pageVO.getRecords() == null || pageVO.getRecords().isEmpty()) {
                mAdapter.setNewInstance(null); // 清空旧数据
                showEmptyView(true);
            } else {
                showEmptyView(false);
                mAdapter.setNewInstance(pageVO.getRecords());
            }
        } else {
            mAdapter.addData(pageVO.getRecords());
        }

        // 本次不在翻页
        mHasMore = false;

        // Any non-null response clears mHasMore and switches load-more off, so no further page is
        // requested after a successful load.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadListFailure(String message) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // Undoes the increment made in loadData, so a retried load-more asks for the same page;
        // page 1 never drops below 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
    }

    /**
     * The empty view and the list are shown one at a time: one is VISIBLE while the other is GONE.
     */
    private void showEmptyView(boolean show) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从详情页返回，刷新列表
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Request code 1001 matches the one BusinessQualificationDetailActivity.start uses,
            // and that screen sets RESULT_OK after a successful audit, so the list reloads page 1
            // without a loading dialog.
            loadData(true, false);
        }
    }
}
