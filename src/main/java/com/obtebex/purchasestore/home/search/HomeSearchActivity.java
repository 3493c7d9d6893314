/*
 * Runs the goods search screen. It searches for a keyword passed in at launch and then again for
 * each typed keyword, debounced by 300 ms. Every search is two requests in a fixed order: the
 * platform search clears the shared row list and fills its section, then starts the my-supplier
 * search, which appends its own section. The list is the adapter's own data list. Tapping a goods
 * row or a section's more area opens a web page with the goods id or the current keyword.
 */
package com.obtebex.purchasestore.home.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.search.bean.HomeSearchAdapterBean;
import com.obtebex.purchasestore.home.search.bean.HomeSearchDTO;
import com.obtebex.purchasestore.home.search.bean.HomeSerachGoodsListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseMVPActivity<HomeSearchContract.View, HomeSearchPresenter> implements HomeSearchContract.View{

    private BaseEditTextCanClear mEtSearch;
    private ConstraintLayout clRtn;
    private SwipeRecyclerView swipeRecyclerView;
    private HomeGoodsSearchAdapter mAdapter;
    private List<HomeSearchAdapterBean> mList = new ArrayList<>();
    private int mPage = 1;
    /**
     * This query is sent by both requests. It starts as the launch extra and is replaced by the
     * trimmed box text on each non-empty edit.
     */
    private String searchKey = "";

    /**
     * Created while the Activity is constructed, on the main thread, so delayRun and the adapter
     * updates it triggers run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void getBundle() {
        // getStringExtra returns null when the intent has no searchKey extra. In that case null is
        // passed to the box and sent as the first query as it is.
        searchKey = getIntent().getStringExtra("searchKey");
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        swipeRecyclerView = findViewById(R.id.rv_goods);
        clRtn = findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();
        mEtSearch.setText(searchKey);
        // Moves the cursor after the preset keyword so that typing continues it.
        mEtSearch.getEditText().setSelection(mEtSearch.getText().length());
        initAdapter();
        // Searches immediately for the launch keyword, without the 300 ms debounce used for
        // typing.
        requestData();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, swipeRecyclerView, 1);
        mAdapter = new HomeGoodsSearchAdapter();
        mAdapter.setEmptyView(R.layout.empty_home_search_goods);
        swipeRecyclerView.setAdapter(mAdapter);
        // From here the adapter displays mList itself, so later changes to mList only need a
        // notifyDataSetChanged call to appear.
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(view -> {
            finish();
        });
        // Debounces typing: each non-empty change cancels the pending search and schedules a new
        // one 300 ms later. Typing "abc" quickly therefore sends one query, for "abc", instead of
        // three.
        mEtSearch.setOnEtContentListener(s -> {
            if (!TextUtils.isEmpty(s)){
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                // The key is trimmed, but the emptiness test above checks the untrimmed text.
                // Input of only spaces therefore still schedules a search, with an empty key.
                searchKey = s.trim();
                handler.postDelayed(delayRun,300);
            }else {
                // Clearing the box cancels a pending search, clears the shown results and sets
                // the empty view.
                handler.removeCallbacks(delayRun);
                mList.clear();
                mAdapter.setEmptyView(R.layout.empty_home_search_goods);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Whole-row taps do nothing. Navigation happens only through the two child views
        // registered in the adapter.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseUtils.isEmptyList(mList)) {
                    return;
                }
                String id = "";
                // position indexes mList directly because mList is the adapter's own data list.
                HomeSearchAdapterBean searchData = mList.get(position);
                switch (view.getId()) {
                    case R.id.ll_goods_item:
                        id = searchData.getId();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/goodsDetails/index", map);
                        break;
                    case R.id.ll_item_more:
                        // itemTitleCode records which request built the section: 1 for the
                        // platform search and 2 for the my-supplier search. Each opens its own
                        // result page with the box's current trimmed text, which can differ from
                        // searchKey if the user typed in the last 300 ms.
                        switch (searchData.getItemTitleCode()) {
                            case 1:
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("keyWord", mEtSearch.getText().toString().trim());
                                BaseUtils.jumpToWebView(getContext(), "pages_zhicaiMall/pages/searchResult/index", map1);
                                break;
                            case 2:
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("keyWord", mEtSearch.getText().toString().trim());
                                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/searchResult/index", map2);
                                break;
                        }
                        break;
                }
            }
        });
    }

    // 执行搜索
    private Runnable delayRun = () -> {
        // 搜索逻辑
        requestData();
    };

    /**
     * Starts the first of the two chained requests, asking for page 1 with 3 goods. The second
     * request is started only from requestQueryPlatformSuccess.
     */
    private void requestData() {
        HomeSearchDTO dto = new HomeSearchDTO();
        dto.setCurrent(1);
        dto.setSize(3);
        dto.setMatchOrder(1);
        dto.setQuery(searchKey);
        mPresenter.queryPlatform(dto);
    }

    /**
     * Uses the same page, size and match settings as requestData, so this section also asks for 3
     * goods.
     */
    private void requestMySupplierData() {
        HomeSearchDTO dto = new HomeSearchDTO();
        dto.setCurrent(1);
        dto.setSize(3);
        dto.setMatchOrder(1);
        dto.setQuery(searchKey);
        mPresenter.queryMySupplier(dto);
    }

    @Override
    public void requestQueryPlatformSuccess(PageVO<HomeSerachGoodsListBean> result) {
        // The list is cleared before the result is checked. A failed platform request, which
        // arrives here as null, therefore still removes the previous search's rows.
        mList.clear();
        if (null == result) {
            result = new PageVO<>();
        }
        // A title row is added only when goods came back, so an empty section shows no heading.
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            HomeSearchAdapterBean searchAdapterBean = new HomeSearchAdapterBean();
            searchAdapterBean.setItemType(0);
            searchAdapterBean.setItemTitleCode(1);
            searchAdapterBean.setItemTitleName("臻选平台");
            mList.add(searchAdapterBean);
            for (HomeSerachGoodsListBean goodBean : result.getRecords()) {
                HomeSearchAdapterBean bean = new HomeSearchAdapterBean();
                bean.setItemType(1);
                bean.setId(goodBean.getId());
                bean.setMasterUrl(goodBean.getMasterUrl());
                bean.setSpuName(goodBean.getSpuName());
                bean.setBrandName(goodBean.getBrandName());
                bean.setSaleNum(goodBean.getSaleNum());
                bean.setShowPrice(goodBean.getShowPrice());
                mList.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The second search is started only after the first has filled mList, so the platform
        // section always comes before the my-supplier section. The chain also continues on
        // failure, because the presenter reports failure through this same method.
        requestMySupplierData();
    }

    @Override
    public void requestQueryMySupplierSuccess(PageVO<HomeSerachGoodsListBean> result) {
        if (null == result) {
            result = new PageVO<>();
        }
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            HomeSearchAdapterBean searchAdapterBean = new HomeSearchAdapterBean();
            searchAdapterBean.setItemType(0);
            searchAdapterBean.setItemTitleCode(2);
            searchAdapterBean.setItemTitleName("我的商城");
            mList.add(searchAdapterBean);
            for (HomeSerachGoodsListBean goodBean : result.getRecords()) {
                HomeSearchAdapterBean bean = new HomeSearchAdapterBean();
                bean.setItemType(1);
                bean.setId(goodBean.getId());
                bean.setMasterUrl(goodBean.getMasterUrl());
                bean.setSpuName(goodBean.getSpuName());
                bean.setBrandName(goodBean.getBrandName());
                bean.setSaleNum(goodBean.getSaleNum());
                bean.setShowPrice(goodBean.getShowPrice());
                mList.add(bean);
            }
        }

        // If both searches returned nothing, mList is empty and the empty-state layout is set
        // again.
        if (BaseUtils.isEmptyList(mList)) {
            mAdapter.setEmptyView(R.layout.empty_home_search_goods);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryEmpty() {

    }


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so that requestData does not run after the activity
        // is destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }
}
