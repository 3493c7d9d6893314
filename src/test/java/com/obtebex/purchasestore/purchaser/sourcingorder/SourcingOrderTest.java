package com.obtebex.purchasestore.purchaser.sourcingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.obtebex.purchasestore.purchaser.plan_info.PlanInfoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Sourcing orders (dialog 寻源订单) → order detail with supplier, invoice and goods; comments go to its approval; 驳回/同意 only while it awaits the user. */
@RunWith(RobolectricTestRunner.class)
public class SourcingOrderTest {

    @Test
    public void orderListToDetail() throws Exception {
        Buyer.logIn();
        Activity list = Buyer.open(SourcingOrderActivity.class, null, "办公家具采购订单");
        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(2801L, started.getLongExtra("order_id", 0));

        Activity detail = Buyer.open(SourcingOrderDetailActivity.class, started, "价格最低");
        // Its goods are its lines, which add up to its amount.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("办公桌", "¥7500.00", "办公椅", "¥3500.00", "¥11000.00"))));
        // Scrolled to, the goods lie on a phone's screen below the order's fields.
        PlanInfoTest.scrollTo(detail.findViewById(R.id.rv_goods_list));
        assertTrue(AppRun.screenTexts(detail.findViewById(R.id.rv_goods_list)).contains("办公桌"));
        // Its lines name no delivery time or address, so their rows show none.
        assertFalse(Buyer.row(detail, R.id.rv_goods_list, 0, R.id.tv_deliver_time).isShown() || Buyer.row(detail, R.id.rv_goods_list, 0, R.id.tv_deliver_address).isShown());
        Buyer.open(SourcingOrderDetailActivity.class, started, "91310000000000000X");
        Buyer.open(SourcingOrderDetailActivity.class, started, "示例科技有限公司"); // its bill's title, team 11's company
        // Once its approval has loaded, 评论 posts a comment on that approval.
        PlanInfoTest.tapOnceShown(detail.findViewById(R.id.tv_comment));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomAuditDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("请按期送货");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("approveComments", "approveApplyId", "905") != null));
        // Rejected with a reason, the order reloads without 驳回/同意.
        PlanInfoTest.tapOnceShown(detail.findViewById(R.id.btn_reject));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("价格偏高");
        AppRun.clickInDialog("提交");
        assertTrue(AppRun.runUntil(() -> Buyer.record("approveChecks", "relationId", "2801") != null && !PlanInfoTest.offersApproval(detail)));

        // The finished order 2802 offers no 驳回/同意 once its approval has loaded.
        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent finished = shadowOf(list).getNextStartedActivity();
        assertEquals(2802L, finished.getLongExtra("order_id", 0));
        Activity done = Buyer.open(SourcingOrderDetailActivity.class, finished, "乙供应商");
        assertTrue(AppRun.runUntil(() -> AppRun.texts(done.getWindow().getDecorView()).containsAll(java.util.List.of("机架式服务器", "x2", "¥78000.00"))));
        // Its supplier reason, note and bill read as the other order's do.
        assertFalse(AppRun.texts(done.getWindow().getDecorView()).contains("--"));
        assertTrue(AppRun.runUntil(() -> ((RecyclerView) done.findViewById(R.id.rv_approval_list)).getAdapter().getItemCount() > 0));
        assertFalse(PlanInfoTest.offersApproval(done));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        Buyer.logIn();
        // Twelve orders make two pages of ten; the second page's last order can't be read at first.
        List<JsonObject> orders = BargainTest.coll("sourcingOrders");
        for (int i = 3; i <= 12; i++) {
            JsonObject order = orders.get(0).deepCopy();
            order.addProperty("id", "28" + (i < 10 ? "0" : "") + i);
            order.addProperty("title", "寻源订单" + i);
            orders.add(order);
        }
        orders.get(11).addProperty("id", "第十二单");
        Activity list = Buyer.open(SourcingOrderActivity.class, null, "办公家具采购订单");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() == 10));
        refresh.autoLoadMore();
        assertTrue(AppRun.runUntil(() -> "字段类型解析出错".equals(AppRun.lastToast()) && !refresh.isLoading()));
        // Loading more again asks for the second page once more, and its orders follow the first ten.
        orders.get(11).addProperty("id", "2812");
        AppRun.runFor(500); // the footer closes first
        refresh.autoLoadMore();
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() == 12));
        rows.scrollToPosition(11);
        assertTrue(AppRun.runUntil(() -> AppRun.find(rows, "寻源订单12") != null));
    }
}
