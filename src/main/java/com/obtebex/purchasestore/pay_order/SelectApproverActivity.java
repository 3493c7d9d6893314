/*
 * A screen that lists approvers ten per page and sends a credit approval request for one order to
 * the approver the user picks. initData sets up the adapter and loads page 1, and pull-to-refresh
 * and load-more change mPage before loading again. The presenter calls back onQueryListSuccess or
 * onQueryListFailure, which fill or extend the list and stop the refresh indicators. Tapping a row
 * stores its userId, confirm sends it through requestNeedCredit, and a true reply closes the
 * screen. initListener uses the adapter that initData creates, so initData must run first.
 */
package com.obtebex.purchasestore.pay_order;

import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.credit_payment_authority.CreditPaymentAuthorityDTO;
import com.obtebex.purchasestore.pay_order.request.NeedCreditDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择审批人
 */
public class SelectApproverActivity extends BaseMVPActivity<SelectApproverContract.View, SelectAppoverPresenter> implements SelectApproverContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView recyclerView;
    private SelectAppoverAdapter selectAppoverAdapter;
    private Button btnComfirm;
    /**
     * Page number starting at 1, raised by onLoadMore before the request is sent and lowered again
     * on failure or a null reply, so the next load-more asks for the same page.
     */
    private int mPage = 1;
    /**
     * Order id from the "mainOrderId" intent extra, sent as the order id of the credit request; it
     * is null if the extra is missing.
     */
    private String mainOrderId;
    private List<CreditPaymentAuthorityBean.RecordsBean> mData = new ArrayList<>();
    private Button btnCancle;
    /**
     * User id of the selected row; it stays null until a row is tapped, and confirm checks this.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.app_select_approver_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择审批人";
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mainOrderId = getIntent().getStringExtra("mainOrderId");
    }

    @Override
    protected void initView() {
        mSmartRefresh = findViewById(R.id.smart_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        btnComfirm = findViewById(R.id.btn_comfirm);
        btnCancle = findViewById(R.id.btn_cancle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        selectAppoverAdapter = new SelectAppoverAdapter();
        recyclerView.setAdapter(selectAppoverAdapter);
        selectAppoverAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据",
                ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        // Single selection: the tapped row is flagged and every other row is cleared. For example,
        // tapping position 2 of 5 rows sets row 2 and clears rows 0, 1, 3 and 4.
        selectAppoverAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            for (int i = 0; i < selectAppoverAdapter.getData().size(); i++) {
                if (i == position) {
                    ((CreditPaymentAuthorityBean.RecordsBean) data.get(i)).setSelected(true);
                    userId = ((CreditPaymentAuthorityBean.RecordsBean) data.get(i)).getUserId();
                } else {
                    ((CreditPaymentAuthorityBean.RecordsBean) data.get(i)).setSelected(false);
                }
            }
            // A full redraw is used because both the old and the new selected rows change.
            selectAppoverAdapter.notifyDataSetChanged();
        });
        btnComfirm.setOnClickListener(view -> {
            // Confirm does nothing but show a toast until a row has been chosen.
            if(TextUtils.isEmpty(userId) || TextUtils.equals(userId,"")){
                ToastUtil.toastCenterMessage("请选择审批人");
                return;
            }
            requestNeedCredit();
        });
        btnCancle.setOnClickListener(view -> finish());
    }

    /**
     * Asks the presenter for page mPage with 10 records per page; only the first load from
     * initData passes showLoading as true.
     */
    private void requestData(boolean showLoading) {
        CreditPaymentAuthorityDTO creditPaymentAuthorityDTO = new CreditPaymentAuthorityDTO();
        creditPaymentAuthorityDTO.setCurrent(mPage);
        creditPaymentAuthorityDTO.setSize(10);
        mPresenter.queryList(creditPaymentAuthorityDTO, showLoading);
    }

    private void requestNeedCredit(){
        NeedCreditDTO needCreditDTO = new NeedCreditDTO();
        needCreditDTO.setOrderId(mainOrderId);
        needCreditDTO.setReason("string");
        needCreditDTO.setApproveUserId(userId);
        mPresenter.requestNeedCredit(needCreditDTO);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes onQueryListSuccess replace the list instead of adding to it.
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    @Override
    public void onQueryListSuccess(CreditPaymentAuthorityBean creditPaymentAuthorityBean) {
        // A null reply is treated like a failure: the page increment is undone and both indicators
        // are stopped.
        if (creditPaymentAuthorityBean == null) {
            if (mPage > 1) {
                mPage--;
            }
            mSmartRefresh.finishRefresh();
            mSmartRefresh.finishLoadMore();
        } else {
            List<CreditPaymentAuthorityBean.RecordsBean> records = creditPaymentAuthorityBean.getRecords();
            // Page 1 replaces the adapter contents, and later pages are appended.
            if (mPage == 1) {
                selectAppoverAdapter.setList(records);
            } else {
                selectAppoverAdapter.addData(records);
            }
            mSmartRefresh.finishRefresh();
            mSmartRefresh.finishLoadMore();
            // Load-more stays on while pages remain. With getPages 3, it is enabled after page 2
            // and turned off after page 3.
            mSmartRefresh.setEnableLoadMore(mPage < creditPaymentAuthorityBean.getPages());
        }
    }

    @Override
    public void onQueryListFailure(String errorMsg) {
        if (mPage > 1) {
            mPage--;
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // After a failure, the empty placeholder becomes a different layout.
        selectAppoverAdapter.setEmptyView(R.layout.empty_message_no_data_search);
    }

    /**
     * Left empty because the contract requires it.
     */
    @Override
    public void onEditPermissionSuccess(String msg) {

    }

    @Override
    public void requestNeedCreditSuccess(Boolean result) {
        // Only an explicit true closes the screen; null or false leaves it open so another attempt
        // can be made.
        if(result != null && result){
            // Result code 109 is handed back to the calling screen.
            setResult(109);
            finish();
        }
    }
}
