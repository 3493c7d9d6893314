/*
 * Shows the team management screen: the team logo from the launching intent, the team name from
 * the organisation tree, and rows that open the organisation, approval, invitation and
 * join-request screens. Quitting the team first asks for confirmation in a warning dialog, then
 * calls the presenter. A true result clears the stored user info and sends the user to login.
 */
package com.obtebex.purchasestore.mine;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.LoginJumpUtil;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.List;

public class TeamManagerActivity extends BaseMVPActivity<TeamManagerContract.View, TeamManagerPresenter>
        implements TeamManagerContract.View {

    ImageView iv_team_head;
    TextView tv_team_name;
    RelativeLayout rl_org_s;
    RelativeLayout rl_company_approval;
    RelativeLayout rl_invitation_record;
    RelativeLayout rl_application_team;
    RelativeLayout rl_out_team;

    private String teamLogo;

    @Override
    protected void initView() {
        iv_team_head = findViewById(R.id.iv_team_head);
        tv_team_name = findViewById(R.id.tv_team_name);
        rl_org_s = findViewById(R.id.rl_org_s);
        rl_company_approval = findViewById(R.id.rl_company_approval);
        rl_invitation_record = findViewById(R.id.rl_invitation_record);
        rl_application_team = findViewById(R.id.rl_application_team);
        rl_out_team = findViewById(R.id.rl_out_team);
    }

    @Override
    protected void initData() {
        teamLogo = getIntent().getStringExtra("teamLogo");

        // Glide shows the default circular logo while the teamLogo image loads and again if
        // loading fails.
        Glide.with(getContext()).load(teamLogo).circleCrop().error(R.mipmap.base_ic_team_default_logo_circle)
                .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                .into(iv_team_head);

        // The team name is filled in later, by onOrgListSuccess, when this request returns.
        mPresenter.orgTreeList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manager;
    }

    @Override
    protected void initListener() {
        rl_org_s.setOnClickListener(v -> startActivity(TeamOrgActivity.class));

        rl_company_approval.setOnClickListener(v -> startActivity(TeamApprovalActivity.class));

        rl_invitation_record.setOnClickListener(v -> startActivity(TeamInviteActivity.class));

        rl_application_team.setOnClickListener(v -> startActivity(TeamJoinActivity.class));

        rl_out_team.setOnClickListener(v -> {
            // The quit request is sent only from the lambda given to the warning dialog, not
            // directly on click.
            DialogUtils.showWarningDialog(getContext(), "是否确认退出团队，退出后您将无法登录当前公司。", null,
                    "取消", "确认", getResources().getColor(R.color.purchaColor166BFF),
                    () -> mPresenter.outTeam());
        });
    }

    @Override
    public void onOutTeamSuccess(boolean status) {
        // A false result does nothing visible. User info is cleared before the login jump. If
        // goToLogin throws, the exception is printed and finish is skipped, so this screen stays
        // open.
        if (status) {
            AppUtils.clearUserInfo();
            try {
                LoginJumpUtil.goToLogin(BaseApplication.getInstance(), true);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOutTeamFailure(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onOrgListSuccess(List<TeamOrgVO> list) {
        // Only the first node's name is shown; a null or empty list leaves the name view as it
        // was.
        if (list != null && !list.isEmpty()) {
            tv_team_name.setText(list.get(0).getName());
        }
    }

    @Override
    public void onOrgListFailure(String message) {

    }

    @Override
    protected String setTopBarTitle() {
        return "团队管理";
    }
}
