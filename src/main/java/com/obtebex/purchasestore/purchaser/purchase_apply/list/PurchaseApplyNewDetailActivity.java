/*
 * Shows one purchase application, fetched by the id taken from the launching intent, and offers
 * actions according to its status. initData sends the detail request. The success callback fills
 * the header, appends the goods to the list shared with the adapter, and then configures the
 * bottom bar: approve or reject through a comment dialog, order all goods, or delete. Approval and
 * a confirmed delete return RESULT_OK with type 2 and close the screen. Ordering first asks the
 * presenter for SKU data, then opens the confirm-order screen, then opens the order list.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.adapter.PurchaseRequirementGoodsAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseRequirementsDetailVO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseApplyNewDetailActivity extends BaseMVPActivity<PurchaseApplyNewDetailsContract.View, PurchaseApplyNewDetailsPresenter>
        implements PurchaseApplyNewDetailsContract.View {
    /**
     * 申请id
     */
    private String applyId;
    private TextView tvTitle;
    private TextView tvStatus;


    /**
     * A bottom bar with a confirm button and a cancel button. Both are relabelled and rewired per
     * status in the details callback, which is the only place in this screen that makes the bar
     * visible.
     */
    private BaseBottomButton mBtnCreate;
    private PurchaseRequirementGoodsAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initAdapter, so rows are shown by
     * mutating this list and notifying. The ordering action also reads the item ids from it.
     */
    private final List<PurchaseListBySchemeIdListVO> mData = new ArrayList<>();
    private final List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();
    private List<StatusType> statusList;
    private TextView tv_apply_user_value;
    private TextView tv_purchaser_time_value;
    private TextView tv_purchaser_desc_value;
    private TextView tv_goods_total_num;
    private TextView tv_goods_total_money;
    private RecyclerView rvGoodsList;

    @Override
    public void getBundle() {
        super.getBundle();
        // The id is read here, before initData uses it for the detail, approval and delete
        // requests. A missing extra leaves it null.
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
        // 待提交、待审批、已通过、未通过、已取消、已使用
        statusList.add(new StatusType("待提交", R.drawable.base_shape_bg_165dff_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("待审批", R.drawable.base_shape_bg_ff9900_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已通过", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("未通过", R.drawable.base_shape_bg_ff4d4f_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已取消", R.drawable.base_shape_bg_86909c_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已使用", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));

        // The adapter must exist before the request is sent, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        mPresenter.requestPurchaseRequirementsDetails(applyId);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvGoodsList, 1);
        mAdapter = new PurchaseRequirementGoodsAdapter();

        rvGoodsList.setAdapter(mAdapter);
        // setNewInstance keeps a reference to mData rather than a copy. That is why a later addAll
        // followed by notifyDataSetChanged makes the goods appear.
        mAdapter.setNewInstance(mData);
    }
    /**
     * Builds the approval request for this application, using applyId as the relation id.
     * approveStatus is 1 from the agree button and 2 from the reject button, and the dialog's
     * comment and image value are passed through.
     */
    public void requestCheckData(int approveStatus,String approveOpinion,String pictureUrl) {
        PurchaserApplyCheckDTO dto = new PurchaserApplyCheckDTO();
        dto.setApproveStatus(approveStatus);
        dto.setRelationId(applyId);
        dto.setApproveOpinion(approveOpinion);
        dto.setPictureUrl(pictureUrl);
        mPresenter.requestApplyCheck(dto);
    }


    @Override
    protected String setTopBarTitle() {
        return "采购详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_apply_new_details;
    }

    @Override
    public void requestApplyCheckSuccess(Object vo) {
        // The launching intent is reused as the result data, so the caller gets back its original
        // extras, including apply_id, plus type 2.
        Intent intent = getIntent();
        intent.putExtra("type",2);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    @Override
    public void requestDeleteDataSuccess(Boolean vo) {
        // Only a true result shows the toast and closes the screen; false leaves the screen open
        // with nothing shown.
        if (vo){
            ToastUtils.showLong("删除成功");
            Intent intent = getIntent();
            intent.putExtra("type",2);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
    @Override
    public void requestPurchaseRequirementsDetailsSuccess(PurchaseRequirementsDetailVO vo) {
        tvTitle.setText("申请编号" + vo.getCode());
        tv_apply_user_value.setText(vo.getCreateName());
        tv_purchaser_time_value.setText(vo.getCreateTime());
        tv_purchaser_desc_value.setText(vo.getExplains());

        // This counts entries in the item list, not units. Three goods lines show 3件 whatever
        // their quantities, and a null list shows 0件.
        tv_goods_total_num.setText((vo.getItemList() == null ? 0 : vo.getItemList().size())+"件");
        tv_goods_total_money.setText("￥"+StringUtils.getDataValue(vo.getTotalMoney()));

        // Goods are appended, not replaced; in this screen mData grows only here, once, after the
        // request made in initData.
        if (!BaseUtils.isEmptyList(vo.getItemList())) {
            mData.addAll(vo.getItemList());
        }
        mAdapter.notifyDataSetChanged();

        // Status 1 always gets the orange 待审批 badge. The agree and reject buttons are set up only
        // when getApprove is true; otherwise the bar keeps the visibility the layout gives it.
        if (vo.getStatus() == 1) {
            if (vo.getApprove()){
                mBtnCreate.setVisibility(View.VISIBLE);
                mBtnCreate.setConfirmText("同意");
                mBtnCreate.setTextCancel("拒绝");
                mBtnCreate.setBtnOnClickListener(view -> {
                    // The dialog hands back a map. Its comment and imageList entries are cast to
                    // String and sent with approveStatus 1, meaning agree.
                    new CommentDialog(PurchaseApplyNewDetailActivity.this,(comment)->{
                        requestCheckData(1, (String)(comment.get("comment")),(String)(comment.get("imageList")));
                    }, 0L).show();
                });

                mBtnCreate.setBtnCancelOnClickListener(view -> {
                    new CommentDialog(PurchaseApplyNewDetailActivity.this,(comment)->{
                        // This is the same dialog, but approveStatus 2 marks a rejection.
                        requestCheckData(2, (String)(comment.get("comment")),(String)(comment.get("imageList")));
                    }, 0L).show();
                });
            }


            tvStatus.setText("待审批");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (vo.getStatus() == 2) {
            // Status 2 offers ordering on the confirm button and deletion on the cancel button.
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.setConfirmText("一键下单");
            mBtnCreate.setTextCancel("删除");
            mBtnCreate.setBtnOnClickListener(view -> {
                QuerySkuListDTO dto = new QuerySkuListDTO();
                List<String> list = new ArrayList<>();
                // Collects the id of every goods row in mData, so the SKU query covers all items
                // of the application. With no goods, an empty id list is sent.
                for (int i = 0;i<mData.size();i++){
                    list.add(mData.get(i).getId());
                }
                dto.setDemandItemIds(list);
                mPresenter.requestSKUData(dto);
            });
            // The delete request is sent by applyId, and its reply arrives in
            // requestDeleteDataSuccess.
            mBtnCreate.setBtnCancelOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("待采购");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (vo.getStatus() == 3) {
            mBtnCreate.setVisibility(View.VISIBLE);
            // Statuses 3, 4 and 5 hide the cancel button and turn the single remaining button into
            // delete.
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("未通过");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (vo.getStatus() == 4) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("已取消");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else if (vo.getStatus() == 5) {
            mBtnCreate.setVisibility(View.VISIBLE);
            mBtnCreate.showBtnCancel(false);
            mBtnCreate.setConfirmText("删除");
            mBtnCreate.setBtnOnClickListener(view -> mPresenter.requestDeleteApply(applyId));

            tvStatus.setText("已采购");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color166bff));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (vo.getStatus()==6&&vo.getHidden()==1) {
            // A deleted application keeps its grey badge but offers no actions.
            mBtnCreate.setVisibility(View.GONE);
            tvStatus.setText("已删除");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            tvStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            // Any other case, such as status 6 with hidden not equal to 1, hides both the action
            // bar and the badge.
            mBtnCreate.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRequestSKUDataSuccess(List<ShoppingCartBean> list) {
        // A null SKU list shows an error toast instead of opening the order confirmation.
        if (list!=null)
        {
            Intent intent = new Intent();
            intent.putExtra("CONFIRM_ORDER_TYPE", 1);
            intent.putExtra("source", -1);
            intent.putExtra("demandPurchaseId", applyId);
            // The amount is recovered from the text set in the details callback by stripping the
            // currency sign; for example, ￥128.50 becomes 128.50. The details must therefore have
            // loaded before ordering.
            String price = tv_goods_total_money.getText().toString().replace("￥","");
            intent.putExtra("CONFIRM_ORDER_PRICE", price);
            // The presenter's converted order data is cast to Serializable for the extra. A result
            // that is not serializable fails here with ClassCastException.
            intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(list));
            // This callback runs when the confirm screen returns, and every path in it opens
            // OrderActivity; only the chosen tab differs.
            startActivityForResult(intent, OrderConfirmActivity.class,result->{
                try {
                    // When the returned submit_approval extra equals "108", tab index 1 is opened.
                    // Any other value, or a missing one, opens the ALL tab.
                    if (!TextUtils.isEmpty(result.getStringExtra("submit_approval")) && TextUtils.equals(result.getStringExtra("submit_approval"), "108")) {
                        //提交审批进入审批列表
                        Intent intent1 = new Intent();
                        intent1.putExtra("order_tab_pos", 1);
                        startActivity(intent1, OrderActivity.class);
                    } else {
                        //跳转到我的订单
                        Intent intent1 = new Intent();
                        intent1.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivity(intent1, OrderActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //跳转到全部列表页
                    Intent intent1 = new Intent();
                    intent1.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                    startActivity(intent1, OrderActivity.class);
                }
            });
        }else {
            ToastUtils.showLong("错误");
        }
    }



}
