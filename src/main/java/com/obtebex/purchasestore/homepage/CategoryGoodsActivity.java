/*
 * Shows the goods of one category, chosen by the name that start puts in the launching intent.
 * initData reads that name, obtains a HomeViewModel scoped to this activity, places a
 * NormalTabFragment in the container, shows the name as the search hint and asks the presenter for
 * the category tree. A match comes back through onLoadCategoryDataSuccess and is handed to the
 * view model through selectNormal. The search bar forwards keywords to the fragment, reloads the
 * category when the keyword is blank or cleared, and toggles a two-state list layout flag that is
 * passed to the fragment.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeViewModel;
import com.obtebex.purchasestore.homepage.fragment.NormalTabFragment;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.utils.ToastUtil;

/**
 * 分类商品页面
 */
public class CategoryGoodsActivity extends BaseMVPActivity<CategoryGoodsContract.View, CategoryGoodsPresenter> implements CategoryGoodsContract.View {
    
    /**
     * Intent extra key; start writes it and initData reads it, so both must use this constant.
     */
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    
    /**
     * Assigned in initData through ViewModelProvider(this), so it lives as long as this activity.
     */
    private HomeViewModel mHomeViewModel;
    /**
     * Created in initFragment; performSearch and switchGoodsListLayout check it for null before
     * use.
     */
    private NormalTabFragment mNormalTabFragment;
    private String mCategoryName;

    private ImageView mIvBg;
    private SearchGoodSearchBar mEtSearch;
    private View mViewStatusBar;
    /**
     * Layout flag that only ever holds 0 or 1; 0 pairs with the ic_search_grids icon set in
     * initView, and 1 with ic_search_linear.
     */
    private int mGoodsListTag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_category_goods;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        mIvBg = findViewById(R.id.iv_bg);
        mViewStatusBar = findViewById(R.id.view);
        // The bar shows the back and right buttons and hides the logo and search button; the right
        // icon starts as the one that matches mGoodsListTag 0.
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(true);
        mEtSearch.setRightBtnImageResource(R.mipmap.ic_search_grids);
        mEtSearch.setEtContentBg(getDrawable(R.drawable.shape_bg_search_bar_1));
    }

    @Override
    protected void initData() {
        // 获取传过来的分类名称
        mCategoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        
        // Created before the request below is sent, so the success callback finds a view model to
        // fill.
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // FragmentTransaction.commit only schedules the change, so the fragment view may not exist
        // yet when the calls below run.
        initFragment();
        
        // 显示分类名称
        if (mCategoryName != null && !mCategoryName.isEmpty()) {
            // The name goes in as a hint rather than text, so the input field starts empty.
            mEtSearch.hintText(mCategoryName);
        }
        
        // 根据分类名称查找分类数据
        if (mCategoryName != null && !mCategoryName.isEmpty()) {
            // With a null or empty name no request is sent, and the fragment receives no category.
            mPresenter.requestCategoryData(mCategoryName);
        }
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickSearchBtn(String content) {
                performSearch(content);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickClearBtn() {
                // 清除操作
                if (mCategoryName != null && !mCategoryName.isEmpty()) {
                    // The clear action only clears and reloads when a category name exists;
                    // otherwise it does nothing.
                    mEtSearch.setText("");
                    // 清除搜索后重新加载当前分类数据
                    mPresenter.requestCategoryData(mCategoryName);
                }
            }

            @Override
            public void clickChangeBtn() {
                switchGoodsListLayout();
            }

            @Override
            public void watchEditTextChanged(String content) {
            }
        });
    }

    /**
     * 执行搜索操作
     * @param keyword 搜索关键词
     */
    private void performSearch(String keyword) {
        // Trimming makes input such as "   " count as empty, so it reloads the category; a real
        // keyword is passed to the fragment untrimmed.
        if (keyword != null && !keyword.trim().isEmpty()) {
            // 有关键词时执行搜索
            if (mNormalTabFragment != null) {
                mNormalTabFragment.performSearch(keyword);
            }
        } else {
            // 没有关键词时，重新加载当前分类的商品
            if (mCategoryName != null && !mCategoryName.isEmpty()) {
                mPresenter.requestCategoryData(mCategoryName);
            }
        }
    }

    /**
     * 切换商品列表布局
     */
    private void switchGoodsListLayout() {
        // Flips between the two states, for example 0 to 1 and then back to 0 on the next tap.
        mGoodsListTag = (mGoodsListTag == 0) ? 1 : 0;
        mEtSearch.setRightBtnImageResource(mGoodsListTag == 0 ? R.mipmap.ic_search_grids : R.mipmap.ic_search_linear);
        
        // 通知Fragment刷新布局
        if (mNormalTabFragment != null && mNormalTabFragment.getView() != null) {
            // The posted task reads mGoodsListTag when it runs, not when it is posted, so the
            // fragment gets the latest value.
            mNormalTabFragment.getView().post(() -> {
                mNormalTabFragment.refreshGoodsList(mGoodsListTag);
            });
        }
    }

    /**
     * 跳转到搜索页面
     */
    private void jumpToSearchPage() {
        // Tags the origin as "categoryGoods", and pre-fills search_content with the category name
        // only when one is present.
        Intent intent = new Intent(this, SearchGoodActivity.class);
        intent.putExtra("search_good_from_page", "categoryGoods");
        // 传递当前分类名称作为默认搜索关键词
        if (mCategoryName != null && !mCategoryName.isEmpty()) {
            intent.putExtra("search_content", mCategoryName);
        }
        startActivity(intent);
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        // Each call builds a new fragment instance, and replace removes whatever the container
        // already held.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mNormalTabFragment = new NormalTabFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, mNormalTabFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoadCategoryDataSuccess(HomePageCategoryOneAndTwoResponseDTO categoryData) {
        // Null data is dropped without any message to the user.
        if (categoryData != null && mHomeViewModel != null) {
            // 加载分类数据到Fragment
            mHomeViewModel.selectNormal(categoryData);
        }
    }

    @Override
    public void onLoadCategoryDataFailure(String msg) {
        // msg is either a fixed text from the presenter or the HTTP failure's own message.
        ToastUtil.toastShortMessage("加载数据失败: " + msg);
    }

    /**
     * 启动方法
     * @param context 上下文
     * @param categoryName 分类名称
     */
    public static void start(Context context, String categoryName) {
        // Stores categoryName under EXTRA_CATEGORY_NAME, which initData reads back.
        Intent intent = new Intent(context, CategoryGoodsActivity.class);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }
}
