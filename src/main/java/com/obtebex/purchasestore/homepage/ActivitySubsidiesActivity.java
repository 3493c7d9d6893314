/*
 * Shows one promotion zone's goods, chosen by an intent extra, with a search bar, a category
 * filter, paged loading and in-row cart quantity buttons. initData styles the screen for the zone,
 * then asks the presenter for the categories and the first page of goods. requestDataSuccess fills
 * mData and, when the user is logged in, requests the cart. onRequestListSuccess narrows the cart
 * to this zone, shows the totals and writes each cart quantity back into the goods rows. Every
 * add, update or delete result posts a cart event and asks for the cart again, and buy-now turns
 * checkList into order beans for the confirmation screen.
 */
package com.obtebex.purchasestore.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.brarerix.api_base.wx.WxManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for ActivitySubsidiesPresenter. Each request goes through mPresenter, and
 * the results come back through the contract callbacks overridden below.
 */
public class ActivitySubsidiesActivity extends BaseMVPActivity<ActivitySubsidiesContract.View, ActivitySubsidiesPresenter> implements ActivitySubsidiesContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRcGood;
    private RecyclerView mRcHeaderGood;
    /**
     * This is the adapter's own backing list, bound with setNewInstance. Clearing it, adding to it
     * or changing its items, followed by a notify call, is how the goods list on screen changes.
     * Cart quantities are written straight into its items.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    /**
     * Filled only by requestAllDataSuccess, with up to 100 goods of the zone, and used there to
     * match cart rows by spu id.
     */
    private final List<SearchGoodResponseDTO> mAllData = new ArrayList<>();
    /**
     * Page number starting at 1. A refresh resets it to 1 and a load-more adds one before the
     * request is sent. requestDataSuccess treats a value of 1 as "replace the list" rather than
     * "append".
     */
    private int mPage;
    private boolean isEtSearch;

    private NewUserHRlvAdapter mNewHRlvAdapter;
    private ActivitySubsidiesAdapter newUserRlvAdapter;
    private NoDoubleClickRelativeLayout rlShopping;
    private NoDoubleClickTextView btnBuyNow;
    private TextView tvLowMonet;
    private DragBadgeView tvShoppingNum;
    private TextView tvAmount;
    private TextView tvShare;
    private LinearLayout ll1;
    private ImageView ivBanner;
    private RelativeLayout rlSearch;
    private ImageView ivShare;
    private LinearLayout llShopping;
    /**
     * Reused for every single-item delete and cleared before it, so each deleteData call carries
     * exactly one cart id and the matching sku id in the list below.
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    /**
     * Flattened cart rows from every supplier, rebuilt by each cart response. The +/- buttons look
     * up cart ids here, so they do nothing until the first cart response has arrived.
     */
    private List<ShoppingCartBean.CartsDTO> list;
    private List<SearchGoodResponseDTO> mHlist = new ArrayList<>();
    /**
     * Cart rows of this zone, grouped per supplier, with suppliers that have no zone rows left
     * out. goGenerateOrderPage builds the order from it.
     */
    List<ShoppingCartBean> checkList = new ArrayList<>();
    /**
     * Counts cart rows with a positive quantity, not the sum of quantities. For example, rows with
     * counts 3 and 1 give 2.
     */
    int totalCount = 0;
    /**
     * Zone code. It sets the colours and banner, the category widget used, the zone filter on
     * every goods request, and which cart rows count toward the totals.
     */
    private String fromPageData = "102";

    private RecyclerView mRvListCategoryLevelOne;
    private ActivitySubsidiesClassificationAdapter mCategoryLevelOneAdapter;
    private final List<HomePageCategoryOneAndTwoResponseDTO> mCategoryLevelOneData = new ArrayList<>();

    /**
     * Index of the tab that was selected when the last goods page arrived. onLoadMore compares the
     * current tab against it.
     */
    private int lastResponseTab = 0;
    /**
     * Holds the unfiltered category response from the last successful category load.
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;
    private CommonTabLayout mTabLayout;
    /**
     * Always inserted at index 0 of mCategoryLevelOneData, in front of the server categories.
     * Tapping it stores -1 in mCategoryLevelPosition, so later reloads send no category filter.
     */
    private HomePageCategoryOneAndTwoResponseDTO virtualFirstCacheItem;
    private SearchGoodSearchBar mEtSearch;
    private PopupWindow pwShare;
    private String sharePicturePath;
    /**
     * Reused by getConfirmOrder to hold the result it returns.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    /**
     * Starts at 0, not -1. Until a chip is tapped, search and refresh therefore pass index 0 to
     * requestGoodList, which then checks the id of the leading item.
     */
    private int mCategoryLevelPosition = 0;  //分类选中位置(-1:首项, 不按分类筛选)

    //接收入参
    @Override
    public void getBundle() {
        // Replaces the default zone code with the value of the extra.
        super.getBundle();
        fromPageData = getIntent().getStringExtra("activity_page");
    }

    @Override
    protected String setTopBarTitle() {
        // A null title, together with fullScreen below, leaves the top area to the custom search
        // bar layout.
        return null;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        rlSearch = findViewById(R.id.rl_search);
        mEtSearch = findViewById(R.id.et_search);
        ivShare = findViewById(R.id.iv_share);
        mRcHeaderGood = findViewById(R.id.recyclerView);
        mRcGood = findViewById(R.id.recycler_view);

        tvShare = findViewById(R.id.tv_share);
        llShopping = findViewById(R.id.ll_shopping);
        tvShoppingNum = findViewById(R.id.tv_shopping_num);
        tvAmount = findViewById(R.id.amount_text);
        rlShopping = findViewById(R.id.rl_shopping);
        tvLowMonet = findViewById(R.id.tv_low_monet);
        btnBuyNow = findViewById(R.id.btn_buy_now);
        ll1 = findViewById(R.id.ll1);
        ivBanner = findViewById(R.id.iv_banner);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvListCategoryLevelOne = findViewById(R.id.rv_category_level_one);
        mTabLayout = findViewById(R.id.tab_layout);

        // Asks the presenter for the share picture with the argument "3". The answer arrives in
        // requestPICDataSuccess, which opens the share popup.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.requestPICData("3");
            }
        });
    }

    @Override
    protected void initData() {
        // 接收到别的模块更新购物车数量事件
        EventBus.getDefault().register(this);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(true);
        mEtSearch.setRightBtnVisible(false);

        //分类数据, 构建首个虚拟的缓存Item
        initCategoryOneFirstData();

        mEtSearch.setLiftBtnImg(R.mipmap.app_ic_rtn_write);
        // Only zone 102 uses the top tab layout. Zones 106, 107, 301 and 103 use the horizontal
        // chip list instead, and 301 also shows the share icon. Any other code keeps the
        // visibility and colours set in the layout.
        if (fromPageData.equals("102")){
            mRvListCategoryLevelOne.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            rlSearch.setBackgroundColor(getResources().getColor(R.color.color_2a358c));
            mEtSearch.setLayoutBg(R.color.color_2a358c);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_2a358c_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_2a358c_search_bar));
            ll1.setBackgroundResource(R.color.color_2a358c);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_1);
            mRefreshLayout.setBackgroundResource(R.color.white);

        }else if (fromPageData.equals("106")){
            mTabLayout.setVisibility(View.GONE);
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            rlSearch.setBackgroundColor(getResources().getColor(R.color.color385880));
            mEtSearch.setLayoutBg(R.color.color385880);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_385880_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_385880_search_bar));
            ll1.setBackgroundResource(R.color.color385880);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_3);
            mRefreshLayout.setBackgroundResource(R.color.white);

        }else if (fromPageData.equals("107")){
            mTabLayout.setVisibility(View.GONE);
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            rlSearch.setBackgroundColor(getResources().getColor(R.color.color2b5aec));
            mEtSearch.setLayoutBg(R.color.color2b5aec);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_2b5aec_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_2b5aec_search_bar));
            ll1.setBackgroundResource(R.color.color2b5aec);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_7);
            mRefreshLayout.setBackgroundResource(R.color.white);
        } else if (fromPageData.equals("301")){
            mTabLayout.setVisibility(View.GONE);
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            rlSearch.setBackgroundColor(getResources().getColor(R.color.color_2B5AEC));
            mEtSearch.setLayoutBg(R.color.color_2B5AEC);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_2b5aec_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_2b5aec_search_bar));
            ll1.setBackgroundResource(R.color.color_2B5AEC);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_11);
            mRefreshLayout.setBackgroundResource(R.color.white);
        } else if (fromPageData.equals("103")){
            mTabLayout.setVisibility(View.GONE);
            mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
            rlSearch.setBackgroundColor(getResources().getColor(R.color.color_202a3a));
            mEtSearch.setLayoutBg(R.color.color_202a3a);
            mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_202a3a_bar_btn_bg));
            mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_332683_search_bar));
            ll1.setBackgroundResource(R.color.color_202a3a);
            ivBanner.setBackgroundResource(R.mipmap.app_banner_10);
            mRefreshLayout.setBackgroundResource(R.color.white);
        }

        // The vertical layout manager goes on mRcGood before initAdapter attaches the goods
        // adapter.
        BaseUtils.initRecyclerView(getContext(), mRcGood, LinearLayoutManager.VERTICAL);
        initAdapter();

        // The category request and the first unfiltered page (position -1) are sent together.
        // Their callbacks are independent, so either may arrive first.
        mPresenter.requestHomeCategoryOneAndTwo(true, fromPageData);
        requestGoodList(true, true, false,"", -1);
    }

    //构建第一个Item的虚拟数据(这个数据仅供此类内部使用)
    private void initCategoryOneFirstData() {
        //"推荐"
        virtualFirstCacheItem = ConvertDataUtil.buildCacheIndustryCategoryData1();
    }

    private void initAdapter() {
        newUserRlvAdapter = new ActivitySubsidiesAdapter();
        mRcGood.setAdapter(newUserRlvAdapter);
        // Binding the same list object lets later changes to mData show after a notify call,
        // without swapping the adapter's data.
        newUserRlvAdapter.setNewInstance(mData);

        //分类适配器
        mCategoryLevelOneAdapter = new ActivitySubsidiesClassificationAdapter();
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, RecyclerView.HORIZONTAL);
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        // Same pattern as the goods list: the chip adapter shares mCategoryLevelOneData, so the
        // category callback only rebuilds that list and calls notify.
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);
    }

    /**
     * Builds one page request of 10 goods for the zone and hands it to the presenter. The query
     * text sent is read from the search bar, not from the query argument. position is -1 for no
     * category filter. Otherwise it means a chip index or a tab index, depending on the zone.
     */
    private void requestGoodList(boolean isRefresh, boolean isLoading, boolean isQueryCache, String query, int position) {
        // For example, a refresh sends page 1, and three load-mores after it send pages 2, 3 and
        // 4.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO paramsDTO = new SearchGoodRequestDTO();
        paramsDTO.setCurrent(mPage);
        paramsDTO.setSize(10);

        // 根据传入的专区筛选商品
        paramsDTO.setShopZoneId(fromPageData);

        //是否输入了搜索内容
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            paramsDTO.setQuery(mEtSearch.getText());
        }

        //拼接分类 <--- 只有点了分类才出现
        if (position != -1) {
            // In chip zones the filter is the id of the chip at position. It is skipped when the
            // list is empty, when the id is empty, or when the id equals the "industry_flag"
            // marker.
            if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")){
                if(!BaseUtils.isEmptyList(mCategoryLevelOneData)&&!TextUtils.isEmpty(mCategoryLevelOneData.get(position).getId())
                        &&!mCategoryLevelOneData.get(position).getId().equals("industry_flag")){
                    List<String> classifyIdList = new ArrayList<>();
                    classifyIdList.add(mCategoryLevelOneData.get(position).getId());
                    paramsDTO.setClassifyIds(classifyIdList);
                }
            }else {
                // In the tab zone the position value is not used; the current tab decides the
                // filter. Tab 0, the leading recommended tab, sends no filter, and tab n maps to
                // mCategoryLevelOneData item n. This works because both lists start with one
                // leading entry followed by the same categories.
                List<String> classifyIdList = new ArrayList<>();
                if (mTabLayout.getCurrentTab() != 0){
                    classifyIdList.add(mCategoryLevelOneData.get(mTabLayout.getCurrentTab()).getId());
                    paramsDTO.setClassifyIds(classifyIdList);
                }
            }
        }

        // isQueryCache is passed through unchanged; every call in this class passes false.
        mPresenter.requestData(paramsDTO, isLoading, isQueryCache);

    }

    /**
     * Requests page 1 with up to 100 goods of the zone. It passes the cart rows and groups through
     * the presenter so that requestAllDataSuccess receives them together with the goods.
     */
    private void requestGoodListAllData(boolean isLoading,  List<ShoppingCartBean.CartsDTO> carts, List<ShoppingCartBean> cartBeans ) {
        SearchGoodRequestDTO paramsDTO = new SearchGoodRequestDTO();
        paramsDTO.setCurrent(1);
        paramsDTO.setSize(100);

        // 根据传入的专区筛选商品
        paramsDTO.setShopZoneId(fromPageData);
        mPresenter.requestAllData(paramsDTO, isLoading,  carts, cartBeans);
    }

    @Override
    protected void initListener() {
        // Typing, the search button and the clear button all reload from page 1. They pass the
        // chip position in chip zones and the current tab in the tab zone, and requestGoodList
        // picks up the current search text itself.
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String query) {
                isEtSearch = true;

                //搜索栏输入的内容实时刷新列表
                if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")) {
                    requestGoodList(true, true, false, query, mCategoryLevelPosition);
                }else {
                    requestGoodList(true, true, false, query, mTabLayout.getCurrentTab());
                }
            }

            @Override
            public void clickSearchBtn(String query) {
                isEtSearch = true;
                // 点击搜索按钮后需要隐藏软键盘
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);

                if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")) {
                    requestGoodList(true, true, false, query, mCategoryLevelPosition);
                }else {
                    requestGoodList(true, true, false, query, mTabLayout.getCurrentTab());
                }
            }

            @Override
            public void clickLeftBtn() {
                isEtSearch = true;
                finish();
            }

            @Override
            public void clickClearBtn() {
                //清除输入的内容后也要开始刷新列表
                isEtSearch = true;

                SearchGoodUtils.hideSoftKeyboard(mEtSearch);

                if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")) {
                    requestGoodList(true, true, false, "", mCategoryLevelPosition);
                }else {
                    requestGoodList(true, true, false, "", mTabLayout.getCurrentTab());
                }
            }

            @Override
            public void clickChangeBtn() {
                isEtSearch = true;

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Switching tabs scrolls back to the top and reloads page 1 filtered by the new tab.
            @Override
            public void onTabSelect(int position) {
                mRcGood.scrollToPosition(0);
                requestGoodList(true, true, false,"", mTabLayout.getCurrentTab());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 监听刷新事件
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //最新选中的tab和最后加载到数据的tab一致时才可以加载更多,
                //避免切换tab后数据尚未返回时加载了错误tab的下一页
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")) {
                        // isRefresh false makes requestGoodList move to the next page instead of
                        // resetting to 1.
                        requestGoodList(false, true, false, "", mCategoryLevelPosition);
                    }else {
                        requestGoodList(false, true, false, "", mTabLayout.getCurrentTab());
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(fromPageData.equals("106")||fromPageData.equals("107")||fromPageData.equals("301")||fromPageData.equals("103")) {
                    requestGoodList(true, true, false, "", mCategoryLevelPosition);
                }else {
                    requestGoodList(true, true, false, "", mTabLayout.getCurrentTab());
                }
            }
        });

        //分类点击事件
        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickOnCategoryOneItem(position);
        });

        tvShare.setOnClickListener(v -> {});

        // A logged-in user gets RESULT_OK returned to the calling screen, which then closes this
        // one. A logged-out user is sent to login.
        rlShopping.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                setResult(RESULT_OK);
                finish();
            } else {
                goToLogin();
            }
        });

        // Needs a logged-in user and at least one zone cart row with a positive quantity, counted
        // by the last cart callback. Order type 1 is passed on to the confirmation screen.
        btnBuyNow.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (totalCount > 0) {
                    goGenerateOrderPage(1);
                } else {
                    ToastUtil.toastCenterMessage("请先选择商品");
                }
            } else {
                goToLogin();
            }
        });

        //商品列表点击事件
        newUserRlvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AppUtils.isLogin()) {

                // getData() is the same mData list bound in initAdapter.
                SearchGoodResponseDTO item = newUserRlvAdapter.getData().get(position);
                if (view.getId() == R.id.number_reduce) {
                    //减去一个数量
                    //判断当前item的数量，如果count大于1该item--，如果==1 直接走删除流程
                    // 数量-- 加入购物车;
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    // Finds the cart row whose spu id, turned into a string, equals the goods id.
                    // The first match is used and return ends the handler. If the cart list is
                    // missing or holds no such row, the tap does nothing.
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (item.getId().equals(""+list.get(i).getSpuId())) {
                                // A quantity of 1 is deleted rather than updated to 0.
                                // onDeleteSuccess then sets the row's count to 0 itself.
                                if(list.get(i).getCount() == 1) {
                                    if(CollectionUtil.isNotEmpty(mDeleteCartIds)){
                                        mDeleteCartIds.clear();
                                    }
                                    if(CollectionUtil.isNotEmpty(mDeleteSkuIds)){
                                        mDeleteSkuIds.clear();
                                    }
                                    mDeleteCartIds.add(list.get(i).getId());  // 这是购物车id
                                    mDeleteSkuIds.add(list.get(i).getSkuId());  // 这是skuid
                                    mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds, position);

                                }else {
                                    updateShoppingCartDTO.setCompanyId(list.get(i).getCompanyId());
                                    updateShoppingCartDTO.setId(list.get(i).getId());
                                    // For example, a cart count of 3 is sent as 2. The shown count
                                    // changes only after the cart is fetched again in
                                    // onUpdateSuccess.
                                    updateShoppingCartDTO.setCount(list.get(i).getCount() - 1);
                                    updateShoppingCartDTO.setSkuId(list.get(i).getSkuId());
                                    updateShoppingCartDTO.setSpuId(list.get(i).getSpuId());

                                    mPresenter.updateData(updateShoppingCartDTO, position);
                                }
                                return;
                            }
                        }
                   }
                } else if (view.getId() == R.id.number_add) {
                    // 数量++ 加入购物车;
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (item.getId().equals(""+list.get(i).getSpuId())) {
                                updateShoppingCartDTO.setCompanyId(list.get(i).getCompanyId());
                                updateShoppingCartDTO.setId(list.get(i).getId()); // 这是购物车id
                                // For example, a cart count of 2 is sent as 3 on the same cart row
                                // and sku.
                                updateShoppingCartDTO.setCount(list.get(i).getCount() + 1);
                                updateShoppingCartDTO.setSkuId(list.get(i).getSkuId());  //这是购物车传过来的skuid
                                updateShoppingCartDTO.setSpuId(list.get(i).getSpuId());
                                mPresenter.updateData(updateShoppingCartDTO, position);
                                return;
                            }
                        }
                    }

                } else if (view.getId() == R.id.tv_add_shopping) {
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    String companyId = MMKVUtils.getData("company_id", "0");
                    if (!TextUtils.isEmpty(companyId))
                        updateShoppingCartDTO.setCompanyId(Long.parseLong(companyId));

                    updateShoppingCartDTO.setCount(1);
                    updateShoppingCartDTO.setSpuId(Long.parseLong(item.getId()));  //这是商品的spuid
                    // 默认选中的第一个sku(最便宜的)
                    updateShoppingCartDTO.setSkuId(Long.parseLong(item.getMinSkuId()));
                    mPresenter.addCart(updateShoppingCartDTO, position);

                }  else if (view.getId() == R.id.number_reduce_presale) {
                    // 数量-- 加入购物车;
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (item.getId().equals(""+list.get(i).getSpuId())) {
                                if(list.get(i).getCount() == 1) {
                                    if(CollectionUtil.isNotEmpty(mDeleteCartIds)){
                                        mDeleteCartIds.clear();
                                    }
                                    if(CollectionUtil.isNotEmpty(mDeleteSkuIds)){
                                        mDeleteSkuIds.clear();
                                    }
                                    mDeleteCartIds.add(list.get(i).getId());  // 这是购物车id
                                    mDeleteSkuIds.add(list.get(i).getSkuId());  // 这是skuid
                                    mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds, position);

                                }else {
                                    updateShoppingCartDTO.setCompanyId(list.get(i).getCompanyId());
                                    updateShoppingCartDTO.setId(list.get(i).getId());
                                    updateShoppingCartDTO.setCount(list.get(i).getCount() - 1);
                                    updateShoppingCartDTO.setSkuId(list.get(i).getSkuId());
                                    updateShoppingCartDTO.setSpuId(list.get(i).getSpuId());

                                    mPresenter.updateData(updateShoppingCartDTO, position);
                                }
                                return;
                            }
                        }
                   }
                } else if (view.getId() == R.id.number_add_presale) {
                    // 数量++ 加入购物车;

                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (item.getId().equals(""+list.get(i).getSpuId())) {
                                updateShoppingCartDTO.setCompanyId(list.get(i).getCompanyId());
                                updateShoppingCartDTO.setId(list.get(i).getId()); // 这是购物车id
                                updateShoppingCartDTO.setCount(list.get(i).getCount() + 1);
                                updateShoppingCartDTO.setSkuId(list.get(i).getSkuId());  //这是购物车传过来的skuid
                                updateShoppingCartDTO.setSpuId(list.get(i).getSpuId());
                                mPresenter.updateData(updateShoppingCartDTO, position);
                                return;
                            }
                        }
                    }

                } else if (view.getId() == R.id.tv_add_shopping_presale) {
                    // Presale first add: same steps as tv_add_shopping above.
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    String companyId = MMKVUtils.getData("company_id", "0");
                    if (!TextUtils.isEmpty(companyId))
                        updateShoppingCartDTO.setCompanyId(Long.parseLong(companyId));

                    updateShoppingCartDTO.setCount(1);
                    updateShoppingCartDTO.setSpuId(Long.parseLong(item.getId()));  //这是商品的spuid
                    // 默认选中的第一个sku(最便宜的)
                    updateShoppingCartDTO.setSkuId(Long.parseLong(item.getMinSkuId()));
                    mPresenter.addCart(updateShoppingCartDTO, position);

                }
            } else {
                goToLogin();
            }
        });

        newUserRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Checks bounds and nulls before opening the detail page, because the list can be
            // cleared by a refresh between a layout and a tap.
            if (BaseUtils.isEmptyList(mData))
                return;
            if (position >= mData.size())
                return;
            SearchGoodResponseDTO item = mData.get(position);
            if(item == null)
                return;
            jumpGoodDetail(item);
        });
    }

    // 查询购物车列表后的回调函数
    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> arrayList, List<SearchGoodResponseDTO> list, int position) {
        totalCount = 0;
        BigDecimal decimal = new BigDecimal("0.00");
        // When no goods are shown it returns before touching the cart state, so the previous
        // totals, list and checkList stay as they were.
        if (BaseUtils.isEmptyList(mData) || null == mData) {
            return;
        }
        this.list = new ArrayList<>();
        if (!BaseUtils.isEmptyList(checkList)) {
            checkList.clear();
        }
        Integer count = 0;
        //购物车中所有商品集合
        if (!BaseUtils.isEmptyList(arrayList))
            for (int i1 = 0; i1 < arrayList.size(); i1++) {
                // addAll at index i1 inserts each supplier's rows at that index. The flat list is
                // therefore not in supplier order, but the lookups below search by spu id, so
                // order does not matter.
                this.list.addAll(i1, arrayList.get(i1).getCarts());
            }
        //过滤之后的所有商品集合
        int flag = 0;
        // Each supplier first gets an empty group added to checkList. The group is removed again
        // below if none of its rows carries this zone's id, so checkList ends with only suppliers
        // that have zone rows.
        for (int i = 0; i < arrayList.size(); i++) {
            ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
            shoppingCartBean.setCarts(new ArrayList<>());
            checkList.add(shoppingCartBean);
            for (int j = 0; j < arrayList.get(i).getCarts().size(); j++) {
                if(BaseUtils.isEmptyList(arrayList.get(i).getCarts().get(j).getShopZoneIds()))
                    continue;
                for (int k = 0; k < arrayList.get(i).getCarts().get(j).getShopZoneIds().size(); k++) {
                    // A cart row belongs to this screen when one of its zone ids equals the zone
                    // code. Rows without zone ids were skipped above.
                    if(arrayList.get(i).getCarts().get(j).getShopZoneIds().get(k).equals(fromPageData)){
                        flag++;
                        shoppingCartBean.getCarts().add(arrayList.get(i).getCarts().get(j));
                        // checkList中购物数量count累加
                        count = arrayList.get(i).getCarts().get(j).getCount();
                        if(null !=count && count > 0 ){
                            this.totalCount ++;
                            // Adds platform price times quantity. For example, a price of 12.5 and
                            // a count of 3 add 37.5, which is displayed as 37.50.
                            decimal = decimal.add(new BigDecimal(arrayList.get(i).getCarts().get(j).getSku().getPlatformPrice()).multiply(new BigDecimal(count)));
                        }
                    }
                }
            }
            // 过滤后的结果，每个公司剩余的商品才是需要的结果
            if(flag>0){
                shoppingCartBean.setMallSupAndCoopVO(arrayList.get(i).getMallSupAndCoopVO());
                flag = 0;
            }else {
                checkList.remove(checkList.size() - 1);
            }
        }

       // The cart bar is shown only when at least one zone row has a positive quantity. The amount
       // is rounded half-up to two decimals.
       if(this.totalCount > 0){
           llShopping.setVisibility(View.VISIBLE);

           tvShoppingNum.setText(this.totalCount+"");
           tvAmount.setText(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
       }else {
           llShopping.setVisibility(View.GONE);

           tvShoppingNum.setText("0");
           tvAmount.setText("0.00");
       }


        // 数量 回显到商品列表上
        if (!BaseUtils.isEmptyList(this.list)) {
            for (int i = 0; i < mData.size(); i++) {
                for (int j = 0; j < this.list.size(); j++) {
                    if ((mData.get(i).getId()).equals(""+this.list.get(j).getSpuId())) {
                        count = this.list.get(j).getCount();
                        if (count != null && count > 0) {
                            mData.get(i).setShoppingCount(count);
                        }
                    }
                }
            }
        }

        // Only positive positions refresh a single row. Both -1 (a page load) and 0 (the first
        // row) refresh the whole list.
        if (position > 0) {
            newUserRlvAdapter.notifyItemChanged(position);
        } else {
            newUserRlvAdapter.notifyDataSetChanged();
        }
    }

    // 请求商品列表成功后的回调函数; 已登录时会接着去加载购物车数据
    @Override
    public void requestDataSuccess(boolean isRefresh, PageVO<SearchGoodResponseDTO> result) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (result != null && mData != null) {
            // Page 1 replaces the list and later pages append to it.
            if (mPage == 1)
                mData.clear();
            mRefreshLayout.setEnableLoadMore(false);
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                // Load-more is turned off first and turned back on only while pages remain. For
                // example, page 2 of 5 keeps it on, and page 5 of 5 leaves it off.
                mRefreshLayout.setEnableLoadMore(mPage < result.getPages());
                mData.addAll(result.getRecords());
                // When logged in, the new records are handed to the cart request with position -1,
                // and its callback redraws the whole list after writing quantities. When logged
                // out, the list is redrawn now and the cart bar is hidden.
                if (AppUtils.isLogin()){
                    // 购物车数据赋值并回显到商品列表中
                    mPresenter.requestList(result.getRecords(), -1);
                }else {
                    newUserRlvAdapter.notifyDataSetChanged();
                    llShopping.setVisibility(View.GONE);
                }
            } else { // empty
                // An empty page sets the empty view. On page 1 mData was already cleared, so the
                // list shows it.
                newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品",
                        ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
                newUserRlvAdapter.notifyDataSetChanged();
            }
            if (mPage < result.getPages())
                mRefreshLayout.setEnableLoadMore(true);
            if (mTabLayout != null) {
                // Recorded only when a response arrives, so a load-more started while a tab switch
                // is still loading is ignored by onLoadMore.
                lastResponseTab = mTabLayout.getCurrentTab();
            }

        } else { // empty
            // A null result keeps whatever mData already holds and only sets the empty view.
            newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品",
                    ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            newUserRlvAdapter.notifyDataSetChanged();
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
    }

    // 请求专区全部商品列表成功
    @Override
    public void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> result, List<ShoppingCartBean.CartsDTO> carts, List<ShoppingCartBean> list) {
        if (result != null) {
            totalCount = 0;
            BigDecimal decimal = new BigDecimal("0.00");
            if (!BaseUtils.isEmptyList(mAllData))
                mAllData.clear();
            if (!BaseUtils.isEmptyList(result.getRecords()))
                mAllData.addAll(result.getRecords());

            // 所有商品集合
            if (!BaseUtils.isEmptyList(mAllData) && !BaseUtils.isEmptyList(list)){
                // 过滤的结果遍历
                int k = 0;
                // Same keep-or-remove pattern as onRequestListSuccess, except a row counts when
                // its spu id is among the fetched zone goods.
                for (int i = 0; i < list.size(); i++) {
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    shoppingCartBean.setCarts(new ArrayList<>());
                    checkList.add(shoppingCartBean);

                    for (int j = 0; j < list.get(i).getCarts().size(); j++) {
                        for (int m = 0; m < mAllData.size(); m++) {
                            if((mAllData.get(m).getId()).equals(""+list.get(i).getCarts().get(j).getSpuId())){
                                k++;
                                shoppingCartBean.getCarts().add(list.get(i).getCarts().get(j));
                            }
                        }
                    }
                    if(k>0){
                        shoppingCartBean.setMallSupAndCoopVO(list.get(i).getMallSupAndCoopVO());
                        k = 0;
                    }else {
                        checkList.remove(checkList.size() - 1);
                    }
                }

                // 计算总数量和金额
                if (!BaseUtils.isEmptyList(carts) && !BaseUtils.isEmptyList(mAllData)) {
                    Integer count = 0;
                    for (int i = 0; i < mAllData.size(); i++) {
                        for (int m = 0; m < carts.size(); m++) {
                            if((mAllData.get(i).getId()).equals(""+carts.get(m).getSpuId())){
                                count = carts.get(m).getCount();
                                if (count != null && count > 0) {
                                    mAllData.get(i).setShoppingCount(count);
                                    totalCount ++;
                                    // Uses the goods' platform price. For example, 4.5 times 2
                                    // adds 9.0, and the amount is shown without rescaling.
                                    decimal = decimal.add(new BigDecimal(mAllData.get(i).getPlatformPrice()).multiply(new BigDecimal(count)));
                                }
                            }
                        }
                    }
                }

                if(this.totalCount > 0){
                    llShopping.setVisibility(View.VISIBLE);
                    tvShoppingNum.setText(this.totalCount +"");
                    tvAmount.setText(decimal.toString());
                }else {
                    llShopping.setVisibility(View.GONE);
                    tvShoppingNum.setText("0");
                    tvAmount.setText("0.00");
                }
            }

        }
    }

    @Override
    public void onAddCartSuccess(Boolean bean, int position) {
        //加入购物车成功！
        //重新set一下购物车里面的数据到首页的购物车里面，上面会显示多少数量
        if (bean) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            //下面是刷新商品列表
            if (!BaseUtils.isEmptyList(mData)) {
                SearchGoodResponseDTO item = mData.get(position);
                item.setShoppingCount(1);
                mData.set(position, item);
                mPresenter.requestList(mData, position);
            }

        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    // 增加购物车数量或减少购物车数量成功的回调
    @Override
    public void onUpdateSuccess(boolean bean, int position) {
        if (bean) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));

            //下面是刷新商品列表
            if (!BaseUtils.isEmptyList(mData)) {
                mPresenter.requestList(mData, position);
            }

        }
    }

    // 减到0件后删除成功的回调
    @Override
    public void onDeleteSuccess(Boolean deleteSuccess, int position) {
        if (deleteSuccess) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            //重新set一下购物车里面的数据到商品列表里面，刷新
            if (!BaseUtils.isEmptyList(mData)) {
                SearchGoodResponseDTO item = mData.get(position);
                item.setShoppingCount(0);
                mData.set(position, item);
                mPresenter.requestList(mData, position);
            }

        }
    }

    @Override
    public void onAddCartFailure(int position,String str) {

    }

    @Override
    public void onDeleteFailure(String str) {

    }

    //请求分类成功
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> result) {
        if (!BaseUtils.isEmptyList(result)) {
            //刷新tab分类
            cacheHomePageData = result;   //缓存虚拟原始数据
            mCategoryLevelOneData.clear();  //首先清空所有集合
            mCategoryLevelOneData.add(virtualFirstCacheItem);

            final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//设置几个参数就是几个Tab
            // Zones 106 and 107 show the child categories of one top-level category, chosen by a
            // fixed name. If no name matches, only the leading item is shown.
            if(fromPageData.equals("106")){
                List<HomePageCategoryOneAndTwoResponseDTO> hList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if(result.get(i).getName().equals("行政办公")){
                        for (int j = 0; j < result.get(i).getChild().size(); j++) {
                            hList.add(result.get(i).getChild().get(j));
                        }
                    }
                }

                mCategoryLevelOneData.addAll(hList);

            }else if(fromPageData.equals("107")){
                List<HomePageCategoryOneAndTwoResponseDTO> hList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if(result.get(i).getName().equals("数码3C")){
                        for (int j = 0; j < result.get(i).getChild().size(); j++) {
                            hList.add(result.get(i).getChild().get(j));
                        }
                    }
                }

                mCategoryLevelOneData.addAll(hList);
            }else {

                // Every other zone, 102 included, gets a leading recommended tab plus at most the
                // first three categories. Zones 301 and 103 hide the tabs but show the same
                // entries as chips.
                if(result.size() > 3){
                    List<HomePageCategoryOneAndTwoResponseDTO> hList = new ArrayList<>();
                    mTabEntities.add(new CommonTabEntity("推荐", ""));
                    for (int i = 0; i < 3; i++) {
                        hList.add(result.get(i));
                        mTabEntities.add(new CommonTabEntity(result.get(i).getName(), result.get(i).getId()));
                    }
                    mTabLayout.setTabData(mTabEntities);
                    mCategoryLevelOneData.addAll(hList);
                }else {
                    mTabEntities.add(new CommonTabEntity("推荐", ""));
                    for (int i = 0; i < result.size(); i++) {
                        mTabEntities.add(new CommonTabEntity(result.get(i).getName(), result.get(i).getId()));
                        // setTabData runs on every loop pass. The last call carries all the
                        // entries.
                        mTabLayout.setTabData(mTabEntities);
                    }
                    mCategoryLevelOneData.addAll(result);
                }
            }

            //设置第一个是选中状态
            HomePageCategoryOneAndTwoResponseDTO selCategoryOne = mCategoryLevelOneData.get(0);
            if (selCategoryOne != null) {
                selCategoryOne.setChecked(true);
            }
            mCategoryLevelOneAdapter.notifyDataSetChanged();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void chooseIndustryCategoryDefault() {
        if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            clickOnCategoryOneItem(0);
        }
    }

    //点击一个分类
    private void clickOnCategoryOneItem(int position) {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        //记录选中的分类位置, 首项记为-1
        if (position == 0){
            // -1 makes later search and refresh calls skip the filter. This call still passes the
            // raw 0, which requestGoodList checks against the leading item's id.
            mCategoryLevelPosition = -1;
        }else {
            mCategoryLevelPosition = position;
        }

        HomePageCategoryOneAndTwoResponseDTO selItem = mCategoryLevelOneData.get(position);
        if (selItem != null) {
            //先把所有改为false, 再把当前的赋值为true
            for (HomePageCategoryOneAndTwoResponseDTO categoryOne : mCategoryLevelOneData) {
                if (categoryOne != null && categoryOne.isChecked()) {
                    categoryOne.setChecked(false);
                }
            }
            //设置为选中
            selItem.setChecked(true);
            //刷新界面当前状态
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            //重新加载分类商品列表
            requestGoodList(true, true, false,"", position);
        }

    }

    @Override
    public void requestHomeCategoryOneAndTwoFailure() {

    }

    @Override
    public void requestPICDataSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            sharePicturePath = data;
            showShare(sharePicturePath);
        }
    }

    //分享
    private void showShare(String sharePicturePath) {
        if (pwShare == null) {
            View view = getLayoutInflater().inflate(R.layout.pw_share, null);
            pwShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //宽为窗体的宽，高为内容的高

            // Tapping outside the popup closes it, which also runs the dismiss listener that
            // restores the window alpha.
            pwShare.setOutsideTouchable(true);
            pwShare.setBackgroundDrawable(null);

            View llQq = view.findViewById(R.id.layout_friend);
            View llWx = view.findViewById(R.id.layout_circle);
            View tvCancel = view.findViewById(R.id.tv_cancle);
            llQq.setOnClickListener(view1 -> {
                //根据地址拿到图片bitmap
                pwShare.dismiss();
                shareDialog(sharePicturePath);
            });
            llWx.setOnClickListener(view1 -> {
                //根据地址拿到图片bitmap
                pwShare.dismiss();

                shareDialogToCircle(sharePicturePath);
            });
            tvCancel.setOnClickListener(view1 -> {
                if (pwShare != null && pwShare.isShowing()) {
                    pwShare.dismiss();
                }
            });

            // Restores full opacity on every dismiss, whether it comes from a button, from cancel
            // or from an outside tap.
            pwShare.setOnDismissListener(() -> {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            });
        }


        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to half opacity while the popup is showing.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // ivShare is used only as the anchor for the window token. Gravity.BOTTOM places the popup
        // at the bottom of the screen.
        pwShare.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Glide loads the picture as a Bitmap off the main thread. Only onResourceReady acts, so
     * nothing is shared if the load fails. The bitmap goes to WxManager with the argument 1.
     */
    private void shareDialog(String shareBitmap) {
        Glide.with(this)
                .asBitmap()
                .load(shareBitmap)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxManager.getInstance().wxShare(resource, 1);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Same as shareDialog, except the bitmap goes to WxManager with the argument 2.
     */
    private void shareDialogToCircle(String shareBitmap) {
        Glide.with(this)
                .asBitmap()
                .load(shareBitmap)
                .into(new CustomTarget<Bitmap>() {
                    @Override

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WxManager.getInstance().wxShare(resource, 2);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Sends the zone cart groups to the confirmation screen. It returns silently when checkList is
     * empty. The price extra is the amount text exactly as displayed.
     */
    private void goGenerateOrderPage(int orderType) {

        if(CollectionUtil.isEmpty(checkList)) {
            return;
        }

        Intent data = new Intent();
        data.putExtra("CONFIRM_ORDER_TYPE", orderType);
        data.putExtra("CONFIRM_ORDER_PRICE", tvAmount.getText().toString().trim());
        data.putExtra("CONFIRM_ORDER_DATA", (Serializable)getConfirmOrder(checkList));
        // When confirmation returns, this screen reloads page 1, posts the cart event, and opens
        // the order list. It opens tab 1 when "submit_approval" equals "108" and the all tab
        // otherwise. Any exception while reading the result falls back to the all tab, and this
        // screen then closes.
        startActivityForResult(data, OrderConfirmActivity.class, result -> {
            requestGoodList(true, true, false,"", -1);   //刷新列表
            //请求购物车数量
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            try {
                if (!TextUtils.isEmpty(result.getStringExtra("submit_approval")) && TextUtils.equals(result.getStringExtra("submit_approval"), "108")) {
                    Intent mIntent2 = new Intent();
                    mIntent2.putExtra("order_tab_pos", 1);
                    startActivity(mIntent2, OrderActivity.class);
                } else {
                    Intent mIntent2 = new Intent();
                    mIntent2.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(mIntent2, OrderActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent mIntent2 = new Intent();
                mIntent2.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(mIntent2, OrderActivity.class);
            }
            finish();
        });
    }

    //组装数据去确认订单
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> checkList) {
        // 用来装填订单的数据
        if(CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }

        for (ShoppingCartBean item:checkList) {
            //某一个公司没有有效的商品就不显示出来了
            if(hasCompanySelectedGoods(item.getCarts())) {
                ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();

                // 某一个公司的
                ConfirmOrderBean.MallSupAndCoopVODTO mall = new ConfirmOrderBean.MallSupAndCoopVODTO();
                mall.setSupplierId(item.getMallSupAndCoopVO().getSupplierId());
                mall.setSupplierName(item.getMallSupAndCoopVO().getSupplierName());
                confirmOrderBean.setMallSupAndCoopVO(mall);

                ConfirmOrderBean.ShopOrderGoodsListDTO goodsOrder;
                // A new list for each group, so every bean keeps its own goods list instead of
                // sharing one.
                mOrderGoodsList = new ArrayList<>();
                for (ShoppingCartBean.CartsDTO items : item.getCarts()) {
                    //只结算未失效的商品
                    if (items.getIsInvalid() == 0) {
                        goodsOrder = setGoodsOrderData(items);
                        mOrderGoodsList.add(goodsOrder);
                    }

                }
                confirmOrderBean.setShopOrderGoodsList(mOrderGoodsList);

                mOrderList.add(confirmOrderBean);

            }
        }
        return mOrderList;

    }

    //组装商品订单数据
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO item) {
        ConfirmOrderBean.ShopOrderGoodsListDTO dto = null;
        dto = new ConfirmOrderBean.ShopOrderGoodsListDTO();

        ShoppingCartBean.CartsDTO.SkuDTO sku = item.getSku();
        double price = 0;
        // 根据是否为活动价格判定取哪个价格
        if(isActivityPrice(sku)) {
            price = sku.getActivityPrice();
        } else {
            price = sku.getShowPrice();
        }

        // For example, a price of 2.5 and a count of 4 give an amount of 10.0.
        dto.setAmount(price * item.getCount()); //商品金额: 商品 * 商品数量
        dto.setBrandId(sku.getBrandId()); //品牌ID
        dto.setBrandName(sku.getBrandName());//品牌
        dto.setClassifyId(sku.getClassifySmallId());
        dto.setClassifyName(sku.getClassifyName());
        dto.setGoodsName(sku.getSpuName()); //商品名称
        dto.setMasterPicture(sku.getAbsolutePath()); //商品URL
        dto.setPrice(price); //商品价格
        dto.setQuantity(item.getCount()); //购买数量
        dto.setSkuId(item.getSkuId()); //购买规格(skuId)
        dto.setCode(sku.getSkuCode());//SKU编码
        dto.setUseCreditPeriod(sku.getUseCreditPeriod()); //赊销天数
        dto.setSpuId(sku.getSpuId());
        dto.setModel(sku.getModel());//型号
        dto.setStandard(sku.getNorm());//规格
        dto.setSupplierId(sku.getSupplierId());
        dto.setSupplierName(sku.getSupplierName());//供应商
        dto.setCartId(item.getId());
        dto.setNorm(sku.getNorm());//规格
        dto.setUnitName(sku.getPrimaryUmo()); // 规格单位
        dto.setMallType(item.getMallType()+""); // 订货商城类型

        return dto;
    }

    //当前sku是否是活动价格
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO sku){
        boolean flag = false;
        if(CollectionUtil.isNotEmpty(sku.getActivityZoneNames()) && CollectionUtil.isNotEmpty(sku.getApplicationDisplays())
                && sku.getApplicationDisplays().contains("1") && null !=sku.getActivityPrice()){
            flag = true;
        }
        return flag;
    }

    /**
     * 过滤掉后, 还有没有符合条件的商品
     */
    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> goodsList) {
        if (CollectionUtil.isEmpty(goodsList)) {
            return false;
        }

        boolean hasSelected = false;
        for (ShoppingCartBean.CartsDTO item : goodsList) {
            if (item.getIsInvalid() == 0) {
                hasSelected = true;
                return hasSelected;
            }
        }

        return hasSelected;
    }

    /**
     * 从传入集合中随机取出n条,Random类
     *
     * @param arrayList 商品集合
     * @param n         取出数目
     */
    public static List getRandomList(List<SearchGoodResponseDTO> arrayList, int n) {
        //数据源容量小于请求容量，直接返回数据源
        if (arrayList.size() < n) {
            return arrayList;
        }

        Random random = new Random();
        List intList = new ArrayList<Integer>();//记录已经产生了的数值
        List<SearchGoodResponseDTO> newList = new ArrayList<>();
        int i = 0;
        while (i < n) {
            int index = random.nextInt(arrayList.size());
            if (!intList.contains(index)) {
                intList.add(index);
                newList.add(arrayList.get(index));
            } else {
                i--;
            }
            i++;
        }
        return newList;
    }

    private void goToLogin(){
        LoginJumpUtil.goToLogin(this);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (null!=mode&&!TextUtils.isEmpty(mode.getEventBusType())){
        }
    }

    /**
     * Opens goods detail with the spu id and the minimum sku id parsed as Long, plus the zone code
     * as the source page. The detail screen's result is passed on to this screen's caller, and
     * this screen then closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO goodDTO) {
        if (goodDTO == null)
            return;
        Intent data = new Intent();
        data.putExtra("spu_id", Long.valueOf(goodDTO.getId()));
        data.putExtra("sku_id", Long.valueOf(goodDTO.getMinSkuId()));
        data.putExtra("activityGoGoods", 1);
        //统计埋点定义字段
        data.putExtra("banner_good_from_page", fromPageData);
        data.putExtra("search_good_from_page", "vipSubsidy1");
        startActivityForResult(data, GoodsDetailsActivity.class, result -> {
            setResult(RESULT_OK, result);
            finish();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_act_subsidies;
    }
}
