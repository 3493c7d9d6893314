/*
 * Shows a paged list of goods and a five-column grid of second-level categories for one shop zone,
 * fed by an activity-scoped SearchGoodViewModel. A zone id posted to that model resets paging,
 * requests the first goods page and requests the zone's categories through the presenter, while a
 * posted query restarts paging with that query. The presenter answers through the Success and
 * Failure callbacks, which fill mBottomGoodListByHomeData and mCategoryLevelTwoData, the lists the
 * adapters display, so changes to them are followed by a notify call. Paging state lives in
 * mCurPageByBottomGood and mQueryKey, which the observers, pull-to-refresh and load-more all
 * share. initView must run before initData, and initAdapter before initListener, since each uses
 * what the earlier one set up.
 */
package com.obtebex.purchasestore.search_good.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyTwoAdapter;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.homepage.view.CustomNestedScrollView;
import com.obtebex.purchasestore.homepage.view.HomeSeeMoreClassifyPop;
import com.obtebex.purchasestore.search_good.SearchGoodListAdapter;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 甄选好货
 * </p>
 */
public class ChoiceNessGoodFragment extends BaseMVPFragment<ChoiceNessGoodFragmentContract.View, ChoiceNessGoodFragmentPresenter> implements ChoiceNessGoodFragmentContract.View {

    private View ivScrollToTop;
    private View vRoot;

    // 商品列表标题
    private final String GOOD_LIST_HEADER = "员工商城专区";

    /**
     * Page size sent with every goods request; together with the page count returned by the server
     * it decides whether load-more stays enabled.
     */
    private final int GOOD_GROUP_SIZE = 10;

    // 二级分类
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    /**
     * Raw categories as received, kept for the see-more popup, while mCategoryLevelTwoData holds
     * the converted list shown in the grid.
     */
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();
    // refresh
    private SmartRefreshLayout mRefreshLayout;
    // 首页底部商品列表数据
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    // 分类头部
    private View mHeaderView;
    private TextView mHeaderTitle;
    // 商城分类id
    private ArrayList<String> mClassifyIds = new ArrayList<>();
    // 首页底部商品列表分页
    private int mCurPageByBottomGood = 0;
    /**
     * Built in initAdapter and rebound by refreshGoodsList, which hands it
     * mBottomGoodListByHomeData as its data.
     */
    private SearchGoodListAdapter mBottomGoodAdapter;
    private TextView tvEmptyBottomGoodList;
    private CustomNestedScrollView nlScrollView;
    private ConstraintLayout mClBottomGoodListByNormal;
    private RecyclerView mRvListBottomGoodByNormal;
    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;
    private RecyclerView mRvListCategoryLevelTwo;
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;
    /**
     * Zone id sent with every goods request; it stays null until the view model posts a non-empty
     * page id.
     */
    private String mShopZoneId = null;
    private TextView tvCategoryName;
    private HomeShopZoneDTO cachePageData;
    private SearchGoodViewModel mViewModel;

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    /**
     * Layout mode of the goods list: 0 gives a two-column grid and any other value a single-column
     * list. The setter only stores the value, and refreshGoodsList applies it.
     */
    private int mGoodsListTag = 0;

    /**
     * Pixel sizes are computed in initData before initAdapter runs, so the first refreshGoodsList
     * gets real margins; until then they are 0.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_search_good_industry;
    }

    @Override
    protected void initView(View view) {
        vRoot = view.findViewById(R.id.view_root);
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = view.findViewById(R.id.scrollView);
        // refresh
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        tvCategoryName = view.findViewById(R.id.tv_category_level_two);
        mClBottomGoodListByNormal = view.findViewById(R.id.cl_bottom_good_list_normal);
        mRvListBottomGoodByNormal = view.findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = view.findViewById(R.id.tv_empty_bottom_good_list_normal);
        mRvListCategoryLevelTwo = view.findViewById(R.id.rv_category_level_two);
        Typeface typePre = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(typePre);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        // 首页分类和商品列表
        initAdapter();

        // Scoped to the activity, so the fragment receives page ids and queries posted by anything
        // else that holds the same activity's model.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchGoodViewModel.class);
        // Only String values are handled and anything else is ignored; refreshData also drops an
        // empty string.
        mViewModel.getSelectIndustryGoodPage().observe(this, (page) -> {
            if (page instanceof String) {
                refreshData((String) page);
            }
        });

        mViewModel.getQueryIndustryGoods().observe(this, (p) -> {
            // A new query discards the loaded pages: the counter returns to 0, so the request asks
            // for page 1 with this query. The list is cleared, but the adapter is not told until
            // the response arrives.
            mQueryKey = p;
            mCurPageByBottomGood = 0;
            mBottomGoodListByHomeData.clear();
            requestBottomGoodListByLoadMore(mQueryKey, false);
        });

    }

    /**
     * Query applied to goods requests, including load-more; null means no query is set, and
     * refreshPageData resets it to null.
     */
    private String mQueryKey = null;

    private void initAdapter() {
        // 二级分类列表
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        // 底部商品列表
        mBottomGoodAdapter = new SearchGoodListAdapter();
        // Applies the initial layout mode and binds the goods adapter, so the views from initView
        // and the dp sizes must already exist.
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Switches the goods list between grid and single-column layout and rebinds the adapter. Call
     * it only after initAdapter, since it uses mBottomGoodAdapter and the list view. Example: flag
     * 1 gives a 12dp top margin and no side margins, while flag 0 gives 8dp sides and a 4dp top.
     */
    public void refreshGoodsList(int flag) {
        mGoodsListTag = flag;
        mBottomGoodAdapter.setmGoodsListTag(mGoodsListTag);
        ViewGroup.MarginLayoutParams flp = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByNormal.getLayoutParams();
        if (mGoodsListTag == 0) {
            flp.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByNormal.setLayoutParams(flp);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            flp.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByNormal.setLayoutParams(flp);
            // The white rounded background is chosen from the list content at the moment of this
            // call.
            if (CollectionUtils.isNotEmpty(mBottomGoodListByHomeData)) {
                mRvListBottomGoodByNormal.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            }
            BaseUtils.initRecyclerView(getContext(), mRvListBottomGoodByNormal, 1);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        }
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener((v) -> {
            toTop();
        });
        // 刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues with the current query; the page counter advances inside
                // requestBottomGoodListByLoadMore.
                requestBottomGoodListByLoadMore(mQueryKey, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads goods for the current zone and drops the query, but it
                // does not request the categories again.
                refreshPage();
            }
        });

        // 二级分类点击事件
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof IHomeCategory) {
                IHomeCategory multiClassify = (IHomeCategory) item;
                // The "more_category" id opens the popup with all raw categories instead of
                // navigating.
                if ("more_category".equals(multiClassify.getId())) {
                    showChooseSeeMoreItemPop();
                    return;
                }
                // 更多分类
                clickCategoryTwoMore(multiClassify);

            }
        });

        // 商品列表
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof SearchGoodResponseDTO) {
                JumpUtil.jumpGoodDetail(this, (SearchGoodResponseDTO) item);
            }
        });
    }

    /**
     * A null or empty id is ignored, so the current content stays in place.
     */
    private void refreshData(String page) {
        if (!TextUtils.isEmpty(page)) {
            // 更新数据
            refreshPageData(page);
            // 二级分类数据查询
            requestIndustryCategoryTwo(page);
        }
    }

    /**
     * The grid shows the list converted by ConvertDataUtil, while the popup keeps the unconverted
     * source. Both are rebuilt together so that they describe the same zone.
     */
    private void processSUbCategoryData(List<? extends IHomeCategory> list) {
        // A null or empty result clears the previous categories.
        // 更新二级分类
        mCategoryLevelTwoData.clear();
        mCategoryLevelTwoSourceData.clear();
        if (!BaseUtils.isEmptyList(list)) {
            mCategoryLevelTwoSourceData.addAll(list);
            List<IHomeCategory> multiClassifyTwoList = ConvertDataUtil.processCategoryTwoList(list);
            mCategoryLevelTwoData.addAll(multiClassifyTwoList);
        }
        mCategoryLevelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * Resets paging and the query, requests page 1 for the given zone and scrolls to the top. The
     * list is cleared without notifying the adapter, so the old items stay on screen until the
     * response arrives.
     */
    public void refreshPageData(String page) {
        mCurPageByBottomGood = 0;
        tvCategoryName.setText(GOOD_LIST_HEADER);
        mBottomGoodListByHomeData.clear();
        mQueryKey = null;
        mShopZoneId = page;
        // Passing null keeps mShopZoneId as it was just set from page.
        fillGoodListAndCategory(null);
        toTop();
    }

    private void refreshPage() {
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        // Notifying here empties the view at once, which refreshPageData alone does not do.
        mBottomGoodAdapter.notifyDataSetChanged();
        refreshPageData(mShopZoneId);
    }


    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }

    private void showChooseSeeMoreItemPop() {
        // The popup is created once with the source list, and later opens hand it the current list
        // through setFlag.
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(), mCategoryLevelTwoSourceData, (data) -> {
                if (data == null) return;
                // 更多分类
                clickCategoryTwoMore(data);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> {
                // 恢复状态栏背景颜色
                StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent);
            });
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }
        // The status bar turns white while the popup is open, and the dismiss listener turns it
        // transparent again. If the popup is already showing, the tap closes it instead.
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }

    }


    private void clickCategoryTwoMore(IHomeCategory multiClassify) {
        JumpUtil.jumpSearchGoodByClassify(this, JumpUtil.TYPE_ACTIVITY_TAB, multiClassify, "99");

    }


    /**
     * Only a non-null page with a non-empty id replaces mShopZoneId; after that, the first goods
     * page is requested without a query.
     */
    private void fillGoodListAndCategory(HomeShopZoneDTO showPageData) {
        if (showPageData != null && !TextUtils.isEmpty(showPageData.getId())) {
            mShopZoneId = showPageData.getId();
        }
        // mCurPageByBottomGood must be 0 here so that this call fetches page 1.
        requestBottomGoodListByLoadMore(null, false);

    }

    private void requestIndustryCategoryTwo(String shopZoneId) {
        mPresenter.requestIndustryCategoryTwo(shopZoneId, false);
    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> list) {
        processSUbCategoryData(list);
    }

    /**
     * On failure the previously shown categories are left unchanged.
     */
    @Override
    public void requestIndustryCategoryTwoFailure() {
    }

    /**
     * Advances the page counter before sending: a value of 0 or less becomes 1, otherwise it grows
     * by one, so 2 becomes 3. The failure callback undoes the step. An empty query is left out of
     * the request, but the zone id is always set, even when it is null.
     */
    private void requestBottomGoodListByLoadMore(String query, boolean isShopping) {
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            mCurPageByBottomGood = mCurPageByBottomGood + 1;
        }

        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        if (!TextUtils.isEmpty(query)) {
            requestDTO.setQuery(query);
        }
        requestDTO.setShopZoneId(mShopZoneId);
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, isShopping);
    }


    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> page) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list, which covers refreshes whose list was not cleared beforehand.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        // Load-more is switched off and re-enabled only while pages remain. With getPages() at 3,
        // page 2 enables it and page 3 leaves it off. A null page also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (page != null) {
            if (!BaseUtils.isEmptyList(page.getRecords())) {
                // The partner flag is read from MMKV storage on each non-empty page and passed to
                // the adapter's setProfit.
                boolean profitFlag = (boolean) MMKVUtils.getData("partner_flag", false);
                mBottomGoodAdapter.setProfit(profitFlag);
                mBottomGoodListByHomeData.addAll(page.getRecords());
                mRvListBottomGoodByNormal.setVisibility(View.VISIBLE);
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                // The empty view is shown only when nothing is loaded, so an empty later page
                // keeps the earlier goods visible.
                if (mBottomGoodAdapter != null && BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                    mRvListBottomGoodByNormal.setVisibility(View.GONE);
                }
            }
            if (mCurPageByBottomGood < page.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Steps the counter back so the next load-more asks for the same page again: if page 3
        // fails, the counter returns to 2, and the retry sends 3.
        mCurPageByBottomGood--;
    }
}
