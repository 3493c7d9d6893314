/*
 * Shows one purchase requirement, fetched by the id passed in the launching intent, and lets the
 * user approve, reject or delete it depending on the status the server returns. getBundle reads
 * the id; initData builds the goods list and asks the presenter for the detail. The presenter
 * answers through requestPurchaseRequirementsDetailsSuccess, which fills the header fields and
 * sets up the bottom button for that status. Approval and deletion go back through the presenter,
 * and their success callbacks return RESULT_OK with the launching intent plus type 2 so the caller
 * can reload.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.dialog.CommentDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.adapter.PurchaseRequirementGoodsAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRequirementsDetailActivity extends BaseMVPActivity<PurchaseRequirementsDetailsContract.View, PurchaseRequirementsDetailsPresenter>
        implements PurchaseRequirementsDetailsContract.View {

    /**
     * Requirement id from the "apply_id" extra, or null if the extra is absent; it is sent with
     * the detail fetch, the approval DTO and the delete request.
     */
    private String applyId;

    private TextView tvTitle;
    private TextView tvStatus;
    private BaseBottomButton mBtnCreate;

    private RecyclerView rvGoodsList;
    private TextView tv_apply_user_value;
    private TextView tv_purchaser_time_value;
    private TextView tv_purchaser_due_time_value;
    private TextView tv_purchaser_desc_value;
    private TextView tv_goods_total_num;
    private TextView tv_goods_total_money;

    /**
     * Seven status labels, each paired with a background drawable shaped with two rounded corners;
     * built in initData.
     */
    private List<StatusType> statusList;
    private PurchaseRequirementGoodsAdapter mAdapter;
    /**
     * Row list for mAdapter. It is handed to the adapter once in initAdapter, then filled in place
     * and followed by notifyDataSetChanged.
     */
    private final List<PurchaseListBySchemeIdListVO> mData = new ArrayList<>();
    private final List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
        // initData passes this value straight to the presenter, so it has to be read before
        // initData runs.
        applyId = getIntent().getStringExtra("apply_id");
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title_detail);
        tvStatus = findViewById(R.id.tv_status);
        mBtnCreate = findViewById(R.id.btn_create);

        rvGoodsList = findViewById(R.id.rv_goods_list);
        tv_apply_user_value = findViewById(R.id.tv_apply_user_value);
        tv_purchaser_time_value = findViewById(R.id.tv_purchaser_time_value);
        tv_purchaser_due_time_value = findViewById(R.id.tv_purchaser_due_time_value);
        tv_purchaser_desc_value = findViewById(R.id.tv_purchaser_desc_value);
        tv_goods_total_num = findViewById(R.id.tv_goods_total_num);
        tv_goods_total_money = findViewById(R.id.tv_goods_total_money);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        statusList = new ArrayList<>();
        statusList.add(new StatusType("待提交", R.drawable.base_shape_bg_165dff_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("待审批", R.drawable.base_shape_bg_ff9900_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已通过", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("未通过", R.drawable.base_shape_bg_ff4d4f_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已取消", R.drawable.base_shape_bg_86909c_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已使用", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已删除", R.drawable.base_shape_bg_ff4d4f_radius_top_left_bottom_right_8));

        // The adapter has to exist before the request goes out, because the success callback calls
        // mAdapter.notifyDataSetChanged.
        initAdapter();
        mPresenter.requestPurchaseRequirementsDetails(applyId);
    }

    @Override
    protected String setTopBarTitle() {
        return "需求详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_requirements_details;
    }

    /**
     * 初始化商品适配器
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvGoodsList, RecyclerView.VERTICAL);
        mAdapter = new PurchaseRequirementGoodsAdapter();
        rvGoodsList.setAdapter(mAdapter);

        mAdapter.setNewInstance(mData);
    }


    /**
     * Builds the approval DTO. press becomes the approve status: 1 from the agree button, 2 from
     * the reject button. The relation id is applyId, and the opinion and image list come from the
     * comment dialog's result map.
     */
    public void requestCheckData(int press, String opinion, String imageList) {
        PurchaserApplyCheckDTO dto = new PurchaserApplyCheckDTO();
        dto.setApproveStatus(press);
        dto.setRelationId(applyId);
        dto.setApproveOpinion(opinion);
        dto.setPictureUrl(imageList);
        mPresenter.requestApplyCheck(dto);
    }


    @Override
    public void requestPurchaseRequirementsDetailsSuccess(PurchaseRequirementsDetailVO detailVO) {
        tvTitle.setText("需求编号" + detailVO.getCode());

        tv_apply_user_value.setText(detailVO.getCreateByName());
        tv_purchaser_time_value.setText(detailVO.getCreateTime());
        tv_purchaser_due_time_value.setText(detailVO.getExpectTime());
        tv_purchaser_desc_value.setText(detailVO.getExplains());
        // Counts item rows, not quantities, and a null list counts as 0. For example, three items
        // show "3件".
        tv_goods_total_num.setText((detailVO.getItemList() == null ? 0 : detailVO.getItemList().size()) + "件");
        tv_goods_total_money.setText("￥" + StringUtils.getDataValue(detailVO.getTotalMoney()));

        // Items are appended without clearing mData first. An empty or null item list adds
        // nothing, but the adapter is still notified.
        if (!BaseUtils.isEmptyList(detailVO.getItemList())) {
            mData.addAll(detailVO.getItemList());
        }
        mAdapter.notifyDataSetChanged();

        // The status code picks the label, colour and button. 1 is pending approval, with
        // agree/reject buttons only when getApprove() is true. 2 approved, 3 not approved, 4
        // cancelled and 7 executed each get a single delete button. 6 with hidden 1 shows deleted
        // and hides the button. Any other combination hides only the status label.
        if (detailVO.getStatus() == 1) {
            // When getApprove() is false, the button is not touched here and only the pending
            // label is set.
            if (detailVO.getApprove()) {  //审批
                mBtnCreate.setVisibility(View.VISIBLE);
                mBtnCreate.setConfirmText("同意");
                mBtnCreate.setTextCancel("拒绝");
                mBtnCreate.showBtnCancel(true);
                // Each tap opens a new CommentDialog. Its result map supplies the "comment" and
                // "imageList" values, and agreeing sends approve status 1.
                mBtnCreate.setBtnOnClickListener(view -> new CommentDialog(PurchaseRequirementsDetailActivity.this, map -> {
                    requestCheckData(1, (String) map.get("comment"), (String) map.get("imageList"));
                }, 0L).show());

                // Rejecting goes through the same dialog but sends approve status 2.
                mBtnCreate.setBtnCancelOnClickListener(view -> new CommentDialog(PurchaseRequirementsDetailActivity.this, map -> {
                    requestCheckData(2, (String) map.get("comment"), (String) map.get("imageList"));
                }, 0L).show());
            }


            tvStatus.setText("待审批");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (detailVO.getStatus() == 2) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.showBtnCancel(false);
            // Deletes straight away with applyId, without a confirmation step. The outcome arrives
            // in requestDeleteDataSuccess.
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("已通过");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);

        } else if (detailVO.getStatus() == 3) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("不通过");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);

        } else if (detailVO.getStatus() == 4) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("已取消");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (detailVO.getStatus() == 6  && detailVO.getHidden() == 1) {
            mBtnCreate.setVisibility(View.GONE);

            tvStatus.setText("已删除");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (detailVO.getStatus() == 7) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("已执行");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color166bff));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_2);

        } else {
            // Only the label is hidden; the bottom button keeps whatever state it already had.
            tvStatus.setVisibility(View.GONE);
        }
    }


    @Override
    public void requestApplyCheckSuccess(Object object) {
        // The launching intent is reused with type=2 added, and the list screen reloads when it
        // gets the result back.
        Intent intent = getIntent();
        intent.putExtra("type", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestDeleteDataSuccess(Boolean bool) {
        // Only a true result closes the screen, returning type 2 the same way as the approval
        // path. False leaves the screen open with no message.
        if (bool) {
            ToastUtils.showLong("删除成功");
            Intent intent = getIntent();
            intent.putExtra("type", 2);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
