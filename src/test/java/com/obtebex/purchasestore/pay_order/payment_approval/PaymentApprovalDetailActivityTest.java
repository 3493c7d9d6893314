/*
 * Opens the payment approval detail for order 703 as the approval list opens it, and checks its
 * order number, shop, amount, goods and logistics text before any decision. Rejecting needs a
 * reason in the dialog; once one is given, the activity finishes with RESULT_OK and the stored
 * shop order carries APPROVE_REJECT and the reason. Opening it again and agreeing then fails with
 * an error toast, the activity stays open and the status stays rejected. Agreeing on a fresh order
 * finishes the activity and stores a pay request with payWay 4 and noPwd true.
 */
package com.obtebex.purchasestore.pay_order.payment_approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Payment-approval detail: a credit order opened as the pay_order approval list opens it, then agreed or rejected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PaymentApprovalDetailActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Unlike the order screen tests, only user_token is stored here.
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @After
    public void settle() throws Exception {
        // Runs after each test, whether it passed or failed.
        AppRun.settle();
    }

    /** The approval list's row tap: the order info's id as a long under "order_id". */
    private Activity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentApprovalDetailActivity.class);
        // 703 is the credit order whose number, SO202401030003, the wait below looks for.
        intent.putExtra("order_id", 703L);
        Activity detail = AppRun.launch(intent);
        View root = detail.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "SO202401030003") != null));
        assertTrue(AppRun.texts(root).containsAll(java.util.List.of("华东办公供应商", "张采购", "¥23.90", "目前暂无物流信息,等待商家发货后在此显示")));
        assertTrue(AppRun.texts(detail.findViewById(R.id.rv_goods_list)).containsAll(java.util.List.of("A4复印纸 70g 500张", "x1", "¥23.90")));
        return detail;
    }

    @Test
    public void rejectNeedsAReasonThenRejectsTheOrder() throws Exception {
        Activity detail = open();
        detail.findViewById(R.id.btn_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first submit has an empty et_content, so it must show the reason toast, whose text
        // here ends in three dots, unlike the list screen's.
        AppRun.clickInDialog("提交");
        assertEquals("请填写拒绝原因...", StandIn.lastToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("账期额度不足");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(detail::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // findFirst().get() throws if order 703 is missing from shopOrders, failing the test; the
        // JSON is turned into a string so the status and the reason can both be matched as text.
        String order = String.valueOf(AppRun.store("shopOrders").stream().filter(o -> o.get("id").getAsString().equals("703")).findFirst().get());
        assertTrue(order, order.contains("APPROVE_REJECT") && order.contains("账期额度不足"));
        // Opened again, the refused order takes no second decision.
        Activity again = open();
        again.findViewById(R.id.btn_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // The second decision on an already rejected order must answer with this toast and leave
        // the activity open, not finish it.
        assertTrue(AppRun.runUntil(() -> "操作异常".equals(AppRun.lastToast())));
        assertFalse(again.isFinishing());
        assertTrue(String.valueOf(AppRun.store("shopOrders").stream().filter(o -> o.get("id").getAsString().equals("703")).findFirst().get()).contains("\"status\":\"APPROVE_REJECT\""));
    }

    @Test
    public void agreePaysTheOrderWithoutPassword() throws Exception {
        Activity detail = open();
        detail.findViewById(R.id.btn_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(detail::isFinishing));
        assertEquals("订单已同意", StandIn.lastToast());
        // get(0) takes the first stored pay request, and its string form is matched for payWay 4
        // and noPwd true.
        String pay = String.valueOf(AppRun.store("payRequests").get(0));
        assertTrue(pay, pay.contains("\"payWay\":\"4\"") && pay.contains("\"noPwd\":true"));
    }
}
