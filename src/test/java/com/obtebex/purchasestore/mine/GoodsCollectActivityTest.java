/*
 * Tests buyer01's favourites list. The first test opens it from the Mine tab, sees two favourites,
 * and checks that a delete with nothing ticked is refused. One ticked favourite is then deleted
 * after a confirm dialog. After a switch to team 12 the list shows none of the earlier favourites,
 * and tapping the pen's heart as company 102 adds a second record for sku 6001. The second test
 * checks that ticks left from an earlier manage session are not carried into a later delete.
 */
package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine tab → 收藏夹; delete with nothing ticked is refused, one ticked favourite is deleted from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCollectActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        // login_way "0" goes with buyer01's company identity, as in the other tests of this
        // package.
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void deleteOneFavourite() throws Exception {
        // mineTab opens the home screen's fourth tab, and the favourites entry there starts the
        // list activity.
        MineNewFragmentTest.mineTab().findViewById(R.id.tv_goods_collect).performClick();
        Activity collect = AppRun.launch(AppRun.nextStarted());
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows, so both favourites must be on screen.
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 2));
        assertTrue(AppRun.texts(list).contains("A4复印纸 70g 500张"));
        // The first row's picture must have a real height, not a collapsed one-pixel view.
        assertTrue(list.getChildAt(0).findViewById(R.id.commodity_picture).getHeight() > 1);

        AppRun.find(collect.getWindow().getDecorView(), "管理").performClick();
        View bottom = collect.findViewById(R.id.ll_bottom);
        bottom.findViewById(R.id.btn_delete).performClick();
        assertEquals("请勾选后删除", StandIn.lastToast());

        // In manage mode, tapping a row's layout ticks that row. Row 0 is the A4 paper, sku 6002.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.constraint_layout));
        bottom.findViewById(R.id.btn_delete).performClick();
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 1));
        assertEquals("删除成功", StandIn.lastToast());
        // Only the pen remains in the list.
        assertEquals("得力中性笔 0.5mm 黑色 12支", AppRun.texts(list).get(0));
        String left = StandIn.records("favorites");
        // The remaining records' JSON text is also the failure message, and it must no longer hold
        // sku 6002.
        assertFalse(left, left.contains("\"skuId\":\"6002\""));
        AppRun.settle();

        // Another team's company (样例贸易, 102; 切换团队's request) has none of them.
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        // The list's own intent is launched again, so it reloads for team 12.
        Activity other = AppRun.launch(collect.getIntent());
        AppRun.runFor(1500);
        assertFalse(AppRun.texts(other.getWindow().getDecorView()).contains("得力中性笔 0.5mm 黑色 12支"));
        // The goods' heart there is 样例贸易's: not favoured, a tap favours it for 样例贸易 and 示例科技's stays.
        MMKVUtils.putData("company_id", "102"); // as 切换团队 keeps it
        Activity pen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("spu_id", 5001L).putExtra("sku_id", 6001L));
        AppRun.runFor(1500);
        assertFalse(pen.findViewById(R.id.collect_image).isSelected());
        AppRun.tap(pen.findViewById(R.id.collect_image));
        assertTrue(AppRun.runUntil(() -> "收藏成功".equals(AppRun.lastToast())));
        // One sku 6001 record belongs to each company, so favouring the pen for 102 left the first
        // company's record in place.
        assertEquals(2, AppRun.store("favorites").stream().filter(f -> "6001".equals(f.get("skuId").getAsString())).count());
    }

    @Test
    public void aTickLeftInAnEarlierManageIsNotDeleted() throws Exception {
        Activity collect = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsCollectActivity.class));
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 2));
        View decor = collect.getWindow().getDecorView();
        AppRun.find(decor, "管理").performClick();
        // Gives manage mode time to show its boxes before a row is tapped.
        AppRun.runFor(100);
        AppRun.tap(list.getChildAt(0).findViewById(R.id.constraint_layout));
        // 完成 ends the first manage session with row 0 still ticked.
        AppRun.find(decor, "完成").performClick();

        // Managed again, every box starts unticked: only the pen ticked now is deleted.
        AppRun.find(decor, "管理").performClick();
        AppRun.runFor(100);
        // Row 1, the pen with sku 6001, is the only row ticked in the new session.
        AppRun.tap(list.getChildAt(1).findViewById(R.id.constraint_layout));
        collect.findViewById(R.id.ll_bottom).findViewById(R.id.btn_delete).performClick();
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> "删除成功".equals(AppRun.lastToast())));
        String left = StandIn.records("favorites");
        assertFalse(left, left.contains("\"skuId\":\"6001\""));
        // The A4 paper ticked in the earlier session is still stored.
        assertTrue(left, left.contains("\"skuId\":\"6002\""));
        AppRun.settle();
    }
}
