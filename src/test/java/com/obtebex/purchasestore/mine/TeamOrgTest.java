package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 49: Mine tab → 团队信息 → 组织架构 → add a department; a blank name is refused, a named one is stored under the company. */
@RunWith(RobolectricTestRunner.class)
public class TeamOrgTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void addADepartment() throws Exception {
        MineNewFragmentTest.mineTab().findViewById(R.id.tv_vip_detail).performClick();
        Activity manager = AppRun.launch(AppRun.nextStarted());
        manager.findViewById(R.id.rl_org_s).performClick();
        Activity org = AppRun.launch(AppRun.nextStarted());
        View root = org.getWindow().getDecorView();
        // Departments of the company and its members (two requests).
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "采购部") != null && AppRun.find(root, "张采购") != null));

        org.findViewById(R.id.cancel_btn).performClick();
        Activity add = AppRun.launch(AppRun.nextStarted());
        add.findViewById(R.id.call_btn).performClick();
        assertEquals("请输入组织名称", StandIn.lastToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("质检部");
        add.findViewById(R.id.call_btn).performClick();
        assertTrue(AppRun.runUntil(add::isFinishing));
        assertEquals("添加成功", StandIn.lastToast());
        String orgs = StandIn.records("orgs");
        assertTrue(orgs, orgs.contains("\"name\":\"质检部\",\"orgType\":\"1\",\"pid\":\"11\""));
        AppRun.settle();
    }
}
