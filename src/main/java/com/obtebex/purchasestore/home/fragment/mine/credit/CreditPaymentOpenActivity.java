/*
 * Shows an opened credit-period account: usable limit, unsettled amount, repayment status, and the
 * unbilled and pending bills, with entry points to raise the limit, view bills and pay online.
 * Each resume asks the presenter for period details. That callback fills the header, rebuilds the
 * more-menu popup from the limit status, stores the repay status and then asks for the period
 * bills. The bill callback reads the list by position and uses the stored repay status to choose
 * the pending bill's tip and repay rows. Bill ids and start times kept in fields go to the bill
 * detail screen, and the unsettled amount kept in money goes to the online payment screen.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.welnorel.rep.dlpopwindow.DLPopItem;
import com.welnorel.rep.dlpopwindow.DLPopupWindow;
import com.luck.picture.lib.tools.ToastUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已开通账期
 */
public class CreditPaymentOpenActivity extends BaseMVPActivity<CreditPaymentOpenContract.View, CreditPaymentOpenPresenter> implements CreditPaymentOpenContract.View, View.OnClickListener {


    private ConstraintLayout clRtn;
    private TextView       tvMoney;
    private TextView       tvCreditLimitNum;
    private TextView       tvUnsettledAmountNum;
    private ConstraintLayout clTopRight;
    private TextView         tvRight;
    private ImageView        ivRightFail;
    private ImageView        ivRightMore;
    ImageView        iv_tag;
    TextView         tv_last_time;
    NoDoubleClickTextView btn_buy_now;

    private TextView tvUnchargedAmount;
    private TextView tvPendingAmount;
    private TextView tvPendingRepayAmount;
    private TextView tvRepayDate;
    private View     llRepayDate;

    /**
     * Selected bill tab: 0 means unbilled and any other value means pending. Only switchTab sets
     * it, and the view-bills button reads it to choose which bill's id, type and name to send.
     */
    private int mCurrentTab = 0;
    /**
     * Ids and start times of the first three bills from the last bill response. They stay empty
     * until that response arrives, so an earlier tap sends an empty id.
     */
    private String unchargedBillId = "";
    private String unchargedBillStartTime = "";
    private String pendingBillId = "";
    private String pendingBillStartTime = "";
    private String historyBillId = "";
    private String historyBillStartTime = "";
    /**
     * Repay status from the last details response, kept so the later bill response can pick the
     * pending bill's tip and repay rows. It is replaced only when a response carries a non-null
     * status.
     */
    private String mRepayStatus = "";

    private TextView tvBillStatusTip;
    /**
     * Unsettled amount with two decimals, sent as the payment amount when a repayment record is
     * created. It stays "0.00" until details load, and is reset to "0.00" when the amount is not
     * positive.
     */
    String           money      = "0.00";
    private String billId           = "";
    private String        billStartTime = "";

    private Context                 mContext = this;
    /**
     * Items for the more popup. They are cleared and refilled on each non-null details response.
     */
    private List<DLPopItem>         mList    = new ArrayList<>();
    private DLPopupWindow           popupWindow;
    /**
     * Failure text taken from the details' limit description and shown by the fail icon's dialog;
     * a blank value gives an empty message.
     */
    private String                  upgradeFaildDesc;

    private ConstraintLayout clBillTabs;
    private TextView tvTabUncharged;
    private TextView  tvTabPending;
    private View      viewIndicatorUncharged;
    private View      viewIndicatorPending;
    private View      llUnchargedContent;
    private View       llPendingContent;
    private ImageView ivViewBills;


    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_credit_pay_open_new;
    }

    @Override
    protected void initView() {
        clRtn          = findViewById(R.id.cl_rtn);
        tvMoney        = findViewById(R.id.tv_money);
        tvCreditLimitNum      = findViewById(R.id.tv_credit_limit_num);
        tvUnsettledAmountNum  = findViewById(R.id.tv_unsettled_amount_num);
        clTopRight     = findViewById(R.id.cl_top_right);
        tvRight        = findViewById(R.id.tv_right_title);
        ivRightFail    = findViewById(R.id.iv_right_fail);
        ivRightMore    = findViewById(R.id.iv_right_more);
        iv_tag         = findViewById(R.id.iv_tag);
        tv_last_time   = findViewById(R.id.tv_last_time);
        btn_buy_now    = findViewById(R.id.btn_buy_now);

        tvUnchargedAmount  = findViewById(R.id.tv_uncharged_amount);
        tvPendingAmount    = findViewById(R.id.tv_pending_amount);
        tvPendingRepayAmount = findViewById(R.id.tv_pending_repay_amount);
        tvRepayDate        = findViewById(R.id.tv_repay_date);
        tvBillStatusTip    = findViewById(R.id.tv_bill_status_tip);
        llRepayDate        = findViewById(R.id.ll_repay_date);
        clBillTabs         = findViewById(R.id.cl_bill_tabs);
        tvTabUncharged     = findViewById(R.id.tv_tab_uncharged);
        tvTabPending       = findViewById(R.id.tv_tab_pending);
        viewIndicatorUncharged = findViewById(R.id.view_indicator_uncharged);
        viewIndicatorPending   = findViewById(R.id.view_indicator_pending);
        llUnchargedContent = findViewById(R.id.ll_uncharged_content);
        llPendingContent   = findViewById(R.id.ll_pending_content);
        ivViewBills        = findViewById(R.id.iv_view_bills);


    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are reloaded on every resume so the limit and bill figures reflect changes made
        // on the increase or payment screens. The bills are requested from the details callback,
        // not from here.
        mPresenter.requestPurchaseCreditPeriodDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume also runs after onRestart, so returning to this screen requests the details
        // from both methods.
        mPresenter.requestPurchaseCreditPeriodDetails();
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(view -> finish());
        tvRight.setOnClickListener(view -> {
            // The callback given to the base-class helper reloads the details when the
            // limit-increase screen returns.
            startActivityForResult(CreditPaymentIncreaseActivity.class,data -> mPresenter.requestPurchaseCreditPeriodDetails());
        });
        ivRightFail.setOnClickListener(view -> {
            DialogUtils.showWarningDialog(this, "提额失败", TextUtils.isEmpty(upgradeFaildDesc) ? "" : upgradeFaildDesc, "我知道了", getResources().getColor(R.color.purchaColor166BFF), () -> {
            });
        });
        ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a details response has built the popup.
                OpenPop(v);
            }
        });
        btn_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a repayment record first. The online payment screen opens only from the
                // success callback, using the id that callback receives.
                mPresenter.reQuestcreditRepaymentAdd();
            }
        });

        findViewById(R.id.rl_tab_uncharged).setOnClickListener(view -> switchTab(0));
        findViewById(R.id.rl_tab_pending).setOnClickListener(view -> switchTab(1));
        ivViewBills.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Tab 0 opens the unbilled bill with type 0 and the pending tab sends type 1; the
            // history menu item uses type 2. The time extra is left out when no start time is
            // known.
            if (mCurrentTab == 0) {
                intent.putExtra("id", unchargedBillId);
                intent.putExtra("type", 0);
                intent.putExtra("name", "未出账单");
                if (!TextUtils.isEmpty(unchargedBillStartTime)) {
                    intent.putExtra("time", unchargedBillStartTime);
                }
            } else {
                intent.putExtra("id", pendingBillId);
                intent.putExtra("type", 1);
                intent.putExtra("name", "待结账单");
                if (!TextUtils.isEmpty(pendingBillStartTime)) {
                    intent.putExtra("time", pendingBillStartTime);
                }
            }
            startActivity(intent, CreditPaymentDetailActivity.class);
        });
    }


    public void OpenPop(View v) {
        // popupWindow stays null until a details response leaves at least one menu item.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(v, 0, 0);
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO periodDetailsVO) {

        if (periodDetailsVO != null) {
            // A null repay status leaves the tag, the button and mRepayStatus as an earlier
            // response set them.
            if (periodDetailsVO.getRepayStatus() != null) {
                mRepayStatus = periodDetailsVO.getRepayStatus();
                iv_tag.setVisibility(View.VISIBLE);
                // Statuses "0" and "1" show the repay button with different tag icons. "2" shows
                // the settled tag and hides the button, and any other value hides both.
                if (periodDetailsVO.getRepayStatus().equals("0")) {
                    iv_tag.setImageResource(R.mipmap.icon_credit_huankuan);
                    btn_buy_now.setVisibility(View.VISIBLE);
                } else if (periodDetailsVO.getRepayStatus().equals("1")) {
                    iv_tag.setImageResource(R.mipmap.icon_credit_yuqi);
                    btn_buy_now.setVisibility(View.VISIBLE);
                } else if (periodDetailsVO.getRepayStatus().equals("2")) {
                    iv_tag.setImageResource(R.mipmap.icon_credit_jieqing);
                    btn_buy_now.setVisibility(View.GONE);
                } else {
                    iv_tag.setVisibility(View.GONE);
                    btn_buy_now.setVisibility(View.GONE);
                }
            }
            // Cleared before refilling so repeated loads do not append duplicate items. Every
            // non-null response adds one limit-increase item and then the history item, in that
            // order.
            mList.clear();
            tvCreditLimitNum.setText(BaseUtils.getText(periodDetailsVO.getUsableAmount()));
            // money takes a positive amount and is reset to "0.00" otherwise.
            if (periodDetailsVO.getUnsettledAmount() != null &&periodDetailsVO.getUnsettledAmount()>0) {
                money = String.format("%.2f", periodDetailsVO.getUnsettledAmount());
                tvUnsettledAmountNum.setText("￥" + String.format("%.2f", periodDetailsVO.getUnsettledAmount()));
            }
            else {
                money = "0.00";
                tvUnsettledAmountNum.setText("￥0.00");
            }
            tvMoney.setText(periodDetailsVO.getSurplusAmount()==null?"0.00":periodDetailsVO.getPeriodAmount());

            upgradeFaildDesc = periodDetailsVO.getLimitDesc();
            DLPopItem dlPopItem;
            if (periodDetailsVO.getLimitStatus() != null) {
                // Limit status 0 or 3 marks an increase as in progress: the title is disabled and
                // its menu item does nothing when tapped. Status 2 relabels the title for a retry
                // and shows the fail icon. Status 1, any other value and null all offer a normal
                // application.
                if (periodDetailsVO.getLimitStatus() == 0 || periodDetailsVO.getLimitStatus() == 3) {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(false);
                    tvRight.setText("提额申请中");
                    ivRightFail.setVisibility(View.GONE);
                    dlPopItem = new DLPopItem(R.mipmap.app_pay_tie, 0, 0, 0, 0, 0, 0, 0.5f, 0, "提额申请中", "");
                    mList.add(dlPopItem);
                } else if (periodDetailsVO.getLimitStatus() == 2) {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("重新申请提额");
                    ivRightFail.setVisibility(View.VISIBLE);
                    dlPopItem = new DLPopItem(R.mipmap.app_pay_tie, 0, 0, 0, 0, 0, 0, 0.5f, 0, "重新申请提额", "");
                    mList.add(dlPopItem);
                } else if (periodDetailsVO.getLimitStatus() == 1) {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("申请提额");
                    ivRightFail.setVisibility(View.GONE);
                    dlPopItem = new DLPopItem(R.mipmap.app_pay_tie, 0, 0, 0, 0, 0, 0, 0.5f, 0, "申请提额", "");
                    mList.add(dlPopItem);
                }
                else {
                    clTopRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("申请提额");
                    ivRightFail.setVisibility(View.GONE);
                    dlPopItem = new DLPopItem(R.mipmap.app_pay_tie, 0, 0, 0, 0, 0, 0, 0.5f, 0, "申请提额", "");
                    mList.add(dlPopItem);
                }
            } else {
                clTopRight.setVisibility(View.VISIBLE);
                tvRight.setEnabled(true);
                tvRight.setText("申请提额");
                ivRightFail.setVisibility(View.GONE);
                dlPopItem = new DLPopItem(R.mipmap.app_pay_tie, 0, 0, 0, 0, 0, 0, 0.5f, 0, "申请提额", "");
                mList.add(dlPopItem);
            }
            dlPopItem = new DLPopItem(R.mipmap.app_pay_huank, 0, 0, 0, 0, 0, 0, 0.5f, 0, "历史账单", "");
            mList.add(dlPopItem);
        }
        // When the details are null, mList is not cleared. The popup is then rebuilt from the
        // previous items, or skipped on a first load because the list is empty.
        if (!BaseUtils.isEmptyList(mList)) {
            popupWindow = new DLPopupWindow(mContext, mList);
            popupWindow.setOnItemClickListener(new DLPopupWindow.OnItemClickListener() {
                @Override
                public void onClick(int position, DLPopItem dlPopItem) {
                    if (dlPopItem == null) {
                        return;
                    }
                    // Items are told apart by their title text, so these strings must match the
                    // ones used when the items were built. Any title other than the ones checked
                    // here and "提额申请中" opens the limit-increase screen.
                    if (dlPopItem.getTextTitle().equals("历史账单")) {
                        Intent intent = new Intent();
                        intent.putExtra("id", historyBillId);
                        intent.putExtra("type", 2);
                        intent.putExtra("name", "历史账单");
                        if (!TextUtils.isEmpty(historyBillStartTime)) {
                            intent.putExtra("time", historyBillStartTime);
                        }
                        startActivity(intent, CreditPaymentDetailActivity.class);
                    } else if (dlPopItem.getTextTitle().equals("在线还款")) {
                        mPresenter.reQuestcreditRepaymentAdd();
                    } else if (!dlPopItem.getTextTitle().equals("提额申请中")) {
                        startActivityForResult(CreditPaymentIncreaseActivity.class,data -> mPresenter.requestPurchaseCreditPeriodDetails());
                    }
                }
            });
        }
        // Bills are requested only after the details are applied, so mRepayStatus is already set
        // when the bill callback reads it.
        mPresenter.requestQueryPeriodsBill();
    }

    @Override
    public void reQuestcreditRepaymentAddSuccess(String  repayId) {
        Intent intent = new Intent();
        intent.putExtra("order_pay_type", "OnlinePay");
        // pay_money is the unsettled amount from the latest details response, not the pending
        // bill's own unsettled figure. The result callback reloads the details when payment
        // returns.
        intent.putExtra("pay_money", money);
        intent.putExtra("record_id", repayId);
        startActivityForResult(intent, OnlinePayActivity.class,data -> mPresenter.requestPurchaseCreditPeriodDetails());
    }

    @Override
    public void reQuestcreditRepaymentAddFail(String msg) {
        ToastUtils.s(this, msg);
    }

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> billList) {
        // The list is read by position. Index 0 fills the unbilled tab; index 1 fills the pending
        // tab and the last-repay date; index 2 supplies only the history bill id and time for the
        // menu.
        if (!BaseUtils.isEmptyList(billList)) {
            if (billList.size() > 0) {
                BillVO bill = billList.get(0);
                unchargedBillId = bill.getId();
                unchargedBillStartTime = TextUtils.isEmpty(bill.getBillStartTime()) ? "" : bill.getBillStartTime();
                // A zero amount gives "0.00" directly. Other amounts are formatted with the US
                // locale so the dot decimal parses back in formatNumber; for example 1234.5
                // becomes "1234.50" and then "1,234.50".
                String amount = bill.getAmount().doubleValue() == 0 ? "0.00" : String.format(Locale.US, "%.2f", bill.getAmount());
                tvUnchargedAmount.setText("¥" + formatNumber(amount));
            }

            if (billList.size() > 1) {
                BillVO bill = billList.get(1);
                pendingBillId = bill.getId();
                pendingBillStartTime = TextUtils.isEmpty(bill.getBillStartTime()) ? "" : bill.getBillStartTime();
                if (TextUtils.isEmpty(bill.getShouldSettlementTime())) {
                    tv_last_time.setText("");
                } else {
                    // The date is shown as two-digit month and day. Any text after the yyyy-MM-dd
                    // part is ignored by the parse.
                    tv_last_time.setText("最后还款日期" + convertDateFormat(bill.getShouldSettlementTime()));
                }
                String amount = bill.getAmount().doubleValue() == 0 ? "0.00" : String.format(Locale.US, "%.2f", bill.getAmount());
                String unsettled = bill.getUnsettled().doubleValue() == 0 ? "0.00" : String.format(Locale.US, "%.2f", bill.getUnsettled());

                tvPendingAmount.setText("¥" + formatNumber(amount));

                // Status "0" and unknown values show the unsettled amount and the repay date
                // without a tip. "1" adds a red overdue tip. "2" shows a green settled tip, zero
                // due and no date. "3" shows zero due and no date, without a tip.
                if ("0".equals(mRepayStatus)) {
                    tvBillStatusTip.setVisibility(View.GONE);
                    tvPendingRepayAmount.setText("¥" + formatNumber(unsettled));
                    llRepayDate.setVisibility(View.VISIBLE);
                    tvRepayDate.setText(!TextUtils.isEmpty(bill.getShouldSettlementTime()) ? bill.getShouldSettlementTime() : "--");
                } else if ("1".equals(mRepayStatus)) {
                    tvBillStatusTip.setVisibility(View.VISIBLE);
                    tvBillStatusTip.setText("您已逾期，请及时还款");
                    tvBillStatusTip.setTextColor(Color.parseColor("#EC2E2E"));
                    tvPendingRepayAmount.setText("¥" + formatNumber(unsettled));
                    llRepayDate.setVisibility(View.VISIBLE);
                    tvRepayDate.setText(!TextUtils.isEmpty(bill.getShouldSettlementTime()) ? bill.getShouldSettlementTime() : "--");
                } else if ("2".equals(mRepayStatus)) {
                    tvBillStatusTip.setVisibility(View.VISIBLE);
                    tvBillStatusTip.setText("您已结清本期账单");
                    tvBillStatusTip.setTextColor(Color.parseColor("#37A800"));
                    tvPendingRepayAmount.setText("¥0.00");
                    llRepayDate.setVisibility(View.GONE);
                } else if ("3".equals(mRepayStatus)) {
                    tvBillStatusTip.setVisibility(View.GONE);
                    tvPendingRepayAmount.setText("¥0.00");
                    llRepayDate.setVisibility(View.GONE);
                } else {
                    tvBillStatusTip.setVisibility(View.GONE);
                    tvPendingRepayAmount.setText("¥" + formatNumber(unsettled));
                    llRepayDate.setVisibility(View.VISIBLE);
                    tvRepayDate.setText(!TextUtils.isEmpty(bill.getShouldSettlementTime()) ? bill.getShouldSettlementTime() : "--");
                }
            } else {
                // With fewer than two bills, the tag and repay button set by the details response
                // are hidden again, overriding that response.
                iv_tag.setVisibility(View.GONE);
                btn_buy_now.setVisibility(View.GONE);
                tv_last_time.setText("");
            }

            if (billList.size() > 2) {
                BillVO bill = billList.get(2);
                historyBillId = bill.getId();
                historyBillStartTime = !TextUtils.isEmpty(bill.getBillStartTime()) ? bill.getBillStartTime() : "";
            }
        } else {
            // An empty or null list hides the same views. The tab amounts keep whatever text they
            // showed before.
            iv_tag.setVisibility(View.GONE);
            btn_buy_now.setVisibility(View.GONE);
            tv_last_time.setText("");
        }
    }

    /**
     * 将日期格式 yyyy-MM-dd 转换为 MM月dd日
     */
    public static String convertDateFormat(String dateStr) {
        // parse reads from the start of the string and ignores trailing text. An unparseable
        // string prints the stack trace and returns null.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        try {
            Date date = sdf1.parse(dateStr);
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String formatNumber(String number) {
        // Adds comma grouping and always two decimals, using the default locale's symbols. The
        // input must be a plain number string, or parseDouble throws NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("##,###,##0.00");
        return decimalFormat.format(Double.parseDouble(number));
    }

    private void switchTab(int tab) {
        // The stored tab drives both the visuals below and which bill ivViewBills opens. Tab 0
        // shows the unbilled content, and any other value shows the pending content.
        mCurrentTab = tab;
        if (tab == 0) {
            clBillTabs.setBackgroundResource(R.mipmap.icon_credit_left_tab);
            tvTabUncharged.setTextColor(getResources().getColor(R.color.text));
            tvTabUncharged.getPaint().setFakeBoldText(true);
            viewIndicatorUncharged.setVisibility(View.VISIBLE);
            tvTabPending.setTextColor(getResources().getColor(R.color.color666));
            tvTabPending.getPaint().setFakeBoldText(false);
            viewIndicatorPending.setVisibility(View.GONE);
            llUnchargedContent.setVisibility(View.VISIBLE);
            llPendingContent.setVisibility(View.GONE);
        } else {
            clBillTabs.setBackgroundResource(R.mipmap.icon_credit_right_tab);
            tvTabUncharged.setTextColor(getResources().getColor(R.color.color666));
            tvTabUncharged.getPaint().setFakeBoldText(false);
            viewIndicatorUncharged.setVisibility(View.GONE);
            tvTabPending.setTextColor(getResources().getColor(R.color.text));
            tvTabPending.getPaint().setFakeBoldText(true);
            viewIndicatorPending.setVisibility(View.VISIBLE);
            llUnchargedContent.setVisibility(View.GONE);
            llPendingContent.setVisibility(View.VISIBLE);
        }
    }
}
