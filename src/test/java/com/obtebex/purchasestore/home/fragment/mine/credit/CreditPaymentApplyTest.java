/*
 * Covers applying for a credit line and raising the limit. The first test sets up its state by
 * calling the register and team-switch endpoints directly through StandIn.post. It then walks from
 * the gate to the apply screen and back to the gate. Finally it checks that applying again from
 * team 11, whose line is already open, is refused with a toast while the screen stays open. The
 * second test shows that the increase screen submits nothing without a requirement statement, and
 * that with one it stores an application carrying the current team's id.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import static org.junit.Assert.assertEquals;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Apply for the credit line, then the gate reads it in review, and raise the limit, opened as CreditPaymentActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class CreditPaymentApplyTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("team_name", "新星制造有限公司");
    }

    /**
     * Builds and sets up any activity with a plain intent and no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void applyWithTheCompanysRegistration() throws Exception {
        // A company just registered and switched to has no credit line yet: the gate offers 申请开通.
        String team = StandIn.post("/api-org/api/purchase/register/apply/addDirect", "{\"companyName\":\"新星制造有限公司\"}").getAsJsonObject().get("id").getAsString();
        StandIn.post("/api-org/api/userCurrentTeam/change/" + team, "{}");
        // The controller is kept, not just the activity, so the gate can be paused and resumed
        // after the apply screen closes.
        org.robolectric.android.controller.ActivityController<CreditPaymentActivity> gate = Robolectric.buildActivity(CreditPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditPaymentActivity.class)).setup();
        TextView bottom = gate.get().findViewById(R.id.tv_bottom);
        assertTrue(AppRun.runUntil(() -> "申请开通".contentEquals(bottom.getText())));
        AppRun.tap(bottom);

        CreditPaymentApplyActivity apply = (CreditPaymentApplyActivity) AppRun.launch(AppRun.nextStarted());
        TextView industry = apply.findViewById(R.id.tv_industry_name);
        // The industry name is filled in once the apply screen's data loads.
        assertTrue(AppRun.runUntil(() -> "制造业".contentEquals(industry.getText())));
        assertEquals("100-499人", ((TextView) apply.findViewById(R.id.tv_number_name)).getText().toString());
        apply.findViewById(R.id.tv_confirm_apply).performClick();
        // Finishing is the sign that the application was accepted.
        assertTrue(AppRun.runUntil(apply::isFinishing));
        // Back on the gate, the team's credit line is in review.
        gate.pause().resume();
        // The gate refreshes on resume and then shows the in-review text with its button disabled.
        assertTrue(AppRun.runUntil(() -> "信用额度授信中".contentEquals(bottom.getText()) && !bottom.isEnabled()));
        AppRun.settle();

        // Back in team 11, whose line is open, a second application is refused.
        StandIn.post("/api-org/api/userCurrentTeam/change/11", "{}");
        // Opened directly, because the gate of a team with an open line would not offer the apply
        // button.
        CreditPaymentApplyActivity again = open(CreditPaymentApplyActivity.class);
        assertTrue(AppRun.runUntil(() -> "制造业".contentEquals(((TextView) again.findViewById(R.id.tv_industry_name)).getText())));
        again.findViewById(R.id.tv_confirm_apply).performClick();
        assertTrue(AppRun.runUntil(() -> "当前状态不支持该操作".equals(AppRun.lastToast())));
        // A refused application leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void raiseTheLimitNeedsAReason() throws Exception {
        CreditPaymentIncreaseActivity raise = open(CreditPaymentIncreaseActivity.class);
        ((EditText) raise.findViewById(R.id.et_purchase_amount_name)).setText("500000");
        ((EditText) raise.findViewById(R.id.et_apply_amount_name)).setText("80000");
        // The count taken before submitting shows whether the tap stored anything.
        int before = store("creditApplies").size();
        raise.findViewById(R.id.tv_confirm_apply).performClick();
        // Gives any request half a second to land, so the unchanged count and the still-open
        // screen prove nothing was sent without a reason.
        AppRun.runFor(500);
        assertFalse(raise.isFinishing());
        assertEquals(before, store("creditApplies").size());

        ((EditText) raise.findViewById(R.id.et_requirement_statements_name)).setText("年底备货");
        raise.findViewById(R.id.tv_confirm_apply).performClick();
        assertTrue(AppRun.runUntil(raise::isFinishing));
        // Reads the first entry in the store as the application just sent.
        JsonObject sent = store("creditApplies").get(0);
        assertEquals("80000", sent.get("applyAmount").getAsString());
        assertEquals("年底备货", sent.get("limitApplyDesc").getAsString());
        assertEquals("11", sent.get("teamId").getAsString()); // the current team's
    }
}
