/*
 * Runs a goods search screen in one of two modes, picked from the launching Intent in getBundle.
 * In industry mode (source equal to JumpUtil.TYPE_HOME_TAB) it hosts SearchIndustryGoodFragment in
 * fl_content and sends searches to a SearchGoodViewModel obtained from this activity's
 * ViewModelProvider. Otherwise it runs its own paged two-column goods list through the presenter,
 * with sort tabs, a brand/classify filter popup, a sub-category strip and a search history list.
 * Each list request is built from the search bar text plus the sort, brand, classify and shop zone
 * fields, and results come back through the Contract.View callbacks. isIndustryStyle must be set
 * in getBundle before initView, initData and initListener run, since it decides which views are
 * looked up and which listeners are attached.
 */
package com.obtebex.purchasestore.search_good;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.search_good.adapter.HistoryAdapter;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodViewModel;
import com.obtebex.purchasestore.search_good.fragment.SearchIndustryGoodFragment;
import com.obtebex.purchasestore.search_good.view.SearchGoodFilterListPopupWindow;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View of the search contract: it builds request DTOs and hands them to mPresenter,
 * and the presenter answers through the matching Success/Failure methods below.
 */
public class SearchIndustryGoodActivity extends BaseMVPActivity<SearchIndustryGoodContract.View, SearchIndustryGoodPresenter> implements SearchIndustryGoodContract.View {

    /**
     * Root view, used as the anchor when the filter popup is shown full screen.
     */
    private View vRoot;
    private SearchGoodSearchBar mEtSearch;
    private FrameLayout flContent;

    /*旧搜索组件*/
    private View mRlFilterPop;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory;
    private View ivScrollToTop;
    private ConstraintLayout mClListSubCategory;
    private RecyclerView mRvListSubCategory;
    /**
     * Initial search text from the Intent; when present it is put into the search bar and triggers
     * the first search.
     */
    private String mSearchText = "";
    private String fromSource = "";
    /**
     * Value of the "activityGoGoods" extra, defaulting to 0, passed unchanged to the goods detail
     * screen.
     */
    private int activitySources = 0;
    private String mSearchClassifyId = "";
    /**
     * When non-empty, every list request carries the activity zone config and this zone id.
     */
    private String mSearchShopZoneId = "";
    /*产业带*/
    private Serializable commonBeanExtra;
    /**
     * Extra that fills the horizontal sub-category strip when it is a
     * HomePageCategoryOneAndTwoResponseDTO with children.
     */
    private Serializable subCategoryExtra;
    private FragmentManager mFragmentManager;
    private SearchIndustryGoodFragment mSearchIndustryGoodFragment;
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    private SearchGoodListAdapter mAdapter;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Sort codes held in selectSortType; its default 0 matches none of them, so the first request
     * sets no order field.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;
    private EditText etSearchEditText;
    private SearchGoodViewModel mViewModel;
    private int selectSortType;
    private final int curPriceSortType = 51;
    /**
     * Brand filter from the popup; empty or null leaves the brand out of the request.
     */
    private String mBrandId = "";
    /**
     * Classify ids sent with each list request; filled from the Intent and replaced by popup
     * choices.
     */
    private List<String> mClassifyIds = new ArrayList<>();
    /**
     * Type codes sent as the mapping type of a filter request and compared with the type of the
     * returned entries.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();
    private List<TypeModel> historyList = new ArrayList<>();
    /**
     * True when the screen was opened with a source, a classify id or list, or a shop zone id; it
     * hides the history and forces a search at start even with empty text.
     */
    private boolean isFromJump = false;
    private boolean isIndustryStyle = false;
    /**
     * Backing list given to mAdapter by setNewInstance, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_industry_good;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Reads the Intent extras into fields. Both the single classify id and the classify id list
     * are appended to mClassifyIds, for example id "7" with list ["8","9"] gives ["7","8","9"].
     */
    @Override
    public void getBundle() {
        super.getBundle();
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);

        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if (JumpUtil.TYPE_HOME_TAB.equals(fromSource)) {
                isIndustryStyle = true;
            }
        }

        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }

        ArrayList<String> search_classify_list_id = getIntent()
                .getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(search_classify_list_id)) {
            mClassifyIds.addAll(search_classify_list_id);
            isFromJump = true;
        }

        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");
        commonBeanExtra = getIntent().getSerializableExtra("search_pass_serializable");

        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            isFromJump = true;
        }
    }

    /**
     * In industry mode only the search bar and fl_content are looked up; every list-mode view
     * field stays null, so code that touches them must sit behind a !isIndustryStyle check.
     */
    @Override
    protected void initView() {

        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(true);
        flContent = findViewById(R.id.fl_content);

        if (!isIndustryStyle) {
            mRlFilterPop = findViewById(R.id.rl_filter_pop);
            mTvMatch = findViewById(R.id.tv_match);
            mTvSalesVolume = findViewById(R.id.tv_sales_volume);
            mTvPrice = findViewById(R.id.tv_price);
            mTvEvaluate = findViewById(R.id.tv_evaluate);
            mLlFilter = findViewById(R.id.ll_filter);
            mRefreshLayout = findViewById(R.id.refresh_layout);
            mRvList = findViewById(R.id.rv_list);
            llHistory = findViewById(R.id.ll_history);
            mRvHistory = findViewById(R.id.rv_history);
            ivClearHistory = findViewById(R.id.iv_clear_history);
            ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
            mClListSubCategory = findViewById(R.id.cl_sub_category_body);
            mRvListSubCategory = findViewById(R.id.rv_sub_category);
        }
        
        getTopBarView().hideTopBar();
    }

    /**
     * Sets up either the hosted fragment (industry mode) or the list-mode adapters, history,
     * filter lists and first search.
     */
    @Override
    protected void initData() {
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        mViewModel = new ViewModelProvider(this).get(SearchGoodViewModel.class);

        if (isIndustryStyle){
            if (commonBeanExtra instanceof HomeShopZoneDTO) {
                mEtSearch.setText(((HomeShopZoneDTO) commonBeanExtra).getName());
            }

            flContent.setVisibility(View.VISIBLE);
            mFragmentManager = getSupportFragmentManager();
            mSearchIndustryGoodFragment = new SearchIndustryGoodFragment();
            // The fragment is committed at once; after commit the page selection is posted with a
            // 50 ms delay on a new Handler, so the view model call comes after the fragment has
            // been added.
            mFragmentManager
                    .beginTransaction()
                    .add(R.id.fl_content, mSearchIndustryGoodFragment)
                    .show(mSearchIndustryGoodFragment)
                    .runOnCommit(() -> new Handler().postDelayed(() -> mViewModel.selectIndustryGoodPage(commonBeanExtra), 50))
                    .commitNowAllowingStateLoss();
        } else {
            if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
                mEtSearch.setText(mSearchText);
                setHistoryView(false);
            }

            if (isFromJump){
                setHistoryView(false);
            }

            // Must run before the requests and the sub-category block below and before
            // initListener, because those use mAdapter, mHistoryAdapter and mSubCategoryAdapter.
            initAdapter();
            // History is only fetched for a logged-in user; otherwise the history area stays
            // hidden.
            if (AppUtils.isLogin()) {
                requestHistorySearchRecord(false);
            } else {
                setHistoryView(false);
            }

            // Both filter lists are requested at start; the classify request reads the search bar
            // text, which was set just above from mSearchText.
            requestFilterParam( FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam( FILTER_PARAM_TYPE_CLASSIFY, false);
            // The first search uses page 1 with a loading indicator and only runs when there is
            // text or the screen was opened by a jump.
            if (!TextUtils.isEmpty(mSearchText) || isFromJump) {
                requestSearchGoodData(true, true);
            }

            if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO oneDTO = (HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra;
                if (!BaseUtils.isEmptyList(oneDTO.getChild())) {
                    mSubCategoryData.clear();
                    mSubCategoryData.addAll(oneDTO.getChild());
                    mSubCategoryAdapter.notifyDataSetChanged();
                    mRvListSubCategory.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Binds each list-mode RecyclerView to its adapter and backing list: two-column grids for
     * goods and history, a horizontal list for sub-categories. Nothing is bound in industry mode.
     */
    private void initAdapter() {
        if (!isIndustryStyle){
            BaseUtils.initGridLayoutManager(this, mRvList, 2);
            mAdapter = new SearchGoodListAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);

            BaseUtils.initGridLayoutManager(this, mRvHistory, 2);
            mHistoryAdapter = new HistoryAdapter();
            mRvHistory.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setNewInstance(historyList);

            BaseUtils.initRecyclerView(getContext(), mRvListSubCategory, LinearLayoutManager.HORIZONTAL);
            mSubCategoryAdapter = new SubCategoryAdapter();
            mRvListSubCategory.setAdapter(mSubCategoryAdapter);
            mSubCategoryAdapter.setNewInstance(mSubCategoryData);
        }
    }

    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    private SubCategoryAdapter mSubCategoryAdapter;
    /* 商品列表样式标识，在 0 和 1 之间切换 */
    private int mGoodsListTag = 0;

    /**
     * The search bar and IME listeners are set in both modes; all other listeners exist only in
     * list mode, where their views and adapters were created.
     */
    @Override
    protected void initListener() {

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {
            }

            @Override
            public void clickSearchBtn(String content) {
                // Industry mode hides the keyboard and sends the bar text to the view model; list
                // mode hides the history and reloads page 1 without a loading indicator.
                if (isIndustryStyle){
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
                // For example tag 0 becomes 1, the grid icon is shown and 1 is passed to the
                // fragment; in list mode the fragment is null, so only the icon changes.
                mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_grids : R.mipmap.ic_search_linear);
                if (mSearchIndustryGoodFragment != null) {
                    mSearchIndustryGoodFragment.refreshGoodsList(mGoodsListTag);
                }
            }

            @Override
            public void clickClearBtn() {

            }
        });

        // The keyboard Search and Done actions run the same search as the search button; returning
        // true consumes the event, other actions fall through.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                //隐藏软件盘
                if (isIndustryStyle){
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
                handled = true;
            }
            return handled;
        });

        if (!isIndustryStyle){
            ivScrollToTop.setOnClickListener(v -> mRvList.scrollToPosition(0));

            mLlFilter.setOnClickListener(v -> {
                showFilterTypePop();
            });

            mTvMatch.setOnClickListener(v -> {
                requestDataBySort(REQUEST_SORT_TYPE_MATCH);
            });

            mTvSalesVolume.setOnClickListener(v -> {
                requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
            });

            // The price tab always passes the ascending code; requestDataBySort turns a repeated
            // tap into descending order.
            mTvPrice.setOnClickListener(v -> {
                requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
            });

            mTvEvaluate.setOnClickListener(v -> {
                requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
            });

            // Load more asks for the next page without a loading indicator; pull to refresh
            // reloads page 1 with one.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    requestSearchGoodData(false,false);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    requestSearchGoodData(true,true);
                }
            });

            // Tapping a sub-category opens a new instance of this screen filtered by that
            // category.
            mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mSubCategoryData)) {
                    return;
                }
                IHomeCategory iHomeCategory = mSubCategoryData.get(position);
                if (iHomeCategory == null) {
                    return;
                }
                jumpSubSearchGood(iHomeCategory);
            });

            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                SearchGoodResponseDTO entity = mData.get(position);
                if (entity == null) {
                    return;
                }
                jumpGoodDetail(entity);
            });

            // Taps on the add, call and default background views of an item open the goods detail,
            // the same as tapping the item itself.
            mAdapter.addChildClickViewIds(R.id.iv_add);
            mAdapter.addChildClickViewIds(R.id.tv_call);
            mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                SearchGoodResponseDTO entity = mData.get(position);
                if (entity == null) {
                    return;
                }
                jumpGoodDetail(entity);
            });

            // After confirmation all history is deleted on the server; the success callback then
            // reloads the history list.
            ivClearHistory.setOnClickListener(v -> {
                DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null, "我再想想", "删除", BaseUtils.getColor(R.color.purchaColor166BFF),
                        () -> requestDelHistorySearchRecord(true));
            });

            // Tapping a history entry puts its text into the search bar and reloads page 1 with
            // it.
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(historyList)) {
                    return;
                }
                TypeModel entity = historyList.get(position);
                if (entity == null) {
                    return;
                }
                mEtSearch.setText(entity.getName());
                requestSearchGoodData(true, true);
                setHistoryView(false);
            });
        }
    }

    /**
     * Opens this activity again with a single classify id and a non-empty source, so the new
     * screen counts as a jump and searches at once. The callback takes the Intent it returns, sets
     * it as this screen's RESULT_OK result and finishes this screen, so the result travels back
     * through nested searches.
     */
    private void jumpSubSearchGood(IHomeCategory iHomeCategory) {
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", iHomeCategory.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivityForResult(intent, SearchIndustryGoodActivity.class, result -> {
            setResult(RESULT_OK, result);
            finish();
        });
    }

    /**
     * Opens goods detail with the spu id, the minimum sku id and activitySources. When the detail
     * screen returns, its Intent is passed up as this screen's RESULT_OK result and this screen
     * finishes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO entity) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(entity.getId()));
        intent.putExtra("sku_id", Long.valueOf(entity.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);

        startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            setResult(RESULT_OK, result);
            finish();
        });
    }

    /**
     * Showing requires a login and is skipped otherwise. Hiding uses INVISIBLE, which keeps the
     * history area's space in the layout.
     */
    private void setHistoryView(boolean isShow) {
        if (isShow && !AppUtils.isLogin()) {
            return;
        }
        llHistory.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Current 1-based page. It is reset or advanced before each request and moved back when a
     * load-more request fails.
     */
    private int mPage;

    /**
     * A tap on the price tab while ascending is selected switches to descending, and a descending
     * request while descending switches back. For example selectSortType 3 plus flag 3 gives 4.
     * Any sort change reloads page 1 with a loading indicator.
     */
    private void requestDataBySort(int flag) {
        int tempFlag = flag;
        // 已按价格升序时再次点击价格，切换为降序
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && flag == REQUEST_SORT_TYPE_PRICE_ASC) {
            tempFlag = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && flag == REQUEST_SORT_TYPE_PRICE_DESC) {
            tempFlag = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        selectSortType = tempFlag;
        requestSearchGoodData(true, true);
    }

    /**
     * Builds a page request of size 10 from the bar text and the current filters, then sends it to
     * the presenter. For example a load more after page 2 sends current 3.
     */
    private void requestSearchGoodData(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        String query = mEtSearch.getText();

        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setQuery(query);
        // Maps the selected sort code to one order field; price uses "0" for ascending and "1" for
        // descending, and an unmatched code sets no order.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH:
                requestDTO.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                requestDTO.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                requestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                requestDTO.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                requestDTO.setSaleNumOrder("1");
                break;
        }
        // Brand, classify ids and shop zone are added only when they are non-empty, so cleared
        // filters drop out of the request.
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestDTO.setClassifyIds(mClassifyIds);
        }
        if (!TextUtils.isEmpty(mSearchShopZoneId)){
            requestDTO.setActivityZoneConfig();
            requestDTO.setZoneId(mSearchShopZoneId);
        }
        mPresenter.requestData(requestDTO, isShowLoading);
    }

    /**
     * Page 1 replaces the shown data and later pages append to it. Load more is turned off first
     * and turned on again only while pages remain, for example page 2 of 3 turns it on and page 3
     * of 3 leaves it off.
     */
    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> response) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (response != null) {
            if (!BaseUtils.isEmptyList(response.getRecords())) {
                // The stored partner flag, defaulting to false, is passed to the adapter before
                // the new records are added.
                boolean partnerFlag = (boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(partnerFlag);
                mData.addAll(response.getRecords());
            } else {
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据",
                        ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < response.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据"
                    , ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
        // Needed because mData is changed in place rather than given to the adapter again.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the page back after a failed load more so the next attempt asks for the same page, for
     * example a failed page 3 sets mPage to 2 and the next load more asks for 3 again. Page 1 has
     * nothing to move back.
     */
    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    /**
     * A brand request queries by the team id stored in MMKV. A classify request queries by the
     * search bar text and falls back to the team id only when the text is exactly "", for example
     * text "tea" queries "tea".
     */
    private void requestFilterParam(String type, boolean isShowLoading) {
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        String teamId = MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String query = mEtSearch.getText();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            if (!"".equals(query)) {
                teamId = query;
            }
            requestDTO.setQuery(teamId);
        }
        requestDTO.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(requestDTO, isShowLoading);
    }

    /**
     * Brand and classify requests share this callback. The type of the first non-null entry
     * decides which of the two lists is replaced, and every non-null entry goes into it. A null or
     * empty response leaves both lists unchanged. An open popup gets the new lists; a popup
     * created later reads the fields directly.
     */
    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> response) {

        if (!BaseUtils.isEmptyList(response)) {
            List<TypeModel> filterTypeList = new ArrayList<>();
            FilterParamResponseDTO tempParam = null;
            for (FilterParamResponseDTO entity : response) {
                if (entity == null) {
                    continue;
                }
                if (tempParam == null) {
                    tempParam = entity;
                }
                filterTypeList.add(new TypeModel(entity.getType(), entity.getId(), entity.getName()));
            }
            if (tempParam != null) {
                if (FILTER_PARAM_TYPE_BRAND.equals(tempParam.getType())) {
                    filterBrandList.clear();
                    filterBrandList.addAll(filterTypeList);
                } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(tempParam.getType())) {
                    filterClassifyList.clear();
                    filterClassifyList.addAll(filterTypeList);
                }
            }
            if (mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }
        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    /**
     * Asks for the first page of six history records; a SearchGoodRequestDTO is used here as a
     * plain PageDTO.
     */
    private void requestHistorySearchRecord(boolean isShowLoading) {
        PageDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(requestDTO, isShowLoading);
    }

    /**
     * Rebuilds historyList in place from each record's id and keyword, skipping null records; an
     * empty result clears the list.
     */
    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> response) {
        List<HistorySearchRecordResponseDTO> records = response.getRecords();
        if (!BaseUtils.isEmptyList(records)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO entity : records) {
                if (entity == null) {
                    continue;
                }
                historyList.add(new TypeModel(entity.getId(), entity.getKeyword(), entity.getKeyword()));
            }
        } else {
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHistorySearchRecordFailure() {

    }

    private void requestDelHistorySearchRecord(boolean isShowLoading) {
        mPresenter.requestDelHistorySearchRecord(isShowLoading);
    }

    /**
     * Reloads the history with a loading indicator so the emptied list is shown.
     */
    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> response) {
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    /**
     * The popup is created on first use and kept, so later calls only show or dismiss it. While
     * shown, the match tab gets the open style, and the dismiss listener restores its default
     * style.
     */
    private void showFilterTypePop() {
        //隐藏软件盘
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);

        if (mFilterTypePop == null) {
            // With flag 2 the chosen brand and classify replace the filters, a missing choice
            // clears that filter, and a search runs only if at least one was chosen. With flag 1
            // both filters are cleared and a search always runs. Any other flag changes nothing.
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList, (flag, brandModel, classifyModel) -> {
                if (flag == 2) {
                    boolean isNeedClick = false;
                    if (brandModel != null) {
                        mBrandId = brandModel.getCode();
                        isNeedClick = true;
                    } else {
                        mBrandId = null;
                    }
                    if (classifyModel != null) {
                        // Replaces all classify ids, including those from the Intent. For example
                        // ["7","8"] with classify "9" chosen becomes ["9"].
                        List<String> classifyIds = new ArrayList<>();
                        classifyIds.add(classifyModel.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(classifyIds);
                        isNeedClick = true;
                    } else {
                        mClassifyIds.clear();
                    }
                    if (isNeedClick) {
                        requestSearchGoodData(true, true);
                    }
                } else if (flag == 1) {
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }
            });
            mFilterTypePop.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvMatch, false));
        }
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
