/*
 * Shows a paged invoice list for the confirm status passed in its arguments and handles the row
 * actions: open detail, apply, urge billing, confirm or refuse receipt, and multi-select for a
 * batch apply. Requests go through InvoicePresenter ten at a time; onQueryInvoiceSuccess replaces
 * mList on page 1 and appends otherwise, and the adapter draws that list. Urge, confirm and refuse
 * all come back through onQueryToBillSuccess, which reloads page 1. setBatch and setShowSelected
 * let the host switch batch and selection mode, while onResume clears selection and reloads from
 * page 1.
 */
package com.obtebex.purchasestore.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.invoice.bean.InvoiceBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceListBean;
import com.obtebex.purchasestore.mine.invoice.MineApplyInvoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票列表
 *
 */
public class InvoiceFragment extends BaseMVPFragment<InvoiceContract.View, InvoicePresenter> implements InvoiceContract.View, OnRefreshListener, OnLoadMoreListener, InvoiceRlvAdapter.OnItemButtonClickListener, OnItemClickListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private InvoiceRlvAdapter mRlvAdapter;
    //请求接口的列表数据
    private ArrayList<InvoiceListBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Current page, counted from 1. It is reset to 1 on resume, on refresh and after any row
     * operation, and incremented before each load-more request.
     */
    private int mPage;
    /**
     * Confirm status filter read from the arguments; while it is empty, requestData sends nothing.
     */
    private String mStatus;
    private InvoiceBean requestBean;
    private NoDoubleClickTextView invoiceButton;
    private Boolean isBatch;//是否批量申请
    private Boolean showSelected;//显示全选框编辑隐藏

    /**
     * Stores the status in the arguments bundle, where getLayoutId reads it back. Using the bundle
     * lets the status survive the system recreating the fragment.
     */
    public static InvoiceFragment getInstance(String status) {
        InvoiceFragment fragmentReleaseList = new InvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragmentReleaseList.setArguments(bundle);
        return fragmentReleaseList;
    }

    @Override
    protected int getLayoutId() {
        // Reads the status and starts with both batch mode and selection mode off.
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
            isBatch = false;
            showSelected = false;
        }
        return R.layout.app_fragment_invoice_list;
    }

    @Override
    protected void initView(View rootView) {
        mSmartRefresh = rootView.findViewById(R.id.smart_refresh);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        invoiceButton = rootView.findViewById(R.id.invoiceButton);
        // Load-more stays off until a response reports more pages; onQueryInvoiceSuccess turns it
        // on only while mPage < pages.
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化adapter
        // 传递 showSelected 到 InvoiceRlvAdapter 的构造函数
        mRlvAdapter = new InvoiceRlvAdapter(getShowSelected());

        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRlvAdapter);
        // mList itself is handed to the adapter. Later code only changes mList and calls
        // notifyDataSetChanged, without passing a new list.
        mRlvAdapter.setNewData(mList);
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen leaves selection mode and asks InvoiceActivity to refresh its
        // right-hand action. The batch apply button is then shown only in batch mode.
        showSelected = false;
        ((InvoiceActivity) getActivity()).RefreshRight();
        mRlvAdapter.setShowSelected(showSelected);
        //批量申请按钮
        if (isBatch) {
            invoiceButton.setVisibility(View.VISIBLE);
        } else {
            invoiceButton.setVisibility(View.GONE);
        }
        // Reloads from page 1 each time the fragment resumes, so the list is rebuilt from scratch.
        mPage = 1;
        requestData(true);
    }

    /**
     * Builds a fresh InvoiceBean with the current page, size 10 and the status on each call.
     * Pull-to-refresh and load-more pass false, since SmartRefreshLayout shows its own indicator.
     */
    private void requestData(boolean showProgress) {
        if (TextUtils.isEmpty(mStatus)) {
            return;
        }
        requestBean = new InvoiceBean();
        requestBean.setCurrent(mPage);
        requestBean.setSize(10);
        requestBean.setConfirmStatus(mStatus);
        mPresenter.queryInvoiceList(requestBean, showProgress);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener(this);
        mRlvAdapter.setOnItemButtonClickListener(this);
        // Batch apply collects the purchase order id of each selected row and does nothing if none
        // is selected. Ids go through Long.parseLong, so a non-numeric or null id throws
        // NumberFormatException.
        invoiceButton.setOnClickListener(v -> {
            ArrayList<Long> idsList = new ArrayList<>();
            for (InvoiceListBean.RecordsBean bean : mList) {
                if (bean.getOrderSelected()) {
                    idsList.add(Long.valueOf(Long.parseLong(bean.getPurchaseOrderId())));
                }
            }
            if (idsList.size() > 0) {
                OpenInvoiceBean openInvoiceBean = new OpenInvoiceBean();
                openInvoiceBean.setOrderIds(idsList);
                openInvoiceBean.setType("1");
                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", openInvoiceBean);
                startActivity(intent, MineApplyInvoiceActivity.class);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so the response is appended because mPage is no
        // longer 1.
        mPage++;
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }


    @Override
    public void onQueryInvoiceSuccess(InvoiceListBean invoiceListBean) {
        if (invoiceListBean == null)
            return;
        // Page 1 replaces the list and later pages append. Example: with pages = 3, mPage = 2
        // appends and keeps load-more on; at mPage = 3, 3 < 3 is false and load-more is switched
        // off.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(invoiceListBean.getRecords())) {
            mList.addAll(invoiceListBean.getRecords());
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        mSmartRefresh.setEnableLoadMore(mPage < invoiceListBean.getPages());
    }

    @Override
    public void onQueryInvoiceFailure(String msg) {

    }

    /**
     * The reload after an operation shows the progress dialog, unlike pull-to-refresh.
     */
    @Override
    public void onQueryToBillSuccess(Object object) {
        mPage = 1;
        requestData(true);
    }

    public Boolean getBatch() {
        return isBatch;
    }

    public void setBatch(Boolean batch) {
        isBatch = batch;
    }

    public Boolean getShowSelected() {
        return showSelected;
    }

    /**
     * Turning selection off clears every row's selected flag, so the next batch starts with
     * nothing selected. Turning it on keeps the existing flags.
     */
    public void setShowSelected(Boolean showSelected) {
        this.showSelected = showSelected;
        mRlvAdapter.setShowSelected(showSelected);
        if (!showSelected) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setOrderSelected(false);
            }
        }
        mRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        InvoiceListBean.RecordsBean infoBean = mList.get(position);
        // Only rows with confirm status "0", "1" or "2" open InvoiceDetailActivity; taps on any
        // other status do nothing. The order id list stays empty when the row has no purchase
        // order id.
        if ("0".equals(infoBean.getConfirmStatus()) || "1".equals(infoBean.getConfirmStatus()) || "2".equals(infoBean.getConfirmStatus())) {
            ArrayList<Long> idsList = new ArrayList<>();
            if (!TextUtils.isEmpty(infoBean.getPurchaseOrderId())) {
                idsList.add(Long.valueOf(Long.parseLong(infoBean.getPurchaseOrderId())));
            }
            OpenInvoiceBean openInvoiceBean = new OpenInvoiceBean();
            openInvoiceBean.setOrderIds(idsList);
            openInvoiceBean.setStatementId(infoBean.getStatementId());
            openInvoiceBean.setId(infoBean.getId());
            openInvoiceBean.setConfirmStatus(infoBean.getConfirmStatus());

            Intent intent = new Intent();
            intent.putExtra("ORDER_INVOICE", openInvoiceBean);
            startActivity(intent, InvoiceDetailActivity.class);
        }
    }


    @Override
    public void onItemButtonClickListener(String str, int position) {
        InvoiceListBean.RecordsBean recordsBean = mList.get(position);
        if (TextUtils.equals(str, "催促开票")) {
            showConfirmationDialog("催促开票后将短信通知供应商开票", position, 1);
        } else if (TextUtils.equals(str, "拒绝收票")) {
            showConfirmationDialog("是否确拒绝收票", position, 2);
        } else if (TextUtils.equals(str, "确认收票")) {
            showConfirmationDialog("是否确认收票", position, 3);
        } else if (TextUtils.equals(str, "申请开票")) {
            // 判断 ID 是否存在
            if (!TextUtils.isEmpty(recordsBean.getPurchaseOrderId())) {
                ArrayList<Long> idsList = new ArrayList<>();
                idsList.add(Long.valueOf(Long.parseLong(recordsBean.getPurchaseOrderId())));
                OpenInvoiceBean openInvoiceBean = new OpenInvoiceBean();
                openInvoiceBean.setOrderIds(idsList);
                openInvoiceBean.setType("1");
                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", openInvoiceBean);
                startActivity(intent, MineApplyInvoiceActivity.class);
            }

        } else if (TextUtils.equals(str, "Selected")) {
            boolean selected = mList.get(position).getOrderSelected();
            mList.get(position).setOrderSelected(!selected);
            mRlvAdapter.notifyDataSetChanged();
        }
    }

    // 显示确认对话框
    private void showConfirmationDialog(String content, int position, int operated) {
        // The row's id is read only when the user taps 确定. Urge and confirm send a one-element
        // list of the parsed id, and refuse sends the id string; every branch parses it first, so
        // a non-numeric id throws before any request.
        DialogUtils.showWarningDialog(
                getContext(), " ", content, "取消", "确定",
                ContextCompat.getColor(requireContext(), R.color.color166BFF),
                () -> {
                    String id = mList.get(position).getId();
                    List<Long> idList = new ArrayList<>();
                    idList.add(Long.valueOf(Long.parseLong(id)));
                    if (operated == 1) {
                        // 催促开票
                        mPresenter.queryToBill(idList);
                    } else if (operated == 2) {
                        // 拒绝收票
                        mPresenter.queryOpenRefuse(id);
                    } else if (operated == 3) {
                        // 确认收票
                        mPresenter.queryOpenConfirm(idList);
                    }
                }
        );
    }

}
