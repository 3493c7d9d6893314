/*
 * Lets the user request an invoice for one or more orders. It reads order ids and a type flag from
 * the launching intent, queries those orders through the presenter, and lists them with their
 * summed amount. Invoice types come from the cached system dictionary, or from a presenter request
 * when the cache is empty. The header choice (personal "1" or enterprise "2") and the invoice type
 * decide which input rows are shown and required. Bottom dialogs write picks into shared selection
 * beans, which the confirm handler validates and commitInfo turns into an AddInvoiceVO; a
 * successful add closes the page.
 */
package com.obtebex.purchasestore.mine.invoice;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.pay_order.result.ApplyInfoBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请开票页面
 */
public class MineApplyInvoiceActivity extends BaseMVPActivity<MineApplyInvoiceContract.View, MineApplyInvoicePresenter> implements MineApplyInvoiceContract.View {

    private TextView tvCompany;
    private NoDoubleClickTextView tvCompanyName;
    private TextView tvDemand;
    private NoDoubleClickTextView tvDemandName;
    private TextView tvPlace;
    private NoDoubleClickTextView tvPlaceName;
    private TextView tvInvoiceTitle;
    private NoDoubleClickTextView tvInvoiceTitleName;
    private TextView tvInvoiceCompany;
    private EditText etInvoiceCompanyName;
    private ConstraintLayout clInvoiceCompany;
    private TextView tvInvoiceCompanyCode;
    private ConstraintLayout clInvoiceCompanyCode;
    private EditText etInvoiceCompanyCodeName;
    private TextView tvAddress;
    private NoDoubleClickTextView tvAddressName;
    private RecyclerView recyclerView;
    private TextView tvTotalNum;
    private NoDoubleClickTextView tvConfirm;
    private NoDoubleClickTextView tvApply;
    private ConstraintLayout clInvoiceRegisterPhone;
    private ConstraintLayout clInvoiceOpenBank;
    private EditText etInvoiceRegisterPhoneName;
    private EditText etInvoiceOpenBankName;
    private TextView tvInvoiceOpenBank;
    private TextView tvInvoiceRegisterPhone;
    private EditText etInvoiceBankCodeName;
    private TextView tvInvoiceBankCode;
    private TextView tvInvoiceDetailedAddress;
    private EditText etInvoiceDetailedAddressName;
    private ConstraintLayout clInvoiceBankCode;
    private ConstraintLayout clInvoiceDetailedAddress;
    private ConstraintLayout clInvoiceTitle;
    private ConstraintLayout clCompany;
    private ConstraintLayout clDemand;
    private ConstraintLayout clPlace;
    private ConstraintLayout clAddress;
    private String payMoney;
    /**
     * Ids from the launching intent; they are only placed into the order query built in initData
     * and are never submitted directly.
     */
    private List<Long> orderIds;
    private List<OrderBean.RecordsDTO> orderGoodsList;
    private ApplyInvoiceOrderAdapter goodsAdapter;
    /**
     * Invoice types built from every item of the "BillClaimEnum" dictionary entry; offered when
     * the header is enterprise.
     */
    private List<DialogSelectedCommonBean> demandList = new ArrayList<>();
    /**
     * Same items as demandList minus the second one; offered when the header is personal.
     */
    private List<DialogSelectedCommonBean> demandSingleList = new ArrayList<>();

    /**
     * Selected invoice type. DialogListAdd and showDialog mutate this object in place rather than
     * replacing it, so the reference handed to dialogs is the same one the confirm handler and
     * commitInfo read.
     */
    private DialogSelectedCommonBean demandSelBean;

    /**
     * Selected header; id "1" means personal and "2" means enterprise, matching the two options
     * built in initData.
     */
    private DialogSelectedCommonBean invoiceTitleSelBean;
    private List<DialogSelectedCommonBean> invoiceTitleList = new ArrayList<>();

    private String payTotalAmount;
    private List<DictBean> dictList;

    private ApplyInfoBean applyInfoBean;

    private String mainId;
    private String loginWay; //登录方式
    private OpenInvoiceBean openInvoiceBean;
    /**
     * "1" makes the order query carry the ids as saasOrderIds, "2" as orderIds; any other value
     * sends neither.
     */
    private String mType;
    private List<Long> addOrderIds;//返显信息的所有orderIds

    @Override
    public void getBundle() {
        super.getBundle();
        // When the extra is missing, orderIds and mType stay null and the order query in initData
        // carries no ids.
        openInvoiceBean = (OpenInvoiceBean) getIntent().getSerializableExtra("ORDER_INVOICE");
        if(null != openInvoiceBean){
            orderIds = openInvoiceBean.getOrderIds();
            mType = openInvoiceBean.getType();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_apply_invoice;
    }

    @Override
    protected void initView() {
        clCompany = findViewById(R.id.cl_company);
        tvCompany = findViewById(R.id.tv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        clDemand = findViewById(R.id.cl_demand);
        tvDemand = findViewById(R.id.tv_demand);
        tvDemandName = findViewById(R.id.tv_demand_name);
        clPlace = findViewById(R.id.cl_place);
        tvPlace = findViewById(R.id.tv_place);
        tvPlaceName = findViewById(R.id.tv_place_name);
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
        clAddress = findViewById(R.id.cl_address);
        tvAddress = findViewById(R.id.tv_address);
        tvAddressName = findViewById(R.id.tv_address_name);
        recyclerView = findViewById(R.id.rv_goods);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvApply = findViewById(R.id.tv_apply);
    }

    @Override
    protected void initData() {
        // Anything other than "1" here later hides the header row and forces the enterprise
        // header.
        loginWay = MMKVUtils.getData("login_way", "");
        StringUtils.setGoodsPrice(tvTotalNum, payMoney);
        // Both selection beans must exist before upDialogList can run, because DialogListAdd
        // writes the first dictionary item into demandSelBean.
        demandSelBean = new DialogSelectedCommonBean();
        invoiceTitleSelBean = new DialogSelectedCommonBean();
        // The dictionary is cached as a JSON list under "system_dict"; a missing or empty cache
        // triggers a request, and onRequestDictListSuccess fills the type lists later.
        String dictStr = MMKVUtils.getData("system_dict", "");
        Type type2 = new TypeToken<List<DictBean>>() {
        }.getType();
        dictList = GsonUtils.getGson().fromJson(dictStr, type2);
        if(dictList != null && dictList.size() > 0){
            upDialogList();
        }else{
            mPresenter.requestSysCict();
        }

        //修改标题
        tvCompany.setText(Html.fromHtml("开票企业&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvDemand.setText(Html.fromHtml("发票类型&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceTitle.setText(Html.fromHtml("发票抬头&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceCompany.setText(Html.fromHtml("开户名称&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceCompanyCode.setText(Html.fromHtml("统一信用代码&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceRegisterPhone.setText(Html.fromHtml("注册电话&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceOpenBank.setText(Html.fromHtml("开户行名称&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceBankCode.setText(Html.fromHtml("银行账号&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceDetailedAddress.setText(Html.fromHtml("详细地址&nbsp;<font color=\"#FF4D4F\">*</font>"));
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        goodsAdapter = new ApplyInvoiceOrderAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // orderGoodsList is only created in onQueryOrderSuccess, which hands the adapter its data
        // once the query returns.
        goodsAdapter.setNewInstance(orderGoodsList);
        goodsAdapter.notifyDataSetChanged();
        //获取默认数据-------------------------------------------------------------------------------
        //发票抬头默认是个人
        DialogSelectedCommonBean invoiceTitleBean = new DialogSelectedCommonBean();
        invoiceTitleBean.setId("1");
        invoiceTitleBean.setName("个人");
        invoiceTitleBean.setSwitch(true);
        invoiceTitleBean.setPosition(0);
        invoiceTitleList.add(invoiceTitleBean);
        invoiceTitleSelBean.setId("1");
        invoiceTitleSelBean.setName("个人");
        invoiceTitleSelBean.setSwitch(true);
        invoiceTitleSelBean.setPosition(0);
        tvInvoiceTitleName.setText("个人");
        DialogSelectedCommonBean invoiceTitleBean2 = new DialogSelectedCommonBean();
        invoiceTitleBean2.setId("2");
        invoiceTitleBean2.setName("企业");
        invoiceTitleBean2.setSwitch(false);
        invoiceTitleBean2.setPosition(1);
        invoiceTitleList.add(invoiceTitleBean2);
        // Builds the order query from the intent's ids, routed by mType, and requests page 1 with
        // -1 as the size value.
        InvoiceOrderDTO invoiceOrderBean = new InvoiceOrderDTO();
        if ("1".equals(mType)) {
            invoiceOrderBean.setSaasOrderIds(orderIds);
        } else if ("2".equals(mType)) {
            invoiceOrderBean.setOrderIds(orderIds);
        }
        invoiceOrderBean.setSize(-1);
        invoiceOrderBean.setCurrent(1);
        mPresenter.requestOrders(invoiceOrderBean);

        // Forces the enterprise header with only the company name and credit-code rows visible,
        // then resets the type to demandList's first entry. If the dictionary was not cached,
        // demandList is still empty here, so the loops do nothing and upDialogList sets the first
        // type when the dictionary arrives.
        if(!"1".equals(loginWay)){//登录方式不为"1"时默认选择企业
            clInvoiceTitle.setVisibility(View.GONE);
            invoiceTitleSelBean.setId("2");
            invoiceTitleSelBean.setName("企业");
            invoiceTitleSelBean.setSwitch(true);
            invoiceTitleSelBean.setPosition(1);
            clInvoiceRegisterPhone.setVisibility(View.GONE);
            clInvoiceOpenBank.setVisibility(View.GONE);
            clInvoiceBankCode.setVisibility(View.GONE);
            clInvoiceDetailedAddress.setVisibility(View.GONE);
            clInvoiceCompanyCode.setVisibility(View.VISIBLE);
            clInvoiceCompany.setVisibility(View.VISIBLE);
            for (int i=0; demandList.size()>i; i++){
                demandList.get(i).setSwitch(0 == i);
                if(0 == i){
                    demandSelBean.setId(demandList.get(i).getId());
                    demandSelBean.setName(demandList.get(i).getName());
                    demandSelBean.setSwitch(demandList.get(i).getSwitch());
                    demandSelBean.setPosition(demandList.get(i).getPosition());
                    tvDemandName.setText(demandList.get(i).getName());
                }
            }
            for (int i=0; demandSingleList.size()>i; i++){
                demandSingleList.get(i).setSwitch(0 == i);
            }
        }
    }

    /**
     * Rebuilds both type lists from each dictionary entry of type "BillClaimEnum", and each
     * rebuild resets the selected type to the first item. Example: items [A, B, C] give demandList
     * [A, B, C], demandSingleList [A, C], and A selected and shown. If several entries match, the
     * last one wins because each call clears the lists first.
     */
    private void upDialogList() {
        for (DictBean dict: dictList){
            if("BillClaimEnum".equals(dict.getType())){
                DialogListAdd(2, demandList, dict, demandSelBean, tvDemandName);//发票类型 单据类型
                DialogListAdd(2, demandSingleList, dict, demandSelBean, tvDemandName);
                // Dropping index 1 removes the second dictionary item from the personal list; an
                // entry with fewer than two items makes this throw.
                demandSingleList.remove(1);
            }
        }
    }

    /**
     * Converts dictionary items into dialog beans: the code becomes the id, the label becomes the
     * name, the index becomes the position, and only index 0 is switched on. It then copies the
     * first bean into the selection bean and shows its name. The items list must not be empty,
     * because get(0) is read unconditionally.
     */
    private void DialogListAdd(int type, List<DialogSelectedCommonBean> arrayList, DictBean dict, DialogSelectedCommonBean selectedCommonBean, NoDoubleClickTextView textView) {
        if(arrayList != null){
            arrayList.clear();
        }else{
            arrayList = new ArrayList<>();
        }
        for (int i = 0; i < dict.getItems().size(); i++) {
            DictBean.ItemsBean dictItem = dict.getItems().get(i);
            DialogSelectedCommonBean commonBean = new DialogSelectedCommonBean();
            commonBean.setId(dictItem.getCode());
            commonBean.setName(dictItem.getLabel());
            commonBean.setSwitch(0 == i);
            commonBean.setPosition(i);
            arrayList.add(commonBean);
        }
        selectedCommonBean.setId(arrayList.get(0).getId());
        selectedCommonBean.setName(arrayList.get(0).getName());
        selectedCommonBean.setPosition(0);
        selectedCommonBean.setSwitch(true);
        textView.setText(selectedCommonBean.getName());
    }

    @Override
    protected void initListener() {
        tvCompanyName.setOnClickListener(view -> {

        });
        // The enterprise header gets the full type list and the personal header gets the reduced
        // one. Before the dictionary loads, both lists are empty and showDialog shows nothing.
        tvDemandName.setOnClickListener(view -> {
            if("2".equals(invoiceTitleSelBean.getId())){
                showDialog(demandList, 5, "发票类型" , demandSelBean, tvDemandName);
            }else{
                showDialog(demandSingleList, 5,"发票类型", demandSelBean, tvDemandName);
            }
        });
        tvPlaceName.setOnClickListener(view -> {

        });
        tvAddressName.setOnClickListener(view -> {

        });
        tvInvoiceTitleName.setOnClickListener(view -> {
            showDialog(invoiceTitleList,4,"发票抬头", invoiceTitleSelBean, tvInvoiceTitleName);
        });
        tvConfirm.setOnClickListener(view -> {
            // Checks run in order (type, header, then enterprise fields), and the first failure
            // shows a toast and stops the submit.
            if (demandSelBean != null && TextUtils.isEmpty(demandSelBean.getId())){
                ToastUtil.toastShortMessage("请选择发票类型");
                return;
            }
            if (invoiceTitleSelBean != null && TextUtils.isEmpty(invoiceTitleSelBean.getId())){
                ToastUtil.toastShortMessage("请选择发票抬头");
                return;
            }
            if (!TextUtils.isEmpty(demandSelBean.getId()) && "2".equals(invoiceTitleSelBean.getId())){
                if (TextUtils.isEmpty(etInvoiceCompanyName.getText().toString())){
                    ToastUtil.toastShortMessage("请填写开票企业名称");
                    return;
                }
                if (TextUtils.isEmpty(etInvoiceCompanyCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId())){
                    ToastUtil.toastShortMessage("请填写统一信用代码");
                    return;
                }
                // Exactly 18 characters are required, counted on the raw text before the trim that
                // commitInfo applies.
                if(etInvoiceCompanyCodeName.getText().toString().length() != 18){
                    ToastUtil.toastShortMessage("请填写18位统一信用代码");
                    return;
                }
                // The four checks below apply only to the enterprise header with invoice type id
                // "1", the same case in which showDialog makes these rows visible.
                if (TextUtils.isEmpty(etInvoiceRegisterPhoneName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())){
                    ToastUtil.toastShortMessage("请填写企业注册联系电话");
                    return;
                }
                if (TextUtils.isEmpty(etInvoiceOpenBankName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())){
                    ToastUtil.toastShortMessage("请填写企业开户行名称");
                    return;
                }
                if (TextUtils.isEmpty(etInvoiceBankCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())){
                    ToastUtil.toastShortMessage("请填写企业银行账号");
                    return;
                }
                if (TextUtils.isEmpty(etInvoiceDetailedAddressName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())){
                    ToastUtil.toastShortMessage("请填写企业详细地址");
                    return;
                }
            }
            commitInfo();
        });
    }

    /**
     * Overload with clickType 0, which only records the pick and changes no row visibility.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, String title, DialogSelectedCommonBean selectedBean, NoDoubleClickTextView textView) {
        showDialog(list, 0, title, selectedBean, textView);
    }

    /**
     * Does nothing for a null or empty list. On confirm, clickType 1 and 2 treat the last entry as
     * an add action that opens a web page with type "add" instead of selecting it. Every other
     * pick is copied field by field into selectedBean, so the caller's shared field sees the
     * change, and clickType 4 and 5 then adjust which rows are shown.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, int clickType, String title, DialogSelectedCommonBean selectedBean, NoDoubleClickTextView textView) {
        if (list != null && list.size() != 0) {
            new BottomCommonDialog(MineApplyInvoiceActivity.this)
                    .setTitle(title)
                    .setList(list)
                    .leftText("取消", null)
                    .rightText("确定", common -> {
                        if (common != null) {
                            if(clickType == 1 && (list.size()-1) == common.getPosition()){//点击新增
                                Map<String, Object> params = new HashMap<>();
                                params.put("type", "add");
                                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_invoiceinformation/addUpdata", params);
                            } else if(clickType == 2 && (list.size()-1) == common.getPosition()){//点击新增
                                Map<String, Object> params = new HashMap<>();
                                params.put("type", "add");
                                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_apply/components/site", params);
                            } else{
                                selectedBean.setId(common.getId());
                                selectedBean.setName(common.getName());
                                selectedBean.setSwitch(common.getSwitch());
                                selectedBean.setPosition(common.getPosition());
                                if (textView != null) {
                                    // An item named "暂不需要" is still stored as the selection but is
                                    // shown as empty text.
                                    String tvName = "暂不需要".equals(common.getName()) ? "":common.getName();
                                    textView.setText(tvName);
                                }
                                // A header change hides the four special-invoice rows and resets
                                // the type to demandList's first entry, because the personal and
                                // enterprise lists offer different types. The company rows then
                                // follow the new header.
                                if(clickType == 4){//发票抬头
                                    clInvoiceRegisterPhone.setVisibility(View.GONE);
                                    clInvoiceOpenBank.setVisibility(View.GONE);
                                    clInvoiceBankCode.setVisibility(View.GONE);
                                    clInvoiceDetailedAddress.setVisibility(View.GONE);
                                    if("2".equals(common.getId())){
                                        clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                        clInvoiceCompany.setVisibility(View.VISIBLE);
                                    }else{
                                        clInvoiceCompanyCode.setVisibility(View.GONE);
                                        clInvoiceCompany.setVisibility(View.GONE);
                                    }
                                    for (int i=0; demandList.size()>i; i++){
                                        demandList.get(i).setSwitch(0 == i);
                                        if(0 == i){
                                            demandSelBean.setId(demandList.get(i).getId());
                                            demandSelBean.setName(demandList.get(i).getName());
                                            demandSelBean.setSwitch(demandList.get(i).getSwitch());
                                            demandSelBean.setPosition(demandList.get(i).getPosition());
                                            tvDemandName.setText(demandList.get(i).getName());
                                        }
                                    }
                                    for (int i=0; demandSingleList.size()>i; i++){
                                        demandSingleList.get(i).setSwitch(0 == i);
                                    }
                                }else if(clickType == 5){//发票类型
                                    if("2".equals(invoiceTitleSelBean.getId())){
                                        clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                        clInvoiceCompany.setVisibility(View.VISIBLE);
                                        if ("1".equals(common.getId())) {//单据类型专票
                                            clInvoiceRegisterPhone.setVisibility(View.VISIBLE);
                                            clInvoiceOpenBank.setVisibility(View.VISIBLE);
                                            clInvoiceBankCode.setVisibility(View.VISIBLE);
                                            clInvoiceDetailedAddress.setVisibility(View.VISIBLE);
                                        } else{
                                            clInvoiceRegisterPhone.setVisibility(View.GONE);
                                            clInvoiceOpenBank.setVisibility(View.GONE);
                                            clInvoiceBankCode.setVisibility(View.GONE);
                                            clInvoiceDetailedAddress.setVisibility(View.GONE);
                                        }
                                    }else{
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

    }


    //提交开票信息
    private void commitInfo() {
        AddInvoiceVO invoiceVOBean = new AddInvoiceVO();
        // These ids come from the order query response, not from the intent's orderIds. If the
        // query has not returned yet, addOrderIds is still null and nothing is submitted.
        if (null == addOrderIds) {
            ToastUtil.toastShortMessage("订单信息加载中，请稍后再试");
            return;
        }
        // Ids come from the query response accumulated in onQueryOrderSuccess, so they match the
        // orders listed on screen.
        invoiceVOBean.setOrderIds(addOrderIds);
        // The type sent is the selected dictionary code. Enterprise sends isPerson "0" with the
        // trimmed name and credit code, and personal sends "1" with no company fields.
        invoiceVOBean.setType(demandSelBean.getId());
        if("2".equals(invoiceTitleSelBean.getId())){//企业
            invoiceVOBean.setIsPerson("0");
            invoiceVOBean.setOpenName(etInvoiceCompanyName.getText().toString().trim());
            invoiceVOBean.setCreditCode(etInvoiceCompanyCodeName.getText().toString().trim());
            // For type "1" the bank account, address and phone are added, and the bank-name field
            // fills both openBank and openBankName.
            if("1".equals(demandSelBean.getId())){//专票
                invoiceVOBean.setBankAccount(etInvoiceBankCodeName.getText().toString().trim());
                invoiceVOBean.setLogonAddress(etInvoiceDetailedAddressName.getText().toString().trim());
                invoiceVOBean.setLogonPhone(etInvoiceRegisterPhoneName.getText().toString().trim());
                invoiceVOBean.setOpenBank(etInvoiceOpenBankName.getText().toString().trim());
                invoiceVOBean.setOpenBankName(etInvoiceOpenBankName.getText().toString().trim());
            }
        }else{
            invoiceVOBean.setIsPerson("1");
        }
        // The outcome arrives in onAddInvoiceSuccess or onAddInvoiceFailure.
        mPresenter.requestAddInvoice(invoiceVOBean);
    }

    @Override
    public void onRequestDictListSuccess(List<DictBean> list) {
        // Only a non-empty list is cached and applied; a null or empty response leaves the cache
        // and the lists as they were.
        if(null != list && list.size() > 0){
            MMKVUtils.putData("system_dict", GsonUtils.toString(list));
            dictList = list;
            if(dictList != null && dictList.size() > 0){
                // Rebuilding the lists also resets the selected type to the dictionary's first
                // item.
                upDialogList();
            }
        }
    }

    @Override
    public void onQueryOrderSuccess(OrderBean orderBean) {
        if(null== orderGoodsList){
            orderGoodsList = new ArrayList<>();
        }
        if(null == addOrderIds){
            addOrderIds = new ArrayList<>();
        }
        orderGoodsList.clear();
        // A null or empty record list leaves the page with no orders and a total of 0.0.
        if(CollectionUtils.isNotEmpty(orderBean.getRecords())){
            orderGoodsList.addAll(orderBean.getRecords());
        }
        goodsAdapter.setNewInstance(orderGoodsList);
        Double total = 0.0;
        for (OrderBean.RecordsDTO record: orderGoodsList){
            addOrderIds.add(record.getOrderInfo().getId());
            total += record.getOrderInfo().getTotalAmount();
        }
        StringUtils.setGoodsPrice(tvTotalNum,  total + "");
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryOrderFailure(String s) {

    }

    @Override
    public void onAddInvoiceSuccess(Object o) {
        // Closing the page after a successful add is the only outcome of submission shown to the
        // user.
        finish();
    }

    @Override
    public void onAddInvoiceFailure(String s) {

    }

    @Override
    protected String setTopBarTitle() {
        return "申请开票";
    }

}
