package com.obtebex.purchasestore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab (HomeActivity's fourth tab) shows buyer01's user/team card, order counts and recently viewed goods from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineNewFragmentTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    /** Opens the home screen, taps the fourth tab and answers the Mine fragment's view. */
    public static View mineTab() {
        return AppRun.homeTab(3, MineNewFragment.class).getView();
    }

    @Test
    public void userCardOrderCountsAndRecentlyViewedThenTeamCard() throws Exception {
        View mine = mineTab();
        // The user, the recently viewed goods, the order counts and the application counts come in separate answers.
        assertTrue(AppRun.runUntil(() -> AppRun.find(mine, "张采购") != null && AppRun.find(mine, "得力中性笔 0.5mm 黑色 12支") != null
                && "3".contentEquals(((TextView) mine.findViewById(R.id.tv_order_waited_pay_num)).getText())
                && "7".contentEquals(((TextView) mine.findViewById(R.id.tv_mine_my_created_count)).getText())));
        assertEquals("示例科技有限公司 / 采购经理", ((TextView) mine.findViewById(R.id.tv_company)).getText().toString());
        // Team 11's counts are those of its orders: waiting to pay 3, to receive 1, to evaluate 4 (0 to ship
        // shows no badge); applications 4 and 7.
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_order_waited_pay_num)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_order_waited_deliver_num).getVisibility());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_order_waited_receive_num)).getText().toString());
        assertEquals("4", ((TextView) mine.findViewById(R.id.tv_order_waited_evaluate_num)).getText().toString());
        assertEquals("4", ((TextView) mine.findViewById(R.id.tv_mine_pending_approve_count)).getText().toString());
        assertEquals("7", ((TextView) mine.findViewById(R.id.tv_mine_my_created_count)).getText().toString());
        // Recently viewed: buyer01's goods in team 11, newest first, each with its price.
        assertEquals("得力中性笔 0.5mm 黑色 12支", AppRun.texts(mine.findViewById(R.id.rv_goods)).get(0));
        assertTrue(AppRun.texts(mine.findViewById(R.id.rv_goods)).containsAll(java.util.List.of("¥18", "A4复印纸 70g 500张", "¥23")));

        mine.findViewById(R.id.tv_vip_detail).performClick();
        assertEquals(TeamManagerActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        AppRun.settle();

        // A4复印纸 opened again goes to the top, still once.
        TextView a4 = AppRun.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.obtebex.purchasestore.goods.GoodsDetailsActivity.class)
                .putExtra("spu_id", 5002L).putExtra("sku_id", 6002L)).findViewById(R.id.goods_name);
        assertTrue(AppRun.runUntil(() -> a4.length() > 0));
        View viewed = mineTab().findViewById(R.id.rv_goods);
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(viewed).isEmpty()));
        assertEquals("A4复印纸 70g 500张", AppRun.texts(viewed).get(0));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) viewed).getAdapter().getItemCount());
        AppRun.settle();

        // Switched to team 12 (as 切换团队 asks), the card and counts are team 12's.
        // There a goods he opens is the one he has viewed.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        TextView name = AppRun.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.obtebex.purchasestore.goods.GoodsDetailsActivity.class)
                .putExtra("spu_id", 5003L).putExtra("sku_id", 6003L)).findViewById(R.id.goods_name);
        assertTrue(AppRun.runUntil(() -> name.length() > 0));
        View other = mineTab();
        assertTrue(AppRun.runUntil(() -> "样例贸易有限公司 / 采购专员".equals(((TextView) other.findViewById(R.id.tv_company)).getText().toString())
                && "1".equals(((TextView) other.findViewById(R.id.tv_mine_my_created_count)).getText().toString())
                && AppRun.find(other.findViewById(R.id.rv_goods), "丁腈防护手套 耐油 L码") != null));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) other.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        assertEquals("0", ((TextView) other.findViewById(R.id.tv_mine_pending_approve_count)).getText().toString());
        AppRun.settle();
    }
}
