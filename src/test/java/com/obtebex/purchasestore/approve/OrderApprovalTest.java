/*
 * Drives the order approval screen against the backend that AppRun.startBackend runs, signed in
 * with the buyer token. The first test opens the pending tab through the order_tab_pos extra. It
 * submits a refusal first with no opinion and then with one, and reads the stored approval check.
 * The second test checks that a list reload while the opinion dialog is open does not move the
 * refusal to another order. tab finds a page's view by its fragment's STATUS argument and returns
 * null until that fragment exists, so each lookup runs inside runUntil.
 */
package com.obtebex.purchasestore.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Mine's 订单审批 opens the 待审批 tab; refuse an order with an opinion; 全部 then lists it refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp") // 全部's rows on screen
public class OrderApprovalTest {

    @Test
    public void refuseAnOrderAfterAnEmptyOpinion() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderApprovalActivity.class);
        // Tab position 1 is the APPROVING page, as the assert on the ViewPager2's current item
        // confirms.
        intent.putExtra("order_tab_pos", 1);
        Activity screen = AppRun.launch(intent);
        // The pending list is filled by an HTTP request, so the wait needs both the fragment's
        // view and the order number's row.
        assertTrue(AppRun.runUntil(() -> tab(screen, "APPROVING") != null && AppRun.find(tab(screen, "APPROVING"), "SO202401050005") != null));
        assertEquals(1, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());
        View pending = tab(screen, "APPROVING");

        // find returns the first visible 拒绝 in layout order; the stored check below shows it
        // belonged to relationId 705.
        AppRun.find(pending, "拒绝").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // An empty opinion only produces a toast. The opinion is then typed into the latest dialog
        // and submitted again.
        assertEquals("请填写拒绝原因", AppRun.lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("超出预算");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> "审批成功".equals(AppRun.lastToast())));

        // store copies the collection while holding the backend's lock, so this read cannot race
        // with the request thread.
        JsonObject check = AppRun.store("approveChecks").get(0);
        assertEquals("2", check.get("approveStatus").getAsString());
        assertEquals("705", check.get("relationId").getAsString());
        assertEquals("超出预算", check.get("approveOpinion").getAsString());

        // Refused, 705 leaves 待审批; 全部 lists the orders in approval or refused (704, 705) and no others.
        assertTrue(AppRun.runUntil(() -> AppRun.find(pending, "SO202401050005") == null));
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertTrue(AppRun.runUntil(() -> tab(screen, "ALL") != null && AppRun.texts(tab(screen, "ALL")).stream().filter("审批拒绝"::equals).count() == 2));
        assertTrue(AppRun.find(tab(screen, "ALL"), "SO202401050005") != null);
        assertNull(AppRun.find(tab(screen, "ALL"), "SO202401010001"));
        // Ends the test only once no loading dialog is left showing for the next test to inherit.
        AppRun.settle();
    }

    @Test
    public void aRefusalGoesToTheOrderItsDialogWasOpenedFor() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        // The controller is kept, unlike with AppRun.launch, so the screen can be paused and
        // resumed later.
        org.robolectric.android.controller.ActivityController<OrderApprovalActivity> controller =
                Robolectric.buildActivity(OrderApprovalActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderApprovalActivity.class)).setup();
        Activity screen = controller.get();
        assertTrue(AppRun.runUntil(() -> tab(screen, "ALL") != null && AppRun.find(tab(screen, "ALL"), "SO202401050005") != null));
        View all = tab(screen, "ALL");
        AppRun.find(all, "拒绝").performClick();
        android.app.Dialog opinion = ShadowDialog.getLatestDialog();

        // While the dialog is open, 701's credit payment is refused, so 全部 lists it first; the screen
        // reloads when it comes back (from picking a picture for the opinion).
        StandIn.post("/api-shop-order/api/shopOrderInfo/rejectCredit", "{\"orderId\":\"701\"}");
        controller.pause().resume();
        assertTrue(AppRun.runUntil(() -> AppRun.find(all, "SO202401010001") != null));
        ((EditText) opinion.findViewById(R.id.et_remark)).setText("超出预算");
        // The dialog captured before the reload is the one submitted. The recorded relationId must
        // therefore still be 705, although 701 now sits first in 全部.
        opinion.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> "审批成功".equals(AppRun.lastToast())));
        assertEquals("705", AppRun.store("approveChecks").get(0).get("relationId").getAsString());
        AppRun.settle();
    }

    /** The view of the tab that lists the status, once made. */
    private static View tab(Activity screen, String status) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their STATUS argument, and getView is null for a page whose
            // view is not made yet.
            if (f.getArguments() != null && status.equals(f.getArguments().getString("STATUS"))) return f.getView();
        }
        return null;
    }
}
