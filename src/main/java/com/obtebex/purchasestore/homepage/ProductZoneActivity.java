/*
 * Shows a product zone as three stacked sections, each a header image above a list of goods
 * fetched through the presenter, with a tab strip kept in step with the scroll position. initData
 * reads the zone id from the launching Intent and picks three class ids, images and tab titles
 * from it. It then builds one adapter per section and requests all three lists. Each success
 * callback stores the full page and shows a five-item preview, which the "more" toggles swap for
 * the full list. Tapping a good opens its detail screen, whose result is forwarded before this
 * screen closes.
 */
package com.obtebex.purchasestore.homepage;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.model.TabEntity;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductZoneActivity extends BaseMVPActivity<ProductZoneContract.View, ProductZonePresenter>
        implements ProductZoneContract.View {
    Toolbar toolbar;

    NestedScrollView scroll;
    ImageView iv1, iv2, iv3, iv_back, iv_bg;
    CommonTabLayout tab_layout;
    LinearLayout ll_tab_layout,
            ll_list1, ll_list2, ll_list3,
            ll_list_more1, ll_list_more2, ll_list_more3;
    RecyclerView recycler1, recycler2, recycler3;
    /**
     * One adapter per section; each is built with that section's class id and displays the
     * matching mData list.
     */
    ProductZoneLBAdapter productZoneLBAdapter, productZoneLBAdapter2, productZoneLBAdapter3;
    FrameLayout fixedContainer;
    /**
     * Scratch rectangle that getGlobalVisibleRect fills on every scroll event, so no new Rect is
     * made per event.
     */
    Rect rect;
    TextView tv_list_more1, tv_list_more2, tv_list_more3;
    ImageView iv_list_more1, iv_list_more2, iv_list_more3;
    RelativeLayout rl;

    /**
     * Read from the launching Intent in initData and also passed to the detail screen as
     * "banner_good_from_page".
     */
    private String zoneId = "";//活动区id
    /**
     * The lists the adapters are bound to; they are cleared and refilled in place, so changes show
     * after notifyDataSetChanged.
     */
    private final List<SearchGoodResponseDTO> mData1 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mData2 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mData3 = new ArrayList<>();
    /**
     * Preview copies holding at most the first five records of each section.
     */
    private final List<SearchGoodResponseDTO> mDataFive1 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mDataFive2 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mDataFive3 = new ArrayList<>();
    /**
     * Every record received for each section, shown when that section is expanded.
     */
    private final List<SearchGoodResponseDTO> mAllData1 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mAllData2 = new ArrayList<>();
    private final List<SearchGoodResponseDTO> mAllData3 = new ArrayList<>();
    /**
     * Page index sent with each request; nothing in this class changes it, so every request asks
     * for page 1.
     */
    private int mPage1 = 1;//第一页
    private int mPage2 = 1;//第一页
    private int mPage3 = 1;//第一页
    /**
     * Tab titles used when zoneId contains "99", mTitles2 otherwise; both have three entries,
     * matching tab positions 0 to 2 and the three sections.
     */
    private String[] mTitles = {"普通商品", "中端商品", "高端商品",};
    private String[] mTitles2 = {"亲民实用", "质优精选", "高端福利",};
    private ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    /**
     * Sent as the shop zone id of each section's request and passed to its adapter; set in
     * initData.
     */
    private String zoneClassId1 = "";
    private String zoneClassId2 = "";
    private String zoneClassId3 = "";
    /**
     * True while a section shows its preview; each "more" click flips it, and the empty-result
     * handlers hide a section only while it is still true.
     */
    private boolean isCollapse1 = true, isCollapse2 = true, isCollapse3 = true;


    /**
     * Binds the views and installs the toolbar as action bar with an empty title; initData and
     * initListener use these views, so this must run first.
     */
    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        rect = new Rect();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tab_layout = (CommonTabLayout) findViewById(R.id.tab_layout);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        recycler2 = (RecyclerView) findViewById(R.id.recycler2);
        recycler3 = (RecyclerView) findViewById(R.id.recycler3);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        ll_tab_layout = (LinearLayout) findViewById(R.id.ll_tab_layout);

        ll_list1 = (LinearLayout) findViewById(R.id.ll_list1);
        ll_list2 = (LinearLayout) findViewById(R.id.ll_list2);
        ll_list3 = (LinearLayout) findViewById(R.id.ll_list3);

        ll_list_more1 = (LinearLayout) findViewById(R.id.ll_list_more1);
        ll_list_more2 = (LinearLayout) findViewById(R.id.ll_list_more2);
        ll_list_more3 = (LinearLayout) findViewById(R.id.ll_list_more3);

        tv_list_more1 = (TextView) findViewById(R.id.tv_list_more1);
        tv_list_more2 = (TextView) findViewById(R.id.tv_list_more2);
        tv_list_more3 = (TextView) findViewById(R.id.tv_list_more3);

        iv_list_more1 = (ImageView) findViewById(R.id.iv_list_more1);
        iv_list_more2 = (ImageView) findViewById(R.id.iv_list_more2);
        iv_list_more3 = (ImageView) findViewById(R.id.iv_list_more3);

        toolbar.setNavigationIcon(R.mipmap.icon_product_zone_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Must run before initListener, which attaches click listeners to the three adapters created
     * here; the caller must supply the "zoneId" extra, since contains is called on it directly.
     */
    @Override
    protected void initData() {
        zoneId = getIntent().getStringExtra("zoneId");
        // One branch sets, as a group, the three class ids, header and background images and tab
        // titles; any zoneId containing "99" gets class ids 115, 114, 113 and the mTitles labels.
        if (zoneId.contains("99")) {
            zoneClassId1 = "115";
            zoneClassId2 = "114";
            zoneClassId3 = "113";
            iv_bg.setImageResource(R.mipmap.icon_product_zone_yuangongfuli_bg);
            iv1.setImageResource(R.mipmap.icon_product_zone_putong);
            iv2.setImageResource(R.mipmap.icon_product_zone_zhongduan);
            iv3.setImageResource(R.mipmap.icon_product_zone_gaoduan);
            for (int i = 0; i < mTitles.length; i++) {
                customTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
        } else {
            zoneClassId1 = "110";
            zoneClassId2 = "111";
            zoneClassId3 = "112";
            iv1.setImageResource(R.mipmap.icon_product_zone_qinmin);
            iv2.setImageResource(R.mipmap.icon_product_zone_zhiyou);
            iv3.setImageResource(R.mipmap.icon_product_zone_gaoduanfuli);
            iv_bg.setImageResource(R.mipmap.icon_product_zone_lipin_bg);
            for (int i = 0; i < mTitles2.length; i++) {
                customTabEntities.add(new TabEntity(mTitles2[i], 0, 0));
            }
        }
        // Selecting a tab scrolls to its section; the scroll listener in initListener then keeps
        // the tab in step with what is on screen.
        tab_layout.setTabData(customTabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToTextView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Each adapter receives its list before any data arrives, so the response handlers only
        // fill that list and notify.
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        productZoneLBAdapter = new ProductZoneLBAdapter(zoneClassId1);
        recycler1.setAdapter(productZoneLBAdapter);
        productZoneLBAdapter.setNewInstance(mData1);

        recycler2.setLayoutManager(new LinearLayoutManager(this));
        productZoneLBAdapter2 = new ProductZoneLBAdapter(zoneClassId2);
        recycler2.setAdapter(productZoneLBAdapter2);
        productZoneLBAdapter2.setNewInstance(mData2);

        recycler3.setLayoutManager(new LinearLayoutManager(this));
        productZoneLBAdapter3 = new ProductZoneLBAdapter(zoneClassId3);
        recycler3.setAdapter(productZoneLBAdapter3);
        productZoneLBAdapter3.setNewInstance(mData3);

        // All three requests go out at once with isRefresh true, which the presenter receives as
        // isShowProgressBar.
        requestGoodList1(true);
        requestGoodList2(true);
        requestGoodList3(true);
    }

    /**
     * Scrolls so the chosen section's header image reaches the top of the scroll view; positions
     * outside 0 to 2 do nothing.
     */
    private void scrollToTextView(int position) {
        switch (position) {
            case 0:
                scroll.smoothScrollTo(0, iv1.getTop());
                break;
            case 1:
                scroll.smoothScrollTo(0, iv2.getTop());
                break;
            case 2:
                scroll.smoothScrollTo(0, iv3.getTop());
                break;
        }
    }

    /**
     * Registers back, item click, scroll and expand/collapse handlers on the views and adapters
     * built earlier.
     */
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The position indexes mData1 directly because that list is exactly what
        // productZoneLBAdapter shows, collapsed or expanded.
        productZoneLBAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mData1.get(position));
            }
        });
        productZoneLBAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mData2.get(position));
            }
        });
        productZoneLBAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpGoodDetail(mData3.get(position));
            }
        });

        // Checks headers in order 1, 2, 3 and each visible one sets the tab, so the last visible
        // header wins: with iv2 and iv3 both on screen the tab ends at 2. Headers set to GONE
        // never match.
        scroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (iv1.getGlobalVisibleRect(rect) && iv1.getVisibility() == View.VISIBLE) {
                Log.e("getGlobalVisibleRect", "iv1 == true");
                tab_layout.setCurrentTab(0);
            } else {
                Log.e("getGlobalVisibleRect", "iv1 == false");
            }
            if (iv2.getGlobalVisibleRect(rect) && iv2.getVisibility() == View.VISIBLE) {
                Log.e("getGlobalVisibleRect", "iv2 == true");
                tab_layout.setCurrentTab(1);
            } else {
                Log.e("getGlobalVisibleRect", "iv2 == false");
            }
            if (iv3.getGlobalVisibleRect(rect) && iv3.getVisibility() == View.VISIBLE) {
                Log.e("getGlobalVisibleRect", "iv3 == true");
                tab_layout.setCurrentTab(2);
            } else {
                Log.e("getGlobalVisibleRect", "iv3 == false");
            }
        });
        // Toggles section 1 between the preview and all records: with 12 records it switches from
        // 5 rows to 12 and back, changing the label and arrow icon each time.
        ll_list_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData1.clear();
                if (isCollapse1) {
                    mData1.addAll(mAllData1);
                    tv_list_more1.setText("收起");
                    iv_list_more1.setImageResource(R.mipmap.icon_product_zone_collapse);
                } else {
                    mData1.addAll(mDataFive1);
                    tv_list_more1.setText("查看更多");
                    iv_list_more1.setImageResource(R.mipmap.icon_product_zone_more);
                }
                productZoneLBAdapter.notifyDataSetChanged();
                // Flipped after the swap so the next click takes the other branch; true again
                // means the preview is showing.
                isCollapse1 = !isCollapse1;
            }
        });
        // Same toggle for section 2, driven by isCollapse2, mAllData2 and mDataFive2.
        ll_list_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData2.clear();
                if (isCollapse2) {
                    mData2.addAll(mAllData2);
                    tv_list_more2.setText("收起");
                    iv_list_more2.setImageResource(R.mipmap.icon_product_zone_collapse);
                } else {
                    mData2.addAll(mDataFive2);
                    tv_list_more2.setText("查看更多");
                    iv_list_more2.setImageResource(R.mipmap.icon_product_zone_more);
                }
                productZoneLBAdapter2.notifyDataSetChanged();
                isCollapse2 = !isCollapse2;
            }
        });
        // Same toggle for section 3, driven by isCollapse3, mAllData3 and mDataFive3.
        ll_list_more3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData3.clear();
                if (isCollapse3) {
                    mData3.addAll(mAllData3);
                    tv_list_more3.setText("收起");
                    iv_list_more3.setImageResource(R.mipmap.icon_product_zone_collapse);
                } else {
                    mData3.addAll(mDataFive3);
                    tv_list_more3.setText("查看更多");
                    iv_list_more3.setImageResource(R.mipmap.icon_product_zone_more);
                }
                productZoneLBAdapter3.notifyDataSetChanged();
                isCollapse3 = !isCollapse3;
            }
        });
    }

    /**
     * 跳转商品详情
     */
    private void jumpGoodDetail(SearchGoodResponseDTO data) {
        // Null items are ignored.
        if (data == null)
            return;
        // Passes the good's spu and minimum sku ids as longs, a fixed activity flag of 1 and this
        // zone's id to the detail screen.
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(data.getId()));
        intent.putExtra("sku_id", Long.valueOf(data.getMinSkuId()));
        intent.putExtra("activityGoGoods", 1);
        intent.putExtra("banner_good_from_page", zoneId);

        // Fixed page tag sent as "search_good_from_page".
        intent.putExtra("search_good_from_page", "vipSubsidy1");
        // When the callback fires with the detail screen's returned Intent, it becomes this
        // activity's RESULT_OK result and this screen closes, passing it on to its own caller.
        startActivityForResult(intent, GoodsDetailsActivity.class, data1 -> {
                    setResult(RESULT_OK, data1);
                    finish();
                }
        );
    }

    /**
     * Requests section 1: page mPage1, up to 100 goods, filtered by zoneClassId1; the matching
     * View callback is requestGoodListData1Success.
     */
    private void requestGoodList1(boolean isRefresh) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage1);
        requestDTO.setSize(100);
        requestDTO.setShopZoneId(zoneClassId1);
        mPresenter.requestGoodList1(requestDTO, isRefresh);
    }

    /**
     * Same request for section 2 with mPage2 and zoneClassId2.
     */
    private void requestGoodList2(boolean isRefresh) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage2);
        requestDTO.setSize(100);
        requestDTO.setShopZoneId(zoneClassId2);
        mPresenter.requestGoodList2(requestDTO, isRefresh);
    }

    /**
     * Same request for section 3 with mPage3 and zoneClassId3.
     */
    private void requestGoodList3(boolean isRefresh) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage3);
        requestDTO.setSize(100);
        requestDTO.setShopZoneId(zoneClassId3);
        mPresenter.requestGoodList3(requestDTO, isRefresh);
    }

    /**
     * Every record goes to mAllData1 and the first five to mDataFive1, which is appended to the
     * shown list. An empty record list hides header and section only while collapsed; a null
     * result hides them in every case.
     */
    @Override
    public void requestGoodListData1Success(PageVO<SearchGoodResponseDTO> result) {
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                mAllData1.addAll(result.getRecords());

                // Takes the first five when more than five arrive: 8 records give a 5-item
                // preview, 3 records give all 3.
                if (result.getRecords().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        mDataFive1.add(result.getRecords().get(i));
                    }
                } else {
                    mDataFive1.addAll(result.getRecords());
                }
                // Inserting at index size() appends the preview to the end of the shown list.
                mData1.addAll(mData1.size(), mDataFive1);
            } else {
                if (isCollapse1) {
                    iv1.setVisibility(View.GONE);
                    ll_list1.setVisibility(View.GONE);
                }
            }
            productZoneLBAdapter.notifyDataSetChanged();
        } else {
            iv1.setVisibility(View.GONE);
            ll_list1.setVisibility(View.GONE);
        }
    }

    /**
     * Same handling as section 1, except the shown list is cleared first so it holds just the new
     * preview.
     */
    @Override
    public void requestGoodListData2Success(PageVO<SearchGoodResponseDTO> result) {
        if (result != null) {
            mData2.clear();
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                mAllData2.addAll(result.getRecords());

                if (result.getRecords().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        mDataFive2.add(result.getRecords().get(i));
                    }
                } else {
                    mDataFive2.addAll(result.getRecords());
                }

                mData2.addAll(mData2.size(), mDataFive2);
            } else {//没有标识隐藏
                if (isCollapse2) {
                    iv2.setVisibility(View.GONE);
                    ll_list2.setVisibility(View.GONE);
                }
            }
            productZoneLBAdapter2.notifyDataSetChanged();
        } else {
            iv2.setVisibility(View.GONE);
            ll_list2.setVisibility(View.GONE);
        }
    }

    /**
     * Same handling for section 3, clearing mData3 before filling it.
     */
    @Override
    public void requestGoodListData3Success(PageVO<SearchGoodResponseDTO> result) {
        if (result != null) {
            mData3.clear();
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                mAllData3.addAll(result.getRecords());

                if (result.getRecords().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        mDataFive3.add(result.getRecords().get(i));
                    }
                } else {
                    mDataFive3.addAll(result.getRecords());
                }

                mData3.addAll(mData3.size(), mDataFive3);
            } else {//没有标识隐藏
                if (isCollapse3) {
                    iv3.setVisibility(View.GONE);
                    ll_list3.setVisibility(View.GONE);
                }
            }
            productZoneLBAdapter3.notifyDataSetChanged();
        } else {
            iv3.setVisibility(View.GONE);
            ll_list3.setVisibility(View.GONE);
        }
    }

    /**
     * Must contain every view id looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_zone;
    }

    /**
     * No title text; the toolbar title is also cleared in initView.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
