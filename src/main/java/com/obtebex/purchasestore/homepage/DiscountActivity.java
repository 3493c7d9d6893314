/*
 * Shows discount brands in a two-column grid, filtered by a horizontal category strip and a search
 * keyword. Startup requests categories first. onQueryCategoryListSuccess adds an "全部" entry at the
 * front and triggers the first brand load, so no brands load if the categories fail or come back
 * empty. Search, clearing, pull-to-refresh and category taps all call loadBrandList, which builds
 * the request from the current filter fields. The presenter's callbacks end the refresh and switch
 * between the grid and the empty state, and tapping a brand opens its goods list.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.BrandBean;
import com.obtebex.purchasestore.homepage.bean.DiscountBrandQueryRequestDTO;
import com.obtebex.purchasestore.homepage.bean.MallCategoryBean;

import java.util.List;

/**
 * 展示优惠品牌列表，支持分类筛选和搜索
 */
public class DiscountActivity extends BaseMVPActivity<DiscountContract.View, DiscountPresenter> implements DiscountContract.View {

    private View viewStatusBar;
    private ImageView ivBack;
    private EditText etSearch;
    private ImageView ivSearchClear;
    private RecyclerView rvCategory;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvBrandList;
    private LinearLayout llEmptyState;

    private DiscountCategoryAdapter mCategoryAdapter;
    private DiscountBrandAdapter mBrandAdapter;

    // 当前选中的分类ID
    private Long selectedCategoryId = null;

    // 搜索关键词
    private String searchKeyword = "";

    /**
     * Static entry point; the screen takes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_discount;
    }

    @Override
    protected String setTopBarTitle() {
        // 使用自定义顶部栏，隐藏系统标题栏
        return null;
    }

    @Override
    protected void initView() {
        viewStatusBar = findViewById(R.id.view_status_bar);
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        ivSearchClear = findViewById(R.id.iv_search_clear);
        rvCategory = findViewById(R.id.rv_category);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvBrandList = findViewById(R.id.rv_brand_list);
        llEmptyState = findViewById(R.id.ll_empty_state);

        // 设置状态栏高度
        int statusBarHeight = StatusUtils.getStatusBarHeight(this);
        // The spacer takes the status bar's height, so content starts below the transparent status
        // bar set up afterwards. The cast requires the spacer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewStatusBar.setLayoutParams(layoutParams);

        // 隐藏父类的系统标题栏
        hideSystemTopBar();

        // 设置沉浸式状态栏（状态栏透明，图标深色）
        setupImmersiveStatusBar();
    }

    /**
     * 隐藏系统默认的标题栏
     */
    private void hideSystemTopBar() {
        // Checked for null, since the id belongs to the base activity's layout.
        View topLayout = findViewById(com.obtebex.purchasestore.R.id.activity_base_layout_topBar);
        if (topLayout != null) {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置沉浸式状态栏（状态栏透明，图标深色）
     */
    private void setupImmersiveStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏为透明色
        window.setStatusBarColor(Color.TRANSPARENT);
        // The light-status-bar flag exists only from API 23. Older devices keep the transparent
        // bar, but without dark icons or these layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 内容延伸到状态栏区域，状态栏字体颜色为深色
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    @Override
    protected void initData() {
        // 初始化下拉刷新
        refreshLayout.setEnableLoadMore(false);
        // Only pull-to-refresh is used. loadBrandList sends the same fixed numeric arguments on
        // every call, so there is no next page to load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.color_166BFF));

        // 初始化分类列表（横向滑动）
        mCategoryAdapter = new DiscountCategoryAdapter();
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(mCategoryAdapter);

        // 初始化品牌列表（2列网格布局）
        mBrandAdapter = new DiscountBrandAdapter();
        rvBrandList.setLayoutManager(new GridLayoutManager(this, 2));
        rvBrandList.setAdapter(mBrandAdapter);

        // 请求分类数据
        mPresenter.requestCategoryList();
    }

    @Override
    protected void initListener() {
        // 返回按钮
        ivBack.setOnClickListener(v -> finish());

        // 搜索框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示/隐藏清除按钮
                ivSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 搜索框回车键搜索
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // The keyword is taken only on the search action or Enter, not while typing;
                // typing just toggles the clear button. event is null for IME actions, hence the
                // check. Because of the trim, whitespace alone searches with an empty keyword.
                searchKeyword = etSearch.getText().toString().trim();
                loadBrandList();
                return true;
            }
            return false;
        });

        // 清除搜索
        ivSearchClear.setOnClickListener(v -> {
            // setText("") also fires the watcher, which hides the clear button.
            etSearch.setText("");
            searchKeyword = "";
            loadBrandList();
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> loadBrandList());

        // 分类点击事件
        mCategoryAdapter.setOnItemClickListener((position, data) -> {
            // Position 0 is the added 全部 entry, whose id is 0. It is turned into null so the
            // request carries no category filter instead of filtering on 0.
            mCategoryAdapter.setSelectedPosition(position);
            // 如果点击的是"全部"，传null查询全部
            if (position == 0) {
                selectedCategoryId = null;
            } else {
                selectedCategoryId = data.getId();
            }
            loadBrandList();
        });

        // 品牌点击事件
        mBrandAdapter.setOnItemClickListener((position, data) -> {
            // 跳转到品牌商品列表页面
            BrandGoodsListActivity.start(this, data.getId(), data.getName());
        });
    }

    /**
     * 加载品牌列表
     */
    private void loadBrandList() {
        // Reads the current searchKeyword and selectedCategoryId, so every trigger reloads with
        // both filters as they stand now. The other arguments are the same on every call.
        DiscountBrandQueryRequestDTO requestDTO = new DiscountBrandQueryRequestDTO(
                1,
                2,
                searchKeyword,
                selectedCategoryId,
                25,
                1
        );
        mPresenter.requestBrandList(requestDTO);
    }

    @Override
    public void onQueryCategoryListSuccess(List<MallCategoryBean> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }

        // 添加"全部"选项到列表开头
        MallCategoryBean allCategory = new MallCategoryBean();
        // The entry is inserted into the received list itself, so that list also gains it at index
        // 0.
        allCategory.setId(0L);
        allCategory.setName("全部");
        categoryList.add(0, allCategory);

        mCategoryAdapter.setData(categoryList);

        // 默认选中"全部"
        mCategoryAdapter.setSelectedPosition(0);

        // 加载默认品牌列表
        loadBrandList();
    }

    @Override
    public void onQueryCategoryListFailure() {
        Toast.makeText(this, "分类数据加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQueryBrandListSuccess(List<BrandBean> brandList) {
        if (refreshLayout != null) {
            // Called on both success and failure, so the pull-to-refresh spinner stops either way.
            refreshLayout.finishRefresh();
        }

        // A null or empty result clears the adapter and swaps the grid for the empty-state view; a
        // non-empty result swaps them back.
        if (brandList == null || brandList.isEmpty()) {
            // 显示空状态
            mBrandAdapter.clearData();
            rvBrandList.setVisibility(View.GONE);
            llEmptyState.setVisibility(View.VISIBLE);
        } else {
            // 显示品牌列表
            mBrandAdapter.setData(brandList);
            rvBrandList.setVisibility(View.VISIBLE);
            llEmptyState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryBrandListFailure() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // On failure, the grid keeps whatever it showed before.
        Toast.makeText(this, "品牌数据加载失败", Toast.LENGTH_SHORT).show();
    }
}
