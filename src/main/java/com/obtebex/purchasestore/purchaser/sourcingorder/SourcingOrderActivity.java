/*
 * Shows a paged, searchable list of sourcing orders that can be filtered by purchase method, and
 * opens a detail screen when a row is tapped. The flow is: initView binds views and fills the
 * filter options, initData loads page 1, and every listener (debounced typing, editor action,
 * filter pick, pull-to-refresh, load-more) sets mPage, mKeyword or mPurchaseMethod and calls
 * loadData. loadData sends these values to the presenter, whose result comes back through
 * onLoadListSuccess or onLoadListFailure. Those callbacks fill the adapter, toggle the empty view
 * and update mHasMore. Two search boxes, one for the expanded header and one for the collapsed
 * header, mirror each other's text, and the app bar offset cross-fades the header parts.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.PurchaseFilterPopupWindow;
import com.obtebex.purchasestore.purchaser.sourcingorder.adapter.SourcingOrderAdapter;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderBean;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寻源订单列表
 */
public class SourcingOrderActivity extends BaseMVPActivity<SourcingOrderContract.View, SourcingOrderPresenter>
        implements SourcingOrderContract.View {

    /**
     * Delay in milliseconds from the last text change in the expanded search box to the reload it
     * triggers.
     */
    private static final int SEARCH_DELAY_MS = 500;

    private RelativeLayout mRlSearch;
    private RelativeLayout mRlSearchCollapsed;
    private TextView mTvTitle;
    private EditText mEtSearch;
    private EditText mEtSearchCollapsed;
    private ImageView mIvClear;
    private LinearLayout mLlFilter;
    private TextView mTvPurchaseMethod;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ImageView mIvBack;

    private SourcingOrderAdapter mAdapter;
    private PurchaseFilterPopupWindow mPurchaseMethodWindow;

    /**
     * Options for the purchase-method popup, filled once by initPurchaseMethodData before the
     * popup is first built.
     */
    private final List<TypeModel> mPurchaseMethodList = new ArrayList<>();

    /**
     * An empty string means no method filter, and loadData then leaves out the purchaseMethod
     * parameter.
     */
    private String mPurchaseMethod = "";
    /**
     * 1-based page sent as "current". A page-1 result replaces the list and later pages are
     * appended; a failed later page steps this back by one.
     */
    private int mPage = 1;
    /**
     * Holds trimmed text from an editor action, or the raw text from debounced typing. When empty,
     * no keyword parameter is sent.
     */
    private String mKeyword = "";
    /**
     * Recomputed after each successful load as mPage < pages. While false, load-more sends no
     * request and only marks that there is no more data.
     */
    private boolean mHasMore = true;

    /**
     * The pending debounced search posted on mRvList, kept so the next keystroke or onDestroy can
     * remove it before it runs.
     */
    private Runnable mSearchRunnable;

    public static void start(Context context) {
        Intent intent = new Intent(context, SourcingOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_sourcing_order;
    }

    @Override
    protected void initView() {
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_sourcing_title);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearchCollapsed = findViewById(R.id.et_search_collapsed);
        mRlSearch = findViewById(R.id.rl_search);
        mRlSearchCollapsed = findViewById(R.id.rl_search_collapsed);
        mIvClear = findViewById(R.id.iv_clear);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvPurchaseMethod = findViewById(R.id.tv_purchase_method);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);

        // 禁用折叠标题
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }

        hideTopBar();

        mAdapter = new SourcingOrderAdapter();
        BaseUtils.initRecyclerView(this, mRvList, 1);
        // Spacing of 12dp between list items, converted to pixels for this device.
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mRvList.setAdapter(mAdapter);

        // The option list must be filled here, before showPurchaseMethodFilter first passes it to
        // the popup.
        initPurchaseMethodData();
    }

    /**
     * 隐藏activity_base_layout中的top_bar，并使用透明状态栏
     */
    private void hideTopBar() {
        // 隐藏activity_base_layout中的top_bar
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        // The base layout may not contain this view, so it is hidden only when it is found.
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }

        Window window = getWindow();
        // 使用透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent-status flag is off, which is why both flag calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status icons) exists only from API 23. Older
        // devices still lay content out behind the transparent bar, but keep the default icon
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initData() {
        // The first load uses the field defaults: page 1, no keyword and no method filter.
        loadData(true);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        // 搜索输入监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                
                // 同步更新折叠状态搜索框的文本
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        // setText puts the cursor at the start, so it is moved to the end of the
                        // mirrored text.
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires for every change, including text mirrored in from the collapsed box
                // and the clear button's empty text. Either box therefore schedules the debounced
                // search through this path.
                performSearchWithDelay(s.toString());
            }
        });

        // 折叠状态搜索框输入监听
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 同步更新展开状态搜索框的文本
                    if (mEtSearch != null && !s.toString().equals(mEtSearch.getText().toString())) {
                        mEtSearch.setText(s);
                        if (mEtSearch.getText().length() > 0) {
                            mEtSearch.setSelection(mEtSearch.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                // Searches at once with the trimmed text instead of waiting for the delay. It
                // reacts to any action id or key event, and returning true consumes it.
                mKeyword = mEtSearchCollapsed.getText().toString().trim();
                mPage = 1;
                mHasMore = true;
                loadData(true);
                return true;
            });
        }

        // 搜索框回车监听
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mKeyword = mEtSearch.getText().toString().trim();
            mPage = 1;
            mHasMore = true;
            loadData(true);
            return true;
        });

        // 清除按钮
        mIvClear.setOnClickListener(v -> {
            mEtSearch.setText("");
            // setText("") also runs the watcher above, which hides this button and schedules a
            // debounced reload with an empty keyword.
            mKeyword = "";
        });

        // AppBarLayout偏移变化监听 - 控制折叠状态搜索框的显示和各元素的显隐
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // A zero scroll range would divide by zero below, so the handler does nothing when
                // the header cannot scroll.
                if (totalScrollRange == 0) return;
                
                // The ratio runs from 0 when fully expanded to 1 when fully collapsed; for
                // example, an offset of -150 with a range of 300 gives 0.5.
                float scrollRatio = Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                
                // 标题和搜索框：滚动到0.5时完全隐藏
                float titleAlpha = 1.0f - scrollRatio / 0.5f;
                if (titleAlpha < 0f) titleAlpha = 0f;
                if (titleAlpha > 1f) titleAlpha = 1f;
                // Under 0.05 the views become INVISIBLE rather than GONE, so their space in the
                // layout is kept. Visibility is set only when it differs from the current value,
                // and alpha is updated only while the views are shown.
                if (titleAlpha <= 0.05f) {
                    if (mTvTitle.getVisibility() != View.INVISIBLE) {
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mRlSearch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mTvTitle.getVisibility() != View.VISIBLE) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mRlSearch.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setAlpha(titleAlpha);
                    mRlSearch.setAlpha(titleAlpha);
                }
                
                // 筛选栏：滚动到0.4时完全隐藏
                float filterAlpha = 1.0f - scrollRatio / 0.4f;
                if (filterAlpha < 0f) filterAlpha = 0f;
                if (filterAlpha > 1f) filterAlpha = 1f;
                if (filterAlpha <= 0.05f) {
                    if (mLlFilter.getVisibility() != View.INVISIBLE) {
                        mLlFilter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mLlFilter.getVisibility() != View.VISIBLE) {
                        mLlFilter.setVisibility(View.VISIBLE);
                    }
                    mLlFilter.setAlpha(filterAlpha);
                }
                
                // 折叠状态搜索框：从0.4到1.0的滚动范围内淡入
                float searchAlpha = (scrollRatio - 0.4f) / 0.6f;
                if (searchAlpha < 0f) searchAlpha = 0f;
                if (searchAlpha > 1f) searchAlpha = 1f;
                if (searchAlpha <= 0.05f) {
                    if (mRlSearchCollapsed.getVisibility() != View.INVISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mRlSearchCollapsed.getVisibility() != View.VISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.VISIBLE);
                    }
                    mRlSearchCollapsed.setAlpha(searchAlpha);
                }
            });
        }

        // 采购方式筛选
        mTvPurchaseMethod.setOnClickListener(v -> showPurchaseMethodFilter());

        // 下拉刷新 + 上拉加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 but keeps the current keyword and method.
                mPage = 1;
                mHasMore = true;
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mHasMore) {
                    // The page is advanced before the request; a failure or a null response moves
                    // it back.
                    mPage++;
                    loadData(false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // 列表项点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SourcingOrderBean item = mAdapter.getItem(position);
            // Only a non-null item opens the detail screen, and its id is passed under the
            // "order_id" key.
            if (item != null) {
                // 跳转到寻源订单详情页
                Intent intent = new Intent(this, SourcingOrderDetailActivity.class);
                intent.putExtra("order_id", item.getId());
                startActivity(intent);
            }
        });

        // Hides the keyboard when a touch starts on the list. Returning false leaves the touch to
        // the list, so scrolling and item clicks still work.
        mRvList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
            }
            return false;
        });
    }

    private void initPurchaseMethodData() {
        mPurchaseMethodList.clear();
        // The first entry has an empty id, so picking it clears the filter, the same as a null
        // pick in the popup callback.
        mPurchaseMethodList.add(new TypeModel("", "", "全部采购方式"));
        mPurchaseMethodList.add(new TypeModel("INQUIRY", "INQUIRY", "询价采购"));
        mPurchaseMethodList.add(new TypeModel("BID", "BID", "竞价采购"));
        mPurchaseMethodList.add(new TypeModel("COMPETITIVE_NEGOTIATION", "COMPETITIVE_NEGOTIATION", "竞争性谈判"));
        mPurchaseMethodList.add(new TypeModel("TENDERS", "TENDERS", "招标采购"));
    }

    private void showPurchaseMethodFilter() {
        hideKeyboard();
        // The popup is built on first use and reused afterwards. Its callback and dismiss listener
        // read the fields at the time they run.
        if (mPurchaseMethodWindow == null) {
            mPurchaseMethodWindow = new PurchaseFilterPopupWindow(this, mPurchaseMethodList, model -> {
                // A null model is treated like the first entry. Any pick restarts the list at page
                // 1.
                if (model != null) {
                    mPurchaseMethod = model.getId();
                    mTvPurchaseMethod.setText(model.getName());
                } else {
                    mPurchaseMethod = "";
                    mTvPurchaseMethod.setText("全部采购方式");
                }
                mPage = 1;
                mHasMore = true;
                loadData(true);
            });
            mPurchaseMethodWindow.setOnDismissListener(() ->
                    StringUtils.setTvFilterDefaultStyle(mTvPurchaseMethod, !TextUtils.isEmpty(mPurchaseMethod)));
        }
        // Tapping the label while the popup is open closes it; otherwise the label is restyled and
        // the popup opens under the filter bar.
        if (mPurchaseMethodWindow.isShowing()) {
            mPurchaseMethodWindow.dismiss();
        } else {
            StringUtils.setTvFilterDefaultStyle(mTvPurchaseMethod, !TextUtils.isEmpty(mPurchaseMethod));
            mPurchaseMethodWindow.showAsDropDown(mLlFilter);
        }
    }

    private void performSearchWithDelay(String keyword) {
        if (mSearchRunnable != null) {
            // Removing the previous runnable means only the last change within 500 ms loads data.
            // For example, typing "abc" quickly posts three runnables, and only the one for "abc"
            // runs.
            mRvList.removeCallbacks(mSearchRunnable);
        }
        mSearchRunnable = () -> {
            // The typed text is used as given, without the trim applied on an editor action.
            mKeyword = keyword;
            mPage = 1;
            mHasMore = true;
            loadData(true);
        };
        mRvList.postDelayed(mSearchRunnable, SEARCH_DELAY_MS);
    }

    private void loadData(boolean isRefresh) {
        // Page size is fixed at 10 and dataScope is always "ALL". Whether the result replaces or
        // appends rows is decided later from mPage in onLoadListSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPage);
        params.put("size", 10);
        params.put("dataScope", "ALL");
        if (!TextUtils.isEmpty(mPurchaseMethod)) {
            params.put("purchaseMethod", mPurchaseMethod);
        }
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("keyword", mKeyword);
        }
        // The result arrives later through onLoadListSuccess or onLoadListFailure.
        mPresenter.loadOrderList(params);
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // Nothing happens when no view has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // ==================== View回调 ====================

    @Override
    public void onLoadListSuccess(PageVO<SourcingOrderBean> data) {
        mRefreshLayout.finishRefresh();
        // Both finish calls run so that whichever indicator is active stops.
        mRefreshLayout.finishLoadMore();
        // Null data empties the list only on page 1. On later pages the current rows stay,
        // mHasMore is left as it was and the page goes back, so the next load-more asks again.
        if (data == null) {
            if (mPage == 1) {
                mAdapter.setList(new ArrayList<>());
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mPage--;
            }
            return;
        }

        List<SourcingOrderBean> records = data.getRecords();
        // A null record list is handled as an empty page.
        if (records == null) records = new ArrayList<>();
        
        if (mPage == 1) {
            mAdapter.setList(records);
            if (records.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended and leave the empty-view state as it is.
            mAdapter.addData(records);
        }
        
        // For example, with 3 pages, page 2 leaves mHasMore true, while page 3 sets it false and
        // shows the no-more-data footer.
        mHasMore = mPage < data.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // This clears a no-more-data state left by an earlier load, so load-more works again
            // after a refresh.
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadListFailure(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.toastShortMessage(message);
        }
        // The empty view appears only when a page-1 load fails and no rows are showing, so a
        // failed refresh keeps the old rows visible.
        if (mPage == 1 && (mAdapter.getData() == null || mAdapter.getData().isEmpty())) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        }
        // This undoes the increment from onLoadMore so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so it cannot call loadData after the screen is
        // destroyed.
        if (mRvList != null && mSearchRunnable != null) {
            mRvList.removeCallbacks(mSearchRunnable);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // 返回空字符串，不显示topBar的标题
        return "";
    }
}
