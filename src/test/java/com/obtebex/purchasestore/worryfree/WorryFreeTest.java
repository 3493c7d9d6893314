/*
 * Drives the worry-free store screens under Robolectric with a buyer's token stored, waiting on
 * the view tree with AppRun.runUntil because each list fills asynchronously. The first test reads
 * a category's store list, searches for a name that matches nothing, clears the search, then
 * follows the store row's click to the detail screen it starts and checks that screen's goods. The
 * second test grows one store's goods past two pages and checks that a failed load-more keeps the
 * rows and does not advance the page.
 */
package com.obtebex.purchasestore.worryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Worry-free stores: a category's stores, a search that finds none, then a store's goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WorryFreeTest {

    @Test
    public void browseAStoreOfACategory() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        // Requests need a logged-in user, so the token must be stored before the activity is
        // launched.
        MMKVUtils.putData("user_token", "token-buyer01");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WorryFreeActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") != null));
        assertTrue(AppRun.find(root, "劳保用品") != null);

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("不存在的店");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are checked together because the store row and the empty-list text
        // change in the same refresh.
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") == null && AppRun.find(root, "暂无数据") != null));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search must bring back the full list and remove the empty-list text.
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公旗舰店") != null && AppRun.find(root, "暂无数据") == null));

        View row = AppRun.find(root, "华东办公旗舰店");
        // The found view is the text itself, so the loop climbs its parents to the row that
        // carries the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The click only records the started intent; the test launches that intent itself on the
        // next line.
        Intent detail = AppRun.nextStarted();
        assertEquals(WorryFreeStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity store = AppRun.launch(detail);
        View storeRoot = store.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(storeRoot, "人体工学办公椅") != null));
        // Only goods of the chosen store may appear, so this good must be absent.
        assertNull(AppRun.find(storeRoot, "丁腈防护手套 L码"));
    }

    @Test
    public void aFailedNextPageOfAStoreIsAskedForAgain() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        // The store holds 25 goods: pages of 10, 10 and 5.
        List<JsonObject> goods = BargainTest.coll("worryFreeGoods");
        // Adds ids 7001 to 7024, all in store 501, the same id the launch below passes as
        // store_id.
        for (int i = 1; i <= 24; i++) {
            goods.add(JsonParser.parseString("{\"id\": \"" + (7000 + i) + "\", \"minSkuId\": \"" + (8000 + i) + "\", \"bookingStoreId\": \"501\", "
                    + "\"spuName\": \"办公用品" + i + "号\", \"minPrice\": 10.0, \"showPrice\": 10.0, \"saleNum\": 1, \"primaryUmo\": \"件\"}").getAsJsonObject());
        }
        Activity store = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WorryFreeStoreDetailActivity.class).putExtra("store_id", 501L));
        RecyclerView.Adapter<?> rows = ((RecyclerView) store.findViewById(R.id.rv_goods_list)).getAdapter();
        SmartRefreshLayout refresh = store.findViewById(R.id.refresh_layout);
        assertTrue(AppRun.runUntil(() -> rows.getItemCount() == 10));
        // Lets the refresh layout finish its first load before load-more is triggered.
        AppRun.settle();
        // The second page fails (its goods don't read: a sale count that is no number); the rows stay.
        goods.forEach(g -> g.addProperty("saleNum", "很多"));
        refresh.autoLoadMore();
        // A failed load changes no count, so the test waits a fixed time instead of a condition.
        AppRun.runFor(1500);
        assertEquals(10, rows.getItemCount());
        // Pulled up again, it brings the second page, not the third.
        goods.forEach(g -> g.addProperty("saleNum", 1));
        refresh.autoLoadMore();
        assertTrue(AppRun.runUntil(() -> rows.getItemCount() > 10));
        // Exactly 20 shows that the retry fetched page two; had it skipped to page three, the
        // count would be 15.
        assertEquals(20, rows.getItemCount());
    }
}
