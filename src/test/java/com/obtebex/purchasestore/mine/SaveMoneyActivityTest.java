package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Savings report of team 11 (the Mine tab hides its entry; opened as its tap does): totals and the seven categories. */
@RunWith(RobolectricTestRunner.class)
public class SaveMoneyActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void totalsAndCategories() throws Exception {
        Activity report = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SaveMoneyActivity.class));
        assertTrue(AppRun.runUntil(() -> text(report, R.id.tv_order_3).equals("36")));
        assertEquals("1280.50", text(report, R.id.tv_order_2));
        assertEquals("6200", text(report, R.id.tv_money1));
        assertEquals("1%", text(report, R.id.tv_percentage7));
        // The total is the sum of the seven categories.
        assertEquals("15064.70", text(report, R.id.tv_total_money));
        AppRun.settle();

        // After a switch to team 12 the report is team 12's.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity other = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SaveMoneyActivity.class));
        assertTrue(AppRun.runUntil(() -> text(other, R.id.tv_order_3).equals("1")));
        assertEquals("860.00", text(other, R.id.tv_total_money));
        AppRun.settle();
    }
}
