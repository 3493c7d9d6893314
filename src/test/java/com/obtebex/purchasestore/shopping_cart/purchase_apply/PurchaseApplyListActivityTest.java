/*
 * Works through one seeded application, 801, in the approval center as buyer01 with user id 1. The
 * test opens its detail, adds and deletes a comment, and checks that a rejection without a reason
 * is refused. It then agrees with a remark and confirms the approval record on the backend. After
 * approval only 下单 remains; tapping it starts PayOrderActivity with the new order from the toPay
 * store, which the pay screen and the 待付款 tab both show.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.PayOrderActivity;
import com.obtebex.purchasestore.pay_order.PayOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The approval center lists applications; one is opened and commented on, a reason-less rejection is refused,
 * then it is approved, and 下单 on it opens the pay screen with the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyListActivityTest {

    /**
     * user_id is set as well as the token, as the approval actions here run as user 1.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("login_way", "0");
    }

    /** The row of seeded application 801 (applications made by other tests come first). */
    private static android.view.View seeded(RecyclerView rows) {
        // Only laid-out children are searched, so the row is found only once it is on screen;
        // runUntil retries until then.
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A child that is being removed reports a negative position, so it is skipped rather
            // than used to index the adapter.
            int position = rows.getChildAdapterPosition(rows.getChildAt(i));
            Object item = position < 0 ? null : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(position);
            // Comparing from Long.valueOf(801L) tolerates a null id without unboxing.
            if (item != null && Long.valueOf(801L).equals(((com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyRecord) item).getId())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void openAndApproveAnApplication() throws Exception {
        // As the home page's 审批中心 entry opens it (startApprovalCenter from an activity).
        Activity list = Robolectric.buildActivity(PurchaseApplyListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PurchaseApplyListActivity.class).putExtra("purchase_apply_list_type", PurchaseApplyListActivity.LIST_TYPE_ALL)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppRun.runUntil(() -> seeded(rows) != null));
        AppRun.tap(seeded(rows));
        Intent open = AppRun.nextStarted();
        // getLongExtra falls back to 0, so an intent without an id fails here.
        assertEquals(801L, open.getLongExtra("id", 0));

        Activity detail = AppRun.launch(open);
        assertTrue(AppRun.runUntil(() -> AppRun.find(detail.getWindow().getDecorView(), "办公用品月度采购") != null
                && detail.findViewById(R.id.btn_agree).isShown()));
        // Its values read with their words and its goods show on the phone's screen above the bar.
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("申请人", "张采购", "得力中性笔 0.5mm 黑色 12支"))));
        // Awaiting approval: 评论, 驳回 and 同意, no 下单.
        assertTrue(detail.findViewById(R.id.tv_comment).isShown() && detail.findViewById(R.id.btn_reject).isShown());
        // 下单 is hidden while approval is pending and shows only after 同意.
        assertFalse(detail.findViewById(R.id.btn_place_order).isShown());
        // 评论: the comment shows in its flow, and leaves it when deleted.
        AppRun.tap(detail.findViewById(R.id.tv_comment));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("请尽快到货");
        AppRun.clickInDialog("提交");
        View flow = detail.findViewById(R.id.rv_approval_list);
        assertTrue(AppRun.runUntil(() -> AppRun.find(flow, "请尽快到货") != null));
        // 删除 is looked up inside the flow list, so it deletes the comment just added.
        AppRun.tap(AppRun.find(flow, "删除"));
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> AppRun.find(flow, "请尽快到货") == null));
        AppRun.tap(detail.findViewById(R.id.btn_reject));
        AppRun.clickInDialog("提交");
        assertEquals("请填写拒绝原因...", StandIn.lastToast());
        // The rejection dialog is dismissed so that getLatestDialog next returns the 同意 dialog.
        ShadowDialog.getLatestDialog().dismiss();

        AppRun.tap(detail.findViewById(R.id.btn_agree));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("同意采购");
        ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_confirm).performClick();
        // Reading the records may throw before they exist; that counts as not yet recorded, and
        // polling goes on.
        assertTrue(AppRun.runUntil(() -> {
            try {
                String checks = StandIn.records("approveChecks");
                // approveStatus is compared as the string "1" in the recorded JSON, together with
                // relation 801 and the remark.
                return checks.contains("\"relationId\":\"801\"") && checks.contains("\"approveStatus\":\"1\"") && checks.contains("同意采购");
            } catch (Exception e) {
                return false;
            }
        }));

        // Agreed, the application is to be bought: 下单 shows.
        assertTrue(AppRun.runUntil(() -> detail.findViewById(R.id.btn_place_order).isShown()));
        // The bottom bar holds exactly one text, 下单.
        assertEquals(java.util.List.of("下单"), AppRun.texts(detail.findViewById(R.id.ll_bottom_action)));
        assertFalse(detail.findViewById(R.id.btn_agree).isShown() || detail.findViewById(R.id.btn_reject).isShown());
        AppRun.settle();
        AppRun.tap(detail.findViewById(R.id.btn_place_order));
        Intent[] pay = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (pay[0] = AppRun.nextStarted()) != null));
        assertEquals(PayOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        // The new order's id is the id of the first toPay entry.
        String order = AppRun.store("toPay").get(0).get("id").getAsString();
        // pay_order prints as "[id]", a collection holding only this order.
        assertEquals("[" + order + "]", String.valueOf(pay[0].getSerializableExtra("pay_order")));
        assertEquals(order, pay[0].getStringExtra("main_order_id"));
        Activity payScreen = AppRun.launch(pay[0]);
        // The pay screen labels the order number with the SO prefix before the id.
        assertTrue(AppRun.runUntil(() -> AppRun.find(payScreen.getWindow().getDecorView(), "订单编号：SO" + order) != null));
        assertTrue(AppRun.runUntil(() -> payScreen.findViewById(R.id.cl_flk).isShown())); // buyer01's benefit card pays it
        AppRun.settle();
        // The order lists under 待付款 too.
        View unpaid = PayOrderActivityTest.orderTab(OrderStatusEnum.WAIT_PAY);
        assertTrue(AppRun.runUntil(() -> AppRun.find(unpaid, "SO" + order) != null));
        AppRun.settle();
    }
}
