package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: Mine tab → 收藏夹; delete with nothing ticked is refused, one ticked favourite is deleted from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCollectActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    public void deleteOneFavourite() throws Exception {
        MineNewFragmentTest.mineTab().findViewById(R.id.tv_goods_collect).performClick();
        Activity collect = AppRun.launch(AppRun.nextStarted());
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 2));
        assertTrue(AppRun.texts(list).contains("A4复印纸 70g 500张/包"));
        assertTrue(list.getChildAt(0).findViewById(R.id.commodity_picture).getHeight() > 1); // issue 65 item 1

        AppRun.find(collect.getWindow().getDecorView(), "管理").performClick();
        View bottom = collect.findViewById(R.id.ll_bottom);
        bottom.findViewById(R.id.btn_delete).performClick();
        assertEquals("请勾选后删除", StandIn.lastToast());

        AppRun.tap(list.getChildAt(0).findViewById(R.id.constraint_layout));
        bottom.findViewById(R.id.btn_delete).performClick();
        AppRun.clickInDialog("确定");
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 1));
        assertEquals("删除成功", StandIn.lastToast());
        assertEquals("中性笔 0.5mm 黑色 12支/盒", AppRun.texts(list).get(0));
        String left = StandIn.records("favorites");
        assertFalse(left, left.contains("90011"));
        AppRun.settle();

        // Another team's company (样例贸易, 102; 切换团队's request) has none of them (issue 68 item 2).
        StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity other = AppRun.launch(collect.getIntent());
        AppRun.runFor(1500);
        assertFalse(AppRun.texts(other.getWindow().getDecorView()).contains("中性笔 0.5mm 黑色 12支/盒"));
    }
}
