package com.obtebex.purchasestore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: payment approval as the mine tab opens it; a rejection needs a reason, then the credit order is rejected; agreeing pays by credit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PaymentApprovalActivityTest {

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
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401030003") != null && AppRun.find(root, "同意") != null));
        AppRun.runFor(300);
        AppRun.find(root, "同意").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401030003") == null));
        AppRun.settle();

        // Opened again, the paid order is no longer there to approve; 709 still is.
        View again = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(again, "SO202401090009") != null));
        assertTrue(AppRun.find(again, "SO202401030003") == null);
        AppRun.settle();
    }

    @Test
    public void rejectACreditOrder() throws Exception {
        PaymentApprovalActivity activity = Robolectric.buildActivity(PaymentApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401030003") != null && AppRun.find(root, "拒绝") != null));
        AppRun.runFor(300);
        AppRun.find(root, "拒绝").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写拒绝原因", StandIn.lastToast());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("超出本月预算");
        dialog.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> {
            try {
                String rejected = StandIn.post("/api-shop-order/api/shopOrderInfo/queryPage", "{\"status\":\"APPROVE_REJECT\"}").toString();
                return rejected.contains("\"id\":\"703\"") && rejected.contains("超出本月预算");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
