/*
 * Read-only screen that shows one supplier quotation: company and contact details from the passed
 * bean, delivery date and remark from a detail request, the quoted item list with computed totals,
 * and, outside the two simple modes, a negotiation score list. initData reads the launch extras,
 * picks the simple or full layout, fills the company fields and then starts the detail and
 * item-list requests on the presenter. The detail callback starts the negotiation request, because
 * that request needs the id returned in the detail response. All results arrive through the
 * contract's View callbacks.
 */
package com.obtebex.purchasestore.purchaser.purchase_module;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.PurchaseModuleNegotiationAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.adapter.PurchaseModuleQuotationItemAdapter;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleNegotiationResultBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationDetailBean;
import com.obtebex.purchasestore.purchaser.purchase_module.bean.PurchaseModuleQuotationItemBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报价详情 Activity（只读）
 */
public class PurchaseModuleQuotationDetailActivity extends BaseMVPActivity<PurchaseModuleQuotationDetailContract.View, PurchaseModuleQuotationDetailPresenter>
        implements PurchaseModuleQuotationDetailContract.View {

    /**
     * Keys shared by start and initData; the bean and rounds id travel as Serializable extras, the
     * mode as an int.
     */
    private static final String EXTRA_QUOTATION_BEAN = "extra_quotation_bean";
    private static final String EXTRA_ROUNDS_ID = "extra_rounds_id";
    private static final String EXTRA_MODEL = "extra_model";

    /**
     * Launches in inquiry mode, so callers that omit the mode get the simple layout with no
     * negotiation section.
     */
    public static void start(Context context, PurchaseModuleQuotationBean bean, Long roundsId) {
        start(context, bean, roundsId, PurchaseModuleActivity.MODEL_INQUIRY);
    }

    /**
     * roundsId may be null; it is boxed, so initData reads it back with getSerializableExtra
     * rather than a primitive getter.
     */
    public static void start(Context context, PurchaseModuleQuotationBean bean, Long roundsId, int model) {
        Intent intent = new Intent(context, PurchaseModuleQuotationDetailActivity.class);
        intent.putExtra(EXTRA_QUOTATION_BEAN, bean);
        intent.putExtra(EXTRA_ROUNDS_ID, roundsId);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    // 采购商与公司信息
    private View mLayoutCompanyInfo;
    private TextView mTvCompanyInfoTitle;

    private TextView mTvCompanyName;
    private TextView mTvContactName;
    private TextView mTvContactPhone;
    private TextView mTvCompanyAddress;

    // 报价明细
    private TextView mTvQuotationInfoTitle;
    private View mLayoutQuotationInfo;

    private TextView mTvDeliverDate;
    private TextView mTvRemark;

    private TextView mTvRemarkLabel;
    private TextView mTvPurchaseListTitle;

    private RecyclerView mRvPurchaseList;
    private PurchaseModuleQuotationItemAdapter mPurchaseItemAdapter;

    // 采购清单底部汇总
    private View mLayoutEstimateTotal;
    private TextView mTvListEstimateTotal;
    private TextView mTvListQuoteTotalLabel;
    private TextView mTvListQuoteTotal;

    // 谈判结果
    private TextView mTvNegotiationTitle;
    private RecyclerView mRvNegotiationList;
    private PurchaseModuleNegotiationAdapter mNegotiationAdapter;
    private View mLayoutNegotiationEmpty;

    /**
     * Set in initData and read by the callbacks; mModel also decides later whether the negotiation
     * request is sent at all.
     */
    private PurchaseModuleQuotationBean mQuotationBean;
    private Long mRoundsId;
    private int mModel; // 保存 model 以便在加载完成后更新 UI

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_module_quotation_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "报价详情";
    }

    /**
     * Only binds views and attaches adapters. Both adapters exist before any request is made, so
     * the success callbacks can fill them directly.
     */
    @Override
    protected void initView() {
        if (getTopBarView() != null) {
            getTopBarView()
                    .setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(this, R.color.text));
        }

        // 采购商与公司信息
        mTvCompanyInfoTitle = findViewById(R.id.tv_company_info_title);
        mLayoutCompanyInfo = findViewById(R.id.layout_company_info);

        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvContactName = findViewById(R.id.tv_contact_name);
        mTvContactPhone = findViewById(R.id.tv_contact_phone);
        mTvCompanyAddress = findViewById(R.id.tv_company_address);

        // 报价明细与采购清单
        mTvQuotationInfoTitle = findViewById(R.id.tv_quotation_info_title);
        mLayoutQuotationInfo = findViewById(R.id.layout_quotation_info);

        mTvDeliverDate = findViewById(R.id.tv_deliver_date);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvRemarkLabel = findViewById(R.id.tv_remark_label);
        mTvPurchaseListTitle = findViewById(R.id.tv_purchase_list_title);
        mRvPurchaseList = findViewById(R.id.rv_purchase_list);
        mRvPurchaseList.setLayoutManager(new LinearLayoutManager(this));
        mPurchaseItemAdapter = new PurchaseModuleQuotationItemAdapter();
        mRvPurchaseList.setAdapter(mPurchaseItemAdapter);

        // 采购清单底部汇总
        mLayoutEstimateTotal = findViewById(R.id.layout_estimate_total);
        mTvListEstimateTotal = findViewById(R.id.tv_list_estimate_total);
        mTvListQuoteTotalLabel = findViewById(R.id.tv_list_quote_total_label);
        mTvListQuoteTotal = findViewById(R.id.tv_list_quote_total);

        // 谈判结果
        mTvNegotiationTitle = findViewById(R.id.tv_negotiation_title);
        mRvNegotiationList = findViewById(R.id.rv_negotiation_list);
        mRvNegotiationList.setLayoutManager(new LinearLayoutManager(this));
        // The negotiation list does not run its own nested scrolling and scrolls with the rest of
        // the page.
        mRvNegotiationList.setNestedScrollingEnabled(false);
        mNegotiationAdapter = new PurchaseModuleNegotiationAdapter();
        mRvNegotiationList.setAdapter(mNegotiationAdapter);
        mLayoutNegotiationEmpty = findViewById(R.id.layout_negotiation_empty);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // A missing bean leaves mQuotationBean null, and then no request is made and the page
        // stays empty.
        mQuotationBean = (PurchaseModuleQuotationBean) getIntent().getSerializableExtra(EXTRA_QUOTATION_BEAN);
        mRoundsId = (Long) getIntent().getSerializableExtra(EXTRA_ROUNDS_ID);
        // Without the extra the mode falls back to inquiry, the same default as the three-argument
        // start.
        mModel = getIntent().getIntExtra(EXTRA_MODEL, PurchaseModuleActivity.MODEL_INQUIRY);

        // The layout is chosen before any request goes out, so hidden sections stay hidden while
        // responses arrive.
        setupUIVisibility(mModel == PurchaseModuleActivity.MODEL_INQUIRY || mModel == PurchaseModuleActivity.MODEL_BIDDING);

        if (mQuotationBean != null) {
            // 设置采购商与公司信息
            mTvCompanyName.setText(mQuotationBean.getCompanyName());
            mTvContactName.setText(mQuotationBean.getDutyName());
            mTvContactPhone.setText(mQuotationBean.getPhone());
            mTvCompanyAddress.setText(mQuotationBean.getAddress());

            // 加载数据
            String businessId = String.valueOf(mQuotationBean.getBusinessId());
            // The ids are turned into strings because the presenter builds them into URL paths and
            // request parameters.
            String roundsId = String.valueOf(mRoundsId);
            String applyId = String.valueOf(mQuotationBean.getApplyId());

            // 加载报价详情
            mPresenter.loadQuotationDetail(businessId, roundsId);

            // 加载采购清单
            mPresenter.loadPurchaseList(applyId, businessId, roundsId);
        }
    }

    /**
     * 根据 model 设置 UI 可见性（model 为 0 或 2 时为简单模式）
     */
    private void setupUIVisibility(boolean isSimpleMode) {
        if (mPurchaseItemAdapter != null) {
            mPurchaseItemAdapter.setSimpleMode(isSimpleMode);
        }

        // 简单模式时隐藏公司信息、采购清单底部汇总和谈判结果模块
        if (isSimpleMode) {
            // 隐藏整组：采购商与公司信息
            if (mTvCompanyInfoTitle != null) mTvCompanyInfoTitle.setVisibility(View.GONE);
            if (mLayoutCompanyInfo != null) mLayoutCompanyInfo.setVisibility(View.GONE);

            // 显示"报价信息"标题
            if (mTvQuotationInfoTitle != null) {
                mTvQuotationInfoTitle.setVisibility(View.VISIBLE);
                mTvQuotationInfoTitle.setText("报价信息");
            }
            if (mLayoutQuotationInfo != null) {
                mLayoutQuotationInfo.setVisibility(View.VISIBLE);
            }
            // Only the labels change between modes; the quotation block itself is visible in both.
            if (mTvRemarkLabel != null) mTvRemarkLabel.setText("报价说明");
            if (mTvPurchaseListTitle != null) mTvPurchaseListTitle.setText("报价清单");

            // 隐藏采购清单底部汇总与谈判结果模块区域
            if (mLayoutEstimateTotal != null) mLayoutEstimateTotal.setVisibility(View.GONE);
            if (mTvNegotiationTitle != null) mTvNegotiationTitle.setVisibility(View.GONE);
            if (mRvNegotiationList != null) mRvNegotiationList.setVisibility(View.GONE);
            if (mLayoutNegotiationEmpty != null) mLayoutNegotiationEmpty.setVisibility(View.GONE);
        } else {
            // 显示采购商与公司信息
            if (mTvCompanyInfoTitle != null) mTvCompanyInfoTitle.setVisibility(View.VISIBLE);
            if (mLayoutCompanyInfo != null) mLayoutCompanyInfo.setVisibility(View.VISIBLE);

            // 显示"报价信息"标题
            if (mTvQuotationInfoTitle != null) {
                mTvQuotationInfoTitle.setVisibility(View.VISIBLE);
                mTvQuotationInfoTitle.setText("报价信息");
            }
            if (mLayoutQuotationInfo != null) {
                mLayoutQuotationInfo.setVisibility(View.VISIBLE);
            }
            if (mTvRemarkLabel != null) mTvRemarkLabel.setText("说明");
            if (mTvPurchaseListTitle != null) mTvPurchaseListTitle.setText("采购清单");

            // 显示采购清单底部汇总与谈判结果模块区域
            if (mLayoutEstimateTotal != null) mLayoutEstimateTotal.setVisibility(View.VISIBLE);
            if (mTvNegotiationTitle != null) mTvNegotiationTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadQuotationDetailSuccess(PurchaseModuleQuotationDetailBean data) {
        if (data != null) {
            // 设置报价明细
            mTvDeliverDate.setText(data.getDeliverDateTime() != null ? data.getDeliverDateTime() : "");
            mTvRemark.setText(data.getQuotationContent() != null ? data.getQuotationContent() : "");

            // model为0/2时不加载谈判结果
            if (data.getId() != null && mModel != PurchaseModuleActivity.MODEL_INQUIRY && mModel != PurchaseModuleActivity.MODEL_BIDDING) {
                mPresenter.loadNegotiationInfo(data.getId());
            }
        }
    }

    @Override
    public void onLoadQuotationDetailFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadPurchaseListSuccess(List<PurchaseModuleQuotationItemBean> list) {
        // The adapter receives the list as returned, even when it is null; the totals below treat
        // null as an empty list.
        mPurchaseItemAdapter.setNewInstance(list);

        // 计算底部汇总
        BigDecimal totalEstimateAmount = BigDecimal.ZERO;
        BigDecimal totalQuoteAmount = BigDecimal.ZERO;

        // Estimate is the sum of price × amount, and quote is the sum of totalMoney. Example:
        // items (12.5 × 3, totalMoney 40) and (no price, totalMoney 19.999) give an estimate of
        // 37.5 and a quote of 59.999.
        if (list != null) {
            for (PurchaseModuleQuotationItemBean item : list) {
                // An item missing either the price or the amount adds nothing to the estimate, but
                // its quoted total still counts.
                if (item.getEstimatePrice() != null && item.getAmount() != null) {
                    totalEstimateAmount = totalEstimateAmount.add(item.getEstimatePrice().multiply(item.getAmount()));
                }
                if (item.getTotalMoney() != null) {
                    totalQuoteAmount = totalQuoteAmount.add(item.getTotalMoney());
                }
            }
        }

        // Rounded half-up to two places, so the example above shows ¥37.50 and ¥60.00. An empty
        // list shows ¥0.00 in both fields.
        mTvListEstimateTotal.setText("¥" + totalEstimateAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvListQuoteTotal.setText("¥" + totalQuoteAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    @Override
    public void onLoadPurchaseListFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadNegotiationInfoSuccess(PurchaseModuleNegotiationResultBean data) {
        // A null result, a null list and an empty list all show the empty view instead of the
        // list.
        if (data != null && data.getScoreList() != null && !data.getScoreList().isEmpty()) {
            mRvNegotiationList.setVisibility(View.VISIBLE);
            mLayoutNegotiationEmpty.setVisibility(View.GONE);
            mNegotiationAdapter.setNewInstance(data.getScoreList());
        } else {
            mRvNegotiationList.setVisibility(View.GONE);
            mLayoutNegotiationEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNegotiationInfoFailure(String error) {
        // A failure does not show a toast as the other two requests do; it only switches to the
        // empty view.
        mRvNegotiationList.setVisibility(View.GONE);
        mLayoutNegotiationEmpty.setVisibility(View.VISIBLE);
    }
}
