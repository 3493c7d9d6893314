/*
 * Shows a partner's account totals and a paged list of linked enterprises, and opens dialogs to
 * add an enterprise or request a withdrawal. Every load goes through the presenter, which answers
 * through the View callbacks; each reload asks for both the totals and page 1, and each of those
 * answers ends the pull-to-refresh. The page field is shared between the request side and the list
 * callbacks, which read it to decide whether to replace or append rows. After an enterprise is
 * added or a withdrawal is submitted successfully, the screen reloads.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records.WithdrawRecordsActivity;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 合作专区页面
 */
public class PartnerZoneActivity extends BaseMVPActivity<PartnerZoneContract.View, PartnerZonePresenter>
        implements PartnerZoneContract.View {

    /**
     * Must match the page size the presenter sends, because a page shorter than this is taken as
     * the last one.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private TextView tvAvailableAmount;
    private TextView tvTotalIncome;
    private TextView tvWithdrawnAmount;
    private TextView tvWithdrawingAmount;
    private RecyclerView rvEnterpriseList;
    private View emptyView;

    private PartnerEnterpriseAdapter mAdapter;
    /**
     * Kept so the withdrawal success callback can close the dialog that started the request.
     */
    private PartnerWithdrawDialog mWithdrawDialog;

    /**
     * One-based number of the last page requested; it is reset to 1 on reload and increased before
     * each load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_partner_zone;
    }

    @Override
    protected void initView() {
        getTopBarView()
                .changeStatusBarBgColor(getResources().getColor(R.color.colorF5F5F5))
                .setTopBarViewBgColor(getResources().getColor(R.color.colorF5F5F5))
                .rightText("添加企业", getResources().getColor(R.color.colorPrimary), v -> {
                    AddEnterpriseDialog dialog = new AddEnterpriseDialog(PartnerZoneActivity.this);
                    // Success and failure of adding an enterprise arrive through the apply-partner
                    // callbacks below.
                    dialog.setConfirmListener((name, contact, phone, remark) -> {
                        if (mPresenter != null) {
                            mPresenter.addEnterprise(name, contact, phone, remark);
                        }
                    });
                    dialog.show();
                });

        refreshLayout = findViewById(R.id.refresh_layout);
        tvAvailableAmount = findViewById(R.id.tv_available_amount);
        tvTotalIncome = findViewById(R.id.tv_total_income);
        tvWithdrawnAmount = findViewById(R.id.tv_withdrawn_amount);
        tvWithdrawingAmount = findViewById(R.id.tv_withdrawing_amount);
        rvEnterpriseList = findViewById(R.id.rv_enterprise_list);
        emptyView = findViewById(R.id.empty_view);

        mAdapter = new PartnerEnterpriseAdapter();
        rvEnterpriseList.setLayoutManager(new LinearLayoutManager(this));
        rvEnterpriseList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        if (mPresenter != null) {
            // Resetting to 1 makes the list callback replace the rows instead of appending them.
            page = 1;
            mPresenter.getAccountSummary();
            mPresenter.getEnterpriseList(page);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    // Incremented before the request so the callback sees the page it answers; the
                    // failure callback steps it back so the next attempt retries the same page.
                    page++;
                    mPresenter.getEnterpriseList(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // 提现按钮
        findViewById(R.id.btn_withdraw).setOnClickListener(v -> {
            mWithdrawDialog = new PartnerWithdrawDialog(PartnerZoneActivity.this);
            mWithdrawDialog.setConfirmListener((amount, accountName, accountNo, bankName) -> {
                // Amounts below 500 are rejected with a toast, and the false return keeps the
                // dialog open for correction.
                if (StringUtils.strToDouble(amount, 2, 4) < 500) {
                    ToastUtil.toastCenterMessage("最小提现金额为500元");
                    return false;
                }
                if (mPresenter != null) {
                    mPresenter.submitWithdraw(amount, accountName, accountNo, bankName);
                }
                // The return is false even after a submit: the dialog stays up until
                // onWithdrawSuccess dismisses it, and on failure it remains for another try.
                return false;
            });
            mWithdrawDialog.show();
        });


        // 提现记录
        findViewById(R.id.tv_withdraw_records).setOnClickListener(v -> {
            startActivity(new Intent(PartnerZoneActivity.this, WithdrawRecordsActivity.class));
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "合作专区";
    }



    // region ContractView 回调

    @Override
    public void onApplyPartnerSuccess() {
        ToastUtil.toastCenterMessage("申请已提交，请等待审核");
        // 刷新数据
        loadData();
    }

    @Override
    public void onApplyPartnerFailure(String msg) {
        ToastUtil.toastCenterMessage(msg);
    }

    @Override
    public void onGetAccountSummarySuccess(PartnerAccountSummaryVO data) {
        // The refresh is ended here as well as in the list callback, because a reload fires both
        // requests and either may return first.
        refreshLayout.finishRefresh();
        if (data != null) {
            // Each amount is shown with two decimals; for example, 1234.5 becomes ¥1234.50.
            tvAvailableAmount.setText(String.format(Locale.CHINA, "¥%.2f", data.getAvailableAmount()));
            tvTotalIncome.setText(String.format(Locale.CHINA, "¥%.2f", data.getTotalIncome()));
            tvWithdrawnAmount.setText(String.format(Locale.CHINA, "¥%.2f", data.getWithdrawnAmount()));
            tvWithdrawingAmount.setText(String.format(Locale.CHINA, "¥%.2f", data.getWithdrawingAmount()));
        }
    }

    @Override
    public void onGetAccountSummaryFailure(String msg) {
        refreshLayout.finishRefresh();
        ToastUtil.toastCenterMessage(msg);
    }

    @Override
    public void onGetEnterpriseListSuccess(List<PartnerEnterpriseBean> list) {
        // Page 1 replaces the adapter contents and toggles the empty view; later pages append, and
        // an empty later page stops further load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
            if (list == null || list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                rvEnterpriseList.setVisibility(View.GONE);
                mAdapter.setNewInstance(null);
            } else {
                emptyView.setVisibility(View.GONE);
                rvEnterpriseList.setVisibility(View.VISIBLE);
                mAdapter.setNewInstance(list);
            }
        } else {
            if (list == null || list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                mAdapter.addData(list);
            }
        }

        //本次加载数据小于每页条数  加载完全部数据
        if (list != null && list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetEnterpriseListFailure(String msg) {
        // A failed later page rolls page back so the next load-more asks for it again, and the
        // rows already shown are kept.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadMore();
        }
        ToastUtil.toastCenterMessage(msg);
        // The empty view appears only when no rows have been loaded, so existing rows stay visible
        // after a failure.
        if (mAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWithdrawSuccess() {
        if (mWithdrawDialog != null) {
            mWithdrawDialog.dismiss();
            // Cleared so that a later success callback finds no dialog to dismiss; each withdraw
            // tap builds a fresh dialog.
            mWithdrawDialog = null;
        }
        ToastUtil.toastCenterMessage("提现申请已提交");
        // 刷新账户信息
        loadData();
    }

    @Override
    public void onWithdrawFailure(String msg) {
        // The dialog is left open so the entered details can be corrected and resubmitted.
        ToastUtil.toastCenterMessage(msg);
    }

    // endregion
}
