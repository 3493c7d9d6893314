/*
 * Shows a paged, searchable list of platform suppliers under a collapsing header, and lets the
 * user invite a supplier or open its detail screen. initData builds the adapter and asks for page
 * 1. Typing, editor actions, the clear icon, pull-to-refresh and a successful invite all refresh
 * through loadData(true, ...), and reaching the list end loads the next page through
 * loadData(false, ...). The presenter answers in onLoadPlatSupplierListSuccess or
 * onLoadPlatSupplierListFailure. The page fields and the mLoadingMore/mRefreshPending pair decide
 * what each answer does, so a refresh asked for during a load-more waits and the stale page is
 * dropped.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.ConfirmInviteDialog;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBusinessInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierProductBean;

public class PlatSupplierActivity extends BaseMVPActivity<PlatSupplierContract.View, PlatSupplierPresenter> implements PlatSupplierContract.View {
    
    
    private PlatSupplierAdapter mAdapter;
    /**
     * 1-based page asked for by the latest request; it is set before the answer arrives and rolled
     * back on failure.
     */
    private int mCurrentPage = 1;
    // Page reached before the refresh in flight; 0 when the request in flight is a load-more.
    private int mPageBeforeRefresh = 0;
    /**
     * Trimmed search text sent with every request; set by the watcher, the editor actions and the
     * clear icon.
     */
    private String mKeyword = ""; 
    /**
     * Becomes false once a success shows mCurrentPage reached the total page count; every refresh
     * sets it back to true.
     */
    private boolean mHasMore = true;
    /**
     * True while a load-more request is pending. A refresh asked for meanwhile is held in
     * mRefreshPending and started once that response arrives.
     */
    private boolean mLoadingMore = false;
    private boolean mRefreshPending = false;
    
    
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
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
    private RecyclerView mRvSupplierList;
    private View mEmptyView;
    
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_plat_supplier;
    }
    
    @Nullable
    @Override
    protected String setTopBarTitle() {
        return "";
    }
    
    @Override
    protected void initView() {
        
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
        mRvSupplierList = findViewById(R.id.rv_supplier_list);
        mEmptyView = findViewById(R.id.empty_view);
        
        
        // Turns off the built-in titles so only the layout's own title views show text.
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }
        
        
        hideTopBar();
    }
    
    /**
     * Hides the base activity's top bar if the layout has one, then makes the status bar
     * transparent with content drawn behind it. From API 23 it also asks for dark status bar
     * icons.
     */
    private void hideTopBar() {
        View topBarLayout = findViewById(R.id.activity_base_layout_topBar);
        if (topBarLayout != null) {
            topBarLayout.setVisibility(View.GONE);
        }
        Window window = getWindow();
        // The status bar color only applies with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    
    @Override
    protected void initData() {
        
        mAdapter = new PlatSupplierAdapter();
        mRvSupplierList.setLayoutManager(new LinearLayoutManager(this));
        mRvSupplierList.setAdapter(mAdapter);
        
        
        // The first load is the only call that shows the presenter's loading indicator.
        loadData(true, true);
    }
    
    @Override
    protected void initListener() {
        
        mIvBack.setOnClickListener(v -> finish());
        
        
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                
                
                // The equality check ends the ping-pong between the two watchers: setting the
                // collapsed text fires its watcher, which finds both texts equal and stops.
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        // setText puts the cursor at the start, so it is moved to the end.
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each change restarts a 500 ms timer. Typing "abc" quickly gives one
                // refresh, 500 ms after the last key. Text mirrored in from the collapsed field
                // passes through here too.
                mKeyword = s.toString().trim();
                
                mEtSearch.removeCallbacks(mSearchRunnable);
                mEtSearch.postDelayed(mSearchRunnable, 500);
            }
        });
        
        
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    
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
            
            // Any editor action, not only search, refreshes at once with this field's text;
            // returning true consumes the action.
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                mKeyword = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }
        
        
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mKeyword = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });
        
        
        // setText("") also runs the watcher, which hides this icon and empties the collapsed
        // field.
        mIvClear.setOnClickListener(v -> {
            mEtSearch.setText("");
            mKeyword = "";
            loadData(true, false);
        });
        
        
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                
                
                final float EXPAND_THRESHOLD = 0.3f;
                // percentage is 0 when fully expanded and 1 when fully collapsed. The expanded
                // title and search fade over the first 30%. With range 300 and offset -45,
                // percentage is 0.15 and alpha is 1 - 0.15/0.3 = 0.5. From offset -90 on, alpha is
                // 0 and both views go invisible.
                float percentage = Math.abs(verticalOffset * 1.0f / totalScrollRange);
                float alpha = 1.0f - percentage / EXPAND_THRESHOLD;
                if (alpha < 0) alpha = 0;
                
                
                if (alpha == 0) {
                    // Visibility is checked first so the listener, which runs on every scroll
                    // frame, only changes it when it differs.
                    if (mTvTitle.getVisibility() != View.INVISIBLE) {
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mRlSearch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mTvTitle.getVisibility() != View.VISIBLE) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mRlSearch.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setAlpha(alpha);
                    mRlSearch.setAlpha(alpha);
                }
                
                
                final float COLLAPSED_THRESHOLD = 0.6f;
                final float COLLAPSED_RANGE = 0.4f;
                // The collapsed search fades in over the last 40%: percentage 0.8 gives (0.8 -
                // 0.6) / 0.4 = 0.5. Between 0.3 and 0.6 neither search bar is visible.
                float collapsedPercentage = (percentage - COLLAPSED_THRESHOLD) / COLLAPSED_RANGE;
                if (collapsedPercentage < 0) collapsedPercentage = 0;
                if (collapsedPercentage > 1) collapsedPercentage = 1;
                
                if (collapsedPercentage == 0) {
                    if (mRlSearchCollapsed.getVisibility() != View.INVISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mRlSearchCollapsed.getVisibility() != View.VISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.VISIBLE);
                    }
                    mRlSearchCollapsed.setAlpha(collapsedPercentage);
                }
            }
        });
        
        
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }
            
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no more pages, the footer is put in its no-more-data state and no request
                // is sent.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        
        
        mAdapter.setOnInviteClickListener((position, bean) -> {
            showInviteConfirmDialog(bean);
        });
        
        
        mAdapter.setOnItemClickListener((position, bean) -> {
            // Rows without a supplier org id do not open the detail screen; the id goes in the
            // "supplier_id" extra.
            if (bean != null && bean.getSupplierOrgId() != null) {
                Intent intent = new Intent(PlatSupplierActivity.this, PlatSupplierDetailActivity.class);
                intent.putExtra("supplier_id", bean.getSupplierOrgId());
                startActivity(intent);
            }
        });
    }
    
    /**
     * A refresh saves the page reached in mPageBeforeRefresh, so a failed refresh can restore it.
     * On page 3, a refresh saves 3 and asks for page 1. A load-more moves to the next page and
     * marks itself pending. Each request asks for 10 rows.
     */
    private void loadData(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            if (mLoadingMore) {
                mRefreshPending = true;
                return;
            }
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
            mHasMore = true;
        } else {
            // 0 tells the failure path that there is no refresh page to restore.
            mPageBeforeRefresh = 0;
            mCurrentPage++;
            mLoadingMore = true;
        }
        // The answer comes back through onLoadPlatSupplierListSuccess or
        // onLoadPlatSupplierListFailure.
        mPresenter.loadPlatSupplierList(mKeyword, mCurrentPage, 10, showLoading);
    }
    
    /**
     * Ends a pending load-more. If a refresh was held back meanwhile, starts it and returns true
     * so the load-more response is dropped.
     */
    private boolean consumeStaleLoadMore() {
        if (!mLoadingMore) {
            return false;
        }
        mLoadingMore = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        // The dropped page is not shown, so the page reached is the one before it.
        mCurrentPage--;
        // Example: page 2 is shown and a load-more asks for page 3 while a refresh waits. On the
        // answer the page goes back to 2, then the refresh saves 2 and asks for page 1.
        loadData(true, false);
        return true;
    }
    
    @Override
    public void onLoadPlatSupplierListSuccess(PageVO<PlatSupplierBean> pageVO) {
        
        if (mRefreshLayout != null) {
            // Both indicators are stopped, because the answer does not say which kind of request
            // it belongs to.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // This runs before any adapter change, so rows of a dropped load-more page never reach the
        // list.
        if (consumeStaleLoadMore()) {
            return;
        }
        
        // A null page on page 1 empties the list but leaves the empty view, the list visibility
        // and mHasMore as they were.
        if (pageVO == null) {
            if (mCurrentPage == 1) {
                mAdapter.clearData();
            }
            return;
        }
        
        
        // Page 1 replaces the rows and switches between the empty view and the list.
        if (mCurrentPage == 1) {
            if (pageVO.getRecords() == null || pageVO.getRecords().isEmpty()) {
                mAdapter.clearData();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mRvSupplierList != null) {
                    mRvSupplierList.setVisibility(View.GONE);
                }
            } else {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mRvSupplierList != null) {
                    mRvSupplierList.setVisibility(View.VISIBLE);
                }
                mAdapter.setDataList(pageVO.getRecords());
            }
        } else {
            // Later pages are appended; the adapter ignores null or empty lists.
            mAdapter.addDataList(pageVO.getRecords());
        }
        
        
        // Page 2 of 2 gives false, and the footer shows no more data. Page 1 of 3 gives true, and
        // setNoMoreData(false) re-enables load-more after an earlier end.
        mHasMore = mCurrentPage < pageVO.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            
            mRefreshLayout.setNoMoreData(false);
        }
    }
    
    @Override
    public void onLoadPlatSupplierListFailure(String error) {
        
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // A dropped load-more shows no error, since the held refresh has already started.
        if (consumeStaleLoadMore()) {
            return;
        }
        // Undoes the increment from a failed load-more so the next attempt asks for the same page. A
        // failed refresh restores the page reached before it, since the old rows remain.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        } else if (mPageBeforeRefresh > 0) {
            mCurrentPage = mPageBeforeRefresh;
        }
        // The toast shows the presenter's error text after a fixed prefix.
        Toast.makeText(this, "数据加载失败: " + error, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Contract callbacks for business info, products and detail need no handling on this list
     * screen.
     */
    @Override
    public void onGetBusinessInfoSuccess(PlatSupplierBusinessInfoBean businessInfo) {
        
    }
    
    @Override
    public void onGetProductListSuccess(PageVO<PlatSupplierProductBean> pageVO) {
        
    }
    
    @Override
    public void onGetPlatSupplierDetailSuccess(PlatSupplierBean supplierBean) {
        
    }
    
    @Override
    public void onGetPlatSupplierDetailFailure(String error) {
        
    }
    
    @Override
    public void onInviteSupplierSuccess() {
        Toast.makeText(this, "邀请成功", Toast.LENGTH_SHORT).show();
        
        // Refreshes so the invited supplier's new status is shown.
        loadData(true, false);
    }
    
    @Override
    public void onInviteSupplierFailure(String error) {
        Toast.makeText(this, "邀请失败: " + error, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Builds the confirm text from the company name, with a fixed fallback when it is empty.
     * Confirming hands the bean to the presenter, which answers in onInviteSupplierSuccess or
     * onInviteSupplierFailure. Cancel has no listener.
     */
    private void showInviteConfirmDialog(PlatSupplierBean bean) {
        if (bean == null) {
            return;
        }
        
        String companyName = bean.getSupplierOrgName();
        String content = "确认邀请\"" + (TextUtils.isEmpty(companyName) ? "该供应商" : companyName) + "\"成为您的供应商";
        
        new ConfirmInviteDialog(this)
                .setContent(content)
                .leftText("取消", null)
                .rightText("确认", () -> {
                    mPresenter.inviteSupplier(bean);
                })
                .show();
    }
    
    /**
     * Posted on mEtSearch by the search watcher and removed again on each keystroke and in
     * onDestroy.
     */
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            loadData(true, false);
        }
    };
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        
        // On each press, if the focused view is an EditText and the touch falls outside it, the
        // keyboard is hidden and focus cleared. The event is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            // Both the view's window position and the event's coordinates are window-relative
            // here. The bounds are strict, so a touch exactly on an edge counts as outside.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            
            
            return !(event.getX() > left && event.getX() < right && 
                    event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
                inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (mEtSearch != null) {
            // Drops a pending debounced search so no refresh runs after the screen is gone.
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.removeCallbacks(mSearchRunnable);
        }
    }
}
