/*
 * Shows a searchable, paged list under a collapsing header, and opens a detail screen when an item
 * with an id is tapped. Every fetch goes through loadData, which sets the page counter and asks
 * the presenter for 10 records. The presenter answers through onLoadBargainListSuccess or
 * onLoadBargainListFailure. These stop the refresh and load-more spinners, then either fill or
 * append the adapter and update mHasMore, or roll the page counter back. The expanded and
 * collapsed search boxes mirror each other's text, but only the expanded box writes
 * mSearchKeyword, which loadData sends. The header's scroll offset cross-fades the title and
 * expanded box against the collapsed box.
 */
package com.obtebex.purchasestore.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.adapter.BargainListAdapter;
import com.obtebex.purchasestore.goods.bean.BargainListBean;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 易货大厅列表页
 */
public class BargainListActivity extends BaseMVPActivity<BargainListContract.View, BargainListPresenter>
        implements BargainListContract.View {

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView mTvTitle;
    private RelativeLayout mRlSearch;
    private RelativeLayout mRlSearchCollapsed;
    private ImageView ivBack;
    private EditText etSearch;
    private EditText etSearchCollapsed;
    private ImageView ivClear;
    private ImageView ivClearCollapsed;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private View emptyView;

    private BargainListAdapter mAdapter;
    /**
     * 1-based page of the latest request; loadData moves it before each request and
     * onLoadBargainListFailure moves it back, so while a request is in flight it already names the
     * page being fetched.
     */
    private int mCurrentPage = 1;
    /**
     * Trimmed text of the expanded search box, sent as the search filter; the empty string means
     * no filter.
     */
    private String mSearchKeyword = "";
    /**
     * Whether the server reported pages beyond mCurrentPage; onLoadMore checks it before fetching
     * and a refresh resets it to true.
     */
    private boolean mHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_bargain_list;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // 隐藏TopBar，使用自定义标题栏
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }

        // 设置透明状态栏
        handleStatusBar();

        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mTvTitle = findViewById(R.id.tv_list_title);
        mRlSearch = findViewById(R.id.rl_search);
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        etSearchCollapsed = findViewById(R.id.et_search_collapsed);
        mRlSearchCollapsed = findViewById(R.id.rl_search_collapsed);
        ivClear = findViewById(R.id.iv_clear);
        ivClearCollapsed = findViewById(R.id.iv_clear_collapsed);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvList = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.empty_view);

        // 设置CollapsingToolbarLayout不显示标题
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
    }

    /**
     * 设置透明状态栏，内容延伸到状态栏下方
     */
    private void handleStatusBar() {
        Window window = getWindow();
        // 清除Android默认状态栏半透明效果
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect; the
        // transparent colour plus LAYOUT_FULLSCREEN lets the header draw under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The light-status-bar flag, which switches status bar icons to dark, exists only from API
        // 23, so older versions get only the two layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before initListener attaches its item click listener and before
        // the first load result arrives.
        mAdapter = new BargainListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

        // 首次加载数据
        loadData(true, true);
    }

    @Override
    protected void initListener() {
        // 返回按钮
        ivBack.setOnClickListener(v -> finish());

        // 搜索框（展开状态）
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both clear buttons follow the text length, so whichever bar is showing has a
                // clear button only while there is text.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // 同步清除按钮状态
                if (ivClearCollapsed != null) {
                    ivClearCollapsed.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
                // 同步搜索框内容
                if (etSearchCollapsed != null && !s.toString().equals(etSearchCollapsed.getText().toString())) {
                    // The equality check above stops the two watchers from feeding each other:
                    // setting the collapsed box fires its watcher, which finds both texts equal
                    // and writes nothing back.
                    etSearchCollapsed.setText(s);
                    if (etSearchCollapsed.getText().length() > 0) {
                        // Places the cursor after the copied text so further typing continues at
                        // the end.
                        etSearchCollapsed.setSelection(etSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this watcher writes mSearchKeyword; text typed in the collapsed box gets
                // here because that box's watcher copies it into etSearch. Example: typing " tea "
                // leaves the keyword "tea".
                mSearchKeyword = s.toString().trim();
            }
        });

        // 搜索框（收起状态）
        if (etSearchCollapsed != null) {
            etSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    // 同步清除按钮状态
                    if (ivClearCollapsed != null) {
                        ivClearCollapsed.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    }
                    // 同步搜索框内容
                    if (etSearch != null && !s.toString().equals(etSearch.getText().toString())) {
                        // Copying into the expanded box fires its watcher, which is what updates
                        // mSearchKeyword for text typed here.
                        etSearch.setText(s);
                        if (etSearch.getText().length() > 0) {
                            etSearch.setSelection(etSearch.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // 搜索回车
            etSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                // Enter in the collapsed box reloads page 1 without the progress dialog; returning
                // true consumes the editor action.
                hideKeyboard(v.getWindowToken());
                loadData(true, false);
                return true;
            });
        }

        // 清除按钮
        ivClear.setOnClickListener(v -> {
            // Clearing resets the keyword explicitly and reloads page 1 with the progress dialog;
            // the collapsed clear button below does the same.
            etSearch.setText("");
            if (etSearchCollapsed != null) {
                etSearchCollapsed.setText("");
            }
            mSearchKeyword = "";
            loadData(true, true);
        });

        // 清除按钮（收起状态）
        if (ivClearCollapsed != null) {
            ivClearCollapsed.setOnClickListener(v -> {
                etSearch.setText("");
                if (etSearchCollapsed != null) {
                    etSearchCollapsed.setText("");
                }
                mSearchKeyword = "";
                loadData(true, true);
            });
        }

        // 搜索回车（展开状态）
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard(v.getWindowToken());
            // Enter in the expanded box hides the keyboard and reloads page 1 with the progress
            // dialog.
            loadData(true, true);
            return true;
        });

        // 标题栏滚动联动
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Avoids dividing by zero when the header has nothing to scroll.
                if (totalScrollRange == 0) return;

                // verticalOffset runs from 0 down to -totalScrollRange, so progress is 0 when
                // fully expanded and 1 when fully collapsed.
                float progress = Math.abs(verticalOffset * 1.0f / totalScrollRange);

                // 标题文字和展开搜索框：在 progress 0~0.5 区间渐隐
                float alpha = 1.0f - (progress / 0.5f);
                // Example: progress 0.25 gives alpha 0.5; any progress of 0.5 or more clamps to 0.
                if (alpha < 0) alpha = 0;
                if (alpha > 1) alpha = 1;

                // Near-transparent views are set INVISIBLE so they stop taking touches while
                // keeping their space; this happens from progress 0.475 upward.
                if (alpha <= 0.05f) {
                    mTvTitle.setVisibility(View.INVISIBLE);
                    mRlSearch.setVisibility(View.INVISIBLE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mRlSearch.setVisibility(View.VISIBLE);
                    mTvTitle.setAlpha(alpha);
                    mRlSearch.setAlpha(alpha);
                }

                // 收起搜索框：在 progress 0.5~1 区间渐显
                float collapsedAlpha = (progress - 0.5f) / 0.5f;
                // Example: progress 0.75 gives 0.5; below 0.5 it clamps to 0. With both 0.05
                // cutoffs, neither search box is visible for progress between 0.475 and 0.525.
                if (collapsedAlpha < 0) collapsedAlpha = 0;
                if (collapsedAlpha > 1) collapsedAlpha = 1;

                if (collapsedAlpha <= 0.05f) {
                    mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                } else {
                    mRlSearchCollapsed.setVisibility(View.VISIBLE);
                    mRlSearchCollapsed.setAlpha(collapsedAlpha);
                }
            });
        }

        // 下拉刷新/上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts from page 1 without the progress dialog.
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages no request is sent; the footer just switches to its
                // no-more-data state.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // 列表项点击
        mAdapter.setOnItemClickListener((position, item) -> {
            // Items without an id do nothing on tap.
            if (item != null && item.getId() != null) {
                BargainDetailActivity.start(this, item.getId());
            }
        });
    }

    /**
     * Example: at page 2, loadData(false, …) requests page 3, while loadData(true, …) requests
     * page 1 and sets mHasMore back to true; the page size is always 10.
     */
    private void loadData(boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            mCurrentPage++;
        }
        mPresenter.loadBargainList(mSearchKeyword, mCurrentPage, 10, showProgress);
    }

    @Override
    public void onLoadBargainListSuccess(BargainListBean data) {
        // Both spinners are stopped whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A null response, null records or an empty record list all count as no data.
        if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
            // 判断是否是空结果（第一页且无数据）
            if (mCurrentPage == 1) {
                // Only an empty first page clears the list and shows the empty view; an empty
                // later page returns with the list and mHasMore unchanged.
                mAdapter.clearData();
                emptyView.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
            return;
        }

        emptyView.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);

        if (mCurrentPage == 1) {
            // Page 1 replaces the adapter contents; later pages append.
            mAdapter.setDataList(data.getRecords());
        } else {
            mAdapter.addDataList(data.getRecords());
        }

        // 判断是否还有更多数据
        mHasMore = mCurrentPage < data.getPages();
        // Example: page 2 of 3 keeps mHasMore true; page 3 of 3 sets it false.
        // setNoMoreData(false) re-enables load-more after an earlier no-more-data state.
        if (!mHasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadBargainListFailure(String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 加载失败时回退页码，下次重新加载同一页
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        ToastUtil.toastShortMessage(error);
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN and always passes the event on, so the touch still reaches its
        // target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // With no focused view this returns false, because null is not an EditText, so
            // getWindowToken is never called on null.
            if (isShouldHideKeyboard(view, event)) {
                hideKeyboard(view.getWindowToken());
                view.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The touch is compared with the focused box's window position; the comparisons are
            // strict, so a touch exactly on an edge counts as outside and hides the keyboard.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // Focus on anything other than an EditText leaves the keyboard as it is.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token does nothing; HIDE_NOT_ALWAYS does not close a keyboard that was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
