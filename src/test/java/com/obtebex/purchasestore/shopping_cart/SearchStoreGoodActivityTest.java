package com.obtebex.purchasestore.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A supplier's store as the goods page opens it; its name and own goods show, 综合 filters, 联系 opens a chat with its service. */
@RunWith(RobolectricTestRunner.class)
public class SearchStoreGoodActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("login_way", "0");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void storeShowsItsGoodsAndItsServiceChats() throws Exception {
        SearchStoreGoodActivity activity = Robolectric.buildActivity(SearchStoreGoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchStoreGoodActivity.class).putExtra("supplierId", 201L)
                        .putExtra("teamId", 201L)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "华东办公供应商") != null
                && AppRun.find(root, "得力中性笔 0.5mm 黑色 12支") != null));
        assertNull(AppRun.find(root, "丁腈防护手套 耐油 L码")); // another supplier's goods
        ViewGroup goods = activity.findViewById(R.id.rv_list);
        // A whole row under the sort bar, its picture loaded beside its words (once 967 px high).
        assertTrue(AppRun.runUntil(() -> ((android.widget.ImageView) goods.getChildAt(0).findViewById(R.id.iv_logo1)).getDrawable() != null
                && goods.getChildAt(0).getBottom() <= goods.getHeight()));
        AppRun.runFor(500); // the store's receiver
        // 综合 opens the brands and categories of the goods, 重置/确定 below them on the screen; the dimmed rest closes it.
        AppRun.tap(activity.findViewById(R.id.tv_match));
        PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppRun.runUntil(() -> AppRun.screenTexts(filter.getContentView()).containsAll(Arrays.asList("品牌", "得力", "代尔塔", "重置", "确定"))
                && AppRun.texts(filter.getContentView()).containsAll(Arrays.asList("分类", "行政办公", "劳保安防"))));
        AppRun.tap(filter.getContentView().findViewById(R.id.view_bottom));
        assertFalse(filter.isShowing());
        AppRun.tap(activity.findViewById(R.id.rl_contact));
        Intent[] chat = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (chat[0] = AppRun.nextStarted()) != null));
        assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("华东办公客服", chat[0].getStringExtra("relceive_name"));
    }
}
