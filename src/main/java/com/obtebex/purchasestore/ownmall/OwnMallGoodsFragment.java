/*
 * Shows one category's goods as a paged list, loaded the first time the view is visible and
 * extended by pull-to-refresh and load-more. onViewCreated and onResume share the mIsFirstLoad and
 * mIsViewCreated flags, so whichever of them finds the view ready starts the first load, and
 * onDestroyView sets that load up to run again. Every load goes through requestGoodsList, which
 * posts page mCurrentPage with the category and an optional keyword. The reply is then routed to
 * onQueryGoodsSuccess or onQueryGoodsFailure, which fill the adapter and switch between the list,
 * the empty view and the spinner. mCurrentPage and mHasMore are the paging state shared by
 * refresh, load-more and the response handler.
 */
package com.obtebex.purchasestore.ownmall;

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
import com.obtebex.purchasestore.ownmall.adapter.OwnMallGoodsAdapter;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoods;
import com.obtebex.purchasestore.ownmall.bean.OwnMallGoodsPageResponse;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自营商城商品列表 Fragment
 * 每个分类对应一个 Fragment 实例，懒加载数据
 */
public class OwnMallGoodsFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_CATEGORY_ID = "category_id";
    /**
     * Sent as "size"; the reply's current and pages fields, not this count, decide when paging
     * stops.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stays null when the fragment has no arguments; while it is null, refreshGoodsList and
     * load-more send no request.
     */
    private Long mCategoryId;
    /**
     * An empty keyword means no "query" parameter is sent; setKeywordAndRefresh never stores null
     * here.
     */
    private String mKeyword = "";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvGoodsList;
    private LinearLayout mLlEmpty;
    private ProgressBar mProgressBar;

    private OwnMallGoodsAdapter mGoodsAdapter;

    /**
     * Page numbers start at 1. Load-more raises this before its request and the failure path
     * lowers it again, so a failed request for page 3 leaves it at 2.
     */
    private int mCurrentPage = 1;
    /**
     * Cleared when a reply reports current >= pages; refreshGoodsList sets it back to true.
     */
    private boolean mHasMore = true;
    /**
     * True while the first load for the current view has not run yet.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Set only after the views and listeners exist, so onResume never loads into views that are
     * missing.
     */
    private boolean mIsViewCreated = false;

    public static OwnMallGoodsFragment newInstance(Long categoryId) {
        OwnMallGoodsFragment fragment = new OwnMallGoodsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns a primitive, so once arguments exist the id is never null.
            mCategoryId = getArguments().getLong(ARG_CATEGORY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_own_mall_goods, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        mIsViewCreated = true;
        // 已经可见时立即加载
        if (mIsFirstLoad && isResumed()) {
            mIsFirstLoad = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before loading keeps later resumes from loading the list again.
        if (mIsFirstLoad && mIsViewCreated) {
            mIsFirstLoad = false;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView builds a fresh, empty adapter for the new view, so the first-load flag is set
        // again here to fill it.
        mIsViewCreated = false;
        // 视图重建后需要重新加载数据
        mIsFirstLoad = true;
    }

    private void initView(@NonNull View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvGoodsList = view.findViewById(R.id.rv_goods_list);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // 设置 RefreshHeader（使用 Material Design 风格的进度圈）
        mRefreshLayout.setRefreshHeader(new MaterialHeader(requireContext())
                .setColorSchemeResources(R.color.colorOwnMallPrimary));

        // 初始化 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvGoodsList.setLayoutManager(layoutManager);

        mGoodsAdapter = new OwnMallGoodsAdapter();
        // These callbacks send row taps from the adapter back to this fragment.
        mGoodsAdapter.setOnItemClickListener(this::onGoodsClick);
        mGoodsAdapter.setOnAddCartClickListener(this::onAddCartClick);
        mRvGoodsList.setAdapter(mGoodsAdapter);
    }

    private void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshGoodsList();
        });

        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; on failure the handler lowers it again, so
            // the next pull retries the same page.
            if (mHasMore && mCategoryId != null) {
                mCurrentPage++;
                requestGoodsList(true);
            } else {
                // 没有更多数据，结束加载
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 首次加载数据
     */
    private void loadData() {
        // Only the first load shows the spinner and hides the list and empty views;
        // pull-to-refresh shows its header instead.
        showLoading();
        refreshGoodsList();
    }

    /**
     * 刷新商品列表（下拉刷新）
     */
    public void refreshGoodsList() {
        if (mCategoryId == null) {
            return;
        }
        // Resets paging so that the reply replaces the adapter contents instead of appending to
        // them.
        mCurrentPage = 1;
        mHasMore = true;
        requestGoodsList(false);
    }

    /**
     * 设置搜索关键词并刷新
     */
    public void setKeywordAndRefresh(String keyword) {
        // A null keyword is stored as empty, so the request leaves out "query".
        mKeyword = keyword != null ? keyword : "";
        refreshGoodsList();
    }

    /**
     * 请求商品列表数据（直接使用Api，不经过Presenter）
     * @param append true=追加加载更多，false=刷新
     */
    private void requestGoodsList(boolean append) {
        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("size", PAGE_SIZE);
        params.put("current", mCurrentPage);
        // 当前分类ID列表
        List<Long> classifyIds = new ArrayList<>();
        // The list always holds exactly one id: this fragment's category.
        classifyIds.add(mCategoryId);
        params.put("classifyIds", classifyIds);

        // 有关键词时传入搜索条件
        if (mKeyword != null && !mKeyword.isEmpty()) {
            params.put("query", mKeyword);
        }

        // 发送请求
        HttpClient.request(
                getNetTag(),
                new TypeToken<Response<OwnMallGoodsPageResponse>>() {}.getType(),
                (request, responseData) -> {
                    // Fragment销毁后不处理回调
                    if (!isAdded()) return;
                    // Both outcomes stop the spinner and the refresh and load-more animations
                    // before the content is updated.
                    hideLoading();
                    finishRefresh();

                    if (responseData != null && responseData.getData() != null) {
                        OwnMallGoodsPageResponse pageResponse = responseData.getData();
                        // records may be null; onQueryGoodsSuccess treats null like an empty list.
                        List<OwnMallGoods> goodsList = pageResponse.getRecords();
                        onQueryGoodsSuccess(goodsList, append);

                        // 判断是否已加载全部页数据
                        if (pageResponse.getCurrent() != null && pageResponse.getPages() != null) {
                            // Example: current 3 with pages 3 means the last page has arrived, so
                            // load-more is turned off. If either field is null, mHasMore keeps its
                            // value.
                            if (pageResponse.getCurrent() >= pageResponse.getPages()) {
                                mHasMore = false;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A reply without data is handled as an empty page, not as a failure.
                        onQueryGoodsSuccess(null, append);
                    }
                }
        ).onFailure(failure -> {
            // Fragment销毁后不处理回调
            if (!isAdded()) return;
            hideLoading();
            finishRefresh();
            String message = failure != null && failure.getMsg() != null ? failure.getMsg() : "请求失败";
            if (append) {
                // Undoes the increment made by the load-more listener.
                mCurrentPage--;
            }
            onQueryGoodsFailure(message, append);
        }).url(OwnMallUrl.GOODS_SEARCH).post(params);
    }

    /**
     * On load-more, an empty page leaves the list untouched. On refresh, an empty page clears the
     * adapter and shows the empty view.
     */
    private void onQueryGoodsSuccess(List<OwnMallGoods> list, boolean isLoadMore) {
        if (isLoadMore) {
            if (list != null && !list.isEmpty()) {
                mGoodsAdapter.addData(list);
            }
        } else {
            if (list != null && !list.isEmpty()) {
                showContent();
                mGoodsAdapter.setData(list);
            } else {
                showEmpty();
                mGoodsAdapter.setData(null);
            }
        }
    }

    private void onQueryGoodsFailure(String errorMsg, boolean isLoadMore) {
        // A failed refresh shows the empty view, which hides the list and its old items; a failed
        // load-more keeps the list visible. Both show the message as a toast.
        if (!isLoadMore) {
            showEmpty();
        }
        ToastUtil.toastShortMessage(errorMsg);
    }

    /**
     * One handler serves both refresh and load-more replies, so both indicators are ended here;
     * the null check covers a call made before initView.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    private void onGoodsClick(int position, OwnMallGoods goods) {
        // Long.parseLong needs the goods id to be a decimal string; any other value throws
        // NumberFormatException.
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        // The detail screen reads the goods id as a long under the key "spu_id".
        intent.putExtra("spu_id", Long.parseLong(goods.getId()));
        startActivity(intent);
    }

    private void onAddCartClick(int position, OwnMallGoods goods) {
        // Only shows a toast; no request is made.
        ToastUtil.toastShortMessage("已加入购物车");
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        mRvGoodsList.setVisibility(View.GONE);
    }

    /**
     * Leaves the visibility of the list and empty view to the success and failure handlers.
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mLlEmpty.setVisibility(View.VISIBLE);
        mRvGoodsList.setVisibility(View.GONE);
    }

    private void showContent() {
        mLlEmpty.setVisibility(View.GONE);
        mRvGoodsList.setVisibility(View.VISIBLE);
    }

    private String getNetTag() {
        // The tag includes the category id, so each category's fragment sends its requests under a
        // separate tag.
        return "OwnMallGoodsFragment_" + mCategoryId;
    }
}
