/*
 * Shows one credit-approval order and lets the user cancel, reject or agree to it, acting as the
 * View half of an MVP pair with PaymentApprovalDetailPresenter. initData reads the order id from
 * the intent, sets up the goods list and asks the presenter for the details. The presenter answers
 * through the on...Success and on...Failure callbacks, and the loaded bean is kept in mDetailBean
 * for later clicks. Agreeing takes two requests in sequence: agreeOrder returns a NeedPayBean,
 * which is turned into a pay request, and only a non-null pay result closes the page with
 * RESULT_OK. Cancel and reject close the page after one successful request.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.InfoDetailsStatusVo;
import com.obtebex.purchasestore.order.OneselfOrderLogisticsDialog;
import com.obtebex.purchasestore.order.OrderLogisticsDialog;
import com.obtebex.purchasestore.order.PostPredictTimeEnum;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.pay_order.payment_approval.adapter.PaymentApprovalDetailGoodsAdapter;
import com.obtebex.purchasestore.pay_order.request.PaymentApprovalDetailBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 账期审批详情页面
 */
public class PaymentApprovalDetailActivity extends BaseMVPActivity<PaymentApprovalDetailContract.View, PaymentApprovalDetailPresenter> 
        implements PaymentApprovalDetailContract.View {

    // 价格格式化
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    /**
     * 子类实现获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_approval_detail;
    }

    /**
     * 子类实现设置 TopBar 标题栏文字
     *
     * @return 文字
     */
    @Override
    protected String setTopBarTitle() {
        return "订单详情";
    }

    private TopBarView mTopBarView;
    private TextView mTvOrderCode;
    private TextView mTvSupplierName;
    private TextView mTvCreateName;
    private TextView mTvPayMethod;
    private TextView mTvInvoiceType;
    private TextView mTvAddress;
    private TextView mTvRemark;
    private RecyclerView mRvGoodsList;
    private TextView mTvTotalPrice;
    private TextView mBtnCancel;
    private TextView mBtnReject;
    private TextView mBtnAgree;
    /**
     * Set once in initData and reused by the cancel, reject and agree dialogs; by the time any
     * request is sent it is non-zero, because an id of 0 finishes the page first.
     */
    private Long mOrderId;
    /**
     * Null until a non-null detail load arrives; the logistics click handler returns early while
     * it is null, and the agree dialog sends 0 as the credit instead.
     */
    private PaymentApprovalDetailBean mDetailBean;
    /**
     * Created empty in initData and filled by updateUI after the details load.
     */
    private PaymentApprovalDetailGoodsAdapter mAdapter;

    /**
     * 子类实现，初始化页面效果
     */
    @Override
    protected void initView() {
        // Gives the top bar, the status bar and the title the page's own colours.
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg))
                .changeStatusBarBgColor(ContextCompat.getColor(this, R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        mTvOrderCode = findViewById(R.id.tv_order_code);
        mTvSupplierName = findViewById(R.id.tv_supplier_name);
        mTvCreateName = findViewById(R.id.tv_create_name);
        mTvPayMethod = findViewById(R.id.tv_pay_method);
        mTvInvoiceType = findViewById(R.id.tv_invoice_type);
        mTvAddress = findViewById(R.id.tv_address);
        mTvRemark = findViewById(R.id.tv_remark);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnReject = findViewById(R.id.btn_reject);
        mBtnAgree = findViewById(R.id.btn_agree);
    }

    /**
     * 子类实现，初始化页面数据
     */
    @Override
    protected void initData() {
        // A missing "order_id" extra yields the default 0L, which counts as no id: the page shows
        // a toast and finishes before the list is set up or any request is sent.
        Long orderId = getIntent().getLongExtra("order_id", 0L);
        mOrderId = orderId;
        if (orderId == 0) {
            Toast.makeText(this, "订单ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 初始化商品列表
        BaseUtils.initRecyclerView(this, mRvGoodsList, 1);
        // Turning off nested scrolling stops the RecyclerView from running its own nested
        // scrolling, so it does not scroll separately from its parent.
        mRvGoodsList.setNestedScrollingEnabled(false);
        mAdapter = new PaymentApprovalDetailGoodsAdapter();
        // The adapter is attached before the load request is sent, so updateUI always has an
        // adapter to fill.
        mRvGoodsList.setAdapter(mAdapter);

        // 加载订单详情
        mPresenter.loadPaymentApprovalDetail(orderId, true);
    }

    /**
     * 子类实现，初始化页面监听事件
     */
    @Override
    protected void initListener() {
        // Each button only opens a confirmation dialog; the request is sent from that dialog's
        // callback.
        mBtnCancel.setOnClickListener(v -> showCancelDialog());
        mBtnReject.setOnClickListener(v -> showRejectDialog());
        mBtnAgree.setOnClickListener(v -> showAgreeDialog());
        TextView mTvContract = findViewById(R.id.tv_contract);
        // Only the first logistics entry is used. For a postWay of 1 the details are shown locally
        // in OneselfOrderLogisticsDialog; any other value asks the presenter to look up the
        // tracking number, and the answer comes back in onQueryLogisticsSuccess or
        // onQueryLogisticsFailure.
        mTvContract.setOnClickListener(v -> {
            if (mDetailBean == null) return;
            if (CollectionUtils.isEmpty(mDetailBean.getLogistics())) {
                ToastUtil.toastCenterMessage("暂未查询到物流信息");
                return;
            }
            if (mDetailBean.getLogistics().get(0).getPostWay() != null && mDetailBean.getLogistics().get(0).getPostWay() == 1) {
                String postPredictTime = "";
                // Finds the label for the numeric predicted-time code by a linear search; if the
                // code is null or matches no enum value, postPredictTime stays an empty string.
                for (PostPredictTimeEnum value : PostPredictTimeEnum.values()) {
                    if (mDetailBean.getLogistics().get(0).getPostPredictTime() != null && value.getCode() == mDetailBean.getLogistics().get(0).getPostPredictTime()) {
                        postPredictTime = value.getLabel();
                        break;
                    }
                }
                new OneselfOrderLogisticsDialog(this, mDetailBean.getLogistics().get(0).getPostUserName(), mDetailBean.getLogistics().get(0).getPostLinkPhone(), mDetailBean.getLogistics().get(0).getPostPredictDate(), BaseUtils.getText(postPredictTime)).show();
            } else {
                //query logistics information
                mPresenter.queryLogisticsInfo(mDetailBean.getLogistics().get(0).getPostNo(), mDetailBean.getLogistics().get(0).getReceivePhone());
            }
        });
    }

    /**
     * 显示取消订单确认对话框
     */
    private void showCancelDialog() {
        // Only the right-hand confirm button starts the cancel request; the left button is given
        // no callback.
        new WarnContentNoTitleDialog(this)
                .setContent("确认取消订单吗")
                .leftText("取消", null)
                .rightText("确认", () -> {
                    mPresenter.cancelOrder(mOrderId);
                })
                .setRightColor(ContextCompat.getColor(this, R.color.color166BFF))
                .show();
    }

    /**
     * 显示拒绝原因输入对话框
     */
    private void showRejectDialog() {
        // The text typed into the dialog is passed on unchanged as the rejection reason.
        new BottomAuditDialog(this, remark -> {
            mPresenter.rejectOrder(mOrderId, remark);
        }).setTitle("拒绝原因")
                .setEtHintText("请填写拒绝原因...")
                .setMust(true)
                .setEtTextCount(1000)
                .setTextCancel("取消")
                .setTextConfirm("提交")
                .show();
    }

    /**
     * 显示同意确认对话框
     */
    private void showAgreeDialog() {
        // The agree request carries the order id and the detail's usable credit, and falls back to
        // 0 when the details have not loaded yet.
        new BottomApproveDialog(this, 3, this).setTitle("审批同意意见")
                .setOnclick((approveType, remark) -> {
                    if (mDetailBean != null) {
                        mPresenter.agreeOrder(mOrderId, mDetailBean.getUsableCredit());
                    } else {
                        mPresenter.agreeOrder(mOrderId, 0);
                    }
                })
                .show();
    }

    @Override
    public void onLoadPaymentApprovalDetailSuccess(PaymentApprovalDetailBean detailBean) {
        // A null result only shows a toast; mDetailBean and the views keep what they held before.
        if (detailBean == null) {
            Toast.makeText(this, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        mDetailBean = detailBean;
        updateUI(detailBean);
    }

    @Override
    public void onLoadPaymentApprovalDetailFailure(String msg) {
        // The page stays open after a load failure, so the buttons still act on mOrderId.
        Toast.makeText(this, "加载失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelOrderSuccess() {
        Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the launching screen that the order was acted on, before the page
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelOrderFailure(String msg) {
        Toast.makeText(this, "取消失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRejectOrderSuccess() {
        Toast.makeText(this, "已拒绝", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRejectOrderFailure(String msg) {
        Toast.makeText(this, "拒绝失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAgreeOrderSuccess(NeedPayBean needPayBean) {
        // Agreement is only half done here: the returned need-pay ids are wrapped in a pay request
        // with fixed codes for pay way, pay method and aggregate, and noPwd is set to true. The
        // page closes only when requestPayDataSuccess later receives a non-null result.
        if (needPayBean != null) {
            PurchaserOrderPay2DTO purchaserOrderPayDTO = new PurchaserOrderPay2DTO();
            purchaserOrderPayDTO.setNeedPayIds(needPayBean.getNeedPayIds());
            purchaserOrderPayDTO.setPayWay("4");
            purchaserOrderPayDTO.setPayMethod("3");
            purchaserOrderPayDTO.setAggregate("1");
            purchaserOrderPayDTO.setNoPwd(true);
            mPresenter.requestPayStrData(purchaserOrderPayDTO);
        } else {
            Toast.makeText(this, "获取订单异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAgreeOrderFailure(String msg) {
        Toast.makeText(this, "操作失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO purchaserOrderPayVO) {
        // The presenter also calls this with null when the pay request fails, so null means
        // failure and the page stays open.
        if (purchaserOrderPayVO != null) {
            Toast.makeText(this, "订单已同意", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "操作异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean logisticsData) {
        // A null body from a successful query is treated the same as having no logistics data.
        if (logisticsData != null) {
            OrderLogisticsDialog dialog = new OrderLogisticsDialog(
                    this,
                    logisticsData
            );
            dialog.show();
        } else {
            Toast.makeText(this, "暂无物流信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onQueryLogisticsFailure(String msg) {
        Toast.makeText(this, "查询物流失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills every field from the loaded bean and shows "--" for empty or null text.
     */
    private void updateUI(PaymentApprovalDetailBean detail) {
        // 订单信息
        mTvOrderCode.setText(TextUtils.isEmpty(detail.getOrderCode()) ? "--" : detail.getOrderCode());
        mTvSupplierName.setText(TextUtils.isEmpty(detail.getSupplierName()) ? "--" : detail.getSupplierName());
        mTvCreateName.setText(TextUtils.isEmpty(detail.getCreateName()) ? "--" : detail.getCreateName());
        mTvPayMethod.setText(TextUtils.isEmpty(detail.getPayMethod()) ? "--" : detail.getPayMethod());
        String invoiceTypeStr;
        // 0 maps to an ordinary invoice, 1 to a VAT special invoice, any other non-null value to
        // "其他" and null to "--".
        if (detail.getInvoiceType() != null) {
            if (detail.getInvoiceType() == 0) {
                invoiceTypeStr = "普通发票";
            } else if (detail.getInvoiceType() == 1) {
                invoiceTypeStr = "增值税专用发票";
            } else {
                invoiceTypeStr = "其他";
            }
        } else {
            invoiceTypeStr = "--";
        }
        mTvInvoiceType.setText(invoiceTypeStr);
        mTvAddress.setText(TextUtils.isEmpty(detail.getDeliverAddress()) ? "--" : detail.getDeliverAddress());
        mTvRemark.setText(TextUtils.isEmpty(detail.getRemark()) ? "--" : detail.getRemark());
        // The contract view follows the first logistics entry. An empty list shows a waiting
        // message and disables the view; postWay 1 shows self-delivery and enables it; postWay 0
        // shows the company followed by the tracking number and enables it. Any other value shows
        // "--" and leaves the clickable and enabled state as it was.
        TextView mTvContract = findViewById(R.id.tv_contract);
        if (CollectionUtils.isEmpty(detail.getLogistics())) {
            mTvContract.setText("目前暂无物流信息,等待商家发货后在此显示");
            mTvContract.setTextColor(getResources().getColor(R.color.text));
            mTvContract.setClickable(false);
            mTvContract.setEnabled(false);
        } else {
            if (detail.getLogistics().get(0).getPostWay() != null && detail.getLogistics().get(0).getPostWay() == 1) {
                mTvContract.setText("自主配送");
                mTvContract.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvContract.setClickable(true);
                mTvContract.setEnabled(true);
            } else {
                if (detail.getLogistics().get(0).getPostWay() != null && detail.getLogistics().get(0).getPostWay() == 0) {
                    mTvContract.setText(detail.getLogistics().get(0).getPostCompany() + detail.getLogistics().get(0).getPostNo());
                    mTvContract.setTextColor(getResources().getColor(R.color.colorAccent));
                    mTvContract.setClickable(true);
                    mTvContract.setEnabled(true);
                } else {
                    mTvContract.setText("--");
                }
            }
        }

        // 更新商品列表
        if (detail.getGoodsList() != null && !detail.getGoodsList().isEmpty()) {
            // A null or empty goods list is replaced by a new empty list, so items from an earlier
            // load are cleared.
            mAdapter.setNewInstance(detail.getGoodsList());
        } else {
            mAdapter.setNewInstance(new ArrayList<>());
        }

        // 更新总计 - 根据totalAmount字段更新
        double total = detail.getTotalAmount() != null ? detail.getTotalAmount().doubleValue() : 0.0;
        // A null total shows as ¥0.00; otherwise, for example, 1234.5 formats as ¥1234.50, because
        // the pattern has no grouping and always two decimals.
        String totalStr = "¥" + PRICE_FORMAT.format(total);
        mTvTotalPrice.setText(totalStr);
    }
}
