/*
 * Shows search results in two swipeable tabs, a supplier price list and a goods list, on a
 * ViewPager driven by a SlidingTabLayout. getBundle reads the search text from the launching
 * intent. initView finds the tab strip and the pager, which initData needs in order to build the
 * pages, and initListener keeps tab selection and page selection in step. Each presenter success
 * callback except the detail one shows a toast, sets RESULT_OK and finishes the screen.
 */
package com.obtebex.purchasestore.search;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.price.SupplierPriceFragment;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.obtebex.purchasestore.search.goods.SearchGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseMVPActivity<SearchDetailContract.View, SearchDetailPresenter> implements SearchDetailContract.View {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    private String mSearchText;
    private SearchGoodsFragment mGoodsFragment;
    private SupplierPriceFragment mPriceFragment;

    @Override
    public void getBundle() {
        super.getBundle();

        Intent intent = getIntent();
        // Null when the launching intent has no "search_content" extra.
        mSearchText = intent.getStringExtra("search_content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        titles.add("商品");
        mGoodsFragment = new SearchGoodsFragment();
        fragmentList.add(mGoodsFragment);

        // Inserting at index 0 puts the supplier price tab before the goods tab even though goods
        // was added first; titles and fragments are inserted at the same index, so tab i always
        // names page i.
        titles.add(0, "平台服务商");
        mPriceFragment = new SupplierPriceFragment();
        fragmentList.add(0, mPriceFragment);

        // A limit equal to the page count, here 2, keeps both pages attached while the user
        // switches between them, so neither fragment's view is destroyed on a tab change.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instances on each call, so mGoodsFragment and
                // mPriceFragment refer to the fragments actually shown.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        // The title array must have one entry per adapter page, in the same order.
        mTabLayout.setViewPager(mViewPager, titles.toArray(new String[]{}));
    }

    @Override
    protected void initListener() {
        // Tab taps move the pager with a smooth scroll, and the page listener below moves the tab
        // indicator on swipes, so both stay on the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void requestDetailDataSuccess(SupplierInfoVO supplierInfoVOResponse) {

    }

    @Override
    public void requestDeleteSuccess() {
        BaseUtils.toast("删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAddBlackSuccess() {
        BaseUtils.toast("移入黑名单成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRemoveBlackSuccess(int isWhole) {
        // An isWhole of 0 reports removal from the blacklist; any other value reports restoring
        // the entry as a supplier.
        if (isWhole == 0) {
            BaseUtils.toast("移出黑名单成功");
        } else {
            BaseUtils.toast("恢复为供应商成功");
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRefuseSuccess() {
        BaseUtils.toast("拒绝成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAgreeSuccess() {
        BaseUtils.toast("同意成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
