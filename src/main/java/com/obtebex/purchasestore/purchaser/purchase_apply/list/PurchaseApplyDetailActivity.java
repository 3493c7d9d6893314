/*
 * Shows one purchase intention's details and lets the user approve or reject it. The intent
 * supplies the application id and status code. initData builds the status label table and binds
 * both lists, then fires three presenter requests with that id. Each request answers through its
 * own View callback, which fills the header, appends goods and sums their totals, or appends
 * approval steps. Submitting a review posts a check, and on success the screen returns RESULT_OK
 * to its caller and closes.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.CommentDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.utils.DoubleUtils;
import com.obtebex.purchasestore.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 采购意向详情页面
 */
public class PurchaseApplyDetailActivity extends BaseMVPActivity<PurchaseApplyDetailsContract.View, PurchaseApplyDetailsPresenter> implements PurchaseApplyDetailsContract.View {
    private ImageView ivRtn;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvApplyId;
    private TextView tvPurchaserMode;
    private TextView tvCreateName;
    private TextView tvApplyTime;
    private RecyclerView rvGoodsList;
    private TextView tvTotalMoney;
    private BaseBottomButton mBtnCreate;
    private RecyclerView rvApprovalList;
    /**
     * Read from the intent and used as the id for all three loads and as the relation id of a
     * review submission.
     */
    private String applyId;
    private PurchaseApplyGoodsAdapter mAdapter;
    /**
     * Handed to the goods adapter by setNewInstance, so appending here and calling
     * notifyDataSetChanged is what refreshes the list.
     */
    private final List<PurchaseListBySchemeIdListVO> mData = new ArrayList<>();
    private PurchaseApplyApprovalAdapter mApprovalAdapter;
    private final List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();
    private int applyStatus; //采购意向状态：0 待提交，1 待审批，2 已通过，3 未通过，4 已取消，5 已使用
    /**
     * Index equals the status code, so entry 2 is the label and badge for status 2.
     */
    private List<StatusType> statusList;


    @Override
    public void getBundle() {
        super.getBundle();
        applyId = getIntent().getStringExtra("apply_id");
        // Defaults to -1 when the extra is absent, which leaves the status badge unset.
        applyStatus = getIntent().getIntExtra("APPLY_STATUS", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_apply_details;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The shared top bar is hidden; the layout's own header with ivRtn and tvTitle replaces
        // it.
        getTopBarView().changeStatusBarBgColor(getColor(R.color.colorF2F3F5)).hideTopBar();
        ivRtn = findViewById(R.id.iv_rtn);
        tvTitle = findViewById(R.id.tv_title_detail);
        tvStatus = findViewById(R.id.tv_status);
        tvApplyId = findViewById(R.id.tv_apply_id);
        tvPurchaserMode = findViewById(R.id.tv_purchaser_mode);
        tvCreateName = findViewById(R.id.tv_create_name);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        rvGoodsList = findViewById(R.id.rv_goods_list);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        mBtnCreate = findViewById(R.id.btn_create);
        rvApprovalList = findViewById(R.id.rv_approval_list);
    }

    @Override
    protected void initData() {

        // Entries must stay in status-code order, since requestPurchaserInfoSuccess indexes this
        // list directly by applyStatus.
        statusList = new ArrayList<>();
        statusList.add(new StatusType("待提交", R.drawable.base_shape_bg_165dff_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("待审批", R.drawable.base_shape_bg_ff9900_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已通过", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("未通过", R.drawable.base_shape_bg_ff4d4f_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已取消", R.drawable.base_shape_bg_86909c_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已使用", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));

        // Adapters are bound before the requests start, so any callback finds its adapter ready;
        // the three responses may arrive in any order.
        initAdapter();
        mPresenter.requestPurchaserInfo(applyId);
        mPresenter.requestListBySchemeId(applyId);
        mPresenter.requestApplyApproveDetails(applyId);
    }

    private void initAdapter() {
        //采购清单列表
        BaseUtils.initRecyclerView(this, rvGoodsList, 1);
        // Adds 12dp of spacing between goods rows, converted to pixels for the current screen
        // density.
        rvGoodsList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12.0F)));
        mAdapter = new PurchaseApplyGoodsAdapter();
        // Shown while mData is empty, including when the goods request returns null or an empty
        // list.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        rvGoodsList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);

        //审批进度列表
        BaseUtils.initRecyclerView(this, rvApprovalList, 1);
        mApprovalAdapter = new PurchaseApplyApprovalAdapter();
        rvApprovalList.setAdapter(mApprovalAdapter);
        mApprovalAdapter.setNewInstance(mApprovalData);

    }

    @Override
    protected void initListener() {
        ivRtn.setOnClickListener(v -> {
            finish();
        });

        //去审核
        mBtnCreate.setBtnOnClickListener(v -> {
            // The dialog hands back a map whose "comment" and "imageList" values are cast to
            // String; approval sends status 1.
            new CommentDialog(this, (data) -> {
                requestCheckData(1, (String) data.get("comment"), (String) data.get("imageList"));
            }, 0L).show();
        });
        //拒绝
        mBtnCreate.setBtnCancelOnClickListener(v -> {
            // Same dialog as approval, but the submission sends status 2 for rejection.
            new CommentDialog(this, (data) -> {
                requestCheckData(2, (String) data.get("comment"), (String) data.get("imageList"));
            }, 0L).show();
        });


    }

    /**
     * type becomes approveStatus, 1 for approve or 2 for reject, and comment and imageList travel
     * with applyId.
     */
    public void requestCheckData(int type, String comment, String imageList) {
        PurchaserApplyCheckDTO dto = new PurchaserApplyCheckDTO();
        dto.setApproveStatus(type);
        dto.setRelationId(applyId);
        dto.setApproveOpinion(comment);
        dto.setPictureUrl(imageList);
        mPresenter.requestApplyCheck(dto);
    }

    @Override
    public void requestPurchaserInfoSuccess(PurchaseApplyDetailsInfoVO object) {
        // A null body leaves every header view as it is.
        if (object != null) {
            tvTitle.setText(BaseUtils.getText(object.getTitle()));
            tvApplyId.setText(BaseUtils.getText(object.getSchemeNo()));
            tvCreateName.setText(BaseUtils.getText(object.getCreateName()));
            tvApplyTime.setText(BaseUtils.getText(object.getApplyTime()));
            // The status comes from the intent, not the response; codes outside 0 to 5 show no
            // badge.
            if (applyStatus >= 0 && applyStatus < 6) {
                tvStatus.setText(statusList.get(applyStatus).name);
                tvStatus.setBackground(ContextCompat.getDrawable(this, statusList.get(applyStatus).bag));
            }
        }
    }

    @Override
    public void requestListBySchemeIdSuccess(List<PurchaseListBySchemeIdListVO> object) {
        // A null list is treated as empty, so the total is skipped and the adapter still gets
        // notified.
        if (object == null) {
            object = new ArrayList<>();
        }
        if (!BaseUtils.isEmptyList(object)) {
            Double totalMoney = 0.00;
            // Appends rather than replaces, so rows from any earlier response stay in place.
            mData.addAll(object);
            // Line totals of 10.25 and 3.5 sum to 13.75 and display as ￥13.75.
            for (int i = 0; i < object.size(); i++) {
                totalMoney = DoubleUtils.add(totalMoney, object.get(i).getTotalEstimatePrice());
            }
            // The total is formatted with two decimals, so a total of 20 prints as ￥20.00. The "0.00"
            // fallback applies only when the sum is null.
            tvTotalMoney.setText("￥" + (totalMoney == null ? "0.00" : String.format(Locale.US, "%.2f", totalMoney)));
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestApplyCheckSuccess(Object object) {
        // The launching intent is reused with type 2 added so the caller can tell which screen
        // returned and refresh.
        Intent intent = getIntent();
        intent.putExtra("type", 2);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void requestApplyApproveDetailsSuccess(List<PurchaserApplyApproveVO> object) {
        // Only the first record's progress list is shown; an empty or null response leaves the
        // approval list untouched.
        if (object == null || BaseUtils.isEmptyList(object)) {
            object = new ArrayList<>();
        } else {
            mApprovalData.addAll(object.get(0).getApproveProgressVOList());
            mApprovalAdapter.notifyDataSetChanged();
        }

    }
}
