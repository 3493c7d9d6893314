/*
 * Shows brands under two tabs, numbered 1 and 2 in currentTab, and opens a brand's goods screen
 * when a row is tapped. initView finds the views, styles tab 1 as selected, and makes the status
 * bar transparent with a spacer view of matching height. initData sets up the refresh layout and
 * adapter and makes the first load, and initListener wires up the back button, tabs,
 * pull-to-refresh and item taps. Every load sends the current tab to the presenter, whose
 * callbacks end the refresh animation and then replace or clear the adapter's list.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StatusUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.BrandBean;
import com.obtebex.purchasestore.homepage.bean.BrandQueryRequestDTO;

import java.util.List;

public class BrandListActivity extends BaseMVPActivity<BrandListContract.View, BrandListPresenter>
        implements BrandListContract.View {

    private View viewStatusBar;
    private ImageView ivBack;
    private TextView tvTabOwnBrand;
    private TextView tvTabCooperationBrand;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvBrandList;

    private BrandListAdapter mAdapter;

    /**
     * Holds 1 or 2 to match the tab on screen; the initial value of 1 agrees with the selected
     * styling applied in initView.
     */
    private int currentTab = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, BrandListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_brand_list;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        viewStatusBar = findViewById(R.id.view_status_bar);
        ivBack = findViewById(R.id.iv_back);
        tvTabOwnBrand = findViewById(R.id.tv_tab_own_brand);
        tvTabCooperationBrand = findViewById(R.id.tv_tab_cooperation_brand);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvBrandList = findViewById(R.id.rv_brand_list);

        tvTabOwnBrand.setTextColor(getResources().getColor(R.color.color1D2129));
        tvTabOwnBrand.getPaint().setFakeBoldText(true);
        tvTabOwnBrand.setTextSize(18);

        // The spacer is sized to the status bar because the window is laid out behind a
        // transparent status bar, so the content below the spacer is not covered.
        int statusBarHeight = StatusUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);

        hideSystemTopBar();
        setupImmersiveStatusBar();
    }

    private void hideSystemTopBar() {
        View topBar = findViewById(R.id.activity_base_layout_topBar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    private void setupImmersiveStatusBar() {
        Window window = getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that
        // the transparent color passed to setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The light-status-bar flag only exists from API 23, so older devices keep their default
        // icon colors. LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content draw under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void initData() {
        // Load-more stays off because each load replaces the adapter's data instead of appending
        // to it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.color_166BFF));

        mAdapter = new BrandListAdapter();
        rvBrandList.setLayoutManager(new LinearLayoutManager(this));
        rvBrandList.setAdapter(mAdapter);

        // The first load shows the progress indicator, while pull-to-refresh loads without it and
        // relies on the refresh header.
        loadBrandList(true);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> finish());

        tvTabOwnBrand.setOnClickListener(v -> switchTab(1));
        tvTabCooperationBrand.setOnClickListener(v -> switchTab(2));

        refreshLayout.setOnRefreshListener(refreshLayout -> loadBrandList(false));

        // This uses mAdapter, which is created in initData, so initListener must run after
        // initData.
        mAdapter.setOnItemClickListener((position, brand) -> {
            BrandGoodsListActivity.start(this, brand.getId(), brand.getName());
        });
    }

    private void switchTab(int tab) {
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (currentTab == tab) return;

        currentTab = tab;
        // The selected tab gets color1D2129, fake bold and size 18; the other tab gets color666,
        // regular weight and size 15.
        if (tab == 1) {
            tvTabOwnBrand.setTextColor(getResources().getColor(R.color.color1D2129));
            tvTabOwnBrand.getPaint().setFakeBoldText(true);
            tvTabOwnBrand.setTextSize(18);

            tvTabCooperationBrand.setTextColor(getResources().getColor(R.color.color666));
            tvTabCooperationBrand.getPaint().setFakeBoldText(false);
            tvTabCooperationBrand.setTextSize(15);
        } else {
            tvTabOwnBrand.setTextColor(getResources().getColor(R.color.color666));
            tvTabOwnBrand.getPaint().setFakeBoldText(false);
            tvTabOwnBrand.setTextSize(15);

            tvTabCooperationBrand.setTextColor(getResources().getColor(R.color.color1D2129));
            tvTabCooperationBrand.getPaint().setFakeBoldText(true);
            tvTabCooperationBrand.setTextSize(18);
        }
        // invalidate forces a redraw, since the fake-bold change is made directly on the Paint,
        // which does not trigger one by itself.
        tvTabOwnBrand.invalidate();
        tvTabCooperationBrand.invalidate();

        loadBrandList(true);
    }

    private void loadBrandList(boolean showProgress) {
        // The tab number goes in the second argument; the first argument is always 1.
        BrandQueryRequestDTO requestDTO = new BrandQueryRequestDTO(1, currentTab);
        mPresenter.requestBrandList(requestDTO, showProgress);
    }

    @Override
    public void onQueryBrandListSuccess(List<BrandBean> data) {
        // The refresh is finished on both success and failure, so the header never stays spinning.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A null payload clears the list so the previous tab's brands are not left on screen.
        if (data != null) {
            mAdapter.setData(data);
        } else {
            mAdapter.clearData();
        }
    }

    @Override
    public void onQueryBrandListFailure() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
    }
}
