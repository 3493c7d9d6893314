package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.order.OrderStatusEnum;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.pay_order.PayOrderActivityTest;
import com.obtebex.purchasestore.purchaser.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Purchase applications (the Mine tab's tvPurchaseApply) → delete, agree in the detail, one-tap order → order confirm. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseApplyListNewTest {

    @Test
    public void deleteOnlyWhenNotPendingAgreeThenOrderTheApprovedOne() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseApplyListNewActivity.class, null, "申请编号SQ2024001");

        // Row 0 is pending approval: the list refuses to delete it.
        Buyer.row(list, R.id.rv_list, 0, R.id.btn_delete).performClick();
        assertEquals("当前状态不支持删除", AppRun.lastToast());
        // Row 1 was rejected: deleting removes it from the store and the list.
        Buyer.row(list, R.id.rv_list, 1, R.id.btn_delete).performClick();
        assertTrue(AppRun.runUntil(() -> Buyer.record("demandPurchases", "id", "2302") == null));
        assertTrue(AppRun.runUntil(() -> AppRun.find(list.getWindow().getDecorView(), "申请编号SQ2024002") == null));
        assertNotNull(Buyer.record("demandPurchases", "id", "2301"));

        AppRun.tap(Buyer.row(list, R.id.rv_list, 0, R.id.layout_info));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("2301", started.getStringExtra("apply_id"));
        Activity detail = Buyer.open(PurchaseApplyNewDetailActivity.class, started, "同意");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("2件", "￥140"))); // both lines its totals count
        // Its goods show on the phone's screen above 同意/拒绝; its total, scrolled to, reads with its word.
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(detail.getWindow().getDecorView()).contains("签字笔")));
        View icon = detail.findViewById(R.id.iv_icon); // a 60dp square, not a strip across the row
        assertEquals(List.of(60, 60), List.of(icon.getWidth(), icon.getHeight()));
        View total = detail.findViewById(R.id.tv_goods_total_money);
        total.requestRectangleOnScreen(new android.graphics.Rect(0, 0, total.getWidth(), total.getHeight()), true);
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts((View) total.getParent()).equals(List.of("合计金额", "￥140"))));
        AppRun.tap(AppRun.find(detail.getWindow().getDecorView(), "同意"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment_content)).setText("同意购买");
        AppRun.runFor(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(detail::isFinishing));
        JsonObject check = Buyer.record("approveChecks", "relationId", "2301");
        assertEquals(1, check.get("approveStatus").getAsInt());
        assertEquals("同意购买", check.get("approveOpinion").getAsString());
        // Agreed, 2301 awaits purchase: its detail offers 一键下单.
        Buyer.open(PurchaseApplyNewDetailActivity.class, new Intent().putExtra("apply_id", "2301"), "一键下单");

        // An approved application (待采购) is ordered in one tap: its items go to order confirmation.
        Activity approved = Buyer.open(PurchaseApplyNewDetailActivity.class, new Intent().putExtra("apply_id", "2303"), "一键下单");
        AppRun.runFor(1000);
        AppRun.tap(AppRun.find(approved.getWindow().getDecorView(), "一键下单"));
        Intent[] order = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (order[0] = shadowOf(approved).getNextStartedActivity()) != null));
        assertEquals(OrderConfirmActivity.class.getName(), order[0].getComponent().getClassName());
        assertEquals("2303", order[0].getStringExtra("demandPurchaseId"));
        assertEquals("80", order[0].getStringExtra("CONFIRM_ORDER_PRICE"));
        assertFalse(((List<?>) order[0].getSerializableExtra("CONFIRM_ORDER_DATA")).isEmpty());
        // Order confirmation lists the application's goods, not the cart's.
        Activity confirming = AppRun.launch(order[0]);
        View confirm = confirming.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(confirm).contains("文件夹")));
        assertFalse(AppRun.texts(confirm).contains("得力中性笔 0.5mm 黑色 12支"));
        // Ordered, the application is 已采购 and offers no second order.
        AppRun.runFor(1500);
        AppRun.tap(confirming.findViewById(R.id.tv_comfirm));
        assertTrue(AppRun.runUntil(() -> (order[0] = AppRun.nextStarted()) != null && order[0].getComponent().getClassName().endsWith("PayOrderActivity")));
        View ordered = Buyer.open(PurchaseApplyNewDetailActivity.class, new Intent().putExtra("apply_id", "2303"), "已采购").getWindow().getDecorView();
        assertFalse(AppRun.texts(ordered).contains("一键下单"));
        AppRun.settle();
        // The new order's goods, which name no goods record, keep their price, code and supplier.
        String code = "SO" + AppRun.store("toPay").get(0).get("id").getAsString();
        View unpaid = PayOrderActivityTest.orderTab(OrderStatusEnum.WAIT_PAY);
        assertTrue(AppRun.runUntil(() -> AppRun.find(unpaid, code) != null));
        View orderDetail = PayOrderActivityTest.openRow(unpaid, code);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(orderDetail).contains("华东办公供应商")
                && AppRun.texts(orderDetail.findViewById(R.id.rv_goods_list)).containsAll(List.of("¥8.00", "QD2202 | 个"))));
        AppRun.settle();
    }
}
