/*
 * Hosts the order list screen. It creates one OrderFragment per OrderStatusEnum value inside a
 * ViewPager2 and uses TabLayoutMediator to link that pager to a TabLayout labelled with the status
 * texts. Search actions and clears are not handled here; they are posted on EventBus as
 * "PURCHASE_ORDER_SEARCH" events that carry the current page index, and that index tells the
 * fragments which page the search is for. mTabPosition holds the starting tab from the intent and
 * is updated on every page change, and it decides whether the batch-pay entry is visible. That
 * entry opens BulkPaymentActivity.
 */
package com.obtebex.purchasestore.order;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderActivity extends BaseMVPActivity<OrderContract.View, OrderPresenter> implements OrderContract.View {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private SearchGoodSearchBar mEtSearch;
    private EditText etSearchEditText;
    /**
     * The starting page comes from getBundle; after that, onPageSelected keeps it in step with the
     * pager.
     */
    private int mTabPosition = 0;
    private OrderPagerAdapter orderPagerAdapter;
    private TextView mTvBatchPay;

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO data) {

    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.order_title);
    }

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            // The "order_tab_pos" extra selects the initial tab. When the extra is missing, the
            // index of OrderStatusEnum.ALL is used.
            mTabPosition = getIntent().getIntExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
        }
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mEtSearch = findViewById(R.id.et_search);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        mTvBatchPay = findViewById(R.id.tv_batch_pay);
        // Swiping is turned off, so the page changes only through tab selection or setViewPager.
        mViewPager.setUserInputEnabled(false);
    }

    @Override
    protected void initData() {
        //仅第0、1个标签显示批量支付入口
        mTvBatchPay.setVisibility(mTabPosition == 0 || mTabPosition == 1 ? View.VISIBLE : View.GONE);
        // The standard top bar is hidden, and the search bar's left button acts as back instead,
        // calling finish in clickLeftBtn.
        getTopBarView().hideTopBar();
        mEtSearch.setSearchBtnVisible(false);//隐藏搜索按钮
        mEtSearch.setLeftBtnVisible(true);//设置左边返回按钮一直显示
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg)); //设置输入框背景
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        // Returning true consumes the DONE and SEARCH actions. Any other action returns false and
        // keeps its default handling.
        etSearchEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                //当actionId == XX_DONE 或者 XX_SEARCH 时都触发按钮点击事件
                //搜索具体操作
                EventBusMode eventBusMode = new EventBusMode<>("PURCHASE_ORDER_SEARCH");
                //因为有多个Fragment布局，需要根据当前Tab位置来区分，直接放到EventBus对象的tempInt就ok了
                eventBusMode.setTempInt(mViewPager.getCurrentItem());
                // The typed keyword travels in tempStr, and the page index set above travels in
                // tempInt.
                eventBusMode.setTempStr(mEtSearch.getText());
                EventBus.getDefault().post(eventBusMode);
                return true;
            }
            return false;
        });
        ArrayList<OrderFragment> orderFragments = new ArrayList<>();
        OrderStatusEnum[] orderAllStatusEnums = OrderStatusEnum.values();
        for (int i = 0; i < orderAllStatusEnums.length; i++) {
            // Each fragment receives the enum constant's name and its position i, and that
            // position matches the pager index sent as tempInt.
            orderFragments.add(OrderFragment.getInstance(orderAllStatusEnums[i].toString(), i));
        }
        // The offscreen limit equals the page count, so every fragment page is kept alive instead
        // of being rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(orderFragments.size());
        orderPagerAdapter = new OrderPagerAdapter(this, orderFragments);
        mViewPager.setAdapter(orderPagerAdapter);
        //关联TabLayout和ViewPager
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(orderAllStatusEnums[position].getStatus())).attach();
        // This runs after the adapter and the mediator are attached, so the initial index points
        // at an existing page and its tab.
        mViewPager.setCurrentItem(mTabPosition);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Updating the field here keeps the batch-pay visibility rule correct after the
                // user changes tabs.
                mTabPosition = position;
                //仅第0、1个标签显示批量支付入口
                mTvBatchPay.setVisibility(mTabPosition == 0 || mTabPosition == 1 ? View.VISIBLE : View.GONE);
            }
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
            }

            @Override
            public void clickClearBtn() {
                //清除搜索关键字
                EventBusMode eventBusMode = new EventBusMode<>("PURCHASE_ORDER_SEARCH");
                //因为有多个Fragment布局，需要根据当前Tab位置来区分，直接放到EventBus对象的tempInt就ok了
                eventBusMode.setTempInt(mViewPager.getCurrentItem());
                EventBus.getDefault().post(eventBusMode);
            }

            @Override
            public void clickSearchBtn(String searchData) {

            }

            @Override
            public void watchEditTextChanged(String str) {

            }
        });


    }

    /**
     * Lets other code switch pages. The null check skips the call if it runs before initView has
     * found the pager.
     */
    public void setViewPager(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }


    @Override
    protected void initListener() {
        // Opens the bulk payment screen through the base activity's startActivity helper.
        mTvBatchPay.setOnClickListener(v -> startActivity(BulkPaymentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onCancelOrderSuccess(Boolean data) {

    }

    @Override
    public void onCancelOrderFailure(String msg) {

    }

    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onQueryApproveApplyCheck(Object data) {

    }

    @Override
    public void onSendReceiveSuccess(Boolean data) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean data) {

    }

    @Override
    public void onDeleteOrderFailure(String msg) {

    }

    @Override
    public void onQueryOrderSuccess(OrderBean data) {

    }

    @Override
    public void onQueryOrderFailure(String msg) {

    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer currentPayType, int needSealType) {

    }

    @Override
    public void onQueryNeedPayIdFailure(String msg) {

    }


    @Override
    public void onQueryLogisticsSuccess(LogisticsBean data) {

    }

    @Override
    public void onQueryLogisticsFailure(String msg) {

    }


    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean body, Long shopOrderId, int lapsExamineStatus) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {

    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> data) {

    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {

    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> data) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {

    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean data) {

    }

    @Override
    public void onqueryRejectCreditSuccess(Boolean data) {

    }

    @Override
    public void requestUrgeConsignmentSuccess(Boolean data, String shopOrderNo) {

    }
}
