/*
 * Walks the team-management screens on Robolectric against a backend started before each test,
 * logged in as buyer01 by writing a token into MMKV. Each test reaches the team screen from the
 * Mine tab through manager(); org() then opens the organisation tree from it. From there the tests
 * add and rename departments, search members, or quit the team. Results are read from what the
 * screens show and from toasts, except quitting, which is seen through the stored token.
 */
package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.api_base.dialog.BottomNoButtonDialog;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mine tab → 团队信息 → 组织架构: add a department (a blank name is refused) and rename one, both read back in the
 * tree; search members; quit the team.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the tree's rows and the members fit on the screen
public class TeamOrgTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Every test here runs as buyer01; quitTheTeam later watches this same user_token key
        // being emptied to see the logout.
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /**
     * Opens the team screen through the Mine tab's tv_vip_detail. nextStarted() picks up the
     * intent that click started, so nothing else may start an activity between the click and the
     * launch.
     */
    static Activity manager() throws Exception {
        MineNewFragmentTest.mineTab().findViewById(R.id.tv_vip_detail).performClick();
        return AppRun.launch(AppRun.nextStarted());
    }

    /** Opens 组织架构 from the team screen and waits for the company's departments and members (two requests). */
    private static Activity org(Activity manager) throws Exception {
        AppRun.tap(manager.findViewById(R.id.rl_org_s));
        Activity org = AppRun.launch(AppRun.nextStarted());
        View root = org.getWindow().getDecorView();
        // Both names must appear because the departments and the members load separately; waiting
        // for only one could hand callers a half-filled screen.
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "采购部") != null && AppRun.find(root, "张采购") != null));
        return org;
    }

    @Test
    public void addADepartment() throws Exception {
        Activity manager = manager();
        Activity org = org(manager);

        // The cancel_btn click starts the add form, which the next launch picks up.
        org.findViewById(R.id.cancel_btn).performClick();
        Activity add = AppRun.launch(AppRun.nextStarted());
        // The first submit has a blank name and must be refused with a toast; the second, with a
        // name, closes the form.
        add.findViewById(R.id.call_btn).performClick();
        assertEquals("请输入组织名称", StandIn.lastToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("质检部");
        add.findViewById(R.id.call_btn).performClick();
        // The form must finish before the toast is read, so the toast checked is the one from the
        // completed save.
        assertTrue(AppRun.runUntil(add::isFinishing));
        assertEquals("添加成功", StandIn.lastToast());
        // org(manager) is called again so the tree is loaded afresh; the new department must
        // appear in that new load, not only in the earlier view.
        View tree = org(manager).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(tree, "质检部") != null));

        // 编辑 on 行政部 renames it; the tree opened again reads the new name.
        View row = (View) AppRun.find(tree, "行政部").getParent();
        row.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppRun.launch(AppRun.nextStarted());
        EditText name = edit.findViewById(R.id.edit_name);
        // The edit form fills its field after it opens, so the test waits for the old name before
        // typing; text set earlier could be overwritten by the loaded value.
        assertTrue(AppRun.runUntil(() -> "行政部".contentEquals(name.getText())));
        name.setText("综合行政部");
        edit.findViewById(R.id.call_btn).performClick();
        assertTrue(AppRun.runUntil(edit::isFinishing));
        View renamed = org(manager).findViewById(R.id.recycler);
        assertTrue(AppRun.runUntil(() -> AppRun.find(renamed, "综合行政部") != null));
        // The old name being gone, together with the new one being present, shows a rename rather
        // than a second department.
        assertNull(AppRun.find(renamed, "行政部"));
        // 王仓管's row names his department as it is now.
        View members = renamed.getRootView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(members, "王仓管") != null));
        // The member row must show the new department name, so member rows take it from the
        // reloaded data.
        assertTrue(AppRun.texts((View) AppRun.find(members, "王仓管").getParent()).contains("综合行政部"));
        AppRun.settle();
    }

    @Test
    public void searchTheMembers() throws Exception {
        EditText search = org(manager()).findViewById(R.id.edit_search);
        search.setText("张");
        // Enter (key down only) submits the search; the results open on a new screen, picked up
        // with nextStarted.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Activity found = AppRun.launch(AppRun.nextStarted());
        View users = found.findViewById(R.id.recycler3);
        assertTrue(AppRun.runUntil(() -> AppRun.find(users, "张采购") != null));
        // 张 matches one member and not the other, so one present and one absent shows the list was
        // filtered.
        assertNull(AppRun.find(users, "王仓管"));

        // A word no member's name or phone holds finds nobody.
        EditText again = found.findViewById(R.id.edit_search);
        again.setText("无此人");
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search runs again in place on the results screen: the same users view is reused, and
        // waiting for the earlier hit to vanish shows its contents were replaced.
        assertTrue(AppRun.runUntil(() -> AppRun.find(users, "张采购") == null));
        // tv3 stays GONE when the search finds nobody.
        assertEquals(View.GONE, found.findViewById(R.id.tv3).getVisibility());
        AppRun.settle();
    }

    @Test
    public void quitTheTeam() throws Exception {
        // Quitting goes through a confirm dialog; success shows as user_token being emptied, which
        // is the logout.
        AppRun.tap(manager().findViewById(R.id.rl_out_team));
        AppRun.clickInDialog("确认");
        assertTrue(AppRun.runUntil(() -> "".equals(MMKVUtils.getData("user_token", ""))));

        // Logged in again, the user is in 样例贸易, the one team left to switch to.
        MMKVUtils.putData("user_token", "token-buyer01");
        // HomeActivity is built directly, with the token written back first, so its start loads
        // buyer01 again and stores the current team's name under team_name.
        com.obtebex.purchasestore.home.main.HomeActivity home = Robolectric.buildActivity(com.obtebex.purchasestore.home.main.HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obtebex.purchasestore.home.main.HomeActivity.class)).setup().get();
        assertTrue(AppRun.runUntil(() -> "样例贸易有限公司".equals(MMKVUtils.getData("team_name", ""))));
        AppRun.settle();
        // getChangedTeams opens the team picker, which must list the team that is left and not the
        // one quit.
        home.getChangedTeams();
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomNoButtonDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(AppRun.texts(AppRun.dialogWindow()).contains("样例贸易有限公司"));
        assertNull(AppRun.find(AppRun.dialogWindow(), "示例科技有限公司"));
        AppRun.settle();
        // 样例贸易's 组织架构 lists its people.
        View members = manager().findViewById(R.id.rl_org_s);
        // Here the org screen's recyclerUser is read, and it must list both members of the
        // remaining team.
        members.performClick();
        View org = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.recyclerUser);
        assertTrue(AppRun.runUntil(() -> AppRun.find(org, "王仓管") != null && AppRun.find(org, "张采购") != null));
        AppRun.settle();
    }
}
