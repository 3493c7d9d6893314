/*
 * Shows a paged, searchable supplier list under a collapsing app bar and gets its data from a
 * presenter through SupplierManageNewContract. Every list request goes through loadData, which
 * sets the page counter and asks the presenter for a page of 10 rows. The presenter answers
 * through onLoadSupplierListSuccess or onLoadSupplierListFailure, which replace or append adapter
 * rows and adjust mCurrentPage, mHasMore and the refresh layout. Typed or entered search text,
 * pull-to-refresh, load-more and an OK result from the add or detail screen all call loadData, and
 * each refresh also asks for the pending-review count shown on a button. The two search boxes copy
 * each other's text while the app bar offset fades between them.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import androidx.appcompat.app.AlertDialog;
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
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.obtebex.purchasestore.utils.CallPhoneDialogUtils;

/**
 * 供应商管理页面（New版本）
 */
public class SupplierManageNewActivity extends BaseMVPActivity<SupplierManageNewContract.View, SupplierManageNewPresenter>
        implements SupplierManageNewContract.View {

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvTitleCollapsed;
    /**
     * Search box shown while the app bar is expanded; the next field is its twin in the collapsed
     * bar, and their text watchers keep both texts equal.
     */
    private EditText mEtSearch;
    private EditText mEtSearchCollapsed;
    private RelativeLayout mRlSearch;
    private ImageView mIvClear;
    private RelativeLayout mRlSearchCollapsed;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvSupplierList;
    private TextView mBtnPendingReview;
    private TextView mBtnAddSupplier;
    private View mEmptyView;

    private SupplierManageNewAdapter mAdapter;
    /**
     * One-based number of the page last requested; loadData sets it before the request, so the
     * callbacks read it as the page that just answered.
     */
    private int mCurrentPage = 1;
    // Page reached before the refresh in flight; 0 when the request in flight is a load-more.
    private int mPageBeforeRefresh = 0;
    /**
     * Trimmed search text sent with every list request; it is set from either search box before
     * loadData runs.
     */
    private String mKeyword = "";
    /**
     * Stays true until a successful response shows mCurrentPage has reached the page total; while
     * false, onLoadMore sends no request.
     */
    private boolean mHasMore = true;
    private int mPendingReviewCount = 0; // 待审核供应商总数

    // 防抖搜索Runnable
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            loadData(true, false);
        }
    };

    // 请求码，用于返回后刷新列表
    private static final int REQUEST_CODE_ADD_EDIT = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_manage_new;
    }

    @Override
    protected String setTopBarTitle() {
        return ""; // 不使用topBar标题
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
        mBtnPendingReview = findViewById(R.id.btn_pending_review);
        mBtnAddSupplier = findViewById(R.id.btn_add_supplier);
        mEmptyView = findViewById(R.id.empty_view);

        // 禁用 CollapsingToolbarLayout 的标题显示
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }
        // 设置 Toolbar 标题为空
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }

        // 隐藏 activity_base_layout 中的 topBar
        hideTopBar();
    }

    /**
     * 隐藏 activity_base_layout 中的 topBar
     */
    private void hideTopBar() {
        // 隐藏 topBar
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }

        // 设置状态栏为全透明，设置状态栏字体颜色和背景颜色
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // FLAG_TRANSLUCENT_STATUS is not set, so both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 and gives dark status icons on the
        // light bar; older devices get only the layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so that the success callback has rows
        // to fill; this first load shows the loading indicator.
        mAdapter = new SupplierManageNewAdapter();
        mRvSupplierList.setLayoutManager(new LinearLayoutManager(this));
        mRvSupplierList.setAdapter(mAdapter);

        loadData(true, true);
        loadPendingReviewCount();
    }

    @Override
    protected void initListener() {
        // 返回按钮
        mIvBack.setOnClickListener(v -> finish());

        // 搜索输入框监听（展开时）
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新清除按钮显示状态
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                // 同步到折叠状态的搜索框
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" then "b" within 500 ms posts twice, the first post is
                // removed, and one refresh runs with "ab" 500 ms after the second key.
                mKeyword = s.toString().trim();
                // 使用防抖，延迟500ms执行搜索
                mEtSearch.removeCallbacks(mSearchRunnable);
                mEtSearch.postDelayed(mSearchRunnable, 500);
            }
        });

        // 搜索输入框监听（折叠时）
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 同步到展开状态的搜索框
                    if (mEtSearch != null && !s.toString().equals(mEtSearch.getText().toString())) {
                        // This setText fires mEtSearch's own watcher, so typing in the collapsed
                        // box also updates the clear icon and schedules the debounced search.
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

            // 折叠状态的搜索框回车
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                // Enter searches at once, without waiting for the debounce.
                mKeyword = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }

        // 搜索框回车
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mKeyword = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });

        // 清除按钮
        mIvClear.setOnClickListener(v -> {
            // setText fires mEtSearch's watcher, which hides this icon, empties the collapsed box
            // and schedules the debounced refresh with an empty keyword.
            mEtSearch.setText("");
            mKeyword = "";
        });

        // AppBar滚动监听，控制搜索框显示/隐藏
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // progress runs from 0 when fully expanded to 1 when fully collapsed; for example,
                // a range of 300 and an offset of -90 give 0.3.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float progress = Math.abs(verticalOffset * 1.0f / totalScrollRange);

                // 展开状态搜索框透明度：0-0.3渐变消失
                // 展开状态标题透明度：0-0.3渐变消失
                float expandedAlpha = 1.0f - (progress / 0.3f);
                if (expandedAlpha < 0) expandedAlpha = 0;
                if (expandedAlpha == 0) {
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

                // 折叠状态搜索框透明度：0.6-1.0渐变显示
                float collapsedAlpha = (progress - 0.6f) / 0.4f;
                if (collapsedAlpha < 0) collapsedAlpha = 0;
                if (collapsedAlpha > 1) collapsedAlpha = 1;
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

        // 刷新监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false for showLoading; the refresh header stays up until a callback calls
                // finishRefresh.
                loadData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no pages remain, the footer is closed without a request, so mCurrentPage
                // does not advance past the last page.
                if (mHasMore) {
                    loadData(false, false);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // 列表项点击
        mAdapter.setOnItemClickListener((position, supplier) -> {
            // 跳转到供应商详情页面
            Intent intent = new Intent(this, SupplierDetailNewActivity.class);
            // The bean goes in as an intent extra, so SupplierInfoBean must be Serializable or
            // Parcelable for this putExtra call to compile.
            intent.putExtra("extra_data", supplier);
            startActivityForResult(intent, REQUEST_CODE_ADD_EDIT);
        });

        // 拨打电话
        mAdapter.setOnCallClickListener(this::showCallPhoneDialog);

        // 待审核供应商按钮
        mBtnPendingReview.setOnClickListener(v -> {
            // Started without a result code; the count on this button is refreshed by onResume
            // when the user comes back.
            Intent intent = new Intent(this, SupplierWaitAuditActivity.class);
            startActivity(intent);
        });

        // 新增供应商按钮
        mBtnAddSupplier.setOnClickListener(v -> {
            Intent intent = new Intent(this, SupplierAddEditActivity.class);
            intent.putExtra("extra_mode", SupplierAddEditActivity.MODE_ADD);
            startActivityForResult(intent, REQUEST_CODE_ADD_EDIT);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次页面显示时重新加载待审核数量，确保数据是最新的
        loadPendingReviewCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this code reloads; a cancelled screen leaves the rows and page
        // position as they were.
        if (requestCode == REQUEST_CODE_ADD_EDIT && resultCode == RESULT_OK) {
            // 新增或编辑成功，刷新列表
            loadData(true, true);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(boolean refresh, boolean showLoading) {
        if (refresh) {
            // Example: after reaching page 3, a refresh stores 3 and requests page 1, and a
            // failure restores 3. A load-more from page 3 requests page 4, and a failure steps
            // back to 3.
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
            mHasMore = true;
            // 刷新时重新加载待审核数量
            loadPendingReviewCount();
        } else {
            mPageBeforeRefresh = 0;
            mCurrentPage++;
        }

        // The page size is fixed at 10 rows, and the same size applies to later pages.
        mPresenter.loadSupplierList(mKeyword, mCurrentPage, 10, showLoading);
    }

    @Override
    public void onLoadSupplierListSuccess(PageVO<SupplierInfoBean> pageVO) {
        if (mRefreshLayout != null) {
            // Both are finished because the same callback answers refresh and load-more requests.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // A null page clears the rows only on page 1; it leaves mHasMore and the empty view as
        // they were.
        if (pageVO == null) {
            if (mCurrentPage == 1) {
                mAdapter.clearData();
            }
            return;
        }

        // Page 1 means the request was a refresh, so rows are replaced; any later page is
        // appended.
        if (mCurrentPage == 1) {
            // 刷新时替换数据
            if (pageVO.getRecords() != null && !pageVO.getRecords().isEmpty()) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mRvSupplierList != null) {
                    mRvSupplierList.setVisibility(View.VISIBLE);
                }
                mAdapter.setDataList(pageVO.getRecords());
            } else {
                // 数据为空时，显示空状态
                mAdapter.clearData();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mRvSupplierList != null) {
                    mRvSupplierList.setVisibility(View.GONE);
                }
            }
        } else {
            // 加载更多时追加数据
            mAdapter.addDataList(pageVO.getRecords());
        }

        // 判断是否还有更多数据
        mHasMore = mCurrentPage < pageVO.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadSupplierListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Rolls back the increment from loadData so the next load-more retries the failed page;
        // a failed refresh restores the page reached before it, since the old rows remain.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        } else if (mPageBeforeRefresh > 0) {
            mCurrentPage = mPageBeforeRefresh;
        }
        // Shown for both refresh and load-more failures; the rows already on screen stay.
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载待审核数量
     */
    private void loadPendingReviewCount() {
        mPresenter.loadPendingReviewCount();
    }

    @Override
    public void onLoadPendingReviewCountSuccess(int count) {
        mPendingReviewCount = count;
        // Example: a count of 5 sets the button text to "待审核供应商(5)".
        updatePendingReviewButtonText();
    }

    @Override
    public void onLoadPendingReviewCountFailure() {
        // 加载失败时不更新数量，保持原值
    }

    /**
     * 更新待审核按钮文字
     */
    private void updatePendingReviewButtonText() {
        if (mBtnPendingReview != null) {
            mBtnPendingReview.setText("待审核供应商(" + mPendingReviewCount + ")");
        }
    }

    /**
     * 显示拨打电话确认弹框
     */
    private void showCallPhoneDialog(String phone) {
        // Null or empty numbers show no dialog.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Gets the shared dialog helper and shows the dialog, then gives the helper the number and
        // the button listener.
        CallPhoneDialogUtils mCallPhoneDialogUtils = CallPhoneDialogUtils.getInstance();
        CallPhoneDialogUtils.showConfirmDialog(this);
        mCallPhoneDialogUtils.setPhone(phone);
        mCallPhoneDialogUtils.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {

            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission; both buttons close the dialog.
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheckBoxChecked) {
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheckBoxChecked) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 触摸事件，点击空白区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so taps still
        // reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
                view.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates. The edges are strict: example: a box at left 40, top 200,
     * 600 by 80 is hit only for x in (40, 640) and y in (200, 280), so a tap at (300, 350) hides
     * the keyboard and clears focus.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理防抖任务，避免内存泄漏
        if (mEtSearch != null) {
            // Removing a search posted in the last 500 ms stops it from calling loadData after the
            // screen is destroyed.
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.removeCallbacks(mSearchRunnable);
        }
    }
}
