/*
 * Shows one supplier's goods as a paged, searchable list with sort tabs, a brand/classify filter
 * popup, a store header and a contact-service button. Intent extras set the supplier, team and
 * optional classify ids. initData then fires the presenter requests, and the presenter answers
 * through the View callbacks below, which fill mData and the adapter. Every list request is built
 * in requestSearchGoodData from shared state (mPage, selectSortType, mBrandId, mClassifyIds and
 * the search bar text), so each handler that changes one of these then calls it. initListener
 * attaches listeners to mAdapter, which initData creates, so initData must run first.
 */
package com.obtebex.purchasestore.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.goods.bean.ServiceReceiveBean;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.CompanyDetailsBean;
import com.obtebex.purchasestore.search_good.bean.FilterParamRequestDTO;
import com.obtebex.purchasestore.search_good.bean.FilterParamResponseDTO;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchStoreGoodRequestDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodFilterListPopupWindow;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商的搜索商品列表页面
 * 搜索商品 页面
 *
 */
public class SearchStoreGoodActivity extends BaseMVPActivity<SearchStoreGoodContract.View, SearchStoreGoodPresenter> implements SearchStoreGoodContract.View {
    /**
     * Pull-to-refresh reloads page 1 and load-more asks for the next page; load-more is switched
     * on only while pages remain.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private SearchGoodSearchBar mEtSearch;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private ImageView iv_store_pic;
    private TextView tv_store_name;
    private View ivScrollToTop;
    /**
     * Tapping it opens a chat with the store's service receiver, once the login and receiver
     * checks pass.
     */
    private RelativeLayout rl_contact;

    /**
     * Created on the first tap of the match tab and reused afterwards, so its callback and dismiss
     * listener are set only once.
     */
    private SearchGoodFilterListPopupWindow mFilterTypePop;

    /**
     * Type codes sent in filter requests and compared with the type of returned filter entries to
     * decide which cached list they fill.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";

    /**
     * Holds 1 or 0 and is flipped by the search bar's change button, which also swaps the button
     * icon.
     */
    private int mGoodsListTag = 1;

    private int activitySources = 0; // 来源标识，透传给商品详情页

    /**
     * Backing list handed to the adapter by setNewInstance; cleared on a page-1 result and
     * appended to on later pages, and click handlers index into it by adapter position.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SearchStoreGoodListAdapter mAdapter;
    private String mSearchText = "";

    /**
     * 1-based page of the last request; advanced before a load-more is sent and stepped back if
     * that request fails.
     */
    private int mPage;
    /**
     * Sort codes; the switch in requestSearchGoodData maps each to one order field of the request.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;
    private final int REQUEST_SORT_TYPE_SALES_VOLUME_ASC = 7;
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;
    private final int REQUEST_SORT_TYPE_EVALUATE_ASC = 6;
    private final int curPriceSortType = 51;
    /**
     * Starts at 0, which matches no sort code, so requests carry no order field until a sort tab
     * is tapped.
     */
    private int selectSortType;

    /**
     * Null or empty both mean no brand filter, since TextUtils.isEmpty treats them alike.
     */
    private String mBrandId = "";
    /**
     * Prefilled from the intent extra when present, so the first request already filters by those
     * classify ids; an absent or empty extra leaves it empty.
     */
    private List<String> mClassifyIds = new ArrayList<>();

    /**
     * Filter options cached by requestFilterParamSuccess and given to the popup.
     */
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();

    private View vRoot;

    /**
     * Defaults to 0 when the extra is absent; it scopes every goods request and the store header
     * query.
     */
    private long supplierId;

    private long teamId;

    private int dp12 = 0;

    private boolean isFromJump = false;
    /**
     * Set by onQueryServiceSuccess and null until then; the contact button refuses to start a chat
     * while it is null.
     */
    private ServiceReceiveBean mServiceReceiveBean;

    @Override
    public void getBundle() {
        super.getBundle();
        supplierId = getIntent().getLongExtra("supplierId", 0);
        teamId = getIntent().getLongExtra("teamId", 0);
        // Passed through unchanged to the goods detail page under the same key.
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);


        ArrayList<String> classifyList = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(classifyList)) {
            mClassifyIds.addAll(classifyList);
            isFromJump = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_good_store;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(true);
        mEtSearch.setSearchBtnVisible(true);
        mEtSearch.setRightBtnVisible(false);
        iv_store_pic = findViewById(R.id.iv_store_pic);
        tv_store_name = findViewById(R.id.tv_store_name);

        mTvMatch = findViewById(R.id.tv_match);
        mTvSalesVolume = findViewById(R.id.tv_sales_volume);
        mTvPrice = findViewById(R.id.tv_price);
        mTvEvaluate = findViewById(R.id.tv_evaluate);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        rl_contact = findViewById(R.id.rl_contact);
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
        // The base top bar is hidden because the page uses the search bar from its layout instead.
        getTopBarView().hideTopBar();
    }

    @Override
    protected void initData() {
        // Computed before initAdapter, because refreshGoodsList uses it as the list's top margin.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            // Fills the bar before the first request, since requestSearchGoodData reads the query
            // from the bar rather than from mSearchText.
            mEtSearch.setText(mSearchText);
        }
        initAdapter();
        // First page with a loading indicator; the brand and classify filter requests that follow
        // run without one.
        requestSearchGoodData(true, true);
        mPresenter.requestActGoodsMidClassify(false);
        mPresenter.queryOrgDetails(supplierId);
        // The service receiver is looked up only for a logged-in user, matching the contact
        // button's own login check.
        if (AppUtils.isLogin()) {
            mPresenter.queryServiceReceive(teamId);
        }
        requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
        requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
    }

    private void initAdapter() {
        mAdapter = new SearchStoreGoodListAdapter();
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Reapplies the list's top margin, background, layout setup and adapter, then rebinds mData.
     * The background is the rounded white card only when mData has items and transparent
     * otherwise. The given tag is stored in the field the parameter shadows.
     */
    public void refreshGoodsList(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        layoutParams.setMargins(0, dp12, 0, 0);
        mRvList.setLayoutParams(layoutParams);
        if (CollectionUtils.isNotEmpty(mData)) {
            mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
        } else {
            mRvList.setBackgroundResource(R.color.color_transparent);
        }
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);

        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {
        rl_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first, then the receiver found by queryServiceReceive; only
                // when both pass is a session requested, and onCreateSessionSuccess then opens the
                // chat.
                if (!AppUtils.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    return;
                }
                if (mServiceReceiveBean == null) {
                    ToastUtils.showShort("未查询到接收人信息");
                    return;
                }
                CreateSessionDTO createSessionDTO = new CreateSessionDTO();
                createSessionDTO.setConvBusinessType("0");
                createSessionDTO.setReceiverBusinessType("1");
                createSessionDTO.setServiceMsgOperationType("1");
                createSessionDTO.setReceiveType("0");
                // Receiver user and team ids come from the looked-up service receiver, turned into
                // strings for the DTO.
                createSessionDTO.setReceiverId(String.valueOf(mServiceReceiveBean.getUserId()));
                createSessionDTO.setReceiverTeamId(String.valueOf(mServiceReceiveBean.getTeamId()));
                mPresenter.createSession(createSessionDTO);
            }
        });
        ivScrollToTop.setOnClickListener(v -> {
            mRvList.scrollToPosition(0);
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {
                "".equals(content);
            }

            @Override
            public void clickSearchBtn(String content) {
                // Restarts at page 1 without a loading indicator; the current sort and filters
                // stay as they are.
                requestSearchGoodData(true, false);
            }

            @Override
            public void clickClearBtn() {
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
                // Toggles between 1 and 0, picks the button icon for the new value, then rebinds
                // the list.
                mGoodsListTag = (mGoodsListTag == 1) ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                refreshGoodsList(mGoodsListTag);
            }
        });
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Both the search and done keys run a search; returning true consumes the action, and
            // any other action falls through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestSearchGoodData(true, false);
                return true;
            }
            return false;
        });
        // The match tab opens the filter popup instead of setting a sort code.
        mTvMatch.setOnClickListener(v -> showFilterTypePop());

        // Each sort tab passes its first code, and requestDataBySort flips the direction when the
        // same tab is tapped again.
        mTvSalesVolume.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME));

        mTvPrice.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC));

        mTvEvaluate.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_EVALUATE));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestSearchGoodData(true, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestSearchGoodData(false, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the empty list before indexing by position.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO bean = mData.get(position);//对列表进行取值处理
            if (bean == null) {
                return;
            }
            jumpGoodDetail(bean);
        });

        // Taps on these child views act like a row tap and open the detail page.
        mAdapter.addChildClickViewIds(R.id.iv_add, R.id.tv_call, R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO bean = mData.get(position);
            if (bean == null) {
                return;
            }
            jumpGoodDetail(bean);
        });
    }

    /**
     * Opens goods detail with the spu id, the minimum sku id and the source flag. When that page
     * returns a result, the same intent is passed back as RESULT_OK and this page closes, so the
     * result reaches whoever opened this page.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(bean.getId()));
        intent.putExtra("sku_id", Long.valueOf(bean.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);
        startActivityForResult(intent, GoodsDetailsActivity.class, resultIntent -> {
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
    }

    /**
     * Tapping a tab whose code is already selected flips it to the other direction. Example: price
     * tapped with selectSortType 0 gives 3; tapped again, 3 matches 3 and becomes 4; tapped a
     * third time, the passed 3 does not equal 4, so it stays 3. Sales cycles 2, 7, 2 and evaluate
     * 5, 6, 5 the same way. Tapping a different tab simply takes that tab's first code.
     */
    private void requestDataBySort(int prevSelectSortType) {
        int curSortType = prevSelectSortType;
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && curSortType == REQUEST_SORT_TYPE_PRICE_ASC) {
            curSortType = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && curSortType == REQUEST_SORT_TYPE_PRICE_DESC) {
            curSortType = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME && curSortType == REQUEST_SORT_TYPE_SALES_VOLUME) {
            curSortType = REQUEST_SORT_TYPE_SALES_VOLUME_ASC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME_ASC && curSortType == REQUEST_SORT_TYPE_SALES_VOLUME_ASC) {
            curSortType = REQUEST_SORT_TYPE_SALES_VOLUME;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE && curSortType == REQUEST_SORT_TYPE_EVALUATE) {
            curSortType = REQUEST_SORT_TYPE_EVALUATE_ASC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE_ASC && curSortType == REQUEST_SORT_TYPE_EVALUATE_ASC) {
            curSortType = REQUEST_SORT_TYPE_EVALUATE;
        }
        // The code is stored before the icon refresh and the page-1 reload, because both read
        // selectSortType.
        selectSortType = curSortType;
        refreshSortTypeView();
        requestSearchGoodData(true, true);
    }

    /**
     * The match tab always shows its gray down arrow. Each sort tab shows a down arrow for its
     * descending code, an up arrow for its ascending code, and the neutral arrow otherwise.
     */
    private void refreshSortTypeView() {
        mTvMatch.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(getContext(), R.mipmap.base_ic_filter_down_gray),
                null);
        mTvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),
                null);
        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_PRICE_DESC ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_PRICE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),
                null);
        mTvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_EVALUATE ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_EVALUATE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray),
                null);
    }

    /**
     * When reset is true it restarts at page 1; when false it asks for the next page. Page size is
     * fixed at 10.
     */
    private void requestSearchGoodData(final boolean reset, boolean isShowLoading) {
        if (reset) {
            mPage = 1;
        } else {
            mPage = mPage + 1;
        }
        String key = mEtSearch.getText();
        SearchStoreGoodRequestDTO requestDTO = new SearchStoreGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        // The box text is sent only when it is non-empty and either mSearchText is empty or no
        // classify id is set. Example: an empty mSearchText with classify ids set still sends the
        // key, while both being non-empty drops it and filters by classify alone.
        if ((TextUtils.isEmpty(mSearchText) || BaseUtils.isEmptyList(mClassifyIds)) && !TextUtils.isEmpty(key)) {
            requestDTO.setQuery(key);
        }
        // Each code sets one order field, "1" for descending and "0" for ascending per the inline
        // notes; 0 or any unlisted code sets none.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                requestDTO.setSaleNumOrder("1");//销量 倒序
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                requestDTO.setPriceOrder("0");//价格 正序
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                requestDTO.setPriceOrder("1");//价格 倒序
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                requestDTO.setScoreOrder("1");// 评分  倒序
                break;
            case REQUEST_SORT_TYPE_EVALUATE_ASC:
                requestDTO.setScoreOrder("0");// 评分  正序
                break;
            case REQUEST_SORT_TYPE_MATCH:
                requestDTO.setMatchOrder("1");//匹配 倒序
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME_ASC:
                requestDTO.setSaleNumOrder("0");//销量  正序
                break;
            default:
                break;
        }
        // A null or empty brand and an empty classify list add no filter, but supplier id and mall
        // type are always set.
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestDTO.setClassifyIds(mClassifyIds);
        }
        requestDTO.setSupplierId(supplierId);
        requestDTO.setMallType("0");
        mPresenter.requestData(requestDTO, "", isShowLoading);
    }

    @Override
    public void requestDataFailure() {
        // Stops the refresh or load-more spinner whichever was running.
        BaseUtils.finishRefresh(mRefreshLayout);
        // On page 1 nothing changes; a failed load-more steps mPage back so the next attempt asks
        // for the same page. Example: a failed request for page 3 leaves mPage at 2, and the next
        // load-more asks for 3 again.
        if (mPage == 1) {
        } else {
            mPage = mPage - 1;
        }
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> result) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // mPage was set before the request, so a page-1 result replaces the list and later pages
        // append to it.
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more is disabled first and re-enabled only when mPage is below result.getPages().
        // Example: with 3 pages it stays on at page 2 and turns off at page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                // The partner flag from MMKV, defaulting to false, is given to the adapter before
                // the rows are added.
                boolean b = (boolean) MMKVUtils.getData("partner_flag", false);
                mAdapter.setProfit(b);
                mData.addAll(result.getRecords());
            } else {
                // Empty records, like a null result below, install the empty view with the no-data
                // text and logo.
                mAdapter.setEmptyView(
                        SearchGoodUtils.buildGoodListEmptyView(this,
                                false,
                                "暂无数据",
                                ContextCompat.getDrawable(this,
                                        R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < result.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(
                    SearchGoodUtils.buildGoodListEmptyView(this,
                            false,
                            "暂无数据",
                            ContextCompat.getDrawable(this,
                                    R.mipmap.base_ic_list_empty_logo)));
        }
        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
        // Full redraw, because mData is changed directly rather than through adapter insert calls.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeActivityGoodListFailure() {
    }

    @Override
    public void requestActGoodsMidClassifyFailure() {
    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> result) {
    }

    @Override
    public void requestHistorySearchRecordFailure() {
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> result) {
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> result) {

    }

    /**
     * Builds a filter-option request for one type. The brand request always queries with the team
     * id stored in MMKV (default empty); this local teamId shadows the field read from the intent.
     */
    private void requestFilterParam(String type, boolean isShowLoading) {
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMini = new FilterParamRequestDTO.MappingMiniDTO();

        String teamId = MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMini.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String key = mEtSearch.getText();
            mappingMini.setType(FILTER_PARAM_TYPE_CLASSIFY);
            // For classify, empty box text or the text "热销商品" falls back to the stored team id,
            // and any other text is sent as the query.
            if ("".equals(key)) {
                requestDTO.setQuery(teamId);
            } else if (mEtSearch != null && !key.equals("热销商品")) {
                requestDTO.setQuery(key);
            } else {
                requestDTO.setQuery(teamId);
            }
        }
        requestDTO.setMappingMini(mappingMini);
        mPresenter.requestFilterParam(requestDTO, isShowLoading);
    }

    /**
     * Non-null entries become TypeModel(type, id, name), and the first non-null entry's type alone
     * decides which cached list they replace. Example: [null, type "1", type "1"] replaces
     * filterClassifyList with two models. A null or empty response leaves both lists untouched.
     */
    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> filterParamList) {
        if (!BaseUtils.isEmptyList(filterParamList)) {
            FilterParamResponseDTO firstElement = null;
            List<TypeModel> filterList = new ArrayList<>();
            for (FilterParamResponseDTO filterParam : filterParamList) {
                if (filterParam == null) {
                    continue;
                }
                if (firstElement == null) {
                    firstElement = filterParam;
                }
                filterList.add(new TypeModel(filterParam.getType(), filterParam.getId(), filterParam.getName()));
            }
            // When every entry is null, or the first type is neither code, nothing is stored.
            if (firstElement != null) {
                if (FILTER_PARAM_TYPE_BRAND.equals(firstElement.getType())) {
                    filterBrandList.clear();
                    filterBrandList.addAll(filterList);
                } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(firstElement.getType())) {
                    filterClassifyList.clear();
                    filterClassifyList.addAll(filterList);
                }
            }
            // Pushes the updated lists into the popup once it exists; before that, the lists are
            // passed in when the popup is built.
            if (mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }
        }
    }

    @Override
    public void requestFilterParamFailure() {
    }

    @Override
    public void onQueryServiceSuccess(ServiceReceiveBean serviceReceiveBean) {
        // Kept for the contact button's click handler.
        this.mServiceReceiveBean = serviceReceiveBean;
    }

    @Override
    public void onQueryServiceFailure(String msg) {

    }

    @Override
    public void onCreateSessionSuccess(CreateSessionBean info) {
        if (info == null) {
            return;
        }
        // Forwards the session's target id and the sender and receiver details from its extra,
        // plus fixed num, flag, type and conversation-type values.
        Intent intent = new Intent(this, GroupChatActivity.class);
        CreateSessionBean.ExtraDTO extra = info.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", info.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
        intent.putExtra("relceive_id", extra.getReceiverId());
        intent.putExtra("relceive_name", extra.getReceiverName());
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
        intent.putExtra("senderName", extra.getSenderName());
        intent.putExtra("senderPath", extra.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extra.getSenderTeamName());
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());
        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
        intent.putExtra("receiverUserId", extra.getReceiverId());
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        startActivity(intent);
    }

    @Override
    public void onCreateSessionFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onQueryOrgDetailsSuccess(CompanyDetailsBean data) {
        // The logo loads only when non-empty, skipping the memory cache, with a 20% thumbnail and
        // a default icon on error; the name is set either way.
        if (!TextUtils.isEmpty(data.getLogo())) {
            Glide.with(getContext())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(HomePageUtil.autoFixImgUrl(data.getLogo()))
                    .thumbnail(0.2f)
                    .error(R.mipmap.app_icon_defau).into(iv_store_pic);
        }
        tv_store_name.setText(data.getName());
    }

    @Override
    public void onQueryOrgDetailsFailure() {

    }

    /**
     * Hides the keyboard, then shows the popup if it is closed or dismisses it if it is open.
     */
    private void showFilterTypePop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this,
                    filterBrandList,
                    filterClassifyList,
                    (filterType, brandData, classifyData) -> {
                        // filterType 2 applies the chosen brand and classify. Each missing choice
                        // clears its filter, and a reload runs only when at least one choice was
                        // made. Example: a brand chosen with no classify sets mBrandId, clears
                        // mClassifyIds and reloads page 1.
                        if (filterType == 2) {
                            boolean isRequestData = false;
                            if (brandData != null) {
                                mBrandId = brandData.getCode();
                                isRequestData = true;
                            } else {
                                mBrandId = null;
                            }
                            if (classifyData != null) {
                                List<String> classifyIds = new ArrayList<>();
                                classifyIds.add(classifyData.getCode());
                                mClassifyIds.clear();
                                mClassifyIds.addAll(classifyIds);
                                isRequestData = true;
                            } else {
                                mClassifyIds.clear();
                            }
                            if (isRequestData) {
                                requestSearchGoodData(true, true);
                            }
                        } else if (filterType == 1) {
                            // filterType 1 clears both filters and always reloads page 1.
                            mBrandId = null;
                            mClassifyIds.clear();
                            requestSearchGoodData(true, true);
                        }
                    });
            // Restores the match tab's default style whenever the popup closes.
            mFilterTypePop.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvMatch, false));
        }
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            // The tab is styled as open, then the popup is shown full screen using the root view.
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }
}
