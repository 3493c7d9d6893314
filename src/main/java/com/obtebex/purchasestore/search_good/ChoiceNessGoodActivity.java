/*
 * Shows a goods search screen in one of two modes picked by isChoiceNessGoodStyle, which is set
 * only at its declaration. In the default mode it hosts a ChoiceNessGoodFragment in fl_content and
 * drives it through an activity-scoped SearchGoodViewModel: the zone id from the intent triggers
 * the first page, and search-bar actions send the typed text. In the other mode it runs its own
 * paged list. requestSearchGoodData builds a request from the search text, sort, brand, classify
 * ids and zone and sends it through the presenter. The presenter's success and failure callbacks
 * then update mData, mPage and the refresh layout, while filter and history lists load the same
 * way. initData and initListener rely on the fields filled from the intent in getBundle and on the
 * views bound in initView.
 */
package com.obtebex.purchasestore.search_good;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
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
import com.obtebex.purchasestore.search_good.fragment.ChoiceNessGoodFragment;
import com.obtebex.purchasestore.search_good.view.SearchGoodFilterListPopupWindow;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品界面
 */
public class ChoiceNessGoodActivity extends BaseMVPActivity<SearchIndustryGoodContract.View,
        SearchIndustryGoodPresenter> implements SearchIndustryGoodContract.View {

    /**
     * Search bar whose text is the query in both modes; its inner EditText also gets the keyboard
     * action listener.
     */
    private SearchGoodSearchBar mEtSearch;
    private RecyclerView mRvList;
    private RecyclerView mRvListSubCategory;
    private SmartRefreshLayout mRefreshLayout;
    private View mRlFilterPop;  // 筛选弹层
    private TextView mTvMatch;  //综合
    private TextView mTvSalesVolume;  //销量
    private TextView mTvPrice;  //价格
    private TextView mTvEvaluate; //评价
    private LinearLayout mLlFilter;  //分类
    private SearchGoodListAdapter mAdapter;
    private SubCategoryAdapter mSubCategoryAdapter;
    /**
     * Created lazily on the first showFilterTypePop call; requestFilterParamSuccess pushes new
     * brand and classify lists into it only once it exists.
     */
    private SearchGoodFilterListPopupWindow mFilterTypePop; // 分类筛选弹层
    /**
     * Sent as the mapping type in requestFilterParam and compared with the type returned on each
     * response item to decide which filter list gets filled.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0"; // 品牌
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1"; // 分类

    /**
     * True selects the fragment mode; the list-mode views, adapters and listeners are set up only
     * when this is false, so flipping it changes which half of every method runs.
     */
    private boolean isChoiceNessGoodStyle = true; // 是否精选商品风格

    private View vRoot;
    private FrameLayout flContent;

    /**
     * Handed to mAdapter by setNewInstance, so clears and adds here appear in the grid after
     * notifyDataSetChanged.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>(); // 数据集
    /**
     * One-based page number: reset to 1 on refresh, raised before a load-more request and lowered
     * again in requestDataFailure.
     */
    private int mPage ; //当前列表页数
    private String mSearchText = ""; //跳转搜索界面需要传过来
    private String fromSource = ""; // 跳转来源

    /**
     * Read from the "activityGoGoods" extra with default 0 and passed unchanged to the goods
     * detail screen.
     */
    private  int activitySources=0;//活动来源

    private String mSearchClassifyId = "";// 搜索分类code
    private String mSearchShopZoneId = "";// 搜索专区id

    /**
     * Used only when it is a HomePageCategoryOneAndTwoResponseDTO, whose children fill the
     * sub-category strip.
     */
    private Serializable subCategoryExtra;
    /**
     * Used only when it is a HomeShopZoneDTO, whose name is put into the search bar in fragment
     * mode.
     */
    private Serializable commonBeanExtra; //跳转实体类参数

    /**
     * With 1 the change button shows ic_search_linear, with 0 ic_search_grids; the value is passed
     * to the fragment on each toggle.
     */
    private  int mGoodsListTag = 1; //商品列表样式（在1和0之间切换）

     // 请求排序类型
    private final int REQUEST_SORT_TYPE_MATCH = 1; // 综合
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2; // 销量
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3; // 升序
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4; // 降序
    private final int REQUEST_SORT_TYPE_EVALUATE = 5; // 评价
    private final int curPriceSortType = 51;
    /**
     * Starts at 0, which matches no case in requestSearchGoodData, so no order field is sent until
     * a sort tab is tapped.
     */
    private int selectSortType; // 选中的排序
    private String mBrandId = ""; // 品牌 id
    /**
     * Filled from the intent and replaced by the popup's classify choice; sent as classifyIds only
     * when not empty.
     */
    private List<String> mClassifyIds = new ArrayList<>(); // 分类 id

    private FragmentManager mFragmentManager;

    private ChoiceNessGoodFragment mChoiceNessGoodFragment;

    //二级分类数据
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();

    private View llHistory;  // 搜索历史界面
    private RecyclerView mRvHistory;  // 搜索历史列表
    private HistoryAdapter mHistoryAdapter;
    /**
     * Brand and classify lists are passed to the popup on creation and refilled in place by
     * requestFilterParamSuccess.
     */
    private List<TypeModel> filterBrandList = new ArrayList<>(); // 品牌
    private List<TypeModel> filterClassifyList = new ArrayList<>(); // 分类
    private List<TypeModel> historyList = new ArrayList<>();
    private View ivClearHistory; // 清空历史
    private View ivScrollToTop; // 返回顶部
    private EditText etSearchEditText; // 搜索框组件
    /**
     * Set when the intent carries a classify id, a classify list or a zone id, so the history
     * panel stays hidden for such jumps.
     */
    private boolean isFromJump = false;
    /**
     * Scoped to this activity through ViewModelProvider(this); the fragment-mode page load and
     * every query go through it.
     */
    private SearchGoodViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_industry_good;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // getStringExtra returns null for a missing key, so mSearchText and the ids can be null;
        // later checks use TextUtils.isEmpty or an explicit null test.
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        activitySources= getIntent().getIntExtra("activityGoGoods",0);
        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        // A single classify id and a classify list may both be present; both are appended to
        // mClassifyIds, and either one marks the screen as a jump.
        if(!TextUtils.isEmpty(mSearchClassifyId)){
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }
        ArrayList<String> list = getIntent().getStringArrayListExtra("search_classify_list_id");
        if(!BaseUtils.isEmptyList(list)){
            mClassifyIds.addAll(list);
            isFromJump = true;
        }

        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");
        commonBeanExtra = getIntent().getSerializableExtra("search_pass_serializable");

        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if(!TextUtils.isEmpty(mSearchShopZoneId)){
            isFromJump = true;
        }
    }

    @Override
    protected void initView() {
        vRoot = findViewById(R.id.view_root);
        mEtSearch = (SearchGoodSearchBar) findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(true);
        flContent = (FrameLayout) findViewById(R.id.fl_content);

        // List-mode views are looked up only in that mode; in fragment mode these fields stay null
        // and only the search bar and content frame are bound.
        if (!isChoiceNessGoodStyle) {
            mRlFilterPop = findViewById(R.id.rl_filter_pop);
            mTvMatch = (TextView) findViewById(R.id.tv_match);
            mTvSalesVolume = (TextView) findViewById(R.id.tv_sales_volume);
            mTvPrice = (TextView) findViewById(R.id.tv_price);
            mTvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
            mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
            mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
            mRvList = (RecyclerView) findViewById(R.id.rv_list);
            llHistory = findViewById(R.id.ll_history);
            mRvHistory = (RecyclerView) findViewById(R.id.rv_history);
            ivClearHistory = findViewById(R.id.iv_clear_history);
            ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
            mRvListSubCategory = (RecyclerView) findViewById(R.id.rv_sub_category);

        }
        getTopBarView().hideTopBar();
    }

    @Override
    protected void initData() {
        etSearchEditText = mEtSearch.getEditText();
        // Focus is cleared so the search field is not focused when the screen opens.
        etSearchEditText.clearFocus();

        mViewModel = new ViewModelProvider(ChoiceNessGoodActivity.this).get(SearchGoodViewModel.class);

        if (isChoiceNessGoodStyle) {
            if(commonBeanExtra instanceof HomeShopZoneDTO){
                String name = ((HomeShopZoneDTO) commonBeanExtra).getName();
                mEtSearch.setText(name);
            }
            flContent.setVisibility(View.VISIBLE);
            mFragmentManager = getSupportFragmentManager();
            mChoiceNessGoodFragment = new ChoiceNessGoodFragment();
            // The fragment is added and committed at once; runOnCommit runs after the commit, and
            // the zone page is then requested through a Handler on the current thread 50 ms later.
            mFragmentManager.beginTransaction().add(R.id.fl_content,mChoiceNessGoodFragment).show(mChoiceNessGoodFragment)
                .runOnCommit(() ->{
                    new Handler().postDelayed(()->{
                        mViewModel.selectIndustryGoodPage(mSearchShopZoneId);
                    },50);
                }).commitNowAllowingStateLoss();
        } else {
            // A prefilled search text or a jump hides the history panel; setHistoryView(false)
            // hides it whether or not the user is logged in.
            if (mSearchText!=null && !TextUtils.isEmpty(mSearchText)) {
                mEtSearch.setText(mSearchText);
                //不展示搜索历史
                setHistoryView(false);
            }
            // 有分类id，直接跳转的，不展示历史记录
            if(isFromJump){
                setHistoryView(false);
            }
            // Adapters must exist before this method fills mSubCategoryData and calls
            // mSubCategoryAdapter further down.
            initAdapter();
            // History is requested only for a logged-in user; otherwise the panel is hidden.
            if(AppUtils.isLogin()) {
                requestHistorySearchRecord(false);
            } else {
                setHistoryView(false);
            }
            // Brand and classify lists are both requested at start; each answer arrives separately
            // in requestFilterParamSuccess.
            requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
            // The horizontal sub-category strip is shown only when the passed category has a
            // non-empty child list.
            if(subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO){
                    HomePageCategoryOneAndTwoResponseDTO category = (HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra;
                    if(!BaseUtils.isEmptyList(category.getChild())){
                        mSubCategoryData.clear();
                        mSubCategoryData.addAll(category.getChild());
                        mSubCategoryAdapter.notifyDataSetChanged();
                        mRvListSubCategory.setVisibility(View.VISIBLE);
                    }

            }
        }
    }

    /**
     * In list mode it sets up a two-column result grid, a two-column history grid and a horizontal
     * sub-category list, each adapter backed directly by its field list.
     */
    private void initAdapter() {
        if (!isChoiceNessGoodStyle) {
            BaseUtils.initGridLayoutManager(this, mRvList, 2);
            mAdapter = new SearchGoodListAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);

            BaseUtils.initGridLayoutManager(this, mRvHistory, 2);
            mHistoryAdapter = new HistoryAdapter();
            mRvHistory.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setNewInstance(historyList);

            //二级分类adapter
            BaseUtils.initRecyclerView(getContext(),mRvListSubCategory,RecyclerView.HORIZONTAL);
            mSubCategoryAdapter = new SubCategoryAdapter();
            mRvListSubCategory.setAdapter(mSubCategoryAdapter);
            mSubCategoryAdapter.setNewInstance(mSubCategoryData);
        }
    }

    @Override
    protected void initListener() {
        // 搜索框按钮点击
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {

            }

            @Override
            public void clickSearchBtn(String s) {
                // Fragment mode hides the keyboard and hands the text to the ViewModel; list mode
                // hides history and reloads page 1 without a dialog.
                if (isChoiceNessGoodStyle) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    // 搜索展示搜索结果列表区
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickClearBtn() {
                // Clearing re-sends the bar's current text to the ViewModel, whatever mode is
                // active.
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                mViewModel.queryIndustryGoods(mEtSearch.getText());
            }

            @Override
            public void clickChangeBtn() {
                // Flips between 1 and 0, e.g. 1 becomes 0, which shows ic_search_grids and asks
                // the fragment to redraw with tag 0.
                mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ?
                        R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                mChoiceNessGoodFragment.refreshGoodsList(mGoodsListTag);
            }
        });

        mEtSearch.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Both the search and done IME actions run the search; returning true consumes the
                // event, other actions fall through.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) {
                    if (isChoiceNessGoodStyle) {
                        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                        mViewModel.queryIndustryGoods(mEtSearch.getText());
                    } else {
                        // 搜索展示搜索结果列表区
                        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                        setHistoryView(false);
                        requestSearchGoodData(true, false);
                    }
                    return true;
                }
                return false;
            }
        });

        // The tabs, refresh, item and history listeners below exist only in list mode, where their
        // views were bound.
        if (!isChoiceNessGoodStyle) {
            //返回顶部
            ivScrollToTop.setOnClickListener(v -> {
                mRvList.scrollToPosition(0);
            });

            // 综合，销量，分类，价格，评价点击
            mLlFilter.setOnClickListener(v -> showFilterTypePop());
            mTvMatch.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_MATCH));
            mTvSalesVolume.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME));
            // The price tab always passes ascending; requestDataBySort turns repeated taps into a
            // toggle.
            mTvPrice.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC));
            mTvEvaluate.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_EVALUATE));

            // 下拉刷新，上拉加载
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load more keeps the current order and filters and asks for the next page;
                    // pull-to-refresh restarts at page 1 with a dialog.
                    requestSearchGoodData(false, false);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    requestSearchGoodData(true, true);
                }
            });

            //二级分类点击
            mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Guards against clicks while the backing list is empty; a null entry is also
                // ignored.
                if(BaseUtils.isEmptyList(mSubCategoryData)){
                    return;
                }
                IHomeCategory dto = mSubCategoryData.get(position);
                if(dto == null){
                    return;
                }
                jumpSubSearchGood(dto);
            });

            // 列表条目点击
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                SearchGoodResponseDTO dto = mData.get(position);
                if (dto == null) {
                    return;
                }
                jumpGoodDetail(dto);
            });

            // 列表内条目按钮点击
            mAdapter.addChildClickViewIds(R.id.iv_add, R.id.tv_call,R.id.ll_goods_default_bg);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_add:
                    case R.id.ll_goods_default_bg:
                    case R.id.tv_call:
                        SearchGoodResponseDTO dto = mData.get(position);
                        if (dto == null) {
                            return;
                        }
                        jumpGoodDetail(dto);
                        break;
                }
            });

            // 清空历史按钮
            ivClearHistory.setOnClickListener(v -> {
                // Deletion runs only after the user confirms in the warning dialog.
                DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null,
                        "我再想想", "删除", BaseUtils.getColor(R.color.purchaColor166BFF),
                        () -> requestDelHistorySearchRecord(true));
            });

            // 历史条目点击
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if(BaseUtils.isEmptyList(historyList)) {
                    return;
                }
                TypeModel dto = historyList.get(position);
                if(dto == null) {
                    return;
                }
                // A history tap puts the keyword into the search bar and reloads page 1 with it.
                mEtSearch.setText(dto.getName());
                requestSearchGoodData(true, true);
                setHistoryView(false);
            });


        }
    }

    /**
     * 二级分类点击跳转
     */
    private void jumpSubSearchGood( IHomeCategory dto){
        // Opens another instance of this activity with only a classify id, so its getBundle marks
        // it as a jump and hides history.
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", dto.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, ChoiceNessGoodActivity.class);
    }


    private void jumpGoodDetail(SearchGoodResponseDTO dto) {
        if (dto == null) {
            return;
        }

        Intent intent = new Intent();
        // Ids are sent as Long extras together with the activity source read in getBundle.
        intent.putExtra("spu_id", Long.valueOf(dto.getId()));
        intent.putExtra("sku_id", Long.valueOf(dto.getMinSkuId()));
        intent.putExtra("activityGoGoods",activitySources);

        // When the detail screen returns a result, it is passed back to this screen's caller with
        // RESULT_OK and this screen finishes.
        startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }

    private void setHistoryView(boolean isShow) {
        // Showing requires login, hiding does not; INVISIBLE keeps the panel's layout space.
        if(isShow) {
            if(!AppUtils.isLogin()) {
                return;
            }
        }
        llHistory.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Price taps toggle the order: from 0 a price tap gives 3 (ascending), a second gives 4
     * (descending), a third gives 3 again; other tabs set their type directly. Each call reloads
     * page 1 with a dialog.
     */
    private void requestDataBySort(int sortType) {
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC &&
                sortType == REQUEST_SORT_TYPE_PRICE_ASC) {
            sortType = REQUEST_SORT_TYPE_PRICE_DESC;
        }

        selectSortType = (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC &&
                sortType == REQUEST_SORT_TYPE_PRICE_DESC) ? REQUEST_SORT_TYPE_PRICE_ASC : sortType;
        requestSearchGoodData(true, true);
    }

    private void requestSearchGoodData(boolean isRefresh, boolean showDialog) {
        // For example, after page 1 a load-more sends current 2; a refresh always sends 1. Page
        // size is fixed at 10.
        if (isRefresh) {
            mPage = 1;
        } else {
            ++mPage;
        }
        String searchText = mEtSearch.getText();
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setQuery(searchText);
        // Exactly one order field is set per sort type, price using "0" for ascending and "1" for
        // descending.
        switch (selectSortType){
            case REQUEST_SORT_TYPE_MATCH:
                dto.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                dto.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                dto.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                dto.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                dto.setScoreOrder("1");
                break;
        }
        // Brand, classify ids and zone are added only when non-empty, so cleared filters leave
        // those fields unset.
        if (!TextUtils.isEmpty(mBrandId)) {
            dto.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)){
            dto.setClassifyIds(mClassifyIds);
        }
        if(!TextUtils.isEmpty(mSearchShopZoneId)){
            dto.setActivityZoneConfig();
            dto.setZoneId(mSearchShopZoneId);
        }
        mPresenter.requestData(dto, showDialog);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> model) {
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }

        // Load more is turned off first and re-enabled only while pages remain, e.g. page 2 of 3
        // keeps it, page 3 of 3 turns it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (model != null) {
            if (!BaseUtils.isEmptyList(model.getRecords())) {
                // The stored "partner_flag", default false, is passed to the adapter before new
                // rows are added.
                Boolean falg = (Boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(falg);
                mData.addAll(model.getRecords());
            } else {
                // 列表空页面
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this,
                        false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }

            // The empty view is set for a page with no records, but items already in mData from
            // earlier pages stay.
            if (mPage < model.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // 列表空页面
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this,
                    false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // A failed load-more lowers mPage so the next attempt asks for the same page again; a
        // failed page 1 leaves it at 1.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1){
            return;
        }
        --mPage;
    }

    private void requestFilterParam(String filterParamType, boolean showDialog) {
        FilterParamRequestDTO dto = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO micro = new FilterParamRequestDTO.MappingMiniDTO();
        // The stored "team_id", default empty, is the brand query; classify uses the search text,
        // falling back to the team id only when the text equals the empty string.
        String query = MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(filterParamType)) {
            micro.setType(FILTER_PARAM_TYPE_BRAND);
            dto.setQuery(query);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(filterParamType)) {
            String searchText = mEtSearch.getText();
            micro.setType(FILTER_PARAM_TYPE_CLASSIFY);
            dto.setQuery("".equals(searchText) ? query : searchText);
        }
        dto.setMappingMini(micro);
        mPresenter.requestFilterParam(dto, showDialog);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> model) {
        // The type of the first non-null item picks the target list, and every item of the answer
        // goes into that list; a null or empty answer leaves both lists unchanged.
        if (!BaseUtils.isEmptyList(model)) {
            List<TypeModel> list = new ArrayList<>();
            FilterParamResponseDTO def = null;
            for (FilterParamResponseDTO dto : model) {
                if (dto == null) {
                    continue;
                }
                if (def == null) {
                    def = dto;
                }
                list.add(new TypeModel(dto.getType(), dto.getId(), dto.getName()));
            }

            if (def != null) {
                if(FILTER_PARAM_TYPE_BRAND.equals(def.getType())) {
                    filterBrandList.clear();
                    filterBrandList.addAll(list);
                }else if(FILTER_PARAM_TYPE_CLASSIFY.equals(def.getType())) {
                    filterClassifyList.clear();
                    filterClassifyList.addAll(list);
                }
            }

            if(mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }
        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    /**
     * 请求搜索历史
     * @param showDialog
     */
    private void requestHistorySearchRecord(boolean showDialog) {
        // Asks for the first page of up to 6 history records, using a SearchGoodRequestDTO as the
        // PageDTO.
        PageDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(1);
        dto.setSize(6);
        mPresenter.requestHistorySearchRecord(dto, showDialog);
    }

    /**
     * 请求搜索历史成功回调
     * @param model
     */
    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> model) {
        // Each non-null record becomes a TypeModel whose name is the keyword; an empty answer
        // clears the list.
        List<HistorySearchRecordResponseDTO> list = model.getRecords();
        if(!BaseUtils.isEmptyList(list)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO dto : list) {
                if(dto != null) {
                    historyList.add(new TypeModel(dto.getId(), dto.getKeyword(), dto.getKeyword()));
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

    /**
     * 清空搜索历史
     * @param showDialog
     */
    private void requestDelHistorySearchRecord(boolean showDialog) {
        mPresenter.requestDelHistorySearchRecord(showDialog);
    }

    /**
     * 清空搜索历史回调
     * @param response
     */
    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> response) {
        // After deletion the history is fetched again with a dialog so the panel shows the
        // server's current state.
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    /**
     * 分类弹层
     */
    private void showFilterTypePop() {
        // The popup is built once and reused. Callback type 2 applies the choices: a brand and no
        // classify sets mBrandId, clears mClassifyIds and reloads; no brand and no classify clears
        // both without a request. Type 1 clears both and reloads.
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList,
                    (type, brand, classify) -> {
                        if(type == 2) {
                            boolean needQuest = false;
                            if(brand != null) {
                                mBrandId = brand.getCode();
                                needQuest=true;
                            } else {
                                mBrandId = null;
                            }

                            if(classify != null) {
                                List<String> lst = new ArrayList<>();
                                lst.add(classify.getCode());
                                mClassifyIds.clear();
                                mClassifyIds.addAll(lst);
                                needQuest=true;
                            } else {
                                mClassifyIds.clear();
                            }

                            if(needQuest) {
                                requestSearchGoodData(true, true);
                            }
                        } else if(type == 1) {
                            mBrandId = null;
                            mClassifyIds.clear();
                            requestSearchGoodData(true, true);
                        }
            });

            // Closing the popup resets the match tab's style, which is set to the shown style when
            // the popup opens.
            mFilterTypePop.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvMatch, false);
            });
        }

        // Each tap toggles the popup: it closes if showing, otherwise it opens full-screen against
        // the root view.
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }

    }

    @Override
    protected String setTopBarTitle() {
        // No title is given; the top bar is hidden in initView.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
