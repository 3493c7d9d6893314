/*
 * Builds PayOrderActivity for order 701 with the extras the confirm screen sends, then tries its
 * pay channels. The benefit card path selects cl_flk and confirms on the card screen. The payment
 * is then checked from two more sides: the order list's wait-delivery tab with its detail, and a
 * second card page whose balance has dropped by the order amount. WeChat and Alipay must each end
 * in a failure toast while the activity stays open, and the payment query answers unpaid. openRow
 * and orderTab are public so other tests can reuse this list and detail navigation.
 */
package com.obtebex.purchasestore.pay_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.order.OrderActivity;
import com.obtebex.purchasestore.order.OrderStatusEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Pay a confirmed order (extras as OrderConfirmActivity sends them); WeChat and Alipay stay unpaid, the benefit card pays. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    /**
     * Runs before each test: the backend is started and user_token and login_way are stored.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /**
     * pay_order holds the one payment id 9001 in an ArrayList, order_id is a JSON array string,
     * and pay_money 37.00 is the amount the card later loses.
     */
    private static PayOrderActivity payOrder701() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("pay_order", new ArrayList<>(Arrays.asList("9001")))
                .putExtra("pay_money", "37.00").putExtra("h5_pay_type", "1").putExtra("order_pay_type", "OrderPay")
                .putExtra("order_id", "[\"701\"]").putExtra("order_type", "3").putExtra("mall_type", "1")
                .putExtra("main_order_id", "7010");
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    @Test
    public void benefitCardPaysAtOnce() throws Exception {
        PayOrderActivity activity = payOrder701();
        // Waits until the benefit card option is VISIBLE before selecting it, since the pay
        // options appear only once the screen has loaded.
        assertTrue(AppRun.runUntil(() -> activity.findViewById(R.id.cl_flk).getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.cl_flk).performClick();
        // tv_company_pay pays with the selected channel; with the card selected it starts the card
        // screen, which is launched from the intent started next.
        activity.findViewById(R.id.tv_company_pay).performClick();
        android.app.Activity card = AppRun.launch(AppRun.nextStarted());
        assertTrue(AppRun.runUntil(() -> card.findViewById(R.id.tv_comfirm).isEnabled()));
        // The card holds 300.00 before paying; after 37.00 is spent, the reopened page must read
        // 263.00 (300.00 - 37.00 = 263.00).
        assertEquals("300.00", ((TextView) card.findViewById(R.id.tv_flk_money)).getText().toString());
        card.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(AppRun.runUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.settle();

        // Reloaded, the order list shows 701 as paid, under 待发货; its detail tells how and when.
        View waiting = orderTab(OrderStatusEnum.WAIT_DELIVERY);
        assertTrue(AppRun.runUntil(() -> AppRun.find(waiting, "SO202401010001") != null));
        View detail = openRow(waiting, "SO202401010001");
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).containsAll(Arrays.asList("待发货", "福利卡", "催发货", "查看售后"))));
        // The pay time must start with a yyyy-MM-dd date and a space, so the check holds whatever
        // time the payment got.
        assertTrue(((TextView) detail.findViewById(R.id.tv_pay_time_value)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
        AppRun.settle();

        // The card spent the 37.00: a 福利卡 page opened again reads what is left.
        PayOrderActivity again = payOrder701();
        assertTrue(AppRun.runUntil(() -> again.findViewById(R.id.cl_flk).getVisibility() == View.VISIBLE));
        again.findViewById(R.id.cl_flk).performClick();
        again.findViewById(R.id.tv_company_pay).performClick();
        TextView left = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.tv_flk_money);
        assertTrue(AppRun.runUntil(() -> left.length() > 0));
        assertEquals("263.00", left.getText().toString());
        AppRun.settle();
    }

    /** Taps the list row that shows the order code and answers the detail screen it opens. */
    public static View openRow(View list, String code) throws Exception {
        View row = AppRun.find(list, code);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent[] detail = new Intent[1];
        // Only a started intent whose class name ends in OrderDetailsActivity ends the wait, so
        // another intent recorded at that moment does not count.
        assertTrue(AppRun.runUntil(() -> (detail[0] = AppRun.nextStarted()) != null && detail[0].getComponent().getClassName().endsWith("OrderDetailsActivity")));
        return AppRun.launch(detail[0]).getWindow().getDecorView();
    }

    /** The order list opened on the tab (as the Mine tab's order entries open it): the tab's view. */
    public static View orderTab(OrderStatusEnum status) {
        // order_tab_pos takes the enum's index, and the tab's fragment is then matched on a STATUS
        // argument equal to the enum's toString; with no match the AssertionError names the
        // status.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("order_tab_pos", status.getIndex())).setup().get();
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && status.toString().equals(f.getArguments().getString("STATUS"))) return f.getView();
        }
        throw new AssertionError("no " + status + " tab");
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        PayOrderActivity activity = payOrder701();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "订单编号：SO202401010001") != null));
        assertNull(AppRun.find(root, "线下支付")); // only a credit repayment offers it

        // No channel is picked before this pay tap, yet the WeChat failure toast is the one
        // expected.
        activity.findViewById(R.id.tv_company_pay).performClick();
        assertTrue(AppRun.runUntil(() -> "调起微信支付失败，请联系客服".equals(ShadowToast.getTextOfLatestToast())));

        activity.findViewById(R.id.cl_zfb).performClick();
        activity.findViewById(R.id.tv_company_pay).performClick();
        assertTrue(AppRun.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // 2500 ms pass after the Alipay failure before checking that the activity is still open
        // and that the PAY-TEST query answers paySuccess false.
        AppRun.runFor(2500);
        assertFalse(activity.isFinishing());
        assertEquals(false, StandIn.post("/api-payment/api/payment/query/PAY-TEST", "{}").getAsJsonObject().get("paySuccess").getAsBoolean());
    }
}
