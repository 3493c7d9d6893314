/*
 * Builds the approval chain for a purchase request and submits the request. initData reads the
 * order fields from the launching Intent and asks the presenter for the generated approval nodes,
 * using the amount and the stored user's team id; the presenter answers through the View
 * callbacks. Generated nodes are marked non-editable, while nodes the user adds through
 * AddNodeDialog are marked editable, and approvers are added to a node through
 * SelectPersonnelActivity. Submitting sends the adapter's current nodes with the order fields, and
 * on success the screen returns RESULT_OK and finishes.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;
import com.obtebex.purchasestore.shopping_cart.select_approver.adapter.ApproveNodeAdapter;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActionerBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.ApproveActivityBean;
import com.obtebex.purchasestore.shopping_cart.select_approver.bean.GenerateActivityResponse;
import com.obtebex.purchasestore.shopping_cart.select_approver.dialog.AddNodeDialog;
import com.obtebex.purchasestore.shopping_cart.select_personnel.SelectPersonnelActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectApproverActivity extends BaseMVPActivity<SelectApproverContract.View, SelectApproverPresenter> implements SelectApproverContract.View {

    /**
     * Ties the personnel picker's result to onActivityResult; results with other request codes are
     * ignored there.
     */
    private static final int REQUEST_CODE_SELECT_USER = 1001;

    private TopBarView mTopBarView;
    private TextView tvTopAddNode;
    private RecyclerView rvApproveNodes;
    private NoDoubleClickTextView btnSubmitOrder;
    private ApproveNodeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_approver;
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg));

        tvTopAddNode = findViewById(R.id.tv_top_add_node);
        rvApproveNodes = findViewById(R.id.rv_approve_nodes);
        btnSubmitOrder = findViewById(R.id.btn_submit_order);

        mAdapter = new ApproveNodeAdapter();
        rvApproveNodes.setLayoutManager(new LinearLayoutManager(this));
        rvApproveNodes.setAdapter(mAdapter);
    }

    /**
     * Order fields read from Intent extras in initData; each one is null when the caller left that
     * extra out. amount drives node generation, and most of the others are forwarded to
     * submitApply.
     */
    private String amount;
    private ArrayList<Long> skuIds;
    private String addressId;
    private String deliveryTime;
    private String remark;
    private List<PurchaseApplyItemDTO> itemList;
    private String addressName;
    private String createByName;

    @Override
    protected String setTopBarTitle() {
        return "选择审批人";
    }

    @Override
    protected void initData() {
        amount = getIntent().getStringExtra("amount");
        skuIds = (ArrayList<Long>) getIntent().getSerializableExtra("skuIds");
        addressId = getIntent().getStringExtra("addressId");
        deliveryTime = getIntent().getStringExtra("deliveryTime");
        remark = getIntent().getStringExtra("remark");
        itemList = (List<PurchaseApplyItemDTO>) getIntent().getSerializableExtra("itemList");
        addressName = getIntent().getStringExtra("addressName");
        createByName = getIntent().getStringExtra("createByName");

        // Falls back to an empty department id when no user info is stored or the stored info has
        // no team id.
        String deptId = "";
        UserInfoBean userInfo = MMKVUtils.getData("user_info", new UserInfoBean());
        if (userInfo != null && userInfo.getTeamId() != null) {
            deptId = userInfo.getTeamId();
        }

        // Without an amount no nodes are requested, and the adapter starts with an empty list.
        if (amount != null) {
            mPresenter.generateActivity(amount, deptId);
        } else {
            ToastUtils.showShort("金额参数缺失");
        }
    }

    @Override
    protected void initListener() {
        // Submits whatever the adapter holds at tap time, so nodes the user inserted or deleted
        // and approvers the user added are all included.
        btnSubmitOrder.setOnClickListener(v -> mPresenter.submitApply(addressId, addressName, deliveryTime, remark, itemList, createByName, mAdapter.getData()));

        // Position -1 tells showAddNodeDialog to append the node at the end.
        tvTopAddNode.setOnClickListener(v -> showAddNodeDialog(-1, null));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_add_node) {
                // Inserts right after the tapped node: tapping add on node 0 inserts at index 1.
                showAddNodeDialog(position + 1, null);
            } else if (view.getId() == R.id.iv_delete_node) {
                DialogUtils.showNoTitleWarningDialog(this, "提示", "确定删除该节点?", "取消", "确定", Color.parseColor("#1677FF"), new WarnContentNoTitleDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // After removal the node that followed now sits at position, so the node
                        // before and the node now at position are redrawn if they exist; removing
                        // index 2 of 4 refreshes indices 1 and 2.
                        mAdapter.removeAt(position);
                        // Refresh the neighbouring nodes
                        if (position > 0) {
                            mAdapter.notifyItemChanged(position - 1);
                        }
                        if (position < mAdapter.getData().size()) {
                            mAdapter.notifyItemChanged(position);
                        }

                        // With no rows left, the top link is the only add control left on screen.
                        if (mAdapter.getData().isEmpty()) {
                            tvTopAddNode.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (view.getId() == R.id.iv_edit_node) {
                // Editing passes the existing bean, and on save the callback only redraws this
                // row.
                ApproveActivityBean bean = mAdapter.getData().get(position);
                showAddNodeDialog(position, bean);
            }
        });

        mAdapter.setOnAddUserClickListener(nodePosition -> {
            // Remembers which node the picker result belongs to, because the result arrives later
            // in onActivityResult.
            this.currentNodePosition = nodePosition;
            startActivityForResult(new Intent(SelectApproverActivity.this, SelectPersonnelActivity.class), REQUEST_CODE_SELECT_USER);
        });
    }

    /**
     * -1 means no pick is pending; onActivityResult also checks that the position is still inside
     * the list.
     */
    private int currentNodePosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_USER && resultCode == RESULT_OK) {
            // The picker returns its choices as a serializable list under selected_users.
            List<ApproveActionerBean> selectedUsers = (List<ApproveActionerBean>) data.getSerializableExtra("selected_users");
            if (selectedUsers != null && currentNodePosition != -1 && currentNodePosition < mAdapter.getData().size()) {
                ApproveActivityBean bean = mAdapter.getData().get(currentNodePosition);
                if (bean.getActivityActioners() == null) {
                    bean.setActivityActioners(new ArrayList<>());
                }

                // New users are merged into the node's own list. The id set grows as users are
                // added, so duplicates inside the picked list are dropped too, and users with a
                // null id are never added: existing {1,2} plus picked {2,3,3} adds a single 3.
                List<ApproveActionerBean> currentUsers = bean.getActivityActioners();
                
                // Deduplicate: Create a set of existing IDs
                java.util.HashSet<String> existingIds = new java.util.HashSet<>();
                for (ApproveActionerBean user : currentUsers) {
                    if (user.getId() != null) {
                        existingIds.add(user.getId());
                    }
                }

                // Add new users only if their ID is not in the existing set
                for (ApproveActionerBean user : selectedUsers) {
                    if (user.getId() != null && !existingIds.contains(user.getId())) {
                        currentUsers.add(user);
                        existingIds.add(user.getId());
                    }
                }

                mAdapter.notifyItemChanged(currentNodePosition);
            }
        }
    }

    /**
     * A non-null bean means edit: the callback ignores the bean it receives and only redraws
     * position. Otherwise a new editable node is placed: position -1, or a position past the end,
     * appends; any other position inserts there.
     */
    private void showAddNodeDialog(int position, ApproveActivityBean bean) {
        AddNodeDialog dialog = new AddNodeDialog(this);
        if (bean != null) {
            dialog.setBean(bean);
        }
        dialog.setOnNodeAddedListener(bean1 -> {
            if (bean != null) {
                mAdapter.notifyItemChanged(position);
            } else {
                bean1.setCanEdit(true);
                if (position == -1) {
                    mAdapter.addData(bean1);
                    if (mAdapter.getData().size() > 1) {
                        // Appending changes the former last node, which is now at size - 2: with 3
                        // nodes, adding one refreshes index 2.
                        mAdapter.notifyItemChanged(mAdapter.getData().size() - 2);
                    }
                } else if (position > mAdapter.getData().size()) {
                    mAdapter.addData(bean1);
                    if (mAdapter.getData().size() > 1) {
                        mAdapter.notifyItemChanged(mAdapter.getData().size() - 2);
                    }
                } else {
                    mAdapter.addData(position, bean1);
                    // Inserting at index 2, in a list that now holds 5 nodes, refreshes indices 1
                    // and 3, the nodes on either side.
                    if (position > 0) {
                        mAdapter.notifyItemChanged(position - 1);
                    }
                    if (position + 1 < mAdapter.getData().size()) {
                        mAdapter.notifyItemChanged(position + 1);
                    }
                }
                tvTopAddNode.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    @Override
    public void onGenerateActivitySuccess(GenerateActivityResponse response) {
        // A null response or null list leaves the adapter untouched and, like an empty list, shows
        // the top add link.
        if (response != null && response.getWorkflowList() != null) {
            List<ApproveActivityBean> list = response.getWorkflowList();
            for (ApproveActivityBean bean : list) {
                // Mark all generated nodes as non-editable
                bean.setCanEdit(false);
            }
            mAdapter.setNewInstance(list);
            if (list.isEmpty()) {
                tvTopAddNode.setVisibility(View.VISIBLE);
            } else {
                tvTopAddNode.setVisibility(View.GONE);
            }
        } else {
            tvTopAddNode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGenerateActivityFailure(String msg) {
        // On failure the node list is left as it was.
        ToastUtils.showShort("获取审批流程失败: " + msg);
    }

    @Override
    public void onSubmitOrderSuccess() {
        ToastUtils.showShort("提交成功");
        // RESULT_OK with an empty Intent tells the caller that the request was submitted.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onSubmitOrderFailure(String msg) {
        // The failure message is shown as given, and the screen stays open.
        ToastUtils.showShort(msg);
    }
}
