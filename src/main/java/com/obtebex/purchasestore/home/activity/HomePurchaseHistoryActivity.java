/*
 * Lists frequently purchased goods in pages of 10, filtered by a horizontal strip of first- and
 * second-level categories, and keeps each row's cart count in step with the shopping cart. Loading
 * goes through the presenter: requestSearchGoodData builds the request from mPage and classifyIds,
 * and requestDataSuccess appends the records into mData, which the adapter displays directly. It
 * then asks the presenter for the cart list, so onRequestListSuccess can copy cart counts onto
 * matching goods. The cart add, update and delete callbacks post a cart-badge event and rerun that
 * sync for the affected position. Tapping a good opens its detail screen, and that screen's result
 * is forwarded as this one's before finishing.
 */
package com.obtebex.purchasestore.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.model.request.PurchaseHistoryRequestDTO;
import com.obtebex.purchasestore.homepage.ProductZoneLBAdapter;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePurchaseHistoryActivity extends BaseMVPActivity<HomePurchaseHistoryContract.View, HomePurchaseHistoryPresenter>
        implements HomePurchaseHistoryContract.View {
    /**
     * Shared list: the adapter is given this very instance, so paging, cart counts and notify
     * calls all act on the same objects.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private View ivScrollToTop;
    RecyclerView recyclerClass;
    ProductZoneLBAdapter adapter;
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;
    HomePurchaseHistoryClassifyAdapter classifyAdapter;
    /**
     * 1-based page last requested. Refresh resets it, load more moves it forward, and a failed
     * later page moves it back.
     */
    private int mPage;
    /**
     * Null means no category filter, which is what the prepended all entry selects.
     */
    private String[] classifyIds = null;
    private int dp12 = 0;
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    private List<ShoppingCartBean.CartsDTO> list;
    List<ShoppingCartBean> checkList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "常采商品";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_purchase_history;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerClass = findViewById(R.id.recycler_class);
        mRvList = findViewById(R.id.rv_list);
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The category strip scrolls horizontally; its adapter is set only once categories arrive.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerClass.setLayoutManager(layoutManager);
        getTopBarView().showTopBar();
    }


    @Override
    protected void initData() {
        // Computed before initAdapter because refreshGoodsList uses it as the list's top margin.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        requestClassifyOneAndTwo(false);
        // The adapter must exist before the first request, since the success callback sets empty
        // views on it and notifies it.
        initAdapter();
        requestSearchGoodData(true, true);
    }

    private void initAdapter() {
        adapter = new ProductZoneLBAdapter("");
        refreshGoodsList();
    }

    public void refreshGoodsList() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        // Applies the 12 dp top margin computed in initData.
        marginLayoutParams.setMargins(0, dp12, 0, 0);
        mRvList.setLayoutParams(marginLayoutParams);
        // The background depends on mData at call time: a rounded white top when there are goods,
        // transparent when empty. The list is empty on the first call from initAdapter.
        if (CollectionUtils.isNotEmpty(mData)) {
            mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
        } else {
            mRvList.setBackgroundResource(R.color.color_transparent);
        }
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);
        mRvList.setAdapter(adapter);
        // setNewInstance keeps the mData reference itself, so later addAll and clear calls on
        // mData appear after notifyDataSetChanged.
        adapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> mRvList.scrollToPosition(0));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the next page without a loading indicator.
                requestSearchGoodData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestSearchGoodData(true, true);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes mData directly, which is valid because the adapter holds
                // the same list.
                jumpGoodDetail(mData.get(position));
            }
        });
    }

    private void jumpGoodDetail(SearchGoodResponseDTO data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        // Both ids are stored as Long extras; the spu id is the good's string id parsed as a
        // number.
        intent.putExtra("spu_id", Long.valueOf(data.getId()));
        intent.putExtra("sku_id", Long.valueOf(data.getMinSkuId()));
        // When the detail screen returns, its data is passed on with RESULT_OK and this screen
        // closes, so the result reaches whoever opened this list.
        startActivityForResult(intent, GoodsDetailsActivity.class, data1 -> {
            setResult(Activity.RESULT_OK, data1);
            finish();
        });
    }

    private void requestClassifyOneAndTwo(boolean isShowLoad) {
        mPresenter.requestHomeCategoryOneAndTwo(isShowLoad);
    }

    /**
     * 请求一二级分类回调
     */
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> result) {
        if (!BaseUtils.isEmptyList(result)) {
            cacheHomePageData = result;
            // Prepends a synthetic all entry with id -1 at index 0 and checks it; the click
            // handler treats index 0 as no filter instead of sending that id.
            cacheHomePageData.add(0, new HomePageCategoryOneAndTwoResponseDTO("-1", "0", "全部", ""));
            cacheHomePageData.get(0).setChecked(true);
            classifyAdapter = new HomePurchaseHistoryClassifyAdapter(this, cacheHomePageData);
            recyclerClass.setAdapter(classifyAdapter);
            classifyAdapter.setOnItemClickListener((adapter1, view, position) -> {
                // Single choice: only the tapped index is checked and every other entry is
                // cleared. Tapping index 3 sets classifyIds to that entry's id alone, then reloads
                // from page 1.
                for (int i = 0; i < cacheHomePageData.size(); i++) {
                    if (i == position) {
                        if (position == 0) {
                            classifyIds = null;
                        } else {
                            classifyIds = new String[]{cacheHomePageData.get(i).getId()};
                        }
                        cacheHomePageData.get(i).setChecked(true);
                    } else {
                        cacheHomePageData.get(i).setChecked(false);
                    }
                }
                requestSearchGoodData(true, true);
                classifyAdapter.notifyDataSetChanged();
            });
        }
    }


    /**
     * 请求一二级分类回调失败
     */
    @Override
    public void requestHomeCategoryOneAndTwoFailure() {
        // Only the cache is cleared on failure; no category adapter is set or changed here.
        cacheHomePageData = null;
    }


    /**
     * 请求商品数据
     */
    private void requestSearchGoodData(boolean bool, boolean isShowLoad) {
        // bool true restarts at page 1, as used for refresh and for a new filter; false requests
        // the next page. For example, after page 2 has loaded, load more asks for page 3.
        if (bool) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaseHistoryRequestDTO requestDTO = new PurchaseHistoryRequestDTO();
        requestDTO.setCurrent(mPage);
        // Page size is fixed at 10 and usualSpu is always true on this screen.
        requestDTO.setSize(10);
        requestDTO.setUsualSpu(true);
        requestDTO.setClassifyIds(classifyIds);
        mPresenter.requestData(requestDTO, "", isShowLoad);
    }

    /**
     * 请求商品数据成功
     */
    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> vo) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only the first page replaces the list; later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        // Load more is switched off first and switched back on only while pages remain. For
        // example, mPage 2 of 3 pages enables it, while mPage 3 of 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (!BaseUtils.isEmptyList(vo.getRecords())) {
                mData.addAll(vo.getRecords());
                // Index -1 makes the cart sync finish with a full list refresh.
                mPresenter.requestList(vo.getRecords(), -1);
            } else {
                adapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            adapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求商品数据失败
     */

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1. A failed later page steps back so the next load
        // more retries it; for example, a failure on page 3 returns mPage to 2.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }

    //加入购物车成功
    @Override
    public void onAddCartSuccess(Boolean t, int position) {
        if (t) {
            ToastUtils.showShort(R.string.goods_details_add_cart_success2);
            //更新首页购物车角标
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                // Shows a count of 1 at once; the cart sync that follows then sets the row's real
                // count from the cart.
                mData.get(position).setShoppingCount(1);
                mPresenter.requestList(mData, position);
            }
        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    @Override
    public void onAddCartFailure(int skuId, String message) {

    }

    //购物车修改成功
    @Override
    public void onUpdateSuccess(boolean t, int position) {
        if (t) {
            //更新首页购物车角标
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                mPresenter.requestList(mData, position);
            }
        }
    }

    //购物车删除成功
    @Override
    public void onDeleteSuccess(Boolean t, int position) {
        if (t) {
            //更新首页购物车角标
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_SHOPPING_CART_NUM"));
            if (!BaseUtils.isEmptyList(mData)) {
                // Zero is set here because the cart sync only writes positive counts and would
                // otherwise leave the old number showing.
                mData.get(position).setShoppingCount(0);
                mPresenter.requestList(mData, position);
            }
        }
    }

    //购物车删除失败
    @Override
    public void onDeleteFailure(String message) {

    }

    //购物车列表请求成功
    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> result, List<SearchGoodResponseDTO> data, int index) {
        if (!BaseUtils.isEmptyList(mData) && mData != null) {
            // Rebuilt on each call from every group's carts, so the matching below scans one flat
            // list.
            list = new ArrayList<>();
            if (!BaseUtils.isEmptyList(checkList)) {
                checkList.clear();
            }
            int p = 0;
            if (!BaseUtils.isEmptyList(result)) {
                for (int i = 0; i < result.size(); i++) {
                    list.addAll(result.get(i).getCarts());
                }
            }
            for (int j = 0; j < result.size(); j++) {
                ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                shoppingCartBean.setCarts(new ArrayList<>());
                checkList.add(shoppingCartBean);
                checkList.remove(shoppingCartBean);
            }
            if (!BaseUtils.isEmptyList(list)) {
                //页面购物车数量赋值
                for (int i = 0; i < mData.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        // A good matches a cart entry when its id equals the cart's spu id as
                        // text. If several entries match, the last positive count wins.
                        if (mData.get(i).getId().equals(list.get(j).getSpuId() + "")) {
                            Integer cartCount = list.get(j).getCount();
                            if (cartCount != null && cartCount > 0) {
                                mData.get(i).setShoppingCount(cartCount);
                            }
                        }
                    }
                }
            }
            // Only a positive index refreshes a single row; -1 from paging, and index 0 as well,
            // fall back to a full refresh.
            if (index > 0) {
                adapter.notifyItemChanged(index);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
