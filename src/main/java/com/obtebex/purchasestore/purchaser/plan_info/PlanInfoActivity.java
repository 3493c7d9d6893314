/*
 * Shows a paged, searchable list of plans under a collapsing header, and opens the detail screen
 * for a tapped item. initView binds the views and hides the base top bar. initData attaches the
 * adapter and requests page 1 with a progress dialog. initListener wires the search boxes, refresh
 * and load-more, the header fading and item clicks. Every load goes through loadData, which sets
 * mCurrentPage and calls the presenter. The presenter answers through onLoadPlanInfoListSuccess or
 * onLoadPlanInfoListFailure, and both read mCurrentPage to decide whether to replace the list,
 * append to it or roll the page back.
 */
package com.obtebex.purchasestore.purchaser.plan_info;

import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.purchaser.plan_info.adapter.PlanInfoAdapter;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoBean;

/**
 * 计划信息列表Activity
 * 使用CollapsingToolbarLayout实现可折叠的顶部区域
 */
public class PlanInfoActivity extends BaseMVPActivity<PlanInfoContract.View, PlanInfoPresenter>
        implements PlanInfoContract.View {

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvTitleCollapsed;
    private EditText mEtSearch;
    private EditText mEtSearchCollapsed;
    private RelativeLayout mRlSearch;
    private ImageView mIvClear;
    private RelativeLayout mRlSearchCollapsed;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvPlanList;
    private View mEmptyView;

    private PlanInfoAdapter mAdapter;
    /**
     * The 1-based page last requested. loadData moves it before the request and the failure
     * callback moves it back, so it names the page whose result is awaited or shown.
     */
    private int mCurrentPage = 1;
    private final int mPageSize = 10;
    /**
     * The trimmed keyword sent with every request. An empty value means no filter, because the
     * presenter drops a blank keyword.
     */
    private String mPlanWord = "";
    /**
     * Becomes false once a response's page reaches its total page count. onLoadMore then finishes
     * without a request, and any refresh sets it back to true.
     */
    private boolean mHasMore = true;

    // 搜索防抖Runnable
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes with the current mPlanWord. It is posted with a delay on mEtSearch, so
            // only the last edit within 500 ms triggers a request.
            loadData(true, false);
        }
    };

    @Override
    protected int getLayoutId() {
        return com.obtebex.purchasestore.R.layout.app_activity_plan_info;
    }

    @Override
    protected String setTopBarTitle() {
        // Empty because hideTopBar hides the base top bar; the header text comes from the layout's
        // own mTvTitle.
        return "";
    }

    @Override
    protected void initView() {
        // 初始化视图
        mAppBarLayout = findViewById(com.obtebex.purchasestore.R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(com.obtebex.purchasestore.R.id.collapsing_toolbar);
        mToolbar = findViewById(com.obtebex.purchasestore.R.id.toolbar);
        mIvBack = findViewById(com.obtebex.purchasestore.R.id.iv_back);
        mTvTitle = findViewById(com.obtebex.purchasestore.R.id.tv_title);
        mTvTitleCollapsed = findViewById(com.obtebex.purchasestore.R.id.tv_title_collapsed);
        mEtSearch = findViewById(com.obtebex.purchasestore.R.id.et_search);
        mEtSearchCollapsed = findViewById(com.obtebex.purchasestore.R.id.et_search_collapsed);
        mRlSearch = findViewById(com.obtebex.purchasestore.R.id.rl_search);
        mIvClear = findViewById(com.obtebex.purchasestore.R.id.iv_clear);
        mRlSearchCollapsed = findViewById(com.obtebex.purchasestore.R.id.rl_search_collapsed);
        mRefreshLayout = findViewById(com.obtebex.purchasestore.R.id.refresh_layout);
        mRvPlanList = findViewById(com.obtebex.purchasestore.R.id.rv_plan_list);
        mEmptyView = findViewById(com.obtebex.purchasestore.R.id.empty_view);

        // 初始化CollapsingToolbarLayout
        if (mCollapsingToolbarLayout != null) {
            // The header text lives in separate views that are faded in onOffsetChanged, so the
            // layout's built-in title is turned off.
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
        
        // 确保Toolbar没有设置标题
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }
        
        // 隐藏父容器的topBar
        hideTopBar();
    }
    
    /**
     * 隐藏父容器的topBar
     */
    private void hideTopBar() {
        View topBar = findViewById(com.obtebex.purchasestore.R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        
        // 设置状态栏为透明
        android.view.Window window = getWindow();
        // Clearing the translucent flag and setting the system-bar-backgrounds flag lets
        // setStatusBarColor take effect, and the transparent colour lets the header show through.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        
        // 设置状态栏文字颜色为深色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lays content out under the status bar. LIGHT_STATUS_BAR, available
            // from API 23, switches the status bar icons to dark.
            window.getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        } else {
            // Below API 23 the icon colour cannot be switched, so only the layout flags are set.
            window.getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    @Override
    protected void initData() {
        // 初始化RecyclerView
        mAdapter = new PlanInfoAdapter();
        // mAdapter is created here and initListener attaches its click listener, so initData has
        // to run before initListener.
        mRvPlanList.setLayoutManager(new LinearLayoutManager(this));
        mRvPlanList.setAdapter(mAdapter);

        // 加载数据 - 首次加载时显示进度条
        loadData(true, true);
    }

    @Override
    protected void initListener() {
        // 返回按钮
        mIvBack.setOnClickListener(v -> finish());

        // 扩展状态搜索框的文本变化监听
        mEtSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 控制清除按钮显示/隐藏
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                
                // 同步到收缩状态的搜索框（保持文本一致）
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    // 设置光标到文本末尾
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }
            
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // 输入框内容变化时触发搜索
                mPlanWord = s.toString().trim();
                
                // 取消之前的延迟搜索任务
                mEtSearch.removeCallbacks(mSearchRunnable);
                
                // 延迟500ms执行搜索，避免频繁请求
                mEtSearch.postDelayed(mSearchRunnable, 500);
            }
        });

        // 监听收缩状态搜索框的文本变化
        if (mEtSearchCollapsed != null) {
            // This watcher only mirrors text. The search that follows comes from mEtSearch's
            // watcher once the text lands there.
            mEtSearchCollapsed.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 同步到扩展状态的搜索框（保持文本一致）
                    if (mEtSearch != null && !s.toString().equals(mEtSearch.getText().toString())) {
                        // Setting mEtSearch fires its watcher, which updates the clear icon, skips
                        // copying back because the texts are equal, and schedules the debounced
                        // search.
                        mEtSearch.setText(s);
                        // 设置光标到文本末尾
                        if (mEtSearch.getText().length() > 0) {
                            mEtSearch.setSelection(mEtSearch.getText().length());
                        }
                    }
                }
                
                @Override
                public void afterTextChanged(android.text.Editable s) {}
            });

            // 收缩状态搜索框的搜索
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                // Any editor action searches at once; actionId and event are not checked.
                mPlanWord = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }

        // 搜索框（扩展状态）- 添加搜索监听器
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // As with the collapsed box, any editor action triggers an immediate refresh.
            mPlanWord = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });

        mIvClear.setOnClickListener(v -> {
            // Clearing the text also fires the watcher: it hides mIvClear, copies the empty text
            // to the collapsed box and posts a debounced search, in addition to the immediate load
            // below.
            mEtSearch.setText("");
            mPlanWord = "";
            loadData(true, false);
        });

        // AppBarLayout滚动监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The offset is 0 when the header is fully expanded and -totalScrollRange when it
                // is collapsed, so progress runs from 0 to 1. For example, a range of 400 and an
                // offset of -60 give 0.15.
                float scrollProgress = Math.abs(verticalOffset * 1.0f / totalScrollRange);
                
                // 处理扩展状态元素的渐变消失
                // 前30%滚动进度内扩展状态元素逐渐消失
                float expandedAlpha = 1.0f - (scrollProgress / 0.3f);
                // 确保alpha值不小于0
                if (expandedAlpha < 0) {
                    expandedAlpha = 0;
                }
                if (expandedAlpha == 0) {
                    // INVISIBLE rather than GONE keeps their space in the header. The visibility
                    // check avoids repeating the same call on every scroll step.
                    if (mTvTitle.getVisibility() != View.INVISIBLE) {
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mRlSearch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mTvTitle.getVisibility() != View.VISIBLE) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mRlSearch.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setAlpha(expandedAlpha);
                    mRlSearch.setAlpha(expandedAlpha);
                }
                
                // 处理收缩状态元素的渐变出现
                // 60%-100%滚动进度时收缩状态元素逐渐出现
                float collapsedAlpha = (scrollProgress - 0.6f) / 0.4f;
                // 确保alpha值在0-1之间
                if (collapsedAlpha < 0) {
                    collapsedAlpha = 0;
                }
                if (collapsedAlpha > 1) {
                    collapsedAlpha = 1;
                }
                
                // 设置收缩状态元素的可见性和alpha
                if (collapsedAlpha == 0) {
                    if (mRlSearchCollapsed.getVisibility() != View.INVISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mRlSearchCollapsed.getVisibility() != View.VISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.VISIBLE);
                    }
                    mRlSearchCollapsed.setAlpha(collapsedAlpha);
                }
            }
        });

        // 刷新和加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there are no more pages, no request is made and the footer is only switched
                // to its no-more-data state.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // 列表项点击
        mAdapter.setOnItemClickListener((position, item) -> {
            // 跳转到计划详情页面
            Intent intent = new Intent(PlanInfoActivity.this, PlanInfoDetailActivity.class);
            // Passes the tapped item's id under the key plan_id.
            intent.putExtra("plan_id", item.getId());
            startActivity(intent);
        });
    }

    /**
     * 加载数据
     * @param isRefresh 是否为刷新操作
     * @param showProgress 是否显示进度条
     */
    private void loadData(boolean isRefresh, boolean showProgress) {
        // A refresh restarts from page 1 and re-enables load-more. Load-more advances the page
        // before the request, and the failure callback undoes that: with page 2 shown, load-more
        // requests page 3, and a failure returns mCurrentPage to 2.
        if (isRefresh) {
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            mCurrentPage++;
        }
        mPresenter.loadPlanInfoList(mPlanWord, mCurrentPage, mPageSize, showProgress);
    }

    @Override
    public void onLoadPlanInfoListSuccess(PageVO<PlanInfoBean> pageVO) {
        if (mRefreshLayout != null) {
            // Both are finished whichever action started the load, because this callback does not
            // know which one it was.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // A null body on page 1 empties the list without showing mEmptyView. On later pages it
        // changes nothing, and mHasMore keeps its previous value.
        if (pageVO == null) {
            if (mCurrentPage == 1) {
                mAdapter.clearData();
            }
            return;
        }

        if (mCurrentPage == 1) {
            if (pageVO.getRecords() == null || pageVO.getRecords().isEmpty()) {
                mAdapter.clearData();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mRvPlanList != null) {
                    mRvPlanList.setVisibility(View.GONE);
                }
            } else {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mRvPlanList != null) {
                    mRvPlanList.setVisibility(View.VISIBLE);
                }
                mAdapter.setDataList(pageVO.getRecords());
            }
        } else {
            // Later pages are appended to what is already shown.
            mAdapter.addDataList(pageVO.getRecords());
        }

        // 判断是否还有更多数据
        mHasMore = mCurrentPage < pageVO.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Resets the footer when a refresh follows an earlier no-more-data state.
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadPlanInfoListFailure(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Undoes the increment from loadData so the next load-more retries the same page; page 1
        // is never lowered.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        Toast.makeText(this, "数据加载失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 分发触摸事件，实现点击空白区域关闭键盘和失去焦点的功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested, so each tap is checked once. super is always called, so the
        // touch still reaches the tapped view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentView = getCurrentFocus();
            if (isShouldHideKeyboard(currentView, ev)) {
                // isShouldHideKeyboard returns true only for a non-null EditText, so currentView
                // is not null here.
                hideKeyboard(currentView.getWindowToken());
                currentView.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击是否在EditText外部
     * @param view 当前获得焦点的View
     * @param event 触摸事件
     * @return true表示点击在EditText外部，需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的位置
            view.getLocationInWindow(leftTop);
            // The view's window coordinates are compared with the event's coordinates, which at
            // activity level are also relative to the window. The comparisons are strict, so a tap
            // exactly on an edge counts as outside: with left 100 and width 200, a tap at x 300
            // hides the keyboard.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 判断点击事件的坐标是否在EditText内部
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Any other focused view, or none, leaves the keyboard alone.
        return false;
    }

    /**
     * 隐藏键盘
     * @param token 窗口的token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除搜索防抖回调，避免内存泄漏
        if (mEtSearch != null) {
            // Drops a pending debounced search so it cannot run loadData after the screen is gone.
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.removeCallbacks(mSearchRunnable);
        }
    }
}
