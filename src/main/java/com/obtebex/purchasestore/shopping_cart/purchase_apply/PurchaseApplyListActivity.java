/*
 * Shows a paged, pull-to-refresh list of purchase applications in one of three modes: all, pending
 * my approval, or created by me, chosen by an int extra. Tapping a row opens the detail screen.
 * mCurrentPage and mListType are the shared state: every refresh path resets the page to 1,
 * load-more increments it, and the failure callback undoes that increment. onLoadListSuccess
 * replaces or appends rows depending on the page. Reloads come from initData, the refresh layout,
 * onNewIntent and an EventBus message. The subscriber is registered in initView and unregistered
 * in onDestroy.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.TopBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter.PurchaseApplyListAdapter;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import org.greenrobot.eventbus.EventBus;

public class PurchaseApplyListActivity extends BaseMVPActivity<PurchaseApplyListContract.View, PurchaseApplyListPresenter>
        implements PurchaseApplyListContract.View {

    /**
     * These constants are also read by PurchaseApplyListPresenter to choose the endpoint. Any
     * other value gets the generic list endpoint and the default title.
     */
    public static final int LIST_TYPE_ALL = 0;
    public static final int LIST_TYPE_PENDING_APPROVE = 1;
    public static final int LIST_TYPE_MY_CREATED = 2;

    private TopBarView mTopBarView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private PurchaseApplyListAdapter mAdapter;
    private View mEmptyView;

    /**
     * 1-based page number. Every load in this class asks for 10 rows per page.
     */
    private int mCurrentPage = 1;
    private int mListType = LIST_TYPE_ALL;
    /**
     * A title passed in the intent overrides the mode-based title chosen in setTopBarTitle.
     */
    private String mBarTitle;

    @Override
    public void getBundle() {
        parseListIntent(getIntent());
    }

    public static void start(Context context, int listType) {
        start(context, listType, null);
    }

    public static void start(Context context, int listType, String title) {
        Intent intent = new Intent(context, PurchaseApplyListActivity.class);
        intent.putExtra("purchase_apply_list_type", listType);
        // An empty title is not stored, so the screen falls back to the title for the list type.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an existing instance is brought forward and onNewIntent runs
     * instead of a new screen being created. That instance is always switched to LIST_TYPE_ALL
     * with no custom title.
     */
    public static void startApprovalCenter(Context context) {
        Intent intent = new Intent(context, PurchaseApplyListActivity.class);
        intent.putExtra("purchase_apply_list_type", LIST_TYPE_ALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the new request. The null checks cover a delivery
        // before the views or presenter exist. resetNoMoreData re-enables load-more after an
        // earlier list reached its end.
        setIntent(intent);
        parseListIntent(intent);
        if (mTopBarView != null) {
            mTopBarView.title(setTopBarTitle());
        }
        mCurrentPage = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        if (mPresenter != null) {
            mPresenter.loadList(mCurrentPage, 10, mListType);
        }
    }

    private void parseListIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra falls back to LIST_TYPE_ALL. A missing title sets mBarTitle to null,
        // clearing any title left from a previous intent.
        mListType = intent.getIntExtra("purchase_apply_list_type", LIST_TYPE_ALL);
        mBarTitle = intent.getStringExtra("title");
    }

    @Override
    protected String setTopBarTitle() {
        // Title precedence: custom title first, then the mode title, then the generic title for
        // LIST_TYPE_ALL or any unknown type.
        if (!TextUtils.isEmpty(mBarTitle)) {
            return mBarTitle;
        }
        if (mListType == LIST_TYPE_MY_CREATED) {
            return "我发起的";
        } else if (mListType == LIST_TYPE_PENDING_APPROVE) {
            return "待我审批";
        }
        return "采购申请";
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg));
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);
        if (mEmptyView == null) {
            mEmptyView = findViewById(R.id.empty_view);
        }

        mAdapter = new PurchaseApplyListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        // Only the record id is passed; the detail screen loads everything else itself.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PurchaseApplyRecord item = (PurchaseApplyRecord) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(PurchaseApplyListActivity.this, PurchaseApplyDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // Registered here and removed in onDestroy, so refresh events reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mPresenter.loadList(mCurrentPage, 10, mListType);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1. onLoadListSuccess then replaces
                // the adapter data rather than appending.
                mCurrentPage = 1;
                mPresenter.loadList(mCurrentPage, 10, mListType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If it fails, onLoadListFailure steps it
                // back so the same page is retried.
                mCurrentPage++;
                mPresenter.loadList(mCurrentPage, 10, mListType);
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode msg) {
        // Only this event type triggers a reload of page 1 in the current mode; other EventBus
        // messages are ignored.
        if (msg != null && "REFRESH_PURCHASE_APPLY_LIST".equals(msg.getEventBusType())) {
            mCurrentPage = 1;
            mPresenter.loadList(mCurrentPage, 10, mListType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_apply_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadListSuccess(PageVO<PurchaseApplyRecord> data) {
        // Both indicators are stopped because the callback does not know whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }

        // Page 1 replaces the whole list. An empty first page hides the list and shows the empty
        // view.
        if (mCurrentPage == 1) {
            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                mAdapter.setNewInstance(null);
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mAdapter.setNewInstance(data.getRecords());
                mEmptyView.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append. An empty later page ends load-more at once.
            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mAdapter.addData(data.getRecords());
            }
        }

        // Pages decides whether more can load. With pages 3, finishing page 3 disables load-more,
        // while page 2 keeps it enabled. A reply reporting 0 pages also ends load-more after page
        // 1.
        if (mCurrentPage >= data.getPages()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadListFailure(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the load-more increment. If page 3 fails, the page returns to 2 and the next
        // load-more asks for 3 again. A failed page 1 stays at 1.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        ToastUtils.showShort(msg);
    }
}
