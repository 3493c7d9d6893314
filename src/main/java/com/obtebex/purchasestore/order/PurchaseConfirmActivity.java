/*
 * Builds and submits a purchase requirement from cart items passed in by intent. getBundle
 * collects cart ids from the intent's order list, initData shows the user's name and the incoming
 * price, then asks the presenter for the supplier-grouped cart rows. Those rows fill the list and
 * set the freight-inclusive total. The confirm button needs a delivery time, then opens a web page
 * to pick approvers. Only after that result is parsed does it send the add request; the id it
 * returns drives a second submit request, and success opens the requirement list.
 */
package com.obtebex.purchasestore.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.pay_order.PurchaseConfirmCompany2Adapter;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.pay_order.result.ApplyInfoBean;
import com.obtebex.purchasestore.purchaser.purchase_apply.list.PurchaseRequirementsListNewActivity;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoAddDTO;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.request.DemandInfoSubmitDTO;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购确认
 */
public class PurchaseConfirmActivity extends BaseMVPActivity<PurchaseConfirmContract.View, PurchaseConfirmPresenter> implements PurchaseConfirmContract.View {

    EditText et_desc;
    RecyclerView rv_sku_goods;
    NoDoubleClickTextView tv_time_name;
    TextView tv_total_num;
    NoDoubleClickTextView tv_user_name;
    NoDoubleClickTextView tv_comfirm;
    private NoDoubleClickTextView tvGoodsTotalMoney;
    private PurchaseConfirmCompany2Adapter goodsAdapter;
    /**
     * Supplier-grouped rows returned by the presenter; the adapter is bound to this same list
     * instance, so it is changed in place and never replaced.
     */
    private List<ShoppingCartBean> orderGoodsList2 = new ArrayList<>();
    /**
     * Order groups read from the intent; replaced by an empty list when the extra is missing, so
     * later code can call isEmptyList on it.
     */
    private List<ConfirmOrderBean> orderGoodsList;
    /**
     * Goods amount as a string from the intent; it is shown as is and parsed as a double when
     * freight is added.
     */
    private String payMoney;
    private List<String> cartIdsList = new ArrayList<>();
    /**
     * Approver choice from the web page; it is set before commitInfo runs and is read again when
     * the add request succeeds.
     */
    private ApplyInfoBean applyInfoBean;

    @Override
    public void getBundle() {
        super.getBundle();
        orderGoodsList = (List<ConfirmOrderBean>) getIntent().getSerializableExtra("CONFIRM_ORDER_DATA");
        // Cart ids are collected only when the list and its first group's goods list are
        // non-empty. Each id is turned into a string by concatenation, so a null id becomes
        // "null".
        if (CollectionUtil.isNotEmpty(orderGoodsList) && orderGoodsList.size() > 0 &&
                CollectionUtil.isNotEmpty(orderGoodsList.get(0).getShopOrderGoodsList()) && orderGoodsList.get(0).getShopOrderGoodsList().size() > 0
        ) {
            for (int i = 0; i < orderGoodsList.size(); i++) {
                for (int j = 0; j < orderGoodsList.get(i).getShopOrderGoodsList().size(); j++) {
                    cartIdsList.add(orderGoodsList.get(i).
                            getShopOrderGoodsList().get(j).getCartId() + "");
                }
            }

        }

        if (orderGoodsList == null) {
            orderGoodsList = new ArrayList<>();
        }
        payMoney = getIntent().getStringExtra("CONFIRM_ORDER_PRICE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_purchase;
    }

    @Override
    protected void initView() {
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_time_name = findViewById(R.id.tv_time_name);
        et_desc = findViewById(R.id.et_desc);
        rv_sku_goods = findViewById(R.id.rv_sku_goods);
        tv_total_num = findViewById(R.id.tv_total_num);
        tv_comfirm = findViewById(R.id.tv_comfirm);
        tvGoodsTotalMoney = findViewById(R.id.tv_goods_total_money);
    }

    @Override
    protected void initData() {
        UserInfoBean mUserInfoBean = MMKVUtils.getData("user_info", new UserInfoBean());
        tv_user_name.setText(mUserInfoBean.getName());
        // Shows the passed-in amount before the freight query returns; onRequestDataSuccess later
        // writes the total to a different view.
        tvGoodsTotalMoney.setText("¥ " + payMoney);

        BaseUtils.initRecyclerView(getContext(), rv_sku_goods, 1);
        goodsAdapter = new PurchaseConfirmCompany2Adapter(new PurchaseConfirmCompany2Adapter.OnChildViewClickListener() {
            @Override
            public void onGoodsNameClick(ShoppingCartBean.CartsDTO data, int position, int companyPosition) {
                Long spuId = data.getSpuId();
                Long skuId = data.getSkuId();
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("spu_id", data.getSpuId().longValue());
                    intent.putExtra("sku_id", data.getSkuId().longValue());
                    // Opens goods details; when that screen returns a result this activity
                    // finishes as well.
                    startActivityForResult(intent, GoodsDetailsActivity.class, intent1 -> finish());
                }
            }
        });

        rv_sku_goods.setAdapter(goodsAdapter);
        // Binds the still-empty shared list; rows arrive in onRequestDataSuccess, which fills the
        // list and notifies the adapter.
        goodsAdapter.setNewInstance(orderGoodsList2);

        QuerySkuListDTO querySkuListDTO = new QuerySkuListDTO();
        querySkuListDTO.setBuyCartIds(cartIdsList);
        mPresenter.requestData(querySkuListDTO);

    }

    @Override
    protected void initListener() {
        tv_time_name.setOnClickListener(v -> {
            // The picked date is written in "yyyy-MM-dd HH:mm:ss" form and is sent unchanged as
            // the expected time in commitInfo.
            DateUtils.selectDateOnPopupWindow(PurchaseConfirmActivity.this, true, "yyyy-MM-dd HH:mm:ss", date -> {
                tv_time_name.setText(date);
            });
        });
        tv_comfirm.setOnClickListener(v -> {
            // An empty time text blocks submission with a toast, so expectTime is never sent
            // blank.
            if (TextUtils.isEmpty(tv_time_name.getText().toString())) {
                ToastUtils.showShort("请选择期望交付时间");
                return;
            }
            // Approvers are chosen in a web page; its "approve_info" JSON is parsed into
            // ApplyInfoBean, and if parsing gives null nothing is submitted.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_mall/pages/selectUser/index"), BaseWebViewActivity.class, intent -> {
                String approveInfo = intent.getStringExtra("approve_info");
                applyInfoBean = GsonUtils.toBean(approveInfo, ApplyInfoBean.class);
                if (applyInfoBean == null) {
                    return;
                }
                commitInfo();
            });
        });
    }

    /**
     * Makes one item per cart row in every supplier group: quantity, sku and spu ids come from the
     * row, and the supplier id from the group. Each cart id is read from the intent's list at the
     * same group and row indices.
     */
    private void commitInfo() {
        DemandInfoAddDTO demandInfoAddDTO = new DemandInfoAddDTO();
        demandInfoAddDTO.setExpectTime(tv_time_name.getText().toString());
        demandInfoAddDTO.setExplains(et_desc.getText().toString());
        List<DemandInfoAddDTO.ItemListDTO> itemList = new ArrayList<>();
        for (int i = 0; i < orderGoodsList2.size(); i++) {
            for (int j = 0; j < orderGoodsList2.get(i).getCarts().size(); j++) {
                DemandInfoAddDTO.ItemListDTO itemListDTO = new DemandInfoAddDTO.ItemListDTO();
                itemListDTO.setQuantity(orderGoodsList2.get(i).getCarts().get(j).getCount() + "");
                itemListDTO.setSkuId(orderGoodsList2.get(i).getCarts().get(j).getSkuId() + "");
                itemListDTO.setSpuId(orderGoodsList2.get(i).getCarts().get(j).getSpuId() + "");
                itemListDTO.setSupplierId(orderGoodsList2.get(i).getMallSupAndCoopVO().getSupplierId() + "");
                itemListDTO.setCartId(orderGoodsList.get(i).getShopOrderGoodsList().get(j).getCartId() + "");
                itemList.add(itemListDTO);
            }

        }
        demandInfoAddDTO.setItemList(itemList);
        mPresenter.requestDemandInfoAddData(demandInfoAddDTO);

    }

    @Override
    protected String setTopBarTitle() {
        return "创建采购需求";
    }

    @Override
    public void onRequestDataSuccess(List<ShoppingCartBean> data) {
        // A null or empty result leaves the current rows unchanged; the failure path also arrives
        // here with null.
        if (!BaseUtils.isEmptyList(data)) {
            if (!BaseUtils.isEmptyList(orderGoodsList)) {
                orderGoodsList2.clear();
            }
            orderGoodsList2.addAll(data);
            goodsAdapter.notifyDataSetChanged();
        }
        // Freight from each supplier group is added up, skipping null amounts. For example, groups
        // with 12.5 and null give 12.5.
        Double totalFreightAmount = 0d;
        if (!BaseUtils.isEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMallSupAndCoopVO().getFreightAmount() != null) {
                    totalFreightAmount += data.get(i).getMallSupAndCoopVO().getFreightAmount();
                }
            }
        }
        //合计金额（含运费）
        if (totalFreightAmount > 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.app_ic_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_total_num.setText("¥ " + StringUtils.keepNo(Double.parseDouble(payMoney) + totalFreightAmount + "", 2, 4));
        } else {
            tv_total_num.setText("¥ " + payMoney);
        }
    }

    @Override
    public void onDemandInfoAddRequestDataSuccess(String requirementId) {
        // A null id stops the flow here without a toast. Otherwise the submit request carries the
        // approver process list picked earlier and approve flow status "1".
        if (requirementId != null) {
            DemandInfoSubmitDTO demandInfoSubmitDTO = new DemandInfoSubmitDTO();
            demandInfoSubmitDTO.setId(requirementId);
            demandInfoSubmitDTO.setApproveFlowStatus("1");
            demandInfoSubmitDTO.setProcessList(applyInfoBean.getProcessList());
            mPresenter.requestDemandInfoSubmitData(demandInfoSubmitDTO);
        }
    }

    @Override
    public void onDemandInfoAddRequestDataFail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }

    @Override
    public void onDemandInfoSubmitRequestDataSuccess() {
        // Opens the requirement list, then finishes so going back does not show this form again.
        startActivity(PurchaseRequirementsListNewActivity.class);
        ToastUtils.showLong("提交成功");
        finish();
    }

    @Override
    public void onDemandInfoSubmitRequestDataFail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }
}
