/*
 * Lists demand feedback entries under a collapsing header, with keyword search, pull-to-refresh
 * and load-more paging. Every load goes through loadData, which updates the shared mCurrentPage
 * and mHasMore before asking the presenter for 10 rows. The presenter's callbacks then read
 * mCurrentPage to decide whether to replace or append the rows. initListener attaches a click
 * listener to mAdapter, so it relies on initData having created the adapter. The two search boxes
 * mirror each other, and edits schedule a debounced search. A successful return from the add
 * screen reloads page one.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import android.content.Intent;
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
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.demand_feedback.adapter.DemandFeedbackAdapter;
import com.obtebex.purchasestore.purchaser.demand_feedback.bean.DemandFeedbackBean;

/**
 * 需采反馈列表页面
 */
public class DemandFeedbackListActivity extends BaseMVPActivity<DemandFeedbackListContract.View, DemandFeedbackListPresenter> implements DemandFeedbackListContract.View {

    // 通用页面元素
    private AppBarLayout mAppBarLayout;                     // 自定义 AppBar
    private CollapsingToolbarLayout mCollapsingToolbarLayout; // 可折叠标题栏布局（吸顶效果）
    private Toolbar mToolbar;                               // 顶部工具栏容器
    private ImageView mIvBack;                              // 返回按钮
    private TextView mTvTitle;                              // 展开时的大标题
    private TextView mTvTitleCollapsed;                     // （若有，用于 collapsed 模式）
    private EditText mEtSearch;                             // 展开时的搜索框
    private EditText mEtSearchCollapsed;                    // collapsed 时的小搜索框（吸顶）
    private RelativeLayout mRlSearch;                       // 搜索行布局（展开状态）
    private ImageView mIvClear;                             // 清空按钮（搜索框右侧）
    private RelativeLayout mRlSearchCollapsed;              // 搜索行布局（collapsed吸顶状态）
    private SmartRefreshLayout mRefreshLayout;              // 下拉刷新上拉加载
    private RecyclerView mRvList;                           // 列表
    private View mEmptyView;                                // 空视图（可选）
    private TextView mTvAddFeedback;                        // 新增反馈按钮

    private DemandFeedbackAdapter mAdapter;

    // 分页与搜索参数
    private int mCurrentPage = 1;
    /**
     * Holds the trimmed keyword. The presenter leaves out the title filter when this is blank, so
     * an empty value lists everything.
     */
    private String mSearchKeyword = "";
    /**
     * Recomputed from the page count on each successful load and reset to true on every reset
     * load. onLoadMore reads it to skip requests once the last page is reached.
     */
    private boolean mHasMore = true;

    // 防抖搜索 Runnable
    private final Runnable mSearchRunnable = () -> {
        // 触发刷新查询（第一页）
        loadData(true, false);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_demand_feedback_list;
    }

    @Override
    protected String setTopBarTitle() {
        // 标题栏自定义，不使用默认的顶部栏
        return "";
    }

    @Override
    protected void initView() {

        // 绑定视图
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mToolbar = findViewById(R.id.toolbar);

        mIvBack = findViewById(R.id.iv_back);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitleCollapsed = findViewById(R.id.tv_title_collapsed);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearchCollapsed = findViewById(R.id.et_search_collapsed);
        mRlSearch = findViewById(R.id.rl_search);
        mIvClear = findViewById(R.id.iv_clear);
        mRlSearchCollapsed = findViewById(R.id.rl_search_collapsed);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);
        mTvAddFeedback = findViewById(R.id.tv_add_feedback);

        // 初始状态：关闭折叠标题，清空工具栏标题
        if (mCollapsingToolbarLayout != null) {
            // Turns off the collapsing layout's own title so it does not draw over the custom
            // title and search views.
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }
        
        // 隐藏顶部标题栏（act_topbar）
        hideTopBar();
    }
    
    /**
     * 隐藏顶部标题栏（act_topbar），并设置透明状态栏
     */
    private void hideTopBar() {
        // 隐藏基础布局中的顶部标题栏
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }

        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // window draws the system bar background, so these three calls go together.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons on the transparent bar, exists
        // only from API 23. Older versions get just the layout flags, which let content draw
        // behind the status bar.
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
        // 初始化适配器
        mAdapter = new DemandFeedbackAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        // 首次加载第一页
        loadData(true, true);
    }

    @Override
    protected void initListener() {
        // 返回按钮 finish
        mIvBack.setOnClickListener(v -> finish());

        // 展开状态搜索输入监听（输入后防抖触发）
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示/隐藏清空按钮
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                
                // 同步到吸顶状态的搜索框
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    // This setText fires the collapsed box's watcher, which would write back into
                    // this box. The equality check in both watchers ends the loop, because the
                    // texts then match.
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the mirrored text.
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also runs when the collapsed box writes into this one, so
                // typing in either box schedules a search here.
                mSearchKeyword = s.toString().trim();
                // 使用防抖方式延时触发搜索
                mEtSearch.removeCallbacks(mSearchRunnable);
                // Each edit cancels the pending run before posting a new one. Typing "abc" quickly
                // therefore causes a single reload of page one, 500 ms after the last key.
                mEtSearch.postDelayed(mSearchRunnable, 500);
            }
        });

        // 吸顶状态搜索输入监听
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 同步到展开状态的搜索框
                    if (mEtSearch != null && !s.toString().equals(mEtSearch.getText().toString())) {
                        mEtSearch.setText(s);
                        if (mEtSearch.getText().length() > 0) {
                            mEtSearch.setSelection(mEtSearch.getText().length());
                        }
                    }
                }
                
                @Override
                public void afterTextChanged(Editable s) {}
            });
            
            // Any editor action, not only search, reloads page one at once. Returning true
            // consumes the action.
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                mSearchKeyword = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }

        // 监听键盘搜索（确定/回车）
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mSearchKeyword = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });

        // 清空按钮
        mIvClear.setOnClickListener(v -> {
            // setText("") also fires the watcher. That hides the clear icon, syncs the collapsed
            // box and schedules the debounced search as well.
            mEtSearch.setText("");
            mSearchKeyword = "";
            loadData(true, false);
        });

        // AppBarLayout collapse/expand 时更新标题与搜索框显示
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                // The scroll range is 0 before layout, and returning here avoids dividing by zero.
                if (scrollRange == 0) return;
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // collapsed, so fraction goes from 0 to 1.
                float fraction = Math.abs(verticalOffset * 1.0f / scrollRange);
                // 控制标题和搜索框透明度与可见性
                float alpha = 1.0f - (fraction / 0.3f);
                // The expanded title and search row fade out over the first 30% of the collapse.
                // For example, fraction 0.15 gives alpha 0.5, and anything past 0.3 is clamped to
                // 0.
                if (alpha < 0) alpha = 0;
                
                // 展开状态的搜索框（在大标题下方）
                mTvTitle.setAlpha(alpha);
                mRlSearch.setAlpha(alpha);
                // INVISIBLE rather than GONE keeps the views' space, so the header height and
                // scroll range stay the same while they fade.
                mTvTitle.setVisibility(alpha == 0 ? View.INVISIBLE : View.VISIBLE);
                mRlSearch.setVisibility(alpha == 0 ? View.INVISIBLE : View.VISIBLE);
                
                // 吸顶状态的搜索框（约在 0.6~1.0 区间显示）
                float collapsedAlpha = (fraction - 0.6f) / 0.4f;
                if (collapsedAlpha < 0) collapsedAlpha = 0;
                if (collapsedAlpha > 1) collapsedAlpha = 1;
                mRlSearchCollapsed.setAlpha(collapsedAlpha);
                // 当透明度大于 0 时显示吸顶搜索框，避免在展开状态提前显示
                mRlSearchCollapsed.setVisibility(collapsedAlpha == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // 刷新/加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page has loaded, pulling up only shows the no-more-data footer and
                // sends no request.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // RecyclerView item 点击，跳转到详情页
        mAdapter.setOnItemClickListener((position, item) -> {
            // Entries without an id are ignored, since the detail screen needs one.
            if (item != null && item.getId() != null) {
                // 跳转到详情页
                DemandFeedbackDetailActivity.start(this, item.getId());
            }
        });

        // 新增反馈按钮点击，跳转到新增页面
        mTvAddFeedback.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddDemandFeedbackActivity.class);
            // Request code 1001 is matched in onActivityResult to refresh after an add.
            startActivityForResult(intent, 1001);
        });
    }

    /**
     * 加载数据（分页）
     * @param reset 是否重置到第一页
     * @param showProgress 是否显示进度条
     */
    private void loadData(boolean reset, boolean showProgress) {
        if (reset) {
            // A reset always starts from page one and assumes more pages exist until the response
            // says otherwise.
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            // The page is advanced before the request so the callbacks see the page that was asked
            // for. onLoadDemandFeedbackListFailure undoes this increment.
            mCurrentPage++;
        }
        
        // 调用 Presenter 加载数据
        mPresenter.loadDemandFeedbackList(mSearchKeyword, mCurrentPage, 10, showProgress);
    }

    // ===== View 接口实现 =====

    /**
     * 数据加载成功
     */
    @Override
    public void onLoadDemandFeedbackListSuccess(PageVO<DemandFeedbackBean> data) {
        // 结束刷新和加载动画
        if (mRefreshLayout != null) {
            // Both animations are finished because the method does not track whether a refresh or
            // a load-more started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        
        // A null page shows the empty view only on page one. For a later page it returns with
        // mCurrentPage already advanced and mHasMore unchanged.
        if (data == null) {
            // 如果是第一页且数据为空，显示空视图
            if (mCurrentPage == 1) {
                mAdapter.clearData();
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
            return;
        }
        
        // Page one replaces the list. An empty or null records list switches to the empty view.
        if (mCurrentPage == 1) {
            // 第一页：重置数据
            if (data.getRecords() != null && !data.getRecords().isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                mAdapter.setDataList(data.getRecords());
            } else {
                mAdapter.clearData();
                mEmptyView.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        } else {
            // 加载更多：追加数据
            mAdapter.addDataList(data.getRecords());
        }
        
        // 判断是否还有更多数据
        mHasMore = mCurrentPage < data.getPages();
        // For example, page 2 of 3 leaves more to load, while page 3 of 3, or 0 pages for an empty
        // result, ends paging.
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A refresh can follow an earlier no-more state, so the footer is reset to allow
            // load-more again.
            mRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 数据加载失败
     */
    @Override
    public void onLoadDemandFeedbackListFailure(String error) {
        // 结束刷新和加载动画
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        
        // 如果是加载更多失败，恢复页码
        if (mCurrentPage > 1) {
            // Undoing the increment makes the next load-more retry the same page. A failure on
            // page one keeps page 1, and the rows already shown stay as they were.
            mCurrentPage--;
        }

        Toast.makeText(this, "数据加载失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 新增成功，刷新列表
            loadData(true, false);
        }
    }

    /**
     * 重写 dispatchTouchEvent，实现点击空白处隐藏键盘功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, so drags and lifts are never used to hide the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus can be null. The instanceof test then fails, so nothing is hidden.
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        // The event is always passed on, so tapping another view both hides the keyboard and
        // reaches that view.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds use window coordinates, matching the touch position the activity receives.
            // For a field at left 40, top 200, sized 600x80, a touch at (100,250) keeps the
            // keyboard and (100,300) hides it. Touches exactly on the border count as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除搜索防抖Runnable，避免内存泄漏
        if (mEtSearch != null) {
            // Removes a pending debounced search so it cannot call loadData after the screen is
            // destroyed.
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
    }
}
