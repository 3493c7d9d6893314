/*
 * Runs a payment screen where the user picks one payment mode. Based on payType, h5PayType and
 * whether item ids were passed in, the pay button then asks the presenter to create a payment,
 * opens a follow-up screen, or shows an error toast. Intent extras read in getBundle drive
 * everything: initData sets the default mode and visible rows and fires the credit and pay-info
 * queries, and presenter callbacks later fill in amounts, order number, credit state and the
 * server code noCode. Payment strings returned by callbacks go to handleDirectPay, which launches
 * a payment client by payMode. Completion is confirmed by querying the result with noCode, and the
 * outcome goes back to the caller as a result code.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.content.Intent;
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
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.utils.pay.DirectPayUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home_menu.more.market_vip.OpenVipPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.obtebex.purchasestore.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.obtebex.purchasestore.pay_order.OrderFLKPayActivity;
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
 * The presenter sends the requests and calls back into the requestXxxSuccess methods below.
 * requestDataFailure has an empty body, so a failed request leaves the screen as it was.
 */
public class OnlinePayActivity extends BaseMVPActivity<OnlinePayContract.View, OnlinePayPresenter> implements OnlinePayContract.View {

    /**
     * Clickable rows, one per payment mode. initData and the presenter callbacks switch their
     * visibility, which limits the modes the user can pick.
     */
    private ConstraintLayout clZFB, clWX, clXYZF, clFLKZF, clOffline;
    /**
     * Check marks for the rows above. Each row's click handler sets only its own mark to the
     * checked image and the other four to unchecked, matching payMode.
     */
    private ImageView ivZfbSelect, ivWxSelect, ivXySelect, ivFlkSelect, ivOfflineSelect;
    /**
     * tvMoney shows the amount for the chosen mode, tvOrderNo shows the order number once a
     * callback supplies it, and tvCompanyPay is the pay button.
     */
    private TextView tvMoney, tvOrderNo, tvCompanyPay;

    /**
     * All three come from intent extras. When item ids exist, h5PayType picks the request the pay
     * button sends, and it picks the result code a confirmed payment returns.
     */
    private String purchaseCompanyId, h5PayType, purchasePayType;

    private static final int SDK_PAY_FLAG = 1;

    //    2支付宝支付 1微信支付 3信用支付 4 非物料卡支付 5 线下支付
    private String payMode = "1";
    /**
     * Ids of the items to pay, from the pay_order extra or replaced in requestNeedPayDataSuccess.
     * Whether this list is empty decides the first branch of the pay button.
     */
    private List<String> needPayIdsList;
    /**
     * Amount shown for every mode except 4. It starts as the pay_money extra and is overwritten by
     * requestNeedPayIdsDataSuccess or requestQueryPayInfoDataSuccess.
     */
    private String totalAmount;
    /**
     * The raw pay_money extra, passed unchanged to the offline repayment screen.
     */
    private String money;
    /**
     * Kind of payment, compared by exact string against values such as OrderPay, MarketVip,
     * VersionScheme, VipShop and OnlinePay.
     */
    private String payType;
    /**
     * 信用支付相关信息
     */
    private String usableCredit, usableCreditAmount, periodStatus, creditPer;
    /**
     * 记录id
     */
    private String recordId;

    /**
     * 非物料卡支付
     */
    private String noPayPlanAmount;
    /**
     * Code stored from each created payment and sent with the result query once the payment client
     * returns.
     */
    private String noCode;
    /**
     * Passed to the credit web page and to the card payment screen.
     */
    private String orderId;
    /**
     * The credit row can only be shown, and credit can only be used, when this equals "3".
     */
    private String orderType;
    /**
     * Read in initData. A value of "1" keeps the credit row from being shown.
     */
    private String loginWay;


    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast, so the pay_order extra must be a serializable List of String ids. When
        // it is absent the field is null, which isEmptyList checks treat as empty.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("pay_order");
        payType = getIntent().getStringExtra("order_pay_type");
        money = getIntent().getStringExtra("pay_money");
        recordId = getIntent().getStringExtra("record_id");
        purchaseCompanyId = getIntent().getStringExtra("purchase_company_id");
        h5PayType = getIntent().getStringExtra("h5_pay_type");
        purchasePayType = getIntent().getStringExtra("purchase_pay_type");
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getStringExtra("order_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay_order;
    }

    @Override
    protected String setTopBarTitle() {
        return "在线还款";
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvCompanyPay = findViewById(R.id.tv_company_pay);

        //选择按钮的
        clWX = findViewById(R.id.cl_wx);
        clZFB = findViewById(R.id.cl_zfb);
        clXYZF = findViewById(R.id.cl_xyf);
        clFLKZF = findViewById(R.id.cl_flk);
        clOffline = findViewById(R.id.cl_offline);

        ivZfbSelect = findViewById(R.id.iv_zfb_select);
        ivWxSelect = findViewById(R.id.iv_wx_select);
        ivXySelect = findViewById(R.id.iv_xyf_select);
        ivFlkSelect = findViewById(R.id.iv_flk_select);
        ivOfflineSelect = findViewById(R.id.iv_offline_select);
    }

    @Override
    protected void initData() {
        // Registers for EventBus so that getEventBusData receives the WX_PAY_SUCCESS event after
        // the WeChat client returns.
        EventBus.getDefault().register(this);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorF5F5F5));

        // Defaults to an empty string, which counts as not "1" in the credit checks.
        loginWay = MMKVUtils.getData("login_way", "");

        tvCompanyPay.setBackground(ContextCompat.getDrawable(this,
                R.drawable.base_shape_bg_166bff_radius_4));
        // Mode 2 is the default: its mark is checked and payMode is set to match, while the card
        // and offline rows start hidden.
        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
        ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        payMode = "2";
        clFLKZF.setVisibility(View.GONE);
        clOffline.setVisibility(View.GONE);
        clWX.setVisibility(View.VISIBLE);
        // OnlinePay shows the offline row and hides the credit row here.
        if ("OnlinePay".equals(payType)) {
            clXYZF.setVisibility(View.GONE);
            clFLKZF.setVisibility(View.GONE);
            clOffline.setVisibility(View.VISIBLE);
        }
        // Both queries run for every type except VipShop. requestQueryCreditSuccess only shows
        // credit once usableCredit is known, and requestQueryPayInfoDataSuccess asks for the
        // credit switch again after setting usableCredit. So the credit row can appear whichever
        // reply arrives first.
        if (!"VipShop".equals(payType)) {
            //查询信用支付开关
            mPresenter.requestQueryCredit();
            //查询信用支付授权
            mPresenter.requestQueryCreditMyself();
        }
        // Only OrderPay with ids fetches pay info, which sets the total, order number, card amount
        // and usableCredit. Other types rely on pay_money for the amount.
        if (!BaseUtils.isEmptyList(needPayIdsList) && !TextUtils.isEmpty(payType) && payType.equals("OrderPay")) {
            mPresenter.requestQueryPayInfo(needPayIdsList);
        }
        // If pay_money is empty, totalAmount stays null until a callback fills it.
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
            totalAmount = money;
        }
    }


    @Override
    protected void initListener() {
        //选择支付宝
        clZFB.setOnClickListener(v -> {
            payMode = "2";
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(totalAmount);
        });
        //选择微信
        clWX.setOnClickListener(v -> {
            payMode = "1";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(totalAmount);
        });
        //信用支付
        clXYZF.setOnClickListener(v -> {
            payMode = "3";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(totalAmount);
        });
        //乏流卡支付
        clFLKZF.setOnClickListener(v -> {
            payMode = "4";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(noPayPlanAmount);
        });
        //线下支付
        clOffline.setOnClickListener(v -> {
            payMode = "5";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivOfflineSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(totalAmount);
        });
        // Dispatch order: with ids, the button branches on payMode and then on h5PayType. Without
        // ids, payType picks the request. Any other case only lets card mode proceed.
        tvCompanyPay.setOnClickListener(v -> {
            if (!BaseUtils.isEmptyList(needPayIdsList)) {
                if ("3".equals(payMode)) {
                    // Credit is paid in a web page rather than through the presenter. The page
                    // gets the order, amount, credit permission and period status collected by the
                    // credit callbacks, and when it returns the activity reports 99 and closes.
                    if ("1".equals(usableCredit) && "3".equals(orderType)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderId", orderId);
                        map.put("amount", totalAmount);
                        map.put("creditPermissions", creditPer);
                        map.put("periodStatus", periodStatus);
                        map.put("needPayIds", needPayIdsList);
                        startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_mall/pages/cart/paypwd/index", map), BaseWebViewActivity.class, data -> {
                            setResult(99);
                            finish();
                        });
                    } else {
                        ToastUtil.toastCenterMessage("支付异常，请联系客服");

                    }
                } else if ("4".equals(payMode)) {
                    Intent intent = new Intent();
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class, data -> {
                        setResult(99);
                        finish();
                    });

                } else if ("5".equals(payMode)) {
                    if ("OnlinePay".equals(payType)) {
                        OpenVipPayDTO dto = new OpenVipPayDTO();
                        dto.setPayMethod(3);
                        dto.setPayMethod(4);
                        dto.setPayType(3);
                        dto.setRecordId(recordId);
                        dto.setIsOffline(1);
                        mPresenter.requestCreditRepaymentPay(dto);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("pay_order", (Serializable) needPayIdsList);
                        intent.putExtra("pay_money", money);
                        intent.putExtra("record_id", recordId);
                        startActivityForResult(intent, OfflineRepaymentActivity.class, data -> {
                            setResult(105);
                            finish();
                        });
                    }

                } else {
                    // h5PayType 3, 4, 5 or 7, with both a company id and a purchase pay type
                    // present, creates a customer payment for the first id only. payMode 2 maps to
                    // payMethod 1 and payType 2, and any other mode maps to payMethod 2 and
                    // payType 1. For example, payMode 1 sends payMethod 2 and payType 1.
                    if (!TextUtils.isEmpty(h5PayType) && (TextUtils.equals(h5PayType, "3")
                            || TextUtils.equals(h5PayType, "4") || TextUtils.equals(h5PayType, "5") || TextUtils.equals(h5PayType, "7")) && !TextUtils.isEmpty(purchaseCompanyId) && !TextUtils.isEmpty(purchasePayType)) {
                        AddCustomerPayDTO dto = new AddCustomerPayDTO();
                        dto.setPayMethod(TextUtils.equals(payMode, "2") ? "1" : "2");
                        dto.setPayWay("4");
                        dto.setPayType(TextUtils.equals(payMode, "2") ? "2" : "1");
                        dto.setPayMode("4");
                        dto.setType(purchasePayType);
                        dto.setPurchaseCompanyId(purchaseCompanyId);
                        dto.setRelationId(needPayIdsList.get(0));
                        mPresenter.requestAddCustomerPay(dto);
                    } else if (TextUtils.equals(h5PayType, "6")) {
                        PayQuotingFeeDTO dto = new PayQuotingFeeDTO();
                        dto.setBusinessId("" + needPayIdsList.get(0));
                        dto.setBusinessPayWay("8");
                        dto.setPayType(payMode);
                        mPresenter.requestPayQuotingFee(dto);
                    } else if (TextUtils.equals(h5PayType, "0") || TextUtils.equals(h5PayType, "1") || TextUtils.equals(h5PayType, "2")) {
                        PurchaserOrderPayDTO purchaserOrderPayDTO = new PurchaserOrderPayDTO();
                        purchaserOrderPayDTO.setNeedPayIds(needPayIdsList);
                        purchaserOrderPayDTO.setPayMethod(TextUtils.equals(payMode, "2") ? "1" : "2");
                        purchaserOrderPayDTO.setPayWay("4");
                        purchaserOrderPayDTO.setPayType(TextUtils.equals(payMode, "2") ? "2" : "1");
                        purchaserOrderPayDTO.setAggregate("0");
                        mPresenter.requestPayStrData(purchaserOrderPayDTO);
                    }
                }
            } else if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {
                OpenVipPayDTO dto = new OpenVipPayDTO();
                dto.setRecordId(recordId);
                dto.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);
                dto.setPayWay(4);
                dto.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                mPresenter.requesOpenVipPay(dto);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {
                OpenVipPayDTO dto = new OpenVipPayDTO();
                dto.setRecordId(recordId);
                dto.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);
                dto.setPayWay(4);
                dto.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                mPresenter.requestPurchaseRecordPay(dto);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("VipShop")) {
                OpenVipPayDTO dto = new OpenVipPayDTO();
                dto.setRecordId(recordId);
                dto.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);
                dto.setPayWay(4);
                dto.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                mPresenter.requestShopVipPay(dto);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("OnlinePay")) {
                OpenVipPayDTO dto = new OpenVipPayDTO();
                dto.setRecordId(recordId);
                if ("5".equals(payMode)) {
                    dto.setPayMethod(3);
                    dto.setPayMethod(4);
                    dto.setPayType(3);
                    dto.setIsOffline(1);
                } else {
                    dto.setPayMethod(TextUtils.equals(payMode, "2") ? 1 : 2);
                    dto.setPayWay(4);
                    dto.setPayType(TextUtils.equals(payMode, "2") ? 2 : 1);
                }
                mPresenter.requestCreditRepaymentPay(dto);

            } else {
                // Reached when ids are absent and payType matches none of the above. Only card
                // mode proceeds; every other mode gets the error toast.
                if ("4".equals(payMode)) {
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

        // The top-bar back icon and the hardware back key follow the same rule. h5PayType "1" asks
        // for confirmation before leaving, and any other value closes at once without setting a
        // result.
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
        // Returning true consumes the key, which stops the default back handling so the dialog can
        // be shown first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回键事件
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();
            } else {
                finish();
            }
            return true; // 返回true表示事件已经被处理，不再向下传递
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 取消支付提示弹框
     */
    private void cancelPayDialog() {
        // Shows the dialog through the shared instance, then sets the button listener. Confirm
        // dismisses the dialog, reports 100 and closes; the negative button's handler has an empty
        // body.
        CanclePayDialogUtils canclePayDialogUtils = CanclePayDialogUtils.getInstance();
        canclePayDialogUtils.showConfirmDialog(this);
        canclePayDialogUtils.setMonDialogButtonClickListener(new CanclePayDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog) {
                dialog.dismiss();
                setResult(100);
                finish();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog) {
            }
        });
    }

    /**
     * Stores noCode before launching so the later result query can send it. pickPayInfo is given
     * both orderStr and url and returns the string handed to handleDirectPay. A null reply does
     * nothing here.
     */
    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO purchaserOrderPayVO) {
        if (purchaserOrderPayVO != null) {
            noCode = purchaserOrderPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(purchaserOrderPayVO.getOrderStr(), purchaserOrderPayVO.getUrl());
            handleDirectPay(payInfo);
        }
    }

    @Override
    public void requestAddCustomerPaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            handleDirectPay(payInfo);
        } else {
            ToastUtils.s(this, "调起支付失败，请联系客服");
        }
    }

    /**
     * An empty pay string counts as a failure too, with the same message sent as for a null reply.
     */
    @Override
    public void requestQuotingFeePaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            if (!TextUtils.isEmpty(payInfo)) {
                handleDirectPay(payInfo);
            } else {
                ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
            }
        } else {
            ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
        }
    }

    /**
     * Single entry point to the payment clients. An empty string stops with a toast, payMode "1"
     * goes to goWxPay, and any other mode goes to goAliPay.
     */
    private void handleDirectPay(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtil.toastCenterMessage("调起支付失败，请联系客服");
            return;
        }
        if ("1".equals(payMode)) {
            goWxPay(payInfo);
        } else {
            goAliPay(payInfo);
        }
    }

    /**
     * Only a false return from payWeChat is reported here. The result query waits for the
     * WX_PAY_SUCCESS event handled in getEventBusData.
     */
    private void goWxPay(String payInfo) {
        boolean success = DirectPayUtils.payWeChat(this, payInfo);
        if (!success) {
            ToastUtil.toastCenterMessage("调起微信支付失败，请联系客服");
        }
    }

    /**
     * The callback reports the outcome. On success it starts the server result query with noCode,
     * or with an empty string when no code was stored.
     */
    private void goAliPay(String payInfo) {
        DirectPayUtils.payAliPay(this, payInfo, (success, resultStatus) -> {
            if (success) {
                mPresenter.requestQueryPayResult(TextUtils.isEmpty(noCode) ? "" : noCode);
            } else {
                ToastUtil.toastCenterMessage("支付失败");
            }
        });
    }

    /**
     * Maps the kind of payment to the result code returned to the caller, checking h5PayType
     * before payType. For example, h5PayType "5" or "7" gives 103, while MarketVip with no
     * h5PayType gives 105. VipShop or OrderPay with no h5PayType finish without setting a code.
     */
    @Override
    public void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderResultVo) {
        if (payOrderResultVo != null && payOrderResultVo.getPaySuccess()) {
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
            } else if (!TextUtils.isEmpty(payType) && payType.equals("OnlinePay")) {
                setResult(105);
            }
            finish();
        } else {
            // On failure only h5PayType "1" closes the screen, and it reports 99, the same code as
            // a success for that type.
            ToastUtil.toastCenterMessage("支付失败，请联系客服");
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                setResult(99);
                finish();
            }
        }
    }


    @Override
    public void requestNeedPayDataSuccess(List<String> needPayIdsList) {
        // Replaces the stored ids and chains to the pay-info query that fills in the amount, order
        // number and card amount.
        if (!BaseUtils.isEmptyList(needPayIdsList)) {
            this.needPayIdsList = needPayIdsList;
            mPresenter.requestQueryPayInfo(needPayIdsList);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo payOrderIdsResultVo) {
        if (payOrderIdsResultVo != null) {
            // Setting totalAmount here means later clicks on modes other than 4 show this value.
            totalAmount = payOrderIdsResultVo.getNeedPay();
            tvMoney.setText(payOrderIdsResultVo.getNeedPay());
            PayOrderIdsResultVo.NeedPayOrderBean needPayOrder = payOrderIdsResultVo.getNeedPayOrder();
            if (needPayOrder != null) {
                tvOrderNo.setText("订单编号：" + needPayOrder.getOrderNo());
                tvOrderNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO queryPayInfoVO) {
        // Hides the credit row first. It comes back only if usableCredit is "1", orderType is "3",
        // loginWay is not "1", and the chained credit query then finds enough surplus.
        clXYZF.setVisibility(View.GONE);
        if (queryPayInfoVO != null) {
            usableCredit = queryPayInfoVO.getUsableCredit();
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                usableCreditAmount = queryPayInfoVO.getUsableCreditAmount();
                mPresenter.requestQueryCredit();
            }
            // The card row becomes visible for every payType except VipShop.
            if (!"VipShop".equals(payType)) {
                clFLKZF.setVisibility(View.VISIBLE);
            }
            totalAmount = queryPayInfoVO.getTotalAmount();
            tvMoney.setText(queryPayInfoVO.getTotalAmount());
            tvOrderNo.setText("订单编号：" + queryPayInfoVO.getTitle());
            tvOrderNo.setVisibility(View.VISIBLE);
            // Card amount used by card mode's display and by the card payment screen.
            noPayPlanAmount = queryPayInfoVO.getNoPayPlanAmount();
        }
    }

    @Override
    public void requestQueryCreditSuccess(QueryCreditBean queryCreditBean) {
        // Can run twice, once from initData and again when the pay-info reply asks for credit.
        // Only a reply with a non-null periodStatus can show the row.
        if (queryCreditBean != null) {
            if (queryCreditBean.getPeriodStatus() != null) {
                periodStatus = queryCreditBean.getPeriodStatus();
                if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                    // Example: a surplus of 800.00 against a usable credit amount of 500.00 shows
                    // the credit row, checks it and sets payMode to 3, so the pay button takes the
                    // credit branch. A surplus of 300.00 leaves the row hidden. The card and
                    // offline marks are not reset here.
                    if (StringUtils.strToDouble(queryCreditBean.getSurplusAmount(), 2, 4) >= StringUtils.strToDouble(usableCreditAmount, 2, 4)) {
                        clXYZF.setVisibility(View.VISIBLE);
                        clXYZF.setClickable(true);
                        payMode = "3";
                        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
                    }
                }
            }
        }
    }

    @Override
    public void requestQueryCreditMyselfSuccess(QueryMyselfVO queryMyselfVO) {
        if (queryMyselfVO != null) {
            if (queryMyselfVO.getValue() != null) {
                // creditPer is only overwritten by a non-null value. It is sent to the credit page
                // as creditPermissions.
                creditPer = queryMyselfVO.getValue();
            }
        }
    }

    /**
     * This and the next two callbacks share one shape: store the code, pick the pay string and
     * launch the client. A null reply shows a message for that product.
     */
    @Override
    public void requestOpenVipPaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            handleDirectPay(payInfo);
        } else {
            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");
        }
    }

    @Override
    public void requespurchaseRecordPaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            handleDirectPay(payInfo);
        } else {
            ToastUtil.toastCenterMessage("专业版本开通失败，请联系客服");
        }
    }

    @Override
    public void requeVipShopPaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            handleDirectPay(payInfo);
        } else {
            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");
        }
    }

    @Override
    public void requestCreditRepaymentPaySuccess(OpenVipPayVO openVipPayVO) {
        if (openVipPayVO != null) {
            // In mode 5 the server reply only decides whether the offline screen opens, and that
            // screen reports RESULT_OK when it returns. No payment client is launched and noCode
            // is left unchanged.
            if ("5".equals(payMode)) {
                Intent intent = new Intent();
                intent.putExtra("pay_order", (Serializable) needPayIdsList);
                intent.putExtra("pay_money", money);
                intent.putExtra("record_id", recordId);
                startActivityForResult(intent, OfflineRepaymentActivity.class, data -> {
                    setResult(RESULT_OK);
                    finish();
                });
                return;
            }
            noCode = openVipPayVO.getCode();
            String payInfo = DirectPayUtils.pickPayInfo(openVipPayVO.getOrderStr(), openVipPayVO.getUrl());
            handleDirectPay(payInfo);
        } else {
            ToastUtil.toastCenterMessage("还款失败，请联系客服");
        }
    }

    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean payBenefitCardBean) {
        if (payBenefitCardBean != null) {
            if (!TextUtils.isEmpty(payBenefitCardBean.getBalance())) {
                // Enables the card row only when the balance covers usableCreditAmount. For
                // example, a balance of 200 against 150 enables it and 100 against 150 disables
                // it. An empty balance leaves the row as it was.
                if (StringUtils.strToDouble(payBenefitCardBean.getBalance(), 2, 4) >= StringUtils.strToDouble(usableCreditAmount, 2, 4)) {
                    clFLKZF.setEnabled(true);
                } else {
                    clFLKZF.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode != null && !TextUtils.isEmpty(eventBusMode.getEventBusType()))
            switch (eventBusMode.getEventBusType()) {
                // The event only starts a server result query, and that reply decides success and
                // the result code. Without a stored noCode the event is ignored.
                case "WX_PAY_SUCCESS":
                    if (!TextUtils.isEmpty(noCode)) {
                        mPresenter.requestQueryPayResult(noCode);
                    }
                    break;
            }
    }

    @Override
    public void requestDataFailure() {

    }


}
