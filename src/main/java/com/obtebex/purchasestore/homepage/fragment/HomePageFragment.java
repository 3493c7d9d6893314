/*
 * Builds the store home screen: a row of level-one category tabs led by a local industry tab, a
 * five-column level-two grid, a horizontal activity goods strip and a paged bottom goods list.
 * Requests go through the presenter, and its callbacks refill the list fields and notify the
 * matching adapters. The shared fields isIndustry, mZoneId and mClassifyIds decide how each goods
 * request is filtered. Industry mode filters by zone id, and category mode filters by the selected
 * tab's classify code. initCacheCategoryData must run before refreshPageData, which reads
 * cacheIndustryItem. Taps on goods, categories and the search bar open other screens rather than
 * changing this one.
 */
package com.obtebex.purchasestore.homepage.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.ClassificationActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.adapter.HomeActivityGoodListAdapter;
import com.obtebex.purchasestore.homepage.adapter.HomeBottomGoodListAdapter;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyOneAdapter;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyTwoAdapter;
import com.obtebex.purchasestore.homepage.bean.CommonTypeModel;
import com.obtebex.purchasestore.homepage.bean.CompareDataResponseDTO;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryOneResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.homepage.view.HomeChooseClassifyPopupWindow;
import com.obtebex.purchasestore.homepage.view.HomeSeeMoreClassifyPopupWindow;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * description：首页fragment
 */
public class HomePageFragment extends BaseMVPFragment<HomePageFragmentContract.View, HomePageFragmentPresenter> implements HomePageFragmentContract.View {

    /**
     * Id given to the local industry tab; the tab click handler compares item ids with it to tell
     * the industry tab from server categories.
     */
    public final String INDUSTRY_FLAG = "industry_flag";
    private NestedScrollView nlScrollView;
    private View ivScrollToTop;
    private SearchGoodSearchBar mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvListCategoryLevelOne;
    private RecyclerView mRvListCategoryLevelTwo;
    private RecyclerView mRvListActivityGood;
    private RecyclerView mRvListBottomGood;
    private TextView tvCategoryLevelTwo;
    private TextView tvActivityGoodList;
    private HomeClassifyOneAdapter mCategoryLevelOneAdapter;
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;
    private HomeActivityGoodListAdapter mActivityGoodAdapter;
    private HomeBottomGoodListAdapter mBottomGoodAdapter;
    private TextView tvCategoryLevelOneRight;
    private TextView tvCategoryLevelTwoRight;
    private View tvActivityGoodListRight;
    private ImageView ivCompareVs;
    private EditText etSearchEditText;
    private View vRoot;
    private HomeSeeMoreClassifyPopupWindow mSeeMoreClassifyPop;
    private HomeChooseClassifyPopupWindow mChooseClassifyWindow;
    private View rlCategoryLevelTwo;
    private View clBgReset;
    /**
     * True while the industry tab is selected. It picks the zone-based request paths and makes the
     * level-two right button open the industry chooser instead of the see-more popup.
     */
    private boolean isIndustry = true;

    /**
     * Level-one tabs. After a successful load, index 0 holds cacheIndustryItem and the server
     * categories follow it.
     */
    private final List<HomePageCategoryOneAndTwoResponseDTO> mCategoryLevelOneData = new ArrayList<>();
    /**
     * Level-two grid items, taken either from the selected tab's children or from the industry
     * level-two response.
     */
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    /**
     * Last industry level-two response. It is turned into cacheIndustryItem's children so that
     * selecting the industry tab again can rebuild the grid without a new request.
     */
    private List<HomeIndustryCategoryTwoResponseDTO> cacheIndustryCategoryTwo = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mActivityGoodData = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mBottomGoodData = new ArrayList<>();
    /**
     * Industry options for the chooser popup; that popup reads this list once, when it is first
     * created.
     */
    private List<HomeIndustryCategoryOneResponseDTO> mIndustryCategoryOneList = new ArrayList<>();
    /**
     * Local industry tab. Its code holds the chosen industry zone id and its nice name holds that
     * industry's name, both set after an industry is loaded or chosen.
     */
    private HomePageCategoryOneAndTwoResponseDTO cacheIndustryItem;
    /**
     * Page number of the last bottom-list request; 1 means the list is being reloaded from the
     * start.
     */
    private int mBottomGoodPage;
    /**
     * Classify codes sent with goods requests and to the search screen. It is empty in industry
     * mode and holds the selected tab's code otherwise.
     */
    private ArrayList<String> mClassifyIds = new ArrayList<>();
    /**
     * Zone id for the current selection; the request builders send it only while isIndustry is
     * true.
     */
    private String mZoneId;


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_page_new;
    }

    @Override
    protected void initView(View mRootView) {
        vRoot = mRootView.findViewById(R.id.view_root);
        clBgReset = mRootView.findViewById(R.id.cl_bg_reset);
        ivScrollToTop = mRootView.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = mRootView.findViewById(R.id.scrollView);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        etSearchEditText = mEtSearch.getEditText();
        // TYPE_NULL stops the field from taking typed text, so a tap on it only opens the search
        // screen through the click listeners.
        etSearchEditText.setInputType(InputType.TYPE_NULL);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvListCategoryLevelOne = mRootView.findViewById(R.id.rv_category_level_one);
        mRvListCategoryLevelTwo = mRootView.findViewById(R.id.rv_category_level_two);
        mRvListActivityGood = mRootView.findViewById(R.id.rv_activity_good_list);
        mRvListBottomGood = mRootView.findViewById(R.id.rv_bottom_good_list);
        ivCompareVs = mRootView.findViewById(R.id.iv_compare_vs);
        tvCategoryLevelOneRight = mRootView.findViewById(R.id.tv_category_level_one_right);
        rlCategoryLevelTwo = mRootView.findViewById(R.id.rl_category_level_two);
        tvCategoryLevelTwo = mRootView.findViewById(R.id.tv_category_level_two);
        tvCategoryLevelTwoRight = mRootView.findViewById(R.id.tv_category_level_two_right);
        tvActivityGoodList = mRootView.findViewById(R.id.tv_activity_good_list);
        tvActivityGoodListRight = mRootView.findViewById(R.id.tv_activity_good_list_right);
        // getActivity() must be non-null here, because the font is read from the activity's
        // assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryLevelTwo.setTypeface(typeface);
        tvActivityGoodList.setTypeface(typeface);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initAdapter binds the list fields to the views. initCacheCategoryData creates
        // cacheIndustryItem, which refreshPageData dereferences, so this order must stay.
        initAdapter();
        initCacheCategoryData();
        refreshPageData();
    }

    private void initCacheCategoryData() {
        // The industry tab starts checked and has no code until an industry is loaded or picked.
        cacheIndustryItem = new HomePageCategoryOneAndTwoResponseDTO();
        cacheIndustryItem.setName("行业");
        cacheIndustryItem.setChecked(true);
        cacheIndustryItem.setId(INDUSTRY_FLAG);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, LinearLayoutManager.HORIZONTAL);
        mCategoryLevelOneAdapter = new HomeClassifyOneAdapter();
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);

        // Level-two categories are laid out in a grid of five columns.
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        BaseUtils.initRecyclerView(getContext(), mRvListActivityGood, LinearLayoutManager.HORIZONTAL);
        mActivityGoodAdapter = new HomeActivityGoodListAdapter();
        mRvListActivityGood.setAdapter(mActivityGoodAdapter);
        mActivityGoodAdapter.setNewInstance(mActivityGoodData);

        BaseUtils.initRecyclerView(getContext(), mRvListBottomGood, LinearLayoutManager.VERTICAL);
        mBottomGoodAdapter = new HomeBottomGoodListAdapter();
        mRvListBottomGood.setAdapter(mBottomGoodAdapter);
        mBottomGoodAdapter.setNewInstance(mBottomGoodData);
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener((v) -> {
            nlScrollView.scrollTo(0, 0);
        });

        // The search bar, its inner edit text and the bar callbacks all lead to the same place:
        // hide the keyboard and open the search screen.
        mEtSearch.setOnClickListener((v) -> {
            SearchGoodUtils.hideSoftKeyboard(mEtSearch);
            jumpSearchGood();
        });

        etSearchEditText.setOnClickListener((view) -> {
            SearchGoodUtils.hideSoftKeyboard(mEtSearch);
            jumpSearchGood();
        });

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                jumpSearchGood();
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

            @Override
            public void clickSearchBtn(String content) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                jumpSearchGood();
            }
        });

        // Load-more asks for the next bottom page; pull-to-refresh reloads every section.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestBottomGoodList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPageData();
            }
        });

        // Selecting a tab makes it the single checked tab, switches between industry and category
        // mode, rebuilds the level-two grid and reloads both goods lists with the new filters.
        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mCategoryLevelOneData)) {
                return;
            }
            HomePageCategoryOneAndTwoResponseDTO item = mCategoryLevelOneData.get(position);
            if (item == null) {
                return;
            }
            // Unchecks every tab before checking the clicked one, so that only one tab is checked.
            for (HomePageCategoryOneAndTwoResponseDTO dto : mCategoryLevelOneData) {
                if (dto.isChecked()) {
                    dto.setChecked(false);
                }
            }
            item.setChecked(true);
            this.mCategoryLevelOneAdapter.notifyDataSetChanged();

            mCategoryLevelTwoData.clear();
            if (item != null) {
                // The industry tab shows the current industry name on the right button and clears
                // classify codes, so goods are filtered by zone only. Any other tab sends its own
                // code as the single classify id.
                if (INDUSTRY_FLAG.equals(item.getId())) {
                    isIndustry = true;
                    changeCategoryLevelTwoBtnAndTitle(true, "行业专区", cacheIndustryItem.getNiceName());
                    mClassifyIds.clear();
                } else {
                    isIndustry = false;
                    changeCategoryLevelTwoBtnAndTitle(false, item.getName(), "查看更多");
                    mClassifyIds.clear();
                    mClassifyIds.add(item.getCode());
                }
                // The industry tab stores the chosen industry zone id in its code, so the code is
                // used here; other tabs use their id.
                if (INDUSTRY_FLAG.equals(item.getId())) {
                    mZoneId = item.getCode();
                } else {
                    mZoneId = item.getId();
                }
                // For the industry tab these children come from
                // addCacheIndustryCategoryTwoToCategoryOne; a tab without children leaves the grid
                // empty.
                if (!BaseUtils.isEmptyList(item.getChild())) {
                    List<IHomeCategory> mainCategoryList = ConvertDataUtil.processCategoryTwoList(item.getChild());
                    mCategoryLevelTwoData.addAll(mainCategoryList);
                } else {
                    mCategoryLevelTwoData.clear();
                }
                // Both goods lists restart from page 1 under the new mode and filters.
                requestHomePageActivityGoodList(true);
                requestBottomGoodList(true, true);
            }

            mCategoryLevelTwoAdapter.notifyDataSetChanged();
        });

        // A grid item with id "more_category" opens the see-more popup. Any other item opens
        // search filtered by that category.
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mCategoryLevelTwoData)) {
                return;
            }
            IHomeCategory data = mCategoryLevelTwoData.get(position);
            if (data != null) {
                if ("more_category".equals(data.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    jumpSearchGoodByClassify(data);
                }
            }
        });

        mActivityGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mActivityGoodData)) {
                return;
            }
            SearchGoodResponseDTO item = mActivityGoodData.get(position);
            if (item == null) {
                return;
            }
            jumpGoodDetail(item);
        });

        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mBottomGoodData)) {
                return;
            }
            SearchGoodResponseDTO item = mBottomGoodData.get(position);
            if (item == null) {
                return;
            }
            jumpGoodDetail(item);
        });
        
        ivCompareVs.setOnClickListener((v) -> {
            BaseUtils.jumpToWebView(getActivity(), "pages_mall/pages/contast/index");
        });
        tvCategoryLevelOneRight.setOnClickListener((v) -> {
            jumpCategory();
        });
        // In industry mode the right button switches the industry; in category mode it lists all
        // level-two items of the current tab.
        tvCategoryLevelTwoRight.setOnClickListener((v) -> {
            if (isIndustry) {
                showChooseIndustryClassifyPop();
            } else {
                showChooseSeeMoreItemPop();
            }
        });
        tvActivityGoodListRight.setOnClickListener((v) -> {
            jumpSearchGoodByShopZoneId();
        });
    }

    /**
     * An empty or null title keeps the current heading, which lets the industry chooser change
     * only the button. industryName is used only in industry mode; the other branch shows a fixed
     * label with no icon.
     */
    private void changeCategoryLevelTwoBtnAndTitle(boolean isCurIndustry, String title, String industryName) {
        if(!TextUtils.isEmpty(title)){
            tvCategoryLevelTwo.setText(title);
        }
        if(isCurIndustry){
            isIndustry = true;
            tvCategoryLevelTwoRight.setText(industryName);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_category_switch);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set to its natural size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvCategoryLevelTwoRight.setCompoundDrawables(null, null, drawable, null);
        }else{
            isIndustry = false;
            tvCategoryLevelTwoRight.setText("查看更多");
            tvCategoryLevelTwoRight.setCompoundDrawables(null, null, null, null);
        }
    }

    private void jumpSearchGood() {
        Intent intent = new Intent();
        // The result callback switches the host to its shopping cart page; the cast requires this
        // fragment to live in HomeActivity.
        startActivityForResult(intent, SearchGoodActivity.class, (data) -> {
            ((HomeActivity)getActivity()).showShoppingCartPage();
        });
    }

    private void jumpSearchGoodByClassify(IHomeCategory item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // Opens search with the category's name as the query text and its id as the classify
        // filter, tagged as coming from the home page.
        intent.putExtra("search_content", item.getName());
        intent.putExtra("search_classify_id", item.getId());
        intent.putExtra("search_good_from_source", "home");
        startActivityForResult(intent, SearchGoodActivity.class, (data) -> {
            ((HomeActivity)getActivity()).showShoppingCartPage();
        });
    }

    /**
     * The classify list is always passed, even when empty. The zone id is added only in industry
     * mode, which matches how the activity goods request is filtered.
     */
    private void jumpSearchGoodByShopZoneId(){
        Intent intent = new Intent();
        intent.putStringArrayListExtra("search_classify_list_id", mClassifyIds);
        if(isIndustry){
            intent.putExtra("search_shop_zone_id", mZoneId);
        }
        startActivityForResult(intent, SearchGoodActivity.class, (data) -> {
            ((HomeActivity)getActivity()).showShoppingCartPage();
        });
    }

    private void jumpCategory() {
        Intent intent = new Intent(getContext(), ClassificationActivity.class);
        startActivity(intent);
    }


    private void jumpGoodDetail(SearchGoodResponseDTO item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // Both ids are sent as Long extras, so the details screen has to read them as long values.
        intent.putExtra("spu_id", Long.valueOf(item.getId()));
        intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
        startActivityForResult(intent, GoodsDetailsActivity.class, (data) -> {
            ((HomeActivity)getActivity()).showShoppingCartPage();
        });
    }
    
    /**
     * The popup is built on first use from mIndustryCategoryOneList as it is at that moment.
     * Choosing an industry loads its level-two grid and stores its name and id on the industry
     * tab. It also updates the right button without changing the heading and reloads both goods
     * lists for that zone.
     */
    private void showChooseIndustryClassifyPop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mChooseClassifyWindow == null) {
            List<TypeModel> datas = ConvertDataUtil.processChooseIndustryClassifyList(mIndustryCategoryOneList);
            mChooseClassifyWindow = new HomeChooseClassifyPopupWindow(getContext(), datas, (model) -> {
                if (model == null) {
                    return;
                }
                requestIndustryCategoryTwo(model.getId());
                cacheIndustryItem.setNiceName(model.getName());
                cacheIndustryItem.setCode(model.getId());
                changeCategoryLevelTwoBtnAndTitle(true, null, model.getName());
                mZoneId = model.getId();
                requestHomePageActivityGoodList(true);
                requestBottomGoodList(true, true);
            });
            mChooseClassifyWindow.setOnDismissListener(() -> {
            });
        }

        // Tapping the button a second time while the popup is open closes it.
        if (mChooseClassifyWindow.isShowing()) {
            mChooseClassifyWindow.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mChooseClassifyWindow, vRoot);
        }
    }

    private void showChooseSeeMoreItemPop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mSeeMoreClassifyPop == null || !mSeeMoreClassifyPop.isShowing()) {
            // Built on each open, from the level-two items of the level-one tab selected now.
            List<CommonTypeModel> datas = ConvertDataUtil.processChooseSeeMoreItemList(mCategoryLevelTwoData);
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPopupWindow(getContext(), datas, (model) -> {
                if (model == null) {
                    return;
                }
                jumpSearchGoodByClassify(model);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> {
            });
        }

        // When the popup was not showing, a new one has just been built, so this branch closes
        // only a popup that was already open.
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }

    /**
     * Resets to industry mode and reloads the tabs and industry options. The industry zone's
     * level-two grid and bottom list are requested later, from requestIndustryCategoryOneSuccess,
     * once a zone id is known.
     */
    private void refreshPageData() {
        isIndustry = true;
        cacheIndustryItem.setChecked(true);
        requestClassifyOneAndTwo(true);
        requestIndustryCategoryOne();
        if (!isIndustry) {
            requestBottomGoodList(true, true);
        }
        mClassifyIds.clear();
        // On the first load the industry tab has no code yet, so mZoneId stays null until the
        // industry options arrive.
        mZoneId = cacheIndustryItem.getCode();
        requestHomePageActivityGoodList(true);
    }

    private void requestClassifyOneAndTwo(boolean isShowProgress) {
        mPresenter.requestHomePageCategoryOneAndTwo(isShowProgress);
    }

    /**
     * The activity strip always asks for page 1 with 10 items, source "1" and activity zone
     * "ACTIVITY". Classify ids are added only when present, and the shop zone is added only in
     * industry mode.
     */
    private void requestHomePageActivityGoodList(boolean isShowProgress) {
        SearchGoodRequestDTO requestParams = new SearchGoodRequestDTO();
        requestParams.setCurrent(1);
        requestParams.setSize(10);

        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestParams.setClassifyIds(mClassifyIds);
        }

        requestParams.setSource("1");
        requestParams.setActivityZoneName("ACTIVITY");
        
        if(isIndustry){
            requestParams.setShopZoneId(mZoneId);
        }

        mPresenter.requestHomePageActivityGoodList(requestParams, isShowProgress);
    }

    /**
     * isRefresh resets to page 1, and load-more adds one; for example, page 1 becomes 2 on the
     * first load-more and 3 on the next. Industry mode sends the zone id through a separate
     * presenter call.
     */
    private void requestBottomGoodList(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mBottomGoodPage = 1;
        } else {
            mBottomGoodPage++;
        }

        SearchGoodRequestDTO requestParams = new SearchGoodRequestDTO();
        requestParams.setCurrent(mBottomGoodPage);
        requestParams.setSize(10);
        
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestParams.setClassifyIds(mClassifyIds);
        }

        if(isIndustry){
            requestParams.setZoneId(mZoneId);
            mPresenter.requestHomeBottomGoodListByIndustry(requestParams, isShowProgress);
        }else{
            mPresenter.requestHomePageBottomGoodList(requestParams, isShowProgress);
        }
    }

    private void requestIndustryCategoryOne() {
        mPresenter.requestIndustryCategoryOne(false);
    }

    private void requestIndustryCategoryTwo(String zoneId) {
        mPresenter.requestIndustryCategoryTwo(zoneId, false);
    }

    /**
     * A failed category load keeps the tabs already shown.
     */
    @Override
    public void requestHomePageCategoryOneAndTwoFailure() {
    }

    @Override
    public void requestHomePageCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> resultVO) {
        if (!BaseUtils.isEmptyList(resultVO)) {
            mCategoryLevelOneData.clear();
            mCategoryLevelOneData.add(cacheIndustryItem);
            mCategoryLevelOneData.addAll(resultVO);
            mCategoryLevelOneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestHomePageActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> resultVO) {
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                mActivityGoodData.clear();
                mActivityGoodData.addAll(resultVO.getRecords());
                mActivityGoodAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestHomePageActivityGoodListFailure() {
    }

    /**
     * Ends the refresh or load-more animation and replaces the list only on page 1. Load-more is
     * switched off and then on again only while pages remain. For example, page 1 of 3 enables it,
     * and page 3 of 3 leaves it off.
     */
    @Override
    public void requestHomePageBottomGoodListSuccess(PageVO<SearchGoodResponseDTO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        clBgReset.setBackgroundResource(R.drawable.shape_home_body_bg);
        if (mBottomGoodPage == 1) {
            mBottomGoodData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                mBottomGoodData.addAll(resultVO.getRecords());
            }

            if (mBottomGoodPage < resultVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Items already loaded stay in place. For example, a failed request for page 3 sets the
     * counter back to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void requestHomePageBottomGoodListFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // roll back the page counter of a failed load-more request
        if (mBottomGoodPage != 1) {
            mBottomGoodPage--;
        }
    }

    @Override
    public void requestHomeIndustryCategoryOneFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
    }

    @Override
    public void requestIndustryCategoryOneSuccess(List<HomeIndustryCategoryOneResponseDTO> resultVO) {
        if (!BaseUtils.isEmptyList(resultVO)) {
            mIndustryCategoryOneList.clear();
            mIndustryCategoryOneList.addAll(resultVO);
            HomeIndustryCategoryOneResponseDTO item = resultVO.get(0);
            if (item != null) {
                if (TextUtils.isEmpty(item.getId())) {
                    return;
                }
                mZoneId = item.getId();
                
                requestIndustryCategoryTwo(mZoneId);
                requestBottomGoodList(true, true);
                
                cacheIndustryItem.setNiceName(item.getName());
                cacheIndustryItem.setCode(item.getId());
                changeCategoryLevelTwoBtnAndTitle(true, "行业专区", cacheIndustryItem.getNiceName());
            }
        }
    }

    @Override
    public void requestIndustryCategoryTwoFailure() {
    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> resultVO) {
        if (!BaseUtils.isEmptyList(resultVO)) {
            mCategoryLevelTwoData.clear();
            List<HomePageCategoryOneAndTwoResponseDTO> list = ConvertDataUtil.processCategoryTwoListByIndustry(resultVO);
            mCategoryLevelTwoData.addAll(list);
            mCategoryLevelTwoAdapter.notifyDataSetChanged();
            
            cacheIndustryCategoryTwo.clear();
            cacheIndustryCategoryTwo.addAll(resultVO);
            addCacheIndustryCategoryTwoToCategoryOne();
        }else{
            mCategoryLevelTwoData.clear();
            mCategoryLevelTwoAdapter.notifyDataSetChanged();
            
            cacheIndustryCategoryTwo.clear();
            addCacheIndustryCategoryTwoToCategoryOne();
        }
    }

    /**
     * Copies the cached response into the industry tab's children; selecting that tab then
     * rebuilds the grid from them. No cached items gives an empty child list, so the grid is
     * cleared.
     */
    private void addCacheIndustryCategoryTwoToCategoryOne() {
        if(!BaseUtils.isEmptyList(cacheIndustryCategoryTwo)){
            List<HomePageCategoryOneAndTwoResponseDTO> list = ConvertDataUtil.processCategoryTwoListByIndustry(cacheIndustryCategoryTwo);
            cacheIndustryItem.setChild(list);
        }else{
            cacheIndustryItem.setChild(new ArrayList<>());
        }
    }

    @Override
    public void requestCompareDataFailure() {
    }

    /**
     * Compare data results are received here but change nothing on this screen.
     */
    @Override
    public void requestCompareDataSuccess(CompareDataResponseDTO resultVO) {
    }

}
