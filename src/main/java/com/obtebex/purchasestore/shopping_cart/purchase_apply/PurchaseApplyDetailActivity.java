/*
 * Shows one purchase request, looked up by the "id" extra: applicant details, goods, total,
 * status, approval steps and cc users. It lets the user approve, reject, comment, delete comments
 * or place an order. initData asks the presenter for the record and for the approval progress, and
 * the two answers come back through separate View callbacks. Both answers change the bottom bar:
 * updateUI reads mCanApprove from the approval answer, and the approval answer reads mDetail from
 * the record answer. Placing an order chains generateOrder, then queryNeedPayId, then the payment
 * screen. Approval reloads both requests, while comment changes reload only the approval progress.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.dialog.ConfirmInviteDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.order.bean.NeedPayBean;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.purchaser.plan_info.adapter.PlanInfoDetailGoodsAdapter;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyApprovalAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.GenerateOrderResult;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseApplyDetailActivity extends BaseMVPActivity<PurchaseApplyDetailContract.View, PurchaseApplyDetailPresenter> implements PurchaseApplyDetailContract.View {

    /**
     * Request id read from the intent. Every presenter call uses it, and approval sends it as the
     * relation id.
     */
    private Long mId;
    /**
     * Last loaded record, or null until the first one arrives. onLoadApproveDetailSuccess reads
     * its status to decide whether to keep the bottom bar when there is no approval data.
     */
    private PurchaseApplyRecord mDetail;
    private TopBarView mTopBarView;
    private TextView mTvStatus;
    private TextView mTvApplicant;
    private TextView mTvApplyTime;
    private TextView mTvExpectTime;
    private TextView mTvAddress;
    private TextView mTvRemark;
    private RecyclerView mRvGoodsList;
    private TextView mTvTotalPrice;
    private RecyclerView mRvApprovalList;
    private LinearLayout mLlApprovalContainer;
    private View mLayoutProcessEmpty;
    private LinearLayout mLlCcSection;
    private LinearLayout mLlCcUsers;

    private LinearLayout mLlBottomAction;
    private LinearLayout mLlAudit;
    private TextView mBtnReject;
    private TextView mBtnAgree;
    private TextView mTvComment;
    private TextView mBtnPlaceOrder;
    private LinearLayout mLlOuterCommentsContainer;

    private PlanInfoDetailGoodsAdapter mGoodsAdapter;
    private PurchaseApplyApprovalAdapter mApprovalAdapter;

    /**
     * Id of the first approval record, which adding a comment requires. It stays null until
     * approval progress loads, and showCommentDialog refuses to open while it is null.
     */
    private Long mApproveApplyId;
    /**
     * True only when the first approval record needs a check and its status is 0. updateUI uses it
     * to show the audit row; if the record loads before the approval progress, the row stays
     * hidden until the approval callback shows it.
     */
    private boolean mCanApprove;
    /**
     * The pattern gives two decimals with no grouping: 12.5 becomes "12.50" and 1234.5 becomes
     * "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    // 下单结果，用于支付
    private GenerateOrderResult mGenerateResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_apply_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购申请详情";
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg));
        mTvStatus = findViewById(R.id.tv_status);
        mTvApplicant = findViewById(R.id.tv_applicant);
        mTvApplyTime = findViewById(R.id.tv_apply_time);
        mTvExpectTime = findViewById(R.id.tv_expect_time);
        mTvAddress = findViewById(R.id.tv_address);
        mTvRemark = findViewById(R.id.tv_remark);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mRvApprovalList = findViewById(R.id.rv_approval_list);
        mLlApprovalContainer = findViewById(R.id.ll_approval_container); 
        mLlCcSection = findViewById(R.id.ll_cc_section);
        mLlCcUsers = findViewById(R.id.ll_cc_users);
        mLlOuterCommentsContainer = findViewById(R.id.ll_outer_comments_container);
        mLlBottomAction = findViewById(R.id.ll_bottom_action);
        mLlAudit = findViewById(R.id.ll_audit);
        mBtnReject = findViewById(R.id.btn_reject);
        mBtnAgree = findViewById(R.id.btn_agree);
        mTvComment = findViewById(R.id.tv_comment);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);

        mLayoutProcessEmpty = findViewById(R.id.layout_process_empty);

        // Runs after the lookups, because both adapters attach to RecyclerViews found above.
        setupAdapters();
    }

    private void setupAdapters() {
        // Goods list
        mGoodsAdapter = new PlanInfoDetailGoodsAdapter();
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mRvGoodsList.setAdapter(mGoodsAdapter);

        // Approval list
        mApprovalAdapter = new PurchaseApplyApprovalAdapter();
        mRvApprovalList.setLayoutManager(new LinearLayoutManager(this));
        mRvApprovalList.setAdapter(mApprovalAdapter);
        // Stops this list from taking part in nested scrolling with its parent.
        mRvApprovalList.setNestedScrollingEnabled(false);

        // A delete tap only opens a confirmation; the deletion request is sent after the user
        // confirms.
        mApprovalAdapter.setOnCommentDeleteListener(commentId -> showDeleteCommentDialog(commentId));
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the screen shows a toast and closes before any request is
        // made. This method also runs again after ordering and approval to reload both requests.
        mId = getIntent().getLongExtra("id", 0L);
        if (mId == 0) {
            Toast.makeText(this, "无效的ID", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mPresenter.loadDetail(mId);
        mPresenter.loadApproveDetail(mId);
    }

    @Override
    protected void initListener() {
        mBtnReject.setOnClickListener(v -> showApproveDialog(false));
        mBtnAgree.setOnClickListener(v -> showApproveDialog(true));
        mTvComment.setOnClickListener(v -> showCommentDialog());
        if (mBtnPlaceOrder != null) {
            // The result comes back through onGenerateOrderSuccess or onGenerateOrderFailure.
            mBtnPlaceOrder.setOnClickListener(v -> {
                if (mId != null) {
                    mPresenter.generateOrder(mId);
                }
            });
        }
    }

    @Override
    public void onGenerateOrderSuccess(GenerateOrderResult result) {
        Toast.makeText(this, "下单成功", Toast.LENGTH_SHORT).show();
        // The result is kept for the payment screen, which opens once the pay ids of its main
        // order arrive. Reloads the detail so the status and buttons reflect the new order. The
        // broadcast lets list screens refresh themselves.
        mGenerateResult = result;
        // Passes null type and position 0; onQueryNeedPayIdSuccess uses neither value.
        mPresenter.queryNeedPayId(result.getMainId(), null, 0);
        initData();
        EventBusMode eventMode = new EventBusMode("REFRESH_PURCHASE_APPLY_LIST");
        EventBus.getDefault().post(eventMode);
    }

    /**
     * Opens the payment screen only when both the pay ids and the stored order result exist. The
     * main order id is sent as both order_id and main_order_id, a missing total becomes "0", and
     * the screen is started with request code 9.
     */
    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean needPayBean, Integer isPay, int position) {
        if (needPayBean != null && mGenerateResult != null) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("h5_pay_type", "0");
            intent.putExtra("order_pay_type", "OrderPay");
            intent.putExtra("pay_order", (Serializable) needPayBean.getNeedPayIds());
            // 使用 mainId 作为 order id
            intent.putExtra("order_id", String.valueOf(mGenerateResult.getMainId()));
            intent.putExtra("pay_money", mGenerateResult.getPayTotalAmount() != null ? mGenerateResult.getPayTotalAmount() : "0");
            intent.putExtra("order_type", "");
            intent.putExtra("main_order_id", String.valueOf(mGenerateResult.getMainId()));
            intent.putExtra("mall_type", "3");
            startActivityForResult(intent, 9);
        } else {
            Toast.makeText(this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onQueryNeedPayIdFailure(String msg) {
        Toast.makeText(this, "获取支付信息失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGenerateOrderFailure(String msg) {
        Toast.makeText(this, "下单失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadDetailSuccess(PurchaseApplyRecord data) {
        // A null body is ignored, so the previously shown record stays on screen.
        if (data == null) return;
        mDetail = data;
        updateUI(data);
    }

    @Override
    public void onLoadDetailFailure(String msg) {
        Toast.makeText(this, "加载详情失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> list) {
        // With no approval data nothing can be approved. The bottom bar stays only when the loaded
        // record has status 1, so the place order button remains usable. mApproveApplyId keeps any
        // earlier value.
        if (list == null || list.isEmpty()) {
            mCanApprove = false;
            // 只有在"待采购"状态(status=1)下才显示底部操作栏（为了下单按钮），否则隐藏
            if (mDetail != null && mDetail.getStatus() == 1) {
                // 保持显示
            } else {
                mLlBottomAction.setVisibility(View.GONE);
            }
            mLlApprovalContainer.setVisibility(View.GONE); 
            mLayoutProcessEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // Only the first approval record is used.
        PurchaserApplyApproveVO approveVO = list.get(0);
        if (approveVO != null) {
            mApproveApplyId = approveVO.getId();

            // 1. 处理底部审批按钮
            Boolean needCheck = approveVO.getNeedCheck();
            Integer status = approveVO.getStatus();
            // For example, needCheck true with status 0 gives true, while a null needCheck or
            // status 1 gives false.
            boolean canApprove = needCheck != null && needCheck && status != null && status == 0;
            mCanApprove = canApprove;
            // This line can show the bar but never hides it; hiding is left to updateUI.
            if (canApprove) mLlBottomAction.setVisibility(View.VISIBLE);
            mLlAudit.setVisibility(canApprove ? View.VISIBLE : View.GONE);

            // 2. 拆分审批节点与抄送人
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean> allProgressList = approveVO.getApproveProgressVOList();
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean> approvalList = new ArrayList<>();
            List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> ccList = new ArrayList<>();

            if (allProgressList != null) {
                for (PurchaserApplyApproveVO.ApproveProgressVOListBean progress : allProgressList) {
                    // Steps with no nodes are dropped, so they appear in neither the approval list
                    // nor the cc list.
                    if (progress == null || progress.getApproveNodeList() == null || progress.getApproveNodeList().isEmpty()) {
                        continue;
                    }
                    // 抄送节点(notifier)
                    if ("notifier".equals(progress.getNodeType())) {
                        ccList.addAll(progress.getApproveNodeList());
                    } else {
                        approvalList.add(progress);
                    }
                }
            }

            mApprovalAdapter.setNewInstance(approvalList);
            
            // The empty placeholder follows the filtered list, so a response with only notifier
            // steps still shows it.
            mLayoutProcessEmpty.setVisibility(approvalList.isEmpty() ? View.VISIBLE : View.GONE);

            // 展示抄送人
            updateCcSection(ccList);

        }
    }

    @Override
    public void onLoadApproveDetailFailure(String msg) {
        // 审批加载失败时不做处理
    }

    @Override
    public void onApproveCheckSuccess() {
        Toast.makeText(this, "审批成功", Toast.LENGTH_SHORT).show();
        // 刷新页面
        initData();
    }

    @Override
    public void onApproveCheckFailure(String msg) {
        Toast.makeText(this, "审批失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddCommentSuccess() {
        Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
        // 刷新审批详情以显示新评论
        mPresenter.loadApproveDetail(mId);
    }

    @Override
    public void onAddCommentFailure(String msg) {
        Toast.makeText(this, "评论失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteCommentSuccess() {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        // 刷新审批详情
        mPresenter.loadApproveDetail(mId);
    }

    @Override
    public void onDeleteCommentFailure(String msg) {
        Toast.makeText(this, "删除失败: " + msg, Toast.LENGTH_SHORT).show();
    }


    private void updateUI(PurchaseApplyRecord data) {
        // Applicant Info
        mTvApplicant.setText(TextUtils.isEmpty(data.getCreateByName()) ? "--" : data.getCreateByName());
        mTvApplyTime.setText(data.getCreateTime());
        mTvExpectTime.setText(data.getExpectTime());
        mTvAddress.setText(TextUtils.isEmpty(data.getAddressName()) ? "--" : data.getAddressName());
        mTvRemark.setText(TextUtils.isEmpty(data.getExplains()) ? "--" : data.getExplains());

        // Total Price
        Double totalPrice = data.getTotalMoney();
        // A null total shows "¥0.00".
        mTvTotalPrice.setText("¥" + (totalPrice != null ? decimalFormat.format(totalPrice) : "0.00"));

        // Status
        int status = data.getStatus();
        setStatus(mTvStatus, status);

        // Goods List
        List<PlanInfoDetailItemBean> goodsList = new ArrayList<>();
        if (data.getItemList() != null) {
            for (PurchaseApplyRecord.PurchaseApplyItem item : data.getItemList()) {
                PlanInfoDetailItemBean bean = new PlanInfoDetailItemBean();
                bean.setMainGraph(item.getMasterUrl());
                bean.setName(item.getGoodsName());
                bean.setBrandName(item.getBrandName());
                String norm = item.getNorm();
                // Only a norm string that contains "normValue" is parsed as a JSON array. For
                // example,
                // [{"normName":"Color","normValue":"Red"},{"normName":"Size","normValue":"L"}]
                // becomes "Color:Red Size:L". Entries missing either key are skipped, and a parse
                // error falls back to the raw string.
                if (!TextUtils.isEmpty(norm) && norm.contains("normValue")) {
                    try {
                        JSONArray jsonArray = new JSONArray(norm);
                        StringBuilder normSb = new StringBuilder();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("normName") && jsonObject.has("normValue")) {
                                normSb.append(jsonObject.getString("normName"));
                                normSb.append(":");
                                normSb.append(jsonObject.getString("normValue"));
                                normSb.append(" ");
                            }
                        }
                        // The trim removes the space added after the last pair.
                        bean.setNorm(normSb.toString().trim());
                    } catch (Exception e) {
                        bean.setNorm(norm);
                    }
                } else {
                    bean.setNorm(norm);
                }
                bean.setEstimatedPrice(item.getPrice());
                // The quantity goes through intValue, so any fractional part is dropped; a null
                // quantity gives 0.0.
                bean.setItemNum(item.getQuantity() != null ? (double) item.getQuantity().intValue() : 0.0);
                goodsList.add(bean);
            }
        }
        mGoodsAdapter.setNewInstance(goodsList);

        // 底部按钮控制

        int currentStatus = data.getStatus();

        // Everything is hidden first, so a reload after a status change leaves no stale buttons.
        // Statuses 2, 3, 4 and unknown codes keep the whole bar hidden.
        mLlBottomAction.setVisibility(View.GONE);
        mTvComment.setVisibility(View.GONE);
        mLlAudit.setVisibility(View.GONE);
        if (mBtnPlaceOrder != null) {
            mBtnPlaceOrder.setVisibility(View.GONE);
        }

        if (currentStatus == 0) {
            // 待审批
            mLlBottomAction.setVisibility(View.VISIBLE);
            mTvComment.setVisibility(View.VISIBLE);
            // Depends on mCanApprove, which is still false if the approval progress has not yet
            // arrived.
            mLlAudit.setVisibility(mCanApprove ? View.VISIBLE : View.GONE); // 审核/拒绝
            if (mBtnPlaceOrder != null) mBtnPlaceOrder.setVisibility(View.GONE); // 审批中不能下单
        } else if (currentStatus == 1) {
            // 待采购
            mLlBottomAction.setVisibility(View.VISIBLE);
            if (mBtnPlaceOrder != null) mBtnPlaceOrder.setVisibility(View.VISIBLE); // 待采购显示下单
            mTvComment.setVisibility(View.GONE); // 待采购不能评论
            mLlAudit.setVisibility(View.GONE); // 待采购不能审批
        }
    }

    /**
     * Maps a status code to its label and colour. Codes 0 and 1 keep the default colour, and
     * unknown codes share the grey used for 4.
     */
    private void setStatus(TextView tvStatus, int status) {
        String tempStr;
        int colorId = R.color.color_F29100;
        switch (status) {
            case 0:
                tempStr = "待审批";
                break;
            case 1:
                tempStr = "待采购";
                break;
            case 2:
                tempStr = "已拒绝";
                colorId = R.color.colorFF4D4F;
                break;
            case 3:
                tempStr = "已采购";
                colorId = R.color.color37A800;
                break;
            case 4:
                tempStr = "已删除";
                colorId = R.color.color666;
                break;
            default:
                tempStr = "未知状态";
                colorId = R.color.color666;
                break;
        }
        tvStatus.setText(tempStr);
        tvStatus.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * Lays out cc users as a grid with four per row. Each item has weight 1 and width 0, so the
     * columns share the row width equally.
     */
    private void updateCcSection(List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> ccList) {
        // Returns without doing anything if the layout lacks either container.
        if (mLlCcSection == null || mLlCcUsers == null) return;
        // Clears earlier rows so repeated approval reloads do not duplicate users.
        mLlCcUsers.removeAllViews();

        if (ccList == null || ccList.isEmpty()) {
            mLlCcSection.setVisibility(View.GONE);
            return;
        }

        mLlCcSection.setVisibility(View.VISIBLE);
        mLlCcUsers.setOrientation(LinearLayout.VERTICAL);

        int avatarSize = getResources().getDimensionPixelSize(R.dimen.x32);
        int topSpacing = getResources().getDimensionPixelSize(R.dimen.y4);
        int rowMargin = getResources().getDimensionPixelSize(R.dimen.x16);
        int rowBottomMargin = getResources().getDimensionPixelSize(R.dimen.y10);
        
        LinearLayout currentRow = null;

        // 每行 4 个抄送人
        for (int i = 0; i < ccList.size(); i++) {
            PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean node = ccList.get(i);
            // A skipped null node still counts toward i. Its row therefore ends up with fewer than
            // four items, each wider, while the spacer count below still uses the full list size.
            if (node == null) continue;
            
            // A new row starts at indexes 0, 4, 8 and so on.
            if (i % 4 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                );
                rowParams.bottomMargin = rowBottomMargin;
                currentRow.setLayoutParams(rowParams);
                mLlCcUsers.addView(currentRow);
            }

            LinearLayout itemContainer = new LinearLayout(this);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            itemParams.weight = 1;
            itemContainer.setLayoutParams(itemParams);

            ImageView ivAvatar = new ImageView(this);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            ivAvatar.setLayoutParams(imgParams);
            Glide.with(this).load(node.getApproveUserImage()).circleCrop().into(ivAvatar);

            TextView tvName = new TextView(this);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            nameParams.topMargin = topSpacing;
            tvName.setLayoutParams(nameParams);

            String name = TextUtils.isEmpty(node.getApproveUserName()) ? "--" : node.getApproveUserName();
            tvName.setText(name);
            tvName.setTextColor(getResources().getColor(R.color.color4E5969));
            tvName.setMaxLines(1);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            // The text size is given in pixels because getDimension already returns pixels.
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));

            itemContainer.addView(ivAvatar);
            itemContainer.addView(tvName);
            
            if (currentRow != null) {
                currentRow.addView(itemContainer);
            }
        }
        
        // 最后一行不足 4 个时用占位补齐
        if (currentRow != null && ccList.size() % 4 != 0) {
            int remaining = 4 - (ccList.size() % 4);
            for (int i = 0; i < remaining; i++) {
                View spacer = new View(this);
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                    0,
                    1
                );
                spacerParams.weight = 1;
                currentRow.addView(spacer, spacerParams);
            }
        }
    }

    /**
     * Sends approveStatus "1" to agree or "2" to reject, with the request id as the relation id.
     * The result arrives through onApproveCheckSuccess or onApproveCheckFailure.
     */
    private void showApproveDialog(boolean isAgree) {
        String title = isAgree ? "同意意见" : "拒绝原因";
        String hint = isAgree ? "请填写同意意见..." : "请填写拒绝原因...";

        BottomAuditDialog dialog = new BottomAuditDialog(this, text -> {
            ApproveCheckDTO dto = new ApproveCheckDTO();
            // approveStatus: 1-通过, 2-拒绝
            dto.setApproveStatus(isAgree ? "1" : "2");
            dto.setApproveOpinion(text);
            dto.setRelationId(String.valueOf(mId));

            mPresenter.approveCheck(dto);
        })
                .setTitle(title)
                .setEtHintText(hint)
                .setMust(!isAgree); // 拒绝时必填，同意时非必填(可选)

        dialog.show();
    }

    private void showCommentDialog() {
        if (mApproveApplyId == null) {
            Toast.makeText(this, "审批信息加载中或失败", Toast.LENGTH_SHORT).show();
            return;
        }

        BottomAuditDialog dialog = new BottomAuditDialog(this, text -> {
            // The comment is tied to the approval record id, not to the request id.
            mPresenter.addComment(text, mApproveApplyId);
        })
                .setTitle("评论")
                .setEtHintText("请输入评论内容...")
                .setMust(true)
                .setEtTextCount(1000)
                .setTextCancel("取消")
                .setTextConfirm("提交");
        // The content is required and limited to 1000 characters.
        dialog.show();
    }

    private void showDeleteCommentDialog(Long commentId) {
        ConfirmInviteDialog dialog = new ConfirmInviteDialog(this);
        dialog.setContent("确定要删除评论？")
                .leftText("取消", null)
                .rightText("确定", () -> {
                    // Runs only when the right button is tapped. Success reloads the approval
                    // progress through onDeleteCommentSuccess.
                    mPresenter.deleteComment(commentId);
                })
                .show();
    }
}
