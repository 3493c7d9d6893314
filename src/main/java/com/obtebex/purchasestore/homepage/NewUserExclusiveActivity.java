/*
 * Shows a subsidized product zone: a search bar, a horizontal header strip of up to four randomly
 * picked products and a vertical product list, where a logged-in user can add, raise, lower or
 * remove cart lines and go on to order confirmation. initData sets up the adapters and asks the
 * presenter for products. requestDataSuccess fills mData and, when logged in, asks for cart data;
 * onRequestListSuccess then copies cart counts onto the products and rebuilds the count, the total
 * and the checkout groups. Each cart change goes through the presenter, and its success callback
 * posts UPDATE_SHOPPING_CART_NUM on EventBus and queries the cart again for the touched row.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.brarerix.api_base.wx.WxManager;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests go out through mPresenter, and results come back through the
 * NewUserExclusiveContract.View callbacks overridden below, which update mData, mHlist and the
 * cart bar.
 */
public class NewUserExclusiveActivity extends BaseMVPActivity<NewUserExclusiveContract.View, NewUserExclusivePresenter> implements NewUserExclusiveContract.View {

    // 查询数据
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();

    /**
     * Products for the horizontal header strip; requestDataSuccess refills it with at most four
     * entries, and only on a refresh made before any search-bar interaction.
     */
    private List<SearchGoodResponseDTO> mHlist = new ArrayList<>();

    private NewUserHRlvAdapter mNewHRlvAdapter;

    // 填充数据商品列表
    private NewUserRlvAdapter newUserRlvAdapter;


    private SearchGoodSearchBar mEtSearch;
    // 是否输入文字后进行搜索
    private boolean isEtSearch;
    private RecyclerView mRcHeaderGood;
    private RecyclerView mRcGood;
    private TextView tvShare;
    private LinearLayout llShopping;
    private DragBadgeView tvShoppingNum;
    private TextView tvAmount;
    private NoDoubleClickRelativeLayout rlShopping;
    private TextView tvLowMonet;
    private NoDoubleClickTextView btnBuyNow;

    /**
     * 需要删除的购物车商品id
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    /**
     * Reused for each single-line delete: this list and mDeleteSkuIds are cleared before one cart
     * id and its sku id are added, so deleteData receives exactly one entry in each.
     */
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    /**
     * Cart lines flattened from every group delivered to onRequestListSuccess; the plus and minus
     * handlers find a product's cart line here by matching the product id to the line's spuId as
     * text.
     */
    private List<ShoppingCartBean.CartsDTO> list;

    @Override
    protected void initView() {
        getTopBarView().fullScreen();


        mEtSearch = findViewById(R.id.et_search);
        mRcHeaderGood = findViewById(R.id.recyclerView);
        mRcGood = findViewById(R.id.recycler_view);
        tvShare = findViewById(R.id.tv_share);
        llShopping = findViewById(R.id.ll_shopping);
        tvShoppingNum = findViewById(R.id.tv_shopping_num);
        tvAmount = findViewById(R.id.amount_text);
        rlShopping = findViewById(R.id.rl_shopping);
        tvLowMonet = findViewById(R.id.tv_low_monet);
        btnBuyNow = findViewById(R.id.btn_buy_now);

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);


        // 搜索框
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_bg_ec2e2e_search_bar));
        // 左侧返回按钮
        mEtSearch.setLiftBtnImg(R.mipmap.app_ic_rtn_write);
        mEtSearch.setLeftBtnVisible(true);
        // 右侧不显示文字
        mEtSearch.setRightBtnVisible(false);
        // 搜索按钮
        mEtSearch.setSearchBtnBg(ContextCompat.getDrawable(this, R.drawable.shape__search_ec2e2e_bar_btn_bg));

        // 推荐商品顶部recycle
        // 初始化list管理器(横向)
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcHeaderGood.setLayoutManager(manager);

        // 商品列表
        BaseUtils.initRecyclerView(this.getContext(), mRcGood, 1);
        // 加载
        initAdapter();

        // First load is a refresh; no query is set because the search bar is still empty.
        requestGoodList(true, true, "");
    }

    private void initAdapter() {
        // 初始化商品rlv
        newUserRlvAdapter = new NewUserRlvAdapter();
        mRcGood.setAdapter(newUserRlvAdapter);
        // The adapter is given mData itself, so the later clear and addAll calls on mData change
        // the rows once the adapter is notified.
        newUserRlvAdapter.setNewInstance(mData);

        // 头部侧滑
        mNewHRlvAdapter = new NewUserHRlvAdapter();
        mRcHeaderGood.setAdapter(mNewHRlvAdapter);
        mNewHRlvAdapter.setNewInstance(mHlist);
    }

    /**
     * 请求商品列表
     */
    private void requestGoodList(boolean isRefresh, boolean isShow, String et) {
        SearchGoodRequestDTO searchGoodRequestDTO = new SearchGoodRequestDTO();
        // Asks for page 1 with up to 100 items plus fixed zone and subsidy filter values, and
        // requestDataSuccess replaces the whole list with the answer instead of appending a page.
        searchGoodRequestDTO.setCurrent(1);
        searchGoodRequestDTO.setSize(100);
        searchGoodRequestDTO.setShopZoneId("100");
        searchGoodRequestDTO.setSubsidyFlag("1");
        // 添加搜索内容
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            searchGoodRequestDTO.setQuery(mEtSearch.getText());
        }

        // 搜索商品
        mPresenter.requestData(searchGoodRequestDTO, isRefresh, isShow);

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {

        // 搜索框监听
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {
                // Any search-bar interaction sets isEtSearch, and from then on requestDataSuccess
                // no longer changes the lowest-price label or the header strip; nothing in this
                // class sets it back to false.
                isEtSearch = true;
                requestGoodList(true, true, s);
            }

            @Override
            public void clickSearchBtn(String s) {
                isEtSearch = true;
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                // 搜索
                requestGoodList(true, true, s);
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
                // 清除
                requestGoodList(true, true, "");
            }

            @Override
            public void clickChangeBtn() {
                isEtSearch = true;

            }
        });
        tvShare.setOnClickListener(v -> {
            showShare();
        });

        // Returns RESULT_OK to the caller and closes, rather than opening a cart screen here; a
        // logged-out user is sent to login.
        rlShopping.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                setResult(RESULT_OK);
                finish();
            } else {
                goToLogin();
            }
        });

        btnBuyNow.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // totalCount is the number of cart lines matched to listed products in the last
                // cart refresh, so with no match the order is refused and a toast is shown.
                if (totalCount > 0) {
                    goGenerateOrderPage(1);
                } else {
                    ToastUtil.toastCenterMessage("请先选择商品");
                }
            } else {
                goToLogin();
            }
        });


        newUserRlvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AppUtils.isLogin()) {
                SearchGoodResponseDTO dataDTO = newUserRlvAdapter.getData().get(position);
                // Minus finds the cart line whose spuId, as text, equals this product's id. A
                // count of 1 deletes the line; a larger count is sent as count - 1, e.g. 3 becomes
                // 2. The return stops at the first match, and a product with no cart line sends
                // nothing.
                if (view.getId() == R.id.number_reduce) {
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (dataDTO.getId().equals(list.get(i).getSpuId() + "")) {
                                if (list.get(i).getCount() == 1) {
                                    if (CollectionUtil.isNotEmpty(mDeleteCartIds)) {
                                        mDeleteCartIds.clear();
                                    }
                                    if (CollectionUtil.isNotEmpty(mDeleteSkuIds)) {
                                        mDeleteSkuIds.clear();
                                    }
                                    mDeleteCartIds.add(list.get(i).getId());
                                    mDeleteSkuIds.add(list.get(i).getSkuId());
                                    mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds, position);
                                } else {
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
                } else if (view.getId() == R.id.number_add) {
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (dataDTO.getId().equals(list.get(i).getSpuId() + "")) {
                                updateShoppingCartDTO.setCompanyId(list.get(i).getCompanyId());
                                updateShoppingCartDTO.setId(list.get(i).getId());
                                updateShoppingCartDTO.setCount(list.get(i).getCount() + 1);
                                updateShoppingCartDTO.setSkuId(list.get(i).getSkuId());
                                updateShoppingCartDTO.setSpuId(list.get(i).getSpuId());
                                mPresenter.updateData(updateShoppingCartDTO, position);
                                return;
                            }
                        }
                    }
                } else if (view.getId() == R.id.tv_add_shopping) {
                    UpdateShoppingCartDTO updateShoppingCartDTO = new UpdateShoppingCartDTO();
                    // Adds a new line with count 1 for the sku in minSkuId; the company id is read
                    // from MMKV storage and defaults to "0".
                    String companyId = MMKVUtils.getData("company_id", "0");
                    if (!TextUtils.isEmpty(companyId)) {
                        updateShoppingCartDTO.setCompanyId(Long.parseLong(companyId));
                    }
                    updateShoppingCartDTO.setCount(1);
                    updateShoppingCartDTO.setSpuId(Long.parseLong(dataDTO.getId()));
                    updateShoppingCartDTO.setSkuId(Long.parseLong(dataDTO.getMinSkuId()));
                    mPresenter.addCart(updateShoppingCartDTO, position);
                }

            } else {
                goToLogin();
            }
        });


        newUserRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against an empty list, a position past its end and a null row before opening
            // the details screen.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            if (position >= mData.size()) {
                return;
            }
            SearchGoodResponseDTO searchGoodResponseDTO = mData.get(position);
            if (searchGoodResponseDTO == null) {
                return;
            }
            jumpGoodDetail(searchGoodResponseDTO);
        });
    }

    private void jumpGoodDetail(SearchGoodResponseDTO goodResponseDTO) {
        if (goodResponseDTO == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(goodResponseDTO.getId()));
        intent.putExtra("sku_id", Long.valueOf(goodResponseDTO.getMinSkuId()));
        intent.putExtra("activityGoGoods", 1);
        intent.putExtra("banner_good_from_page", "102");
        intent.putExtra("search_good_from_page", "vipSubsidy");
        // Whatever the details screen returns is passed on as this activity's result, and this
        // activity closes.
        startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            setResult(RESULT_OK, result);
            finish();
        });
    }

    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> carts, List<SearchGoodResponseDTO> header, int position) {
        // Both totals start again at zero because they are rebuilt from the whole cart each time.
        totalCount = 0;
        BigDecimal num = new BigDecimal("0.00");
        if (!BaseUtils.isEmptyList(mData) && mData != null) {

            list = new ArrayList<>();

            if (!BaseUtils.isEmptyList(checkList)) {
                checkList.clear();
            }
            if (!BaseUtils.isEmptyList(carts)) {
                for (int j = 0; j < carts.size(); j++) {
                    list.addAll(carts.get(j).getCarts());
                }
            }
            if (!BaseUtils.isEmptyList(carts)) {
                checkList.addAll(carts);
            }

            if (!BaseUtils.isEmptyList(list)) {
                for (int p = 0; p < mData.size(); p++) {
                    for (int q = 0; q < list.size(); q++) {
                        // Each product is compared with every cart line; a match with a positive
                        // count adds one to totalCount and subsidizedPrice × count to the amount.
                        // Example: prices 9.90 and 5.00 with counts 3 and 1 give totalCount 2 and
                        // 29.70 + 5.00 = 34.70. Zero or null counts are skipped, so a product that
                        // left the cart keeps its old shoppingCount unless the caller resets it
                        // first.
                        if (mData.get(p).getId().equals(list.get(q).getSpuId() + "")) {
                            Integer intNum = list.get(q).getCount();
                            if (null != intNum && intNum > 0) {
                                mData.get(p).setShoppingCount(intNum);

                                totalCount++;
                                num = num.add(new BigDecimal(mData.get(p).getSubsidizedPrice()).multiply(new BigDecimal(intNum)));
                            }
                        }
                    }
                }
            }
            if (totalCount > 0) {
                llShopping.setVisibility(View.VISIBLE);
                tvShoppingNum.setText(totalCount + "");
                tvAmount.setText(num.toString());
            } else {
                llShopping.setVisibility(View.GONE);
                tvShoppingNum.setText("0");
                tvAmount.setText("0.00");

            }

            // A positive position redraws only that row; -1 from requestDataSuccess, and also 0,
            // redraw every row.
            if (position > 0) {
                newUserRlvAdapter.notifyItemChanged(position);
            } else {
                newUserRlvAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void requestDataSuccess(boolean isRefresh, PageVO<SearchGoodResponseDTO> data) {
        // 成功
        if (data != null) {
            if (mData != null) {
                // The list is replaced, not appended to, which matches the page-1 request.
                mData.clear();
            }

            if (!BaseUtils.isEmptyList(data.getRecords())) {
                // 有数据
                mData.addAll(data.getRecords());

                if (isRefresh) {
                    List<SearchGoodResponseDTO> dataDTOS = new LinkedList<>();
                    dataDTOS.addAll(data.getRecords());
                    if (!BaseUtils.isEmptyList(dataDTOS) && dataDTOS.size() > 0) {
                        // Keeps the lowest subsidizedPrice by BigDecimal comparison, e.g. 12.50,
                        // 8.00 and 9.90 give 8.00, shown as "8.00元". BigDecimal keeps the scale of
                        // the price text, so a price of "8" would show as "8元".
                        BigDecimal low = new BigDecimal(dataDTOS.get(0).getSubsidizedPrice());
                        for (int i = 0; i < dataDTOS.size(); i++) {
                            BigDecimal currentPrice = new BigDecimal(dataDTOS.get(i).getSubsidizedPrice());
                            if (currentPrice.compareTo(low) == -1) {
                                low = currentPrice;
                            }
                        }
                        if (!isEtSearch) {
                            tvLowMonet.setText(low.toString() + "元");
                        }
                    } else {
                        tvLowMonet.setText("0.00元");
                    }
                    if (!isEtSearch) {
                        if (mHlist != null) {
                            mHlist.clear();
                        }
                        // With more than four products, four distinct ones are picked at random;
                        // otherwise all of them are shown.
                        if (data.getRecords().size() > 4) {
                            mHlist.addAll(getRandomList(data.getRecords(), 4));
                        } else {
                            mHlist.addAll(data.getRecords());
                        }
                        mNewHRlvAdapter.notifyDataSetChanged();

                    }
                }

                // 去购物车中查询商品数据
                if (AppUtils.isLogin()) {
                    // Cart counts are fetched for the new records with position -1, so
                    // onRequestListSuccess redraws the whole list; a logged-out user gets a plain
                    // redraw and no cart bar.
                    mPresenter.requestList(data.getRecords(), -1);
                } else {
                    newUserRlvAdapter.notifyDataSetChanged();
                    llShopping.setVisibility(View.GONE);
                }

            } else {
                // 设置空数据视图
                newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
                newUserRlvAdapter.notifyDataSetChanged();
            }
        } else {
            // 设置空数据视图
            newUserRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            newUserRlvAdapter.notifyDataSetChanged();
        }
        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
        }
    }

    @Override
    public void onAddCartSuccess(Boolean result, int position) {
        // On success the row's count is set to 1 locally and the cart is queried again, so
        // onRequestListSuccess redraws that row and the totals; a false result shows the
        // add-failure toast.
        if (result) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                SearchGoodResponseDTO searchGoodResponseDTO = mData.get(position);
                searchGoodResponseDTO.setShoppingCount(1);
                mData.set(position, searchGoodResponseDTO);
                mPresenter.requestList(mData, position);
            }
        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    @Override
    public void onAddCartFailure(int position, String msg) {

    }

    @Override
    public void onUpdateSuccess(boolean result, int position) {
        // The new count is not written locally; it arrives with the cart query that
        // onRequestListSuccess applies to this row.
        if (result) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                mPresenter.requestList(mData, position);
            }
        }
    }

    @Override
    public void onDeleteSuccess(Boolean result, int position) {
        if (result) {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {

                // Reset to 0 first, because onRequestListSuccess only writes counts above zero and
                // the deleted line no longer appears in the cart data.
                SearchGoodResponseDTO searchGoodResponseDTO = mData.get(position);
                searchGoodResponseDTO.setShoppingCount(0);
                mData.set(position, searchGoodResponseDTO);
                mPresenter.requestList(mData, position);
            }
        }
    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    private PopupWindow pwShare;

    /**
     * The popup is built once and then reused. Opening it dims the window to alpha 0.5, and every
     * dismissal, including a touch outside, sets alpha back to 1.
     */
    private void showShare() {
        if (pwShare == null) {
            View view = getLayoutInflater().inflate(R.layout.pw_share, null);
            pwShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pwShare.setOutsideTouchable(true);
            pwShare.setBackgroundDrawable(null);
            view.findViewById(R.id.layout_friend).setOnClickListener(v -> {
                pwShare.dismiss();
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic_share);
                // Both share options pass the same app icon bitmap to wxShare and differ only in
                // the second argument, 1 or 2.
                WxManager.getInstance().wxShare(thumb, 1);
            });
            view.findViewById(R.id.layout_circle).setOnClickListener(v -> {
                pwShare.dismiss();
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_ic_share);
                WxManager.getInstance().wxShare(thumb, 2);
            });
            view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
                if (pwShare != null && pwShare.isShowing()) {
                    pwShare.dismiss();
                }
            });
            pwShare.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            });
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pwShare.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Counts matched cart lines, not quantities: two products with counts 3 and 1 give 2. It is
     * rebuilt in onRequestListSuccess and checked by the buy button.
     */
    int totalCount = 0;
    private ArrayList<ConfirmOrderBean> mOrderList;
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    /**
     * Cart groups from the latest onRequestListSuccess; goGenerateOrderPage builds the order from
     * these and returns without doing anything when the list is empty.
     */
    List<ShoppingCartBean> checkList = new ArrayList<>();

    private void goGenerateOrderPage(int mExpiredFlag) {
        if (CollectionUtil.isEmpty(checkList)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CONFIRM_ORDER_TYPE", mExpiredFlag);
        // The price passed on is the total text currently shown in the cart bar.
        intent.putExtra("CONFIRM_ORDER_PRICE", tvAmount.getText().toString().trim());
        intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) getConfirmOrder(checkList));
        // When the confirm screen returns, the cart event is posted, OrderActivity opens at tab 1
        // if submit_approval equals "108" and at the ALL tab otherwise, and this activity closes.
        // Any exception while reading the result, such as from a null result, also leads to the
        // ALL tab.
        startActivityForResult(intent, OrderConfirmActivity.class, result -> {
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            try {
                if (!TextUtils.isEmpty(result.getStringExtra("submit_approval"))
                        && TextUtils.equals(result.getStringExtra("submit_approval"), "108")) {
                    Intent intent5 = new Intent();
                    intent5.putExtra("order_tab_pos", 1);
                    startActivity(intent5, OrderActivity.class);
                } else {
                    Intent intent5 = new Intent();
                    intent5.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(intent5, OrderActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent6 = new Intent();
                intent6.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(intent6, OrderActivity.class);
            }
            finish();
        });
    }

    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> selectedData) {
        // mOrderList is reused when both lists already hold items and newly created otherwise;
        // either way it starts the loop empty.
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }
        for (ShoppingCartBean shoppingCartBean : selectedData) {
            // A group with no line where isInvalid is 0 produces no order entry.
            if (!hasCompanySelectedGoods(shoppingCartBean.getCarts()))
                continue;
            ConfirmOrderBean data = new ConfirmOrderBean();
            ConfirmOrderBean.MallSupAndCoopVODTO supplierBean = new ConfirmOrderBean.MallSupAndCoopVODTO();
            supplierBean.setSupplierId(shoppingCartBean.getMallSupAndCoopVO().getSupplierId());
            supplierBean.setSupplierName(shoppingCartBean.getMallSupAndCoopVO().getSupplierName());
            data.setMallSupAndCoopVO(supplierBean);

            // A new goods list is made for each group, so each ConfirmOrderBean keeps its own
            // list.
            mOrderGoodsList = new ArrayList<>();
            for (ShoppingCartBean.CartsDTO goods : shoppingCartBean.getCarts()) {
                if (goods.getIsInvalid() == 0) {
                    mOrderGoodsList.add(setGoodsOrderData(goods));
                }

            }
            data.setShopOrderGoodsList(mOrderGoodsList);
            mOrderList.add(data);
        }
        return mOrderList;
    }

    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO goods) {
        ConfirmOrderBean.ShopOrderGoodsListDTO goodsOrderBean = new ConfirmOrderBean.ShopOrderGoodsListDTO();

        ShoppingCartBean.CartsDTO.SkuDTO carSkuVO = goods.getSku();

        // The activity price replaces showPrice when isActivityPrice holds; the line amount is
        // price × count in double arithmetic, e.g. 12.5 × 3 = 37.5.
        Double price = carSkuVO.getShowPrice();
        if (isActivityPrice(carSkuVO)) {
            price = carSkuVO.getActivityPrice();
        }
        double localAmount = price.doubleValue() * goods.getCount();
        goodsOrderBean.setAmount(localAmount);

        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + localAmount);
        goodsOrderBean.setBrandId(carSkuVO.getBrandId());
        goodsOrderBean.setBrandName(carSkuVO.getBrandName());
        goodsOrderBean.setClassifyId(carSkuVO.getClassifySmallId());
        goodsOrderBean.setClassifyName(carSkuVO.getClassifyName());
        goodsOrderBean.setGoodsName(carSkuVO.getSpuName());
        goodsOrderBean.setMasterPicture(carSkuVO.getAbsolutePath());
        goodsOrderBean.setPrice(price);
        goodsOrderBean.setQuantity(goods.getCount());
        goodsOrderBean.setSkuId(goods.getSkuId());
        goodsOrderBean.setCode(carSkuVO.getSkuCode());
        goodsOrderBean.setUseCreditPeriod(carSkuVO.getUseCreditPeriod());
        goodsOrderBean.setSpuId(carSkuVO.getSpuId());
        goodsOrderBean.setModel(carSkuVO.getModel());
        goodsOrderBean.setStandard(carSkuVO.getNorm());
        goodsOrderBean.setSupplierId(carSkuVO.getSupplierId());
        goodsOrderBean.setSupplierName(carSkuVO.getSupplierName());
        goodsOrderBean.setCartId(goods.getId());
        goodsOrderBean.setNorm(carSkuVO.getNorm());
        goodsOrderBean.setUnitName(carSkuVO.getPrimaryUmo());
        goodsOrderBean.setMallType(goods.getMallType() + "");
        return goodsOrderBean;
    }

    /**
     * True only when the sku has activity zone names, its application displays contain "1" and an
     * activity price is present; otherwise the order uses showPrice.
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO carSkuVO) {
        return CollectionUtil.isNotEmpty(carSkuVO.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(carSkuVO.getApplicationDisplays())
                && carSkuVO.getApplicationDisplays().contains("1")
                && carSkuVO.getActivityPrice() != null;
    }

    /**
     * True as soon as one line has isInvalid 0; an empty or null list gives false.
     */
    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> goodsList) {
        if (CollectionUtil.isEmpty(goodsList)) {
            return false;
        }
        for (ShoppingCartBean.CartsDTO goods : goodsList) {
            if (goods.getIsInvalid() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从列表中随机取出n个不重复的元素
     */
    public static List getRandomList(List<SearchGoodResponseDTO> list, int n) {
        // Picks n distinct elements by drawing random indices and drawing again for any index
        // already taken, with i-- repeating the step. A list shorter than n is returned as it is,
        // the same instance. Example: size 6 and n 4 with draws 2, 5, 2, 0, 3 keep 2, 5, 0, 3. The
        // loop ends because size is at least n here.
        if (list.size() < n) {
            return list;
        }
        Random random = new Random();
        List newList = new ArrayList();
        List newList2 = new ArrayList();
        for (int i = 0; i < n; i++) {

            int index = random.nextInt(list.size());

            // 生成的数最大为List的长度-1,最小为0,且不能重复
            if (!newList.contains(index)) {
                newList.add(index);
                newList2.add(list.get(index));
            } else {
                // 重复则重新生成
                i--;
            }
        }
        return newList2;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_new_user_exclusive;
    }

    private void goToLogin() {
        LoginJumpUtil.goToLogin(this);
    }
}
