/*
 * Shows the company address book as one or two tabs of fragments in a view pager, and puts the
 * selected tab's contact count in the top bar title. initData builds the tab titles, tab entries
 * and fragments from COMPANY_APP_TYPE and then asks the presenter for counts. The counts arrive in
 * requestAddressNumSuccess and are stored in addressList in the same order as the tabs. Tab
 * clicks, page changes and EventBus refresh events all read or update currentTab and addressList,
 * so the tab list, fragment list and count list must stay index-aligned.
 */
package com.obtebex.purchasestore.home.activity.address_book;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.NoScrollViewPager;
import com.brarerix.api_base.widget.TopBarView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.adapter.AddressBookNewAdapter;
import com.obtebex.purchasestore.home.activity.address_book.model.TabEntity;
import com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.MyCompanyFragment;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.GlobalSearchActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_supplier_fragment.SupplierListFragment;
import com.obtebex.purchasestore.home.model.result.AddressNumVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录
 */
public class AddressBookActivity extends BaseMVPActivity<AddressBookContract.View, AddressBookPresenter>
        implements AddressBookContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    private TopBarView topbarView;
    /**
     * Only when true does the back key open the home screen and finish, instead of the default
     * back handling.
     */
    private boolean isRegister = false;
    /**
     * Index of the tab whose title and count are shown in the top bar; it is read from the intent,
     * clamped in initData and updated by tab clicks.
     */
    private int currentTab = 0;

    private CommonTabLayout mTabLayout;
    private String[] titles;
    private ArrayList<CustomTabEntity> mTabEntities;
    private NoScrollViewPager mViewPager;

    /**
     * Counts in tab order: the contacts count at index 0, and the organization count at index 1
     * only when COMPANY_APP_TYPE is 1. It stays empty until the first count response arrives.
     */
    List<Integer> addressList = new ArrayList<>();
    private RelativeLayout mTvUnInputSearch;

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing extra means tab 0. A value too large for the tabs built later is reset in
        // initData.
        currentTab = getIntent().getIntExtra("currentItem", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_book_new;
    }

    @Override
    protected String setTopBarTitle() {
        return "公司";
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        topbarView = getTopBarView();
        topbarView.rightIcon(0);
        // onClick finishes the activity when the clicked view's id is rl_back.
        topbarView.leftIcon(this);
        mTvUnInputSearch = findViewById(R.id.rl_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        mTabLayout.setIndicatorWidth(12);
        // Type 2 uses the market title array and the red accent. Every other value uses the
        // purchase array and the blue accent.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            titles = getResources().getStringArray(R.array.common_address_book_market_title);
            mTabLayout.setTextSelectColor(getColor(R.color.macketColorEC2E2E));
            mTabLayout.setIndicatorColor(getColor(R.color.macketColorEC2E2E));
        } else {
            titles = getResources().getStringArray(R.array.common_address_book_purchase_title);
            mTabLayout.setTextSelectColor(getColor(R.color.purchaColor166BFF));
            mTabLayout.setIndicatorColor(getColor(R.color.purchaColor166BFF));
        }
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(titles[0], 0, 0));
        // Only type 1 adds a second tab and, below, a second fragment, so both lists hold two
        // entries in type 1 and one entry otherwise.
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mTabEntities.add(new TabEntity(titles[1], 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new SupplierListFragment());
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mFragments.add(new MyCompanyFragment());
        }
        // Keeps all pages alive, so switching tabs does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new AddressBookNewAdapter(getSupportFragmentManager(), mFragments, titles));
        // Example: type 2 builds one tab, so currentItem 1 gives 1 >= 1 and falls back to tab 0
        // instead of selecting a page that does not exist.
        if (currentTab >= mTabEntities.size()) {
            currentTab = 0;
        }
        mViewPager.setCurrentItem(currentTab);
        mTabLayout.setCurrentTab(currentTab);
        mTabLayout.notifyDataSetChanged();
        // This is requested after the tabs exist, so the response handler can index mTabEntities
        // with currentTab.
        mPresenter.requestAddressNum();
    }

    @Override
    protected void initListener() {
        mTvUnInputSearch.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mTvUnInputSearch.getId()) {
            startActivity(GlobalSearchActivity.class);
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    private void jump2HomeActivity() {
        try {
            startActivity(ModuleSelect.selectHomeActivity());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while isRegister is true. Returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            jump2HomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelect(int position) {
        // Before the counts arrive, addressList is empty and the title is left unchanged. Once
        // they arrive, its size matches the tab count, so position is a valid index.
        if (!BaseUtils.isEmptyList(mTabEntities)) {
            if (!BaseUtils.isEmptyList(addressList)) {
                setTitleNum(mTabEntities.get(position).getTabTitle(), addressList.get(position));
            }
        }
        currentTab = position;
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only moves the tab indicator to match the pager. currentTab changes only in onTabSelect.
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void requestAddressNumSuccess(AddressNumVO data) {
        // A null response keeps the previous counts and title.
        if (data != null) {
            // The list is cleared first, so repeated refreshes do not add entries past the tab
            // count.
            addressList.clear();
            addressList.add(data.getContactsCount());
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                addressList.add(data.getOrgCount());
            }
            if (!BaseUtils.isEmptyList(mTabEntities)) {
                setTitleNum(mTabEntities.get(currentTab).getTabTitle(), addressList.get(currentTab));
            }
        }
    }


    /**
     * Example: title T with count 5 becomes T plus full-width brackets around 5 and a trailing
     * space. A count of 0 or less shows the bare title.
     */
    private void setTitleNum(String title, int addressNumVO) {
        if (addressNumVO > 0) {
            topbarView.title(title + "（" + (addressNumVO) + "） ");
        } else {
            topbarView.title(title);
        }
    }

    @Override
    public void getEventBusData(EventBusMode messageEvent) {
        super.getEventBusData(messageEvent);
        if (messageEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(messageEvent.getEventBusType())) {
            return;
        }
        String eventBusType = messageEvent.getEventBusType();
        switch (eventBusType) {
            // UserDetailsActivity posts UPDATE_ADDRESS after a successful friend add. Either event
            // fetches the counts again, and the response then refreshes the title.
            case "UPDATE_ADDRESS":
            case "UPDATE_ADDRESS_TITLE":
                mPresenter.requestAddressNum();
                break;
        }
    }

}
