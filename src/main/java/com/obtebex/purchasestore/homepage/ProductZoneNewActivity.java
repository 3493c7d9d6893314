/*
 * Shows one shop zone's product page, with header art picked from the zone id passed in the
 * intent, a category tab bar, top grids of activity goods, a six-item middle grid and a paged main
 * list. Each list load runs in two steps: requestGoodList asks the presenter for the sale count
 * and the middle grid, and only when requestMiddleDataSuccess arrives is the main page requested,
 * so requestDataSuccess can drop main-list goods already shown in the middle grid. The search text
 * and the category ids in classifyIds are read fresh for both steps, and each trigger sets
 * isRefresh, isShowProgress and frist before the chain starts.
 */
package com.obtebex.purchasestore.homepage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品专区
 */
public class ProductZoneNewActivity extends BaseMVPActivity<ProductZoneNewContract.View, ProductZoneNewPresenter> implements ProductZoneNewContract.View {
    NestedScrollView scroll;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout rl1;
    ImageView iv_title;
    TextView tv_title2;
    RecyclerView rv_activity_good_list;
    RecyclerView rv_activity_good_list2;
    RecyclerView rv_activity_good_list3;
    RecyclerView rv_activity_good_list4;
    TextInputEditText edit_search;
    LinearLayout ll_top_list;
    ImageView iv_search_btn;
    ImageView iv_banner2;
    RecyclerView recycler;
    RecyclerView recyclerClass;
    ImageView iv_back;
    ImageView iv_subtitle1;
    ImageView iv_subtitle2;
    TextView tv_sold;
    ProductZoneLBAdapter productZoneAdapter;
    ProductZoneTopAdapter productZoneTopFourDataAdapter;
    ProductZoneTop2Adapter productZoneTopAdapter1;
    ProductZoneTop2Adapter productZoneTopAdapter2;
    ProductZoneMiddleAdapter productZoneMiddleAdapter;
    /**
     * Main-list page number: set to 1 on refresh or incremented on load-more in
     * requestMiddleDataSuccess, and stepped back in requestDataSuccess when a later page comes
     * back null.
     */
    private int mPage;
    /**
     * True for a fresh first page (initial load, search, tab click, pull-to-refresh); false only
     * for load-more, which makes the page number advance.
     */
    boolean isRefresh;
    boolean isShowProgress;
    /**
     * Forwarded to the presenter's requestData; every trigger in this class sets it to false.
     */
    boolean frist;
    /**
     * Replaced in initData by the intent's zoneId extra; the header art, which grids get a layout,
     * the activity-goods split and every request depend on which zone id substring it contains.
     */
    private String zoneId = "";

    private List<SearchGoodResponseDTO> mActivityGoodData1 = new ArrayList<>();
    private List<SearchGoodResponseDTO> mActivityGoodData2 = new ArrayList<>();
    /**
     * The adapters hold these same list instances through setNewInstance, so the code changes the
     * lists in place and then notifies the adapter.
     */
    private List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private List<SearchGoodResponseDTO> mDataFourData = new ArrayList<>();
    private List<SearchGoodResponseDTO> mDataMiddleData = new ArrayList<>();

    @Override
    protected void initData() {
        zoneId = getIntent().getStringExtra("zoneId");
        // Header styling is picked by substring match in this order, so an id containing more than
        // one of these values takes the first matching branch; 106 and 108 hide the top list and
        // use a red background, while 115 and 110 keep it and use an image background with two
        // subtitle images.
        if (zoneId.contains("106")) {
            ll_top_list.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.icon_product_zone_back);
            rl1.setBackgroundColor(getResources().getColor(R.color.color_ff4d42));
            iv_title.setImageResource(R.mipmap.icon_bangongzhuanqu_title);
            tv_title2.setText("办公新势力");
            iv_banner2.setImageResource(R.mipmap.icon_bangongzhuanqu_banner1);
        } else if (zoneId.contains("108")) {
            ll_top_list.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.icon_product_zone_back);
            rl1.setBackgroundColor(getResources().getColor(R.color.color_ff4d42));
            iv_title.setImageResource(R.mipmap.icon_laobaozhuanqu_title);
            tv_title2.setText("厂直低价尖货");
            iv_banner2.setImageResource(R.mipmap.icon_laobaozhuanqu_banner1);
        } else if (zoneId.contains("115")) {
            iv_back.setImageResource(R.mipmap.icon_product_zone_back_black);
            rl1.setBackgroundResource(R.mipmap.icon_yuangongfuli_top_bg);
            iv_title.setImageResource(R.mipmap.icon_yuangongfuli_title);
            tv_title2.setText("员工好物专享");
            iv_subtitle1.setImageResource(R.mipmap.icon_yuangongfuli_jingpinyouxuan);
            iv_subtitle2.setImageResource(R.mipmap.icon_yuangongfuli_jianduanhaowu);
            iv_banner2.setImageResource(R.mipmap.icon_yuangongfuli_banner1);
        } else if (zoneId.contains("110")) {
            iv_back.setImageResource(R.mipmap.icon_product_zone_back_black);
            rl1.setBackgroundResource(R.mipmap.icon_yuangongfuli_top_bg);
            iv_title.setImageResource(R.mipmap.icon_lipinzhuanqu_title);
            tv_title2.setText("礼品精选盛汇");
            iv_subtitle1.setImageResource(R.mipmap.icon_lipinzhuanqu_zhiyoujialian);
            iv_subtitle2.setImageResource(R.mipmap.icon_lipinzhuanqu_zhenpinyouxuan);
            iv_banner2.setImageResource(R.mipmap.icon_lipinzhuanqu_banner1);
        }

        // Horizontal category tab bar, filled later by requestShopZoneClassSuccess.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerClass.setLayoutManager(linearLayoutManager);
        productZoneClassAdapter = new ProductZoneClassAdapter(this, classBeans);
        recyclerClass.setAdapter(productZoneClassAdapter);
        // Selecting a tab marks only that tab and filters by its id; position 0 is the prepended
        // all tab, so it leaves classifyIds empty and no category filter is sent.
        productZoneClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < classBeans.size(); i++) {
                classBeans.get(i).setSelected(false);
            }
            classBeans.get(position).setSelected(true);
            productZoneClassAdapter.notifyDataSetChanged();
            classifyIds.clear();
            if (position != 0) {
                classifyIds.add(classBeans.get(position).getId());
            }
            closeKeyboard();
            isRefresh = true;
            isShowProgress = true;
            frist = false;
            requestGoodList();
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        productZoneAdapter = new ProductZoneLBAdapter("0");
        recycler.setAdapter(productZoneAdapter);
        productZoneAdapter.setNewInstance(mData);
        // Only zones 110 and 115 give the two extra lists a two-column grid, matching the 4/2/2
        // split in requestHomeActivityGoodListSuccess.
        if (zoneId.contains("110") || zoneId.contains("115")) {
            BaseUtils.initGridLayoutManager(getContext(), rv_activity_good_list2, 2);
            BaseUtils.initGridLayoutManager(getContext(), rv_activity_good_list3, 2);
        }
        BaseUtils.initGridLayoutManager(getContext(), rv_activity_good_list, 4);
        BaseUtils.initGridLayoutManager(getContext(), rv_activity_good_list4, 3);
        productZoneTopFourDataAdapter = new ProductZoneTopAdapter();
        rv_activity_good_list.setAdapter(productZoneTopFourDataAdapter);
        productZoneTopFourDataAdapter.setNewInstance(mDataFourData);
        productZoneTopAdapter1 = new ProductZoneTop2Adapter();
        rv_activity_good_list2.setAdapter(productZoneTopAdapter1);
        productZoneTopAdapter1.setNewInstance(mActivityGoodData1);
        productZoneTopAdapter2 = new ProductZoneTop2Adapter();
        rv_activity_good_list3.setAdapter(productZoneTopAdapter2);
        productZoneTopAdapter2.setNewInstance(mActivityGoodData2);
        productZoneMiddleAdapter = new ProductZoneMiddleAdapter();
        rv_activity_good_list4.setAdapter(productZoneMiddleAdapter);
        productZoneMiddleAdapter.setNewInstance(mDataMiddleData);
        // Activity goods for the top grids are requested once here; their lists are only appended
        // to, never cleared.
        mPresenter.requestHomeSingleActivityGoodListByLoadMore(zoneId, false);
        //请求商品列表
        isRefresh = true;
        isShowProgress = true;
        frist = false;
        requestGoodList();
        // Zone categories fill the tab bar when requestShopZoneClassSuccess returns.
        ProductZoneClassDTO productZoneClassDTO = new ProductZoneClassDTO();
        productZoneClassDTO.setShopZoneId(zoneId);
        mPresenter.requestShopZoneClass(productZoneClassDTO);
    }

    /**
     * Must run after initData, since every adapter it attaches a click handler to is created
     * there.
     */
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                isRefresh = true;
                isShowProgress = true;
                frist = false;
                requestGoodList();
            }
        });
        // Pull-to-refresh restarts from page 1 while load-more keeps isRefresh false so the page
        // number advances; both refetch the middle grid first.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                isShowProgress = true;
                frist = false;
                requestGoodList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                isShowProgress = true;
                frist = false;
                requestGoodList();
            }
        });
        // Each handler indexes the same list its adapter shows, so the clicked position maps
        // straight to an item.
        productZoneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mData.get(position));
            }
        });
        productZoneTopFourDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mDataFourData.get(position));
            }
        });
        productZoneTopAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mActivityGoodData1.get(position));
            }
        });
        productZoneTopAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mActivityGoodData2.get(position));
            }
        });
        productZoneMiddleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mDataMiddleData.get(position));
            }
        });
    }

    /**
     * Opens goods details at the item's smallest SKU, tagging the intent with this zone id and a
     * fixed source marker; when the details screen returns a result, this screen hands that intent
     * up as RESULT_OK and closes itself.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO goodResponseDTO) {
        if (goodResponseDTO == null) return;
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(goodResponseDTO.getId()));
        intent.putExtra("sku_id", Long.valueOf(goodResponseDTO.getMinSkuId()));// 跳转到最小规格的商品详情上
        intent.putExtra("activityGoGoods", 1);
        intent.putExtra("banner_good_from_page", zoneId); // 标记是从这里进入
        intent.putExtra("search_good_from_page", "vipSubsidy1"); // 标记是从这里进入
        startActivityForResult(intent, GoodsDetailsActivity.class, res -> {
            setResult(Activity.RESULT_OK, res);
            finish();
        });
    }

    /**
     * 请求商品列表
     */
    private void requestGoodList() {
        // The sale count is refreshed on every list load, then the middle grid's first page of 6
        // is requested; its callback continues with the main list.
        mPresenter.requestShopZoneSaleNum(zoneId);
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(1);
        dto.setSize(6);
        dto.setShopZoneId(zoneId);
        if (!TextUtils.isEmpty(edit_search.getText().toString())) {
            dto.setQuery(edit_search.getText().toString());
        }
        if (!classifyIds.isEmpty()) {
            dto.setClassifyIds(classifyIds);
        }
        mPresenter.requestDataMiddle(dto);
    }

    /**
     * Replaces the middle grid, then sets the main-list page and requests it with page size 10 and
     * the same query and category filters. For example, after page 1 a load-more leaves isRefresh
     * false, so mPage becomes 2 here, while a refresh sets it back to 1.
     */
    @Override
    public void requestMiddleDataSuccess(PageVO<SearchGoodResponseDTO> vo) {
        mDataMiddleData.clear();
        if (vo != null) {
            if (!BaseUtils.isEmptyList(vo.getRecords())) {
                mDataMiddleData.addAll(vo.getRecords());
            }
            productZoneMiddleAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SearchGoodRequestDTO dto = new SearchGoodRequestDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setShopZoneId(zoneId);
        if (!TextUtils.isEmpty(edit_search.getText().toString())) {
            dto.setQuery(edit_search.getText().toString());
        }
        if (!classifyIds.isEmpty()) {
            dto.setClassifyIds(classifyIds);
        }
        mPresenter.requestData(dto, isShowProgress, frist);
    }

    /**
     * On page 1 the main list is replaced; on later pages new records are appended.
     */
    @Override
    public void requestDataSuccess(boolean isFirst, PageVO<SearchGoodResponseDTO> vo) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (vo != null) {
            if (mData != null && mPage == 1) {
                mData.clear();
            }
            // 去掉已在中间区域展示的商品
            if (mDataMiddleData != null && !mDataMiddleData.isEmpty()) {
                // Removing at j and stepping j back keeps the scan on the same index, so the
                // record that shifts into it is still checked; for records A, B, C with B in the
                // middle grid, the page keeps A and C.
                for (int j = 0; j < vo.getRecords().size(); j++) {
                    for (int i = 0; i < mDataMiddleData.size(); i++) {
                        if (vo.getRecords().get(j).getId().equals(mDataMiddleData.get(i).getId())) {
                            vo.getRecords().remove(j);
                            j--;
                            break;
                        }
                    }
                }
            }
            // Load-more is switched off first and turned back on only while mPage is below the
            // server's page count, e.g. page 2 of 3 keeps it on and page 3 of 3 turns it off; a
            // page with no records left hides the second banner.
            mRefreshLayout.setEnableLoadMore(false);
            if (!BaseUtils.isEmptyList(vo.getRecords())) {
                iv_banner2.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(mPage < vo.getPages());
                mData.addAll(vo.getRecords());
            } else {
                iv_banner2.setVisibility(View.GONE);
                productZoneAdapter.notifyDataSetChanged();
            }
            // Checked again outside the non-empty branch, so a page emptied entirely by the
            // duplicate filter still lets the next page load.
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            productZoneAdapter.notifyDataSetChanged();
        } else {
            // A null page undoes the increment made for load-more, so the next attempt asks for
            // the same page again.
            if (mPage > 1) {
                mPage--;
            }
            iv_banner2.setVisibility(View.GONE);
            productZoneAdapter.notifyDataSetChanged();
        }
        if (edit_search != null) {
            edit_search.setHint("搜索商品名称");
        }
    }

    /**
     * For zones 110 and 115 the first 8 goods are split 4, 2 and 2 across the top grid and the two
     * two-column grids, goods past the eighth are not shown, and fewer than 8 fill nothing; other
     * zones put every good into the top grid.
     */
    @Override
    public void requestHomeActivityGoodListSuccess(List<SearchGoodResponseDTO> datas) {
        if (datas != null) {
            if (!BaseUtils.isEmptyList(datas)) {
                if (zoneId.contains("110") || zoneId.contains("115")) {
                    if (datas.size() >= 8) {
                        List<SearchGoodResponseDTO> data1 = datas.subList(0, 4);
                        List<SearchGoodResponseDTO> data2 = datas.subList(4, 6);
                        List<SearchGoodResponseDTO> data3 = datas.subList(6, 8);
                        mDataFourData.addAll(data1);
                        mActivityGoodData1.addAll(data2);
                        mActivityGoodData2.addAll(data3);
                        productZoneTopAdapter1.notifyDataSetChanged();
                        productZoneTopAdapter2.notifyDataSetChanged();
                    }
                } else {
                    mDataFourData.addAll(datas);
                }
            }
            productZoneTopFourDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    /**
     * Shows the zone's sold count, e.g. 120 becomes 已抢120件.
     */
    @Override
    public void requestShopZoneSaleNumSuccess(int shopZoneSaleNum) {
        tv_sold.setText("已抢" + shopZoneSaleNum + "件");
    }

    /**
     * Tab bar state: classBeans backs the tab adapter, and classifyIds holds at most one selected
     * category id, with empty meaning all categories.
     */
    ProductZoneClassAdapter productZoneClassAdapter;
    List<HomeClassBean> classBeans = new ArrayList<>();
    private List<String> classifyIds = new ArrayList<>();

    /**
     * The all tab with id -1 is prepended and starts selected, so tab positions are one ahead of
     * the server list; a null or empty server list leaves the tab bar empty.
     */
    @Override
    public void requestShopZoneClassSuccess(List<HomeClassBean> t) {
        if (t != null) {
            if (!BaseUtils.isEmptyList(t)) {
                classBeans.addAll(t);
                HomeClassBean homeClassBean = new HomeClassBean();
                homeClassBean.setId("-1");
                homeClassBean.setName("全部");
                homeClassBean.setSelected(true);
                classBeans.add(0, homeClassBean);
                productZoneClassAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_zone_new;
    }

    /**
     * Binds the views that initData and initListener use, so it has to run before both; the top
     * bar is switched to full screen first.
     */
    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        scroll = findViewById(R.id.scroll);
        rl1 = findViewById(R.id.rl1);
        iv_title = findViewById(R.id.iv_title);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_sold = findViewById(R.id.tv_sold);
        iv_back = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refresh);
        edit_search = findViewById(R.id.edit_search);
        iv_search_btn = findViewById(R.id.iv_search_btn);
        rv_activity_good_list = findViewById(R.id.rv_activity_good_list);
        rv_activity_good_list2 = findViewById(R.id.rv_activity_good_list2);
        rv_activity_good_list3 = findViewById(R.id.rv_activity_good_list3);
        rv_activity_good_list4 = findViewById(R.id.rv_activity_good_list4);
        recyclerClass = findViewById(R.id.recyclerClass);
        ll_top_list = findViewById(R.id.ll_top_list);
        iv_banner2 = findViewById(R.id.iv_banner2);
        recycler = findViewById(R.id.recycler);
        iv_subtitle1 = findViewById(R.id.iv_subtitle1);
        iv_subtitle2 = findViewById(R.id.iv_subtitle2);
    }
}
