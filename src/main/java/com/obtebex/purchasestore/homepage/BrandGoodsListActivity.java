/*
 * Shows one brand's goods as a paged list, with a keyword box and four mutually exclusive sort
 * tabs. The brand id comes from the Intent. Every keyword or sort change goes through
 * loadGoodsList, which resets paging, packs keyword, page, size and the three sort fields into a
 * request and asks the presenter. The presenter answers through onQueryGoodsListSuccess or
 * onQueryGoodsListFailure, which replace or append adapter rows and keep currentPage and hasMore
 * in step. Scrolling slides the filter bar out of view and restyles the title bar once the filter
 * bar is fully hidden.
 */
package com.obtebex.purchasestore.homepage;

import android.animation.ValueAnimator;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.BrandGoodsSearchRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

/**
 * 品牌商品列表页 - Activity
 * <p>
 * 功能：展示品牌下的全部商品。
 * 使用品牌ID调用品牌商品搜索接口，支持搜索框输入关键词查询、
 * 综合排序/销量/价格/评分筛选排序、分页加载。
 * <p>
 * 布局结构（app_activity_brand_goods_list.xml）：
 * 1. 顶部状态栏占位 view_status_bar
 * 2. 搜索栏 rl_title_content — 返回按钮 + 搜索输入框 + 清除按钮
 * 3. 筛选栏 ll_filter_bar — 综合、销量、价格、评分
 * 4. 商品列表 RecyclerView + SmartRefreshLayout
 * <p>
 * 交互说明：
 * - 透明状态栏，筛选栏随列表滚动自动隐藏/显示
 * - 搜索栏背景跟随筛选栏收起/展开状态切换
 * - 筛选标签切换排序后自动发起搜索请求
 * <p>
 * 参数说明：
 * - brand_id：品牌ID
 */
public class BrandGoodsListActivity extends BaseMVPActivity<BrandGoodsListContract.View, BrandGoodsListPresenter> implements BrandGoodsListContract.View {

    /** 品牌ID */
    private long mBrandId;

    /** 品牌名称 */
    private String mBrandName;

    /** 搜索关键词（初始值为空字符串） */
    private String mSearchKeyword = "";

    /** 销量排序，null=不按销量排序 */
    private Integer saleNumOrder = null;

    /** 价格排序，null=不按价格排序 */
    private Integer priceOrder = null;

    /** 评分排序，null=不按评分排序 */
    private Integer scoreOrder = null;

    // 当前页码
    private int currentPage = 1;

    // 每页数量
    private int pageSize = 20;

    // 是否还有更多数据
    private boolean hasMore = true;

    // -------------------- 视图 --------------------
    private View viewStatusBar;
    private RelativeLayout rlTitleBar;
    private RelativeLayout rlTitleContent;
    private ImageView ivBack;
    private LinearLayout llSearch;
    private EditText etSearch;
    private ImageView ivSearchClear;
    /**
     * Slides by translationY between 0 (shown) and minus its own height (hidden); its height also
     * sets the list's top padding.
     */
    private LinearLayout llFilterBar;
    private TextView tvFilterComprehensive;
    private RelativeLayout rlFilterSale;
    private TextView tvFilterSale;
    private ImageView ivSaleArrow;
    private RelativeLayout rlFilterPrice;
    private TextView tvFilterPrice;
    private ImageView ivPriceArrow;
    private RelativeLayout rlFilterScore;
    private TextView tvFilterScore;
    private ImageView ivScoreArrow;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoodsList;
    /**
     * Shown instead of the list whenever the adapter holds zero items after a successful response.
     */
    private View layoutEmpty;

    // 筛选栏收起/展开动画相关
    private float mTranslationY = 0.0f;
    private ValueAnimator mAnimator;

    // -------------------- 适配器 --------------------
    private BrandGoodsListAdapter mAdapter;

    /**
     * 启动品牌商品列表页
     *
     * @param context  上下文
     * @param brandId  品牌ID
     * @param brandName 品牌名称
     */
    public static void start(Context context, long brandId, String brandName) {
        // getBundle reads the id back under the same "brand_id" key, so the two keys must match.
        Intent intent = new Intent(context, BrandGoodsListActivity.class);
        intent.putExtra("brand_id", brandId);
        context.startActivity(intent);
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing extra yields 0, which is still sent as the brand id.
        mBrandId = getIntent().getLongExtra("brand_id", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_brand_goods_list;
    }

    @Override
    protected String setTopBarTitle() {
        // No title is supplied, because initView hides the base top bar and this page draws its
        // own search bar.
        return null;
    }

    @Override
    protected void initView() {
        viewStatusBar = findViewById(R.id.view_status_bar);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        rlTitleContent = findViewById(R.id.rl_title_content);
        ivBack = findViewById(R.id.iv_back);
        llSearch = findViewById(R.id.ll_search);
        etSearch = findViewById(R.id.et_search);
        ivSearchClear = findViewById(R.id.iv_search_clear);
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
        refreshLayout = findViewById(R.id.refresh_layout);
        rvGoodsList = findViewById(R.id.rv_goods_list);
        layoutEmpty = findViewById(R.id.layout_empty);

        // 设置状态栏高度
        int statusHeight = StatusUtils.getStatusBarHeight(this);
        // The layout extends under the status bar (see setupImmersiveStatusBar), so this
        // placeholder takes the exact status bar height to push the search bar below it. The cast
        // requires the placeholder's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams paramsStatus = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        paramsStatus.height = statusHeight;
        viewStatusBar.setLayoutParams(paramsStatus);

        // 隐藏基类顶部导航栏 activity_base_layout_topBar
        hideSystemTopBar();

        // 设置沉浸式透明状态栏
        setupImmersiveStatusBar();

        // 确保顶部搜索栏在最上层，不被其他视图遮挡
        rlTitleBar.bringToFront();

        // 禁用下拉刷新
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 隐藏系统顶部导航栏 activity_base_layout_topBar
     */
    private void hideSystemTopBar() {
        // Looked up by id because the view belongs to the base layout. The null check lets the
        // page work if that view is absent.
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置沉浸式状态栏
     * 状态栏透明，布局延伸到状态栏下方。
     */
    private void setupImmersiveStatusBar() {
        Window window = getWindow();
        // 清除半透明状态栏标志，确保可以设置透明色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 添加绘制系统栏背景的标志，允许自定义状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏为透明色
        window.setStatusBarColor(Color.TRANSPARENT);
        // 浅色状态栏（深色图标），布局延伸到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 none of these flags are set, so the layout-fullscreen and layout-stable
            // flags are skipped there as well, not just the light status bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initData() {
        // 设置 SmartRefreshLayout 头部和底部样式
        refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.MaterialHeader(this)
                .setColorSchemeResources(R.color.color_166BFF));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));

        // 初始化适配器
        mAdapter = new BrandGoodsListAdapter();
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(mAdapter);

        // 加载商品列表
        loadGoodsList(true, true);
    }

    @Override
    protected void initListener() {
        // 返回按钮
        ivBack.setOnClickListener(v -> finish());

        // 搜索输入框键盘回车
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action commits the text. It is trimmed, so "  shoes " is sent as
            // "shoes" and all-space input becomes an empty keyword. Returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKeyword = etSearch.getText().toString().trim();
                loadGoodsList(true, true);
                return true;
            }
            return false;
        });

        // 搜索框文本变化监听（控制清除按钮显示）
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only toggles the clear button; typing alone never changes mSearchKeyword or
                // starts a search.
                if (s != null && s.length() > 0) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                } else {
                    ivSearchClear.setVisibility(View.GONE);
                }
            }
        });

        // 清除搜索关键词
        ivSearchClear.setOnClickListener(v -> {
            // setText("") also fires afterTextChanged, which hides this button again.
            etSearch.setText("");
            mSearchKeyword = "";
            loadGoodsList(true, true);
        });

        // 综合标签点击：恢复默认排序
        tvFilterComprehensive.setOnClickListener(v -> {
            // 重置所有排序
            resetAllFilters();
            // 综合文字变蓝加粗
            tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color166BFF));
            // resetAllFilters has already returned the three other tabs to their default look.
            // This restores the highlight that the sort-tab handlers take off the comprehensive
            // tab.
            tvFilterComprehensive.getPaint().setFakeBoldText(true);
            loadGoodsList(true, true);
        });

        // 销量标签点击
        rlFilterSale.setOnClickListener(v -> filterBySale());
        // 价格标签点击
        rlFilterPrice.setOnClickListener(v -> filterByPrice());
        // 评分标签点击
        rlFilterScore.setOnClickListener(v -> filterByScore());

        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> loadGoodsList(false, true));
        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; if that request fails,
            // onQueryGoodsListFailure steps currentPage back. resetPage=false makes the result
            // append to the existing rows.
            if (hasMore) {
                currentPage++;
                loadGoodsList(false, false);
            } else {
                // hasMore turns false once the last page has arrived, so the footer switches to
                // its no-more state without sending a request.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // 商品列表项点击跳转详情
        mAdapter.setOnItemClickListener((position, bean) -> {
            // The item's id and minimum sku id are passed to the details page as Long extras under
            // "spu_id" and "sku_id".
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("spu_id", Long.valueOf(bean.getId()));
            intent.putExtra("sku_id", Long.valueOf(bean.getMinSkuId()));
            startActivity(intent);
        });

        // 监听筛选栏布局变化，更新列表 padding
        llFilterBar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a real height change resets the padding, so repeated layouts at the same height
            // do nothing. The padding equals the bar height so that the first row starts below the
            // overlaid bar: a 120px bar gives 120px of top padding.
            int currentHeight = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (currentHeight != oldHeight) {
                rvGoodsList.setPadding(0, currentHeight, 0, 0);
            }
        });

        // 商品列表滚动监听：控制筛选栏收起/展现
        rvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mTranslationY accumulates the negative of each scroll delta and is clamped to
                // [-height, 0]. With a 120px bar, scrolling down 50 gives -50, and a further 100
                // gives -150, clamped to -120 (fully hidden). Scrolling back up 30 then gives -90,
                // so the bar reappears in step with the finger.
                int filterBarHeight = llFilterBar.getHeight();
                mTranslationY -= dy;
                if (mTranslationY > 0) mTranslationY = 0;
                if (mTranslationY < -filterBarHeight) mTranslationY = -filterBarHeight;

                llFilterBar.setTranslationY(mTranslationY);

                // 更新背景状态：收起后背景变白(#FFFFFF)，展开时浅灰(#F5F5F5)
                boolean isCollapsed = (mTranslationY <= -filterBarHeight + 1);
                // Values within one pixel of fully hidden count as collapsed: with a 120px bar,
                // anything at or below -119. The style is reapplied on every scroll event.
                updateTitleBarStyle(isCollapsed);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A running bar animation is cancelled when a drag begins, so that the
                // finger-driven translation in onScrolled is the only thing moving the bar.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                }
            }
        });
    }

    // -------------------- 筛选排序逻辑 --------------------

    /**
     * 按销量排序
     * 切换逻辑：null → 1 → 0 → 1 循环
     */
    private void filterBySale() {
        // Choosing this tab clears the price and score orders. Since every tab handler does the
        // same, at most one sort field is non-null in any request.
        priceOrder = null;
        scoreOrder = null;
        // 综合文字取消蓝色
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        // 首次点击为 1，之后在 1 和 0 之间切换
        if (saleNumOrder == null) {
            // The first tap gives 1, and later taps alternate 0, 1, 0. Leaving for another tab and
            // coming back starts again from 1, because that tab sets this field to null.
            saleNumOrder = 1;
        } else if (saleNumOrder == 1) {
            saleNumOrder = 0;
        } else {
            saleNumOrder = 1;
        }
        // The tabs are restyled before the request, so they show the new order at once.
        // loadGoodsList(true, true) then restarts from page 1 with the dialog shown.
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    /**
     * 按价格排序
     * 切换逻辑：null → 1 → 0 → 1 循环
     */
    private void filterByPrice() {
        // Same toggle scheme as filterBySale, with price as the active field.
        saleNumOrder = null;
        scoreOrder = null;
        // 综合文字取消蓝色
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        // 首次点击为 1，之后在 1 和 0 之间切换
        if (priceOrder == null) {
            priceOrder = 1;
        } else if (priceOrder == 1) {
            priceOrder = 0;
        } else {
            priceOrder = 1;
        }
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    /**
     * 按评分排序
     * 切换逻辑：null → 1 → 0 → 1 循环
     */
    private void filterByScore() {
        // Same toggle scheme as filterBySale, with score as the active field.
        saleNumOrder = null;
        priceOrder = null;
        // 综合文字取消蓝色
        tvFilterComprehensive.setTextColor(getResources().getColor(R.color.color333));
        // 首次点击为 1，之后在 1 和 0 之间切换
        if (scoreOrder == null) {
            scoreOrder = 1;
        } else if (scoreOrder == 1) {
            scoreOrder = 0;
        } else {
            scoreOrder = 1;
        }
        updateAllFilterUI();
        loadGoodsList(true, true);
    }

    /**
     * 重置所有排序参数
     */
    private void resetAllFilters() {
        // Does not reload by itself; the comprehensive-tab handler calls loadGoodsList afterwards.
        saleNumOrder = null;
        priceOrder = null;
        scoreOrder = null;
        updateAllFilterUI();
    }

    /**
     * 更新所有筛选标签的UI样式
     * 手动切换颜色和字重
     */
    private void updateAllFilterUI() {
        // All three tabs are redrawn, not only the active one, so a previously active tab returns
        // to its grey, down-arrow default.
        updateSaleFilterUI();
        updatePriceFilterUI();
        updateScoreFilterUI();
    }

    /** 更新销量标签 UI */
    private void updateSaleFilterUI() {
        // Three states map to styles: null is grey with a down arrow, 0 is blue bold with an up
        // arrow, and 1 is blue bold with a down arrow. So 1 and null share the arrow and differ
        // only in color and weight.
        if (saleNumOrder == null) {
            // 默认状态文字颜色333，箭头 down
            tvFilterSale.setTextColor(getResources().getColor(R.color.color333));
            tvFilterSale.getPaint().setFakeBoldText(false);
            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
        } else if (saleNumOrder == 0) {
            // 值为0：蓝色166BFF，箭头 up
            tvFilterSale.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterSale.getPaint().setFakeBoldText(true);
            ivSaleArrow.setImageResource(R.mipmap.icon_brand_up);
        } else {
            // 值为1：蓝色166BFF，箭头 down
            tvFilterSale.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterSale.getPaint().setFakeBoldText(true);
            ivSaleArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        // The bold flag is set on the Paint directly rather than through a TextView setter, so
        // invalidate() is called to redraw with the new weight.
        tvFilterSale.invalidate();
    }

    /** 更新价格标签 UI */
    private void updatePriceFilterUI() {
        // Same three-state mapping as updateSaleFilterUI, applied to the price tab.
        if (priceOrder == null) {
            // 默认状态
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color333));
            tvFilterPrice.getPaint().setFakeBoldText(false);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        } else if (priceOrder == 0) {
            // 值为0：蓝色 166BFF，箭头 up
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterPrice.getPaint().setFakeBoldText(true);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_up);
        } else {
            // 值为1：蓝色 166BFF，箭头 down
            tvFilterPrice.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterPrice.getPaint().setFakeBoldText(true);
            ivPriceArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        tvFilterPrice.invalidate();
    }

    /** 更新评分标签 UI */
    private void updateScoreFilterUI() {
        // Same three-state mapping as updateSaleFilterUI, applied to the score tab.
        if (scoreOrder == null) {
            // 默认状态
            tvFilterScore.setTextColor(getResources().getColor(R.color.color333));
            tvFilterScore.getPaint().setFakeBoldText(false);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        } else if (scoreOrder == 0) {
            // 值为0：蓝色 166BFF，箭头 up
            tvFilterScore.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterScore.getPaint().setFakeBoldText(true);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_up);
        } else {
            // 值为1：蓝色 166BFF，箭头 down
            tvFilterScore.setTextColor(getResources().getColor(R.color.color166BFF));
            tvFilterScore.getPaint().setFakeBoldText(true);
            ivScoreArrow.setImageResource(R.mipmap.icon_brand_down);
        }
        tvFilterScore.invalidate();
    }

    // -------------------- 滚动动画联动 --------------------

    /**
     * 根据滚动状态更新搜索栏和标题栏背景
     * - 收起时：搜索框灰色背景，标题栏和状态栏白色(#FFFFFF)
     * - 展开时：搜索框默认背景，标题栏和状态栏浅灰(#F5F5F5)
     *
     * @param isCollapsed true=收起状态，false=展开状态
     */
    private void updateTitleBarStyle(boolean isCollapsed) {
        // If any of the three views is still null, nothing is restyled.
        if (llSearch == null || rlTitleContent == null || viewStatusBar == null) return;
        if (isCollapsed) {
            // 收起：搜索框灰色背景 → 背景白 → 状态栏白
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg_gray);
            rlTitleContent.setBackgroundColor(getResources().getColor(R.color.colorFFFFFF));
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.colorFFFFFF));
        } else {
            // 展开：搜索框默认背景 → 背景浅灰 → 状态栏浅灰
            llSearch.setBackgroundResource(R.drawable.base_shape_search_bg);
            rlTitleContent.setBackgroundColor(getResources().getColor(R.color.colorF5F5F5));
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.colorF5F5F5));
        }
    }

    /**
     * 重置筛选栏到展开状态
     */
    private void resetCollapsibleState() {
        // Any running bar animation is cancelled first, so it cannot move the bar after the reset.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // The offset must be zeroed together with the view's translation; otherwise the next
        // scroll would resume from the old offset and the bar would jump.
        mTranslationY = 0.0f;
        if (llFilterBar != null) {
            llFilterBar.setTranslationY(0.0f);
        }
        // 恢复展开状态的标题栏样式
        updateTitleBarStyle(false);
    }

    // -------------------- 数据加载 --------------------

    /**
     * 加载商品列表
     *
     * @param showDialog 是否显示加载弹窗
     * @param resetPage 是否重置页码
     */
    private void loadGoodsList(boolean showDialog, boolean resetPage) {
        // A reset (first load, new keyword or new sort) returns to page 1. It re-arms load-more
        // with setNoMoreData(false) after any earlier finishLoadMoreWithNoMoreData, and it shows
        // the filter bar again.
        if (resetPage) {
            currentPage = 1;
            hasMore = true;
            refreshLayout.setNoMoreData(false);
            resetCollapsibleState();
        }

        // Null sort fields are sent as null, meaning that order is not applied. mSearchKeyword
        // stays empty until a search is submitted.
        BrandGoodsSearchRequestDTO requestDTO = new BrandGoodsSearchRequestDTO(mBrandId);
        requestDTO.setQuery(mSearchKeyword);
        requestDTO.setCurrent(currentPage);
        requestDTO.setSize(pageSize);
        requestDTO.setSaleNumOrder(saleNumOrder);
        requestDTO.setPriceOrder(priceOrder);
        requestDTO.setScoreOrder(scoreOrder);
        // resetPage goes to the presenter and comes back in onQueryGoodsListSuccess, where it
        // decides between replacing and appending rows.
        mPresenter.requestGoodsList(requestDTO, showDialog, resetPage);
    }

    /**
     * 查询商品列表成功回调
     *
     * @param pageVO     分页数据
     * @param resetPage  是否重置数据
     */
    @Override
    public void onQueryGoodsListSuccess(PageVO<SearchGoodResponseDTO> pageVO, boolean resetPage) {
        // Both indicators are stopped, whichever one started the load.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (pageVO != null && pageVO.getRecords() != null) {
            List<SearchGoodResponseDTO> data = pageVO.getRecords();
            if (resetPage) {
                mAdapter.setData(data);
            } else {
                mAdapter.addData(data);
            }
            // 判断是否还有更多数据：当前页码 < 总页数 则还有更多
            hasMore = currentPage < pageVO.getPages();
            // hasMore compares the page just loaded with the total number of pages: page 2 of 3
            // gives true, while page 3 of 3 gives false and the footer shows no more data. A total
            // of 0 also gives false.
            if (!hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A missing page or record list clears the rows only on a reset. During load-more, the
            // shown rows, currentPage and hasMore stay as they were.
            if (resetPage) {
                mAdapter.clearData();
            }
        }
        // 列表为空时显示空视图
        if (mAdapter.getItemCount() == 0) {
            // The empty view is decided from the adapter's final count, so an empty load-more over
            // existing rows keeps the list visible.
            layoutEmpty.setVisibility(View.VISIBLE);
            rvGoodsList.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            rvGoodsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询商品列表失败回调
     */
    @Override
    public void onQueryGoodsListFailure() {
        // On failure the indicators are stopped and a load-more page is rolled back. The list
        // contents and hasMore are left as they were.
        if (currentPage > 1) {
            // After a reset currentPage is 1, so a failed first page stays at 1. A failed load of
            // page 3 returns it to 2, and the next load-more asks for page 3 again.
            currentPage--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
