/*
 * Shows one order and the actions allowed on it. getBundle reads the order keys from the launching
 * intent, initData reads the stored login and credit flags and asks the presenter for the details,
 * and onResume asks again each time the screen comes back. The presenter answers through the View
 * callbacks: requestInfoDetailsSuccess fills the text views and goods list, stores the result in
 * infoDetailsStatusVo, and picks the labels of the two action buttons from the order status. The
 * click handlers dispatch on those labels to dialogs or presenter calls, and most success
 * callbacks then request the details again to redraw the screen.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DelayDialog;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.order.InvalidGoodsStatusEnum;
import com.obtebex.purchasestore.order.OneselfOrderLogisticsDialog;
import com.obtebex.purchasestore.order.OrderAllStatusEnum;
import com.obtebex.purchasestore.order.OrderLogisticsDialog;
import com.obtebex.purchasestore.order.PostPredictTimeEnum;
import com.obtebex.purchasestore.order.PurchaserOrderPay2DTO;
import com.obtebex.purchasestore.order.RejectCreditDTO;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.InvalidGoodsBean;
import com.obtebex.purchasestore.order.bean.LogisticsBean;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.StatusType;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.utils.ToastUtil;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseMVPActivity<OrderDetailsContract.View, OrderDetailsPresenter> implements OrderDetailsContract.View {
    private TextView tvPureName;
    private TextView tvTitle;
    private TextView tvCreateName;
    private TextView tvNumber;
    private TextView tvGoodNum;
    private TextView tvOrderMoney;
    private TextView tvPreferentialMoney;
    private TextView tvActualMoney;
    private TextView tvInvoiceValue;
    private TextView tvReceiveAddress;
    private TextView tvSupplierName;
    private TextView tvApplyId;
    private TextView tvPayMode;
    private TextView tvPayTimeValue;
    private TextView tvApplyTime;
    private TextView tvLogisticsName;
    private TextView tvFreightMoney;
    private TextView tvTitleDetail;
    private TextView tvStatus;
    private TextView tvRemarks;
    private RecyclerView rvGoodsList;
    private TextView tvTotalMoney;
    private LinearLayout llLayout;
    private NoDoubleClickTextView localItemButton1;
    private NoDoubleClickTextView localItemButton2;
    /***
     * 第一个按钮
     */
    private static final int DIALOG_CANCEL_TYPE = 1;
    /***
     * 第二个按钮
     */
    private static final int DIALOG_DELETE_TYPE = 2;
    /***
     * 审批同意
     */
    private static final int DIALOG_AGREE_TYPE = 3;
    /***
     * 审批拒绝
     */
    private static final int DIALOG_REFUSE_TYPE = 4;
    /***
     * 立即付款
     */
    private static final int DIALOG_PAYMENT_TYPE = 5;
    /**
     * Style selectors for showButton: STROKE_C9CDD4 gives the outlined style and STROKE_166BFF the
     * filled style; they are only compared, never shown.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;
    private List<StatusType> statusList;
    /**
     * The same list object is handed to the adapter in initAdapter and later refilled in place
     * with clear and addAll, so a notifyDataSetChanged call is enough to redraw it.
     */
    private final List<InfoDetailsStatusVo.GoodsListBean> mData=new ArrayList<>();
    private final List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData=new ArrayList<>();
    private OrderInfoDetailAdapter mAdapter;
    /**
     * Order key sent with every detail request, and also used as the approval relation id, the
     * after-sales page parameter and the key for cancelling an order that waits for confirmation.
     */
    private String saasOrderId;
    private String totalAmount;
    /**
     * Filled by getLongExtra with a default of 0, so a missing extra yields 0 rather than null; it
     * is only forwarded to the pay screen as a string.
     */
    private Long mainId;
    /**
     * Numeric order id used for the goods-validity query, urge-shipping, payment lookup, receipt,
     * cancel and delete calls; it defaults to 0 when the extra is missing.
     */
    private Long id;
    /**
     * Passed unchanged to queryNeedPayId for both the pay button and the credit approval; it
     * defaults to 0.
     */
    private Integer usableCredit;
    private InfoDetailsVo infoDetailsVo;
    /**
     * Null until the first successful detail load, then replaced on every load; the button and
     * logistics handlers read their status, logistics and credit flag from it.
     */
    private InfoDetailsStatusVo infoDetailsStatusVo;
    /**
     * Reused for each cancel request; it is emptied before each use so it carries only the current
     * order id.
     */
    private ArrayList<String> mOrderIdList=new ArrayList<>();
    private DelayDialog dialog1;
    private LinearLayout ll1;
    private Integer orderType;
    private int applyStatus;
    /**
     * periodStatus, periodMyself and loginWay are read once in initData and only decide which
     * WAIT_PAY branch of requestInfoDetailsSuccess runs.
     */
    private Boolean periodStatus;
    private Boolean periodMyself;
    private String  loginWay;
    /**
     * The goods row the user last tapped; it must be set before onqueryInvalidGoodsSuccess runs,
     * because that callback reads its sku and spu ids.
     */
    private InfoDetailsStatusVo.GoodsListBean goodsListBean;
    private ImageView iv_service;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_order_details;
    }

    /**
     * Missing extras fall back to defaults: the two strings become null, the numeric ids and
     * credit become 0, and APPLY_STATUS becomes -1.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        saasOrderId = getIntent().getStringExtra("SaasOrderId");
        totalAmount = getIntent().getStringExtra("total_amount");
        mainId = getIntent().getLongExtra("main_id", 0);
        usableCredit = getIntent().getIntExtra("usable_credit", 0);
        id = getIntent().getLongExtra("id", 0);
        orderType = getIntent().getIntExtra("order_type", 0);
        applyStatus = getIntent().getIntExtra("APPLY_STATUS", -1);
    }



    @Override
    protected String setTopBarTitle() {
        return "订单详情";
    }

    @Override
    protected void initView() {
        tvPureName = findViewById(R.id.tv_pure_name);
        tvTitle = findViewById(R.id.tv_title1);
        tvNumber = findViewById(R.id.tv_number);
        tvGoodNum = findViewById(R.id.tv_good_num);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        tvPreferentialMoney = findViewById(R.id.tv_preferential_money);
        tvActualMoney = findViewById(R.id.tv_actual_money);
        tvInvoiceValue = findViewById(R.id.tv_invoice_value);
        tvReceiveAddress = findViewById(R.id.tv_receive_address);
        tvSupplierName = findViewById(R.id.tv_supplier_name);
        tvPayMode = findViewById(R.id.tv_pay_mode);
        tvPayTimeValue = findViewById(R.id.tv_pay_time_value);
        tvLogisticsName = findViewById(R.id.tv_logistics_name);
        tvTitleDetail = findViewById(R.id.tv_title_detail);
        tvStatus = findViewById(R.id.tv_status);
        rvGoodsList = findViewById(R.id.rv_goods_list);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        llLayout = findViewById(R.id.button_layout);
        localItemButton1 = findViewById(R.id.item_button1);
        localItemButton2 = findViewById(R.id.item_button2);
        tvFreightMoney=findViewById(R.id.tv_freight_money);
        ll1=findViewById(R.id.ll1);
        tvRemarks = findViewById(R.id.tv_remarks);
        iv_service=findViewById(R.id.iv_service);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here redraws the order after returning from the pay, goods or chat screens,
        // where its status may have changed.
        mPresenter.requestInfoDetails(saasOrderId);
    }

    @Override
    protected void initData() {
        // The stored login way is compared against "1" in the WAIT_PAY branch; the empty default
        // selects the other branch.
        loginWay = MMKVUtils.getData("login_way", "");
        // The stored values are cast to Boolean, so the key must hold a boolean; the false default
        // means an unset flag behaves as off.
        periodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
        periodMyself = (Boolean) MMKVUtils.getData("credit_myself_status", false);
        // The adapter is created before the first detail request so the success callback has an
        // adapter to notify, and initListener needs mAdapter to be non-null to attach the item
        // click listener.
        initAdapter();
        mPresenter.requestInfoDetails(saasOrderId);
        // Loads the receiver used by the service icon; until it answers, tapping the icon only
        // shows a toast.
        mPresenter.queryServiceReceive();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvGoodsList, 1);
        // Items are spaced 12 dp apart, converted to pixels for the current screen density.
        rvGoodsList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mAdapter = new OrderInfoDetailAdapter();
        rvGoodsList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // Uses only the first logistics record. A postWay of 1 shows a local dialog with the
        // courier's name, phone, predicted date and a time label. Any other postWay, including
        // null, asks the presenter for tracking data by post number and receiver phone, and
        // onQueryLogisticsSuccess shows that data.
        tvLogisticsName.setOnClickListener(v -> {
            if (infoDetailsStatusVo == null) {
                return;
            }
            List<InfoDetailsStatusVo.LogisticsDTO> logistics = infoDetailsStatusVo.getLogistics();
            if (CollectionUtils.isEmpty(logistics)) {
                ToastUtil.toastCenterMessage("暂未查询到物流信息");
                return;
            }
            // The time label comes from the PostPredictTimeEnum constant whose code equals
            // postPredictTime compared as a double; for example a stored 2.0 matches a constant
            // with code 2. If nothing matches, or the time is null, the label stays empty.
            if (logistics.get(0).getPostWay()!=null&&logistics.get(0).getPostWay()==1){
                PostPredictTimeEnum[] postPredictTimeEnums=PostPredictTimeEnum.values();
                String times="";
                for (int i = 0; i < postPredictTimeEnums.length; i++) {
                    if (logistics.get(0).getPostPredictTime()!=null&&postPredictTimeEnums[i].getCode()==((Double) logistics.get(0).getPostPredictTime()).doubleValue()){
                        times=postPredictTimeEnums[i].getLabel();
                        break;
                    }
                }
                OneselfOrderLogisticsDialog dialog=new OneselfOrderLogisticsDialog(getContext(),(String) logistics.get(0).getPostUserName(),(String) logistics.get(0).getPostLinkPhone(),(String) logistics.get(0).getPostPredictDate(),BaseUtils.getText(times));
                dialog.show();
                return;
            }
            mPresenter.queryLogisticsInfo(logistics.get(0).getPostNo(),logistics.get(0).getReceivePhone());
        });
        // A tap records the goods row and then checks, for the whole order id, which goods are
        // still valid; type 1 tells onqueryInvalidGoodsSuccess that the check came from this tap.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                goodsListBean = mAdapter.getData().get(position);
                if (goodsListBean!=null){
                    mPresenter.queryInvalidGoods(id,1);
                }
            }
        });
        // The handler decides by the button's current text, which showButton set during the last
        // detail load. A label here must therefore equal the one set there; both sides use the
        // same string resource, or the same literal in the urge-shipping case.
        localItemButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String buttonTitle = localItemButton1.getText().toString();
                if (TextUtils.equals(buttonTitle, getString(R.string.order_refuse_text))) {
                    showApprovingDialog("审批拒绝意见", DIALOG_REFUSE_TYPE);
                    return;
                }
                if (TextUtils.equals(buttonTitle, getString(R.string.order_cancel_text))) {
                    showCancelOrDeleteDialog("是否取消订单？", DIALOG_CANCEL_TYPE);
                    return;
                }
                if (TextUtils.equals(buttonTitle, "催发货")) {
                    // The Long id is turned into a string by concatenation, so an id of 0 is sent
                    // as "0".
                    mPresenter.requestUrgeConsignment(id+"");
                    return;
                }
                // Same logistics handling as the logistics text view: a postWay of 1 opens the
                // local dialog, and any other value queries tracking data.
                if (TextUtils.equals(buttonTitle, getString(R.string.order_view_logistics))) {
                    List<InfoDetailsStatusVo.LogisticsDTO> logistics = infoDetailsStatusVo.getLogistics();
                    if (CollectionUtils.isEmpty(infoDetailsStatusVo.getLogistics())) {
                        ToastUtil.toastCenterMessage("暂未查询到物流信息");
                        return;
                    }
                    if (logistics.get(0).getPostWay()!=null&&logistics.get(0).getPostWay()==1){
                        PostPredictTimeEnum[] postPredictTimeEnums=PostPredictTimeEnum.values();
                        String times="";
                        for (int i = 0; i < postPredictTimeEnums.length; i++) {
                            if (logistics.get(0).getPostPredictTime()!=null&&postPredictTimeEnums[i].getCode()==((Double) logistics.get(0).getPostPredictTime()).doubleValue()){
                                times=postPredictTimeEnums[i].getLabel();
                                break;
                            }
                        }
                        OneselfOrderLogisticsDialog dialog=new OneselfOrderLogisticsDialog(getContext(),(String) logistics.get(0).getPostUserName(),(String) logistics.get(0).getPostLinkPhone(),(String) logistics.get(0).getPostPredictDate(),BaseUtils.getText(times));
                        dialog.show();
                        return;
                    }
                    mPresenter.queryLogisticsInfo(logistics.get(0).getPostNo(),logistics.get(0).getReceivePhone());
                    return;
                }
            }
        });
        localItemButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String buttonTitle = localItemButton2.getText().toString();
                if (TextUtils.equals(buttonTitle, getString(R.string.order_now_payment))) {
                    // DIALOG_PAYMENT_TYPE is passed through to onQueryNeedPayIdSuccess, where any
                    // type other than DIALOG_AGREE_TYPE opens the pay screen.
                    mPresenter.queryNeedPayId(id, usableCredit, DIALOG_PAYMENT_TYPE);
                    return;
                }
                if (TextUtils.equals(buttonTitle, getString(R.string.order_confirm_receipt))) {
                    showConfirmationDialog("是否确认收货");
                    return;
                }
                if (TextUtils.equals(buttonTitle, getString(R.string.order_delete_text))) {
                    showCancelOrDeleteDialog("是否删除订单？", DIALOG_DELETE_TYPE);
                    return;
                }
                // Opens the web after-sales form keyed by the order key. The view-after-sales
                // branch below opens the after-sales list keyed by the order code from the last
                // load instead.
                if (TextUtils.equals(buttonTitle, getString(R.string.order_apply_after_sales))) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("id", saasOrderId);
                    BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/detail", param);
                    return;
                }
                if (TextUtils.equals(buttonTitle, getString(R.string.order_view_after_sales))) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("orderCode", infoDetailsStatusVo.getOrderCode());
                    BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/index", param);
                    return;
                }
                if (TextUtils.equals(buttonTitle, getString(R.string.order_agree_text))) {
                    showApprovingDialog("审批同意意见", DIALOG_AGREE_TYPE);
                    return;
                }
            }
        });
        // Starting a chat needs the receiver from queryServiceReceive. The session request carries
        // fixed type codes plus the receiver's user and team ids as strings, and
        // onCreateSessionSuccess opens the chat when the session exists.
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mServiceReceiveBean==null) {
                    ToastUtils.showShort("未查询到接收人信息");
                    return;
                }
                CreateSessionDTO createSessionDTO = new CreateSessionDTO();
                createSessionDTO.setConvBusinessType("0");
                createSessionDTO.setReceiverBusinessType("1");
                createSessionDTO.setServiceMsgOperationType("1");
                createSessionDTO.setReceiveType("0");
                createSessionDTO.setReceiverId(String.valueOf(mServiceReceiveBean.getUserId()));
                createSessionDTO.setReceiverTeamId(String.valueOf(mServiceReceiveBean.getTeamId()));
                mPresenter.createSession(createSessionDTO);
            }
        });

    }

    /**
     * Only type 1, sent by the goods tap, is handled. If every item has lapsed, a warning is
     * shown. If some have lapsed, the tapped goods is blocked only when a lapsed entry matches
     * both its sku and its spu; otherwise, and for any other lapse value, the goods detail screen
     * opens.
     */
    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean o,Long shopId,int type) {
        int isLapse = o.getIsLapse();
        if (type==1){
            if (isLapse==InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()){
                new WarnContentDialog(getContext())
                        .setTitle("商品已全部失效，请先购买其他商品")
                        .setContent("")
                        .setRightColor(ContextCompat.getColor(this, R.color.color166BFF)).rightText("我知道了", () -> {
                        })
                        .showSingle()
                        .show();
            }else if (isLapse==InvalidGoodsStatusEnum.PART_LAPSE.getIsLapse()){
                List<InvalidGoodsBean.ShopGoodsListBean> shopGoodsList = o.getShopGoodsList();
                for (InvalidGoodsBean.ShopGoodsListBean item:shopGoodsList) {
                    // Both ids must match: an entry with the same spu but another sku does not
                    // block the tapped goods.
                    if (item.getSkuId()==Long.valueOf(goodsListBean.getSkuId()) && item.getSpuId()==Long.valueOf(goodsListBean.getSpuId())){
                        new WarnContentDialog(getContext())
                                .setTitle("商品失效，请先购买其他商品")
                                .setContent("")
                                .setRightColor(ContextCompat.getColor(this, R.color.color166BFF)).rightText("我知道了", () -> {
                                })
                                .showSingle()
                                .show();
                        return;
                    }
                }
                Intent intent1 = new Intent(this, GoodsDetailsActivity.class);
                intent1.putExtra("spu_id",  Long.valueOf(goodsListBean.getSpuId()));
                intent1.putExtra("sku_id",  Long.valueOf(goodsListBean.getSkuId()));
                intent1.putExtra("activityGoGoods", 1);
                intent1.putExtra("source_order", true);
                // Request code 9 is shared with the pay screen, so onActivityResult handles
                // results from both screens in the same way.
                startActivityForResult(intent1, 9);
            }else {
                Intent intent1 = new Intent(this, GoodsDetailsActivity.class);
                intent1.putExtra("spu_id",  Long.valueOf(goodsListBean.getSpuId()));
                intent1.putExtra("sku_id",  Long.valueOf(goodsListBean.getSkuId()));
                intent1.putExtra("activityGoGoods", 1);
                intent1.putExtra("source_order", true);
                startActivityForResult(intent1, 9);
            }
        }
    }

    /**
     * Null until onQueryServiceSuccess stores the receiver; the service icon handler checks for
     * that null.
     */
    private  ServiceZCReceiveBean mServiceReceiveBean;

    @Override
    public void onQueryServiceSuccess(ServiceZCReceiveBean serviceReceiveBean) {
        mServiceReceiveBean=serviceReceiveBean;
    }

    /**
     * A null bean is ignored. Otherwise the session's extra data is copied into the chat intent
     * field by field, and the count, flag and type are fixed at 0, 0 and 1. Extras are looked up
     * by exact key, so each key must stay spelled as it is here for the chat screen to find the
     * value.
     */
    @Override
    public void onCreateSessionSuccess(CreateSessionBean bean) {
        if (bean==null){
            return;
        }
        Intent it = new Intent(this, GroupChatActivity.class);
        CreateSessionBean.ExtraDTO extra = bean.getExtra();
        it.putExtra("num", 0);
        it.putExtra("flag", 0);
        it.putExtra("type", 1);
        it.putExtra("id", bean.getTargetId());
        it.putExtra("senderRcId", extra.getSenderRcId());
        it.putExtra("relceive_rc_id", extra.getReceiverRcId());
        it.putExtra("relceive_id", extra.getReceiverId());
        it.putExtra("relceive_name", extra.getReceiverName());
        it.putExtra("relceive_path", extra.getReceiverLogoUrl());
        it.putExtra("senderName", extra.getSenderName());
        it.putExtra("senderPath", extra.getSenderLogoUrl());
        it.putExtra("send_mes_title", extra.getSenderMsgTitle());
        it.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        it.putExtra("sender_team_name", extra.getSenderTeamName());
        it.putExtra("relceive_team_name", extra.getReceiverTeamName());
        it.putExtra("imRoomInfo", extra.getImRoomInfo());
        it.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        it.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
        it.putExtra("receiverUserId", extra.getReceiverId());
        it.putExtra("receiverTeamId", extra.getReceiverTeamId());
        it.putExtra("ConvBusinessType", "0");
        it.putExtra("cleanMes", true);
        startActivity(it);

    }

    @Override
    public void onCreateSessionFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void requestPayDetailsSuccess(InfoDetailsVo vo) {
    }

    /**
     * Reached after the no-password credit payment that the credit approval starts. The result
     * code 111 is set for the calling screen, and the reload runs 1500 ms later.
     */
    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO vo) {
        if (vo != null) {
            setResult(111);
            start( 1500);

        }
    }
    /**
     * Posting through ll1 runs the block on the main thread after the delay. It shows the approved
     * toast, reloads the details and dismisses dialog1 only if it was set.
     */
    private void start(long delayMills) {
        ll1.postDelayed(() -> {
            ToastUtil.toastCenterMessage("订单已同意");
            mPresenter.requestInfoDetails(saasOrderId);
            if (dialog1!=null){
                dialog1.dismiss();
            }
        }, delayMills);
    }

    /**
     * A null or false result does nothing. A true result shows the rejected toast, sets result 111
     * for the caller and reloads the order.
     */
    @Override
    public void onqueryRejectCreditSuccess(Boolean success) {
        if (success!=null && success){
            ToastUtil.toastCenterMessage("订单已拒绝");
            setResult(111);
            mPresenter.requestInfoDetails(saasOrderId);
        }
    }

    /**
     * The returned data is not inspected; reaching this callback is treated as approval success,
     * followed by a reload.
     */
    @Override
    public void onQueryApproveApplyCheck(Object data) {
        ToastUtils.showShort("审批成功");
        mPresenter.requestInfoDetails(saasOrderId);
    }

    /**
     * A true result reloads the order so the cancelled status and its buttons appear; a false
     * result shows nothing.
     */
    @Override
    public void onCancelOrderSuccess(Boolean o) {
        if (o){
            ToastUtils.showShort("取消成功");
            mPresenter.requestInfoDetails(saasOrderId);

        }
    }

    @Override
    public void onSendReceiveSuccess(Boolean o) {
        if (o){
            ToastUtils.showShort("确认收货成功");
            mPresenter.requestInfoDetails(saasOrderId);
        }else {
            ToastUtils.showShort("确认收货失败");
        }
    }

    /**
     * After a delete there is no order left to show, so the screen closes with RESULT_OK instead
     * of reloading.
     */
    @Override
    public void onDeleteOrderSuccess(Boolean o) {
        if (o){
            ToastUtils.showShort("删除成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void requestInfoDetailsSuccess(InfoDetailsStatusVo vo) {
        // A null result leaves every view as the previous load set it.
        if (vo!=null){
            tvTitle.setText(vo.getTitle());
            tvNumber.setText(vo.getOrderCode());
            tvOrderMoney.setText("¥"+vo.getSpuPlantAmount());
            tvPreferentialMoney.setText("¥"+vo.getDiscountAmount());
            tvActualMoney.setText("¥"+vo.getPayAmount());
            tvGoodNum.setText(BaseUtils.getText(vo.getSpuNum()) +"件");
            tvPureName.setText(vo.getCreateName());
            tvReceiveAddress.setText(vo.getDeliverAddress());
            tvPayTimeValue.setText(BaseUtils.getText(vo.getPayTime()));
            tvSupplierName.setText(vo.getSupplierName());
            // A null or empty freight shows ¥0.00; otherwise the value is formatted by
            // StringUtils.keepNo with the arguments 2 and 4.
            if (vo.getFreight()!=null && !TextUtils.isEmpty(vo.getFreight())){
                tvFreightMoney.setText("¥"+ StringUtils.keepNo(vo.getFreight()+"",2,4));
            }else {
                tvFreightMoney.setText("¥0.00");
            }
            // Payment method codes 0 through 5 each map to one label; for example 3 selects the
            // credit-period label. A null or unknown code shows "--".
            String payModeText="--";
            if (vo.getPayMethod()!=null){
                if (vo.getPayMethod()==0){
                    payModeText="微信";
                }else if (vo.getPayMethod()==1){
                    payModeText="支付宝";
                }else if (vo.getPayMethod()==2){
                    payModeText="网银";
                }else if (vo.getPayMethod()==3){
                    payModeText="账期支付";
                }else if (vo.getPayMethod()==4){
                    payModeText="线上支付";
                }else if (vo.getPayMethod()==5){
                    payModeText="福利卡";
                }
            }
            tvPayMode.setText(payModeText);

            // Invoice type codes 0 to 2 map to labels; null or any other code shows "--".
            String invoiceType="--";
            if (vo.getInvoiceType()!=null){
                if (vo.getInvoiceType()==0){
                    invoiceType="不限制发票类型";
                }else if (vo.getInvoiceType()==1){
                    invoiceType="增值税专用发票";
                }else if (vo.getInvoiceType()==2){
                    invoiceType="增值税普通发票";
                }
            }
            tvInvoiceValue.setText(invoiceType);
            // With no logistics records the text becomes a waiting notice in the plain text color
            // and stops responding to taps, and the remarks show "--".
            if (BaseUtils.isEmptyList(vo.getLogistics())){
                tvLogisticsName.setText("目前暂无物流信息,等待商家发货后在此显示");
                tvLogisticsName.setTextColor(getResources().getColor(R.color.text));
                tvLogisticsName.setClickable(false);
                tvLogisticsName.setEnabled(false);
                tvRemarks.setText("--");
            }else {
                // Only the first record is shown: postWay 1 gives the self-delivery label, and 0
                // gives the company name joined with the tracking number. Both make the text
                // tappable in the accent color.
                if (vo.getLogistics().get(0).getPostWay()!=null && vo.getLogistics().get(0).getPostWay()==1){
                    tvLogisticsName.setText("自主配送");
                    tvLogisticsName.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvLogisticsName.setClickable(true);
                    tvLogisticsName.setEnabled(true);
                }else  if (vo.getLogistics().get(0).getPostWay()!=null && vo.getLogistics().get(0).getPostWay()==0){
                    tvLogisticsName.setText(vo.getLogistics().get(0).getPostCompany()+vo.getLogistics().get(0).getPostNo());
                    tvLogisticsName.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvLogisticsName.setClickable(true);
                    tvLogisticsName.setEnabled(true);
                }else {
                    tvLogisticsName.setText("--");
                }
                tvRemarks.setText(BaseUtils.getText(vo.getLogistics().get(0).getRemark()));
            }
            // The goods list is replaced only when the new list has items; an empty or null list
            // keeps the rows from the previous load.
            if (CollectionUtils.isNotEmpty(vo.getGoodsList())){
                mData.clear();
                mData.addAll(vo.getGoodsList());
            }
            mAdapter.notifyDataSetChanged();
            // Stored after the views are filled; from here on the click handlers act on this
            // order.
            infoDetailsStatusVo=vo;
            // The status string must be the exact name of an OrderAllStatusEnum constant, because
            // valueOf throws IllegalArgumentException for any other value.
            tvStatus.setText(OrderAllStatusEnum.valueOf(vo.getStatus()).getStatus());
            // Pending statuses share one orange style, cancelled and closed share a grey style,
            // completed is green, and both reject statuses are red; any other status keeps the
            // previous style.
            if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())||TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())||TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())||TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.APPROVING.toString())
                    ||TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())){
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
                tvStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.CANCEL.toString())){
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                tvStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())){
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
                tvStatus.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.REJECTED.toString())||TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())){
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                tvStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.CLOSED.toString())){
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                tvStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
            }

            // Credit orders waiting for payment are checked before the plain WAIT_PAY branch
            // below, so they get approve or cancel buttons instead of pay. The branches never
            // reset views first: a view that a branch does not touch keeps whatever the previous
            // load set. For example, a credit WAIT_PAY order that can neither be approved nor
            // cancelled shows the button layout with the buttons from the last load.
            if (vo.getNeedCredit()!=null&&(vo.getNeedCredit()==1)&&TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())){

                llLayout.setVisibility(View.VISIBLE);

                if (TextUtils.equals(vo.getCanCredit()+"", "1")){
                    localItemButton1.setVisibility(View.VISIBLE);
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton1, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);

                    showButton(localItemButton2 , getContext().getString(R.string.order_agree_text), STROKE_166BFF);

                }  else if (vo.isCanCancel()){
                    localItemButton2.setVisibility(View.GONE);
                    localItemButton1.setVisibility(View.VISIBLE);
                    showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                }

            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.APPROVING.toString())){
                llLayout.setVisibility(View.VISIBLE);
                if (vo.getIsApprove()){
                    localItemButton1.setVisibility(View.VISIBLE);
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton1, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
                    showButton(localItemButton2 , getContext().getString(R.string.order_agree_text), STROKE_166BFF);
                } else {
                    llLayout.setVisibility(View.GONE);
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())){
                llLayout.setVisibility(View.VISIBLE);
                if ("1".equals(loginWay)){
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton2 , getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                    if (vo.isCanCancel()) {
                        localItemButton1.setVisibility(View.VISIBLE);
                        showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                    } else {
                        localItemButton1.setVisibility(View.GONE);
                    }
                }else {
                    if (!Boolean.TRUE.equals(periodStatus)) {
                        localItemButton2.setVisibility(View.VISIBLE);
                        if (vo.isCanCancel()) { // 待付款 => 取消
                            localItemButton1.setVisibility(View.VISIBLE);
                            showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                        } else {
                            localItemButton1.setVisibility(View.GONE);
                        }
                        showButton(localItemButton2, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                    }else if ((Boolean.TRUE.equals(periodStatus))&&(Boolean.TRUE.equals(periodMyself))){
                        localItemButton2.setVisibility(View.VISIBLE);
                        if(vo.isCanCancel()) { // 待付款 => 取消
                            localItemButton1.setVisibility(View.VISIBLE);
                            showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                        }else {
                            localItemButton1.setVisibility(View.GONE);
                        }
                        showButton(localItemButton2 , getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                    }else {
                        localItemButton2.setVisibility(View.VISIBLE);
                        if(vo.isCanCancel()) { // 待付款 => 取消
                            localItemButton1.setVisibility(View.VISIBLE);
                            showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                        }else {
                            localItemButton1.setVisibility(View.GONE);
                        }
                        showButton(localItemButton2 , getContext().getString(R.string.order_now_payment), STROKE_166BFF);
                    }
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())){//待发货
                llLayout.setVisibility(View.VISIBLE);
                iv_service.setVisibility(View.GONE);
                localItemButton1.setVisibility(View.VISIBLE);
                localItemButton2.setVisibility(View.GONE);
                showButton(localItemButton1, "催发货", STROKE_C9CDD4);
                if ( vo.getIsMine()) {
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton2, vo.getShowApplyServiceBtn() != null && vo.getShowApplyServiceBtn() && vo.getServiceStatus() == null ? getContext().getString(R.string.order_apply_after_sales) : getContext().getString(R.string.order_view_after_sales), STROKE_C9CDD4);
                }


            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())){//待收货
                llLayout.setVisibility(View.VISIBLE);
                localItemButton1.setVisibility(View.GONE);
                localItemButton2.setVisibility(View.GONE);
                if (vo.getIsMine()){
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton2 , getContext().getString(R.string.order_confirm_receipt), STROKE_166BFF);
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())){//已完成
                llLayout.setVisibility(View.VISIBLE);
                localItemButton1.setVisibility(View.GONE);
                localItemButton2.setVisibility(View.GONE);
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.CANCEL.toString())){//已取消
                if (vo.isCanCancel()) {
                    llLayout.setVisibility(View.VISIBLE);
                    localItemButton1.setVisibility(View.GONE);
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton2, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
                } else {
                    llLayout.setVisibility(View.GONE);
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())){//待确定
                if (vo.isCanCancel()) {
                    llLayout.setVisibility(View.VISIBLE);
                    localItemButton2.setVisibility(View.GONE);
                    localItemButton1.setVisibility(View.VISIBLE);
                    showButton(localItemButton1, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
                } else {
                    llLayout.setVisibility(View.GONE);
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.REJECTED.toString())){//审批拒绝
                if (vo.isCanCancel()) {
                    llLayout.setVisibility(View.VISIBLE);
                    localItemButton1.setVisibility(View.GONE);
                    localItemButton2.setVisibility(View.VISIBLE);
                    showButton(localItemButton2, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
                } else {
                    llLayout.setVisibility(View.GONE);
                }
            }else if (TextUtils.equals(vo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())){
                llLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestUrgeConsignmentSuccess(Boolean b,String msg) {
        if (b){
            ToastUtil.toastLongMessage("已提醒供应商发货");
        }
    }

    /**
     * A null result shows the no-logistics toast; otherwise the tracking data opens in a dialog.
     */
    @Override
    public void onQueryLogisticsSuccess(LogisticsBean o) {
        if (o==null){
            ToastUtil.toastCenterMessage("暂未查询到物流信息");
            return;
        }
        OrderLogisticsDialog dialog1=new OrderLogisticsDialog(getContext(),o);
        dialog1.show();
    }

    /**
     * For DIALOG_AGREE_TYPE the needed pay ids go straight into a no-password credit payment with
     * fixed way, method and aggregate codes, and requestPayDataSuccess handles the result. For any
     * other type the pay screen opens with those ids, and a null result shows a toast.
     */
    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean o, Integer mallType, int type) {
        if (o!=null){
            if (type == DIALOG_AGREE_TYPE) {
                PurchaserOrderPay2DTO purchaserOrderPay2DTO = new PurchaserOrderPay2DTO();
                purchaserOrderPay2DTO.setNeedPayIds(o.getNeedPayIds());
                purchaserOrderPay2DTO.setPayWay("4");
                purchaserOrderPay2DTO.setPayMethod("3");
                purchaserOrderPay2DTO.setAggregate("1");
                purchaserOrderPay2DTO.setNoPwd(true);
                mPresenter.requestPayStrData(purchaserOrderPay2DTO);
            }else {
                Intent intent = new Intent(getContext(), PayOrderActivity.class);
                intent.putExtra("h5_pay_type", "0");
                intent.putExtra("order_pay_type", "OrderPay");
                intent.putExtra("pay_order", (Serializable) o.getNeedPayIds());
                intent.putExtra("order_id", String.valueOf(id));
                intent.putExtra("pay_money", String.valueOf(totalAmount));
                // orderType comes from getIntExtra, so in practice it holds a number; a null would
                // be sent as an empty string.
                intent.putExtra("order_type", orderType != null ? String.valueOf(orderType) : "");
                intent.putExtra("main_order_id", mainId + "");
                // A mall type of 1 is passed as "1", and every other value as "3"; for example 2
                // becomes "3".
                intent.putExtra("mall_type", mallType == 1 ? mallType + "" : "3");
                startActivityForResult(intent, 9);
            }
        }else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    /**
     * On failure the message is shown and the button row, hidden by the agree step, is shown again.
     */
    @Override
    public void onQueryNeedPayIdFailure(String msg) {
        ToastUtils.showShort(msg);
        llLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryOrderFailure(String msg) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {

    }

    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onQueryLogisticsFailure(String msg) {

    }

    @Override
    public void onCancelOrderFailure(String msg) {

    }

    /**
     * For request code 9, from the goods detail or pay screen, the results 99, 110 and RESULT_OK
     * are passed on to this screen's caller and the screen closes. Any other result keeps it open,
     * and onResume then reloads the order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==9 && resultCode == 99){
            setResult(99);
            finish();
        }else if (requestCode==9 && resultCode == 110){
            setResult(110);
            finish();
        }else if (requestCode==9 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }




    /**
     * Sets the label and makes the button visible, then styles it as outlined or filled. Any other
     * lineColor value keeps the previous colors.
     */
    private void showButton(NoDoubleClickTextView view, String buttonTitle, int lineColor) {
        view.setText(buttonTitle);
        view.setVisibility(View.VISIBLE);
        if (lineColor == STROKE_C9CDD4) {
            view.setTextColor(ContextCompat.getColor(getContext(),R.color.color_1d2129));
            view.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (lineColor == STROKE_166BFF) {
            view.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            view.setBackgroundResource(R.drawable.base_shape_bg_166bff_radius_4);
        }
    }
    /**
     * Confirming the dialog splits by the loaded order's credit flag. For a credit order, agree
     * hides the button row and requests the pay ids, and refuse sends the entered reason with the
     * order id. For any other order both choices send an approval check: agree as "1", refuse as
     * "2", together with the opinion, the picture path and the order key.
     */
    private void showApprovingDialog(String title, int type) {
        String finalTitle=title;
        BottomApproveDialog dialog=new BottomApproveDialog(getContext(), type,this);
        dialog.setTitle(finalTitle);
        dialog.setOnclick(new BottomApproveDialog.OnSureClickListener() {
            @Override
            public void onRightClick(String text,String imgPath) {
                if (infoDetailsStatusVo.getNeedCredit()!=null&&infoDetailsStatusVo.getNeedCredit()==1){
                    switch (type){
                        case DIALOG_AGREE_TYPE:
                            llLayout.setVisibility(View.GONE);
                            mPresenter.queryNeedPayId(id,usableCredit,DIALOG_AGREE_TYPE);
                            break;
                        case  DIALOG_REFUSE_TYPE:
                            RejectCreditDTO dto=new RejectCreditDTO();
                            dto.setReason(text);
                            dto.setOrderId(id+"");
                            mPresenter.queryRejectCredit(dto);
                            break;
                    }
                }else {
                    String statuss="";
                    switch (type){
                        case DIALOG_AGREE_TYPE:
                            statuss="1";
                            break;
                        case  DIALOG_REFUSE_TYPE:
                            statuss="2";
                            break;
                    }
                    ApproveCheckDTO approveCheckDTO=new ApproveCheckDTO();
                    approveCheckDTO.setApproveStatus(statuss);
                    approveCheckDTO.setApproveOpinion(text);
                    approveCheckDTO.setPictureUrl(imgPath);
                    approveCheckDTO.setRelationId(saasOrderId+"");
                    mPresenter.queryApproveApplyCheck(approveCheckDTO);
                }
            }
        }).show();
    }
    /**
     * Confirming sends the receipt for the numeric order id; onSendReceiveSuccess reports the
     * result and reloads.
     */
    private void showConfirmationDialog(String content) {
        DialogUtils.showWarningDialog(getContext(),
                "提示",
                content,
                "取消", "确定",
                ContextCompat.getColor(this, R.color.color166BFF),
                () -> mPresenter.sendReceive(id));
    }

    /**
     * Confirming a cancel chooses the call by the last loaded status: WAIT_CONFIRMATION cancels by
     * the order key, and every other status cancels a list holding only the numeric id. Confirming
     * a delete removes the order by id, and onDeleteOrderSuccess closes the screen.
     */
    private void showCancelOrDeleteDialog(String content, int type) {
        DialogUtils.showWarningDialog(getContext(),
                "提示",
                content,
                "取消", "确定",
                ContextCompat.getColor(this, R.color.color166BFF),
                () -> {
                    if (CollectionUtils.isNotEmpty(mOrderIdList)){
                        mOrderIdList.clear();
                    }
                    if (type == DIALOG_CANCEL_TYPE) {
                        if (TextUtils.equals(infoDetailsStatusVo.getStatus(), "WAIT_CONFIRMATION")) {
                            mPresenter.cancelOrders(saasOrderId+"");
                        }else {
                            mOrderIdList.add(id + "");
                            mPresenter.cancelOrder(mOrderIdList);
                        }
                    } else if (type == DIALOG_DELETE_TYPE) {
                        mPresenter.deleteOrder(id);
                    }
                });
    }

}
