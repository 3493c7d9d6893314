/*
 * Shows a paged list of purchase records for one purchase model, with search and a state filter;
 * the launching intent picks the model. initView binds the views, initData resolves the model and
 * title, builds the state options and the adapter, then requests page 1, and initListener wires
 * search, filter, refresh and scrolling. Every request goes through loadData, which builds the
 * parameter map from the shared paging, keyword and state fields and hands it to the presenter.
 * The presenter answers through requestDataSuccess, which fills the shared mData list, or
 * requestDataFailure, which rolls back the page counter. As the collapsing app bar scrolls, it
 * cross-fades the title, the filter row and a second search field.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.PurchaseModuleAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseModuleActivity extends BaseMVPActivity<PurchaseModuleContract.View, PurchaseModulePresenter>
        implements PurchaseModuleContract.View {

    /**
     * Intent extra keys, also passed on to the detail screen so it receives the same model and
     * title.
     */
    public static final String EXTRA_MODEL = "extra_model";
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Model codes read from EXTRA_MODEL and sent unchanged as the "model" request parameter; they
     * also select the default title and the state options.
     */
    public static final int MODEL_INQUIRY = 0;
    public static final int MODEL_BIDDING = 2;
    public static final int MODEL_NEGOTIATION = 5;
    public static final int MODEL_TENDER = 6;

    private TextView mTvTitle;
    private EditText mEtSearch;
    private EditText mEtSearchCollapsed;
    private RelativeLayout mRlSearch;
    private ImageView mIvClear;
    private RelativeLayout mRlSearchCollapsed;
    private LinearLayout mLlFilter;
    private TextView mTvState;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;
    private View mEmptyView;

    private AppBarLayout mAppBarLayout;
    private ImageView mIvBack;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    private PurchaseModuleAdapter mAdapter;
    /**
     * Rows shown by the adapter; it is cleared and refilled in place, so the adapter must keep
     * displaying this same instance.
     */
    private final List<PurchaseModuleBean> mData = new ArrayList<>();
    /**
     * Filter options for the state popup; the first entry has a null id, meaning no status filter.
     */
    private final List<TypeModel> mStateList = new ArrayList<>();
    private PurchaseFilterPopupWindow mStateWindow;

    private int mPurchaseModel;
    private String mPageTitle;
    /**
     * 1-based page number of the latest request; rolled back on failure.
     */
    private int mPage;
    /**
     * Trimmed search keyword; empty means no keyword parameter is sent.
     */
    private String mPlanWord = "";
    /**
     * Selected status id; null or empty means all states.
     */
    private String mStateId;
    /**
     * Whether the server reported pages after mPage; load-more stops requesting when false.
     */
    private boolean mHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_module;
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty because hideTopBar hides the base top bar and mTvTitle shows the title
        // instead.
        return "";
    }

    @Override
    protected void initView() {
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_purchase_title);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearchCollapsed = findViewById(R.id.et_search_collapsed);
        mRlSearch = findViewById(R.id.rl_search);
        mIvClear = findViewById(R.id.iv_clear);
        mRlSearchCollapsed = findViewById(R.id.rl_search_collapsed);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.empty_view);

        // The built-in collapsing title is turned off because the page title is drawn by mTvTitle,
        // whose fading the offset listener drives.
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitleEnabled(false);
        }

        hideTopBar();
    }

    /**
     * Hides the base activity's top bar and makes the status bar transparent, with content laid
     * out beneath it, so the app bar reaches the top of the screen. The light status bar flag
     * exists only from API 23, so older versions get just the layout flags.
     */
    private void hideTopBar() {
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing model extra falls back to inquiry.
        mPurchaseModel = intent.getIntExtra(EXTRA_MODEL, MODEL_INQUIRY);
        mPageTitle = intent.getStringExtra(EXTRA_TITLE);
        // A title passed in by the caller wins; otherwise the model picks a default. An unknown
        // model with no title leaves mPageTitle null and the title view unchanged.
        if (TextUtils.isEmpty(mPageTitle)) {
            switch (mPurchaseModel) {
                case MODEL_INQUIRY:
                    mPageTitle = "询价采购";
                    break;
                case MODEL_BIDDING:
                    mPageTitle = "竞价采购";
                    break;
                case MODEL_NEGOTIATION:
                    mPageTitle = "竞争性谈判";
                    break;
                case MODEL_TENDER:
                    mPageTitle = "电子招投标";
                    break;
            }
        }
        if (!TextUtils.isEmpty(mPageTitle)) {
            mTvTitle.setText(mPageTitle);
        }

        // Order matters: the state list depends on mPurchaseModel, and the adapter must exist
        // before loadData, since the response callback writes into it.
        initStateList();

        initAdapter();

        loadData(true, true);
    }

    /**
     * Rebuilds the popup options for the current model: tender and negotiation each get their own
     * status set, and every other model shares the last set. Each list begins with the null-id
     * entry that clears the filter.
     */
    private void initStateList() {
        mStateList.clear();
        mStateList.add(new TypeModel(null, "全部状态"));
        if (mPurchaseModel == MODEL_TENDER) {
            mStateList.add(new TypeModel("17", "资质预审"));
            mStateList.add(new TypeModel("14", "报价中"));
            mStateList.add(new TypeModel("18", "待开标"));
            mStateList.add(new TypeModel("19", "评标中"));
            mStateList.add(new TypeModel("20", "候选人待确认"));
            mStateList.add(new TypeModel("21", "候选人已公示"));
            mStateList.add(new TypeModel("22", "中标结果公示"));
            mStateList.add(new TypeModel("11", "生成订单"));
            mStateList.add(new TypeModel("23", "已流标"));
        } else if (mPurchaseModel == MODEL_NEGOTIATION) {
            mStateList.add(new TypeModel("0", "待提交"));
            mStateList.add(new TypeModel("24", "资质提交"));
            mStateList.add(new TypeModel("17", "资质预审"));
            mStateList.add(new TypeModel("14", "报价中"));
            mStateList.add(new TypeModel("5", "报价结束"));
            mStateList.add(new TypeModel("26", "评标结束"));
            mStateList.add(new TypeModel("10", "部分成单"));
            mStateList.add(new TypeModel("11", "生成订单"));
            mStateList.add(new TypeModel("12", "已取消"));
        } else {
            mStateList.add(new TypeModel("14", "报价中"));
            mStateList.add(new TypeModel("5", "报价结束"));
            mStateList.add(new TypeModel("10", "部分成单"));
            mStateList.add(new TypeModel("11", "生成订单"));
            mStateList.add(new TypeModel("12", "已取消"));
        }
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mAdapter = new PurchaseModuleAdapter();
        mRvList.setAdapter(mAdapter);
        // The adapter is bound to mData itself; later updates change mData and only call
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
        if (mRvList != null) {
            mRvList.setVisibility(View.VISIBLE);
            // The adapter's countdown starts here and is stopped in onDestroy.
            mAdapter.startCountdown();
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one page request. A refresh resets to page 1 and re-enables load-more; otherwise the
     * page advances, for example from 2 to 3. Size is fixed at 10 records per page. Keyword and
     * status are added only when non-empty, so choosing the null-id state removes the status
     * filter.
     */
    private void loadData(boolean isRefresh, boolean isFirst) {
        if (isRefresh) {
            mPage = 1;
            mHasMore = true;
        } else {
            mPage++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("current", mPage);
        params.put("model", mPurchaseModel);
        params.put("isProcess", true);
        params.put("tabEnum", 0);
        if (!TextUtils.isEmpty(mPlanWord)) {
            params.put("keyWords", mPlanWord);
        }
        if (!TextUtils.isEmpty(mStateId)) {
            params.put("status", mStateId);
        }
        mPresenter.requestData(params);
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
                // Shows the clear icon only while there is text.
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
                // Mirrors the text into the collapsed field. The equality check stops an endless
                // echo: setting the other field fires its watcher, which would otherwise set this
                // one back.
                if (mEtSearchCollapsed != null && !s.toString().equals(mEtSearchCollapsed.getText().toString())) {
                    mEtSearchCollapsed.setText(s);
                    if (mEtSearchCollapsed.getText().length() > 0) {
                        mEtSearchCollapsed.setSelection(mEtSearchCollapsed.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending search and schedules a new one, so
                // typing "abc" quickly sends one request 500 ms after the last key.
                mPlanWord = s.toString().trim();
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
                    // Copies the collapsed field's text back to the main field; that copy fires
                    // the main watcher, so typing here also triggers the debounced search.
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
            // Pressing the keyboard action searches at once from page 1 instead of waiting for the
            // debounce.
            mEtSearchCollapsed.setOnEditorActionListener((v, actionId, event) -> {
                mPlanWord = mEtSearchCollapsed.getText().toString().trim();
                loadData(true, false);
                return true;
            });
        }
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            mPlanWord = mEtSearch.getText().toString().trim();
            loadData(true, false);
            return true;
        });
        // Clears the keyword and reloads page 1 immediately.
        mIvClear.setOnClickListener(v -> {
            mEtSearch.setText("");
            mPlanWord = "";
            loadData(true, false);
        });

        // Maps the collapse amount to three fades. progress is the collapsed fraction: range 200
        // and offset -60 give 0.3, so the title and top search fade to 1 - 0.3/0.5 = 0.4 and the
        // filter row to 1 - 0.3/0.4 = 0.25. The collapsed search stays hidden because (0.3 -
        // 0.4)/0.6 is negative. Title and filter are fully gone at 50% and 40%, and the collapsed
        // search is fully shown at 100%.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int totalScrollRange = appBarLayout.getTotalScrollRange();
                // A zero range would divide by zero, and nothing can collapse then anyway.
                if (totalScrollRange == 0) {
                    return;
                }
                final float progress = Math.abs(verticalOffset * 1.0f / totalScrollRange);
                final float titleAlpha = 1.0f - progress / 0.5f; // 0-50%
                final float filterAlpha = 1.0f - progress / 0.4f; // 0-40%
                final float searchAlpha = (progress - 0.4f) / 0.6f; // 40-100%

                // Clamp and apply title alpha
                float clampedTitleAlpha = titleAlpha < 0 ? 0 : titleAlpha;
                clampedTitleAlpha = clampedTitleAlpha > 1 ? 1 : clampedTitleAlpha;
                // Near-zero alpha makes the views INVISIBLE so they stop taking touches while
                // keeping their space in the layout. Visibility is set only when it changes.
                if (clampedTitleAlpha <= 0.05f) {
                    if (mTvTitle.getVisibility() != View.INVISIBLE) {
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mRlSearch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mTvTitle.getVisibility() != View.VISIBLE) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mRlSearch.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setAlpha(clampedTitleAlpha);
                    mRlSearch.setAlpha(clampedTitleAlpha);
                }

                // Clamp and apply filter alpha
                float clampedFilterAlpha = filterAlpha < 0 ? 0 : filterAlpha;
                clampedFilterAlpha = clampedFilterAlpha > 1 ? 1 : clampedFilterAlpha;
                if (clampedFilterAlpha <= 0.05f) {
                    if (mLlFilter.getVisibility() != View.INVISIBLE) {
                        mLlFilter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mLlFilter.getVisibility() != View.VISIBLE) {
                        mLlFilter.setVisibility(View.VISIBLE);
                    }
                    mLlFilter.setAlpha(clampedFilterAlpha);
                }

                // Clamp and apply search alpha
                float clampedSearchAlpha = searchAlpha < 0 ? 0 : searchAlpha;
                clampedSearchAlpha = clampedSearchAlpha > 1 ? 1 : clampedSearchAlpha;
                if (clampedSearchAlpha <= 0.05f) {
                    if (mRlSearchCollapsed.getVisibility() != View.INVISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mRlSearchCollapsed.getVisibility() != View.VISIBLE) {
                        mRlSearchCollapsed.setVisibility(View.VISIBLE);
                    }
                    mRlSearchCollapsed.setAlpha(clampedSearchAlpha);
                }
            }
        });

        mTvState.setOnClickListener(v -> showFilterStatePopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is known, load-more ends without a request.
                if (!mHasMore) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                loadData(false, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks while the list is empty or the row is null; positions index mData
            // directly.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaseModuleBean model = mData.get(position);
            if (model == null) {
                return;
            }
            Intent intent = new Intent(this, PurchaseModuleDetailActivity.class);
            intent.putExtra(PurchaseModuleDetailActivity.EXTRA_APPLY_ID, model.getId());
            intent.putExtra(EXTRA_MODEL, mPurchaseModel);
            intent.putExtra(EXTRA_TITLE, mPageTitle);
            startActivity(intent);
        });
    }

    /**
     * The popup is built on first use and reused, toggling between shown and dismissed. Picking an
     * option shows its name, stores its id and reloads from page 1; a null pick is ignored. Before
     * showing and on dismiss, the filter label is restyled by whether a status is selected.
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        if (mStateWindow == null) {
            mStateWindow = new PurchaseFilterPopupWindow(this, mStateList, model -> {
                if (model == null) {
                    return;
                }
                mTvState.setText(model.getName());
                mStateId = model.getId();
                loadData(true, false);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId));
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Ends the refresh and load-more animations, then treats a null response as an empty page.
     * Page 1 replaces the list and switches between the list and the empty view; later pages only
     * append non-empty records.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaseModuleBean> vo) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (vo == null) {
            vo = new PageVO<>();
        }
        if (mPage == 1) {
            mData.clear();
            if (vo.getRecords() == null || vo.getRecords().isEmpty()) {
                mAdapter.notifyDataSetChanged();
                if (mRvList != null) {
                    mRvList.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                mData.addAll(vo.getRecords());
                mAdapter.notifyDataSetChanged();
                if (mRvList != null) {
                    mRvList.setVisibility(View.VISIBLE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        } else {
            if (vo.getRecords() != null && !vo.getRecords().isEmpty()) {
                mData.addAll(vo.getRecords());
                mAdapter.notifyDataSetChanged();
            }
        }
        // Compares the requested page with the reported page count: page 2 of 3 leaves load-more
        // on, page 3 of 3 turns it off.
        mHasMore = mPage < vo.getPages();
        if (!mHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void requestDataFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Undoes the increment made by loadData so the next load-more asks for the same page
        // again; page 1 is left unchanged.
        if (mPage > 1) {
            mPage--;
        }
    }

    /**
     * Debounced search posted on mEtSearch by the main field's watcher; it always restarts at page
     * 1.
     */
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            loadData(true, false);
        }
    };

    /**
     * A finger-down outside the focused text field hides the keyboard and drops focus; the event
     * is still passed on so the touched view receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its window
     * bounds. Bounds are strict, so a touch on the edge counts as outside: a field at left 20 with
     * width 300 has right 320, and x = 320 hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Does nothing without a window token or an input method service.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending debounced search so it cannot run after destruction; the adapter
        // countdown started in initAdapter is stopped as well.
        if (mEtSearch != null) {
            mEtSearch.removeCallbacks(mSearchRunnable);
        }
        if (mEtSearchCollapsed != null) {
            mEtSearchCollapsed.removeCallbacks(mSearchRunnable);
        }
        if (mAdapter != null) {
            mAdapter.stopCountdown();
        }
    }
}
