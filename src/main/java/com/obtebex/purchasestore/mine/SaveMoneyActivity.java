/*
 * Shows a purchase savings summary. initView binds the views, initData asks SaveMoneyPresenter for
 * stats, and the result arrives through requestPurchaseStatsSuccess, which fills the screen. That
 * callback writes four header figures, matches each category by its exact name to one of seven
 * fixed rows and chart slots, sums the category amounts into the total, and hands the slot ratios
 * and fixed colors to DynamicCircleGraphView. dataValues and colors line up by index, so slot i in
 * one must match slot i in the other and the row order in the callback.
 */
package com.obtebex.purchasestore.mine;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.view.DynamicCircleGraphView;

import java.math.BigDecimal;

public class SaveMoneyActivity extends BaseMVPActivity<SaveMoneyContract.View, SaveMoneyPresenter> implements SaveMoneyContract.View {


    /**
     * The four header figures are total amount, saved amount, order count and saved ratio, each
     * taken from a top-level field of SaveMoneyBean.
     */
    private TextView tvOrder1;
    private TextView tvOrder2;
    private TextView tvOrder3;
    private TextView tvOrder4;
    /**
     * The money, percentage and unit views numbered 1 to 7 follow the category order used in
     * requestPurchaseStatsSuccess, one number per category.
     */
    private TextView tvMoney1;
    private TextView tvMoney2;
    private TextView tvMoney3;
    private TextView tvMoney4;
    private TextView tvMoney5;
    private TextView tvMoney6;
    private TextView tvMoney7;
    private TextView tvPercentage1;
    private TextView tvPercentage2;
    private TextView tvPercentage3;
    private TextView tvPercentage4;
    private TextView tvPercentage5;
    private TextView tvPercentage6;
    private TextView tvPercentage7;
    private TextView tvUnit1;
    private TextView tvUnit2;
    private TextView tvUnit3;
    private TextView tvUnit4;
    private TextView tvUnit5;
    private TextView tvUnit6;
    private TextView tvUnit7;
    private ConstraintLayout ll1;
    private ConstraintLayout ll2;
    private ConstraintLayout ll3;
    private ConstraintLayout ll4;
    private ConstraintLayout ll5;
    private ConstraintLayout ll6;
    private ConstraintLayout ll7;
    private TextView tvTotalMoney;
    private ConstraintLayout clRtn;
    private ConstraintLayout consMore;
    private DynamicCircleGraphView circleGraphView;
    /**
     * One chart value per category slot, starting at zero so a category missing from the response
     * draws as zero; the values are never reset, so a later response without a category keeps that
     * slot's earlier ratio.
     */
    float[] dataValues = {0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f, 0.00f};
    /**
     * ARGB colors for the chart, where index i colors dataValues[i].
     */
    int[] colors = {0xFF2570EB, 0xFFF5BA18, 0xFF17B070, 0xFF029CD4, 0xFFF28227, 0xFFE851B3, 0xFF8E56DD};

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        tvOrder1 = findViewById(R.id.tv_order_1);
        tvOrder2 = findViewById(R.id.tv_order_2);
        tvOrder3 = findViewById(R.id.tv_order_3);
        tvOrder4 = findViewById(R.id.tv_order_4);
        tvMoney1 = findViewById(R.id.tv_money1);
        tvMoney2 = findViewById(R.id.tv_money2);
        tvMoney3 = findViewById(R.id.tv_money3);
        tvMoney4 = findViewById(R.id.tv_money4);
        tvMoney5 = findViewById(R.id.tv_money5);
        tvMoney6 = findViewById(R.id.tv_money6);
        tvMoney7 = findViewById(R.id.tv_money7);
        tvPercentage1 = findViewById(R.id.tv_percentage1);
        tvPercentage2 = findViewById(R.id.tv_percentage2);
        tvPercentage3 = findViewById(R.id.tv_percentage3);
        tvPercentage4 = findViewById(R.id.tv_percentage4);
        tvPercentage5 = findViewById(R.id.tv_percentage5);
        tvPercentage6 = findViewById(R.id.tv_percentage6);
        tvPercentage7 = findViewById(R.id.tv_percentage7);

        tvUnit1 = findViewById(R.id.tv_unit1);
        tvUnit2 = findViewById(R.id.tv_unit2);
        tvUnit3 = findViewById(R.id.tv_unit3);
        tvUnit4 = findViewById(R.id.tv_unit4);
        tvUnit5 = findViewById(R.id.tv_unit5);
        tvUnit6 = findViewById(R.id.tv_unit6);
        tvUnit7 = findViewById(R.id.tv_unit7);

        ll1 = findViewById(R.id.ll_1);
        ll2 = findViewById(R.id.ll_2);
        ll3 = findViewById(R.id.ll_3);
        ll4 = findViewById(R.id.ll_4);
        ll5 = findViewById(R.id.ll_5);
        ll6 = findViewById(R.id.ll_6);
        ll7 = findViewById(R.id.ll_7);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        clRtn = findViewById(R.id.cl_rtn);
        consMore = findViewById(R.id.cons_more);
        circleGraphView = (DynamicCircleGraphView) findViewById(R.id.hoopChartView);
    }

    @Override
    protected void initData() {
        // Only starts the request; the screen is filled later in requestPurchaseStatsSuccess.
        mPresenter.requestPurchaseStats();
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_money;
    }

    @Override
    public void requestPurchaseStatsSuccess(SaveMoneyBean data) {
        // With no data or an empty category list nothing is updated, neither the header figures
        // nor the chart.
        if (data == null || BaseUtils.isEmptyList(data.getClassifyStats()))
            return;
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (SaveMoneyBean.ClassifyStatsBean classifyStatsBean : data.getClassifyStats()) {
            // These four values come from data, not from the loop item, so each pass writes the
            // same text; they are written only when the list has at least one entry.
            tvOrder1.setText(BaseUtils.getText(data.getTotalAmount()));
            tvOrder2.setText(BaseUtils.getText(data.getEconomizeAmount()));
            tvOrder3.setText(BaseUtils.getText(data.getOrderCount()));
            tvOrder4.setText(BaseUtils.getText(data.getEconomizeRatio()));

            // Empty amounts are left out of the sum, and the rest are parsed by
            // StringUtils.stringToBigDecimal and rebuilt from their string form, e.g. parsed
            // amounts 100.50 and 20 give 120.50.
            if (!TextUtils.isEmpty(classifyStatsBean.getAmount())) {
                BigDecimal decimal = StringUtils.stringToBigDecimal(classifyStatsBean.getAmount());
                bigDecimal = bigDecimal.add(new BigDecimal(decimal.toString()));
            }
            // Categories are matched by exact name. A name outside the seven still adds to the
            // total but fills no row or slot, and a null name throws NullPointerException.
            if (classifyStatsBean.getClassifyName().equals("行政办公")) {
                tvMoney1.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit1.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage1.setText(classifyStatsBean.getRatio() + "%");
                // ratio is an int percent, so 35 shows as "35%" and stores 35.0f in slot 0.
                dataValues[0] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("礼品福利")) {
                tvMoney2.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit2.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage2.setText(classifyStatsBean.getRatio() + "%");
                dataValues[1] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("数码电器")) {
                tvMoney3.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit3.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage3.setText(classifyStatsBean.getRatio() + "%");
                dataValues[2] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("工具耗材")) {
                tvMoney4.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit4.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage4.setText(classifyStatsBean.getRatio() + "%");
                dataValues[3] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("化学品")) {
                tvMoney5.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit5.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage5.setText(classifyStatsBean.getRatio() + "%");
                dataValues[4] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("电器仪表")) {
                tvMoney6.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit6.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage6.setText(classifyStatsBean.getRatio() + "%");
                dataValues[5] = Integer.valueOf(classifyStatsBean.getRatio());

            }
            if (classifyStatsBean.getClassifyName().equals("备品备件")) {
                tvMoney7.setText(StringUtils.getDataValue(classifyStatsBean.getAmount()));
                tvUnit7.setText(StringUtils.getDataUnit(classifyStatsBean.getAmount()));
                tvPercentage7.setText(classifyStatsBean.getRatio() + "%");
                dataValues[6] = Integer.valueOf(classifyStatsBean.getRatio());
            }

        }
        // The displayed total is the sum of the category amounts, not data.getTotalAmount().
        if (bigDecimal != null)
            tvTotalMoney.setText(StringUtils.bigDecimalToString(bigDecimal));
        // All seven slots go to the chart, including the ones this response did not set.
        circleGraphView.setDataValues(dataValues, colors);
    }
}
