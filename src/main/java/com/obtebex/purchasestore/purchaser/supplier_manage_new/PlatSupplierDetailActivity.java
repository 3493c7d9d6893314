/*
 * Shows one platform supplier's details, with a button to invite that supplier. `initData` reads
 * "supplier_id" from the intent and asks the presenter for the detail. A successful detail fills
 * the header fields, then starts two more requests: products by the supplier's team id and
 * business info by the organisation name. `mSupplierBean`, `mAllProductList` and `mIsExpanded` are
 * shared between the presenter callbacks and the click handlers. A successful invite asks for the
 * detail again, which re-runs that whole chain.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.ConfirmInviteDialog;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.DensityUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.sourcingorder.adapter.PlatSupplierProductAdapter;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierBusinessInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.PlatSupplierProductBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 供应商详情页Activity
 */
public class PlatSupplierDetailActivity extends BaseMVPActivity<PlatSupplierContract.View, PlatSupplierPresenter>
        implements PlatSupplierContract.View {

    /**
     * Lists with at most this many products are shown whole with no toggle. Longer lists are cut
     * to exactly this many until the user expands them.
     */
    private static final int DEFAULT_SHOW_COUNT = 5;

    private TextView mTvSupplierName;
    private TextView mTvContactPerson;
    private TextView mTvContactPhone;
    private TextView mTvStatus;
    private TextView mTvRejectReason;
    private LinearLayout mLlBottomButtons;
    private TextView mBtnInvite;
    private RecyclerView mRvProductList;
    private LinearLayout mLlBusinessInfoContainer;
    private View mLayoutProductEmpty;
    private TextView mTvExpandCollapse;

    private PlatSupplierProductAdapter mProductAdapter;
    private String mSupplierId;
    private PlatSupplierBean mSupplierBean;
    /**
     * Changed only by the toggle click and never reset when products reload, so a list reloaded
     * after an invite keeps its expanded or folded state.
     */
    private boolean mIsExpanded = false;
    /**
     * Full product list from the last non-empty response, or null after an empty one.
     * `updateProductListDisplay` returns early on null, so a toggle click then only flips
     * `mIsExpanded`.
     */
    private List<PlatSupplierProductBean> mAllProductList;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_plat_supplier_detail;
    }

    @Override
    protected void initView() {
        getTopBarView()
                .setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        mTvSupplierName = findViewById(R.id.tv_supplier_name);
        mTvContactPerson = findViewById(R.id.tv_contact_person);
        mTvContactPhone = findViewById(R.id.tv_contact_phone);
        mTvStatus = findViewById(R.id.tv_status);
        mTvRejectReason = findViewById(R.id.tv_reject_reason);
        mLlBottomButtons = findViewById(R.id.ll_bottom_buttons);
        mBtnInvite = findViewById(R.id.btn_invite);
        mRvProductList = findViewById(R.id.rv_product_list);
        mLlBusinessInfoContainer = findViewById(R.id.ll_business_info_container);
        mLayoutProductEmpty = findViewById(R.id.layout_product_empty);
        mTvExpandCollapse = findViewById(R.id.tv_expand_collapse);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvProductList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        mRvProductList.setNestedScrollingEnabled(false);
        mProductAdapter = new PlatSupplierProductAdapter();
        mRvProductList.setAdapter(mProductAdapter);
    }

    @Override
    protected void initData() {
        mSupplierId = getIntent().getStringExtra("supplier_id");
        // The presenter is only ever called with a non-null id; a missing extra shows a toast and
        // closes the screen.
        if (mSupplierId != null) {
            mPresenter.getPlatSupplierDetail(mSupplierId);
        } else {
            Toast.makeText(this, "供应商ID不能为空", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void initListener() {
        mBtnInvite.setOnClickListener(v -> {
            // Clicks before the detail has arrived are ignored, because `mSupplierBean` is still
            // null then.
            if (mSupplierBean != null) {
                showInviteConfirmDialog(mSupplierBean);
            }
        });
        
        mTvExpandCollapse.setOnClickListener(v -> {
            // The flag is flipped even when five or fewer products are loaded, but the toggle is
            // hidden in that case so the flip has no visible effect.
            mIsExpanded = !mIsExpanded;
            updateProductListDisplay();
        });
    }

    @Override
    public void onGetPlatSupplierDetailSuccess(PlatSupplierBean supplierBean) {
        // A null detail is ignored silently: the screen keeps whatever it showed before and no
        // follow-up requests are made.
        if (supplierBean != null) {
            mSupplierBean = supplierBean;
            updateUI(supplierBean);
            // 加载产品列表，使用供应商团队ID
            try {
                // The try/catch covers building the team id and sending the product request, so a
                // failure there still lets the business-info request below go out.
                String supplierId = String.valueOf(supplierBean.getSupplierTeamId());
                loadProductList(supplierId);
            } catch (Exception e) {
                // 出错时不加载产品列表
            }
            // 加载业务信息，使用供应商名称
            String companyName = supplierBean.getSupplierOrgName();
            // The name is passed on unchanged, even when null or empty.
            mPresenter.getBusinessInfo(companyName);
        }
    }

    /**
     * 加载产品列表
     *
     * @param supplierId 供应商ID
     */
    private void loadProductList(String supplierId) {
        // page=1, size=999 表示获取所有数据
        mPresenter.getProductList(supplierId, 1, 999);
    }

    @Override
    public void onGetPlatSupplierDetailFailure(String message) {
        // This also closes the screen when the refresh after a successful invite fails.
        Toast.makeText(this, "获取供应商详情失败: " + message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetProductListSuccess(PageVO<PlatSupplierProductBean> productList) {
        // A null page, null records and an empty list all take the empty branch.
        if (productList != null && productList.getRecords() != null && !productList.getRecords().isEmpty()) {
            mAllProductList = productList.getRecords();
            updateProductListDisplay();
        } else {
            // 空视图
            mAllProductList = null;
            // Clearing the adapter removes rows left over from an earlier load, such as the one
            // before an invite refresh.
            mProductAdapter.setNewInstance(null);
            mRvProductList.setVisibility(View.GONE);
            mLayoutProductEmpty.setVisibility(View.VISIBLE);
            mTvExpandCollapse.setVisibility(View.GONE);
        }
    }

    /**
     * 更新产品列表显示
     */
    private void updateProductListDisplay() {
        // Guards against toggle clicks that arrive before any products, or after an empty
        // response.
        if (mAllProductList == null || mAllProductList.isEmpty()) {
            return;
        }

        int totalCount = mAllProductList.size();
        // With 5 products, all are shown and the toggle is hidden. With 12 and the list folded,
        // rows 0–4 are shown and the toggle reads "展开更多﹐12条" with a down arrow.
        if (totalCount <= DEFAULT_SHOW_COUNT) {
            // 数据量不超过5条，全部显示，不显示收缩按钮
            mProductAdapter.setNewInstance(mAllProductList);
            mTvExpandCollapse.setVisibility(View.GONE);
        } else {
            // 数据量大于5条，根据展开状态显示
            if (mIsExpanded) {
                // 展开状态：显示全部
                mProductAdapter.setNewInstance(mAllProductList);
                mTvExpandCollapse.setText("收起");
                // 展开状态：收起图标向上
                mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                mTvExpandCollapse.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 2));
            } else {
                // 折叠状态：只显示前5条
                List<PlatSupplierProductBean> displayList = mAllProductList.subList(0, DEFAULT_SHOW_COUNT);
                // `subList(0, 5)` is a view of `mAllProductList` rather than a separate list;
                // `totalCount` above 5 keeps the end index in range.
                mProductAdapter.setNewInstance(displayList);
                // 显示：展开更多﹐【总条数】条
                mTvExpandCollapse.setText("展开更多﹐" + totalCount + "条");
                // 折叠状态：展开图标向下
                mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                mTvExpandCollapse.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 2));
            }
            mTvExpandCollapse.setVisibility(View.VISIBLE);
        }

        // Both non-empty branches end here, undoing the empty-state visibility set by an earlier
        // empty response.
        mRvProductList.setVisibility(View.VISIBLE);
        mLayoutProductEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onGetBusinessInfoSuccess(PlatSupplierBusinessInfoBean businessInfo) {
        updateBusinessInfoUI(businessInfo);
    }

    /**
     * 更新业务信息UI
     *
     * @param businessInfo 业务信息
     */
    private void updateBusinessInfoUI(PlatSupplierBusinessInfoBean businessInfo) {
        // Rows are rebuilt from scratch each time, so a repeat load after an invite does not stack
        // duplicate rows.
        mLlBusinessInfoContainer.removeAllViews();

        // A null response still shows the same 18 labels. Each value is null, which
        // `addBusinessInfoRow` renders as "-".
        if (businessInfo == null) {
            // 业务信息为空，显示默认数据（字段名+"-"）
            addBusinessInfoRow("统一社会信用代码", null);
            addBusinessInfoRow("法定代表人", null);
            addBusinessInfoRow("成立日期", null);
            addBusinessInfoRow("经营状态", null);
            addBusinessInfoRow("注册资本", null);
            addBusinessInfoRow("实缴资本", null);
            addBusinessInfoRow("企业类型", null);
            addBusinessInfoRow("所属行业", null);
            addBusinessInfoRow("纳税人识别号", null);
            addBusinessInfoRow("组织机构代码", null);
            addBusinessInfoRow("工商注册号", null);
            addBusinessInfoRow("纳税人资质", null);
            addBusinessInfoRow("营业期限", null);
            addBusinessInfoRow("行政区划", null);
            addBusinessInfoRow("登记机关", null);
            addBusinessInfoRow("参保人数", null);
            addBusinessInfoRow("注册地址", null);
            addBusinessInfoRow("经营范围", null);
            return;
        }

        // 展示所有业务信息
        // 统一社会信用代码
        addBusinessInfoRow("统一社会信用代码", businessInfo.getCreditCode());
        // 法定代表人
        addBusinessInfoRow("法定代表人", businessInfo.getLegalPersonName());
        // 成立日期
        addBusinessInfoRow("成立日期", formatDate(businessInfo.getEstiblishTime()));
        // 经营状态
        addBusinessInfoRow("经营状态", businessInfo.getRegStatus());
        // 注册资本
        addBusinessInfoRow("注册资本", businessInfo.getRegCapital());
        // 实缴资本
        addBusinessInfoRow("实缴资本", businessInfo.getActualCapital());
        // 企业类型
        addBusinessInfoRow("企业类型", businessInfo.getCompanyOrgType());
        // 所属行业
        addBusinessInfoRow("所属行业", businessInfo.getIndustry());
        // 纳税人识别号
        addBusinessInfoRow("纳税人识别号", businessInfo.getTaxNumber());
        // 组织机构代码
        addBusinessInfoRow("组织机构代码", businessInfo.getOrgNumber());
        // 工商注册号
        addBusinessInfoRow("工商注册号", businessInfo.getRegNumber());
        // 纳税人资质（固定显示 "-"）
        addBusinessInfoRow("纳税人资质", "-");
        // 营业期限
        String fromTime = formatDate(businessInfo.getFromTime());
        // The null check means `getToTime` returns a boxed value, which is unboxed into
        // `formatDate`. A start of 0 and a null end give "-至-".
        String toTime = businessInfo.getToTime() != null ? formatDate(businessInfo.getToTime()) : "-";
        addBusinessInfoRow("营业期限", fromTime + "至" + toTime);
        // 行政区划
        String city = businessInfo.getCity() != null ? businessInfo.getCity() : "";
        // Nulls become empty strings, so when both parts are missing the joined text is "" and the
        // row shows "-".
        String district = businessInfo.getDistrict() != null ? businessInfo.getDistrict() : "";
        addBusinessInfoRow("行政区划", city + district);
        // 登记机关
        addBusinessInfoRow("登记机关", businessInfo.getRegInstitute());
        // 参保人数
        addBusinessInfoRow("参保人数", String.valueOf(businessInfo.getSocialStaffNum()));
        // 注册地址
        addBusinessInfoRow("注册地址", businessInfo.getRegLocation());
        // 经营范围
        addBusinessInfoRow("经营范围", businessInfo.getBusinessScope());
    }

    /**
     * 格式化日期
     */
    private String formatDate(long timestamp) {
        // A timestamp of 0 is treated as absent. Other values are formatted in the default locale
        // and time zone, with a new formatter built on each call.
        if (timestamp == 0) {
            return "-";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * 添加业务信息行
     */
    private void addBusinessInfoRow(String label, String value) {
        // Each row lays out horizontally: a fixed 120dp label, then a right-aligned value filling
        // the rest of the width, with 10dp of bottom padding between rows.
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowLayout.setLayoutParams(rowParams);
        rowLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(this, 10));

        // 标签
        TextView tvLabel = new TextView(this);
        tvLabel.setText(label);
        tvLabel.setTextColor(Color.parseColor("#666666"));
        tvLabel.setTextSize(15);
        // 统一设置标签宽度为 120dp
        int labelWidth = DensityUtils.dpToPx(this, 120);
        tvLabel.setLayoutParams(new LinearLayout.LayoutParams(
                labelWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 值
        TextView tvValue = new TextView(this);
        // Null or empty values show "-", which is how the all-null fallback rows get their dashes.
        tvValue.setText(TextUtils.isEmpty(value) ? "-" : value);
        tvValue.setTextColor(getResources().getColor(R.color.text));
        tvValue.setTextSize(15);
        // value 靠右对齐，左边留空
        tvValue.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // A zero width plus weight 1 lets the value take all the width left after the fixed label.
        valueParams.weight = 1;
        tvValue.setLayoutParams(valueParams);

        rowLayout.addView(tvLabel);
        rowLayout.addView(tvValue);

        mLlBusinessInfoContainer.addView(rowLayout);
    }

    @Override
    public void onInviteSupplierSuccess() {
        Toast.makeText(this, "邀请成功", Toast.LENGTH_SHORT).show();
        // 刷新详情页数据
        if (mSupplierId != null) {
            // Reloading the detail also re-requests products and business info through
            // `onGetPlatSupplierDetailSuccess`, so the status and bottom buttons reflect the
            // invite.
            mPresenter.getPlatSupplierDetail(mSupplierId);
        }
    }

    @Override
    public void onInviteSupplierFailure(String message) {
        Toast.makeText(this, "邀请失败: " + message, Toast.LENGTH_SHORT).show();
    }

    private void updateUI(PlatSupplierBean supplierBean) {
        if (supplierBean == null) {
            return;
        }

        // 供应商名称
        String supplierName = TextUtils.isEmpty(supplierBean.getSupplierOrgName()) ? "--" : supplierBean.getSupplierOrgName();
        mTvSupplierName.setText(supplierName);

        // 联系人
        String contactPerson = TextUtils.isEmpty(supplierBean.getSupplierDutyName()) ? "--" : supplierBean.getSupplierDutyName();
        mTvContactPerson.setText(contactPerson);

        // 联系方式（脱敏）
        String contactPhone = TextUtils.isEmpty(supplierBean.getSupplierDutyPhone()) ? "--" : maskPhone(supplierBean.getSupplierDutyPhone());
        mTvContactPhone.setText(contactPhone);

        // 状态
        Integer status = supplierBean.getStatus();
        String statusText = getStatusText(status);
        int statusColor = getStatusTextColor(status);
        mTvStatus.setText(statusText);
        mTvStatus.setTextColor(ContextCompat.getColor(this, statusColor));

        // 拒绝原因（从 auditRemark 获取）
        String rejectReason = supplierBean.getAuditRemark();
        if (!TextUtils.isEmpty(rejectReason)) {
            mTvRejectReason.setText(rejectReason);
        } else {
            mTvRejectReason.setText("-"); // 默认显示 "-"
        }

        // 底部按钮：未邀请或已拒绝时显示
        boolean showBottomButtons = (status == null || status == 3);
        if (showBottomButtons) {
            mLlBottomButtons.setVisibility(View.VISIBLE);
        } else {
            mLlBottomButtons.setVisibility(View.GONE);
        }
    }

    /**
     * 手机号脱敏
     */
    private String maskPhone(String phone) {
        // Numbers shorter than 7 characters come back unmasked. Otherwise the first 3 and last 2
        // characters are kept, so "12345678901" becomes "123******01".
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        String prefix = phone.substring(0, 3);
        String suffix = phone.substring(phone.length() - 2);
        // The mask covers every character except the 5 kept ones, so the masked text keeps the
        // original length.
        int maskLength = phone.length() - 5;
        StringBuilder mask = new StringBuilder();
        for (int i = 0; i < maskLength; i++) {
            mask.append("*");
        }
        return prefix + mask.toString() + suffix;
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(Integer status) {
        if (status == null) {
            return "未邀请";
        }
        // Unknown codes fall back to "未邀请", the same text as null. The color differs, though: null
        // gets the pending color, while an unknown code gets the gray default.
        switch (status) {
            case 0:
                return "已邀请";
            case 1:
                return "待审核";
            case 2:
                return "彼此添加";
            case 3:
                return "已拒绝";
            case 4:
                return "删除";
            case 5:
                return "黑名单";
            default:
                return "未邀请";
        }
    }

    /**
     * 获取状态文本颜色资源ID
     */
    private int getStatusTextColor(Integer status) {
        if (status == null) {
            return R.color.colorQuotePending;
        }
        // Only 1 and 3 have their own colors; codes 0, 2, 4, 5 and unknown codes share the gray
        // default.
        switch (status) {
            case 1: // 待审核
                return R.color.colorQuotePending;
            case 3: // 已拒绝
                return R.color.colorF53F3F;
            default:
                return R.color.color4E5969; // 默认灰色字体
        }
    }

    /**
     * 显示邀请确认对话框
     *
     * @param supplierBean 供应商信息
     */
    private void showInviteConfirmDialog(PlatSupplierBean supplierBean) {
        if (supplierBean == null) {
            return;
        }

        // 获取供应商名称（用于显示）
        String supplierOrgName = supplierBean.getSupplierOrgName();
        
        // 构建提示内容
        String supplierName = TextUtils.isEmpty(supplierOrgName) ? "该供应商" : supplierOrgName;
        String content = "确认邀请\"" + supplierName + "\"成为您的供应商";

        // The confirm action invites the bean captured when the dialog was built; the cancel
        // button has no action.
        new ConfirmInviteDialog(this)
                .setContent(content)
                .leftText("取消", null)
                .rightText("确认", () -> {
                    mPresenter.inviteSupplier(supplierBean);
                })
                .show();
    }

    @Override
    protected String setTopBarTitle() {
        return "供应商详情";
    }

    /**
     * This screen never requests the supplier list, so both list callbacks are left empty.
     */
    @Override
    public void onLoadPlatSupplierListSuccess(PageVO<PlatSupplierBean> records) {
        // 不需要实现
    }

    @Override
    public void onLoadPlatSupplierListFailure(String message) {
        // 不需要实现
    }
}
