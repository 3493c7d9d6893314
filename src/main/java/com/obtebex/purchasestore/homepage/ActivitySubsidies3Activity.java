/*
 * Shows the goods of one shop zone, chosen from a vertical list of categories, with search, paging
 * and a cart summary bar, and lets a signed-in user change cart quantities and go on to order
 * confirmation. Choosing a category sets fromPageData to that category's id and calls
 * requestGoodList; the page result in requestDataSuccess fills mData and, for a signed-in user,
 * asks the presenter for cart data, which onRequestListSuccess merges in. That merge rebuilds the
 * flat cart list, the per-shop checkList, totalCount and the amount, and writes each row's cart
 * quantity into mData. Add, increase and decrease clicks send cart requests through the presenter,
 * and their success callbacks post a cart event and run requestList again for the touched row. The
 * buy button turns checkList into ConfirmOrderBean objects and opens OrderConfirmActivity.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * Implements the contract's View so the presenter reports request results through the callback
 * methods below, all of which work on the fields of this one instance.
 */
public class ActivitySubsidies3Activity extends BaseMVPActivity<ActivitySubsidies3Contract.View, ActivitySubsidies3Presenter> implements ActivitySubsidies3Contract.View {
    private SmartRefreshLayout mRefreshLayout;
    private SearchGoodSearchBar mEtSearch;
    private RecyclerView mRcGood, mRvListCategoryLevelOne;
    /**
     * Page of the product list last requested. It is set to 1 on refresh and raised by one on
     * load-more before the request goes out; requestDataSuccess clears mData only when it is 1.
     */
    private int mPage;
    private ActivitySubsidies3Adapter newUserRlvAdapter;
    private ActivitySubsidiesClassification3Adapter mCategoryLevelOneAdapter;
    /**
     * Backing list of the product adapter, handed over by setNewInstance in initAdapter. It is
     * changed in place and then notified, so adapter positions and mData indexes always refer to
     * the same rows.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    /**
     * Filled only by requestAllDataSuccess, which replaces its contents with the records of a
     * single request for up to 100 goods.
     */
    private final List<SearchGoodResponseDTO> mAllData = new ArrayList<>();
    /**
     * Reused for each delete: both lists are cleared first, so each delete request carries exactly
     * one cart id and its sku id.
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    private NewUserHRlvAdapter mNewHRlvAdapter;
    private RecyclerView mRcHeaderGood;
    private List<SearchGoodResponseDTO> mHlist = new ArrayList<>();
    private boolean isEtSearch;
    private TextView tvShare;
    private PopupWindow pwShare;
    private LinearLayout llShopping;
    private DragBadgeView tvShoppingNum;
    private TextView tvAmount;
    private NoDoubleClickRelativeLayout rlShopping;
    /**
     * Cart lines of every shop, from all zones, flattened into one list by onRequestListSuccess;
     * the increase and decrease handlers look up a row's line here by spuId. It stays null until
     * the first cart result arrives.
     */
    private List<ShoppingCartBean.CartsDTO> list;
    /**
     * One ShoppingCartBean per shop that has lines in the current zone, holding only those lines;
     * goGenerateOrderPage turns it into the order.
     */
    List<ShoppingCartBean> checkList = new ArrayList<>();
    private ArrayList<ConfirmOrderBean> mOrderList;
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;
    /**
     * Number of cart lines in the current zone with a positive count, not the sum of quantities:
     * lines with counts 2 and 5 give 2. The buy button opens the order page only when it is above
     * zero.
     */
    int totalCount = 0;
    private NoDoubleClickTextView btnBuyNow;
    /**
     * Shop zone id sent with every product request and matched against each cart line's zone ids.
     * The literal is replaced in getBundle by the intent extra, which is null when the extra is
     * absent, and later by the id of the selected category.
     */
    private String fromPageData = "102";
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;
    private final List<HomePageCategoryOneAndTwoResponseDTO> mCategoryLevelOneData = new ArrayList<>();
    /**
     * Index of the selected category, kept so that search, refresh and load-more pass the same
     * position as the category click did.
     */
    private int mCategoryLevelPosition = 0;


    @Override
    public void getBundle() {
        super.getBundle();
        // Overwrites the default zone id with the "activity_page" extra of the launching intent.
        fromPageData = getIntent().getStringExtra("activity_page");
    }

    /**
     * Binds every view field. initData and initListener dereference these fields, so any call to
     * them has to come after this one.
     */
    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        mEtSearch = findViewById(R.id.et_search);
        mRcHeaderGood = findViewById(R.id.recyclerView);
        mRcGood = findViewById(R.id.recycler_view);
        tvShare = findViewById(R.id.tv_share);
        llShopping = (LinearLayout) findViewById(R.id.ll_shopping);
        tvShoppingNum = (DragBadgeView) findViewById(R.id.tv_shopping_num);
        tvAmount = (TextView) findViewById(R.id.amount_text);
        rlShopping = (NoDoubleClickRelativeLayout) findViewById(R.id.rl_shopping);
        tvLowMonet = (TextView) findViewById(R.id.tv_low_monet);
        btnBuyNow = (NoDoubleClickTextView) findViewById(R.id.btn_buy_now);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        //左边列表
        mRvListCategoryLevelOne = findViewById(R.id.rv_category_level_one);
        // The tab layout is bound and gets a select listener, but initData hides it.
        mTabLayout = findViewById(R.id.tab_layout);
    }

    private TextView tvLowMonet;
    private LinearLayout ll1;
    private ImageView ivBanner;
    private int lastResponseTab = 0;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(true);
        mEtSearch.setRightBtnVisible(false);
        //左侧分类数据
        initCategoryOneFirstData();
        mEtSearch.setLiftBtnImg(R.mipmap.app_ic_rtn_write);
        // With the tab strip hidden and the category column shown, zone selection is driven by the
        // vertical category list.
        mTabLayout.setVisibility(View.GONE);
        mRvListCategoryLevelOne.setVisibility(View.VISIBLE);
        mEtSearch.setLayoutBg(R.color.color_2B5AEC);
        mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_2b5aec_bar_btn_bg));
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_2b5aec_search_bar));
        ll1.setBackgroundResource(R.color.color_2B5AEC);
        ivBanner.setBackgroundResource(R.mipmap.app_banner_8);
        mRefreshLayout.setBackgroundResource(R.color.white);
        BaseUtils.initRecyclerView(getContext(), mRcGood, 1);
        // initAdapter creates both adapters, and initListener attaches listeners to them, so it
        // needs this call to have happened.
        initAdapter();
        // No product page is requested here; in this class the first one follows from
        // clickOnCategoryOneItem, which requestHomeCategoryOneAndTwoSuccess calls for position 0.
        mPresenter.requestHomeFestivalZoneIds(true);
    }


    /**
     * 初始化左侧分类第一条默认数据
     */
    private void initCategoryOneFirstData() {
        // Keeps a placeholder category item built by ConvertDataUtil; it is not added to
        // mCategoryLevelOneData.
        virtualFirstCacheItem = ConvertDataUtil.buildCacheIndustryCategoryData1();
    }

    private HomePageCategoryOneAndTwoResponseDTO virtualFirstCacheItem;

    /**
     * Both adapters get the activity's own final lists, so the rest of the class fills those lists
     * in place and notifies the adapter instead of handing over new lists.
     */
    private void initAdapter() {
        newUserRlvAdapter = new ActivitySubsidies3Adapter();
        mRcGood.setAdapter(newUserRlvAdapter);
        newUserRlvAdapter.setNewInstance(mData);

        //左侧列表
        mCategoryLevelOneAdapter = new ActivitySubsidiesClassification3Adapter();
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, 0);
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);
    }

    /**
     * Builds the request for one page of 10 goods in zone fromPageData. The query is read from the
     * search bar's current text and left out when that text is empty. Example: after the first
     * page, load-more raises mPage to 2 and requests current 2, while a refresh sends current 1
     * again. The two flags go to the presenter as they are.
     */
    private void requestGoodList(boolean isRefresh, boolean isPreventEvent, boolean filter, String content, int position) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setShopZoneId(fromPageData);

        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            //设置了搜索内容
            dto.setQuery(mEtSearch.getText());
        }

        mPresenter.requestData(dto, isPreventEvent, filter);
    }

    /**
     * Requests up to 100 goods of the zone in one page, with no query, and passes both cart lists
     * through so they come back with the result in requestAllDataSuccess.
     */
    private void requestGoodListAllData(boolean showLoading, List<ShoppingCartBean.CartsDTO> shopCartList, List<ShoppingCartBean> searchCartList) {

        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(1);
        dto.setSize(100);
        dto.setShopZoneId(fromPageData);

        mPresenter.requestAllData(dto, showLoading, shopCartList, searchCartList);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {

            // Each text change resets to page 1 and requests again with the bar's current text.
            @Override
            public void watchEditTextChanged(String content) {
                isEtSearch = true;
                requestGoodList(true, true, false, content, mCategoryLevelPosition);

            }

            @Override
            public void clickSearchBtn(String searchText) {
                isEtSearch = true;
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestGoodList(true, true, false, searchText, mCategoryLevelPosition);
            }

            @Override
            public void clickLeftBtn() {
                isEtSearch = true;
                finish();
            }

            @Override
            public void clickClearBtn() {
                isEtSearch = true;
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestGoodList(true, true, false, "", mCategoryLevelPosition);
            }

            @Override
            public void clickChangeBtn() {
                isEtSearch = true;
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls to the top first so the refreshed page 1 is not shown at the old offset.
                mRcGood.scrollToPosition(0);
                requestGoodList(true, true, false, "", mTabLayout.getCurrentTab());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page, and requestDataSuccess appends it because
                // mPage is then above 1.
                requestGoodList(false, true, false, "", mCategoryLevelPosition);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestGoodList(true, true, false, "", mCategoryLevelPosition);
            }
        });
        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> clickOnCategoryOneItem(position));

        tvShare.setOnClickListener(v -> showShare());
        // A signed-in user is sent back to the calling screen with RESULT_OK; a signed-out user
        // goes to login.
        rlShopping.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                setResult(RESULT_OK);
                finish();
            } else {
                goToLogin();
            }
        });
        // The order path needs both sign-in and at least one counted cart line in this zone; 1 is
        // passed on as the order type.
        btnBuyNow.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (totalCount > 0) { //订单提交
                    goGenerateOrderPage(1);
                } else {
                    ToastUtil.toastCenterMessage("请先选择商品");
                }
            } else {
                goToLogin();
            }
        });
        // Every cart change needs sign-in. position indexes the adapter's data, which is mData,
        // and is passed on so the success callback can refresh that row.
        newUserRlvAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtils.isLogin()) {
                    SearchGoodResponseDTO mBean = newUserRlvAdapter.getData().get(position);
                    // Decrease: finds the first cart line whose spuId, as a string, equals the
                    // row's id. A count of 1 deletes the line, and any other count is updated to
                    // one less, e.g. 3 becomes 2. With no cart data or no match, nothing is sent.
                    if (view.getId() == R.id.number_reduce) {
                        UpdateShoppingCartDTO requestDTO = new UpdateShoppingCartDTO();
                        if (!BaseUtils.isEmptyList(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (mBean.getId().equals("" + list.get(i).getSpuId())) {
                                    //商品之前已经加入到了购物车 先判断剩余数量是否 为1，为1的话调用删除接口，非1 的话调用修改购物车数量
                                    if (list.get(i).getCount() == 1) {
                                        if (CollectionUtil.isNotEmpty(mDeleteCartIds)) {
                                            mDeleteCartIds.clear();
                                        }
                                        if (CollectionUtil.isNotEmpty(mDeleteSkuIds)) {
                                            mDeleteSkuIds.clear();
                                        }
                                        mDeleteCartIds.add(list.get(i).getId());
                                        mDeleteSkuIds.add(list.get(i).getSkuId());
                                        // The delete callback sets the row's count to 0 itself,
                                        // since onRequestListSuccess only writes positive counts.
                                        mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds, position);
                                    } else {
                                        requestDTO.setCompanyId(list.get(i).getCompanyId());
                                        requestDTO.setId(list.get(i).getId());
                                        requestDTO.setCount(list.get(i).getCount() - 1);
                                        requestDTO.setSkuId(list.get(i).getSkuId());
                                        requestDTO.setSpuId(list.get(i).getSpuId());
                                        mPresenter.updateData(requestDTO, position);
                                    }
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    } else if (view.getId() == R.id.number_add) {
                        // Increase only updates a line already in the cart, to its count plus one,
                        // e.g. 2 becomes 3; a row with no cart line is added through the
                        // tv_add_shopping button instead.
                        UpdateShoppingCartDTO requestDTO = new UpdateShoppingCartDTO();
                        if (!BaseUtils.isEmptyList(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (mBean.getId().equals("" + list.get(i).getSpuId())) {
                                    //商品之前已经加入到了购物车 进行修改数量操作
                                    requestDTO.setCompanyId(list.get(i).getCompanyId());
                                    requestDTO.setId(list.get(i).getId());
                                    requestDTO.setCount(list.get(i).getCount() + 1);
                                    requestDTO.setSkuId(list.get(i).getSkuId());
                                    requestDTO.setSpuId(list.get(i).getSpuId());
                                    mPresenter.updateData(requestDTO, position);
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    } else if (view.getId() == R.id.tv_add_shopping) {
                        // Adds a new line of quantity 1 for the row's spu and its minimum sku. The
                        // company id comes from MMKV with "0" as its default and is left unset
                        // only when the stored value is empty; Long.parseLong throws
                        // NumberFormatException on any non-numeric id.
                        UpdateShoppingCartDTO requestDTO = new UpdateShoppingCartDTO();
                        String companyId = MMKVUtils.getData("company_id", "0");
                        if (!TextUtils.isEmpty(companyId)) {
                            requestDTO.setCompanyId(Long.parseLong(companyId));
                        }
                        requestDTO.setCount(1);
                        requestDTO.setSpuId(Long.parseLong(mBean.getId()));
                        requestDTO.setSkuId(Long.parseLong(mBean.getMinSkuId()));
                        mPresenter.addCart(requestDTO, position);
                    }
                } else {
                    goToLogin();
                }
            }
        });
        // The checks skip clicks on positions mData no longer holds, such as after a refresh
        // cleared it, before opening the detail page.
        newUserRlvAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }
                if (position >= mData.size()) {
                    return;
                }
                SearchGoodResponseDTO mBean = mData.get(position);
                if (mBean == null) {
                    return;
                }
                jumpGoodDetail(mBean);
            }
        });
    }

    /**
     * Sends the spu and minimum sku ids as Long values, so non-numeric ids throw here, along with
     * the zone id. When the detail page returns, its intent is passed on as this activity's
     * RESULT_OK result and this activity closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO mBean) {
        if (mBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(mBean.getId()));
        intent.putExtra("sku_id", Long.valueOf(mBean.getMinSkuId()));
        intent.putExtra("activityGoGoods", 1);
        intent.putExtra("banner_good_from_page", fromPageData);
        intent.putExtra("search_good_from_page", "vipSubsidy1");
        startActivityForResult(intent, GoodsDetailsActivity.class, resultIntent -> {
            setResult(RESULT_OK, resultIntent);
            finish();
        });
    }

    /**
     * Rebuilds cart state from the cart data of all shops. Nothing happens while mData is empty.
     * list receives every line of every shop, while checkList and the totals take only lines whose
     * zone ids contain fromPageData.
     */
    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> data, List<SearchGoodResponseDTO> resultList, int position) {
        totalCount = 0;
        BigDecimal allPrice = new BigDecimal("0.00");  //产生小数并进行加法计算的时候，可以使用BigDecimal表示
        if (!BaseUtils.isEmptyList(mData)) {
            if (mData != null) {
                list = new ArrayList<>();
                if (!BaseUtils.isEmptyList(checkList)) {
                    checkList.clear();
                }
                Integer count = 0;
                if (!BaseUtils.isEmptyList(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        // Each shop's lines are appended in shop order. Lookups match by spuId.
                        list.addAll(data.get(i).getCarts());
                    }
                }
                // shop counts the zone lines found for the current shop, and a shop with none has
                // its empty bucket removed again. Example: shop A is in the zone with counts 2 and
                // 0 at platform price 10.50, and shop B is outside it. checkList then holds A with
                // both lines, totalCount is 1 and the amount is 21.00.
                int shop = 0;
                for (int i = 0; data != null && i < data.size(); i++) {
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    shoppingCartBean.setCarts(new ArrayList<ShoppingCartBean.CartsDTO>());
                    checkList.add(shoppingCartBean);
                    for (int j = 0; j < data.get(i).getCarts().size(); j++) {
                        if (!BaseUtils.isEmptyList(data.get(i).getCarts().get(j).getShopZoneIds())) {
                            for (int k = 0; k < data.get(i).getCarts().get(j).getShopZoneIds().size(); k++) {
                                if (data.get(i).getCarts().get(j).getShopZoneIds().get(k).equals(fromPageData)) {
                                    shop++;
                                    shoppingCartBean.getCarts().add(data.get(i).getCarts().get(j));
                                    count = data.get(i).getCarts().get(j).getCount();
                                    // Lines with a null or zero count still go to checkList (null
                                    // ones are left out of the order), but they add nothing to
                                    // the count or the amount.
                                    if (count != null && count > 0) {
                                        totalCount++;
                                        BigDecimal price = new BigDecimal(data.get(i).getCarts().get(j).getSku().getPlatformPrice());
                                        BigDecimal counts = new BigDecimal(count);
                                        allPrice = allPrice.add(price.multiply(counts));
                                    }
                                }
                            }
                        }
                    }
                    if (shop > 0) {
                        shoppingCartBean.setMallSupAndCoopVO(data.get(i).getMallSupAndCoopVO());
                        shop = 0;
                    } else {
                        checkList.remove(checkList.size() - 1);
                    }
                }
                if (totalCount > 0) {
                    llShopping.setVisibility(View.VISIBLE);
                    tvShoppingNum.setText(totalCount + "");
                    // The amount is rounded half up to two places, so 20.995 is shown as 21.00.
                    // goGenerateOrderPage later passes this text on as the order price.
                    tvAmount.setText(allPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    llShopping.setVisibility(View.GONE);
                    tvShoppingNum.setText("0");
                    tvAmount.setText("0.00");
                }
                // Copies each positive cart count onto every row with the same spu id. Rows
                // without such a line keep the count they had, which is why the delete callback
                // resets its row to 0 before the merge runs.
                if (!BaseUtils.isEmptyList(list)) {
                    for (int i = 0; i < mData.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (mData.get(i).getId().equals("" + list.get(j).getSpuId())) {
                                count = list.get(j).getCount();
                                if (count != null && count > 0) {
                                    mData.get(i).setShoppingCount(count);
                                }
                            }
                        }
                    }
                }
                // A positive position refreshes only the row that changed; -1, as sent by
                // requestDataSuccess, and also row 0 redraw the whole list.
                if (position > 0) {
                    newUserRlvAdapter.notifyItemChanged(position);
                } else {
                    newUserRlvAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private CommonTabLayout mTabLayout;

    /**
     * Handles one page of goods: page 1 replaces mData and later pages append to it. Load-more is
     * first switched off and switched on again only while mPage is below the page count. With 3
     * pages, page 2 leaves it on and page 3 turns it off.
     */
    @Override
    public void requestDataSuccess(boolean isRefresh, PageVO<SearchGoodResponseDTO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (data != null) {
            if (mData != null && mPage == 1) {
                mData.clear();
            }
            mRefreshLayout.setEnableLoadMore(false);

            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
                mData.addAll(data.getRecords());
                // Signed-in users get requestList with position -1 so the cart data is merged in
                // before the redraw; signed-out users get an immediate redraw and no cart bar.
                if (AppUtils.isLogin()) {
                    //商品列表数据解析
                    mPresenter.requestList(data.getRecords(), -1);
                } else {
                    newUserRlvAdapter.notifyDataSetChanged();
                    llShopping.setVisibility(View.GONE);
                }
            } else {
                newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
                newUserRlvAdapter.notifyDataSetChanged();
            }

            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            //记录最后一次响应的tab
            if (null != mTabLayout) {
                lastResponseTab = mTabLayout.getCurrentTab();
            }
        } else {
            newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            newUserRlvAdapter.notifyDataSetChanged();
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
    }

    /**
     * Cart merge based on the 100-item list. A cart line belongs to the zone here when its spuId
     * matches a record id, not through its zone ids. Shop buckets are appended to checkList as it
     * stands, counts are written to the mAllData rows, and totalCount counts each matching pair
     * with a positive count. The amount uses each record's platform price and is shown unrounded,
     * and the bar is updated only when both mAllData and searchCartList have entries.
     */
    @Override
    public void requestAllDataSuccess(PageVO<SearchGoodResponseDTO> allData, List<ShoppingCartBean.CartsDTO> shopCartList, List<ShoppingCartBean> searchCartList) {
        if (allData != null) {
            totalCount = 0;
            BigDecimal allPrice = new BigDecimal("0.00");  //产生小数并进行加法计算的时候，可以使用BigDecimal表示
            if (!BaseUtils.isEmptyList(mAllData)) {
                mAllData.clear();
            }

            if (!BaseUtils.isEmptyList(allData.getRecords())) {
                mAllData.addAll(allData.getRecords());
            }

            if (!BaseUtils.isEmptyList(mAllData) && !BaseUtils.isEmptyList(searchCartList)) {
                int shop = 0;
                for (int i = 0; i < searchCartList.size(); i++) {
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                    shoppingCartBean.setCarts(new ArrayList<ShoppingCartBean.CartsDTO>());
                    checkList.add(shoppingCartBean);
                    for (int j = 0; j < searchCartList.get(i).getCarts().size(); j++) {
                        for (int k = 0; k < mAllData.size(); k++) {
                            if (mAllData.get(k).getId().equals("" + searchCartList.get(i).getCarts().get(j).getSpuId())) {
                                shop++;
                                shoppingCartBean.getCarts().add(searchCartList.get(i).getCarts().get(j));
                            }
                        }
                    }
                    if (shop > 0) {
                        shoppingCartBean.setMallSupAndCoopVO(searchCartList.get(i).getMallSupAndCoopVO());
                        shop = 0;
                    } else {
                        checkList.remove(checkList.size() - 1);
                    }
                }
                Integer count = 0;
                if (!BaseUtils.isEmptyList(shopCartList) && !BaseUtils.isEmptyList(mAllData)) {
                    for (int i = 0; i < mAllData.size(); i++) {
                        for (int j = 0; j < shopCartList.size(); j++) {
                            if (mAllData.get(i).getId().equals("" + shopCartList.get(j).getSpuId())) {
                                count = shopCartList.get(j).getCount();
                                if (count != null && count > 0) {
                                    mAllData.get(i).setShoppingCount(count);
                                    totalCount++;
                                    BigDecimal price = new BigDecimal(mAllData.get(i).getPlatformPrice());  //产生小数并进行加法计算的时候，可以使用BigDecimal表示
                                    BigDecimal counts = new BigDecimal(count);
                                    allPrice = allPrice.add(price.multiply(counts));
                                }
                            }
                        }
                    }
                }
                if (totalCount > 0) {
                    llShopping.setVisibility(View.VISIBLE);
                    tvShoppingNum.setText(totalCount + "");
                    tvAmount.setText(allPrice.toString());
                } else {
                    llShopping.setVisibility(View.GONE);
                    tvShoppingNum.setText("0");
                    tvAmount.setText("0.00");
                }
            }
        }
    }

    /**
     * After a successful add, the cart event is posted, the row is set to quantity 1 at once, and
     * requestList runs for mData with the row position so the cart data and that row are
     * refreshed. A failed result only shows a toast.
     */
    @Override
    public void onAddCartSuccess(Boolean isSuccess, int position) {
        if (isSuccess) {
            //更新购物车角标
            SearchGoodResponseDTO mBean = null;
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            mBean = mData.get(position);
            mBean.setShoppingCount(1);
            mData.set(position, mBean);
            mPresenter.requestList(mData, position);
        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    @Override
    public void onAddCartFailure(int position, String msg) {
    }


    /**
     * A successful update reposts the cart event and reruns the merge, and the new count reaches
     * the row through that merge.
     */
    @Override
    public void onUpdateSuccess(boolean isSuccess, int indexOpt) {
        if (isSuccess) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));

            if (!BaseUtils.isEmptyList(mData)) {
                mPresenter.requestList(mData, indexOpt);
            }
        }

    }

    /**
     * The row is reset to 0 here because the merge never writes a zero count back.
     */
    @Override
    public void onDeleteSuccess(Boolean isSuccess, int position) {
        if (isSuccess) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                SearchGoodResponseDTO mBean = mData.get(position);
                mBean.setShoppingCount(0);
                mData.set(position, mBean);
                mPresenter.requestList(mData, position);
            }
        }
    }

    @Override
    public void onDeleteFailure(String msg) {
    }

    /**
     * Empty results are ignored, so the current categories stay. The first category is checked and
     * then selected through clickOnCategoryOneItem(0), which sets the zone and loads page 1 of its
     * goods.
     */
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData) {
        if (BaseUtils.isEmptyList(cacheHomePageData)) {
            return;
        }
        this.cacheHomePageData = cacheHomePageData;
        mCategoryLevelOneData.clear();
        List<HomePageCategoryOneAndTwoResponseDTO> dataList = new ArrayList<>();
        for (int i = 0; i < cacheHomePageData.size(); i++) {
            dataList.add(cacheHomePageData.get(i));
        }
        mCategoryLevelOneData.addAll(dataList);
        //默认选中第一项
        HomePageCategoryOneAndTwoResponseDTO firstItem = mCategoryLevelOneData.get(0);
        if (firstItem != null) {
            firstItem.setChecked(true);
        }
        mCategoryLevelOneAdapter.notifyDataSetChanged();
        clickOnCategoryOneItem(0);
    }

    @Override
    public void requestHomeCategoryOneAndTwoFailure() {

    }

    @Override
    public void requestHomeShopZoneListSuccess(List<HomePageCategoryOneAndTwoResponseDTO> mData) {

    }

    @Override
    public void requestIndustryCategoryTwoFailure() {

    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> mData) {

    }

    private void chooseIndustryCategoryDefault() {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        clickOnCategoryOneItem(0);
    }

    /**
     * position must be within mCategoryLevelOneData. It is recorded even when the item is null.
     * For a non-null item, the method unchecks every other entry, makes the item's id the new zone
     * id, checks it and reloads page 1. Changing fromPageData also changes which cart lines
     * onRequestListSuccess counts.
     */
    private void clickOnCategoryOneItem(int position) {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        mCategoryLevelPosition = position;
        HomePageCategoryOneAndTwoResponseDTO clickItem = mCategoryLevelOneData.get(position);
        if (clickItem != null) {
            for (HomePageCategoryOneAndTwoResponseDTO item : mCategoryLevelOneData) {
                if (item == null) {
                    continue;
                }
                if (item.isChecked() != false) {
                    item.setChecked(false);
                }
            }
            fromPageData = clickItem.getId();
            clickItem.setChecked(true);
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            requestGoodList(true, true, false, "", position);
        }
    }

    /**
     * The popup is created on the first call and reused afterwards. The window is dimmed to alpha
     * 0.5 while it shows, and the dismiss listener sets alpha back to 1 however the popup closes:
     * by an option, by cancel or by an outside touch.
     */
    private void showShare() {
        if (pwShare == null) {
            View view = getLayoutInflater().inflate(R.layout.pw_share, null);
            pwShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pwShare.setOutsideTouchable(true);
            pwShare.setBackgroundDrawable(null);
            // Both share options close the popup, decode the same app_ic_share bitmap and pass it
            // to WxManager.wxShare. They differ only in the second argument, 1 here and 2 below.
            view.findViewById(R.id.layout_friend).setOnClickListener(v -> {
                pwShare.dismiss();
                Bitmap normalPic = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic_share);
                WxManager.getInstance().wxShare(normalPic, 1);
            });
            view.findViewById(R.id.layout_circle).setOnClickListener(v -> {
                pwShare.dismiss();
                Bitmap normalPic = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic_share);
                WxManager.getInstance().wxShare(normalPic, 2);
            });
            view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
                //取消
                if (pwShare != null && pwShare.isShowing()) {
                    pwShare.dismiss();
                }
            });
            pwShare.setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            });
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        pwShare.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 跳转订单确认页面
     */
    private void goGenerateOrderPage(int type) {
        // Nothing opens when no shop has lines in this zone. The price sent is the amount text
        // shown in the bar, and the goods come from getConfirmOrder(checkList).
        if (CollectionUtil.isEmpty(checkList)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CONFIRM_ORDER_TYPE", type);
        intent.putExtra("CONFIRM_ORDER_PRICE", tvAmount.getText().toString().trim());
        intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) getConfirmOrder(checkList));
        // On return, page 1 is reloaded and the cart event posted. OrderActivity then opens at tab
        // 1 when "submit_approval" is exactly "108" and at the ALL tab otherwise. Any exception,
        // such as from a null result intent, also leads to the ALL tab, and this activity closes
        // in every case.
        startActivityForResult(intent, OrderConfirmActivity.class, resultIntent -> {
            requestGoodList(true, true, false, "", -1);

            //提交审批返回 跳转到审批中订单列表
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            try {
                if (!TextUtils.isEmpty(resultIntent.getStringExtra("submit_approval")) && TextUtils.equals(
                        resultIntent.getStringExtra("submit_approval"), "108")) {
                    Intent intentApproval = new Intent();
                    intentApproval.putExtra("order_tab_pos", 1);
                    startActivity(intentApproval, OrderActivity.class);
                } else {
                    Intent intentAll = new Intent();
                    intentAll.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(intentAll, OrderActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent intentAll = new Intent();
                intentAll.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(intentAll, OrderActivity.class);
            }

            finish();
        });
    }

    /**
     * Builds one ConfirmOrderBean per shop that has at least one valid line, reusing mOrderList.
     * Both fields are recreated when either is empty and cleared otherwise.
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> dataList) {
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }
        for (ShoppingCartBean shopItem : dataList) {
            if (hasCompanySelectedGoods(shopItem.getCarts())) {
                //判断店铺是否有未失效的商品
                ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
                ConfirmOrderBean.MallSupAndCoopVODTO mallSupAndCoopVODTO = new ConfirmOrderBean.MallSupAndCoopVODTO();
                mallSupAndCoopVODTO.setSupplierId(shopItem.getMallSupAndCoopVO().getSupplierId());
                mallSupAndCoopVODTO.setSupplierName(shopItem.getMallSupAndCoopVO().getSupplierName());
                confirmOrderBean.setMallSupAndCoopVO(mallSupAndCoopVODTO);
                // Each shop gets a new goods list; without it, every bean would share one list
                // holding the goods of all shops.
                mOrderGoodsList = new ArrayList<>();
                //遍历店铺内商品，将未失效的商品加入订单确认页的商品列表
                for (ShoppingCartBean.CartsDTO goodItem : shopItem.getCarts()) {
                    // Only valid lines with a count are ordered: a line whose isInvalid is not 0,
                    // or whose count is null, is skipped.
                    if (goodItem.getIsInvalid() == 0 && goodItem.getCount() != null) {
                        mOrderGoodsList.add(setGoodsOrderData(goodItem));
                    }
                }
                confirmOrderBean.setShopOrderGoodsList(mOrderGoodsList);
                mOrderList.add(confirmOrderBean);
            }
        }
        return mOrderList;
    }

    /**
     * 构造订单商品字段
     */
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO cartItem) {
        // Uses the activity price when isActivityPrice holds and the show price otherwise. The
        // amount is that price times the count: an activity price of 8.5 with count 3 gives amount
        // 25.5 and price 8.5. The sku's norm fills both the standard and the norm field.
        ConfirmOrderBean.ShopOrderGoodsListDTO goodBean = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        ShoppingCartBean.CartsDTO.SkuDTO skuItem = cartItem.getSku();
        Double itemPrice = isActivityPrice(skuItem) ? skuItem.getActivityPrice() : skuItem.getShowPrice();

        goodBean.setAmount(itemPrice * cartItem.getCount());
        goodBean.setBrandId(skuItem.getBrandId());
        goodBean.setBrandName(skuItem.getBrandName());
        goodBean.setClassifyId(skuItem.getClassifySmallId());
        goodBean.setClassifyName(skuItem.getClassifyName());
        goodBean.setGoodsName(skuItem.getSpuName());
        goodBean.setMasterPicture(skuItem.getAbsolutePath());
        goodBean.setPrice(itemPrice);
        goodBean.setQuantity(cartItem.getCount());
        goodBean.setSkuId(cartItem.getSkuId());
        goodBean.setCode(skuItem.getSkuCode());
        goodBean.setUseCreditPeriod(skuItem.getUseCreditPeriod());
        goodBean.setSpuId(skuItem.getSpuId());
        goodBean.setModel(skuItem.getModel());
        goodBean.setStandard(skuItem.getNorm());
        goodBean.setSupplierId(skuItem.getSupplierId());
        goodBean.setSupplierName(skuItem.getSupplierName());
        goodBean.setCartId(cartItem.getId());
        goodBean.setNorm(skuItem.getNorm());
        goodBean.setUnitName(skuItem.getPrimaryUmo());
        goodBean.setMallType(cartItem.getMallType() + "");
        return goodBean;
    }


    /**
     * True only when the sku has activity zone names, has application displays that include "1",
     * and has a non-null activity price; if any part is missing, the show price is used.
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO skuItem) {
        return CollectionUtil.isNotEmpty(skuItem.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(skuItem.getApplicationDisplays())
                && skuItem.getApplicationDisplays().contains("1")
                && skuItem.getActivityPrice() != null;
    }

    /**
     * True as soon as one line has isInvalid 0. A null or empty list, or one where every line is
     * invalid, gives false.
     */
    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> dataList) {
        if (CollectionUtil.isEmpty(dataList)) {
            return false;
        }
        for (ShoppingCartBean.CartsDTO dataItem : dataList) {
            if (dataItem.getIsInvalid() == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * <p>说明: 从集合中随机取出num个不重复的元素
     *
     * @param list 需要随机的数组
     * @param num  取出的个数
     * @return 随机后的数组
     */
    public static List getRandomList(List<SearchGoodResponseDTO> list, int num) {
        // A list shorter than num is returned as it is, not copied. Otherwise indices are drawn at
        // random, and a repeat undoes the step with i--, so the loop runs until num different
        // indices are found. For example, size 5 and num 3 yields 3 distinct elements in draw
        // order, and num 0 gives an empty list.
        if (list.size() < num) return list;
        Random random = new Random();
        List<Integer> indexList = new ArrayList<>();
        List listNew = new ArrayList();
        for (int i = 0; i < num; i++) {
            int ran = random.nextInt(list.size());
            if (!indexList.contains(ran)) {
                indexList.add(ran);
                listNew.add(list.get(ran));
            } else {
                i--;
            }
        }
        return listNew;
    }

    private void goToLogin() {
        LoginJumpUtil.goToLogin(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_act_subsidies3;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode != null) {
            TextUtils.isEmpty(mode.getEventBusType());
        }
    }

}
