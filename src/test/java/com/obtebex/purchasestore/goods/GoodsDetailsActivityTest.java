package com.obtebex.purchasestore.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.pay_order.OrderConfirmActivity;
import com.obtebex.purchasestore.shopping_cart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Goods detail with its evaluation, add to cart after a too-small quantity; a 五金工具 good's detail, then buy now of 2 into order confirm; goods without evaluations. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("company_id", "101");
    }

    static List<JsonObject> cartLines() {
        try {
            return BargainTest.coll("cartGroups");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addToCartThenBuyNow() throws Exception {
        // The search list opens the detail with the SPU id and its cheapest SKU.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("spu_id", 5002L);
        intent.putExtra("sku_id", 6002L);
        Activity detail = AppRun.launch(intent);
        TextView name = detail.findViewById(R.id.goods_name);
        assertTrue(AppRun.runUntil(() -> name.getText().toString().contains("A4复印纸")));
        assertTrue(detail.findViewById(R.id.collect_image).getHeight() > 0);
        // Its three pictures page from 1/3, and its introduction shows.
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.pager_length)).getText().toString());
        // Its first picture shows on its page: the stand-in serves it.
        android.widget.ImageView picture = detail.findViewById(R.id.view_pager).findViewById(R.id.item_image);
        assertTrue(AppRun.runUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0));
        assertTrue(detail.findViewById(R.id.introduce_layout).isShown() && org.robolectric.Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.product_introduce))
                .getLastLoadDataWithBaseURL().data.contains("双面打印不卡纸"));
        // Its one evaluation shows in the filled part, the empty part and the sign-up bar stay hidden.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("纸张厚实")));
        List<String> shown = AppRun.texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("评价（1)", "100%好评", "示例采购公司", "议价", "加入购物车", "立即购买")));
        // Its delivery tags and the bottom bar's areas read with their words; 规格 opens the spec dialog, 购物车 the cart.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("快递配送", "72小时送达", "规格", "客服", "对比", "购物车")));
        // The bottom bar is one row under the goods: 客服 stands level with 立即购买.
        assertEquals(detail.findViewById(R.id.service_layout).getTop(), detail.findViewById(R.id.btn_cart).getTop());
        AppRun.tap(detail.findViewById(R.id.specs_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Its picture is the goods' own.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog().findViewById(R.id.commodity_picture).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("model=https://api.store.example/files/5002-1.png,"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(detail.findViewById(R.id.cart_layout));
        assertEquals(ShoppingCartActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertEquals(1, Collections.frequency(shown, "查看更多"));
        assertFalse(shown.contains("报名"));

        // 示例科技 keeps it among its favourites: its heart reads so, a tap takes it out, the next puts it back;
        // 收藏夹 lists the goods with its brand and unit, and its picture opens it.
        assertTrue(AppRun.runUntil(() -> detail.findViewById(R.id.collect_image).isSelected()));
        AppRun.tap(detail.findViewById(R.id.collect_image));
        assertTrue(AppRun.runUntil(() -> "已取消收藏".equals(AppRun.lastToast())));
        AppRun.tap(detail.findViewById(R.id.collect_image));
        assertTrue(AppRun.runUntil(() -> "收藏成功".equals(AppRun.lastToast())));
        com.obtebex.purchasestore.mine.MineNewFragmentTest.mineTab().findViewById(R.id.tv_goods_collect).performClick();
        androidx.recyclerview.widget.RecyclerView favourites = AppRun.launch(AppRun.nextStarted()).findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> favourites.getChildCount() > 0 && AppRun.texts(favourites.getChildAt(0)).containsAll(Arrays.asList("A4复印纸 70g 500张", "晨光 | 包"))));
        AppRun.tap(favourites.getChildAt(0).findViewById(R.id.commodity_picture));
        assertEquals("5002", String.valueOf(AppRun.nextStarted().getExtras().get("spu_id")));
        AppRun.settle();

        // 加入购物车: the spec dialog starts at the minimum (5); 2 is refused (a toast) and reset.
        AppRun.tap(detail.findViewById(R.id.btn_compare));
        EditText count = ShadowDialog.getLatestDialog().findViewById(R.id.number_text);
        assertEquals("5", count.getText().toString());
        assertEquals("5包起购", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.min_number)).getText().toString());
        count.setText("2");
        assertEquals("5", count.getText().toString());
        int before = cartLines().size();
        count.setText("8");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.runUntil(() -> cartLines().size() > before));
        JsonObject added = cartLines().get(0);
        assertEquals("6002", added.get("skuId").getAsString());
        assertEquals(8, added.get("count").getAsInt());
        // The cart tab holds it, a fourth store group beside the seeded three.
        androidx.recyclerview.widget.RecyclerView shops = AppRun.homeTab(2, com.obtebex.purchasestore.shopping_cart.ShoppingCartFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(AppRun.runUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 4));

        // A 五金工具 good as the zone's cards open it; 立即购买 of 2: the confirm goes to addBuy and its answer (a line of
        // the SKU with the posted count) opens order confirm with 2 x 68.00.
        Activity tools = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("spu_id", 5012L).putExtra("sku_id", 6012L));
        TextView toolName = tools.findViewById(R.id.goods_name);
        assertTrue(AppRun.runUntil(() -> toolName.getText().toString().contains("世达螺丝刀套装")));
        AppRun.tap(tools.findViewById(R.id.btn_cart));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number_text)).setText("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (started[0] = AppRun.nextStarted()) != null
                && OrderConfirmActivity.class.getName().equals(started[0].getComponent().getClassName())));
        assertEquals("136.00", started[0].getStringExtra("CONFIRM_ORDER_PRICE"));
        View confirm = AppRun.launch(started[0]).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(confirm).contains("世达螺丝刀套装 6件")));
        AppRun.settle();

        // Goods without evaluations show the empty part alone: 评价（0) with its 查看更多.
        intent.putExtra("spu_id", 5003L);
        intent.putExtra("sku_id", 6003L);
        View bare = AppRun.launch(intent).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(bare).contains("评价（0)")));
        assertEquals(1, Collections.frequency(AppRun.texts(bare), "查看更多"));

        // A guest reads 5002's evaluation too.
        MMKVUtils.putData("user_token", "");
        intent.putExtra("spu_id", 5002L);
        intent.putExtra("sku_id", 6002L);
        View guest = AppRun.launch(intent).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(guest).contains("评价（1)") && AppRun.texts(guest).contains("纸张厚实")));

        // Sold-out goods offer 库存不足; goods in the platform's stock read 平台配送 and 48小时送达.
        View soldOut = AppRun.launch(intent.putExtra("spu_id", 5008L).putExtra("sku_id", 6008L)).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(soldOut).contains("库存不足")));
        View stocked = AppRun.launch(intent.putExtra("spu_id", 5006L).putExtra("sku_id", 6006L)).getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(stocked).containsAll(Arrays.asList("平台配送", "48小时送达"))));
    }

    @Test
    public void aSkuWithLessStockLowersTheCount() throws Exception {
        Activity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("spu_id", 5001L).putExtra("sku_id", 6001L));
        TextView name = detail.findViewById(R.id.goods_name);
        assertTrue(AppRun.runUntil(() -> name.getText().toString().contains("得力中性笔")));
        // 8 of the black pen (99 in stock), then the red one, which has 5: the count follows its stock.
        AppRun.tap(detail.findViewById(R.id.btn_compare));
        EditText count = ShadowDialog.getLatestDialog().findViewById(R.id.number_text);
        count.setText("8");
        AppRun.clickInDialog("0.5mm 红色");
        assertEquals("5", count.getText().toString());
        int before = cartLines().size();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.runUntil(() -> cartLines().size() > before));
        assertEquals("6101", cartLines().get(0).get("skuId").getAsString());
        assertEquals(5, cartLines().get(0).get("count").getAsInt());
        AppRun.settle();
    }
}
