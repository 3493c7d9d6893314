/*
 * Opens StatementListActivity for the logged-in buyer and checks which statement numbers each
 * status tab shows. It then switches the current team by posting to the backend and relaunches the
 * screen, which should come up empty.
 */
package com.obtebex.purchasestore.home_menu.more.statement.list;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Old menus, statements: the 审批中 tab lists approving statements; 待确认 lists the others. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StatementListTest {

    @Test
    public void tabsFilterStatementsByStatus() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StatementListActivity.class));
        View root = screen.getWindow().getDecorView();
        // The default tab shows the approving statement and leaves out the one waiting for
        // confirmation.
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "ST203001001") != null));
        assertNull(AppRun.find(root, "ST203002001"));

        // The tab's label is not itself clickable, so the loop climbs to the first ancestor that
        // has a click listener.
        View tab = AppRun.find(root, "待确认");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "ST203002001") != null));
        assertNull(AppRun.find(root, "ST203001001"));

        // 样例贸易 (as 切换团队 asks) has none of 示例科技's.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // Relaunching with the same intent loads the list again under the newly current team.
        View other = AppRun.launch(screen.getIntent()).getWindow().getDecorView();
        // Polling waits for the empty-state text, and the old team's statement must then be
        // absent.
        assertTrue(AppRun.runUntil(() -> AppRun.find(other, "暂无数据") != null));
        assertNull(AppRun.find(other, "ST203001001"));
    }
}
