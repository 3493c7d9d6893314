/*
 * Tests team management as buyer01, from the manager screen that TeamOrgTest.manager opens.
 * Agreeing to a join request needs a department picked from the company's tree, after which the
 * person appears among the members. The decided request then shows its approval time under 已同意. An
 * invitation sent from 添加成员 shows in 邀请记录 with its inviter and his departments, and team 12 shows
 * no invitations. On the personal identity, a person finds a company by search and asks to join
 * it, and the request is listed only under that company. The department picker also opens on the
 * company's departments.
 */
package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Mine tab → 团队信息 → 企业审批 → agree to 孙采购's request (without a department it is refused), who then is among
 * the team's members; an invitation from 添加成员 reads in 邀请记录 with its inviter; a person asks to join a company.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the tree's rows and the members fit on the screen
public class TeamApprovalTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void agreeToAJoinRequest() throws Exception {
        Activity manager = TeamOrgTest.manager();
        // The company approval entry starts the approval list.
        AppRun.tap(manager.findViewById(R.id.rl_company_approval));
        Activity approval = AppRun.launch(AppRun.nextStarted());
        View list = approval.findViewById(R.id.recycler);
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "孙采购") != null));
        // The 同意 button is searched within the name's parent, so it belongs to the same request
        // row.
        AppRun.find((View) AppRun.find(list, "孙采购").getParent(), "同意").performClick();

        Activity form = AppRun.launch(AppRun.nextStarted());
        // The member form opens with the applicant's phone already filled from the request.
        assertEquals("13800000006", ((TextView) form.findViewById(R.id.edit_phone)).getText().toString());
        form.findViewById(R.id.btn_add).performClick();
        // Without a department the form is refused with a toast.
        assertEquals("请选择所属部门", StandIn.lastToast());

        AppRun.tap(form.findViewById(R.id.rl_team));
        Activity pick = AppRun.launch(AppRun.nextStarted());
        View orgs = pick.findViewById(R.id.recycler);
        assertTrue(AppRun.runUntil(() -> AppRun.find(orgs, "示例科技有限公司") != null));
        ((View) AppRun.find(orgs, "示例科技有限公司").getParent()).performClick();
        // Clicking the company row expands it, and its departments load afterwards.
        assertTrue(AppRun.runUntil(() -> AppRun.find(orgs, "采购部") != null));
        AppRun.find(orgs, "采购部").performClick();
        // call_btn confirms the pick and fills the department on the form, which stays open behind
        // the picker.
        pick.findViewById(R.id.call_btn).performClick();
        assertEquals("采购部", ((TextView) form.findViewById(R.id.edit_team)).getText().toString());
        AppRun.tap(form.findViewById(R.id.rl_gander));
        // Gender is chosen in a dialog opened by the rl_gander row.
        AppRun.clickInDialog("男");

        form.findViewById(R.id.btn_add).performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));
        // The form finishes on success with the toast 审批成功.
        assertEquals("审批成功", StandIn.lastToast());
        // 孙采购 is a member now: 组织架构 lists him with the team's people.
        AppRun.tap(manager.findViewById(R.id.rl_org_s));
        // The organization screen lists members in recyclerUser, and both the new and the existing
        // member must appear.
        View members = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.recyclerUser);
        assertTrue(AppRun.runUntil(() -> AppRun.find(members, "孙采购") != null && AppRun.find(members, "张采购") != null));
        AppRun.settle();
        // The decided request shows when it was decided.
        manager.findViewById(R.id.rl_company_approval).performClick();
        Activity tabs = AppRun.launch(AppRun.nextStarted());
        View decided = tabs.findViewById(R.id.recycler);
        AppRun.runFor(1500); // 待审批 loads twice (create and resume), now empty
        ((android.view.ViewGroup) ((android.view.ViewGroup) tabs.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick(); // 已同意
        assertTrue(AppRun.runUntil(() -> AppRun.find(decided, "孙采购") != null));
        // The approval time must begin with a date in the form four digits, two digits, two
        // digits, followed by a space.
        assertTrue(((TextView) ((View) AppRun.find(decided, "孙采购").getParent()).findViewById(R.id.tv_approveTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
    }

    @Test
    public void inviteAMember() throws Exception {
        Activity manager = TeamOrgTest.manager();
        AppRun.tap(manager.findViewById(R.id.rl_org_s));
        Activity org = AppRun.launch(AppRun.nextStarted());
        assertTrue(AppRun.runUntil(() -> AppRun.find(org.getWindow().getDecorView(), "采购部") != null));
        org.findViewById(R.id.call_btn).performClick(); // 添加成员, in the company
        Activity form = AppRun.launch(AppRun.nextStarted());
        ((TextView) form.findViewById(R.id.edit_name)).setText("赵质检");
        ((TextView) form.findViewById(R.id.edit_phone)).setText("13800000009");
        ((TextView) form.findViewById(R.id.edit_position)).setText("质检员");
        AppRun.tap(form.findViewById(R.id.rl_gander));
        AppRun.clickInDialog("男");
        // Saving the form sends the invitation, and the form finishes once it is accepted.
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(AppRun.runUntil(form::isFinishing));

        // 邀请记录 shows who invited whom: the inviter, his departments (as his member record holds them)
        // and the job offered.
        AppRun.tap(manager.findViewById(R.id.rl_invitation_record));
        // The invitation record opens from the manager screen, which is still alive.
        View list = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.recycler);
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "赵质检") != null));
        // The inviter's text uses full-width parentheses around his department and the job
        // offered.
        assertTrue(AppRun.texts((View) AppRun.find(list, "赵质检").getParent()).contains("张采购（采购部 质检员）"));
        AppRun.settle();

        // 样例贸易 (switched to as 切换团队 asks) has sent no invitations.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // The same entry is opened again after the switch, so the list is loaded for team 12.
        AppRun.tap(manager.findViewById(R.id.rl_invitation_record));
        TextView count = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.tv_num);
        // The count label is compared with contentEquals because getText returns a CharSequence.
        assertTrue(AppRun.runUntil(() -> "数量：0".contentEquals(count.getText())));
    }

    @Test
    public void aPersonAsksToJoinACompany() throws Exception {
        MMKVUtils.putData("user_token", "token-person02");
        // The personal token with login_way "1" makes this user a person asking to join, not a
        // company member.
        MMKVUtils.putData("login_way", "1");
        Activity join = AppRun.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamJoinActivity.class));
        ((TextView) join.findViewById(R.id.edit_search)).setText("示例");
        View list = join.findViewById(R.id.recycler);
        // Typing into the search box is enough to run the search, and the company appears in the
        // results.
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "示例科技有限公司") != null));
        View row = AppRun.find(list, "示例科技有限公司");
        while (row.getParent() != list) row = (View) row.getParent();
        // The climb stops at the list's direct child, which is the whole result row.
        row.performClick();
        // Tapping a result opens a dialog asking for the department and job.
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.tv_position)).setText("采购部");
        ((TextView) form.findViewById(R.id.tv_job)).setText("采购专员");
        // Submitting sends the join request, confirmed by the toast 提交成功.
        form.findViewById(R.id.call_btn).performClick();
        assertTrue(AppRun.runUntil(() -> "提交成功".equals(AppRun.lastToast())));
        // The search runs again with the new request: the company's row now waits for the team's answer.
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "待确认") != null && AppRun.find(list, "申请加入") == null));
        AppRun.settle();

        // 我的申请 lists the user's own request by the company asked, not other users' requests.
        ((android.view.ViewGroup) ((android.view.ViewGroup) join.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // 我的申请 is the second tab, and its requests are shown in recycler2.
        View mine = join.findViewById(R.id.recycler2);
        assertTrue(AppRun.runUntil(() -> AppRun.find(mine, "申请加入【示例科技有限公司】") != null));
        // A request for another company is not listed, so only this user's own request shows.
        assertEquals(null, AppRun.find(mine, "申请加入【样例贸易有限公司】"));
        AppRun.settle();
    }

    @Test
    public void theDepartmentPickerOpensTheCompanysDepartments() throws Exception {
        // As 完善人员信息's 所属部门 opens it.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamOrgSelectedActivity.class);
        intent.putExtra("isMultiple", false);
        // The extras ask for a single choice, as the member form's department row opens the
        // picker.
        intent.putExtra("isFirst", true);
        View orgs = AppRun.launch(intent).findViewById(R.id.recycler);
        assertTrue(AppRun.runUntil(() -> AppRun.find(orgs, "示例科技有限公司") != null));
        ((View) AppRun.find(orgs, "示例科技有限公司").getParent()).performClick();
        // After the company row is clicked, both 采购部 and 行政部 must be listed under it.
        assertTrue(AppRun.runUntil(() -> AppRun.find(orgs, "采购部") != null && AppRun.find(orgs, "行政部") != null));
        AppRun.settle();
    }
}
