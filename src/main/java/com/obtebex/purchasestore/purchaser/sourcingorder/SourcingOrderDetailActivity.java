/*
 * Shows one sourcing order's details and lets the current user approve, reject, comment on and
 * delete comments for it. initData reads the order id from the intent and asks the presenter for
 * the order detail and the approval detail. The presenter answers through the contract callbacks:
 * onLoadDetailSuccess fills the basic, delivery, invoice and goods sections and may start a third
 * request for attachments, while onLoadApproveDetailSuccess fills the approval timeline, the
 * copied-to users and the outer comments. Each action goes through a dialog to the presenter, and
 * its success callback reloads the approval detail, plus the order detail after an approval.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.dialog.ConfirmInviteDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.ApprovalOpinionImageAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyApprovalAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserCommentVo;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.AnnexBean;
import com.obtebex.purchasestore.purchaser.sourcingorder.adapter.SourcingOrderDetailGoodsAdapter;
import com.obtebex.purchasestore.purchaser.sourcingorder.bean.SourcingOrderDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购订单详情页面
 *
 */
public class SourcingOrderDetailActivity extends BaseMVPActivity<SourcingOrderDetailContract.View, SourcingOrderDetailPresenter>
        implements SourcingOrderDetailContract.View {

    /**
     * Static formatter used only by updateUI for the order total. The pattern always gives two
     * decimals, so 12.5 is shown as "12.50" and 3 as "3.00".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    /**
     * Read from the "order_id" intent extra. A value of 0 makes initData close the screen. It is
     * sent as the relation id when approving and is passed to every detail and approval reload.
     */
    private Long mOrderId;

    private TopBarView mTopBarView;

    // 状态区
    private TextView mTvStatus;

    // 基础信息区
    private TextView mTvSupplierName;
    private TextView mTvChooseReason;
    private TextView mTvDutyName;
    private TextView mTvPurchaseMethod;
    private TextView mTvInvoiceReq;
    /**
     * Row that wraps mTvDeliverTime. updateUI shows it only when the delivery-time model is
     * unified (0) and hides it for per-goods delivery.
     */
    private View mLlDeliverTime;
    private TextView mTvDeliverTime;
    /**
     * Row that wraps mTvDeliverAddress. It follows the delivery-address model in the same way the
     * time row follows the time model.
     */
    private View mLlDeliverAddress;
    private TextView mTvDeliverAddress;
    private TextView mTvPaymentMethod;
    private TextView mTvInstruction;
    /**
     * Outer attachment block. Together with mLlAttachmentList it must be non-null before
     * onLoadAnnexListSuccess will touch the list.
     */
    private LinearLayout mLlAttachmentSection;
    /**
     * Container that onLoadAnnexListSuccess empties and then refills with one row per attachment
     * built by addAnnexItem.
     */
    private LinearLayout mLlAttachmentList;

    // 开票信息区
    private TextView mTvBillOpenName;
    private TextView mTvBillCreditCode;
    private TextView mTvBillPhone;
    private TextView mTvBillBankName;
    private TextView mTvBillBankAccount;
    private TextView mTvBillAddress;

    // 商品清单区
    private RecyclerView mRvGoodsList;
    private TextView mTvTotalPrice;

    // 审批流程区
    private RecyclerView mRvApprovalList;
    /**
     * Holds views inflated from app_item_comment. updateOuterCommentSection rebuilds it from
     * scratch on every approval load, so old comments never pile up.
     */
    private LinearLayout mLlOuterCommentsContainer;
    private TextView mTvComment;

    // 底部操作按钮区
    private TextView mBtnReject;
    private TextView mBtnAgree;
    /**
     * Whole bottom action bar. It is hidden when the approval load returns no records,
     * independently of the llAudit buttons inside it.
     */
    private LinearLayout mllBottomAction;

    /**
     * Approval timeline block. It is hidden, and mLayoutProcessEmpty is shown instead, when there
     * is no approval record.
     */
    private LinearLayout mllApprovalContainer;
    private LinearLayout mLayoutProcessEmpty;

    // Adapter
    private SourcingOrderDetailGoodsAdapter mGoodsAdapter;
    private PurchaseApplyApprovalAdapter mApprovalAdapter;

    /**
     * Mirrors the non-notifier progress nodes of the latest approval load. It is cleared and
     * refilled together with the adapter data.
     */
    private List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();

    // 审批ID
    private Long mApproveApplyId;

    // 抄送人员相关（动态添加）
    private LinearLayout mLlCcSection;
    /**
     * Row filled at runtime with one avatar-and-name column per copied-to user found in "notifier"
     * nodes.
     */
    private LinearLayout mLlCcUsers;

    // 底部操作区（动态控制显示）
    private LinearLayout llAudit;

    // 缓存的订单详情数据
    private SourcingOrderDetailBean mDetailBean;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView. A missing id leaves that field
        // null, and the later setText calls on it would fail.
        return R.layout.app_activity_sourcing_order_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "订单详情";
    }

    @Override
    protected void initView() {
        // The top bar comes from the base activity. Its background, the status bar and the title
        // colour are all recoloured here to match the page.
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        // 状态区
        mTvStatus = findViewById(R.id.tv_status);

        // 基础信息区
        mTvSupplierName = findViewById(R.id.tv_supplier_name);
        mTvChooseReason = findViewById(R.id.tv_choose_reason);
        mTvDutyName = findViewById(R.id.tv_duty_name);
        mTvPurchaseMethod = findViewById(R.id.tv_purchase_method);
        mTvInvoiceReq = findViewById(R.id.tv_invoice_req);
        mLlDeliverTime = findViewById(R.id.ll_deliver_time);
        mTvDeliverTime = findViewById(R.id.tv_deliver_time);
        mLlDeliverAddress = findViewById(R.id.ll_deliver_address);
        mTvDeliverAddress = findViewById(R.id.tv_deliver_address);
        mTvPaymentMethod = findViewById(R.id.tv_payment_method);
        mTvInstruction = findViewById(R.id.tv_instruction);
        mLlAttachmentSection = findViewById(R.id.ll_attachment_section);
        mLlAttachmentList = findViewById(R.id.ll_attachment_list);

        // 开票信息区
        mTvBillOpenName = findViewById(R.id.tv_bill_open_name);
        mTvBillCreditCode = findViewById(R.id.tv_bill_credit_code);
        mTvBillPhone = findViewById(R.id.tv_bill_phone);
        mTvBillBankName = findViewById(R.id.tv_bill_bank_name);
        mTvBillBankAccount = findViewById(R.id.tv_bill_bank_account);
        mTvBillAddress = findViewById(R.id.tv_bill_address);

        // 商品清单区
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);

        // 审批流程区
        mRvApprovalList = findViewById(R.id.rv_approval_list);
        mTvComment = findViewById(R.id.tv_comment);

        // 底部操作按钮区
        mBtnReject = findViewById(R.id.btn_reject);
        mBtnAgree = findViewById(R.id.btn_agree);
        llAudit = findViewById(R.id.ll_audit);

        // 抄送人员区（动态添加的view）
        mLlCcSection = findViewById(R.id.ll_cc_section);
        mLlCcUsers = findViewById(R.id.ll_cc_users);

        // 外部评论区
        mLlOuterCommentsContainer = findViewById(R.id.ll_outer_comments_container);

        // 底部操作按钮区
        mllBottomAction = findViewById(R.id.ll_bottom_action);

        mllApprovalContainer = findViewById(R.id.ll_approval_container);

        mLayoutProcessEmpty = findViewById(R.id.layout_process_empty);
    }

    @Override
    protected void initData() {
        // getLongExtra falls back to 0 when the extra is absent, so a missing extra and an
        // explicit 0 are rejected by the same check below.
        mOrderId = getIntent().getLongExtra("order_id", 0L);
        if (mOrderId == 0) {
            Toast.makeText(SourcingOrderDetailActivity.this, "订单ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Adapters must exist before the loads start, because the success callbacks hand data
        // straight to mGoodsAdapter and mApprovalAdapter.
        initAdapters();
        // Starts two separate requests. Their callbacks update different sections, so this class
        // does not depend on the order in which the replies arrive.
        mPresenter.loadDetail(mOrderId);
        mPresenter.loadApproveDetail(mOrderId);
    }

    private void initAdapters() {
        // 商品列表
        BaseUtils.initRecyclerView(this, mRvGoodsList, GridLayoutManager.VERTICAL);
        mGoodsAdapter = new SourcingOrderDetailGoodsAdapter();
        mRvGoodsList.setAdapter(mGoodsAdapter);

        // 审批列表
        BaseUtils.initRecyclerView(this, mRvApprovalList, GridLayoutManager.VERTICAL);
        mApprovalAdapter = new PurchaseApplyApprovalAdapter();
        mRvApprovalList.setAdapter(mApprovalAdapter);
        // Deleting a comment shown inside an approval node uses the same confirmation path as
        // deleting an outer comment.
        mApprovalAdapter.setOnCommentDeleteListener(commentId -> showDeleteCommentDialog(commentId));
    }

    /**
     * 刷新审批列表
     */
    private void refreshApprovalList() {
        // The null checks let this run safely even if it is called before initView or initAdapters
        // has assigned these fields.
        if (mRvApprovalList != null && mApprovalAdapter != null) {
            // The adapter first learns about the new data. The relayout is then posted so that it
            // runs on a later message-loop pass, after the item views have been bound.
            mApprovalAdapter.notifyDataSetChanged();
            mRvApprovalList.post(() -> {
                // Checked again inside the posted block because it runs later than the surrounding
                // code.
                if (mRvApprovalList != null) {
                    mRvApprovalList.requestLayout();
                    mRvApprovalList.invalidate();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // 驳回按钮
        mBtnReject.setOnClickListener(v -> showApproveDialog(false));

        // 同意按钮
        mBtnAgree.setOnClickListener(v -> showApproveDialog(true));

        // 评论按钮
        mTvComment.setOnClickListener(v -> showCommentDialog());
    }

    /**
     * 显示审批对话框
     */
    private void showApproveDialog(boolean isAgree) {
        // Only the wording and the mandatory flag differ between agree and reject; both submit
        // through approveCheck.
        String title = isAgree ? "同意意见" : "拒绝原因";
        String hintText = isAgree ? "请填写同意意见..." : "请填写拒绝原因...";

        BottomAuditDialog dialog = new BottomAuditDialog(this, content -> {
            ApproveCheckDTO approveCheckDTO = new ApproveCheckDTO();
            // "1" marks approval and "2" marks rejection. The typed text is sent as the opinion,
            // and the order id, converted to a string, is sent as the relation id.
            approveCheckDTO.setApproveStatus(isAgree ? "1" : "2");
            approveCheckDTO.setApproveOpinion(content);
            approveCheckDTO.setRelationId(String.valueOf(mOrderId));
            mPresenter.approveCheck(approveCheckDTO);
        });
        // setMust(!isAgree) makes text required only when rejecting. Both variants cap input at
        // 1000 characters.
        dialog.setTitle(title)
                .setEtHintText(hintText)
                .setMust(!isAgree)
                .setEtTextCount(1000)
                .setTextCancel("取消")
                .setTextConfirm("提交")
                .show();
    }

    /**
     * 显示【发表评论】的对话框
     */
    private void showCommentDialog() {
        // mApproveApplyId is set only after an approval record has loaded. Before that, or when
        // the record id is 0, commenting is refused with a toast.
        if (mApproveApplyId == null || mApproveApplyId == 0) {
            Toast.makeText(this, "审批信息不完整", Toast.LENGTH_SHORT).show();
            return;
        }

        BottomAuditDialog dialog = new BottomAuditDialog(this, content -> {
            // The comment is attached to the approval record id, not to the order id. Success then
            // reloads the approval detail through onAddCommentSuccess.
            mPresenter.addComment(content, mApproveApplyId);
        });
        dialog.setTitle("评论")
                .setEtHintText("请输入评论内容...")
                .setMust(false)
                .setEtTextCount(1000)
                .setTextCancel("取消")
                .setTextConfirm("提交")
                .show();
    }

    /**
     * Both delete entry points, the approval-node comments and the outer comments, end here. The
     * presenter is called only after the user taps the confirm button.
     */
    private void showDeleteCommentDialog(long id) {
        new ConfirmInviteDialog(SourcingOrderDetailActivity.this)
                .setContent("确定要删除评论数据？")
                .leftText("取消", null)
                .rightText("确定", () -> mPresenter.deleteComment(id))
                .show();
    }

    @Override
    public void onLoadDetailSuccess(SourcingOrderDetailBean detailBean) {
        // A null bean is treated like a failure. The fields already on screen are left unchanged,
        // and no attachment load is started.
        if (detailBean == null) {
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // The bean is cached before rendering. updateUI also mutates its goods items in place.
        this.mDetailBean = detailBean;
        updateUI(detailBean);
    }

    @Override
    public void onLoadDetailFailure(String error) {
        Toast.makeText(this, "加载详情失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> approveList) {
        // With no approval record, the bottom bar and the timeline are hidden and the empty
        // placeholder is shown. The adapter is also cleared so that nodes from an earlier load do
        // not stay visible.
        if (approveList == null || approveList.isEmpty()) {
            mllBottomAction.setVisibility(View.GONE);
            mllApprovalContainer.setVisibility(View.GONE);
            mLayoutProcessEmpty.setVisibility(View.VISIBLE);
            if (mApprovalAdapter != null) {
                mApprovalAdapter.setNewInstance(new ArrayList<>());
            }
            return;
        }

        // 使用第一个审批记录
        PurchaserApplyApproveVO approveVO = approveList.get(0);
        // Only the first approval record in the list is used; any further records are ignored.
        if (approveVO != null) {
            mApproveApplyId = approveVO.getId();

            // 检查是否需要审批
            Boolean needCheck = approveVO.getNeedCheck();
            Integer status = approveVO.getStatus();

            // 需要审批且状态为空或待处理时，视为当前用户可审批
            boolean isNextApprover = needCheck != null && needCheck && (status == null || status == 0);

            // 控制底部审批按钮显示：如果需要审批且待处理，显示底部按钮
            if (llAudit != null) {
                // Example: needCheck true with status null or 0 shows the buttons. needCheck true
                // with status 1 hides them, and so does needCheck null or false.
                llAudit.setVisibility(isNextApprover ? View.VISIBLE : View.GONE);
            }

            // 处理审批流程
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean> approveProgressList = approveVO.getApproveProgressVOList();
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean> filteredList = new ArrayList<>();
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> ccApproveNodeList = new ArrayList<>();

            if (approveProgressList != null && !approveProgressList.isEmpty()) {
                for (PurchaserApplyApproveVO.ApproveProgressVOListBean progress : approveProgressList) {
                    // Progress entries that are null, or that have no approver nodes, are dropped
                    // from both the timeline and the copied-to list.
                    if (progress == null || progress.getApproveNodeList() == null || progress.getApproveNodeList().isEmpty()) {
                        continue;
                    }

                    // 根据 nodeType 区分抄送节点和普通审批节点
                    if ("notifier".equals(progress.getNodeType())) {
                        // Nodes from every "notifier" entry are merged into a single copied-to
                        // list, in the order they arrive. Every other node type goes into the
                        // timeline.
                        ccApproveNodeList.addAll(progress.getApproveNodeList());
                    } else {
                        filteredList.add(progress);
                    }
                }
            }

            // 更新审批节点列表
            mApprovalData.clear();
            // mApprovalData and the adapter receive separate list objects holding the same
            // entries. Clearing one list does not affect the other.
            mApprovalData.addAll(filteredList);
            mApprovalAdapter.setNewInstance(filteredList);
            // Called after setNewInstance so that the adapter already has the new nodes when the
            // list is re-measured.
            refreshApprovalList();

            // 更新抄送人员区
            updateCcSection(ccApproveNodeList);

            // 更新外部评论
            updateOuterCommentSection(approveVO.getCommentList());
        }
    }

    @Override
    public void onLoadApproveDetailFailure(String error) {
        // 审批详情加载失败不影响主流程
    }

    @Override
    public void onApproveCheckSuccess() {
        Toast.makeText(SourcingOrderDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
        // 延迟800毫秒后刷新详情和审批详情
        getWindow().getDecorView().postDelayed(() -> {
            // The reload is posted 800 ms later and may run after the user has left. This check
            // skips it when the activity is finishing or already destroyed.
            if (!isFinishing() && !isDestroyed()) {
                mPresenter.loadDetail(mOrderId);
                mPresenter.loadApproveDetail(mOrderId);
            }
        }, 800);

    }

    @Override
    public void onApproveCheckFailure(String err) {
        Toast.makeText(SourcingOrderDetailActivity.this, "操作失败: " + err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadAnnexListSuccess(List<AnnexBean> list) {
        // Returns early when either container is missing, so no rows are built into a view that
        // does not exist.
        if (mLlAttachmentList == null || mLlAttachmentSection == null) {
            return;
        }

        // Cleared first so that repeated loads, such as the reload after approving, replace the
        // rows instead of duplicating them.
        mLlAttachmentList.removeAllViews();
        for (AnnexBean annexBean : list) {
            addAnnexItem(annexBean);
        }
    }

    @Override
    public void onLoadAnnexListFailure(String error) {
        // 附件加载失败不影响主流程
        Log.e("SourcingOrderDetail", "加载附件列表失败: " + error);
    }

    /**
     * 更新UI显示
     */
    private void updateUI(SourcingOrderDetailBean detailBean) {
        // Guards direct callers; onLoadDetailSuccess has already filtered out null.
        if (detailBean == null) {
            return;
        }

        // 状态与状态文字颜色
        String status = detailBean.getStatus();
        // Text and colour are chosen separately from the same raw status code. An empty code shows
        // "待提交" in the default colour.
        String statusText = getStatusText(status);
        int textColorRes = getStatusTextColor(status);

        mTvStatus.setText(statusText);
        mTvStatus.setTextColor(ContextCompat.getColor(this, textColorRes));

        // 基础信息区
        mTvSupplierName.setText(TextUtils.isEmpty(detailBean.getSupplierName()) ? "--" : detailBean.getSupplierName());
        mTvChooseReason.setText(TextUtils.isEmpty(detailBean.getChooseSupplierReason()) ? "--" : detailBean.getChooseSupplierReason());
        mTvDutyName.setText(TextUtils.isEmpty(detailBean.getDutyName()) ? "--" : detailBean.getDutyName());

        // 采购方式
        String purchaseMethod = detailBean.getPurchaseMethod();
        // Four known purchase-method codes are mapped to labels. Any other code is shown as it is,
        // and null becomes "--".
        if ("INQUIRY".equals(purchaseMethod)) {
            mTvPurchaseMethod.setText("询价采购");
        } else if ("BID".equals(purchaseMethod)) {
            mTvPurchaseMethod.setText("竞价采购");
        } else if ("COMPETITIVE_NEGOTIATION".equals(purchaseMethod)) {
            mTvPurchaseMethod.setText("竞争性谈判");
        } else if ("TENDERS".equals(purchaseMethod)) {
            mTvPurchaseMethod.setText("招标采购");
        } else {
            mTvPurchaseMethod.setText(purchaseMethod == null ? "--" : purchaseMethod);
        }

        // 发票要求：0-不限制发票类型, 1-增值税专用发票, 2-增值税普通发票
        Integer billType = detailBean.getBillType();
        String billTypeText;
        if (billType != null) {
            // Example: 1 shows the special VAT invoice label. An unknown value such as 5 is shown
            // as "5", and null is shown as "--".
            if (billType == 0) {
                billTypeText = "不限制发票类型";
            } else if (billType == 1) {
                billTypeText = "增值税专用发票";
            } else if (billType == 2) {
                billTypeText = "增值税普通发票";
            } else {
                billTypeText = String.valueOf(billType);
            }
        } else {
            billTypeText = "--";
        }
        mTvInvoiceReq.setText(billTypeText);

        // 交货时间：0-统一交货， 1-按商品交货
        Integer deliverDateModel = detailBean.getDeliverDateModel();
        if (deliverDateModel == null) {
            // A null model is treated as 0, meaning unified. The order-level time row is then
            // shown, and the goods items lose their own delivery time.
            deliverDateModel = 0;
        }

        // 交货地址：0-统一地址， 1-按商品地址
        Integer deliverAddressModel = detailBean.getDeliverAddressModel();
        if (deliverAddressModel == null) {
            // A null model is likewise treated as 0, meaning unified. The order-level address row
            // is shown, and the goods addresses are cleared below.
            deliverAddressModel = 0;
        }

        // 根据交货时间模式控制显示
        if (deliverDateModel == 0) {
            // 统一交货时间 - 显示
            if (mLlDeliverTime != null) {
                mLlDeliverTime.setVisibility(View.VISIBLE);
            }
            // formatTime turns an empty value into "--" and cuts a longer value down to its first
            // 16 characters.
            String deliverTime = formatTime(detailBean.getDeliverDateTime());
            mTvDeliverTime.setText(deliverTime);
        } else {
            // 按商品交货时间 - 隐藏
            if (mLlDeliverTime != null) {
                mLlDeliverTime.setVisibility(View.GONE);
            }
        }

        // 根据交货地址模式控制显示
        if (deliverAddressModel == 0) {
            // 统一交货地址 - 显示
            if (mLlDeliverAddress != null) {
                mLlDeliverAddress.setVisibility(View.VISIBLE);
            }
            String deliverAddress = TextUtils.isEmpty(detailBean.getDeliverAddress()) ? "--" : detailBean.getDeliverAddress();
            mTvDeliverAddress.setText(deliverAddress);
        } else {
            // 按商品交货地址 - 隐藏
            if (mLlDeliverAddress != null) {
                mLlDeliverAddress.setVisibility(View.GONE);
            }
        }

        // 支付方式：0-货到付款, 1-滚动付款, 2-按工程量付款, 3-其他, 4-线下付款
        Integer paymentMethod = detailBean.getPaymentMethod();
        String paymentMethodText;
        if (paymentMethod != null) {
            if (paymentMethod == 0) {
                paymentMethodText = "货到付款";
            } else if (paymentMethod == 1) {
                paymentMethodText = "滚动付款";
            } else if (paymentMethod == 2) {
                paymentMethodText = "按工程量付款";
            } else if (paymentMethod == 3) {
                paymentMethodText = "其他";
            } else if (paymentMethod == 4) {
                paymentMethodText = "线下付款";
            } else {
                // Codes 0 to 4 have fixed labels. Any other code is shown as its number, for
                // example 7 becomes "7".
                paymentMethodText = String.valueOf(paymentMethod);
            }
        } else {
            paymentMethodText = "--";
        }
        mTvPaymentMethod.setText(paymentMethodText);

        // 使用说明
        mTvInstruction.setText(TextUtils.isEmpty(detailBean.getInstruction()) ? "--" : detailBean.getInstruction());

        // 附件列表 - 如果附件ID存在且不为0，则加载附件列表
        if (detailBean.getAnnexId() != null && detailBean.getAnnexId() != 0) {
            // Attachments are requested only when the annex id is present and non-zero. "ORDER" is
            // passed along as the attachment category, and the result comes back through
            // onLoadAnnexListSuccess.
            mPresenter.loadAnnexList(detailBean.getAnnexId(), "ORDER");
        }

        // 开票信息区
        mTvBillOpenName.setText(TextUtils.isEmpty(detailBean.getBillOpenName()) ? "--" : detailBean.getBillOpenName());
        mTvBillCreditCode.setText(TextUtils.isEmpty(detailBean.getBillCreditCode()) ? "--" : detailBean.getBillCreditCode());
        mTvBillPhone.setText(TextUtils.isEmpty(detailBean.getBillLogonPhone()) ? "--" : detailBean.getBillLogonPhone());
        mTvBillBankName.setText(TextUtils.isEmpty(detailBean.getBillOpenBankName()) ? "--" : detailBean.getBillOpenBankName());
        mTvBillBankAccount.setText(TextUtils.isEmpty(detailBean.getBillBankAccount()) ? "--" : detailBean.getBillBankAccount());
        mTvBillAddress.setText(TextUtils.isEmpty(detailBean.getBillLogonAddress()) ? "--" : detailBean.getBillLogonAddress());

        // 商品清单
        List<SourcingOrderDetailBean.GoodsListBean> goodsList = detailBean.getGoodsList();
        // The goods beans are mutated in place before the adapter receives them, so the adapter
        // sees per-goods delivery data only for the per-goods modes.
        if (goodsList != null && !goodsList.isEmpty()) {
            // 处理每个商品项
            for (SourcingOrderDetailBean.GoodsListBean goodsBean : goodsList) {
                // 时间模块
                if (deliverDateModel == 1) {
                    // 按商品交货 - 保存商品项的交货时间（如果商品项没有，则使用主表时间）
                    if (TextUtils.isEmpty(goodsBean.getDeliverTime())) {
                        // In per-goods time mode, an item without its own time inherits the
                        // order-level time. An item that already has a time keeps it.
                        goodsBean.setDeliverTime(detailBean.getDeliverDateTime());
                    }
                } else {
                    // 统一交货 - 不保存商品项的交货时间字段（置空）
                    goodsBean.setDeliverTime(null);
                }

                // 地址模块
                if (deliverAddressModel == 1) {
                    // 按商品交货 - 保存商品项的交货地址（如果商品项没有，则使用主表地址）
                    if (TextUtils.isEmpty(goodsBean.getDeliverAddress())) {
                        // In per-goods address mode, an empty item address is filled from the
                        // order-level address. In unified mode, the item address is set to null.
                        goodsBean.setDeliverAddress(detailBean.getDeliverAddress());
                    }
                } else {
                    // 统一交货 - 不保存商品项的交货地址字段（置空）
                    goodsBean.setDeliverAddress(null);
                }
            }
            // The same list object held by the bean is given to the adapter, with the mutations
            // above already applied.
            mGoodsAdapter.setNewInstance(goodsList);
        } else {
            mGoodsAdapter.setNewInstance(new ArrayList<>());
        }

        // 合计价格
        Double totalPrice = detailBean.getAmount();
        if (totalPrice != null) {
            // Example: an amount of 1234.5 is shown as "¥1234.50". A null amount is shown as
            // "¥0.00".
            mTvTotalPrice.setText("¥" + PRICE_FORMAT.format(totalPrice));
        } else {
            mTvTotalPrice.setText("¥0.00");
        }

    }

    /**
     * 更新抄送人员区的UI显示
     *
     * @param approveNodeList 抄送人员列表
     */
    private void updateCcSection(List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> approveNodeList) {
        // Both containers are required; if either is missing, the copied-to section is left as it
        // is.
        if (mLlCcSection == null || mLlCcUsers == null) {
            return;
        }

        // 清空现有数据
        mLlCcUsers.removeAllViews();

        // The old user views were removed above, so an empty or null list leaves the row empty and
        // hides the whole section.
        if (approveNodeList == null || approveNodeList.isEmpty()) {
            mLlCcSection.setVisibility(View.GONE);
            return;
        }

        // 显示抄送人员区
        mLlCcSection.setVisibility(View.VISIBLE);

        // 动态添加每个抄送人员的view
        int imageSize = getResources().getDimensionPixelSize(R.dimen.x32);
        // Dimensions are read once before the loop and reused for every user column.
        int nameMarginTop = getResources().getDimensionPixelSize(R.dimen.y4);
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.x16);

        // An index loop is used because the margin rule needs to know where the last item is.
        for (int i = 0; i < approveNodeList.size(); i++) {
            PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean item = approveNodeList.get(i);
            if (item == null) {
                continue;
            }

            // 创建人员项容器（垂直布局）
            LinearLayout userItemLayout = new LinearLayout(this);
            userItemLayout.setOrientation(LinearLayout.VERTICAL);
            userItemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams userItemLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 设置右边距，最后一个项不设置margin
            if (i < approveNodeList.size() - 1) {
                // The right margin is added only between columns. With three users, the first two
                // get it and the last does not. A null last item still counts as last, so the
                // previous column keeps its margin.
                userItemLayoutParams.setMargins(0, 0, itemMargin, 0);
            }
            userItemLayout.setLayoutParams(userItemLayoutParams);

            // 头像
            ImageView ivAvatar = new ImageView(this);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            ivAvatar.setLayoutParams(avatarParams);
            // Glide is tied to this activity's lifecycle. It crops the avatar to a circle and
            // shows the default icon while loading and when loading fails.
            Glide.with(this)
                    .load(item.getApproveUserImage())
                    .circleCrop()
                    .placeholder(R.mipmap.app_goods_default_icon)
                    .error(R.mipmap.app_goods_default_icon)
                    .into(ivAvatar);

            // 名字
            TextView tvName = new TextView(this);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            nameParams.topMargin = nameMarginTop;
            tvName.setLayoutParams(nameParams);
            tvName.setText(TextUtils.isEmpty(item.getApproveUserName()) ? "--" : item.getApproveUserName());
            tvName.setTextColor(getResources().getColor(R.color.color86909C));
            tvName.setMaxLines(1);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            // getDimension already returns pixels, so the size is applied in pixel units to avoid
            // scaling it a second time.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));

            // 组装
            userItemLayout.addView(ivAvatar);
            userItemLayout.addView(tvName);
            mLlCcUsers.addView(userItemLayout);
        }
    }


    /**
     * 获取状态文本
     */
    private String getStatusText(String status) {
        // 如果状态为空，默认显示"待提交"
        if (TextUtils.isEmpty(status)) {
            // Empty or null status is shown as the same label as "WAIT_COMMIT".
            return "待提交";
        }

        // 订单状态与审批状态
        switch (status) {
            // 审批相关状态
            case "APPROVING":
                return "待审批";
            case "PASS_APPROVING":
                return "已审批";
            case "APPROVE_REJECT":
                return "审批拒绝";
            case "REVOKED":
                return "审批已撤销";
            
            // 接单相关状态
            case "WAIT_CONFIRMATION":
                return "待接单";
            case "CONFIRMED":
                return "已接单";
            case "REJECTED":
                return "已拒绝接单";
            case "REVOKED_ORDER":
                return "订单已取消";
            
            // 货物收发相关状态
            case "PAYING":
                return "未支付";
            case "WAIT_RECEIVE":
                return "待收货";
            case "WAIT_RECEIVE_PART":
                return "待收货-部分发货";
            case "RECEIVED":
                return "已收货";
            
            // 其他状态
            case "COMPLETED":
                return "已完成";
            case "WAIT_COMMIT":
                return "待提交";
            
            // 默认值
            default:
                // Codes not listed above are shown to the user as their raw value.
                return status; // 如果都不匹配，直接返回原始状态值
        }
    }

    /**
     * 获取状态对应的文字颜色
     */
    private int getStatusTextColor(String status) {
        if (TextUtils.isEmpty(status)) {
            // Empty status and unknown codes fall back to the same colour resource.
            return R.color.color165DFF;
        }
        switch (status) {
            case "PAYING":
            case "WAIT_RECEIVE":
            case "WAIT_CONFIRMATION":
            case "APPROVING":
            case "WAIT_RECEIVE_PART":
            case "CONFIRMED":
                // Pending states, both approval and delivery, share one colour. Finished,
                // cancelled and rejected states each get a group colour below.
                return R.color.colorFF9900;
            case "PASS_APPROVING":
            case "RECEIVED":
            case "COMPLETED":
                return R.color.color52C41A;
            case "REVOKED_ORDER":
            case "REVOKED":
                return R.color.text;
            case "REJECTED":
            case "APPROVE_REJECT":
                return R.color.colorFF4D4F;
            default:
                return R.color.color165DFF;
        }
    }

    /**
     * 获取状态对应的背景资源
     */
    private int getStatusBackgroundResource(String status) {
        if (TextUtils.isEmpty(status)) {
            // Uses the same status grouping as getStatusTextColor, returning a background drawable
            // for each group instead of a colour.
            return R.drawable.base_shape_bg_e8f3ff_radius_2;
        }
        switch (status) {
            case "PAYING":
            case "WAIT_RECEIVE":
            case "WAIT_CONFIRMATION":
            case "APPROVING":
            case "WAIT_RECEIVE_PART":
            case "CONFIRMED":
                return R.drawable.base_shape_bg_fff7e8_radius_2;
            case "PASS_APPROVING":
            case "RECEIVED":
            case "COMPLETED":
                return R.drawable.base_shape_bg_e8ffea_radius_2;
            case "REVOKED_ORDER":
            case "REVOKED":
                return R.drawable.base_shape_bg_f2f3f5_radius_2;
            case "REJECTED":
            case "APPROVE_REJECT":
                return R.drawable.base_shape_bg_ffece8_radius_2;
            default:
                return R.drawable.base_shape_bg_e8f3ff_radius_2;
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime(String timeStr) {
        // Returns "--" for null or empty input, so the caller can assign the result directly.
        if (TextUtils.isEmpty(timeStr)) {
            return "--";
        }
        // 长度不少于16位时（如 yyyy-MM-dd HH:mm:ss），截取到分钟
        if (timeStr.length() >= 16) {
            // Example: a 19-character value with seconds keeps its first 16 characters, dropping
            // ":ss". A shorter value is returned unchanged.
            return timeStr.substring(0, 16);
        }
        return timeStr;
    }

    /**
     * 添加附件项
     */
    private void addAnnexItem(AnnexBean annexBean) {
        // A null bean or a missing list container adds nothing and leaves no empty row behind.
        if (annexBean == null || mLlAttachmentList == null) {
            return;
        }

        android.widget.LinearLayout itemLayout = new android.widget.LinearLayout(this);
        itemLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        // Icon and name are centred vertically and pushed to the end side of the row.
        itemLayout.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.END);
        itemLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.y4), 0, getResources().getDimensionPixelSize(R.dimen.y4));

        ImageView ivIcon = new ImageView(this);
        // Every attachment gets this same icon; the file type is not examined.
        ivIcon.setImageResource(R.mipmap.app_icon_pdf_file);
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.y20)
        );
        iconParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.x8));
        ivIcon.setLayoutParams(iconParams);
        itemLayout.addView(ivIcon);

        android.widget.TextView tvName = new android.widget.TextView(this);
        // The name is added after the click handler is set up, so it sits to the right of the icon
        // within the row.
        tvName.setText(annexBean.getName());
        tvName.setTextColor(ContextCompat.getColor(this, R.color.color165DFF));
        tvName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setMaxLines(1);
        tvName.setEllipsize(android.text.TextUtils.TruncateAt.END);

        itemLayout.setOnClickListener(v -> {
            // Rows whose absolute path is empty can still be tapped, but nothing happens.
            if (!TextUtils.isEmpty(annexBean.getAbsolutePath())) {
                new WarnContentNoTitleDialog(this)
                        .setContent("确定下载该附件吗？")
                        .leftText("取消", () -> {
                        })
                        .rightText("确定", () -> {
                            // The path is opened with ACTION_VIEW and left to whatever app handles
                            // the URI. Any exception, such as when no app can handle the link, is
                            // turned into a toast.
                            try {
                                android.content.Intent intent = new android.content.Intent();
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(annexBean.getAbsolutePath());
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(SourcingOrderDetailActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
        });

        itemLayout.addView(tvName);
        mLlAttachmentList.addView(itemLayout);
    }

    @Override
    public void onAddCommentSuccess() {
        // Only the approval detail is reloaded, since comments belong to the approval record and
        // not to the order fields.
        Toast.makeText(SourcingOrderDetailActivity.this, "评论发表成功", Toast.LENGTH_SHORT).show();
        // 刷新审批详情
        mPresenter.loadApproveDetail(mOrderId);
    }

    @Override
    public void onAddCommentFailure(String error) {
        Toast.makeText(SourcingOrderDetailActivity.this, "评论发表失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteCommentSuccess() {
        // Reloading rebuilds both comment areas, so the deleted comment disappears from the node
        // list and from the outer list.
        Toast.makeText(SourcingOrderDetailActivity.this, "评论删除成功", Toast.LENGTH_SHORT).show();
        // 刷新审批详情
        mPresenter.loadApproveDetail(mOrderId);
    }

    @Override
    public void onDeleteCommentFailure(String error) {
        Toast.makeText(SourcingOrderDetailActivity.this, "评论删除失败: " + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * 更新外部评论区的UI显示
     *
     * @param commentList 评论列表
     */
    private void updateOuterCommentSection(List<PurchaserCommentVo> commentList) {
        // Returns early when the container is missing, so no comment views are built.
        if (mLlOuterCommentsContainer == null) {
            return;
        }

        // 清空现有数据
        mLlOuterCommentsContainer.removeAllViews();

        if (commentList == null || commentList.isEmpty()) {
            // The old views were already removed, so hiding the container also leaves it empty.
            mLlOuterCommentsContainer.setVisibility(View.GONE);
            return;
        }

        // 获取当前用户ID（用于判断是否是自己的评论）
        String currentUserIdStr = MMKVUtils.getData("user_id", "");
        // Stays 0 when the stored user id is empty or not a number. The ownership check then
        // compares each comment's creator against 0.
        long currentUserId = 0;
        try {
            if (!TextUtils.isEmpty(currentUserIdStr)) {
                currentUserId = Long.parseLong(currentUserIdStr);
            }
        } catch (NumberFormatException e) {
            // A parse failure is only printed; rendering continues with the fallback id.
            e.printStackTrace();
        }

        // 显示评论区
        mLlOuterCommentsContainer.setVisibility(View.VISIBLE);

        // 动态添加每个评论的view
        for (PurchaserCommentVo comment : commentList) {
            if (comment == null) {
                continue;
            }

            // 使用 app_item_comment 布局
            View commentView = createOuterCommentItemView(comment, currentUserId);
            // Comments are appended in list order, and null entries are skipped.
            mLlOuterCommentsContainer.addView(commentView);
        }
    }

    /**
     * 创建外部评论项View
     *
     * @param comment       评论数据
     * @param currentUserId 当前用户ID
     * @return View
     */
    private View createOuterCommentItemView(PurchaserCommentVo comment, long currentUserId) {
        // Inflated against the container with attachToRoot false, so the container's layout params
        // apply while the caller decides when to add the view.
        View itemView = LayoutInflater.from(this).inflate(R.layout.app_item_comment, mLlOuterCommentsContainer, false);

        // 格式化评论标题：根据是否是自己的评论，显示不同的前缀
        boolean isOwnComment = comment.getCreateBy() == currentUserId;
        // Your own comments are titled "我". Others use the creator name, or "未知用户" when the name
        // is empty.
        String userNamePrefix = isOwnComment ? "我" : (!TextUtils.isEmpty(comment.getCreateByName()) ? comment.getCreateByName() : "未知用户");

        TextView tvUserTitle = itemView.findViewById(R.id.tv_comment_user_title);
        TextView tvUserTime = itemView.findViewById(R.id.tv_comment_user_time);
        TextView tvDelete = itemView.findViewById(R.id.tv_delete);

        SpannableString title = new SpannableString(userNamePrefix + " 发表了评论");
        int user_color = ContextCompat.getColor(this, R.color.text);
        int tip_color = ContextCompat.getColor(this, R.color.color86909C);
        // Example: with prefix "我" (length 1), characters 0–1 get the text colour and 1 to the
        // end, " 发表了评论", get the grey tip colour.
        title.setSpan(new ForegroundColorSpan(user_color), 0, userNamePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(tip_color), userNamePrefix.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvUserTitle.setText(title);
        tvUserTime.setText(comment.getCreateTime());

        // 如果是自己的评论，显示删除按钮
        if (isOwnComment) {
            tvDelete.setVisibility(View.VISIBLE);
            // Only your own comments show a delete button, and it goes through the same
            // confirmation dialog as node comments.
            tvDelete.setOnClickListener(v -> showDeleteCommentDialog(comment.getId()));
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // 评论内容和图片
        android.widget.LinearLayout llCommentContent = itemView.findViewById(R.id.ll_comment_content);
        TextView tvContent = itemView.findViewById(R.id.tv_comment_content);
        androidx.recyclerview.widget.RecyclerView rvCommentImages = itemView.findViewById(R.id.rv_comment_images);

        String content = comment.getContent();
        String pictureUrl = comment.getPictureUrl();

        boolean hasContent = !TextUtils.isEmpty(content);
        // A picture field whose trimmed value is the literal "null", ignoring case, counts as
        // having no picture.
        boolean hasPicture = !TextUtils.isEmpty(pictureUrl) && !"null".equalsIgnoreCase(pictureUrl.trim());

        // 如果既没有评论内容，也没有图片，隐藏评论内容区域
        if (!hasContent && !hasPicture) {
            // The content block is hidden entirely only when there is neither text nor any picture
            // field.
            llCommentContent.setVisibility(View.GONE);
        } else {
            llCommentContent.setVisibility(View.VISIBLE);

            // 如果有内容，显示评论内容
            if (hasContent) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // 如果有图片，显示图片
            if (hasPicture) {
                // The field is split on commas, and empty or "null" parts are dropped. Example:
                // "a.png,,b.png" yields two images.
                String[] imageUrls = pictureUrl.split(",");
                List<String> imageUrlList = new ArrayList<>();
                for (String url : imageUrls) {
                    if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url.trim())) {
                        imageUrlList.add(url);
                    }
                }
                // If every part was dropped, the image grid is hidden even though the picture
                // field was present.
                if (!imageUrlList.isEmpty()) {
                    rvCommentImages.setVisibility(View.VISIBLE);
                    // Images are laid out four per row, each comment with its own adapter.
                    rvCommentImages.setLayoutManager(new GridLayoutManager(this, 4));
                    ApprovalOpinionImageAdapter imageAdapter = new ApprovalOpinionImageAdapter();
                    rvCommentImages.setAdapter(imageAdapter);
                    imageAdapter.setNewInstance(imageUrlList);
                } else {
                    rvCommentImages.setVisibility(View.GONE);
                }
            } else {
                rvCommentImages.setVisibility(View.GONE);
            }
        }

        return itemView;
    }
}
