/*
 * Form screen that creates a team employee, edits an existing one, or fills in an employee while
 * approving a join request, then submits the form through the presenter. initData picks the mode
 * from whichever intent extra is present and prefills the fields. For edits it asks the presenter
 * for full details, and that callback then requests the org tree so onOrgListSuccess can show the
 * main department's name. Department and team picks arrive through EventBus in onEvent, and gender
 * and education come from a bottom dialog. All of these land in shared fields (masterDeptId,
 * deptIds, educationId, employeeStatus) that the submit button reads, and presenter callbacks
 * toast the outcome and close the screen on success.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.TeamOrgEventBus;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamOrgUserAddActivity extends BaseMVPActivity<TeamOrgUserAddContract.View, TeamOrgUserAddPresenter> implements TeamOrgUserAddContract.View {
    TextInputEditText edit_name;
    TextInputEditText edit_phone;
    RelativeLayout rl_team;
    TextView edit_team;
    RelativeLayout rl_time;
    TextView edit_time;
    TextView edit_department;
    RelativeLayout rl_department;
    TextInputEditText edit_position;
    TextInputEditText edit_email;
    RelativeLayout rl_gander;
    TextView edit_gander;
    RelativeLayout rl_education;
    TextView edit_education;
    NoDoubleClickTextView btn_add;

    /**
     * Fixed choice lists built in initData. Each entry's position equals its numeric id, so a
     * picked position can be sent directly as the code.
     */
    private List<DialogSelectedCommonBean> genderList = new ArrayList<>();
    private List<DialogSelectedCommonBean> educationList = new ArrayList<>();
    /**
     * Secondary department ids, sent as they are on submit. They are filled by a multi-select
     * event, or the whole list is replaced by the loaded user detail.
     */
    private List<String> deptIds = new ArrayList<>();
    /**
     * Main department id as a decimal string, and submit refuses to proceed while it is empty. It
     * is set from the teamOrgVO extra, a single-select event, or the loaded detail.
     */
    private String masterDeptId;
    /**
     * Sent unchanged unless the loaded detail overwrites it, since the form has no control for it.
     */
    private String employeeStatus = "1";
    /**
     * -1 means no education was chosen, and then submit leaves education unset. Otherwise it holds
     * 0 to 5, matching the educationList positions.
     */
    private int educationId = -1;
    TeamOrgUserVO user;
    TeamSearchVO.UserListDTO userListDTO;
    TeamApprovalListVO teamOrgUserVO;
    private TeamOrgVO teamOrgVO;
    private int source;//-1-新增员工 0-编辑团队员工 1-编辑搜索到的员工 2-审批列表编辑员工

    @Override
    protected void initView() {
        edit_name = findViewById(R.id.edit_name);
        edit_phone = findViewById(R.id.edit_phone);
        rl_team = findViewById(R.id.rl_team);
        edit_team = findViewById(R.id.edit_team);
        rl_time = findViewById(R.id.rl_time);
        edit_time = findViewById(R.id.edit_time);
        rl_department = findViewById(R.id.rl_department);
        edit_department = findViewById(R.id.edit_department);
        edit_position = findViewById(R.id.edit_position);
        edit_email = findViewById(R.id.edit_email);
        rl_gander = findViewById(R.id.rl_gander);
        edit_gander = findViewById(R.id.edit_gander);
        rl_education = findViewById(R.id.rl_education);
        edit_education = findViewById(R.id.edit_education);
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    protected void initData() {
        teamOrgUserVO = (TeamApprovalListVO) getIntent().getSerializableExtra("teamOrgUserVO");
        user = (TeamOrgUserVO) getIntent().getSerializableExtra("user");
        userListDTO = (TeamSearchVO.UserListDTO) getIntent().getSerializableExtra("userListDTO");
        teamOrgVO = (TeamOrgVO) getIntent().getSerializableExtra("teamOrgVO");
        // Each check below overwrites source, so when several extras are supplied the last
        // matching one decides the mode, with teamOrgVO winning over all others.
        if (user != null) {
            source = 0;
            edit_name.setText(user.getName());
            edit_phone.setText(user.getPhone());
            edit_time.setText(user.getCreateTime());
            edit_position.setText(user.getEmployeeJob());
            // Detail request whose answer arrives in onUserInfoSuccess, where the server's values
            // overwrite this prefill.
            mPresenter.userInfo(user.getId());
        }
        if (userListDTO != null) {
            source = 1;
            edit_name.setText(userListDTO.getName());
            edit_phone.setText(userListDTO.getPhone());
            edit_position.setText(userListDTO.getEmployeeJob());
            mPresenter.userInfo(userListDTO.getId());
        }
        // Approval mode fetches no detail, so the main department and gender start empty and must
        // be picked before submit passes validation.
        if (teamOrgUserVO != null) {
            source = 2;
            edit_name.setText(teamOrgUserVO.getName());
            edit_phone.setText(teamOrgUserVO.getPhone());
            edit_time.setText(teamOrgUserVO.getCreateTime());
            edit_position.setText(teamOrgUserVO.getEmployeeJob());
        }
        // New employee: the team passed by the caller becomes the main department, and the entry
        // time defaults to the current moment in the given format.
        if (teamOrgVO != null) {
            source = -1;
            edit_team.setText(teamOrgVO.getName());
            masterDeptId = teamOrgVO.getId() + "";
            edit_time.setText(DateUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        }
        //性别
        DialogSelectedCommonBean commonBean1 = new DialogSelectedCommonBean();
        // Gender ids "0" and "1" are the codes that submit sends and that onUserInfoSuccess reads
        // back.
        commonBean1.setPosition(0);
        commonBean1.setId("0");
        commonBean1.setName("女");
        commonBean1.setSwitch(false);
        genderList.add(commonBean1);
        DialogSelectedCommonBean commonBean2 = new DialogSelectedCommonBean();
        commonBean2.setPosition(1);
        commonBean2.setId("1");
        commonBean2.setName("男");
        commonBean2.setSwitch(false);
        genderList.add(commonBean2);
        //学历
        DialogSelectedCommonBean commonBean3 = new DialogSelectedCommonBean();
        // Education codes run from 0 to 5 with position equal to id, which showDialog relies on
        // when it stores getPosition() as educationId.
        commonBean3.setPosition(0);
        commonBean3.setId("0");
        commonBean3.setName("高中以下");
        commonBean3.setSwitch(false);
        educationList.add(commonBean3);
        DialogSelectedCommonBean commonBean4 = new DialogSelectedCommonBean();
        commonBean4.setPosition(1);
        commonBean4.setId("1");
        commonBean4.setName("中专/高职");
        commonBean4.setSwitch(false);
        educationList.add(commonBean4);
        DialogSelectedCommonBean commonBean5 = new DialogSelectedCommonBean();
        commonBean5.setPosition(2);
        commonBean5.setId("2");
        commonBean5.setName("大专");
        commonBean5.setSwitch(false);
        educationList.add(commonBean5);
        DialogSelectedCommonBean commonBean6 = new DialogSelectedCommonBean();
        commonBean6.setPosition(3);
        commonBean6.setId("3");
        commonBean6.setName("本科");
        commonBean6.setSwitch(false);
        educationList.add(commonBean6);
        DialogSelectedCommonBean commonBean7 = new DialogSelectedCommonBean();
        commonBean7.setPosition(4);
        commonBean7.setId("4");
        commonBean7.setName("硕士");
        commonBean7.setSwitch(false);
        educationList.add(commonBean7);
        DialogSelectedCommonBean commonBean8 = new DialogSelectedCommonBean();
        commonBean8.setPosition(5);
        commonBean8.setId("5");
        commonBean8.setName("博士");
        commonBean8.setSwitch(false);
        educationList.add(commonBean8);
    }

    @Override
    protected void initListener() {
        // Single-select picker for the main department. A non-multiple event in onEvent sets
        // masterDeptId and the team label.
        rl_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isMultiple", false);
                intent.putExtra("isFirst", true);
                startActivity(intent, TeamOrgSelectedActivity.class);
            }
        });
        // Multi-select picker for secondary departments, handled by onEvent's multiple branch.
        rl_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("isMultiple", true);
                startActivity(intent, TeamOrgSelectedActivity.class);
            }
        });
        rl_gander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(genderList, "性别");
            }
        });
        rl_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(educationList, "学历");
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Required fields are checked in this order, and the first failure toasts and
                // stops. Email and education are optional, and the secondary department list may
                // be empty.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(masterDeptId)) {
                    ToastUtil.toastLongMessage("请选择所属部门");
                    return;
                }
                if (TextUtils.isEmpty(edit_time.getText().toString())) {
                    ToastUtil.toastLongMessage("请选择入职时间");
                    return;
                }
                if (TextUtils.isEmpty(edit_position.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入职位名称");
                    return;
                }
                if (TextUtils.isEmpty(edit_gander.getText().toString())) {
                    ToastUtil.toastLongMessage("请选择性别");
                    return;
                }
                // Edit: the record id, team id and user id come from whichever object opened the
                // screen, chosen by source.
                if (source == 0 || source == 1) {//编辑已有员工
                    TeamApprovalAgreeDTO agreeDTO = new TeamApprovalAgreeDTO();
                    agreeDTO.setName(edit_name.getText().toString());
                    if (source == 0) {
                        agreeDTO.setId(user.getId());
                        agreeDTO.setTeamId(user.getTeamId());
                        agreeDTO.setUserId(user.getUserId());
                    } else {
                        agreeDTO.setId(userListDTO.getId());
                        agreeDTO.setTeamId(userListDTO.getTeamId());
                        agreeDTO.setUserId(userListDTO.getUserId());
                    }
                    agreeDTO.setDeptIds(deptIds);
                    agreeDTO.setMasterDeptId(masterDeptId);
                    agreeDTO.setEmployeeStatus(employeeStatus);
                    agreeDTO.setEmail(edit_email.getText().toString());
                    agreeDTO.setEmployeeJob(edit_position.getText().toString());
                    agreeDTO.setEmployeeEntryTime(edit_time.getText().toString());
                    if (educationId != -1) {
                        agreeDTO.setEducation(educationId + "");
                    }
                    // The gender code is derived from the label. Text containing the female label
                    // gives "0" and anything else gives "1", matching the genderList ids.
                    agreeDTO.setGender(edit_gander.getText().toString().contains("女") ? "0" : "1");
                    agreeDTO.setPhone(edit_phone.getText().toString());
                    mPresenter.updateUser(agreeDTO);
                } else if (source == 2) {//审批同意编辑员工
                    TeamApprovalAgreeDTO agreeDTO = new TeamApprovalAgreeDTO();
                    agreeDTO.setTeamId(teamOrgUserVO.getTeamId());
                    agreeDTO.setName(edit_name.getText().toString());
                    agreeDTO.setUserId(teamOrgUserVO.getUserId());
                    agreeDTO.setDeptIds(deptIds);
                    agreeDTO.setEmployeeStatus(employeeStatus);
                    agreeDTO.setMasterDeptId(masterDeptId);
                    agreeDTO.setEmail(edit_email.getText().toString());
                    agreeDTO.setEmployeeJob(edit_position.getText().toString());
                    agreeDTO.setEmployeeEntryTime(edit_time.getText().toString());
                    if (educationId != -1) {
                        agreeDTO.setEducation(educationId + "");
                    }
                    agreeDTO.setGender(edit_gander.getText().toString().contains("女") ? "0" : "1");
                    agreeDTO.setPhone(edit_phone.getText().toString());
                    mPresenter.teamAgree(teamOrgUserVO.getId(), agreeDTO);
                } else {//新增员工
                    TeamApprovalAgreeDTO agreeDTO = new TeamApprovalAgreeDTO();
                    agreeDTO.setName(edit_name.getText().toString());
                    agreeDTO.setDeptIds(deptIds);
                    agreeDTO.setEmployeeStatus(employeeStatus);
                    agreeDTO.setMasterDeptId(masterDeptId);
                    agreeDTO.setEmail(edit_email.getText().toString());
                    agreeDTO.setEmployeeJob(edit_position.getText().toString());
                    agreeDTO.setEmployeeEntryTime(edit_time.getText().toString());
                    if (educationId != -1) {
                        agreeDTO.setEducation(educationId + "");
                    }
                    agreeDTO.setGender(edit_gander.getText().toString().contains("女") ? "0" : "1");
                    agreeDTO.setPhone(edit_phone.getText().toString());
                    mPresenter.teamAddUser(agreeDTO);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so onEvent can receive events while this activity is alive,
        // including while the picker screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TeamOrgEventBus event) {
        // An empty selection is ignored, which keeps whatever was chosen before.
        if (event.getTeamOrgVOS().isEmpty()) {
            return;
        }
        if (event.isMultiple()) {
            // A multi-select replaces the previous secondary departments rather than adding to
            // them. For example, picking ids 3 and 7 named A and B gives deptIds ["3","7"] and the
            // label "A B " with a trailing space.
            deptIds.clear();
            edit_department.setText("");
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < event.getTeamOrgVOS().size(); i++) {
                TeamOrgVO teamOrgVO = event.getTeamOrgVOS().get(i);
                deptIds.add(teamOrgVO.getId() + "");
                names.append(teamOrgVO.getName() + " ");
            }
            edit_department.setText(names.toString());
        } else {
            // Only the first node counts for a single selection.
            masterDeptId = event.getTeamOrgVOS().get(0).getId() + "";
            edit_team.setText(event.getTeamOrgVOS().get(0).getName());
        }
    }

    /**
     * Shows a bottom list, and the title string decides where the choice goes. The gender title
     * sets the gender label, and any other title sets educationId from the item's position plus
     * the education label. A null bean changes nothing.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, String title) {
        BottomNoButtonDialog dialog = new BottomNoButtonDialog(getContext());
        dialog.setTitle(title)
                .setList(list)
                .setOnclick((bean, index) -> {
                    if (bean != null) {
                        if (title.equals("性别")) {
                            edit_gander.setText(bean.getName());
                        } else {
                            educationId = bean.getPosition();
                            edit_education.setText(bean.getName());
                        }
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_org_user_add;
    }

    @Override
    protected String setTopBarTitle() {
        return "完善人员信息";
    }

    @Override
    public void onTeamApprovalAgreeSuccess(boolean isFlag, String message) {
        // isFlag false means the call returned but was refused. Its message is shown and the
        // screen stays open for correction.
        if (isFlag) {
            ToastUtil.toastLongMessage("审批成功");
            finish();
        } else {
            ToastUtil.toastLongMessage(message);
        }
    }

    @Override
    public void onTeamApprovalAgreeFailure(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onUserInfoSuccess(TeamUserInfoDTO result) {
        // Server values replace the intent's prefill. The team label is cleared because only the
        // id is known here, and onOrgListSuccess fills in the name once the tree loads.
        if (result != null) {
            edit_name.setText(result.getName());
            edit_phone.setText(result.getPhone());
            edit_team.setText("");
            masterDeptId = result.getMasterDeptId() + "";
            edit_time.setText(result.getEmployeeEntryTime());
            edit_department.setText(result.getOrgNames());
            // Takes over the returned list object itself, so a later multi-select clears and
            // refills that same list.
            deptIds = result.getDeptIds();
            edit_position.setText(result.getEmployeeJob());
            edit_email.setText(result.getEmail());
            employeeStatus = result.getEmployeeStatus();
            if (result.getUserInfoVO().getGender() != null) {
                // A stored gender code containing "0" shows the female label, and any other value
                // shows the male label.
                edit_gander.setText(result.getUserInfoVO().getGender().contains("0") ? "女" : "男");
            }
            if (result.getUserInfoVO().getEducation() != null) {
                // Codes are tested from 0 through 5 with contains, so the first of those digits
                // found in the string decides. No match leaves the education label blank and
                // educationId unchanged.
                if (result.getUserInfoVO().getEducation().contains("0")) {
                    edit_education.setText("高中以下");
                    educationId = 0;
                } else if (result.getUserInfoVO().getEducation().contains("1")) {
                    edit_education.setText("中专/高职");
                    educationId = 1;
                } else if (result.getUserInfoVO().getEducation().contains("2")) {
                    edit_education.setText("大专");
                    educationId = 2;
                } else if (result.getUserInfoVO().getEducation().contains("3")) {
                    edit_education.setText("本科");
                    educationId = 3;
                } else if (result.getUserInfoVO().getEducation().contains("4")) {
                    edit_education.setText("硕士");
                    educationId = 4;
                } else if (result.getUserInfoVO().getEducation().contains("5")) {
                    edit_education.setText("博士");
                    educationId = 5;
                }
            }
            // Requested only after masterDeptId is set above, because onOrgListSuccess parses it
            // to find the matching node.
            mPresenter.orgTreeList();
        }
    }

    @Override
    public void onUpdateUserSuccess(boolean isFlag, String message) {
        // Same handling as the approval callback: toast and close on success, or show the refusal
        // message and stay open.
        if (isFlag) {
            ToastUtil.toastLongMessage("提交成功");
            finish();
        } else {
            ToastUtil.toastLongMessage(message);
        }
    }

    @Override
    public void onUpdateUserFailure(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onAddUserSuccess(boolean isFlag, String message) {
        if (isFlag) {
            ToastUtil.toastLongMessage("提交成功");
            finish();
        } else {
            ToastUtil.toastLongMessage(message);
        }
    }

    @Override
    public void onAddUserFailure(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onOrgListSuccess(List<TeamOrgVO> result) {
        // Searches each root's subtree with findNodeById and stops at the first root that contains
        // masterDeptId. The local teamOrgVO shadows the field of the same name.
        if (result != null) {
            TeamOrgVO teamOrgVO = new TeamOrgVO();
            for (int i = 0; i < result.size(); i++) {
                teamOrgVO = TeamOrgVO.findNodeById(result.get(i), Long.parseLong(masterDeptId));
                if (teamOrgVO != null) {
                    break;
                }
            }
            if (teamOrgVO != null) {
                edit_team.setText(teamOrgVO.getName());
            }
        }
    }
}
