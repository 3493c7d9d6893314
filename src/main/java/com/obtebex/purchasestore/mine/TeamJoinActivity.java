/*
 * Lets the user search for teams to join, and view their own join-request records in a second tab.
 * A search runs three requests in a row. The company name fetches join requests into
 * joinRequestVOS; their success triggers requestMultiTeamData, which fills teamInfoBeans; that
 * success triggers teamDataList with the current search text. The final team list is then labeled
 * by updateJoinResult from the two earlier lists. Tapping a team marked "2" opens a join dialog. A
 * "JoinCompanySuccess" EventBus message restarts the chain, which depends on the activity being
 * registered from onCreate until onDestroy.
 */
package com.obtebex.purchasestore.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.model.TabEntity;
import com.obtebex.purchasestore.home.fragment.mine.credit.CompanyListDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamJoinActivity extends BaseMVPActivity<TeamJoinContract.View, TeamJoinPresenter> implements TeamJoinContract.View {
    TextInputEditText edit_search;
    CommonTabLayout tab_layout;
    RecyclerView recycler;
    TeamDataListAdapter teamDataListAdapter;
    RecyclerView recycler2;
    TeamJoinRequestRlvAdapter teamJoinRequestRlvAdapter;
    /**
     * Records for the second tab; shown by recycler2 and replaced whole on each response.
     */
    List<TeamJoinRequestVO> teamJoinRequestVOS = new ArrayList<>();
    private String[] mTitles = {"搜索团队", "邀请记录"};
    private ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    private String keyword1 = "";
    /**
     * Search results shown by recycler; relabeled with a status in onTeamDataListSuccess.
     */
    private List<TeamAllDataVO> teamAllDataVOS = new ArrayList<>();
    /**
     * Join requests from the first step of the search chain, read later by updateJoinResult.
     */
    private List<TeamJoinRequestVO> joinRequestVOS = new ArrayList<>();
    /**
     * Team-info list from the second step of the chain; a team found here is labeled "1" by
     * updateJoinResult.
     */
    private List<TeamInfoBean> teamInfoBeans = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "加入团队";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_join_list;
    }

    @Override
    protected void initView() {
        edit_search = findViewById(R.id.edit_search);
        tab_layout = findViewById(R.id.tab_layout);
        recycler = findViewById(R.id.recycler);
        recycler2 = findViewById(R.id.recycler2);
    }


    @Override
    protected void initData() {
        teamJoinRequestRlvAdapter = new TeamJoinRequestRlvAdapter();
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        teamJoinRequestRlvAdapter.setNewInstance(teamJoinRequestVOS);
        recycler2.setAdapter(teamJoinRequestRlvAdapter);
        teamDataListAdapter = new TeamDataListAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        teamDataListAdapter.setNewInstance(teamAllDataVOS);
        recycler.setAdapter(teamDataListAdapter);
        customTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        customTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        tab_layout.setTabData(customTabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The records tab reloads every time it is selected, and hides the search box
                // while it is shown.
                if(position==1){
                    recycler.setVisibility(View.GONE);
                    recycler2.setVisibility(View.VISIBLE);
                    CompanyListDTO companyListDTO = new CompanyListDTO();
                    companyListDTO.setSize(-1);
                    mPresenter.teamJoinRequestList(companyListDTO);
                    edit_search.setVisibility(View.GONE);
                }else{
                    recycler.setVisibility(View.VISIBLE);
                    recycler2.setVisibility(View.GONE);
                    edit_search.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onTabReselect(int position) {



            }
        });

    }


    @Override
    protected void initListener() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text starts the search chain, with the name sent as companyName. Empty
                // text clears the results locally and sends no request.
                if(!TextUtils.isEmpty(s.toString())){
                    CompanyListDTO companyListDTO = new CompanyListDTO();
                    companyListDTO.setSize(-1);
                    companyListDTO.setCompanyName(s.toString());
                    mPresenter.teamCompanyJoinRequestList(companyListDTO);

                }else{
                    teamAllDataVOS.clear();
                    teamDataListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        teamDataListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // After onTeamDataListSuccess, every row has a non-empty joinResult, and "2"
                // covers both a refused request and a team with no request. Only those rows open
                // the join dialog, which receives the team name and companyId.
                if(teamAllDataVOS.get(position).getJoinResult().contains("2")){
                    closeKeyboard();
                    new TeamJoinCompanyDialog(TeamJoinActivity.this,getNetTag(),teamAllDataVOS.get(position).getName(),teamAllDataVOS.get(position).getCompanyId()).show();

                }

            }
        });



    }

    @Override
    public void onTeamJoinRequestListSuccess(PageVO<TeamJoinRequestVO> data) {
                // No paging is used: each response fully replaces the records.
                teamJoinRequestVOS.clear();
                if (data != null) {
                    if (!BaseUtils.isEmptyList(data.getRecords())) {
                        teamJoinRequestVOS.addAll(data.getRecords());
                    }
                }
        teamJoinRequestRlvAdapter.notifyDataSetChanged();

    }

    @Override
    public void onTeamJoinRequestListFailure(String error) {

    }

    /**
     * Last step of the search chain. Labels each team from the two earlier lists, then gives any
     * team still without a value the status "2".
     */
    @Override
    public void onTeamDataListSuccess(PageVO<TeamAllDataVO> data) {
        teamAllDataVOS.clear();
        if(data!=null){
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                teamAllDataVOS.addAll(data.getRecords());
                // Must run after addAll and before the loop below. The loop only fills values that
                // updateJoinResult left empty.
                updateJoinResult(joinRequestVOS,teamInfoBeans,teamAllDataVOS);
                for (int i = 0; i < teamAllDataVOS.size(); i++) {
                    if(TextUtils.isEmpty(teamAllDataVOS.get(i).getJoinResult())){
                        teamAllDataVOS.get(i).setJoinResult("2");
                    }
                }

            }

        }
        teamDataListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeamDataListFailure(String error) {
        onTeamSearchFailure(error);
    }

    /**
     * Shared by the first and third steps of the chain: a failure at either step clears the
     * visible results and shows the message.
     */
    private void onTeamSearchFailure(String error) {
        teamAllDataVOS.clear();
        teamDataListAdapter.notifyDataSetChanged();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTeamCompanyJoinRequestListSuccess(PageVO<TeamJoinRequestVO> data) {
        // First step of the search chain; its result is kept for updateJoinResult.
        joinRequestVOS.clear();
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                joinRequestVOS.addAll(data.getRecords());
            }
        }
        // Starts the second step; the team search itself waits until this one succeeds.
        mPresenter.requestMultiTeamData();
    }

    @Override
    public void onTeamCompanyJoinRequestListFailure(String error) {
        onTeamSearchFailure(error);
    }

    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> datas) {
        // Second step; its result is kept as the team-info list for updateJoinResult.
        teamInfoBeans.clear();
        if (datas != null) {
            if (!BaseUtils.isEmptyList(datas)) {
                teamInfoBeans.addAll(datas);
            }
        }
        CompanyListDTO companyListDTO = new CompanyListDTO();
        companyListDTO.setSize(-1);
        // Reads the search box when this response arrives, not the text that started the chain,
        // and sends it as keyword rather than companyName.
        companyListDTO.setKeyword(edit_search.getText().toString());
        mPresenter.teamDataList(companyListDTO);

    }
    /**
     * Labels each team in order: a match in dto1s by id gives "1". Otherwise the first request in
     * dto2s with the same teamId decides: containing "0" gives "0", and containing "2" or "3"
     * gives "2". Any other request value leaves the team's current value unchanged. No match in
     * either list gives "2". Example: team T is not in dto1s and has a request with joinResult
     * "3", so it gets "2".
     */
    public static void updateJoinResult(List<TeamJoinRequestVO> dto2s, List<TeamInfoBean> dto1s, List<TeamAllDataVO> dto3s) {
        for (TeamAllDataVO dto3 : dto3s) {
            boolean existsInDto1 = dto1s.stream()
                    .anyMatch(dto1 -> dto1.getId().equals(dto3.getTeamId()));

            boolean existsInDto2 = dto2s.stream()
                    .anyMatch(dto2 -> dto2.getTeamId().equals(dto3.getTeamId()));

            if (existsInDto1) {
                // 在dto1中存在，设置为"已同意"
                dto3.setJoinResult("1");
            } else if (existsInDto2) {
                // 在dto1中不存在，但在dto2中存在
                TeamJoinRequestVO dto2 = dto2s.stream()
                        .filter(t -> t.getTeamId().equals(dto3.getTeamId()))
                        .findFirst()
                        .orElse(null);

                // A request value containing both "0" and "2" takes this first branch and is
                // labeled "0".
                if (dto2 != null && dto2.getJoinResult().contains("0")) {
                    // dto2的joinResult包含"0"，设置为"待确认"
                    dto3.setJoinResult("0");
                } else if (dto2 != null && (dto2.getJoinResult().contains("2") || dto2.getJoinResult().contains("3"))) {
                    // dto2的joinResult包含"2"或"3"，设置为"已拒绝"
                    dto3.setJoinResult("2");
                }
            } else {
                // 在dto1和dto2中都不存在，设置为"已拒绝"
                dto3.setJoinResult("2");
            }
        }
    }

    /**
     * After a join elsewhere succeeds, restarts the search chain with the current text so the
     * labels update. Unlike the text watcher, it runs even when the text is empty.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.contains("JoinCompanySuccess")){
            CompanyListDTO companyListDTO = new CompanyListDTO();
            companyListDTO.setSize(-1);
            companyListDTO.setCompanyName(edit_search.getText().toString());
            mPresenter.teamCompanyJoinRequestList(companyListDTO);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handler receive messages; onDestroy unregisters it so
        // the bus no longer holds the activity.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



}
