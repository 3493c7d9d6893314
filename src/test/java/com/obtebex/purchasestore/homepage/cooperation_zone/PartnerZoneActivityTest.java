/*
 * Checks the summary and the withdrawal flow of PartnerZoneActivity for two users. The withdraw
 * helper fills the latest dialog's amount and account fields and confirms. It is used with an
 * amount under the minimum, a valid amount, an amount above what remains, and a user who has no
 * partner account. After each attempt the test checks the toast and the partnerWithdrawals and
 * partnerAccounts stores. The steps depend on each other: 680.50 available drops to 80.50 after
 * the 600 withdrawal, which makes the next 600 too large.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The partner zone as the home tab opens it for a partner; a withdrawal below 500 is refused; each user reads his own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PartnerZoneActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Every page in the main test loads as this buyer until the token is replaced later for
        // the second user.
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    private static List<JsonObject> withdrawals() {
        // The store is read again on every call, so sizes taken before and after a step compare
        // its state at those two moments.
        return AppRun.store("partnerWithdrawals");
    }

    private void withdraw(String amount) {
        // This acts on whichever dialog opened last, so the caller must press the withdraw button
        // first; a dialog that refused an amount is filled again in place.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.et_account_name)).setText("张采购");
        ((EditText) dialog.findViewById(R.id.et_account_no)).setText("6222000000000001");
        ((EditText) dialog.findViewById(R.id.et_bank_name)).setText("示例银行");
        // Confirming sends whatever the fields hold; nothing here waits, so callers poll for the
        // resulting toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void summaryEnterprisesAndWithdrawal() throws Exception {
        PartnerZoneActivity page = Robolectric.buildActivity(PartnerZoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerZoneActivity.class)).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.find(page.getWindow().getDecorView(), "样例贸易有限公司") != null
                && AppRun.find(page.getWindow().getDecorView(), "¥680.50") != null));

        page.findViewById(R.id.btn_withdraw).performClick();
        withdraw("300");
        // The count is taken only after the 300 is refused, so before is the number of records
        // just ahead of the valid withdrawal.
        assertEquals("最小提现金额为500元", ShadowToast.getTextOfLatestToast());
        int before = withdrawals().size();
        AppRun.runFor(600); // past the dialog's double-tap guard
        withdraw("600");
        assertTrue(AppRun.runUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        // The new withdrawal is read from index 0, so the test expects the newest record to come
        // first in the store.
        JsonObject saved = withdrawals().get(0);
        assertEquals(before + 1, withdrawals().size());
        assertEquals("600", saved.get("applyAmount").getAsString());
        assertEquals("审核中", saved.get("statusDesc").getAsString());
        assertEquals("张采购", saved.get("partnerName").getAsString()); // by the user
        // Opened again, 可提现 is less the 600.
        PartnerZoneActivity second = Robolectric.buildActivity(PartnerZoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), PartnerZoneActivity.class)).setup().get();
        View again = second.getWindow().getDecorView();
        // 680.50 minus 600 is 80.50, as shown on the newly opened page.
        assertTrue(AppRun.runUntil(() -> AppRun.find(again, "¥80.50") != null));
        // Another 600, above what is available, is refused and leaves the account as it was.
        second.findViewById(R.id.btn_withdraw).performClick();
        AppRun.runFor(600);
        withdraw("600");
        assertTrue(AppRun.runUntil(() -> "当前状态不支持该操作".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, withdrawals().size());
        // The delta of 0 means the available amount must still be exactly 80.5, so the refused
        // request changed nothing.
        assertEquals(80.5, AppRun.store("partnerAccounts").get(0).get("availableAmount").getAsDouble(), 0);

        // seller03, with no partner account, reads none of buyer01's enterprises or withdrawals, and his 500 is refused.
        MMKVUtils.putData("user_token", "token-seller03");
        PartnerZoneActivity his = Robolectric.buildActivity(PartnerZoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), PartnerZoneActivity.class)).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.find(his.getWindow().getDecorView(), "暂无企业") != null));
        his.findViewById(R.id.btn_withdraw).performClick();
        AppRun.runFor(600);
        // Clearing the toasts means the wait below cannot pass on the same refusal text left from
        // the buyer's last attempt.
        ShadowToast.reset();
        withdraw("500");
        assertTrue(AppRun.runUntil(() -> "当前状态不支持该操作".equals(ShadowToast.getTextOfLatestToast())));
        // The count is unchanged from after the buyer's one accepted withdrawal, so the second
        // user's 500 created no record.
        assertEquals(before + 1, withdrawals().size());
        his.findViewById(R.id.tv_withdraw_records).performClick();
        // The records page is launched from the intent the click started, and it must show no rows
        // for this user.
        View records = AppRun.launch(AppRun.nextStarted()).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(records, "暂无数据") != null));
    }
}
