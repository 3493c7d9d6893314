/*
 * Shows one category's stores as a paged list, loaded by POST requests that send the page size,
 * the current page, the category id and an optional keyword. The first load waits until the view
 * exists and the fragment is resumed. Both onViewCreated and onResume check the same two flags, so
 * whichever runs last starts the load, once per view. Pull-to-refresh and keyword changes restart
 * from page 1 and replace the rows. Load-more moves to the next page and appends rows. Each
 * response or failure hides the spinner, stops both refresh indicators and then switches between
 * the list and the empty state.
 */
package com.obtebex.purchasestore.worryfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.worryfree.adapter.WorryFreeStoreAdapter;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStore;
import com.obtebex.purchasestore.worryfree.bean.WorryFreeStorePageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无忧购分类的店铺列表Fragment
 * 支持：
 * 1. 每个分类独立的Fragment实例
 * 2. 搜索关键词筛选
 * 3. 分页加载和下拉刷新
 * 4. 首次加载数据在Fragment可见（onResume）后触发
 */
public class WorryFreeStoreFragment extends Fragment {

    private static final String ARG_CATEGORY_ID = "category_id";

    /**
     * Sent as "size". Together with "current", it selects which slice of stores the server
     * returns.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Read from the arguments in onCreate. While it is null, refresh and load-more send no
     * request. It also forms part of the request tag.
     */
    private Long mCategoryId;
    /**
     * Never null once setKeywordAndRefresh has run. An empty value means the keyword parameter is
     * left out of the request.
     */
    private String mKeyword = "";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvStoreList;
    private LinearLayout mLlEmpty;
    private ProgressBar mProgressBar;

    private WorryFreeStoreAdapter mStoreAdapter;

    /**
     * Page numbers start at 1. Load-more increments it before requesting, and a load-more failure
     * decrements it again.
     */
    private int mCurrentPage = 1;
    /**
     * Cleared once the server reports current >= pages. Set back to true by every refresh.
     */
    private boolean mHasMore = true;

    // 首次加载标志
    private boolean mIsFirstLoad = true;
    /**
     * Used with mIsFirstLoad so that the first load runs only when the view exists and the
     * fragment is resumed, whichever happens first.
     */
    private boolean mIsViewCreated = false;

    /**
     * 工厂方法，创建Fragment实例
     */
    public static WorryFreeStoreFragment newInstance(Long categoryId) {
        WorryFreeStoreFragment fragment = new WorryFreeStoreFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryId = getArguments().getLong(ARG_CATEGORY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_worry_free_store, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();

        // View创建完成，标记为已创建
        mIsViewCreated = true;
        
        // 如果Fragment已经处于可见状态，立即加载数据
        if (mIsFirstLoad && isResumed()) {
            // Covers the order where the fragment is already resumed by the time its view is
            // created.
            mIsFirstLoad = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // 首次加载数据的时机：View已创建且Fragment可见
        if (mIsFirstLoad && mIsViewCreated) {
            // The flag is cleared before loading, so later resumes (for example, returning from a
            // details screen) do not reload and reset the list.
            mIsFirstLoad = false;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView builds a new adapter for each view. Resetting both flags makes the next view
        // load its data again.
        mIsViewCreated = false;
        mIsFirstLoad = true; // 重置标志，以便视图重建后重新加载
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvStoreList = view.findViewById(R.id.rv_store_list);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // 配置SmartRefreshLayout
        mRefreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeResources(R.color.color_166BFF));

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvStoreList.setLayoutManager(layoutManager);

        mStoreAdapter = new WorryFreeStoreAdapter();
        // Taps on a goods preview inside any store row, and taps on a store's logo, name or intro,
        // all arrive at these two methods.
        mStoreAdapter.setOnGoodsClickListener(this::onGoodsClick);
        mStoreAdapter.setOnStoreClickListener(this::onStoreClick);
        mRvStoreList.setAdapter(mStoreAdapter);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshStoreList());

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: page 2 is shown, so this requests page 3. If that request fails,
            // onQueryStoreFailure sets the page back to 2 and the next pull retries page 3.
            if (mHasMore && mCategoryId != null) {
                mCurrentPage++;
                requestStoreList(true);
            } else {
                // There is nothing to request, so the footer indicator is stopped at once.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 加载数据（仅在Fragment首次可见时调用）
     */
    private void loadData() {
        // Only the first load shows the full-screen spinner. Pull-to-refresh and keyword refreshes
        // rely on the header indicator instead.
        showLoading();
        refreshStoreList();
    }

    /**
     * 刷新列表
     */
    public void refreshStoreList() {
        if (mCategoryId == null) {
            return;
        }
        // Restarting at page 1 with isLoadMore false makes the response replace the adapter's rows
        // instead of appending to them.
        mCurrentPage = 1;
        mHasMore = true;
        requestStoreList(false);
    }

    /**
     * 设置搜索关键词并刷新
     */
    public void setKeywordAndRefresh(String keyword) {
        // A null keyword is treated as empty, which removes the keyword filter from the following
        // requests.
        mKeyword = keyword != null ? keyword : "";
        refreshStoreList();
    }

    /**
     * 网络请求获取店铺列表
     */
    private void requestStoreList(boolean isLoadMore) {
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("size", PAGE_SIZE);
        paramsMap.put("current", mCurrentPage);
        paramsMap.put("bookingId", mCategoryId);

        // Leaving the keyword out when it is empty means the server applies no keyword filter at
        // all.
        if (mKeyword != null && !mKeyword.isEmpty()) {
            paramsMap.put("keyword", mKeyword);
        }

        HttpClient.request(getNetTag(),
                        new TypeToken<Response<WorryFreeStorePageResponse>>() {
                        }.getType(),
                        (request, result) -> {
                            // The response can arrive after the fragment is detached. Returning
                            // here keeps the callback from touching its views.
                            if (!isAdded()) {
                                return;
                            }

                            hideLoading();
                            // The header and footer indicators are both stopped, whichever gesture
                            // started the request.
                            finishRefresh();

                            if (result != null && result.getData() != null) {
                                WorryFreeStorePageResponse page = result.getData();
                                onQueryStoreSuccess(page.getRecords(), isLoadMore);

                                // 判断是否还有更多数据
                                if (page.getCurrent() != null && page.getPages() != null &&
                                        page.getCurrent() >= page.getPages()) {
                                    // Example: current 3 and pages 3 gives no more data. The
                                    // footer then shows its no-more-data state, and the load-more
                                    // listener stops short.
                                    mHasMore = false;
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A null result or null data counts as an empty page. On refresh
                                // it shows the empty state; on load-more it leaves the rows as
                                // they are.
                                onQueryStoreSuccess(null, isLoadMore);
                            }
                        })
                .onFailure(failure -> {
                    if (!isAdded()) {
                        return;
                    }

                    hideLoading();
                    finishRefresh();
                    // A fixed message is used when the failure object or its message is null.
                    String errMsg = (failure != null && failure.getMsg() != null) ? failure.getMsg() : "请求失败";
                    onQueryStoreFailure(errMsg, isLoadMore);
                })
                .url(WorryFreeUrl.WORRY_FREE_STORE_PAGE)
                .post(paramsMap);
    }

    /**
     * 获取店铺列表成功
     */
    private void onQueryStoreSuccess(List<WorryFreeStore> records, boolean isLoadMore) {
        if (isLoadMore) {
            if (records != null && !records.isEmpty()) {
                // The new rows are added after the existing ones. An empty load-more page changes
                // nothing on screen.
                mStoreAdapter.addData(records);
            }
        } else {
            if (records != null && !records.isEmpty()) {
                showContent();
                mStoreAdapter.setData(records);
            } else {
                showEmpty();
                // The adapter ignores null in setData, so its earlier rows remain, while showEmpty
                // keeps the RecyclerView hidden.
                mStoreAdapter.setData(null);
            }
        }
    }

    /**
     * 获取店铺列表失败
     */
    private void onQueryStoreFailure(String errMsg, boolean isLoadMore) {
        if (!isLoadMore) {
            // A failed first page shows the empty state. A failed load-more rolls the page counter
            // back, so the same page is asked for next time.
            showEmpty();
        } else {
            mCurrentPage--;
        }
        ToastUtil.toastShortMessage(errMsg);
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Returns without doing anything while the layout field is still null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 商品点击事件处理
     */
    private void onGoodsClick(SearchGoodResponseDTO goods) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        // The goods detail screen receives the goods id and its minimum SKU id as Long extras.
        intent.putExtra("spu_id", Long.valueOf(goods.getId()));
        intent.putExtra("sku_id", Long.valueOf(goods.getMinSkuId()));
        startActivity(intent);
    }

    /**
     * 店铺点击事件处理
     */
    private void onStoreClick(WorryFreeStore store) {
        // 点击店铺时，打开店铺详情Activity
        WorryFreeStoreDetailActivity.start(requireContext(), store.getStoreId());
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        // Both content areas stay hidden until the first response picks either showContent or
        // showEmpty.
        mRvStoreList.setVisibility(View.GONE);
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        // Hides only the spinner. The showContent or showEmpty call that follows decides which
        // area is visible.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示为空状态
     */
    private void showEmpty() {
        mLlEmpty.setVisibility(View.VISIBLE);
        mRvStoreList.setVisibility(View.GONE);
    }

    /**
     * 显示有内容状态
     */
    private void showContent() {
        mLlEmpty.setVisibility(View.GONE);
        mRvStoreList.setVisibility(View.VISIBLE);
    }

    /**
     * 获取网络请求标签
     */
    private String getNetTag() {
        // Built from the category id. For example, category 5 gives "WorryFreeStoreFragment_5".
        return "WorryFreeStoreFragment_" + mCategoryId;
    }
}
