/*
 * Shows a paged, searchable goods list in one of two modes, cloud warehouse or usual goods, picked
 * from an Intent extra. Search, category taps, sort toggles and pull or load-more gestures all go
 * through loadGoodsList. It builds a request from the shared keyword, category, sort and page
 * fields and hands it to the presenter. The presenter reports back through onQueryCategorySuccess,
 * onQueryGoodsListSuccess or onQueryDataFailure, which fill the adapters and update the paging
 * state. A scroll listener slides the category and filter area out of view with the list and
 * recolors the title bar once it is fully hidden. initListener relies on the adapters that
 * initData creates, and both use views bound in initView.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.CloudWarehouseGoodsRequestDTO;
import com.obtebex.purchasestore.purchaser.demand_feedback.DemandFeedbackListActivity;
import com.obtebex.purchasestore.purchaser.demand_feedback.SelectCloudWarehouseGoodsActivity;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View callbacks so the presenter can deliver category results, goods
 * pages and failures back to this screen.
 */
public class CloudWarehouseGoodsListActivity extends BaseMVPActivity<CloudWarehouseGoodsListContract.View, CloudWarehouseGoodsListPresenter>
        implements CloudWarehouseGoodsListContract.View {

    /**
     * Extra key and mode values read in initView; any value other than MODE_USUAL_GOODS is handled
     * like the cloud warehouse mode.
     */
    public static final String INTENT_KEY_MODE = "intent_key_mode";
    public static final int MODE_CLOUD_WAREHOUSE = 0;
    public static final int MODE_USUAL_GOODS = 1;

    // 顶部状态栏
    private LinearLayout llTopContainer;
    private View viewStatusBar;
    private RelativeLayout rlTitleContent;
    private ImageView ivBack;
    private ImageView ivSearchClear; // 搜索清空按钮
    private LinearLayout llSearch;
    private EditText etSearch;

    // 底部按钮
    private View llBottomButtons;

    // 可折叠区域
    private LinearLayout llCollapsible;
    private RecyclerView rvCategory;
    private LinearLayout llFilterBar;
    private TextView tvFilterComprehensive, tvFilterSale, tvFilterPrice, tvFilterScore;
    private ImageView ivSaleArrow, ivPriceArrow, ivScoreArrow;
    private RelativeLayout rlFilterSale, rlFilterPrice, rlFilterScore;

    // 刷新列表
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoodsList;
    private View layoutEmpty;
    private TextView tvCloudSelection, tvDemandFeedback, tvAddUsual;

    // Adapter
    private CloudWarehouseCategoryAdapter mCategoryAdapter;
    private CloudWarehouseGoodsListAdapter mGoodsAdapter;

    // 状态
    private int mCurrentMode = MODE_CLOUD_WAREHOUSE;
    private String mSearchKeyword = "";
    /**
     * 0 means no category filter, and loadGoodsList then sends null classify ids instead of a
     * one-element list.
     */
    private Long mSelectedCategoryId = 0L;
    /**
     * null means this key is not used for sorting, and 1 and 0 are the two directions the filter
     * taps alternate between. The filterBy methods clear the other two, so at most one of these
     * three is non-null after any tap.
     */
    private Integer saleNumOrder = null; // 销量排序
    private Integer priceOrder = null; // 价格排序
    private Integer scoreOrder = null; // 评分排序

    // 分页
    private int currentPage = 1;
    /**
     * Page size sent with every request; currentPage starts at 1 and goes back to 1 whenever a
     * load resets the page.
     */
    private int pageSize = 10;
    /**
     * Set from the last successful page; load-more only asks the presenter for a page while this
     * is true.
     */
    private boolean hasMore = true;

    /**
     * Current vertical offset of the collapsible area, kept between minus its height and 0 by the
     * scroll listener.
     */
    private float mTranslationY = 0f;

    /**
     * Opens the screen in cloud warehouse mode.
     */
    public static void start(Context context) {
        start(context, MODE_CLOUD_WAREHOUSE);
    }

    /**
     * Opens the screen in the given mode, which initView reads back under INTENT_KEY_MODE.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, CloudWarehouseGoodsListActivity.class);
        intent.putExtra(INTENT_KEY_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_cloud_warehouse_goods_list;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        llTopContainer = findViewById(R.id.ll_top_container);
        viewStatusBar = findViewById(R.id.view_status_bar);
        rlTitleContent = findViewById(R.id.rl_title_content);
        ivBack = findViewById(R.id.iv_back);
        llSearch = findViewById(R.id.ll_search);
        etSearch = findViewById(R.id.et_search);
        // 绑定清空按钮
        ivSearchClear = findViewById(R.id.iv_search_clear);

        llCollapsible = findViewById(R.id.ll_collapsible);
        rvCategory = findViewById(R.id.rv_category);
        llFilterBar = findViewById(R.id.ll_filter_bar);

        // 绑定筛选栏控件
        tvFilterComprehensive = findViewById(R.id.tv_filter_comprehensive);
        rlFilterSale = findViewById(R.id.rl_filter_sale);
        tvFilterSale = findViewById(R.id.tv_filter_sale);
        ivSaleArrow = findViewById(R.id.iv_sale_arrow);
        rlFilterPrice = findViewById(R.id.rl_filter_price);
        tvFilterPrice = findViewById(R.id.tv_filter_price);
        ivPriceArrow = findViewById(R.id.iv_price_arrow);
        rlFilterScore = findViewById(R.id.rl_filter_score);
        tvFilterScore = findViewById(R.id.tv_filter_score);
        ivScoreArrow = findViewById(R.id.iv_score_arrow);

        refreshLayout = findViewById(R.id.refresh_layout);
        rvGoodsList = findViewById(R.id.rv_goods_list);
        layoutEmpty = findViewById(R.id.layout_empty);
        tvCloudSelection = findViewById(R.id.tv_cloud_selection);
        tvDemandFeedback = findViewById(R.id.tv_demand_feedback);
        tvAddUsual = findViewById(R.id.tv_add_usual);
        llBottomButtons = findViewById(R.id.ll_bottom_buttons);

        // Missing extras fall back to cloud warehouse mode.
        mCurrentMode = getIntent().getIntExtra(INTENT_KEY_MODE, MODE_CLOUD_WAREHOUSE);
        // Usual goods mode shows the bottom bar with only the add-usual button, while cloud
        // warehouse mode hides the whole bar.
        if (mCurrentMode == MODE_USUAL_GOODS) {
            if (llBottomButtons != null) llBottomButtons.setVisibility(View.VISIBLE);
            tvCloudSelection.setVisibility(View.GONE);
            tvDemandFeedback.setVisibility(View.GONE);
            tvAddUsual.setVisibility(View.VISIBLE);
        } else {
            if (llBottomButtons != null) llBottomButtons.setVisibility(View.GONE);
        }

        // Sizes the spacer view to the status bar height so the title content sits below the
        // transparent status bar drawn over it.
        int statusBarHeight = StatusUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);

        // The base layout's own top bar is hidden and the window is set to draw under a
        // transparent status bar, so this screen's header fills that space.
        hideSystemTopBar();
        setupImmersiveStatusBar();

        // 确保头部容器在最上层
        llTopContainer.bringToFront();

        // The header spinner uses the app's blue, and the footer shows the load-more state.
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.color_166BFF));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    private void hideSystemTopBar() {
        // Null-checked so a layout without the base top bar does not crash here.
        View systemTopBar = findViewById(R.id.activity_base_layout_topBar);
        if (systemTopBar != null) systemTopBar.setVisibility(View.GONE);
    }

    private void setupImmersiveStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it darkens the status bar
        // icons so they stay visible on the light header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        mCategoryAdapter = new CloudWarehouseCategoryAdapter();
        rvCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCategory.setAdapter(mCategoryAdapter);

        mGoodsAdapter = new CloudWarehouseGoodsListAdapter();
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(mGoodsAdapter);

        // The categories and the first goods page are requested together, and each result arrives
        // through its own callback.
        mPresenter.requestCategory();
        loadGoodsList(true, true);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // Only the keyboard's search action commits the typed text as the keyword; plain typing
        // changes the clear button but never reloads.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKeyword = etSearch.getText().toString().trim();
                loadGoodsList(true, true);
                return true;
            }
            return false;
        });

        // 搜索框内容变化监听，控制清空按钮显示/隐藏
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 有内容显示，无内容隐藏
                ivSearchClear.setVisibility((s != null && s.length() > 0) ? View.VISIBLE : View.GONE);
            }
        });

        // 点击清空按钮
        ivSearchClear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides the clear button; the keyword
            // is cleared too, because the list query reads mSearchKeyword, not the field.
            etSearch.setText("");
            mSearchKeyword = "";
            // 清空文字后自动刷新列表（恢复默认列表）
            loadGoodsList(true, true);
        });

        // The tapped category becomes selected in the strip. Its id becomes the filter, and an id
        // of 0 stays 0L, which loadGoodsList treats as no category.
        mCategoryAdapter.setOnItemClickListener((position, item) -> {
            mCategoryAdapter.setSelectedPosition(position);
            mSelectedCategoryId = Long.valueOf(item.getId()) != 0 ? Long.valueOf(item.getId()) : 0L;
            loadGoodsList(true, true);
        });

        // The comprehensive option clears all three sort fields, so the request carries no sort
        // order, then highlights itself.
        tvFilterComprehensive.setOnClickListener(v -> {
            resetAllFilters();
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterComprehensive.getPaint().setFakeBoldText(true);
            loadGoodsList(true, true);
        });
        rlFilterSale.setOnClickListener(v -> filterBySale());
        rlFilterPrice.setOnClickListener(v -> filterByPrice());
        rlFilterScore.setOnClickListener(v -> filterByScore());

        // Pull-to-refresh goes back to page 1 through resetPage, passing isRefresh as false,
        // unlike the search and filter actions.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadGoodsList(false, true));
        // The page number is advanced before the request, and onQueryDataFailure steps it back if
        // that request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                currentPage++;
                loadGoodsList(false, false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // The detail screen receives the item's product id and its smallest SKU id as longs.
        mGoodsAdapter.setOnItemClickListener((position, item) -> {
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("spu_id", Long.valueOf(item.getId()));
            intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
            startActivity(intent);
        });

        // Both selection screens use the same request code, and an OK result reloads the list
        // from page 1.
        tvCloudSelection.setOnClickListener(v -> SelectCloudWarehouseGoodsActivity.start(this, SelectCloudWarehouseGoodsActivity.REQUEST_CODE_SELECT_GOODS));
        // Demand feedback opens its list screen directly, and no result is awaited.
        tvDemandFeedback.setOnClickListener(v -> startActivity(new Intent(this, DemandFeedbackListActivity.class)));
        tvAddUsual.setOnClickListener(v -> SelectCloudWarehouseGoodsActivity.start(this, SelectCloudWarehouseGoodsActivity.REQUEST_CODE_SELECT_GOODS,
                SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS));

        // 监听可折叠区域高度变化 -> 更新列表Padding
        llCollapsible.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The list gets top padding equal to the collapsible area's height so its first row
            // starts below that overlaying area; padding is only reset when the height actually
            // changes.
            int currentHeight = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (currentHeight != oldHeight) {
                rvGoodsList.setPadding(0, currentHeight, 0, 0);
            }
        });

        // 监听列表滚动
        rvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy means the content moved up, so the offset drops by dy and is
                // clamped. Example: height 200 and four scrolls of dy 50 reach -200, fully
                // collapsed; a later dy of -30 brings it back to -170.
                int collapseHeight = llCollapsible.getHeight();
                mTranslationY -= dy;

                if (mTranslationY > 0) mTranslationY = 0;
                if (mTranslationY < -collapseHeight) mTranslationY = -collapseHeight;
                llCollapsible.setTranslationY(mTranslationY);

                // The 1 px slack counts a float offset within one pixel of the limit as fully
                // collapsed.
                boolean isFullyCollapsed = mTranslationY <= (-collapseHeight + 1);
                updateTitleBarStyle(isFullyCollapsed);
            }
        });
    }

    /**
     * Used when a load resets the page, together with scrolling to the top, so the area is shown
     * again and the header gets its expanded colors.
     */
    private void resetCollapsibleState() {
        mTranslationY = 0;
        if (llCollapsible != null) {
            llCollapsible.setTranslationY(0);
        }
        updateTitleBarStyle(false);
    }

    /**
     * Fully collapsed gives a white header with the gray search box background; otherwise the
     * header is light gray, matching the expanded area.
     */
    private void updateTitleBarStyle(boolean isFullyCollapsed) {
        if (isFullyCollapsed) {
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg_gray);
            int whiteColor = getResources().getColor(R.color.colorFFFFFF);
            rlTitleContent.setBackgroundColor(whiteColor);
            viewStatusBar.setBackgroundColor(whiteColor);
            llCollapsible.setBackgroundColor(whiteColor);
        } else {
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg);
            int grayColor = getResources().getColor(R.color.colorF5F5F5);
            rlTitleContent.setBackgroundColor(grayColor);
            viewStatusBar.setBackgroundColor(grayColor);
            llCollapsible.setBackgroundColor(grayColor);
        }
    }

    /**
     * Sorting by sales drops the other two sort keys and un-highlights the comprehensive option
     * before toggling its own direction.
     */
    private void filterBySale() {
        priceOrder = null;
        scoreOrder = null;
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        // The first tap goes from null to 1, the next gives 0, then 1 again; the same rule applies
        // to price and score.
        saleNumOrder = (saleNumOrder == null || saleNumOrder == 0) ? 1 : 0;
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    private void filterByPrice() {
        saleNumOrder = null;
        scoreOrder = null;
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        priceOrder = (priceOrder == null || priceOrder == 0) ? 1 : 0;
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    private void filterByScore() {
        saleNumOrder = null;
        priceOrder = null;
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        scoreOrder = (scoreOrder == null || scoreOrder == 0) ? 1 : 0;
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    private void resetAllFilters() {
        saleNumOrder = null;
        priceOrder = null;
        scoreOrder = null;
        updateAllFilterUI();
    }

    /**
     * All three indicators are redrawn, so the two cleared sorts also lose their highlight.
     */
    private void updateAllFilterUI() {
        updateFilterUI(tvFilterSale, ivSaleArrow, saleNumOrder);
        updateFilterUI(tvFilterPrice, ivPriceArrow, priceOrder);
        updateFilterUI(tvFilterScore, ivScoreArrow, scoreOrder);
    }

    /**
     * null gives gray text with a down arrow; an active sort is blue and bold, with an up arrow
     * for 0 and a down arrow for 1.
     */
    private void updateFilterUI(TextView tv, ImageView iv, Integer orderValue) {
        if (orderValue == null) {
            tv.setTextColor(getResources().getColor(R.color.color333));
            tv.getPaint().setFakeBoldText(false);
            iv.setImageResource(R.mipmap.icon_brand_down);
        } else {
            tv.setTextColor(getResources().getColor(R.color.color166BFF));
            tv.getPaint().setFakeBoldText(true);
            iv.setImageResource(orderValue == 0 ? R.mipmap.icon_brand_up : R.mipmap.icon_brand_down);
        }
    }

    /**
     * isRefresh is passed through to the presenter. resetPage restarts paging at 1, clears the
     * footer's no-more state, re-expands the collapsible area and scrolls to the top before the
     * request is built.
     */
    private void loadGoodsList(boolean isRefresh, boolean resetPage) {
        if (resetPage) {
            currentPage = 1;
            hasMore = true;
            refreshLayout.setNoMoreData(false);
            resetCollapsibleState();
            rvGoodsList.scrollToPosition(0);
        }

        CloudWarehouseGoodsRequestDTO requestDTO = new CloudWarehouseGoodsRequestDTO();
        requestDTO.setQuery(mSearchKeyword);

        // No category or 0 sends null, so the query is not limited to any category.
        if (mSelectedCategoryId == null || mSelectedCategoryId == 0) {
            requestDTO.setClassifyIds(null);
        } else {
            List<Long> classifyIds = new ArrayList<>();
            classifyIds.add(mSelectedCategoryId);
            requestDTO.setClassifyIds(classifyIds);
        }

        requestDTO.setCurrent(currentPage);
        requestDTO.setSize(pageSize);
        requestDTO.setSaleNumOrder(saleNumOrder);
        requestDTO.setPriceOrder(priceOrder);
        requestDTO.setScoreOrder(scoreOrder);

        // Usual goods mode queries usualSpu true and leaves cloudWarehouse null; cloud mode does
        // the reverse with cloudWarehouse 1.
        if (mCurrentMode == MODE_USUAL_GOODS) {
            requestDTO.setCloudWarehouse(null);
            requestDTO.setUsualSpu(true);
        } else {
            requestDTO.setCloudWarehouse(1);
            requestDTO.setUsualSpu(null);
        }

        mPresenter.requestGoodsList(requestDTO, isRefresh, resetPage);
    }

    @Override
    public void onQueryCategorySuccess(List<HomeClassBean> list) {
        // The category strip is replaced with the received list on each call.
        mCategoryAdapter.setData(list);
    }

    @Override
    public void onQueryGoodsListSuccess(PageVO<SearchGoodResponseDTO> pageVO, boolean isRefresh) {
        // Both the refresh and the load-more indicators are stopped, whichever one started the
        // request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (pageVO != null && pageVO.getRecords() != null) {
            List<SearchGoodResponseDTO> list = pageVO.getRecords();
            // A refresh replaces the list, and anything else appends the page to what is already
            // shown.
            if (isRefresh) {
                mGoodsAdapter.setData(list);
            } else {
                mGoodsAdapter.addData(list);
            }
            // Example: on page 2 of 3, hasMore stays true; on page 3 of 3 it becomes false and the
            // footer shows no more data.
            hasMore = currentPage < pageVO.getPages();
            if (!hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A missing page or records list clears the list only on refresh; on load-more the
            // rows already shown stay.
            if (isRefresh) mGoodsAdapter.clearData();
        }

        // The empty view and the list swap visibility based on the adapter's row count after the
        // update.
        layoutEmpty.setVisibility(mGoodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        rvGoodsList.setVisibility(mGoodsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onQueryDataFailure() {
        // The rows already shown and hasMore stay as they were, so the user can retry by pulling
        // or scrolling again.
        if (refreshLayout != null) {
            // A failed load-more gives back its page number so the next pull asks for it again.
            if (refreshLayout.getState() == RefreshState.Loading && currentPage > 1) {
                currentPage--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result for that request code reloads from page 1 with the current filters.
        if (resultCode == RESULT_OK && requestCode == SelectCloudWarehouseGoodsActivity.REQUEST_CODE_SELECT_GOODS) loadGoodsList(true, true);
    }
}
