/*
 * Runs a goods search screen that switches between a keyword panel (the user's search history and
 * hot keywords) and a paged result list. The result list has a sort bar and an optional strip of
 * sub-categories. getBundle copies intent extras into fields, initView binds the views and the
 * status-bar layout, initData issues the first requests, and initListener wires user actions to
 * those same request builders. Each request builder fills a DTO from shared fields (mPage, the
 * sort orders, mClassifyIds, mBrandId) and hands it to mPresenter. The contract callbacks then
 * rebuild the in-place lists mData, historyList and hotList and notify their adapters. When
 * fromPage is "vipSubsidy", every search goes through requestHomeSingleActivityGoodList instead of
 * requestSearchGoodData. In that case the sort state and category filters are not sent.
 */
package com.obtebex.purchasestore.search_good;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.adapter.HistoryAdapter;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodFilterListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View so results come back through the requestXxxSuccess and
 * requestXxxFailure methods below. Each of these methods reads or resets the same field state that
 * the request builders wrote.
 */
public class SearchGoodActivity extends BaseMVPActivity<SearchGoodContract.View, SearchGoodPresenter>
        implements SearchGoodContract.View {
    /**
     * Filter type codes sent in MappingMiniDTO. requestFilterParamSuccess compares them against
     * the type of the first returned item to pick which list to refill.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";

    private View viewStatusBar;
    private RelativeLayout rlTitleBar;
    private ImageView ivBack;
    private EditText etSearch;
    private ImageView ivSearchClear;
    private TextView tvSearch;
    private ImageView ivSearch;
    //筛选分类
    private RecyclerView recyclerClass;
    private View viewLine;
    /**
     * 下拉刷新类
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 筛选栏
     */
    private LinearLayout llFilterBar;
    /**
     * 综合
     */
    private View rlFilterComprehensive;
    private TextView tvFilterComprehensive;
    /**
     * 销量
     */
    private RelativeLayout rlFilterSale;
    private TextView tvFilterSale;
    private ImageView ivSaleArrow;
    /**
     * 价格
     */
    private RelativeLayout rlFilterPrice;
    private TextView tvFilterPrice;
    private ImageView ivPriceArrow;
    /**
     * 评价
     */
    private RelativeLayout rlFilterScore;
    private TextView tvFilterScore;
    private ImageView ivScoreArrow;

    private RecyclerView mRvList;
    private SearchGoodListAdapter mAdapter;
    /**
     * The only list behind mAdapter. It is handed over with setNewInstance and then changed in
     * place. Page 1 clears it and later pages append, so notifyDataSetChanged is enough to redraw.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    /**
     * One-based page counter shared by both request builders and by the success and failure
     * callbacks. Refresh sets it to 1; load-more increments it before sending, and a failed
     * load-more rolls it back.
     */
    private int mPage;
    /**
     * getStringExtra returns null when an extra is absent, so these string fields can hold null
     * after getBundle, not the empty defaults.
     */
    private String mSearchText = "";
    private String mSearchHint = "";
    private String fromSource = "";
    /**
     * from_page 记录跳转的上一个页面
     */
    private String fromPage;

    /**
     * Shop zone id for the vipSubsidy list. requestHomeSingleActivityGoodList sends "100" when
     * this is empty.
     */
    private String activityPageIndex;

    /**
     * Forwarded unchanged to the goods detail page under the same "activityGoGoods" key.
     */
    private int activitySources = 0;

    /**
     * Single category id and shop zone id from the intent. Either one being non-empty marks the
     * screen as an external jump.
     */
    private String mSearchClassifyId = "";
    private String mSearchShopZoneId = "";

    /**
     * 筛选排序状态
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;// 综合
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;// 销量
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;// 价格
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;// 评价

    private final int curPriceSortType = 51;// 当前价格升序/降序状态

    /**
     * Sort flags sent with the general search. A null sale, price or score order is left out of
     * the DTO. Only one of them is non-null at a time, and matchOrder is "1" only while none is
     * set.
     */
    private String matchOrder = "1";// 综合 0-否 1-是
    private String saleNumOrder;// 销量 0-升序 1-降序
    private String priceOrder;// 价格 0-升序 1-降序
    private String scoreOrder;// 评分 0-升序 1-降序
    private String mBrandId = "";
    /**
     * Category ids used as the search filter. When non-empty they replace the typed query in
     * requestSearchGoodData.
     */
    private List<String> mClassifyIds = new ArrayList<>();

    private SearchGoodFilterListPopupWindow mFilterTypePop;
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();

    /**
     * 搜索历史
     */
    private LinearLayout llSearch;
    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory;
    private ImageView ivExpandFold;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Visible subset of fullHistoryList that the history adapter shows. updateHistoryExpansion
     * rebuilds it from fullHistoryList on every change.
     */
    private List<TypeModel> historyList = new ArrayList<>();
    /**
     * 完整的历史数据列表
     */
    private List<TypeModel> fullHistoryList = new ArrayList<>();
    /**
     * 历史记录展开状态
     */
    private boolean isHistoryExpanded = false;
    /**
     * 搜索热门
     */
    private RecyclerView mRvHot;
    private HistoryAdapter mHotAdapter;
    private List<TypeModel> hotList = new ArrayList<>();
    /**
     * 是否是外部跳转
     */
    private boolean isFromJump = false;
    /**
     * 是否来自活动区域更多
     */
    private boolean isActivityAreaMore = false;

    /**
     * 是否显示二级分类
     */
    private boolean isShowSubCategory = false;
    /**
     * 根布局
     */
    private RelativeLayout rlRoot;
    private RelativeLayout rlTitleContent;
    /**
     * Layout mode read by refreshGoodsList: 0 gives a two-column grid, and any other value gives a
     * single column.
     */
    private int mGoodsListTag = 1;
    /**
     * 列表间距
     */
    private int dp8 = 0, dp4 = 0, dp12 = 0;

    private String secondLevelClassId = "";
    List<HomeClassBean> showClassBeans = new ArrayList<>();
    SearchGoodClassAdapter searchGoodClassAdapter;
    /**
     * Static, so it is shared by every instance of this activity. requestClassDataSuccess clears
     * and refills it with the latest category tree.
     */
    private static final List<HomeClassBean> allClassBeans = new ArrayList<>();

    // 吸顶相关
    private LinearLayout llCollapsible;
    /**
     * Checked and cancelled before any manual change to the header offset, so that a running
     * animation does not overwrite mTranslationY.
     */
    private ValueAnimator mAnimator;
    /**
     * Current vertical offset of llCollapsible in pixels. The scroll listener keeps it between
     * minus the header height and 0.
     */
    private float mTranslationY = 0;
    /**
     * 200dp converted to pixels in initData.
     */
    private int defCsrollHeight;
    private View ivScrollToTop;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_good;
    }

    /**
     * 获取上一页传过来的值
     */
    @SuppressWarnings("unchecked")
    @Override
    public void getBundle() {
        // The base class reads its own extras first; the rest of this method only adds fields for
        // this screen.
        super.getBundle();
        // 提示文字、来源的获取
        mSearchText = getIntent().getStringExtra("search_content");
        // The hint extra is shown by applySearchHint, which falls back to a default prompt when it
        // is empty.
        mSearchHint = getIntent().getStringExtra("search_hint");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        fromPage = getIntent().getStringExtra("search_good_from_page");
        activityPageIndex = getIntent().getStringExtra("activity_page");

        // Defaults to 0 when the extra is missing.
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);

        // 获取搜索的分类
        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        // A category id list takes precedence: the single id is added only when the list is absent
        // or empty, and only that single-id path marks an external jump here.
        ArrayList<String> classifyIds = getIntent().getStringArrayListExtra("search_classify_ids");
        if (!BaseUtils.isEmptyList(classifyIds)) {
            mClassifyIds.addAll(classifyIds);
        } else if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }

        // Any non-empty source counts as an external jump. The activity-area-more source also
        // makes requestSearchGoodData add the activity zone config.
        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if (JumpUtil.TYPE_ACTIVITY_AREA_MORE.equals(fromSource)) {
                isActivityAreaMore = true;
            }
        }

        // 品牌id
        mBrandId = getIntent().getStringExtra("brand_id");
        // These ids are appended after any added above, so both list extras can add to
        // mClassifyIds, and this list alone also marks an external jump.
        ArrayList<String> classifyListIds = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(classifyListIds)) {
            mClassifyIds.addAll(classifyListIds);
            isFromJump = true;
        }

        // A non-empty category id or shop zone id marks an external jump even when the list extra
        // already supplied the categories.
        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchClassifyId) || !TextUtils.isEmpty(mSearchShopZoneId)) {
            isFromJump = true;
        }
    }

    @Override
    protected void initView() {
        viewStatusBar = findViewById(R.id.view_status_bar);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        // Raises the title bar above its sibling views so that the translated header and the list
        // scrolling beneath it do not draw over it.
        rlTitleBar.bringToFront();

        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        ivSearchClear = findViewById(R.id.iv_search_clear);
        tvSearch = findViewById(R.id.tv_search);
        ivSearch = findViewById(R.id.iv_search);
        recyclerClass = findViewById(R.id.recyclerClass);
        viewLine = findViewById(R.id.view_line);
        rlRoot = findViewById(R.id.rl_root);
        rlTitleContent = findViewById(R.id.rl_title_content);
        llSearch = findViewById(R.id.ll_search);

        // 悬浮折叠布局
        llCollapsible = findViewById(R.id.ll_collapsible);

        llFilterBar = findViewById(R.id.ll_filter_bar);
        tvFilterComprehensive = findViewById(R.id.tv_filter_comprehensive);
        tvFilterComprehensive.getPaint().setFakeBoldText(true);// 设置字体加粗
        rlFilterSale = findViewById(R.id.rl_filter_sale);
        tvFilterSale = findViewById(R.id.tv_filter_sale);
        ivSaleArrow = findViewById(R.id.iv_sale_arrow);
        rlFilterPrice = findViewById(R.id.rl_filter_price);
        tvFilterPrice = findViewById(R.id.tv_filter_price);
        ivPriceArrow = findViewById(R.id.iv_price_arrow);
        rlFilterScore = findViewById(R.id.rl_filter_score);
        tvFilterScore = findViewById(R.id.tv_filter_score);
        ivScoreArrow = findViewById(R.id.iv_score_arrow);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);

        /**
         * 历史记录
         */
        llHistory = findViewById(R.id.ll_history);
        mRvHistory = findViewById(R.id.rv_history);
        ivClearHistory = findViewById(R.id.iv_clear_history);
        ivExpandFold = findViewById(R.id.iv_expand_fold);
        mRvHot = findViewById(R.id.rv_hot);

        // 初始化回到顶部图标
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top);

        // Sizes the placeholder view to the system status bar height because the window lays out
        // behind the status bar (see setupImmersiveStatusBar).
        int top = StatusUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        layoutParams.height = top;
        viewStatusBar.setLayoutParams(layoutParams);

        // 隐藏原生系统顶栏
        hideSystemTopBar();
        setupImmersiveStatusBar();

        // Pull-to-refresh stays off; only load-more is used, and the result callbacks switch it on
        // or off per page.
        mRefreshLayout.setEnableRefresh(false);
    }

    // 隐藏基类中的系统顶栏
    private void hideSystemTopBar() {
        // The top bar belongs to the base layout, and the null check covers layouts that do not
        // contain it.
        View systemTopBar = findViewById(R.id.activity_base_layout_topBar);
        if (systemTopBar != null) {
            systemTopBar.setVisibility(View.GONE);
        }
    }

    // 设置沉浸式状态栏
    private void setupImmersiveStatusBar() {
        Window window = getWindow();
        // A transparent status bar colour only takes effect with the translucent flag cleared and
        // system-bar background drawing enabled.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The light-status-bar flag exists from API 23. It gives dark status icons over this
        // screen's light backgrounds, and the layout flags let content extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        // The pixel sizes must be computed before initAdapter, because refreshGoodsList applies
        // dp8 and dp4 as list margins.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);

        // 初始化adapter
        initAdapter();

        // Sets the hint before any request; each result callback applies it again.
        applySearchHint();
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            // Outside the vipSubsidy flow, the incoming text fills the search box and starts a
            // category tree lookup. requestClassDataSuccess then picks category filters and
            // requests goods. In the vipSubsidy flow the text is not placed in the box.
            if (TextUtils.isEmpty(fromPage) || !fromPage.equals("vipSubsidy")) {
                etSearch.setText(mSearchText);
                ivSearchClear.setVisibility(View.VISIBLE);
                mPresenter.requestClassTreeData(false);
            }
            setHistoryView(false);
        }
        if (isFromJump) {
            setHistoryView(false);
        }

        // In the vipSubsidy flow the sort bar and keyword panel are hidden and the first page
        // comes from the activity goods request.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
            llFilterBar.setVisibility(View.GONE);
            setHistoryView(false);
            requestHomeSingleActivityGoodList(true, true);
        } else {
            llFilterBar.setVisibility(View.VISIBLE);
            // Search history is only asked for when the user is logged in. Hot keywords are always
            // requested.
            if (AppUtils.isLogin()) {
                // 获取搜索历史
                requestHistorySearchRecord(false);
            }
            // 获取热门搜索
            requestHotSearchRecord();
            // Loads page 1 of results and both filter lists. Brand and category filters use
            // separate requests that share one success callback.
            requestSearchGoodData(true, true);
            requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
            // With no initial search text and no external jump, the history panel is shown over
            // the results just requested.
            if (TextUtils.isEmpty(mSearchText) && !isFromJump) {
                setHistoryView(true);
            }
        }

        // Cleared after all initial requests have been issued.
        isShowSubCategory = false;
    }

    private void requestHomeSingleActivityGoodList(boolean refresh, boolean showLoading) {
        // Same paging rule as requestSearchGoodData: refresh restarts at page 1, otherwise the
        // next page. Each page holds 10 items.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setQuery(etSearch.getText().toString());
        // Only the typed text, page and shop zone are sent. Sort orders, categories and brand do
        // not apply to this list.
        dto.setShopZoneId(TextUtils.isEmpty(activityPageIndex) ? "100" : activityPageIndex);

        mPresenter.requestHomeSingleActivityGoodListByLoadMore(dto, showLoading);
    }

    private void initAdapter() {
        // 分类横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The sub-category strip gets its layout manager here, but its adapter is created only in
        // findThirdLevelChild once a category tree match is found.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerClass.setLayoutManager(linearLayoutManager);
        // 历史搜索
        BaseUtils.initGridLayoutManager(this, mRvHistory, 2);
        mHistoryAdapter = new HistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        // Passes the field lists themselves, so later in-place clear and add followed by
        // notifyDataSetChanged show up without re-binding.
        mHistoryAdapter.setNewInstance(historyList);
        // 历史热搜
        BaseUtils.initGridLayoutManager(this, mRvHot, 2);
        mHotAdapter = new HistoryAdapter();
        mRvHot.setAdapter(mHotAdapter);
        mHotAdapter.setNewInstance(hotList);
        // 商品搜索列表
        mAdapter = new SearchGoodListAdapter();
        // Attaches the goods adapter via refreshGoodsList. initListener dereferences mAdapter
        // without a null check, so it must run after this.
        refreshGoodsList(mGoodsListTag);
    }

    // 处理单双列列表显示问题
    public void refreshGoodsList(int mGoodsListTag) {
        // Stores the mode, tells the adapter which item layout to use, and rebinds the list with a
        // new layout manager. Calling it again switches modes at runtime.
        this.mGoodsListTag = mGoodsListTag;
        mAdapter.setmGoodsListTag(mGoodsListTag);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        // Grid mode: 8dp side margins, 4dp top margin and no background. Single-column mode keeps
        // the current margins.
        if (this.mGoodsListTag == 0) {
            layoutParams.setMargins(dp8, dp4, dp8, 0);
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackgroundResource(R.color.color_transparent);//  商品列表调整为没有背景框
            // 双列表
            BaseUtils.initGridLayoutManager(getContext(), mRvList, 2);
            mRvList.setNestedScrollingEnabled(false);//禁用RecyclerView的滚动事件
            mRvList.setAdapter(mAdapter);

            mAdapter.setNewInstance(mData);
        } else {
            //mRvList头部显示问题
            mRvList.setLayoutParams(layoutParams);

            // The background is chosen from mData as it is at the time of this call, with rounded
            // white only when items exist.
            if (CollectionUtils.isNotEmpty(mData)) {
                mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvList.setBackgroundResource(R.color.color_transparent);
            }


            // 单列表
            BaseUtils.initRecyclerView(getContext(), mRvList, 1);
            mRvList.setNestedScrollingEnabled(false);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        }
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the value; refreshGoodsList is what applies a mode to the adapter and layout.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(view -> finish());

        // scrollToPosition jumps without delivering the scrolled distance as dy, so the header
        // offset and title style are reset here by hand to stay in step with the list.
        ivScrollToTop.setOnClickListener(v -> {
            if (mRvList != null) {
                mRvList.scrollToPosition(0);
                if (llCollapsible != null) {
                    if (mAnimator != null && mAnimator.isRunning()) {
                        mAnimator.cancel();
                    }
                    mTranslationY = 0;
                    llCollapsible.setTranslationY(0);
                    updateTitleBarStyle(false);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box has text.
                ivSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // In the vipSubsidy flow every text change reloads page 1, including changes from
                // setText. Otherwise an edit only returns to the keyword panel when the box
                // becomes empty; searching waits for the search action.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    if (s.length() == 0) {
                        setHistoryView(true);
                    }
                }
            }
        });

        if (tvSearch != null) {
            // Clearing mData and setting a blank empty view removes old results and any "no data"
            // view before the new results arrive. Outside vipSubsidy, the search goes through the
            // category tree lookup first.
            tvSearch.setOnClickListener(view -> {
                SearchGoodUtils.hideSoftKeyboard(etSearch);

                // 清空并刷新Adapter
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.setEmptyView(new View(this));
                    mAdapter.notifyDataSetChanged();
                }
                setHistoryView(false);

                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    mPresenter.requestClassTreeData(true);
                }

            });
        }

        // 搜索
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME search action and a hardware Enter key. Returning true consumes
            // the event so the keyboard's default action does not also run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                SearchGoodUtils.hideSoftKeyboard(etSearch);
                // 清空并刷新Adapter
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.setEmptyView(new View(this));
                    mAdapter.notifyDataSetChanged();
                }
                setHistoryView(false);

                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    mPresenter.requestClassTreeData(true);
                }
                return true;
            }
            return false;
        });

        ivSearchClear.setOnClickListener(view -> {
            // setText("") fires afterTextChanged, which in the vipSubsidy flow also reloads; the
            // keyword panel is then shown in every flow.
            etSearch.setText("");
            setHistoryView(true);
        });

        // 综合
        tvFilterComprehensive.setOnClickListener(view -> {
            // Each sort control calls requestDataBySort, which updates the order flags and tab
            // styles and then reloads page 1.
            requestDataBySort(REQUEST_SORT_TYPE_MATCH);
        });
        // 销量
        rlFilterSale.setOnClickListener(view -> {
            requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
        });
        // 价格
        rlFilterPrice.setOnClickListener(view -> {
            requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
        });
        // 评分
        rlFilterScore.setOnClickListener(view -> {
            requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
        });

        if (searchGoodClassAdapter != null) {
            // Runs only if the strip adapter already exists. findThirdLevelChild installs its own
            // click listener each time it builds a new strip adapter.
            searchGoodClassAdapter.setOnItemClickListener((adapter, view, position) -> {
                searchGoodClassAdapter.setSelectedPosition(position);
                HomeClassBean homeClassBean = showClassBeans.get(position);
                if (homeClassBean != null) {
                    secondLevelClassId = homeClassBean.getId();
                    requestSearchGoodData(true, true);
                }
            });
        }


        // Load-more requests the next page without a loading indicator. Refresh would restart at
        // page 1, but it is disabled in initView.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The vipSubsidy branch pages through the activity goods list instead, with a
                // loading indicator.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(false, true);
                } else {
                    requestSearchGoodData(false, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    requestSearchGoodData(true, true);
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter position indexes mData directly. The empty check ignores clicks while
            // the list is empty, for example on the empty view.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO searchGoodResponseDTO = mData.get(position);
            if (searchGoodResponseDTO == null) {
                return;
            }
            jumpGoodDetail(searchGoodResponseDTO);
        });

        // Taps on these child views open the goods detail page, the same as tapping the item
        // itself.
        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO searchGoodResponseDTO = mData.get(position);
            if (searchGoodResponseDTO == null) {
                return;
            }
            jumpGoodDetail(searchGoodResponseDTO);
        });

        /**
         * 清空历史搜索
         */
        ivClearHistory.setOnClickListener(v -> {
            // Deletion happens only after confirmation. requestDelHistorySearchRecordSuccess then
            // reloads the history list.
            DialogUtils.showWarningDialog(getContext(), "确认删除全部搜索历史",
                    null, "取消", "确认", BaseUtils.getColor(R.color.purchaColor166BFF), () -> {
                        // 确认
                        requestDelHistorySearchRecord(true);
                    });
        });
        // A tapped history keyword fills the box and runs the same search path as the search
        // button.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(historyList)) {
                return;
            }
            TypeModel item = historyList.get(position);
            if (item == null) {
                return;
            }
            SearchGoodUtils.hideSoftKeyboard(etSearch);
            etSearch.setText(item.getName());
            // 清空并刷新Adapter
            mData.clear();
            if (mAdapter != null) {
                mAdapter.setEmptyView(new View(this));
                mAdapter.notifyDataSetChanged();
            }
            setHistoryView(false);
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                requestHomeSingleActivityGoodList(true, true);
            } else {
                mPresenter.requestClassTreeData(true);
            }
        });

        // 展开/收起按钮的点击事件
        if (ivExpandFold != null) {
            ivExpandFold.setOnClickListener(v -> {
                // Flips the flag and rebuilds the visible subset. The button is only visible when
                // more than 6 records exist.
                isHistoryExpanded = !isHistoryExpanded;
                updateHistoryExpansion();
            });
        }
        if (mHotAdapter != null) {
            mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(hotList)) {
                    return;
                }
                TypeModel item = hotList.get(position);
                if (item == null) {
                    return;
                }
                SearchGoodUtils.hideSoftKeyboard(etSearch);
                etSearch.setText(item.getName());
                // 清空并刷新Adapter
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.setEmptyView(new View(this));
                    mAdapter.notifyDataSetChanged();
                }
                setHistoryView(false);
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    mPresenter.requestClassTreeData(true);
                }
            });
        }

        if (llCollapsible != null) {
            // The list sits under the overlaid header, so its top padding follows the header
            // height. Padding is updated only when the height actually changes, which avoids
            // repeated layout passes.
            llCollapsible.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int newHeight = bottom - top;
                int oldHeight = oldBottom - oldTop;
                if (newHeight != oldHeight) {
                    // 动态设置 RecyclerView 的 paddingTop
                    mRvList.setPadding(0, newHeight, 0, 0);
                }
            });
        }

        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll-to-top button appears once the list has scrolled more than 1000
                // pixels from the top.
                if (recyclerView.computeVerticalScrollOffset() > 1000) {
                    ivScrollToTop.setVisibility(View.VISIBLE);
                } else {
                    ivScrollToTop.setVisibility(View.GONE);
                }

                if (llCollapsible == null) return;
                // The header stays put while the keyword panel is visible.
                if (llHistory != null && llHistory.getVisibility() == View.VISIBLE) return;

                int collapsibleHeight = llCollapsible.getHeight();

                // Moves the header by the scroll distance and clamps it. With a 120px header:
                // offset 0, dy 50 gives -50; another dy 100 gives -150, clamped to -120; then dy
                // -200 gives 80, clamped to 0.
                mTranslationY -= dy;
                if (mTranslationY > 0) {
                    mTranslationY = 0;
                }
                if (mTranslationY < -collapsibleHeight) {
                    mTranslationY = -collapsibleHeight;
                }

                llCollapsible.setTranslationY(mTranslationY);

                // Collapsed means within 1px of fully hidden. With a 120px header, offsets at or
                // below -119 use the collapsed title style.
                boolean isCollapsed = mTranslationY <= -collapsibleHeight + 1;
                updateTitleBarStyle(isCollapsed);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (llCollapsible == null) return;

                // When the user starts dragging, any running animation is cancelled so it does not
                // fight the scroll listener over the header position.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mAnimator != null && mAnimator.isRunning()) {
                        mAnimator.cancel();
                    }
                }
            }
        });
    }

    /**
     * 商品详情跳转
     */
    private void jumpGoodDetail(SearchGoodResponseDTO searchGoodResponseDTO) {
        // Ids are passed as longs under "spu_id" and "sku_id", along with the incoming
        // "activityGoGoods" value.
        if (searchGoodResponseDTO == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(searchGoodResponseDTO.getId()));
        intent.putExtra("sku_id", Long.valueOf(searchGoodResponseDTO.getMinSkuId()));
        if (!TextUtils.isEmpty(fromPage)) {
            if (fromPage.equals("vipSubsidy")) {
            }
        }
        // 增加前一个页面跳转过来的参数
        intent.putExtra("activityGoGoods", activitySources);
        // Whatever result the detail page returns is forwarded as this screen's own result, and
        // this screen then closes.
        startActivityForResult(intent, GoodsDetailsActivity.class, data -> {
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * 切换搜索历史界面与搜索结果界面
     */
    private void setHistoryView(boolean isShowHistory) {
        // Showing the keyword panel clears categories, the activity-area and source flags, and the
        // sort state back to the default, so the next search starts unfiltered. mBrandId and
        // mSearchShopZoneId are left as they are.
        if (isShowHistory) {
            // 清空分类、品牌筛选已选项
            mClassifyIds.clear();
            isActivityAreaMore = false;// 重置为非活动过来的,避免搜索与历史跳转
            fromSource = "";
            // 重置筛选
            matchOrder = "1";
            saleNumOrder = null;
            scoreOrder = null;
            priceOrder = null;
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterComprehensive.getPaint().setFakeBoldText(true);
            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);
            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);

            // The category strip, sort bar and collapsible header are hidden, and the title area
            // and root turn white behind the keyword panel.
            recyclerClass.setVisibility(View.GONE);
            if (viewLine != null) {
                viewLine.setVisibility(View.GONE);
            }

            if (llCollapsible != null) {
                llCollapsible.setVisibility(View.GONE);
            }

            llFilterBar.setVisibility(View.GONE);
            viewStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));

            if (rlTitleContent != null) {
                rlTitleContent.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
            }

            if (rlRoot != null) {
                rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
            }

            if (llSearch != null) {
                llSearch.setVisibility(View.VISIBLE);
                llSearch.setBackgroundResource(R.drawable.shape_bg_search_bar_history);
            }
            if (ivSearch != null) {
                ivSearch.setImageResource(R.mipmap.icon_search_blue);
            }
            if (tvSearch != null) {
                tvSearch.setVisibility(View.VISIBLE);
            }

        } else {
            // 恢复搜索栏背景和样式
            llFilterBar.setVisibility(View.VISIBLE);

            // 显示折叠布局
            if (llCollapsible != null) {
                llCollapsible.setVisibility(View.VISIBLE); // 改为可见状态
                resetCollapsibleState(); // 重置位置
            }

            // 恢复根布局背景
            if (rlRoot != null) {
                rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF5F5F5));
            }
            // 重置图标
            if (ivSearch != null) {
                ivSearch.setImageResource(R.mipmap.icon_brand_search);
            }
            if (tvSearch != null) {
                tvSearch.setVisibility(View.GONE);
            }
        }
        // The panel's visibility is set last. The scroll listener reads it to decide whether the
        // header may move.
        llHistory.setVisibility(isShowHistory ? View.VISIBLE : View.GONE);
    }

    private void resetCollapsibleState() {
        // Puts the header back at offset 0 with the expanded style, as if the list had not been
        // scrolled.
        mTranslationY = 0;
        if (llCollapsible != null) {
            llCollapsible.setTranslationY(0);
        }
        // 强制恢复到展开态样式
        updateTitleBarStyle(false);
    }

    private void updateTitleBarStyle(boolean isCollapsed) {
        // Does nothing until both views are bound. The same two states are applied from both the
        // scroll listener and the reset paths.
        if (llSearch == null || rlTitleContent == null) return;
        // In the collapsed state the title turns white to stand out from the list. In the expanded
        // state it uses the same light grey as the root background in results mode.
        if (isCollapsed) {
            // 吸顶/折叠态：背景变白，搜索框变灰
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg_gray);
            rlTitleContent.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
            viewStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
        } else {
            // 展开态：背景变灰
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg);
            rlTitleContent.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF5F5F5));
            viewStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF5F5F5));
        }
    }

    /**
     * 根据条件的排序
     * REQUEST_SORT_TYPE_MATCH 综合
     * REQUEST_SORT_TYPE_SALES_VOLUME 销量
     * REQUEST_SORT_TYPE_PRICE_ASC 价格
     * REQUEST_SORT_TYPE_EVALUATE 评价
     */
    private void requestDataBySort(int state) {
        // Tabs are handled one after another. The tapped tab is highlighted and the other three
        // are reset to the default colour, normal weight and down arrow.
        closeKeyboard();
        // 筛选参数根据字段进行操作
        if (state == REQUEST_SORT_TYPE_MATCH) {
            matchOrder = "1";
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterComprehensive.getPaint().setFakeBoldText(true);
            saleNumOrder = null;
            scoreOrder = null;
            priceOrder = null;
            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);
            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }

        if (state == REQUEST_SORT_TYPE_SALES_VOLUME) {
            // Sales, score and price each flip between "0" (up arrow) and "1" (down arrow). From
            // null the first tap gives "0", then "1", then "0" again. Tapping another tab sets
            // this one back to null.
            if (saleNumOrder != null && saleNumOrder.equals("0")) {
                saleNumOrder = "1";
                ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                saleNumOrder = "0";
                ivSaleArrow.setImageResource(R.mipmap.icon_brand_up);
            }

            tvFilterSale.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterSale.getPaint().setFakeBoldText(true);

            scoreOrder = null;
            priceOrder = null;
            matchOrder = "0";
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
            tvFilterComprehensive.getPaint().setFakeBoldText(false);
            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }

        if (state == REQUEST_SORT_TYPE_EVALUATE) {
            if (scoreOrder != null && scoreOrder.equals("0")) {
                scoreOrder = "1";
                ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                scoreOrder = "0";
                ivScoreArrow.setImageResource(R.mipmap.icon_brand_up);
            }
            tvFilterScore.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterScore.getPaint().setFakeBoldText(true);

            saleNumOrder = null;
            priceOrder = null;
            matchOrder = "0";
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
            tvFilterComprehensive.getPaint().setFakeBoldText(false);
            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        }

        if (state == REQUEST_SORT_TYPE_PRICE_ASC) {
            if (priceOrder != null && priceOrder.equals("0")) {
                priceOrder = "1";
                ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                priceOrder = "0";
                ivPriceArrow.setImageResource(R.mipmap.icon_brand_up);
            }

            saleNumOrder = null;
            scoreOrder = null;
            matchOrder = "0";
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
            tvFilterComprehensive.getPaint().setFakeBoldText(false);
            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);
            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterPrice.getPaint().setFakeBoldText(true);

            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        // Any order still null shows the down arrow, so unused tabs look the same whichever tab
        // was tapped before.
        if (priceOrder == null) {
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (saleNumOrder == null) {
            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (scoreOrder == null) {
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        // Every sort change reloads from page 1. The vipSubsidy branch ignores the sort flags.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy")) {
            setHistoryView(false);
            requestHomeSingleActivityGoodList(true, true);
        } else {
            requestSearchGoodData(true, true);
        }
    }

    /**
     * 查询封装的参数
     *
     * @param refresh     是否从第一页开始请求
     * @param flag        是否显示加载动画
     */
    private void requestSearchGoodData(boolean refresh, boolean flag) {
        // Refresh restarts at page 1; load-more advances mPage before sending. requestDataFailure
        // undoes that advance if the request fails.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        String sName = etSearch.getText().toString();

        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        // Categories take precedence over text. With mClassifyIds ["12"] and the box holding
        // "milk", only the category ids are sent; with no ids, "milk" becomes the query; with
        // neither, no filter is sent.
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            dto.setClassifyIds(mClassifyIds);
        } else if (!TextUtils.isEmpty(sName)) {
            dto.setQuery(sName);
        }

        // matchOrder is always sent. The other three orders are sent only when set, and
        // requestDataBySort keeps at most one of them non-null.
        dto.setMatchOrder(matchOrder);
        if (saleNumOrder != null) {
            dto.setSaleNumOrder(saleNumOrder);
        }
        if (scoreOrder != null) {
            dto.setScoreOrder(scoreOrder);
        }
        if (priceOrder != null) {
            dto.setPriceOrder(priceOrder);
        }
        // Brand comes from the filter popup or the "brand_id" extra. A null or empty brand is not
        // sent.
        if (!TextUtils.isEmpty(mBrandId)) {
            dto.setBrandId(mBrandId);
        }

        // 来源为type_activity_tab时按店铺分类搜索
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            // For the activity tab source the ids are also sent as shop category ids; the category
            // ids were already set above.
            if (JumpUtil.TYPE_ACTIVITY_TAB.equals(fromSource)) {
                dto.setShopClassifyIds(mClassifyIds);
            } else {
                dto.setClassifyIds(mClassifyIds);
            }
        }
        // 如果是活动区域更多进来的，那么要增加活动区域配置参数
        if (isActivityAreaMore) {
            dto.setActivityZoneConfig();
        }
        // The shop zone from the intent narrows every search, and no code in this class clears it.
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            dto.setShopZoneId(mSearchShopZoneId);
        }
        // fromSource goes to the presenter along with the DTO. The flag controls whether a loading
        // indicator is shown.
        mPresenter.requestData(dto, fromSource, flag);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> searchGoodResponseDTOPageVO) {
        // mPage still holds the page that was requested, so page 1 ends the refresh state and
        // later pages end load-more.
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        if (mPage == 1) {
            mData.clear();
        }
        // Load-more is switched off first and turned back on only when more pages remain. With 5
        // pages, after page 2 it is on; after page 5 it stays off.
        mRefreshLayout.setEnableLoadMore(false);

        if (searchGoodResponseDTOPageVO != null) {
            if (!BaseUtils.isEmptyList(searchGoodResponseDTOPageVO.getRecords())) {
                // The partner flag is read from local storage on each non-empty page and passed to
                // the adapter before new rows are added.
                boolean isProfit = (Boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(isProfit);
                mData.addAll(searchGoodResponseDTOPageVO.getRecords());
            } else {
                // The empty view only shows while mData is empty. An empty later page still leaves
                // earlier pages visible.
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                        "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < searchGoodResponseDTOPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                    "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        if (etSearch != null) {
            applySearchHint();
        }
        mAdapter.notifyDataSetChanged();
        // A new first page scrolls back to the top; appended pages keep the current scroll
        // position.
        if (mPage == 1) {
            if (mRvList != null) {
                mRvList.scrollToPosition(0);
            }
        }
    }

    private void applySearchHint() {
        if (etSearch == null) {
            return;
        }
        // Uses the hint from the intent when one was given, otherwise a default prompt.
        if (!TextUtils.isEmpty(mSearchHint)) {
            etSearch.setHint(mSearchHint);
        } else {
            etSearch.setHint("搜索商品名称");
        }
    }

    @Override
    public void requestDataFailure() {
        // Ends whichever refresh or load-more state the request started.
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        if (mPage == 1) {
            return;
        }
        // Rolls back the load-more increment so the next attempt asks for the same page. If page 3
        // fails, mPage returns to 2 and the next load-more requests 3 again.
        mPage = mPage - 1;
    }

    private void requestFilterParam(String type, boolean flag) {
        FilterParamRequestDTO dto = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        // The team id comes from local storage and defaults to an empty string.
        String teamId = MMKVUtils.getData("team_id", "");
        // Brand filters always query by team id. Category filters query by the typed keyword, but
        // fall back to the team id when the box is empty or holds the fixed keyword literal.
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            dto.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String keyword = etSearch.getText().toString();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            if ("".equals(keyword)) {
                dto.setQuery(teamId);
            } else {
                if (etSearch != null && !"热销商品".equals(keyword)) {
                    dto.setQuery(keyword);
                } else {
                    dto.setQuery(teamId);
                }
            }
        }
        dto.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(dto, flag);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> filterParamResponseDTOList) {
        // Brand and category responses arrive through this one callback. The first non-null item's
        // type decides which list is replaced, and every item in the response goes into that list.
        if (!BaseUtils.isEmptyList(filterParamResponseDTOList)) {
            List<TypeModel> listTypeModel = new ArrayList<>();
            FilterParamResponseDTO type = null;
            for (FilterParamResponseDTO item : filterParamResponseDTOList) {
                if (item == null) {
                    continue;
                }
                if (type == null) {
                    type = item;
                }
                listTypeModel.add(new TypeModel(item.getType(), item.getId(), item.getName()));
            }
            if (type != null) {
                if (FILTER_PARAM_TYPE_BRAND.equals(type.getType())) {
                    filterBrandList.clear();
                    filterBrandList.addAll(listTypeModel);
                } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type.getType())) {
                    filterClassifyList.clear();
                    filterClassifyList.addAll(listTypeModel);
                }
            }
            // Passes the refreshed lists to the filter popup if it has already been built;
            // otherwise the lists are used when showFilterTypePop builds it.
            if (mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }
        }
    }

    /**
     * Failure leaves the existing brand and category lists unchanged.
     */
    @Override
    public void requestFilterParamFailure() {
    }

    private void requestHistorySearchRecord(boolean showLoading) {
        // Asks for page 1 with a size of -1, through a search request DTO held as its PageDTO base
        // type.
        PageDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(1);
        dto.setSize(-1);
        mPresenter.requestHistorySearchRecord(dto, showLoading);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> historySearchRecordResponseDTOPageVO) {
        List<HistorySearchRecordResponseDTO> records = historySearchRecordResponseDTOPageVO.getRecords();
        // The full list is cleared even when no records come back, so the panel empties after
        // history is deleted.
        fullHistoryList.clear();
        if (!BaseUtils.isEmptyList(records)) {
            for (HistorySearchRecordResponseDTO item : records) {
                if (item == null) {
                    continue;
                }
                // The keyword is passed as both the second and third constructor arguments. Click
                // handlers use getName() to fill the search box.
                TypeModel searchTypeModel = new TypeModel(item.getId(), item.getKeyword(), item.getKeyword());
                fullHistoryList.add(searchTypeModel);
            }
        }
        // Recomputes the visible subset and the expand/collapse button from the fresh records.
        updateHistoryExpansion();
    }

    /**
     * 根据展开/折叠状态更新显示的历史记录
     */
    private void updateHistoryExpansion() {
        // 如果历史记录总数小于等于6条，则显示所有记录，并隐藏展开/收起按钮
        historyList.clear();
        // With 6 records or fewer, all are shown and the button is hidden. With 9 records, folded
        // shows the first 6 and expanded shows all 9.
        if (fullHistoryList.size() <= 6) {
            if (ivExpandFold != null) {
                ivExpandFold.setVisibility(View.GONE);
            }
            historyList.addAll(fullHistoryList);
        } else {
            // 记录总数大于6条，显示展开/收起按钮
            if (ivExpandFold != null) {
                ivExpandFold.setVisibility(View.VISIBLE);
                // 根据展开状态显示相应的图标
                if (isHistoryExpanded) {
                    // 展开状态：显示所有记录，按钮显示收起图标
                    historyList.addAll(fullHistoryList);
                    ivExpandFold.setImageResource(R.mipmap.icon_history_fold); // 收起箭头图标
                } else {
                    // 收起状态：只显示前6条记录，按钮显示展开图标

                    for (int i = 0; i < 6; i++) {
                        // Safe to index up to 5 here because this branch runs only when the full
                        // list has more than 6 records.
                        historyList.add(fullHistoryList.get(i));
                    }
                    ivExpandFold.setImageResource(R.mipmap.icon_history_expand); // 展开箭头图标
                }
            } else {
                // 如果找不到展开/收起按钮，则显示所有记录
                historyList.addAll(fullHistoryList);
            }
        }

        // 通知适配器数据已更新
        if (mHistoryAdapter != null) {
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failure keeps the currently shown history.
     */
    @Override
    public void requestHistorySearchRecordFailure() {
    }

    private void requestHotSearchRecord() {
        mPresenter.requestHotSearchRecord();
    }

    @Override
    public void requestHotSearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> historySearchRecordResponseDTOPageVO) {
        // A null page object would throw here. Records with null entries are skipped.
        List<HistorySearchRecordResponseDTO> records = historySearchRecordResponseDTOPageVO.getRecords();
        if (!BaseUtils.isEmptyList(records)) {
            // hotList is replaced in place, so the adapter bound in initAdapter sees the new
            // keywords after notifyDataSetChanged.
            hotList.clear();
            for (HistorySearchRecordResponseDTO item : records) {
                if (item == null) {
                    continue;
                }
                TypeModel searchTypeModel = new TypeModel(item.getId(), item.getKeyword(), item.getKeyword());
                hotList.add(searchTypeModel);
            }
        } else {
            hotList.clear();
        }
        if (mHotAdapter != null) {
            mHotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestHotSearchRecordFailure() {
    }

    private void requestDelHistorySearchRecord(boolean showLoading) {
        mPresenter.requestDelHistorySearchRecord(showLoading);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> response) {
        // Reloads history with a loading indicator so the panel reflects the deletion.
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {
    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> response) {
    }

    @Override
    public void requestActGoodsMidClassifyFailure() {
    }

    @Override
    public void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> searchGoodResponseDTOPageVO) {
        // Follows the same fill, empty-view and load-more rules as requestDataSuccess, but ends
        // refresh through BaseUtils.finishRefresh and does not scroll to the top.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (searchGoodResponseDTOPageVO != null) {
            if (!BaseUtils.isEmptyList(searchGoodResponseDTOPageVO.getRecords())) {
                boolean isProfit = (Boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(isProfit);
                mData.addAll(searchGoodResponseDTOPageVO.getRecords());
            } else {
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                        "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < searchGoodResponseDTOPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                    "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        if (etSearch != null) {
            applySearchHint();
        }
        // Redraws after mData has been cleared or appended according to mPage.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    @Override
    public void requestDataHistorySearchSuccess(PageVO<SearchGoodResponseDTO> searchGoodResponseDTOPageVO) {
    }

    @Override
    public void requestClassDataSuccess(List<HomeClassBean> data) {

        // Keeps the tree and matches the current search text against its category names. An empty
        // or null tree falls back to a plain search.
        if (data != null && !data.isEmpty()) {
            allClassBeans.clear();
            allClassBeans.addAll(data);
            // The box text is compared exactly, case and spacing included, against category names.
            String string = etSearch.getText().toString();
            findThirdLevelChild(allClassBeans, string);
        } else {
            // 分类为空直接请求商品列表
            requestSearchGoodData(true, true);
        }

    }

    public void findThirdLevelChild(List<HomeClassBean> homeClassBeanList, String value) {
        // An empty tree returns before any request is made.
        if (homeClassBeanList == null || homeClassBeanList.isEmpty()) {
            return;
        }
        // When logged in, the typed query and the current mPage are sent through
        // requestDataHistorySearch, and hot keywords are requested again.
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setQuery(etSearch.getText().toString());
        dto.setCurrent(mPage);
        dto.setSize(10);
        if (AppUtils.isLogin()) {
            mPresenter.requestDataHistorySearch(dto);
            mPresenter.requestHotSearchRecord();
        }
        if (showClassBeans != null) {
            showClassBeans.clear();
        }
        // Looks for a second-level category whose name equals the text. If several match, the last
        // one wins: it becomes the category filter, and its children become the strip contents.
        for (HomeClassBean topLevelBean : homeClassBeanList) {
            List<HomeClassBean> secondLevelBeans = topLevelBean.getChild();
            if (secondLevelBeans == null) continue;

            for (HomeClassBean secondLevelBean : secondLevelBeans) {
                if (value.equals(secondLevelBean.getName())) {
                    //设置当前二级分类id，对三级分类界面进行处理
                    secondLevelClassId = secondLevelBean.getId();
                    // 使用获取到的二级分类id去请求接口
                    List<String> classIds = new ArrayList<>();
                    classIds.add(secondLevelBean.getId());
                    mClassifyIds.clear();
                    mClassifyIds.addAll(classIds);
                    showClassBeans = secondLevelBean.getChild();
                }
            }
        }
        // For a match named Fruit with children A and B, the strip becomes [全部 (Fruit's id), A, B]
        // with position 0 selected, and the sort bar turns white.
        if (showClassBeans != null && !showClassBeans.isEmpty()) {
            List<HomeClassBean> show = new ArrayList<>();
            HomeClassBean show1 = new HomeClassBean();
            show1.setName("全部");
            show1.setId(secondLevelClassId);
            show.add(show1);
            show.addAll(showClassBeans);
            showClassBeans = show;
            recyclerClass.setVisibility(View.VISIBLE);
            if (viewLine != null) {
                viewLine.setVisibility(View.VISIBLE);
            }
            if (llFilterBar != null) {
                llFilterBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
            }
            searchGoodClassAdapter = new SearchGoodClassAdapter(this, showClassBeans);
            recyclerClass.setAdapter(searchGoodClassAdapter);
            searchGoodClassAdapter.setSelectedPosition(0);
            // Each new strip adapter gets this listener. It closes the keyboard, highlights the
            // tapped item and replaces the category filter before reloading page 1.
            searchGoodClassAdapter.setOnItemClickListener((adapter, view, position) -> {
                closeKeyboard();
                searchGoodClassAdapter.setSelectedPosition(position);
                mClassifyIds.clear();
                // Position 0 searches the whole second-level category, and any other position
                // searches only that child.
                if (position != 0) {
                    mClassifyIds.add(showClassBeans.get(position).getId());
                } else {
                    mClassifyIds.add(secondLevelClassId);
                }
                requestSearchGoodData(true, true);
            });
        } else {
            // With no strip, the category filter is cleared and the sort bar turns grey. Unless a
            // third-level name matches, the search falls back to the text query.
            mClassifyIds.clear();
            recyclerClass.setVisibility(View.GONE);
            if (viewLine != null) {
                viewLine.setVisibility(View.GONE);
            }
            if (llFilterBar != null) {
                llFilterBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF5F5F5));
            }

            // Searches third-level names and sets the category filter to each exact match.
            // Exceptions thrown while walking the tree are caught, so the final request below
            // still runs.
            try {
                for (HomeClassBean topLevelBean : homeClassBeanList) {
                    List<HomeClassBean> secondLevelBeans = topLevelBean.getChild();
                    if (secondLevelBeans == null) continue;
                    for (HomeClassBean secondLevelBean : secondLevelBeans) {
                        List<HomeClassBean> thirdLevelBeans = secondLevelBean.getChild();
                        if (thirdLevelBeans == null) continue;
                        for (HomeClassBean thirdLevelBean : thirdLevelBeans) {
                            if (value.equals(thirdLevelBean.getName())) {
                                List<String> classIds = new ArrayList<>();
                                mClassifyIds.clear();
                                classIds.add(thirdLevelBean.getId());
                                mClassifyIds.addAll(classIds);
                                requestSearchGoodData(true, true);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Runs on every path past the empty check, with whatever mClassifyIds holds at that point,
        // and without a loading indicator.
        requestSearchGoodData(true, false);
    }

    private void showFilterTypePop() {
        // Hides the keyboard before toggling the popup so the popup is not laid out around it.
        SearchGoodUtils.hideSoftKeyboard(etSearch);
        // Built once and reused. Later filter results reach it through setFlag.
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList,
                    (type, position1, position2) -> {
                        // On confirm, a missing selection clears that filter, and a reload happens
                        // only if at least one filter was chosen. Brand only: the brand is set,
                        // categories are cleared, and the list reloads. Neither chosen: both are
                        // cleared with no reload.
                        if (type == 2) {// 确定
                            boolean hasChange = false;
                            if (position1 != null) {
                                hasChange = true;
                                mBrandId = position1.getCode();
                            } else {
                                mBrandId = null;
                            }
                            if (position2 != null) {
                                hasChange = true;
                                List<String> classIds = new ArrayList<>();
                                classIds.add(position2.getCode());
                                mClassifyIds.clear();
                                mClassifyIds.addAll(classIds);
                            } else {
                                mClassifyIds.clear();
                            }
                            // Reset (type 1) below always clears both filters and reloads page 1.
                            if (hasChange) {
                                requestSearchGoodData(true, true);
                            }
                        } else if (type == 1) {// 重置
                            mBrandId = null;
                            mClassifyIds.clear();
                            requestSearchGoodData(true, true);
                        }
                    });
            // Dismissing the popup returns the comprehensive tab to its default style.
            mFilterTypePop.setOnDismissListener(
                    () -> StringUtils.setTvFilterDefaultStyle(tvFilterComprehensive, false));
        }
        // Each call toggles the popup. When opening, it applies the shown style and places the
        // popup full screen against the sort bar.
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvFilterComprehensive);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, llFilterBar);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // No title is given, and hideSystemTopBar hides the base top bar.
        return null;
    }
}
