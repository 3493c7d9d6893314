/*
 * Shows the paged deposit records of one purchase application, whose ID arrives through the intent
 * extra that start() sets. initData checks the ID and requests page 1. Pull-to-refresh resets to
 * page 1, and load-more advances the page while mHasMore is true. The presenter reports back
 * through the success and failure callbacks, which merge pages into mDataList, give the adapter a
 * copy and switch between the list and the empty view. An item's confirm button opens a dialog
 * that calls the presenter, and a successful confirmation reloads page 1.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.DepositInfoListAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.DepositInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DepositInfoListActivity extends BaseMVPActivity<DepositInfoListContract.View, DepositInfoListPresenter> implements DepositInfoListContract.View {

    /**
     * Key shared by start() and initData, so both sides read and write the same extra.
     */
    private static final String EXTRA_APPLY_ID = "extra_apply_id";
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;

    private DepositInfoListAdapter mAdapter;
    /**
     * Holds every page loaded since the last refresh; load-more appends to it and a refresh clears
     * it.
     */
    private final List<DepositInfoBean> mDataList = new ArrayList<>();
    private String mApplyId;
    /**
     * 1-based number of the page last requested. Load-more raises it before sending, and a failed
     * load rolls it back.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the last successful response. It starts true so that the first load-more is allowed
     * to send a request.
     */
    private boolean mHasMore = true;

    public static void start(Context context, String applyId) {
        Intent intent = new Intent(context, DepositInfoListActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_deposit_info_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "保证金信息";
    }

    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_deposit_list);
        mEmptyView = findViewById(R.id.empty_view);

        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new DepositInfoListAdapter();
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        // An empty or missing ID ends the screen before any request, so the presenter is never
        // called without an applyId.
        if (TextUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The first load shows the progress dialog and is flagged as a refresh, so the success
        // callback clears the list before filling it.
        mPresenter.loadDepositList(mApplyId, mCurrentPage, PAGE_SIZE, true, true);
    }

    @Override
    protected void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            mPresenter.loadDepositList(mApplyId, mCurrentPage, PAGE_SIZE, false, true);
        });

        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the last response said there are no more pages, load-more ends at once without
            // a request.
            if (mHasMore) {
                // The counter is raised before the request so the presenter receives the next page
                // number. For example, from page 2 it requests page 3.
                mCurrentPage++;
                mPresenter.loadDepositList(mApplyId, mCurrentPage, PAGE_SIZE, false, false);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // Item内确认按钮点击事件
        mAdapter.setOnConfirmClickListener((data, position) -> {
            showConfirmDialog(data);
        });
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog(DepositInfoBean data) {
        new WarnContentNoTitleDialog(this)
                .setContent("确定要确认该保证金吗？")
                .leftText("取消", () -> {

                })
                .rightText("确定", () -> {
                    mPresenter.confirmDeposit(data.getId());
                })
                .show();
    }

    @Override
    public void onLoadDepositListSuccess(List<DepositInfoBean> list, boolean isRefresh, boolean hasMore) {
        // With isRefresh the list is replaced, otherwise it is appended to. For example, a refresh
        // returning 10 rows gives 10, and a following page returning 4 rows gives 14.
        mHasMore = hasMore;

        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            mDataList.clear();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }

        if (mDataList.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }

        // The adapter receives a new list each time, so later changes to mDataList do not reach it
        // until the next call.
        mAdapter.setNewInstance(new ArrayList<>(mDataList));

        // 如果没有更多数据，标记加载完毕
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Re-enables load-more, which a previous response may have marked as finished, once a
            // refresh reports more pages.
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadDepositListFailure(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A refresh always requests page 1, so only a failed load-more leaves the counter above it.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Rows already on screen stay visible after a failure; the empty view is shown only when
        // nothing has been loaded.
        if (mDataList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onConfirmDepositSuccess(Long depositId) {
        Toast.makeText(this, "确认成功", Toast.LENGTH_SHORT).show();
        // 刷新列表
        mCurrentPage = 1;
        // Reloads page 1 with progress and the refresh flag, so the whole list is replaced with
        // the data after confirmation.
        mPresenter.loadDepositList(mApplyId, mCurrentPage, PAGE_SIZE, true, true);
    }

    @Override
    public void onConfirmDepositFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mRvList != null) {
            mRvList.setVisibility(View.VISIBLE);
        }
    }
}
