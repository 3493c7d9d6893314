/*
 * Runs the store home page: a search bar that only opens the search screen, a scrolling marquee, a
 * compare badge, a horizontal row of top-level categories, and a child container that shows either
 * HomeTabFragment or NormalTabFragment. initData builds a synthetic first category, wires the
 * adapter, shows the home tab, then either re-selects an already checked category or asks the
 * presenter for the category tree. On success the list is rebuilt as the synthetic item followed
 * by the server items, and position 0 is selected. Each selection sets isIndustry from the item's
 * id, swaps the child fragment, and 50 ms after the commit passes the selection to the
 * activity-scoped HomeViewModel.
 */
package com.obtebex.purchasestore.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyOneAdapter;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeViewModel;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View; mPresenter, inherited from BaseMVPFragment, sends the category
 * request, and the presenter reports back through the request...Success/Failure callbacks below.
 */
public class HomePageContainerFragment extends BaseMVPFragment<HomePageContainerFragmentContract.View,
        HomePageContainerFragmentPresenter> implements HomePageContainerFragmentContract.View {

    private NoDoubleClickImageView ivCompareVs;
    private NoDoubleClickImageView ivGoodsChange;
    private SearchGoodSearchBar mEtSearch;
    private EditText etSearchEditText;
    private TextView mCompareLength;
    private RecyclerView mRvListCategoryLevelOne;
    private TextView tvCategoryLevelOneRight;
    private MarqueeView marqueeView;
    /**
     * True when the selected category's id is "industry_flag". It decides which child fragment
     * switchFragment shows and which tab gets refreshGoodsList. It starts true so the first switch
     * shows HomeTabFragment.
     */
    private boolean isIndustry = true; // 是否行业品
    private HomeClassifyOneAdapter mCategoryLevelOneAdapter;
    /**
     * Given to the adapter in initAdapter and afterwards changed in place, followed by
     * notifyDataSetChanged. It is empty until the first successful request, which is how
     * refreshPageData tells a first load from an already loaded one.
     */
    private final List<HomePageCategoryOneAndTwoResponseDTO> mCategoryLevelOneData = new ArrayList<>(); // 一级分类
    /**
     * Synthetic entry from ConvertDataUtil. It is always re-inserted at index 0 when the list is
     * rebuilt, and it is the object passed to the first switchFragment call.
     */
    private HomePageCategoryOneAndTwoResponseDTO virtualFirstCacheItem;

    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeTabFragment mHomeTabFragment;
    private NormalTabFragment mNormalTabFragment;
    /**
     * Shared list mode. It is toggled by ivGoodsChange and pushed to both tab fragments so they
     * agree.
     */
    private int mGoodsListTag = 0; // 0:线性 1:宫格
    private HomeViewModel homeViewModel;
    /**
     * Holds the last non-empty category tree from the server and is set to null when the request
     * fails.
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;

    public HomePageContainerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_page_container;
    }

    @Override
    protected void initView(View view) {
        ivCompareVs = view.findViewById(R.id.iv_compare_vs);
        ivGoodsChange = view.findViewById(R.id.iv_goods_change);
        mEtSearch = view.findViewById(R.id.et_search);
        etSearchEditText = mEtSearch.getEditText();
        // TYPE_NULL keeps the soft keyboard from opening, so the inner edit text acts as a button
        // that leads to the search page.
        etSearchEditText.setInputType(InputType.TYPE_NULL);
        mCompareLength = view.findViewById(R.id.compare_length);
        mRvListCategoryLevelOne = view.findViewById(R.id.rv_category_level_one);
        tvCategoryLevelOneRight = view.findViewById(R.id.tv_category_level_one_right);
        marqueeView = view.findViewById(R.id.marqueeView);
        mEtSearch.hintText("");
    }

    private List<String> data;

    /**
     * Gives the marquee a fixed list of labels. Clicking any of them opens search with empty text,
     * whatever the position.
     */
    private void initCustomAdapter() {
        data = new ArrayList<>();
        data.add("电动工具");
        data.add("电器元件");
        data.add("打印纸");
        data.add("办公文具");
        data.add("中外名酒");
        data.add("名贵补品");
        data.add("零食礼包");
        data.add("家用电器");
        data.add("卡券系列");
        marqueeView.startWithList(data);
    }

    @Override
    protected void initData(Bundle bundle) {
        initCategoryOneFirstData();
        initAdapter();
        initFragment();
        // Shows the home tab before any data arrives. homeViewModel is assigned below this call.
        // The callback that uses it is posted 50 ms after the commit, so it runs only after
        // initData has returned.
        switchFragment(virtualFirstCacheItem);
        // When the list is still empty, as on first creation, this starts the network request.
        refreshPageData();
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    private void initFragment() {
        // The tab fragments go into the child manager, so they are tied to this fragment's
        // lifecycle.
        mFragmentManager = getChildFragmentManager();
        // Both tabs are created once and reused by every switch, so values set on the hidden tab,
        // such as the list mode, stay on that instance.
        mHomeTabFragment = new HomeTabFragment();
        mNormalTabFragment = new NormalTabFragment();
    }

    /**
     * fragment切换
     */
    private void switchFragment(Object object){
        // replace already removes whatever is in fl_content, and hide/show set the visibility of
        // both tabs explicitly. commitNowAllowingStateLoss runs synchronously and does not throw
        // after the state has been saved. runOnCommit then posts the view-model update 50 ms
        // later. The argument is a single category object here, but the whole list elsewhere.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 根据选中的页面来显示对应的fragment
        if (isIndustry) {
            transaction.replace(R.id.fl_content, mHomeTabFragment)
                    .hide(mNormalTabFragment).show(mHomeTabFragment)
                   .runOnCommit(() -> new Handler().postDelayed(() -> {
                       homeViewModel.selectHome(object);
                   }, 50))
                    .commitNowAllowingStateLoss();
        } else {
            transaction.replace(R.id.fl_content, mNormalTabFragment)
                    .hide(mHomeTabFragment).show(mNormalTabFragment)
                    .runOnCommit(() -> new Handler().postDelayed(() -> {
                        homeViewModel.selectNormal(object);
                    }, 50))
                    .commitNowAllowingStateLoss();
        }
    }

    private void initCategoryOneFirstData() {
        virtualFirstCacheItem = ConvertDataUtil.buildCacheIndustryCategoryData();
    }

    /**
     * 初始化分类适配器
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, 0);
        mCategoryLevelOneAdapter = new HomeClassifyOneAdapter();
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);
    }

    @Override
    protected void initListener() {
        // 搜索框click
        mEtSearch.setOnClickListener(v -> {
            // Every search entry point (the bar, its edit text, text changes, the search button
            // and marquee items) goes to the search page with source "homeSearch" and empty text.
            // Typed text is never forwarded.
            jumpSearchGood("homeSearch", "");
        });
        // 搜索框click
        etSearchEditText.setOnClickListener(v -> {
            jumpSearchGood("homeSearch", "");
        });
        // 搜索框文本事件监听
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {
                jumpSearchGood("homeSearch", "");
            }

            @Override
            public void clickSearchBtn(String searchString) {
                jumpSearchGood("homeSearch", "");
            }

            @Override
            public void clickLeftBtn() {

            }

            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void clickClearBtn() {

            }
        });
        marqueeView.setOnItemClickListener((position, textView) -> jumpSearchGood("homeSearch", ""));
        // 一级分类点击事件
        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> clickOnCategoryOneItem(position));
        // 对比点击
        ivCompareVs.setOnClickListener(v -> {
            // The compare page needs a login; without one the user is sent to the login screen.
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getActivity(), "pages_zhicaiMall/pages/contast/index");
            } else {
                LoginJumpUtil.goToLogin(getActivity());
            }
        });
        tvCategoryLevelOneRight.setOnClickListener(v -> JumpUtil.jumpCategory(this));
        // 列表切换
        ivGoodsChange.setOnClickListener(v -> {
            // Flips between 0 and 1. For example, going from 0 to 1 shows the ic_home_grids icon.
            // The visible tab refreshes at once; the hidden tab only stores the new tag through
            // setmGoodsListTag.
            mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
            ivGoodsChange.setImageResource(mGoodsListTag == 1 ? R.mipmap.ic_home_grids : R.mipmap.ic_home_linear);
            if (isIndustry) {
                mHomeTabFragment.refreshGoodsList(mGoodsListTag);
                mNormalTabFragment.setmGoodsListTag(mGoodsListTag);
            } else {
                mHomeTabFragment.setmGoodsListTag(mGoodsListTag);
                mNormalTabFragment.refreshGoodsList(mGoodsListTag);
            }
        });
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    private void jumpSearchGood(String source, String searchText) {
        // Closes the keyboard before navigating away.
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        JumpUtil.jumpSearchGood(this, source, searchText);
    }

    private int mCategoryLevelPosition = 0;

    /**
     * 点击一级分类
     *
     * @param position 分类位置
     */
    private void clickOnCategoryOneItem(int position) {
        // Unchecks every item and then checks only the target, so exactly one item stays checked.
        // For example, tapping position 3 unchecks the old item and checks item 3. If item 3's id
        // is not "industry_flag", isIndustry becomes false, NormalTabFragment is shown and item 3
        // goes to selectNormal. A null target changes nothing.
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        mCategoryLevelPosition = position;
        HomePageCategoryOneAndTwoResponseDTO target = mCategoryLevelOneData.get(position);
        if (target != null) {
            for (HomePageCategoryOneAndTwoResponseDTO item : mCategoryLevelOneData) {
                if (item == null) {
                    continue;
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                }
            }
            target.setChecked(true);
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            isIndustry = "industry_flag".equals(target.getId());
            switchFragment(target);
        }
    }

    /**
     * 父页面control子页面首页选中特定分类
     *
     * @param categoryLevelOnePosition 分类位置
     */
    public void selectCategoryLevelOneByPosition(int categoryLevelOnePosition) {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        // Positions outside the list are ignored here, because clickOnCategoryOneItem does not
        // check the range.
        if (categoryLevelOnePosition >= 0 && categoryLevelOnePosition < mCategoryLevelOneData.size()) {
            clickOnCategoryOneItem(categoryLevelOnePosition);
        }
    }

    /**
     * 父页面control子页面刷新首页列表数据
     */
    public void onRefreshPageData() {
        refreshPageData();
    }

    /**
     * 选中行业品分类
     */
    private void chooseIndustryCategoryDefault() {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            return;
        }
        // 默认选中首个分类
        clickOnCategoryOneItem(0);
    }

    /**
     * 刷新页面数据
     */
    private void refreshPageData() {
        // 缓存数据处理
        if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            // When categories are already loaded, the checked one is applied again and no new
            // request is sent.
            int cachePosition = -1; // 选中的缓存分类
            for (int i = 0; i < mCategoryLevelOneData.size(); i++) {
                final HomePageCategoryOneAndTwoResponseDTO cacheItem = mCategoryLevelOneData.get(i);
                if (cacheItem == null) {
                    continue;
                }
                if (cacheItem.isChecked()) {
                    cachePosition = i;
                    break;
                }
            }
            clickOnCategoryOneItem(cachePosition);
        } else {
            // Cold start: switch back to the industry mode, mark the synthetic item as checked,
            // and load the tree without a progress dialog.
            isIndustry = true;
            virtualFirstCacheItem.setChecked(true);
            requestClassifyOneAndTwo(false);
        }
    }

    private void requestClassifyOneAndTwo(boolean isShowLoading) {
        mPresenter.requestHomeCategoryOneAndTwo(isShowLoading);
    }

    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> data) {
        // An empty response leaves the current list and the cache unchanged.
        if (!BaseUtils.isEmptyList(data)) {
            cacheHomePageData = data;
            // Sends the whole server list to selectHome, not a single item, so selectHome receives
            // both shapes.
            new Handler().postDelayed(() -> {
                homeViewModel.selectHome(data);
            }, 50);
            // The rebuilt list holds one entry more than the server sent. For example, 5 server
            // categories give 6 entries, with the synthetic one at index 0.
            // chooseIndustryCategoryDefault then clicks position 0, which resets the checks, sets
            // isIndustry from that item's id and switches the fragment again.
            mCategoryLevelOneData.clear();
            mCategoryLevelOneData.add(virtualFirstCacheItem);
            mCategoryLevelOneData.addAll(data);
            // 默认选中行业品
            HomePageCategoryOneAndTwoResponseDTO item = mCategoryLevelOneData.get(0);
            if (item != null) {
                item.setChecked(true);
            }
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            chooseIndustryCategoryDefault();
        }
    }

    @Override
    public void requestHomeCategoryOneAndTwoFailure() {
        cacheHomePageData = null;
    }

    @Override
    public void onQueryCompareSuccess(CompareBean compareBean) {
        // The badge is hidden when the result is null or has no compared goods. Otherwise it shows
        // the count; for example, 3 goods show "3".
        if (compareBean == null || CollectionUtil.isEmpty(compareBean.getShopGoodsCompareVOS())) {
            mCompareLength.setVisibility(View.GONE);
        } else {
            mCompareLength.setVisibility(View.VISIBLE);
            mCompareLength.setText(String.valueOf(compareBean.getShopGoodsCompareVOS().size()));
        }
    }

    @Override
    public void requestCompareDataSuccess(CompareDataResponseDTO compareDataResponseDTO) {

    }

    @Override
    public void requestCompareDataFailure() {

    }
}
