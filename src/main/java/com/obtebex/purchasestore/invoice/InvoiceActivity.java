/*
 * Shows invoice lists as swipeable tabs with a shared top-bar batch toggle. initData reads the
 * stored "login_way" value: "1" builds one InvoiceFragment per InvoiceAllStatusEnum constant,
 * anything else one per InvoiceStatusEnum constant, each labelled by the constant's status text.
 * The "批量操作" top-bar text is shown only while tab 1 is selected in the "1" mode, and tapping it
 * flips selection mode on the fragment at index 1. mTabPosition tracks the selected tab so
 * RefreshRight can restore the button.
 */
package com.obtebex.purchasestore.invoice;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.invoice.bean.InvoiceListBean;

import java.util.ArrayList;

/**
 * @description 发票管理
 */
public class InvoiceActivity extends BaseMVPActivity<InvoiceContract.View, InvoicePresenter> implements InvoiceContract.View {

    private TabLayout invoiceTab;
    private ViewPager2 invoiceListContainer;
    /**
     * Selected tab index, updated on each page change; starts at 0, the first tab.
     */
    private int mTabPosition = 0;
    private String loginWay;

    /**
     * List index equals tab position and enum ordinal order, so get(position) addresses the
     * visible tab's fragment.
     */
    ArrayList<InvoiceFragment> localFragments = new ArrayList<InvoiceFragment>();


    @Override
    protected void initView() {
        invoiceTab = findViewById(R.id.invoiceType);
        invoiceListContainer = findViewById(R.id.invoiceListContainer);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(InvoiceActivity.this, R.color.colorBg));
        // Tapping relies on initData having filled index 1; e.g. when showSelected is false the
        // label becomes "取消" and the fragment switches to true, and the next tap reverses both.
        getTopBarView().rightText("批量操作", getResources().getColor(R.color.text), view -> {
            boolean showSelected = localFragments.get(1).getShowSelected();
            if(!showSelected){
                getTopBarView().rightText("取消");
            }else{
                getTopBarView().rightText("批量操作");
            }
            localFragments.get(1).setShowSelected(!showSelected);
        });
        // With mTabPosition at 0 on first display, the right text starts hidden.
        if (mTabPosition == 1) {
            getTopBarView().showRightText();
        } else {
            getTopBarView().hideRightText();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "发票管理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initData() {
        // Empty string is the fallback when nothing is stored, which takes the else branch.
        loginWay = MMKVUtils.getData("login_way", "");
        if ("1".equals(loginWay)){
            InvoiceAllStatusEnum[] values = InvoiceAllStatusEnum.values();
            for (int i = 0; i < values.length; i++) {
                // Each fragment gets its status index as a string, e.g. index 2 becomes "2".
                localFragments.add(InvoiceFragment.getInstance(values[i].getIndex() +""));
            }
            // A limit equal to the page count keeps every page's fragment attached, so their state
            // survives tab switches.
            invoiceListContainer.setOffscreenPageLimit(localFragments.size());
            InvoicePagerAdapter invoicePagerAdapter = new InvoicePagerAdapter(this, localFragments);

            invoiceListContainer.setAdapter(invoicePagerAdapter);
            new TabLayoutMediator(invoiceTab, invoiceListContainer, (tab, position) -> {
                tab.setText(values[position].getStatus());
            }).attach();
            // 设置默认选中首项
            invoiceListContainer.setCurrentItem(mTabPosition);
            invoiceListContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTabPosition = position;
                    // Only tab 1 enables batch mode and shows the toggle; any other tab turns
                    // batch off and hides it.
                    if (position == 1) {
                        localFragments.get(position).setBatch(true);
                        getTopBarView().showRightText();
                    } else {
                        getTopBarView().hideRightText();
                        localFragments.get(position).setBatch(false);
                    }

                }
            });
        }else {
            InvoiceStatusEnum[] values = InvoiceStatusEnum.values();
            for (int i = 0; i < values.length; i++) {
                localFragments.add(InvoiceFragment.getInstance(values[i].getIndex() +""));
            }
            invoiceListContainer.setOffscreenPageLimit(localFragments.size());
            InvoicePagerAdapter invoicePagerAdapter = new InvoicePagerAdapter(this, localFragments);

            invoiceListContainer.setAdapter(invoicePagerAdapter);
            new TabLayoutMediator(invoiceTab, invoiceListContainer, (tab, position) -> {
                tab.setText(values[position].getStatus());
            }).attach();
            invoiceListContainer.setCurrentItem(mTabPosition);
            invoiceListContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTabPosition = position;
                    getTopBarView().hideRightText();
                    localFragments.get(position).setBatch(false);
                }
            });
            // The callback only fires on page selection, so the toggle is hidden here once at
            // setup as well.
            getTopBarView().hideRightText();
        }
    }
    /**
     * Resets the label to "批量操作" when tab 1 is showing in the "1" mode and hides it otherwise; the
     * fragment's selection flag is left unchanged.
     */
    public void RefreshRight(){
        if ("1".equals(loginWay) && mTabPosition==1) {
            getTopBarView().rightText("批量操作");
        } else {
            getTopBarView().hideRightText();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onQueryToBillSuccess(Object data) {

    }

    @Override
    public void onQueryInvoiceSuccess(InvoiceListBean data) {

    }

    @Override
    public void onQueryInvoiceFailure(String errorMsg) {

    }
}
