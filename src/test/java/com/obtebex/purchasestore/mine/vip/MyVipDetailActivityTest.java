package com.obtebex.purchasestore.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Membership page opened as the member-only dialog does; gift records stay shut while not a member, 开通 makes a buy record and goes to pay it. */
@RunWith(RobolectricTestRunner.class)
public class MyVipDetailActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void openMembershipGoesToPayment() throws Exception {
        Activity vip = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyVipDetailActivity.class));
        // The membership answer hides 权益 whether open or not.
        assertTrue(AppRun.runUntil(() -> vip.findViewById(R.id.iv_quanyi).getVisibility() == android.view.View.GONE));
        assertTrue(vip.findViewById(R.id.tv_open).isEnabled());
        vip.findViewById(R.id.iv_exchange).performClick();
        assertNull(AppRun.nextStarted());

        vip.findViewById(R.id.tv_open).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        assertEquals(PayOrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("VipShop", next[0].getStringExtra("order_pay_type"));
        String records = StandIn.records("memberBuyRecords");
        assertTrue(records, records.contains("\"id\":\"" + next[0].getStringExtra("record_id") + "\""));

        // Paying it (WeChat, the first choice) makes an unpaid payment of the buy record.
        AppRun.launch(next[0]).findViewById(R.id.tv_company_pay).performClick();
        assertTrue(AppRun.runUntil(() -> StandIn.records("payments").contains("\"relationId\":\"" + next[0].getStringExtra("record_id") + "\"")));
        AppRun.settle();
    }
}
