/*
 * Adds, edits or deletes a single organization. The "id" extra picks the mode. When it is present,
 * the delete button appears and the presenter's detail query fills the form. When it is absent,
 * the screen creates a child under the "pid" extra. The type dialog, member picker and save button
 * set orgType, userId and userName, which the save handler copies into a TeamOrgAddDTO for addOrg
 * or updateOrg. An add, update or delete callback that reports true shows a toast and closes the
 * screen.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.AddCreditPeriodLimitsBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织管理-添加组织
 */
public class TeamOrgAddActivity extends BaseMVPActivity<TeamOrgAddContract.View, TeamOrgAddPresenter> implements TeamOrgAddContract.View{
    RelativeLayout rl_type;
    TextView edit_type;
    TextInputEditText edit_name;
    TextView edit_team;
    RelativeLayout rl_user;
    TextView edit_user;
    NoDoubleClickTextView call_btn;
    NoDoubleClickTextView cancel_btn;
    private String id;
    private String orgType;//类型 0：公司，1：部门
    private String pid;//父级id
    private String teamName;
    /**
     * Set only by the member picker; sent as the single leader when adding.
     */
    private String userId;
    private String userName;
    /**
     * The two type options built in initData; a chosen option's id string is stored directly as
     * orgType.
     */
    private List<DialogSelectedCommonBean> orgTypeList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_org_add;
    }

    @Override
    protected String setTopBarTitle() {
        return "添加子组织";
    }

    @Override
    protected void initView() {
        rl_type = findViewById(R.id.rl_type);
        edit_type = findViewById(R.id.edit_type);
        edit_name = findViewById(R.id.edit_name);
        edit_team = findViewById(R.id.edit_team);
        rl_user = findViewById(R.id.rl_user);
        edit_user = findViewById(R.id.edit_user);
        call_btn = findViewById(R.id.call_btn);
        cancel_btn = findViewById(R.id.cancel_btn);

    }

    @Override
    protected void initData() {
        // Option ids "0" and "1" are the orgType values the save handler sends.
        DialogSelectedCommonBean dto = new DialogSelectedCommonBean();
        dto.setPosition(0);
        dto.setId("0");
        dto.setName("公司");
        dto.setSwitch(false);
        orgTypeList.add(dto);
        DialogSelectedCommonBean dto1 = new DialogSelectedCommonBean();
        dto1.setPosition(1);
        dto1.setId("1");
        dto1.setName("部门");
        dto1.setSwitch(false);
        orgTypeList.add(dto1);

        id = getIntent().getStringExtra("id");
        pid = getIntent().getStringExtra("pid");
        teamName = getIntent().getStringExtra("teamName");
        edit_team.setText(teamName);
        // A non-empty id means an existing org is being edited.
        if(!TextUtils.isEmpty(id)){
            cancel_btn.setVisibility(View.VISIBLE);
            mPresenter.queryDetails(id);
        }
        // Department is the default type; for an edit, the detail response overrides it.
        orgType = "1";
        edit_type.setText("部门");
    }

    @Override
    protected void initListener() {
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(orgTypeList, "组织类型");
            }
        });
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member picker is a web page; showParams carries param2 serialized to a JSON
                // string.
                Map<String, Object> param = new HashMap<>(4);
                param.put("chooseType", 1);
                Map<String, Object> param2 = new HashMap<>();
                param2.put("label", "name");
                param2.put("children", "children");
                param2.put("multiple", false);
                param2.put("checkStrictly", true);
                param.put("fromApp", true);
                param.put("showParams", GsonUtils.toString(param2));
                startActivityForResult(BaseUtils.getWebViewIntent(TeamOrgAddActivity.this,
                                "components/business_related/choose_member/index", param),
                        BaseWebViewActivity.class, result -> {
                            // Chosen members return as JSON in the "addCreditPeriodLimits" extra.
                            // An empty list keeps the previous choice, and only the first entry is
                            // used.
                            List<AddCreditPeriodLimitsBean> list = GsonUtils.toList(result.getStringExtra("addCreditPeriodLimits"), AddCreditPeriodLimitsBean.class);
                            if (list.size() == 0) {
                                return;
                            }
                            userId = list.get(0).getId() + "";
                            userName = list.get(0).getName();
                            edit_user.setText(list.get(0).getName());
                        });
            }
        });
        // 底部按钮的点击事件
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the only required field.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    ToastUtil.toastLongMessage("请输入组织名称");
                    return;
                }

                TeamOrgAddDTO dto = new TeamOrgAddDTO();
                dto.setName(edit_name.getText().toString());
                dto.setOrgType(orgType);
                dto.setPid(pid);
                // userName is sent in both modes, but leaders are sent only when adding.
                dto.setChoosename(userName);
                if(!TextUtils.isEmpty(id)){
                    dto.setId(id);
                    mPresenter.updateOrg(dto);
                }else {
                    if(!TextUtils.isEmpty(userId)){
                        List<String> lists = new ArrayList<>();
                        lists.add(userId);
                        dto.setLeaders(lists);
                    }
                    mPresenter.addOrg(dto);
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the dialog is confirmed.
                DialogUtils.showWarningDialog(getContext(), "确定要删除该组织吗？", null, "取消", "确定", getResources().getColor(R.color.purchaColor166BFF), () -> {
                    mPresenter.delOrg(id);
                });
            }
        });
    }
    /**
     * Opens a bottom list. A picked item's name is shown and its id becomes orgType; a null item
     * changes nothing.
     */
    public void showDialog(List<DialogSelectedCommonBean> dataList, String title) {
        new BottomNoButtonDialog(getContext())
                .setTitle(title)
                .setList(dataList)
                .setOnclick((item, pos) -> {
                    if (item != null) {
                        edit_type.setText(item.getName());
                        orgType = item.getId();
                    }
                })
                .show();
    }

    @Override
    public void onQueryDetailsSuccess(TeamOrgDetailVO body) {
        if(body!=null){
            // Any orgType containing "0" is treated as company, and everything else as department.
            if(body.getOrgType().contains("0")){
                edit_type.setText("公司");
                orgType = "0";
            }else {
                edit_type.setText("部门");
                orgType = "1";
            }
            edit_name.setText(body.getName());
            // Only the first leader's name is shown. userId and userName are not filled from it,
            // so they stay unset unless the picker is used.
            if(!body.getLeaders().isEmpty()){
                edit_user.setText(body.getLeaders().get(0).getName());
            }
        }
    }

    @Override
    public void onQueryDetailsSuccess(boolean body) {
        // Result of an add: true closes the screen, while false leaves the form open with no
        // message.
        if(body){
            ToastUtil.toastLongMessage("添加成功");
            finish();
        }
    }

    @Override
    public void onQueryDetailsFailure(String errorMsg) {
        // Shows the error as a long toast and keeps the form open.
        ToastUtil.toastLongMessage(errorMsg);
    }

    @Override
    public void onUpdateOrgSuccess(boolean body) {
        if(body){
            ToastUtil.toastLongMessage("修改成功");
            finish();
        }
    }

    @Override
    public void onUpdateOrgFailure(String errorMsg) {
        ToastUtil.toastLongMessage(errorMsg);
    }

    @Override
    public void onDelOrgSuccess(boolean body) {
        if(body){
            ToastUtil.toastLongMessage("删除成功");
            finish();
        }
    }

    @Override
    public void onDelOrgFailure(String errorMsg) {
        ToastUtil.toastLongMessage(errorMsg);
    }
}
