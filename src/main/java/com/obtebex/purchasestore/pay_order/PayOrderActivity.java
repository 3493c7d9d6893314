/*
 * Lets the user pay for purchase orders, memberships or fees by WeChat, Alipay, a credit account
 * or a benefit card, then reports the outcome to the caller through a result code. getBundle reads
 * the intent extras. initData shows WeChat as the default and asks the presenter for credit and
 * pay info, whose callbacks fill totalAmount, noPayPlanAmount, usableCredit and creditPer for the
 * click handlers to read later. The pay button picks a request by h5PayType or payType. The
 * returned payload goes to handleDirectPay, which launches the SDK and starts a 2-second poll that
 * ends in requestQueryPayResultDataSuccess. noCode is shared by the launch, the poll and the
 * EventBus path, so it is always stored before a payment starts.
 */
package com.obtebex.purchasestore.pay_order;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.loading.LoadingDialogLoader;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.utils.pay.DirectPayUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.credit.QueryCreditBean;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.request.AddCustomerPayDTO;
import com.obtebex.purchasestore.pay_order.request.PayQuotingFeeDTO;
import com.obtebex.purchasestore.pay_order.result.OpenVipPayVO;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.pay_order.result.PayOrderIdsResultVo;
import com.obtebex.purchasestore.pay_order.result.QueryMyselfVO;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;
import com.obtebex.purchasestore.utils.CanclePayDialogUtils;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of PayOrderContract: the presenter answers each request through one of the
 * request...Success callbacks below, always on this same instance.
 */
public class PayOrderActivity extends BaseMVPActivity<PayOrderContract.View, PayOrderPresenter> implements PayOrderContract.View {

    private static final int SDK_PAY_FLAG = 0x01;
    private TextView tvMoney, tvOrderNo, tvCompanyPay;
    private ConstraintLayout clZFB, clWX, clXYZF, clFLKZF;
    /**
     * payMode starts at "1" so it matches the WeChat row that initData shows as checked; noCode
     * holds the code from the last pay response and is what every result query sends.
     */
    private String payMode = "1", noCode;
    private ImageView ivZfbSelect, ivWxSelect, ivXySelect, ivFlkSelect;
    /**
     * totalAmount stays null until a pay-info callback sets it, and the channel click handlers
     * display it; creditPer is only ever set by requestQueryCreditSuccess.
     */
    private String totalAmount, recordId, usableCredit, usableCreditAmount,
            creditPer, periodStatus;
    /**
     * loginWay "1" blocks credit payment in both credit checks below.
     */
    private String orderType, loginWay;
    /**
     * Used only for the delayed query after a WeChat success event; its messages are cleared in
     * onDestroy.
     */
    Handler handler = new Handler();
    /*
    入参
    需要支付的订单id集合
     */
    private List<String> needPayIdsList;
    /*
        支付来源
        OrderPay--采购订单支付
        MarketVip--市场采购会员开通支付
        VersionScheme--版本专业版开通支付
        VipShop--会员中心支付
     */
    private String payType;
    //需要支付的金额
    private String money;
    /**
     * purchaseCompanyId and purchasePayType must both be present, or the custom-pay branch of the
     * pay button does nothing.
     */
    private String purchaseCompanyId;
    private String purchasePayType;
    /**
     * h5PayType chooses both which pay request is sent and which result code is returned on
     * success.
     */
    private String h5PayType;
    private String orderId;
    /**
     * Amount owed for the benefit-card route, shown and sent in place of totalAmount when payMode
     * is "4".
     */
    private String noPayPlanAmount;
    /**
     * mallType "3" keeps the credit row hidden everywhere it is checked.
     */
    private String mallType = "";
    private String mainOrderId;


    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast of a Serializable extra; a null or empty list sends the pay button down
        // the payType branch instead of the order branch.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("pay_order");
        payType = getIntent().getStringExtra("order_pay_type");
        money = getIntent().getStringExtra("pay_money");
        recordId = getIntent().getStringExtra("record_id");
        purchaseCompanyId = getIntent().getStringExtra("purchase_company_id");
        h5PayType = getIntent().getStringExtra("h5_pay_type");
        purchasePayType = getIntent().getStringExtra("purchase_pay_type");
        orderId = getIntent().getStringExtra("order_id"); // 订单id
        orderType = getIntent().getStringExtra("order_type"); //订单状态，为3时允许选择信用支付
        mallType = getIntent().getStringExtra("mall_type"); //订单来源，为3时不显示信用支付
        mainOrderId = getIntent().getStringExtra("main_order_id"); //主订单id
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay_order;
    }

    @Override
    protected String setTopBarTitle() {
        return "支付订单";
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvCompanyPay = findViewById(R.id.tv_company_pay);
        clWX = findViewById(R.id.cl_wx);
        clZFB = findViewById(R.id.cl_zfb);
        clXYZF = findViewById(R.id.cl_xyf);
        clFLKZF = findViewById(R.id.cl_flk);
        ivZfbSelect = findViewById(R.id.iv_zfb_select);
        ivWxSelect = findViewById(R.id.iv_wx_select);
        ivXySelect = findViewById(R.id.iv_xyf_select);
        ivFlkSelect = findViewById(R.id.iv_flk_select);
    }

    @Override
    protected void initData() {
        // Order matters: the listener registration, the default check state and the credit row
        // visibility are set before the presenter requests, whose callbacks may change all three.
        tvCompanyPay.setText("立即付款");
        // Registration lets WX_PAY_SUCCESS events reach getEventBusData.
        EventBus.getDefault().register(this);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorF5F5F5));
        loginWay = MMKVUtils.getData("login_way", "");
        tvCompanyPay.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_166bff_radius_4));
        // WeChat is checked by default to match payMode "1".
        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_check);
        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        // When mallType is null the credit row keeps its layout visibility.
        if (mallType != null) {
            if (mallType.equals("3")) {
                clXYZF.setVisibility(View.GONE);
            } else {
                clXYZF.setVisibility(View.VISIBLE);//信用支付
            }
        }

        clFLKZF.setVisibility(View.GONE);//付利卡支付
        // Credit is not queried for VipShop, or when mallType is null or "3". A reply here only
        // matters if usableCredit is already known, so requestQueryPayInfoDataSuccess queries
        // credit again.
        if (!"VipShop".equals(payType) && mallType != null && !mallType.equals("3")) {
            mPresenter.requestQueryCredit();
        }
        // Pay info, which carries the real total, is only fetched for OrderPay with ids present.
        if (!BaseUtils.isEmptyList(needPayIdsList) && !TextUtils.isEmpty(payType) && payType.equals("OrderPay")) {
            mPresenter.requestQueryPayInfo(needPayIdsList);
        }
        // The intent amount is shown provisionally; requestQueryPayInfoDataSuccess overwrites it
        // with the server total.
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(StringUtils.keepNo(money, 2, 4));
        }
    }

    @Override
    protected void initListener() {
        // Each channel row sets payMode, checks its own icon, unchecks the other three and
        // redisplays the amount for that channel.
        clZFB.setOnClickListener(v -> {
            payMode = "2";
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
            // Shows totalAmount, not the intent amount, so the display follows the loaded order
            // total.
            tvMoney.setText(StringUtils.keepNo(totalAmount, 2, 4));
            tvCompanyPay.setText("立即付款");

        });
        clWX.setOnClickListener(v -> {
            payMode = "1";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(StringUtils.keepNo(totalAmount, 2, 4));
            tvCompanyPay.setText("立即付款");


        });
        clXYZF.setOnClickListener(v -> {
            payMode = "3";//1=微信，2=支付宝，3=信用支付
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(StringUtils.keepNo(totalAmount, 2, 4));
            // Both branches set the same label, so the label here does not depend on creditPer.
            if (!TextUtils.isEmpty(creditPer) && creditPer.equals("1")) {
                tvCompanyPay.setText("立即付款");

            } else {
                tvCompanyPay.setText("立即付款");

            }
        });
        clFLKZF.setOnClickListener(v -> {//付利卡支付
            payMode = "4";//1=微信，2=支付宝，3=信用支付
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_check);
            // The benefit card shows noPayPlanAmount rather than totalAmount, matching the amount
            // sent to OrderFLKPayActivity.
            tvMoney.setText(StringUtils.keepNo(noPayPlanAmount, 2, 4));

            tvCompanyPay.setText("立即付款");


        });
        //支付订单
        tvCompanyPay.setOnClickListener(v -> {
            //采购订单支付 订单支付
            if (!BaseUtils.isEmptyList(needPayIdsList)) {

                // Credit payment needs creditPer "1", which requestQueryCreditSuccess sets only
                // for an open account with enough balance.
                if ("3".equals(payMode)) {//信用支付
                    if (!TextUtils.isEmpty(creditPer) && creditPer.equals("1")) {
                        // The same usableCredit and orderType gate as in the credit callbacks is
                        // checked again before leaving the page.
                        if (usableCredit.equals("1") && orderType.equals("3")) {
                            //跳转到支付密码页面
                            Map<String, Object> map = new HashMap<>();
                            map.put("orderId", orderId);
                            map.put("amount", totalAmount);
                            map.put("creditPermissions", creditPer);
                            map.put("periodStatus", periodStatus);
                            map.put("needPayIds", needPayIdsList);
                            // Opens the web pay-password page with the order data; when it
                            // returns, this screen reports 99 and closes.
                            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_mall/pages/cart/paypwd/index", map), BaseWebViewActivity.class, data -> {
                                setResult(99);
                                finish();

                            });
                        } else {
                            ToastUtil.toastCenterMessage("支付异常，请联系客服");
                        }


                    } else {
                        //跳转信用支付公司页面
                        if (mainOrderId != null && !mainOrderId.equals("")) {
                            Intent intent = new Intent(this, NoPermissionPaymentActivity.class);
                            intent.putExtra("mainOrderId", mainOrderId);
                            startActivityForResult(intent, 9);
                        }
                    }
                } else if ("4".equals(payMode)) {//跳转到付利卡验证密码页面
                    Intent intent = new Intent();
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class, data -> {
                        setResult(99);
                        finish();

                    });
                } else {//采购商订单支付接口 采购商订单确认，审核确认,代下单,支付接口
                    // h5PayType 3, 4, 5 and 7 go through the custom-pay request, keyed to the
                    // first order id only.
                    if (!TextUtils.isEmpty(h5PayType) && (TextUtils.equals(h5PayType, "3") || TextUtils.equals(h5PayType, "4") || TextUtils.equals(h5PayType, "5") || TextUtils.equals(h5PayType, "7"))) {//自定义
                        if (TextUtils.isEmpty(purchaseCompanyId) || TextUtils.isEmpty(purchasePayType)) {
                            return;
                        }
                        AddCustomerPayDTO addCustomerPayDTO = new AddCustomerPayDTO();
                        // Mode "2" (Alipay) maps to payMethod "1" and payType "2", and any other
                        // mode maps to "2" and "1"; for example payMode "1" sends payMethod "2",
                        // payType "1".
                        addCustomerPayDTO.setPayMethod(TextUtils.equals(payMode, "2") ? "1" : "2");//网关网站支付
                        addCustomerPayDTO.setPayWay("4");
                        addCustomerPayDTO.setPayType(TextUtils.equals(payMode, "2") ? "2" : "1");
                        addCustomerPayDTO.setPayMode("4");
                        addCustomerPayDTO.setType(purchasePayType);
                        addCustomerPayDTO.setPurchaseCompanyId(purchaseCompanyId);
                        addCustomerPayDTO.setRelationId(needPayIdsList.get(0));
                        mPresenter.requestAddCustomerPay(addCustomerPayDTO);
                    } else if (TextUtils.equals(h5PayType, "6")) { //询价费用支付
                        PayQuotingFeeDTO payQuotingFeeDTO = new PayQuotingFeeDTO();
                        payQuotingFeeDTO.setBusinessId(needPayIdsList.get(0) + "");
                        payQuotingFeeDTO.setBusinessPayWay("8");
                        payQuotingFeeDTO.setPayType(payMode);
                        mPresenter.requestPayQuotingFee(payQuotingFeeDTO);
                    } else if (TextUtils.equals(h5PayType, "0") || TextUtils.equals(h5PayType, "1") || TextUtils.equals(h5PayType, "2")) {
                        PurchaserOrderPayDTO data = new PurchaserOrderPayDTO();
                        data.setNeedPayIds(needPayIdsList);
                        data.setPayMethod(TextUtils.equals(payMode, "2") ? "1" : "2");//网关网站支付
                        data.setPayWay("4");//支付方式h5 4
                        data.setPayType(TextUtils.equals(payMode, "2") ? "2" : "1");
                        data.setAggregate("0");
                        mPresenter.requestPayStrData(data);
                    }
                }

            } else {
                // With no order ids, payType picks one of three membership requests; all three
                // build the same DTO and differ only in the presenter call and its callback.
                if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {//市场开通会员支付
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);//网关网站支付
                    openVipPayDTO.setPayWay(4);//支付方式h5 4
                    openVipPayDTO.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                    mPresenter.requesOpenVipPay(openVipPayDTO);


                } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {//专业版本开通支付
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);//网关网站支付
                    openVipPayDTO.setPayWay(4);//支付方式h5 4
                    openVipPayDTO.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                    mPresenter.requestPurchaseRecordPay(openVipPayDTO);

                } else if (!TextUtils.isEmpty(payType) && payType.equals("VipShop")) {//会员中心开通支付
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);//网关网站支付
                    openVipPayDTO.setPayWay(4);//支付方式h5 4
                    openVipPayDTO.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                    mPresenter.requestShopVipPay(openVipPayDTO);

                } else if ("4".equals(payMode)) {//跳转到付利卡验证密码页面
                    Intent intent = new Intent();
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class, data -> {
                        setResult(99);
                        finish();

                    });
                } else {
                    ToastUtil.toastCenterMessage("支付异常，请联系客服");
                }
            }

        });
        // The top-bar back icon behaves exactly like the hardware back key below.
        getTopBarView().leftIcon(v -> {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();

            } else {
                finish();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For h5PayType "1" leaving requires confirmation; the event is consumed either way so the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();

            } else {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消支付Dialog
     */
    private void cancelPayDialog() {
        // The listener is attached after the dialog is shown, on the shared instance returned by
        // getInstance.
        CanclePayDialogUtils clearDialogUtils = CanclePayDialogUtils.getInstance();
        clearDialogUtils.showConfirmDialog(PayOrderActivity.this);
        clearDialogUtils.setMonDialogButtonClickListener(new CanclePayDialogUtils.OnDialogButtonClickListener() {


            @Override
            public void onPositiveButtonClick(AlertDialog payDialog) {
                // 点击确定按钮的处理逻辑

                payDialog.dismiss();
                // Confirming the cancel reports result 100 to the caller.
                PayOrderActivity.this.setResult(100);
                finish();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog payDialog) {
                // 点击取消按钮的处理逻辑
            }
        });

    }

    /**
     * Left empty, so a failed request changes no state and an already posted poll keeps running.
     */
    @Override
    public void requestDataFailure() {

    }

    @Override
    public void requestQueryCreditMyselfSuccess(QueryMyselfVO data) {

    }


    /**
     * noCode is stored before launching so the polling and the WeChat event both query this
     * payment; null data is ignored without a message.
     */
    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO data) {
        if (data != null) {
            noCode = data.getCode();
            // pickPayInfo reduces orderStr and url to the single payload that handleDirectPay
            // launches.
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            handleDirectPay(orderStr);
        }
    }

    @Override
    public void requestAddCustomerPaySuccess(OpenVipPayVO data) {
        if (data != null) {
            noCode = data.getCode();
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            handleDirectPay(orderStr);
        } else {
            ToastUtils.s(this, "调起支付失败，请联系客服");
        }
    }

    /**
     * 询价费用支付
     *
     * @param data
     */
    @Override
    public void requestQuotingFeePaySuccess(OpenVipPayVO data) {
        // Unlike the other callbacks, an empty payload here shows the PC-payment message instead
        // of the generic launch error from handleDirectPay.
        if (data != null) {
            noCode = data.getCode();
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            if (!TextUtils.isEmpty(orderStr)) {
                handleDirectPay(orderStr);
            } else {
                ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
            }
        } else {
            ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
        }
    }

    /**
     * payMode "1" opens WeChat and every other mode opens Alipay; an empty payload stops before
     * any SDK call or polling.
     */
    private void handleDirectPay(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            ToastUtil.toastCenterMessage("调起支付失败，请联系客服");
            return;
        }
        if ("1".equals(payMode)) {
            goWxPay(dataStr);
            return;
        }
        goAliPay(dataStr);
    }

    /**
     * Polling starts only after WeChat accepts the request; removing first keeps a single polling
     * chain even if pay is tapped twice.
     */
    private void goWxPay(String dataStr) {
        boolean result = DirectPayUtils.payWeChat(this, dataStr);
        if (!result) {
            ToastUtil.toastCenterMessage("调起微信支付失败，请联系客服");
            return;
        }
        mHandler.removeCallbacks(mTimeCounterRunnable);
        mHandler.post(mTimeCounterRunnable);
    }

    /**
     * The Alipay callback queries once on success, while polling starts right after the launch
     * call whatever the outcome.
     */
    private void goAliPay(String dataStr) {
        DirectPayUtils.payAliPay(this, dataStr, (success, resultStatus) -> {
            if (success) {
                mPresenter.requestQueryPayResult(TextUtils.isEmpty(noCode) ? "" : noCode);
            } else {
                ToastUtil.toastCenterMessage("支付失败");
            }
        });
        mHandler.removeCallbacks(mTimeCounterRunnable);
        mHandler.post(mTimeCounterRunnable);
    }

    /**
     * Bound to the main looper so the polling runnable and the view updates from its results run
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Queries immediately, then re-posts itself every 2000 ms; launched at 0 s it queries at 0, 2,
     * 4 s and so on, until a successful result or onDestroy removes it.
     */
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            // 2秒接口询问一次是否支付成功
            mPresenter.requestQueryPayResult(TextUtils.isEmpty(noCode) ? "" : noCode);
            // 2秒后执行一次
            mHandler.postDelayed(this, 2000);
        }
    };


    //查询支付结果
    @Override
    public void requestQueryPayResultDataSuccess(PayOrderResultVo data) {
        // Only a successful result stops the poll; a null or unpaid result leaves it running.
        if (data != null && data.getPaySuccess()) {
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeCounterRunnable);

            }

            // h5PayType is checked before payType: "3" gives 101, "4" gives 102, "5" or "7" gives
            // 103, "6" gives 104, "0"–"2" give 99, then MarketVip 105 and VersionScheme 106.
            // VipShop with no h5PayType sets no code before finishing.
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("3")) {
                setResult(101);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("4")) {
                setResult(102);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("5") || h5PayType.equals("7"))) {
                setResult(103);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("6")) {
                setResult(104);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("0") || h5PayType.equals("1") || h5PayType.equals("2"))) {
                setResult(99);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {
                setResult(105);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {
                setResult(106);
            }
            finish();
        }

    }

    /**
     * Replaces the id list with the server's list so later pay requests use it, then loads its pay
     * info; an empty list only shows a message.
     */
    @Override
    public void requestNeedPayDataSuccess(List<String> data) {
        if (!BaseUtils.isEmptyList(data)) {
            needPayIdsList = data;
            mPresenter.requestQueryPayInfo(data);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    /**
     * Sets totalAmount from needPay, so channel switches afterwards show this amount.
     */
    @Override
    public void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo data) {
        if (data != null) {
            totalAmount = data.getNeedPay();

            tvMoney.setText(StringUtils.keepNo(data.getNeedPay(), 2, 4));
            PayOrderIdsResultVo.NeedPayOrderBean needPayOrder = data.getNeedPayOrder();
            if (needPayOrder != null) {
                tvOrderNo.setText("订单编号：" + needPayOrder.getOrderNo());
                tvOrderNo.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO data) {
        // The credit row is hidden first and comes back only through requestQueryCreditSuccess, so
        // it stays hidden unless the order qualifies.
        clXYZF.setVisibility(View.GONE);
        if (data != null) {
            usableCredit = data.getUsableCredit();
            // The credit amount is stored and credit is queried again only now that usableCredit
            // is set, because requestQueryCreditSuccess needs both values for its comparison.
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                usableCreditAmount = data.getUsableCreditAmount();
                if (!"3".equals(mallType)) {
                    mPresenter.requestQueryCredit();

                }
            }
            // The benefit-card row appears only when the server reports 1; it stays hidden
            // otherwise.
            if (data.getUsableBenefit() == 1) {

                clFLKZF.setVisibility(View.VISIBLE);
            }
            totalAmount = data.getTotalAmount();
            tvMoney.setText(StringUtils.keepNo(data.getTotalAmount(), 2, 4));
            tvOrderNo.setText("订单编号：" + data.getTitle());
            tvOrderNo.setVisibility(View.VISIBLE);

            // Kept for the benefit-card route, where it is both displayed and sent.
            noPayPlanAmount = data.getNoPayPlanAmount();

        }
    }

    @Override
    public void requestQueryCreditSuccess(QueryCreditBean data) {


        // A credit reply that arrives before pay info finds usableCredit unset and changes
        // nothing.
        if (data != null) {
            String status = data.getStatus();
            periodStatus = data.getPeriodStatus();
            boolean isAuthorized = "0".equals(status);//授权状态
            boolean isEnabled = "1".equals(periodStatus);//账期状态
            // The account counts as open only when status is "0" and periodStatus is "1".
            boolean isAccountOpen = isAuthorized && isEnabled;
            boolean isPayEnabled = false;
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {//订单允许信用账期支付
                if (!isAccountOpen) {//开户状态
                    isPayEnabled = false;
                } else {
                    // Example: surplus "500.00" against a required "320.50" enables credit; "300"
                    // against "320.50" disables it; equal amounts enable it.
                    double surplusAmount = StringUtils.strToDouble(data.getSurplusAmount(), 2, 4);
                    double usableCreditAmountNew = StringUtils.strToDouble(usableCreditAmount, 2, 4);
                    if (surplusAmount >= usableCreditAmountNew) {
                        //如果余额大于所需信用余额显示可选，反之无法选择
                        isPayEnabled = true;
                    } else {
                        isPayEnabled = false;
                    }
                }
                if ("3".equals(mallType)) {
                    clXYZF.setVisibility(View.GONE);
                } else {
                    clXYZF.setVisibility(View.VISIBLE);
                    // When credit is usable it is also preselected, so payMode becomes "3" and the
                    // credit icon is checked without a tap.
                    if (isAccountOpen && isPayEnabled) {
                        clXYZF.setAlpha(1f);
                        clXYZF.setEnabled(true);
                        creditPer = "1";
                        payMode = "3";
                        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
                        ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);

                    } else {
                        // The row is dimmed and disabled, and creditPer "0" sends a credit payment
                        // to the no-permission page.
                        clXYZF.setAlpha(0.5f);
                        clXYZF.setEnabled(false);
                        creditPer = "0";
                    }
                }
            }

        }
    }

    /**
     * Each membership callback stores noCode and launches the payload in the same way, differing
     * only in its failure message.
     */
    @Override
    public void requestOpenVipPaySuccess(OpenVipPayVO data) {
        if (data != null) {
            noCode = data.getCode();
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            handleDirectPay(orderStr);
        } else {
            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");
        }
    }

    @Override
    public void requespurchaseRecordPaySuccess(OpenVipPayVO data) {
        if (data != null) {
            noCode = data.getCode();
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            handleDirectPay(orderStr);
        } else {
            ToastUtil.toastCenterMessage("专业版本开通失败，请联系客服");

        }
    }

    @Override
    public void requeVipShopPaySuccess(OpenVipPayVO data) {
        if (data != null) {
            noCode = data.getCode();
            String orderStr = DirectPayUtils.pickPayInfo(data.getOrderStr(), data.getUrl());
            handleDirectPay(orderStr);
        } else {

            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");
        }
    }

    /**
     * Enables the benefit-card row when the balance is at least usableCreditAmount; an empty
     * balance leaves the row as it was.
     */
    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getBalance())) {
                double balance = StringUtils.strToDouble(data.getBalance(), 2, 4);
                double usableCreditAmountNew = StringUtils.strToDouble(usableCreditAmount, 2, 4);
                if (balance >= usableCreditAmountNew) {
                    clFLKZF.setEnabled(true);
                } else {
                    clFLKZF.setEnabled(false);

                }

            }
        }
    }

    /**
     * A true reply reports 108 and closes; false or null does nothing.
     */
    @Override
    public void requestNeedCreditSuccess(Boolean data) {
        if (data != null && data) {
            setResult(108);
            finish();
        }
    }

    /**
     * WX_PAY_SUCCESS triggers one extra result query after 1000 ms with a loading dialog,
     * alongside the polling; it is skipped when no payment code is stored.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode != null && !TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            switch (eventBusMode.getEventBusType()) {
                case "WX_PAY_SUCCESS":
                    //微信支付成功，查询支付结果
                    if (!TextUtils.isEmpty(noCode)) {
                        LoadingDialogLoader.showLoading(this);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogLoader.stopLoading();
                                mPresenter.requestQueryPayResult(noCode);

                            }
                        }, 1000);

                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 9 is the no-permission page; its 109 reply is passed up as 108, the same
        // code requestNeedCreditSuccess uses.
        if (requestCode == 9 && resultCode == 109) {
            setResult(108);
            finish();
        }


    }

    /**
     * Both handlers are cleared so no delayed query reaches the presenter after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCounterRunnable);
        }

    }
}
