/*
 * Runs the goods search screen: it reads launch extras, sends paged and sorted search requests
 * through the presenter, and shows the results in a grid or a single-column list. The presenter's
 * callbacks (the `...Success` and `...Failure` methods) fill the shared lists `mData`,
 * `historyList`, `filterBrandList`, `filterClassifyList` and `mSubCategoryData`, then notify the
 * matching adapters. `getBundle` must run before `initView` and `initData`, because the flags and
 * classify ids it sets decide whether the history panel shows and what the first request contains.
 * Sort buttons, the filter popup, sub-category cells and history items all change request state
 * and then call `requestSearchGoodData`, which rebuilds the whole request from the fields each
 * time.
 */
package com.obtebex.purchasestore.search_good;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.common.WeakDataHolder;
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
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.search_good.adapter.HistoryAdapter;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodFilterListPopupWindow;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity acting as the contract's View. The presenter reports every network result back through
 * the overridden callback methods below.
 */
public class SearchGoodNewActivity extends BaseMVPActivity<SearchGoodContract.View, SearchGoodPresenter> implements SearchGoodContract.View {

    private View vRoot;
    //搜索框
    private SearchGoodSearchBar mEtSearch;
    //二级分类名称
    private TextView tvCategoryName;
    private RecyclerView mRvList,mRvListSubCategory;
    private SmartRefreshLayout mRefreshLayout;

    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory, ivScrollToTop;

    private LinearLayout mLlFilter;

    private View mRlFilterPop;

    private TextView mTvMatch;

    private TextView mTvSalesVolume;

    private TextView mTvPrice;

    private TextView mTvEvaluate;

    private final String FILTER_PARAM_TYPE_BRAND = "0";

    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";

    private SearchGoodListAdapter mAdapter;

    private HistoryAdapter mHistoryAdapter;

    private SubCategoryNewAdapter mSubCategoryAdapter;

    /**
     * Value of the "activityGoGoods" extra, default 0. It is passed on unchanged to the goods
     * details screen.
     */
    private int activitySources;

    /**
     * Backing list for the goods adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();

    /**
     * One-based page number of the last search request. A refresh sets it to 1, load-more
     * increments it before sending, and a failed load-more decrements it again.
     */
    private int mPage;
    //搜索框用户输入的字
    private String mSearchText = "";
    //商品列表搜索来源
    private String fromSource = "";

    private String mSearchClassifyId = "";
    private String mSearchShopZoneId = "";
    // 默认排序方式
    private final int REQUEST_SORT_TYPE_MATCH = 1;
    // 销量--降序
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;
    // 销量--升序
    private final int REQUEST_SORT_TYPE_SALES_VOLUME0 = 7;
    // 价格--升序
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;
    // 价格--降序
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;
    // 评价--降序
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;
    // 评价--升序
    private final int REQUEST_SORT_TYPE_EVALUATE0 = 6;

    private final int curPriceSortType = 51;
    // 当前所选的排序方式
    private int selectSortType;

    private SearchGoodFilterListPopupWindow mFilterTypePop;

    /**
     * Brand filter from the popup, sent only when non-empty.
     */
    private String mBrandId = "";

    /**
     * Classify ids sent with each search. They can come from launch extras, a sub-category click,
     * the "more" screen or the filter popup, and each of those replaces the earlier values.
     */
    private List<String> mClassifyIds = new ArrayList<>();

    /**
     * Brand options from the filter-param response. The popup receives this same list when created
     * and again through `setFlag` after each response.
     */
    private List<TypeModel> filterBrandList = new ArrayList<>();

    private List<TypeModel> filterClassifyList = new ArrayList<>();

    /**
     * Handed to the history adapter in `initAdapter`. `requestHistorySearchRecordSuccess` refills
     * it in place and then notifies the adapter.
     */
    private List<TypeModel> historyList = new ArrayList<>();

    /**
     * True when any launch source, classify id, classify list or zone id was supplied. It keeps
     * the history panel hidden on the first screen.
     */
    private boolean isFromJump = false;
    /**
     * Set only for the activity-area "more" source. It makes each search request carry the
     * activity zone config.
     */
    private boolean isActivityAreaMore = false;

    /**
     * Pixel sizes computed in `initData`. `refreshGoodsList` needs them for margins, so they must
     * be set before `initAdapter` runs.
     */
    private int dp8,dp4,dp12;

    /**
     * The visible cells come from `mSubCategoryData`: at most four children plus a "更多" cell. The
     * full child list is kept in `mSubCategoryDataMore` for the more screen.
     */
    private final List<IHomeCategory> mSubCategoryData1 =new ArrayList<>();
    private final List<IHomeCategory> mSubCategoryData =new ArrayList<>();
    private final List<IHomeCategory> mSubCategoryDataMore =new ArrayList<>();

    private boolean isShowSubCategory=false;
    private Serializable subCategoryExtra;
    private int defCsrollHeight;

    /**
     * Layout mode for the goods list: 0 is a two-column grid, any other value a single-column
     * list.
     */
    private int mGoodsListTag = 0;;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_good_new;
    }

    @Override
    public void getBundle() {
        super.getBundle();

        // Missing string extras come back as null. Later checks use `TextUtils.isEmpty`, which
        // accepts null.
        Intent intent = getIntent();
        this.mSearchText = intent.getStringExtra("search_content");
        this.fromSource = intent.getStringExtra("search_good_from_source");
        this.activitySources = intent.getIntExtra("activityGoGoods",0);
        // Any non-empty source counts as a jump. Only the activity-area "more" source also sets
        // `isActivityAreaMore`.
        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if (JumpUtil.TYPE_ACTIVITY_AREA_MORE.equals(fromSource)) {
                isActivityAreaMore = true;
            }
        }
        // A single classify id and a classify id list may both be present. They are combined into
        // `mClassifyIds` in that order.
        this.mSearchClassifyId = intent.getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }

        ArrayList<String> mSearchClassifyList = intent.getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(mSearchClassifyList)) {
            mClassifyIds.addAll(mSearchClassifyList);
            isFromJump = true;
        }


        // Kept as-is and only interpreted in `requestActGoodsMidClassifySuccess`, which builds the
        // sub-category row from it.
        subCategoryExtra= intent.getSerializableExtra("search_sub_category");
        if (!BaseUtils.isEmptyList(mSearchClassifyList)) {
            isFromJump = true;
        }
        // A zone id restricts searches to that activity zone (see `requestSearchGoodData`).
        this.mSearchShopZoneId = intent.getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            isFromJump = true;
        }
    }

    @Override
    protected void initView() {

        vRoot = findViewById(R.id.view_root);

        mEtSearch = findViewById(R.id.et_search);
        // The search bar shows only its back button here. The search and right buttons stay
        // hidden, so searching is started from the keyboard action.
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(false);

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
        mRvListSubCategory = findViewById(R.id.rv_sub_category);
        tvCategoryName = findViewById(R.id.tv_category_level_two);

        // The base top bar is hidden because the search bar provides the back button.
        getTopBarView().hideTopBar();
    }

    @Override
    protected void initData() {
         // Conversions happen here, before `initAdapter`, because `refreshGoodsList` applies these
         // margins on its first call.
         dp12 = DensityUtils.dpToPx(getContext(), 12);
         dp8 = DensityUtils.dpToPx(getContext(), 8);
         dp4 = DensityUtils.dpToPx(getContext(), 4);
         defCsrollHeight= DensityUtils.dpToPx(getContext(), 200);

        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
            setHistoryView(false);
        }
        // A jump launch hides the history panel even when no search text was passed.
        if (isFromJump) {
            setHistoryView(false);
        }

        // Adapters must exist before `initListener` attaches click handlers to them and before any
        // presenter callback notifies them.
        initAdapter();

        // History is fetched only for logged-in users. Otherwise the panel is hidden straight
        // away.
        if (AppUtils.isLogin()) {
            requestHistorySearchRecord(false);
        } else {
            setHistoryView(false);
        }
        // First search page, shown with a loading indicator. Both filter-param requests go out in
        // parallel and are told apart by the type in their responses.
        requestSearchGoodData(true,true);
        requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
        requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);

        // The sub-category request result is not read. Its success callback builds the row from
        // the launch extra `subCategoryExtra`.
        isShowSubCategory=false;
        mPresenter.requestActGoodsMidClassify(false);

    }

    private void initAdapter() {
        // History uses a two-column grid and sub-categories a five-column grid, so four children
        // plus the "更多" cell fill one row.
        BaseUtils.initGridLayoutManager(this,mRvHistory,2);
        mHistoryAdapter=new HistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setNewInstance(historyList);

        BaseUtils.initGridLayoutManager(this,mRvListSubCategory,5);
        mSubCategoryAdapter=new SubCategoryNewAdapter();
        mRvListSubCategory.setAdapter(mSubCategoryAdapter);
        mSubCategoryAdapter.setNewInstance(mSubCategoryData);
        // Created before `refreshGoodsList`, which configures and attaches it.
        mAdapter = new SearchGoodListAdapter();

        refreshGoodsList(mGoodsListTag);


    }

    /**
     * Switches the goods list layout and re-attaches the adapter with `mData`, keeping the loaded
     * items. Tag 0 gives a grid with 8dp sides and 4dp top margin. Any other tag gives a
     * full-width list with a 12dp top margin.
     */
    public void  refreshGoodsList(int tag){
        this.mGoodsListTag=tag;
        mAdapter.setmGoodsListTag(mGoodsListTag);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        if (this.mGoodsListTag==0) {
            layoutParams.setMargins(dp8, dp4, dp8, 0);
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(),mRvList,2);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        }else {
            layoutParams.setMargins(0, dp12, 0, 0);
            mRvList.setLayoutParams(layoutParams);
            if (CollectionUtils.isNotEmpty(mData)) {
                mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvList.setBackgroundResource(R.color.color_transparent);
            }
            BaseUtils.initRecyclerView(getContext(),mRvList,1);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);

        }

    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {

        // Jumps straight to the first item with no animation.
        ivScrollToTop.setOnClickListener(view -> {
            mRvList.scrollToPosition(0);
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String text) {
                // Clearing the box shows the history panel. For logged-in users this also drops
                // the jump context and classify ids, so the next search is plain text.
                if ("".equals(text)) {
                    setHistoryView(true);
                }
            }

            @Override
            public void clickSearchBtn(String text) {
                // Starts a new first-page search without a loading indicator. The query is read
                // from the search bar inside `requestSearchGoodData`.
                setHistoryView(false);
                requestSearchGoodData(true,false);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickClearBtn() {

            }

            @Override
            public void clickChangeBtn() {
                // Flips between 0 and 1, so a tag of any other value becomes 1 on the first press.
                mGoodsListTag= mGoodsListTag==1? 0: 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1? R.mipmap.ic_search_linear:R.mipmap.ic_search_grids);
                refreshGoodsList(mGoodsListTag);
            }
        });

        //键盘事件
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Both the DONE and SEARCH IME actions start a search. Returning true consumes the
            // action so the keyboard does not handle it further.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId ==EditorInfo.IME_ACTION_SEARCH) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                setHistoryView(false);
                requestSearchGoodData(true,false);
                return true;
            }
            return false;
        });

        mLlFilter.setOnClickListener(v -> {
            // 筛选pop
            showFilterTypePop();
        });

        mTvMatch.setOnClickListener(v -> {
            //综合（默认排序）
            requestDataBySort(REQUEST_SORT_TYPE_MATCH);
        });

        mTvSalesVolume.setOnClickListener(v -> {
            // 销量
            requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
        });

        // The price button always passes ascending. `requestDataBySort` turns it into descending
        // when ascending is already selected.
        mTvPrice.setOnClickListener(v -> {
            // 价格
            requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
        });

        mTvEvaluate.setOnClickListener(v -> {
            // 评价
            requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
        });


        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestSearchGoodData(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestSearchGoodData(true,true);
            }
        });

        // Handles taps on the sub-category cells. The "更多" cell opens the full list, and any other
        // cell becomes the only checked one and filters the search by its id.
        mSubCategoryAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (BaseUtils.isEmptyList(mSubCategoryData)) {
                return;
            }
            IHomeCategory data = mSubCategoryData.get(position);
            if (data == null) {
                return;
            }
            String id = data.getId();
            // The "更多" cell is recognised by its display name, since the placeholder was created
            // with a null id.
            if (data.getName().equals("更多")){
                // The full child list is passed through the weak data holder under the key "list".
                // Request code 1 routes the picked category back through `onActivityResult`.
                WeakDataHolder.getInstance().saveData("list", mSubCategoryDataMore);
                startActivityForResult(new Intent(this, ModuleMoreActivity.class), 1);

            } else {
                // Clears every check first, so only the tapped cell stays checked after the
                // notify.
                for (IHomeCategory category:mSubCategoryData){
                    if (category instanceof HomePageCategoryOneAndTwoResponseDTO){
                        HomePageCategoryOneAndTwoResponseDTO c=(HomePageCategoryOneAndTwoResponseDTO)category;
                        if (c!=null &&c.isChecked()){
                            c.setChecked(false);
                        }
                    }
                }
                if (data instanceof HomePageCategoryOneAndTwoResponseDTO){
                    HomePageCategoryOneAndTwoResponseDTO clicked=(HomePageCategoryOneAndTwoResponseDTO)data;
                    clicked.setChecked(true);
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                // Replaces the classify filter with this id and reloads page 1.
                refreshQueryClassifyByItem(id);
            }
        });
        // Taps on the row and on its add, call and default-background child views all open the
        // goods details screen.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            jumpGoodDetail(item);
        });

        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            jumpGoodDetail(item);
        });

        // Deletes all history only after the user confirms. The success callback then reloads the
        // history list.
        ivClearHistory.setOnClickListener(v -> {
            DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null, "我再想想",
                    "删除", BaseUtils.getColor(R.color.purchaColor166BFF), () -> {
                        requestDelHistorySearchRecord(true);
                    });
        });

        // Puts the keyword into the search bar before searching, because `requestSearchGoodData`
        // reads the query from there. Hiding the panel afterwards does not reset any state.
        mHistoryAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (BaseUtils.isEmptyList(historyList)) {
                return;
            }
            TypeModel item = historyList.get(position);
            if (item == null) {
                return;
            }
            mEtSearch.setText(item.getName());
            requestSearchGoodData(true,true);
            setHistoryView(false);
        });

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the sub-category "more" screen (request code 1) that return RESULT_OK
        // are handled.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String categoryId=data.getStringExtra("goodsId");
                //刷新二级目录数据
                for (IHomeCategory category:mSubCategoryData){
                    if (category instanceof HomePageCategoryOneAndTwoResponseDTO){
                        HomePageCategoryOneAndTwoResponseDTO c=(HomePageCategoryOneAndTwoResponseDTO)category;
                        if (c!=null &&c.isChecked()){
                            c.setChecked(false);
                        }
                        if (categoryId !=null && !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(c.getId())&& c.getId().equals(categoryId)){
                            c.setChecked(true);
                        }
                    }
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                // A null `categoryId` leaves `mClassifyIds` unchanged and only reloads page 1.
                refreshQueryClassifyByItem(categoryId);
            }
        }
    }

    /**
     * Narrows the search to a single classify id, or keeps the current ids when `id` is null. In
     * both cases it restarts from page 1 with a loading indicator.
     */
    private void refreshQueryClassifyByItem(String id) {
        if (id!=null){
            mClassifyIds.clear();
            mClassifyIds.add(id);
        }
        requestSearchGoodData(true,true);
    }

    private void jumpSubSearchGood(IHomeCategory data) {
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", data.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, SearchGoodNewActivity.class);
    }

    /**
     * Opens details for one search result. The result callback forwards the details screen's
     * returned Intent as this screen's RESULT_OK result and closes this screen.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // The product and minimum SKU ids are passed as Long extras under "spu_id" and "sku_id".
        intent.putExtra("spu_id", Long.valueOf(item.getId()));
        intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
        intent.putExtra("activityGoGoods",activitySources);
        startActivityForResult(intent,GoodsDetailsActivity.class,data -> {
            setResult(RESULT_OK,data);finish();
        });
    }

    /**
     * Shows or hides the history panel. Showing it is refused for logged-out users, and INVISIBLE
     * keeps the panel's layout space when hidden.
     */
    private void setHistoryView(boolean visible) {
        if (visible && !AppUtils.isLogin()) {
            return;
        }
        // Showing history resets the launch context, so searches after it no longer carry the jump
        // source, area flag or classify ids.
        if (visible) {
            mSearchText = "";
            mClassifyIds = new ArrayList<>();
            isActivityAreaMore = false;
            fromSource = "";
        }
        llHistory.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Works out the new sort from the tapped button and the current sort, updates the arrow icons,
     * and reloads page 1. Example: price is passed as 3. If 3 is already selected it becomes 4. If
     * 4 is selected, 3 passes every check unchanged, so repeated taps alternate 3 and 4. Sales
     * alternates 2 and 7, and evaluation alternates 5 and 6, in the same way.
     */
    private void requestDataBySort(int sortType) {
        if (this.selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && sortType == REQUEST_SORT_TYPE_PRICE_ASC) {
            sortType = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (this.selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && sortType == REQUEST_SORT_TYPE_PRICE_DESC) {
            sortType = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        if (this.selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME && sortType == REQUEST_SORT_TYPE_SALES_VOLUME) {
            sortType = REQUEST_SORT_TYPE_SALES_VOLUME0;
        }
        if (this.selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 && sortType == REQUEST_SORT_TYPE_SALES_VOLUME0) {
            sortType = REQUEST_SORT_TYPE_SALES_VOLUME;
        }
        if (this.selectSortType == REQUEST_SORT_TYPE_EVALUATE && sortType == REQUEST_SORT_TYPE_EVALUATE) {
            sortType = REQUEST_SORT_TYPE_EVALUATE0;
        }
        if (this.selectSortType == REQUEST_SORT_TYPE_EVALUATE0 && sortType == REQUEST_SORT_TYPE_EVALUATE0) {
            sortType = REQUEST_SORT_TYPE_EVALUATE;
        }
        // Stored before the request, because `requestSearchGoodData` reads `selectSortType` to
        // choose the order field.
        selectSortType = sortType;
        refreshSortTypeView();
        requestSearchGoodData(true,true);
    }

    /**
     * Redraws the sort arrows: down for the descending value, up for the ascending one, and
     * neutral otherwise.
     */
    private void refreshSortTypeView() {
        // The match button always shows the same down arrow, whatever sort is active.
        mTvMatch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                getContext(), R.mipmap.base_ic_filter_down_gray),null);

        mTvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                getContext(), selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME ? R.mipmap.ic_arrow_up_down_gray_down :
                        selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),null);

        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                getContext(), selectSortType == REQUEST_SORT_TYPE_PRICE_DESC ? R.mipmap.ic_arrow_up_down_gray_down :
                        selectSortType == REQUEST_SORT_TYPE_PRICE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),null);

        mTvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                getContext(), selectSortType == REQUEST_SORT_TYPE_EVALUATE ? R.mipmap.ic_arrow_up_down_gray_down :
                        selectSortType == REQUEST_SORT_TYPE_EVALUATE0? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),null);
    }

    /**
     * Builds a search request entirely from current fields and sends it. `isRefresh` selects page
     * 1 or the next page. `loading` is passed to the presenter together with the request.
     */
    private void requestSearchGoodData(boolean isRefresh,boolean loading) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        String text = mEtSearch.getText();
        SearchGoodRequestDTO request = new SearchGoodRequestDTO();
        request.setCurrent(mPage);
        // Pages hold 10 items. `requestDataSuccess` enables load-more only while the current page
        // is below the page count.
        request.setSize(10);
        // The typed text is sent as the query only when it is non-empty and either no search text
        // came in or no classify ids are set. Example: launched with search text and one classify
        // id, the query is left out and only the ids filter.
        if ((TextUtils.isEmpty(mSearchText) || BaseUtils.isEmptyList(mClassifyIds)) && !TextUtils.isEmpty(text)) {
            request.setQuery(text);
        }
        // Each sort value sets exactly one order field, "1" for descending and "0" for ascending.
        // The initial value 0 matches no case, so no order field is set.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH:
                request.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                request.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                request.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                request.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                request.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME0:
                request.setSaleNumOrder("0");
                break;
            case REQUEST_SORT_TYPE_EVALUATE0:
                request.setScoreOrder("0");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(mBrandId)) {
            request.setBrandId(mBrandId);
        }
        // Ids go into the shop-classify field for the activity-tab source and into the classify
        // field for every other source.
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            if (JumpUtil.TYPE_ACTIVITY_TAB.equals(fromSource)) {
                request.setShopClassifyIds(mClassifyIds);
            } else {
                request.setClassifyIds(mClassifyIds);
            }
        }
        // A zone id sets both the zone config flag and the zone. The area-more flag sets only the
        // config.
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            request.setActivityZoneConfig();
            request.setZoneId(mSearchShopZoneId);
        }
        if (isActivityAreaMore) {
            request.setActivityZoneConfig();
        }

        // `fromSource` goes to the presenter with the request.
        mPresenter.requestData(request, fromSource,loading);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // The clear happens on page 1 even when the response is empty, so the empty view replaces
        // old results.
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more is turned off first and re-enabled below only when more pages exist. Example:
        // 3 pages and `mPage` 2 enables it. At `mPage` 3 it stays off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                // The partner flag is read from MMKV with default false and passed to the adapter
                // before the new rows are added.
                Object partner = MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit((boolean) partner);
                mData.addAll(data.getRecords());
            } else {
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,"暂无数据", ContextCompat.getDrawable(this,
                        R.mipmap.base_ic_list_empty_logo)));
            }

            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,"暂无数据", ContextCompat.getDrawable(this,
                    R.mipmap.base_ic_list_empty_logo)));
        }
        if (mEtSearch!=null){
            mEtSearch.hintText("搜索商品名称");
        }

        // One notify covers both the cleared and the appended rows, since the adapter holds
        // `mData`.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps `mPage` at 1 and keeps the current rows.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestDataHistorySearchSuccess(PageVO<SearchGoodResponseDTO> data) {

    }

    /**
     * Asks for brand (type "0") or classify (type "1") filter options. Both go through the same
     * presenter call, and `requestFilterParamSuccess` separates them by the type in the response.
     */
    private void requestFilterParam(String type, boolean loading) {
        FilterParamRequestDTO request = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMini = new FilterParamRequestDTO.MappingMiniDTO();
        // Read from MMKV with an empty-string default. Brand requests always query by it, while
        // classify requests use it only when the search box is empty.
        String teamId = MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMini.setType(FILTER_PARAM_TYPE_BRAND);
            request.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String text = mEtSearch.getText();
            mappingMini.setType(FILTER_PARAM_TYPE_CLASSIFY);
            request.setQuery("".equals(text) ? teamId : text);
        }
        request.setMappingMini(mappingMini);
        mPresenter.requestFilterParam(request, loading);
    }

    @Override
    public void requestFilterParamFailure() {
    }

    /**
     * Turns a filter-param response into `TypeModel` entries and stores them under brand or
     * classify. The bucket is chosen from the type of the first non-null element alone, so the
     * whole list goes where that element points.
     */
    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> list) {
        if (BaseUtils.isEmptyList(list)) {
            return;
        }
        List<TypeModel> data = new ArrayList<>();
        FilterParamResponseDTO paramTypeResult = null;
        for (FilterParamResponseDTO result : list) {
            if (result == null) {
                continue;
            }
            // Null elements are skipped, so the type comes from the first real entry.
            if (paramTypeResult == null) {
                paramTypeResult = result;
            }
            data.add(new TypeModel(result.getType(),result.getId(),result.getName()));
        }
        // A type other than "0" or "1" leaves both lists unchanged.
        if (paramTypeResult != null) {
            if (FILTER_PARAM_TYPE_BRAND.equals(paramTypeResult.getType())) {
                filterBrandList.clear();
                filterBrandList.addAll(data);
            } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(paramTypeResult.getType())) {
                filterClassifyList.clear();
                filterClassifyList.addAll(data);
            }
        }

        // The popup is created lazily. Before it exists, the lists are handed over at creation
        // time instead.
        if (mFilterTypePop != null) {
            mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
        }

    }

    /**
     * Fetches the first 6 history keywords. A `SearchGoodRequestDTO` is used as the page DTO.
     */
    private void requestHistorySearchRecord(boolean loading) {
        PageDTO request = new SearchGoodRequestDTO();
        request.setCurrent(1);
        request.setSize(6);
        mPresenter.requestHistorySearchRecord(request, loading);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        List<HistorySearchRecordResponseDTO> list = data.getRecords();
        if (!BaseUtils.isEmptyList(list)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO result : list) {
                if (result == null) {
                    continue;
                }
                // The keyword fills both of the last two `TypeModel` arguments, and the click
                // handler reads it back through `getName`.
                historyList.add(new TypeModel(result.getId(),result.getKeyword(),result.getKeyword()));
            }
        } else {
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHistorySearchRecordFailure() {

    }

    @Override
    public void requestHotSearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {

    }

    @Override
    public void requestHotSearchRecordFailure() {

    }

    private void requestDelHistorySearchRecord(boolean loading) {
        mPresenter.requestDelHistorySearchRecord(loading);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> data) {
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> data) {
        if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO ){
            HomePageCategoryOneAndTwoResponseDTO response=(HomePageCategoryOneAndTwoResponseDTO)subCategoryExtra;
            if (!BaseUtils.isEmptyList(response.getChild())){
                isShowSubCategory=true;
                mSubCategoryData.clear();
                // Up to four children are shown as-is. Example: 7 children give 4 cells plus "更多",
                // and `mSubCategoryDataMore` holds all 7 for the more screen.
                if (response.getChild().size()<=4){
                    mSubCategoryData.addAll(response.getChild());
                } else {
                    // copy so the "更多" entry does not leak into the child list
                    List<HomePageCategoryOneAndTwoResponseDTO> child = new ArrayList<>(response.getChild().subList(0, 4));
                    child.add(new HomePageCategoryOneAndTwoResponseDTO(null, "", "更多", ""));
                    mSubCategoryData.addAll(child);
                    // The row stays hidden until this point and becomes visible only when children
                    // exist.
                    mSubCategoryDataMore.addAll(response.getChild());
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                mRvListSubCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestActGoodsMidClassifyFailure() {

    }

    @Override
    public void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> result) {

    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    @Override
    public void requestClassDataSuccess(List<HomeClassBean> data) {

    }

    /**
     * Hides the keyboard, creates the filter popup once, then toggles it open or closed. Its
     * callback writes brand and classify choices into the request fields and reloads.
     */
    private void showFilterTypePop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        // Created once with the current filter lists. Later responses reach it through `setFlag`.
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList,
                    (leftSelect, result, result1) -> {

                        // Value 2 applies the selection. Each of brand and classify is set or
                        // cleared, and a reload happens only when at least one of them was chosen.
                        if (leftSelect==2){
                            boolean filter = false;
                            if (result != null) {
                                mBrandId = result.getCode();
                                filter = true;
                            } else {
                                mBrandId = null;
                            }

                            // A chosen classify replaces all earlier ids, including those from
                            // launch extras or sub-category cells.
                            if (result1 != null ) {
                                List<String> ids = new ArrayList<>();
                                ids.add(result1.getCode());
                                mClassifyIds.clear();
                                mClassifyIds.addAll(ids);
                                filter = true;
                            } else {
                                mClassifyIds.clear();
                            }
                            if (filter) {
                                requestSearchGoodData(true,true);
                            }
                        }else if (leftSelect==1){
                            //清除选择
                            mBrandId = null;
                            // Value 1 clears both filters and always reloads page 1.
                            mClassifyIds.clear();
                            requestSearchGoodData(true, true);
                        }
            });

            // Closing the popup by any route resets the match button's filter styling.
            mFilterTypePop.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvMatch, false);
            });
        }
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);

            // Opened full screen against the root view. The match button is styled as open while
            // it shows.
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }
}
