/*
 * Shows an organization tree one level at a time. The tree request supplies a root org: its
 * children fill the org list, and its members are loaded page by page into the user list. Tapping
 * a child org drills down: that org becomes teamOrgVO, is appended to the breadcrumb list
 * teamOrgNameVOS, and its users are reloaded. Tapping an earlier breadcrumb cuts the list back to
 * that level. teamOrgVO, pid, orgType and teamSuperiorName describe the level on screen, while id
 * and teamName stay tied to the root. The tree must load first, because drill-down, the breadcrumb
 * adapter and user requests read state set in onOrgListSuccess.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.OrgUserDTO;

import java.util.ArrayList;
import java.util.List;

public class TeamOrgActivity extends BaseMVPActivity<TeamOrgContract.View, TeamOrgPresenter> implements TeamOrgContract.View {
    TeamOrgRlvAdapter orgRlvAdapter;
    /**
     * Backing list of orgRlvAdapter, refilled in place with the current org's children, so a click
     * position indexes straight into teamOrgVO.getChild().
     */
    List<TeamOrgVO> teamOrgVOS = new ArrayList<>();
    TeamOrgUserRlvAdapter orgUserRlvAdapter;
    List<TeamOrgUserVO> userVOS = new ArrayList<>();
    SmartRefreshLayout mRefreshLayout;
    TextInputEditText edit_search;
    TextView tv_team_name;
    TextView tv_edit_team;
    RecyclerView recycler;
    RecyclerView recyclerUser;
    RecyclerView recyclerOrg;
    TeamOrgLevelAdapter levelAdapter;
    NoDoubleClickTextView cancel_btn;
    NoDoubleClickTextView call_btn;
    /**
     * Id of the root org from the tree response; passed to the edit screen and not changed on
     * drill-down.
     */
    private String id;
    /**
     * Holds the id of the org currently shown, which becomes the parent id of a child added from
     * here.
     */
    private String pid;//父级id
    private String orgType;//类型 0：公司，1：部门
    private String teamSuperiorName;//上级名称
    private String teamName;
    /**
     * Current user page; reset to 1 on refresh and incremented by load more.
     */
    private int mPage = 1;
    /**
     * Org shown now; null until the first non-empty tree response.
     */
    private TeamOrgVO teamOrgVO; // 组织对象
    /**
     * True when the current org has pid 0; pull-to-refresh then reloads the whole tree instead of
     * only the users.
     */
    private boolean isOneLevel = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_org;
    }

    @Override
    protected String setTopBarTitle() {
        return "组织架构";
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        edit_search = findViewById(R.id.edit_search);
        tv_team_name = findViewById(R.id.tv_team_name);
        tv_edit_team = findViewById(R.id.tv_edit_team);
        recycler = findViewById(R.id.recycler);
        recyclerUser = findViewById(R.id.recyclerUser);
        recyclerOrg = findViewById(R.id.recyclerOrg);
        cancel_btn = findViewById(R.id.cancel_btn);
        call_btn = findViewById(R.id.call_btn);
    }

    @Override
    protected void initData() {
        // The breadcrumb row lays out levels three per row.
        recyclerOrg.setLayoutManager(new GridLayoutManager(this, 3));
        orgRlvAdapter = new TeamOrgRlvAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Adapters are bound to the field lists, so later code mutates those lists and calls
        // notifyDataSetChanged instead of passing new lists.
        orgRlvAdapter.setNewInstance(teamOrgVOS);
        recycler.setAdapter(orgRlvAdapter);

        orgUserRlvAdapter = new TeamOrgUserRlvAdapter();
        recyclerUser.setLayoutManager(new LinearLayoutManager(this));
        orgUserRlvAdapter.setNewInstance(userVOS);
        recyclerUser.setAdapter(orgUserRlvAdapter);
        // Starts the chain: the tree response sets teamOrgVO and then requests the first user
        // page.
        mPresenter.orgTreeList();
    }

    @Override
    protected void initListener() {
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter opens the search, so one press does not launch it
                // twice; returning false leaves the event to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Intent intent = new Intent();
                    intent.putExtra("key", edit_search.getText().toString());
                    startActivity(intent, TeamSearchActivity.class);
                }
                return false;
            }
        });

        orgRlvAdapter.setOnChildItemClickCallBack(new TeamOrgRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemClickListener(int type, int position) {
                // Type 0 is the edit action on a child org; any other type drills into it.
                if (type == 0) {
                    //编辑
                    Intent intent = new Intent();
                    intent.putExtra("id", teamOrgVOS.get(position).getId() + "");
                    // The current level's name and id go along as the parent name and parent id of
                    // the org being edited.
                    intent.putExtra("teamName", teamSuperiorName);
                    intent.putExtra("pid", pid);
                    startActivity(intent, TeamOrgAddActivity.class);
                } else {
                    // 点击进入下级
                    tv_team_name.setVisibility(View.GONE);
                    recyclerOrg.setVisibility(View.VISIBLE);
                    // position matches the current org's children because teamOrgVOS holds exactly
                    // that child list.
                    teamOrgVO = teamOrgVO.getChild().get(position);
                    pid = teamOrgVO.getId() + "";
                    isOneLevel = teamOrgVO.getPid() == 0;
                    orgType = teamOrgVO.getOrgType() + "";
                    teamSuperiorName = teamOrgVO.getName();
                    teamOrgVOS.clear();
                    if(teamOrgVO.getChild()!=null){
                        teamOrgVOS.addAll(teamOrgVO.getChild());
                    }
                    orgRlvAdapter.notifyDataSetChanged();
                    // Loads page 1 of users for the new level.
                    requestData(true);
                    tv_edit_team.setVisibility(View.GONE);
                    // levelAdapter is created in onOrgListSuccess, so drilling down relies on the
                    // tree having loaded.
                    teamOrgNameVOS.add(teamOrgVO);
                    levelAdapter.setData(teamOrgNameVOS);
                    levelAdapter.notifyDataSetChanged();
                }
            }
        });
        // 组织人员的点击事件
        orgUserRlvAdapter.setOnChildItemClickCallBack(new TeamOrgUserRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemClickListener(int type, int position) {
                Intent intent = new Intent();
                intent.putExtra("user", userVOS.get(position));
                startActivity(intent, TeamOrgUserAddActivity.class);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // At a top-level org a refresh re-fetches the whole tree, which also resets the
                // breadcrumb; deeper levels reload only page 1 of users.
                if (isOneLevel) {
                    mPresenter.orgTreeList();
                }else {
                    requestData(true);
                }

            }
        });
        // 底部按钮的点击事件
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the add screen with the current org as parent; teamName here is the root's
                // name.
                intent.putExtra("pid",pid);
                intent.putExtra("teamName",teamName);
                startActivity(intent, TeamOrgAddActivity.class);
            }
        });
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Adds a member to the org currently shown.
                intent.putExtra("teamOrgVO",teamOrgVO);
                startActivity(intent,TeamOrgUserAddActivity.class);
            }
        });
        tv_edit_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Edits the root org, using its id and name.
                intent.putExtra("id",id);
                intent.putExtra("teamName",teamName);
                startActivity(intent,TeamOrgEditActivity.class);
            }
        });
    }

    /**
     * Builds the user request for teamOrgVO: refresh asks for page 1, otherwise the next page (1 →
     * 2 → 3 on successive load-mores), 10 per page, employeeStatus 1, recursion off, filtered by
     * the search box text. teamOrgVO must be set.
     */
    private void requestData(boolean refresh){
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        OrgUserDTO dto = new OrgUserDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setOrgId(teamOrgVO.getId()+"");
        dto.setEmptylist(false);
        dto.setEmployeeStatus(1);
        dto.setPid(teamOrgVO.getPid()+"");
        dto.setRecursion(false);
        dto.setPhoneOrName(edit_search.getText().toString());
        mPresenter.orgTreeUserList(dto);
    }

    @Override
    public void onOrgListSuccess(List<TeamOrgVO> list) {
        // Stops the refresh spinner before the lists are rebuilt.
        BaseUtils.finishRefresh(mRefreshLayout);
        teamOrgVOS.clear();
        mRefreshLayout.setEnableRefresh(true);
        if (list != null && !list.isEmpty()) {
            // Only the first returned org is used as the root.
            teamOrgVO = list.get(0);
            if (teamOrgVO.getChild() != null) {
                teamOrgVOS.addAll(teamOrgVO.getChild());
            }
            id = teamOrgVO.getId() + "";
            // At the root, pid equals id, so a child added here gets the root as parent.
            pid = teamOrgVO.getId() + "";
            isOneLevel = teamOrgVO.getPid() == 0;
            orgType = teamOrgVO.getOrgType() + "";
            teamName = teamOrgVO.getName();
            teamSuperiorName = teamOrgVO.getName();
            tv_team_name.setText(teamName);

            // The breadcrumb restarts with only the root; a fresh adapter and click listener are
            // set on every successful tree load.
            teamOrgNameVOS.clear();
            teamOrgNameVOS.add(teamOrgVO);
            levelAdapter = new TeamOrgLevelAdapter(this);
            levelAdapter.setNewInstance(teamOrgNameVOS);
            recyclerOrg.setAdapter(levelAdapter);
            levelAdapter.setData(teamOrgNameVOS);
            levelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // 头部组织架构的点击事件
                    if ((teamOrgNameVOS.size() - 1) == position) {
                        return;
                    }
                    if (position >= 0 && position < teamOrgNameVOS.size()) {
                        // Clearing the subList view removes the deeper levels from teamOrgNameVOS
                        // itself; with [A, B, C] and position 0 the list becomes [A].
                        teamOrgNameVOS.subList(position + 1, teamOrgNameVOS.size()).clear();
                    }
                    levelAdapter.setData(teamOrgNameVOS);
                    levelAdapter.notifyDataSetChanged();
                    // The last remaining crumb becomes the current org, and its state is derived
                    // the same way as in drill-down.
                    teamOrgVO = teamOrgNameVOS.get(teamOrgNameVOS.size() - 1);
                    pid = teamOrgVO.getId() + "";
                    isOneLevel = teamOrgVO.getPid() == 0;
                    orgType = teamOrgVO.getOrgType() + "";
                    teamSuperiorName = teamOrgVO.getName();
                    teamOrgVOS.clear();
                    if(teamOrgVO.getChild()!=null){
                        teamOrgVOS.addAll(teamOrgVO.getChild());
                    }
                    orgRlvAdapter.notifyDataSetChanged();
                    // Back at the root, the header name and edit link return and the breadcrumb
                    // row hides.
                    if (teamOrgNameVOS.size() == 1) {
                        tv_team_name.setVisibility(View.VISIBLE);
                        recyclerOrg.setVisibility(View.GONE);
                        tv_edit_team.setVisibility(View.VISIBLE);
                    }
                    requestData(true);
                }
            });
        }
        orgRlvAdapter.notifyDataSetChanged();
        // With an empty list, teamOrgVO keeps its earlier value, so users of that org reload; on
        // first load it is still null and no user request is sent.
        if (teamOrgVO != null) {
            requestData(true);
        }
    }

    @Override
    public void onOrgListFailure(String errorMsg) {
        BaseUtils.finishRefresh(mRefreshLayout);
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Breadcrumb path from the root (index 0) to the current org, shared with levelAdapter.
     */
    List<TeamOrgVO> teamOrgNameVOS = new ArrayList<>();
    @Override
    public void onOrgUserListSuccess(PageVO<TeamOrgUserVO> teamOrgUserVOPageVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list; later pages append.
        if (mPage == 1) {
            userVOS.clear();
        }
        mRefreshLayout.setEnableRefresh(true);
        if (teamOrgUserVOPageVO != null) {
            if (!BaseUtils.isEmptyList(teamOrgUserVOPageVO.getRecords())) {
                userVOS.addAll(teamOrgUserVOPageVO.getRecords());
            }
            // Load more stays on while pages remain: page 2 of 3 enables it, page 3 of 3 turns it
            // off. A null page leaves the flag unchanged.
            if (mPage < teamOrgUserVOPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
        // Notified even when nothing was added, so a cleared list shows as empty.
        orgUserRlvAdapter.notifyDataSetChanged();
    }
}
