/*
 * Shows one industry zone: a heading built from the zone name, a grid of second-level categories
 * and a paged list of goods. Zones and search queries arrive through two LiveData of an
 * activity-scoped SearchGoodViewModel. A zone triggers the category request and the first goods
 * page, while a query restarts paging at page 1 with that query. The presenter answers through the
 * View callbacks, which edit the lists held by the adapters and then notify them.
 * mCurPageByBottomGood is advanced before every goods request and stepped back on failure;
 * pull-to-refresh reloads the cached zone and load-more repeats the last query.
 */
package com.obtebex.purchasestore.search_good.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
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

public class SearchIndustryGoodFragment extends BaseMVPFragment<SearchIndustryGoodFragmentContract.View, SearchIndustryGoodFragmentPresenter> implements SearchIndustryGoodFragmentContract.View {

    /**
     * Appended to the zone name to form the heading text.
     */
    private final String TITLE_END = "采购解决方案";

    private final String GOOD_LIST_HEADER = "行业精选";

    /**
     * Page size sent with every goods request.
     */
    private final int GOOD_GROUP_SIZE = 10;

    private View vRoot;
    private TextView tvCategoryName;
    private View mHeaderView;
    private TextView mHeaderTitle;

    private SearchGoodViewModel mViewModel;

    private RecyclerView mRvListCategoryLevelTwo;
    private RecyclerView mRvListBottomGoodByNormal;
    private ConstraintLayout mClListSubCategory;
    private CustomNestedScrollView nlScrollView;
    private SmartRefreshLayout mRefreshLayout;

    private ConstraintLayout mClBottomGoodListByNormal;

    private TextView tvEmptyBottomGoodList;

    /**
     * Passed to the category adapter through setNewInstance; processSUbCategoryData edits it in
     * place and then notifies the adapter.
     */
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();

    /**
     * Passed to the goods adapter by refreshGoodsList; the response callback clears or appends to
     * it in place and then notifies the adapter.
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();

    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;
    private SearchGoodListAdapter mBottomGoodAdapter;

    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;


    private View ivScrollToTop;

    /**
     * 底部推荐商品当前页
     */
    private int mCurPageByBottomGood = 0;

    /**
     * Last zone shown. It is null until the view model delivers one, so a refresh before that only
     * resets paging, scrolls to the top and ends the refresh.
     */
    private HomeShopZoneDTO cachePageData;

    /**
     * Sent as shopZoneId with every goods request; null until a zone with a non-empty id arrives.
     */
    private String mShopZoneId = null;

    /**
     * Query of the last goods request, repeated by load-more.
     */
    private String mBottomGoodQuery = null;

    /**
     * 0 lays the goods out as a two-column grid; any other value uses a single-column list.
     */
    private int mGoodsListTag = 0;

    /**
     * Pixel sizes set in initData; they are 0 until then.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;

    @Override
    protected void initView(View view) {
        vRoot = view.findViewById(R.id.view_root);
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);

        nlScrollView = view.findViewById(R.id.scrollView);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        tvCategoryName = view.findViewById(R.id.tv_category_level_two);

        mClBottomGoodListByNormal = view.findViewById(R.id.cl_bottom_good_list_normal);
        mRvListBottomGoodByNormal = view.findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = view.findViewById(R.id.tv_empty_bottom_good_list_normal);

        mClListSubCategory = view.findViewById(R.id.cl_category_level_two);
        mRvListCategoryLevelTwo = view.findViewById(R.id.rv_category_level_two);

        Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(typeface);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        // initAdapter runs after the dp values are set because refreshGoodsList uses them for the
        // list margins.
        initAdapter();


        // Runs before the view model is fetched; with no zone cached yet it only clears the goods,
        // scrolls up and ends any refresh.
        refreshPage();

        // Scoped to the hosting activity, so these LiveData are shared with anything that gets
        // SearchGoodViewModel from the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchGoodViewModel.class);

        mViewModel.getSelectIndustryGoodPage().observe(this, searchOptions -> {
            Object data = searchOptions;
            // Any value that is not a HomeShopZoneDTO, null included, hides the category block and
            // leaves the goods as they are.
            if (data instanceof HomeShopZoneDTO) {
                mClListSubCategory.setVisibility(View.VISIBLE);
                refreshData((HomeShopZoneDTO) data);
            } else {
                mClListSubCategory.setVisibility(View.GONE);
            }
        });

        // The counter is reset here, so the query starts again from page 1.
        mViewModel.getQueryIndustryGoods().observe(this, searchOptions -> {
            mCurPageByBottomGood = 0;
            // The request stores this query, so later load-more calls page through it.
            requestBottomGoodListByLoadMore(searchOptions, false);
        });

    }

    private void initAdapter() {
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        mBottomGoodAdapter = new SearchGoodListAdapter();
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Stores the flag, passes it to the adapter and rebuilds the goods layout. Flag 0 gives a
     * two-column grid with 8dp side and 4dp top margins on a transparent background. Any other
     * flag gives a single-column list with a 12dp top margin. Its white rounded-top background is
     * used only if goods are already held when this runs. Both branches reattach the adapter with
     * the same goods list.
     */
    public void refreshGoodsList(int flag) {
        this.mGoodsListTag = flag;
        mBottomGoodAdapter.setmGoodsListTag(this.mGoodsListTag);
        ViewGroup.MarginLayoutParams markInfoStatusLp = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByNormal.getLayoutParams();
        if (this.mGoodsListTag == 0) {
            markInfoStatusLp.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByNormal.setLayoutParams(markInfoStatusLp);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            markInfoStatusLp.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByNormal.setLayoutParams(markInfoStatusLp);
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

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the flag; the layout changes only when refreshGoodsList is called.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> toTop());

        // 刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more repeats the query of the last request.
                requestBottomGoodListByLoadMore(mBottomGoodQuery, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the goods and reloads page 1 of the cached zone without a query.
                refreshPage();
            }
        });

        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object data = adapter.getItem(position);
            if (data instanceof IHomeCategory) {
                IHomeCategory category = (IHomeCategory) data;
                // An item with the id "more_category" opens the popup of all categories; any other
                // item opens a search for that category.
                if ("more_category".equals(category.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    clickCategoryTwoMore(category);
                }
            }
        });

        // 商品
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object data = adapter.getItem(position);
            if (data instanceof SearchGoodResponseDTO) {
                SearchGoodResponseDTO goodInfo = (SearchGoodResponseDTO) data;
                Intent intent = new Intent();
                intent.putExtra("spu_id", Long.valueOf(goodInfo.getId()));
                intent.putExtra("sku_id", Long.valueOf(goodInfo.getMinSkuId()));
                intent.putExtra("activityGoGoods", 0);
                // When this callback runs, its data is set as the host activity's RESULT_OK result
                // and the activity is finished.
                startActivityForResult(intent, GoodsDetailsActivity.class, data1 -> {
                    getActivity().setResult(Activity.RESULT_OK, data1);
                    getActivity().finish();
                });
            }
        });

    }

    /**
     * A null zone is ignored; otherwise the page is reloaded for it and its categories are
     * requested.
     */
    private void refreshData(HomeShopZoneDTO data) {
        if (data != null) {
            refreshPageData(data);
            requestIndustryCategoryTwo(data.getId());
        }
    }

    /**
     * An empty or null list clears the previous categories. The raw list is kept for the popup, and
     * the converted list is what the grid shows.
     */
    private void processSUbCategoryData(List<? extends IHomeCategory> data) {
        mCategoryLevelTwoData.clear();
        mCategoryLevelTwoSourceData.clear();
        if (!BaseUtils.isEmptyList(data)) {
            mCategoryLevelTwoSourceData.addAll(data);

            List<IHomeCategory> subCategoryTwoList = ConvertDataUtil.processCategoryTwoList(data);
            mCategoryLevelTwoData.addAll(subCategoryTwoList);
        }
        mCategoryLevelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新
     */
    public void refreshPageData(HomeShopZoneDTO data) {
        // The cached zone is what pull-to-refresh reloads and whose id clickCategoryTwoMore reads.
        this.cachePageData = data;
        mCurPageByBottomGood = 0;

        if (cachePageData != null) {
            tvCategoryName.setText(data.getName() + this.TITLE_END);
            fillGoodListAndCategory(data);
        }
        // Scrolls to the top even when data is null.
        toTop();
    }

    private void refreshPage() {
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        mBottomGoodAdapter.notifyDataSetChanged();
        refreshPageData(cachePageData);
        // With no zone no request is sent, so nothing else would end the refresh; otherwise the
        // goods response ends it.
        if (cachePageData == null) {
            BaseUtils.finishRefresh(mRefreshLayout);
        }
    }

    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 查看更多分类
     */
    private void showChooseSeeMoreItemPop() {

        // The popup is built once with the raw category list; later calls pass the current list
        // through setFlag.
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(), mCategoryLevelTwoSourceData, category -> {
                if (category == null) {
                    return;
                }

                clickCategoryTwoMore(category);
            });

            // Dismissing restores the transparent status bar, which is turned white just before
            // the popup is toggled.
            mSeeMoreClassifyPop.setOnDismissListener(() -> StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent));
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }

        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        // Calling again while the popup is open closes it.
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }

    }

    private void clickCategoryTwoMore(IHomeCategory category) {
        // Needs cachePageData. Categories only arrive after refreshData has cached a zone, and the
        // cache is never reset to null, so clicks find it set.
        JumpUtil.jumpSearchGoodByClassify(this, JumpUtil.TYPE_ACTIVITY_TAB, category, cachePageData.getId());
    }

    private void fillGoodListAndCategory(HomeShopZoneDTO data) {
        // A zone without an id keeps the previous zone id for goods requests.
        if (data != null && !TextUtils.isEmpty(data.getId())) {
            mShopZoneId = data.getId();
        }

        // Always requests without a query, so a reload of the zone drops any query set through the
        // view model.
        requestBottomGoodListByLoadMore(null, false);
    }


    /**
     * 请求行业分类（二级分类）
     */
    private void requestIndustryCategoryTwo(String id) {
        mPresenter.requestIndustryCategoryTwo(id, false);
    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> data) {
        processSUbCategoryData(data);
    }

    /**
     * On failure the category grid keeps its previous contents.
     */
    @Override
    public void requestIndustryCategoryTwoFailure() {

    }

    /**
     * 请求底部商品
     */
    private void requestBottomGoodListByLoadMore(String query, boolean showProgress) {
        // Page 0 (just reset) becomes 1; otherwise the next page is taken. E.g. after a reset the
        // request asks for page 1, and two load-mores then ask for 2 and 3.
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            mCurPageByBottomGood++;
        }

        // Stored even when null, so load-more repeats exactly this query.
        mBottomGoodQuery = query;
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        // A null or empty query is left out of the request.
        if (!TextUtils.isEmpty(query)) {
            requestDTO.setQuery(query);
        }
        requestDTO.setShopZoneId(mShopZoneId);
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, showProgress);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list; later pages append to it.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        // Load-more stays off unless the response shows more pages, and also when data is null.
        mRefreshLayout.setEnableLoadMore(false);

        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                // The partner_flag value from MMKV, default false, is read each time goods arrive
                // and passed to setProfit.
                Boolean isProfit = (Boolean) MMKVUtils.getData("partner_flag", false);
                mBottomGoodAdapter.setProfit(isProfit);
                mBottomGoodListByHomeData.addAll(data.getRecords());
                mRvListBottomGoodByNormal.setVisibility(View.VISIBLE);
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else if (mBottomGoodAdapter != null) {
                // An empty page shows the empty text only when no goods are held, so an empty
                // later page keeps earlier goods visible.
                if (BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                    mRvListBottomGoodByNormal.setVisibility(View.GONE);
                }
            }
            //是否有加载更多
            if (mCurPageByBottomGood < data.getPages()) {
                // E.g. with 3 pages, a response for page 2 turns load-more back on, while page 3
                // leaves it off.
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Steps the page back so the next request asks for the same page. A failed page 3 leaves
        // the counter at 2, and load-more then asks for 3 again. A failed first page leaves 0,
        // which the next request turns into 1.
        mCurPageByBottomGood--;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_search_good_industry;
    }
}
