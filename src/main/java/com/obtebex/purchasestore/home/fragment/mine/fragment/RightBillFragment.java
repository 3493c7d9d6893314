/*
 * Shows the third bill of the recent-bill list in the shared bill layout and opens the payment
 * detail screen for it with type 2. On each resume it asks the shared presenter for the list. The
 * callback acts only when at least three records came back: it reads element 2, writes its three
 * amounts and dates into the views, and saves its id and start time for the click listener. It
 * differs from the pending-bill fragment only in the element index, the type extra and the title.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.mine.credit.CreditPaymentDetailActivity;

import java.util.List;

/**
 * 历史账单
 */
public class RightBillFragment extends BaseMVPFragment<LifeBillFragmentContract.View, LifeBillFragmentPresenter> implements LifeBillFragmentContract.View {

    private TextView tvTop1;
    private TextView tvTop2;
    private TextView tvTop3;
    private TextView tvBottom1;
    private TextView tvBottom2;
    private TextView tvBottom3;
    private ImageView ivViewBills;//查看账单

    /**
     * Empty until a response arrives, so a click before that still passes an "id" extra.
     */
    private String id = "";
    /**
     * Null before any response, which leaves out the time extra; an empty start time in a response
     * turns it into "--", which is then sent as is.
     */
    private String billStartTime;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_bill;

    }


    @Override
    protected void initView(View view) {
        tvTop1 = view.findViewById(R.id.tv_top_1);
        tvTop2 = view.findViewById(R.id.tv_top_2);
        tvTop3 = view.findViewById(R.id.tv_top_3);
        tvBottom1 = view.findViewById(R.id.tv_bootom_1);
        tvBottom2 = view.findViewById(R.id.tv_bootom_2);
        tvBottom3 = view.findViewById(R.id.tv_bootom_3);
        ivViewBills = view.findViewById(R.id.iv_view_bills);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume issues the request again, and each answer overwrites the fields the listener
        // reads.
        mPresenter.requestQueryPeriodsBill();
    }

    @Override
    protected void initListener() {
        ivViewBills.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("type", 2);// 0本期、1已出账、2历史
            intent.putExtra("name", "历史账单");// title
            if (!TextUtils.isEmpty(billStartTime)) {
                intent.putExtra("time", billStartTime);
            }
            startActivity(intent, CreditPaymentDetailActivity.class);
        });
    }


    @Override
    public void requestUserInfoSuccess(UserInfoBean data) {

    }

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> data) {
        if (!BaseUtils.isEmptyList(data)) {
            // Needs a third record; shorter lists leave the views unchanged.
            if (data.size() > 2) {
                BillVO record = data.get(2);
                id = record.getId();
                String top1 = record.getAmount() == 0 ? "0.00" : String.format("%.2f", record.getAmount());// 账单金额
                String top2 = record.getManualSettlement() == 0 ? "0.00" : String.format("%.2f", record.getManualSettlement());//手动结算
                // Zero shows "0.00"; any other value goes through "%.2f" in the default locale, so
                // 7.1 gives "7.10".
                String top3 = record.getUnsettled() == 0 ? "0.00" : String.format("%.2f", record.getUnsettled());// 历史欠款
                String endTime;
                if (TextUtils.isEmpty(record.getBillEndTime())) {
                    endTime = "--";
                } else {
                    endTime = record.getBillEndTime();
                }
                String billOutTime;
                if (TextUtils.isEmpty(record.getBillOutTime())) {
                    billOutTime = "--";
                } else {
                    billOutTime = record.getBillOutTime();
                }
                String shouldSettlementTime;// 应结算日期
                if (TextUtils.isEmpty(record.getShouldSettlementTime())) {
                    shouldSettlementTime = "--";
                } else {
                    shouldSettlementTime = record.getShouldSettlementTime();
                }
                // Kept in the field so the click listener sends the same start time that is
                // displayed.
                if (TextUtils.isEmpty(record.getBillStartTime())) {
                    billStartTime = "--";
                } else {
                    billStartTime = record.getBillStartTime();
                }
                tvTop1.setText(top1);
                tvTop2.setText(top2);
                tvTop3.setText(top3);

                tvBottom1.setText(billOutTime);
                tvBottom2.setText(shouldSettlementTime);
                // Start "A" with no end gives "A----", since the missing end becomes "--" before
                // joining; if both are missing, a plain "--" is shown.
                if (billStartTime.equals("--") && endTime.equals("--")) {
                    tvBottom3.setText("--");
                } else {
                    tvBottom3.setText(billStartTime + "--" + endTime);
                }
            }
        }
    }

    @Override
    public void requestQueryPeriodsSuccess(UserInfoBean data) {

    }

}
