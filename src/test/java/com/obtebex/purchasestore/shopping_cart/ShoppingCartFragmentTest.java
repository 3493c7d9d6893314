package com.obtebex.purchasestore.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonParser;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.homepage.NewUserExclusiveActivity;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab of the home screen; pick shops, change a quantity (the new-user zone's too, kept at
 * its minimum), go to checkout; buying or deleting with nothing picked is refused. From the cart: the order from two suppliers holds
 * each picked line once, in its supplier's group.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /** The fragment's own bar view with this id (the cart lines reuse some ids). */
    private static View own(View root, int id) {
        ViewGroup bar = (ViewGroup) root.findViewById(R.id.btn_apply).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == id) return bar.getChildAt(i);
        }
        throw new AssertionError("no view " + id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickAShopChangeQuantityAndCheckOut() throws Exception {
        ShoppingCartFragment cart = AppRun.homeTab(2, ShoppingCartFragment.class);
        View root = cart.getView();
        RecyclerView shops = root.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3 && AppRun.find(root, "华东办公供应商") != null));

        root.findViewById(R.id.btn_buy_now).performClick();
        assertEquals("请先选择商品", StandIn.lastToast());
        root.findViewById(R.id.tv_right).performClick();
        own(root, R.id.btn_delete).performClick();
        assertEquals("请勾选后删除", StandIn.lastToast());
        root.findViewById(R.id.tv_right).performClick();

        AppRun.runFor(1500);
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        AppRun.runFor(300);
        assertEquals("¥37", ((TextView) root.findViewById(R.id.amount_text)).getText().toString());
        RecyclerView lines = shops.getChildAt(0).findViewById(R.id.child_recycler_view);
        assertTrue(lines.getChildAt(0).findViewById(R.id.number_add).getHeight() > 0);
        assertTrue(lines.getChildAt(0).findViewById(R.id.commodity_picture).getHeight() > 1);
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) lines.getChildAt(0).findViewById(R.id.commodity_picture)).getController().toString()
                .contains("uri=https://api.store.example/files/5001-1.png,")); // the goods' own
        lines.getChildAt(0).findViewById(R.id.number_add).performClick();
        assertEquals("¥55", ((TextView) root.findViewById(R.id.amount_text)).getText().toString());
        AppRun.runFor(500);

        shops.scrollToPosition(2);
        AppRun.runFor(300);
        shops.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_select).performClick();
        AppRun.runFor(300);
        root.findViewById(R.id.btn_buy_now).performClick();
        Intent confirm = AppRun.nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("104.50", confirm.getStringExtra("CONFIRM_ORDER_PRICE"));
        List<String> groups = new ArrayList<>();
        for (ConfirmOrderBean group : (List<ConfirmOrderBean>) confirm.getSerializableExtra("CONFIRM_ORDER_DATA")) {
            List<Long> skus = new ArrayList<>();
            group.getShopOrderGoodsList().forEach(line -> skus.add(line.getSkuId()));
            groups.add(group.getMallSupAndCoopVO().getSupplierName() + skus);
        }
        assertEquals("[华东办公供应商[6001], 安防劳保供应商[6003]]", groups.toString());
        AppRun.settle();
        // Back on the cart, it loads its lines again (as it resumes): the first shows the new quantity.
        shops.scrollToPosition(0);
        AppRun.runFor(300);
        ((TextView) ((RecyclerView) shops.getChildAt(0).findViewById(R.id.child_recycler_view)).getChildAt(0).findViewById(R.id.number_text)).setText("");
        cart.onPause();
        cart.onResume();
        assertTrue(AppRun.runUntil(() -> quantity(shops, 0).length() > 0));
        assertEquals("3", quantity(shops, 0));
        // The new-user zone's − on A4复印纸, at its minimum of 5, leaves the line at 5.
        View zone = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), NewUserExclusiveActivity.class)).getWindow().getDecorView();
        View[] a4 = new View[1];
        assertTrue(AppRun.runUntil(() -> (a4[0] = AppRun.find(zone, "A4复印纸 70g 500张")) != null));
        while (a4[0].findViewById(R.id.number_reduce) == null) a4[0] = (View) a4[0].getParent();
        // The zone's header strip shows its goods' pictures (once 1 px high).
        assertTrue(((RecyclerView) zone.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_logo1).getHeight() > 1);
        a4[0].findViewById(R.id.number_reduce).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.store("cartGroups").stream().anyMatch(g -> "102".equals(g.get("id").getAsString()) && g.has("updateTime"))));
        shops.scrollToPosition(1);
        AppRun.runFor(300);
        ((TextView) ((RecyclerView) shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_recycler_view)).getChildAt(0).findViewById(R.id.number_text)).setText("");
        cart.onPause();
        cart.onResume();
        assertTrue(AppRun.runUntil(() -> quantity(shops, 1).length() > 0));
        assertEquals("5", quantity(shops, 1));
        View a4Line = ((RecyclerView) shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_recycler_view)).getChildAt(0);
        assertEquals("5包起购", ((TextView) a4Line.findViewById(R.id.min_number)).getText().toString()); // its minimum with its unit
        // The personal identity's cart holds none of the company's lines.
        MMKVUtils.putData("user_token", "token-person02");
        cart.onPause();
        cart.onResume();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公供应商") == null));
    }

    @Test
    public void buyOnTheTabShownPassesThatTabsTotal() throws Exception {
        // A line of another mall (mallType 2) besides the three: the cart shows it on a tab of its own.
        BargainTest.coll("cartGroups").add(JsonParser.parseString("{\"id\": \"104\", \"teamId\": \"11\", "
                + "\"mallSupAndCoopVO\": {\"supplierId\": \"203\", \"supplierName\": \"云仓供应商\", \"mallType\": \"2\", \"freightAmount\": 0}, "
                + "\"carts\": [{\"id\": \"104\", \"companyId\": \"101\", \"spuId\": \"5003\", \"skuId\": \"6003\", \"count\": 10, \"isInvalid\": 0, \"mallType\": 2, "
                + "\"minBuyCount\": 1, \"storeNum\": 200, \"sku\": {\"spuId\": \"5003\", \"spuName\": \"丁腈防护手套 耐油 L码\", \"primaryUmo\": \"双\", \"model\": \"L码\", "
                + "\"supplierId\": \"203\", \"supplierName\": \"云仓供应商\", \"showPrice\": 9.8, \"platformPrice\": 9.8}}]}").getAsJsonObject());
        // The cart screen (the goods page's cart icon opens it).
        View root = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class)).getWindow().getDecorView();
        RecyclerView shops = root.findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> root.findViewById(R.id.rbtn_right).isShown() && AppRun.find(root, "华东办公供应商") != null));
        AppRun.runFor(1500);

        // The other mall's line picked on its tab (¥98), then the first shop on the first tab (¥37).
        root.findViewById(R.id.rbtn_right).performClick();
        AppRun.runFor(300);
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        assertEquals("¥98", ((TextView) root.findViewById(R.id.amount_text)).getText().toString());
        root.findViewById(R.id.rbtn_left).performClick();
        AppRun.runFor(300);
        shops.getChildAt(0).findViewById(R.id.iv_select).performClick();
        assertEquals("¥37", ((TextView) root.findViewById(R.id.amount_text)).getText().toString());
        // Back on the other tab, its own total shows and goes to the order page with its line.
        root.findViewById(R.id.rbtn_right).performClick();
        AppRun.runFor(300);
        assertEquals("¥98", ((TextView) root.findViewById(R.id.amount_text)).getText().toString());
        root.findViewById(R.id.btn_buy_now).performClick();
        Intent confirm = AppRun.nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("98.00", confirm.getStringExtra("CONFIRM_ORDER_PRICE"));
        AppRun.settle();
    }

    /** The quantity the first cart line of the group at the position shows, "" while there is none. */
    private static String quantity(RecyclerView shops, int position) {
        RecyclerView.ViewHolder holder = shops.findViewHolderForAdapterPosition(position);
        View group = holder == null ? null : holder.itemView;
        RecyclerView lines = group == null ? null : group.findViewById(R.id.child_recycler_view);
        View line = lines == null ? null : lines.getChildAt(0);
        return line == null ? "" : ((TextView) line.findViewById(R.id.number_text)).getText().toString();
    }
}
