/*
 * Shows one home-page category tab: a five-column grid of its second-level categories above a
 * paged goods list, all inside a pull-to-refresh layout. A category arriving through the
 * activity-scoped HomeViewModel is cached in cachePageData. It then drives refreshPageData, which
 * rebuilds the grid and asks the presenter for goods. The presenter answers through the contract
 * callbacks, which fill the list and decide whether load-more stays enabled. mCurPageByBottomGood
 * is shared state: the request path advances it before each call, the failure callback steps it
 * back, and refresh, search and a new category reset it.
 */
package com.obtebex.purchasestore.homepage.fragment;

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
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.adapter.HomeClassifyTwoAdapter;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeViewModel;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.homepage.i.IFragmentRefreshData;
import com.obtebex.purchasestore.homepage.view.CustomNestedScrollView;
import com.obtebex.purchasestore.homepage.view.HomeSeeMoreClassifyPop;
import com.obtebex.purchasestore.search_good.SearchGoodListAdapter;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts both as the MVP view for its presenter and as an IFragmentRefreshData receiver, so
 * refreshPageData can also be called from outside with a new category.
 */
public class NormalTabFragment extends BaseMVPFragment<NormalTabFragmentContract.View,NormalTabFragmentPresenter> implements NormalTabFragmentContract.View,
        IFragmentRefreshData<HomePageCategoryOneAndTwoResponseDTO> {

    /**
     * Page size for the group request, which always asks for page 1.
     */
    private final int GOOD_GROUP_SIZE = 10;

    /**
     * Page size sent with every paged goods request, and the divisor used to estimate totalPage.
     */
    private final int GOOD_GROUP_SIZE_14 = 14;

    // 二级分类数据列表
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();

    /**
     * Raw child categories kept alongside the converted grid items; the see-more popup is built
     * from these.
     */
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();

    // 底部商品列表数据
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    // 底部商品分类 ids
    private ArrayList<String> mClassifyIds = new ArrayList<>();
    // 底部商品 加载更多 页码
    private int mCurPageByBottomGood = 0;
    //商品列表样式标签
    private int mGoodsListTag = 0;

    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;

    private CustomNestedScrollView nlScrollView;

    private HomeViewModel homeViewModel;
    /**
     * Last category passed to refreshPageData; its id scopes the goods requests. It stays null
     * until the view model delivers one, and refreshPageData(null) then only scrolls to top.
     */
    private HomePageCategoryOneAndTwoResponseDTO cachePageData;

    private View vRoot, mHeaderView, ivScrollToTop;
    private TextView tvEmptyBottomGoodList, mHeaderTitle;
    private TextView tvCategoryName;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvListCategoryLevelTwo, mRvListBottomGoodByNormal;
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;
    private SearchGoodListAdapter mBottomGoodAdapter;
    private ConstraintLayout mClBottomGoodListByNormal;
    /**
     * Rough page count from the last successful response, used only by onRefresh to pick a random
     * start page; it is 0 until a response arrives.
     */
    private int totalPage;


    /**
     * Free-text query added to goods requests; performSearch sets it and every pass through
     * refreshPageData clears it.
     */
    private String mSearchQuery;

    /**
     * Pixel sizes are filled in initData; refreshGoodsList reads them as margins.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_normal;
    }

    @Override
    protected void initView(View view) {
        vRoot = view.findViewById(R.id.view_root);
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = view.findViewById(R.id.scrollView);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        tvCategoryName = view.findViewById(R.id.tv_category_level_two);

        mRvListCategoryLevelTwo = view.findViewById(R.id.rv_category_level_two);

        mClBottomGoodListByNormal = view.findViewById(R.id.cl_bottom_good_list_normal);
        mRvListBottomGoodByNormal = view.findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = view.findViewById(R.id.tv_empty_bottom_good_list_normal);

        Typeface mTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(mTypeface);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Converted before initAdapter because initAdapter calls refreshGoodsList, which applies
        // these as margins; if they were set later the margins would still be 0.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);

        initAdapter();
        //刷新底部商品列表数据
        mCurPageByBottomGood = 0;
        // While cachePageData is still null this only clears the list and scrolls to top; real
        // data comes from the observer below.
        refreshPage();
        // Scoped to the activity, so a selection posted there by other screens reaches this
        // fragment; the observer is bound to this fragment's lifecycle.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getSelectedNormal().observe(this, o -> {
            // Values of any other type are ignored; a category resets paging to 0 so the next
            // request asks for page 1.
            if (o instanceof HomePageCategoryOneAndTwoResponseDTO) {
                mCurPageByBottomGood = 0;
                refreshPageData((HomePageCategoryOneAndTwoResponseDTO) o);
            }

        });
    }

    private void initAdapter() {
        //二级分类列表
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        //底部商品列表的适配器
        mBottomGoodAdapter = new SearchGoodListAdapter();

        // Binds the goods adapter using the current style tag, which starts at 0 (grid).
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * 底部商品列表的样式：0 为网格，其他为单列列表
     */
    public void refreshGoodsList(int i){
        mGoodsListTag = i;
        mBottomGoodAdapter.setmGoodsListTag(i);

        // Casts the existing layout params, so the RecyclerView's parent must supply
        // margin-capable params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)mRvListBottomGoodByNormal.getLayoutParams();
        // Style 0 is a two-column grid with 8dp sides, a 4dp top margin and no background.
        if( mGoodsListTag== 0){
            mlp.setMargins(dp8,dp4,dp8,0);
            mRvListBottomGoodByNormal.setLayoutParams(mlp);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);

            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        }else{
            // Any other style is a single full-width column 12dp down; the white rounded-top card
            // is drawn only when goods are present, so an empty list shows no blank card.
            mlp.setMargins(0,dp12,0,0);
            mRvListBottomGoodByNormal.setLayoutParams(mlp);

            if(CollectionUtils.isNotEmpty(mBottomGoodListByHomeData)){
                mRvListBottomGoodByNormal.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            }else{
                mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            }

            BaseUtils.initRecyclerView(getContext(), mRvListBottomGoodByNormal, 1);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        }

    }

    /**
     * 商品列表的样式
     */
    public int getmGoodsListTag() {
        return mGoodsListTag;
    }
    /**
     * 商品列表的样式
     */
    public void setmGoodsListTag(int i) {
        this.mGoodsListTag = i;
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> toTop());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The request path advances the page before sending, and because it is then above
                // 1 the success handler appends instead of clearing.
                requestBottomGoodListByLoadMore(cachePageData.getId(), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 根据总页数随机选择起始页码
                mCurPageByBottomGood = 0;//页码初始化
                // The chosen value is one below the page actually requested, because the request
                // path adds one. For example, totalPage 20 gives nextInt(5) = 0..4, so 0 becomes
                // page 1 and 3 becomes page 4. With totalPage 5 or less the value stays 0 and page
                // 1 is fetched.
                if(totalPage>5 && totalPage<=10){
                    mCurPageByBottomGood = new Random().nextInt(2);
                }else if(totalPage>10 && totalPage<=30){
                    mCurPageByBottomGood = new Random().nextInt(5);
                }else if(totalPage>30 && totalPage<=50){
                    mCurPageByBottomGood = new Random().nextInt(10);
                }else if(totalPage>50 && totalPage<=100){
                    mCurPageByBottomGood = new Random().nextInt(15);
                }else if(totalPage>100 && totalPage<=150){
                    mCurPageByBottomGood = new Random().nextInt(30);
                }else if(totalPage>150){
                    mCurPageByBottomGood = new Random().nextInt(40);
                }

                // Clears the list and re-applies cachePageData, which drops any search text,
                // re-requests goods from the chosen page and scrolls to top.
                refreshPage();
            }
        });
        // An entry whose id is more_category opens the full category popup; any other entry opens
        // goods search for that category.
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof IHomeCategory) {
                IHomeCategory homeCategoryNew = (IHomeCategory) item;
                if ("more_category".equals(homeCategoryNew.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    clickCategoryTwoMore(homeCategoryNew);
                }
            }
        });
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof SearchGoodResponseDTO) {
                JumpUtil.jumpGoodDetail(NormalTabFragment.this, (SearchGoodResponseDTO) item);
            }
        });
    }

    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Clears the goods, then requests them only when the category has a non-empty id; the notify
     * shows the emptied list while the request is in flight.
     */
    private void fillGoodListAndCategory(HomePageCategoryOneAndTwoResponseDTO cachePageData) {
        mBottomGoodListByHomeData.clear();

        if (cachePageData != null && !TextUtils.isEmpty(cachePageData.getId())) {
            reqGoodList(cachePageData.getId());
        }

        mBottomGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPageData(HomePageCategoryOneAndTwoResponseDTO data) {
        cachePageData = data;
        mSearchQuery = null;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getName())) {
                tvCategoryName.setText(data.getName());
            }
            refreshCategoryData(data.getChild());
            fillGoodListAndCategory(data);
        }
        toTop();
    }

    /**
     * Replaces both category lists only when children is non-empty; an empty or null list leaves
     * the previous grid as it was.
     */
    private void refreshCategoryData(List<HomePageCategoryOneAndTwoResponseDTO> children) {
        //二级分类目录清空
        if (!BaseUtils.isEmptyList(children)) {
            mCategoryLevelTwoData.clear();
            mCategoryLevelTwoSourceData.clear();
            if (!BaseUtils.isEmptyList(children)) {
                // Converted items fill the grid, while the raw children are kept for the popup.
                List<IHomeCategory> responseDTOS = ConvertDataUtil.processCategoryTwoList(children);
                mCategoryLevelTwoData.addAll(responseDTOS);
                mCategoryLevelTwoSourceData.addAll(children);
            } else {
                mCategoryLevelTwoData.clear();
                mCategoryLevelTwoSourceData.clear();
            }
            mCategoryLevelTwoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps mCurPageByBottomGood as the caller set it, so the fetch starts from whatever page
     * onRefresh or initData chose.
     */
    private void refreshPage() {
        mBottomGoodListByHomeData.clear();
        refreshPageData(cachePageData);
    }

    private void showChooseSeeMoreItemPop() {
        // The popup is created once and reused; later opens pass it the current raw categories
        // through setFlag.
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(), mCategoryLevelTwoSourceData, category -> {
                if (category == null) {
                    return;
                }

                // A null pick is ignored; any other pick navigates the same way as a grid tap.
                clickCategoryTwoMore(category);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> {
                StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent);
            });
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }

        // The status bar turns white before toggling; a call while the popup is open closes it,
        // and the dismiss listener then restores transparency.
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }

    private void clickCategoryTwoMore(IHomeCategory responseDTO) {
        JumpUtil.jumpSearchGoodByClassify(this, responseDTO);
    }

    private void reqGoodList(String categoryId) {
        mBottomGoodListByHomeData.clear();
        requestBottomGoodListByLoadMore(categoryId, false);
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Page rule: a counter below 1 becomes 1, otherwise it grows by one, so 0 → 1, 1 → 2 and 4 →
     * 5. showLoading only controls the progress indicator.
     */
    private void requestBottomGoodListByLoadMore(String classifyId, boolean showLoading) {
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            ++mCurPageByBottomGood;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        // Always 14 goods per page with source 1; the query and category are added only when
        // non-empty, so without a category no classify filter is sent.
        requestDTO.setSize(GOOD_GROUP_SIZE_14);
        requestDTO.setSource("1");
        if (!TextUtils.isEmpty(mSearchQuery)) {//搜索内容不为空
            requestDTO.setQuery(mSearchQuery);
        }
        if (!TextUtils.isEmpty(classifyId)) {
            List<String> classify = new ArrayList<>();
            classify.add(classifyId);
            requestDTO.setClassifyIds(classify);
        }
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, showLoading);
    }

    /**
     * Requests the first page of up to 10 goods under a top-level category id.
     */
    private void requestHomeBottomGoodListByGroup(String classifyId, boolean showLoading) {
        HomeGroupGoodListRequestDTO requestDTO = new HomeGroupGoodListRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        requestDTO.setClassifyBigId(classifyId);
        mPresenter.requestHomeBottomGoodListByGroup(requestDTO, showLoading);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> mPageVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list; any later page is appended.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (mPageVO != null) {
            if (!BaseUtils.isEmptyList(mPageVO.getRecords())) {
                // The partner flag is re-read from MMKV for each non-empty page and passed to the
                // adapter's setProfit.
                boolean isPartner = (boolean) MMKVUtils.getData("partner_flag", false);
                mBottomGoodAdapter.setProfit(isPartner);
                mBottomGoodListByHomeData.addAll(mPageVO.getRecords());
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                // The empty hint appears only when the adapter holds no goods, so an empty later
                // page keeps earlier results on screen.
                if (mBottomGoodAdapter != null && BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                }
            }
            // For example, a total of 30 gives 30 / 14 rounded down = 2, while 14 or fewer gives
            // 1.
            if(mPageVO.getTotal()>GOOD_GROUP_SIZE_14){
                totalPage = (int)Math.floor(mPageVO.getTotal()/GOOD_GROUP_SIZE_14);
            }else{
                totalPage = 1;
            }
            if (mCurPageByBottomGood < mPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        --mCurPageByBottomGood;
    }

    @Override
    public void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> responseDTOS) {
    }

    @Override
    public void requestHomeBottomGoodListByGroupFailure() {

    }

    /**
     * 执行搜索
     */
    public void performSearch(String search) {
        mSearchQuery = search;
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        mBottomGoodAdapter.notifyDataSetChanged();

        final String category = cachePageData != null ? cachePageData.getId() : null;
        requestBottomGoodListByLoadMore(category, true);
    }
}
