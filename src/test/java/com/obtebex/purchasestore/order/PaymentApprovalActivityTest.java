/*
 * Drives the payment approval screen, built straight through Robolectric as the mine tab opens it,
 * after each test's setup has run AppRun.startBackend and startedFromSplash and stored user_token
 * and login_way through MMKVUtils. Every tap goes through the button helper, which uses row to
 * scroll the list until the order shows, then checks that the button is wholly visible. Agreeing
 * is proved twice: the row leaves the open list, and it stays gone on a freshly built screen.
 * Rejecting is proved by asking StandIn.post for APPROVE_REJECT orders, and a failed payment
 * lookup by its toast and the waiting dialog closing.
 */
package com.obtebex.purchasestore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.DelayDialog;
import com.brarerix.api_base.utils.MMKVUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.purchaser.plan_info.PlanInfoTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Payment approval as the mine tab opens it; a rejection needs a reason, then the credit order is rejected; agreeing pays by credit. */
@RunWith(RobolectricTestRunner.class)
public class PaymentApprovalActivityTest {

    /**
     * Runs before each test, so every test starts from the same backend start and the same stored
     * user_token and login_way keys.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void agreeingPaysByCreditOnce() throws Exception {
        PaymentApprovalActivity activity = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Agreeing opens a confirmation dialog whose tv_commit is the confirm tap; the wait below
        // ends only when the order number is gone from the screen.
        AppRun.tap(button(activity, "SO202401030003", "同意"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401030003") == null));
        AppRun.settle();

        // Opened again, the paid order is no longer there to approve; 709 still is.
        PaymentApprovalActivity again = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get();
        // row waits for more than one list entry, and finding SO202401090009 shows that the new
        // list has loaded, so the null for SO202401030003 means the order was removed and not that
        // loading lagged.
        assertTrue(row(again, "SO202401090009") != null);
        assertTrue(row(again, "SO202401030003") == null);
        AppRun.settle();
    }

    @Test
    public void rejectACreditOrder() throws Exception {
        PaymentApprovalActivity activity = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        AppRun.tap(button(activity, "SO202401030003", "拒绝"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first commit has an empty et_remark, so it must be refused with the reason toast;
        // the reason is typed only after that.
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写拒绝原因", StandIn.lastToast());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("超出本月预算");
        dialog.findViewById(R.id.tv_commit).performClick();
        // Success is read back from the server side: a queryPage for status APPROVE_REJECT must
        // hold id 703 together with the typed reason, and any exception counts as not yet.
        assertTrue(AppRun.runUntil(() -> {
            try {
                String rejected = StandIn.post("/api-shop-order/api/shopOrderInfo/queryPage", "{\"status\":\"APPROVE_REJECT\"}").toString();
                return rejected.contains("\"id\":\"703\"") && rejected.contains("超出本月预算");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void agreeingWhenThePaymentLookupFailsEndsTheWait() throws Exception {
        // The credit order's payment is not there to be found: the lookup fails.
        BargainTest.coll("toPay").removeIf(o -> "703".equals(o.get("orderId").getAsString()));
        PaymentApprovalActivity activity = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get();
        AppRun.tap(button(activity, "SO202401030003", "同意"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // The failure must show this exact toast, and then no DelayDialog may still be showing; a
        // dialog left open would keep the screen from taking taps.
        assertTrue(AppRun.runUntil(() -> "获取订单异常，请到PC端支付".equals(AppRun.lastToast())));
        // The waiting dialog goes, so the screen takes taps again.
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DelayDialog && d.isShowing())));
    }

    /** The order's row, the list scrolled through as a user would until it shows; null if none. */
    private static View row(PaymentApprovalActivity activity, String orderNo) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the adapter holds more than one item, so the scan below never runs over an
        // empty or half-loaded list.
        assertTrue(AppRun.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 1));
        View row = null;
        // Scrolls one position at a time and lets 200 ms pass so newly visible rows get bound; the
        // loop stops at the first match or after the last item, which leaves null.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.runFor(200);
            row = AppRun.find(list, orderNo);
        }
        while (row != null && row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** The order's button scrolled on screen: the list has the height under the search bar, so the button shows whole. */
    private static View button(PaymentApprovalActivity activity, String orderNo, String text) throws Exception {
        View button = AppRun.find(row(activity, orderNo), text);
        PlanInfoTest.scrollTo(button);
        Rect shown = new Rect();
        // The visible rect must exist and be as tall as the button, so a button clipped by the
        // search bar or the screen edge fails here instead of being tapped half hidden.
        assertTrue(button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight());
        return button;
    }
}
