/*
 * Shows the booking categories as swipeable tabs, where each page is a store-list fragment built
 * for one category id. initView binds the custom title bar and pads it below a transparent status
 * bar, and initData shows a spinner and asks the presenter for categories. A successful reply
 * builds one fragment and one tab title per category and attaches them to the pager and tab strip;
 * an empty or failed reply shows the empty state instead. The search keyword lives in
 * mCurrentKeyword and is pushed only into the page that is currently visible, on the keyboard
 * search action, the clear button or a tab reselect. Listeners in both directions keep the tab
 * strip and the pager on the same position.
 */
package com.obtebex.purchasestore.worryfree;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeCategory;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 放心预定 - 列表页
 * 通过标签 + ViewPager 实现分类切换
 */
public class WorryFreeActivity extends BaseMVPActivity<WorryFreeContract.View, WorryFreePresenter>
        implements WorryFreeContract.View {

    /**
     * Custom title bar; initView adds the status bar height to its top padding.
     */
    private LinearLayout mLlTitleBar;
    private ImageView mIvBack;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private SlidingTabLayout mTabCategory;
    private ViewPager mViewPager;
    private LinearLayout mLlEmpty;
    private ProgressBar mProgressBar;

    /** 分类列表 */
    private List<WorryFreeCategory> mCategoryList = new ArrayList<>();
    /** Fragment 列表 */
    private List<WorryFreeStoreFragment> mFragmentList = new ArrayList<>();

    /** 当前搜索关键字 */
    private String mCurrentKeyword = "";

    /**
     * Starts the screen with no extras, since categories are fetched in initData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WorryFreeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_worry_free;
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty because the base top bar is hidden in initView and the layout supplies its
        // own title bar.
        return "";
    }

    @Override
    protected void initView() {
        // Hidden before the custom bar is bound, so only one title bar shows.
        hideTopBar();
        mLlTitleBar = findViewById(R.id.rl_title_bar);
        mIvBack = findViewById(R.id.iv_back);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mTabCategory = findViewById(R.id.tab_category);
        mViewPager = findViewById(R.id.view_pager_content);
        mLlEmpty = findViewById(R.id.ll_empty);
        mProgressBar = findViewById(R.id.progress_bar);

        // 设置状态栏样式：沉浸式 + 深色文字
        StatusUtils.changeStatusTextColor(this, true);
        // A transparent status bar lets the content draw beneath it, which is why the title bar is
        // padded below.
        StatusUtils.setStatusBarBgColor(this, android.R.color.transparent);

        // 标题栏沉浸式适配
        if (mLlTitleBar != null) {
            // Added to the existing top padding, e.g. 8px of padding and a 72px status bar give
            // 80px.
            int statusBarHeight = StatusUtils.getStatusBarHeight(this);
            mLlTitleBar.setPadding(
                    mLlTitleBar.getPaddingLeft(),
                    mLlTitleBar.getPaddingTop() + statusBarHeight,
                    mLlTitleBar.getPaddingRight(),
                    mLlTitleBar.getPaddingBottom()
            );
        }
    }

    @Override
    protected void initData() {
        // The spinner also hides the pager and tabs, so nothing shows until a category reply
        // arrives.
        showLoading();
        mPresenter.requestCategoryList();
    }

    @Override
    protected void initListener() {
        // 返回
        mIvBack.setOnClickListener(v -> finish());

        // 搜索框文字变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 清除按钮
        mIvClear.setOnClickListener(v -> {
            // Emptying the field fires onTextChanged, which hides the clear icon.
            mEtSearch.setText("");
            // Reloads only if a search was actually applied, so clearing text that was typed but
            // never searched sends no request.
            if (!mCurrentKeyword.isEmpty()) {
                mCurrentKeyword = "";
                refreshCurrentFragment();
            }
        });

        // 键盘搜索
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        // Tab 切换监听
        mTabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls smoothly; onPageSelected then moves the tab indicator back in step.
                mViewPager.setCurrentItem(position, true);
            }

            // Tapping the tab that is already selected reloads that page with the current keyword.
            @Override
            public void onTabReselect(int position) {
                // 点击当前标签时刷新当前 Fragment
                refreshCurrentFragment();
            }
        });

        // ViewPager 切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator on the page when the user swipes.
                mTabCategory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 隐藏默认顶部栏
     */
    private void hideTopBar() {
        // May be null when the layout has no base top bar, so it is checked first.
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // Trimmed, so a search of only spaces becomes "" and reloads the page without a keyword.
        mCurrentKeyword = mEtSearch.getText().toString().trim();
        refreshCurrentFragment();
    }

    /**
     * 刷新当前 Fragment
     */
    private void refreshCurrentFragment() {
        // The bounds check makes this a no-op before the categories load, while mFragmentList is
        // still empty.
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition >= 0 && currentPosition < mFragmentList.size()) {
            WorryFreeStoreFragment fragment = mFragmentList.get(currentPosition);
            // Only the visible page receives the keyword; other pages keep their previous keyword
            // until they are shown and refreshed.
            fragment.setKeywordAndRefresh(mCurrentKeyword);
        }
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mTabCategory.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载中
     */
    private void hideLoading() {
        // Hides only the spinner; callers then choose showEmpty or showContent.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示空状态
     */
    private void showEmpty() {
        // The spinner is left alone here, so hideLoading must also run.
        mLlEmpty.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        mTabCategory.setVisibility(View.GONE);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Reverses showEmpty; called only after the adapter and tabs are set.
        mLlEmpty.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mTabCategory.setVisibility(View.VISIBLE);
    }

    // ==================== WorryFreeContract.View 实现 ====================

    @Override
    public void onQueryCategorySuccess(List<WorryFreeCategory> categories) {
        // Runs on every path, so the spinner never stays up after a reply.
        hideLoading();
        // A null or empty list shows the empty state and leaves earlier lists untouched.
        if (categories == null || categories.isEmpty()) {
            showEmpty();
            return;
        }

        mCategoryList.clear();
        mCategoryList.addAll(categories);

        // 构建 Fragment 和 Tab 标题
        mFragmentList.clear();
        List<String> tabTitles = new ArrayList<>();
        for (WorryFreeCategory category : categories) {
            tabTitles.add(category.getName());
            // Title i and fragment i come from the same category, so tab positions match pager
            // positions.
            mFragmentList.add(WorryFreeStoreFragment.newInstance(category.getId()));
        }

        // 设置 ViewPager
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // getItem returns the prebuilt instances, so refreshCurrentFragment can reach the same
        // fragment object by its position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(
                getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        // 设置 SlidingTabLayout
        String[] tabArray = tabTitles.toArray(new String[0]);
        // Called after setAdapter so the tab strip binds to a pager that already has pages, one
        // per title.
        mTabCategory.setViewPager(mViewPager, tabArray);

        showContent();
    }

    @Override
    public void onQueryCategoryFailure(String msg) {
        hideLoading();
        showEmpty();
        // Shows the presenter's message, either the server text or a fixed default.
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onQueryStoreSuccess(List<WorryFreeStore> records, boolean isLoadMore) {
    }

    @Override
    public void onQueryStoreFailure(String msg, boolean isLoadMore) {
    }

    @Override
    public void onNoMoreData() {
    }
}
