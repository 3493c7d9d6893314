/*
 * Shows a paged list of team member invitations, split across four status tabs and narrowed by a
 * search keyword and an optional invitation date range. Tab changes, typing, the date filter,
 * pull-to-refresh and load-more all go through requestData. requestData builds one of two request
 * objects and hands it to the presenter, which reports back through onTeamInviteListSuccess or
 * onTeamInviteListFailure. Those callbacks edit teamOrgVOS in place, and the adapter shows that
 * same list. mPage is shared: requestData sets it before each call, and the callbacks read it to
 * decide whether to clear the list, whether more pages exist, and how far to roll back after a
 * failure.
 */
package com.obtebex.purchasestore.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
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

public class TeamInviteActivity extends BaseMVPActivity<TeamInviteContract.View, TeamInvitePresenter> implements TeamInviteContract.View {
    SmartRefreshLayout mRefreshLayout;
    TextInputEditText edit_search;
    CommonTabLayout tab_layout;
    TextView tv_num;
    RecyclerView recycler;
    TextView tv_filter;
    TeamInviteRlvAdapter teamInviteRlvAdapter;
    /**
     * The adapter wraps this exact list through setNewInstance, so the callbacks change it in
     * place and then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    List<TeamInviteListVO> teamOrgVOS = new ArrayList<>();
    /**
     * One-based page number: set to 1 on refresh, raised on load-more, and lowered again by
     * onTeamInviteListFailure.
     */
    private int mPage = 1;
    /**
     * Status filter sent with every request: "0" for tabs 0 and 3, otherwise the tab position as
     * text.
     */
    private String joinResult = "0";
    private String[] mTitles = {"待确认", "已同意", "已拒绝","已过期"};
    private ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();//高级筛选条件
    private BaseFilterOtherPopupWindow mOtherWindow;
    private String mSubmitStartDate = "";
    private String mSubmitEndDate = "";
    private String keyword1 = "";
    /**
     * Selected tab position. Tabs 0 and 3 use TeamApprovalListDTO with a timeout flag; tabs 1 and
     * 2 use TeamApprovalList2DTO.
     */
    private int index = 0;

    @Override
    protected String setTopBarTitle() {
        return "成员邀请记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_invite_list;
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
        teamInviteRlvAdapter = new TeamInviteRlvAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        teamInviteRlvAdapter.setNewInstance(teamOrgVOS);
        recycler.setAdapter(teamInviteRlvAdapter);
        customTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[2], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[3], 0, 0));
        tab_layout.setTabData(customTabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 3 reuses joinResult "0" like tab 0, and requestData tells the two apart only
                // through index and the timeout flag. For example, position 2 gives joinResult "2"
                // and index 2, so the TeamApprovalList2DTO branch is used.
                if(position == 3){
                    joinResult = "0";

                }else{
                    joinResult = position+"";

                }
                index = position;
                requestData(true);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // First load for the default tab 0, which sends joinResult "0" with timeout false.
        requestData(true);

    }


    @Override
    protected void initListener() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a page-1 reload. When the text is cleared, keyword1
                // becomes empty and requestData leaves the keyword unset.
                keyword1 = s.toString();
                requestData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterOtherPopWindow();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves mPage forward in requestData; a failed response moves it back.
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

    }

    /**
     * Builds the page request from the current tab, keyword and date range. Example: pages 1 and 2
     * are loaded and the user loads more, so mPage becomes 3; if that call fails,
     * onTeamInviteListFailure brings mPage back to 2, so the next load-more asks for page 3 again.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        // Tab 0 sends timeout false and tab 3 sends timeout true; otherwise both send the same
        // fields.
        if(index == 0||index ==3){
            TeamApprovalListDTO option = new TeamApprovalListDTO();
            option.setJoinResult(joinResult);
            option.setCurrent(mPage);
            if(index==0){
                option.setTimeout(false);
            }else{
                option.setTimeout(true);

            }
            if(!TextUtils.isEmpty(keyword1)){
                option.setKeyword(keyword1);

            }
            // Ten records per page, which is what the mPage against getPages check in the success
            // callback counts against.
            option.setSize(10);
            if (!TextUtils.isEmpty(mSubmitStartDate)) {
                // Filter dates come in "yyyy-MM-dd" form. The start bound gets " 00:00:00" and the
                // end bound " 23:59:59" appended, so both chosen days are covered whole.
                option.setStartTime(mSubmitStartDate+" 00:00:00");
            }
            if (!TextUtils.isEmpty(mSubmitEndDate)) {
                option.setEndTime(mSubmitEndDate+" 23:59:59");
            }
            mPresenter.teamInviteList(option);
        }else{
            // Same fields as the branch above, with no timeout flag.
            TeamApprovalList2DTO option = new TeamApprovalList2DTO();
            option.setJoinResult(joinResult);
            option.setCurrent(mPage);
            if(!TextUtils.isEmpty(keyword1)){
                option.setKeyword(keyword1);

            }
            option.setSize(10);
            if (!TextUtils.isEmpty(mSubmitStartDate)) {
                option.setStartTime(mSubmitStartDate+" 00:00:00");
            }
            if (!TextUtils.isEmpty(mSubmitEndDate)) {
                option.setEndTime(mSubmitEndDate+" 23:59:59");
            }
            mPresenter.teamInviteList(option);


        }
    }

    /**
     * Opens or closes the date-range popup under the filter button, hiding the keyboard first.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The filter list is built only once: a single "邀请时间" entry with a yyyy-MM-dd date format.
        // After that the list holds whatever the popup last returned, so reopening the popup shows
        // the previous choice.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean filterOtherBean = new BaseFilterOtherBean("邀请时间", 0);
            filterOtherBean.setFormat("yyyy-MM-dd");
            mFilterList.add(filterOtherBean);
        }
        if (mOtherWindow == null) {
            // The popup and its callback are created once and reused on each open.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), beans -> {
                // An empty result is ignored, so the previous date range and list stay in place.
                if (BaseUtils.isEmptyList(beans)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(beans);
                // Only the first bean is read, because the filter list holds the single date
                // entry; an empty start or end date means that bound is left out of the request.
                BaseFilterOtherBean bean = beans.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                requestData(true);
            });
        }
        // Tapping the filter button while the popup is open closes it instead of opening it again.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            mOtherWindow.showAsDropDown(tv_filter);
        }
    }

    /**
     * Handles every page response. Page 1 replaces the list, later pages append to it, and
     * load-more stays enabled while more pages remain.
     */
    @Override
    public void onTeamInviteListSuccess(PageVO<TeamInviteListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (data != null) {
            // Shows the server's total count, not the number of rows loaded so far.
            tv_num.setText("数量："+data.getTotal());
        }
        // mPage is 1 after any refresh, tab change, search or filter change, so those replace the
        // list instead of adding to it.
        if (mPage == 1) {
            teamOrgVOS.clear();
        }

        mRefreshLayout.setEnableRefresh(true);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                teamOrgVOS.addAll(data.getRecords());
            } else {
                // The empty view is set whenever a page comes back with no records, including a
                // later page.
                teamInviteRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }

            // Example: getPages returns 3. At mPage 2, load-more stays on; at mPage 3 it is turned
            // off.
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            teamInviteRlvAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));

        }
        // The list was changed in place, so the adapter must be told to redraw.
        teamInviteRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeamInviteListFailure(String error) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Undoes the increment from a failed load-more. Page 1 is never lowered below 1.
        if (mPage > 1) {
            mPage -= 1;
        }
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }
}
