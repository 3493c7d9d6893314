/*
 * Shows one invoice's details as a read-only page and lets the user confirm or refuse receiving
 * it. getBundle takes the OpenInvoiceBean from the launching intent and initView binds the views.
 * initData then seeds local state and fires the detail, goods, OFD and PDF requests, plus a
 * dictionary request when no cached copy exists. Each answer returns through its own View
 * callback, which fills the header, goods list or attachment links independently of the others.
 * The requests read the ids captured in getBundle, so those fields must be set before initData
 * runs; a successful confirm or refuse closes the page.
 */
package com.obtebex.purchasestore.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.DictBean;
import com.obtebex.purchasestore.invoice.bean.InvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.InvoiceFileBean;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceDetailDTO;
import com.obtebex.purchasestore.invoice.bean.ReqInvoiceOrderDTO;
import com.obtebex.purchasestore.order.bean.OrderBean;
import com.obtebex.purchasestore.pdf.activity.MyPDFViewActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailActivity extends BaseMVPActivity<InvoiceDetailContract.View, InvoiceDetailPresenter> implements InvoiceDetailContract.View {

    private ConstraintLayout clCompany;
    private TextView tvInfoTitleName, tvDemand, tvPlace, tvInvoiceTitle,
            tvInvoiceCompany, tvInvoiceCompanyCode, tvInvoiceRegisterPhone, tvInvoiceOpenBank,
            tvInvoiceBankCode, tvInvoiceDetailedAddress, tvAddress, tvTotalNum, tvCompany;
    private NoDoubleClickTextView tvCompanyName, tvDemandName, tvPlaceName, tvInvoiceTitleName,
            tvAddressName;
    private ConstraintLayout clDemand, clPlace, clInvoiceTitle,
            clInvoiceCompany, clInvoiceCompanyCode, clInvoiceRegisterPhone, clInvoiceOpenBank,
            clInvoiceBankCode, clInvoiceDetailedAddress, clAddress;
    private EditText etInvoiceCompanyName, etInvoiceCompanyCodeName, etInvoiceRegisterPhoneName, etInvoiceOpenBankName,
            etInvoiceBankCodeName, etInvoiceDetailedAddressName;
    private RecyclerView recyclerView;
    private NoDoubleClickTextView tvConfirmReceiveInvoice, tvRefuseReceiveInvoice;
    private ConstraintLayout clInvoiceAttachment;
    private NoDoubleClickTextView tvInvoiceFilePdf, tvInvoiceFileOfd;

    private String mPdfName;//文件名称
    private String mOfdName;
    private String mPdfPath;//文件查询 请求路径
    private String mOfdPath;

    private OpenInvoiceBean openInvoiceBean;
    private String mConfirmStatus;  //收票状态
    private String mQueryInvoiceId; //发票功能中的主键id，它不是订单id -_-||
    private String mStatementId; //对账单id
    /**
     * Order ids sent as the goods filter; stays null when the intent carries none.
     */
    private List<Long> mOrderIds;
    private String mInvoiceOrderInfoId; //发票订单详情的id

    /**
     * 发票信息
     */
    private List<DialogSelectedCommonBean> demandList = new ArrayList<>(); //发票需求 集合
    private List<DialogSelectedCommonBean> demandSingleList = new ArrayList<>(); //发票需求  集合（不显示增值税普通 情况下）
    private List<DialogSelectedCommonBean> invoiceTitleList = new ArrayList<>();//发票抬头
    private DialogSelectedCommonBean invoiceTitleSelBean;
    private DialogSelectedCommonBean demandSelBean;

    /**
     * 商品 list
     */
    private List<OrderBean.RecordsDTO> orderGoodsList;
    private InvoiceDetailOrderAdapter goodsAdapter;
    /**
     * Page index sent with the goods request; starts at 0 and grows by one after each non-empty
     * page.
     */
    private int mCurPage = 0;
    private List<DictBean> dictList; //发票需求字典数据

    @Override
    public void getBundle() {
        super.getBundle();
        // When the extra is missing every id stays null, so later requests go out with null ids
        // and confirming throws in Long.parseLong.
        openInvoiceBean = (OpenInvoiceBean) getIntent().getSerializableExtra("ORDER_INVOICE");
        if (openInvoiceBean != null) {
            mConfirmStatus = openInvoiceBean.getConfirmStatus();
            mQueryInvoiceId = openInvoiceBean.getId();
            mOrderIds = openInvoiceBean.getOrderIds();
            mStatementId = openInvoiceBean.getStatementId();
            if (!BaseUtils.isEmptyList(mOrderIds)) {
                // Only the first order id is kept, as text; ids [12, 34] give "12".
                mInvoiceOrderInfoId = "" + mOrderIds.get(0);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return "发票详情";
    }

    @Override
    protected void initView() {
        clCompany = findViewById(R.id.cl_company);
        tvCompany = findViewById(R.id.tv_company);
        tvInfoTitleName = findViewById(R.id.tv_info_title_name);
        tvCompanyName = findViewById(R.id.tv_company_name);
        //发票信息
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

        //送票地址
        clAddress = findViewById(R.id.cl_address);
        tvAddress = findViewById(R.id.tv_address);
        tvAddressName = findViewById(R.id.tv_address_name);
        //商品 list
        recyclerView = findViewById(R.id.rv_goods);
        //产品总额
        tvTotalNum = findViewById(R.id.tv_total_num);
        //底部 确认 拒绝 收票
        tvConfirmReceiveInvoice = findViewById(R.id.tv_confirm_receive_invoice);
        tvRefuseReceiveInvoice = findViewById(R.id.tv_refuse_receive_invoice);
        //发票附件下载 布局
        clInvoiceAttachment = findViewById(R.id.cl_invoice_attachment);
        tvInvoiceFilePdf = findViewById(R.id.tv_invoice_file_pdf);
        tvInvoiceFileOfd = findViewById(R.id.tv_invoice_file_ofd);
    }

    @Override
    protected void initData() {
        // Shows zero until the detail response supplies the open amount.
        StringUtils.setGoodsPrice(tvTotalNum, "0.00");
        //发票需求选中item 信息承接
        demandSelBean = new DialogSelectedCommonBean();
        invoiceTitleSelBean = new DialogSelectedCommonBean();

        //发票需求数据
        Type collectionType = new TypeToken<List<DictBean>>() {
        }.getType();
        // Reads the dictionary that onRequestDictListSuccess caches under system_dict; a missing
        // or empty cache leaves dictList null or empty and sends the code to the network branch.
        dictList = GsonUtils.getGson().fromJson(MMKVUtils.getData("system_dict", ""), collectionType);
        if (dictList != null && dictList.size() > 0) {
            upDialogList();
        } else {
            // http 请求 存入本地一份
            mPresenter.requestSysCict();
        }

        //商品 list
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        goodsAdapter = new InvoiceDetailOrderAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // orderGoodsList is still null here, so the adapter starts empty; onQueryOrderSuccess
        // later creates the list and hands it over with setList.
        goodsAdapter.setNewInstance(orderGoodsList);

        // The title picker has two fixed choices, personal with id 1 and company with id 2, with
        // personal preselected; setInvoiceDetailHeader later overwrites the shown title from the
        // credit code.
        DialogSelectedCommonBean entity1 = new DialogSelectedCommonBean();  //发票抬头弹窗中的数据 1
        entity1.setId("1");
        entity1.setName("个人");
        entity1.setSwitch(true);
        entity1.setPosition(0);
        invoiceTitleList.add(entity1);

        invoiceTitleSelBean.setId("1");
        invoiceTitleSelBean.setName("个人");
        invoiceTitleSelBean.setSwitch(true);
        invoiceTitleSelBean.setPosition(0);
        tvInvoiceTitleName.setText("个人");

        DialogSelectedCommonBean entity2 = new DialogSelectedCommonBean();  //发票抬头弹窗中的数据 2
        entity2.setId("2");
        entity2.setName("企业");
        entity2.setSwitch(false);
        entity2.setPosition(1);
        invoiceTitleList.add(entity2);

        // Status styling needs only the intent data, so it is applied before any response arrives.
        setConfirmStatus();

        //请求发票详情
        reqInvoiceDetail();
        //展示 订单信息
        reqInvoiceOrder();
        //请求 文件
        reqFile();
    }

    @Override
    protected void initListener() {
        // Both buttons share one dialog helper; the int picks which request runs once the user
        // agrees.
        tvConfirmReceiveInvoice.setOnClickListener(v -> showConfirmationDialog("是否确认收票", 1));//确认收票
        tvRefuseReceiveInvoice.setOnClickListener(v -> showConfirmationDialog("是否确拒绝收票", 2));//拒绝收票

        //pdf 文件展示
        tvInvoiceFilePdf.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Path and name are whatever the last file callback stored; before that callback they
            // are null.
            intent.putExtra("FileUrl", mPdfPath);
            intent.putExtra("FileName", mPdfName);
            startActivity(intent, MyPDFViewActivity.class);
        });

        //ofd 文件展示
        tvInvoiceFileOfd.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("FileUrl", mOfdPath);
            intent.putExtra("FileName", mOfdName);
            startActivity(intent, MyPDFViewActivity.class);
        });
    }

    /**
     * status： 1 确认收票 2拒绝收票
     *
     * @Param content
     */
    private void showConfirmationDialog(String content, int status) {
        // A status other than 1 or 2 makes the callback do nothing.
        DialogUtils.showWarningDialog(getContext(), " ", content, "取消", "确定", ContextCompat.getColor(this, R.color.color166BFF), () -> {
            //确认收票
            if (status == 1) {
                reqConfirmReceiveInvoice();
            } else if (status == 2) {
                //拒绝收票
                reqRefuseReceiveInvoice();
            }
        });
    }

    /**
     * 请求发票详情
     */
    private void reqInvoiceDetail() {
        ReqInvoiceDetailDTO reqInvoiceDetailDTO = new ReqInvoiceDetailDTO();
        reqInvoiceDetailDTO.setOrderInvoiceId(mQueryInvoiceId);
        // The lookup is keyed only by the invoice id; the order id is sent explicitly as null.
        reqInvoiceDetailDTO.setPurchaseOrderId(null);
        mPresenter.reqInvoiceDetail(reqInvoiceDetailDTO);
    }

    /**
     * 请求发票商品
     */
    private void reqInvoiceOrder() {
        ReqInvoiceOrderDTO reqInvoiceOrderDTO = new ReqInvoiceOrderDTO();
        //saasorderId(集合)或statementId(字符串)
        if (!BaseUtils.isEmptyList(mOrderIds)) {
            reqInvoiceOrderDTO.setSaasOrderIds(mOrderIds);
        }
        if (!TextUtils.isEmpty(mStatementId)) {
            reqInvoiceOrderDTO.setStatementId(mStatementId);
        }
        // Pages hold 10 records and current comes from mCurPage, so the first request asks for
        // page 0.
        reqInvoiceOrderDTO.setSize(10);
        reqInvoiceOrderDTO.setCurrent(mCurPage);
        mPresenter.requestOrders(reqInvoiceOrderDTO);
    }

    /**
     * 请求文件
     */
    private void reqFile() {
        //发票详情,文件 请求
        mPresenter.requestFileOFD(mQueryInvoiceId);
        mPresenter.requestFilePDF(mQueryInvoiceId);
    }

    /**
     * 确认收票
     */
    private void reqConfirmReceiveInvoice() {
        List<Long> ids = new ArrayList<>();
        // The confirm call takes a list of numeric ids, so the single invoice id is parsed and
        // wrapped; a null or non-numeric id throws NumberFormatException here.
        ids.add(Long.parseLong(mQueryInvoiceId));
        mPresenter.reqConfirmReceiveInvoice(ids);
    }

    /**
     * 拒绝收票
     */
    private void reqRefuseReceiveInvoice() {
        // Refusal sends the id as the raw string, unlike confirm.
        mPresenter.reqRefuseReceiveInvoice(mQueryInvoiceId);
    }

    //请求发票详情 成功
    @Override
    public void onReqInvoiceDetailSuccess(InvoiceDetailDTO invoiceDetailDTO) {
        // Only the header is filled from the detail; the goods come from the separate order
        // request.
        setInvoiceDetailHeader(invoiceDetailDTO);
    }

    @Override
    public void onReqInvoiceDetailFailure(String message) {

    }

    private void setInvoiceDetailHeader(InvoiceDetailDTO data) {
        if (data != null) {
            // An empty credit code is the only sign of a personal invoice, and it also drives
            // every visibility choice below.
            tvInvoiceTitleName.setText(TextUtils.isEmpty(data.getCreditCode()) ? "个人" : "企业");
            // Type "0" shows no type limit, "1" the special VAT invoice, and any other value, null
            // included, the ordinary VAT invoice.
            if ("0".equals(data.getInvoiceType())) {
                tvDemandName.setText("不限制发票类型");
            } else if ("1".equals(data.getInvoiceType())) {
                tvDemandName.setText("增值税专用发票");
            } else {
                tvDemandName.setText("增值税普通发票");
            }
            //隐藏 公司名称
            clCompany.setVisibility(TextUtils.isEmpty(data.getCreditCode()) ? View.GONE : View.VISIBLE);
            clInvoiceCompany.setVisibility(TextUtils.isEmpty(data.getCreditCode()) ? View.GONE : View.VISIBLE);
            tvCompanyName.setText(data.getPurchaseName());
            etInvoiceCompanyName.setText(data.getCompanyName());
            // The fields are edit widgets but are disabled, so the page only displays them.
            etInvoiceCompanyName.setEnabled(false);
            StringUtils.setGoodsPrice(tvTotalNum, data.getOpenAmount());
            //个人发票 隐藏 并且不可 编辑
            if (TextUtils.isEmpty(data.getCreditCode())) {
                // Personal invoices hide the five company rows and leave their fields unfilled.
                clInvoiceCompanyCode.setVisibility(View.GONE);
                clInvoiceRegisterPhone.setVisibility(View.GONE);
                clInvoiceOpenBank.setVisibility(View.GONE);
                clInvoiceBankCode.setVisibility(View.GONE);
                clInvoiceDetailedAddress.setVisibility(View.GONE);
            } else {
                etInvoiceCompanyCodeName.setText(data.getCreditCode());
                etInvoiceCompanyCodeName.setEnabled(false);
                etInvoiceRegisterPhoneName.setText(data.getLogonPhone());
                etInvoiceRegisterPhoneName.setEnabled(false);
                etInvoiceOpenBankName.setText(data.getOpenBankName());
                etInvoiceOpenBankName.setEnabled(false);
                etInvoiceBankCodeName.setText(data.getBankAccount());
                etInvoiceBankCodeName.setEnabled(false);
                etInvoiceDetailedAddressName.setText(data.getAddress());
                etInvoiceDetailedAddressName.setEnabled(false);
            }
        }
    }

    /**
     * 确认收票,拒绝接收成功  两个 接口响应调用
     *
     * @param object
     */
    @Override
    public void onReqOperateInvoiceSuccess(Object object) {
        // Closing the page is the only reaction; the status label is not refreshed first.
        finish();
    }

    @Override
    public void onReqOperateInvoiceFailure(String message) {

    }

    /**
     * 发票需求字典
     */
    @Override
    public void onRequestDictListSuccess(List<DictBean> data) {
        if (data != null && data.size() > 0) {
            // 存入本地
            MMKVUtils.putData("system_dict", GsonUtils.toString(data));
            dictList = data;
            if (dictList != null && dictList.size() > 0) {
                upDialogList();
            }
        }
    }

    /**
     * 发票需求 设置 dialog 列表
     */
    private void upDialogList() {
        // Each dictionary of type BillClaimEnum rebuilds both demand lists; other types are
        // ignored, and with no match both lists stay empty.
        for (DictBean dictBean : dictList) {
            //发票需求集合
            if ("BillClaimEnum".equals(dictBean.getType())) {
                CharSequence demandName = tvDemandName.getText();
                DialogListAdd(2, demandList, dictBean, demandSelBean, tvDemandName);
                // Both calls reset demandSelBean to the first item. With type 2 they also blank
                // tvDemandName, so the text shown before is put back afterwards.
                DialogListAdd(2, demandSingleList, dictBean, demandSelBean, tvDemandName);
                tvDemandName.setText(demandName);
                // Drops the third entry from the single list, so that dictionary needs at least
                // three items or this throws IndexOutOfBoundsException.
                demandSingleList.remove(2);
            }
        }
    }

    /**
     * Rebuilds list from the dictionary items in order and resets selectedBean to the first one.
     * Example: items A, B, C give positions 0, 1, 2 with only A switched on, and selectedBean
     * becomes A at position 0. Type 2 blanks the text view, any other type shows the chosen name.
     * A null list is replaced by a local list the caller never sees, and a dictionary with no
     * items throws at list.get(0).
     */
    private void DialogListAdd(int type, List<DialogSelectedCommonBean> list, DictBean dictBean, DialogSelectedCommonBean selectedBean, NoDoubleClickTextView noDoubleClickTextView) {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < dictBean.getItems().size(); i++) {
            DictBean.ItemsBean entity = dictBean.getItems().get(i);
            DialogSelectedCommonBean entity1 = new DialogSelectedCommonBean();
            entity1.setId(entity.getCode());
            entity1.setName(entity.getLabel());
            entity1.setSwitch(i == 0);
            entity1.setPosition(i);
            list.add(entity1);
        }
        selectedBean.setId(list.get(0).getId());
        selectedBean.setName(list.get(0).getName());
        selectedBean.setPosition(0);
        selectedBean.setSwitch(true);
        noDoubleClickTextView.setText(type == 2 ? "" : selectedBean.getName());
    }

    @Override
    public void onQueryOrderSuccess(OrderBean orderBean) {
        // The list is created on the first response and reused after, so the adapter keeps one
        // backing list.
        if (orderGoodsList == null) {
            orderGoodsList = new ArrayList<>();
        }
        // Each response replaces the shown goods rather than appending to them.
        orderGoodsList.clear();
        if (CollectionUtils.isNotEmpty(orderBean.getRecords())) {
            orderGoodsList.addAll(orderBean.getRecords());
            // Only a non-empty page advances the counter; a first page of 10 records moves
            // mCurPage from 0 to 1.
            mCurPage++;
        }
        goodsAdapter.setList(orderGoodsList);

    }

    @Override
    public void onQueryOrderFailure(String message) {
    }

    /**
     * 请求发票pdf文件
     */
    @Override
    public void onQueryFilePDFSuccess(List<InvoiceFileBean> invoiceFileBean) {
        if (invoiceFileBean != null && invoiceFileBean.size() > 0) {
            // Only the first returned file is used.
            mPdfName = invoiceFileBean.get(0).getName();
            mPdfPath = invoiceFileBean.get(0).getAbsolutePath();
            mPdfPath = mPdfPath.replaceAll("\\/", "/");
            clInvoiceAttachment.setVisibility(View.VISIBLE);
            tvInvoiceFilePdf.setText(mPdfName);
            tvInvoiceFilePdf.setVisibility(View.VISIBLE);
        } else {
            //pdf 发票信息不存在 则隐藏入口
            tvInvoiceFilePdf.setVisibility(View.GONE);
            // The shared layout is hidden only when no OFD name is stored yet; a later OFD
            // response makes it visible again.
            if (TextUtils.isEmpty(mOfdName)) {
                //ofd没有数据 隐藏 附件布局
                clInvoiceAttachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求发票ofd文件
     */
    @Override
    public void onQueryFileOFDSuccess(List<InvoiceFileBean> invoiceFileBean) {
        if (invoiceFileBean != null && invoiceFileBean.size() > 0) {
            mOfdName = invoiceFileBean.get(0).getName();
            mOfdPath = invoiceFileBean.get(0).getAbsolutePath();
            mOfdPath = mOfdPath.replaceAll("\\/", "/");
            clInvoiceAttachment.setVisibility(View.VISIBLE);
            tvInvoiceFileOfd.setText(mOfdName);
            tvInvoiceFileOfd.setVisibility(View.VISIBLE);
        } else {
            //ofd 发票信息不存在
            tvInvoiceFileOfd.setVisibility(View.GONE);
            // Mirror of the PDF check: the layout stays if a PDF name is already set.
            if (TextUtils.isEmpty(mPdfName)) {
                //pdf没有数据 隐藏 附件布局
                clInvoiceAttachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 页面状态展示
     * 待收票(FF9900),已确认(86909C),已拒绝(FF4D4F)
     */
    private void setConfirmStatus() {
        // An empty status leaves the title and both buttons as the layout defines them.
        if (!TextUtils.isEmpty(mConfirmStatus)) {
            // The status string is matched against each enum index turned into text.
            if (("" + InvoiceStatusEnum.REFUSE.getIndex()).equals(mConfirmStatus)) {
                tvInfoTitleName.setText(InvoiceStatusEnum.REFUSE.getStatus());
                tvInfoTitleName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                tvInfoTitleName.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                // Refused and confirmed invoices hide both action buttons; the waiting state below
                // keeps them visible.
                tvConfirmReceiveInvoice.setVisibility(View.GONE);
                tvRefuseReceiveInvoice.setVisibility(View.GONE);

            } else if (("" + InvoiceStatusEnum.CONFIRMED.getIndex()).equals(mConfirmStatus)) {
                tvInfoTitleName.setText(InvoiceStatusEnum.CONFIRMED.getStatus());
                tvInfoTitleName.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                tvInfoTitleName.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
                tvConfirmReceiveInvoice.setVisibility(View.GONE);
                tvRefuseReceiveInvoice.setVisibility(View.GONE);

            } else if (("" + InvoiceStatusEnum.WAITING_CONFIRM.getIndex()).equals(mConfirmStatus)) {
                tvInfoTitleName.setText(InvoiceStatusEnum.WAITING_CONFIRM.getStatus());
                tvInfoTitleName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
                tvInfoTitleName.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            }

        }

    }
}
