/*
 * Shows a read-only detail screen for one purchase application, chosen by an id passed in the
 * Intent, with layouts that change across four purchasing modes: inquiry, bidding, negotiation and
 * tender. initData checks the id and asks the presenter for the detail record.
 * onLoadApplyDetailSuccess fills the header, picks which requirement block and which bottom
 * buttons to show, then starts follow-up presenter requests (goods inventory, billing unit, rule
 * config, invited suppliers, rounds, attachments), and each success callback fills in its own part
 * of the screen. Later callbacks and the quote button read the detail kept in mCurrentDetailBean,
 * while the rule, rounds and attachment callbacks choose their target views by the Intent's
 * mModel. Failures leave the "--" placeholders in place, or show a toast or a log line.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.plan_info.adapter.PlanInfoDetailGoodsAdapter;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseApplyDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseBillInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseInviteSupplierBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRoundsInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseRuleConfigBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the detail screen: mPresenter comes from the base class and reports results back
 * through the contract's onLoad...Success and onLoad...Failure methods declared below.
 */
public class PurchaseModuleDetailActivity extends BaseMVPActivity<PurchaseModuleDetailContract.View, PurchaseModuleDetailPresenter> implements PurchaseModuleDetailContract.View {
    /**
     * Intent keys this screen reads: the apply id is required and the screen finishes without it;
     * the model is an int that falls back to inquiry; the title is read into mPageTitle.
     */
    public static final String EXTRA_APPLY_ID = "extra_apply_id";
    public static final String EXTRA_MODEL = "extra_model";
    public static final String EXTRA_TITLE = "extra_title";
    private TopBarView mTopBarView;
    /**
     * Status label whose text and colour both come from the detail's numeric status, through
     * getStatusText and getStatusTextColor.
     */
    private TextView mTvStatus;
    private TextView mTvPurchaseInfo;
    private TextView mTvCompanyName;
    private TextView mTvLinkman;
    private TextView mTvPhone;
    private TextView mTvBillRemark;
    private TextView mTvBillCompany;
    private TextView mTvPayType;
    private TextView mTvInstruction;
    private TextView mTvPurchaseType;
    private TextView mTvPurchaseMethod;
    /**
     * Row container that is hidden when the delivery date is set per item rather than for the
     * whole application; mTvDeliverTime inside it holds the value.
     */
    private View mLlDeliverTime;
    private TextView mTvDeliverTime;
    /**
     * Row container for the header delivery address, shown only when deliverAddressModel is 0.
     */
    private View mLlDeliverAddress;
    private TextView mTvDeliverAddress;
    private TextView mTvPurchaseRequirementTitle; // 采购要求标题
    
    // 询价模式相关控件
    private View mInquiryRequirement; // 询价要求模块（用于显示/隐藏）
    private TextView mTvInquirySecretQuote; // 密封报价
    private TextView mTvInquiryQuotationMethod; // 报价方式
    private TextView mTvInquiryQuotationDeadline; // 报价截止时间
    private TextView mTvInquiryTaxRate; // 报价适用税率
    private TextView mTvInquiryApplyFee; // 报名费
    
    // 竞价模式相关控件
    private View mBiddingRequirement; // 竞价要求模块（用于显示/隐藏）
    private TextView mTvBiddingIsSeal; // 密封标
    private TextView mTvBiddingTimeRange; // 竞价活动时间
    private TextView mTvBiddingShowType; // 竞价记录展示类型
    private TextView mTvBiddingAllowRanking; // 是否允许查看排名信息
    private TextView mTvBiddingTaxRate; // 报价适用税率
    private TextView mTvBiddingApplyFee; // 报名费
    private LinearLayout mLlBiddingAttachmentList; // 竞价附件列表
    
    // 洽谈模式相关控件
    private View mNegotiationRequirement; // 洽谈要求模块（用于显示/隐藏）
    private TextView mTvNegotiationQualification; // 资质审批
    private TextView mTvNegotiationReviewMethod; // 审核方式
    private TextView mTvNegotiationPreviewDeadline; // 资质预审截止时间
    private TextView mTvNegotiationQuotationDeadline; // 洽商报价截止时间
    private TextView mTvNegotiationTaxRate; // 洽商报价适用税率
    private LinearLayout mLlNegotiationNegotiateFileList; // 洽商文件列表
    private LinearLayout mLlNegotiationPreviewFileList; // 资质预审文件列表
    private TextView mTvNegotiationInstruction; // 须知事项
    
    // 招标模式相关控件
    private View mTenderRequirement; // 招标要求模块（用于显示/隐藏）
    private TextView mTvTenderQualification; // 资质审批
    private TextView mTvTenderReviewMethod; // 审核方式
    private LinearLayout mLlTenderPreviewFileList; // 资质预审文件列表
    private TextView mTvTenderPreviewDeadline; // 资质预审截止时间
    private TextView mTvTenderFileSubmitDeadline; // 资质文件提交截止时间
    private TextView mTvTenderFileSale; // 标书出售
    private TextView mTvTenderBidDeadline; // 投标截止时间
    private TextView mTvTenderOpenTime; // 开标
    private TextView mTvTenderFee; // 投标费
    private TextView mTvTenderDeposit; // 投标保证金
    private LinearLayout mLlTenderFileList; // 招标文件列表
    private TextView mTvTenderInstruction; // 须知事项
    
    /**
     * Container for the open-quotation scope and the invited-supplier names; it becomes visible
     * only for inquiry applications.
     */
    private View mLlInquiryScope;
    private TextView mTvScopeSetting; // 开放报价类型
    private View mLlSupplierNames; // 邀请的供应商（整个模块的容器）
    private TextView mTvSupplierNames; // 邀请的供应商（内容）
    /**
     * Goods list backed by mGoodsAdapter and mGoodsData, filled by onLoadInventorySuccess.
     */
    private SwipeRecyclerView mRvGoodsList;
    private TextView mTvTotalPrice;
    private TextView mBtnViewRules;
    /**
     * Deposit button; setupBottomButtons shows it for tender and hides it for inquiry, bidding and
     * negotiation.
     */
    private TextView mBtnViewDeposit;
    /**
     * Quote button; it is visible in all four known modes, and its start margin changes with how
     * many buttons share the row.
     */
    private TextView mBtnViewQuote;
    
    /**
     * Adapter created in initData, so it is null until then; onLoadInventorySuccess checks for
     * that before using it.
     */
    private PlanInfoDetailGoodsAdapter mGoodsAdapter;
    /**
     * The single list instance handed to the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter and this field always refer to the same list.
     */
    private final List<PlanInfoDetailItemBean> mGoodsData = new ArrayList<>();
    /**
     * Invited suppliers from the last onLoadInviteSupplierSuccess; setupInquiryScope reads it and
     * shows "--" while it is still empty.
     */
    private final List<PurchaseInviteSupplierBean> mSupplierList = new ArrayList<>();
    /**
     * Last non-null detail from the server; it stays null until the first successful load, and the
     * inventory callback, the supplier callback and the quote button all handle that null.
     */
    private PurchaseApplyDetailBean mCurrentDetailBean;
    /**
     * Apply id from the Intent, reused by every request and by the qualification, deposit and
     * quote screens.
     */
    private String mApplyId;
    /**
     * Mode taken from the Intent; the rule, rounds, supplier and attachment callbacks branch on
     * this value, not on the model in the detail response.
     */
    private int mModel;
    private String mPageTitle;
    /**
     * Shared two-decimal formatter with no grouping, so 1234.5 prints as "1234.50"; it is used for
     * the total, the fees and the deposit.
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    @Override
    protected String setTopBarTitle() {
        // Default title, which initData replaces with a mode-specific one once the model is known.
        return "采购详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_module_detail;
    }

    /**
     * Binds every view field; later code calls these views without null checks, so the layout must
     * define each id.
     */
    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        if (mTopBarView != null) {
            // Gives the status bar and top bar the page background colour and sets the title text
            // colour; it is skipped when the base class supplies no top bar.
            mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }

        // Header fields such as status, title, company, contact and billing, which
        // onLoadApplyDetailSuccess fills.
        mTvStatus = findViewById(R.id.tv_status);
        mTvPurchaseInfo = findViewById(R.id.tv_purchase_info);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvLinkman = findViewById(R.id.tv_linkman);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvBillRemark = findViewById(R.id.tv_bill_remark);
        mTvBillCompany = findViewById(R.id.tv_bill_company);
        mTvPayType = findViewById(R.id.tv_pay_type);
        mTvInstruction = findViewById(R.id.tv_instruction);
        mTvPurchaseType = findViewById(R.id.tv_purchase_type);
        mTvPurchaseMethod = findViewById(R.id.tv_purchase_method);
        mLlDeliverTime = findViewById(R.id.ll_deliver_time);
        mTvDeliverTime = findViewById(R.id.tv_deliver_time);
        mLlDeliverAddress = findViewById(R.id.ll_deliver_address);
        mTvDeliverAddress = findViewById(R.id.tv_deliver_address);
        mTvPurchaseRequirementTitle = findViewById(R.id.tv_purchase_requirement_title);
        
        // 询价模式控件
        mInquiryRequirement = findViewById(R.id.ll_inquiry_requirement);
        mTvInquirySecretQuote = findViewById(R.id.tv_inquiry_secret_quote);
        mTvInquiryQuotationMethod = findViewById(R.id.tv_inquiry_quotation_method);
        mTvInquiryQuotationDeadline = findViewById(R.id.tv_inquiry_quotation_deadline);
        mTvInquiryTaxRate = findViewById(R.id.tv_inquiry_tax_rate);
        mTvInquiryApplyFee = findViewById(R.id.tv_inquiry_apply_fee);
        
        // 竞价模式控件
        mBiddingRequirement = findViewById(R.id.ll_bidding_requirement);
        mTvBiddingIsSeal = findViewById(R.id.tv_bidding_is_seal);
        mTvBiddingTimeRange = findViewById(R.id.tv_bidding_time_range);
        mTvBiddingShowType = findViewById(R.id.tv_bidding_show_type);
        mTvBiddingAllowRanking = findViewById(R.id.tv_bidding_allow_ranking);
        mTvBiddingTaxRate = findViewById(R.id.tv_bidding_tax_rate);
        mTvBiddingApplyFee = findViewById(R.id.tv_bidding_apply_fee);
        mLlBiddingAttachmentList = findViewById(R.id.ll_bidding_attachment_list);
        
        // 洽谈模式控件
        mNegotiationRequirement = findViewById(R.id.ll_negotiation_requirement);
        mTvNegotiationQualification = findViewById(R.id.tv_negotiation_qualification);
        mTvNegotiationReviewMethod = findViewById(R.id.tv_negotiation_review_method);
        mTvNegotiationPreviewDeadline = findViewById(R.id.tv_negotiation_preview_deadline);
        mTvNegotiationQuotationDeadline = findViewById(R.id.tv_negotiation_quotation_deadline);
        mTvNegotiationTaxRate = findViewById(R.id.tv_negotiation_tax_rate);
        mLlNegotiationNegotiateFileList = findViewById(R.id.ll_negotiation_negotiate_file_list);
        mLlNegotiationPreviewFileList = findViewById(R.id.ll_negotiation_preview_file_list);
        mTvNegotiationInstruction = findViewById(R.id.tv_negotiation_instruction);
        
        // 招标模式控件
        mTenderRequirement = findViewById(R.id.ll_tender_requirement);
        mTvTenderQualification = findViewById(R.id.tv_tender_qualification);
        mTvTenderReviewMethod = findViewById(R.id.tv_tender_review_method);
        mLlTenderPreviewFileList = findViewById(R.id.ll_tender_preview_file_list);
        mTvTenderPreviewDeadline = findViewById(R.id.tv_tender_preview_deadline);
        mTvTenderFileSubmitDeadline = findViewById(R.id.tv_tender_file_submit_deadline);
        mTvTenderFileSale = findViewById(R.id.tv_tender_file_sale);
        mTvTenderBidDeadline = findViewById(R.id.tv_tender_bid_deadline);
        mTvTenderOpenTime = findViewById(R.id.tv_tender_open_time);
        mTvTenderFee = findViewById(R.id.tv_tender_fee);
        mTvTenderDeposit = findViewById(R.id.tv_tender_deposit);
        mLlTenderFileList = findViewById(R.id.ll_tender_file_list);
        mTvTenderInstruction = findViewById(R.id.tv_tender_instruction);
        
        mLlInquiryScope = findViewById(R.id.ll_inquiry_scope);
        mTvScopeSetting = findViewById(R.id.tv_scope_setting);
        mLlSupplierNames = findViewById(R.id.ll_supplier_names);
        mTvSupplierNames = findViewById(R.id.tv_supplier_names);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mBtnViewRules = findViewById(R.id.btn_view_rules);
        mBtnViewDeposit = findViewById(R.id.btn_view_deposit);
        mBtnViewQuote = findViewById(R.id.btn_view_quote);
    }

    /**
     * Reads the Intent, sets the title, wires the goods list and then starts the first network
     * request; everything else on the screen is loaded from that request's callback.
     */
    @Override
    protected void initData() {
        // 从Intent获取参数
        Intent intent = getIntent();
        mApplyId = intent.getStringExtra(EXTRA_APPLY_ID);
        // Falls back to inquiry when the caller passed no model, so an Intent without EXTRA_MODEL
        // behaves like an inquiry detail.
        mModel = intent.getIntExtra(EXTRA_MODEL, PurchaseModuleActivity.MODEL_INQUIRY);
        mPageTitle = intent.getStringExtra(EXTRA_TITLE); // 页面标题
        
        // An empty or missing id closes the screen before any request is sent, so no presenter
        // callback follows.
        if (StringUtils.isEmpty(mApplyId)) {
            Toast.makeText(this, "采购申请ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // 根据模式设置标题
        String title = getPageTitleByModel(mModel);
        if (mTopBarView != null) {
            mTopBarView.title(title);
        }

        // 初始化商品列表
        BaseUtils.initRecyclerView(this, mRvGoodsList, 1);
        // The adapter must exist before the presenter is asked for data, because the inventory
        // callback hands mGoodsData back to it.
        mGoodsAdapter = new PlanInfoDetailGoodsAdapter();
        mRvGoodsList.setAdapter(mGoodsAdapter);
        // Starts the adapter on the still-empty shared list, so the list area renders empty until
        // the inventory arrives.
        mGoodsAdapter.setNewInstance(mGoodsData);

        // 加载网络数据
        mPresenter.loadApplyDetail(mApplyId, true);
    }

    /**
     * Click handlers for the three bottom buttons; each passes mApplyId to the next screen, and
     * the quote button also passes the current title, company and mode.
     */
    @Override
    protected void initListener() {
        // 查看资质按钮
        mBtnViewRules.setOnClickListener(v -> {
            // Opens the business-qualification screen for this application.
            BusinessQualificationActivity.start(this, mApplyId);
        });
        // 查看保证金按钮
        mBtnViewDeposit.setOnClickListener(v -> {
            // Opens the deposit list for this application.
            DepositInfoListActivity.start(this, mApplyId);
        });
        // 查看报价按钮
        mBtnViewQuote.setOnClickListener(v -> {
            // 从当前详情数据中获取信息
            String purchaseRequirement = null;
            String companyName = null;
            // If the detail has not loaded yet, the quote screen receives null for the title and
            // the company name.
            if (mCurrentDetailBean != null) {
                purchaseRequirement = mCurrentDetailBean.getTitle();
                companyName = mCurrentDetailBean.getCompanyName();
            }
            // 跳转到报价列表页面
            PurchaseModuleQuotationListActivity.start(this, mApplyId, purchaseRequirement, companyName, mModel);
        });
    }

    /**
     * Main fill step: it stores the detail, writes the header, normalises the delivery modes,
     * chooses the requirement block and buttons from the model, and then sends the follow-up
     * requests that fill the rest of the screen.
     */
    @Override
    public void onLoadApplyDetailSuccess(PurchaseApplyDetailBean detailBean) {
        // A null body shows a toast and keeps whatever was shown before, and mCurrentDetailBean is
        // not cleared.
        if (detailBean == null) {
            Toast.makeText(this, "详情数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Stored before any follow-up request is sent, so the inventory and supplier callbacks can
        // read the delivery modes and the identity from it.
        mCurrentDetailBean = detailBean; // 保存当前详情数据
        
        // 更新状态信息
        String statusText = getStatusText(detailBean.getStatus());
        // The colour is a resource id from getStatusTextColor, turned into a colour int with
        // ContextCompat.
        int statusColor = getStatusTextColor(detailBean.getStatus());
        mTvStatus.setText(statusText);
        mTvStatus.setTextColor(ContextCompat.getColor(this, statusColor));
        
        // 更新基本信息
        mTvPurchaseInfo.setText(TextUtils.isEmpty(detailBean.getTitle()) ? "--" : detailBean.getTitle());
        // Each plain text field falls back to "--" when it is null or empty.
        mTvCompanyName.setText(TextUtils.isEmpty(detailBean.getCompanyName()) ? "--" : detailBean.getCompanyName());
        mTvLinkman.setText(TextUtils.isEmpty(detailBean.getDutyName()) ? "--" : detailBean.getDutyName());
        mTvPhone.setText(TextUtils.isEmpty(detailBean.getDutyPhone()) ? "--" : detailBean.getDutyPhone());
        // The billing claim code is mapped to text, for example 1 gives the VAT special-invoice
        // label.
        mTvBillRemark.setText(getBillClaimText(detailBean.getBillClaim()));
        mTvPayType.setText(TextUtils.isEmpty(detailBean.getPayType()) ? "--" : detailBean.getPayType());
        mTvInstruction.setText(TextUtils.isEmpty(detailBean.getInstruction()) ? "--" : detailBean.getInstruction());
        // Type code 0, 1 or 2 maps to goods, service or engineering; any other value shows "--".
        mTvPurchaseType.setText(getPurchaseTypeText(detailBean.getType()));
        // The model label comes from the detail's own model, which can differ from the Intent's
        // mModel used for the title.
        mTvPurchaseMethod.setText(getModelText(detailBean.getModel()));
        
        // 根据模式动态显示/隐藏交货信息
        Integer deliverAddressModel = detailBean.getDeliverAddressModel();
        // A null address or date mode is treated as 0, which means shown once in the header.
        if (deliverAddressModel == null) {
            deliverAddressModel = 0;
        }
        Integer deliverDateModel = detailBean.getDeliverDateModel();
        if (deliverDateModel == null) {
            deliverDateModel = 0;
        }
        
        // 交货时间：只有deliverDateModel=0时显示
        if (deliverDateModel == 0) {
            // With deliverDateModel 0 the header row shows the application-wide date; with 1 the
            // row is hidden and onLoadInventorySuccess puts dates on each item; with any other
            // value, for example 2, neither place shows a date.
            mLlDeliverTime.setVisibility(View.VISIBLE);
            mTvDeliverTime.setText(!TextUtils.isEmpty(detailBean.getDeliverDateTime()) ? detailBean.getDeliverDateTime() : "--");
        } else {
            mLlDeliverTime.setVisibility(View.GONE);
        }
        
        // 交货地址：只有deliverAddressModel=0时显示
        if (deliverAddressModel == 0) {
            // With deliverAddressModel 0 the header row shows one address built from the detail's
            // addressVO; otherwise the row is hidden, and only value 1 puts an address on each
            // goods item.
            mLlDeliverAddress.setVisibility(View.VISIBLE);
            String address = getAddressText(detailBean.getAddressVO());
            mTvDeliverAddress.setText(address);
        } else {
            mLlDeliverAddress.setVisibility(View.GONE);
        }
        
        // 根据模式处理采购要求显示
        Integer modelValue = detailBean.getModel();
        if (modelValue == null) {
            // When the response carries no model, the Intent's mode decides which block, scope and
            // buttons appear.
            modelValue = mModel; // 如果详情中没有模式，使用传入的mModel
        }
        // Must run before the attachment requests below, because it clears the attachment
        // containers that those responses later fill.
        setupPurchaseRequirementByModel(modelValue, detailBean);
        
        // 只有询价采购显示开放报价类型和供应商
        if (modelValue != null && modelValue == PurchaseModuleActivity.MODEL_INQUIRY) {
            // 询价采购：显示开放报价类型和供应商
            setupInquiryScope(detailBean);
        } else {
            // 其他模式：不显示开放报价类型和供应商
            mLlInquiryScope.setVisibility(View.GONE);
        }
        
        // 根据模式处理底部按钮显示
        setupBottomButtons(modelValue);
        
        // 更新总价
        if (detailBean.getTotalMoney() != null) {
            // For example, a total of 99.5 shows as "¥99.50", and a null total shows "¥0.00".
            mTvTotalPrice.setText("¥" + PRICE_FORMAT.format(detailBean.getTotalMoney()));
        } else {
            mTvTotalPrice.setText("¥0.00");
        }
        
        // 加载商品清单
        mPresenter.loadInventory(detailBean.getId(), detailBean.getDeliverAddressModel());
        
        // 加载开票单位信息（通过申请ID查询）
        if (detailBean.getId() != null) {
            // Of the follow-up requests, only this one is guarded by a null id check; the
            // inventory request just above receives the raw deliverAddressModel, which may be
            // null, and not the normalised value.
            mPresenter.loadBillInfo(detailBean.getId());
        }
        
        // 加载规则配置
        mPresenter.loadRuleConfig(detailBean.getId());
        
        // 如果询价采购且identity为1（指定供应商），加载供应商邀请列表
        if (modelValue != null && modelValue == PurchaseModuleActivity.MODEL_INQUIRY) {
            // The raw identity is used here, so a null identity sends no request;
            // setupInquiryScope also treats null as 0, so the supplier row stays hidden in that
            // case.
            Integer identity = detailBean.getIdentity();
            if (identity != null && identity == 1) {
                mPresenter.loadInviteSupplier(mApplyId);
            }
        }
        
        // 如果是竞价采购，加载竞价轮次信息
        if (modelValue != null && modelValue == PurchaseModuleActivity.MODEL_BIDDING) {
            // Rounds info fills the bidding time range through onLoadRoundsInfoSuccess.
            mPresenter.loadRoundsInfo(detailBean.getId());
        }
        
        // 如果是洽谈采购，加载轮次信息和附件列表
        if (modelValue != null && modelValue == PurchaseModuleActivity.MODEL_NEGOTIATION) {
            // Negotiation needs the rounds end time and two attachment lists; both lists go
            // through onLoadAnnexListSuccess, which tells them apart by their fileType string.
            mPresenter.loadRoundsInfo(detailBean.getId());
            // 加载洽商文件列表
            mPresenter.loadAnnexList(detailBean.getId(), "APPLY_NEGOTIATE_FILE");
            // 加载资质预审文件列表
            mPresenter.loadAnnexList(detailBean.getId(), "APPLY_QUALIFICATION");
        }
        
        // 如果是招标采购，加载附件列表
        if (modelValue != null && modelValue == PurchaseModuleActivity.MODEL_TENDER) {
            // 加载资质预审文件列表
            mPresenter.loadAnnexList(detailBean.getId(), "APPLY_QUALIFICATION");
            // 加载招标文件列表
            mPresenter.loadAnnexList(detailBean.getId(), "APPLY_TENDERS");
        }
    }

    /**
     * Only a toast is shown; the header keeps its layout defaults and no follow-up requests are
     * sent.
     */
    @Override
    public void onLoadApplyDetailFailure(String error) {
        Toast.makeText(this, "加载详情失败: " + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the goods list with the server's items after setting each item's display date and
     * address from the stored detail's delivery modes.
     */
    @Override
    public void onLoadInventorySuccess(List<PlanInfoDetailItemBean> inventoryList) {
        // Cleared first, so a null or empty response leaves an empty list rather than the previous
        // goods.
        mGoodsData.clear();
        if (inventoryList != null && !inventoryList.isEmpty()) {
            // 根据详情数据中的 deliverDateModel 和 deliverAddressModel 预处理商品数据
            Integer deliverAddressModel = 0;
            // If no detail has been stored, both modes stay 0, and every item gets null for both
            // date and address.
            Integer deliverDateModel = 0;
            if (mCurrentDetailBean != null) {
                deliverAddressModel = mCurrentDetailBean.getDeliverAddressModel() != null 
                        ? mCurrentDetailBean.getDeliverAddressModel() : 0;
                deliverDateModel = mCurrentDetailBean.getDeliverDateModel() != null 
                        ? mCurrentDetailBean.getDeliverDateModel() : 0;
            }
            
            // 遍历商品列表，根据配置设置交货时间和地址
            for (PlanInfoDetailItemBean item : inventoryList) {
                // deliverDateModel=1 时按商品显示 deliverDateTime
                if (deliverDateModel == 1) {
                    // Mode 1 copies the item's own deliverDateTime into the display field; any
                    // other mode clears it, because the header shows the date for 0.
                    String deliverDateTime = item.getDeliverDateTime();
                    item.setDeliverTime(deliverDateTime);
                } else {
                    // 其他情况不在商品上显示交货时间
                    item.setDeliverTime(null);
                }
                
                // deliverAddressModel=1 时按商品显示地址
                if (deliverAddressModel == 1) {
                    // 使用商品数据中的 addressVO 字段获取地址
                    item.setDeliverAddress(getAddressText(item.getAddressVO()));
                } else {
                    // deliverAddressModel=0 时不在商品上显示交货地址（使用头部显示的交货地址）
                    item.setDeliverAddress(null);
                }
            }
            // The server's item objects are modified in place above and then kept in the shared
            // list.
            mGoodsData.addAll(inventoryList);
        }
        if (mGoodsAdapter != null) {
            // The same list instance is set again and the adapter is notified, so the RecyclerView
            // redraws from the refilled data.
            mGoodsAdapter.setNewInstance(mGoodsData);
            mGoodsAdapter.notifyDataSetChanged();
        }
        if (mRvGoodsList != null) {
            // Makes the list visible whatever the result, including an empty list.
            mRvGoodsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadInventoryFailure(String error) {
        // Failure is only logged, so the goods list keeps its previous contents.
        Log.e("PurchaseModuleDetail", "加载商品清单失败: " + error);
    }

    /**
     * Fills the rule-dependent fields of the block for the Intent's mModel; the setup methods
     * wrote "--" or zero placeholders there earlier.
     */
    @Override
    public void onLoadRuleConfigSuccess(PurchaseRuleConfigBean ruleConfigBean) {
        // A null config leaves every placeholder unchanged.
        if (ruleConfigBean == null) {
            return;
        }
        // 询价模式：更新报价方式
        if (mModel == PurchaseModuleActivity.MODEL_INQUIRY) {
            // Quotation type 0 shows whole-order, 1 shows split-order; null or any other value
            // shows an empty string, not "--".
            mTvInquiryQuotationMethod.setText(getQuotationMethodText(ruleConfigBean.getQuotationType()));
        }
        
        // 竞价模式：更新竞价记录展示类型和是否允许查看排名信息
        if (ruleConfigBean != null && mModel == PurchaseModuleActivity.MODEL_BIDDING) {
            // 竞价记录展示类型：showType，0仅展示排名 其他展示排名及最低价
            if (ruleConfigBean.getShowType() != null) {
                // showType 0 gives ranking only; any other non-null value, for example 3, gives
                // ranking plus lowest price.
                String showTypeText = ruleConfigBean.getShowType() == 0 ? "仅展示排名" : "展示排名及最低价";
                mTvBiddingShowType.setText(showTypeText);
            } else {
                mTvBiddingShowType.setText("--");
            }
            
            // 是否允许查看我的排名信息：allowSeeMyRanking，true/false
            if (ruleConfigBean.getAllowSeeMyRanking() != null) {
                // A non-null Boolean maps to yes or no; null keeps the "--" text.
                String allowRankingText = ruleConfigBean.getAllowSeeMyRanking() ? "是" : "否";
                mTvBiddingAllowRanking.setText(allowRankingText);
            } else {
                mTvBiddingAllowRanking.setText("--");
            }
        }
        
        // 洽谈模式：更新资质审批、审核方式、资质审批截止时间、留言须知
        if (ruleConfigBean != null && mModel == PurchaseModuleActivity.MODEL_NEGOTIATION) {
            // 资质审批：isQualification，true/false
            if (ruleConfigBean.getIsQualification() != null) {
                // A non-null isQualification maps to enabled or not enabled; null shows "--".
                String qualificationText = ruleConfigBean.getIsQualification() ? "启用" : "未启用";
                mTvNegotiationQualification.setText(qualificationText);
            } else {
                mTvNegotiationQualification.setText("--");
            }
            
            // 留言须知：qualificationInstruction
            mTvNegotiationInstruction.setText(!TextUtils.isEmpty(ruleConfigBean.getQualificationInstruction()) ? ruleConfigBean.getQualificationInstruction() : "--");
            
            // 审核方式：approveModel，0后审 其他预审
            if (ruleConfigBean.getApproveModel() != null) {
                // approveModel 0 is post-review; any other non-null value is pre-review.
                String reviewMethodText = ruleConfigBean.getApproveModel() == 0 ? "后审" : "预审";
                mTvNegotiationReviewMethod.setText(reviewMethodText);
            } else {
                mTvNegotiationReviewMethod.setText("--");
            }
            
            // 资质审批截止时间：qualificationApproveEndTime
            mTvNegotiationPreviewDeadline.setText(!TextUtils.isEmpty(ruleConfigBean.getQualificationApproveEndTime()) ? ruleConfigBean.getQualificationApproveEndTime() : "--");
        }
        
        // 招标模式：更新资质审批、审核方式、标书出售时间、预审截止时间、资质提交截止时间、开标时间、投标保证金
        if (ruleConfigBean != null && mModel == PurchaseModuleActivity.MODEL_TENDER) {
            // 资质审批：isQualification，true/false
            if (ruleConfigBean.getIsQualification() != null) {
                // Same mapping as negotiation, written into the tender block's views.
                String qualificationText = ruleConfigBean.getIsQualification() ? "启用" : "未启用";
                mTvTenderQualification.setText(qualificationText);
            } else {
                mTvTenderQualification.setText("--");
            }
            
            // 审核方式：approveModel，0后审 其他预审
            if (ruleConfigBean.getApproveModel() != null) {
                // approveModel 0 is post-review, any other non-null value pre-review, and null
                // shows "--".
                String reviewMethodText = ruleConfigBean.getApproveModel() == 0 ? "后审" : "预审";
                mTvTenderReviewMethod.setText(reviewMethodText);
            } else {
                mTvTenderReviewMethod.setText("--");
            }
            
            // 资质预审截止时间：qualificationApproveEndTime
            mTvTenderPreviewDeadline.setText(!TextUtils.isEmpty(ruleConfigBean.getQualificationApproveEndTime()) ? ruleConfigBean.getQualificationApproveEndTime() : "--");
            // 资质文件提交截止时间：qualificationSubmitEndTime
            mTvTenderFileSubmitDeadline.setText(!TextUtils.isEmpty(ruleConfigBean.getQualificationSubmitEndTime()) ? ruleConfigBean.getQualificationSubmitEndTime() : "--");
            
            // 标书出售时间：sellEndTime
            mTvTenderFileSale.setText(!TextUtils.isEmpty(ruleConfigBean.getSellEndTime()) ? ruleConfigBean.getSellEndTime() : "--");
            
            // 开标：openTendersTime
            mTvTenderOpenTime.setText(!TextUtils.isEmpty(ruleConfigBean.getOpenTendersTime()) ? ruleConfigBean.getOpenTendersTime() : "--");
            
            // 投标保证金：depositFee
            if (ruleConfigBean.getDepositFee() != null) {
                // The deposit replaces the "¥0.00" placeholder set in
                // setupTenderPurchaseRequirement; a null fee writes that same text again.
                mTvTenderDeposit.setText("¥" + PRICE_FORMAT.format(ruleConfigBean.getDepositFee()));
            } else {
                mTvTenderDeposit.setText("¥0.00");
            }
        }
    }

    /**
     * Intentionally empty, so the placeholders written by the setup methods stay on screen.
     */
    @Override
    public void onLoadRuleConfigFailure(String error) {
        // 规则配置加载失败不影响页面显示，保持默认值
    }

    /**
     * Only the billing unit name is taken from this response; an empty name shows "--".
     */
    @Override
    public void onLoadBillInfoSuccess(PurchaseBillInfoBean billInfoBean) {
        // A null response leaves the billing unit label unchanged.
        if (billInfoBean != null) {
            // 更新开票单位显示
            mTvBillCompany.setText(TextUtils.isEmpty(billInfoBean.getOpenName()) ? "--" : billInfoBean.getOpenName());
        }
    }

    /**
     * Intentionally empty; the billing unit keeps its layout default.
     */
    @Override
    public void onLoadBillInfoFailure(String error) {
        // 开票单位信息加载失败不影响页面显示，保持默认值
    }

    /**
     * Rounds info feeds the bidding time range and the negotiation quote deadline, and the branch
     * is chosen by the Intent's mModel.
     */
    @Override
    public void onLoadRoundsInfoSuccess(PurchaseRoundsInfoBean roundsInfoBean) {
        // A null response keeps the "--" placeholders.
        if (roundsInfoBean == null) {
            return;
        }
        
        // 竞价模式：更新竞价活动时间
        if (mModel == PurchaseModuleActivity.MODEL_BIDDING) {
            // For example, a start of "A" and an end of "B" give "A 至 B"; when both are empty the
            // result is "", which the next line turns into "--".
            String timeRange = buildTimeRange(roundsInfoBean.getStartTime(), roundsInfoBean.getEndTime());
            mTvBiddingTimeRange.setText(!TextUtils.isEmpty(timeRange) ? timeRange : "--");
        }
        
        // 洽谈模式：更新洽商报价截止时间
        if (mModel == PurchaseModuleActivity.MODEL_NEGOTIATION) {
            // 洽商报价截止时间：endTime
            mTvNegotiationQuotationDeadline.setText(!TextUtils.isEmpty(roundsInfoBean.getEndTime()) ? roundsInfoBean.getEndTime() : "--");
        }
    }

    /**
     * Intentionally empty; the time fields keep "--".
     */
    @Override
    public void onLoadRoundsInfoFailure(String error) {
        // 轮次信息加载失败不影响页面显示，保持默认值
    }

    /**
     * 构建时间范围文本
     */
    private String buildTimeRange(String startTime, String endTime) {
        // Both empty gives an empty string, so callers must supply their own placeholder.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            return "";
        }
        if (TextUtils.isEmpty(startTime)) {
            // When only one side is present it is returned alone, without the separator.
            return endTime;
        }
        if (TextUtils.isEmpty(endTime)) {
            return startTime;
        }
        // The separator is the Chinese word for "to", with a space on each side.
        return startTime + " 至 " + endTime;
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(Integer status) {
        // Null and any code outside 0 to 26 show "--".
        if (status == null) {
            return "--";
        }
        // Codes 0 to 26 each map to a fixed label, covering draft, approval, several quotation
        // rounds, orders and the tender stages.
        switch (status) {
            case 0: return "草稿";
            case 1: return "待审批";
            case 2: return "未通过";
            case 3: return "已撤销";
            case 4: return "待报价";
            case 5: return "报价结束";
            case 6: return "二轮待报价";
            case 7: return "二轮报价结束";
            case 8: return "三轮待报价";
            case 9: return "三轮报价结束";
            case 10: return "部分成单";
            case 11: return "生成订单";
            case 12: return "已取消";
            // Status 13 maps to an empty string, so the status label shows blank text.
            case 13: return "";
            case 14: return "报价中";
            case 15: return "二轮报价中";
            case 16: return "三轮报价中";
            case 17: return "资质预审";
            case 18: return "待开标";
            case 19: return "评标中";
            case 20: return "候选人待确认";
            case 21: return "候选人已公示";
            case 22: return "中标结果公示";
            case 23: return "已流标";
            case 24: return "资质提交";
            case 25: return "已定标";
            case 26: return "评标结束";
            default: return "--";
        }
    }

    /**
     * 获取状态文本颜色
     */
    private int getStatusTextColor(Integer status) {
        // Null gives the default text colour resource.
        if (status == null) {
            return R.color.text;
        }
        // Codes without a case, such as 3, 5, 7, 9, 12, 13, 23 and 26, fall to the default text
        // colour, so only the listed codes are highlighted.
        switch (status) {
            case 0: return R.color.color165DFF; // 草稿
            case 1: return R.color.colorFF9900; // 待审批
            case 2: return R.color.colorFF4D4F; // 未通过
            case 4: return R.color.colorFF9900; // 待报价
            case 6: return R.color.colorFF9900; // 二轮待报价
            case 8: return R.color.colorFF9900; // 三轮待报价
            case 10: return R.color.color165DFF; // 部分成单
            case 11: return R.color.color52C41A; // 生成订单
            case 14: return R.color.colorFF9900; // 报价中
            case 15: return R.color.colorFF9900; // 二轮报价中
            case 16: return R.color.colorFF9900; // 三轮报价中
            case 17: return R.color.colorFF9900; // 资质预审
            case 18: return R.color.colorFF9900; // 待开标
            case 19: return R.color.colorFF9900; // 评标中
            case 20: return R.color.colorFF9900; // 候选人待确认
            case 21: return R.color.color165DFF; // 候选人已公示
            case 22: return R.color.color165DFF; // 中标结果公示
            case 24: return R.color.colorFF9900; // 资质提交
            case 25: return R.color.color52C41A; // 已定标
            default: return R.color.text;
        }
    }

    /**
     * 获取开票要求文本
     * 0=不限制发票类型, 1=增值税专用发票, 2=增值税普通发票
     */
    private String getBillClaimText(Integer billClaim) {
        // Null or any code other than 0, 1 or 2 shows "--".
        if (billClaim == null) {
            return "--";
        }
        switch (billClaim) {
            case 0: return "不限制发票类型";
            case 1: return "增值税专用发票";
            case 2: return "增值税普通发票";
            default: return "--";
        }
    }

    /**
     * 获取报价方式文本
     */
    private String getQuotationMethodText(Integer method) {
        // Unlike the other mappers, unknown or null codes give an empty string here.
        if (method == null) {
            return "";
        }
        switch (method) {
            case 0: return "整单报价";
            case 1: return "分单报价";
            default: return "";
        }
    }

    /**
     * 获取密封标文本
     */
    private String getIsSealText(Integer isSeal) {
        // Null and any value other than 1 read as not enabled; only 1 reads as enabled.
        if (isSeal == null) {
            return "未开启";
        }
        return isSeal == 1 ? "启用" : "未开启";
    }

    /**
     * 获取报价税率文本
     */
    private String getQuotationTaxRateText(Integer taxRate) {
        // The code is an index, not a percentage: for example 2 shows "3%" and 5 shows "13%"; null
        // or values above 5 show "--".
        if (taxRate == null) {
            return "--";
        }
        switch (taxRate) {
            case 0: return "0%";
            case 1: return "1%";
            case 2: return "3%";
            case 3: return "6%";
            case 4: return "9%";
            case 5: return "13%";
            default: return "--";
        }
    }

    /**
     * 获取报价类型文本
     * quotationType：0仅展示排名 1展示价格
     */
    private String getQuotationTypeText(Integer quotationType) {
        // Maps 0 to ranking only and 1 to show price; other values give "--".
        if (quotationType == null) {
            return "--";
        }
        switch (quotationType) {
            case 0: return "仅展示排名";
            case 1: return "展示价格";
            default: return "--";
        }
    }

    /**
     * 获取地址文本（PurchaseApplyDetailBean.AddressVO）
     */
    private String getAddressText(PurchaseApplyDetailBean.AddressVO addressVO) {
        // Joins the area part and the street part with one space; a null address shows "--".
        if (addressVO == null) {
            return "--";
        }
        // For example, an area "X" and a street "Y" give "X Y", an area "X" alone gives "X", and
        // both empty give "--".
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(addressVO.getAreaAddress())) {
            address.append(addressVO.getAreaAddress());
        }
        if (!TextUtils.isEmpty(addressVO.getAddress())) {
            // The space is added only when something precedes the street, so there is never a
            // leading space.
            if (address.length() > 0) {
                address.append(" ");
            }
            address.append(addressVO.getAddress());
        }
        // An address object whose two parts are both empty still shows "--".
        return address.length() > 0 ? address.toString() : "--";
    }

    /**
     * 获取地址文本（PlanInfoDetailItemBean.AddressVO）
     */
    private String getAddressText(PlanInfoDetailItemBean.AddressVO addressVO) {
        // Same joining rules as the header overload, but for a goods item's address type; it is
        // used only when deliverAddressModel is 1.
        if (addressVO == null) {
            return "--";
        }
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(addressVO.getAreaAddress())) {
            address.append(addressVO.getAreaAddress());
        }
        if (!TextUtils.isEmpty(addressVO.getAddress())) {
            if (address.length() > 0) {
                address.append(" ");
            }
            address.append(addressVO.getAddress());
        }
        return address.length() > 0 ? address.toString() : "--";
    }

    /**
     * 获取采购类型文本
     */
    private String getPurchaseTypeText(Integer type) {
        // Type 0 maps to goods, 1 to service and 2 to engineering; other values give "--".
        if (type == null) {
            return "--";
        }
        switch (type) {
            case 0: return "货物";
            case 1: return "服务";
            case 2: return "工程";
            default: return "--";
        }
    }

    /**
     * 获取采购模式文本
     */
    private String getModelText(Integer model) {
        // Labels the four known modes; null and any other value give "--".
        if (model == null) {
            return "--";
        }
        switch (model) {
            case PurchaseModuleActivity.MODEL_INQUIRY: return "询价采购";
            case PurchaseModuleActivity.MODEL_BIDDING: return "竞价采购";
            case PurchaseModuleActivity.MODEL_NEGOTIATION: return "竞争性谈判";
            case PurchaseModuleActivity.MODEL_TENDER: return "电子招投标";
            default: return "--";
        }
    }

    /**
     * 根据模式获取页面标题
     */
    private String getPageTitleByModel(Integer model) {
        // Chooses the page title from the mode; null or an unknown mode keeps the generic
        // purchase-details title.
        if (model == null) {
            return "采购详情";
        }
        switch (model) {
            case PurchaseModuleActivity.MODEL_INQUIRY: return "询价详情";
            case PurchaseModuleActivity.MODEL_BIDDING: return "竞价详情";
            case PurchaseModuleActivity.MODEL_NEGOTIATION: return "竞争性谈判详情";
            case PurchaseModuleActivity.MODEL_TENDER: return "电子招投标详情";
            default: return "采购详情";
        }
    }

    /**
     * 根据模式设置采购要求显示
     */
    private void setupPurchaseRequirementByModel(Integer model, PurchaseApplyDetailBean detailBean) {
        // 先隐藏所有模块
        hideAllRequirementModules();
        
        // Called after every module is hidden, so a null model leaves the whole requirements
        // section hidden, title included.
        if (model == null) {
            // 模式未知，隐藏采购要求标题
            mTvPurchaseRequirementTitle.setVisibility(View.GONE);
            return;
        }
        
        // 显示对应的采购要求模块
        mTvPurchaseRequirementTitle.setVisibility(View.VISIBLE);
        // Exactly one module is made visible, and then its setup method writes that module's
        // initial values.
        switch (model) {
            case PurchaseModuleActivity.MODEL_INQUIRY: // 询价采购
                mInquiryRequirement.setVisibility(View.VISIBLE);
                setupInquiryPurchaseRequirement(detailBean);
                break;
            case PurchaseModuleActivity.MODEL_BIDDING: // 竞价
                mBiddingRequirement.setVisibility(View.VISIBLE);
                setupBiddingPurchaseRequirement(detailBean);
                break;
            case PurchaseModuleActivity.MODEL_NEGOTIATION: // 洽谈
                mNegotiationRequirement.setVisibility(View.VISIBLE);
                setupNegotiationPurchaseRequirement(detailBean);
                break;
            case PurchaseModuleActivity.MODEL_TENDER: // 招标
                mTenderRequirement.setVisibility(View.VISIBLE);
                setupTenderPurchaseRequirement(detailBean);
                break;
            // An unrecognised model hides the section title as well, so the section disappears
            // entirely.
            default:
                // 未知模式，隐藏所有模块和标题
                mTvPurchaseRequirementTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 隐藏所有采购要求模块
     */
    private void hideAllRequirementModules() {
        // Each module view is null-checked, so this is safe to call before all views are bound.
        if (mInquiryRequirement != null) {
            mInquiryRequirement.setVisibility(View.GONE);
        }
        if (mBiddingRequirement != null) {
            mBiddingRequirement.setVisibility(View.GONE);
        }
        if (mNegotiationRequirement != null) {
            mNegotiationRequirement.setVisibility(View.GONE);
        }
        if (mTenderRequirement != null) {
            mTenderRequirement.setVisibility(View.GONE);
        }
    }

    /**
     * 设置询价采购要求
     */
    private void setupInquiryPurchaseRequirement(PurchaseApplyDetailBean detailBean) {
        // 密封报价：isSeal，1启用，其他未开启
        mTvInquirySecretQuote.setText(detailBean.getIsSeal() != null && detailBean.getIsSeal() == 1 ? "启用" : "未开启");
        
        // 报价截止时间：endTime
        mTvInquiryQuotationDeadline.setText(!TextUtils.isEmpty(detailBean.getEndTime()) ? detailBean.getEndTime() : "--");
        
        // 报价适用税率：quotationTaxRate
        mTvInquiryTaxRate.setText(getQuotationTaxRateText(detailBean.getQuotationTaxRate()));
        
        // 报名费：applyFee
        if (detailBean.getApplyFee() != null) {
            // For example, an apply fee of 50 shows "¥50.00".
            mTvInquiryApplyFee.setText("¥" + PRICE_FORMAT.format(detailBean.getApplyFee()));
        } else {
            // A null fee shows "¥0" with no decimals, unlike the "¥0.00" used by the total and the
            // tender fee.
            mTvInquiryApplyFee.setText("¥0");
        }
    }

    /**
     * 设置竞价采购要求
     */
    private void setupBiddingPurchaseRequirement(PurchaseApplyDetailBean detailBean) {
        // 密封标：isSeal，1启用，其他未开启
        mTvBiddingIsSeal.setText(getIsSealText(detailBean.getIsSeal()));
        
        // 竞价活动时间：从轮次接口获取
        // startTime和endTime通过拼接显示
        mTvBiddingTimeRange.setText("--"); // 初始值，等待接口数据更新
        
        // 竞价记录展示类型：showType，0仅展示排名 其他展示排名及最低价
        mTvBiddingShowType.setText("--"); // 初始值，等待接口数据更新
        
        // 是否允许查看我的排名信息：allowSeeMyRanking，true/false
        mTvBiddingAllowRanking.setText("--"); // 初始值，等待接口数据更新
        
        // 报价适用税率：quotationTaxRate
        mTvBiddingTaxRate.setText(getQuotationTaxRateText(detailBean.getQuotationTaxRate()));
        
        // 报名费：applyFee
        if (detailBean.getApplyFee() != null) {
            // For example, an apply fee of 8 shows "¥8.00"; a null fee shows "¥0".
            mTvBiddingApplyFee.setText("¥" + PRICE_FORMAT.format(detailBean.getApplyFee()));
        } else {
            mTvBiddingApplyFee.setText("¥0");
        }
        
        // 竞价文件：调用附件查询接口，fileType='Annex'
        mLlBiddingAttachmentList.removeAllViews();
        // Clears old attachments and then requests the "Annex" list, which onLoadAnnexListSuccess
        // routes back to this container.
        mPresenter.loadAnnexList(detailBean.getId(), "Annex");
    }

    /**
     * 设置洽谈采购要求
     */
    private void setupNegotiationPurchaseRequirement(PurchaseApplyDetailBean detailBean) {
        // 资质审批：isQualification，true/false（从规则配置接口获取）
        mTvNegotiationQualification.setText("--"); // 初始值，等待接口数据更新
        
        // 审核方式：approveModel，0后审 其他预审（从规则配置接口获取）
        mTvNegotiationReviewMethod.setText("--"); // 初始值，等待接口数据更新
        
        // 资质预审截止时间：qualificationApproveEndTime（从规则配置接口获取）
        mTvNegotiationPreviewDeadline.setText("--"); // 初始值，等待接口数据更新
        
        // 洽商报价截止时间：endTime（从轮次接口获取）
        mTvNegotiationQuotationDeadline.setText("--"); // 初始值，等待接口数据更新
        
        // 洽商报价适用税率：quotationTaxRate
        mTvNegotiationTaxRate.setText(getQuotationTaxRateText(detailBean.getQuotationTaxRate()));
        
        // 洽商文件：fileType='APPLY_NEGOTIATE_FILE'
        mLlNegotiationNegotiateFileList.removeAllViews();
        
        // 资质预审文件：fileType='APPLY_QUALIFICATION'
        mLlNegotiationPreviewFileList.removeAllViews();
    }

    /**
     * 设置招标采购要求
     */
    private void setupTenderPurchaseRequirement(PurchaseApplyDetailBean detailBean) {
        // 资质审批：isQualification，true/false
        mTvTenderQualification.setText("--");
        
        // 审核方式：approveModel，0后审 其他预审
        mTvTenderReviewMethod.setText("--");
        
        // 资质预审文件：fileType='APPLY_QUALIFICATION'
        mLlTenderPreviewFileList.removeAllViews();
        
        // 资质预审截止时间：qualificationApproveEndTime
        mTvTenderPreviewDeadline.setText("--");
        
        // 资质文件提交截止时间：qualificationSubmitEndTime
        mTvTenderFileSubmitDeadline.setText("--");
        
        // 标书出售：sellEndTime
        mTvTenderFileSale.setText("--");
        
        // 投标截止时间：从详情接口获取（endTime）
        mTvTenderBidDeadline.setText(TextUtils.isEmpty(detailBean.getEndTime()) ? "--" : detailBean.getEndTime());
        
        // 开标：openTendersTime
        mTvTenderOpenTime.setText("--");
        
        // 投标费：applyFee
        if (detailBean.getApplyFee() != null) {
            // The tender fee comes from the detail's applyFee, for example 200 shows "¥200.00";
            // null shows "¥0.00".
            mTvTenderFee.setText("¥" + PRICE_FORMAT.format(detailBean.getApplyFee()));
        } else {
            // The deposit placeholder below stays until the rule-config response replaces it.
            mTvTenderFee.setText("¥0.00");
        }
        
        // 投标保证金：使用默认值 0.00，后续从规则配置接口更新
        mTvTenderDeposit.setText("¥0.00");
        
        // 招标文件：fileType='APPLY_TENDERS'
        mLlTenderFileList.removeAllViews();
        
        // 须知事项：instruction（从详情中获取）
        mTvTenderInstruction.setText(!TextUtils.isEmpty(detailBean.getInstruction()) ? detailBean.getInstruction() : "--");
    }

    /**
     * 设置询价采购范围
     */
    private void setupInquiryScope(PurchaseApplyDetailBean detailBean) {
        // Shown on every call, because onLoadApplyDetailSuccess hides the container for the other
        // modes.
        mLlInquiryScope.setVisibility(View.VISIBLE);
        
        // identity: 参与人设置：0全部自有供应商 1指定供应商 2平台供应商
        Integer identity = detailBean.getIdentity() != null ? detailBean.getIdentity() : 0;
        // A null identity was turned into 0 above, so the scope label reads all own suppliers
        // instead of "--".
        String scopeText = getScopeSettingText(identity);
        mTvScopeSetting.setText(scopeText);
        
        // 当identity=1（指定供应商）时，显示"邀请的供应商"
        if (identity == 1) {
            // The supplier row appears only for identity 1, where the supplier list is requested
            // in the detail callback.
            mLlSupplierNames.setVisibility(View.VISIBLE);
            // 如果供应商列表已加载，显示供应商公司名称；否则显示"--"
            if (mSupplierList.isEmpty()) {
                // On the first call the supplier request has not answered yet, so "--" shows until
                // onLoadInviteSupplierSuccess runs this method again.
                mTvSupplierNames.setText("--");
            } else {
                // Builds one company name per line and skips null entries and blank names.
                StringBuilder suppliers = new StringBuilder();
                for (int i = 0; i < mSupplierList.size(); i++) {
                    PurchaseInviteSupplierBean supplier = mSupplierList.get(i);
                    // For example, suppliers named A, an empty name, and B give "A\nB".
                    if (supplier != null && !TextUtils.isEmpty(supplier.getCompanyName())) {
                        if (suppliers.length() > 0) {
                            suppliers.append("\n");
                        }
                        suppliers.append(supplier.getCompanyName());
                    }
                }
                // If every entry was skipped, "--" is shown instead of an empty label.
                mTvSupplierNames.setText(suppliers.length() > 0 ? suppliers.toString() : "--");
            }
        } else {
            // 其他情况不显示"邀请的供应商"
            mLlSupplierNames.setVisibility(View.GONE);
        }
    }

    /**
     * 获取开放报价类型文本
     */
    private String getScopeSettingText(Integer identity) {
        // Code 0 is all own suppliers, 1 is specified suppliers and 2 is platform suppliers; other
        // values give "--".
        if (identity == null) {
            return "--";
        }
        switch (identity) {
            case 0: return "全部自有供应商";
            case 1: return "指定供应商";
            case 2: return "平台供应商";
            default: return "--";
        }
    }

    /**
     * 根据模式设置底部按钮显示
     */
    private void setupBottomButtons(Integer model) {
        // 如果 model 为 null，使用 mModel
        if (model == null) {
            // A null model falls back to the Intent's mode, matching the fallback used in
            // onLoadApplyDetailSuccess.
            model = mModel;
        }
        
        // - 询价采购 (model=0) 和 竞价采购 (model=2)：只显示"查看报价"按钮
        // - 洽谈(model=5)、招标(model=6)：显示"查看资质"、"查看保证金"和"查看报价"按钮
        // - 其他模式：不调整按钮
        if (model == PurchaseModuleActivity.MODEL_INQUIRY || model == PurchaseModuleActivity.MODEL_BIDDING) {
            // 询价和竞价：只显示查看报价按钮
            mBtnViewRules.setVisibility(View.GONE);
            // Inquiry and bidding keep only the quote button.
            mBtnViewDeposit.setVisibility(View.GONE);
            // Because the qualification and deposit buttons are gone, the start margin is removed
            // so the quote button fills the row.
            mBtnViewQuote.setVisibility(View.VISIBLE);
            // 调整查看报价按钮的布局，使其占满整个宽度
            ViewGroup.LayoutParams params = mBtnViewQuote.getLayoutParams();
            // Layout changes apply only when the button sits in a LinearLayout; with any other
            // parent, only the visibility changes.
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = 1;
                ((LinearLayout.LayoutParams) params).setMarginStart(0);
                // The params are set again so the changed weight and margin take effect.
                mBtnViewQuote.setLayoutParams(params);
            }
        } else if (model == PurchaseModuleActivity.MODEL_NEGOTIATION || model == PurchaseModuleActivity.MODEL_TENDER) {
            // 洽谈(5)、招标(6)：显示查看资质、查看保证金、查看报价按钮
            mBtnViewRules.setVisibility(View.VISIBLE);
            // 洽谈模式下不显示查看保证金按钮
            if (model == PurchaseModuleActivity.MODEL_NEGOTIATION) {
                // Negotiation shows the qualification and quote buttons but hides the deposit
                // button; tender shows all three.
                mBtnViewDeposit.setVisibility(View.GONE);
            } else {
                mBtnViewDeposit.setVisibility(View.VISIBLE);
            }
            // For any mode other than the four known ones, none of the three buttons is changed
            // and they keep the layout's initial state.
            mBtnViewQuote.setVisibility(View.VISIBLE);
            // 恢复查看报价按钮的布局
            ViewGroup.LayoutParams params = mBtnViewQuote.getLayoutParams();
            // The start margin comes back from a dimension resource, so the quote button sits
            // apart from the button beside it.
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = 1;
                ((LinearLayout.LayoutParams) params).setMarginStart(getResources().getDimensionPixelSize(R.dimen.x8));
                // Applying the params again is what makes the margin change visible.
                mBtnViewQuote.setLayoutParams(params);
            }
        }
    }

    /**
     * Replaces the supplier list with the response and redraws the scope section, because the
     * first draw ran before this data arrived.
     */
    @Override
    public void onLoadInviteSupplierSuccess(List<PurchaseInviteSupplierBean> supplierList) {
        // Cleared even when the response is null or empty, so the names fall back to "--".
        mSupplierList.clear();
        if (supplierList != null && !supplierList.isEmpty()) {
            mSupplierList.addAll(supplierList);
        }
        // 如果当前是询价采购，更新供应商显示
        if (mModel == PurchaseModuleActivity.MODEL_INQUIRY && mCurrentDetailBean != null) {
            // Redraws only when the Intent's mode is inquiry and a detail is stored, because
            // setupInquiryScope reads the identity from that detail.
            setupInquiryScope(mCurrentDetailBean);
        }
    }

    /**
     * Failure is only logged; the supplier row keeps "--".
     */
    @Override
    public void onLoadInviteSupplierFailure(String error) {
        Log.e("PurchaseModuleDetail", "加载供应商邀请列表失败: " + error);
    }

    /**
     * Routes each attachment list to its container by fileType, because one callback serves every
     * attachment request.
     */
    @Override
    public void onLoadAnnexListSuccess(List<AnnexBean> annexList, String fileType) {
        // 根据fileType确定要显示附件的容器
        LinearLayout targetContainer = null;
        // The string keys must match the ones passed to loadAnnexList, or the response is dropped.
        if ("Annex".equals(fileType)) {
            targetContainer = mLlBiddingAttachmentList;
        } else if ("APPLY_NEGOTIATE_FILE".equals(fileType)) {
            targetContainer = mLlNegotiationNegotiateFileList;
        } else if ("APPLY_QUALIFICATION".equals(fileType)) {
            // 根据模式确定是洽谈还是招标的资质预审
            if (mModel == PurchaseModuleActivity.MODEL_NEGOTIATION) {
                // The qualification-file key is shared by negotiation and tender, so the Intent's
                // mModel picks the container; in any other mode it is ignored.
                targetContainer = mLlNegotiationPreviewFileList;
            } else if (mModel == PurchaseModuleActivity.MODEL_TENDER) {
                targetContainer = mLlTenderPreviewFileList;
            }
        } else if ("APPLY_TENDERS".equals(fileType)) {
            // Tender documents go to the tender file list.
            targetContainer = mLlTenderFileList;
        }
        
        // An unknown fileType, or a qualification list outside those two modes, is silently
        // ignored.
        if (targetContainer == null) {
            return;
        }
        
        // Cleared before adding, so a repeated response replaces the rows instead of appending
        // duplicates.
        targetContainer.removeAllViews();
        // A null or empty list leaves the container empty.
        if (annexList != null && !annexList.isEmpty()) {
            for (AnnexBean annex : annexList) {
                addAnnexItem(annex, targetContainer);
            }
        }
    }

    /**
     * Failure is only logged; the target container keeps whatever it already held.
     */
    @Override
    public void onLoadAnnexListFailure(String error) {
        Log.e("PurchaseModuleDetail", "加载附件列表失败: " + error);
    }

    /**
     * 添加附件项到指定容器
     * @param annex 附件数据
     * @param container 附件容器
     */
    private void addAnnexItem(AnnexBean annex, LinearLayout container) {
        // Null rows are skipped, so null entries in the list add nothing.
        if (annex == null || container == null) {
            return;
        }
        
        // 创建附件项容器
        LinearLayout annexItem = new LinearLayout(this);
        // Each row is a horizontal LinearLayout with the icon first and the file name after it.
        annexItem.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity END pushes the icon and name to the trailing edge, vertically centred.
        annexItem.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
        // The padding values are raw pixels, not dimension resources, so they do not scale with
        // screen density.
        annexItem.setPadding(0, 8, 0, 8);
        
        // PDF图标
        ImageView icon = new ImageView(this);
        // The same file icon is used for every attachment, whatever its file type.
        icon.setImageResource(R.mipmap.app_icon_pdf_file);
        // The icon size comes from two dimension resources, one for width and one for height.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.y20));
        // A trailing margin separates the icon from the file name.
        iconParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.x8));
        icon.setLayoutParams(iconParams);
        annexItem.addView(icon);
        
        // 文件名
        TextView name = new TextView(this);
        // A null name just leaves the text empty.
        name.setText(annex.getName());
        name.setTextColor(ContextCompat.getColor(this, R.color.color165DFF));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Long names stay on one line and end with an ellipsis.
        name.setMaxLines(1);
        name.setEllipsize(android.text.TextUtils.TruncateAt.END);
        // The listener is on the whole row, so tapping either the icon or the name triggers it.
        annexItem.setOnClickListener(v -> {
            // 点击文件时确认后打开链接
            if (!TextUtils.isEmpty(annex.getAbsolutePath())) {
                // A confirmation dialog comes first; its cancel action does nothing.
                new WarnContentNoTitleDialog(this)
                        .setContent("确定下载该附件吗？")
                        .leftText("取消", () -> {})
                        .rightText("确定", () -> {
                            // Any exception, such as no app being able to handle the URI, becomes
                            // a toast instead of a crash.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The stored absolute path is parsed as a URI, so it must be a
                                // full link that another app can open.
                                Uri uri = Uri.parse(annex.getAbsolutePath());
                                intent.setData(uri);
                                // ACTION_VIEW hands the URI to whatever app the system picks for
                                // it.
                                startActivity(intent);
                            } catch (Exception e) {
                                // This toast is the only feedback when the link cannot be opened.
                                Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
        });
        // The name is added after the listener is set; the order makes no difference, because the
        // listener is on the row.
        annexItem.addView(name);
        
        // The finished row goes into the container chosen by onLoadAnnexListSuccess.
        container.addView(annexItem);
    }


}
