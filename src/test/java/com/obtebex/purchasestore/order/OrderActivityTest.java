package com.obtebex.purchasestore.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.order.dialog.InvalidGoodsDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The order list as the mine tab's 待付款 entry opens it; cancel an unpaid order, confirm receipt of a delivered one; 全部 shows them so. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h3000dp")
public class OrderActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    private static boolean stored(String id, String status) {
        try {
            String all = StandIn.records("shopOrders");
            return all.contains("{\"id\":\"" + id + "\",\"status\":\"" + status + "\"");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Test
    public void cancelUnpaidAndReceiveDelivered() throws Exception {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderActivity.class).putExtra("order_tab_pos", OrderStatusEnum.WAIT_PAY.getIndex())).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "取消订单") != null));
        assertTrue(root.findViewById(R.id.goods_image).getHeight() > 1); // the goods' picture
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) root.findViewById(R.id.goods_image)).getController().toString()
                .contains("uri=https://api.store.example/files/5001-1.png,"));
        AppRun.find(root, "取消订单").performClick();
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> stored("701", "CANCEL")));

        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(OrderStatusEnum.DELIVERED.getIndex());
        View delivered = activity.getSupportFragmentManager().getFragments().get(OrderStatusEnum.DELIVERED.getIndex()).getView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(delivered, "确认收货") != null));
        AppRun.runFor(500);
        AppRun.find(delivered, "确认收货").performClick();
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> stored("702", "COMPLETED")));
        AppRun.settle();

        // Opened again, 全部 shows both orders in their new state, and leaves out those awaiting or refused approval.
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex())).setup().get();
        View all = again.getSupportFragmentManager().getFragments().get(OrderStatusEnum.ALL.getIndex()).getView();
        assertTrue(AppRun.runUntil(() -> rowTexts(all, "SO202401010001").contains("删除订单") && rowTexts(all, "SO202401020002").contains("再次购买")));
        assertFalse(AppRun.texts(all).contains("SO202401040004"));
        assertFalse(AppRun.texts(all).contains("SO202401050005"));

        // 再次购买 on an order with lapsed goods lists them and asks before the rest go to the cart.
        AppRun.find(row(all, "SO202401020002"), "再次购买").performClick();
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof InvalidGoodsDialog));
        assertEquals(List.of("以下商品已失效，是否继续购买其他商品？", "丁腈防护手套 耐油 L码", "取消", "继续购买"),
                AppRun.texts(AppRun.dialogWindow()));
        InvalidGoodsDialog dialog = (InvalidGoodsDialog) ShadowDialog.getLatestDialog();
        AppRun.runFor(1000); // the dialog ignores a tap within a moment of the last one
        AppRun.clickInDialog("继续购买");
        assertFalse(dialog.isShowing());
        // The cart gets the helmets, not the lapsed gloves (the one gloves line is the cart's own).
        Intent[] rest = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (rest[0] = AppRun.nextStarted()) != null));
        View withRest = AppRun.launch(rest[0]).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(withRest).contains("ABS安全帽 白色 国标")));
        assertEquals(1, AppRun.texts(withRest).stream().filter("丁腈防护手套 耐油 L码"::equals).count());
        AppRun.settle();

        // 再次购买 on a completed order puts its goods in the cart, which shows them beside the line already there.
        AppRun.find(row(all, "PO20261105001"), "再次购买").performClick();
        Intent[] cart = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (cart[0] = AppRun.nextStarted()) != null));
        View lines = AppRun.launch(cart[0]).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(lines).stream().filter("A4复印纸 70g 500张"::equals).count() == 2));
        AppRun.settle();

        // 待评价 lists the received orders not yet evaluated: 702 now, not the unpaid 709.
        ((ViewPager2) again.findViewById(R.id.view_pager)).setCurrentItem(OrderStatusEnum.WAIT_EVALUATE.getIndex());
        View evaluate = again.getSupportFragmentManager().getFragments().get(OrderStatusEnum.WAIT_EVALUATE.getIndex()).getView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(evaluate, "SO202401020002") != null));
        assertFalse(AppRun.texts(evaluate).contains("SO202401090009"));
    }

    /** The list row that shows the order code, or null while it isn't shown. */
    private static View row(View root, String code) {
        View row = AppRun.find(root, code);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The texts of the list row that shows the order code (none while it isn't shown). */
    private static List<String> rowTexts(View root, String code) {
        View row = row(root, code);
        return row == null ? List.of() : AppRun.texts(row);
    }
}
