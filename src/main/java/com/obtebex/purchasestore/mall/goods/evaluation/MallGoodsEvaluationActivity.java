/*
 * Shows a paged, pull-to-refresh list of evaluations for the goods whose id comes in the "id"
 * intent extra. requestData picks the page and asks the presenter for ten rows. On success, page
 * one replaces mData and later pages append to it, and then the adapter, which shares mData, is
 * notified. On failure mPage steps back, so the next load-more asks for the same page again.
 */
package com.obtebex.purchasestore.mall.goods.evaluation;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mall.goods.detail.MallGoodsEvaluationAdapter;
import com.obtebex.purchasestore.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.obtebex.purchasestore.mall.goods.model.result.MallGoodsEvaluationListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 商品评价列表
 **/
public class MallGoodsEvaluationActivity extends BaseMVPActivity<MallGoodsEvaluationContract.View, MallGoodsEvaluationPresenter>
        implements MallGoodsEvaluationContract.View {

    // 商品ID
    private String mId;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvEvaluation;

    private int mPage;

    // adapter数据源
    private final List<MallGoodsEvaluationListVO> mData = new ArrayList<>();
    private MallGoodsEvaluationAdapter mEvaluationAdapter;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // This is null if the extra is absent; it is sent unchanged as the item id.
        mId = intent.getStringExtra("id");
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvEvaluation = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // initAdapter uses mRvEvaluation, so initView must have run first.
        initAdapter();
        // The first load is the only one that asks for a progress indicator; pull-to-refresh and
        // load-more pass false.
        requestData(true, true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvEvaluation, 1);
        mEvaluationAdapter = new MallGoodsEvaluationAdapter();
        mEvaluationAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvEvaluation.setAdapter(mEvaluationAdapter);
        mEvaluationAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
    }

    private void requestData(boolean refresh, boolean showProgress) {
        // Refresh restarts at page one. Load-more moves one page ahead before the reply comes, and
        // the failure callback undoes that step.
        if (refresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }

        MallGoodsEvaluationListDTO evaluationDTO = new MallGoodsEvaluationListDTO();
        evaluationDTO.setItemId(mId);
        evaluationDTO.setCurrent(mPage);
        evaluationDTO.setSize(10);
        mPresenter.requestEvaluationData(evaluationDTO, showProgress);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mall_goods_evaluation_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "商品评价";
    }

    @Override
    public void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> listVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        if (listVO == null) {
            listVO = new PageVO<>();
        }
        // Load-more stays on only while the current page is below the page count. With 3 pages,
        // page 2 leaves it on and page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < listVO.getPages());
        if (!BaseUtils.isEmptyList(listVO.getRecords())) {
            mData.addAll(listVO.getRecords());
        }
        mEvaluationAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestEvaluationDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1. A failed page 3 drops it to 2, so the next
        // load-more asks for page 3 again.
        if (mPage == 1) return;
        mPage -= 1;
    }

}
