/*
 * Builds the account page of a purchasing app: it binds the views, shows a logged-out layout or
 * one of two logged-in layouts, and routes taps to other screens. The identity comes from the
 * "login_way" value in MMKV, where "1" is the personal identity and anything else is the company
 * identity. onResume and pull-to-refresh both go through upData, which asks the presenter for
 * several data sets. The presenter answers through the *Success callbacks, which fill the badges,
 * credit amounts, team logo and the paged goods list. Customer-service chat runs in three steps: a
 * tap sets bigNeedTag and asks for a receiver, that answer creates a session, and the session
 * answer opens the chat screen.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obtebex.purchasestore.order.OrderApproveStatusEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.approve.OrderApprovalActivity;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.chat.model.GroupChatBigNeedBean;
import com.obtebex.purchasestore.goods.BargainListActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.home.fragment.mine.credit.AddCustomerActivity;
import com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentActivity;
import com.obtebex.purchasestore.home.fragment.mine.fragment.BillVO;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.homepage.ProductZoneNewActivity;
import com.obtebex.purchasestore.homepage.ServiceModeActivity;
import com.obtebex.purchasestore.invoice.InvoiceActivity;
import com.obtebex.purchasestore.mine.bean.EnterpriseMemberStatusBean;
import com.obtebex.purchasestore.mine.bean.MineGoodsRecordBean;
import com.obtebex.purchasestore.mine.bean.PurchaseApplyCountSummaryBean;
import com.obtebex.purchasestore.mine.bean.PurchaseOrderNumBean;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.mine.credit_payment_authority.CreditPaymentAuthorityActivity;
import com.obtebex.purchasestore.mine.settings.MineSettingsActivity;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.order.PaymentApprovalActivity;
import com.obtebex.purchasestore.pay_order.result.PayBenefitCardBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyListNewActivity;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseCheckListNewActivity;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseRequirementsListNewActivity;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.PurchaseApplyListActivity;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for MineNewPresenter, so every network result comes back through one of the
 * overridden *Success or failure methods. initData and initListener dereference fields assigned in
 * initView, so both depend on initView having run first. State shared across these methods lives
 * in fields: pageCurrent for paging, loginWay for the identity, bigNeedTag for the chat flow and
 * teamLogoUrl for the team screen.
 */
public class MineNewFragment extends BaseMVPFragment<MineNewContract.View, MineNewPresenter> implements MineNewContract.View {

    private ConstraintLayout clTitle;

    private TextView tvTitle;

    private NoDoubleClickImageView ivTitleSettings;
    private NoDoubleClickImageView ivTitleKefu;

    private SmartRefreshLayout refreshLayout;

    private NoDoubleClickTextView tvGoodsCollect;// 收藏夹

    private NoDoubleClickTextView tvGoodsHistorys;// 浏览历史

    private NoDoubleClickTextView tvVipDetail;// 团队信息
    private NoDoubleClickTextView tvIMServices;// 配送地址

    private NestedScrollView nestedScrollView;

    private SimpleDraweeView ivLogo;

    private NoDoubleClickTextView tvToLogin;

    private TextView tvName;
    private NoDoubleClickImageView ivVip;
    private NoDoubleClickTextView tvCompany;

    private ConstraintLayout clCredit;
    private ConstraintLayout clFreeca;
    private NoDoubleClickTextView tvCreditAll;
    private NoDoubleClickLinearLayout llCreditLimit;
    private TextView tvCreditLimitNum;
    private TextView tvCreditLimit;

    private ConstraintLayout cl_purchase;
    private TextView tvFreecaLimit;// freeca余额
    private TextView tvFreecaExtensionNul;
    private TextView tvFreecaUnsettledNum;
    private TextView tvFreecaUsedNum;

    private NoDoubleClickLinearLayout llCreditExtension;
    private TextView tvCreditExtensionNum;
    private TextView tvCreditExtension;
    private NoDoubleClickLinearLayout llCreditUnsettled;
    private TextView tvCreditUnsettledNum;
    private TextView tvCreditUnsettled;
    private NoDoubleClickLinearLayout llCreditUsed;
    private TextView tvCreditUsedNum;
    private TextView tvCreditUsed;

    private NoDoubleClickTextView tvOrderAll;
    private TextView vOrderDeliverNum;// 待发货数字
    private TextView vOrderReceiveNum;// 待收货数字
    private TextView vOrderEvaluateNum;// 已完成数字
    private TextView vOrderSaleNum;// 售后
    private NoDoubleClickTextView tvOrderDeliver;// 待发货
    private NoDoubleClickTextView tvOrderReceive;// 待收货
    private NoDoubleClickTextView tvOrderEvaluate;// 已完成
    private NoDoubleClickTextView tvOrderSale;// 售后

    private ConstraintLayout clOther;

    private NoDoubleClickTextView tvOtherTeams;
    private TextView tvOtherTeamsNum;
    private TextView tvOtherOrderApproveNum;
    private TextView tvOtherInvoiceNum;
    private TextView tvOrderPayNum;// 待支付数字

    private FrameLayout flOtherOrderApprove;// 订单审批
    private FrameLayout flOtherJoinTeams;// 加入团队
    private NoDoubleClickTextView tvOtherJoinTeams;
    private NoDoubleClickTextView tvOtherOrderApprove;// 订单审批
    private NoDoubleClickTextView tvOtherInvoice;// 索取发票
    private NoDoubleClickTextView tvOrderPay;// 待支付
    // 商品专区
    private NoDoubleClickTextView tvOtherChosen;
    private NoDoubleClickTextView tvOtherChosen1;
    private FrameLayout flOtherEmpty1;
    private FrameLayout flOtherEmpty2;
    private FrameLayout flOtherEmpty3;
    // 信用支付授权
    private FrameLayout flOtherAuthority;
    private NoDoubleClickTextView tvOtherAuthority;
    private FrameLayout flOtherTeams;
    private FrameLayout flOtherIM;// 联系采购商服务
    private FrameLayout flOtherIM2;// 平台服务
    private NoDoubleClickTextView tvOtherIM;
    private NoDoubleClickTextView tvOtherIM2;
    private FrameLayout flOtherBenefits;
    private NoDoubleClickTextView tvOtherBenefits; //客户权益

    private NoDoubleClickTextView tvOtherChangedTeams; //切换团队
    private NoDoubleClickTextView tvOtherBargain; //我的议价
    private FrameLayout flOtherBenefits1;
    private NoDoubleClickTextView tvOtherBenefits1; //客户权益
    private FrameLayout flOtherStaffBenefits;// 采购商团建易购惠 状态
    private FrameLayout flOtherStaffBenefits1;// 采购商团建易购惠 状态
    private FrameLayout flOtherBill;
    private TextView tvOtherBill; //账期账单
    private FrameLayout flOtherRegisteredEnterprise;
    private TextView tvOtherRegisteredEnterprise;

    private FrameLayout flOtherAddress;
    private TextView tvOtherAddress;

    // 直接大客户列表
    private TextView tvRegisteredEnterprise;

    private RecyclerView rvGoods;

    private TextView tvGoodsTitle;

    /**
     * One-based goods page number. It is reset to 1 by onResume, pull-to-refresh and a team
     * switch, and increased by load-more. requestQueryyGoodsListSuccess compares it with 1 to
     * decide whether to clear the list or append to it.
     */
    private int pageCurrent = 1;//页码

    /**
     * Bound once in initData to goodsList. Its item click reads from getData(), so positions refer
     * to that same list.
     */
    private MyGoodsAdapter myAdapter;

    private ImageView ivToTop;//回到顶部

    private ImageView ivBanner;//banner

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     * It is 200dp converted in initData, for example 600px at density 3.
     */
    private int defCsrollHeight;//默认滑动高度

    /**
     * Half the screen width minus 14dp, computed in initView. On a 1080px-wide screen at density 3
     * this is (1080 - 42) / 2 = 519px.
     */
    private int width;
    // 信用额度还款日期订单编号
    private String extensionTime, extensionId;
    /**
     * Date and id of the first bill in the same response, with the same "--" fallback for a
     * missing start time.
     */
    private String unsettledTime, unsettledId;
    /**
     * Date and id of the third bill, set only when the list holds at least three entries.
     */
    private String usedTime, usedId;
    // 当前登陆方式
    private String loginWay;

    private List<TeamInfoBean> listTeam = new ArrayList<>();//团队列表
    private List<DialogSelectedCommonBean> selectedTeamList = new ArrayList<>();//团队列表选中

    private ConstraintLayout clMineApplySummary;
    private NoDoubleClickLinearLayout llMinePendingApprove;
    private NoDoubleClickLinearLayout llMineMyCreated;
    private TextView tvMinePendingApproveCount;
    private TextView tvMineMyCreatedCount;
    private NoDoubleClickTextView tvPurchaseRequirements; // 采购需求
    private NoDoubleClickTextView tvPurchaseChecklist; // 查验清单
    private NoDoubleClickTextView tvPurchaseApply; // 采购申请
    private NoDoubleClickTextView tvPurchaseApproval; // 采购审批
    private TextView tvPurchaseRequirementsNum;
    private TextView tvPurchaseChecklistNum;
    private TextView tvPurchaseApplyNum;
    private TextView tvPurchaseApprovalNum;

    private ImageView ivEnterpriseVip;
    /**
     * Set to true only when the credit details report periodStatus 1, and to false for any other
     * non-null response. A null response leaves the previous value unchanged.
     */
    private boolean isOpenCreditPeriod;//是否开通账期支付

    /**
     * The same list instance is handed to the adapter, so in-place clear and addAll followed by
     * notifyDataSetChanged update the RecyclerView. Replacing this field with a new list would
     * detach it from the adapter.
     */
    private List<MineGoodsRecordBean.RecordsBean> goodsList = new ArrayList<>();

    @Override
    protected void initView(View contentView) {
        clTitle = contentView.findViewById(R.id.cl_title);
        tvTitle = contentView.findViewById(R.id.tv_title);
        ivTitleSettings = contentView.findViewById(R.id.iv_title_settings);
        ivTitleKefu = contentView.findViewById(R.id.iv_title_kefu);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        tvGoodsCollect = contentView.findViewById(R.id.tv_goods_collect);
        tvIMServices = contentView.findViewById(R.id.tv_im_services);
        tvGoodsHistorys = contentView.findViewById(R.id.tv_goods_history);
        tvVipDetail = contentView.findViewById(R.id.tv_vip_detail);
        nestedScrollView = contentView.findViewById(R.id.nested_scroll_view);
        ivLogo = contentView.findViewById(R.id.iv_logo);
        tvToLogin = contentView.findViewById(R.id.tv_to_login);
        tvName = contentView.findViewById(R.id.tv_name);
        ivVip = contentView.findViewById(R.id.iv_vip);
        tvCompany = contentView.findViewById(R.id.tv_company);

        clCredit = contentView.findViewById(R.id.cl_credit);
        clFreeca = contentView.findViewById(R.id.cl_freeca);
        tvCreditAll = contentView.findViewById(R.id.tv_credit_all);
        llCreditLimit = contentView.findViewById(R.id.ll_tv_credit_limit_num);
        tvCreditLimitNum = contentView.findViewById(R.id.tv_credit_limit_num);
        tvCreditLimit = contentView.findViewById(R.id.tv_credit_limit_desc);

        cl_purchase = contentView.findViewById(R.id.cl_purchase);
        tvFreecaLimit = contentView.findViewById(R.id.tv_freeca_limit_num);
        tvFreecaExtensionNul = contentView.findViewById(R.id.tv_freeca_extension_num);
        tvFreecaUsedNum = contentView.findViewById(R.id.tv_freeca_used_num);
        tvFreecaUnsettledNum = contentView.findViewById(R.id.tv_freeca_unsettled_num);

        llCreditExtension = contentView.findViewById(R.id.ll_credit_extension_num);
        tvCreditExtensionNum = contentView.findViewById(R.id.tv_credit_extension_num);
        tvCreditExtension = contentView.findViewById(R.id.tv_credit_extension_desc);
        llCreditUnsettled = contentView.findViewById(R.id.ll_credit_unsettled_num);
        tvCreditUnsettledNum = contentView.findViewById(R.id.tv_credit_unsettled_num);
        tvCreditUnsettled = contentView.findViewById(R.id.tv_credit_unsettled_desc);
        llCreditUsed = contentView.findViewById(R.id.ll_credit_used_num);
        tvCreditUsedNum = contentView.findViewById(R.id.tv_credit_used_num);
        tvCreditUsed = contentView.findViewById(R.id.tv_credit_used_desc);

        tvOrderAll = contentView.findViewById(R.id.tv_order_all);
        vOrderDeliverNum = contentView.findViewById(R.id.tv_order_waited_deliver_num);
        vOrderReceiveNum = contentView.findViewById(R.id.tv_order_waited_receive_num);
        vOrderEvaluateNum = contentView.findViewById(R.id.tv_order_waited_evaluate_num);
        vOrderSaleNum = contentView.findViewById(R.id.tv_order_sale_num);
        tvOrderDeliver = contentView.findViewById(R.id.tv_order_waited_deliver);
        tvOrderReceive = contentView.findViewById(R.id.tv_order_waited_receive);
        tvOrderEvaluate = contentView.findViewById(R.id.tv_order_waited_evaluate);
        tvOrderSale = contentView.findViewById(R.id.tv_order_sale_after);

        clOther = contentView.findViewById(R.id.cl_other);
        tvOtherTeams = contentView.findViewById(R.id.tv_other_teams);
        tvOtherTeamsNum = contentView.findViewById(R.id.tv_other_teams_num);
        flOtherOrderApprove = contentView.findViewById(R.id.fl_other_order_approve);
        tvOtherOrderApprove = contentView.findViewById(R.id.tv_other_order_approve);
        flOtherJoinTeams = contentView.findViewById(R.id.fl_other_join_teams);
        tvOtherJoinTeams = contentView.findViewById(R.id.tv_other_join_teams);
        tvOtherOrderApproveNum = contentView.findViewById(R.id.tv_other_order_approve_num);
        tvOtherInvoice = contentView.findViewById(R.id.tv_other_invoice);
        tvOtherInvoiceNum = contentView.findViewById(R.id.tv_other_invoice_num);
        tvOrderPay = contentView.findViewById(R.id.tv_order_waited_pay);
        tvOrderPayNum = contentView.findViewById(R.id.tv_order_waited_pay_num);
        tvOtherChosen = contentView.findViewById(R.id.tv_other_staff_benefits);
        tvOtherChosen1 = contentView.findViewById(R.id.tv_other_staff_benefits1);
        flOtherEmpty1 = contentView.findViewById(R.id.fl_other_empty1);
        flOtherEmpty2 = contentView.findViewById(R.id.fl_other_empty2);
        flOtherEmpty3 = contentView.findViewById(R.id.fl_other_empty3);
        flOtherAuthority = contentView.findViewById(R.id.fl_other_authority);
        tvOtherAuthority = contentView.findViewById(R.id.tv_other_authority);
        flOtherTeams = contentView.findViewById(R.id.fl_other_teams);
        flOtherIM = contentView.findViewById(R.id.fl_other_im);
        flOtherIM2 = contentView.findViewById(R.id.fl_other_im2);
        tvOtherIM = contentView.findViewById(R.id.tv_other_im);
        tvOtherIM2 = contentView.findViewById(R.id.tv_other_im2);
        flOtherBenefits = contentView.findViewById(R.id.fl_other_benefits);
        tvOtherBenefits = contentView.findViewById(R.id.tv_other_benefits);
        tvOtherChangedTeams = contentView.findViewById(R.id.tv_other_changed_teams);
        tvOtherBargain = contentView.findViewById(R.id.tv_other_bargain);
        flOtherBenefits1 = contentView.findViewById(R.id.fl_other_benefits1);
        tvOtherBenefits1 = contentView.findViewById(R.id.tv_other_benefits1);
        flOtherStaffBenefits = contentView.findViewById(R.id.fl_other_staff_benefits);
        flOtherStaffBenefits1 = contentView.findViewById(R.id.fl_other_staff_benefits1);
        rvGoods = contentView.findViewById(R.id.rv_goods);
        tvGoodsTitle = contentView.findViewById(R.id.tv_list_title);
        ivToTop = contentView.findViewById(R.id.iv_to_top);
        ivBanner = contentView.findViewById(R.id.iv_banner);
        clMineApplySummary = contentView.findViewById(R.id.cl_mine_apply_summary);
        llMinePendingApprove = contentView.findViewById(R.id.ll_mine_pending_approve);
        llMineMyCreated = contentView.findViewById(R.id.ll_mine_my_created);
        tvMinePendingApproveCount = contentView.findViewById(R.id.tv_mine_pending_approve_count);
        tvMineMyCreatedCount = contentView.findViewById(R.id.tv_mine_my_created_count);
        flOtherBill = contentView.findViewById(R.id.fl_other_bill);
        tvOtherBill = contentView.findViewById(R.id.tv_other_bill);
        flOtherRegisteredEnterprise = contentView.findViewById(R.id.fl_other_registered_enterprise);
        tvOtherRegisteredEnterprise = contentView.findViewById(R.id.tv_other_registered_enterprise);
        flOtherAddress = contentView.findViewById(R.id.fl_other_address);
        tvOtherAddress = contentView.findViewById(R.id.tv_other_order_address);
        tvRegisteredEnterprise = contentView.findViewById(R.id.tv_registered_enterprise);
        tvPurchaseRequirementsNum = contentView.findViewById(R.id.tv_purchase_requirements_num);
        tvPurchaseChecklistNum = contentView.findViewById(R.id.tv_purchase_checklist_num);
        tvPurchaseApplyNum = contentView.findViewById(R.id.tv_purchase_apply_num);
        tvPurchaseApprovalNum = contentView.findViewById(R.id.tv_purchase_approval_num);
        tvPurchaseRequirements = contentView.findViewById(R.id.tv_purchase_requirements);
        tvPurchaseChecklist = contentView.findViewById(R.id.tv_purchase_checklist);
        tvPurchaseApply = contentView.findViewById(R.id.tv_purchase_apply);
        tvPurchaseApproval = contentView.findViewById(R.id.tv_purchase_approval);
        ivEnterpriseVip = contentView.findViewById(R.id.iv_enterprise_vip);
        // Integer division drops any odd pixel. For example, a 1081px screen at density 3 gives
        // (1081 - 42) / 2 = 519.
        width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 14)) / 2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar starts fully transparent with its text hidden, which matches the state the
        // scroll listener produces at scrollY 0.
        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tvTitle.setVisibility(View.INVISIBLE);
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);
        // Passing null hides each badge and sets its text to "0" until real counts arrive.
        // vOrderSaleNum and tvOtherTeamsNum get no count from any callback in this class, so they
        // stay hidden.
        initNum(null, vOrderDeliverNum);
        initNum(null, vOrderReceiveNum);
        initNum(null, vOrderEvaluateNum);
        initNum(null, vOrderSaleNum);

        initNum(null, tvOtherTeamsNum);
        initNum(null, tvOtherOrderApproveNum);
        initNum(null, tvOtherInvoiceNum);
        initNum(null, tvOrderPayNum);
        initNum(null, tvPurchaseRequirementsNum);
        initNum(null, tvPurchaseChecklistNum);
        initNum(null, tvPurchaseApplyNum);
        initNum(null, tvPurchaseApprovalNum);

        // 正在采购的商品
        BaseUtils.initRecyclerView(getContext(), rvGoods, 1);
        // Binding goodsList here means later callbacks only have to mutate the list and notify the
        // adapter.
        myAdapter = new MyGoodsAdapter();
        rvGoods.setAdapter(myAdapter);
        myAdapter.setNewInstance(goodsList);

        // The labels do not follow the field names. tvCreditExtension reads used credit and shows
        // usedAmount, tvCreditUnsettled reads available credit and shows usableAmount, and
        // tvCreditUsed reads amount to repay and shows unsettledAmount, as filled in
        // requestPurchaseCreditPeriodDetailsSuccess.
        tvCreditLimit.setText("信用额度");
        tvCreditExtension.setText("已用额度");
        tvCreditUnsettled.setText("可用额度");
        tvCreditUsed.setText("待还款金额");
    }

    @Override
    protected void initListener() {
        // One listener handles both gestures. Load-more appends the next page, while refresh
        // resets to page 1 and reloads everything through upData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response handler already sees
                // the new number and appends instead of clearing.
                pageCurrent += 1;
                mPresenter.requestQueryGoodsList(pageCurrent + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before upData makes the goods response clear the old items.
                // finishRefresh is called right away and does not wait for any of the requests
                // started by upData.
                pageCurrent = 1;
                upData();
                refreshLayout.finishRefresh();
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down and scrolling up share the same three cases. When scrollY equals
                // oldScrollY neither block runs and the title bar keeps its current state.
                if (scrollY > oldScrollY) {
                    if (scrollY == 0) {
                        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    } else if (scrollY >= defCsrollHeight) {
                        clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setVisibility(View.VISIBLE);
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        // Multiplying before dividing keeps precision under integer arithmetic.
                        // With defCsrollHeight 600 and scrollY 150, 255 * 150 / 600 = 63 (63.75
                        // truncated), so the bar is about a quarter opaque. scrollY is below
                        // defCsrollHeight in this branch, so the result stays within 0 to 254.
                        int color = 255 * scrollY / defCsrollHeight;
                        clTitle.setBackgroundColor(Color.argb(color, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    }
                }
                if (scrollY < oldScrollY) {
                    if (scrollY == 0) {
                        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    } else if (scrollY >= defCsrollHeight) {
                        clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setVisibility(View.VISIBLE);
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        int color = 255 * scrollY / defCsrollHeight;
                        clTitle.setBackgroundColor(Color.argb(color, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    }
                }
                View view = v.getChildAt(0);
                int d = view.getMeasuredHeight() - v.getMeasuredHeight();
            }
        });
        // scrollTo jumps without animation. The button is hidden here directly as well as by the
        // scroll listener's scrollY 0 case.
        ivToTop.setOnClickListener(v -> {
            nestedScrollView.scrollTo(0, 0);
            ivToTop.setVisibility(View.GONE);
        });

        // Settings open without a login check, unlike most entries on this page.
        ivTitleSettings.setOnClickListener(v -> {
            startActivity(new Intent(), MineSettingsActivity.class);
        });

        // bigNeedTag must be set before the request, because only onCreateSessionSuccess reads it,
        // two callbacks later. The value 0 opens a plain service chat.
        ivTitleKefu.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                bigNeedTag = 0;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        // bigNeedTag 1 makes onCreateSessionSuccess attach a bulk-purchase inquiry card carrying
        // the cached phone number.
        tvOtherIM.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                bigNeedTag = 1;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        tvOtherIM2.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // Opens an in-app web page by relative path. The null third argument is passed
                // straight through to BaseUtils.
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/welcome/index", null);
            } else {
                goToLogin();
            }
        });

        // 点击商品
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item comes from the adapter's data, which is goodsList. Items without an spu are
            // ignored. Both the product id and its smallest SKU id are sent as long extras.
            MineGoodsRecordBean.RecordsBean recordsBean = myAdapter.getData().get(position);
            MineGoodsRecordBean.RecordsBean.SpuBean spu = recordsBean.getSpu();
            if (spu != null) {
                Intent intent = new Intent();
                intent.putExtra("spu_id", Long.valueOf(spu.getId()));
                intent.putExtra("sku_id", Long.valueOf(spu.getMinSkuId()));
                // The result callback casts the host to HomeActivity and switches it to the
                // shopping-cart page whenever the details screen returns, so this fragment assumes
                // HomeActivity is its host.
                startActivityForResult(intent, GoodsDetailsActivity.class, result -> ((HomeActivity)getActivity()).showShoppingCartPage());

            }
        });

        // Both rows are null-checked before use, so a layout without them simply skips binding
        // these listeners.
        if (llMinePendingApprove != null) {
            llMinePendingApprove.setOnClickListener(v -> jumpPurchaseApplyList(PurchaseApplyListActivity.LIST_TYPE_PENDING_APPROVE));
        }
        if (llMineMyCreated != null) {
            llMineMyCreated.setOnClickListener(v -> jumpPurchaseApplyList(PurchaseApplyListActivity.LIST_TYPE_MY_CREATED));
        }

        // The header link and all four credit cells go through jumpOpenMonthPage, which performs
        // the login check, so none of these listeners checks login itself.
        tvCreditAll.setOnClickListener(v -> {
            jumpOpenMonthPage();
        });
        llCreditLimit.setOnClickListener(v -> {
            jumpOpenMonthPage();
        });
        llCreditExtension.setOnClickListener(v -> {
            jumpOpenMonthPage();
        });
        llCreditUnsettled.setOnClickListener(v -> {
            jumpOpenMonthPage();
        });
        llCreditUsed.setOnClickListener(v -> {
            jumpOpenMonthPage();
        });

        // Each order shortcut passes the tab to open as "order_tab_pos", using the index of an
        // OrderStatusEnum value. Whenever OrderActivity returns, the host is switched to the
        // shopping-cart page if it is a HomeActivity; the returned data is not read.
        tvOrderAll.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivityForResult(intent, OrderActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });
        tvOrderDeliver.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.WAIT_DELIVERY.getIndex());
                startActivityForResult(intent, OrderActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });
        tvOrderReceive.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.DELIVERED.getIndex());
                startActivityForResult(intent, OrderActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });
        tvOrderEvaluate.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.WAIT_EVALUATE.getIndex());
                startActivityForResult(intent, OrderActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });

        // After-sales is a web page rather than a native screen, so no tab index is passed.
        tvOrderSale.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/index");
            } else {
                goToLogin();
            }
        });

        tvGoodsCollect.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // Favourites return through the same shopping-cart switch as the order screens.
                startActivityForResult(new Intent(), GoodsCollectActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });

            } else {
                goToLogin();
            }
        });

        tvIMServices.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // tvIMServices opens the delivery address screen, not a chat; onResume only
                // changes its icon per identity.
                startActivityForResult(new Intent(), AddressActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });

            } else {
                goToLogin();
            }
        });

        tvGoodsHistorys.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // Browsing history opens as a web page.
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/browsingHistory/index");

            } else {
                goToLogin();
            }
        });
        // The banner opens the service-mode screen without any login check.
        ivBanner.setOnClickListener(v -> startActivity(ServiceModeActivity.class));

        tvToLogin.setOnClickListener(v -> goToLogin());

        // 商品专区
        tvOtherChosen.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("zoneId", "115");
                startActivityForResult(intent, ProductZoneNewActivity.class, result -> {
                    try {
                        if (result != null) {
                            String goHome =  result.getStringExtra("goHome");
                            if (TextUtils.isEmpty(goHome) || !"YES".equals(goHome)) { //是否需要返回首页
                                ((HomeActivity) getActivity()).showShoppingCartPage();
                            }
                        } else {
                            ((HomeActivity) getActivity()).showShoppingCartPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                goToLogin();
            }
        });
        // 商品专区
        tvOtherChosen1.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("zoneId", "115");
                startActivityForResult(intent, ProductZoneNewActivity.class, result -> {
                    try {
                        if (result != null) {
                            String goHome =  result.getStringExtra("goHome");
                            if (TextUtils.isEmpty(goHome) || !"YES".equals(goHome)) { //是否需要返回首页
                                ((HomeActivity) getActivity()).showShoppingCartPage();
                            }
                        } else {
                            ((HomeActivity) getActivity()).showShoppingCartPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                goToLogin();
            }
        });
        // 订单审批
        tvOtherOrderApprove.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (!"1".equals(loginWay)) { //公司身份
                    Intent intent = new Intent();
                    intent.putExtra("order_tab_pos", OrderApproveStatusEnum.APPROVING.getIndex());
                    startActivity(intent, OrderApprovalActivity.class);
                }
            } else {
                goToLogin();
            }
        });
        // 索取发票
        tvOtherInvoice.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.DELIVERED.getIndex());
                startActivity(intent, InvoiceActivity.class);
            } else {
                goToLogin();
            }
        });
        // 支付
        tvOrderPay.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.WAIT_PAY.getIndex());
                startActivityForResult(intent, OrderActivity.class, result -> {
                    if (getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).showShoppingCartPage();
                    }
                });
            } else {
                goToLogin();
            }
        });

        // 切换团队
        tvOtherChangedTeams.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                //切换团队
                ((HomeActivity) getActivity()).getChangedTeams();
            } else {
                goToLogin();
            }
        });
        // 我的议价
        tvOtherBargain.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if ("1".equals(loginWay)) {
                    ToastUtil.toastShortMessage("请切换到公司身份");
                } else {
                    startActivity(BargainListActivity.class);
                }
            } else {
                goToLogin();
            }
        });
        // 团队信息
        tvVipDetail.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (!"1".equals(loginWay)) { //公司身份
                    Intent intent = new Intent();
                    intent.putExtra("teamLogo", teamLogoUrl);
                    startActivity(intent, TeamManagerActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        // 企业会员
        ivEnterpriseVip.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if ("1".equals(loginWay)) {
                    ToastUtil.toastShortMessage("请切换到公司身份");
                } else {
                    JumpUtil.jumpSignAgreementH5(getContext());
                }
            } else {
                goToLogin();
            }
        });

        // 加入团队
        tvOtherJoinTeams.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages/company_info/joinTeam/index");
            } else {
                goToLogin();
            }
        });

        // 信用支付授权
        tvOtherAuthority.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(CreditPaymentAuthorityActivity.class);
            } else {
                goToLogin();
            }
        });

        // 客户权益
        tvOtherBenefits.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index");
                startActivityForResult(intent, BaseWebViewActivity.class, result -> ((HomeActivity)getActivity()).showShoppingCartPage());
            } else {
                goToLogin();
            }
        });

        // 客户权益1
        tvOtherBenefits1.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index");
                startActivityForResult(intent, BaseWebViewActivity.class, result -> ((HomeActivity)getActivity()).showShoppingCartPage());
            } else {
                goToLogin();
            }
        });

        // 客户权益2
        clFreeca.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index");
                startActivityForResult(intent, BaseWebViewActivity.class, result -> ((HomeActivity)getActivity()).showShoppingCartPage());
            } else {
                goToLogin();
            }
        });

        // This entry opens SaveMoneyActivity, and its container is hidden in both identities.
        tvOtherAddress.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(SaveMoneyActivity.class);
            } else {
                goToLogin();
            }
        });

        // 登记企业
        tvOtherRegisteredEnterprise.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(AddCustomerActivity.class);
            } else {
                goToLogin();
            }
        });

        // The header shortcut for registering a customer company, shown only for personal
        // identity, opens the same screen as the row entry.
        tvRegisteredEnterprise.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(AddCustomerActivity.class);
            } else {
                goToLogin();
            }
        });

        // 账期账单
        tvOtherBill.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // The Intent is built with an explicit target class and started with the platform
                // startActivity. "userType" 0 is passed to CreditPaymentActivity.
                Intent intent=new Intent(getActivity(), CreditPaymentActivity.class);
                intent.putExtra("userType",0);
                startActivity(intent);
            } else {
                goToLogin();
            }
        });

        // Same chat flow as the title-bar service icon, with bigNeedTag 0.
        tvOtherTeams.setOnClickListener(view -> {
            if (AppUtils.isLogin()) {
                bigNeedTag = 0;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        // 采购需求
        tvPurchaseRequirements.setOnClickListener(view -> {
            // The purchase requirements, checklist and apply lists open without a login check.
            // Their counters stay hidden because no callback here fills them.
            startActivity(PurchaseRequirementsListNewActivity.class);
        });
        // 到货验收
        tvPurchaseChecklist.setOnClickListener(view -> {
            startActivity(PurchaseCheckListNewActivity.class);
        });
        // 采购申请
        tvPurchaseApply.setOnClickListener(view -> {
            startActivity(PurchaseApplyListNewActivity.class);
        });
        // 采购审批
        tvPurchaseApproval.setOnClickListener(view -> {
            if (AppUtils.isLogin()) {
                // When approval returns with "payment_approval_type" equal to "0", the host
                // switches to the shopping cart. Any other value, including a missing extra, opens
                // OrderActivity on the ALL tab.
                startActivityForResult(PaymentApprovalActivity.class, data -> {
                    if (!TextUtils.isEmpty(data.getStringExtra("payment_approval_type"))
                            && TextUtils.equals(data.getStringExtra("payment_approval_type"), "0")) {
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).showShoppingCartPage();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivity(intent, OrderActivity.class);
                    }
                });
            } else {
                goToLogin();
            }
        });
    }

    /**
     * Shared target of every credit-area tap: the monthly-credit web page when logged in,
     * otherwise the login screen.
     */
    private void jumpOpenMonthPage() {
        if (AppUtils.isLogin()) {
            JumpUtil.jumpOpenMonthH5(getContext());
        } else {
            goToLogin();
        }
    }

    /**
     * The login check comes before the identity check, so a logged-out user is sent to login even
     * if the stored login_way is "1".
     */
    private void jumpPurchaseApplyList(int viewType) {
        if (!AppUtils.isLogin()) {
            goToLogin();
            return;
        }
        // A personal identity is refused with a toast and the list is not opened.
        if ("1".equals(loginWay)) { //切换到公司身份
            ToastUtil.toastShortMessage("请切换到公司身份");
            return;
        }
        PurchaseApplyListActivity.start(getContext(), viewType);
    }

    private void updatePurchaseApplySummaryCount(PurchaseApplyCountSummaryBean bean) {
        // Nothing happens if either counter view is missing from the layout.
        if (tvMinePendingApproveCount == null || tvMineMyCreatedCount == null) {
            return;
        }
        // A null bean or a null count shows 0. For example, a bean with pendingApproveCount 7 and
        // myCreatedCount null shows "7" and "0". upData calls this with null for personal
        // identity, so the counters reset without a request.
        int pendingApproveCount = bean != null && bean.getPendingApproveCount() != null ? bean.getPendingApproveCount() : 0;
        int myCreatedCount = bean != null && bean.getMyCreatedCount() != null ? bean.getMyCreatedCount() : 0;
        tvMinePendingApproveCount.setText(String.valueOf(pendingApproveCount));
        tvMineMyCreatedCount.setText(String.valueOf(myCreatedCount));
    }

    private void updateMineApplySummaryVisibility(boolean show) {
        if (clMineApplySummary != null) {
            clMineApplySummary.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void goToLogin() {
        LoginJumpUtil.goToLogin(getContext());
    }

    /**
     * 初始化数字
     */
    private void initNum(String data, TextView tvNum) {
        String str = "0";
        if (TextUtils.isEmpty(data)) {
            tvNum.setVisibility(View.GONE);
        } else if (TextUtils.isDigitsOnly(data)) {
            if (Integer.valueOf(data) > 99) {
                tvNum.setVisibility(View.VISIBLE);
                str = "99+";
            } else if (Integer.valueOf(data) > 0) {
                str = data + "";
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setVisibility(View.GONE);
            }
        } else {
            tvNum.setVisibility(View.GONE);
        }
        tvNum.setText(str);
    }

    /**
     * 设置不同大小的字体
     */
    private void setCreditTextWithDifferentSize(TextView textView, String data, String unit) {
        String originalText = data + unit;
        SpannableString spannableString = new SpannableString(originalText);

        // 设置数字部分的字体大小为 16sp
        int dataLength = data.length();
        int unitLength = unit.length();
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, dataLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置单位部分的字体大小为 12sp
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), dataLength, dataLength + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    public void setDeptText(String name) {
        // Reads login_way from MMKV instead of the loginWay field, so the result follows the
        // stored identity even before onResume has refreshed the field. Personal identity gets a
        // fixed message instead of the given name.
        String loginWay = MMKVUtils.getData("login_way", "");
        if ("1".equals(loginWay)) {
            tvCompany.setText("您正以个人身份登录示例云");
        } else {
            tvCompany.setText(name);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads everything, starting from page 1, and re-reads the identity before
        // choosing which of the two logged-in layouts to apply.
        if (AppUtils.isLogin()) {
            pageCurrent = 1;
            loginWay = MMKVUtils.getData("login_way", "");//登录方式
            upData();
            tvToLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvCompany.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
            clOther.setVisibility(View.VISIBLE);
            // Personal identity shows the benefit-card (freeca) block, the customer-registration
            // shortcut and browsing history. It hides the company name, team info, the apply
            // summary and the company-only rows.
            if ("1".equals(loginWay)) {//个人身份
                updateMineApplySummaryVisibility(false);
                cl_purchase.setVisibility(View.GONE);
                clCredit.setVisibility(View.GONE);
                clFreeca.setVisibility(View.VISIBLE);
                tvOrderSale.setVisibility(View.VISIBLE);
                tvOtherInvoice.setVisibility(View.VISIBLE);
                flOtherTeams.setVisibility(View.VISIBLE);
                tvOtherChangedTeams.setVisibility(View.VISIBLE);
                tvOtherBargain.setVisibility(View.VISIBLE);
                flOtherAddress.setVisibility(View.GONE);
                flOtherOrderApprove.setVisibility(View.GONE);
                tvOtherOrderApproveNum.setVisibility(View.GONE);
                flOtherAuthority.setVisibility(View.GONE);
                flOtherBenefits.setVisibility(View.GONE);
                flOtherBenefits1.setVisibility(View.GONE);
                flOtherIM.setVisibility(View.GONE);
                flOtherIM2.setVisibility(View.GONE);
                flOtherJoinTeams.setVisibility(View.GONE);
                flOtherStaffBenefits.setVisibility(View.GONE);
                flOtherStaffBenefits1.setVisibility(View.GONE);
                flOtherBill.setVisibility(View.GONE);
                flOtherRegisteredEnterprise.setVisibility(View.GONE);
                flOtherEmpty1.setVisibility(View.GONE);
                flOtherEmpty2.setVisibility(View.GONE);
                flOtherEmpty3.setVisibility(View.GONE);
                tvRegisteredEnterprise.setVisibility(View.VISIBLE);
                tvCompany.setVisibility(View.GONE);
                tvGoodsHistorys.setVisibility(View.VISIBLE);
                tvVipDetail.setVisibility(View.GONE);
                ivBanner.setImageResource(R.mipmap.app_ic_mine_banner_new3);
                tvIMServices.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tvIMServices.getContext(), R.mipmap.app_ic_mine_delivery_address),
                        null, null);
            } else {
                // Company identity shows the apply summary, the company name and the team-info
                // entry, hides browsing history, and uses the alternate delivery-address icon.
                updateMineApplySummaryVisibility(true);
                cl_purchase.setVisibility(View.GONE);
                clFreeca.setVisibility(View.GONE);
                clCredit.setVisibility(View.VISIBLE);
                tvOrderSale.setVisibility(View.VISIBLE);
                tvOtherInvoice.setVisibility(View.VISIBLE);
                flOtherTeams.setVisibility(View.VISIBLE);
                tvOtherChangedTeams.setVisibility(View.VISIBLE);
                // 是否显示我的议价
                tvOtherBargain.setVisibility(View.VISIBLE);
                flOtherAddress.setVisibility(View.GONE);
                flOtherOrderApprove.setVisibility(View.GONE);
                tvOtherOrderApproveNum.setVisibility(View.GONE);
                flOtherAuthority.setVisibility(View.GONE);
                flOtherBenefits.setVisibility(View.GONE);
                flOtherBenefits1.setVisibility(View.GONE);
                flOtherIM.setVisibility(View.GONE);
                flOtherIM2.setVisibility(View.GONE);
                flOtherJoinTeams.setVisibility(View.GONE);
                flOtherStaffBenefits.setVisibility(View.GONE);
                flOtherStaffBenefits1.setVisibility(View.GONE);
                flOtherBill.setVisibility(View.GONE);
                flOtherRegisteredEnterprise.setVisibility(View.GONE);
                flOtherEmpty1.setVisibility(View.GONE);
                flOtherEmpty2.setVisibility(View.GONE);
                flOtherEmpty3.setVisibility(View.GONE);
                tvCompany.setVisibility(View.VISIBLE);
                tvGoodsHistorys.setVisibility(View.GONE);
                tvRegisteredEnterprise.setVisibility(View.GONE);

                ivBanner.setImageResource(R.mipmap.app_ic_mine_banner_new3);

                tvVipDetail.setVisibility(View.VISIBLE);

                tvIMServices.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tvIMServices.getContext(), R.mipmap.app_ic_mine_delivery_address_new),
                        null, null);

            }

            // This runs after both identity branches, so the credit block ends up hidden for every
            // logged-in user even though the company branch made it visible.
            clCredit.setVisibility(View.GONE);

        } else {
            // Logged out, the credit cells get plain "0.00元" text without size spans, load-more is
            // turned off, and the goods section and the other-services block are hidden.
            updateMineApplySummaryVisibility(false);
            tvCreditLimitNum.setText("0.00元");
            tvCreditExtensionNum.setText("0.00元");
            tvCreditUnsettledNum.setText("0.00元");
            tvCreditUsedNum.setText("0.00元");
            tvToLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            tvGoodsTitle.setVisibility(View.GONE);
            rvGoods.setVisibility(View.GONE);
            clOther.setVisibility(View.GONE);
            tvGoodsHistorys.setVisibility(View.VISIBLE);
            tvRegisteredEnterprise.setVisibility(View.GONE);

            tvVipDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Fires every request for the current identity, and only when logged in; otherwise
     * pull-to-refresh only ends the animation. loginWay is re-read here because a team switch or
     * refresh can run without passing through onResume. Apply summary, shop status and enterprise
     * membership are requested only for the company identity.
     */
    private void upData() {
        if (AppUtils.isLogin()) {
            loginWay = MMKVUtils.getData("login_way", "");
            mPresenter.requestUserInfo();
            mPresenter.requestMultiTeamData();
            mPresenter.requestPurchaseOrderNum();
            if (!"1".equals(loginWay)) {
                mPresenter.requestPurchaseApplyCountSummary();
            } else {
                updatePurchaseApplySummaryCount(null);
            }
            mPresenter.requestPurchaseCreditPeriodDetails();
            mPresenter.requestBenefitCardPay();
            // The goods request uses the current pageCurrent, which every caller of upData has
            // reset to 1.
            mPresenter.requestQueryGoodsList(pageCurrent + "");
            if (!"1".equals(loginWay)) {//公司身份
                mPresenter.shopIsOpen();
                mPresenter.requestEnterpriseMemberStatus();
            }
        }
    }

    /**
     * 获取个人信息成功
     */
    @Override
    public void requestUserInfoSuccess(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        // The cached "user_info" entry is what onCreateSessionSuccess reads later to put the phone
        // number into a bulk-purchase inquiry.
        MMKVUtils.putData("user_info", userInfoBean);
        tvName.setText(userInfoBean.getName());
        FrescoUtil.loadImage(ivLogo, userInfoBean.getAvatar());
    }

    @Override
    public void requestPurchaseApplyCountSummarySuccess(PurchaseApplyCountSummaryBean bean) {
        updatePurchaseApplySummaryCount(bean);
    }

    /**
     * 获取订单数量信息订单审批
     */
    @Override
    public void requestPurchaseOrderNumSuccess(PurchaseOrderNumBean purchaseOrderListNumBean) {
        // A null response hides all five badges. tvOtherOrderApproveNum is refilled here even
        // though onResume hides it, and initNum may make it visible again.
        if (purchaseOrderListNumBean == null) {
            initNum(null, vOrderDeliverNum);
            initNum(null, vOrderReceiveNum);
            initNum(null, vOrderEvaluateNum);
            initNum(null, tvOtherOrderApproveNum);
            initNum(null, tvOrderPayNum);
        } else {
            initNum(purchaseOrderListNumBean.getWaitSendNum(), vOrderDeliverNum);
            initNum(purchaseOrderListNumBean.getWaitReceiveNum(), vOrderReceiveNum);
            initNum(purchaseOrderListNumBean.getWaitEvaluateNum(), vOrderEvaluateNum);
            initNum(purchaseOrderListNumBean.getApprovingNum(), tvOtherOrderApproveNum);
            initNum(purchaseOrderListNumBean.getWaitPayNum(), tvOrderPayNum);
        }
    }

    /**
     * 采购商信用额度查询
     */
    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO purchaseCreditPeriodDetailsVO) {
        // All four cells are reset to a spanned "0.00元" first, so a null response or a closed
        // credit period does not leave old amounts on screen.
        setCreditTextWithDifferentSize(tvCreditLimitNum, "0.00", "元");
        setCreditTextWithDifferentSize(tvCreditExtensionNum, "0.00", "元");
        setCreditTextWithDifferentSize(tvCreditUnsettledNum, "0.00", "元");
        setCreditTextWithDifferentSize(tvCreditUsedNum, "0.00", "元");

        if (purchaseCreditPeriodDetailsVO != null) {
            // Only periodStatus 1 counts as an open credit period; the same flag is stored in MMKV
            // under "Ccreate".
            if (purchaseCreditPeriodDetailsVO.getPeriodStatus() != null && purchaseCreditPeriodDetailsVO.getPeriodStatus() == 1) {
                isOpenCreditPeriod = true;
                MMKVUtils.putData("Ccreate", true);

                // Each amount string is split by StringUtils into a value and a unit, the value is
                // passed through keepNo(…, 2, 1), and the two parts are drawn with
                // setCreditTextWithDifferentSize. A null amount starts from "0.00".
                String periodAmount = purchaseCreditPeriodDetailsVO.getPeriodAmount() == null ? "0.00" : purchaseCreditPeriodDetailsVO.getPeriodAmount();
                String periodAmount1 = StringUtils.keepNo(StringUtils.getDataValue(periodAmount), 2, 1);
                String periodAmount2 = StringUtils.getDataUnit(periodAmount);
                setCreditTextWithDifferentSize(tvCreditLimitNum, periodAmount1, periodAmount2);

                String usedAmount = purchaseCreditPeriodDetailsVO.getUsedAmount() == null ? "0.00" : purchaseCreditPeriodDetailsVO.getUsedAmount();
                String usedAmount1 = StringUtils.keepNo(StringUtils.getDataValue(usedAmount), 2, 1);
                String usedAmount2 = StringUtils.getDataUnit(usedAmount);
                setCreditTextWithDifferentSize(tvCreditExtensionNum, usedAmount1, usedAmount2);

                String usableAmount = purchaseCreditPeriodDetailsVO.getUsableAmount() == null ? "0.00" : purchaseCreditPeriodDetailsVO.getUsableAmount();
                String usableAmount1 = StringUtils.keepNo(StringUtils.getDataValue(usableAmount), 2, 1);
                String usableAmount2 = StringUtils.getDataUnit(usableAmount);
                setCreditTextWithDifferentSize(tvCreditUnsettledNum, usableAmount1, usableAmount2);

                // unsettledAmount is numeric, so it is formatted with %.2f first; for example 8.5
                // becomes "8.50". String.format uses the default locale, so its decimal separator
                // follows the device locale.
                String unsettledAmount = purchaseCreditPeriodDetailsVO.getUnsettledAmount() == null ? "0.00" : String.format("%.2f", purchaseCreditPeriodDetailsVO.getUnsettledAmount());
                String unsettledAmount1 = StringUtils.keepNo(StringUtils.getDataValue(unsettledAmount), 2, 1);
                String unsettledAmount2 = StringUtils.getDataUnit(unsettledAmount);
                setCreditTextWithDifferentSize(tvCreditUsedNum, unsettledAmount1, unsettledAmount2);

            } else {
                isOpenCreditPeriod = false;
                MMKVUtils.putData("Ccreate", false);
            }
        }
    }

    /**
     * 账期账单
     */

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> billVOS) {
        // Bills map to cells by position: index 1 fills the extension cell, index 0 the unsettled
        // cell and index 2 the used cell. With two bills, the used cell keeps "0.00元" and usedId
        // and usedTime keep their old values.
        tvCreditExtensionNum.setText("0.00元");
        tvCreditUnsettledNum.setText("0.00元");
        tvCreditUsedNum.setText("0.00元");

        if (!BaseUtils.isEmptyList(billVOS)) {
            if (billVOS.size() > 1) {
                BillVO billVO = billVOS.get(1);
                if (billVO != null) {
                    extensionId = billVO.getId();
                    extensionTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    // An amount of exactly zero becomes "0.00"; anything else is formatted to two
                    // decimals, for example 8.5 becomes "8.50". It is then split into value and
                    // unit the same way as the credit details. getAmount() is dereferenced without
                    // a null check.
                    String strNum = billVO.getAmount().doubleValue() == 0.00 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    strNum = StringUtils.keepNo(StringUtils.getDataValue(strNum), 2, 1) + StringUtils.getDataUnit(strNum);
                    tvCreditExtensionNum.setText(strNum);
                }
            }
            if (billVOS.size() > 0) {
                BillVO billVO = billVOS.get(0);
                if (billVO != null) {
                    unsettledId = billVO.getId();
                    unsettledTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    String strNum = billVO.getAmount().doubleValue() == 0.00 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    strNum = StringUtils.keepNo(StringUtils.getDataValue(strNum), 2, 1) + StringUtils.getDataUnit(strNum);
                    tvCreditUnsettledNum.setText(strNum);
                }
            }
            if (billVOS.size() > 2) {
                BillVO billVO = billVOS.get(2);
                if (billVO != null) {
                    usedId = billVO.getId();
                    usedTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    String strNum = billVO.getAmount().doubleValue() == 0.00 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    strNum = StringUtils.keepNo(StringUtils.getDataValue(strNum), 2, 1) + StringUtils.getDataUnit(strNum);
                    tvCreditUsedNum.setText(strNum);
                }

            }
        }
    }

    /**
     * 获取商品数据成功
     */
    @Override
    public void requestQueryyGoodsListSuccess(MineGoodsRecordBean goodsRecordBean) {
        // The load-more animation is ended first, whatever the response holds.
        refreshLayout.finishLoadMore();
        if (goodsRecordBean != null) {
            // Page 1 clears the old items and re-enables load-more before appending, so a refresh
            // replaces the list instead of growing it.
            if (pageCurrent == 1) {
                refreshLayout.setEnableLoadMore(true);
                goodsList.clear();
            }
            List<MineGoodsRecordBean.RecordsBean> records = goodsRecordBean.getRecords();
            if (records != null && records.size() > 0) {
                goodsList.addAll(records);
                myAdapter.notifyDataSetChanged();
                if (pageCurrent == 1) {
                    tvGoodsTitle.setVisibility(View.VISIBLE);
                    rvGoods.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty page disables load-more. Items already shown stay, and the section is
                // hidden only when page 1 itself is empty; for example, if page 3 comes back
                // empty, pages 1 and 2 remain on screen.
                refreshLayout.setEnableLoadMore(false);
                if (pageCurrent == 1) {
                    tvGoodsTitle.setVisibility(View.GONE);
                    rvGoods.setVisibility(View.GONE);
                }
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
            if (pageCurrent == 1) {
                tvGoodsTitle.setVisibility(View.GONE);
                rvGoods.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多团队查询数量
     */
    private String teamLogoUrl = "";
    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> list) {
        if (list == null || list.isEmpty()) return;

        teamLogoUrl = list.get(0).getTeamLogo();
    }

    /**
     * 切换团队 成功
     */
    @Override
    public void requestChangeTeamSuccess() {
        // After a team switch, data is reloaded from page 1 through upData, but the
        // identity-specific visibility set in onResume is not applied again.
        pageCurrent = 1;
        upData();
        tvToLogin.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvCompany.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean bean) {
        // Builds a session request aimed at the returned service agent and team, with the fixed
        // type codes described by the existing comments. A null bean stops the flow silently, so
        // no chat opens and no message is shown.
        if (bean != null) {
            CreateSessionDTO createSessionDTO = new CreateSessionDTO();
            createSessionDTO.setConvBusinessType("0");//业务类型
            createSessionDTO.setReceiverBusinessType("1");//操作员类型
            createSessionDTO.setServiceMsgOperationType("1");//营销中心类型
            createSessionDTO.setReceiveType("3");//接待方式：公司

            //私聊 坐席id
            createSessionDTO.setReceiverId(String.valueOf(bean.getUserId()));

            //私聊 坐席团队id
            createSessionDTO.setReceiverTeamId(String.valueOf(bean.getTeamId()));

            mPresenter.requestCreateRoom(createSessionDTO);
        }
    }

    /**
     * Written by the service taps just before requestServiceZcReceiver and read only in
     * onCreateSessionSuccess. 1 attaches the bulk-inquiry card; any other value opens a plain
     * chat.
     */
    private int bigNeedTag = 0; //1 表示大宗需求咨询

    /**
     * 创建聊天室 成功
     */
    @Override
    public void onCreateSessionSuccess(CreateSessionBean bean) {
        // bean.getExtra() is used without a null check, so a successful response is expected to
        // carry its extra block.
        if (bean == null) return;

        Intent intent = new Intent();

        CreateSessionBean.ExtraDTO extra = bean.getExtra();
        // The chat screen is opened with these extras. "relceive_id" and "receiverUserId" both
        // carry extra.getReceiverId(), and "cleanMes" is always true from this page.
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", bean.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());                    // 发送者 融云Id
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());              // 接收者 融云Id
        intent.putExtra("relceive_id", extra.getReceiverId());                   // 接收者（公司id）
        intent.putExtra("relceive_name", extra.getReceiverName());               // 接收者(公司名字)
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());            // 接收者（公司Logo）
        intent.putExtra("senderName", extra.getSenderName());                    //  发送者 公司名
        intent.putExtra("senderPath", extra.getSenderLogoUrl());                 //  发送者 公司Logo
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());            //  发送者 消息标题
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());      //  接收者 消息标题
        intent.putExtra("sender_team_name", extra.getSenderTeamName());          // 发送者 团队名称
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());      // 接收者的 团队名称
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());                    // 聊天室对象
        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());       //  发送者 logo
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());   //  接收者 logo
        intent.putExtra("receiverUserId", extra.getReceiverId());               // 接收者 坐席Id
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());           // 接收者 团队Id
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);

        if (bigNeedTag == 1) {
            // Phone comes from the cached user info, with an empty UserInfoBean as the default
            // when nothing is cached; it can still be null or empty if the cached bean has no
            // phone.
            UserInfoBean user = MMKVUtils.getData("user_info", new UserInfoBean());
            String phone = "";
            if (user != null) {
                phone = user.getPhone();
            }
            GroupChatBigNeedBean bigNeedBean = new GroupChatBigNeedBean();
            bigNeedBean.setDesContent("我有大宗商品采购需求咨询");
            bigNeedBean.setPhoneNum(phone);
            bigNeedBean.setMasterUrl("https://static.example/im/msg1.png");
            intent.putExtra("msg_big_need_serializable", bigNeedBean);

        }
        startActivity(intent, GroupChatActivity.class);
    }

    @Override
    public void onCreateSessionFailure(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * 获取权益卡金额成功
     */
    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean purchaseCreditPeriodDetailsVO) {
        // Server values are shown as returned, while missing values fall back to "0.00元" with the
        // unit appended. getAmount() fills both the unsettled and used freeca cells. A null
        // response leaves the previous text.
        if (purchaseCreditPeriodDetailsVO != null) {
            tvFreecaLimit.setText(purchaseCreditPeriodDetailsVO.getBalance() != null ? purchaseCreditPeriodDetailsVO.getBalance() : "0.00元");
            tvFreecaExtensionNul.setText(purchaseCreditPeriodDetailsVO.getUsedAmount() != null ? purchaseCreditPeriodDetailsVO.getUsedAmount() : "0.00元");
            tvFreecaUnsettledNum.setText(purchaseCreditPeriodDetailsVO.getAmount() != null ? purchaseCreditPeriodDetailsVO.getAmount() : "0.00元");
            tvFreecaUsedNum.setText(purchaseCreditPeriodDetailsVO.getAmount() != null ? purchaseCreditPeriodDetailsVO.getAmount() : "0.00元");
        }
    }

    /**
     * 刷新数据
     */
    public void onRefreshData() {
        // Calls onResume directly, including super.onResume, which re-reads the identity,
        // reapplies visibility and reissues every request.
        onResume();
    }

    /**
     * 显示列表
     */
    private void DialogListAdd(List<DialogSelectedCommonBean> dialogSelectedList, List<TeamInfoBean> list, String title) {
        if (dialogSelectedList != null) {
            dialogSelectedList.clear();
        } else {
            dialogSelectedList = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
            TeamInfoBean teamInfoBean = list.get(i);
            dialogSelectedCommonBean.setId(teamInfoBean.getId());
            dialogSelectedCommonBean.setName(teamInfoBean.getTeamName());
            dialogSelectedCommonBean.setSwitch(false);
            dialogSelectedCommonBean.setPosition(i);
            dialogSelectedList.add(dialogSelectedCommonBean);
        }
        showDialog(dialogSelectedList, title);
    }

    /**
     * 显示切换团队列表
     *
     * @param dialogSelectedList
     * @param title
     */
    public void showDialog(List<DialogSelectedCommonBean> dialogSelectedList, String title) {
        // Nothing is shown for a null or empty list. Confirming a selected row calls
        // requestChangeTeam with its id, and success reaches requestChangeTeamSuccess, which
        // reloads the page. Cancel has no listener.
        if (dialogSelectedList == null || dialogSelectedList.size() == 0) return;
        BottomCommonDialog dialog = new BottomCommonDialog(getContext());
        dialog.setTitle(title)
                .setList(dialogSelectedList)
                .leftText("取消", null)
                .rightText("确定", bean -> {
                    if (bean != null) {
                        mPresenter.requestChangeTeam(bean.getId());
                    }
                }).show();
    }

    /**
     * 获取企业会员 是否开通成功
     */
    @Override
    public void requestEnterpriseMemberStatusSuccess(EnterpriseMemberStatusBean bean) {
        // A missing response or a missing isOpened flag is shown as not a member, with the header
        // VIP badge hidden. upData asks for this only for the company identity.
        if (bean == null || bean.getIsOpened() == null) {
            ivEnterpriseVip.setImageResource(R.mipmap.app_ic_mine_novip);
            ivVip.setVisibility(View.GONE);
            return;
        }
        // Membership switches both the row icon and the header badge next to the name.
        if (bean.getIsOpened()) {
            ivEnterpriseVip.setImageResource(R.mipmap.app_ic_mine_vip);
            ivVip.setImageResource(R.mipmap.app_icon_enterprise_vip);
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivEnterpriseVip.setImageResource(R.mipmap.app_ic_mine_novip);
            ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_list;
    }

    public void updateInfo() {

    }

    @Override
    public void onQueryShopIsOpenSuccess(Boolean isOpen) {

    }

}
