/*
 * Shows the first bill of the recent-bill list in the center layout and opens the payment detail
 * screen for it. Each resume asks the shared presenter for the list. The callback takes element 0,
 * writes its amount and dates into the text views, and stores its id and start time for the click
 * listener to read later. The same request feeds the pending and history fragments, which read
 * elements 1 and 2 instead.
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
 * 中间账单
 */
public class CenterBillFragment extends BaseMVPFragment<LifeBillFragmentContract.View, LifeBillFragmentPresenter> implements LifeBillFragmentContract.View {

    private TextView tvTop1;
    private TextView tvTop2;
    private TextView tvTop3;
    private TextView tvBottom1;
    private TextView tvBottom2;
    private TextView tvBottom3;
    private ImageView ivViewBills;//查看账单
    /**
     * Null until the first response, so an early click leaves out the time extra; after a response
     * with an empty start time it holds "--", and that string is sent.
     */
    private String billStartTime;
    /**
     * Starts empty so a click before any response still sends an "id" extra.
     */
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_center_bill;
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
        // Requesting on every resume refreshes the figures each time the fragment comes back into
        // view.
        mPresenter.requestQueryPeriodsBill();
    }

    @Override
    protected void initListener() {
        ivViewBills.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("type", 0);// 0本期、1已出账、2历史
            intent.putExtra("name", "未出账单");// title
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
        // Only the first record is used; if no record comes back, the views keep whatever they
        // showed before.
        if (!BaseUtils.isEmptyList(data)) {
            if (data.size() > 0) {
                BillVO record = data.get(0);
                id = record.getId();
                // Zero shows "0.00"; any other amount is rounded to two places in the default
                // locale, so 12.5 gives "12.50".
                String top1 = record.getAmount() == 0 ? "0.00" : String.format("%.2f", record.getAmount());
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
                String shouldSettlementTime;
                if (TextUtils.isEmpty(record.getShouldSettlementTime())) {
                    shouldSettlementTime = "--";
                } else {
                    shouldSettlementTime = record.getShouldSettlementTime();
                }

                // Written to the field rather than a local, because the click listener reuses it.
                if (TextUtils.isEmpty(record.getBillStartTime())) {
                    billStartTime = "--";
                } else {
                    billStartTime = record.getBillStartTime();
                }
                tvTop1.setText(top1);
                tvBottom1.setText(billOutTime);
                tvBottom2.setText(shouldSettlementTime);
                // Start "A" and end "B" give "A--B"; a missing side becomes "--" first, so only
                // both missing collapse to a single "--".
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
