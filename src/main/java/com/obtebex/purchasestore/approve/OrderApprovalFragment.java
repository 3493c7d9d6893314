/*
 * Shows a paged, pull-to-refresh list of purchase orders filtered by a status passed in the
 * arguments, and lets the user open an order's detail page or agree to or refuse it in a bottom
 * dialog. Every load goes through requestData, which builds an OrderDTO from mStatus, mPage and
 * mSearchText and hands it to the presenter. The presenter answers with onQueryOrderSuccess or
 * onQueryOrderFailure, and both update mList, the list the adapter shows. mPage is the paging
 * cursor that refresh, load-more, search events, resume and approval success each reset or advance
 * before they request.
 */
package com.obtebex.purchasestore.approve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.OrderApproveStatusEnum;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderApprovalFragment extends BaseMVPFragment<OrderApprovalContract.View, OrderApprovalPresenter> implements OrderApprovalContract.View, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OrderApprovalAdapter.OnItemButtonClickListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private OrderApprovalAdapter mRlvAdapter;
    /**
     * Handed to the adapter through setNewInstance; a page 1 result replaces its contents and
     * later pages are appended to it.
     */
    private ArrayList<OrderBean.RecordsDTO> mList = new ArrayList<>();
    /**
     * Page number sent as current, counted from 1; it is raised before a load-more request and
     * stepped back if that request fails.
     */
    private int mPage;

    private Map<String, Object> mParamsMap;

    private static final String STATUS = "STATUS";
    private static final int DIALOG_AGREE_TYPE = 3;
    private static final int DIALOG_REFUSE_TYPE = 4;
    private String mStatus;
    private OrderBean.RecordsDTO mRecordsDTO;
    private OrderDTO requestDTO;
    private String mSearchText;

    /**
     * The status has to be set here: getLayoutId reads it back, and requestData sends nothing
     * while it is empty.
     */
    public static OrderApprovalFragment getInstance(String status) {
        OrderApprovalFragment fragment = new OrderApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OrderApprovalFragment.STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // mStatus is filled from the arguments as a side effect of supplying the layout; with no
        // arguments it stays null and requestData returns early.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getString(STATUS);
        }
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        mSmartRefresh = rootView.findViewById(R.id.smart_refresh);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        // Load-more stays off until onQueryOrderSuccess sees that the server has more pages than
        // the current one.
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRlvAdapter = new OrderApprovalAdapter();
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRlvAdapter);

        mRlvAdapter.setNewInstance(mList);

        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener(this);
        mRlvAdapter.setOnItemButtonClickListener(this);
    }

    @Override
    public void getEventBusData(EventBusMode<OrderApprovalPresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Only the search event type is handled: its text becomes the goods-name filter, and the
        // list restarts at page 1 with a loading indicator.
        if (eventBusMode != null && eventBusMode.getEventBusType().equals("PURCHASE_ORDER_APPROVAL_SEARCH")) {
            mSearchText = eventBusMode.getTempStr();
            mPage = 1;
            requestData(true);
        }
    }

    private void requestData(boolean isShowLoading) {
        // With no status there is no request, so the list stays as it is.
        if (TextUtils.isEmpty(mStatus)) {
            return;
        }

        requestDTO = new OrderDTO();
        requestDTO.setCurrent(mPage);
        // Page size is fixed at 10, and the server's page count decides whether load-more is
        // offered.
        requestDTO.setSize(10);
        // A specific status filters by that exact status; the ALL value instead asks for the two
        // statuses APPROVING and APPROVE_REJECT through includeStatus.
        if (!TextUtils.equals(mStatus, OrderApproveStatusEnum.ALL.toString())) {
            requestDTO.setStatus(mStatus);
        } else {
            List<String> list = new ArrayList<>();
            list.add("APPROVING");
            list.add("APPROVE_REJECT");
            requestDTO.setIncludeStatus(list);
        }
        // A null or empty search text is sent unchanged.
        requestDTO.setGoodName(mSearchText);
        mPresenter.queryOrderList(requestDTO, isShowLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the paging position and reloads page 1 with the loading indicator.
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        // Passing false skips the progress dialog, because the refresh header already shows
        // progress.
        requestData(false);
    }

    @Override
    public void onQueryApproveApplyCheck(Object body) {
        ToastUtils.showShort("审批成功");
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onQueryOrderSuccess(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        // Page 1 replaces the list and later pages append to it, so a refresh after scrolling
        // drops the pages loaded before.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(orderBean.getRecords())) {
            mList.addAll(orderBean.getRecords());
        }

        mRlvAdapter.notifyDataSetChanged();

        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Load-more stays on while pages remain: with getPages() = 3, page 2 turns it on and page
        // 3 turns it off.
        mSmartRefresh.setEnableLoadMore(mPage < orderBean.getPages() ? true : false);
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        // A failed later page steps mPage back so the next load-more asks for the same page again:
        // a failure on 3 leaves 2, and the retry requests 3. A failed first page empties the list
        // so that the empty view shows.
        if (mPage > 1) {
            mPage--;
        } else {
            mList.clear();
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // position is used as an index into mList, the list the adapter was given.
        mRecordsDTO = mList.get(position);
        mParamsMap = new HashMap<>(5);
        mParamsMap.put("type", "view");
        mParamsMap.put("orderId", mRecordsDTO.getOrderInfo().getSaasOrderId());
        mParamsMap.put("status", mRecordsDTO.getOrderInfo().getStatus());
        mParamsMap.put("orderType", mRecordsDTO.getOrderInfo().getOrderType());
        mParamsMap.put("isApprove", mRecordsDTO.getOrderInfo().getIsApprove());
        // The order fields in the map, together with type view, are passed as parameters to the
        // web detail page.
        BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_order/purchase_detail", mParamsMap);
    }

    @Override
    public void onItemButtonClickListener(String str, int position) {
        mRecordsDTO = mList.get(position);
        // The button is identified by its label, which is compared with the agree and refuse
        // string resources; any other label does nothing.
        if (TextUtils.equals(str, getString(R.string.order_agree_text))) {
            showApprovingDialog("审批同意意见", DIALOG_AGREE_TYPE, position);
        } else if (TextUtils.equals(str, getString(R.string.order_refuse_text))) {
            showApprovingDialog("审批拒绝意见", DIALOG_REFUSE_TYPE, position);
        }
    }

    private void showApprovingDialog(String title, int approveType, int position) {
        // This callback runs when the dialog is confirmed. It receives the opinion text and the
        // picture path.
        // The order id is looked up in mList when the dialog is opened, not when it is confirmed.
        Long orderId = mList.get(position).getOrderInfo().getSaasOrderId();
        new BottomApproveDialog(getContext(), approveType, getActivity()).setTitle(title).setOnclick((content, path) -> {
            String approveStatus = "";

            // "1" = agree, "2" = refuse
            switch (approveType) {
                case DIALOG_AGREE_TYPE:
                    approveStatus = "1";
                    break;
                case DIALOG_REFUSE_TYPE:
                    approveStatus = "2";
                    break;
            }
            ApproveCheckDTO requestDTO = new ApproveCheckDTO();
            requestDTO.setApproveStatus(approveStatus);
            requestDTO.setApproveOpinion(content);
            requestDTO.setPictureUrl(path);
            // Concatenating with an empty string turns the Long id into its decimal text.
            requestDTO.setRelationId(orderId + "");
            // The presenter reports success to onQueryApproveApplyCheck, which reloads page 1, and
            // failure to onQueryFailure.
            mPresenter.queryApproveApplyCheck(requestDTO);

        }).show();
    }

    @Override
    public void onQueryFailure(String msg) {
    }

}
