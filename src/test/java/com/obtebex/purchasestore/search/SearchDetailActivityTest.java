/*
 * Launches the search detail screen with a keyword and checks that both tab titles appear, 平台服务商
 * before 商品.
 */
package com.obtebex.purchasestore.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search detail screen opens with its two tabs (服务商 first, then 商品). */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    /**
     * Starts the backend and the splash state, then stores the buyer's token under "user_token" so
     * the screen's requests run as that buyer.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void opensWithBothTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class);
        intent.putExtra("search_content", "中性笔");
        Activity screen = AppRun.launch(intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(root).containsAll(java.util.Arrays.asList("平台服务商", "商品"))));
        // The texts come in the view tree's order, so comparing indexes checks which title comes
        // first.
        assertTrue(AppRun.texts(root).indexOf("平台服务商") < AppRun.texts(root).indexOf("商品"));
    }
}
