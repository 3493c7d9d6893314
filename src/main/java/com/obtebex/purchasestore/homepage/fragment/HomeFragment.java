/*
 * Runs the home screen of the purchasing app. Views are found in initView, filled in initData and
 * given handlers in initListener. Presenter callbacks then refill the category pager, the goods
 * modules, the hot-search flipper and the message badge. Page 0 of the category pager comes from
 * the category tree, first from the MMKV cache and then from the network, while page 1 is a fixed
 * list, and mCategoryPages is the shared store for both. The isChatAction flag lets one
 * service-receiver response either only refresh the unread badge or also open a chat session, and
 * the scroll position drives the back-to-top button and a cross-fade between the inline search bar
 * and a floating header.
 */
package com.obtebex.purchasestore.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.chat.model.GroupChatBigNeedBean;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.CloudWarehouseGoodsListActivity;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.NormalTabActivity;
import com.obtebex.purchasestore.homepage.PurchaseManageDialog;
import com.obtebex.purchasestore.homepage.adapter.HomeCategoryAdapter2;
import com.obtebex.purchasestore.homepage.adapter.HomeCategoryPagerAdapter;
import com.obtebex.purchasestore.homepage.adapter.HomeGoodsAdapter;
import com.obtebex.purchasestore.homepage.bean.HomeCategoryItem;
import com.obtebex.purchasestore.homepage.bean.HomeShopListResponseDTO;
import com.obtebex.purchasestore.homepage.cooperation_zone.CooperationZoneHomeActivity;
import com.obtebex.purchasestore.homepage.cooperation_zone.PartnerZoneActivity;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.purchaser.plan_info.PlanInfoActivity;
import com.obtebex.purchasestore.purchaser.purchase_module.PurchaseModuleActivity;
import com.obtebex.purchasestore.purchaser.sourcingorder.SourcingOrderActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.PlatSupplierActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.SupplierManageNewActivity;
import com.obtebex.purchasestore.search_good.bean.HistorySearchRecordResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.PurchaseApplyListActivity;
import com.obtebex.purchasestore.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for HomeFragmentPresenter: it sends requests through mPresenter and
 * receives results through the HomeFragmentContract.View callbacks below.
 */
public class HomeFragment extends BaseMVPFragment<HomeFragmentContract.View, HomeFragmentPresenter>
        implements HomeFragmentContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private ViewPager2 mVpCategory;
    private LinearLayout mLlIndicator;
    private RecyclerView mRvQuickAccess;
    private ImageView mIvAdvertisement;
    private LinearLayout mLlGoodsModules;
    private View mLlSearch;
    private View mTvSearchBtn;

    private View mLlFeature1;
    private View mLlFeature2;
    private View mLlFeature3;
    private View mLlFeature4;
    private NestedScrollView mNestedScrollView;
    private ImageView mIvScrollToTop;
    private ImageView ivMsg;
    private ImageView ivMsgFloat;
    private ViewFlipper mVfHotSearch;
    /**
     * Each keyword stays on screen for 6000 ms, which is 6 seconds, before the flipper moves to
     * the next one.
     */
    private static final int HOT_SEARCH_FLIP_INTERVAL_MS = 6000;

    private HomeCategoryPagerAdapter mCategoryPagerAdapter;
    private HomeCategoryAdapter2 mQuickAccessAdapter;
    private TextView tvMsgNum;
    private TextView tvMsgNumFloat;
    /**
     * When true, the next requestServiceZcReceiverSuccess also creates a chat room. The
     * message-icon click sets it, and onResume and the success callback clear it, so a background
     * badge refresh never opens a chat.
     */
    private boolean isChatAction = false;
    /**
     * Mirrors the last credit-period query and is also written to MMKV under the same name.
     */
    private boolean isOpenCreditPeriod = false;
    /**
     * Holds the keywords in the same order as the flipper's children, because
     * refreshHotSearchFlipper adds one child per entry in list order. getCurrentHotSearchKeyword
     * depends on this to map the displayed child index back to a keyword. After any
     * bindHotSearchData call it is never empty.
     */
    private final List<String> mHotKeywordList = new ArrayList<>();

    /**
     * MMKV key under which the last non-empty category tree is stored as JSON. loadCategoryCache
     * reads it, and onQueryAllTreeSuccess writes it.
     */
    private static final String KEY_HOME_TREE_CACHE = "key_home_tree_cache";
    /**
     * Maps a goods-group classify id to its title tag icon. getModuleTagIconResId checks it before
     * falling back to matching on the group name.
     */
    private static final Map<Long, Integer> MODULE_TAG_ICON_MAP = new HashMap<>();

    /**
     * Sets the order of entries in the purchase-management dialog. Each string must equal a page-1
     * label in initSecondPageData exactly, or the entry is silently dropped. Two of the ten page-1
     * labels are not listed here, so the dialog shows at most eight items.
     */
    private static final String[] PURCHASE_MANAGE_DIALOG_ORDER = new String[] {
            "询价采购",
            "竞价采购",
            "竞争性谈判",
            "电子招投标",
            "采购立项",
            "供应商管理",
            "平台供应商",
            "寻源订单"
    };

    static {
        // The keys are long literals, and the lookup in getModuleTagIconResId autoboxes its long
        // argument to Long, so the two match by value.
        MODULE_TAG_ICON_MAP.put(425596902356997L, R.mipmap.icon_home_xzbg);
        MODULE_TAG_ICON_MAP.put(534199100421509L, R.mipmap.icon_home_lbaf);
        MODULE_TAG_ICON_MAP.put(448558651446946L, R.mipmap.icon_home_wjgj);
        MODULE_TAG_ICON_MAP.put(534201895105925L, R.mipmap.icon_home_dqgk);
        MODULE_TAG_ICON_MAP.put(448558651500209L, R.mipmap.icon_home_yqyb);
        MODULE_TAG_ICON_MAP.put(448558651426462L, R.mipmap.icon_home_hgfz);
        MODULE_TAG_ICON_MAP.put(452790240914053L, R.mipmap.icon_home_bpbj);
        MODULE_TAG_ICON_MAP.put(790828230572229L, R.mipmap.icon_home_slxcsb);
    }
    /**
     * Index 0 holds the tree-derived first pager page and index 1 the fixed second page. The list
     * is handed to the pager adapter in initCategoryViewPager, and updateCategoryPage1 later
     * replaces index 0 and notifies the adapter.
     */
    private List<List<HomeCategoryItem>> mCategoryPages = new ArrayList<>();
    /**
     * Holds the latest goods groups from onQueryShopListSuccess, and loadGoodsModules rebuilds the
     * module views from it.
     */
    private List<HomeShopListResponseDTO> mShopListData = new ArrayList<>();

    /**
     * onCreateSessionSuccess attaches the bulk-need message to the chat intent only when this
     * equals 1. The message-icon click resets it to 0 before starting a session.
     */
    private int bigNeedTag = 0;
    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Sets the pull-to-refresh header to a material spinner that uses the app's blue color
        // resource.
        mRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeResources(R.color.color_166BFF));
        mVpCategory = view.findViewById(R.id.vp_category);
        mLlIndicator = view.findViewById(R.id.ll_indicator);
        // The page indicator is found but always hidden here, and it is null-checked because the
        // layout may not contain it.
        if (mLlIndicator != null) {
            mLlIndicator.setVisibility(View.GONE);
        }
        mRvQuickAccess = view.findViewById(R.id.rv_quick_access);
        mIvAdvertisement = view.findViewById(R.id.iv_advertisement);
        mLlGoodsModules = view.findViewById(R.id.ll_goods_modules);
        mLlSearch = view.findViewById(R.id.ll_search);
        mTvSearchBtn = view.findViewById(R.id.tv_search_btn);

        mLlFeature1 = view.findViewById(R.id.ll_feature_1);
        mLlFeature2 = view.findViewById(R.id.ll_feature_2);
        mLlFeature3 = view.findViewById(R.id.ll_feature_3);
        mLlFeature4 = view.findViewById(R.id.ll_feature_4);
        tvMsgNum = view.findViewById(R.id.tv_msg_num);
        tvMsgNumFloat = view.findViewById(R.id.tv_msg_num_float);

        mNestedScrollView = view.findViewById(R.id.nested_scroll_view);
        mIvScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivMsg = view.findViewById(R.id.iv_msg);
        // mLlFloatHeader is declared further down the class, and Java allows the use of a field
        // before its textual declaration inside a method.
        mLlFloatHeader = view.findViewById(R.id.ll_float_header);
        if (mLlFloatHeader != null) {
            int statusBarHeight = StatusUtils.getStatusBarHeight(getContext());
            // Top padding is the status bar height plus 5dp, so the floating header's content sits
            // below the status bar. For example, with a 72px status bar at density 3, 5dp is 15px,
            // giving 87px of padding.
            int statusTopPadding = statusBarHeight + DensityUtils.dpToPx(getContext(), 5);
            mLlFloatHeader.setPadding(
                    mLlFloatHeader.getPaddingLeft(),
                    statusTopPadding,
                    mLlFloatHeader.getPaddingRight(),
                    mLlFloatHeader.getPaddingBottom()
            );
        }
        ivMsgFloat = view.findViewById(R.id.iv_msg_float);
        mVfHotSearch = view.findViewById(R.id.vf_hot_search);
        // The flipper needs its animations and interval before any keywords are bound.
        // bindHotSearchData(null) then seeds the single default keyword, so the search bar shows
        // text before the network reply arrives.
        initHotSearchFlipper(mVfHotSearch);
        bindHotSearchData(null);
    }

    private View mLlFloatHeader;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation that onPause stopped. startHotSearchFlipping skips this when there
        // is one keyword or fewer.
        startHotSearchFlipping();
        if (AppUtils.isLogin()) {
            if (mPresenter != null) {
                // Cleared here so this background fetch only refreshes the unread badge and does
                // not open a chat.
                isChatAction = false;
                mPresenter.requestServiceZcReceiver();
                mPresenter.requestPurchaseCreditPeriodDetails();
            }
        } else {
            // Passing "0" makes updateSingleMsgBadge hide both badges for a logged-out user.
            updateMsgBadge("0");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopHotSearchFlipping();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here. The two-page list must exist before the adapter receives it, and
        // updateCategoryPage1, which runs from loadCategoryCache, returns early when
        // mCategoryPages is empty. The cached tree is shown first, and requestAllTree then
        // replaces it with fresh data.
        initSecondPageData();
        initCategoryViewPager();
        loadCategoryCache();
        initQuickAccessData();
        mPresenter.requestAllTree(false);

        // The first load passes true to requestShopList, while pull-to-refresh and
        // onRefreshPageData pass false.
        mPresenter.requestShopList(true);
        mPresenter.requestHotSearchRecord();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh re-requests the tree, the shop list and the hot keywords. Only the
        // shop-list success and failure callbacks call finishRefresh, so the spinner stops when
        // that request returns.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestAllTree(false);

            mPresenter.requestShopList(false);
            mPresenter.requestHotSearchRecord();
        });
        mLlSearch.setOnClickListener(v -> jumpToSearchPageOnly());
        mTvSearchBtn.setOnClickListener(v -> jumpToSearchPageOnly());
        // Both message icons share this listener. It sets isChatAction before requesting the
        // service receiver, so the success callback goes on to create a chat room.
        View.OnClickListener messageClickListener = v -> {
            if (AppUtils.isLogin()) {
                bigNeedTag = 0;
                isChatAction = true;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        };
        ivMsg.setOnClickListener(messageClickListener);
        if (ivMsgFloat != null) {
            ivMsgFloat.setOnClickListener(messageClickListener);
        }
        if (mIvAdvertisement != null) {
            mIvAdvertisement.setOnClickListener(v -> {
                if (AppUtils.isLogin()) {
                    JumpUtil.jumpZeroBuyH5(getContext());
                } else {
                    goToLogin();
                }
            });
        }

        mLlFeature1.setOnClickListener(v -> {
        });

        mLlFeature2.setOnClickListener(v -> {
        });

        mLlFeature3.setOnClickListener(v -> {
        });

        mLlFeature4.setOnClickListener(v -> {
        });
        // smoothScrollTo(0, 0) also fires the scroll listener below as the view moves, which hides
        // the button and restores the inline search bar.
        mIvScrollToTop.setOnClickListener(v -> {
            if (mNestedScrollView != null) {
                mNestedScrollView.smoothScrollTo(0, 0);
            }
        });
        if (mNestedScrollView != null) {
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int diff = 200;
                    // The threshold is 200dp converted to pixels, so 600px at density 3. At
                    // exactly the threshold neither branch runs, and the button keeps its current
                    // visibility.
                    int scrollThreshold = DensityUtils.dpToPx(getContext(), diff);

                    if (scrollY > scrollThreshold) {
                        if (mIvScrollToTop.getVisibility() != View.VISIBLE) {
                            mIvScrollToTop.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY < scrollThreshold) {
                        if (mIvScrollToTop.getVisibility() != View.GONE) {
                            mIvScrollToTop.setVisibility(View.GONE);
                        }
                    }

                    // Runs on every scroll event so that the header alphas follow scrollY
                    // continuously.
                    handleStickyHeader(scrollY);
                }
            });
        }

    }

    private void jumpToSearchPageOnly() {
        // Passes the keyword currently shown in the flipper, so the search page receives whatever
        // the user was looking at.
        JumpUtil.jumpSearchGood(this, "homeSearch", "", getCurrentHotSearchKeyword());
    }

    private String getCurrentHotSearchKeyword() {
        // The fallback returns the same default string that bindHotSearchData inserts for an empty
        // list.
        if (BaseUtils.isEmptyList(mHotKeywordList)) {
            return "搜索商品名称";
        }
        // With several keywords, the flipper's displayed child indexes the list. For example,
        // keywords [a, b, c] with child 2 showing return c. A single keyword, or an out-of-range
        // index, falls through to the first entry.
        if (mVfHotSearch != null && mHotKeywordList.size() > 1) {
            int displayedChild = mVfHotSearch.getDisplayedChild();
            if (displayedChild >= 0 && displayedChild < mHotKeywordList.size()) {
                return mHotKeywordList.get(displayedChild);
            }
        }
        return mHotKeywordList.get(0);
    }

    private void initHotSearchFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null || getContext() == null) {
            return;
        }
        // The in and out animations come from anim resources, and the flip interval uses the
        // shared constant.
        viewFlipper.setInAnimation(getContext(), R.anim.anim_home_hot_search_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.anim_home_hot_search_out);
        viewFlipper.setFlipInterval(HOT_SEARCH_FLIP_INTERVAL_MS);
    }

    private void bindHotSearchData(List<String> keywordList) {
        // Clearing first keeps the list identical to the new data. A null or empty input becomes
        // the single default keyword, so the list is never empty and the flipper always has a
        // child.
        mHotKeywordList.clear();
        if (BaseUtils.isEmptyList(keywordList)) {
            mHotKeywordList.add("搜索商品名称");
        } else {
            mHotKeywordList.addAll(keywordList);
        }

        // Rebuilds the children before restarting. startHotSearchFlipping only rotates when more
        // than one keyword exists, so one default keyword stays still.
        refreshHotSearchFlipper(mVfHotSearch);
        startHotSearchFlipping();
    }

    private void refreshHotSearchFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null || getContext() == null) {
            return;
        }
        // Stops rotation before removing the children, so the flipper never animates while it is
        // empty. Children are then added in list order to keep indexes aligned with
        // mHotKeywordList.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        for (String keyword : mHotKeywordList) {
            viewFlipper.addView(createHotSearchItem(keyword));
        }
    }

    private View createHotSearchItem(String keyword) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        itemLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(textLayoutParams);
        textView.setText(keyword);
        textView.setTextColor(getResources().getColor(R.color.color1D2129));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        ImageView ivFire = new ImageView(getContext());
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(getContext(), 22),
                DensityUtils.dpToPx(getContext(), 22)
        );
        imgLayoutParams.setMarginStart(DensityUtils.dpToPx(getContext(), 4));
        ivFire.setLayoutParams(imgLayoutParams);
        ivFire.setImageResource(R.mipmap.icon_home_fire);
        ivFire.setScaleType(ImageView.ScaleType.FIT_CENTER);

        itemLayout.addView(textView);
        itemLayout.addView(ivFire);
        return itemLayout;
    }

    private void startHotSearchFlipping() {
        // Skips when there is nothing to rotate, the flipper is absent, or it is already flipping.
        // The last check avoids restarting an animation that is already running.
        if (mHotKeywordList.size() <= 1 || mVfHotSearch == null || mVfHotSearch.isFlipping()) {
            return;
        }
        mVfHotSearch.startFlipping();
    }

    private void stopHotSearchFlipping() {
        // Called from onPause so rotation does not keep running while the fragment is not resumed.
        if (mVfHotSearch != null) {
            mVfHotSearch.stopFlipping();
        }
    }

    // Fades the inline search bar out and the floating header in as the page scrolls.
    private void handleStickyHeader(int scrollY) {
        if (mLlFloatHeader == null || mLlSearch == null) {
            return;
        }

        // All thresholds come from a 150dp span. The search bar fades over the first 60% of it,
        // and the header fades in from 40% to 100%. At density 3 the span is 450px, navThreshold
        // is 270px and navStart is 180px.
        int status = DensityUtils.dpToPx(getContext(), 150);
        int navThreshold = (int) ((float) status * 0.6f);
        int navStart = (int) ((float) status * 0.4f);

        if (scrollY <= navThreshold) {
            // Gives a linear fade: at scrollY 135 with navThreshold 270, alpha = 1 - 135/270 =
            // 0.5. The clamps guard the ends, for example negative overscroll values.
            float alpha = 1.0f - (float) scrollY / navThreshold;

            if (alpha < 0.0f) alpha = 0.0f;
            if (alpha > 1.0f) alpha = 1.0f;

            // Below 0.05 the bar is made INVISIBLE rather than nearly transparent. INVISIBLE keeps
            // its layout space, so the content below does not jump.
            if (alpha > 0.05f) {
                if (mLlSearch.getVisibility() != View.VISIBLE) {
                    mLlSearch.setVisibility(View.VISIBLE);
                }
                mLlSearch.setAlpha(alpha);
            } else {
                if (mLlSearch.getVisibility() != View.INVISIBLE) {
                    mLlSearch.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (mLlSearch.getVisibility() != View.INVISIBLE) {
                mLlSearch.setVisibility(View.INVISIBLE);
            }
        }

        // The floating header is GONE below navStart, fades in linearly up to the full span, and
        // is fully opaque beyond it. From navStart to navThreshold both bars are partly visible at
        // once.
        if (scrollY < navStart) {
            if (mLlFloatHeader.getVisibility() != View.GONE) {
                mLlFloatHeader.setVisibility(View.GONE);
            }
            mLlFloatHeader.setAlpha(0f);
        } else if (scrollY <= status) {
            if (mLlFloatHeader.getVisibility() != View.VISIBLE) {
                mLlFloatHeader.setVisibility(View.VISIBLE);
            }

            // With the density-3 values, scrollY 315 gives (315 - 180) / (450 - 180) = 0.5.
            float alpha = (float) (scrollY - navStart) / (status - navStart);
            if (alpha < 0f) {
                alpha = 0f;
            }
            if (alpha > 1f) {
                alpha = 1f;
            }
            mLlFloatHeader.setAlpha(alpha);
        } else {
            if (mLlFloatHeader.getVisibility() != View.VISIBLE) {
                mLlFloatHeader.setVisibility(View.VISIBLE);
            }
            mLlFloatHeader.setAlpha(1f);
        }
    }

    private void initSecondPageData() {
        // Index 0 starts as an empty placeholder that updateCategoryPage1 later fills, and index 1
        // is the fixed list of ten module entries. Every label added here also needs a branch in
        // handleCategoryModuleClick and an entry in isSecondPageModule.
        mCategoryPages.clear();
        mCategoryPages.add(new ArrayList<>());

        List<HomeCategoryItem> page2Items = new ArrayList<>();
        page2Items.add(new HomeCategoryItem("供应商管理", R.mipmap.app_ic_home_gysgl));
        page2Items.add(new HomeCategoryItem("平台供应商", R.mipmap.app_ic_home_ptgys));
        page2Items.add(new HomeCategoryItem("采购立项", R.mipmap.app_ic_home_cglx));
        page2Items.add(new HomeCategoryItem("自有商城", R.mipmap.app_ic_home_zysc));
        page2Items.add(new HomeCategoryItem("购物车", R.mipmap.app_ic_home_gwc));
        page2Items.add(new HomeCategoryItem("询价采购", R.mipmap.app_ic_home_xjcg));
        page2Items.add(new HomeCategoryItem("竞价采购", R.mipmap.app_ic_home_jjcg));
        page2Items.add(new HomeCategoryItem("竞争性谈判", R.mipmap.app_ic_home_jzxtp));
        page2Items.add(new HomeCategoryItem("电子招投标", R.mipmap.app_ic_home_dzztb));
        page2Items.add(new HomeCategoryItem("寻源订单", R.mipmap.app_ic_home_xydd));

        mCategoryPages.add(page2Items);
    }

    /**
     * Builds the dialog list from page 1 by exact label, in PURCHASE_MANAGE_DIALOG_ORDER order. It
     * returns an empty list when page 1 does not exist. The HashMap keeps the last item if two
     * labels repeat.
     */
    private List<HomeCategoryItem> getPurchaseManageDialogItems() {
        List<HomeCategoryItem> items = new ArrayList<>();
        if (mCategoryPages.size() < 2) {
            return items;
        }

        Map<String, HomeCategoryItem> itemMap = new HashMap<>();
        for (HomeCategoryItem item : mCategoryPages.get(1)) {
            itemMap.put(item.getName(), item);
        }

        for (String name : PURCHASE_MANAGE_DIALOG_ORDER) {
            HomeCategoryItem item = itemMap.get(name);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private void showPurchaseManageDialog() {
        if (getContext() == null) {
            return;
        }

        PurchaseManageDialog dialog = new PurchaseManageDialog(getContext(), getPurchaseManageDialogItems());
        // Dismisses the dialog before routing, so it is gone when the target screen opens or the
        // login screen appears.
        dialog.setOnItemClickListener(item -> {
            dialog.dismiss();
            handleCategoryModuleClick(item.getName());
        });
        dialog.show();
    }

    private void handleCategoryModuleClick(String name) {
        // Only the page-1 module labels require login. Any other name, such as a page-0 tree
        // category, skips the check and ends in the NormalTabActivity branch.
        if (isSecondPageModule(name)) {
            if (!AppUtils.isLogin()) {
                goToLogin();
                return;
            }
        }
        // Routes by exact label text. The four purchase modes share PurchaseModuleActivity and
        // differ only in the EXTRA_MODEL value and the title passed to it.
        if ("供应商管理".equals(name)) {
            startActivity(new Intent(getContext(), SupplierManageNewActivity.class));
        } else if ("平台供应商".equals(name)) {
            startActivity(new Intent(getContext(), PlatSupplierActivity.class));
        } else if ("采购立项".equals(name)) {
            startActivity(new Intent(getContext(), PlanInfoActivity.class));
        } else if ("询价采购".equals(name)) {
            Intent intent = new Intent(getContext(), PurchaseModuleActivity.class);
            intent.putExtra(PurchaseModuleActivity.EXTRA_MODEL, PurchaseModuleActivity.MODEL_INQUIRY);
            intent.putExtra(PurchaseModuleActivity.EXTRA_TITLE, "询价采购");
            startActivity(intent);
        } else if ("竞价采购".equals(name)) {
            Intent intent = new Intent(getContext(), PurchaseModuleActivity.class);
            intent.putExtra(PurchaseModuleActivity.EXTRA_MODEL, PurchaseModuleActivity.MODEL_BIDDING);
            intent.putExtra(PurchaseModuleActivity.EXTRA_TITLE, "竞价采购");
            startActivity(intent);
        } else if ("竞争性谈判".equals(name)) {
            Intent intent = new Intent(getContext(), PurchaseModuleActivity.class);
            intent.putExtra(PurchaseModuleActivity.EXTRA_MODEL, PurchaseModuleActivity.MODEL_NEGOTIATION);
            intent.putExtra(PurchaseModuleActivity.EXTRA_TITLE, "竞争性谈判");
            startActivity(intent);
        } else if ("电子招投标".equals(name)) {
            Intent intent = new Intent(getContext(), PurchaseModuleActivity.class);
            intent.putExtra(PurchaseModuleActivity.EXTRA_MODEL, PurchaseModuleActivity.MODEL_TENDER);
            intent.putExtra(PurchaseModuleActivity.EXTRA_TITLE, "电子招投标");
            startActivity(intent);
        } else if ("寻源订单".equals(name)) {
            SourcingOrderActivity.start(getContext());
        } else if ("自有商城".equals(name)) {
            jumpToOwnMall();
        } else if ("购物车".equals(name)) {
            jumpToOwnMallCart();
        } else {
            NormalTabActivity.start(getContext(), name);
        }
    }

    /**
     * Must list the same ten labels as initSecondPageData, because this is the only login gate for
     * those modules. A null name returns false and then falls through to NormalTabActivity.
     */
    private boolean isSecondPageModule(String name) {
        if (name == null) {
            return false;
        }

        return "供应商管理".equals(name)
                || "平台供应商".equals(name)
                || "采购立项".equals(name)
                || "自有商城".equals(name)
                || "购物车".equals(name)
                || "询价采购".equals(name)
                || "竞价采购".equals(name)
                || "竞争性谈判".equals(name)
                || "电子招投标".equals(name)
                || "寻源订单".equals(name);
    }

    private void initCategoryViewPager() {
        mCategoryPagerAdapter = new HomeCategoryPagerAdapter();
        mCategoryPagerAdapter.setData(mCategoryPages);
        // Clicks on either pager page go through handleCategoryModuleClick by the item's name, so
        // the position argument is not used.
        mCategoryPagerAdapter.setOnItemClickListener((position, item) -> handleCategoryModuleClick(item.getName()));

        mVpCategory.setAdapter(mCategoryPagerAdapter);
        // setUserInputEnabled(false) turns off swiping between pages.
        mVpCategory.setUserInputEnabled(false);

        updateViewPagerHeight();
    }

    private void updateViewPagerHeight() {
        if (mVpCategory == null || getContext() == null) {
            return;
        }

        // Fixes the pager height at two rows of 92dp each, so 184dp, or 552px at density 3. It is
        // recalculated after page 0 changes, but the value does not depend on the item count.
        int itemHeight = DensityUtils.dpToPx(getContext(), 92);
        int totalHeight = itemHeight * 2;

        ViewGroup.LayoutParams params = mVpCategory.getLayoutParams();
        params.height = totalHeight;
        mVpCategory.setLayoutParams(params);
    }

    /**
     * Shows the last saved category tree before the network answers. Any read or parse exception
     * is caught and printed, and the pager then keeps its empty page 0.
     */
    private void loadCategoryCache() {
        try {
            String cacheJson = MMKVUtils.getData(KEY_HOME_TREE_CACHE, "");
            if (cacheJson != null && !cacheJson.isEmpty()) {
                List<HomeClassBean> cachedData = GsonUtils.getGson().fromJson(
                        cacheJson,
                        new TypeToken<List<HomeClassBean>>() {
                        }.getType()
                );
                if (cachedData != null && !cachedData.isEmpty()) {
                    updateCategoryPage1(cachedData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initQuickAccessData() {
        // Five fixed shortcuts in a five-column grid, so they fill exactly one row. Clicks route
        // by label text.
        List<HomeCategoryItem> quickAccessItems = new ArrayList<>();
        quickAccessItems.add(new HomeCategoryItem("商品目录", R.mipmap.app_ic_home2_spml));
        quickAccessItems.add(new HomeCategoryItem("常采物资", R.mipmap.app_ic_home2_cloud));
        quickAccessItems.add(new HomeCategoryItem("VMI仓库", R.mipmap.app_ic_home2_xyzq));
        quickAccessItems.add(new HomeCategoryItem("审批中心", R.mipmap.app_ic_home2_ccsp));
        quickAccessItems.add(new HomeCategoryItem("采购管理", R.mipmap.app_ic_home2_cggl));

        mQuickAccessAdapter = new HomeCategoryAdapter2();
        mQuickAccessAdapter.setData(quickAccessItems);
        mQuickAccessAdapter.setOnItemClickListener((position, item) -> {
            String name = item.getName();
            if ("商品目录".equals(name)) {
                JumpUtil.jumpCategory(this);
            } else if ("常采物资".equals(name)) {
                if (AppUtils.isLogin()) {
                    // A stored login_way of "1" blocks this entry with a toast. A missing value
                    // defaults to "0", which lets it through.
                    if ("1".equals(MMKVUtils.getData("login_way", "0"))){
                        ToastUtil.toastShortMessage("请切换到公司身份");
                    } else {
                        CloudWarehouseGoodsListActivity.start(getContext(), CloudWarehouseGoodsListActivity.MODE_USUAL_GOODS);
                    }
                } else {
                    goToLogin();
                }
            } else if ("VMI仓库".equals(name)) {
                if (AppUtils.isLogin()) {
                    CloudWarehouseGoodsListActivity.start(getContext(), CloudWarehouseGoodsListActivity.MODE_CLOUD_WAREHOUSE);
                } else {
                    goToLogin();
                }
            } else if ("审批中心".equals(name)) {
                if (AppUtils.isLogin()) {
                    startActivity(PurchaseApplyListActivity.class);
                } else {
                    goToLogin();
                }
            } else if ("采购管理".equals(name)) {
                if (AppUtils.isLogin()) {
                    // Same login_way check as the frequent-goods entry. When it passes, the
                    // shortcut opens a dialog built from the page-1 modules instead of a new
                    // screen.
                    if ("1".equals(MMKVUtils.getData("login_way", "0"))){
                        ToastUtil.toastShortMessage("请切换到公司身份");
                    } else {
                        showPurchaseManageDialog();
                    }
                } else {
                    goToLogin();
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mRvQuickAccess.setLayoutManager(layoutManager);
        mRvQuickAccess.setAdapter(mQuickAccessAdapter);
    }

    /**
     * Both login redirects in this class go through here, which delegates to LoginJumpUtil with
     * the fragment's context.
     */
    private void goToLogin() {
        LoginJumpUtil.goToLogin(getContext());
    }

    /**
     * Opens the mall home page in BaseWebViewActivity and passes the URL with the session
     * parameters from buildOwnMallUrl in the "url" extra. jumpToOwnMallCart below does the same
     * with the cart page type.
     */
    private void jumpToOwnMall() {
        String baseUrl = "https://mall.example/?pageType=index";
        String ownUrl = buildOwnMallUrl(baseUrl);
        Intent newIntent = new Intent();
        newIntent.putExtra("url", ownUrl);
        Log.e("AAA", "传递的url");
        startActivity(newIntent, BaseWebViewActivity.class);
    }

    private void jumpToOwnMallCart() {
        String baseUrl = "https://mall.example/?pageType=cart";
        String ownUrl = buildOwnMallUrl(baseUrl);
        Intent newIntent = new Intent();
        newIntent.putExtra("url", ownUrl);
        startActivity(newIntent, BaseWebViewActivity.class);
    }

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean data) {
        if (null != data) {
            try {
                String userId = String.valueOf(data.getUserId());
                RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                updateMsgBadge(String.valueOf(integer));
                            });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isChatAction) {
                // Cleared before the request so one click creates at most one session, even if
                // this callback arrives again.
                isChatAction = false;
                CreateSessionDTO createSessionDTO = new CreateSessionDTO();
                createSessionDTO.setConvBusinessType("0");
                createSessionDTO.setReceiverBusinessType("1");
                createSessionDTO.setServiceMsgOperationType("1");
                createSessionDTO.setReceiveType("3");
                // The receiver user and team ids come from the same service-receiver response used
                // for the unread count.
                createSessionDTO.setReceiverId(String.valueOf(data.getUserId()));
                createSessionDTO.setReceiverTeamId(String.valueOf(data.getTeamId()));
                mPresenter.requestCreateRoom(createSessionDTO);
            }
        }
    }

    @Override
    public void onCreateSessionSuccess(CreateSessionBean data) {
        // Passes the session data to GroupChatActivity as intent extras. The key names are read by
        // that activity and must stay exactly as written, including their spelling.
        if (data != null) {
            Intent intent = new Intent();
            CreateSessionBean.ExtraDTO extraData = data.getExtra();
            intent.putExtra("num", 0);
            intent.putExtra("flag", 0);
            intent.putExtra("type", 1);
            intent.putExtra("id", data.getTargetId());
            intent.putExtra("senderRcId", extraData.getSenderRcId());
            intent.putExtra("relceive_rc_id", extraData.getReceiverRcId());
            intent.putExtra("relceive_id", extraData.getReceiverId());
            intent.putExtra("relceive_name", extraData.getReceiverName());
            intent.putExtra("relceive_path", extraData.getReceiverLogoUrl());
            intent.putExtra("senderName", extraData.getSenderName());
            intent.putExtra("senderPath", extraData.getSenderLogoUrl());
            intent.putExtra("send_mes_title", extraData.getSenderMsgTitle());
            intent.putExtra("recevier_mes_title", extraData.getReceiverMsgTitle());
            intent.putExtra("sender_team_name", extraData.getSenderTeamName());
            intent.putExtra("relceive_team_name", extraData.getReceiverTeamName());
            intent.putExtra("imRoomInfo", extraData.getImRoomInfo());
            intent.putExtra("sender_team_logo", extraData.getSenderTeamLogoUrl());
            intent.putExtra("receiver_team_logo", extraData.getReceiverTeamLogoUrl());
            intent.putExtra("receiverUserId", extraData.getReceiverId());
            intent.putExtra("receiverTeamId", extraData.getReceiverTeamId());
            intent.putExtra("ConvBusinessType", "0");
            intent.putExtra("cleanMes", true);
            if (bigNeedTag == 1) {
                // Reads the stored user info to include the phone number. If the stored object is
                // null, an empty phone string is sent.
                UserInfoBean userInfo = MMKVUtils.getData("user_info", new UserInfoBean());
                String phone = "";
                if (userInfo != null) {
                    phone = userInfo.getPhone();
                }
                GroupChatBigNeedBean groupChatBigNeedBean = new GroupChatBigNeedBean();
                groupChatBigNeedBean.setDesContent("我有大宗商品采购需求咨询");
                groupChatBigNeedBean.setPhoneNum(phone);
                groupChatBigNeedBean.setMasterUrl("https://assets.example/im/msg1.png");
                intent.putExtra("msg_big_need_serializable", groupChatBigNeedBean);
            }
            startActivity(intent, GroupChatActivity.class);
        }
    }

    @Override
    public void onCreateSessionFailure(String message) {
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onQueryCreditDetailSuccess(PurchaseCreditPeriodDetailsVO data) {
        // The credit period counts as open only when periodStatus is exactly 1. Null data or a
        // null status give false, and the result is saved to MMKV for other screens to read.
        if (data != null && data.getPeriodStatus() != null && data.getPeriodStatus() == 1) {
            isOpenCreditPeriod = true;
        } else {
            isOpenCreditPeriod = false;
        }
        MMKVUtils.putData("isOpenCreditPeriod", isOpenCreditPeriod);
    }

    @Override
    public void onGetIsPartnerSuccess(boolean isPartner) {
        // Chooses between the partner zone and the cooperation zone home screen, depending on the
        // flag returned by the presenter.
        if (isPartner) {
            startActivity(new Intent(this.getContext(), PartnerZoneActivity.class));
        } else {
            startActivity(new Intent(this.getContext(), CooperationZoneHomeActivity.class));
        }
    }

    @Override
    public void onHotSearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        // Keeps only non-null records with non-empty keywords, in server order. If none are left,
        // bindHotSearchData falls back to the default keyword.
        List<String> keywordList = new ArrayList<>();
        if (data != null && !BaseUtils.isEmptyList(data.getRecords())) {
            for (HistorySearchRecordResponseDTO item : data.getRecords()) {
                if (item != null && !TextUtils.isEmpty(item.getKeyword())) {
                    keywordList.add(item.getKeyword());
                }
            }
        }
        bindHotSearchData(keywordList);
    }

    @Override
    public void onHotSearchRecordFailure() {
        // On failure the flipper is reset to the single default keyword rather than left with the
        // old list.
        bindHotSearchData(null);
    }

    private void updateMsgBadge(String status) {
        // Keeps the inline and floating badges in step. Either one may be missing from the layout
        // and is then skipped.
        updateSingleMsgBadge(status, tvMsgNum);
        updateSingleMsgBadge(status, tvMsgNumFloat);
    }

    private void updateSingleMsgBadge(String status, TextView target) {
        if (target == null) {
            return;
        }
        // Maps the raw count to the badge text and visibility. Empty or non-numeric input hides
        // the badge, 0 hides it, 1 to 99 show the number, and larger values show "99+". For
        // example, "150" becomes "99+" and is shown, while "7" is shown as "7".
        if (TextUtils.isEmpty(status)) {
            target.setVisibility(View.GONE);
            status = "0";
        } else if (!TextUtils.isDigitsOnly(status)) {
            target.setVisibility(View.GONE);
            status = "0";
        } else {
            if (Integer.valueOf(status) > 99) {
                status = "99+";
                target.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(status) > 0) {
                status = status + "";
                target.setVisibility(View.VISIBLE);
            } else {
                status = "0";
                target.setVisibility(View.GONE);
            }
        }
        target.setText(status);
    }

    // Appends the stored session values the mall web page expects as query parameters.
    private String buildOwnMallUrl(String baseUrl) {
        // The base URL already contains a query string, so every parameter starts with "&". Empty
        // stored values are replaced with defaults: user id "0", team id "1", company id "1",
        // token empty and login way "0". For example, a user 42 with no team stored gets
        // "&userId=42&teamId=1&...".
        StringBuilder ownUrlBuilder = new StringBuilder(baseUrl);

        String userId = MMKVUtils.getData("user_id", "");
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }

        String teamId = MMKVUtils.getData("team_id", "");
        if (TextUtils.isEmpty(teamId)) {
            teamId = "1";
        }

        String companyId = MMKVUtils.getData("company_id", "1");
        if (TextUtils.isEmpty(companyId)) {
            companyId = "1";
        }

        String userToken = MMKVUtils.getData("user_token", "");
        if (TextUtils.isEmpty(userToken)) {
            userToken = "";
        }

        String loginWay = MMKVUtils.getData("login_way", "");
        if (TextUtils.isEmpty(loginWay)) {
            loginWay = "0";
        }

        StatusUtils.getStatusBarHeight(getContext());

        return ownUrlBuilder.append("&userId=").append(userId)
                .append("&teamId=").append(teamId)
                .append("&companyId=").append(companyId)
                .append("&access_token=").append(userToken)
                .append("&loginWay=").append(loginWay)
                .append("&platform=SHOP_APP")
                .append("&statusbar=-1")
                .toString();
    }

    private void loadGoodsModules() {
        // Rebuilds every module from scratch on each shop-list result, so the views always match
        // mShopListData.
        mLlGoodsModules.removeAllViews();

        for (int i = 0; i < mShopListData.size(); i++) {
            HomeShopListResponseDTO shopGroup = mShopListData.get(i);
            List<SearchGoodResponseDTO> goodsList = shopGroup.getGoods();
            // Groups with a null or empty goods list get no module at all.
            if (goodsList == null || goodsList.isEmpty()) {
                continue;
            }

            List<SearchGoodResponseDTO> displayGoods = new ArrayList<>();
            // Shows at most six goods per group in a three-column grid, so at most two rows. A
            // group with 10 goods shows the first 6.
            int maxCount = Math.min(goodsList.size(), 6);
            for (int j = 0; j < maxCount; j++) {
                displayGoods.add(goodsList.get(j));
            }

            View moduleView = LayoutInflater.from(getContext())
                    .inflate(R.layout.app_item_home_goods_module, mLlGoodsModules, false);

            TextView tvModuleTitle = moduleView.findViewById(R.id.tv_module_title);
            LinearLayout llMore = moduleView.findViewById(R.id.ll_more);
            TextView tvMore = moduleView.findViewById(R.id.tv_more);
            ImageView ivArrow = moduleView.findViewById(R.id.iv_arrow);
            RecyclerView rvGoods = moduleView.findViewById(R.id.rv_goods);

            String className = shopGroup.getClassifyName();
            tvModuleTitle.setText(className);
            // Puts the group's tag icon at the start of the title. A resource id of 0 from
            // getModuleTagIconResId means the title has no icon.
            tvModuleTitle.setCompoundDrawablesWithIntrinsicBounds(
                    getModuleTagIconResId(shopGroup.getId(), className), 0, 0, 0);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            rvGoods.setLayoutManager(layoutManager);

            HomeGoodsAdapter goodsAdapter = new HomeGoodsAdapter();
            goodsAdapter.setData(displayGoods);
            // Opens goods details using the item's id as spu_id and its minimum SKU id as sku_id,
            // both as long extras.
            goodsAdapter.setOnItemClickListener((position, item) -> {
                Intent detailIntent = new Intent(getContext(), GoodsDetailsActivity.class);
                detailIntent.putExtra("spu_id", Long.valueOf(item.getId()));
                detailIntent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
                startActivity(detailIntent);
            });
            rvGoods.setAdapter(goodsAdapter);

            // The "more" row opens NormalTabActivity with the group's classify name as the tab to
            // show.
            llMore.setOnClickListener(v -> {
                NormalTabActivity.start(getContext(), className);
            });

            mLlGoodsModules.addView(moduleView);
        }
    }

    /**
     * Looks up the icon by classify id first. Only unknown ids fall back to a substring match on
     * the name, checked in a fixed order so the first match wins. With no match, or a null name,
     * it returns 0, which means no drawable.
     */
    private int getModuleTagIconResId(long classifyId, String className) {
        Integer resId = MODULE_TAG_ICON_MAP.get(classifyId);
        if (resId != null) {
            return resId;
        }
        if (className == null) {
            return 0;
        }
        if (className.contains("行政办公")) {
            return R.mipmap.icon_home_xzbg;
        } else if (className.contains("劳保安防")) {
            return R.mipmap.icon_home_lbaf;
        } else if (className.contains("五金工具")) {
            return R.mipmap.icon_home_wjgj;
        } else if (className.contains("电气工控")) {
            return R.mipmap.icon_home_dqgk;
        } else if (className.contains("仪器仪表")) {
            return R.mipmap.icon_home_yqyb;
        } else if (className.contains("化工辅料")) {
            return R.mipmap.icon_home_hgfz;
        } else if (className.contains("备品备件")) {
            return R.mipmap.icon_home_bpbj;
        } else if (className.contains("算力信创")) {
            return R.mipmap.icon_home_slxcsb;
        }
        return 0;
    }

    /**
     * Gives a local icon for a page-0 category without an image URL. Names are matched by
     * substring in order, and a null or unmatched name gets the catalog icon.
     */
    private int getModuleIconResId(String className) {
        if (className == null) {
            return R.mipmap.app_ic_home2_spml;
        }

        if (className.contains("商品目录")) {
            return R.mipmap.app_ic_home2_spml;
        } else if (className.contains("常采物资")) {
            return R.mipmap.app_ic_home2_cloud;
        } else if (className.contains("VMI仓库")) {
            return R.mipmap.app_ic_home2_xyzq;
        } else if (className.contains("审批中心")) {
            return R.mipmap.app_ic_home2_ccsp;
        } else if (className.contains("采购管理")) {
            return R.mipmap.app_ic_home2_cggl;
        }

        return R.mipmap.app_ic_home2_spml;
    }

    @Override
    public void onQueryShopListSuccess(List<HomeShopListResponseDTO> data) {
        // Stops the refresh spinner before the null check, so a null result still ends the
        // pull-to-refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (data == null) {
            return;
        }

        // A non-null empty list clears every goods module, while null leaves the current modules
        // in place.
        mShopListData.clear();
        mShopListData.addAll(data);
        loadGoodsModules();
    }

    @Override
    public void onQueryShopListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // The current modules stay on screen on failure, and only a toast is shown.
        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueryAllTreeSuccess(List<HomeClassBean> data) {
        // An empty or null tree is ignored, so the cached page 0 and the stored cache stay as they
        // were.
        if (data == null || data.isEmpty()) return;

        try {
            // The cache is written before the UI is updated. A serialization failure is printed
            // and does not stop the page update below.
            String jsonData = GsonUtils.getGson().toJson(data);
            MMKVUtils.putData(KEY_HOME_TREE_CACHE, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateCategoryPage1(data);
    }

    @Override
    public void onQueryAllTreeFailure() {
    }


    private void updateCategoryPage1(List<HomeClassBean> data) {
        // Needs mCategoryPages to contain index 0, which initSecondPageData creates.
        if (data == null || data.isEmpty() || mCategoryPages.size() <= 0) return;

        List<HomeCategoryItem> page1Items = new ArrayList<>();

        for (HomeClassBean bean : data) {
            // Keeps only top-level categories, meaning a null, empty or "0" parent id. Entries
            // without a name are skipped.
            if (bean.getPid() != null && !bean.getPid().isEmpty() && !"0".equals(bean.getPid())) {
                continue;
            }

            String name = bean.getName();
            if (name == null || name.isEmpty()) continue;


            // A remote image URL is preferred. Without one, the item gets a local icon chosen by
            // name.
            String imageUrl = bean.getImageUrl();
            if (imageUrl != null && !imageUrl.isEmpty()) {
                page1Items.add(new HomeCategoryItem(name, imageUrl));
            } else {
                int iconRes = getModuleIconResId(name);
                page1Items.add(new HomeCategoryItem(name, iconRes));
            }

            // Stops after eight top-level categories, so page 0 never holds more than eight items.
            if (page1Items.size() >= 8) break;
        }

        // Replaces page 0 in the shared list and leaves page 1 unchanged.
        mCategoryPages.set(0, page1Items);

        // The adapter is null when this runs before initCategoryViewPager, and in that case the
        // new page is picked up when the adapter is first given the list.
        if (mCategoryPagerAdapter != null) {
            mCategoryPagerAdapter.notifyDataSetChanged();
            updateViewPagerHeight();
        }
    }

    /**
     * Public entry point that re-requests the same three data sets as pull-to-refresh. It does
     * nothing before the presenter exists.
     */
    public void onRefreshPageData() {
        if (mPresenter != null) {
            mPresenter.requestAllTree(false);
            mPresenter.requestShopList(false);
            mPresenter.requestHotSearchRecord();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment, and the view IDs looked up in initView must exist in
        // it.
        return R.layout.app_fragment_home;
    }

    private void updateIndicator(int currentPage) {
    }
}
