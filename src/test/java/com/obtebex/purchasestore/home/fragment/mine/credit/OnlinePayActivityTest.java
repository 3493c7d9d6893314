/*
 * Drives OnlinePayActivity with a logged-in buyer, a pay intent for record 62 and an amount of
 * 8000.00, and checks what the backend recorded after each repayment choice. The Alipay path is
 * checked through the "payments" store and the latest toast. The offline path is checked through
 * the isOffline flag in "creditRepayments" and the next activity started. loggedIn() runs before
 * each test, and each test then builds a fresh screen through open().
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.api_base.base.BaseApplication;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Repaying the credit bill from the pay screen (Alipay, and the offline branch), as the credit account opens it. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePayActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // The backend has to be running before the activity is created, because the screen's first
        // requests go out during setup.
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        // The stored token makes the screen's calls go out as the logged-in buyer.
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and can be
     * clicked as soon as it returns.
     */
    private OnlinePayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePayActivity.class);
        intent.putExtra("order_pay_type", "OnlinePay");
        intent.putExtra("pay_money", "8000.00");
        intent.putExtra("record_id", "62");
        return Robolectric.buildActivity(OnlinePayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayRepaymentGetsPayDataOfTheRecordAndStaysUnpaid() throws Exception {
        OnlinePayActivity pay = open();
        // The payment option must be picked before the pay button is pressed, because that button
        // acts on the option currently chosen.
        pay.findViewById(R.id.cl_zfb).performClick();
        pay.findViewById(R.id.tv_company_pay).performClick();
        // The served Alipay SDK is reached with the record's pay data and answers unpaid.
        assertTrue(AppRun.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The store keeps the amount as a number, so it reads back as 8000.0 rather than the
        // extra's string "8000.00".
        JsonObject payment = store("payments").get(0);
        assertEquals("62", payment.get("relationId").getAsString());
        assertEquals("8000.0", payment.get("amount").getAsString());
        assertFalse(payment.get("paySuccess").getAsBoolean());
        // A failed payment leaves the screen open so the buyer can try again.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void offlineRepaymentOpensTheVoucherForm() throws Exception {
        OnlinePayActivity pay = open();
        assertEquals("8000.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.cl_offline).performClick();
        pay.findViewById(R.id.tv_company_pay).performClick();
        assertTrue(AppRun.runUntil(() -> {
            // Any exception while reading the store counts as "not yet", so polling goes on
            // instead of failing the test.
            try {
                for (JsonObject o : store("creditRepayments")) {
                    // Only record 62 counts, and only once it carries isOffline; a value of 1
                    // marks it as repaid offline.
                    if ("62".equals(o.get("id").getAsString()) && o.has("isOffline")) return o.get("isOffline").getAsInt() == 1;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }));
        // This polls up to 40 rounds of 50 ms, about 2000 ms of run time in all, and stops at the
        // first started intent.
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            AppRun.runFor(50);
            next = AppRun.nextStarted();
        }
        assertEquals(OfflineRepaymentActivity.class.getName(), next.getComponent().getClassName());
        // The voucher form receives the same record id that the pay screen was opened with.
        assertEquals("62", next.getStringExtra("record_id"));
    }
}
