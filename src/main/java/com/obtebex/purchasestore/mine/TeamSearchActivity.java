/*
 * Screen that searches the team by keyword and shows the hits in three sections: companies,
 * departments and users. Each section has its own header TextView and RecyclerView. The starting
 * keyword comes from the "key" intent extra and is searched as soon as the adapters are set up.
 * Pressing Enter in the search box runs the search again with the new text. Each reply refills the
 * three backing lists in place, and tapping a user row's edit view opens TeamOrgUserAddActivity
 * with that user.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchActivity extends BaseMVPActivity<TeamSearchContract.View, TeamSearchPresenter> implements TeamSearchContract.View {

    TextInputEditText edit_search;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    RecyclerView recycler1;
    RecyclerView recycler2;
    RecyclerView recycler3;
    TeamCompanyRlvAdapter companyRlvAdapter;
    TeamDeptRlvAdapter deptRlvAdapter;
    TeamSearchUserRlvAdapter userRlvAdapter;
    /**
     * These list objects are handed to the adapters with setNewInstance. Replies are then written
     * into these same lists followed by notifyDataSetChanged, so the lists must never be
     * reassigned.
     */
    List<TeamSearchVO.CompanyListDTO> companyListDTOS = new ArrayList<>();
    List<TeamSearchVO.DeptListDTO> deptListDTOS = new ArrayList<>();
    List<TeamSearchVO.UserListDTO> userListDTOS = new ArrayList<>();
    /**
     * The field starts as "", but initData overwrites it with the raw intent extra, so it is null
     * when no "key" extra was sent.
     */
    private String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_search;
    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }

    @Override
    protected void initView() {
        edit_search = findViewById(R.id.edit_search);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        recycler1 = findViewById(R.id.recycler1);
        recycler2 = findViewById(R.id.recycler2);
        recycler3 = findViewById(R.id.recycler3);
    }

    @Override
    protected void initData() {
        key = getIntent().getStringExtra("key");
        edit_search.setText(key);
        companyRlvAdapter = new TeamCompanyRlvAdapter();
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        companyRlvAdapter.setNewInstance(companyListDTOS);
        recycler1.setAdapter(companyRlvAdapter);
        deptRlvAdapter = new TeamDeptRlvAdapter();
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        deptRlvAdapter.setNewInstance(deptListDTOS);
        recycler2.setAdapter(deptRlvAdapter);
        userRlvAdapter = new TeamSearchUserRlvAdapter();
        recycler3.setLayoutManager(new LinearLayoutManager(this));
        userRlvAdapter.setNewInstance(userListDTOS);
        recycler3.setAdapter(userRlvAdapter);
        userRlvAdapter.setOnChildItemClickCallBack(new TeamSearchUserRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemClickListener(int viewId, int position) {
                Intent intent = new Intent();
                // position indexes userListDTOS, the same list the adapter shows, so the tapped
                // row's DTO is passed on as the "userListDTO" extra.
                intent.putExtra("userListDTO", userListDTOS.get(position));
                startActivity(intent, TeamOrgUserAddActivity.class);
            }
        });
        // The first search runs only after all three adapters are attached, so the reply always
        // has lists and adapters to fill.
        requestData();
    }

    @Override
    protected void initListener() {
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event is handled, so one Enter press searches once
                // rather than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    closeKeyboard();
                    // Blank input resets key to the empty string instead of leaving the previous
                    // keyword in place.
                    if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                        key = edit_search.getText().toString();
                    } else {
                        key = "";
                    }
                    requestData();
                }
                // Returning false leaves the key event unconsumed, so the edit text still applies
                // its default handling.
                return false;
            }
        });
    }

    private void requestData() {
        mPresenter.teamSearchList(key);
    }

    @Override
    public void onTeamSearchSuccess(TeamSearchVO teamSearchVO) {
        // All three lists are cleared first, so a null reply empties every section, while the
        // headers keep their previous visibility.
        companyListDTOS.clear();
        deptListDTOS.clear();
        userListDTOS.clear();
        if (teamSearchVO != null) {
            // Each header is shown only when its list has items. For example, a reply with two
            // users and no companies shows tv3 and hides tv1.
            if (!BaseUtils.isEmptyList(teamSearchVO.getCompanyList())) {
                tv1.setVisibility(View.VISIBLE);
                companyListDTOS.addAll(teamSearchVO.getCompanyList());
            } else {
                tv1.setVisibility(View.GONE);
            }
            if (!BaseUtils.isEmptyList(teamSearchVO.getDeptList())) {
                tv2.setVisibility(View.VISIBLE);
                deptListDTOS.addAll(teamSearchVO.getDeptList());
            } else {
                tv2.setVisibility(View.GONE);
            }
            if (!BaseUtils.isEmptyList(teamSearchVO.getUserList())) {
                tv3.setVisibility(View.VISIBLE);
                userListDTOS.addAll(teamSearchVO.getUserList());
            } else {
                tv3.setVisibility(View.GONE);
            }
        }
        // The adapters are notified only after all three lists are refilled, since they read these
        // same lists.
        companyRlvAdapter.notifyDataSetChanged();
        deptRlvAdapter.notifyDataSetChanged();
        userRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeamSearchFailure(String message) {

    }
}
