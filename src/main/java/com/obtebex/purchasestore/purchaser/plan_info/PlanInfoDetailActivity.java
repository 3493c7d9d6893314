/*
 * Shows one purchase project, identified by the "plan_id" intent extra, together with its approval
 * flow, copied users and comments. The presenter runs two independent loads keyed by mPlanId. The
 * detail callback fills the header fields, the goods list and a computed total. The approval
 * callback uses only the first record: it splits its progress steps into approval steps and
 * "notifier" copy recipients, shows the agree/reject bar only for a pending check, and builds the
 * copy-user and outer-comment views by hand. Approve, comment and delete actions go through the
 * presenter, and their success callbacks reload the data. Commenting needs mApproveApplyId, which
 * only the approval load sets.
 */
package com.obtebex.purchasestore.purchaser.plan_info;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.bean.ApproveCheckDTO;
import com.obtebex.purchasestore.purchaser.plan_info.adapter.PlanInfoDetailGoodsAdapter;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailBean;
import com.obtebex.purchasestore.purchaser.plan_info.bean.PlanInfoDetailItemBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.ApprovalOpinionImageAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseApplyApprovalAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserCommentVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购立项详情页
 */
public class PlanInfoDetailActivity extends BaseMVPActivity<PlanInfoDetailContract.View, PlanInfoDetailPresenter>
        implements PlanInfoDetailContract.View {

    /**
     * Pattern "0.00" always prints at least one integer digit and exactly two fraction digits, so
     * 0 becomes "0.00" and 0.5 becomes "0.50".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    private TopBarView mTopBarView;
    private TextView mTvStatus;
    private TextView mTvPurchaseTitle;
    private TextView mTvPurchaseMethod;
    private TextView mTvApplyByName;
    private TextView mTvExpectTime;
    private TextView mTvAddress;
    private TextView mTvExplains;
    private RecyclerView mRvGoodsList;
    private TextView mTvTotalPrice;
    private RecyclerView mRvApprovalList;
    private TextView mTvComment;
    private TextView mBtnReject;
    private TextView mBtnAgree;
    /**
     * Shown only when the approval record has needCheck true and status 0; in every other case it
     * is hidden.
     */
    private LinearLayout llAudit; // 底部操作区域
    private LinearLayout mLlCcSection; // 抄送人区域
    private LinearLayout mLlCcUsers; // 抄送人列表
    private LinearLayout mLlOuterCommentsContainer; // 外评论区容器

    /**
     * Hidden, together with the approval container, when the approval response list is null or
     * empty.
     */
    private LinearLayout mllBottomAction; // 底部整个区域
    private LinearLayout mllApprovalContainer; // 审批流程容器
    private LinearLayout mLayoutProcessEmpty; // 审批为空的布局

    private PlanInfoDetailGoodsAdapter mGoodsAdapter;
    private PurchaseApplyApprovalAdapter mApprovalAdapter;

    /**
     * Read from the intent with a default of 0, which counts as missing. It keys both loads and is
     * sent as the relation id when approving.
     */
    private Long mPlanId; // 整个Activity使用planId
    /**
     * Null until an approval load returns a non-null first record. The comment dialog refuses to
     * open while it is null or 0.
     */
    private Long mApproveApplyId; // 审批ID

    /**
     * Holds the last non-null detail response; a null response leaves it and the shown fields
     * unchanged.
     */
    private PlanInfoDetailBean mDetailBean;
    /**
     * Receives a copy of the non-notifier steps, cleared and refilled on each non-empty approval
     * load.
     */
    private List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_plan_info_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购立项详情";
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        // The setters are chained on the top bar, so the background, status-bar and title colours
        // are applied in one expression.
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        mTvStatus = findViewById(R.id.tv_status);
        mTvPurchaseTitle = findViewById(R.id.tv_purchase_title);
        mTvPurchaseMethod = findViewById(R.id.tv_purchase_method);
        mTvApplyByName = findViewById(R.id.tv_apply_by_name);
        mTvExpectTime = findViewById(R.id.tv_expect_time);
        mTvAddress = findViewById(R.id.tv_address);
        mTvExplains = findViewById(R.id.tv_explains);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mRvApprovalList = findViewById(R.id.rv_approval_list);
        mTvComment = findViewById(R.id.tv_comment);
        mBtnReject = findViewById(R.id.btn_reject);
        mBtnAgree = findViewById(R.id.btn_agree);
        llAudit = findViewById(R.id.ll_audit);
        mLlCcSection = findViewById(R.id.ll_cc_section);
        mLlCcUsers = findViewById(R.id.ll_cc_users);
        mLlOuterCommentsContainer = findViewById(R.id.ll_outer_comments_container);
        mllBottomAction = findViewById(R.id.ll_bottom_action);
        mllApprovalContainer = findViewById(R.id.ll_approval_container);
        mLayoutProcessEmpty = findViewById(R.id.layout_process_empty);

        // 默认隐藏审批区域，等待数据加载完成后再决定是否显示
        llAudit.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // An absent extra yields 0, which shows a toast and finishes. The return also skips
        // adapter setup and both requests.
        mPlanId = getIntent().getLongExtra("plan_id", 0L);
        if (mPlanId == 0) {
            Toast.makeText(this, "采购立项ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The adapters must exist before the requests start, because updateUI and the approval
        // callback use mGoodsAdapter and mApprovalAdapter without a null check.
        initAdapters();
        // 页面加载时访问2个接口：详情接口和审批接口
        mPresenter.loadPlanInfoDetail(mPlanId, true);
        // Each response has its own callback, and the callbacks touch different views, so either
        // may arrive first.
        mPresenter.loadApproveDetail(mPlanId, false);
    }

    private void initAdapters() {
        // 商品列表
        BaseUtils.initRecyclerView(this, mRvGoodsList, 1);
        // A single adapter instance is kept for the page; each detail load replaces its list
        // instead of creating a new adapter.
        mGoodsAdapter = new PlanInfoDetailGoodsAdapter();
        mRvGoodsList.setAdapter(mGoodsAdapter);

        // 审批流程
        BaseUtils.initRecyclerView(this, mRvApprovalList, 1);
        mApprovalAdapter = new PurchaseApplyApprovalAdapter();
        mRvApprovalList.setAdapter(mApprovalAdapter);

        // 设置评论删除监听
        mApprovalAdapter.setOnCommentDeleteListener(commentId -> {
            // Delete requests raised inside approval steps go through the same confirmation dialog
            // as the delete buttons in the outer comment area.
            showDeleteCommentDialog(commentId);
        });
    }

    /**
     * 刷新审批列表
     */
    private void refreshApprovalList() {
        // The null checks cover calls made before the views or adapter are bound. After notifying
        // the adapter, a posted runnable asks for layout and redraw once the current frame has
        // been handled.
        if (mRvApprovalList != null && mApprovalAdapter != null) {
            // 强制刷新数据
            mApprovalAdapter.notifyDataSetChanged();

            // 使用post在布局完成后再次刷新
            mRvApprovalList.post(() -> {
                // The runnable runs later, so the field is checked again at that point.
                if (mRvApprovalList != null) {
                    // 强制重新布局
                    mRvApprovalList.requestLayout();
                    mRvApprovalList.invalidate();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // Both buttons open the same dialog; only the boolean chooses the wording, the required
        // flag and the status sent.
        mBtnReject.setOnClickListener(v -> showApproveDialog(false));
        mBtnAgree.setOnClickListener(v -> showApproveDialog(true));
        // 添加评论点击事件
        mTvComment.setOnClickListener(v -> showCommentDialog());
    }

    /**
     * 显示审批意见弹窗
     * @param agree true-同意意见，false-拒绝原因
     */
    private void showApproveDialog(boolean agree) {
        String title = agree ? "同意意见" : "拒绝原因";
        String hint = agree ? "请填写同意意见..." : "请填写拒绝原因...";
        // The callback receives the entered text. Approve sends status "1" and reject sends "2".
        // The relation id is the plan id as a string, for example plan 42 gives "42", not
        // mApproveApplyId.
        new BottomAuditDialog(this, content -> {
            ApproveCheckDTO dto = new ApproveCheckDTO();
            dto.setApproveStatus(agree ? "1" : "2");
            dto.setApproveOpinion(content);
            dto.setRelationId(String.valueOf(mPlanId));
            mPresenter.approveCheck(dto);
        })
        .setTitle(title)
        .setEtHintText(hint)
        .setMust(!agree) // 拒绝必填，同意选填
        .setEtTextCount(1000)
        .setTextCancel("取消")
        .setTextConfirm("提交")
        .show();
    }

    @Override
    public void onLoadPlanInfoDetailSuccess(PlanInfoDetailBean bean) {
        // A null detail only shows a toast; the fields keep whatever a previous load put there.
        if (bean == null) {
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mDetailBean = bean;
        updateUI(bean);
    }

    @Override
    public void onLoadPlanInfoDetailFailure(String error) {
        // The error text is appended to the fixed prefix, so an empty error still shows the
        // prefix.
        Toast.makeText(this, "加载详情失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadApproveDetailSuccess(List<PurchaserApplyApproveVO> list) {
        // 根据接口返回来决定是否显示审批组件，只取列表第一个
        if (list != null && !list.isEmpty()) {
            // Only the first record drives the page; any further records in the list are ignored.
            PurchaserApplyApproveVO approveVO = list.get(0);
            if (approveVO != null) {
                // Stored here so that showCommentDialog and the presenter's addComment work
                // against the approval record rather than the plan.
                mApproveApplyId = approveVO.getId();

                // 根据接口返回的数据决定是否显示底部审批区域
                Boolean needCheck = approveVO.getNeedCheck();
                Integer status = approveVO.getStatus();
                boolean shouldShowAudit = false;

                // A null needCheck or null status counts as "no check". For example, needCheck
                // true with status 0 shows the bar, status 1 hides it, and needCheck null hides it
                // whatever the status.
                if (needCheck != null && needCheck) {
                    // 如果状态为待审核，显示审批区域；如果是已结束或其他状态，不显示
                    if (status != null && status == 0) {
                        shouldShowAudit = true;
                    }
                }

                if (llAudit != null) {
                    llAudit.setVisibility(shouldShowAudit ? View.VISIBLE : View.GONE);
                }

                // 从list中解析approveProgressVOList（审批流程）和notifier（抄送人）
                List<PurchaserApplyApproveVO.ApproveProgressVOListBean> approvalList = approveVO.getApproveProgressVOList();
                // Steps are sorted into two lists in one pass. Notifier steps contribute their
                // nodes to ccList, and all other steps go to the approval list unchanged.
                List<PurchaserApplyApproveVO.ApproveProgressVOListBean> processedApprovalList = new ArrayList<>();
                // 从approveProgressVOList中提取nodeType=notifier的数据
                List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> ccList = new ArrayList<>();

                if (approvalList != null && !approvalList.isEmpty()) {
                    for (PurchaserApplyApproveVO.ApproveProgressVOListBean progress : approvalList) {
                        // A step with a null or empty node list is dropped from both lists, so a
                        // notifier step with no nodes adds no copy users.
                        if (progress == null || progress.getApproveNodeList() == null
                                || progress.getApproveNodeList().isEmpty()) {
                            continue;
                        }

                        // 检查 nodeType 是否为 notifier（抄送人）
                        String nodeType = progress.getNodeType();
                        // The constant is the receiver of equals, so a null nodeType is treated as
                        // an ordinary approval step.
                        if ("notifier".equals(nodeType)) {
                            // 如果是 notifier 类型，将其下的所有 approveNodeList 内容添加到抄送人列表中
                            ccList.addAll(progress.getApproveNodeList());
                        } else {
                            // 否则，作为普通审批流程添加
                            processedApprovalList.add(progress);
                        }
                    }
                }

                // 无论是否有数据，都要更新适配器数据
                mApprovalData.clear();
                // mApprovalData gets its own copy, while the adapter is handed
                // processedApprovalList itself; an empty list still replaces the old steps.
                mApprovalData.addAll(processedApprovalList);
                mApprovalAdapter.setNewInstance(processedApprovalList);

                // 强制刷新列表
                refreshApprovalList();

                // Runs on every non-empty response, so the copy-user area is rebuilt or hidden to
                // match this load.
                updateCcSection(ccList);

                // 更新外评论区
                updateOuterCommentSection(approveVO.getCommentList());
            }
        } else {
            // 如果列表为空，隐藏审批区域
            mllBottomAction.setVisibility(View.GONE);
            // An empty response hides the bottom actions and the approval container and shows the
            // empty-process placeholder instead.
            mllApprovalContainer.setVisibility(View.GONE);
            mLayoutProcessEmpty.setVisibility(View.VISIBLE);

            // 仍然初始化空适配器数据
            if (mApprovalAdapter != null) {
                // The adapter is still given an empty list, so steps from an earlier load do not
                // remain.
                mApprovalAdapter.setNewInstance(new ArrayList<>());
            }
        }
    }

    @Override
    public void onApproveCheckSuccess() {
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        // 延迟刷新
        getWindow().getDecorView().postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                // 重新加载详情和审批数据
                mPresenter.loadPlanInfoDetail(mPlanId, true);
                mPresenter.loadApproveDetail(mPlanId, false);
            }
        }, 800);
    }

    @Override
    public void onApproveCheckFailure(String error) {
        // Only a toast; the dialog has already closed and the page data is not reloaded.
        Toast.makeText(this, "操作失败: " + error, Toast.LENGTH_SHORT).show();
    }

    // ========== UI更新方法 ==========

    private void updateUI(PlanInfoDetailBean bean) {
        if (bean == null) return;

        // 更新状态
        Integer status = bean.getAuditStatus();
        // One status value drives the text, text colour and background. For example, status 3
        // gives "不通过" with red text on a red-toned background.
        String statusText = getStatusText(status);
        int textColorRes = getStatusTextColor(status);
        mTvStatus.setBackgroundResource(getStatusBgDrawable(status));
        mTvStatus.setText(statusText);
        mTvStatus.setTextColor(ContextCompat.getColor(this, textColorRes));

        // 更新标题
        mTvPurchaseTitle.setText(bean.getTitle());

        // 更新采购方式
        String model = getModelText(bean.getModel());
        // Unknown or null model codes show "--".
        mTvPurchaseMethod.setText(model);

        // 更新姓名
        mTvApplyByName.setText(TextUtils.isEmpty(bean.getApplyByName()) ? "--" : bean.getApplyByName());

        // 更新期望时间
        String expectTime = formatTime(bean.getExpectTime());
        // Shown as the first 16 characters of the server string, or "--" when empty.
        mTvExpectTime.setText(expectTime);

        // 更新地址
        String address = getAddressText(bean.getApplyAddressVO());
        mTvAddress.setText(address);

        // 更新简要说明
        mTvExplains.setText(TextUtils.isEmpty(bean.getExplains()) ? "--" : bean.getExplains());

        // 更新商品列表
        if (bean.getDetailsList() != null && !bean.getDetailsList().isEmpty()) {
            // The adapter always receives a list, an empty one when details are null, so goods
            // from an earlier load are cleared.
            mGoodsAdapter.setNewInstance(bean.getDetailsList());
        } else {
            mGoodsAdapter.setNewInstance(new ArrayList<>());
        }

        // 计算并更新总金额
        double totalPrice = 0;
        // Items with a null quantity or null price are skipped rather than counted as zero. For
        // example, 2 × 10 plus 3 × 4 gives 32, shown as "¥32.00".
        if (bean.getDetailsList() != null && !bean.getDetailsList().isEmpty()) {
            for (PlanInfoDetailItemBean item : bean.getDetailsList()) {
                if (item != null && item.getItemNum() != null && item.getEstimatedPrice() != null) {
                    totalPrice += item.getItemNum() * item.getEstimatedPrice();
                }
            }
        }
        // The sum is computed on the client from quantity and estimated price, not read from the
        // response.
        mTvTotalPrice.setText("¥" + PRICE_FORMAT.format(totalPrice));
    }

    // ========== 抄送人区域 ==========

    /**
     * 更新抄送人区域
     */
    private void updateCcSection(List<PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean> ccList) {
        // Without both container views nothing is rebuilt.
        if (mLlCcSection == null || mLlCcUsers == null) return;

        // Old views are removed before each rebuild so repeated approval loads do not stack
        // duplicate users.
        mLlCcUsers.removeAllViews();

        if (ccList != null && !ccList.isEmpty()) {
            mLlCcSection.setVisibility(View.VISIBLE);

            // 动态生成抄送人列表
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.x32);
            // Sizes come from dimension resources in pixels and are read once per rebuild, not per
            // user.
            int nameMarginTop = getResources().getDimensionPixelSize(R.dimen.y4);
            int dividerMargin = getResources().getDimensionPixelSize(R.dimen.x16);

            for (int i = 0; i < ccList.size(); i++) {
                PurchaserApplyApproveVO.ApproveProgressVOListBean.ApproveNodeListBean ccItem = ccList.get(i);
                if (ccItem == null) continue;

                // 创建抄送人容器
                LinearLayout ccUserView = new LinearLayout(this);
                ccUserView.setOrientation(LinearLayout.VERTICAL);
                ccUserView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Every entry except the last gets a right margin. For example, with 3 users the
                // first two are followed by a gap and the last is not.
                if (i < ccList.size() - 1) {
                    params.setMargins(0, 0, dividerMargin, 0);
                }
                ccUserView.setLayoutParams(params);

                // 头像
                ImageView ivAvatar = new ImageView(this);
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                ivAvatar.setLayoutParams(avatarParams);
                // Glide.with(this) ties the request to the activity lifecycle. circleCrop draws
                // the avatar as a circle at the fixed square size.
                Glide.with(this)
                        .load(ccItem.getApproveUserImage())
                        .circleCrop()
                        .into(ivAvatar);

                // 名字
                TextView tvName = new TextView(this);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                nameParams.topMargin = nameMarginTop;
                tvName.setLayoutParams(nameParams);
                // A blank name shows "--". A single line with end ellipsis keeps long names from
                // widening the row.
                tvName.setText(TextUtils.isEmpty(ccItem.getApproveUserName()) ? "--" : ccItem.getApproveUserName());
                tvName.setTextColor(getResources().getColor(R.color.color4E5969));
                tvName.setMaxLines(1);
                tvName.setEllipsize(android.text.TextUtils.TruncateAt.END);
                // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX to
                // avoid scaling the size twice.
                tvName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));

                // Adding the avatar first places it above the name in the vertical container.
                ccUserView.addView(ivAvatar);
                ccUserView.addView(tvName);
                mLlCcUsers.addView(ccUserView);
            }
        } else {
            // 没有抄送人时隐藏整个区域
            mLlCcSection.setVisibility(View.GONE);
        }
    }

    private String getStatusText(Integer status) {
        // A null status and 0 both read as draft. Code 5 and any other unlisted value read as
        // "未知".
        if (status == null) return "草稿";
        switch (status) {
            case 0: return "草稿";
            case 1: return "待审批";
            case 2: return "已通过";
            case 3: return "不通过";
            case 4: return "已取消";
            case 6: return "已删除";
            case 7: return "已执行";
            case 8: return "采购中";
            default: return "未知";
        }
    }

    private int getStatusTextColor(Integer status) {
        // A null status and unlisted codes, 5 among them, fall back to the same orange as pending
        // approval.
        if (status == null) return R.color.color_F29100;
        switch (status) {
            case 8: return R.color.color166bff;
            case 4: return R.color.color86909C;  // 已取消 -> 灰色
            case 6: return R.color.color86909C;  // 已删除 -> 灰色
            case 7: return R.color.color37A800;  // 已执行 -> 绿色
            case 2: return R.color.color37A800;  // 已通过 -> 绿色
            case 0: return R.color.color722ED1;  // 草稿 -> 紫色
            case 1: return R.color.color_F29100;  // 待审批 -> 橙色
            case 3: return R.color.colorFF4D4F;  // 不通过 -> 红色
            default: return R.color.color_F29100;
        }
    }

    private String getModelText(Integer model) {
        // Maps codes 0 to 5 to purchase-method names; null and every other value give "--".
        if (model == null) return "--";
        switch (model) {
            case 0: return "询价采购";
            case 1: return "商城采购";
            case 2: return "竞价采购";
            case 3: return "协议采购";
            case 4: return "单一来源";
            case 5: return "其他";
            default: return "--";
        }
    }

    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "--";
        }
        // 截取到分钟（前16位）
        if (time.length() >= 16) {
            // Strings of 16 or more characters keep only the first 16, so a 19-character value
            // loses its last 3; shorter non-empty strings are returned unchanged.
            return time.substring(0, 16);
        }
        return time;
    }

    /** 根据状态返回对应的背景图 */
    private int getStatusBgDrawable(Integer status) {
        // A null status and unlisted codes share the pending-approval background.
        if (status == null) return R.drawable.base_shape_bg_fff4e0_radius_2;
        switch (status) {
            case 8: return R.drawable.base_shape_bg_e8f3ff_radius_2;  // 采购中 -> 蓝色
            case 4: return R.drawable.base_shape_bg_f2f3f5_radius_2;  // 已取消 -> 灰色
            case 6: return R.drawable.base_shape_bg_f2f3f5_radius_2;  // 已删除 -> 灰色
            case 7: return R.drawable.base_shape_bg_d8f9db_radius_2;  // 已执行 -> 绿色
            case 2: return R.drawable.base_shape_bg_d8f9db_radius_2;  // 已通过 -> 绿色
            case 0: return R.drawable.base_shape_bg_f5e8ff_radius_2;  // 草稿 -> 紫色
            case 1: return R.drawable.base_shape_bg_fff4e0_radius_2;  // 待审批 -> 黄色
            case 3: return R.drawable.base_shape_bg_ffece8_radius_2;  // 不通过 -> 红色
            default: return R.drawable.base_shape_bg_fff4e0_radius_2;
        }
    }

    private String getAddressText(PlanInfoDetailBean.ApplyAddressVO addressVO) {
        if (addressVO == null) {
            return "--";
        }
        StringBuilder sb = new StringBuilder();
        // The two parts are joined with one space only when both are non-empty. "X" and "Y" give
        // "X Y", either one alone is returned as is, and neither gives "--".
        if (!TextUtils.isEmpty(addressVO.getAreaAddress())) {
            sb.append(addressVO.getAreaAddress());
        }
        if (!TextUtils.isEmpty(addressVO.getAddress())) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(addressVO.getAddress());
        }
        return sb.length() > 0 ? sb.toString() : "--";
    }

    // ========== 评论功能 ==========

    /**
     * 显示评论弹窗
     */
    private void showCommentDialog() {
        // Commenting needs the approval record id from the approval load; until that arrives, or
        // when it is 0, only a toast is shown.
        if (mApproveApplyId == null || mApproveApplyId == 0) {
            Toast.makeText(this, "审批信息不完整", Toast.LENGTH_SHORT).show();
            return;
        }

        new BottomAuditDialog(this, content -> {
            // The dialog does not require text here, as in the agree case. The comment is attached
            // to mApproveApplyId, not the plan id.
            mPresenter.addComment(content, mApproveApplyId);
        })
        .setTitle("评论")
        .setEtHintText("请输入评论内容...")
        .setMust(false)
        .setEtTextCount(1000)
        .setTextCancel("取消")
        .setTextConfirm("提交")
        .show();
    }

    /**
     * 显示删除评论确认框
     */
    private void showDeleteCommentDialog(long commentId) {
        // The cancel button has no action. Confirming sends the comment id to the presenter, and
        // the result comes back through onDeleteCommentSuccess or onDeleteCommentFailure.
        new ConfirmInviteDialog(this)
                .setContent("确定要删除评论数据？")
                .leftText("取消", null)
                .rightText("确定", () -> mPresenter.deleteComment(commentId))
                .show();
    }

    @Override
    public void onAddCommentSuccess() {
        // After a successful post only the approval data is reloaded, because comments arrive
        // inside the approval response; the plan detail is left as is.
        Toast.makeText(this, "评论发表成功", Toast.LENGTH_SHORT).show();
        // 重新加载审批数据（含评论）
        mPresenter.loadApproveDetail(mPlanId, false);
    }

    @Override
    public void onAddCommentFailure(String error) {
        // The failure only shows a toast; the comment list is not reloaded.
        Toast.makeText(this, "评论发表失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteCommentSuccess() {
        // After a delete, the approval load rebuilds both the in-step comments and the outer
        // comment views.
        Toast.makeText(this, "评论删除成功", Toast.LENGTH_SHORT).show();
        // 重新加载审批数据（含评论）
        mPresenter.loadApproveDetail(mPlanId, false);
    }

    @Override
    public void onDeleteCommentFailure(String error) {
        // The comment views are left unchanged, so the deleted comment stays on screen.
        Toast.makeText(this, "评论删除失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadApproveDetailFailure(String error) {
    }

    // ========== 外评论区 ==========

    /**
     * 更新外评论区
     */
    private void updateOuterCommentSection(List<PurchaserCommentVo> commentList) {
        // Without the container nothing is drawn; the comment list is ignored.
        if (mLlOuterCommentsContainer == null) {
            return;
        }

        // 清空现有评论视图
        mLlOuterCommentsContainer.removeAllViews();

        // Views are cleared before this check, so an empty list also removes comments from an
        // earlier load.
        if (commentList == null || commentList.isEmpty()) {
            // 隐藏外评论区
            mLlOuterCommentsContainer.setVisibility(View.GONE);
            return;
        }

        // 显示外评论区
        mLlOuterCommentsContainer.setVisibility(View.VISIBLE);

        // 获取当前用户ID
        String userIdStr = MMKVUtils.getData("user_id", "");
        // Stays 0 when the stored id is empty or not numeric; a parse failure is only printed, and
        // the comments are still drawn.
        long currentUserId = 0L;
        try {
            if (!TextUtils.isEmpty(userIdStr)) {
                currentUserId = Long.parseLong(userIdStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 遍历评论列表并动态添加评论视图
        for (PurchaserCommentVo comment : commentList) {
            // Null entries are skipped; the others are appended in list order.
            if (comment == null) {
                continue;
            }

            // 创建评论视图
            View commentItemView = createOuterCommentItemView(comment, currentUserId);

            // Each item is inflated with attachToRoot false, so it is added here explicitly,
            // exactly once.
            mLlOuterCommentsContainer.addView(commentItemView);
        }
    }

    /**
     * 创建外评论项视图
     */
    private View createOuterCommentItemView(PurchaserCommentVo comment, long currentUserId) {
        // Passing the container as parent lets the item's root layout parameters be built for a
        // LinearLayout without attaching it yet.
        View commentView = LayoutInflater.from(this).inflate(
                R.layout.app_item_comment,
                mLlOuterCommentsContainer,
                false
        );

        // 判断是否是当前用户的评论
        boolean isMine = comment.getCreateBy() == currentUserId;
        // The current user's comments are titled "我". Others use their name, or "未知用户" when it is
        // blank.
        String userName = isMine ? "我" : (TextUtils.isEmpty(comment.getCreateByName()) ? "未知用户" : comment.getCreateByName());

        TextView tvCommentUserTitle = commentView.findViewById(R.id.tv_comment_user_title);
        TextView tvCommentUserTime = commentView.findViewById(R.id.tv_comment_user_time);
        TextView tvDelete = commentView.findViewById(R.id.tv_delete);

        // 设置评论标题：用户名用黑色，"发表了评论"用灰色
        String fullText = userName + " 发表了评论";
        // Two spans split the title at the name's length. For example, a 2-character name gets the
        // dark colour on [0,2), and the grey colour covers the space and the phrase up to the end.
        SpannableString spannableString = new SpannableString(fullText);

        // 用户名用黑色
        int nameColor = ContextCompat.getColor(this, R.color.text);
        // "发表了评论"用灰色
        int textColor = ContextCompat.getColor(this, R.color.color86909C);

        // 设置用户名颜色
        spannableString.setSpan(
                new ForegroundColorSpan(nameColor),
                0,
                userName.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // 设置"发表了评论"颜色
        spannableString.setSpan(
                new ForegroundColorSpan(textColor),
                userName.length(),
                spannableString.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvCommentUserTitle.setText(spannableString);

        // 设置评论时间
        tvCommentUserTime.setText(comment.getCreateTime());

        // 处理删除按钮
        if (isMine) {
            // Only the author sees a delete button, and it sends this comment's id through the
            // shared confirmation dialog.
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(v -> {
                // 弹出删除确认框
                showDeleteCommentDialog(comment.getId());
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // 处理评论内容（内容在上，图片在下）
        LinearLayout llCommentContent = commentView.findViewById(R.id.ll_comment_content);
        TextView tvCommentContent = commentView.findViewById(R.id.tv_comment_content);
        RecyclerView rvCommentImages = commentView.findViewById(R.id.rv_comment_images);

        // 检查是否有内容
        String contentText = comment.getContent();
        String pictureUrl = comment.getPictureUrl();
        boolean hasContent = !TextUtils.isEmpty(contentText);
        // A picture string that is empty, or that is the literal word "null" in any case and
        // ignoring surrounding spaces, counts as no images.
        boolean hasImages = !TextUtils.isEmpty(pictureUrl) && !"null".equalsIgnoreCase(pictureUrl.trim());

        if (hasContent || hasImages) {
            llCommentContent.setVisibility(View.VISIBLE);

            if (hasContent) {
                tvCommentContent.setText(contentText);
                tvCommentContent.setVisibility(View.VISIBLE);
            } else {
                tvCommentContent.setVisibility(View.GONE);
            }

            if (hasImages) {
                // 有图片，显示图片列表
                String[] urls = pictureUrl.split(",");
                // Pieces between commas are filtered but not trimmed. For example, "a,,null,b"
                // keeps "a" and "b", and " b" would keep its leading space.
                List<String> imageUrls = new ArrayList<>();
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url.trim())) {
                        imageUrls.add(url);
                    }
                }

                // Each comment gets its own four-column grid and a new adapter, since every item
                // view is inflated fresh.
                if (!imageUrls.isEmpty()) {
                    rvCommentImages.setVisibility(View.VISIBLE);
                    rvCommentImages.setLayoutManager(new GridLayoutManager(this, 4));
                    ApprovalOpinionImageAdapter imageAdapter = new ApprovalOpinionImageAdapter();
                    rvCommentImages.setAdapter(imageAdapter);
                    imageAdapter.setNewInstance(imageUrls);
                } else {
                    // A string made only of empty or "null" pieces passes the first check but
                    // leaves no URLs, so the grid is hidden here.
                    rvCommentImages.setVisibility(View.GONE);
                }
            } else {
                rvCommentImages.setVisibility(View.GONE);
            }
        } else {
            // 既没有内容也没有图片，隐藏整个评论内容区域
            llCommentContent.setVisibility(View.GONE);
        }

        // The caller adds the returned view to the container.
        return commentView;
    }

}
