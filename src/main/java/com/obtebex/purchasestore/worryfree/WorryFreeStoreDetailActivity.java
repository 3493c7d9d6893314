/*
 * Shows one booking store's header card above a paged goods list that can be searched and sorted,
 * with both network loads delegated to the presenter and results arriving through the View
 * callbacks. initData starts the store-detail request and the first goods page together. Search,
 * clear, sort taps and pull-to-refresh all go through refreshGoodsList, which resets paging and
 * asks for page 1, while pull-up bumps mCurrentPage and asks for the next page. Every goods
 * request reads the same shared fields (page, keyword and the four order values), so a sort or
 * keyword change also applies to later load-more pages. The isLoadMore flag echoed back by the
 * presenter decides whether a reply replaces or appends adapter data.
 */
package com.obtebex.purchasestore.worryfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.worryfree.adapter.WorryFreeStoreGoodsAdapter;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreDetail;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStoreGoods;

import java.util.List;

/**
 * 无忧预约店铺详情页
 */
public class WorryFreeStoreDetailActivity extends BaseMVPActivity<WorryFreeStoreDetailContract.View, WorryFreeStoreDetailPresenter>
        implements WorryFreeStoreDetailContract.View {

    /**
     * Intent key written by start and read back by getBundle, so both must use this same constant.
     */
    private static final String EXTRA_STORE_ID = "store_id";
    /**
     * Must equal the page size the presenter sends, because a reply shorter than this is taken as
     * the last page.
     */
    private static final int PAGE_SIZE = 10;

    // 排序方式
    private static final int SORT_MATCH = 1;
    /**
     * Only mCurrentSort holds one of these values; onSortClick maps it to the request order fields
     * and updateSortUI maps it to the column arrows.
     */
    private static final int SORT_SALE_DESC = 2;
    private static final int SORT_SALE_ASC = 3;
    private static final int SORT_PRICE_DESC = 4;
    private static final int SORT_PRICE_ASC = 5;
    private static final int SORT_SCORE_DESC = 6;
    private static final int SORT_SCORE_ASC = 7;

    // 顶部栏
    private LinearLayout mLlTitleBar;
    private ImageView mIvBack;
    private EditText mEtSearch;
    private ImageView mIvClear;

    // 店铺卡片
    private ImageView mIvStoreLogo;
    private TextView mTvStoreName;
    private TextView mTvStoreIntro;

    // 筛选栏
    private RelativeLayout mRlFilterMatch;
    private RelativeLayout mRlFilterSale;
    private RelativeLayout mRlFilterPrice;
    private RelativeLayout mRlFilterScore;
    private TextView mTvFilterMatch;
    private TextView mTvFilterSale;
    private TextView mTvFilterPrice;
    private TextView mTvFilterScore;

    // 商品列表
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvGoodsList;

    // 状态
    private LinearLayout mLlEmpty;
    private ProgressBar mProgressBar;

    // Adapter
    private WorryFreeStoreGoodsAdapter mGoodsAdapter;

    // 数据
    private Long mStoreId;
    /**
     * 1-based page number: set to 1 by refreshGoodsList, incremented before each load-more
     * request, and stepped back if that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Gates pull-up loading; set false when a short or empty page arrives or the presenter reports
     * the last page, and set true again by refreshGoodsList.
     */
    private boolean mHasMore = true;
    /**
     * The applied search term, not the live text: it changes only on the IME search action or the
     * clear tap. An empty value makes the presenter leave out the name filter.
     */
    private String mKeyword = "";
    private int mCurrentSort = SORT_MATCH;
    /**
     * After onSortClick exactly one of these four is non-null; the initial values match
     * SORT_MATCH, so the first request sends only the match order.
     */
    private Integer mMatchOrder = 1;
    private Integer mSaleNumOrder = null;
    private Integer mPriceOrder = null;
    private Integer mScoreOrder = null;

    /**
     * 启动页面
     */
    public static void start(Context context, Long storeId) {
        // If storeId is null, getBundle reads the default 0 and initData then closes the page.
        Intent intent = new Intent(context, WorryFreeStoreDetailActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // 0 is the fallback for a missing id and is treated as invalid in initData.
        mStoreId = intent.getLongExtra(EXTRA_STORE_ID, 0L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_worry_free_store_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        // 隐藏基类的 TopBar
        hideTopBar();

        // 初始化视图
        mLlTitleBar = findViewById(R.id.ll_title_bar);
        mIvBack = findViewById(R.id.iv_back);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvStoreLogo = findViewById(R.id.iv_store_logo);
        mTvStoreName = findViewById(R.id.tv_store_name);
        mTvStoreIntro = findViewById(R.id.tv_store_intro);
        mRlFilterMatch = findViewById(R.id.rl_filter_match);
        mRlFilterSale = findViewById(R.id.rl_filter_sale);
        mRlFilterPrice = findViewById(R.id.rl_filter_price);
        mRlFilterScore = findViewById(R.id.rl_filter_score);
        mTvFilterMatch = findViewById(R.id.tv_filter_match);
        mTvFilterSale = findViewById(R.id.tv_filter_sale);
        mTvFilterPrice = findViewById(R.id.tv_filter_price);
        mTvFilterScore = findViewById(R.id.tv_filter_score);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mLlEmpty = findViewById(R.id.ll_empty);
        mProgressBar = findViewById(R.id.progress_bar);

        // 设置状态栏透明背景及字体颜色
        StatusUtils.changeStatusTextColor(this, true);
        // The status bar becomes transparent, so the custom title bar is padded below it in the
        // next step.
        StatusUtils.setStatusBarBgColor(this, android.R.color.transparent);

        // 根据状态栏高度设置 title bar padding
        if (mLlTitleBar != null) {
            // The status bar height is added to the existing top padding rather than replacing it,
            // so the layout's own padding is kept.
            int statusBarHeight = StatusUtils.getStatusBarHeight(this);
            mLlTitleBar.setPadding(
                    mLlTitleBar.getPaddingLeft(),
                    mLlTitleBar.getPaddingTop() + statusBarHeight,
                    mLlTitleBar.getPaddingRight(),
                    mLlTitleBar.getPaddingBottom()
            );
        }

        // 设置下拉刷新
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.color_166BFF));

        // 初始化商品列表
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // Row taps are routed to onGoodsClick, which opens the goods detail page.
        mGoodsAdapter = new WorryFreeStoreGoodsAdapter();
        mGoodsAdapter.setOnItemClickListener(this::onGoodsClick);
        mRvGoodsList.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void initData() {
        // Invalid ids end the page before any request is made; the presenter also rejects null or
        // 0 with its own failure callback.
        if (mStoreId == null || mStoreId == 0L) {
            ToastUtil.toastShortMessage("店铺信息错误");
            finish();
            return;
        }

        // 显示加载状态
        showLoading();

        // 请求数据
        mPresenter.requestStoreDetail(mStoreId);
        // Both requests run at once; only the goods-list callbacks hide the progress bar, so the
        // spinner stays until the first page answers, whatever happens to the store detail.
        refreshGoodsList();
    }

    @Override
    protected void initListener() {
        // 返回按钮
        mIvBack.setOnClickListener(v -> finish());

        // 搜索输入框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The clear icon follows the field text on every change, but the list is not refreshed
            // while typing; mKeyword stays unchanged until a search or clear.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示/隐藏清除按钮
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 清除按钮
        mIvClear.setOnClickListener(v -> {
            // Setting empty text also fires onTextChanged, which hides the clear icon.
            mEtSearch.setText("");
            // A refresh happens only if a keyword was actually applied; text that was typed but
            // never searched needs no new request.
            if (!mKeyword.isEmpty()) {
                mKeyword = "";
                refreshGoodsList();
            }
        });

        // 键盘搜索按钮
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for any other action leaves it
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                hideKeyboard();
                return true;
            }
            return false;
        });

        // 筛选 - 综合
        mRlFilterMatch.setOnClickListener(v -> onSortClick(SORT_MATCH));

        // 筛选 - 销量（切换升序/降序）
        mRlFilterSale.setOnClickListener(v -> {
            // Sales toggles: the first tap from any other sort gives descending, and each later
            // tap flips direction, e.g. DESC, then ASC, then DESC.
            int newSort = (mCurrentSort == SORT_SALE_DESC) ? SORT_SALE_ASC : SORT_SALE_DESC;
            onSortClick(newSort);
        });

        // 筛选 - 价格（切换升序/降序）
        mRlFilterPrice.setOnClickListener(v -> {
            // Price starts ascending on its first tap, unlike sales and score, and then flips to
            // descending on the next tap.
            int newSort = (mCurrentSort == SORT_PRICE_ASC) ? SORT_PRICE_DESC : SORT_PRICE_ASC;
            onSortClick(newSort);
        });

        // 筛选 - 评分（切换升序/降序）
        mRlFilterScore.setOnClickListener(v -> {
            // Score behaves like sales: descending first, then alternating.
            int newSort = (mCurrentSort == SORT_SCORE_DESC) ? SORT_SCORE_ASC : SORT_SCORE_DESC;
            onSortClick(newSort);
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshGoodsList();
        });

        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; onGoodsListFailure undoes this increment so
            // a retry asks for the same page.
            if (mHasMore) {
                mCurrentPage++;
                requestGoodsList(true);
            } else {
                // With no more data, the footer is closed at once without a request.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 隐藏基类的 TopBar
     */
    private void hideTopBar() {
        // Looks up the base activity's own top bar; the null check covers a layout that lacks it.
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token is taken from the search field, whose keyboard is the one being
            // closed.
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // Trimming means whitespace-only input becomes an empty keyword, which reloads the
        // unfiltered list.
        mKeyword = mEtSearch.getText().toString().trim();
        refreshGoodsList();
    }

    /**
     * 筛选排序点击
     */
    private void onSortClick(int sortType) {
        // Only a repeated match tap can arrive here with the current value, because the other
        // columns' listeners always pass the opposite direction; that repeat is ignored to avoid a
        // needless reload.
        if (mCurrentSort == sortType && sortType == SORT_MATCH) {
            // 综合排序不支持切换
            return;
        }
        mCurrentSort = sortType;

        // 重置所有排序参数
        mMatchOrder = null;
        mSaleNumOrder = null;
        mPriceOrder = null;
        mScoreOrder = null;

        // 根据排序类型设置对应参数
        switch (sortType) {
            case SORT_MATCH:
                mMatchOrder = 1;
                break;
            case SORT_SALE_DESC:
                mSaleNumOrder = 1;  // 销量从高到低
                break;
            case SORT_SALE_ASC:
                mSaleNumOrder = 0;  // 销量从低到高
                break;
            case SORT_PRICE_DESC:
                mPriceOrder = 1;    // 价格从高到低
                break;
            case SORT_PRICE_ASC:
                mPriceOrder = 0;    // 价格从低到高
                break;
            case SORT_SCORE_DESC:
                mScoreOrder = 1;    // 评分从高到低
                break;
            case SORT_SCORE_ASC:
                mScoreOrder = 0;    // 评分从低到高
                break;
        }

        // 更新UI状态
        updateSortUI();

        // A sort change restarts from page 1, so pages sorted differently are never mixed in the
        // adapter.
        refreshGoodsList();
    }

    /**
     * 更新排序UI状态
     */
    private void updateSortUI() {
        // The highlight and default colours here must stay the same as the ones updateFilterArrow
        // uses, or the match text would differ from the other columns.
        int blueColor = Color.parseColor("#165DFF");
        int grayColor = Color.parseColor("#333333");

        // 重置所有文字颜色和箭头
        mTvFilterMatch.setTextColor(grayColor);
        mTvFilterMatch.setTypeface(null, Typeface.NORMAL);
        updateFilterArrow(mTvFilterSale, 0);
        updateFilterArrow(mTvFilterPrice, 0);
        updateFilterArrow(mTvFilterScore, 0);

        // 根据当前排序设置对应按钮
        switch (mCurrentSort) {
            case SORT_MATCH:
                mTvFilterMatch.setTextColor(blueColor);
                mTvFilterMatch.setTypeface(null, Typeface.BOLD);
                break;
            case SORT_SALE_DESC:
                updateFilterArrow(mTvFilterSale, 1);  // 降序
                break;
            case SORT_SALE_ASC:
                updateFilterArrow(mTvFilterSale, 2);  // 升序
                break;
            case SORT_PRICE_DESC:
                updateFilterArrow(mTvFilterPrice, 1); // 降序
                break;
            case SORT_PRICE_ASC:
                updateFilterArrow(mTvFilterPrice, 2); // 升序
                break;
            case SORT_SCORE_DESC:
                updateFilterArrow(mTvFilterScore, 1); // 降序
                break;
            case SORT_SCORE_ASC:
                updateFilterArrow(mTvFilterScore, 2); // 升序
                break;
        }
    }

    /**
     * 更新筛选按钮的箭头状态
     * @param textView 目标 TextView
     * @param state 状态：0=默认, 1=降序, 2=升序
     */
    private void updateFilterArrow(TextView textView, int state) {
        // A missing view is skipped rather than failing the whole sort UI update.
        if (textView == null) {
            return;
        }

        int blueColor = Color.parseColor("#165DFF");
        int grayColor = Color.parseColor("#333333");
        Drawable arrowDrawable;

        if (state == 1) {
            // 降序：箭头朝下
            arrowDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray_down);
            textView.setTextColor(blueColor);
        } else if (state == 2) {
            // 升序：箭头朝上
            arrowDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray_up);
            textView.setTextColor(blueColor);
        } else {
            // 默认状态
            arrowDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_up_down_gray);
            textView.setTextColor(grayColor);
        }

        // The arrow goes in the end-side drawable slot and uses its own size, replacing whatever
        // arrow was set before.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    /**
     * Glide shows the default logo while loading and also on error, such as a null or broken logo
     * URL.
     */
    @Override
    public void onStoreDetailSuccess(WorryFreeStoreDetail data) {
        // 加载 Logo
        Glide.with(this)
                .load(data.getLogo())
                .placeholder(R.drawable.vector_default_logo)
                .error(R.drawable.vector_default_logo)
                .into(mIvStoreLogo);

        // 店铺名称
        mTvStoreName.setText(data.getName());

        // 店铺简介
        String intro = data.getIntroduction();
        // A null or empty intro hides the line entirely instead of leaving a blank gap under the
        // name.
        if (intro != null && !intro.isEmpty()) {
            mTvStoreIntro.setVisibility(View.VISIBLE);
            mTvStoreIntro.setText(intro);
        } else {
            mTvStoreIntro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStoreDetailFailure(String message) {
        // A store-detail failure only shows a toast; the header keeps its layout defaults and the
        // goods list is unaffected.
        ToastUtil.toastShortMessage(message);
    }

    /**
     * 刷新商品列表（重置页码）
     */
    private void refreshGoodsList() {
        // resetNoMoreData re-enables the footer after an earlier finishLoadMoreWithNoMoreData, so
        // a new search or sort can page again.
        mCurrentPage = 1;
        mHasMore = true;
        mRefreshLayout.resetNoMoreData();
        requestGoodsList(false);
    }

    /**
     * 请求商品列表
     */
    private void requestGoodsList(boolean loadMore) {
        // Every request reads the current field values, so load-more pages keep the keyword and
        // sort of the list already shown.
        mPresenter.requestGoodsList(mStoreId, mCurrentPage, mKeyword,
                mMatchOrder, mSaleNumOrder, mPriceOrder, mScoreOrder, loadMore);
    }

    @Override
    public void onGoodsListSuccess(List<WorryFreeStoreGoods> goodsList, boolean isLoadMore) {
        // Both the spinner and whichever refresh indicator is active are closed first, on either
        // branch.
        hideLoading();
        finishRefresh();

        // Load-more replies are appended; for example page 3 returning 4 items (fewer than 10)
        // adds them and ends paging, while an empty reply only ends paging.
        if (isLoadMore) {
            if (goodsList == null || goodsList.isEmpty()) {
                mHasMore = false;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mGoodsAdapter.addData(goodsList);
                // 判断是否还有更多数据：如果返回数据少于一页，说明已经是最后一页
                if (goodsList.size() < PAGE_SIZE) {
                    mHasMore = false;
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // A first-page reply replaces the adapter data, and an empty one shows the empty view
            // and clears the list.
            if (goodsList == null || goodsList.isEmpty()) {
                showEmpty();
                mGoodsAdapter.setData(null);
                mHasMore = false;
            } else {
                showContent();
                mGoodsAdapter.setData(goodsList);
                // 判断是否还有更多数据：如果返回数据少于一页，说明已经是最后一页
                if (goodsList.size() < PAGE_SIZE) {
                    mHasMore = false;
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A full page of 10 may or may not be the last; either a later empty page or
                    // the presenter's onNoMoreData, which it calls right after this method when
                    // current reaches pages, turns this back to false.
                    mHasMore = true;  // 有 PAGE_SIZE 条数据，可能还有下一页
                }
            }
        }
    }

    @Override
    public void onGoodsListFailure(String message, boolean isLoadMore) {
        hideLoading();
        finishRefresh();

        // A first-page failure shows the empty view; a load-more failure keeps the rows already
        // shown and rolls the page back, e.g. a failed page 2 returns mCurrentPage to 1 so the
        // next pull-up asks for page 2 again.
        if (!isLoadMore) {
            showEmpty();
        } else if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onNoMoreData() {
        // Called by the presenter after a successful reply whose current page is at or beyond the
        // total page count.
        mHasMore = false;
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 商品点击事件
     */
    private void onGoodsClick(int position, WorryFreeStoreGoods goods) {
        // The goods id and its minimum SKU id are both passed as Long extras; position is not
        // used.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("spu_id", Long.valueOf(goods.getId().longValue()));
        intent.putExtra("sku_id", Long.valueOf(goods.getMinSkuId().longValue()));
        startActivity(intent);
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Both the header and the footer are finished, because the activity does not track which
        // gesture started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 显示加载状态
     */
    private void showLoading() {
        // Only the empty view is hidden here; the list keeps its current visibility until
        // showContent or showEmpty runs.
        mProgressBar.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载状态
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示空数据状态
     */
    private void showEmpty() {
        // showEmpty and showContent switch between the empty view and the list, so exactly one of
        // the two is visible after either call.
        mLlEmpty.setVisibility(View.VISIBLE);
        mRvGoodsList.setVisibility(View.GONE);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        mLlEmpty.setVisibility(View.GONE);
        mRvGoodsList.setVisibility(View.VISIBLE);
    }
}
