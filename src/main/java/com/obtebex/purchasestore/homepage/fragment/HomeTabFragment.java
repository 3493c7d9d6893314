/*
 * Builds and drives the home tab: it binds views, fills several product sections and a paged
 * bottom product list, runs a banner, and opens follow-up screens from shortcut buttons. initView
 * and initData create the views and adapters, and then the first requests go to the presenter.
 * Each result comes back through a contract callback that replaces the section's backing list and
 * notifies the matching adapter. A HomeViewModel scoped to the activity pushes the selected
 * category DTO into refreshPageData. A Handler loop on a two-second cycle restarts a scanning
 * animation over a snapshot of the service icon, and onDestroy ends that loop.
 */
package com.obtebex.purchasestore.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.chat.model.GroupChatBigNeedBean;
import com.obtebex.purchasestore.classification.BestClassificationActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.activity.HomePurchaseHistoryActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.BannerGoodActivity;
import com.obtebex.purchasestore.homepage.CloudCollectionActivity;
import com.obtebex.purchasestore.homepage.EnterpriseHallActivity;
import com.obtebex.purchasestore.homepage.HomeActivityPartyAdapter;
import com.obtebex.purchasestore.homepage.HomePageUtil;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.ServiceModeActivity;
import com.obtebex.purchasestore.homepage.bean.ConvertDataUtil;
import com.obtebex.purchasestore.homepage.bean.HomeBannerDTO;
import com.obtebex.purchasestore.homepage.bean.HomeBannerVO;
import com.obtebex.purchasestore.homepage.bean.HomeIndustryCategoryResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeShopZoneDTO;
import com.obtebex.purchasestore.homepage.bean.HomeViewModel;
import com.obtebex.purchasestore.homepage.bean.IHomeCategory;
import com.obtebex.purchasestore.homepage.i.IFragmentRefreshData;
import com.obtebex.purchasestore.homepage.view.CustomNestedScrollView;
import com.obtebex.purchasestore.homepage.view.HomeSeeMoreIndustryPop;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.search_good.SearchGoodListAdapter;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.utils.ScreenCapture;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.ScanningImageView;
import com.obtebex.purchasestore.view.ShakingAnimtion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the presenter's view: every requestXxx call made through mPresenter is answered by the
 * matching Success or Failure method below, which runs on this fragment and updates its lists.
 */
public class HomeTabFragment extends BaseMVPFragment<HomeTabFragmentContract.View, HomeTabFragmentPresenter> implements
        HomeTabFragmentContract.View, IFragmentRefreshData<HomePageCategoryOneAndTwoResponseDTO> {

    /**
     * Copied from the code of the last non-null category DTO given to refreshPageData; nothing in
     * this class reads it back.
     */
    private String mZoneId;
    /**
     * Backing list of mZoneAreaAdapter; requestPartyDataSuccess replaces its contents, and the
     * zone item click indexes into it.
     */
    private final List<SearchGoodResponseDTO> mIndustryAreaData = new ArrayList<>();
    /**
     * Filled once from ConvertDataUtil in initAdapter, and only while empty, so calling
     * initAdapter again does not duplicate entries.
     */
    private final List<IHomeCategory> mIndustryServicesData = new ArrayList<>();
    /**
     * Shop-zone categories from requestHomeShopZoneListSuccess; the same list instance is handed
     * to the see-more popup.
     */
    private final List<IHomeCategory> mIndustryAreaSourceData = new ArrayList<>();
    /**
     * Shared by the office-zone and activity-good callbacks through hideActivityGoodArea, so
     * whichever response arrives last decides what the section shows.
     */
    private final List<SearchGoodResponseDTO> mActivityGoodData = new ArrayList<>();
    /**
     * Backing list of the bottom product adapter; pages are appended to it and cleared on refresh
     * or when page 1 arrives.
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    private List<HomeIndustryCategoryResponseDTO> mIndustryCategoryOneList = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mSafetyZoneData = new ArrayList<>();
    /**
     * Set by the shared ViewModel when it emits a List instead of a single DTO.
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;
    /**
     * Last category passed to refreshPageData; refreshPage reuses it, and while it is null the
     * bottom product list is not requested.
     */
    private HomePageCategoryOneAndTwoResponseDTO cachePageData;
    private HomeViewModel homeViewModel;
    private View vRoot;
    private RecyclerView mRvListCategoryLevelTwoIndustry;
    private RecyclerView mRvListServicesLevelTwoIndustry;
    private HomeActivityPartyAdapter mZoneAreaAdapter;
    private HomeActivityPartyAdapter mSafetyZoneAdapter;//劳保goods
    private HomeActivityPartyAdapter mActivityGoodAdapter;
    private TextView tvCategoryLevelTwoTitle, tvCategoryLevelTwoTitleMore, tvEmptyBottomGoodList, tvEmptyActivityGood, tvTitleActivityGoodList, tvTitleActivityGoodListDescribe;
    private View ivScrollToTop;//回到顶
    private ImageView ivCategoryLevelTwoTitleMore, ivtupian, ivtupian2, iv1, iv2, iv3;
    private NoDoubleClickTextView tv1, tv2, tv3, tv4, tv5, tv6;
    private View tvCategoryLevelTwoSubTitle, tvActivityGoodListRight;
    private RecyclerView mRvListActivityGood;
    private ImageView ivActivityGoodListRight;
    private SimpleDraweeView ivCategoryLevelTwoSub, ivActivityGoodsDescribe;
    private HomeSeeMoreIndustryPop mSeeMoreClassifyPop;
    private ConstraintLayout mClListActivityGood, mClListActivityGoodTwo, mClBottomGoodListByHome;
    private SearchGoodListAdapter mBottomGoodByHomeAdapter;
    private RecyclerView mRvListBottomGoodByHome;
    private CustomNestedScrollView nlScrollView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number of the last bottom-list request; it is advanced before each request and stepped
     * back on failure.
     */
    private int mCurPageByBottomGood = 0;
    private ArrayList<String> mClassifyIds = new ArrayList<>();
    private Banner homeBanner;
    private ViewPager2 viewPager2;
    /**
     * 0 selects a two-column grid for the bottom list; any other value selects a single-column
     * list with a rounded white background.
     */
    private int mGoodsListTag = 0;
    /**
     * Pixel sizes for 8, 4 and 12 dp, computed in initData before refreshGoodsList first uses them
     * as margins.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;
    private int page = 1;
    private String loginWay;
    private LinearLayout layout_dot;
    /**
     * Local banner image resource ids, rebuilt on each banner response.
     */
    private List<Integer> banner_data;
    //轮播跳转链接
    private List<String> banner_page;
    /**
     * Shows the scanning effect over a bitmap captured from mIconImg.
     */
    private ScanningImageView mScanningImageView;
    private ImageView mIconImg;
    /**
     * Set to 1 by the bulk-demand shortcut, so that the later chat-session callback attaches the
     * bulk-demand message to the intent.
     */
    private int bigNeedTag = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; runnable reposts itself here until onDestroy removes it.
     */
    private final Handler handler = new Handler();
    /**
     * Self-rescheduling task: each run restarts the scan and queues the next run, which makes an
     * endless two-second cycle after the first post in initData.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startScanning();
            handler.postDelayed(this, 2000); // 设置下一次执行的延迟时间，2000毫秒
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_tab;
    }

    /**
     * Binds every view used later; this must run before initData and initListener, which
     * dereference these fields without null checks.
     */
    @Override
    protected void initView(View view) {
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = view.findViewById(R.id.scrollView);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        tvCategoryLevelTwoTitle = view.findViewById(R.id.tv_category_level_two);
        tvCategoryLevelTwoTitleMore = view.findViewById(R.id.tv_category_level_two_right);
        ivCategoryLevelTwoTitleMore = view.findViewById(R.id.iv_category_level_two_right);
        tvCategoryLevelTwoSubTitle = view.findViewById(R.id.tv_category_level_two_sub_title);
        mRvListCategoryLevelTwoIndustry = view.findViewById(R.id.rv_category_level_two_industry);
        mRvListServicesLevelTwoIndustry = view.findViewById(R.id.rv_services_level_two_industry);
        tvEmptyActivityGood = view.findViewById(R.id.tv_empty);
        ivCategoryLevelTwoSub = view.findViewById(R.id.iv_category_level_two_sub);

        tvTitleActivityGoodList = view.findViewById(R.id.tv_activity_good_list);
        tvTitleActivityGoodListDescribe = view.findViewById(R.id.tv_activity_good_list_describe);
        ivActivityGoodsDescribe = view.findViewById(R.id.iv_activity_goods_sub);

        tvActivityGoodListRight = view.findViewById(R.id.tv_activity_good_list_right);
        ivActivityGoodListRight = view.findViewById(R.id.iv_activity_good_list_right);
        mClListActivityGood = view.findViewById(R.id.cl_activity_good_list);
        mClListActivityGoodTwo = view.findViewById(R.id.cl_category_level_two);
        mRvListActivityGood = view.findViewById(R.id.rv_activity_good_list);
        mClBottomGoodListByHome = view.findViewById(R.id.cl_bottom_good_list_by_home);
        mRvListBottomGoodByHome = view.findViewById(R.id.rv_bottom_good_list_by_home);
        tvEmptyBottomGoodList = view.findViewById(R.id.tv_empty_bottom_good_list_by_home);
        ivtupian = view.findViewById(R.id.ivtupian);
        ivtupian2 = view.findViewById(R.id.ivtupian2);
        iv1 = view.findViewById(R.id.iv1);
        iv3 = view.findViewById(R.id.iv3);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv5 = view.findViewById(R.id.tv5);
        tv6 = view.findViewById(R.id.tv6);
        vRoot = view.findViewById(R.id.view_root);
        homeBanner = view.findViewById(R.id.main_banner);
        mScanningImageView = view.findViewById(R.id.scanning_view);
        mIconImg = view.findViewById(R.id.icon_img);

        // Loads a font from the app assets and applies it to both section titles; createFromAsset
        // throws if the asset is missing.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryLevelTwoTitle.setTypeface(font);
        tvTitleActivityGoodList.setTypeface(font);
        Glide.with(this).load(R.drawable.app_home_ccategory_sub_title)
                .into(ivCategoryLevelTwoSub);

    }

    /**
     * Runs on every return to the tab: it re-reads the stored login way (default "1") and resets
     * the activity-section title and image, keeping the describe text and image hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginWay = MMKVUtils.getData("login_way", "1");

        tvTitleActivityGoodList.setText("办公专区");
        Glide.with(this).load(R.drawable.app_home_activity_sub_title1)
                .into(ivActivityGoodsDescribe);

        tvTitleActivityGoodListDescribe.setVisibility(View.GONE);
        ivActivityGoodsDescribe.setVisibility(View.GONE);

    }


    /**
     * Order matters here: the dp sizes must exist before initAdapter lays out the bottom list, and
     * the adapters must exist before refreshPage and the callbacks notify them.
     */
    @Override
    protected void initData(Bundle bundle) {
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        // 启动定时器
        if (handler != null && runnable != null) handler.postDelayed(runnable, 2000);
        // Creates all adapters first, because refreshPage immediately calls hideActivityGoodArea,
        // which notifies mActivityGoodAdapter.
        initAdapter();
        refreshPage();
        changeCategoryLevelTwoBtnAndTitle("劳保专区");
        // Scoped to the activity, so any other component of the same activity that writes to
        // getSelectedHome drives this tab.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // The observer is bound to this fragment's lifecycle; a DTO value triggers a full section
        // reload, and a List value is only cached.
        homeViewModel.getSelectedHome().observe(this, selectedHome -> {
            if (selectedHome instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO item = (HomePageCategoryOneAndTwoResponseDTO) selectedHome;
                this.refreshPageData(item);
            }
            // The check is on the raw List type, so the unchecked cast assumes the elements are
            // category DTOs.
            if (selectedHome instanceof List<?>) {
                cacheHomePageData = (List<HomePageCategoryOneAndTwoResponseDTO>) selectedHome;
            }
        });
        // Requests the first page of 10 banners with platform type "1" and status 1; the result
        // arrives in requestHomeBannerSuccess.
        HomeBannerDTO homeBannerDTO = new HomeBannerDTO();
        homeBannerDTO.setPlatformType("1");
        homeBannerDTO.setStatus(1);
        homeBannerDTO.setCurrent(1);
        homeBannerDTO.setSize(10);
        mPresenter.requestHomeBanner(homeBannerDTO, false);
        // Starts the rotate animation on both image views; nothing in this class stops it.
        ShakingAnimtion.startRotateAnimation(ivtupian);
        ShakingAnimtion.startRotateAnimation(ivtupian2);
    }

    /**
     * Sets up grid layouts and adapters for each section, and fills the static services list once.
     */
    private void initAdapter() {
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwoIndustry, 2);
        mZoneAreaAdapter = new HomeActivityPartyAdapter(mIndustryAreaData);
        mRvListCategoryLevelTwoIndustry.setAdapter(mZoneAreaAdapter);
        BaseUtils.initGridLayoutManager(getContext(), mRvListServicesLevelTwoIndustry, 5);
        if (BaseUtils.isEmptyList(mIndustryServicesData)) {
            mIndustryServicesData.addAll(ConvertDataUtil.buildIndustryServicesTwoList());
        }

        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwoIndustry, 2);
        mSafetyZoneAdapter = new HomeActivityPartyAdapter(mSafetyZoneData);
        mRvListCategoryLevelTwoIndustry.setAdapter(mSafetyZoneAdapter);

        // The activity-goods grid has two columns and is backed by mActivityGoodData, which
        // hideActivityGoodArea rewrites.
        BaseUtils.initGridLayoutManager(getContext(), mRvListActivityGood, 2);
        mActivityGoodAdapter = new HomeActivityPartyAdapter(mActivityGoodData);
        mRvListActivityGood.setAdapter(mActivityGoodAdapter);

        // Created without data; refreshGoodsList below attaches it to the bottom list and gives it
        // mBottomGoodListByHomeData.
        mBottomGoodByHomeAdapter = new SearchGoodListAdapter();

        // Applies the current layout mode, which is 0 on first load, so the bottom list starts as
        // a two-column grid.
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Switches the bottom product list between grid and single-column layouts, keeps the mode in
     * the adapter, and reattaches the adapter so that the new layout manager takes effect.
     */
    public void refreshGoodsList(int goodsListTag) {
        mGoodsListTag = goodsListTag;
        mBottomGoodByHomeAdapter.setmGoodsListTag(mGoodsListTag);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByHome.getLayoutParams();

        // Mode 0: 8 dp side margins, a 4 dp top margin and no background, for example a two-column
        // grid of product cards.
        if (mGoodsListTag == 0) {
            params.setMargins(dp8, dp4, dp8, 0); // left, top, right, bottom
            mRvListBottomGoodByHome.setLayoutParams(params);
            mRvListBottomGoodByHome.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByHome, 2);
            mRvListBottomGoodByHome.setAdapter(mBottomGoodByHomeAdapter);
            mBottomGoodByHomeAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            // List mode: full width with a 12 dp top margin; the rounded white background is
            // applied only when data is present, so an empty list leaves no white block.
            params.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByHome.setLayoutParams(params);
            if (CollectionUtils.isNotEmpty(mBottomGoodListByHomeData)) {
                mRvListBottomGoodByHome.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvListBottomGoodByHome.setBackgroundResource(R.color.color_transparent);
            }
            // BaseUtils.initRecyclerView is called with 1 here, in place of the grid setup used in
            // mode 0.
            BaseUtils.initRecyclerView(getContext(), mRvListBottomGoodByHome, 1);
            mRvListBottomGoodByHome.setAdapter(mBottomGoodByHomeAdapter);
            mBottomGoodByHomeAdapter.setNewInstance(mBottomGoodListByHomeData);
        }

    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    /**
     * Wires every click and refresh handler; it relies on the adapters from initAdapter already
     * existing.
     */
    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> toTop());
        // Each of the shortcut buttons tv1 to tv5 checks AppUtils.isLogin first and sends a
        // logged-out user to the login screen.
        tv1.setOnClickListener(v -> {//常购清单
            if (AppUtils.isLogin()) {//采购历史
                startActivity(HomePurchaseHistoryActivity.class);
            } else {
                goToLogin();
            }
        });
        tv2.setOnClickListener(v -> {//采贷分离
            if (AppUtils.isLogin()) {//采贷分离
                JumpUtil.jumpOpenMonthH5(getContext());
            } else {
                goToLogin();
            }
        });
        tv3.setOnClickListener(v -> {//我的订单
            if (AppUtils.isLogin()) {//我的订单
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                // After the order screen returns, any result switches the host to the shopping
                // cart page, but only when the host is a HomeActivity.
                startActivityForResult(intent, OrderActivity.class, (result) -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });
        tv4.setOnClickListener(v -> {//大宗需求
            if (AppUtils.isLogin()) {//大宗需求
                // Sets the flag before the request, because the flag is read two callbacks later,
                // in onCreateSessionSuccess, to decide whether the bulk-demand message goes with
                // the chat intent.
                bigNeedTag = 1;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });
        tv5.setOnClickListener(v -> {//爆款推荐
            if (AppUtils.isLogin()) {//爆款推荐
                startActivity(BestClassificationActivity.class);
            } else {
                goToLogin();
            }
        });
        // tv6, iv1, mIconImg and iv3 open their screens without a login check.
        tv6.setOnClickListener(v -> {
            JumpUtil.jumpCategory(this);
        });
        iv1.setOnClickListener(v -> {
            startActivity(CloudCollectionActivity.class);
        });

        mIconImg.setOnClickListener(v -> {//采购服务
            startActivity(ServiceModeActivity.class);
        });
        iv3.setOnClickListener(v -> {//企业社区
            startActivity(EnterpriseHallActivity.class);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page argument is ignored by the method; paging comes from
                // mCurPageByBottomGood, which is advanced there.
                requestBottomGoodListByLoadMore(0, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the pull-to-refresh spinner after 250 ms no matter how long the requests
                // take; the 10 ms ticks do nothing.
                CountDownTimer countDownTimer = new CountDownTimer(250, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        BaseUtils.finishRefresh(mRefreshLayout);
                    }
                };
                countDownTimer.start();
                // Reloads all sections from the cached category and restarts bottom paging.
                refreshPage();
            }
        });

        // For adapter type 0 the click position indexes mIndustryAreaData directly; for other
        // types headTwoOrTowPosition is used instead.
        mZoneAreaAdapter.setOnItemClickListener(((adapterType, position, headTwoOrTowPosition) -> {
            Object data = mIndustryAreaData.get(adapterType == 0 ? position : headTwoOrTowPosition);
            if (data instanceof SearchGoodResponseDTO) {
                SearchGoodResponseDTO goodResponseDTO = (SearchGoodResponseDTO) data;
                JumpUtil.jumpGoodDetail(HomeTabFragment.this, goodResponseDTO, 2);
            }
        }));

        // Activity and safety items pass source 1 to jumpGoodDetail, while zone items above pass
        // 2.
        mActivityGoodAdapter.setOnItemClickListener(((adapterType, position, headTwoOrTowPosition) -> {
            Object data = mActivityGoodData.get(adapterType == 0 ? position : headTwoOrTowPosition);
            if (data instanceof SearchGoodResponseDTO) {
                SearchGoodResponseDTO goodResponseDTO = (SearchGoodResponseDTO) data;
                JumpUtil.jumpGoodDetail(HomeTabFragment.this, goodResponseDTO, 1);
            }
        }));

        mSafetyZoneAdapter.setOnItemClickListener(((adapterType, position, headTwoOrTowPosition) -> {
            Object data = mSafetyZoneData.get(adapterType == 0 ? position : headTwoOrTowPosition);
            if (data instanceof SearchGoodResponseDTO) {
                SearchGoodResponseDTO goodResponseDTO = (SearchGoodResponseDTO) data;
                JumpUtil.jumpGoodDetail(HomeTabFragment.this, goodResponseDTO, 1);
            }
        }));

        // Reads the item from the adapter itself, not from the backing list, and opens the detail
        // through the overload without a source argument.
        mBottomGoodByHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object itemData = adapter.getItem(position);
            if (itemData instanceof SearchGoodResponseDTO) {
                SearchGoodResponseDTO goodResponseDTO = (SearchGoodResponseDTO) itemData;
                JumpUtil.jumpGoodDetail(HomeTabFragment.this, goodResponseDTO);
            }
        });

        // Only when hosted in HomePageContainerFragment: it asks the parent to select its
        // first-level category at position 1.
        mClListActivityGood.setOnClickListener(v -> {//跳到对应频道
            if (getParentFragment() instanceof HomePageContainerFragment) {
                HomePageContainerFragment parentFragment =
                        (HomePageContainerFragment) getParentFragment();

                parentFragment.selectCategoryLevelOneByPosition(1);
            }
        });

        // Same as above, but selects position 3.
        mClListActivityGoodTwo.setOnClickListener(v -> {//跳到对应频道
            if (getParentFragment() instanceof HomePageContainerFragment) {
                HomePageContainerFragment parentFragment =
                        (HomePageContainerFragment) getParentFragment();

                parentFragment.selectCategoryLevelOneByPosition(3);
            }
        });
    }

    /**
     * Only shop-zone categories open a search by zone id; any other IHomeCategory is ignored.
     */
    private void clickCategoryTwoMore(IHomeCategory category) {
        if (category instanceof HomeShopZoneDTO) {
            JumpUtil.jumpSearchGoodByShopZoneId(this, (HomeShopZoneDTO) category);
        }
    }

    /**
     * 跳到顶部
     */
    public void toTop() {
        // Smoothly scrolls the nested scroll view back to the top; it is also called at the end of
        // every refreshPageData.
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 刷新页面数据
     */
    public void refreshPage() {
        // Page 0 makes the next bottom-list request start from page 1 when no category is cached;
        // reqGoodList replaces this with a random start.
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        // Reuses the stored category, so a pull-to-refresh repeats the last selection; with a null
        // cache the bottom list is not reloaded.
        refreshPageData(cachePageData);
    }

    /**
     * 刷新页面数据
     *
     * @param cachePageData
     */
    @Override
    public void refreshPageData(HomePageCategoryOneAndTwoResponseDTO cachePageData) {
        // Kept so that refreshPage can replay it; null is stored too, and it then blocks the
        // bottom-list request below.
        this.cachePageData = cachePageData;
        mCurPageByBottomGood = 0;
        // The section requests run whether or not the category is null, since they do not depend
        // on it.
        requestShopZoneList(false);
        // Clears the activity-goods list, shows its container and hides the empty label before the
        // office-zone response arrives and fills it.
        hideActivityGoodArea(false, true, null);
        requestHomeSingleActivityGoodList(false);//品牌单独列表
        requestOfficeZoneGoods(false);//办公专区的商品10个
        requestSafetyZoneGoods(false);//劳保专区的商品10个
        // Only a real category starts the bottom list; mZoneId keeps its old value when the
        // argument is null.
        if (cachePageData != null) {
            reqGoodList();
            mZoneId = cachePageData.getCode();
        }
        toTop();

    }

    private void changeCategoryLevelTwoBtnAndTitle(String title) {
        // Does nothing before initView has bound the title, or when the title is empty.
        if (tvCategoryLevelTwoTitle == null || TextUtils.isEmpty(title)) return;
        tvCategoryLevelTwoTitle.setText(title);
    }

    /**
     * Creates the popup on first use and afterwards passes the same source list through setFlag;
     * each call toggles it between shown and dismissed.
     */
    private void showChooseSeeMoreItemPop() {
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreIndustryPop(getContext(), mIndustryAreaSourceData, category -> {
                if (category == null) return;
                clickCategoryTwoMore(category);
            });
            // Restores a transparent status bar when the popup closes, undoing the white color set
            // just before it was shown.
            mSeeMoreClassifyPop.setOnDismissListener(() -> StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent));
        } else {
            mSeeMoreClassifyPop.setFlag(mIndustryAreaSourceData);
        }
        // Set before the show/dismiss branch, so the dismiss path briefly sets white until the
        // dismiss listener sets it back to transparent.
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }

    /**
     * Sends two independent requests: the shop-zone list, which feeds the popup, and the first 10
     * products of zone "108" with match order "1", which feed the zone grid.
     */
    private void requestShopZoneList(boolean loadMore) {
        mPresenter.requestHomeShopZoneList(loadMore);

        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(10);
        requestDTO.setMatchOrder("1");
        requestDTO.setShopZoneId("108" );

        mPresenter.requestPartyData(requestDTO, loadMore);
    }

    /**
     * 获取活动商品列表
     *
     * @param loadMore 是否加载更多
     */
    private void requestHomeActivityGoodList(boolean loadMore) {
        // Requests the first 10 goods with the activity-zone configuration applied to the DTO; the
        // result reaches requestHomeActivityGoodListSuccess.
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(10);
        requestDTO.setActivityZoneConfig();

        mPresenter.requestHomeActivityGoodList(requestDTO, loadMore);
    }
    /**
     * Requests the first 10 goods of zone "106" through the single-activity presenter call; no
     * callback in this class handles its result.
     */
    private void requestHomeSingleActivityGoodList(boolean loadMore) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(10);
        requestDTO.setShopZoneId("106");
        mPresenter.requestHomeSingleActivityGoodListByLoadMore(requestDTO, loadMore);
    }

    /**
     * 办公专区的商品10个
     *
     * @param loadMore 是否加载更多
     */

    private void requestOfficeZoneGoods(boolean loadMore) {
        // The DTO carries only page 1 and size 10; which zone counts as office zone is left to the
        // presenter.
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(10);

        mPresenter.requestOfficeZoneGoods(requestDTO, loadMore);
    }

    /**
     * Same first-page, 10-item request for the safety zone; the result goes to
     * requestSafetyZoneGoodsSuccess or Failure.
     */
    private void requestSafetyZoneGoods(boolean loadMore) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(10);

        mPresenter.requestSafetyZoneGoods(requestDTO, loadMore);
    }



    /**
     * Starts the bottom list at a random page, so that each refresh shows a different slice of
     * products.
     */
    private void reqGoodList() {
        mBottomGoodListByHomeData.clear();
        // 随机选取起始页
        Random random = new Random();
        // nextInt(15) gives 0 to 14, so the start is 1 to 15; because the value is at least 1, the
        // request method then increments it, so the page actually fetched is 2 to 16 (random 0
        // gives page 2).
        mCurPageByBottomGood = random.nextInt(15) + 1;
        // Clears the data and notifies the adapter right after sending the request, so the old
        // products disappear before the new page arrives.
        requestBottomGoodListByLoadMore(mCurPageByBottomGood, false);
        mBottomGoodByHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Advances the page counter and requests 14 products; the first branch handles a counter of 0
     * after refreshPage, so the first load-more fetches page 1.
     */
    private void requestBottomGoodListByLoadMore(int thipage, boolean loadMore) {


        // Values below 1 become 1 (the first page); otherwise the counter is incremented, so three
        // load-mores from 4 request pages 5, 6 and 7.
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            mCurPageByBottomGood++;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(14);
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, loadMore);
    }


    /**
     * Replaces the popup source list; a null or empty response leaves it empty.
     */
    @Override
    public void requestHomeShopZoneListSuccess(List<HomeShopZoneDTO> homeShopZoneDTOList) {
        mIndustryAreaSourceData.clear();
        if (!BaseUtils.isEmptyList(homeShopZoneDTOList)) {
            mIndustryAreaSourceData.addAll(homeShopZoneDTOList);
        }

    }

    @Override
    public void requestHomeShopZoneListFailure() {

    }

    /**
     * Delegates to hideActivityGoodArea, which rewrites the list that the office-zone callbacks
     * also use.
     */
    @Override
    public void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> pageVO) {
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            hideActivityGoodArea(false, true, pageVO.getRecords());
        } else {
            hideActivityGoodArea(true, true, null);
        }
    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    //刷新活动商品区域
    private void hideActivityGoodArea(boolean empty, boolean toggleTitle, List<SearchGoodResponseDTO> records) {
        // With empty set, it clears the list and, if toggleTitle is set, shows the empty label;
        // otherwise it replaces the list with the records, makes the section visible and hides the
        // label.
        if (empty) {
            mActivityGoodData.clear();
            mActivityGoodAdapter.notifyDataSetChanged();
            if (toggleTitle) tvEmptyActivityGood.setVisibility(View.VISIBLE);
        } else {
            mActivityGoodData.clear();
            if (!BaseUtils.isEmptyList(records)) {
                mActivityGoodData.addAll(records);
                mActivityGoodAdapter.setList(mActivityGoodData);
            }
            mActivityGoodAdapter.notifyDataSetChanged();
            mClListActivityGood.setVisibility(View.VISIBLE);
            if (toggleTitle) tvEmptyActivityGood.setVisibility(View.GONE);
        }


    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO data) {

    }

    /**
     * Appends one page of bottom products, or clears first when the page is 1, and re-enables
     * load-more only below page 150.
     */
    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> pageVO) {
        // Stops both the refresh and load-more indicators before the list is touched.
        BaseUtils.finishRefresh(mRefreshLayout);

        // Only a page-1 result replaces the list; the random start of 2 to 16 in reqGoodList
        // always appends to the list that reqGoodList already cleared.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        // Load-more stays off when pageVO is null; it is turned back on below only for a non-null
        // response.
        mRefreshLayout.setEnableLoadMore(false);
        if (pageVO != null) {
            if (!BaseUtils.isEmptyList(pageVO.getRecords())) {
                // Re-reads the stored partner flag on each page, so a change takes effect on the
                // next response.
                boolean isProfit = (boolean) MMKVUtils.getData("partner_flag", false);
                mBottomGoodByHomeAdapter.setProfit(isProfit);//设置合伙人
                mBottomGoodListByHomeData.addAll(pageVO.getRecords());
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                if (mBottomGoodByHomeAdapter != null && BaseUtils.isEmptyList(mBottomGoodByHomeAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                }
            }
            // The page limit: after page 149 arrives load-more is enabled, and after page 150 it
            // stays off.
            if (Long.valueOf(mCurPageByBottomGood) < 150)
                mRefreshLayout.setEnableLoadMore(true);
        }
        mBottomGoodByHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the counter increment so that the next load-more retries the same page: a failure on
     * page 6 sets it to 5, and the next load-more requests 6 again.
     */
    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);

        // A failed page 1 keeps the counter at 1 and leaves the empty label unchanged.
        if (mCurPageByBottomGood == 1) {
            return;
        }
        mCurPageByBottomGood--;
        if (mBottomGoodByHomeAdapter != null && BaseUtils.isEmptyList(mBottomGoodByHomeAdapter.getData())) {
            tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The banner always shows three local images in a fixed order; the response supplies only
     * click targets, and the images are set only when it has records.
     */
    @Override
    public void requestHomeBannerSuccess(PageVO<HomeBannerVO> pageVO) {
        banner_data = new ArrayList<>();
        banner_data.add(R.mipmap.app_banner_1);
        banner_data.add(R.mipmap.app_banner_3);

        banner_data.add(R.mipmap.app_banner_2);


        // One entry per record, holding its target value; the index matches the banner position
        // clicked.
        banner_page = new ArrayList<>();

        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {//banner跳转url转集合
            for (int i = 0; i < pageVO.getRecords().size(); i++) {
                banner_page.add(pageVO.getRecords().get(i).getTargetValue());
            }
            // Each item binds a local drawable id straight into the holder's image view.
            homeBanner.setAdapter(new BannerImageAdapter<Integer>(banner_data)

            {
                @Override
                public void onBindView(BannerImageHolder holder, Integer o, int position, int size) {
                    holder.imageView.setImageResource(o);
                }
            });


            homeBanner.isAutoLoop(true);
            homeBanner.setIndicator(new CircleIndicator(getActivity()));
            homeBanner.setScrollBarFadeDuration(3000);
            homeBanner.setIndicatorSelectedColor(Color.WHITE);
            homeBanner.start();
        }
        // The click listener is set even when no records arrived; banner_page is then empty and
        // only the source extra is sent.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                Intent intent = new Intent();
                intent.putExtra("search_good_from_page", "vipSubsidy1");
                //传回banner跳转的第position轮播链接
                if (!BaseUtils.isEmptyList(banner_page)) {
                    // The target is attached only when the position has a matching record: with
                    // three images and two records, position 2 sends its index but no target.
                    if (position < banner_page.size())
                        intent.putExtra("banner_good_from_page", banner_page.get(position));
                    intent.putExtra("banner_good_from_page2", position);
                }//传回banner轮播位置
                // Unless the result carries goHome "YES", the host switches to the shopping cart
                // page; a null result does the same.
                startActivityForResult(intent, BannerGoodActivity.class, (result) -> {
                    try {
                        if (result != null) {
                            String goHome = result.getStringExtra("goHome");
                            if (TextUtils.isEmpty(goHome) || !"YES".equals(goHome))
                                ((HomeActivity) getActivity()).showShoppingCartPage();
                        } else {
                            ((HomeActivity) getActivity()).showShoppingCartPage();
                        }
                    } catch (Exception e) {
                        // Also catches a ClassCastException when the host activity is not a
                        // HomeActivity.
                        e.printStackTrace();
                    }

                });
            }
        });
    }

    /**
     * Starts a chat session with the user and team named in the response, with fixed business,
     * operation and receive type codes; a null response does nothing.
     */
    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean data) {
        if (data != null) {
            CreateSessionDTO dto = new CreateSessionDTO();
            dto.setConvBusinessType("0");
            dto.setReceiverBusinessType("1");
            dto.setServiceMsgOperationType("1");
            dto.setReceiveType("3");
            dto.setReceiverId(String.valueOf(data.getUserId()));
            dto.setReceiverTeamId(String.valueOf(data.getTeamId()));
            mPresenter.requestCreateRoom(dto);
        }
    }

    /**
     * Shared fallback for every shortcut that requires login.
     */
    private void goToLogin() {
        LoginJumpUtil.goToLogin(getContext());
    }

    /**
     * Builds the chat screen intent from the session's target id and the extra DTO's sender,
     * receiver and team details.
     */
    @Override
    public void onCreateSessionSuccess(CreateSessionBean data) {
        if (data == null) return;
        Intent intent = new Intent();
        CreateSessionBean.ExtraDTO extraDTO = data.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", data.getTargetId());
        intent.putExtra("senderRcId", extraDTO.getSenderRcId());
        intent.putExtra("relceive_rc_id", extraDTO.getReceiverRcId());
        intent.putExtra("relceive_id", extraDTO.getReceiverId());
        intent.putExtra("relceive_name", extraDTO.getReceiverName());
        intent.putExtra("relceive_path", extraDTO.getReceiverLogoUrl());
        intent.putExtra("senderName", extraDTO.getSenderName());
        intent.putExtra("senderPath", extraDTO.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extraDTO.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extraDTO.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extraDTO.getSenderTeamName());
        intent.putExtra("relceive_team_name", extraDTO.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extraDTO.getImRoomInfo());
        intent.putExtra("sender_team_logo", extraDTO.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extraDTO.getReceiverTeamLogoUrl());
        intent.putExtra("receiverUserId", extraDTO.getReceiverId());
        intent.putExtra("receiverTeamId", extraDTO.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        // For the bulk-demand path it attaches a prefilled message with the stored user's phone,
        // or "" when no user info is stored.
        if (bigNeedTag == 1) {
            String phone = "";
            UserInfoBean userInfoBean = MMKVUtils.getData("user_info", new UserInfoBean());
            if (userInfoBean != null) {
                phone = userInfoBean.getPhone();
            }
            GroupChatBigNeedBean groupChatBean = new GroupChatBigNeedBean();
            groupChatBean.setDesContent("我有大宗商品采购需求咨询");
            groupChatBean.setPhoneNum(phone);
            groupChatBean.setMasterUrl("https://cdn.example/im/msg1.png");
            intent.putExtra("msg_big_need_serializable", groupChatBean);
        }
        startActivity(intent, GroupChatActivity.class);
    }

    /**
     * Shows the server's error message in a short toast.
     */
    @Override
    public void onCreateSessionFailure(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    /**
     * Replaces the zone grid data with the response records, leaving it empty on null or no
     * records.
     */
    @Override
    public void requestPartyDataSuccess(PageVO<SearchGoodResponseDTO> pageVO) {
        mIndustryAreaData.clear();
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            mIndustryAreaData.addAll(pageVO.getRecords());
        }
        mZoneAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the timer every two seconds; it captures the icon into a bitmap once, and if the
     * capture returns null it tries again on the next tick before starting.
     */
    public void startScanning() {
        if (mScanningImageView != null) {
            if (mScanningImageView.getSrcBitmap() == null) {
                mScanningImageView.setSrcBitmap(ScreenCapture.captureWidget(mIconImg));
            }
            if (mScanningImageView.getSrcBitmap() != null) {
                mScanningImageView.start();
            }
        }
    }

    // 停止动画
    public void stopScanning() {
        // Stops only when a bitmap exists, which means a scan may have started.
        if (mScanningImageView != null && mScanningImageView.getSrcBitmap() != null) {
            mScanningImageView.stop();
        }
    }

    /**
     * Same outcome as the activity-goods callback: records fill the activity section, and an empty
     * response shows its empty label.
     */
    @Override
    public void requestOfficeZoneGoodsSuccess(PageVO<SearchGoodResponseDTO> pageVO) {
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            hideActivityGoodArea(false, true, pageVO.getRecords());
        } else {
            hideActivityGoodArea(true, true, null);
        }
    }

    /**
     * On failure the section is cleared and the empty label is shown.
     */
    @Override
    public void requestOfficeZoneGoodsFailure() {
        hideActivityGoodArea(true, true, null);
    }

    /**
     * Both branches clear first, so an empty response removes the previous safety-zone products.
     */
    @Override
    public void requestSafetyZoneGoodsSuccess(PageVO<SearchGoodResponseDTO> pageVO) {
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            mSafetyZoneData.clear();
            mSafetyZoneData.addAll(pageVO.getRecords());
            mSafetyZoneAdapter.notifyDataSetChanged();
        } else {
            mSafetyZoneData.clear();
            mSafetyZoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On failure the safety list is emptied so that old products are not left showing.
     */
    @Override
    public void requestSafetyZoneGoodsFailure() {
        mSafetyZoneData.clear();
        mSafetyZoneAdapter.notifyDataSetChanged();
    }


    /**
     * Ends the two-second scanning loop so that runnable cannot run after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除定时任务的Runnable
        if (handler != null) {
            // removeCallbacks drops the pending runnable; the next call with null also removes any
            // other callbacks and messages queued on this handler.
            handler.removeCallbacks(runnable);
            // 移除消息队列中的所有消息
            handler.removeCallbacksAndMessages(null);
        }
    }
}
