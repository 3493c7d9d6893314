/*
 * Shows one supplier's detail panels: contacts, department, sync flag, VIP grade, labels, finance,
 * maintenance data, business registration data and an apply or invite record. initData reads the
 * type and company name from the arguments, decides which panels are visible, attaches the two
 * list adapters and asks the presenter for business data by company name. That reply arrives in
 * requestBusinessDataSuccess. setDetailData fills the other panels from a supplier bean. Only for
 * types other than 1, 2 and 6 does it also ask the presenter for the user's departments; that
 * reply is matched against the stored bean in requestUserOrgNameInfoDataSuccess.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.detail.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.adapter.SupplierInfoContactAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage.detail.adapter.SupplierInfoLabelAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;
import com.obtebex.purchasestore.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 供应商详情-信息页面
 */
public class SupplierInfoFragment extends BaseMVPFragment<SupplierInfoContract.View
        , SupplierInfoPresenter> implements SupplierInfoContract.View {


    private LinearLayout mLlMineContact;
    private RecyclerView mRvInfo;
    private TextView tvDockingPeople;
    private TextView tvDepartment;
    private TextView tvSync;
    private LinearLayout mLlVipInfo;
    private TextView tvSupplierVip;
    private LinearLayout mLlLabelInfo;
    private RecyclerView mRvLabel;
    private TextView tvLabelDef;
    private LinearLayout mLlFinanceInfo;
    private TextView tvTaxId;
    private TextView tvDepositaryBank;
    private TextView tvBankName;
    private TextView tvBankAccount;
    private TextView tvCompanyAddress;
    private LinearLayout mLlMaintainInfo;
    private TextView tvCreateTime;
    private TextView tvEditor;
    private TextView tvEditTime;
    private ConstraintLayout mClBusinessInfo;
    private TextView tvLegalPerson;
    private TextView tvRegisteredCapital;
    private TextView tvRegisteredAddress;
    private TextView tvRegisteredNumber;
    private TextView tvOrganizationCode;
    private TextView tvCreditCode;
    private TextView tvRegistrationAuthority;
    private TextView tvRegistrationStatus;
    private TextView tvBusinessDate;
    private TextView tvCompanyType;

    private SupplierInfoContactAdapter adapter;

    /**
     * Display mode read from the arguments. 6 shows only business data; 1 and 2 add the apply
     * panel with different row titles; any other value shows the full detail panels. It stays 0
     * when the argument is absent, which selects the full layout.
     */
    private int mType;
    /**
     * Company name passed to the presenter as the key for the business lookup; it is null if the
     * argument is missing.
     */
    private String mCompanyName;
    /**
     * Last bean given to setDetailData. The department callback reads its org id, so it must be
     * set before that request starts, and setDetailData does so.
     */
    private SupplierInfoVO mSupplierDetailBean;
    private SupplierInfoLabelAdapter supplierInfoLabelAdapter;
    private TextView mTvIndustry;
    private TextView mTvBusinessScore;
    private ConstraintLayout mClApplyInfo;
    private TextView mTvApplyPersonTitle;
    private TextView mTvApplyPerson;
    private TextView mTvApplyDateTitle;
    private TextView mTvApplyDate;
    private TextView mTvAuditPersonTitle;
    private TextView mTvAuditPerson;
    private TextView mTvAuditDateTitle;
    private TextView mTvAuditDate;
    private TextView mTvApplyState;

    /**
     * Stores type and company name under the same keys initData reads back, so the keys in both
     * places must match.
     */
    public static SupplierInfoFragment newInstance(int type, String companyName) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("company_name", companyName);
        SupplierInfoFragment fragment = new SupplierInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds every view field. setViewData, initAdapter and all the data methods write to these
     * views, so initView has to run before any of them.
     */
    @Override
    protected void initView(View rootView) {
        mLlMineContact = rootView.findViewById(R.id.ll_mine_contact);
        mRvInfo = rootView.findViewById(R.id.rv_info);
        tvDockingPeople = rootView.findViewById(R.id.tv_docking_people);
        tvDepartment = rootView.findViewById(R.id.tv_department);
        tvSync = rootView.findViewById(R.id.tv_sync);
        mLlVipInfo = rootView.findViewById(R.id.ll_vip_info);
        tvSupplierVip = rootView.findViewById(R.id.tv_supplier_vip);
        mLlLabelInfo = rootView.findViewById(R.id.ll_label_info);
        mRvLabel = rootView.findViewById(R.id.rv_label);
        tvLabelDef = rootView.findViewById(R.id.tv_label_def);
        mLlFinanceInfo = rootView.findViewById(R.id.ll_finance_info);
        tvTaxId = rootView.findViewById(R.id.tv_tax_iD);
        tvDepositaryBank = rootView.findViewById(R.id.tv_depositary_bank);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvBankAccount = rootView.findViewById(R.id.tv_bank_account);
        tvCompanyAddress = rootView.findViewById(R.id.tv_company_address);
        mLlMaintainInfo = rootView.findViewById(R.id.ll_maintain_info);
        tvCreateTime = rootView.findViewById(R.id.tv_create_time);
        tvEditor = rootView.findViewById(R.id.tv_editor);
        tvEditTime = rootView.findViewById(R.id.tv_edit_time);
        mClBusinessInfo = rootView.findViewById(R.id.cl_business_info);
        tvLegalPerson = rootView.findViewById(R.id.tv_legal_person);
        tvRegisteredCapital = rootView.findViewById(R.id.tv_registered_capital);
        tvRegisteredAddress = rootView.findViewById(R.id.tv_registered_address);
        tvRegisteredNumber = rootView.findViewById(R.id.tv_registration_number);
        tvOrganizationCode = rootView.findViewById(R.id.tv_organization_Code);
        tvCreditCode = rootView.findViewById(R.id.tv_credit_code);
        tvRegistrationAuthority = rootView.findViewById(R.id.tv_registration_authority);
        tvRegistrationStatus = rootView.findViewById(R.id.tv_registration_status);
        tvBusinessDate = rootView.findViewById(R.id.tv_business_date);
        tvCompanyType = rootView.findViewById(R.id.tv_company_type);
        mTvIndustry = rootView.findViewById(R.id.tv_industry);
        mTvBusinessScore = rootView.findViewById(R.id.tv_business_score);
        mClApplyInfo = rootView.findViewById(R.id.cl_apply_info);
        mTvApplyPersonTitle = rootView.findViewById(R.id.tv_apply_person_title);
        mTvApplyPerson = rootView.findViewById(R.id.tv_apply_person);
        mTvApplyDateTitle = rootView.findViewById(R.id.tv_apply_date_title);
        mTvApplyDate = rootView.findViewById(R.id.tv_apply_date);
        mTvAuditPersonTitle = rootView.findViewById(R.id.tv_audit_person_title);
        mTvAuditPerson = rootView.findViewById(R.id.tv_audit_person);
        mTvAuditDateTitle = rootView.findViewById(R.id.tv_audit_date_title);
        mTvAuditDate = rootView.findViewById(R.id.tv_audit_date);
        mTvApplyState = rootView.findViewById(R.id.tv_apply_state);
    }

    /**
     * Visibility is set first, then adapters are created, then the business request starts. The
     * reply writes into the views, and setDetailData calls setList on both adapters, so both need
     * to exist before data arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, mType stays 0 and mCompanyName stays null; the full layout is shown
        // and the business request is sent with a null name.
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
            mCompanyName = bundle.getString("company_name");
        }
        //初始化界面
        setViewData();
        //适配器
        initAdapter();
        //请求网络数据
        mPresenter.requestBusinessData(mCompanyName);
    }


    /**
     * 初始化数据
     */
    private void setViewData() {
        //type = 6 只显示天眼查的商务信息
        if (mType == 6) {
            // Type 6 hides every panel except business information, including the apply panel.
            mLlMineContact.setVisibility(View.GONE);
            mRvInfo.setVisibility(View.GONE);
            mLlVipInfo.setVisibility(View.GONE);
            mLlLabelInfo.setVisibility(View.GONE);
            mLlFinanceInfo.setVisibility(View.GONE);
            mLlMaintainInfo.setVisibility(View.GONE);
            mClBusinessInfo.setVisibility(View.VISIBLE);
            mClApplyInfo.setVisibility(View.GONE);
        } else if (mType == 1 || mType == 2) {
            // Types 1 and 2 show business information plus the apply panel, and the supplier's own
            // panels stay hidden.
            mLlMineContact.setVisibility(View.GONE);
            mRvInfo.setVisibility(View.GONE);
            mLlVipInfo.setVisibility(View.GONE);
            mLlLabelInfo.setVisibility(View.GONE);
            mLlFinanceInfo.setVisibility(View.GONE);
            mLlMaintainInfo.setVisibility(View.GONE);
            mClBusinessInfo.setVisibility(View.VISIBLE);

            mClApplyInfo.setVisibility(View.VISIBLE);

            // type = 1 申请信息, 否则邀请信息
            if (mType == 1) {
                // Type 1 titles the rows applicant, apply time, approver and approval time. Type 2
                // titles the same rows inviter, invite time, replier and reply time, while
                // setDetailData fills the values the same way for both.
                mTvApplyPersonTitle.setText("申请人");
                mTvApplyDateTitle.setText("申请时间");
                mTvAuditPersonTitle.setText("审批人");
                mTvAuditDateTitle.setText("审批时间");
            } else {
                mTvApplyPersonTitle.setText("邀请人");
                mTvApplyDateTitle.setText("邀请时间");
                mTvAuditPersonTitle.setText("回复人");
                mTvAuditDateTitle.setText("回复时间");
            }

        } else {
            // Any other type shows the full detail and hides the apply panel. This branch does not
            // set the VIP panel's visibility, so it keeps the value from the layout or from an
            // earlier call.
            mLlMineContact.setVisibility(View.VISIBLE);
            mRvInfo.setVisibility(View.VISIBLE);
            mLlLabelInfo.setVisibility(View.VISIBLE);
            mLlFinanceInfo.setVisibility(View.VISIBLE);
            mLlMaintainInfo.setVisibility(View.VISIBLE);
            mClBusinessInfo.setVisibility(View.VISIBLE);

            mClApplyInfo.setVisibility(View.GONE);
        }

    }

    /**
     * 设置recyclerview适配器
     */
    private void initAdapter() {
        // The contact list uses BaseUtils' list setup, and the label list uses a flexbox layout so
        // tags wrap across lines.
        BaseUtils.initRecyclerView(getContext(), mRvInfo, 1);
        adapter = new SupplierInfoContactAdapter();
        mRvInfo.setAdapter(adapter);
        BaseUtils.initFlexboxLayoutManager(getContext(), mRvLabel);
        supplierInfoLabelAdapter = new SupplierInfoLabelAdapter();
        mRvLabel.setAdapter(supplierInfoLabelAdapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 查询天眼查商务信息成功
     */
    @Override
    public void requestBusinessDataSuccess(SupplierInfoBusinessVo businessVo) {
        // The presenter passes null when the request fails. An empty object stands in for it, so
        // the same code below still writes every field through BaseUtils.getText.
        if (businessVo == null) {
            businessVo = new SupplierInfoBusinessVo();
        }
        //法定代表人
        tvLegalPerson.setText(BaseUtils.getText(businessVo.getLegalPersonName()));
        //注册资本
        tvRegisteredCapital.setText(BaseUtils.getText(businessVo.getRegCapital()));
        //注册地址
        tvRegisteredAddress.setText(BaseUtils.getText(businessVo.getRegLocation()));
        //注册号
        tvRegisteredNumber.setText(BaseUtils.getText(businessVo.getRegNumber()));
        //组织机构代码
        tvOrganizationCode.setText(BaseUtils.getText(businessVo.getOrgNumber()));
        //统一信用代码
        tvCreditCode.setText(BaseUtils.getText(businessVo.getCreditCode()));
        //注册机关
        tvRegistrationAuthority.setText(BaseUtils.getText(businessVo.getRegInstitute()));
        //注册状态
        tvRegistrationStatus.setText(BaseUtils.getText(businessVo.getRegStatus()));
        // Start and end arrive as timestamps. Each is formatted as yyyy-MM-dd only when non-empty
        // and otherwise stays null.
        String startDate = null;
        String endDate = null;
        if (!TextUtils.isEmpty(businessVo.getFromTime())) {
            startDate = DateUtils.stampToDate(businessVo.getFromTime(), "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(businessVo.getToTime())) {
            endDate = DateUtils.stampToDate(businessVo.getToTime(), "yyyy-MM-dd");
        }
        //营业期限
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            // A single getText(null) is shown only when both dates are empty. Example: a from time
            // with an empty to time gives the formatted start, then 至, then getText(null).
            tvBusinessDate.setText(BaseUtils.getText(null));
        } else {
            tvBusinessDate.setText(BaseUtils.getText(startDate) + "至" + BaseUtils.getText(endDate));
        }
        //企业类型
        tvCompanyType.setText(BaseUtils.getText(businessVo.getCompanyOrgType()));
        //所属行业
        mTvIndustry.setText(BaseUtils.getText(businessVo.getIndustry()));
        //经营范围
        mTvBusinessScore.setText(BaseUtils.getText(businessVo.getBusinessScope()));

    }

    /**
     * 查询用户部门数据成功
     */
    @Override
    public void requestUserOrgNameInfoDataSuccess(List<SupplierInfoOrgVO> data) {
        //处理数据
        if (BaseUtils.isEmptyList(data)) {
            // A null or empty reply (the presenter sends null on failure) becomes an empty list.
            // The loop is then skipped and orgName stays null.
            data = new ArrayList<>();
        }
        String orgName = null;
        for (SupplierInfoOrgVO supplierInfoOrgVO : data) {
            // The first org whose id equals the stored bean's org id supplies the name, and later
            // matches are ignored. This relies on mSupplierDetailBean being set, which
            // setDetailData does before starting this request.
            if (TextUtils.equals(mSupplierDetailBean.getOrgId(), supplierInfoOrgVO.getId())) {
                orgName = supplierInfoOrgVO.getName();
                break;
            }
        }
        //部门
        tvDepartment.setText(BaseUtils.getText(orgName));

    }

    /**
     * 设置供应商信息数据
     */
    public void setDetailData(SupplierInfoVO bean) {
        // A null bean becomes an empty one, so every field below is still written and the old
        // values are replaced.
        if (bean == null) {
            bean = new SupplierInfoVO();
        }
        // Stored before the department request so that its callback can read the org id.
        mSupplierDetailBean = bean;
        //对接人
        tvDockingPeople.setText(BaseUtils.getText(bean.getUserName()));
        // Departments are requested only for the types that setViewData shows in full layout. For
        // 6, 1 and 2 the department text is left unset.
        if (mType != 6 && mType != 1 && mType != 2) {
            //查询部门
            mPresenter.requestUserOrgNameInfoData(bean.getUserId());
        }
        //是否同步
        tvSync.setText(BaseUtils.getText(bean.getIsSyn() ? "是" : "否"));
        //供应商vip等级
        tvSupplierVip.setText(BaseUtils.getText(bean.getGradeName()));
        //财务信息
        SupplierInfoVO.CompanyFinanceVOBean financeVo = new SupplierInfoVO.CompanyFinanceVOBean();
        // Missing finance data falls back to an empty finance bean, so the five finance rows are
        // still written.
        if (bean.getCompanyFinanceVO() != null) {
            financeVo = bean.getCompanyFinanceVO();
        }
        //税号
        tvTaxId.setText(BaseUtils.getText(financeVo.getDutyParagraph()));
        //开户行
        tvDepositaryBank.setText(BaseUtils.getText(financeVo.getBankOfDeposit()));
        //户名
        tvBankName.setText(BaseUtils.getText(financeVo.getBankName()));
        //银行卡号
        tvBankAccount.setText(BaseUtils.getText(financeVo.getBankCardNumber()));
        //地址
        tvCompanyAddress.setText(BaseUtils.getText(financeVo.getAddress()));
        //维护
        tvCreateTime.setText(BaseUtils.getText(bean.getCreateTime()));
        tvEditor.setText(BaseUtils.getText(bean.getUpdateByName()));
        tvEditTime.setText(BaseUtils.getText(bean.getUpdateTime()));
        tvEditTime.setText(BaseUtils.getText(bean.getUpdateTime()));

        //联系人,没有默认显示
        if (!BaseUtils.isEmptyList(bean.getCompanyContactsVOList())) {
            adapter.setList(bean.getCompanyContactsVOList());
        } else {
            //联系人默认显示--
            List<SupplierInfoVO.CompanyContactsVOListBean> list = new ArrayList<>();
            // With no contacts, the list shows one placeholder row instead of being empty. Every
            // text field of that row is -- and push is off.
            SupplierInfoVO.CompanyContactsVOListBean contactsVOListBean = new SupplierInfoVO.CompanyContactsVOListBean();
            contactsVOListBean.setName("--");
            contactsVOListBean.setPhone("--");
            contactsVOListBean.setWechatNumber("--");
            contactsVOListBean.setEmail("--");
            contactsVOListBean.setRemarks("--");
            contactsVOListBean.setPush(false);
            list.add(contactsVOListBean);
            adapter.setList(list);
        }
        //供应商标签,最多显示10个
        if (TextUtils.isEmpty(bean.getSupplierLabel())) {
            // Labels come as one comma-separated string. When it is null or empty, the default
            // text is shown and the list is hidden.
            tvLabelDef.setVisibility(View.VISIBLE);
            mRvLabel.setVisibility(View.GONE);
        } else {
            // split drops trailing empty strings, so a value such as "," or ",," yields zero
            // items. The empty check below catches that and treats it like no labels.
            List<String> labelList = Arrays.asList(bean.getSupplierLabel().split(","));
            if (BaseUtils.isEmptyList(labelList)) {
                tvLabelDef.setVisibility(View.VISIBLE);
                mRvLabel.setVisibility(View.GONE);
            } else {
                tvLabelDef.setVisibility(View.GONE);
                mRvLabel.setVisibility(View.VISIBLE);
                // Only the first ten labels are shown. For example, twelve labels are cut to the
                // view of indices 0 to 9.
                if (labelList.size() > 10) {
                    labelList = labelList.subList(0, 10);
                }
                supplierInfoLabelAdapter.setList(labelList);
            }
        }
        //供应商申请信息
        //申请人
        mTvApplyPerson.setText(BaseUtils.getText(bean.getUserName()));
        // The apply date is the bean's create time, the same value shown as the maintenance create
        // time. The apply fields are written for every type, even when setViewData hid this panel.
        mTvApplyDate.setText(BaseUtils.getText(bean.getCreateTime()));
        //审批人
        mTvAuditPerson.setText(BaseUtils.getText(bean.getReplyBy()));
        // The approver or replier and the matching time come from the reply fields, for both the
        // apply and the invite titles.
        mTvAuditDate.setText(BaseUtils.getText(bean.getReplyTime()));
        //审核状态
        if (bean.getAuditStatus() == 0) {
            // Status 0 maps to pending, 1 to approved and 2 to rejected. Any other value,
            // including negatives, shows cancelled.
            mTvApplyState.setText("待审批");
        } else if (bean.getAuditStatus() == 1) {
            mTvApplyState.setText("已同意");
        } else if (bean.getAuditStatus() == 2) {
            mTvApplyState.setText("已拒绝");
        } else {
            mTvApplyState.setText("已取消");
        }
    }

    /**
     * Layout resource handed to the base fragment. initView's findViewById calls expect every id
     * bound there to exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_info;
    }
}
