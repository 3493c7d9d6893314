/*
 * Shows the product zone screen for the zone ID passed in the intent: a header styled by zone, a
 * three-column grid of top goods and a searchable, paged list below it. requestGoodList drives
 * both lists. It sets mPage, builds a search request with ten items per page, the zone and an
 * optional query, and asks the presenter for that page and for the top goods. The presenter
 * callbacks fill mData and mActivityGoodData, which the adapters hold directly. initListener
 * relies on the adapters created in initData. Tapping a good in either list goes through
 * jumpGoodDetail.
 */
package com.obtebex.purchasestore.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductZoneLBActivity extends BaseMVPActivity<ProductZoneLBContract.View, ProductZoneLBPresenter>
        implements ProductZoneLBContract.View {
    ImageView iv_back;
    ImageView iv_bg;
    NestedScrollView scroll;
    LinearLayout ll1;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout rl1;
    TextInputEditText edit_search;
    ImageView iv_search_btn;
    RecyclerView recycler;
    ImageView iv_title;
    ProductZoneTopLBAdapter productZoneTopLBAdapter;
    ProductZoneLBAdapter productZoneLBAdapter;
    RecyclerView rv_activity_good_list;
    /**
     * Current page of the bottom list, starting at 1. It is set to 1 on refresh or search,
     * advanced before each load-more and stepped back when a load-more page fails.
     */
    private int mPage;
    /**
     * Replaced by the intent extra in initData, then sent with both requests and passed to the
     * detail screen.
     */
    private String zoneId = "";
    /**
     * Shared with the adapters. The top adapter is built with mActivityGoodData and the bottom
     * adapter gets mData through setNewInstance, so the callbacks change these lists in place and
     * only need to notify.
     */
    private final List<SearchGoodResponseDTO> mActivityGoodData = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        scroll = findViewById(R.id.scroll);
        rl1 = findViewById(R.id.rl1);
        iv_back = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refresh);
        edit_search = findViewById(R.id.edit_search);
        iv_search_btn = findViewById(R.id.iv_search_btn);
        rv_activity_good_list = findViewById(R.id.rv_activity_good_list);
        recycler = findViewById(R.id.recycler);
        ll1 = findViewById(R.id.ll1);
        iv_title = findViewById(R.id.iv_title);
        iv_bg = findViewById(R.id.iv_bg);

    }

    @Override
    protected void initData() {
        zoneId = getIntent().getStringExtra("zoneId");
        // Any zone ID containing "106" gets the alternate header, title and background images.
        // Every other zone gets the default set.
        if (zoneId.contains("106")) {
            ll1.setBackgroundResource(R.mipmap.icon_product_zone_title3_bangong);
            iv_title.setImageResource(R.mipmap.icon_product_zone_title_bangong);
            iv_bg.setImageResource(R.mipmap.icon_product_zone_bg_bangong);
        } else {
            ll1.setBackgroundResource(R.mipmap.icon_product_zone_title3);
            iv_title.setImageResource(R.mipmap.icon_product_zone_title1);
            iv_bg.setImageResource(R.mipmap.icon_product_zone_bg);
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The bottom adapter receives the fixed string "0", not zoneId.
        productZoneLBAdapter = new ProductZoneLBAdapter("0");
        recycler.setAdapter(productZoneLBAdapter);
        productZoneLBAdapter.setNewInstance(mData);

        BaseUtils.initGridLayoutManager(getContext(), rv_activity_good_list, 3);
        productZoneTopLBAdapter = new ProductZoneTopLBAdapter(mActivityGoodData);
        rv_activity_good_list.setAdapter(productZoneTopLBAdapter);

        // The first load requests page 1 with a progress indicator, and it also fetches the top
        // grid.
        requestGoodList(true, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_zone_lb;
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header bar is transparent only when the scroll view is exactly at the top.
                // Any other offset gives it the solid colour, and this is rechecked on every
                // scroll event.
                if (scrollY == 0) {
                    rl1.setBackgroundColor(Color.TRANSPARENT);
                } else {

                    rl1.setBackgroundColor(getResources().getColor(R.color.color_EC2D2E));
                }
            }
        });
        iv_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts at page 1. The query text is read from edit_search inside
                // requestGoodList.
                requestGoodList(true, true, false);

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. Refresh below resets to page 1, and the new
                // rows then replace the old ones.
                requestGoodList(false, true, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestGoodList(true, true, false);
            }
        });

        // The listener passes a view type and two positions. Type 0 uses the first position and
        // any other type uses the second, and both index mActivityGoodData. The instanceof test
        // also skips a null entry.
        productZoneTopLBAdapter.setOnItemClickListener((viewType, p, p2) -> {
            Object object;
            if (viewType == 0) {
                object = mActivityGoodData.get(p);
            } else {
                object = mActivityGoodData.get(p2);
            }
            if (object instanceof SearchGoodResponseDTO) {
                jumpGoodDetail((SearchGoodResponseDTO) object);
            }

        });

        productZoneLBAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mData.get(position));
            }
        });
    }

    /**
     * A null good is ignored. The detail screen gets the spu and sku IDs as Long, a flag of 1, the
     * zone ID as the origin page and a fixed source tag. When the base class hands back the detail
     * screen's result r, this screen returns it with RESULT_OK and closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO good) {
        if (good == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(good.getId()));
        intent.putExtra("sku_id", Long.valueOf(good.getMinSkuId()));
        intent.putExtra("activityGoGoods",1);
        intent.putExtra("banner_good_from_page", zoneId);
        intent.putExtra("search_good_from_page", "vipSubsidy1");
        startActivityForResult(intent, GoodsDetailsActivity.class, r -> {
            setResult(Activity.RESULT_OK, r);
            finish();
        });
    }

    /**
     * isRefresh picks page 1 or the next page. For example, after pages 1 and 2 have loaded, a
     * load-more sends current 3. The query is set only when the box is non-empty, so an empty box
     * lists the whole zone. Each call also refetches the top grid, and isLoadLocalData only passes
     * through to the callback.
     */
    private void requestGoodList(boolean isRefresh, boolean isShowProgress, boolean isLoadLocalData) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setShopZoneId(zoneId);
        if (!TextUtils.isEmpty(edit_search.getText().toString())) {
            requestDTO.setQuery(edit_search.getText().toString());
        }
        mPresenter.requestData(requestDTO, isShowProgress, isLoadLocalData);
        mPresenter.requestHomeSingleActivityGoodListByLoadMore(zoneId, isShowProgress);
    }

    @Override
    public void requestHomeActivityGoodListSuccess(List<SearchGoodResponseDTO> data) {
        // Clearing first means a null or empty response empties the grid. setList receives this
        // same list instance.
        mActivityGoodData.clear();
        if (!BaseUtils.isEmptyList(data)) {
            mActivityGoodData.addAll(data);
            productZoneTopLBAdapter.setList(mActivityGoodData);
        }
        productZoneTopLBAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    @Override
    public void requestDataSuccess(boolean isLoadLocalData, PageVO<SearchGoodResponseDTO> data) {
        // The refresh and load-more animation is stopped first on both the success and the failure
        // paths.
        BaseUtils.finishRefresh(mRefreshLayout);
        // Null data is also how the presenter reports a failed request. That case shows the empty
        // view, keeps the rows already loaded and steps a load-more page back so it is retried.
        if (data != null && mData != null) {
            // Page 1 replaces the rows and later pages append to them.
            if (mPage == 1) {
                mData.clear();
            }
            // Load-more is switched off, then switched back on only while mPage < getPages(). With
            // 3 pages it stays on after page 2 and is off after page 3. The check is repeated
            // below for a page that came back with no records.
            mRefreshLayout.setEnableLoadMore(false);
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
                mData.addAll(data.getRecords());
            } else {
                // The adapter shows this empty view only when it has no rows, so an empty later
                // page leaves the loaded rows in place.
                productZoneLBAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
                productZoneLBAdapter.notifyDataSetChanged();

            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            productZoneLBAdapter.notifyDataSetChanged();
        } else {
            if (mPage > 1) {
                mPage--;
            }
            productZoneLBAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无商品", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            productZoneLBAdapter.notifyDataSetChanged();

        }
        if (edit_search != null) {
            // The search hint is reset after every page response, whether it succeeded or failed.
            edit_search.setHint("搜索商品名称");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
