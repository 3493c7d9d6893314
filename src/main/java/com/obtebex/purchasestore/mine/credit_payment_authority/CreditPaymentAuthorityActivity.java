/*
 * Lists the team members who hold credit-payment permission, loaded ten per page into a
 * RecyclerView with pull-to-refresh and load-more. The add button opens a web member picker with
 * the loaded members already checked, and it grants the permission to the users chosen there. Each
 * row's delete button asks for confirmation and then revokes the permission for that user. Both
 * kinds of edit go through the presenter, and a successful edit reloads the list from page one.
 * mPage is shared state: refresh and edits reset it, load-more advances it and a failed request
 * steps it back.
 */
package com.obtebex.purchasestore.mine.credit_payment_authority;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.AddCreditPeriodLimitsBean;
import com.obtebex.purchasestore.mine.bean.CreditPaymentAuthorityBean;
import com.obtebex.purchasestore.mine.bean.EditPermissionDTO;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreditPaymentAuthorityActivity extends BaseMVPActivity<CreditPaymentAuthorityContract.View, CreditPaymentAuthorityPresenter> implements CreditPaymentAuthorityContract.View, OnRefreshListener, OnLoadMoreListener {

    private ConstraintLayout clRight;
    private ConstraintLayout clRtn;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private CreditPaymentAuthorityAdapter mCreditPaymentAuthorityAdapter;
    /**
     * Current page, starting at 1. onQueryListSuccess reads it again to decide between replacing
     * and appending, so it must still match the request that is in flight.
     */
    private int mPage = 1;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.credit_payment_authority);
    }

    @Override
    protected void initView() {
        getTopBarView().fullScreen();
        this.clRight = findViewById(R.id.cl_right);
        this.clRtn = findViewById(R.id.cl_rtn);
        // Every row loaded so far is sent as a checked member, so the picker opens with those
        // members selected. Rows on pages not yet loaded are not included.
        this.clRight.setOnClickListener(v -> {
            ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
            HashMap<String, Object> params = new HashMap<>(4);
            List<CreditPaymentAuthorityBean.RecordsBean> data = this.mCreditPaymentAuthorityAdapter.getData();
            if (data.size() > 0) {
                for (CreditPaymentAuthorityBean.RecordsBean recordsBean : data) {
                    HashMap<String, Object> member = new HashMap<>();
                    member.put("id", recordsBean.getUserId());
                    member.put("name", recordsBean.getUserName());
                    member.put("avatar", recordsBean.getAvatar());
                    member.put("flag", true);
                    arrayList.add(member);
                }
            }
            String json = GsonUtils.toString(arrayList);
            params.put("checkList", json);
            params.put("chooseType", 1);
            // The picker's display options go into a separate map, which is serialized and passed
            // as a JSON string under showParams next to the member list, which is also passed as a
            // JSON string.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("label", "name");
            hashMap.put("children", "children");
            hashMap.put("multiple", true);
            hashMap.put("checkStrictly", true);
            params.put("fromApp", true);
            String jsonStr = GsonUtils.toString(hashMap);
            params.put("showParams", jsonStr);
            Intent intent = BaseUtils.getWebViewIntent(this,
                    "components/business_related/choose_member/index", params);
            startActivityForResult(intent, BaseWebViewActivity.class, data1 -> {
                // The picker returns its selection as JSON under addCreditPeriodLimits. An empty
                // list returns here without sending any request.
                String specificationJson = data1.getStringExtra("addCreditPeriodLimits");
                List<AddCreditPeriodLimitsBean> addCreditPeriodLimitsBeanList = GsonUtils.toList(specificationJson, AddCreditPeriodLimitsBean.class);
                if (addCreditPeriodLimitsBeanList.size() == 0) {
                    return;
                }
                List<String> userIds = new ArrayList<>();
                for (int i = 0; i < addCreditPeriodLimitsBeanList.size(); i++) {
                    AddCreditPeriodLimitsBean addCreditPeriodLimitsBean = addCreditPeriodLimitsBeanList.get(i);
                    String id = addCreditPeriodLimitsBean.getUserId();
                    // Ids that are null or equal to "0" are dropped, so a selection of 12, 0 and
                    // 15 grants only 12 and 15. If every id is dropped, the request is still sent
                    // with an empty list.
                    if (id != null && !"0".equals(id)) {
                        userIds.add(addCreditPeriodLimitsBean.getUserId());
                    }
                }
                EditPermissionDTO editPermissionDTO = new EditPermissionDTO();
                editPermissionDTO.setBusinessType("0");
                editPermissionDTO.setSetType("CREDIT_PAY");
                editPermissionDTO.setUserIds(userIds);
                // "1" is the value for adding, and the removal path below sends "0" with the same
                // business type and set type.
                editPermissionDTO.setValue("1");
                // The team id is read from MMKV with an empty-string default, while removal takes
                // the team id from the row itself.
                String teamId = (String) MMKVUtils.getData("team_id", "");
                editPermissionDTO.setTeamId(teamId);
                mPresenter.editPermission(editPermissionDTO);
            });
        });
        this.mSmartRefresh = findViewById(R.id.smart_refresh);
        this.mRecyclerView = findViewById(R.id.recycler_view);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        // The master admin's user id is read once and passed to the adapter, which hides the
        // delete button on the row whose id matches it.
        String masterAdminUserId = (String) MMKVUtils.getData("team_master_admin_user_id", "");
        mCreditPaymentAuthorityAdapter = new CreditPaymentAuthorityAdapter(masterAdminUserId);
        mRecyclerView.setAdapter(mCreditPaymentAuthorityAdapter);
        mCreditPaymentAuthorityAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this,
                false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        // Only this first load shows the progress dialog, because refresh and load-more pass
        // false.
        requestData(true);
    }

    /**
     * Always asks for a page of 10 at the current mPage, so callers must set mPage before calling.
     */
    private void requestData(boolean isShowProgress) {
        CreditPaymentAuthorityDTO creditPaymentAuthorityDTO = new CreditPaymentAuthorityDTO();
        creditPaymentAuthorityDTO.setCurrent(mPage);
        creditPaymentAuthorityDTO.setSize(10);
        mPresenter.queryList(creditPaymentAuthorityDTO, isShowProgress);
    }

    @Override
    protected void initListener() {
        // These calls use the adapter created in initData, so initData has to run before this
        // method.
        this.mSmartRefresh.setOnRefreshListener(this);
        this.mSmartRefresh.setOnLoadMoreListener(this);
        this.clRtn.setOnClickListener(v -> finish());
        // Registering btn_delete is what makes the child-click listener below fire for that view.
        this.mCreditPaymentAuthorityAdapter.addChildClickViewIds(R.id.btn_delete);
        this.mCreditPaymentAuthorityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CreditPaymentAuthorityBean.RecordsBean recordsBean = mCreditPaymentAuthorityAdapter.getData().get(position);
            if (view.getId() == R.id.btn_delete) {
                // Cancel does nothing. Only confirming sends the revoke request, which uses the
                // row's own user id and team id.
                DialogUtils.showWarningDialog(getContext(), "确认移除该人员吗？", null, "取消", "确定", () -> {
                }, () -> {
                    List<String> userIds = new ArrayList<>();
                    userIds.add(recordsBean.getUserId());
                    EditPermissionDTO editPermissionDTO = new EditPermissionDTO();
                    editPermissionDTO.setBusinessType("0");
                    editPermissionDTO.setSetType("CREDIT_PAY");
                    editPermissionDTO.setUserIds(userIds);
                    editPermissionDTO.setValue("0");
                    editPermissionDTO.setTeamId(recordsBean.getTeamId());
                    mPresenter.editPermission(editPermissionDTO);
                });
            }
        });

    }

    @Override
    public void onQueryListSuccess(CreditPaymentAuthorityBean data) {
        // A null payload only stops the refresh and load-more animations, and it leaves both the
        // list and mPage as they were.
        if (data == null) {
            this.mSmartRefresh.finishRefresh();
            this.mSmartRefresh.finishLoadMore();
            return;
        }
        List<CreditPaymentAuthorityBean.RecordsBean> records = data.getRecords();
        // Page 1 replaces the list, which covers refreshes and reloads after an edit, and later
        // pages are appended.
        if (mPage == 1) {
            this.mCreditPaymentAuthorityAdapter.setList(records);
        } else {
            this.mCreditPaymentAuthorityAdapter.addData(records);
        }
        this.mSmartRefresh.finishRefresh();
        this.mSmartRefresh.finishLoadMore();
        // Load-more stays enabled only while pages remain: with 3 pages it is on after pages 1 and
        // 2 and off after page 3.
        this.mSmartRefresh.setEnableLoadMore(mPage < data.getPages());
    }

    @Override
    public void onQueryListFailure(String errorMsg) {
        // The presenter also calls this when an edit fails, so an edit error replaces the empty
        // view and can step mPage back as well.
        this.mCreditPaymentAuthorityAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        this.mSmartRefresh.finishRefresh();
        this.mSmartRefresh.finishLoadMore();
        // A failed load-more steps back so the next attempt asks for the same page again, and page
        // 1 never drops to 0.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onEditPermissionSuccess(String data) {
        // Reloads from the first page with a progress dialog so that the added or removed members
        // appear in the list.
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request is sent, and onQueryListFailure undoes the step if the
        // request fails.
        this.mPage = 1 + this.mPage;
        requestData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_authority;
    }
}
