/*
 * Exercises the pending check-list screen. Tapping 操作 reveals the action buttons, and rows are
 * chosen by tapping their info area. Each action then either starts the application form with the
 * picked rows, or starts order confirmation with a price and the order lines grouped in
 * ConfirmOrderBean entries. The helper orderBothLines opens the folder's list, selects its first
 * two rows and taps 一键下单. The last two tests use it on a 1600dp-tall screen: one counts every line
 * once across the groups, and one blanks item 2202's amount in the shared store and restores it in
 * finally.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Pending check-list (the Mine tab's tvPurchaseChecklist) → select rows → apply (→ add screen) or order (→ order confirm). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckListNewTest {

    @Test
    public void selectRowsThenApplyOrOrder() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(PurchaseCheckListNewActivity.class, null, "签字笔");
        View screen = list.getWindow().getDecorView();
        // The order button is absent until 操作 switches the list into selection mode.
        assertNull("no buttons before 操作", AppRun.find(screen, "一键下单"));

        AppRun.find(screen, "操作").performClick();
        // Advances the looper so the mode switch is applied before the buttons are looked up.
        AppRun.runFor(1000);
        // Nothing selected yet: ordering is refused.
        AppRun.find(screen, "一键下单").performClick();
        // With no row chosen, the tap only shows this toast and starts nothing.
        assertEquals("请选择商品", AppRun.lastToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Tapping row 0's info area selects item 2201, the only row picked in this test.
        AppRun.tap(Buyer.row(list, R.id.rv_list, 0, R.id.layout_info));
        AppRun.runFor(1000);
        AppRun.find(screen, "采购申请").performClick();
        Intent apply = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseCheckAddActivity.class.getName(), apply.getComponent().getClassName());
        // checkList comes back as a Serializable list; its size of one shows only the tapped row
        // was passed on.
        List<?> picked = (List<?>) apply.getSerializableExtra("checkList");
        assertEquals(1, picked.size());
        assertEquals("2201", ((PurchaseChecklistVO) picked.get(0)).getId());

        AppRun.runFor(1000);
        AppRun.find(screen, "一键下单").performClick();
        Intent[] order = new Intent[1];
        // The order screen may start only after asynchronous work, so the started intent is
        // polled; the one-element array lets the lambda hand the intent out.
        assertTrue(AppRun.runUntil(() -> (order[0] = shadowOf(list).getNextStartedActivity()) != null));
        assertEquals(OrderConfirmActivity.class.getName(), order[0].getComponent().getClassName());
        // The price travels as the string "60" for the single selected row.
        assertEquals("60", order[0].getStringExtra("CONFIRM_ORDER_PRICE"));
        assertFalse(((List<?>) order[0].getSerializableExtra("CONFIRM_ORDER_DATA")).isEmpty());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void anOrderOfTwoLinesCarriesEachLineOnce() throws Exception {
        Buyer.logIn();
        Activity list = orderBothLines();
        Intent[] order = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (order[0] = shadowOf(list).getNextStartedActivity()) != null));
        int lines = 0;
        // Lines are summed across all groups, so a total of 2 means neither line was dropped or
        // repeated.
        for (Object group : (List<?>) order[0].getSerializableExtra("CONFIRM_ORDER_DATA")) {
            lines += ((ConfirmOrderBean) group).getShopOrderGoodsList().size();
        }
        assertEquals(2, lines);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aLineWithoutAnAmountOrdersNoPartialTotal() throws Exception {
        Buyer.logIn();
        // Item 2202 is edited in place in the store, so every later read of the store sees the
        // empty amount.
        JsonObject folder = BargainTest.coll("demandItems").stream().filter(o -> "2202".equals(o.get("id").getAsString())).findFirst().get();
        // The original amount is kept so it can be put back.
        JsonElement amount = folder.get("amount");
        folder.addProperty("amount", "");
        try {
            Activity list = orderBothLines();
            assertTrue(AppRun.runUntil(() -> "金额数据异常，无法计算合计".equals(AppRun.lastToast())));
            // The extra half second gives a late start of the order screen time to appear before
            // the test asserts that none did.
            AppRun.runFor(500);
            assertNull("no order of a partial total", shadowOf(list).getNextStartedActivity());
        } finally {
            // Restored even when an assertion fails, so the edited record cannot affect tests that
            // run later.
            folder.add("amount", amount);
        }
    }

    /** Opens the folder's check list, picks its first two lines and taps 一键下单. */
    private static Activity orderBothLines() throws Exception {
        Activity list = Buyer.open(PurchaseCheckListNewActivity.class, null, "文件夹");
        View screen = list.getWindow().getDecorView();
        AppRun.find(screen, "操作").performClick();
        AppRun.runFor(1000);
        // Each row tap is followed by a second of looper time before the next step.
        AppRun.tap(Buyer.row(list, R.id.rv_list, 0, R.id.layout_info));
        AppRun.runFor(1000);
        AppRun.tap(Buyer.row(list, R.id.rv_list, 1, R.id.layout_info));
        AppRun.runFor(1000);
        AppRun.find(screen, "一键下单").performClick();
        return list;
    }
}
