/*
 * Shows one status tab of the purchaser's order list, loading it ten orders per page through the
 * presenter and drawing it through OrderRlvAdapter. Pull to refresh sets mPage back to 1, load
 * more increments it, and a "PURCHASE_ORDER_SEARCH" EventBus event sets the goods-name filter and
 * reloads. Row buttons are matched by their text and each one opens a confirm dialog, calls the
 * presenter or opens a web page. Presenter callbacks then show a toast or reload page 1. mList is
 * the same list the adapter draws, and mRecordsDTO holds the row last clicked, which later
 * callbacks read.
 */
package com.obtebex.purchasestore.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.OrderDetailsActivity;
import com.obtebex.purchasestore.mine.vip.MyVipDetailActivity;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.order.bean.OrderDTO;
import com.obtebex.purchasestore.order.bean.UrgePaymentDTO;
import com.obtebex.purchasestore.order.dialog.InvalidGoodsDialog;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartActivity;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseMVPFragment<OrderContract.View, OrderPresenter> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener, OrderRlvAdapter.OnItemButtonClickListener, OnItemClickListener {
    private static final String TAG = "OrderFragment";
    /**
     * Argument key for the tab's status string, which getLayoutId reads into mStatus.
     */
    private static final String STATUS = "STATUS";
    private static final String ORDERTYPE = "ORDERTYPE";
    /**
     * Dialog type codes. They are passed to BottomApproveDialog and to queryNeedPayId, whose
     * requestType echoes them back to onQueryNeedPayIdSuccess.
     */
    private static final int DIALOG_CANCEL_TYPE = 1;
    private static final int DIALOG_DELETE_TYPE = 2;
    private static final int DIALOG_AGREE_TYPE = 3;
    private static final int DIALOG_REFUSE_TYPE = 4;
    private static final int DIALOG_PAYMENT_TYPE = 5;


    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private String mStatus;
    private String mSearchText;
    /**
     * One-based page index sent as the request's current page. Only refresh, search and
     * post-action reloads set it back to 1.
     */
    private int mPage = 1;
    private int mCurrentPosition;
    private OrderDTO requestDTO;
    private OrderRlvAdapter mRlvAdapter;
    /**
     * The adapter is handed this same instance through setNewInstance, so edits here show once a
     * notify call is made.
     */
    private ArrayList<OrderBean.RecordsDTO> mList = new ArrayList<>();
    /**
     * Row last clicked, set before each action. The approval dialog callback and
     * onQueryNeedPayIdSuccess read it later rather than the position.
     */
    private OrderBean.RecordsDTO mRecordsDTO;
    /**
     * Reused list of one order id for cancelOrder, emptied before each use.
     */
    private ArrayList<String> mOrderIdList = new ArrayList<>();
    private Map<String, Object> mParamsMap;

    /**
     * Stores status and position in the arguments Bundle, so the values are kept when the fragment
     * is recreated. getLayoutId unpacks them.
     */
    public static OrderFragment getInstance(String status, int currentPosition) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATUS, status);
        bundle.putInt("currentPosition", currentPosition);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getLayoutId() {
        // With no arguments mStatus stays null, and requestData then returns without querying.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatus = arguments.getString(STATUS);
            mCurrentPosition = arguments.getInt("currentPosition");
        }
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        // Registers for events such as the search event handled in getEventBusData.
        EventBus.getDefault().register(this);
        mSmartRefresh = view.findViewById(R.id.smart_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // Load more stays off until the first page response; onQueryOrderSuccess turns it on only
        // while more pages remain.
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRlvAdapter = new OrderRlvAdapter();
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRlvAdapter);
        // Shares mList with the adapter, so the later clear, addAll and remove calls act on the
        // rows on screen.
        mRlvAdapter.setNewInstance(mList);
        // First load of page 1 with the loading view shown.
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
    public void getEventBusData(EventBusMode<OrderPresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) return;
        // Other event types are ignored. mSearchText is kept, so later refreshes and load-more
        // requests still filter by it.
        if (eventBusMode.getEventBusType().equals("PURCHASE_ORDER_SEARCH")) {
            mSearchText = eventBusMode.getTempStr();
            mPage = 1;
            requestData(true);
        }
    }

    /**
     * Builds a fresh OrderDTO for each query and passes isLoadingView through to the presenter.
     * Refresh and load more pass false, while initial, search and reload requests pass true.
     */
    private void requestData(boolean isLoadingView) {
        if (TextUtils.isEmpty(mStatus)) return;
        requestDTO = new OrderDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        // Three filters. ALL excludes the approval states, WAIT_EVALUATE filters on evaluate
        // status instead of order status, and any other tab sends mStatus as the status. Example:
        // tab ALL on page 2 sends current 2, size 10 and excludeStatus [APPROVING,
        // APPROVE_REJECT], with no status.
        if (!TextUtils.equals(mStatus, OrderStatusEnum.ALL.toString())) {
            if (!TextUtils.equals(mStatus, OrderStatusEnum.WAIT_EVALUATE.toString())) {
                requestDTO.setStatus(mStatus);
            } else {
                //待评价订单按评价状态0筛选
                requestDTO.setPurchaseEvaluateStatus("0");
            }
        } else {
            List<String> status = new ArrayList<>();
            status.add("APPROVING");
            status.add("APPROVE_REJECT");
            requestDTO.setExcludeStatus(status);
        }

        // A null search text is set as is, so the goods-name filter is left empty when no search
        // has been made.
        requestDTO.setGoodName(mSearchText);
        mPresenter.queryOrderList(requestDTO, isLoadingView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so credit settings changed in another screen reach the
        // adapter's button logic. Missing keys default to false and "".
        Boolean creditPeriodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
        Boolean creditMasterSlaveStatus = (Boolean) MMKVUtils.getData("credit_myself_status", false);
        String loginWay = MMKVUtils.getData("login_way", "");
        mRlvAdapter.setPeriodStatus(creditPeriodStatus, creditMasterSlaveStatus, loginWay);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Guards the click that can fire while the list is empty.
        if (BaseUtils.isEmptyList(mList)) return;
        mRecordsDTO = mList.get(position);
        mParamsMap = new HashMap<>();
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        // SaasOrderId and total_amount are built by string concatenation, so a null value is sent
        // as the text "null".
        intent.putExtra("SaasOrderId", "" + mRecordsDTO.getOrderInfo().getSaasOrderId());
        intent.putExtra("id", mRecordsDTO.getOrderInfo().getId());
        intent.putExtra("main_id", mRecordsDTO.getOrderInfo().getMainId());
        intent.putExtra("usable_credit", mRecordsDTO.getOrderInfo().getUsableCredit());
        intent.putExtra("total_amount", "" + mRecordsDTO.getOrderInfo().getTotalAmount());
        intent.putExtra("order_type", mRecordsDTO.getOrderInfo().getOrderType());

        // Request code 9 is shared with PayOrderActivity. onActivityResult acts on its result
        // codes.
        startActivityForResult(intent, 9);
    }

    @Override
    public void onItemButtonClickListener(String content, int position) {
        // Buttons are matched by their label against string resources, except "催发货", which is a
        // literal. A button whose label matches no branch does nothing.
        mRecordsDTO = mList.get(position);
        if (TextUtils.equals(content, getString(R.string.order_agree_text))) {
            //同意
            showApprovingDialog("审批同意意见", DIALOG_AGREE_TYPE, position);
        } else if (TextUtils.equals(content, getString(R.string.order_refuse_text))) {
            //拒绝
            showApprovingDialog("审批拒绝意见", DIALOG_REFUSE_TYPE, position);
        } else if (TextUtils.equals(content, getString(R.string.order_now_payment))) {
            //立即付款
            mPresenter.queryNeedPayId(mRecordsDTO.getOrderInfo().getId(), mRecordsDTO.getOrderInfo().getUsableCredit(), DIALOG_PAYMENT_TYPE);
        } else if (TextUtils.equals(content, getString(R.string.order_cancel_text))) {
            //取消
            showCancelOrDeleteDialog("是否取消订单？", DIALOG_CANCEL_TYPE, position);
        } else if (TextUtils.equals(content, getString(R.string.order_apply_after_sales))) {
            //申请售后
            mParamsMap = new HashMap<>();
            // The after-sales apply page takes the SaaS order id, while the view page below takes
            // the order code.
            mParamsMap.put("id", mRecordsDTO.getOrderInfo().getSaasOrderId());
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/detail", mParamsMap);
        } else if (TextUtils.equals(content, getString(R.string.order_view_after_sales))) {
            //查看售后
            mParamsMap = new HashMap<>();
            mParamsMap.put("orderCode", mRecordsDTO.getOrderInfo().getOrderCode());
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/index", mParamsMap);
        } else if (TextUtils.equals(content, getString(R.string.order_confirm_receipt))) {
            //确认收货
            showConfirmationDialog("是否确认收货", position);
        } else if (TextUtils.equals(content, getString(R.string.order_view_logistics))) {
            //查看物流
            List<OrderBean.RecordsDTO.OrderInfoDTO.LogisticsDTO> logistics = mRecordsDTO.getOrderInfo().getLogistics();
            // An empty or null logistics list shows a toast instead of querying.
            if (CollectionUtils.isEmpty(logistics)) {
                ToastUtil.toastCenterMessage("暂未查询到物流信息");
                return;
            }
            // Only the first logistics entry is used. Post way 1 shows a local dialog with the
            // contact and predicted time. Any other value queries tracking by post number and
            // receive phone, and the answer arrives in onQueryLogisticsSuccess.
            if (logistics.get(0).getPostWay() != null && logistics.get(0).getPostWay() == 1) {
                String predictTime = "";
                PostPredictTimeEnum[] postPredictTimeEnums = PostPredictTimeEnum.values();
                // Finds the enum whose code equals the entry's predicted time code. With no match
                // or a null code, predictTime stays empty.
                for (int i = 0; i < postPredictTimeEnums.length; i++) {
                    if (logistics.get(0).getPostPredictTime() != null && postPredictTimeEnums[i].getCode() == logistics.get(0).getPostPredictTime()) {
                        predictTime = postPredictTimeEnums[i].getLabel();
                        break;
                    }
                }
                // The predicted-time label goes through BaseUtils.getText before it is shown.
                OneselfOrderLogisticsDialog dialog = new OneselfOrderLogisticsDialog(getContext(),
                        logistics.get(0).getPostUserName(), logistics.get(0).getPostLinkPhone(),
                        logistics.get(0).getPostPredictDate(), BaseUtils.getText(predictTime));
                dialog.show();
            } else {
                mPresenter.queryLogisticsInfo(logistics.get(0).getPostNo(), logistics.get(0).getReceivePhone());
            }
        } else if (TextUtils.equals(content, getString(R.string.order_evaluate_text))) {
            //立即评价
            mParamsMap = new HashMap<>();
            //评价订单
            mParamsMap.put("id", mRecordsDTO.getOrderInfo().getId());
            mParamsMap.put("title", "订单评价");
            mParamsMap.put("orderId", mRecordsDTO.getOrderInfo().getSaasOrderId());
            mParamsMap.put("supplierName", mRecordsDTO.getOrderInfo().getSupplierName());
            mParamsMap.put("orderNo", mRecordsDTO.getOrderInfo().getOrderCode());
            mParamsMap.put("type", "view");
            mParamsMap.put("supplierId", mRecordsDTO.getOrderInfo().getSupplierTeamId());
            // The key is spelled "evalutaionStatus" as sent. Any nonzero evaluate status maps to
            // "已评价", and 0 maps to "待评价".
            mParamsMap.put("evalutaionStatus", mRecordsDTO.getOrderInfo().getPurchaseEvaluateStatus() != 0 ? "已评价" : "待评价");
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/evaluation_management/add_evaluation", mParamsMap);

        } else if (TextUtils.equals(content, getString(R.string.order_view_evaluate_text))) {
            //查看评价
            mParamsMap = new HashMap<>();
            //评价详情
            mParamsMap.put("id", mRecordsDTO.getOrderInfo().getId());
            mParamsMap.put("title", "评价详情");
            mParamsMap.put("orderId", mRecordsDTO.getOrderInfo().getSaasOrderId());
            mParamsMap.put("supplierName", mRecordsDTO.getOrderInfo().getSupplierName());
            mParamsMap.put("orderNo", mRecordsDTO.getOrderInfo().getOrderCode());
            mParamsMap.put("type", "view");
            mParamsMap.put("supplierId", mRecordsDTO.getOrderInfo().getSupplierTeamId());
            // Same parameters as the evaluate page above; only the title and the page path differ.
            mParamsMap.put("evalutaionStatus", mRecordsDTO.getOrderInfo().getPurchaseEvaluateStatus() != 0 ? "已评价" : "待评价");
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/evaluation_management/evaluation_detail", mParamsMap);
        } else if (TextUtils.equals(content, getString(R.string.order_delete_text))) {
            //删除
            showCancelOrDeleteDialog("是否删除订单？", DIALOG_DELETE_TYPE, position);
        } else if (TextUtils.equals(content, getString(R.string.order_add_cart_text))) {
            //再次购买
            mPresenter.queryInvalidGoods(mRecordsDTO.getOrderInfo().getId(), 0);
        }else if (TextUtils.equals(content,"催发货")){
            //发送催发货消息接口
            mPresenter.requestUrgeConsignment(mRecordsDTO.getOrderInfo().getId()+"");
        }
    }

    /**
     * 催促付款
     */
    private void showCancelOrToPayDialog(String content, OrderBean.RecordsDTO recordsDTO) {
        // Sends an urge-payment request for this single order once confirmed. The result arrives
        // in onQueryOrderUrgePaymentSuccess.
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定",
                ContextCompat.getColor(getContext(), R.color.color166BFF), () -> {
                    ArrayList<Long> orderIds = new ArrayList<>();
                    orderIds.add(recordsDTO.getOrderInfo().getId());
                    UrgePaymentDTO urgePaymentDTO = new UrgePaymentDTO();
                    urgePaymentDTO.setOrderIds(orderIds);
                    mPresenter.queryOrderUrgePayment(urgePaymentDTO);
                });

    }

    /**
     * 审批同意、拒绝
     */
    private void showApprovingDialog(String title, int type, int position) {
        // The type is passed to the dialog and then decides the request once the user submits an
        // opinion and picture path.
        new BottomApproveDialog(getContext(), type, getActivity()).setTitle(title).setOnclick((opinion, path) -> {
            String applyType = mList.get(position).getOrderInfo().getNeedCredit();
            // needCredit "1" takes the credit path. Agree fetches the pay ids with
            // DIALOG_AGREE_TYPE, so onQueryNeedPayIdSuccess submits a payment, and in that path
            // the opinion and picture are not sent. Refuse sends the opinion as the rejection
            // reason.
            if (applyType.equals("1")) {
                switch (type) {
                    case DIALOG_AGREE_TYPE:
                        mPresenter.queryNeedPayId(mRecordsDTO.getOrderInfo().getId(),
                                mRecordsDTO.getOrderInfo().getUsableCredit(), DIALOG_AGREE_TYPE);
                        break;
                    case DIALOG_REFUSE_TYPE:
                        RejectCreditDTO rejectCreditDTO = new RejectCreditDTO();
                        rejectCreditDTO.setReason(opinion);
                        rejectCreditDTO.setOrderId(mRecordsDTO.getOrderInfo().getId() + "");
                        mPresenter.queryRejectCredit(rejectCreditDTO);
                        return;
                    default:
                        return;
                }
            } else {
                // Non-credit orders go through approval check with status "1" for agree and "2"
                // for refuse. The picture path and opinion are sent with the SaaS order id as
                // relation id.
                String status = "";
                switch (type) {
                    case DIALOG_AGREE_TYPE:
                        status = "1";
                        break;
                    case DIALOG_REFUSE_TYPE:
                        status = "2";
                        break;
                    default:
                        break;
                }
                // This branch reads the row by position, while the credit branch above uses
                // mRecordsDTO.
                Long saasOrderId = mList.get(position).getOrderInfo().getSaasOrderId();
                ApproveCheckDTO approveCheckDTO = new ApproveCheckDTO();
                approveCheckDTO.setApproveStatus(status);
                approveCheckDTO.setApproveOpinion(opinion);
                approveCheckDTO.setPictureUrl(path);
                approveCheckDTO.setRelationId(saasOrderId + "");
                mPresenter.queryApproveApplyCheck(approveCheckDTO);
            }
        }).show();
    }

    //确认收货
    private void showConfirmationDialog(String content, int position) {
        // On confirm, marks the order at that position as received. onSendReceiveSuccess then
        // reloads page 1.
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定",
                ContextCompat.getColor(requireContext(), R.color.color166BFF), () -> {
                    Long id = mList.get(position).getOrderInfo().getId();
                    mPresenter.sendReceive(id);
                });
    }

    @Override
    public void onQueryOrderSuccess(OrderBean orderBean) {
        if (orderBean == null) return;
        // Page 1 replaces the list and later pages append. Null records on a later page leave the
        // list as it was.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(orderBean.getRecords())) {
            mList.addAll(orderBean.getRecords());
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Example: with pages 3 and mPage 3, load more is turned off; with mPage 2 it stays on.
        mSmartRefresh.setEnableLoadMore(mPage < orderBean.getPages());
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        // This undoes the increment from onLoadMore, so the next load more asks for the same page
        // again. The list is cleared only when the failure is not from a refresh or load more.
        if (mPage > 1) {
            mPage--;
        }
        // Read before the finish calls, so the check reflects the state the failed request ran
        // under.
        boolean inProgress = mSmartRefresh.isRefreshing() || mSmartRefresh.isLoading();
        mSmartRefresh.finishRefresh(false);
        mSmartRefresh.finishLoadMore(false);
        if (!inProgress) {
            mList.clear();
        }
        mRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean status) {
        // Shows a toast only. The row was already removed when the delete was confirmed.
        if (status) {
            ToastUtils.showShort("删除成功");
        }
    }

    @Override
    public void onDeleteOrderFailure(String msg) {
    }

    @Override
    public void onCancelOrderSuccess(Boolean status) {
        // Shows a toast only. The row was already marked CANCEL when the cancel was confirmed.
        if (status) {
            ToastUtils.showShort("取消成功");
        }
    }

    @Override
    public void onCancelOrderFailure(String msg) {
    }

    @Override
    public void onSendReceiveSuccess(Boolean status) {
        // A success reloads from page 1 so the row shows its new status. A failure keeps the list
        // unchanged.
        if (status) {
            ToastUtils.showShort("确认收货成功");
            mPage = 1;
            requestData(true);
        } else {
            ToastUtils.showShort("确认收货失败");
        }
    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer mallType, int requestType) {
        if (needPayBean != null) {
            // Credit approval path, set by showApprovingDialog. It submits a password-free payment
            // with fixed way, method and aggregate codes, and requestPayDataSuccess then reloads.
            if (requestType == DIALOG_AGREE_TYPE) {
                PurchaserOrderPay2DTO orderPay2DTO = new PurchaserOrderPay2DTO();
                orderPay2DTO.setNeedPayIds(needPayBean.getNeedPayIds());
                orderPay2DTO.setPayWay("4");
                orderPay2DTO.setPayMethod("3");
                orderPay2DTO.setAggregate("1");
                orderPay2DTO.setNoPwd(true);
                mPresenter.requestPayStrData(orderPay2DTO);
            } else {
                // Pay-now path. It reads the row saved in mRecordsDTO when the button was clicked.
                OrderBean.RecordsDTO.OrderInfoDTO orderInfo = mRecordsDTO.getOrderInfo();
                Intent intent = new Intent(getContext(), PayOrderActivity.class);
                intent.putExtra("h5_pay_type", "0");
                intent.putExtra("order_pay_type", "OrderPay");
                intent.putExtra("pay_order", (Serializable) needPayBean.getNeedPayIds());
                intent.putExtra("order_id", String.valueOf(orderInfo.getId()));
                intent.putExtra("pay_money", String.valueOf(orderInfo.getTotalAmount()));
                intent.putExtra("order_type", orderInfo.getOrderType() != null ? String.valueOf(orderInfo.getOrderType()) : "");
                intent.putExtra("main_order_id", orderInfo.getMainId() + "");
                // Mall type 1 is passed through as "1", and any other value becomes "3". Example:
                // mallType 2 is sent as "3".
                intent.putExtra("mall_type", mallType == 1 ? mallType + "" : "3");
                startActivityForResult(intent, 9);
            }
        } else {
            // A null result, like a failed request, asks the user to pay on the PC site instead.
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void onQueryNeedPayIdFailure(String msg) {
        ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> strings) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {

    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean logisticsBean) {
        // A null tracking result shows the same message as an empty logistics list.
        if (logisticsBean == null) {
            ToastUtil.toastCenterMessage("暂未查询到物流信息");
            return;
        }
        OrderLogisticsDialog dialog = new OrderLogisticsDialog(getContext(), logisticsBean);
        dialog.show();
    }

    @Override
    public void onQueryLogisticsFailure(String msg) {

    }

    @Override
    public void onQueryApproveApplyCheck(Object data) {
        // Any reply data counts as success; the list reloads from page 1 so the approved row
        // changes.
        ToastUtils.showShort("审批成功");
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean data, Long orderId, int isDialog) {
        // The invalid-goods check decides how reordering goes. With nothing invalid it adds to the
        // cart at once. With some invalid goods it lists them in a dialog and adds once the user
        // confirms. With all invalid it shows a notice with no further action.
        int isLapse = data.getIsLapse();
        if (isLapse == InvalidGoodsStatusEnum.NOT_LAPSE.getIsLapse()) {
            //未失效状态前往购物车
            againAddShopCart(orderId);
        } else if (isLapse == InvalidGoodsStatusEnum.PART_LAPSE.getIsLapse()) {
            //部分失效
            List<InvalidGoodsBean.ShopGoodsListBean> list = data.getShopGoodsList();
            new InvalidGoodsDialog(getContext()).setList(list).setIsLapse(isLapse).setDialogListener(() -> {
                //点击按钮前往购物车
                againAddShopCart(orderId);
            }).show();
        } else if (isLapse == InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()) {
            //全部失效
            new WarnContentDialog(getContext())
                    .setTitle("商品已全部失效，先购买其他商品")
                    .setContent("")
                    .setRightColor(ContextCompat.getColor(requireContext(), R.color.color166BFF))
                    .rightText("我知道了", () -> {
                    })
                    .showSingle().show();
        }
    }

    /**
     * 再次加入购物车
     */
    private void againAddShopCart(Long orderId) {
        // The result arrives in onAgainAddShopCartSuccess or onAgainAddShopCartFailure.
        mPresenter.againAddShopCart(orderId);
    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> shopCartIds) {
        // Opens the cart with the new cart ids only when some were returned; an empty result does
        // nothing.
        if (CollectionUtils.isNotEmpty(shopCartIds)) {
            Intent intent = new Intent();
            intent.putExtra("shopCartIds", shopCartIds);
            startActivity(intent, ShoppingCartActivity.class);
        }
    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {
        // Code 10300 shows the server message in a dialog that offers to open the VIP page. Other
        // codes just show the message as a toast.
        if (10300 == code) {
            showConfirmationBuyDialog(msg);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean data) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {
    }

    @Override
    public void onqueryRejectCreditSuccess(Boolean data) {
        // Only an explicit true reloads; null or false does nothing.
        if (data != null && data) {
            ToastUtil.toastCenterMessage("订单已拒绝");
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO data) {
        // A non-null pay result counts as the approval going through, so the list reloads from
        // page 1.
        if (null != data) {
            ToastUtil.toastCenterMessage("订单已同意");
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void requestUrgeConsignmentSuccess(Boolean data, String msg) {
        if(data){
            ToastUtil.toastLongMessage("已提醒供应商发货");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both refresh and load more skip the loading view. onQueryOrderFailure undoes the page
        // step when load more fails.
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    private void showConfirmationBuyDialog(String buyMsg) {
        // Confirming opens MyVipDetailActivity; the other button only closes the dialog.
        DialogUtils.showWarningDialog(getContext(), "温馨提醒", buyMsg, "我再想想", "前往开通", ContextCompat.getColor(getContext(), R.color.color166BFF), () -> startActivity(MyVipDetailActivity.class));
    }

    /**
     * 取消或删除弹窗
     */
    private void showCancelOrDeleteDialog(String content, int type, int position) {
        // Applies the change to the list on confirm, without waiting for the server reply.
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(requireContext(), R.color.color166BFF), () -> {
            OrderBean.RecordsDTO dto = mList.get(position);
            Long id = dto.getOrderInfo().getId();
            if (CollectionUtils.isNotEmpty(mOrderIdList)) {
                mOrderIdList.clear();
            }
            switch (type) {
                case DIALOG_CANCEL_TYPE:
                    //取消订单
                    if ("WAIT_CONFIRMATION".equals(dto.getOrderInfo().getStatus())) {
                        mPresenter.cancelOrders(dto.getOrderInfo().getSaasOrderId() + "");
                    } else {
                        mOrderIdList.add(id + "");
                        mPresenter.cancelOrder(mOrderIdList);
                    }
                    // Marks the row CANCEL locally and redraws only that row.
                    mList.get(position).getOrderInfo().setStatus(OrderAllStatusEnum.CANCEL.toString());
                    mRlvAdapter.notifyItemChanged(position);
                    break;
                case DIALOG_DELETE_TYPE:
                    // Removes the row locally at once; onDeleteOrderSuccess only shows a toast.
                    mPresenter.deleteOrder(id);
                    mRlvAdapter.notifyItemRemoved(position);
                    mList.remove(position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes need the host to be OrderActivity for the cast. Result 99 switches its
        // pager to the first tab, and result 110 closes the host with RESULT_OK.
        if (requestCode == 9 && resultCode == 99) {
            ((OrderActivity) getActivity()).setViewPager(0);
        } else if (requestCode == 9 && resultCode == 110) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
