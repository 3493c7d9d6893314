package com.obtebex.purchasestore.search_good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Search goods by keyword, once with a keyword nothing matches, then open a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodActivityTest {

    /**
     * Starts the backend and the splash state, then stores the buyer's token so searches and
     * history load as that buyer.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /**
     * Sets the keyword and fires the search action, as the keyboard's search key would.
     */
    static void search(Activity screen, String keyword) {
        EditText et = screen.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchAKeywordAndOpenTheGoods() throws Exception {
        // The home search bar (JumpUtil.jumpSearchGood) passes its page and the hot word as hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class);
        intent.putExtra("search_good_from_page", "homeSearch");
        intent.putExtra("search_hint", "中性笔");
        // The history starts with two words for this buyer.
        Activity screen = AppRun.launch(intent);
        RecyclerView history = screen.findViewById(R.id.rv_history);
        assertTrue(AppRun.runUntil(() -> history.getAdapter().getItemCount() == 2));

        RecyclerView list = screen.findViewById(R.id.rv_list);
        search(screen, "不存在的商品");
        // The list is measured and laid out again on every poll so rows added since the last poll
        // become child views. 暂无数据 is the empty state for a word with no matches.
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return AppRun.texts(list).contains("暂无数据");
        }));

        search(screen, "复印纸");
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return AppRun.texts(list).contains("A4复印纸 70g 500张");
        }));
        // The first row is the matched goods, and its click starts the goods detail with both of
        // its ids.
        list.getChildAt(0).performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5002L, detail.getLongExtra("spu_id", 0));
        assertEquals(6002L, detail.getLongExtra("sku_id", 0));
        // Opened again, the history holds the new word too, each word once.
        RecyclerView again = AppRun.launch(intent).findViewById(R.id.rv_history);
        assertTrue(AppRun.runUntil(() -> again.getAdapter().getItemCount() == 3));
    }

    @Test
    public void aClassJumpWithoutAWordShowsAndKeepsItsClass() throws Exception {
        // Home's 查看更多 (HomePageFragment.jumpSearchGoodByShopZoneId) passes the class ids and no word.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class);
        // Class 1003 is passed with no keyword, so the list is filtered by class alone.
        intent.putStringArrayListExtra("search_classify_list_id", new ArrayList<>(Arrays.asList("1003")));
        Activity screen = AppRun.launch(intent);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return AppRun.texts(list).contains("世达活动扳手 10寸");
        }));
        AppRun.runFor(500); // the history comes in too
        // The class's goods show, not the search history over them.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_history).getVisibility());

        // Sorted by 销量, the list still holds that class alone.
        screen.findViewById(R.id.rl_filter_sale).performClick();
        // Waits for the re-sorted list, then lays it out once. The wrench must still be shown and
        // the copy paper, from another class, must not.
        AppRun.runFor(500);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(AppRun.texts(list).contains("世达活动扳手 10寸"));
        assertFalse(AppRun.texts(list).contains("A4复印纸 70g 500张"));
        // Lets the screen's remaining work finish before the test ends.
        AppRun.settle();
    }
}
