/*
 * Screen that shows one quotation: its delivery time and content in two text views, and below them
 * an item list with a computed total. start() packs the three ids into the intent. initView binds
 * the views and gives the adapter the shared list mInventoryData. initData reads the ids back,
 * closes the screen if any are missing, then asks the presenter for the detail and the item list.
 * The presenter answers through the View callbacks, and each callback fills only its own views.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.quotation.adapter.QuotationInventoryAdapter;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationInventoryItemBean;
import com.obtebex.purchasestore.purchaser.quotation.bean.QuotationPriceDetailBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报价详情页面
 */
public class QuotationDetailActivity extends BaseMVPActivity<QuotationDetailContract.View, QuotationDetailPresenter>
        implements QuotationDetailContract.View {

    // 金额格式化：保留两位小数
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    /**
     * These keys are shared by start and initData, so changing one means changing its reader too.
     */
    public static final String EXTRA_APPLY_ID = "extra_apply_id";
    public static final String EXTRA_BUSINESS_ID = "extra_business_id";
    public static final String EXTRA_ROUNDS_ID = "extra_rounds_id";

    private TopBarView mTopBarView;
    private TextView mTvDeliverDateTime;
    private TextView mTvQuotationContent;
    private SwipeRecyclerView mRvInventoryList;
    private TextView mTvTotalPrice;

    /**
     * Only the item-list request needs this value; the detail request runs without it.
     */
    private String mApplyId;
    private Long mBusinessId;
    private Long mRoundsId;

    private QuotationInventoryAdapter mInventoryAdapter;
    /**
     * The adapter holds this same list object; the list callback clears and refills it in place
     * and never replaces it.
     */
    private final List<QuotationInventoryItemBean> mInventoryData = new ArrayList<>();

    /**
     * A null id ends up read back as the default 0 in initData, which then closes the screen.
     */
    public static void start(Context context, String applyId, Long businessId, Long roundsId) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra(EXTRA_APPLY_ID, applyId);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        intent.putExtra(EXTRA_ROUNDS_ID, roundsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_quotation_detail;
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        if (mTopBarView != null) {
            mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                    .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                    .titleColor(ContextCompat.getColor(QuotationDetailActivity.this, R.color.text));
        }
        mTvDeliverDateTime = findViewById(R.id.tv_deliver_date_time);
        mTvQuotationContent = findViewById(R.id.tv_quotation_content);
        mRvInventoryList = findViewById(R.id.rv_inventory_list);
        mTvTotalPrice = findViewById(R.id.tv_total_price);

        BaseUtils.initRecyclerView(this, mRvInventoryList, 1);
        mInventoryAdapter = new QuotationInventoryAdapter();
        mRvInventoryList.setAdapter(mInventoryAdapter);
        // The adapter is bound to the still-empty shared list before any request starts.
        mInventoryAdapter.setNewInstance(mInventoryData);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mApplyId = getIntent().getStringExtra(EXTRA_APPLY_ID);
        // getLongExtra returns 0 for a missing extra, so 0 means "not given" for both ids.
        mBusinessId = getIntent().getLongExtra(EXTRA_BUSINESS_ID, 0);
        mRoundsId = getIntent().getLongExtra(EXTRA_ROUNDS_ID, 0);

        // 参数校验
        if (mBusinessId == 0 || mRoundsId == 0) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 加载报价详情
        mPresenter.loadPriceDetail(mBusinessId, mRoundsId, true);

        // 加载报价清单
        loadInventoryList();
    }

    @Override
    protected String setTopBarTitle() {
        return "报价详情";
    }

    /**
     * 加载报价清单
     */
    private void loadInventoryList() {
        // Skips the list quietly when applyId is missing, so the total text keeps whatever the
        // layout shows.
        if (TextUtils.isEmpty(mApplyId) || mBusinessId == 0 || mRoundsId == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("applyId", mApplyId);
        params.put("businessId", mBusinessId);
        params.put("roundsId", mRoundsId);

        mPresenter.loadInventoryList(params, false);
    }

    // ==================== QuotationDetailContract.View ====================

    @Override
    public void onLoadPriceDetailSuccess(QuotationPriceDetailBean data) {
        // A null reply leaves both text views unchanged.
        if (data == null) return;

        // 设置交货日期时间（为空时显示默认值）
        String deliverDateTime = TextUtils.isEmpty(data.getDeliverDateTime()) ? "--" : data.getDeliverDateTime();
        mTvDeliverDateTime.setText(deliverDateTime);

        // 设置报价内容（为空时显示默认值）
        String quotationContent = TextUtils.isEmpty(data.getQuotationContent()) ? "--" : data.getQuotationContent();
        mTvQuotationContent.setText(quotationContent);
    }

    @Override
    public void onLoadPriceDetailFailure(String msg) {
        Toast.makeText(this, "加载报价详情失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadInventoryListSuccess(List<QuotationInventoryItemBean> data) {
        // Clearing first makes each reply replace the list instead of adding to it.
        mInventoryData.clear();

        if (data != null && !data.isEmpty()) {
            mInventoryData.addAll(data);

            // 计算总报价：所有物品的 amount × price 之和
            BigDecimal totalValue = BigDecimal.ZERO;
            for (QuotationInventoryItemBean item : data) {
                if (item.getAmount() != null && item.getPrice() != null) {
                    BigDecimal itemTotal = item.getAmount().multiply(item.getPrice());
                    totalValue = totalValue.add(itemTotal);
                }
            }

            // 显示总报价
            mTvTotalPrice.setText("¥" + PRICE_FORMAT.format(totalValue));
        } else {
            // 数据为空时显示默认值
            mTvTotalPrice.setText("¥0.00");
        }

        // Rebinds the same list and redraws all rows, because the contents were changed in place.
        if (mInventoryAdapter != null) {
            mInventoryAdapter.setNewInstance(mInventoryData);
            mInventoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadInventoryListFailure(String msg) {
        Toast.makeText(this, "加载报价清单失败: " + msg, Toast.LENGTH_SHORT).show();
    }
}
