package com.obtebex.purchasestore.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DelayDialog;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.OrderDetailsActivity;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;
import com.obtebex.purchasestore.order.bean.UrgePaymentDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;
import com.obtebex.purchasestore.search_good.view.SearchGoodSearchBar;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentApprovalActivity extends BaseMVPActivity<OrderContract.View, OrderPresenter> implements OrderContract.View,
        OnRefreshListener, OnLoadMoreListener, OnItemClickListener, PaymentApprovalAdapter.OnItemButtonClickListener {
    private static final int DIALOG_CANCEL_TYPE = 1;//取消
    private static final int DIALOG_AGREE_TYPE = 3;//同意
    private static final int DIALOG_REFUSE_TYPE = 4;//拒绝
    private SmartRefreshLayout mSmartRefresh;
    private boolean isShowLoad;
    private RecyclerView mRecyclerView;
    private SearchGoodSearchBar mEtSearch;
    private Boolean bMySelf;
    private Boolean periodStatus;
    private int mPage = 1;
    private PaymentApprovalAdapter mPaymentApprovalAdapter;
    List<OrderBean.RecordsDTO> mList = new ArrayList<>();
    private ArrayList<String> mOrderIdList = new ArrayList<>();
    private DelayDialog dialog;
    private TextView mTvBatchPay;//批量支付
    private OrderBean.RecordsDTO mRecordsDTO;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.payment_approval);
    }

    @Override
    protected void initView() {
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSmartRefresh.setEnableLoadMore(false);
        mEtSearch = findViewById(R.id.et_search);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this,R.color.colorBg));
        mTvBatchPay = findViewById(R.id.tv_batch_pay);
        periodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
        bMySelf = (boolean) MMKVUtils.getData("credit_myself_status", false);
        mTvBatchPay.setVisibility(View.GONE);
        getTopBarView().hideTopBar();
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        mEtSearch.getEditText().clearFocus();
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                mPage = 1;
                requestData(false);
                return true;
            }
            return false;
        });

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickSearchBtn(String etText) {
                mPage = 1;
                requestData(true);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
            }

            @Override
            public void clickClearBtn() {
                mPage = 1;
                requestData(true);
            }

            @Override
            public void watchEditTextChanged(String etText) {
            }
        });
    }

    @Override
    protected void initData() {
        mPaymentApprovalAdapter = new PaymentApprovalAdapter(periodStatus, bMySelf);
        mPaymentApprovalAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mPaymentApprovalAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mPaymentApprovalAdapter);
        mPaymentApprovalAdapter.setNewInstance(mList);
        requestData(true);

    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mPaymentApprovalAdapter.setOnItemClickListener(this);
        mPaymentApprovalAdapter.setOnItemButtonClickListener(this);
        mTvBatchPay.setOnClickListener(view -> {
            startActivityForResult(BulkPaymentActivity.class, intent -> {
                setResult(Activity.RESULT_OK, getIntent().putExtra("payment_approval_type", "1"));
                finish();
            });
        });

    }

    private void requestData(boolean bShowLoad) {
        OrderDTO dto = new OrderDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setStatus(OrderStatusEnum.WAIT_PAY.toString());
        dto.setGoodName(mEtSearch.getText());
        dto.setCredit("1");
        mPresenter.queryOrderList(dto, bShowLoad);
    }


    /**
     * 获取订单列表成功
     *
     * @param responsePageBean -
     */
    @Override
    public void onQueryOrderSuccess(OrderBean responsePageBean) {
        if (responsePageBean == null) {
            return;
        }
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(responsePageBean.getRecords())) {
            mList.addAll(responsePageBean.getRecords());
        }
        mPaymentApprovalAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        mSmartRefresh.setEnableLoadMore(mPage < responsePageBean.getPages());
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        if (mPage > 1) {
            mPage -= 1;
        }
    }

    @Override
    public void onCancelOrderSuccess(Boolean aBoolean) {
        ToastUtils.showShort("取消成功");
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onCancelOrderFailure(String msg) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean aBoolean) {

    }

    @Override
    public void onDeleteOrderFailure(String msg) {

    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean invalidGoods, Long id, int type) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {

    }

    @Override
    public void onqueryRejectCreditSuccess(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            ToastUtil.toastCenterMessage("订单已拒绝");
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean aBoolean) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    @Override
    public void onQueryApproveApplyCheck(Object mIsApprovePermission) {

    }

    @Override
    public void requestUrgeConsignmentSuccess(Boolean aBoolean, String businessId) {

    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO purchaserOrderPayVO) {
        if (purchaserOrderPayVO != null) {
            start(1500);
        }
    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer mainId, int type) {
        if (needPayBean != null) {
            PurchaserOrderPay2DTO dto = new PurchaserOrderPay2DTO();
            dto.setNeedPayIds(needPayBean.getNeedPayIds());
            dto.setPayWay("4");
            dto.setPayMethod("3");
            dto.setAggregate("1");
            dto.setNoPwd(true);
            mPresenter.requestPayStrData(dto);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onQueryNeedPayIdFailure(String msg) {
        ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> needPayBean) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {

    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean logisticsBean) {

    }

    @Override
    public void onQueryLogisticsFailure(String msg) {

    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> productId) {

    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {

    }

    @Override
    public void onSendReceiveSuccess(Boolean aBoolean) {

    }

    private void start(long time) {
        mRecyclerView.postDelayed(() -> {
            ToastUtil.toastCenterMessage("订单已同意");
            mPage = 1;
            requestData(true);
            if (dialog != null) {
                dialog.dismiss();
            }
        }, time);
    }

    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 加载更多
        mPage += 1;
        requestData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            mRecordsDTO = mPaymentApprovalAdapter.getItem(position);
            //跳转到订单详情
            HashMap<String, Object> extras = new HashMap<>(5);
            Intent intent = new Intent(PaymentApprovalActivity.this, OrderDetailsActivity.class);
            intent.putExtra("SaasOrderId", "" + mRecordsDTO.getOrderInfo().getSaasOrderId());
            intent.putExtra("id",mRecordsDTO.getOrderInfo().getId());
            intent.putExtra("main_id",mRecordsDTO.getOrderInfo().getMainId());
            intent.putExtra("usable_credit",mRecordsDTO.getOrderInfo().getUsableCredit());
            intent.putExtra("total_amount",mRecordsDTO.getOrderInfo().getTotalAmount() + "");
            intent.putExtra("order_type",mRecordsDTO.getOrderInfo().getOrderType());
            startActivityForResult(intent, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && resultCode == 110) {
            setResult(Activity.RESULT_OK, getIntent().putExtra("payment_approval_type", "0"));
            finish();
        }else if (requestCode == 9 && resultCode == 111) {
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void onItemButtonClickListener(String buttonText, int position) {
        //点击事件
        mRecordsDTO = mPaymentApprovalAdapter.getItem(position);
        OrderBean.RecordsDTO item = mPaymentApprovalAdapter.getItem(position);
            if (TextUtils.equals(buttonText, "同意")) {//同意
                showApprovingDialog("审批同意意见", DIALOG_AGREE_TYPE, position);
            } else if (TextUtils.equals(buttonText, "拒绝")) {
                showApprovingDialog("审批拒绝意见", DIALOG_REFUSE_TYPE, position);
            } else if (TextUtils.equals(buttonText, "取消订单")) {//取消订单
                showCancelOrDeleteDialog("是否取消订单？", DIALOG_CANCEL_TYPE, position);
            }
    }

    /**
     * 取消 / 删除订单弹窗
     */
    private void showCancelOrDeleteDialog(String content, int requestType, int mPosition) {
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(this, R.color.color166BFF),
                () -> {
                    String orderId = mList.get(mPosition).getOrderInfo().getId() + "";
                    if (CollectionUtils.isNotEmpty(mOrderIdList)) {
                        mOrderIdList.clear();
                    }
                    if (requestType == DIALOG_CANCEL_TYPE) {//取消
                        mOrderIdList.add(orderId);
                        mPresenter.cancelOrder(mOrderIdList);
                    }
                });
    }

    /**
     * 审批意见
     *
     * @param requestType -
     * @param mPosition   -
     */
    private void showApprovingDialog(String title,int requestType, int mPosition) {
        new BottomApproveDialog(getContext(), requestType, this).setTitle(title).setOnclick((reason, orderId) -> {
            if (requestType == DIALOG_AGREE_TYPE) {//审批同意
                dialog = new DelayDialog(this);
                dialog.show();
                mPresenter.queryNeedPayId(mRecordsDTO.getOrderInfo().getMainId(),mRecordsDTO.getOrderInfo().getUsableCredit(),3);
            } else if (requestType == DIALOG_REFUSE_TYPE) {//审批拒绝
                RejectCreditDTO dto = new RejectCreditDTO();
                dto.setReason(reason);
                dto.setOrderId(mRecordsDTO.getOrderInfo().getId() + "");
                mPresenter.queryRejectCredit(dto);
            }
        }).show();
    }

    /**
     * 催促付款确认弹窗
     *
     * @param content    -
     */
    private void showCancelOrToPayDialog(String content, OrderBean.RecordsDTO recordsDTO) {
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(getContext(), R.color.color166BFF),
                () -> {
                    recordsDTO.getOrderInfo().getSaasOrderId();
                    ArrayList<Long> idList = new ArrayList<>();
                    idList.add(recordsDTO.getOrderInfo().getId());
                    UrgePaymentDTO dto =new UrgePaymentDTO();
                    dto.setOrderIds(idList);
                    mPresenter.queryOrderUrgePayment(dto);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_approval;
    }

}
