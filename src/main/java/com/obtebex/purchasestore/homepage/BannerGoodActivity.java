/*
 * Shows a searchable, pageable goods list for one banner entry, themed by the banner index read
 * from the launch intent. getBundle reads the extras and initData uses them to pick one of two
 * request paths. When fromPage is "vipSubsidy1", requestHomeSingleActivityGoodList sends
 * fromPageData as the shop zone id and requestHomeActivityGoodListSuccess answers it. Otherwise
 * requestSearchGoodData builds a query from the search bar, sort choice, brand, classify ids and
 * zone flags, and requestDataSuccess answers it. Both paths share mPage and mData: a refresh sets
 * mPage to 1 and clears mData when the first page arrives, and a load-more increments mPage.
 * initListener attaches to the adapters made in initAdapter, so it relies on initData having run
 * first.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.TypeModel;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.SubCategoryAdapter;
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
 * logo活动商品搜索类
 */
public class BannerGoodActivity extends BaseMVPActivity<BannerGoodContract.View, BannerGoodPresenter> implements BannerGoodContract.View {
    /**
     * Root view that the full-screen filter popup is anchored to in showFilterTypePop.
     */
    private View vRoot;
    private SearchGoodSearchBar mEtSearch;
    private View mRlFilterPop;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private LinearLayout mLlFilter;
    private SwipeRecyclerView mRvList;
    private BannerGoodListAdapter mAdapter;
    /**
     * Same list instance given to mAdapter through setNewInstance, so the success callbacks edit
     * it in place and then call notifyDataSetChanged.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Initial keyword from the intent; requestSearchGoodData sends the search-bar text as a query
     * only when this is empty or no classify ids are set.
     */
    private String mSearchText = "";
    /**
     * A non-empty value marks the page as opened by a jump, and it is compared against JumpUtil
     * constants to choose the classify-id field and the activity-zone flag.
     */
    private String fromSource = "";
    private String fromPage;
    /**
     * Read from the intent and only forwarded unchanged to the goods detail page.
     */
    private int activitySources = 0;
    private String mSearchClassifyId = "";
    /**
     * When non-empty it is sent as the shop zone id on the search path.
     */
    private String mSearchShopZoneId = "";
    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory;
    private View ivScrollToTop;

    private RecyclerView mRvListSubCategory;
    private SubCategoryAdapter mSubCategoryAdapter;

    /**
     * Values taken by selectSortType; tapping the same header again switches between the paired
     * codes 2 and 7, 3 and 4, and 5 and 6.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;// 综合
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;// 销量，desc 1
    private final int REQUEST_SORT_TYPE_SALES_VOLUME0 = 7;// 销量，asc 0
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;// 价格，asc 0
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;// 价格，desc 1
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;// 评价，desc 1
    private final int REQUEST_SORT_TYPE_EVALUATE0 = 6;// 评价，asc 0
    private final int curPriceSortType = REQUEST_SORT_TYPE_PRICE_ASC + 48;
    private String mBrandId = "";
    /**
     * Classify filter sent by requestSearchGoodData; it is filled from the intent and replaced by
     * a sub-category tap or by the filter popup.
     */
    private List<String> mClassifyIds = new ArrayList<>();
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();
    private List<TypeModel> historyList = new ArrayList<>();
    /**
     * Set when the intent carries a source or classify ids; initData then keeps the history panel
     * hidden.
     */
    private boolean isFromJump = false;
    /**
     * Set only when fromSource equals the activity-area-more type; it adds the activity zone
     * config to search requests.
     */
    private boolean isActivityAreaMore = false;
    /**
     * 1-based page shared by both request paths; success callbacks compare it with the total page
     * count to enable load-more.
     */
    private int mPage;
    /**
     * Sent as the mapping type of a filter request and matched against the type of the response
     * items to tell brand lists from classify lists.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";
    /**
     * Starts at 0, which matches no sort case, so the first search sends no order field.
     */
    private int selectSortType;
    /**
     * Created lazily on the first tap on the filter row and reused afterwards.
     */
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    private HistoryAdapter mHistoryAdapter;
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    private boolean isShowSubCategory = false;
    /**
     * RecyclerView orientation constants used as a display flag: VERTICAL means a one-column
     * large-image list and HORIZONTAL means a two-column grid.
     */
    private int mGoodsListTag = RecyclerView.VERTICAL;
    /**
     * Pixel sizes computed in initData before initAdapter runs, so the margins applied in
     * refreshGoodsList are not zero.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;
    private int defCsrollHeight;
    /**
     * Used only when it is a HomePageCategoryOneAndTwoResponseDTO with children, which then fill
     * the sub-category row.
     */
    private Serializable subCategoryExtra;
    /**
     * 0, 1 and 2 select the three banner themes in initData; any other value leaves the layout's
     * own colours.
     */
    private int index;
    /**
     * Sent as the shop zone id on the subsidy path and passed on to the detail page.
     */
    private String fromPageData;
    private LinearLayout ll1;
    private ImageView ivBanner;



    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        fromPage = getIntent().getStringExtra("search_good_from_page");//判断是否是从补助商品进入
        fromPageData = getIntent().getStringExtra("banner_good_from_page");//前一个页面传过来的数据
        // Defaults to 0, so a missing extra gives the first theme.
        index = getIntent().getIntExtra("banner_good_from_page2", 0);//上一个页面点击的是哪一个logo
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);
        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if (JumpUtil.TYPE_ACTIVITY_AREA_MORE.equals(fromSource)) {
                isActivityAreaMore = true;
            }
        }
        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }
        List<String> classifyIds = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(classifyIds)) {
            mClassifyIds.addAll(classifyIds);
            isFromJump = true;
        }

        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");

        if (!BaseUtils.isEmptyList(classifyIds)) {
            isFromJump = true;
        }
        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            isFromJump = true;
        }
    }

    @Override
    protected void initView() {
        StatusUtils.changeStatusTextColor(this, true);
        getTopBarView().fullScreen();
        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        ll1 = findViewById(R.id.ll1);
        ivBanner = findViewById(R.id.iv_banner);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(true);
        mEtSearch.setRightBtnImageResource(R.mipmap.ic_home_grids);
        mEtSearch.setLiftBtnImg(R.mipmap.app_ic_rtn_write);
        mRlFilterPop = findViewById(R.id.rl_filter_pop);
        mTvMatch = findViewById(R.id.tv_match);
        mTvSalesVolume = findViewById(R.id.tv_sales_volume);
        mTvPrice = findViewById(R.id.tv_price);
        mTvEvaluate = findViewById(R.id.tv_evaluate);
        mLlFilter = findViewById(R.id.ll_filter);
        mRvList = findViewById(R.id.rv_list);
        llHistory = findViewById(R.id.ll_history);
        mRvHistory = findViewById(R.id.rv_history);
        ivClearHistory = findViewById(R.id.iv_clear_history);
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
        mRvListSubCategory = findViewById(R.id.rv_sub_category);
        getTopBarView().hideTopBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_banner_good;
    }

    @Override
    protected void initData() {
        //根据不同的logo变换不同的背景
        if (index == 0) {
            mEtSearch.setLayoutBg(R.color.colorED0000);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_ec2e2e_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_ec2e2e_search_bar));
            ll1.setBackgroundResource(R.color.colored0000);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_1);
            mRefreshLayout.setBackgroundResource(R.color.colorf01c2a);
        } else if (index == 1) {
            mEtSearch.setLayoutBg(R.color.color0043DC);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_0043dc_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_0043dc_search_bar));
            ll1.setBackgroundResource(R.color.color0043DC);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_3);
            mRefreshLayout.setBackgroundResource(R.color.color3289F1);
        } else if (index == 2) {
            mEtSearch.setLayoutBg(R.color.color202A3A);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_394866_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_394866_search_bar));
            ll1.setBackgroundResource(R.color.color202A3A);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_2);
            mRefreshLayout.setBackgroundResource(R.color.color1a2433);
        }

        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);

        // Hiding the history panel makes it INVISIBLE, so the list keeps the space it would take.
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
            setHistoryView(false);
        }

        if (isFromJump) {
            setHistoryView(false);
        }


        initAdapter();
        // Both branches hide the filter row; only the non-subsidy path loads search history, the
        // search list and both filter lists.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
            mLlFilter.setVisibility(View.GONE);
            setHistoryView(false);
            requestHomeSingleActivityGoodList(true, true);
        } else {
            mLlFilter.setVisibility(View.GONE);
            if (AppUtils.isLogin()) {
                requestHistorySearchRecord(false);
            } else {
                setHistoryView(false);
            }
            requestSearchGoodData(true, true);
            // The brand and classify requests share one success callback, which tells them apart
            // by the type of the returned items.
            requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
        }

        // Children are copied into the list the sub-category adapter already holds, so
        // notifyDataSetChanged is enough to show them.
        isShowSubCategory = false;
        if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
            HomePageCategoryOneAndTwoResponseDTO tempData = (HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra;
            if (!BaseUtils.isEmptyList(tempData.getChild())) {
                isShowSubCategory = true;
                mSubCategoryData.clear();
                mSubCategoryData.addAll(tempData.getChild());
                mSubCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

    private void requestHomeSingleActivityGoodList(boolean isRefresh, boolean isShowLoading) {
        // A refresh restarts at page 1, while a load-more moves to the next page before the
        // request is built.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        // Ten items per page; the same size is used on the search path.
        requestDTO.setSize(10);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            requestDTO.setQuery(mEtSearch.getText());
        }
        //根据不同的活动id去请求不同的数据
        if (!TextUtils.isEmpty(fromPageData)) {
            requestDTO.setShopZoneId(fromPageData);
            mPresenter.requestHomeSingleActivityGoodListByLoadMore(requestDTO, isShowLoading);
        }
    }

    private void initAdapter() {
        // The history list is a two-column grid and the sub-category row scrolls horizontally;
        // each adapter receives the field list that later code changes in place.
        BaseUtils.initGridLayoutManager(BannerGoodActivity.this, mRvHistory, 2);
        mHistoryAdapter = new HistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setNewInstance(historyList);

        BaseUtils.initRecyclerView(getContext(), mRvListSubCategory, RecyclerView.HORIZONTAL);
        mSubCategoryAdapter = new SubCategoryAdapter();
        mRvListSubCategory.setAdapter(mSubCategoryAdapter);
        mSubCategoryAdapter.setNewInstance(mSubCategoryData);


        mAdapter = new BannerGoodListAdapter();
        // Sets up the layout manager and attaches the goods adapter in the current display mode.
        refreshGoodsList(mGoodsListTag);


    }

    public void refreshGoodsList(int goodsTag) {
        // Rebuilds the layout manager and reattaches the adapter on every call, so a mode switch
        // takes effect at once while mData keeps its contents.
        mGoodsListTag = goodsTag;
        mAdapter.setmGoodsListTag(goodsTag);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        // Grid mode uses 8dp side margins and a 4dp top margin with a transparent background; the
        // subsidy price flag follows fromPage in both modes.
        if (mGoodsListTag == RecyclerView.HORIZONTAL) {// 网格
            layoutParams.setMargins(dp8, dp4, dp8, 0);//4个参数按顺序分别是左上右下
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvList, 2);//网格
            mRvList.setAdapter(mAdapter);
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                mAdapter.setSubsidyPrice(true);
            } else {
                mAdapter.setSubsidyPrice(false);
            }
            mAdapter.setNewInstance(mData);
        } else {// 大图
            // In list mode the background is made transparent only while mData is empty; otherwise
            // it is left as it was.
            layoutParams.setMargins(dp12, 0, dp12, 0);//4个参数按顺序分别是左上右下
            mRvList.setLayoutParams(layoutParams);
            if (!CollectionUtils.isNotEmpty(mData)) {
                mRvList.setBackgroundResource(R.color.color_transparent);
            }
            BaseUtils.initRecyclerView(getContext(), mRvList, RecyclerView.VERTICAL);//线性布局
            mRvList.setAdapter(mAdapter);
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                mAdapter.setSubsidyPrice(true);
            } else {
                mAdapter.setSubsidyPrice(false);
            }
            mAdapter.setNewInstance(mData);
        }
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Changes only the flag; the layout is rebuilt only by refreshGoodsList.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {

        ivScrollToTop.setOnClickListener((v) -> {
            mRvList.scrollToPosition(0);
        });

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {
                // On the subsidy path every text change starts a page-1 request; on the other path
                // typing alone sends nothing.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    "".equals(s);
                }
            }

            @Override
            public void clickClearBtn() {
            }

            @Override
            public void clickSearchBtn(String s) {
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(true, true);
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
                // Toggles the mode and shows the icon of the other mode: from VERTICAL it switches
                // to HORIZONTAL (grid) and shows the linear icon.
                mGoodsListTag = mGoodsListTag == RecyclerView.VERTICAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == RecyclerView.VERTICAL ? R.mipmap.ic_home_grids : R.mipmap.ic_home_linear);
                refreshGoodsList(mGoodsListTag);
            }
        });
        mEtSearch.getEditText().setOnEditorActionListener((tv, actionId, event) -> {
            // Search and Done from the keyboard hide it and start a page-1 request; returning true
            // consumes the action so the IME does nothing more.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                setHistoryView(false);
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    requestSearchGoodData(true, false);
                }
                return true;
            } else {
                return false;
            }
        });

        mLlFilter.setOnClickListener(v -> showFilterTypePop());
        mTvMatch.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_MATCH);
        });
        mTvSalesVolume.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
        });
        mTvPrice.setOnClickListener(v -> {
            // The price header always passes the ascending code; requestDataBySort turns a
            // repeated tap into the descending code.
            requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
        });
        mTvEvaluate.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page without a loading dialog on the search path; a
                // pull-to-refresh restarts at page 1 with the dialog.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(false, true);
                } else {
                    requestSearchGoodData(false, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
                    setHistoryView(false);
                    requestHomeSingleActivityGoodList(true, true);
                } else {
                    requestSearchGoodData(true, true);
                }
            }
        });
        // Single choice: every checked item is cleared before the tapped one is checked, and the
        // query is then narrowed to that category.
        mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mSubCategoryData)) {
                return;
            }
            IHomeCategory bean = mSubCategoryData.get(position);
            if (bean == null)
                return;
            for (IHomeCategory item : mSubCategoryData) {
                if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                    HomePageCategoryOneAndTwoResponseDTO tempData = (HomePageCategoryOneAndTwoResponseDTO) item;
                    if (tempData != null && tempData.isChecked()) {
                        tempData.setChecked(false);
                    }
                }
            }
            if (bean instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO tempData = (HomePageCategoryOneAndTwoResponseDTO) bean;
                tempData.setChecked(true);
            }
            mSubCategoryAdapter.notifyDataSetChanged();
            refreshQueryClassifyByItem(bean);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO bean = mData.get(position);
            if (bean == null)
                return;
            jumpGoodDetail(bean);
        });
        // Taps on these child views open the detail page just as a tap on the row does.
        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
                SearchGoodResponseDTO bean = mData.get(position);
                if (bean == null)
                    return;
                jumpGoodDetail(bean);
        });

        // Deletes all history only after the dialog is confirmed;
        // requestDelHistorySearchRecordSuccess then reloads the list.
        ivClearHistory.setOnClickListener((v) -> {
            DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null,
                    "我再想想", "删除", BaseUtils.getColor(R.color.purchaColor166BFF), () -> {
                        requestDelHistorySearchRecord(true);
                    });
        });


        // Puts the chosen keyword into the search bar and reruns the search path from page 1.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(historyList)) {
                return;
            }
            TypeModel bean = historyList.get(position);
            if (bean == null)
                return;
            mEtSearch.setText(bean.getName());
            requestSearchGoodData(true, true);
            setHistoryView(false);
        });
    }

    private void refreshQueryClassifyByItem(IHomeCategory item) {
        // A null item keeps the current classify ids but still reloads page 1.
        if (item != null) {
            mClassifyIds.clear();
            mClassifyIds.add(item.getId());
        }
        requestSearchGoodData(true, true);
    }


    private void jumpSubSearchGood(IHomeCategory bean) {
        // Opens another instance of this page filtered by the given category, with a source value
        // that marks it as a jump.
        Intent bundle = new Intent();
        bundle.putExtra("search_classify_id", bean.getId());
        bundle.putExtra("search_good_from_source", "search_good");
        startActivity(bundle, BannerGoodActivity.class);
    }

    private void jumpGoodDetail(SearchGoodResponseDTO bean) {
        // Passes the spu and sku ids, the zone id and the source flags to the detail page; a
        // result returned through the callback is forwarded with RESULT_OK and this page closes.
        if (bean == null)
            return;
        Intent bundle = new Intent();
        bundle.putExtra("spu_id", Long.valueOf(bean.getId()));
        bundle.putExtra("sku_id", Long.valueOf(bean.getMinSkuId()));
        bundle.putExtra("banner_good_from_page", fromPageData );//上一个页面的活动id
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
            bundle.putExtra("search_good_from_page", "vipSubsidy1");
        }
        bundle.putExtra("activityGoGoods", activitySources);
        startActivityForResult(bundle, GoodsDetailsActivity.class, data -> {
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void setHistoryView(boolean visible) {
        // Showing history needs a login and clears the jump state (keyword, classify ids, area
        // flag, source); hiding it only sets INVISIBLE.
        if (visible && !AppUtils.isLogin())
            return;
        if (visible) {
            mSearchText = "";
            mClassifyIds = null;
            isActivityAreaMore = false;
            fromSource = "";
        }
        llHistory.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void requestDataBySort(int type) {
        // Example: with selectSortType 0, a price tap gives 3 (ascending); a second tap sees 3
        // twice and gives 4 (descending); a third tap passes 3 against a stored 4, so it stays 3
        // again.
        if (selectSortType == type && type == REQUEST_SORT_TYPE_PRICE_ASC) {
            type = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && type == REQUEST_SORT_TYPE_PRICE_DESC) {
            type = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        // Sales goes the same way: 2 (descending) on the first tap, 7 (ascending) on the next,
        // then back to 2.
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME && type == REQUEST_SORT_TYPE_SALES_VOLUME) {
            type = REQUEST_SORT_TYPE_SALES_VOLUME0;
        }
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 && type == REQUEST_SORT_TYPE_SALES_VOLUME0) {
            type = REQUEST_SORT_TYPE_SALES_VOLUME;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE && type == REQUEST_SORT_TYPE_EVALUATE) {
            type = REQUEST_SORT_TYPE_EVALUATE0;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE0 && type == REQUEST_SORT_TYPE_EVALUATE0) {
            type = REQUEST_SORT_TYPE_EVALUATE;
        }
        // The new code is stored before the icons and the request use it, so both see the same
        // sort.
        selectSortType = type;
        refreshSortTypeView();
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("vipSubsidy1")) {
            setHistoryView(false);
            requestHomeSingleActivityGoodList(true, true);
        } else {
            requestSearchGoodData(true, true);
        }
    }

    private void refreshSortTypeView() {
        // The match header always shows its plain down icon; the other headers show a down arrow
        // for their descending code, an up arrow for the ascending one and a neutral arrow
        // otherwise.
        mTvMatch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.base_ic_filter_down_gray), null);
        mTvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_PRICE_DESC ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_PRICE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
        mTvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_EVALUATE ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_EVALUATE0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
    }

    /**
     * 搜索商品
     *
     * @param isRefresh
     */
    private void requestSearchGoodData(boolean isRefresh, boolean isShowLoading) {
        // Page handling matches requestHomeSingleActivityGoodList; the failure callback rolls back
        // a load-more step.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        String searchContent = mEtSearch.getText();
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        // Example: with keyword shoes from the intent and classify ids [x], the bar text is not
        // sent; with no classify ids the bar text is sent as the query.
        if ((TextUtils.isEmpty(mSearchText) || BaseUtils.isEmptyList(mClassifyIds)) && !TextUtils.isEmpty(searchContent)) {
            requestDTO.setQuery(searchContent);
        }
        // Maps the stored sort code to exactly one order field, where 1 is descending and 0 is
        // ascending; an unknown code sends no order.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH:
                requestDTO.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                requestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                requestDTO.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                requestDTO.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE0:
                requestDTO.setScoreOrder("0");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                requestDTO.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME0:
                requestDTO.setSaleNumOrder("0");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            // A source of the activity-tab type sends the ids as shop classify ids; every other
            // source sends them as plain classify ids.
            if (JumpUtil.TYPE_ACTIVITY_TAB.equals(fromSource)) {
                requestDTO.setShopClassifyIds(mClassifyIds);
            } else {
                requestDTO.setClassifyIds(mClassifyIds);
            }
        }
        if (isActivityAreaMore) {
            requestDTO.setActivityZoneConfig();
        }
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            requestDTO.setShopZoneId(mSearchShopZoneId);
        }
        // The source is passed along with the request so the presenter can choose the endpoint or
        // its handling.
        mPresenter.requestData(requestDTO, fromSource, isShowLoading);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                // The stored partner flag decides whether the adapter shows profit figures and is
                // read again on each non-empty page.
                boolean partnerFlag = (boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(partnerFlag);
                mData.addAll(data.getRecords());
            } else {
                // An empty or missing page sets the empty view, which shows only when mData is
                // also empty, as after a page-1 clear.
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    /**
     * 获取搜索过滤项
     *
     * @param type
     */
    private void requestFilterParam(String type, boolean isShowLoading) {
        // The brand request queries by the stored team id; the classify request uses the
        // search-bar text, falling back to the team id when that text is exactly empty.
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        String teamId = MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String searchContent = mEtSearch.getText();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            if ("".equals(searchContent)) {
                searchContent = teamId;
            }
            requestDTO.setQuery(searchContent);
        }
        requestDTO.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(requestDTO, isShowLoading);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> data) {
        if (!BaseUtils.isEmptyList(data)) {
            List<TypeModel> newData = new ArrayList<>();
            FilterParamResponseDTO itemDTO = null;
            for (FilterParamResponseDTO item : data) {
                if (item != null) {
                    if (itemDTO == null) {
                        itemDTO = item;
                    }
                    newData.add(new TypeModel(item.getType(), item.getId(), item.getName()));
                }
            }
            if (itemDTO != null) {
                // 按第一条有效数据的类型决定更新品牌还是分类
                if (FILTER_PARAM_TYPE_BRAND.equals(itemDTO.getType())) {// 品牌
                    filterBrandList.clear();
                    filterBrandList.addAll(newData);
                } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(itemDTO.getType())) {// 分类
                    filterClassifyList.clear();
                    filterClassifyList.addAll(newData);
                }
            }
            // An open or cached popup gets the updated lists; before the first popup, the lists
            // are passed when it is created.
            if (mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }
        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    private void requestHistorySearchRecord(boolean isShowLoading) {
        // Asks for the first page of six history records.
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(requestDTO, isShowLoading);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        List<HistorySearchRecordResponseDTO> temp = data.getRecords();
        if (!BaseUtils.isEmptyList(temp)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO itemDTO : temp) {
                if (itemDTO != null) {
                    historyList.add(new TypeModel(itemDTO.getId(), itemDTO.getKeyword(), itemDTO.getKeyword()));
                }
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
        // The presenter deletes all history; on success the list is reloaded with a loading
        // dialog.
        mPresenter.requestDelHistorySearchRecord(isShowLoading);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> data) {
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }


    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    @Override
    public void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> data) {

        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                boolean partnerFlag = (boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(partnerFlag);
                // For the zone id 102 the adapter's preferential flag is switched on; no branch
                // here switches it off again.
                if (!TextUtils.isEmpty(fromPageData) && TextUtils.equals("102", fromPageData)) {
                    mAdapter.setPreferential(true);
                }
                mData.addAll(data.getRecords());
            } else {
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }

        mAdapter.notifyDataSetChanged();
    }

    private void showFilterTypePop() {
        // The first tap creates the popup with its result callback and later taps toggle it; while
        // it is shown the match header uses the filter style, and dismissing it restores the
        // default style.
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList, (typeFlag, brandItem, classifyItem) -> {
                // 1-重置筛选结果；2-确定筛选结果
                if (typeFlag == 2) {
                    boolean isFilterSubmit = false;
                    if (brandItem != null) {
                        mBrandId = brandItem.getCode();
                        isFilterSubmit = true;
                    } else {
                        mBrandId = null;
                    }
                    if (classifyItem != null) {
                        List<String> temp = new ArrayList<>();
                        temp.add(classifyItem.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(temp);
                        isFilterSubmit = true;
                    } else {
                        // A confirmed choice with no category removes any classify ids that came
                        // from the intent or a sub-category tap.
                        mClassifyIds.clear();
                    }
                    if (isFilterSubmit) {
                        requestSearchGoodData(true, true);
                    }
                } else if (typeFlag == 1) {
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }
            });
            mFilterTypePop.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvMatch, false);
            });
        }
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> data) {

    }

    @Override
    public void requestActGoodsMidClassifyFailure() {

    }
}
