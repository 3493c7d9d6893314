/*
 * Runs the self-run mall screen: a search bar, category tabs over paged goods fragments, and a
 * bottom navigation bar. initData shows the loader and asks the presenter for categories.
 * onQueryCategorySuccess then builds one OwnMallGoodsFragment per category, binds them to the
 * ViewPager and the sliding tab strip, and reveals the content. A search, the clear button and a
 * tab reselect all push mCurrentKeyword to the fragment on the current page through
 * refreshCurrentFragment. The bottom bar only restyles its items and shows toasts; it never
 * changes the pager.
 */
package com.obtebex.purchasestore.ownmall;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.ownmall.bean.OwnMallCategory;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoods;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @package com.obtebex.purchasestore.ownmall
 * @description 自营商品主页面
 */
public class OwnMallActivity extends BaseMVPActivity<OwnMallContract.View, OwnMallPresenter>
        implements OwnMallContract.View {

    /**
     * Indices of the bottom navigation items, compared with mCurrentTab; they have no link to
     * ViewPager page positions.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CATEGORY = 1;
    private static final int TAB_CART = 2;
    private static final int TAB_ORDER = 3;

    private ImageView mIvBack;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private TextView mTvSearchBtn;

    private SlidingTabLayout mTabCategory;
    private ImageView mIvCategory;
    private ViewPager mViewPager;

    private LinearLayout mLlEmpty;
    private ProgressBar mProgressBar;

    // 底部导航栏View
    private LinearLayout mLlTabHome;
    private LinearLayout mLlTabCategory;
    private FrameLayout mLlTabCart;
    private LinearLayout mLlTabOrder;
    private ImageView mIvTabHome;
    private ImageView mIvTabCategory;
    private ImageView mIvTabCart;
    private ImageView mIvTabOrder;
    private TextView mTvTabHome;
    private TextView mTvTabCategory;
    private TextView mTvTabCart;
    private TextView mTvTabOrder;
    private TextView mTvCartBadge;

    /**
     * Filled only by onQueryCategorySuccess. In mFragmentList, index i is the page for the
     * category at index i, and refreshCurrentFragment relies on that to reach the visible page.
     */
    private List<OwnMallCategory> mCategoryList = new ArrayList<>();
    private List<OwnMallGoodsFragment> mFragmentList = new ArrayList<>();

    /**
     * The keyword last applied by a search. It changes only in performSearch and the clear
     * handler, not while typing, so text typed without searching is never sent to a fragment.
     */
    private String mCurrentKeyword = "";
    /**
     * Starts at TAB_HOME, so a first tap on the home item is ignored by switchBottomTab.
     */
    private int mCurrentTab = TAB_HOME;

    // 顶部区域
    private RelativeLayout mRlTopArea;
    private LinearLayout mLlTitleBar;

    /**
     * Launches this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OwnMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_own_mall;
    }

    @Override
    protected void initView() {
        // 隐藏 BaseMVPActivity 自带的顶部标题栏
        hideTopBar();
        // The base top bar is hidden just above because this layout supplies its own title bar,
        // back button and search field, bound here.
        mRlTopArea = findViewById(R.id.rl_top_area);
        mLlTitleBar = findViewById(R.id.ll_title_bar);
        mIvBack = findViewById(R.id.iv_back);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mTvSearchBtn = findViewById(R.id.tv_search_btn);
        mTabCategory = findViewById(R.id.tab_category);
        mIvCategory = findViewById(R.id.iv_category);
        mViewPager = findViewById(R.id.view_pager_content);
        mLlEmpty = findViewById(R.id.ll_empty);
        mProgressBar = findViewById(R.id.progress_bar);

        mLlTabHome = findViewById(R.id.ll_tab_home);
        mLlTabCategory = findViewById(R.id.ll_tab_category);
        mLlTabCart = findViewById(R.id.ll_tab_cart);
        mLlTabOrder = findViewById(R.id.ll_tab_order);
        mIvTabHome = findViewById(R.id.iv_tab_home);
        mIvTabCategory = findViewById(R.id.iv_tab_category);
        mIvTabCart = findViewById(R.id.iv_tab_cart);
        mIvTabOrder = findViewById(R.id.iv_tab_order);
        mTvTabHome = findViewById(R.id.tv_tab_home);
        mTvTabCategory = findViewById(R.id.tv_tab_category);
        mTvTabCart = findViewById(R.id.tv_tab_cart);
        mTvTabOrder = findViewById(R.id.tv_tab_order);
        mTvCartBadge = findViewById(R.id.tv_cart_badge);

        // 设置状态栏透明及文字颜色
        StatusUtils.changeStatusTextColor(this, false);
        StatusUtils.setStatusBarBgColor(this, android.R.color.transparent);
        // 标题栏顶部留出状态栏高度
        if (mLlTitleBar != null) {
            // The status bar was made transparent just above, so the title bar's existing top
            // padding grows by the status bar height. For example, 8px of padding plus a 24px bar
            // gives 32px.
            int statusBarHeight = StatusUtils.getStatusBarHeight(this);
            mLlTitleBar.setPadding(mLlTitleBar.getPaddingLeft(), mLlTitleBar.getPaddingTop() + statusBarHeight,
                    mLlTitleBar.getPaddingRight(), mLlTitleBar.getPaddingBottom());
        }
    }

    @Override
    protected void initData() {
        // The loader hides the empty view, the pager and the tabs until the presenter answers
        // through onQueryCategorySuccess or onQueryCategoryFailure, each of which hides the loader
        // again.
        showLoading();
        mPresenter.requestCategoryList();
    }

    @Override
    protected void initListener() {
        // 返回按钮
        mIvBack.setOnClickListener(v -> finish());

        // 搜索框文本变化，控制清除按钮显示
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text. Setting the text to "" in
                // the clear handler comes back through here and hides the icon.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 清除按钮，恢复商品列表
        mIvClear.setOnClickListener(v -> {
            // The field is always emptied, but the list reloads only if a search had applied a
            // keyword. Clearing text that was never searched makes no request.
            mEtSearch.setText("");
            // 若之前有关键词搜索，清除后刷新列表
            if (!mCurrentKeyword.isEmpty()) {
                mCurrentKeyword = "";
                refreshCurrentFragment();
            }
        });

        // 搜索按钮点击
        mTvSearchBtn.setOnClickListener(v -> performSearch());

        // 软键盘搜索键监听
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled, and returning true consumes it. Other
            // actions return false, so their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });

        // 分类图标点击
        mIvCategory.setOnClickListener(v -> ToastUtil.toastShortMessage("分类"));

        // Tab 切换监听
        mTabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager with a smooth scroll, and onPageSelected below moves
                // the tab back. This keeps both on the same index whichever one the user moves.
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                // 重复点击同一 Tab 刷新数据
                refreshCurrentFragment();
            }
        });

        // ViewPager 翻页监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabCategory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 底部导航栏点击
        mLlTabHome.setOnClickListener(v -> switchBottomTab(TAB_HOME));
        mLlTabCategory.setOnClickListener(v -> switchBottomTab(TAB_CATEGORY));
        mLlTabCart.setOnClickListener(v -> switchBottomTab(TAB_CART));
        mLlTabOrder.setOnClickListener(v -> switchBottomTab(TAB_ORDER));
    }

    private void hideTopBar() {
        // 通过 findViewById 找到 BaseActivity 里的顶部标题栏并隐藏
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        // The top bar id belongs to the base activity's layout; the null check skips hiding when
        // that view is absent.
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    private void performSearch() {
        // The trimmed text becomes the keyword even when it is empty, so searching a blank field
        // reloads the current page with an empty keyword.
        mCurrentKeyword = mEtSearch.getText().toString().trim();
        refreshCurrentFragment();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the search field's window token; if the manager is null, nothing is
            // hidden.
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    private void refreshCurrentFragment() {
        // Before categories load, mFragmentList is empty and the range check makes this do
        // nothing. With three categories and page 1 showing, only the fragment at index 1 receives
        // the keyword; the other pages are not told.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem >= 0 && currentItem < mFragmentList.size()) {
            mFragmentList.get(currentItem).setKeywordAndRefresh(mCurrentKeyword);
        }
    }

    private void switchBottomTab(int tab) {
        // Tapping the active item returns early, so its restyle and toast do not repeat.
        if (mCurrentTab == tab) {
            return;
        }
        // 重置所有底部导航项为默认状态
        resetBottomTabState();
        // After the reset above, at most one case repaints a single item, so at most one item is
        // highlighted. The category, cart and order cases also show a toast naming the item; home
        // shows none.
        mCurrentTab = tab;
        // 根据 Tab 类型更新图标和文字颜色
        switch (tab) {
            case TAB_HOME:
                mIvTabHome.setImageResource(R.mipmap.app_ic_bar_home_own_select);
                mTvTabHome.setTextColor(getResources().getColor(R.color.color_166BFF));
                break;
            case TAB_CATEGORY:
                mIvTabCategory.setImageResource(R.mipmap.app_ic_bar_category_own_select);
                mTvTabCategory.setTextColor(getResources().getColor(R.color.color_166BFF));
                ToastUtil.toastShortMessage("分类");
                break;
            case TAB_CART:
                mIvTabCart.setImageResource(R.mipmap.app_ic_bar_car_own_select);
                mTvTabCart.setTextColor(getResources().getColor(R.color.color_166BFF));
                ToastUtil.toastShortMessage("购物车");
                break;
            case TAB_ORDER:
                mIvTabOrder.setImageResource(R.mipmap.app_ic_bar_order_own_select);
                mTvTabOrder.setTextColor(getResources().getColor(R.color.color_166BFF));
                ToastUtil.toastShortMessage("订单");
                break;
            // An unknown tab value leaves every item in the default style, while mCurrentTab still
            // records it.
            default:
                break;
        }
    }

    private void resetBottomTabState() {
        // The color is resolved once and applied to all four labels. getColor(int) is the
        // theme-less resource lookup.
        int defaultColor = getResources().getColor(R.color.color9C9C9C);
        // 首页
        mIvTabHome.setImageResource(R.mipmap.app_ic_bar_home_own_default);
        mTvTabHome.setTextColor(defaultColor);
        // 分类
        mIvTabCategory.setImageResource(R.mipmap.app_ic_bar_category_own_default);
        mTvTabCategory.setTextColor(defaultColor);
        // 购物车
        mIvTabCart.setImageResource(R.mipmap.app_ic_bar_car_own_default);
        mTvTabCart.setTextColor(defaultColor);
        // 订单
        mIvTabOrder.setImageResource(R.mipmap.app_ic_bar_order_own_default);
        mTvTabOrder.setTextColor(defaultColor);
    }

    /**
     * 更新购物车角标数字
     *
     * @param count 角标数量，0 则隐藏
     */
    public void updateCartBadge(int count) {
        // Zero or a negative count hides the badge. Counts above 99 are capped in the text: 150
        // shows "99+", while 7 shows "7".
        if (count > 0) {
            mTvCartBadge.setVisibility(View.VISIBLE);
            if (count > 99) {
                mTvCartBadge.setText("99+");
            } else {
                mTvCartBadge.setText(String.valueOf(count));
            }
        } else {
            mTvCartBadge.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mTabCategory.setVisibility(View.GONE);
    }

    /**
     * Only the progress bar is hidden. Callers follow with showEmpty or showContent, because
     * showLoading left the pager and tabs hidden.
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mLlEmpty.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        mTabCategory.setVisibility(View.GONE);
    }

    private void showContent() {
        mLlEmpty.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mTabCategory.setVisibility(View.VISIBLE);
    }

    // -------------------- OwnMallContract.View 实现 --------------------

    @Override
    public void onQueryCategorySuccess(List<OwnMallCategory> list) {
        hideLoading();
        // A null or empty result shows the empty view and returns before either list is touched,
        // so any earlier pages stay in mFragmentList.
        if (list == null || list.isEmpty()) {
            showEmpty();
            return;
        }

        mCategoryList.clear();
        mCategoryList.addAll(list);

        // 构建 Fragment 列表与 Tab 标题
        mFragmentList.clear();
        // Titles and fragments are added in the same loop, so tab i and page i always belong to
        // the same category.
        List<String> tabTitles = new ArrayList<>();
        for (OwnMallCategory category : list) {
            tabTitles.add(category.getName());
            mFragmentList.add(OwnMallGoodsFragment.newInstance(category.getId()));
        }

        // 配置 ViewPager 适配器
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The offscreen limit set just above equals the page count, so the pager keeps every
        // created page instead of destroying distant ones. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(
                getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in the loop above. FragmentStatePagerAdapter calls
                // this only when it holds no fragment for that position.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A restored pager returns its saved fragment here, so keep the list pointing at it.
                Object item = super.instantiateItem(container, position);
                // Replacing the entry lets refreshCurrentFragment reach the fragment actually
                // attached to the page, rather than an unattached one made by newInstance.
                if (item instanceof OwnMallGoodsFragment) {
                    mFragmentList.set(position, (OwnMallGoodsFragment) item);
                }
                return item;
            }
        });

        // 关联 SlidingTabLayout 与 ViewPager
        String[] titleArray = tabTitles.toArray(new String[0]);
        // The strip is bound only after the adapter is set, so it attaches to a pager that already
        // has its pages, labelled in category order.
        mTabCategory.setViewPager(mViewPager, titleArray);

        showContent();
    }

    @Override
    public void onQueryCategoryFailure(String msg) {
        // On failure the empty view is shown and the presenter's message appears as a toast; no
        // retry is made.
        hideLoading();
        showEmpty();
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onQueryGoodsSuccess(List<OwnMallGoods> list, boolean isRefresh, int pageNum) {
    }

    @Override
    public void onQueryGoodsFailure(String msg, boolean isRefresh) {
    }
}
