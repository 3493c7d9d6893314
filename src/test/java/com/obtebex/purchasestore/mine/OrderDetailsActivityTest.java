/*
 * Opens the Mine tab's unpaid orders and taps the first order in the visible list. The detail
 * screen must show the order's number, supplier, status, item count, amount, and buttons. The
 * labels must each be followed by their values, the invoice type must come from the order's bill,
 * and the goods line must show its brand and code. A second test refuses an order that awaits
 * buyer01's approval, giving a remark. Once the order reads as refused, both approval buttons are
 * gone.
 */
package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab → 待支付 → tap the first unpaid order → its detail screen shows the order from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void unpaidOrderDetail() throws Exception {
        MineNewFragmentTest.mineTab().findViewById(R.id.tv_order_waited_pay).performClick();
        // The orders screen is cast to FragmentActivity so its tab fragments can be reached.
        androidx.fragment.app.FragmentActivity orders = (androidx.fragment.app.FragmentActivity) AppRun.launch(AppRun.nextStarted());
        View root = orders.getWindow().getDecorView();
        // A 取消订单 button appears only once an unpaid order row is shown, so this wait means the
        // list has loaded.
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "取消订单") != null));
        // This first guess takes the recycler from the root view of that button.
        RecyclerView list = (RecyclerView) AppRun.find(root, "取消订单").getRootView().findViewById(R.id.recycler_view);
        // Several fragments may hold a recycler_view. The loop keeps the last one that is resumed,
        // has a view and has rows, so the tap goes to the visible tab's list.
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().findViewById(R.id.recycler_view) != null
                    && ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getChildCount() > 0) {
                list = f.getView().findViewById(R.id.recycler_view);
            }
        }
        list.getChildAt(0).performClick();
        // Tapping a row starts the order detail, and its intent is launched below.
        Intent detail = AppRun.nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Activity screen = AppRun.launch(detail);
        View page = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(page, "SO202401010001") != null));
        RecyclerView goods = screen.findViewById(R.id.rv_goods_list);
        assertEquals(1, goods.getAdapter().getItemCount());
        java.util.List<String> shown = AppRun.texts(page);
        // The whole list of shown texts is the failure message, so a mismatch shows what the
        // screen held.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("SO202401010001", "华东办公供应商", "待支付", "2件", "¥37.00", "取消订单", "立即付款")));
        // Each value follows its word.
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList("订单编号", "SO202401010001")) >= 0
                && java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList("供应商", "华东办公供应商")) >= 0 && shown.contains("支付方式"));
        // Its invoice type is its bill's (501, type 0).
        assertTrue(shown.toString(), java.util.Collections.indexOfSubList(shown, java.util.Arrays.asList("发票类型", "不限制发票类型")) >= 0);
        // The goods list is measured and laid out by hand, 1000 px wide and at most 1000 px high,
        // so its rows exist before their texts are read.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        goods.layout(0, 0, 1000, goods.getMeasuredHeight());
        // The goods line shows its brand with the sku's spec, and its code with the unit.
        assertTrue(AppRun.texts(goods).containsAll(java.util.Arrays.asList("得力,0.5mm 黑色", "SKU6001 | 盒"))); // the line's brand and code
        AppRun.settle();
    }

    @Test
    public void aRefusedOrderKeepsNoApprovalButtons() throws Exception {
        // SO202401050005 awaits buyer01's approval.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("SaasOrderId", "705");
        // The order id is passed twice, as the string extra SaasOrderId and as the long extra id.
        intent.putExtra("id", 705L);
        Activity screen = AppRun.launch(intent);
        View page = screen.getWindow().getDecorView();
        // The approval buttons appear once the order has loaded.
        assertTrue(AppRun.runUntil(() -> AppRun.find(page, "同意") != null));
        AppRun.find(page, "拒绝").performClick();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("超出预算");
        // The refusal is committed with the remark typed into the dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.find(page, "审批拒绝") != null));
        assertEquals(null, AppRun.find(page, "同意"));
        // Once the order reads 审批拒绝, neither approval button is shown.
        assertEquals(null, AppRun.find(page, "拒绝"));
        AppRun.settle();
    }
}
