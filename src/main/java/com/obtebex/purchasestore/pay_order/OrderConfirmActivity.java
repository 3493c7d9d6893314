/*
 * Runs the order-confirmation screen. It takes the item groups passed in the launching Intent,
 * lets the user pick a delivery address, invoice options and a warehouse per item, then builds a
 * CreateShopOrderDTO and hands it to the presenter. Presenter results come back through the View
 * callbacks: an address list triggers a freight query, a freight result is merged into the
 * displayed list and sets the totals, and a created order leads to the approval screen, a finish,
 * or a pay request that opens PayOrderActivity. Two item lists are kept in step: orderGoodsList
 * from the Intent builds the order, and orderGoodsList2 from the freight result feeds the adapter.
 * Each selectable field pairs an option list, a selection bean and a label, and login_way "1"
 * switches between two sets of invoice rules.
 */
package com.obtebex.purchasestore.pay_order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.bean.CustomerWarehouseSkuVO;
import com.brarerix.api_base.bean.ShoppingCartBean;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.dialog.BottomFreightDialog;
import com.brarerix.api_base.dialog.BottomRemarkDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.approve.OrderApprovalActivity;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.mine.NewAddressActivity;
import com.obtebex.purchasestore.order.OrderApproveStatusEnum;
import com.obtebex.purchasestore.pay_order.request.CreateShopOrderDTO;
import com.obtebex.purchasestore.pay_order.request.QuerySkuListDTO;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.pay_order.result.ApplyInfoBean;
import com.obtebex.purchasestore.pay_order.result.CraetShopOrderVO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmCompanyBean;
import com.obtebex.purchasestore.pay_order.result.QueryPayInfoVO;
import com.obtebex.purchasestore.pay_order.result.ToPayOrderVO;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认采购单页面
 */
public class OrderConfirmActivity extends BaseMVPActivity<OrderConfirmContract.View, OrderConfirmPresenter>
        implements OrderConfirmContract.View {
    /**
     * Raw invoicing-company records from the last invoice response, stored in the same order as
     * the matching companyList entries at positions 0..n-1; commitInfo picks a record by
     * companySelBean's position.
     */
    private List<OrderConfirmCompanyBean.RecordsBean> companyRecords;
    /**
     * Address saved under key cart_address; onRequestAddressSuccess preselects the record whose id
     * equals this bean's id, and otherwise falls back to the first record.
     */
    private AddressBean selectedAddressBean;
    /**
     * Intent extra "source", default 0; -1 means the lines are demand items, so their demand item
     * ids are collected and the freight query sends them as demand item ids instead of cart ids.
     */
    private int source;
    /**
     * Option lists for the bottom dialogs. An entry's position is normally its index and its
     * switch flag marks the highlighted choice; the company list gets an extra first entry with
     * position -1 when login_way is "1".
     */
    private List<DialogSelectedCommonBean> companyList = new ArrayList<>();
    /**
     * Two fixed entries built in initData: id "1" for no invoice and id "2" for invoice needed;
     * the id chosen decides which invoice rows show and whether invoice data goes into the order.
     */
    private List<DialogSelectedCommonBean> needApplyList = new ArrayList<>();
    /**
     * Invoice types built from the BillClaimEnum dictionary entry; offered under login_way "1"
     * only when the enterprise title (id "2") is chosen, and under other logins every time.
     */
    private List<DialogSelectedCommonBean> demandList = new ArrayList<>();
    private List<DialogSelectedCommonBean> demandSingleList = new ArrayList<>();//发票类型
    /**
     * Built from the DeliverAddressModelEnum dictionary entry; commitInfo does not read this
     * selection and sends delivery address model "0".
     */
    private List<DialogSelectedCommonBean> placeList = new ArrayList<>();
    /**
     * Address entries built from addressRecords in the same order, followed by a trailing "新增地址"
     * entry that the type-2 dialog branch treats as a request to open NewAddressActivity.
     */
    private List<DialogSelectedCommonBean> addressList = new ArrayList<>();
    /**
     * Fixed invoice titles: id "1" personal and id "2" enterprise; id "2" turns on the enterprise
     * detail rows and their checks on confirm.
     */
    private List<DialogSelectedCommonBean> invoiceTitleList = new ArrayList<>();
    /**
     * Row containers whose visibility the invoice dialogs switch; hiding a row does not clear its
     * field, the checks on confirm read the selection beans instead.
     */
    private ConstraintLayout clCompany, clDemand, clPlace, clInvoiceNeed, clInvoiceTitle,
            clInvoiceCompany, clInvoiceCompanyCode, clInvoiceRegisterPhone,
            clInvoiceOpenBank, clInvoiceBankCode, clInvoiceDetailedAddress, clFreight, clAddress;
    /**
     * Enterprise invoice inputs; their text is checked and sent only when login_way is "1" and the
     * invoice title id is "2", and the last four only when the invoice type id is also "1".
     */
    private EditText etInvoiceCompanyName, etInvoiceCompanyCodeName, etInvoiceRegisterPhoneName,
            etInvoiceOpenBankName, etInvoiceBankCodeName, etInvoiceDetailedAddressName;
    private TextView tvCompany, tvDemand,
            tvPlace, tvTotalNum, tvAddress, tvInvoiceNeed, tvInvoiceTitle,
            tvInvoiceCompany, tvInvoiceCompanyCode, tvInvoiceRegisterPhone,
            tvInvoiceOpenBank, tvInvoiceBankCode, tvInvoiceDetailedAddress;
    /**
     * Tappable value labels; initListener wires most of them to open a dialog, and the dialog
     * writes the chosen name back, showing "暂不需要" as an empty label.
     */
    private NoDoubleClickTextView tvCompanyName, tvInvoiceNeedName, tvDemandName,
            tvPlaceName, tvAddressName, tvFreight, tvInvoiceTitleName,
            tvConfirm, tvGoodsTotalMoney, tvApply;
    /**
     * Current selections, created in initData and updated in place by showDialog and the response
     * handlers, then read by the confirm checks and commitInfo. An empty id with name "暂不需要" and
     * position -1 marks the not-needed state.
     */
    private DialogSelectedCommonBean needApplySelBean, companySelBean, demandSelBean,
            placeSelBean, addressSelBean, invoiceTitleSelBean;
    private RecyclerView recyclerView, rvSkuGoods;
    /**
     * Shows orderGoodsList2 and reports taps with a group index and a child index into that list.
     */
    private OrderConfirmCompany2Adapter goodsAdapter;
    /**
     * Item groups from the Intent extra CONFIRM_ORDER_DATA; getBundle replaces null with an empty
     * list, and commitInfo flattens every group's lines into the order.
     */
    private List<ConfirmOrderBean> orderGoodsList;
    /**
     * Dictionary entries read from the system_dict cache or the dictionary request; upDialogList
     * builds the place and invoice-type lists from them.
     */
    private List<DictBean> dictList;
    /**
     * Address records in the same order as addressList positions 0..n-1; it is first created by
     * onRequestAddressSuccess, which commitInfo relies on when it reads its size.
     */
    private List<AddressBean> addressRecords;
    /**
     * payMoney is the goods total string from Intent extra CONFIRM_ORDER_PRICE and is parsed as a
     * double when freight is added; payTotalAmount comes from the created order and is handed to
     * the pay screen.
     */
    private String payMoney, payTotalAmount;
    /**
     * orderType comes from Intent extra CONFIRM_ORDER_TYPE, default 1. Value 2 means the approval
     * flow (approver picker, process list, approval screen), and value 1 makes freight queries
     * send add-buy cart ids.
     */
    private int orderType, buttonType;
    /**
     * loginWay is read again in initData and onResume; "1" selects the typed-in invoice flow.
     * demandPurchaseId is copied into the order only when it is non-empty.
     */
    private String loginWay, mainId, demandPurchaseId;//登录方式
    private boolean bPeriod;
    private boolean oneAddress = true;
    /**
     * Grouped items from the latest freight result, passed to the adapter as the same instance;
     * mergeWarehouseSelection replaces its contents in place, so a notify call redraws the screen.
     * showRemark indexes it with the same indexes as orderGoodsList.
     */
    private List<ShoppingCartBean> orderGoodsList2 = new ArrayList<>();
    /**
     * Mall type of the first line of the first group, passed on to the pay screen.
     */
    private String mallType = "";
    /**
     * Approver data returned by the approver-picker web page; only its process list is used, and
     * only when orderType is 2.
     */
    private ApplyInfoBean applyInfoBean;
    /**
     * Ids of every line, as strings (demand item ids when source is -1, cart ids otherwise), sent
     * with each freight query.
     */
    private List<String> cartIdsList = new ArrayList<>();
    /**
     * True after a freight result whose total is above zero; only then does tapping the freight
     * row open the breakdown dialog.
     */
    private boolean isFreight = false;

    /**
     * Reads the Intent extras and collects line ids. Ids and mallType are collected only when the
     * first group has at least one line; for groups of 2 and 1 lines, cartIdsList ends with 3 ids
     * in group order.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast; the extra has to be a serializable List of ConfirmOrderBean, and an
        // absent extra gives null, which is replaced below.
        orderGoodsList = (List<ConfirmOrderBean>) getIntent().getSerializableExtra("CONFIRM_ORDER_DATA");
        source = getIntent().getIntExtra("source", 0);
        demandPurchaseId = getIntent().getStringExtra("demandPurchaseId");
        if (CollectionUtil.isNotEmpty(orderGoodsList)) {
            if (orderGoodsList.size() > 0
                    && CollectionUtil.isNotEmpty(orderGoodsList.get(0).getShopOrderGoodsList())) {
                if (orderGoodsList.get(0).getShopOrderGoodsList().size() > 0) {
                    mallType = orderGoodsList.get(0).getShopOrderGoodsList().get(0).getMallType();
                    for (int i = 0; i < orderGoodsList.size(); i++) {
                        for (int j = 0; j < orderGoodsList.get(i).getShopOrderGoodsList().size(); j++) {
                            if (source == -1) {
                                cartIdsList.add(orderGoodsList.get(i).getShopOrderGoodsList().get(j).getDemandItemId() + "");
                            } else {
                                cartIdsList.add(orderGoodsList.get(i).getShopOrderGoodsList().get(j).getCartId() + "");
                            }
                        }
                    }
                }
            }
        }
        // Guarantees a non-null list so that commitInfo, showRemark and the warehouse helpers can
        // loop without null checks.
        if (orderGoodsList == null) {
            orderGoodsList = new ArrayList<>();
        }
        payMoney = getIntent().getStringExtra("CONFIRM_ORDER_PRICE");
        orderType = getIntent().getIntExtra("CONFIRM_ORDER_TYPE", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected String setTopBarTitle() {
        return "确认订单";
    }

    @Override
    protected void initView() {
        // Binds every row, label and input used later by initData, initListener and the dialog
        // callbacks; a missing view id would leave the field null.
        clCompany = findViewById(R.id.cl_company);
        tvCompany = findViewById(R.id.tv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        clDemand = findViewById(R.id.cl_demand);
        tvDemand = findViewById(R.id.tv_demand);
        tvDemandName = findViewById(R.id.tv_demand_name);
        clPlace = findViewById(R.id.cl_place);
        tvPlace = findViewById(R.id.tv_place);
        tvPlaceName = findViewById(R.id.tv_place_name);
        clInvoiceNeed = findViewById(R.id.cl_invoice_needed);
        tvInvoiceNeed = findViewById(R.id.tv_invoice_needed);
        tvInvoiceNeedName = findViewById(R.id.tv_invoice_needed_name);
        clInvoiceTitle = findViewById(R.id.cl_invoice_title);
        tvInvoiceTitle = findViewById(R.id.tv_invoice_title);
        tvInvoiceTitleName = findViewById(R.id.tv_invoice_title_name);
        clInvoiceCompany = findViewById(R.id.cl_invoice_company);
        tvInvoiceCompany = findViewById(R.id.tv_invoice_company);
        etInvoiceCompanyName = findViewById(R.id.et_invoice_company_name);
        clInvoiceCompanyCode = findViewById(R.id.cl_invoice_company_code);
        tvInvoiceCompanyCode = findViewById(R.id.tv_invoice_company_code);
        etInvoiceCompanyCodeName = findViewById(R.id.et_invoice_company_code_name);
        clInvoiceRegisterPhone = findViewById(R.id.cl_invoice_register_phone);
        tvInvoiceRegisterPhone = findViewById(R.id.tv_invoice_register_phone);
        etInvoiceRegisterPhoneName = findViewById(R.id.et_invoice_register_phone_name);
        clInvoiceOpenBank = findViewById(R.id.cl_invoice_open_bank);
        tvInvoiceOpenBank = findViewById(R.id.tv_invoice_open_bank);
        etInvoiceOpenBankName = findViewById(R.id.et_invoice_open_bank_name);
        clInvoiceBankCode = findViewById(R.id.cl_invoice_bank_code);
        tvInvoiceBankCode = findViewById(R.id.tv_invoice_bank_code);
        etInvoiceBankCodeName = findViewById(R.id.et_invoice_bank_code_name);
        clInvoiceDetailedAddress = findViewById(R.id.cl_invoice_detailed_address);
        tvInvoiceDetailedAddress = findViewById(R.id.tv_invoice_detailed_address);
        etInvoiceDetailedAddressName = findViewById(R.id.et_invoice_detailed_address_name);
        tvGoodsTotalMoney = findViewById(R.id.tv_goods_total_money);
        clFreight = findViewById(R.id.cl_freight);
        tvFreight = findViewById(R.id.tv_freight);
        clAddress = findViewById(R.id.cl_address);
        tvAddress = findViewById(R.id.tv_address);
        tvAddressName = findViewById(R.id.tv_address_name);
        recyclerView = findViewById(R.id.rv_goods);
        rvSkuGoods = findViewById(R.id.rv_sku_goods);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvApply = findViewById(R.id.tv_apply);
    }

    @Override
    protected void initData() {
        // loginWay is needed before upDialogList and DialogListAdd run, because both decide
        // default selections from it.
        loginWay = MMKVUtils.getData("login_way", "");
        // The default is an empty AddressBean, so without a saved address the address response
        // falls back to the first record.
        selectedAddressBean = MMKVUtils.getData("cart_address", new AddressBean());
        tvConfirm.setText(orderType == 2 ? "选择审批人" : "前往支付");
        tvGoodsTotalMoney.setText("¥ " + payMoney);
        // These beans have to exist before upDialogList runs below, because DialogListAdd writes
        // the default choices into them.
        companySelBean = new DialogSelectedCommonBean();
        demandSelBean = new DialogSelectedCommonBean();
        placeSelBean = new DialogSelectedCommonBean();
        addressSelBean = new DialogSelectedCommonBean();
        invoiceTitleSelBean = new DialogSelectedCommonBean();
        needApplySelBean = new DialogSelectedCommonBean();
        // The dictionary cache is a JSON string; when parsing gives null or an empty list the
        // presenter fetches it, and onRequestDictListSuccess then stores it and builds the lists.
        Type type = new TypeToken<List<DictBean>>() {
        }.getType();
        dictList = GsonUtils.getGson().fromJson(MMKVUtils.getData("system_dict", ""), type);
        if (dictList != null && dictList.size() > 0) {
            upDialogList();
        } else {
            mPresenter.requestSysCict();
        }
        // The two branches differ only in a trailing non-breaking space after the first two
        // labels; the red asterisk marks the need-invoice row as required in both.
        if ("1".equals(loginWay)) {
            tvCompany.setText(Html.fromHtml("开票企业&nbsp;"));
            tvDemand.setText(Html.fromHtml("发票类型&nbsp;"));
            tvInvoiceNeed.setText(Html.fromHtml("是否开票&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        } else {
            tvCompany.setText(Html.fromHtml("开票企业"));
            tvDemand.setText(Html.fromHtml("发票类型"));
            tvInvoiceNeed.setText(Html.fromHtml("是否开票&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        }
        tvInvoiceTitle.setText("发票抬头");
        tvInvoiceCompany.setText("开户名称");
        tvInvoiceCompanyCode.setText("统一信用代码");
        tvInvoiceRegisterPhone.setText("注册电话");
        tvInvoiceOpenBank.setText("开户行名称");
        tvInvoiceBankCode.setText("银行账号");
        tvInvoiceDetailedAddress.setText("详细地址");
        tvPlace.setText(Html.fromHtml("收货地点&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        tvAddress.setText(Html.fromHtml("收货地址&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        BaseUtils.initRecyclerView(getContext(), rvSkuGoods, 1);
        // Callbacks receive pos as the group index and childPos as the line index inside
        // orderGoodsList2.
        goodsAdapter = new OrderConfirmCompany2Adapter(new OrderConfirmCompany2Adapter.OnChildViewClickListener() {
            @Override
            public void onAddressClick(ShoppingCartBean.CartsDTO item, int pos, int childPos) {

            }

            @Override
            public void onGoodsNameClick(ShoppingCartBean.CartsDTO item, int pos, int childPos) {

                // spuId and skuId are unboxed with longValue, so both have to be non-null; the
                // result lambda passed with the details screen finishes this screen.
                Long spuId = item.getSpuId();
                Long skuId = item.getSkuId();
                if (item != null) {

                    Intent intent = new Intent();
                    intent.putExtra("spu_id", spuId.longValue());
                    intent.putExtra("sku_id", skuId.longValue());
                    startActivityForResult(intent, GoodsDetailsActivity.class, data -> finish());
                }
            }

            /**
             * 备注点击
             * @param pos 第一层的列表索引
             * @param childPos 第二层的列表索引
             */
            @Override
            public void onRemarkClick(ShoppingCartBean.CartsDTO item, int pos, int childPos) {
                showRemark(pos, childPos);
            }

            @Override
            public void onWarehouseClick(ShoppingCartBean.CartsDTO item, int pos, int childPos) {
                showWarehouseDialog(pos, childPos);
            }
        });
        rvSkuGoods.setAdapter(goodsAdapter);
        // The adapter starts on the empty shared list and shows items once the first freight
        // result is merged into it.
        goodsAdapter.setNewInstance(orderGoodsList2);

        // The title starts as not needed with empty id and position -1, while the personal entry
        // is switched on so the dialog highlights it when first opened.
        invoiceTitleSelBean.setId("");
        invoiceTitleSelBean.setName("暂不需要");
        invoiceTitleSelBean.setSwitch(true);
        invoiceTitleSelBean.setPosition(-1);
        tvInvoiceTitleName.setText("");
        DialogSelectedCommonBean bean1 = new DialogSelectedCommonBean();
        bean1.setId("1");
        bean1.setName("个人");
        bean1.setSwitch(true);
        bean1.setPosition(0);
        invoiceTitleList.add(bean1);
        DialogSelectedCommonBean bean2 = new DialogSelectedCommonBean();
        bean2.setId("2");
        bean2.setName("企业");
        bean2.setSwitch(false);
        bean2.setPosition(1);
        invoiceTitleList.add(bean2);

        // The not-needed entry (id "1") is switched on under both login ways, so it is the
        // highlighted default.
        DialogSelectedCommonBean bean3 = new DialogSelectedCommonBean();
        bean3.setId("1");
        bean3.setName("暂不需要");
        if ("1".equals(loginWay)) {
            bean3.setSwitch(true);
        } else {
            bean3.setSwitch(true);
        }
        bean3.setPosition(0);
        needApplyList.add(bean3);

        DialogSelectedCommonBean bean4 = new DialogSelectedCommonBean();
        bean4.setId("2");
        bean4.setName("需要");
        if ("1".equals(loginWay)) {
            bean4.setSwitch(false);
        } else {
            bean4.setSwitch(false);
        }
        bean4.setPosition(1);
        needApplyList.add(bean4);

        // The default is no invoice; with any other login way commitInfo adds company invoice data
        // only after the user switches this to id "2".
        needApplySelBean.setId("1");
        needApplySelBean.setName("暂不需要");
        needApplySelBean.setSwitch(true);
        needApplySelBean.setPosition(0);
        tvInvoiceNeedName.setText("暂不需要");


    }

    /**
     * Scans the dictionary entries by type and rebuilds the matching lists. demandSelBean is
     * filled twice with the same first item. For items A, B, C the full list gets A, B, C and the
     * single list gets A, B, so the entry needs at least three items.
     */
    private void upDialogList() {
        for (int i = 0; i < dictList.size(); i++) {
            if ("DeliverAddressModelEnum".equals(dictList.get(i).getType())) {//收货地址模式
                DialogListAdd(1, placeList, dictList.get(i), placeSelBean, tvPlaceName);
            }
            if ("BillClaimEnum".equals(dictList.get(i).getType())) {//发票类型
                DialogListAdd(2, demandList, dictList.get(i), demandSelBean, tvDemandName);

                DialogListAdd(2, demandSingleList, dictList.get(i), demandSelBean, tvDemandName);
                demandSingleList.remove(2);
            }
        }
    }

    /**
     * 用字典项重建弹窗列表，并设置默认选中项和显示文字
     */
    private void DialogListAdd(int type, List<DialogSelectedCommonBean> list, DictBean item, DialogSelectedCommonBean sel, NoDoubleClickTextView tv) {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        // Each dictionary item becomes an entry whose position is its index; the first is switched
        // on only when login_way is not "1".
        for (int i = 0; i < item.getItems().size(); i++) {
            DictBean.ItemsBean temp = item.getItems().get(i);
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setId(temp.getCode());
            bean.setName(temp.getLabel());
            bean.setSwitch(false);
            bean.setPosition(i);
            if (i == 0) {
                if (!"1".equals(loginWay)) {
                    bean.setSwitch(true);
                }
            }
            list.add(bean);
        }
        // Under login_way "1" the invoice-type selection (type 2) starts as not needed with an
        // empty id and an empty label. Every other case selects the first item, for example
        // position 0 shown as its label, which needs at least one dictionary item.
        if ("1".equals(loginWay) && type == 2) {
            sel.setId("");
            sel.setName("暂不需要");
            sel.setSwitch(true);
            sel.setPosition(-1);
        } else {
            sel.setId(list.get(0).getId());
            sel.setName(list.get(0).getName());
            sel.setSwitch(true);
            sel.setPosition(0);
        }
        if (type == 2 && "1".equals(loginWay)) {
            tv.setText("");
        } else {
            tv.setText(sel.getName());
        }
    }

    @Override
    protected void initListener() {
        // The freight row opens the per-group freight breakdown only after a result with freight
        // above zero and a non-empty list; both dialog buttons just close it.
        clFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFreight) {
                    if (!BaseUtils.isEmptyList(orderGoodsList2)) {
                        new BottomFreightDialog(getContext())
                                .setTitle("运费说明")
                                .setList(orderGoodsList2)
                                .leftText("取消", null)
                                .rightText("我知道了", obj -> {
                                })
                                .show();
                    }
                }
            }
        });
        // Dialog type codes: 1 company, 2 address, 3 place, 4 invoice title, 5 invoice type, 6
        // need invoice; the four-argument overload passes 0, which takes only the generic update.
        tvCompanyName.setOnClickListener(view -> {
            showDialog(companyList, 1, "开票企业", companySelBean, tvCompanyName);
        });
        tvInvoiceNeedName.setOnClickListener(view -> {
            showDialog(needApplyList, 6, "是否开票", needApplySelBean, tvInvoiceNeedName);
        });
        // Under login_way "1" the enterprise title offers the full invoice-type list and any other
        // title offers the shorter one; other logins always get the full list.
        tvDemandName.setOnClickListener(view -> {
            if ("1".equals(loginWay)) {
                if ("2".equals(invoiceTitleSelBean.getId())) {
                    showDialog(demandList, 5, "发票类型", demandSelBean, tvDemandName);
                } else {
                    showDialog(demandSingleList, 5, "发票类型", demandSelBean, tvDemandName);
                }
            } else {
                showDialog(demandList, "发票类型", demandSelBean, tvDemandName);
            }
        });
        tvPlaceName.setOnClickListener(view -> {
            showDialog(placeList, 3, "收货地点", placeSelBean, tvPlaceName);
        });
        tvAddressName.setOnClickListener(view -> {
            showDialog(addressList, 2, "收货地址", addressSelBean, tvAddressName);
        });
        tvInvoiceTitleName.setOnClickListener(view -> {
            showDialog(invoiceTitleList, 4, "发票抬头", invoiceTitleSelBean, tvInvoiceTitleName);
        });
        tvConfirm.setOnClickListener(view -> {
            if ("1".equals(loginWay)) {
                // addressSelBean's id holds the address's companyId, not the address id, which is
                // kept in ids (see onRequestAddressSuccess). The name is set whenever an address
                // is chosen, so it is what this check looks at.
                if (addressSelBean != null && TextUtils.isEmpty(addressSelBean.getName())) {
                    ToastUtil.toastShortMessage("请选择收货地址");
                    return;
                }
                // An empty invoice type or title blocks the order unless the need-invoice choice
                // is id "1". For example need "2" with type "" shows the invoice-type toast.
                if (demandSelBean != null) {
                    if (TextUtils.isEmpty(demandSelBean.getId())
                            && !"1".equals(needApplySelBean.getId())) {
                        ToastUtil.toastShortMessage("请选择发票类型");
                        return;
                    }
                }
                if (invoiceTitleSelBean != null) {
                    if (TextUtils.isEmpty(invoiceTitleSelBean.getId())
                            && !"1".equals(needApplySelBean.getId())) {
                        ToastUtil.toastShortMessage("请选择发票抬头");
                        return;
                    }
                }
                // Inside this block both ids are non-empty, so each trailing OR clause holds.
                // Company name and credit code are required for any invoice type, and phone, bank
                // name, account and address only when the type id is "1", which matches the rows
                // type 5 shows.
                if (!TextUtils.isEmpty(demandSelBean.getId())
                        && "2".equals(invoiceTitleSelBean.getId())) {
                    if (TextUtils.isEmpty(etInvoiceCompanyName.getText().toString())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写开票企业名称");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceCompanyCodeName.getText().toString())
                            && "2".equals(invoiceTitleSelBean.getId())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写统一信用代码");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceRegisterPhoneName.getText().toString())
                            && "2".equals(invoiceTitleSelBean.getId())
                            && "1".equals(demandSelBean.getId())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业注册联系电话");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceOpenBankName.getText().toString())
                            && "2".equals(invoiceTitleSelBean.getId())
                            && "1".equals(demandSelBean.getId())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业开户行名称");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceBankCodeName.getText().toString())
                            && "2".equals(invoiceTitleSelBean.getId())
                            && "1".equals(demandSelBean.getId())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业银行账号");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceDetailedAddressName.getText().toString())
                            && "2".equals(invoiceTitleSelBean.getId())
                            && "1".equals(demandSelBean.getId())
                            && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业详细地址");
                        return;
                    }
                }
                commitInfo();
            } else {
                // Other logins check only the address here; the invoice company is checked in
                // commitInfo.
                if (addressSelBean != null && TextUtils.isEmpty(addressSelBean.getName())) {
                    ToastUtil.toastShortMessage("请选择收货地址");
                    return;
                }
                // Any orderType except 1 and 3 first opens the approver-picker web page. Its
                // result carries JSON under approve_info, and the order is committed only if that
                // parses to an ApplyInfoBean.
                if (orderType != 1 && orderType != 3) {
                    startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_mall/pages/selectUser/index"), BaseWebViewActivity.class, data -> {
                        String stringExtra = data.getStringExtra("approve_info");
                        applyInfoBean = GsonUtils.toBean(stringExtra, ApplyInfoBean.class);
                        if (applyInfoBean == null) {
                            return;
                        }
                        commitInfo();
                    });
                } else {
                    commitInfo();
                }
            }
        });
    }

    /**
     * Checks warehouses first, then builds the order from the current selections and item lines
     * and sends it to the presenter. The outcome arrives in onRequestConfirmSuccess.
     */
    private void commitInfo() {
        if (!validateWarehouseSelection()) {
            return;
        }
        CreateShopOrderDTO ddto = new CreateShopOrderDTO();
        // The invoice info object is attached even when no invoice is wanted, so the request
        // carries an empty invoice block in that case.
        ddto.setShopOrderInvoiceInfo(new CreateShopOrderDTO.ShopOrderInvoiceInfoBean());
        if ("1".equals(loginWay)) {
            // Only the enterprise title copies typed fields. Bank account, address, phone and bank
            // go in only for invoice type "1", and the bank name text fills both OpenBank and
            // OpenBankName.
            if ("2".equals(invoiceTitleSelBean.getId())) {
                ddto.getShopOrderInvoiceInfo().setOpenName(etInvoiceCompanyName.getText().toString().trim());
                ddto.getShopOrderInvoiceInfo().setCreditCode(etInvoiceCompanyCodeName.getText().toString().trim());
                if ("1".equals(demandSelBean.getId())) {
                    ddto.getShopOrderInvoiceInfo().setBankAccount(etInvoiceBankCodeName.getText().toString().trim());
                    ddto.getShopOrderInvoiceInfo().setLogonAddress(etInvoiceDetailedAddressName.getText().toString().trim());
                    ddto.getShopOrderInvoiceInfo().setLogonPhone(etInvoiceRegisterPhoneName.getText().toString().trim());
                    ddto.getShopOrderInvoiceInfo().setOpenBank(etInvoiceOpenBankName.getText().toString().trim());
                    ddto.getShopOrderInvoiceInfo().setOpenBankName(etInvoiceOpenBankName.getText().toString().trim());
                }
            }
            if (!TextUtils.isEmpty(demandSelBean.getId())) {
                ddto.getShopOrderInvoiceInfo().setType(demandSelBean.getId());
            }
        } else {
            // Other logins attach company data only when an invoice is needed. For records A, B
            // the list is A(0), B(1), add(2), and position 0 picks A; with no records the first
            // entry is the add entry at position 0, which fails the range check and shows a toast.
            if ("2".equals(needApplySelBean.getId())) {
                if (companyRecords == null || companySelBean.getPosition() < 0
                        || companySelBean.getPosition() >= companyRecords.size()) {
                    ToastUtil.toastShortMessage("请选择开票企业");
                    return;
                }
                OrderConfirmCompanyBean.RecordsBean recordsBean = companyRecords.get(companySelBean.getPosition());
                ddto.getShopOrderInvoiceInfo().setBankAccount(recordsBean.getBankAccount());
                ddto.getShopOrderInvoiceInfo().setCreditCode(recordsBean.getCreditCode());
                ddto.getShopOrderInvoiceInfo().setInvoiceId(recordsBean.getId());
                ddto.getShopOrderInvoiceInfo().setLogonAddress(recordsBean.getAddress());
                ddto.getShopOrderInvoiceInfo().setLogonPhone(recordsBean.getLogonPhone());
                ddto.getShopOrderInvoiceInfo().setOpenBank(recordsBean.getOpenBank());
                ddto.getShopOrderInvoiceInfo().setOpenBankName(recordsBean.getOpenBankName());
                ddto.getShopOrderInvoiceInfo().setOpenName(recordsBean.getOpenName());
                if (!TextUtils.isEmpty(demandSelBean.getId())) {
                    ddto.getShopOrderInvoiceInfo().setType(demandSelBean.getId());
                }
            }
        }
        ddto.setShopOrderInfo(new CreateShopOrderDTO.ShopOrderInfoBean());
        // The address record is read at addressSelBean's position, which matches addressRecords
        // because both lists are built in the same order; the add entry opens a screen instead of
        // becoming the selection.
        if (addressRecords.size() > 0) {
            if (addressRecords.size() > addressSelBean.getPosition()) {
                AddressBean recordsBean = addressRecords.get(addressSelBean.getPosition());
                ddto.getShopOrderInfo().setAddressId(recordsBean.getId());
                ddto.getShopOrderInfo().setCompanyId(recordsBean.getCompanyId());
                ddto.getShopOrderInfo().setTeamId(recordsBean.getTeamId());
            }
        }
        // The delivery address sent is the label string "name-area address-phone" built in
        // onRequestAddressSuccess.
        ddto.getShopOrderInfo().setDeliverAddress(addressSelBean.getName());
        ddto.getShopOrderInfo().setDeliverAddressModel("0");
        if (!TextUtils.isEmpty(demandSelBean.getId())) {
            ddto.getShopOrderInfo().setInvoiceType(demandSelBean.getId());
        }
        // Both amounts are the goods total passed in; the freight added on screen is not included
        // here.
        ddto.getShopOrderInfo().setPayAmount(payMoney);
        ddto.getShopOrderInfo().setPlantAmount(payMoney);
        // Flattens every group's lines into one list. number2String turns ids, prices and
        // quantities into strings, with null becoming "".
        List<CreateShopOrderDTO.ShopOrderGoodsListBean> gList = new ArrayList<CreateShopOrderDTO.ShopOrderGoodsListBean>();
        for (int i = 0; i < orderGoodsList.size(); i++) {
            ConfirmOrderBean listBean = orderGoodsList.get(i);
            for (int j = 0; j < listBean.getShopOrderGoodsList().size(); j++) {
                ConfirmOrderBean.ShopOrderGoodsListDTO orderGoodsBean = listBean.getShopOrderGoodsList().get(j);
                CreateShopOrderDTO.ShopOrderGoodsListBean goodsBean = new CreateShopOrderDTO.ShopOrderGoodsListBean();
                goodsBean.setAmount(number2String(orderGoodsBean.getAmount()));
                goodsBean.setApplicationDisplay(number2String(orderGoodsBean.getApplicationDisplay()));
                goodsBean.setBrandId(number2String(orderGoodsBean.getBrandId()));
                goodsBean.setBrandName(orderGoodsBean.getBrandName());
                goodsBean.setCartId(number2String(orderGoodsBean.getCartId()));
                goodsBean.setClassifyId(number2String(orderGoodsBean.getClassifyId()));
                goodsBean.setClassifyName(orderGoodsBean.getClassifyName());
                goodsBean.setCode(orderGoodsBean.getCode());
                goodsBean.setGoodsName(orderGoodsBean.getGoodsName());
                goodsBean.setMasterPicture(orderGoodsBean.getMasterPicture());
                goodsBean.setPlantPrice(number2String(orderGoodsBean.getPlanAmount()));/*计划金额*/
                goodsBean.setPrice(number2String(orderGoodsBean.getPrice()));
                goodsBean.setQuantity(number2String(orderGoodsBean.getQuantity()));
                goodsBean.setRemark(number2String(orderGoodsBean.getRemark()));
                goodsBean.setSkuId(number2String(orderGoodsBean.getSkuId()));/*sku 编号*/
                goodsBean.setSpuId(number2String(orderGoodsBean.getSpuId()));/*spu 编号*/
                // An empty model is sent as the standard "默认".
                goodsBean.setStandard(TextUtils.isEmpty(orderGoodsBean.getModel()) ? "默认" : orderGoodsBean.getModel());
                goodsBean.setSupplierDiscountPrice(number2String(orderGoodsBean.getSupplierDiscountPrice()));
                goodsBean.setSupplierId(number2String(orderGoodsBean.getSupplierId()));
                goodsBean.setUnitName(orderGoodsBean.getUnitName());
                goodsBean.setUseCreditPeriod(number2String(orderGoodsBean.getUseCreditPeriod()));
                goodsBean.setZhicaiDiscountPrice(number2String(orderGoodsBean.getZhicaiDiscountPrice()));
                goodsBean.setDemandItemId(orderGoodsBean.getDemandItemId());//需求项id
                // The warehouse id comes from the ConfirmOrderBean line, which
                // syncWarehouseToOrderGoodsList fills from the chosen cart entry.
                goodsBean.setWarehouseId(number2String(orderGoodsBean.getWarehouseId()));
                gList.add(goodsBean);
            }
        }
        ddto.setShopOrderGoodsList(gList);
        // The approval process list goes in only when orderType is 2 and the approver picker
        // returned data.
        if (applyInfoBean != null && orderType == 2) {//订单审批
            ddto.setProcessList(applyInfoBean.getProcessList());
        }
        if (!TextUtils.isEmpty(demandPurchaseId)) {
            ddto.setDemandPurchaseId(demandPurchaseId);
        }
        mPresenter.requestConfirm(ddto);
    }

    /**
     * Returns "" for null and toString otherwise; a Long 12 gives "12".
     */
    private String number2String(Object obj) {
        return obj != null ? obj.toString() : "";
    }

    /**
     * Runs again whenever the screen comes back, for example from NewAddressActivity or the
     * add-company web page, so addresses are reloaded and, for logins other than "1", invoice
     * companies too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bPeriod = (boolean) MMKVUtils.getData("credit_period_status", false);
        loginWay = MMKVUtils.getData("login_way", "");
        if ("1".equals(loginWay)) {
            clCompany.setVisibility(View.GONE);
            clInvoiceTitle.setVisibility(View.GONE);
            clDemand.setVisibility(View.GONE);
            clInvoiceNeed.setVisibility(View.VISIBLE);
            // Keeps the invoice type and title rows visible after a resume if the user had already
            // chosen invoice needed.
            if ("2".equals(needApplySelBean.getId())) {
                clDemand.setVisibility(View.VISIBLE);
                clInvoiceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            clDemand.setVisibility(View.GONE);
            clCompany.setVisibility(View.GONE);
            clInvoiceTitle.setVisibility(View.GONE);
            clInvoiceNeed.setVisibility(View.VISIBLE);
            // Reloading companies resets companySelBean to the first entry each time.
            mPresenter.requestInvoice();
        }
        // The address response preselects an address and always sends a freight query, so totals
        // are refreshed on every resume.
        mPresenter.requestAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        companySelBean = null;
        demandSelBean = null;
        placeSelBean = null;
        addressSelBean = null;
    }

    /**
     * Uses type 0, which copies the choice into sel and the label without any type-specific side
     * effects.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, String title, DialogSelectedCommonBean sel,
                           NoDoubleClickTextView textView) {
        showDialog(list, 0, title, sel, textView);
    }

    /**
     * Shows the option list in a bottom dialog and applies the confirmed entry according to type.
     * An empty or null list shows nothing, for example the invoice types before the dictionary has
     * loaded.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, int type, String title, DialogSelectedCommonBean sel,
                           NoDoubleClickTextView textView) {
        if (list == null || list.size() == 0) {
            return;
        }
        BottomCommonDialog dialog = new BottomCommonDialog(this);
        dialog.setTitle(title)
                .setList(list)
                .leftText("取消", null)
                .rightText("确定", dialogBean -> {
                    if (dialogBean != null) {
                        // The last company entry is the add entry, which opens the add-company web
                        // page and leaves the selection unchanged; onResume reloads the list
                        // afterwards.
                        if (type == 1 && list.size() - 1 == dialogBean.getPosition()) {//新建开票企业
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "add");
                            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_invoiceinformation/addUpdata", map);
                        } else if (type == 2) {
                            // The last address entry is normally the add entry, which opens
                            // NewAddressActivity without changing the selection; onResume then
                            // reloads addresses.
                            if (list.size() - 1 == dialogBean.getPosition()) {
                                if ("新增地址".equals(list.get(list.size() - 1).getId())) {
                                    startActivity(NewAddressActivity.class);
                                } else {
                                    sel.setId(dialogBean.getId());
                                    sel.setName(dialogBean.getName());
                                    sel.setSwitch(true);
                                    sel.setPosition(dialogBean.getPosition());
                                    if (textView != null) {
                                        textView.setText(!"暂不需要".equals(dialogBean.getName()) ? dialogBean.getName() : "");
                                    }
                                }
                            } else {
                                // Picking a real address updates the selection and queries freight
                                // again for that address id (held in ids) with the same id list as
                                // the address response. The choice is not written back to
                                // cart_address.
                                sel.setId(dialogBean.getId());
                                sel.setName(dialogBean.getName());
                                sel.setSwitch(dialogBean.getSwitch());
                                sel.setPosition(dialogBean.getPosition());
                                if (textView != null) {
                                    textView.setText(!"暂不需要".equals(dialogBean.getName()) ? dialogBean.getName() : "");
                                }
                                //计算运费
                                QuerySkuListDTO dto = new QuerySkuListDTO();
                                if (!TextUtils.isEmpty(dialogBean.getIds())) {
                                    dto.setAddressId(dialogBean.getIds());
                                }
                                if (source == -1) {
                                    dto.setDemandItemIds(cartIdsList);
                                } else {
                                    if (orderType == 1) {
                                        dto.setAddBuycartIds(cartIdsList);
                                    } else {
                                        dto.setBuyCartIds(cartIdsList);
                                    }
                                }
                                mPresenter.requestData(dto);
                            }
                        } else {
                            sel.setId(dialogBean.getId());
                            sel.setName(dialogBean.getName());
                            sel.setSwitch(dialogBean.getSwitch());
                            sel.setPosition(dialogBean.getPosition());
                            if (textView != null) {
                                textView.setText(!"暂不需要".equals(dialogBean.getName()) ? dialogBean.getName() : "");
                            }
                            // Changing the invoice title hides the bank detail rows, shows name
                            // and code rows only for enterprise, and resets the invoice type to
                            // the first dictionary item, which needs demandList to be non-empty.
                            if (type == 4) {//发票抬头2-企业
                                clInvoiceRegisterPhone.setVisibility(View.GONE);
                                clInvoiceOpenBank.setVisibility(View.GONE);
                                clInvoiceBankCode.setVisibility(View.GONE);
                                clInvoiceDetailedAddress.setVisibility(View.GONE);
                                if ("2".equals(dialogBean.getId())) {
                                    clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                    clInvoiceCompany.setVisibility(View.VISIBLE);
                                } else {
                                    clInvoiceCompanyCode.setVisibility(View.GONE);
                                    clInvoiceCompany.setVisibility(View.GONE);
                                }
                                demandSelBean.setId(demandList.get(0).getId());
                                demandSelBean.setName(demandList.get(0).getName());
                                demandSelBean.setSwitch(true);
                                demandSelBean.setPosition(demandList.get(0).getPosition());
                                tvDemandName.setText(demandList.get(0).getName());

                                // Switch flags mark the highlighted entry, so both type lists
                                // reopen with the first item marked to match the reset selection.
                                for (int i = 0; i < demandList.size(); i++) {//发票类型
                                    demandList.get(i).setSwitch(i == 0);
                                }
                                for (int i = 0; i < demandSingleList.size(); i++) {//发票类型
                                    demandSingleList.get(i).setSwitch(i == 0);
                                }
                            } else if (type == 5) {
                                // Rows follow the confirm checks: enterprise title shows name and
                                // code, and type id "1" adds phone, bank, account and address; a
                                // personal title hides all six.
                                if ("2".equals(invoiceTitleSelBean.getId())) {//企业
                                    clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                    clInvoiceCompany.setVisibility(View.VISIBLE);
                                    if ("1".equals(dialogBean.getId())) {
                                        clInvoiceRegisterPhone.setVisibility(View.VISIBLE);
                                        clInvoiceOpenBank.setVisibility(View.VISIBLE);
                                        clInvoiceBankCode.setVisibility(View.VISIBLE);
                                        clInvoiceDetailedAddress.setVisibility(View.VISIBLE);
                                    } else {
                                        clInvoiceRegisterPhone.setVisibility(View.GONE);
                                        clInvoiceOpenBank.setVisibility(View.GONE);
                                        clInvoiceBankCode.setVisibility(View.GONE);
                                        clInvoiceDetailedAddress.setVisibility(View.GONE);
                                    }
                                } else {
                                    clInvoiceCompanyCode.setVisibility(View.GONE);
                                    clInvoiceCompany.setVisibility(View.GONE);
                                    clInvoiceRegisterPhone.setVisibility(View.GONE);
                                    clInvoiceOpenBank.setVisibility(View.GONE);
                                    clInvoiceBankCode.setVisibility(View.GONE);
                                    clInvoiceDetailedAddress.setVisibility(View.GONE);
                                }
                            } else if (type == 6) {
                                // No invoice hides every invoice row and resets type and title to
                                // the not-needed state with empty ids, which makes the confirm
                                // checks skip the invoice fields.
                                if ("1".equals(dialogBean.getId())) {//1-暂不需要开票清空其他控件显示
                                    tvInvoiceNeedName.setText("暂不需要");
                                    clInvoiceTitle.setVisibility(View.GONE);
                                    clDemand.setVisibility(View.GONE);
                                    clCompany.setVisibility(View.GONE);
                                    clInvoiceCompanyCode.setVisibility(View.GONE);
                                    clInvoiceCompany.setVisibility(View.GONE);
                                    clInvoiceRegisterPhone.setVisibility(View.GONE);
                                    clInvoiceOpenBank.setVisibility(View.GONE);
                                    clInvoiceBankCode.setVisibility(View.GONE);
                                    clInvoiceDetailedAddress.setVisibility(View.GONE);

                                    if (loginWay.equals("1")) {
                                        demandSelBean.setId("");
                                    } else {
                                        demandSelBean.setId("");
                                    }
                                    demandSelBean.setName("暂不需要");
                                    demandSelBean.setSwitch(true);
                                    demandSelBean.setPosition(-1);
                                    tvDemandName.setText("");


                                    // Both branches clear every switch flag, so no invoice type is
                                    // highlighted until one is chosen again.
                                    if (loginWay.equals("1")) {
                                        for (int i = 0; i < demandList.size(); i++) {
                                            demandList.get(i).setSwitch(false);
                                        }
                                        for (int i = 0; i < demandSingleList.size(); i++) {
                                            demandSingleList.get(i).setSwitch(false);
                                        }
                                    } else {
                                        for (int i = 0; i < demandList.size(); i++) {
                                            demandList.get(i).setSwitch(false);
                                        }
                                        for (int i = 0; i < demandSingleList.size(); i++) {
                                            demandSingleList.get(i).setSwitch(false);
                                        }
                                    }
                                    invoiceTitleSelBean.setId("");
                                    invoiceTitleSelBean.setName("暂不需要");
                                    invoiceTitleSelBean.setSwitch(true);
                                    invoiceTitleSelBean.setPosition(-1);
                                    tvInvoiceTitleName.setText("");
                                    for (int i = 0; i < invoiceTitleList.size(); i++) {//发票抬头
                                        invoiceTitleList.get(i).setSwitch(i == 0);
                                    }
                                } else {//2-需要,清空其他控件且显示默认值
                                    // Invoice needed defaults the type to the first dictionary
                                    // item and the title to personal; login_way "1" shows the
                                    // title row, while other logins show the company row instead.
                                    demandSelBean.setId(demandList.get(0).getId());
                                    demandSelBean.setName(demandList.get(0).getName());
                                    demandSelBean.setSwitch(true);
                                    demandSelBean.setPosition(demandList.get(0).getPosition());
                                    tvDemandName.setText(demandList.get(0).getName());

                                    for (int i = 0; i < demandList.size(); i++) {//发票类型
                                        demandList.get(i).setSwitch(i == 0);
                                    }
                                    for (int i = 0; i < demandSingleList.size(); i++) {//发票类型
                                        demandSingleList.get(i).setSwitch(i == 0);
                                    }
                                    invoiceTitleSelBean.setId(invoiceTitleList.get(0).getId());
                                    invoiceTitleSelBean.setName(invoiceTitleList.get(0).getName());
                                    invoiceTitleSelBean.setSwitch(true);
                                    invoiceTitleSelBean.setPosition(invoiceTitleList.get(0).getPosition());
                                    tvInvoiceTitleName.setText(invoiceTitleList.get(0).getName());
                                    for (int i = 0; i < invoiceTitleList.size(); i++) {//发票抬头，默认个人
                                        invoiceTitleList.get(i).setSwitch(i == 0);
                                    }
                                    if (loginWay.equals("1")) {
                                        clInvoiceTitle.setVisibility(View.VISIBLE);
                                    } else {
                                        clInvoiceTitle.setVisibility(View.GONE);
                                        clCompany.setVisibility(View.VISIBLE);
                                    }
                                    clDemand.setVisibility(View.VISIBLE);
                                    clInvoiceCompanyCode.setVisibility(View.GONE);
                                    clInvoiceCompany.setVisibility(View.GONE);
                                    clInvoiceRegisterPhone.setVisibility(View.GONE);
                                    clInvoiceOpenBank.setVisibility(View.GONE);
                                    clInvoiceBankCode.setVisibility(View.GONE);
                                    clInvoiceDetailedAddress.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }).show();
    }

    /**
     * pos and childPos index both lists, so orderGoodsList and orderGoodsList2 have to share group
     * and line order. The remark is written to both: orderGoodsList feeds the order and
     * orderGoodsList2 the display.
     */
    public void showRemark(int pos, int childPos) {
        ConfirmOrderBean.ShopOrderGoodsListDTO orderBean = orderGoodsList.get(pos).getShopOrderGoodsList().get(childPos);
        String memo = orderBean.getRemark();
        new BottomRemarkDialog(this, charSequence -> {
            //备注内容
            orderGoodsList.get(pos).getShopOrderGoodsList().get(childPos).setRemark(charSequence.toString());
            orderGoodsList2.get(pos).getCarts().get(childPos).setRemark(charSequence.toString());
            goodsAdapter.notifyDataSetChanged();
        })
                .setTitle("说明")
                .setMust(false)
                .setEtHintText("选填，请输入说明")
                .setEtText(memo)
                .setTextConfirm("确定")
                .show();
    }

    /**
     * Opens only for lines with two or more warehouse candidates, since a single candidate is
     * chosen automatically. Entry positions are candidate indexes, so the confirmed position maps
     * straight back to the candidate list.
     */
    private void showWarehouseDialog(int pos, int childPos) {
        ShoppingCartBean.CartsDTO item = orderGoodsList2.get(pos).getCarts().get(childPos);
        if (item == null || CollectionUtil.isEmpty(item.getWarehouseCandidates())
                || item.getWarehouseCandidates().size() <= 1) {
            return;
        }
        List<DialogSelectedCommonBean> warehouseList = new ArrayList<>();
        for (int i = 0; i < item.getWarehouseCandidates().size(); i++) {
            CustomerWarehouseSkuVO warehouse = item.getWarehouseCandidates().get(i);
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setPosition(i);
            bean.setId(String.valueOf(warehouse.getWarehouseId()));
            bean.setName(warehouse.getWarehouseName());
            // Only the candidate whose id equals the line's current warehouse id is highlighted;
            // with no current id none is.
            bean.setSwitch(warehouse.getWarehouseId() != null && warehouse.getWarehouseId().equals(item.getWarehouseId()));
            warehouseList.add(bean);
        }
        new BottomCommonDialog(this)
                .setTitle("选择仓库")
                .setList(warehouseList)
                .leftText("取消", null)
                .rightText("确定", obj -> {
                    if (obj == null) {
                        return;
                    }
                    CustomerWarehouseSkuVO warehouse = item.getWarehouseCandidates().get(obj.getPosition());
                    // The choice goes to the displayed cart first and is then copied by cart id to
                    // the order line that commitInfo reads.
                    item.setWarehouseId(warehouse.getWarehouseId());
                    item.setWarehouseName(warehouse.getWarehouseName());
                    syncWarehouseToOrderGoodsList(item);
                    goodsAdapter.notifyDataSetChanged();
                })
                .show();
    }

    /**
     * Fails at the first line that has warehouse candidates but no warehouse id, for example
     * candidates W1, W2 with id null; lines without candidates pass.
     */
    private boolean validateWarehouseSelection() {
        if (CollectionUtil.isEmpty(orderGoodsList)) {
            return true;
        }
        for (ConfirmOrderBean order : orderGoodsList) {
            if (CollectionUtil.isEmpty(order.getShopOrderGoodsList())) {
                continue;
            }
            for (ConfirmOrderBean.ShopOrderGoodsListDTO goods : order.getShopOrderGoodsList()) {
                if (!CollectionUtil.isEmpty(goods.getWarehouseCandidates()) && goods.getWarehouseId() == null) {
                    ToastUtil.toastShortMessage("请选择仓库");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A single candidate is selected automatically; with several, the line is left without a
     * choice until the user picks one. The sync copies the candidates to the order line in both
     * cases.
     */
    private void initWarehouseSelection(ShoppingCartBean.CartsDTO cart) {
        if (cart == null || CollectionUtil.isEmpty(cart.getWarehouseCandidates())) {
            return;
        }
        if (cart.getWarehouseCandidates().size() == 1) {
            CustomerWarehouseSkuVO warehouse = cart.getWarehouseCandidates().get(0);
            cart.setWarehouseId(warehouse.getWarehouseId());
            cart.setWarehouseName(warehouse.getWarehouseName());
        }
        syncWarehouseToOrderGoodsList(cart);
    }

    /**
     * Copies candidates, id and name to the order line whose cartId equals the cart's id and stops
     * at the first match; with no match nothing changes.
     */
    private void syncWarehouseToOrderGoodsList(ShoppingCartBean.CartsDTO cart) {
        if (cart == null || CollectionUtil.isEmpty(orderGoodsList)) {
            return;
        }
        for (ConfirmOrderBean order : orderGoodsList) {
            if (CollectionUtil.isEmpty(order.getShopOrderGoodsList())) {
                continue;
            }
            for (ConfirmOrderBean.ShopOrderGoodsListDTO goods : order.getShopOrderGoodsList()) {
                if (goods.getCartId() != null && goods.getCartId().equals(cart.getId())) {
                    goods.setWarehouseCandidates(cart.getWarehouseCandidates());
                    goods.setWarehouseId(cart.getWarehouseId());
                    goods.setWarehouseName(cart.getWarehouseName());
                    return;
                }
            }
        }
    }

    /**
     * Keeps warehouse data across freight refreshes. Prior choices and candidates are captured
     * before the clear, because clearing drops the old carts. If cart 7 had W2 chosen and the new
     * cart 7 has no candidates, its candidates come from the map and W2 is restored.
     */
    private void mergeWarehouseSelection(List<ShoppingCartBean> newOrderGoodsList) {
        java.util.Map<Long, Long> warehouseIdMap = new java.util.HashMap<>();
        java.util.Map<Long, String> warehouseNameMap = new java.util.HashMap<>();
        // Candidates from the order lines are the base; candidates on the displayed carts override
        // them for the same cart id.
        java.util.Map<Long, List<CustomerWarehouseSkuVO>> candidateMap = buildWarehouseCandidatesMap();
        if (!BaseUtils.isEmptyList(orderGoodsList2)) {
            for (ShoppingCartBean bean : orderGoodsList2) {
                if (CollectionUtil.isEmpty(bean.getCarts())) {
                    continue;
                }
                for (ShoppingCartBean.CartsDTO cart : bean.getCarts()) {
                    if (cart.getId() != null && cart.getWarehouseId() != null) {
                        warehouseIdMap.put(cart.getId(), cart.getWarehouseId());
                        warehouseNameMap.put(cart.getId(), cart.getWarehouseName());
                    }
                    if (cart.getId() != null && !CollectionUtil.isEmpty(cart.getWarehouseCandidates())) {
                        candidateMap.put(cart.getId(), cart.getWarehouseCandidates());
                    }
                }
            }
        }
        orderGoodsList2.clear();
        orderGoodsList2.addAll(newOrderGoodsList);
        for (ShoppingCartBean bean : orderGoodsList2) {
            if (CollectionUtil.isEmpty(bean.getCarts())) {
                continue;
            }
            for (ShoppingCartBean.CartsDTO cart : bean.getCarts()) {
                if (cart.getId() != null
                        && CollectionUtil.isEmpty(cart.getWarehouseCandidates())
                        && candidateMap.containsKey(cart.getId())) {
                    cart.setWarehouseCandidates(candidateMap.get(cart.getId()));
                }
                // A prior choice wins; otherwise initWarehouseSelection auto-picks a single
                // candidate.
                if (cart.getId() != null && warehouseIdMap.containsKey(cart.getId())) {
                    cart.setWarehouseId(warehouseIdMap.get(cart.getId()));
                    cart.setWarehouseName(warehouseNameMap.get(cart.getId()));
                } else {
                    initWarehouseSelection(cart);
                }
                syncWarehouseToOrderGoodsList(cart);
            }
        }
    }

    /**
     * Maps cart id to the warehouse candidates of each order line that has both; lines without a
     * cart id or candidates are left out.
     */
    private java.util.Map<Long, List<CustomerWarehouseSkuVO>> buildWarehouseCandidatesMap() {
        java.util.Map<Long, List<CustomerWarehouseSkuVO>> candidateMap = new java.util.HashMap<>();
        if (CollectionUtil.isEmpty(orderGoodsList)) {
            return candidateMap;
        }
        for (ConfirmOrderBean order : orderGoodsList) {
            if (CollectionUtil.isEmpty(order.getShopOrderGoodsList())) {
                continue;
            }
            for (ConfirmOrderBean.ShopOrderGoodsListDTO goods : order.getShopOrderGoodsList()) {
                if (goods.getCartId() != null && !CollectionUtil.isEmpty(goods.getWarehouseCandidates())) {
                    candidateMap.put(goods.getCartId(), goods.getWarehouseCandidates());
                }
            }
        }
        return candidateMap;
    }

    /**
     * A null or empty result changes nothing; otherwise it is cached as JSON under system_dict, so
     * the next initData can build the lists without a request.
     */
    @Override
    public void onRequestDictListSuccess(List<DictBean> dictList) {
        if (dictList != null && dictList.size() > 0) {
            MMKVUtils.putData("system_dict", GsonUtils.toString(dictList));
            this.dictList = dictList;
            if (dictList != null && dictList.size() > 0) {
                upDialogList();
            }
        }
    }

    /**
     * Rebuilds addressList and addressRecords in the same order so that positions match,
     * preselects an address, sends a freight query, then appends the add entry. For 3 records with
     * the saved id on the second, position 1 is selected and the add entry gets position 3.
     */
    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean data) {
        addressList.clear();
        if (addressRecords == null) {
            addressRecords = new ArrayList<>();
        } else {
            addressRecords.clear();
        }
        QuerySkuListDTO queryDto = new QuerySkuListDTO();
        if (data != null) {
            if (data.getRecords() != null && data.getRecords().size() > 0) {
                addressRecords.addAll(data.getRecords());
                if (addressRecords.size() > 0) {
                    for (int i = 0; i < addressRecords.size(); i++) {
                        AddressBean bean = addressRecords.get(i);
                        DialogSelectedCommonBean comm = new DialogSelectedCommonBean();
                        comm.setPosition(i);
                        comm.setId(bean.getCompanyId());
                        comm.setIds(bean.getId());
                        comm.setName(bean.getUserName() + "-" + bean.getAreaAddress() + " " + bean.getAddress() + "-" + bean.getPhone());
                        if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                            comm.setSwitch(bean.getId().equals(selectedAddressBean.getId()));
                        } else {
                            comm.setSwitch(false);
                        }
                        addressList.add(comm);
                    }
                    if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                        boolean isAddressFlag = false;
                        // The saved address is found through the switch flags set in the loop
                        // above.
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getSwitch()) {
                                addressSelBean.setId(addressList.get(i).getId());
                                addressSelBean.setName(addressList.get(i).getName());
                                addressSelBean.setPosition(i);
                                addressSelBean.setSwitch(true);
                                addressSelBean.setIds(addressList.get(i).getIds());
                                tvAddressName.setText(addressList.get(i).getName());
                                if (!BaseUtils.isEmptyList(addressList)
                                        && !TextUtils.isEmpty(addressList.get(i).getIds())) {
                                    queryDto.setAddressId(addressList.get(i).getIds());
                                }
                                isAddressFlag = true;
                            }
                        }
                        // When the saved id matches no record, the first record is selected
                        // instead.
                        if (!isAddressFlag) {
                            addressList.get(0).setSwitch(true);
                            addressSelBean.setId(addressRecords.get(0).getCompanyId());
                            addressSelBean.setName(addressRecords.get(0).getUserName() +
                                    "-" + addressRecords.get(0).getAreaAddress() + " " +
                                    addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                            addressSelBean.setPosition(0);
                            addressSelBean.setSwitch(true);
                            tvAddressName.setText(addressRecords.get(0).getUserName() +
                                    "-" + addressRecords.get(0).getAreaAddress() + " " +
                                    addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                            if (!BaseUtils.isEmptyList(addressList)
                                    && !TextUtils.isEmpty(addressList.get(0).getIds())) {//默认地址
                                queryDto.setAddressId(addressList.get(0).getIds());
                            }
                        }
                    } else {
                        addressList.get(0).setSwitch(true);
                        addressSelBean.setId(addressRecords.get(0).getCompanyId());
                        addressSelBean.setName(addressRecords.get(0).getUserName() +
                                "-" + addressRecords.get(0).getAreaAddress() + " " +
                                addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                        addressSelBean.setPosition(0);
                        addressSelBean.setSwitch(true);
                        tvAddressName.setText(addressRecords.get(0).getUserName() +
                                "-" + addressRecords.get(0).getAreaAddress() + " " +
                                addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                        if (!BaseUtils.isEmptyList(addressList)
                                && !TextUtils.isEmpty(addressList.get(0).getIds())) {//默认地址
                            queryDto.setAddressId(addressList.get(0).getIds());
                        }
                    }
                }
            }
        }

        //计算运费
        if (source == -1) {
            queryDto.setDemandItemIds(cartIdsList);
        } else {
            if (orderType == 1) {
                queryDto.setAddBuycartIds(cartIdsList);
            } else {
                queryDto.setBuyCartIds(cartIdsList);
            }
        }
        mPresenter.requestData(queryDto);
        //添加新增收货地址
        DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
        bean.setPosition(addressRecords.size());
        bean.setId("新增地址");
        bean.setName("新增地址");
        bean.setSwitch(false);
        addressList.add(bean);
    }

    /**
     * Rebuilds the company list and resets the selection to its first entry. For another login
     * with records A, B the list is A(0, on), B(1), add(2) and the label shows A. With no records
     * the selection is the add entry with a blank label; under login_way "1" it is the not-needed
     * entry.
     */
    @Override
    public void onRequestInvoiceSuccess(OrderConfirmCompanyBean data) {
        companyList.clear();
        if (companyRecords == null) {
            companyRecords = new ArrayList<>();
        } else {
            companyRecords.clear();
        }
        if ("1".equals(loginWay)) {
            DialogSelectedCommonBean bean;
            bean = new DialogSelectedCommonBean();
            bean.setPosition(-1);
            bean.setId("");
            bean.setName("暂不需要");
            bean.setSwitch(true);
            companyList.add(bean);
        }
        if (data != null) {
            if (data.getRecords() != null && data.getRecords().size() > 0) {
                companyRecords.addAll(data.getRecords());
                if (companyRecords.size() > 0) {
                    for (int i = 0; i < companyRecords.size(); i++) {
                        OrderConfirmCompanyBean.RecordsBean bean = companyRecords.get(i);
                        DialogSelectedCommonBean comm = new DialogSelectedCommonBean();
                        comm.setPosition(i);
                        comm.setId(bean.getCompanyId());
                        comm.setName(bean.getOpenName());
                        comm.setSwitch(i == 0 && !"1".equals(loginWay));
                        companyList.add(comm);
                    }
                }
            }
        }
        DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
        bean.setPosition(companyRecords.size());
        bean.setId("新建开票名称");
        bean.setName("新建开票名称");
        bean.setSwitch(false);
        companyList.add(bean);
        companySelBean.setId(companyList.get(0).getId());
        companySelBean.setName(companyList.get(0).getName());
        companySelBean.setPosition(companyList.get(0).getPosition());
        companySelBean.setSwitch(companyList.get(0).getSwitch());
        tvCompanyName.setText(!"1".equals(loginWay) && !"新建开票名称".equals(companySelBean.getId()) ? companySelBean.getName() : "");
    }


    /**
     * Merges the freight result into the displayed list and sums freight over groups, skipping
     * null amounts; each group has to carry a MallSupAndCoopVO. An empty result leaves the list as
     * it is and sets freight to 0.
     */
    @Override
    public void onRequestDataSuccess(List<ShoppingCartBean> data) {

        if (!BaseUtils.isEmptyList(data)) {
            mergeWarehouseSelection(data);
            goodsAdapter.notifyDataSetChanged();
        }

        Double frePrice = 0D;
        if (!BaseUtils.isEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMallSupAndCoopVO().getFreightAmount() != null) {
                    frePrice = frePrice + data.get(i).getMallSupAndCoopVO().getFreightAmount();
                }
            }
        }
        if (frePrice > 0) {
            // For example group freights of 12.5 and null give 12.5, shown through
            // StringUtils.keepNo along with a total of payMoney plus 12.5.
            tvFreight.setText("¥ " + StringUtils.keepNo("" + frePrice, 2, 4));
            isFreight = true;

            //开启drawableRight
            Drawable drawablePwd = ContextCompat.getDrawable(this, R.mipmap.app_ic_right);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // size first; the arrow marks the row as tappable.
            drawablePwd.setBounds(0, 0, drawablePwd.getMinimumWidth(), drawablePwd.getMinimumHeight());
            tvFreight.setCompoundDrawables(null, null, drawablePwd, null);

            // payMoney has to parse as a number here; without freight it is shown unchanged.
            tvTotalNum.setText("¥ " + StringUtils.keepNo("" + (Double.parseDouble(payMoney) + frePrice), 2, 4));
        } else {
            isFreight = false;
            tvFreight.setText("¥ 0.00");
            tvFreight.setCompoundDrawables(null, null, null, null);

            tvTotalNum.setText("¥ " + payMoney);
        }
    }

    @Override
    public void onRequestConfirmSuccess(CraetShopOrderVO craetShopOrderVM) {

        // The approval flow opens the approval list on the approving tab and leaves this screen
        // open.
        if (orderType == 2) {
            Intent intent = new Intent();
            intent.putExtra("order_tab_pos", OrderApproveStatusEnum.APPROVING.getIndex());
            startActivity(intent, OrderApprovalActivity.class);
        } else {
            if (craetShopOrderVM != null) {
                if (buttonType == 2) {
                    setResult(RESULT_OK);
                    finish();
                } else {

                    // An offline order finishes with RESULT_OK and no payment; otherwise the total
                    // is kept for the pay screen and payment is requested for the main order id.
                    if (craetShopOrderVM.getOffline()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        payTotalAmount = craetShopOrderVM.getPayTotalAmount();
                        //调用支付接口
                        mPresenter.requestToPayOrder(craetShopOrderVM.getMainId());
                    }
                }

            }
        }
    }

    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO data) {

    }

    /**
     * Opens the pay screen with request code 9, which onActivityResult handles; msg is passed on
     * as the main order id. Null data opens nothing.
     */
    @Override
    public void onRequestToPayOrderSuccess(ToPayOrderVO data, String msg) {
        if (data != null) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("pay_order", (Serializable) data.getNeedPayIds());
            intent.putExtra("pay_money", payTotalAmount);
            intent.putExtra("h5_pay_type", "1");
            intent.putExtra("order_pay_type", "OrderPay");
            intent.putExtra("order_id", GsonUtils.toString(data.getShopOrderIds()));
            intent.putExtra("order_type", "3");
            intent.putExtra("mall_type", mallType);
            intent.putExtra("main_order_id", msg);
            startActivityForResult(intent, 9);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 99 and 100 finish with RESULT_OK, and 108 also adds submit_approval "108" to the
        // original Intent; any other result leaves the screen open so the order can be submitted
        // again.
        if (requestCode == 9/*支付返回*/
                && (resultCode == 99 || resultCode == 100)) {

            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 9
                && resultCode == 108) {
            setResult(RESULT_OK, getIntent().putExtra("submit_approval", "108"));
            finish();
        }
    }
}
