/*
 * Hosts the order approval screen, with one pager page per OrderApproveStatusEnum constant and
 * tabs labelled from each constant's getStatus(). Search input is broadcast over EventBus instead
 * of being handed to the fragments. initData depends on initView having already found mEtSearch
 * and mViewPager. Both the keyboard search action and the clear button post a
 * PURCHASE_ORDER_APPROVAL_SEARCH event tagged with the visible page index. The contract's
 * presenter callbacks are left empty here.
 */
package com.obtebex.purchasestore.approve;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.OrderApproveStatusEnum;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单审批页面
 *
 */

public class OrderApprovalActivity extends BaseMVPActivity<OrderApprovalContract.View,
        OrderApprovalPresenter> implements OrderApprovalContract.View {

    /**
     * Starting page index; it stays 0 when there is no intent and otherwise comes from the
     * order_tab_pos extra.
     */
    private int mTabPosition = 0;

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private SearchGoodSearchBar mEtSearch;
    private EditText etSearchEditText;

    private OrderApprovalPagerAdapter orderPagerAdapter;

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            // When the extra is missing, this falls back to OrderStatusEnum.ALL's index, which
            // initData later passes to setCurrentItem.
            mTabPosition = getIntent().getIntExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
        }
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mEtSearch = findViewById(R.id.et_search);

        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "订单审批";
    }

    @Override
    protected void initData() {
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        // Returning true for DONE or SEARCH consumes the action; any other action returns false,
        // so the default IME handling still applies.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // 点击键盘完成或搜索键时发起搜索
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 关闭键盘
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                EventBusMode searchEvent = new EventBusMode("PURCHASE_ORDER_APPROVAL_SEARCH");
                // The event carries the visible page index plus the typed text, so a receiver can
                // tell which tab the search came from.
                searchEvent.setTempInt(mViewPager.getCurrentItem());
                searchEvent.setTempStr(mEtSearch.getText());
                EventBus.getDefault().post(searchEvent);
                return true;
            }
            return false;
        });

        // Creates one fragment per approval status in enum declaration order, the same order the
        // tab mediator indexes for labels.
        ArrayList<OrderApprovalFragment> fragments = new ArrayList<>();
        OrderApproveStatusEnum[] statusEnums = OrderApproveStatusEnum.values();
        for (OrderApproveStatusEnum statusEnum : statusEnums) {
            fragments.add(OrderApprovalFragment.getInstance(statusEnum.toString()));
        }

        getTopBarView().hideTopBar();

        // A limit equal to the page count keeps every fragment alive, not just the neighbours of
        // the current page.
        mViewPager.setOffscreenPageLimit(fragments.size());
        orderPagerAdapter = new OrderApprovalPagerAdapter(this, fragments);
        mViewPager.setAdapter(orderPagerAdapter);

        // A tab's position indexes statusEnums directly, so labels and pages line up because both
        // come from the same values() array.
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) ->
                        tab.setText(statusEnums[position].getStatus())).attach();

        // This runs after the adapter is attached so the index refers to a populated pager; for
        // example, an extra of 2 opens the third status tab.
        mViewPager.setCurrentItem(mTabPosition);

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {

            }

            @Override
            public void clickLeftBtn() {
                // 页面退出，回到原来页面
                finish();
            }

            @Override
            public void clickClearBtn() {
                // 点击清除按钮，发送不带关键字的搜索事件
                EventBusMode searchEvent = new EventBusMode("PURCHASE_ORDER_APPROVAL_SEARCH");
                // Same event as the keyboard search but without setTempStr, so it carries only the
                // page index.
                searchEvent.setTempInt(mViewPager.getCurrentItem());
                EventBus.getDefault().post(searchEvent);
            }

            @Override
            public void clickSearchBtn(String s) {

            }

            @Override
            public void clickChangeBtn() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_approval;
    }

    @Override
    public void onQueryFailure(String msg) {
    }

    @Override
    public void onQueryOrderSuccess(OrderBean orderBean) {
    }

    @Override
    public void onQueryOrderFailure(String msg) {
    }

    @Override
    public void onQueryApproveApplyCheck(Object o) {
    }
}
