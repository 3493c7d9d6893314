/*
 * Shows a paged list of requests to join the company or team, split into pending, agreed and
 * rejected tabs, with a keyword box and an application-time filter. Every reload goes through
 * requestData: tab change, text change, filter confirm, pull-to-refresh, load-more, return to the
 * screen, and a successful reject. requestData builds a TeamApprovalListDTO from the shared filter
 * fields and the page counter and passes it to the presenter. The presenter answers in
 * onTeamApprovalListSuccess, which clears or appends to teamOrgVOS (the list given to the adapter)
 * and then notifies the adapter. Row buttons either open TeamOrgUserAddActivity with the row's
 * record or, after a confirm dialog, send a reject request.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.model.TabEntity;
import com.obtebex.purchasestore.search_good.SearchGoodUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamApprovalActivity extends BaseMVPActivity<TeamApprovalContract.View, TeamApprovalPresenter> implements TeamApprovalContract.View {

    SmartRefreshLayout mRefreshLayout;
    TextInputEditText edit_search;
    CommonTabLayout tab_layout;
    TextView tv_num;
    RecyclerView recycler;
    TeamApprovalRlvAdapter teamApprovalRlvAdapter;
    /**
     * Backing list handed to the adapter through setNewInstance. onTeamApprovalListSuccess changes
     * it in place and then calls notifyDataSetChanged, and the row callbacks index into it by
     * adapter position.
     */
    List<TeamApprovalListVO> teamOrgVOS = new ArrayList<>();
    /**
     * Page number starting at 1. requestData resets it to 1 on refresh and adds 1 for load-more,
     * and onTeamApprovalListSuccess reads it to decide whether to clear the list first.
     */
    private int mPage = 1;
    /**
     * Status filter sent with every query: the selected tab index as a string, starting at "0" for
     * the first tab.
     */
    private String joinResult = "0";

    private String[] mTitles = {"待审批", "已同意", "已拒绝"};

    private ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();

    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    private BaseFilterOtherPopupWindow mOtherWindow;

    private String mSubmitStartDate = "";//申请时间(开始)
    private String mSubmitEndDate = "";//申请时间(结束 )
    /**
     * Current search text; while it is empty requestData sends no keyword.
     */
    private String keyword1 = "";
    TextView tv_filter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_approval_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        edit_search = findViewById(R.id.edit_search);
        tab_layout = findViewById(R.id.tab_layout);
        tv_num = findViewById(R.id.tv_num);
        recycler = findViewById(R.id.recycler);
        tv_filter = findViewById(R.id.tv_filter);
    }

    @Override
    protected void initData() {
        teamApprovalRlvAdapter = new TeamApprovalRlvAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        teamApprovalRlvAdapter.setNewInstance(teamOrgVOS);
        recycler.setAdapter(teamApprovalRlvAdapter);
        // Tab order must match the status codes, because onTabSelect turns positions 0, 1 and 2
        // into "0", "1" and "2".
        customTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[2], 0, 0));
        tab_layout.setTabData(customTabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //joinResult: 0待审批 1已同意 2已拒绝
                joinResult = position + "";
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // First load, for the first tab and page 1.
        requestData(true);
    }

    @Override
    protected void initListener() {
        edit_search.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            /**
             * 当编辑框的文字发生变化后调用方法
             */
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Each change stores the whole text and reloads from page 1, so typing "ab" sends
                // two requests, the first for "a" and the second for "ab".
                keyword1 = s.toString();
                requestData(true);
            }

            public void afterTextChanged(Editable s) {

            }
        });
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterOtherPopWindow();
            }
        });
        teamApprovalRlvAdapter.setOnChildItemClickCallBack(new TeamApprovalRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemClickListener(int type, int position) {
                // Type 0 comes from the row's main button and any other type from its cancel
                // button. The position is used directly as an index into teamOrgVOS.
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("teamOrgUserVO", teamOrgVOS.get(position));

                    startActivity(intent, TeamOrgUserAddActivity.class);


                } else {

                    /* 拒绝 */
                    DialogUtils.showNoTitleWarningDialog(TeamApprovalActivity.this, null,
                            "是否拒绝加入该公司/团队", "取消",
                            "确认", getContext().getColor(R.color.purchaColor166BFF),
                            () -> {
                                // The reject request carries only the row's id; the list is
                                // reloaded from page 1 when onTeamApprovalRejectSuccess reports
                                // true.
                                TeamApprovalRejectDTO teamApprovalRejectDTO = new TeamApprovalRejectDTO();
                                teamApprovalRejectDTO.setId(teamOrgVOS.get(position).getId());
                                mPresenter.teamReject(teamApprovalRejectDTO);
                            }
                    );

                }
            }
        });
        // Pull-down reloads page 1. Load-more asks for the next page, and because mPage is then
        // above 1, onTeamApprovalListSuccess appends instead of clearing.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                requestData(true);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 whenever the activity comes back from a stopped state, for example after
        // TeamOrgUserAddActivity closes.
        requestData(true);
    }
    /**
     * Builds the query from the shared filter state. mPage changes before the request is sent, so
     * a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private void requestData(boolean refresh) {
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        TeamApprovalListDTO teamApprovalListDTO = new TeamApprovalListDTO();
        teamApprovalListDTO.setJoinResult(joinResult);
        teamApprovalListDTO.setCurrent(mPage);
        if (!TextUtils.isEmpty(keyword1)) {
            teamApprovalListDTO.setKeyword1(keyword1);
        }
        // Fixed page size of 10 records.
        teamApprovalListDTO.setSize(10);

        // The filter gives whole days in yyyy-MM-dd form; the start day gets 00:00:00 and the end
        // day 23:59:59, so both days fall inside the range.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            teamApprovalListDTO.setCreateTimeBegin(mSubmitStartDate + " 00:00:00");
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            teamApprovalListDTO.setCreateTimeEnd(mSubmitEndDate + " 23:59:59");
        }
        mPresenter.teamApprovalList(teamApprovalListDTO);

    }

    /**
     * 展示其他筛选菜单
     */
    private void showFilterOtherPopWindow() {

        closeKeyboard();
        // The filter definition is built only while the list is empty, as a single
        // application-time entry. Later calls reuse mFilterList, which then holds the user's last
        // choice.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean timeBean = new BaseFilterOtherBean("申请时间", 0);
            timeBean.setFormat("yyyy-MM-dd");
            mFilterList.add(timeBean);
        }

        if (mOtherWindow == null) {
            // The popup is created once, and its confirm callback is kept for the life of the
            // activity. An empty result is ignored and keeps the previous dates.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list ->
            {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }


                // Copying into mFilterList keeps the chosen range, so the popup shows it the next
                // time it opens.
                mFilterList.clear();
                mFilterList.addAll(list);
                // Reads the range from the first entry, which is the application-time entry
                // because it is the only one built above.
                BaseFilterOtherBean timeBean = list.get(0);
                mSubmitStartDate = timeBean.getStartDate();
                mSubmitEndDate = timeBean.getEndDate();


                requestData(true);
            });
        }

        // A second tap on the filter label closes the open popup instead of reopening it.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            mOtherWindow.showAsDropDown(tv_filter);
        }
    }
    @Override
    public void onTeamApprovalListFailure(String msg) {

    }

    @Override
    public void onTeamApprovalListSuccess(PageVO<TeamApprovalListVO> teamSearchVO) {
        // Ends the refresh or load-more animation before the payload is inspected.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (teamSearchVO != null) {
            tv_num.setText("数量：" + teamSearchVO.getTotal());
        }
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            teamOrgVOS.clear();
        }
        mRefreshLayout.setEnableRefresh(true);
        if (teamSearchVO != null) {
            // A null or empty page sets the "no data" empty view instead of adding records.
            if (!BaseUtils.isEmptyList(teamSearchVO.getRecords())) {
                teamOrgVOS.addAll(teamSearchVO.getRecords());
            } else {
                teamApprovalRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                        "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }

            // Load-more is switched on only while pages remain; with 3 pages it is enabled after
            // pages 1 and 2 but not by page 3.
            if (mPage < teamSearchVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            teamApprovalRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false,
                    "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));

        }

        // A full refresh, because teamOrgVOS was changed directly rather than through adapter
        // methods.
        teamApprovalRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeamApprovalRejectFailure(String msg) {

    }

    @Override
    public void onTeamApprovalRejectSuccess(boolean isSuccess, String msg) {
            // Only a true payload reloads the list from page 1.
            if (isSuccess) {
                requestData(true);
            }

    }

    @Override
    protected String setTopBarTitle() {
        return "加入公司审批";
    }
}
