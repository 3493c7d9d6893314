/*
 * Shows a paged, searchable product list for one zone, chosen by the "activity_page" intent extra
 * ("99", "105" or "98"), above a horizontal row of level-one categories. initData themes the
 * header for that zone and asks the presenter for the category row. The success callbacks refill
 * mCategoryLevelOneData and mark index 0 as checked. Category clicks, search input,
 * pull-to-refresh, load-more and cart-count events all go through requestGoodList. That method
 * builds a request from mPage, the search text and the selected category, and requestDataSuccess
 * writes the returned page into mData. mPage and mCategoryLevelPosition are the shared state that
 * ties a request to its later refresh or load-more.
 */
package com.obtebex.purchasestore.homepage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndThreeResponseDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ActivitySubsidies2Activity extends BaseMVPActivity<ActivitySubsidies2Contract.View, ActivitySubsidies2Presenter> implements ActivitySubsidies2Contract.View {
    private PopupWindow pwShare;
    private SearchGoodSearchBar mEtSearch;
    private RecyclerView mRcHeaderGood, mRcGood;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll1;
    private ImageView ivBanner;

    /**
     * Adapter for the product list; its item clicks open the goods detail screen through
     * jumpGoodDetail.
     */
    private ActivitySubsidies2Adapter newUserRlvAdapter;
    private ActivitySubsidiesClassification2Adapter mCategoryLevelOneAdapter;
    private NewUserHRlvAdapter mNewHRlvAdapter;
    //商品列表数据
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    /**
     * The fields from here to mOrderGoodsList, plus checkList and totalCount, are never read or
     * written by the methods in this class.
     */
    private final List<SearchGoodResponseDTO> mAllData = new ArrayList<>();
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    private List<SearchGoodResponseDTO> mHlist = new ArrayList<>();
    private List<ShoppingCartBean.CartsDTO> list;
    //判断是否为搜索结果
    private boolean isEtSearch;
    private TextView tvShare;
    private DragBadgeView tvShoppingNum;
    private NoDoubleClickRelativeLayout rlShopping;
    private TextView tvAmount, tvLowMonet;
    private NoDoubleClickTextView btnBuyNow;
    List<ShoppingCartBean> checkList = new ArrayList<>();
    int totalCount = 0;
    /**
     * Zone code that selects theming, category source and request filters. getBundle overwrites
     * the "102" default with the intent extra, so callers must supply the extra: a null value
     * would make the equals checks in initData throw.
     */
    private String fromPageData = "102";
    //分类一级
    private RecyclerView mRvListCategoryLevelOne;
    private final List<HomePageCategoryOneAndThreeResponseDTO> mCategoryLevelOneData = new ArrayList<>();
    //分类一级 选中的position
    private int mCategoryLevelPosition = 0;
    /**
     * Current page number. requestGoodList resets it to 1 or increments it, and requestDataSuccess
     * reads it to decide whether to clear the list.
     */
    private int mPage;

    //请求到的一级分类数据
    private List<HomePageCategoryOneAndThreeResponseDTO> cacheHomePageData;

    //添加在一级分类最前面的虚拟假数据
    private HomePageCategoryOneAndThreeResponseDTO virtualFirstCacheItem;

    private ArrayList<ConfirmOrderBean> mOrderList;

    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    @Override
    public void getBundle() {
        super.getBundle();
        // getStringExtra returns null when the extra is absent, which replaces the default above.
        fromPageData = getIntent().getStringExtra("activity_page");
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        mEtSearch = (SearchGoodSearchBar) findViewById(R.id.et_search);
        mRcHeaderGood = (RecyclerView) findViewById(R.id.recyclerView);
        mRcGood = (RecyclerView) findViewById(R.id.recycler_view);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvShoppingNum = (DragBadgeView) findViewById(R.id.tv_shopping_num);
        tvAmount = (TextView) findViewById(R.id.amount_text);
        rlShopping = (NoDoubleClickRelativeLayout) findViewById(R.id.rl_shopping);
        tvLowMonet = (TextView) findViewById(R.id.tv_low_monet);
        btnBuyNow = (NoDoubleClickTextView) findViewById(R.id.btn_buy_now);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvListCategoryLevelOne = (RecyclerView) findViewById(R.id.rv_category_level_one);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_act_subsidies2;
    }

    @Override
    protected void initData() {
        // Registration makes getEventBusData receive cart-count events, which reload the list.
        EventBus.getDefault().register(this);

        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(true);
        mEtSearch.setRightBtnVisible(false);

        // Built before any category callback can run, because those callbacks insert this
        // placeholder into the row.
        initCategoryOneFirstData();
        mEtSearch.setLiftBtnImg(R.mipmap.app_ic_rtn_write);
        // Only the three known zones get a theme and a visible category row; any other code keeps
        // the layout defaults.
        if (fromPageData.equals("99")) {
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            mEtSearch.setLayoutBg(R.color.colorf63a43);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_f63a43_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_f63a43_search_bar));
            ll1.setBackgroundResource(R.color.colorf63a43);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_4);
            mRefreshLayout.setBackgroundResource(R.color.white);
        } else if (fromPageData.equals("105")) {
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            mEtSearch.setLayoutBg(R.color.color_8C42DD);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_8c42dd_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_8c42dd_search_bar));

            ll1.setBackgroundResource(R.color.color_8C42DD);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_5);
            mRefreshLayout.setBackgroundResource(R.color.white);
        } else if (fromPageData.equals("98")) {
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            mEtSearch.setLayoutBg(R.color.color_2B5AEC);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_2b5aec_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_2b5aec_search_bar));
            ll1.setBackgroundResource(R.color.color_2B5AEC);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_6);
            mRefreshLayout.setBackgroundResource(R.color.white);
        }

        //列表
        BaseUtils.initRecyclerView(getContext(), mRcGood, 1);

        initAdapter();
        // Each zone loads its category row from a different presenter call, and the matching
        // success callback fills the row.
        if (fromPageData.equals("99")) {
            mPresenter.requestIndustryCategoryTwo(fromPageData, false);
        } else if (fromPageData.equals("105")) {
            mPresenter.requestHomeCategoryOneAndTwo(true, fromPageData);
        } else if (fromPageData.equals("98")) {
            mPresenter.requestHomeShopZoneList(true);
        }

        // Zone "98" skips this first request: requestHomeShopZoneListSuccess issues it once the
        // zone list arrives, because the filter needs a zone id from that list. The other zones
        // start unfiltered by category (position -1).
        if (!fromPageData.equals("98")) {
            requestGoodList(true, true, false, "", -1);
        }
    }

    /**
     * 初始化分类的 假数据
     */
    private void initCategoryOneFirstData() {
        virtualFirstCacheItem = ConvertDataUtil.buildCacheIndustryCategoryData2();
    }

    private void initAdapter() {
        //商品列表
        newUserRlvAdapter = new ActivitySubsidies2Adapter();
        mRcGood.setAdapter(newUserRlvAdapter);
        // Later code changes mData and mCategoryLevelOneData in place and calls
        // notifyDataSetChanged; it never hands the adapters a new list.
        newUserRlvAdapter.setNewInstance(mData);

        //分类一级
        mCategoryLevelOneAdapter = new ActivitySubsidiesClassification2Adapter();
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, 0);
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);
    }


    /**
     * 请求商品列表
     *
     * @param isFirstPage           是否请求第一页
     * @param isTopAnim             是否使用上下拉动动画
     * @param cachePage             传给请求的缓存标记
     * @param classifyId            搜索内容（未使用，搜索内容取自搜索框）
     * @param cateGoryLevelPosition 一级分类的position，-1 表示不按分类筛选
     */
    private void requestGoodList(boolean isFirstPage, boolean isTopAnim, boolean cachePage, String classifyId, int cateGoryLevelPosition) {

        // A first-page request (refresh, search or category change) resets paging; load-more
        // advances it. For example, two load-mores after a refresh send pages 2 and 3.
        if (isFirstPage) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO searchGoodRequestDTO = new SearchGoodRequestDTO();
        searchGoodRequestDTO.setCurrent(mPage);
        searchGoodRequestDTO.setSize(10);

        // Zones other than "98" are filtered by their own zone code. In "98" the zone id comes
        // from the selected category below, so with position -1 no zone filter is set.
        if (!fromPageData.equals("98")) {
            //传入当前item 商店zoneId
            searchGoodRequestDTO.setShopZoneId(fromPageData);
        }

        // The search text is read from the search bar at request time, so refresh and load-more
        // keep the current query; the classifyId parameter is not used.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            searchGoodRequestDTO.setQuery(mEtSearch.getText());
        }

        // The selected item's id goes into a different request field per zone: classifyIds for
        // "105", shopClassifyIds for "99" and shopZoneId for "98". An empty id or the id
        // "industry_flag" adds no filter.
        if (cateGoryLevelPosition != -1) {
            //点击一级分类后按分类筛选
            if (fromPageData.equals("105")) {
                if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
                    if (!TextUtils.isEmpty(mCategoryLevelOneData.get(cateGoryLevelPosition).getId())) {
                        if (!mCategoryLevelOneData.get(cateGoryLevelPosition).getId().equals("industry_flag")) {
                            List<String> classifyIds = new ArrayList<>();
                            classifyIds.add(mCategoryLevelOneData.get(cateGoryLevelPosition).getId());
                            searchGoodRequestDTO.setClassifyIds(classifyIds);
                        }
                    }
                }
            } else if (fromPageData.equals("99")) {
                if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
                    if (!TextUtils.isEmpty(mCategoryLevelOneData.get(cateGoryLevelPosition).getId())) {
                        if (!mCategoryLevelOneData.get(cateGoryLevelPosition).getId().equals("industry_flag")) {
                            List<String> classifyIds = new ArrayList<>();
                            classifyIds.add(mCategoryLevelOneData.get(cateGoryLevelPosition).getId());
                            searchGoodRequestDTO.setShopClassifyIds(classifyIds);
                        }
                    }
                }
            } else if (fromPageData.equals("98")) {
                if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
                    if (!TextUtils.isEmpty(mCategoryLevelOneData.get(cateGoryLevelPosition).getId())) {
                        if (!mCategoryLevelOneData.get(cateGoryLevelPosition).getId().equals("industry_flag")) {
                            //按选中的专区 zoneId 筛选
                            searchGoodRequestDTO.setShopZoneId(mCategoryLevelOneData.get(cateGoryLevelPosition).getId());
                        }
                    }
                }
            }
        }
        // isTopAnim and cachePage are passed through to the presenter unchanged; the result
        // arrives in requestDataSuccess.
        mPresenter.requestData(searchGoodRequestDTO, isTopAnim, cachePage);
    }


    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String etContent) {
                // Every search-bar callback sets isEtSearch, but this class never reads it.
                isEtSearch = true;
                if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
                    // Each text change triggers a fresh first-page request that keeps the current
                    // category. The etContent argument is ignored, since requestGoodList reads the
                    // text from mEtSearch.
                    requestGoodList(true, true, false, etContent, mCategoryLevelPosition);

                }
            }

            @Override
            public void clickClearBtn() {
            }

            @Override
            public void clickLeftBtn() {
                isEtSearch = true;
                finish();
            }

            @Override
            public void clickSearchBtn(String etContent) {
                isEtSearch = true;
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
                    requestGoodList(true, true, false, etContent, mCategoryLevelPosition);
                }
            }

            @Override
            public void clickChangeBtn() {
                isEtSearch = true;
            }
        });


        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
                    // Load-more passes false so mPage is incremented, and it keeps the current
                    // category and search text.
                    requestGoodList(false, true, false, "", mCategoryLevelPosition);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
                    requestGoodList(true, true, false, "", mCategoryLevelPosition);
                }
            }
        });


        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickOnCategoryOneItem(position);
        });


        newUserRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds and null checks keep a stale click position from reaching mData.get after the
            // list has been cleared or shrunk.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            if (position >= mData.size()) {
                return;
            }
            SearchGoodResponseDTO moduleBean = mData.get(position);
            if (moduleBean == null) {
                return;
            }
            jumpGoodDetail(moduleBean);
        });
    }

    /**
     * Opens the goods detail screen for one product and passes its ids, converted with
     * Long.valueOf, plus fixed markers for the source page. If the detail screen returns a result,
     * the data is forwarded to this screen's caller and this screen closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO moduleBean) {

        if (moduleBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(moduleBean.getId()));
        intent.putExtra("sku_id", Long.valueOf(moduleBean.getMinSkuId()));
        intent.putExtra("activityGoGoods", 1);
        intent.putExtra("search_good_from_page", "vipSubsidy1");
        startActivityForResult(intent, GoodsDetailsActivity.class, data -> {
            //将最新数据传递到上一个界面
            setResult(Activity.RESULT_OK, data);
            //关闭当前界面
            finish();
        });
    }


    @Override
    public void requestDataSuccess(boolean isFirstPage, PageVO<SearchGoodResponseDTO> pageData) {
        // The refresh or load-more indicator is stopped first, so it ends even when pageData is
        // null.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (pageData != null) {
            // Only a page-1 response clears the list; later pages append. Because mPage is read
            // here rather than the isFirstPage argument, the page last requested decides.
            if (mData != null && mPage == 1) {
                mData.clear();
            }
            // Load-more is off unless more pages remain. For example, with getPages() = 3,
            // responses for mPage 1 or 2 enable it and the response for page 3 disables it.
            mRefreshLayout.setEnableLoadMore(false);
            if (!BaseUtils.isEmptyList(pageData.getRecords())) {
                mRefreshLayout.setEnableLoadMore(mPage < pageData.getPages());
                mData.addAll(pageData.getRecords());
                newUserRlvAdapter.notifyDataSetChanged();
            } else {
                // An empty page only sets an empty view; mData is kept, so on a later page the
                // rows already shown remain.
                newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
                newUserRlvAdapter.notifyDataSetChanged();
            }

            if (mPage < pageData.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            newUserRlvAdapter.notifyDataSetChanged();
        }

        if (mEtSearch != null) {
            // The hint is reset after every response, whether or not it succeeded.
            mEtSearch.hintText("搜索商品名称");
        }
    }

    /**
     * 加载一级分类数据
     *
     * @param datas
     */
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndThreeResponseDTO> datas) {
        // An empty or null list leaves the row and its checked state unchanged and sends no
        // notify.
        if (!BaseUtils.isEmptyList(datas)) {
            cacheHomePageData = datas;
            //清空
            mCategoryLevelOneData.clear();

            //然后把假数据也存进去
            mCategoryLevelOneData.add(virtualFirstCacheItem);
            // The server categories are appended only in zone "105"; in any other zone the row
            // holds just the placeholder.
            if (fromPageData.equals("105")) {
                List<HomePageCategoryOneAndThreeResponseDTO> resortCategoryOneList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    resortCategoryOneList.add(datas.get(i));
                }
                mCategoryLevelOneData.addAll(resortCategoryOneList);

            }

            //默认选中第一个
            HomePageCategoryOneAndThreeResponseDTO hotItemData = mCategoryLevelOneData.get(0);
            if (hotItemData != null) {
                hotItemData.setChecked(true);
            }
            mCategoryLevelOneAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The presenter callbacks with empty bodies in this class leave the screen unchanged when they
     * fire.
     */
    @Override
    public void requestHomeCategoryOneAndTwoFailure() {

    }

    /**
     * 默认选中第一个
     */
    private void chooseIndustryCategoryDefault() {
        if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            clickOnCategoryOneItem(0);
        }
    }

    /**
     * @param position 对应数据中的position
     */
    private void clickOnCategoryOneItem(int position) {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }

        // In "105" and "99", index 0 is the placeholder, so stored position -1 makes later
        // refreshes unfiltered; in "98", index 0 is a real zone and is kept.
        if (position == 0) {
            //挑选最前面一个
            if (!fromPageData.equals("98")) {
                mCategoryLevelPosition = -1;
            } else {
                mCategoryLevelPosition = position;
            }
        } else {
            mCategoryLevelPosition = position;
        }

        HomePageCategoryOneAndThreeResponseDTO response = mCategoryLevelOneData.get(position);
        if (response == null) {
            return;
        }

        // Clears every checked flag before setting the new one, so exactly one non-null item stays
        // checked even after repeated clicks.
        for (HomePageCategoryOneAndThreeResponseDTO item :
                mCategoryLevelOneData) {
            if (item != null) {
                if (item.isChecked()) {
                    item.setChecked(false);
                }
            }
        }

        response.setChecked(true);
        mCategoryLevelOneAdapter.notifyDataSetChanged();

        if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
            // This immediate request passes the clicked position, even 0, while later refresh,
            // load-more and search requests use mCategoryLevelPosition (-1 for index 0 outside
            // "98").
            requestGoodList(true, true, false, "", position);
        }
    }

    /**
     * 加载一级分类数据
     *
     * @param datas
     */
    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomePageCategoryOneAndThreeResponseDTO> datas) {
        if (!BaseUtils.isEmptyList(datas)) {
            cacheHomePageData = datas;
            //清空
            mCategoryLevelOneData.clear();

            //然后把假数据也存进去
            mCategoryLevelOneData.add(virtualFirstCacheItem);
            if (fromPageData.equals("99")) {


                List<HomePageCategoryOneAndThreeResponseDTO> resortCategoryOneList = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    HomePageCategoryOneAndThreeResponseDTO item = datas.get(i);
                    // Checked flags from earlier responses are cleared so that only the
                    // placeholder at index 0 starts selected.
                    item.setChecked(false);
                    resortCategoryOneList.add(item);
                }

                mCategoryLevelOneData.addAll(resortCategoryOneList);
            }

            //默认选中第一个
            HomePageCategoryOneAndThreeResponseDTO hotItemData = mCategoryLevelOneData.get(0);
            if (hotItemData != null) {
                hotItemData.setChecked(true);
            }
        }
        // The notify runs even when datas is empty, unlike the "105" callback.
        mCategoryLevelOneAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestIndustryCategoryTwoFailure() {

    }

    /**
     * 加载店铺专区列表作为一级分类数据
     *
     * @param datas
     */
    @Override
    public void requestHomeShopZoneListSuccess(List<HomePageCategoryOneAndThreeResponseDTO> datas) {
        if (!BaseUtils.isEmptyList(datas)) {
            cacheHomePageData = datas;
            //清空
            mCategoryLevelOneData.clear();

            // Zone "98" gets no placeholder, so index 0 is the first real zone and
            // mCategoryLevelPosition 0 points to it.
            if (!fromPageData.equals("98")) {
                mCategoryLevelOneData.add(virtualFirstCacheItem);
            }

            if (fromPageData.equals("98")) {


                List<HomePageCategoryOneAndThreeResponseDTO> resortCategoryOneList = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    HomePageCategoryOneAndThreeResponseDTO item = datas.get(i);
                    item.setChecked(false);
                    //专区标题作为分类名称显示
                    item.setName(item.getTitle());
                    resortCategoryOneList.add(item);
                }

                mCategoryLevelOneData.addAll(resortCategoryOneList);
            }

            //默认选中第一个
            HomePageCategoryOneAndThreeResponseDTO hotItemData = mCategoryLevelOneData.get(0);
            if (hotItemData != null) {
                hotItemData.setChecked(true);
            }
            if (fromPageData.equals("98")) {
                // This is the first goods request for zone "98", delayed until now so that
                // position 0 can resolve to a zone id. For example, zones [A, B] give a first
                // request filtered by A's id.
                requestGoodList(true, true, false, "", mCategoryLevelPosition);

            }
        }
        mCategoryLevelOneAdapter.notifyDataSetChanged();
    }

    /**
     * 是否使用活动价
     *
     * @param sku
     * @return
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO sku) {
        // All four conditions must hold: activity zone names and application displays are
        // non-empty, the displays contain "1" and an activity price is set. Any null or empty part
        // gives false.
        return CollectionUtil.isNotEmpty(sku.getActivityZoneNames()) && CollectionUtil.isNotEmpty(sku.getApplicationDisplays()) && sku.getApplicationDisplays().contains("1") && sku.getActivityPrice() != null;
    }

    /**
     * 公司列表是否有有效的数据
     *
     * @param carts
     * @return true 有数据
     */
    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> carts) {
        // hutool's isEmpty covers both null and empty, so either returns false without looping.
        if (CollectionUtil.isEmpty(carts)) {
            return false;
        }
        for (ShoppingCartBean.CartsDTO cart : carts) {
            // Returns on the first cart with getIsInvalid() equal to 0, so one valid cart among
            // any number of invalid ones is enough.
            if (cart.getIsInvalid() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns count distinct elements chosen at random. If the list holds fewer than count, the
     * same list is returned rather than a copy. On a repeated index, i is decremented so that slot
     * is drawn again. For example, with size 5 and count 3, draws 2, 2, 4, 0 yield indices [2, 4,
     * 0]. With count 0 the result is an empty list.
     */
    public static List getRandomList(List<SearchGoodResponseDTO> paramList, int count) {
        if (paramList.size() < count) {
            return paramList;
        }
        Random random = new Random();
        List newList = new ArrayList();
        List<Integer> bl = new ArrayList();
        for (int i = 0; i < count; i++) {
            int randomInt = random.nextInt(paramList.size());
            if (!bl.contains(randomInt)) {
                bl.add(randomInt);
                newList.add(paramList.get(randomInt));
            } else {
                i--;
            }
        }

        return newList;
    }

    private void showShare() {

    }

    private void goToLogin() {
        LoginJumpUtil.goToLogin(this);
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        if (data != null && !TextUtils.isEmpty(data.getEventBusType())) {
            // Only "UPDATE_SHOPPING_CART_NUM" is handled: it reloads page 1 with the current
            // category and search text so the list reflects the updated cart. An exception during
            // the reload is printed instead of propagated.
            switch (data.getEventBusType()) {
                case "UPDATE_SHOPPING_CART_NUM":
                    try {
                        if (fromPageData.equals("105") || fromPageData.equals("99") || fromPageData.equals("98")) {
                            requestGoodList(true, true, false, "", mCategoryLevelPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> pageData1, List<ShoppingCartBean.CartsDTO> carts, List<ShoppingCartBean> shoppingCarts) {

    }

    private void goGenerateOrderPage(int payType) {
    }

    @Override
    public void onAddCartSuccess(Boolean success) {

    }

    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> carts, List<SearchGoodResponseDTO> productList) {

    }

    @Override
    public void onAddCartFailure(int code, String msg) {

    }

    @Override
    public void onUpdateSuccess(boolean status) {

    }

    @Override
    public void onDeleteSuccess(Boolean bool) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }
}
