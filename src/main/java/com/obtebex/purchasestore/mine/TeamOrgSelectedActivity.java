/*
 * Screen for picking one or more organisation units from a tree, drilling down level by level. The
 * presenter's tree result fills teamOrgVOS, which is the very list shown by orgRlvAdapter, and
 * seeds the breadcrumb path teamOrgNameVOS shown by nameAdapter. Row taps either toggle selection
 * into tempOrgs or replace teamOrgVOS with the node's children and extend the path; breadcrumb
 * taps cut the path back. The confirm button posts the de-duplicated selection on EventBus and
 * closes.
 */
package com.obtebex.purchasestore.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.TeamOrgEventBus;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class TeamOrgSelectedActivity extends BaseMVPActivity<TeamOrgSelectedContract.View, TeamOrgSelectedPresenter> implements TeamOrgSelectedContract.View {
    TextInputEditText edit_search;
    RecyclerView recycler;
    NoDoubleClickTextView call_btn;
    TextView tv_team_name;
    RecyclerView recyclerOrg;

    TeamOrgSelectedRlvAdapter orgRlvAdapter;
    TeamOrgNameAdapter nameAdapter;
    /**
     * Shared by reference with orgRlvAdapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List<TeamOrgVO> teamOrgVOS = new ArrayList<>();
    /**
     * The node whose children are on screen, updated on drill-down and breadcrumb jumps.
     */
    private TeamOrgVO teamOrgVO;
    private boolean isMultiple = false;
    private boolean isFirst;

    /**
     * Accumulated selection; in multi-select mode it keeps picks from other levels, because the
     * rebuild loop only touches the current level's rows.
     */
    List<TeamOrgVO> tempOrgs = new ArrayList<>();
    /**
     * Path from the root to the current level; index 0 is the root, shown as "全部".
     */
    List<TeamOrgVO> teamOrgNameVOS = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_org_selected;
    }

    @Override
    protected void initView() {
        edit_search = findViewById(R.id.edit_search);
        recycler = findViewById(R.id.recycler);
        call_btn = findViewById(R.id.call_btn);
        tv_team_name = findViewById(R.id.tv_team_name);
        recyclerOrg = findViewById(R.id.recyclerOrg);
    }

    @Override
    protected void initData() {
        isMultiple = getIntent().getBooleanExtra("isMultiple", false);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        orgRlvAdapter = new TeamOrgSelectedRlvAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // setNewInstance keeps this list instance rather than a copy, which the in-place
        // clear/addAll updates rely on.
        orgRlvAdapter.setNewInstance(teamOrgVOS);
        recycler.setAdapter(orgRlvAdapter);
        // The breadcrumb flows four crumbs per line.
        recyclerOrg.setLayoutManager(new GridLayoutManager(this, 4));
        mPresenter.orgTreeList();
    }

    @Override
    protected void initListener() {
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, the screen just closes without posting an event.
                if (!tempOrgs.isEmpty()) {
                    if (isFirst) {
                        // Only the first picked entry is checked; a pid of 0 blocks the post and,
                        // through the return, keeps the screen open.
                        if (tempOrgs.get(0).getPid() == 0) {
                            ToastUtil.toastLongMessage("不可选择公司");
                            return;
                        }
                        // The multi-select loop appends selected items again on every tap: picking
                        // A then B yields [A, A, B], which distinct() reduces to [A, B] under
                        // TeamOrgVO.equals.
                        List<TeamOrgVO> distinctList = tempOrgs.stream().distinct().collect(Collectors.toList());
                        EventBus.getDefault().post(new TeamOrgEventBus(isMultiple, distinctList));
                    } else {
                        List<TeamOrgVO> distinctList = tempOrgs.stream().distinct().collect(Collectors.toList());
                        EventBus.getDefault().post(new TeamOrgEventBus(isMultiple, distinctList));
                    }
                }
                finish();
            }
        });
        orgRlvAdapter.setOnChildItemClickCallBack(new TeamOrgSelectedRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemClickListener(int checkBoxIndex, int index) {
                // Code 0 comes from the checkbox, any other code from the row itself.
                if (checkBoxIndex == 0) { //选择
                    if (isMultiple) {
                        teamOrgVOS.get(index).setSelected(!teamOrgVOS.get(index).isSelected());
                        for (int i = 0; i < teamOrgVOS.size(); i++) {
                            if (teamOrgVOS.get(i).isSelected()) {
                                tempOrgs.add(teamOrgVOS.get(i));
                            } else {
                                // Removes every entry with this id; j-- re-checks the slot that
                                // the next element shifted into.
                                for (int j = 0; j < tempOrgs.size(); j++) {
                                    if (teamOrgVOS.get(i).getId() == tempOrgs.get(j).getId()) {
                                        tempOrgs.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                    } else {
                        // Single mode clears every flag on this level so only the tapped row stays
                        // checked and tempOrgs holds just that one item.
                        for (int i = 0; i < teamOrgVOS.size(); i++) {
                            teamOrgVOS.get(i).setSelected(false);
                        }
                        teamOrgVOS.get(index).setSelected(true);
                        tempOrgs.clear();
                        tempOrgs.add(teamOrgVOS.get(index));
                    }
                } else { //进入下级
                    // A non-null but empty child list still drills in and shows an empty level.
                    // nameAdapter exists here because rows only appear after onOrgListSuccess
                    // created it.
                    if (teamOrgVOS.get(index).getChild() != null) {
                        teamOrgVO = teamOrgVOS.get(index);
                        teamOrgVOS.clear();
                        teamOrgVOS.addAll(teamOrgVO.getChild());
                        tv_team_name.setVisibility(View.GONE);
                        recyclerOrg.setVisibility(View.VISIBLE);
                        teamOrgNameVOS.add(teamOrgVO);
                        // Passed again so the name adapter's last-crumb colour follows the new
                        // path length.
                        nameAdapter.setData(teamOrgNameVOS);
                        nameAdapter.notifyDataSetChanged();
                    }
                }
                orgRlvAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onOrgListSuccess(List<TeamOrgVO> response) {
        // Cleared first so a repeat fetch after tapping the root crumb replaces the list instead
        // of appending to it.
        teamOrgVOS.clear();
        if (response != null && !response.isEmpty()) {
            teamOrgVO = response.get(0);
            teamOrgVOS.addAll(response);
            // The first root becomes crumb 0; teamOrgNameVOS was emptied by the root-crumb tap
            // before any refetch, so the path restarts with one entry.
            teamOrgNameVOS.add(teamOrgVO);
            // A fresh adapter and listener are made on each successful fetch.
            nameAdapter = new TeamOrgNameAdapter(this);
            nameAdapter.setNewInstance(teamOrgNameVOS);
            recyclerOrg.setAdapter(nameAdapter);
            tv_team_name.setText("全部");

            nameAdapter.setData(teamOrgNameVOS);
            nameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping the root crumb empties the path, swaps back to the plain title and
                    // refetches the whole tree.
                    if (position == 0) {
                        teamOrgNameVOS.clear();
                        nameAdapter.notifyDataSetChanged();
                        tv_team_name.setVisibility(View.VISIBLE);
                        recyclerOrg.setVisibility(View.GONE);
                        mPresenter.orgTreeList();
                    } else {
                        // Tapping the crumb already shown does nothing.
                        if (teamOrgNameVOS.size() - 1 == position) {
                        } else {
                            if (position >= 0 && position < teamOrgNameVOS.size()) {
                                // For path [root, A, B, C] and a tap at 1, subList(2, 4) is
                                // cleared, leaving [root, A].
                                teamOrgNameVOS.subList(position + 1, teamOrgNameVOS.size()).clear();
                            }
                            nameAdapter.setData(teamOrgNameVOS);
                            nameAdapter.notifyDataSetChanged();

                            // The new last crumb becomes current and its children, or nothing when
                            // child is null, fill the list.
                            teamOrgVO = teamOrgNameVOS.get(teamOrgNameVOS.size() - 1);
                            teamOrgVOS.clear();
                            if (teamOrgVO.getChild() != null) {
                                teamOrgVOS.addAll(teamOrgVO.getChild());
                            }
                            orgRlvAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        // Also runs on a null or empty response, so the cleared, empty list is shown.
        orgRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOrgListFailure(String failure) {

    }

    @Override
    protected String setTopBarTitle() {
        return "组织架构";
    }
}
