package com.obtebex.purchasestore.mine.credit_payment_authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Credit-pay permissions (the Mine tab hides its entry; opened as its tap does); cancelling a removal sends nothing,
 * confirming removes 王仓管 from the list, 添加 with him picked puts him back; another team lists its own users.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditPaymentAuthorityActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void removeAUser() throws Exception {
        StandIn.post("/api-org/api/org/update", "{\"id\":\"112\",\"name\":\"综合行政部\"}"); // 行政部 renamed
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), CreditPaymentAuthorityActivity.class));
        View list = screen.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "王仓管") != null));
        assertTrue(AppRun.texts(list).contains("张采购"));
        assertTrue(AppRun.texts(list).contains("综合行政部  13800000003")); // his department as it is now
        View row = (View) AppRun.find(list, "王仓管").getParent();

        row.findViewById(R.id.btn_delete).performClick();
        AppRun.clickInDialog("取消");
        AppRun.runFor(500);
        assertFalse(StandIn.records("creditPayUsers"), StandIn.records("creditPayUsers").contains("updateTime"));

        row.findViewById(R.id.btn_delete).performClick();
        AppRun.clickInDialog("确定");
        // The edit is applied: the list loads again without 王仓管, and only he lost the right.
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "王仓管") == null && AppRun.find(list, "张采购") != null));
        String users = StandIn.records("creditPayUsers");
        assertEquals(users, 1, users.split("updateTime", -1).length - 1);
        AppRun.settle();

        // 添加 opens the member picker with the users already allowed; 王仓管 picked there may pay on credit again.
        AppRun.tap(screen.findViewById(R.id.cl_right));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(picker.getStringExtra("url"), picker.getStringExtra("url").contains("choose_member"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("addCreditPeriodLimits", "[{\"userId\":\"3\",\"name\":\"王仓管\"}]"));
        assertTrue(AppRun.runUntil(() -> AppRun.find(list, "王仓管") != null));
        AppRun.settle();

        // 样例贸易's list is its own (switched as 切换团队 asks): nobody there may pay on credit yet.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity team = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), CreditPaymentAuthorityActivity.class));
        View other = team.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> AppRun.find(other, "暂无数据") != null));
        assertEquals(null, AppRun.find(other, "张采购"));
        AppRun.settle();
        // Granted there to 张采购 and 王仓管 (who has no record there yet) from the member picker: both list.
        AppRun.tap(team.findViewById(R.id.cl_right));
        org.robolectric.Shadows.shadowOf(team).receiveResult(org.robolectric.Shadows.shadowOf(team).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("addCreditPeriodLimits", "[{\"userId\":\"1\"},{\"userId\":\"3\"}]"));
        assertTrue(AppRun.runUntil(() -> AppRun.find(other, "王仓管") != null && AppRun.find(other, "张采购") != null));
        AppRun.settle();
    }
}
