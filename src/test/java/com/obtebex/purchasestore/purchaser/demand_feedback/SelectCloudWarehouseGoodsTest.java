/*
 * Exercises the cloud-warehouse goods picker on a 2000dp-tall screen. In usual-goods mode,
 * confirming with nothing ticked is refused, while ticking one row and confirming closes the
 * picker and puts the goods in the usual-goods list. In plain mode, the goods records are altered
 * so that a page-2 load fails to parse, then restored, and the retry must fetch that same page.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.homepage.CloudWarehouseGoodsListActivity;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 添加常采 ticks goods and saves them as usual goods, which 常采物资 then lists; nothing ticked is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class SelectCloudWarehouseGoodsTest {

    @Test
    public void tickGoodsThenAddThemAsUsualGoods() throws Exception {
        Buyer.logIn();
        // CloudWarehouseGoodsListActivity's 添加常采 starts the picker in usual-goods mode.
        Intent usual = new Intent().putExtra(SelectCloudWarehouseGoodsActivity.INTENT_KEY_MODE,
                SelectCloudWarehouseGoodsActivity.MODE_SELECT_USUAL_GOODS);
        Activity picker = Buyer.open(SelectCloudWarehouseGoodsActivity.class, usual, "世达活动扳手 10寸");

        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择商品", AppRun.lastToast());

        RecyclerView rows = picker.findViewById(R.id.rv_goods);
        View row = AppRun.find(rows, "世达活动扳手 10寸");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.runUntil(picker::isFinishing));
        // 常采物资 now lists it.
        Buyer.open(CloudWarehouseGoodsListActivity.class, new Intent().putExtra(CloudWarehouseGoodsListActivity.INTENT_KEY_MODE,
                CloudWarehouseGoodsListActivity.MODE_USUAL_GOODS), "世达活动扳手 10寸");
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        Buyer.logIn();
        Activity picker = Buyer.open(SelectCloudWarehouseGoodsActivity.class, null, "世达活动扳手 10寸");
        RecyclerView rows = picker.findViewById(R.id.rv_goods);
        // Ten items after the first load means only page one is in, while the goods collection
        // holds more.
        assertEquals(10, rows.getAdapter().getItemCount()); // page 1 of 2
        SmartRefreshLayout refresh = picker.findViewById(R.id.refresh_layout);
        // Page 2 fails once (its answer does not parse), then answers again.
        List<JsonObject> goods = BargainTest.coll("goods");
        List<JsonElement> prices = new ArrayList<>();
        for (JsonObject g : goods) {
            prices.add(g.get("minPrice"));
            // Every goods record gets a non-numeric minPrice so the next page's answer fails to
            // parse; the old values are kept in the same order for restoring.
            g.addProperty("minPrice", "x");
        }
        refresh.autoLoadMore();
        boolean failed = AppRun.runUntil(() -> "字段类型解析出错".equals(AppRun.lastToast()));
        for (int i = 0; i < goods.size(); i++) {
            // Records that had no minPrice lose the field again instead of gaining a null, so the
            // data matches its earlier state.
            if (prices.get(i) == null) goods.get(i).remove("minPrice");
            else goods.get(i).add("minPrice", prices.get(i));
        }
        // The restore runs before this check, so a failed assertion still leaves the goods intact.
        assertTrue(failed);
        AppRun.runFor(1000);
        refresh.autoLoadMore();
        assertTrue(AppRun.runUntil(() -> rows.getAdapter().getItemCount() > 10));
        // After the retry the adapter holds every goods record, so page two was loaded and not
        // skipped.
        assertEquals(goods.size(), rows.getAdapter().getItemCount());
    }
}
