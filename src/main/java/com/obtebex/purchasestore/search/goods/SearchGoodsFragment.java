/*
 * Shows a supplier's goods in a paged list that supports pull-to-refresh and load-more.
 * setGoodsData stores the supplier info and starts the first load. requestData then moves mPage
 * and sends a DTO to the presenter, whose callbacks stop the refresh animation and either merge
 * the page into the list or undo the page step. mData is the list the adapter draws from, so the
 * code changes it in place and then calls notifyDataSetChanged. Tapping a row opens the goods
 * detail screen with the item id and a status.
 */
package com.obtebex.purchasestore.search.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.detail.MallGoodsDetailActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods.SupplierGoodsAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseMVPFragment<SearchGoodsContract.View, SearchGoodsPresenter>
        implements SearchGoodsContract.View {
    private RecyclerView mRvGoods;
    private SmartRefreshLayout mRefreshLayout;
    private SupplierGoodsAdapter mAdapter;
    private final List<SupplierGoodsListVO> mData = new ArrayList<>();
    /**
     * Holds the page number of the latest request. It starts at 0, a refresh sets it to 1, a
     * load-more adds 1 to it, and a failed later page takes 1 back off.
     */
    private int mPage;
    /**
     * Supplier info set by setGoodsData. It supplies the supplier id and status for every request
     * and for the detail screen, and it is null until setGoodsData runs.
     */
    private SupplierInfoVO resultVO;

    @Override
    protected void initView(View rootView) {
        mRvGoods = rootView.findViewById(R.id.rv_goods);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvGoods, 1);
        mAdapter = new SupplierGoodsAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvGoods.setAdapter(mAdapter);
        // The adapter is given mData itself, so later clear and addAll calls on mData, followed by
        // notifyDataSetChanged, change what the list shows.
        mAdapter.setNewInstance(mData);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises mPage before it sends the request, so it asks for the next
                // page.
                requestData(resultVO, false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(resultVO, true, false);
            }
        });
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against taps that arrive while the list is empty.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            SupplierGoodsListVO supplierGoodsListVO = mAdapter.getData().get(position);
            if (supplierGoodsListVO == null) {
                return;
            }
            Intent intent = new Intent(getContext(), MallGoodsDetailActivity.class);
            intent.putExtra("id", supplierGoodsListVO.getId());
            // When no supplier info has been set, the detail screen gets status 2.
            if (resultVO != null) {
                intent.putExtra("status", resultVO.getStatus());
            } else {
                intent.putExtra("status", 2);
            }
            startActivity(intent);
        });
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierGoodsListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces all current rows, and any later page is appended to them.
        if (mPage == 1) {
            mData.clear();
        }
        // A null response is turned into an empty PageVO, so the code below can read pages and
        // records without checking for null.
        if (data == null) {
            data = new PageVO<>();
        }
        // Load-more stays on only while the current page is below the total page count. For
        // example, page 2 of 3 leaves it on, and page 3 of 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failure on page 1 leaves mPage at 1. A failure on a later page steps mPage back, so
        // the next load-more asks for the same page again: failing on page 3 returns mPage to 2,
        // and the next load-more requests 3.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    /**
     * Must run before any refresh or load-more, because requestData reads resultVO without a null
     * check. The adapter's status is updated only once the adapter exists.
     */
    public void setGoodsData(SupplierInfoVO resultVO) {
        this.resultVO = resultVO;
        if (mAdapter != null) {
            mAdapter.setStatus(resultVO.getStatus());
        }
        // The first load goes through the increment branch, so mPage moves from 0 to 1.
        requestData(resultVO, false, false);
    }

    private void requestData(SupplierInfoVO resultVO, boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        // Each request asks for 10 items, sets the supplier type to 1 and sends the supplier
        // status as the tab key.
        SupplierGoodsDTO dto = new SupplierGoodsDTO();
        dto.setSupplierId(resultVO.getOppositeCompanyId());
        dto.setSpuSupplierType(1);
        dto.setCurrent(mPage);
        dto.setSize(10);
        mPresenter.requestData(dto, resultVO.getStatus());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_goods;
    }
}
