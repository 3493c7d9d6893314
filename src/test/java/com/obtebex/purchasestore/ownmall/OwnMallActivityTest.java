/*
 * Opens the own mall screen and waits until its class tabs show and the first class lists two
 * goods. A search that matches nothing must empty the list and show the empty text. A search for
 * one product then leaves a single row whose picture has loaded and which fits inside the list's
 * height. Tapping that row must start GoodsDetailsActivity with spu_id 5001.
 */
package com.obtebex.purchasestore.ownmall;

import static org.junit.Assert.assertEquals;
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

/** The own mall's class tabs, a search nothing matches, then a goods opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OwnMallActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void browseSearchAndOpenGoods() throws Exception {
        Activity mall = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), OwnMallActivity.class));
        View root = mall.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).contains("劳保安防")));
        // A one-element array lets the lambda given to runUntil store the list, since locals a
        // lambda captures must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.runUntil(() -> (list[0] = mall.findViewById(R.id.rv_goods_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2)); // the goods of the first class, 行政办公

        EditText search = mall.findViewById(R.id.et_search);
        search.setText("不存在的商品");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, so the typed
        // text is sent as the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.runUntil(() -> list[0].getAdapter().getItemCount() == 0 && AppRun.find(root, "暂无数据") != null));

        search.setText("中性笔");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.runUntil(() -> list[0].getAdapter().getItemCount() == 1 && AppRun.find(root, "暂无数据") == null));
        // getItemCount counts adapter data while getChildCount counts laid-out views; waiting on
        // both makes getChildAt(0) below find a real row.
        assertTrue(AppRun.runUntil(() -> list[0].getChildCount() == 1));
        // Its picture loaded, the goods fits its page (once taller than the page).
        assertTrue(AppRun.runUntil(() -> ((android.widget.ImageView) list[0].getChildAt(0).findViewById(R.id.iv_goods_image)).getDrawable() != null
                && list[0].getChildAt(0).getBottom() <= list[0].getHeight()));
        AppRun.tap(list[0].getChildAt(0)); // the page lays its goods out on the phone's screen, between search and tabs
        Intent detail = AppRun.nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing spu_id, or one not stored as a long, reads as 0
        // and fails this check.
        assertEquals(5001L, detail.getLongExtra("spu_id", 0));
    }
}
