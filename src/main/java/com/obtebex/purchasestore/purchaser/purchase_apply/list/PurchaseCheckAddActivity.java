/*
 * A screen that takes the selected demand items, shows their summed amount, collects an
 * explanation and lets the user pick approvers in a web view. It then submits the application in
 * two network steps. getBundle reads the item list from the intent, and initData fills the adapter
 * and the total. The confirm button checks that the explanation is not empty before launching
 * approver selection. The chosen approvers are kept in applyInfoBean, and commitInfo sends the add
 * request. requestCheckAddSuccess then uses the returned id and the approvers' process list for
 * the submit request. Once the submit succeeds, the activity returns RESULT_OK with type 2 and
 * closes.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.result.ApplyInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.adapter.PurchaseCheckGoodsAdapter;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.CheckAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCheckAddActivity extends BaseMVPActivity<PurchaseCheckAddContract.View, PurchaseCheckAddPresenter> implements PurchaseCheckAddContract.View {
    private TextInputEditText edit_content;
    private TextView tv_txt_count;
    private NoDoubleClickTextView tv_comfirm;
    /**
     * Starts empty but is replaced in getBundle by the intent extra, which is null when the extra
     * is absent.
     */
    List<PurchaseChecklistVO> checkList = new ArrayList<>();
    private TextView tv_total_num;
    private RecyclerView rv_sku_goods;
    private PurchaseCheckGoodsAdapter mAdapter;
    /**
     * Set from the approver-selection result; requestCheckAddSuccess reads its process list, so it
     * must be set before commitInfo runs.
     */
    private ApplyInfoBean applyInfoBean;

    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast: the launching screen must put a serializable List of PurchaseChecklistVO
        // under the key checkList.
        checkList = (List<PurchaseChecklistVO>) getIntent().getSerializableExtra("checkList");
    }

    @Override
    protected void initView() {
        edit_content = findViewById(R.id.edit_content);
        tv_txt_count = findViewById(R.id.tv_txt_count);
        tv_comfirm = findViewById(R.id.tv_comfirm);
        tv_total_num = findViewById(R.id.tv_total_num);
        rv_sku_goods = findViewById(R.id.rv_sku_goods);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The adapter is set before summing, so the items still show even when the total cannot be
        // computed.
        initAdapter();
        double totalNum = 0.0;
        // A null list or an unparsable amount is caught here. Summing stops at that item, an
        // error is shown and no total is displayed.
        try {
            for (int i = 0; i < checkList.size(); i++) {
                totalNum += Double.parseDouble(checkList.get(i).getAmount());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("金额数据异常，无法计算合计");
            return;
        }
        // Example: amounts "12.5" and "7.5" add up to 20.0, so "20.0" is formatted by
        // StringUtils.getDataValue and shown after the ￥ sign.
        tv_total_num.setText("￥" + StringUtils.getDataValue(totalNum + ""));
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rv_sku_goods, 1);
        mAdapter = new PurchaseCheckGoodsAdapter();
        rv_sku_goods.setAdapter(mAdapter);
        mAdapter.setNewInstance(checkList);
    }

    @Override
    protected void initListener() {
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and empty text as missing, so an explanation
                // is required before approvers can be picked.
                if (TextUtils.isEmpty(edit_content.getText())) {
                    ToastUtils.showLong("请输入申请说明");
                    return;
                }
                //启动选择审批人
                startActivityForResult(BaseUtils.getWebViewIntent(PurchaseCheckAddActivity.this, "pages_mall/pages/selectUser/index"),
                        BaseWebViewActivity.class, (data -> {
                            // The web view returns the chosen approvers as JSON under
                            // approve_info; if it parses to null, submission stops without a
                            // message.
                            String result_data = data.getStringExtra("approve_info");
                            applyInfoBean = GsonUtils.toBean(result_data, ApplyInfoBean.class);
                            if (applyInfoBean == null) {
                                return;
                            }
                            commitInfo();
                        }));
            }
        });
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 200, e.g. 35 characters display as 35/200; the
                // limit itself is not enforced here.
                tv_txt_count.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void commitInfo() {
        // The creator name comes from the stored user_info record, falling back to a new
        // UserInfoBean when nothing is stored.
        String name = MMKVUtils.getData("user_info", new UserInfoBean()).getName();
        CheckAddDTO dto = new CheckAddDTO();
        dto.setCreateName(name);
        dto.setExplains(edit_content.getText().toString());
        dto.setDemandItemList(checkList);
        mPresenter.requestCheckAdd(dto);
    }


    @Override
    public void requestCheckAddSuccess(String id) {
        // A null id means the add call returned no data, and the submit step is skipped.
        if (id != null) {//申请成功
            DemandInfoSubmitDTO submitDTO = new DemandInfoSubmitDTO();
            submitDTO.setId(id);
            // The submit sends approval flow status "1" together with the process list picked in
            // the web view.
            submitDTO.setApproveFlowStatus("1");
            submitDTO.setProcessList(applyInfoBean.getProcessList());
            //提交需求填报申请
            mPresenter.requestDemandInfoSubmitData(submitDTO);
        }
    }

    @Override
    public void onDemandInfoSubmitRequestDataSuccess() {
        ToastUtils.showLong("提交成功");
        Intent intent = getIntent();
        // The launching intent is reused as the result data, with type 2 added so the caller can
        // tell which flow finished.
        intent.putExtra("type", 2);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDemandInfoSubmitRequestDataFail(String errMsg) {
        // Shows the failure message that the presenter takes from HttpFailure.
        ToastUtils.showLong(errMsg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_check_add;
    }

    @Override
    protected String setTopBarTitle() {
        return "发起采购申请";
    }

}
