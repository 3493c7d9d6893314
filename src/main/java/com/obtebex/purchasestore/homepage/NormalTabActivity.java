/*
 * Shows a category-browsing screen: it receives a category name, asks the presenter for that
 * category's tree, lists second-level categories in a horizontal strip and third-level ones as
 * chips, and pages a goods list below them. Every goods request goes through
 * requestBottomGoodListByLoadMore, which combines the shared page counter, the sort fields, the
 * optional search query and a category filter into one request. The presenter answers through the
 * View callbacks, which add results to the list, set load-more and derive totalPage. A header
 * block above the list slides up with scrolling, and the title bar changes colour when that block
 * is fully hidden.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyTwoHorizontalAdapter;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;
import com.obtebex.purchasestore.search_good.SearchGoodClassAdapter;
import com.obtebex.purchasestore.search_good.SearchGoodListAdapter;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @desc 常规Tab页面Activity（支持搜索功能）
 */
public class NormalTabActivity extends BaseMVPActivity<NormalTabActivityContract.View, NormalTabActivityPresenter>
    implements NormalTabActivityContract.View {

    
    // UI控件
    private View viewStatusBar;
    private RelativeLayout rlTitleBar;
    private RelativeLayout rlTitleContent;
    private ImageView ivBack;
    private LinearLayout llSearch;
    private EditText etSearch;
    private ImageView ivSearchClear;
    private RecyclerView recyclerClass;
    private android.view.View viewLine;
    private LinearLayout llCollapsible;
    private View ivScrollToTop;

    private RecyclerView mRvListCategoryLevelTwo;
    private LinearLayout llFilterBar;
    private TextView tvFilterComprehensive;
    private RelativeLayout rlFilterSale;
    private ImageView ivSaleArrow;
    private RelativeLayout rlFilterPrice;
    private ImageView ivPriceArrow;
    private RelativeLayout rlFilterScore;
    private ImageView ivScoreArrow;
    private TextView tvFilterSale;
    private TextView tvFilterScore;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvListBottomGoodByNormal;
    private TextView tvEmptyBottomGoodList;

    /**
     * Page size for the unused-by-the-list group request in requestHomeBottomGoodListByGroup; the
     * goods list itself pages with GOOD_GROUP_SIZE_14.
     */
    private final int GOOD_GROUP_SIZE = 10;
    /**
     * Page size of every goods-list request, and the divisor used to derive totalPage in the
     * success callback.
     */
    private final int GOOD_GROUP_SIZE_14 = 14;

    private TextView tvFilterPrice;
    /**
     * Backing list handed to the second-level adapter in initAdapter; refreshCategoryData refills
     * this same instance, so the adapter sees the change after notifyDataSetChanged.
     */
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    /**
     * Last category tree received from the presenter; refresh, search, clearing the search and
     * load-more all read it, and most of them do nothing when it is still null.
     */
    private HomePageCategoryOneAndTwoResponseDTO cachePageData;
    private HomeClassifyTwoHorizontalAdapter mCategoryLevelTwoAdapter;
    /**
     * Backing list shared with mBottomGoodAdapter; every clear or addAll here must be followed by
     * notifyDataSetChanged to keep the list view in step.
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    private SearchGoodListAdapter mBottomGoodAdapter;
    /**
     * Number of the last page requested; 0 means the next request asks for page 1, because
     * requestBottomGoodListByLoadMore increments before sending.
     */
    private int mCurPageByBottomGood = 0;
    // 排序类型：1=综合，2=销量，3=价格，5=评分
    private String saleNumOrder; // null=未选中，"0"=逆序，"1"=顺序
    /**
     * scoreOrder and priceOrder use the same null / "0" / "1" scheme as saleNumOrder; at most one
     * of the three is non-null after requestDataBySort runs.
     */
    private String scoreOrder;
    private String priceOrder;
    /**
     * "1" while the comprehensive sort is active; any of the other three sort buttons sets it to
     * "0".
     */
    private String matchOrder = "1"; // 默认综合排序
    /**
     * Category filter used when a request is given no explicit id; findThirdLevelChild, the chip
     * click handler and fillGoodListAndCategory each replace its single entry.
     */
    private final List<String> mClassifyIds = new ArrayList<>();

    /**
     * Rough page count from the last successful response (total divided by 14, at least 1); only
     * onRefresh reads it, to pick the range of a random start page.
     */
    private int totalPage;
    /**
     * Chip entries for the third-level strip: index 0 is always the "全部" entry carrying the
     * second-level id, followed by one entry per third-level child.
     */
    private final List<HomeClassBean> showClassBeans = new ArrayList<>();
    private SearchGoodClassAdapter searchGoodClassAdapter;
    private int mGoodsListTag = 0; // 默认样式
    private int dp12 = 0;
    private int dp8 = 0;
    private int dp4 = 0;

    /**
     * These sort types only choose a branch in requestDataBySort; the request itself carries the
     * order strings, not these numbers.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;

    // 传递过来的分类名称
    private String mCategoryName;

    // 当前搜索关键词（为空时表示分类筛选查询）
    private String mSearchQuery;

    // 折叠动画控制
    private float mTranslationY = 0;
    /**
     * Checked and cancelled on drag and on reset so that it cannot fight with the manual
     * translation driven by the scroll listener.
     */
    private android.animation.ValueAnimator mAnimator;
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";

    /**
     * Binds every view, sizes the status-bar spacer and hands status-bar drawing to this screen;
     * initData and initListener rely on these fields being non-null.
     */
    @Override
    protected void initView() {
        // 直接使用布局文件中定义的顶部栏和状态栏
        viewStatusBar = findViewById(R.id.view_status_bar);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        rlTitleContent = findViewById(R.id.rl_title_content);
        ivBack = findViewById(R.id.iv_back);
        llSearch = findViewById(R.id.ll_search);
        etSearch = findViewById(R.id.et_search);
        ivSearchClear = findViewById(R.id.iv_search_clear);
        recyclerClass = findViewById(R.id.recyclerClass);
        viewLine = findViewById(R.id.view_line);
        llCollapsible = findViewById(R.id.ll_collapsible);

        mRvListCategoryLevelTwo = findViewById(R.id.rv_category_level_two);
        llFilterBar = findViewById(R.id.ll_filter_bar);
        tvFilterComprehensive = findViewById(R.id.tv_filter_comprehensive);
        tvFilterComprehensive.getPaint().setFakeBoldText(true);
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
        mRvListBottomGoodByNormal = findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = findViewById(R.id.tv_empty_bottom_good_list_normal);
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
        
        // 设置状态栏高度
        int statusBarHeight = StatusUtils.getStatusBarHeight(this);
        // The spacer takes the real status-bar height because the window is laid out fullscreen
        // below, so content would otherwise sit under the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);
        
        // 将标题栏显示在最上层
        rlTitleBar.bringToFront();
        
        // 隐藏全局的topBar（交给当前Activity自己控制沉浸式）
        hideSystemTopBar();
        
        // 设置沉浸式状态栏
        setupImmersiveStatusBar();
    }
    
    /**
     * 隐藏系统的topBar
     */
    private void hideSystemTopBar() {
        // 查找并隐藏activity_base_layout中的topBar
        android.view.View topBar = findViewById(R.id.activity_base_layout_topBar);
        // The base layout may not contain this bar, so a missing view is tolerated.
        if (topBar != null) {
            topBar.setVisibility(android.view.View.GONE);
        }
    }
    
    /**
     * 设置沉浸式状态栏
     */
    private void setupImmersiveStatusBar() {
        // Makes the status bar transparent and lets the window draw its background, so the spacer
        // view's colour shows through it.
        android.view.Window window = getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Dark status-bar icons and fullscreen layout are only requested on Android M and above;
        // older versions keep just the transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | 
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    /**
     * Converts the spacing values, reads the category name from the intent, sets up the refresh
     * layout and adapters, and then requests the category tree only when a name was passed; with
     * no name nothing is loaded.
     */
    @Override
    protected void initData() {
        dp12 = DensityUtils.dpToPx(this, 12);
        dp8 = DensityUtils.dpToPx(this, 8);
        dp4 = DensityUtils.dpToPx(this, 4);
        // 获取传递过来的分类名称
        mCategoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        if (mCategoryName != null && !mCategoryName.isEmpty()) {
            // 设置搜索框提示词为传递过来的分类名称
            etSearch.setHint(mCategoryName);
        }
        
        // 初始化下拉刷新控件
        mRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is switched off above, but the header is still installed; the footer
        // drives load-more, which the success callback enables page by page.
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.color_166BFF));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        
        // Adapters must exist before initListener runs, since it attaches click listeners to both
        // of them.
        initAdapter();

        // 处理传递过来的分类名称
        mCurPageByBottomGood = 0;
        // The presenter answers through onLoadCategoryDataSuccess, which calls refreshPageData and
        // so triggers the first goods request.
        if (mCategoryName != null && !mCategoryName.isEmpty()) {
            // 根据分类名称加载对应的数据
            mPresenter.requestCategoryData(mCategoryName);
        }
    }

    private void initAdapter() {

        // The second-level strip scrolls horizontally and shares mCategoryLevelTwoData with its
        // adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvListCategoryLevelTwo.setLayoutManager(manager);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoHorizontalAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);
        mBottomGoodAdapter = new SearchGoodListAdapter();
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Reattaches a vertical layout manager and the shared goods list to the list view; the style
     * is read from mGoodsListTag.
     */
    public void refreshGoodsList(int goodsListTag) {
        mBottomGoodAdapter.setmGoodsListTag(mGoodsListTag);
        mRvListBottomGoodByNormal.setLayoutManager(new LinearLayoutManager(this));
        mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
        mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
    }

    /**
     * Wires back, scroll-to-top, the search box, refresh and load-more, category clicks, the four
     * sort buttons, goods clicks, and the link between list scrolling and the collapsible header.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());

        ivScrollToTop.setOnClickListener(v -> toTop());

        // 搜索框文本变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            // Runs for every edit, including the programmatic setText("") of the clear button, so
            // clearing also hides this button.
            @Override
            public void afterTextChanged(Editable s) {
                // 显示或隐藏清空按钮
                ivSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 搜索框回车键监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts both the keyboard's search action and a hardware or soft Enter key event;
            // returning true consumes it so the editor does not act on it further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                performSearch(etSearch.getText().toString());
                return true;
            }
            return false;
        });

        // 清空按钮点击监听
        ivSearchClear.setOnClickListener(v -> {
            // Drops the query and the current results, then returns to the category query; with no
            // cached tree the list just stays empty.
            etSearch.setText("");
            mSearchQuery = null;
            mCurPageByBottomGood = 0;
            mBottomGoodListByHomeData.clear();
            mBottomGoodAdapter.notifyDataSetChanged();
            // 复位折叠状态
            resetCollapsibleState();
            // 恢复为分类筛选查询
            if (cachePageData != null) {
                // Passes the cached top-level id explicitly, which takes precedence over
                // mClassifyIds inside requestBottomGoodListByLoadMore.
                requestBottomGoodListByLoadMore(cachePageData.getId(), true);
            }
        });

        // Refresh chooses a random start page from totalPage and reloads the tree; load-more asks
        // for the next page with the current filters.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Random start by size: totalPage 7 falls into the 5..10 band, so nextInt(2) gives
                // 0 or 1 and the next request asks for page 1 or 2; at totalPage 5 or less the
                // start stays 0.
                mCurPageByBottomGood = 0;
                if (totalPage > 5 && totalPage <= 10) {
                    mCurPageByBottomGood = new Random().nextInt(2);
                } else if (totalPage > 10 && totalPage <= 30) {
                    mCurPageByBottomGood = new Random().nextInt(5);
                } else if (totalPage > 30 && totalPage <= 50) {
                    mCurPageByBottomGood = new Random().nextInt(10);
                } else if (totalPage > 50 && totalPage <= 100) {
                    mCurPageByBottomGood = new Random().nextInt(15);
                } else if (totalPage > 100 && totalPage <= 150) {
                    mCurPageByBottomGood = new Random().nextInt(30);
                } else if (totalPage > 150) {
                    mCurPageByBottomGood = new Random().nextInt(40);
                }
                // 刷新时复位
                resetCollapsibleState();
                // On the path through findThirdLevelChild the page counter is set back to 0 before
                // the request, so the random start only survives when the cached tree has no
                // children and fillGoodListAndCategory is used.
                refreshPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a search query the id is null, so the request falls back to mClassifyIds
                // and keeps the selected chip; with a query it filters by the cached top-level id.
                if (cachePageData != null) {
                    requestBottomGoodListByLoadMore(TextUtils.isEmpty(mSearchQuery) ? null : cachePageData.getId(), false);
                }
            }
        });

        // Marks the tapped second-level item and rebuilds the third-level chips from it, which
        // also restarts the goods list at page 1.
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCategoryLevelTwoAdapter.setSelectedPosition(position);
            Object object = adapter.getItem(position);
            if (object instanceof HomePageCategoryOneAndTwoResponseDTO) {
                findThirdLevelChild((HomePageCategoryOneAndTwoResponseDTO) object);
            }
        });

        // All four sort buttons go through requestDataBySort, which restarts paging at page 1.
        tvFilterComprehensive.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_MATCH);
        });

        rlFilterSale.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
        });

        rlFilterPrice.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
        });

        rlFilterScore.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
        });

        // Looks the item up in the shared backing list, which is the adapter's data, so the
        // position matches.
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchGoodResponseDTO itemData = mBottomGoodListByHomeData.get(position);
            if (itemData != null) {
                jumpToGoodDetail(itemData);
            }
        });

        // 1. 监听折叠区域内容高度变化，并同步列表顶部内边距
        llCollapsible.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Keeps the list's top padding equal to the collapsible block's height so the first
            // rows start below that block; padding is only reset when the height really changes.
            int newHeight = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (newHeight != oldHeight) {
                mRvListBottomGoodByNormal.setPadding(0, newHeight, 0, 0);
            }
        });
        
        // 2. 精确滚动计算
        mRvListBottomGoodByNormal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Moves the collapsible block one pixel per scrolled pixel and switches the title bar
            // style once the block is fully hidden.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The translation is clamped to [-height, 0]. Example with height 300: scrolling
                // down 120 twice gives -240, another 100 would give -340 and is clamped to -300;
                // scrolling up 50 then gives -250.
                super.onScrolled(recyclerView, dx, dy);
                
                // 获取折叠区域实际高度
                int collapsibleHeight = llCollapsible.getHeight();

                // 累加滚动距离，实现一对一的位移
                mTranslationY -= dy;

                // 限制位移范围在 [-collapsibleHeight, 0] 之间
                if (mTranslationY > 0) mTranslationY = 0;
                // The +1 tolerance below counts the block as collapsed from -299 in the 300-pixel
                // example, absorbing rounding of the float translation.
                if (mTranslationY < -collapsibleHeight) mTranslationY = -collapsibleHeight;

                // 3. 应用位移
                llCollapsible.setTranslationY(mTranslationY);

                // 更新顶部栏样式
                boolean isCollapsed = mTranslationY <= -collapsibleHeight + 1;
                // Called on every scroll event, so the style is reapplied even when the state has
                // not changed.
                updateTitleBarStyle(isCollapsed);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Cancelling on drag hands control back to the scroll-driven translation.
                super.onScrollStateChanged(recyclerView, newState);
                // 当手指触摸屏幕时，cancel动画（如果有）
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                }
            }
        });
    }

    /**
     * 更新顶部栏样式
     * @param isCollapsed 是否已折叠（true=折叠样式, false=展开样式）
     */
    private void updateTitleBarStyle(boolean isCollapsed) {
        // Returns early if the views are not bound yet; callers may run before initView has
        // finished.
        if (llSearch == null || rlTitleContent == null) return;
        
        if (isCollapsed) {
            // 折叠样式：白色背景 + 灰色搜索框
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg_gray);
            rlTitleContent.setBackgroundColor(getResources().getColor(R.color.colorFFFFFF));
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.colorFFFFFF));
        } else {
            // 展开样式：灰色背景 + 白色搜索框
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg);
            rlTitleContent.setBackgroundColor(getResources().getColor(R.color.colorF5F5F5));
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.colorF5F5F5));
        }
    }

    /**
     * 复位折叠状态
     */
    private void resetCollapsibleState() {
        // Puts the header back at full height with the expanded style; search, refresh, clearing
        // and new tree data all call this before loading so the list and header start aligned.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mTranslationY = 0;
        if (llCollapsible != null) {
            llCollapsible.setTranslationY(0);
        }
        updateTitleBarStyle(false); // 恢复展开样式
    }

    /**
     * Updates the sort fields and button look for the chosen type, then requests page 1 with a
     * null id so mClassifyIds and any search query stay in effect.
     */
    private void requestDataBySort(int type) {
        SearchGoodUtils.hideSoftKeyboard(etSearch);
        // Comprehensive sort clears the other three orders and resets their arrows; pressing it
        // again only repeats the same request.
        if (type == REQUEST_SORT_TYPE_MATCH) {
            matchOrder = "1";

            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterComprehensive.getPaint().setFakeBoldText(true);

            // 重置其他排序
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
        if (type == REQUEST_SORT_TYPE_SALES_VOLUME) {
            // 销量：切换升序/降序
            if (saleNumOrder != null && saleNumOrder.equals("0")) {
                // Repeated clicks cycle null → "0" (up arrow) → "1" (down arrow) → "0"; the score
                // and price branches below use the same cycle.
                saleNumOrder = "1"; // 升序
                ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                saleNumOrder = "0"; // 降序
                ivSaleArrow.setImageResource(R.mipmap.icon_brand_up);
            }
            tvFilterSale.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterSale.getPaint().setFakeBoldText(true);

            // 重置其他排序
            scoreOrder = null;
            priceOrder = null;
            // Selecting any single-field sort turns off the comprehensive sort, so at most one
            // ordering is active in the request.
            matchOrder = "0"; // 退出综合排序

            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
            tvFilterComprehensive.getPaint().setFakeBoldText(false);

            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);

            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (type == REQUEST_SORT_TYPE_EVALUATE) {
            // 评分：切换升序/降序
            if (scoreOrder != null && scoreOrder.equals("0")) {
                scoreOrder = "1"; // 升序
                ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                scoreOrder = "0"; // 降序
                ivScoreArrow.setImageResource(R.mipmap.icon_brand_up);
            }
            tvFilterScore.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterScore.getPaint().setFakeBoldText(true);

            // 重置其他排序
            saleNumOrder = null;
            priceOrder = null;
            matchOrder = "0"; // 退出综合排序

            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
            tvFilterComprehensive.getPaint().setFakeBoldText(false);

            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);

            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);

            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (type == REQUEST_SORT_TYPE_PRICE_ASC) {
            // 价格：切换升序/降序
            if (priceOrder != null && priceOrder.equals("0")) {
                priceOrder = "1"; // 升序
                ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
            } else {
                priceOrder = "0"; // 降序
                ivPriceArrow.setImageResource(R.mipmap.icon_brand_up);
            }
            // 重置其他排序
            saleNumOrder = null;
            scoreOrder = null;
            matchOrder = "0"; // 退出综合排序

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
        //  重置两侧箭头显示
        if (priceOrder == null) {
            // Arrows of orders that are no longer active return to the neutral down icon whichever
            // branch ran.
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (saleNumOrder == null) {
            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        if (scoreOrder == null) {
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        // Resetting to 0 makes the next request ask for page 1, so the success callback replaces
        // the list instead of appending.
        mCurPageByBottomGood = 0;
        requestBottomGoodListByLoadMore(null, true);
    }

    /**
     * 执行搜索
     *
     * @param query 搜索关键词
     */
    private void performSearch(String query) {
        // 搜索时复位折叠状态
        resetCollapsibleState();
        // A blank or whitespace-only query counts as no search: the query is dropped and the
        // category list is reloaded, if a tree is cached.
        if (query == null || query.trim().isEmpty()) {
            // 搜索框为空，恢复做分类筛选查询
            mSearchQuery = null;
            mCurPageByBottomGood = 0;
            mBottomGoodListByHomeData.clear();
            mBottomGoodAdapter.notifyDataSetChanged();

            // 如果有缓存的分类数据，重新加载
            if (cachePageData != null) {
                requestBottomGoodListByLoadMore(cachePageData.getId(), true);
            }
            return;
        }

        // 搜索框不为空，做搜索查询
        mSearchQuery = query;
        // Results are cleared before the request, so the old list does not stay visible while the
        // search page loads.
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        mBottomGoodAdapter.notifyDataSetChanged();

        // 发起搜索请求（一级标签保持不变，仍可按排序）
        requestBottomGoodListByLoadMore(cachePageData != null ? cachePageData.getId() : null, true);
    }

    /**
     * 返回顶部
     */
    private void toTop() {
        // Smooth scroll to the first row; the header does not jump back here, it follows the
        // resulting scroll events.
        if (mRvListBottomGoodByNormal != null) {
            mRvListBottomGoodByNormal.smoothScrollToPosition(0);
        }
    }

    /**
     * Resets the header, caches the tree and clears the search query, then loads goods either for
     * the first second-level child or, when there are none, for the tree itself.
     */
    public void refreshPageData(HomePageCategoryOneAndTwoResponseDTO data) {
        // 刷新新数据时，折叠区域应恢复展开
        resetCollapsibleState();
        // A null tree is still cached; later refresh, search and load-more then skip their
        // requests.
        cachePageData = data;
        // 清除搜索状态，恢复为分类筛选查询
        mSearchQuery = null;
        
        if (data != null) {
            List<HomePageCategoryOneAndTwoResponseDTO> childData = data.getChild();
            refreshCategoryData(childData);
            // With children the first one is pre-selected and its chips built; otherwise the list
            // is filtered by the tree's own id.
            if (!BaseUtils.isEmptyList(childData)) {
                mCategoryLevelTwoAdapter.setSelectedPosition(0);
                findThirdLevelChild(childData.get(0));
            } else {
                fillGoodListAndCategory(data);
            }

        }
        // Runs whether or not data was null, so the list always starts scrolling from the top.
        toTop();
    }

    /**
     * 查找三级数据
     * @param childData
     */
    private void findThirdLevelChild(HomePageCategoryOneAndTwoResponseDTO childData) {
        // Builds the chip list for one second-level category, shows or hides the chip strip, and
        // always ends by requesting page 1 filtered by that second-level id.
        if (childData == null) {
            return;
        }
        // showClassBeans is cleared and refilled in place and a new adapter is created over it on
        // every call.
        List<HomePageCategoryOneAndTwoResponseDTO> classBeans = childData.getChild();
        showClassBeans.clear();
        // The "全部" chip uses the parent's id, so choosing it filters by the whole second-level
        // category.
        HomeClassBean homeClassBean = new HomeClassBean();
        homeClassBean.setName("全部");
        homeClassBean.setId(childData.getId());
        showClassBeans.add(homeClassBean);
        if (!BaseUtils.isEmptyList(classBeans)) {
            for (HomePageCategoryOneAndTwoResponseDTO childClassBean : classBeans) {
                HomeClassBean homeClassBeanNew = new HomeClassBean();
                homeClassBeanNew.setId(childClassBean.getId());
                homeClassBeanNew.setName(childClassBean.getName());
                showClassBeans.add(homeClassBeanNew);
            }
            recyclerClass.setVisibility(View.VISIBLE);
            if (viewLine != null) {
                viewLine.setVisibility(View.VISIBLE);
            }
            // 初始化适配器
            searchGoodClassAdapter = new SearchGoodClassAdapter(this, showClassBeans);
            // The chip strip is only shown when there are third-level children; with none, only
            // the "全部" entry exists and the strip and line stay hidden.
            recyclerClass.setAdapter(searchGoodClassAdapter);
            // 设置默认选中第一项
            searchGoodClassAdapter.setSelectedPosition(0);
            // A chip click replaces the filter with that chip's id (position 0 uses the parent id)
            // and restarts at page 1 with a null explicit id so this filter is used.
            searchGoodClassAdapter.setOnItemClickListener((adapter1, view, position1) -> {
                searchGoodClassAdapter.setSelectedPosition(position1);
                HomeClassBean selectedClass = showClassBeans.get(position1);
                mClassifyIds.clear();
                if (position1 != 0) {
                    mClassifyIds.add(selectedClass.getId());
                } else {
                    mClassifyIds.add(childData.getId());
                }
                mCurPageByBottomGood = 0;
                requestBottomGoodListByLoadMore(null, true);
            });
        } else {
            recyclerClass.setVisibility(View.GONE);
            if (viewLine != null) {
                viewLine.setVisibility(View.GONE);
            }
        }
        // Whether or not chips are shown, the initial filter is the second-level id, matching the
        // pre-selected "全部" chip.
        mClassifyIds.clear();
        mClassifyIds.add(childData.getId());
        mCurPageByBottomGood = 0;
        requestBottomGoodListByLoadMore(null, true);
    }

    /**
     * Used when the tree has no second-level children: the list and filter are cleared, and a
     * request is made only if the tree has a non-empty id.
     */
    private void fillGoodListAndCategory(HomePageCategoryOneAndTwoResponseDTO data) {
        mBottomGoodListByHomeData.clear();
        mClassifyIds.clear();
        if (data != null && !TextUtils.isEmpty(data.getId())) {
            mClassifyIds.add(data.getId());
            reqGoodList(data.getId());
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the shared second-level list in place; a null or empty child list leaves the strip
     * empty.
     */
    private void refreshCategoryData(List<HomePageCategoryOneAndTwoResponseDTO> childData) {
        mCategoryLevelTwoData.clear();
        if (!BaseUtils.isEmptyList(childData)) {
            mCategoryLevelTwoData.addAll(childData);
        }
        mCategoryLevelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the goods list before reloading the cached tree; with no cached tree refreshPageData
     * only resets the header and scrolls to the top.
     */
    private void refreshPage() {
        mBottomGoodListByHomeData.clear();
        refreshPageData(cachePageData);
    }

    /**
     * Opens the search screen for the given category.
     */
    private void clickCategoryTwoMore(IHomeCategory item) {
        jumpToSearchGoodByClassify(item);
    }

    /**
     * Starts the goods detail screen with the item's SPU id and its lowest SKU id, both passed as
     * Long extras.
     */
    private void jumpToGoodDetail(SearchGoodResponseDTO data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("spu_id", Long.valueOf(data.getId()));
        intent.putExtra("sku_id", Long.valueOf(data.getMinSkuId()));
        intent.putExtra("activityGoGoods", 0);
        intent.putExtra("banner_good_from_page", "0");
        startActivity(intent);
    }

    /**
     * Passes the name and id only when they are non-empty, so the search screen gets no extra for
     * a missing field.
     */
    private void jumpToSearchGoodByClassify(IHomeCategory data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, SearchGoodActivity.class);
        if (!TextUtils.isEmpty(data.getName())) {
            intent.putExtra("search_content", data.getName());
        }
        if (!TextUtils.isEmpty(data.getId())) {
            intent.putExtra("search_classify_id", data.getId());
        }
        intent.putExtra("search_good_from_source", JumpUtil.TYPE_HOME);
        startActivity(intent);
    }

    /**
     * Unlike the other callers, the page counter is not reset here, so the page requested follows
     * on from whatever the counter holds.
     */
    private void reqGoodList(String classifyBigId) {
        mBottomGoodListByHomeData.clear();
        requestBottomGoodListByLoadMore(classifyBigId, false);
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Advances the page counter (0 or less becomes 1, otherwise +1) and sends one request built
     * from the current sort, query and filter state; the failure callback undoes the step.
     */
    private void requestBottomGoodListByLoadMore(String classifyId, boolean freshRequest) {
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            ++mCurPageByBottomGood;
        }
        // Example: after a reset the counter is 0, so this asks for page 1 with 14 items; the next
        // load-more asks for page 2.
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE_14);
        requestDTO.setSource("1");
        requestDTO.setMatchOrder(matchOrder);
        requestDTO.setSaleNumOrder(saleNumOrder);
        requestDTO.setPriceOrder(priceOrder);
        requestDTO.setScoreOrder(scoreOrder);
        //  传递查询字段（搜索框输入内容）
        if (!TextUtils.isEmpty(mSearchQuery)) {
            requestDTO.setQuery(mSearchQuery);
        }

        // An explicit id replaces mClassifyIds for this request only; with neither, the request
        // carries no category filter.
        if (!TextUtils.isEmpty(classifyId)) {
            List<String> classifyIds = new ArrayList<>();
            classifyIds.add(classifyId);
            requestDTO.setClassifyIds(classifyIds);
        } else {
            if (!BaseUtils.isEmptyList(mClassifyIds)) {
                requestDTO.setClassifyIds(mClassifyIds);
            }
        }
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, freshRequest);
    }

    /**
     * Always asks for the first page of GOOD_GROUP_SIZE items in one top-level category.
     */
    private void requestHomeBottomGoodListByGroup(String classifyBigId, boolean freshRequest) {
        HomeGroupGoodListRequestDTO requestDTO = new HomeGroupGoodListRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        requestDTO.setClassifyBigId(classifyBigId);
        mPresenter.requestHomeBottomGoodListByGroup(requestDTO, freshRequest);
    }

    /**
     * A null result is ignored, so the screen keeps whatever it was showing.
     */
    @Override
    public void onLoadCategoryDataSuccess(HomePageCategoryOneAndTwoResponseDTO data) {
        if (data != null) {
            refreshPageData(data);
        }
    }

    /**
     * Shows the error text in a short toast; the goods list is left as it was.
     */
    @Override
    public void onLoadCategoryDataFailure(String error) {
        ToastUtil.toastShortMessage("加载数据失败: " + error);
    }

    @Override
    public void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> list) {
    }

    @Override
    public void requestHomeBottomGoodListByGroupFailure() {
    }

    /**
     * Page 1 replaces the list and later pages append; load-more is turned off first and turned
     * back on only while more pages remain.
     */
    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> page) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Checks the counter, not the response, so a page-1 answer always replaces earlier
        // results.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (page != null) {
            if (!BaseUtils.isEmptyList(page.getRecords())) {
                // Reads the stored partner flag with false as default and passes it to the adapter
                // before the new rows are added.
                Object flag = MMKVUtils.getData("partner_flag", false);
                this.mBottomGoodAdapter.setProfit((Boolean) flag);
                mBottomGoodListByHomeData.addAll(page.getRecords());
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                // The empty message appears only when an empty page arrives and the adapter holds
                // no rows, so an empty later page keeps the earlier rows visible.
                if (mBottomGoodAdapter != null && BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                }
            }

            // Example: total 100 gives 100 / 14 = 7 pages for totalPage; a total of 14 or less
            // gives 1. This figure only feeds the random start in onRefresh.
            if (page.getTotal() > GOOD_GROUP_SIZE_14) {
                totalPage = (int) Math.floor((page.getTotal() / GOOD_GROUP_SIZE_14));
            } else {
                totalPage = 1;
            }
            // Example: on page 3 of 7 load-more stays on; on page 7 it stays off. A null page
            // leaves it off.
            if (mCurPageByBottomGood < page.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Steps the counter back so that the next load-more asks for the same page again.
     */
    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        mCurPageByBottomGood--;
    }

    /**
     * 启动Activity的静态方法
     *
     * @param context 上下文
     * @param categoryName 分类名称
     */
    public static void start(Context context, String categoryName) {
        // The name passed here is read in initData; if it is null or empty, no data is requested.
        Intent intent = new Intent(context, NormalTabActivity.class);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }

    /**
     * Layout that must contain every id bound in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_normal_tab;
    }

    /**
     * Returning null leaves the base title unset; hideSystemTopBar hides that bar anyway.
     */
    @Override
    protected String setTopBarTitle() {
        // 不使用系统topBar标题
        return null;
    }
}
