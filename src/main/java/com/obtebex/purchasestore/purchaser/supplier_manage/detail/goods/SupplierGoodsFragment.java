/*
 * Shows a supplier's goods as a paged list with pull-to-refresh and load-more, and opens the goods
 * detail screen when a row is tapped. The host calls setGoodsData with the supplier info, which
 * starts the first load; refresh and load-more reuse the stored supplier. requestData resets or
 * advances mPage and asks the presenter for a page of 10. On success the records go into mData,
 * the list the adapter shares; on failure the page number steps back. initView has to run before
 * initData, because the adapter setup uses the views it finds.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.goods;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.detail.MallGoodsDetailActivity;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierGoodsListVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodsFragment extends BaseMVPFragment<SupplierGoodsContract.View, SupplierGoodsPresenter> implements SupplierGoodsContract.View {


    private RecyclerView mRvGoods;
    private SmartRefreshLayout mRefreshLayout;
    private SupplierInfoVO resultVO;
    /**
     * The adapter receives this same list instance, so clearing or adding to it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private final List<SupplierGoodsListVO> mData = new ArrayList<>();
    private SupplierGoodsAdapter mAdapter;
    /**
     * Starts at 0, and every request that is not a refresh increments it before sending, so the
     * first load asks for page 1.
     */
    private int mPage;

    @Override
    protected void initView(android.view.View mRootView) {
        mRvGoods = mRootView.findViewById(R.id.rv_goods);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvGoods, 1);
        mAdapter = new SupplierGoodsAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvGoods.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Passing false for isSwipeRefresh increments mPage, which requests the next page.
                requestData(resultVO, false, false);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                requestData(resultVO, true, false);
            }
        });
    }

    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early on an empty list or a null record, before any detail screen is opened.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            SupplierGoodsListVO vo = mAdapter.getData().get(position);
            if (vo == null) {
                return;
            }
            Intent intent = new Intent(getContext(), MallGoodsDetailActivity.class);
            intent.putExtra("id", vo.getId());
            // Forwards the supplier's status to the detail screen, and sends 2 when no supplier
            // info has been set.
            if (resultVO != null) {
                intent.putExtra("status", resultVO.getStatus());
            } else {
                intent.putExtra("status", 2);
            }
            startActivity(intent);
        });

    }

    @Override
    public void requestDataSuccess(PageVO<SupplierGoodsListVO> resultData) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list contents, and later pages append to it.
        if (1 == mPage) {
            mData.clear();
        }
        // A null result becomes an empty PageVO, so the getPages and getRecords calls below still
        // run.
        if (resultData == null) {
            resultData = new PageVO<SupplierGoodsListVO>();
        }
        // Load-more stays enabled while pages remain: with mPage 2 of 3 pages it is on, and with
        // mPage 3 it is off.
        mRefreshLayout.setEnableLoadMore(mPage < resultData.getPages());
        List<SupplierGoodsListVO> records = resultData.getRecords();
        if (!BaseUtils.isEmptyList(records)) {
            mData.addAll(records);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page leaves mPage at 1. A failed later page steps back, for example from
        // 3 to 2, so the next load-more asks for page 3 again.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    /**
     * Keeps the supplier for later refreshes and passes its status to the adapter once the adapter
     * exists. This call does not reset the page, so it only requests page 1 while mPage is still
     * 0.
     */
    public void setGoodsData(SupplierInfoVO resultVO) {
        this.resultVO = resultVO;
        if (null != mAdapter) {
            mAdapter.setStatus(resultVO.getStatus());
        }
        requestData(resultVO, false, false);
    }

    /**
     * Builds the request from getOppositeCompanyId, spu supplier type 1, page mPage and size 10.
     * The presenter then uses the status to choose the endpoint.
     */
    private void requestData(SupplierInfoVO resultVO, boolean isSwipeRefresh, boolean isLoadMore) {
        if (isSwipeRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SupplierGoodsDTO goodsDTO = new SupplierGoodsDTO();
        goodsDTO.setSupplierId(resultVO.getOppositeCompanyId());
        goodsDTO.setSpuSupplierType(1);
        goodsDTO.setCurrent(mPage);
        goodsDTO.setSize(10);
        mPresenter.requestData(goodsDTO, resultVO.getStatus());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_goods;
    }


}
