/*
 * Opens the workbench's purchase history straight through Robolectric, with a stored buyer token
 * and the app status the splash screen leaves. It waits for the list to show a known good, clicks
 * a row, and checks that the started intent opens GoodsDetailsActivity for that good's SPU id.
 */
package com.obtebex.purchasestore.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchase history of the workbench: the usual goods list opens a good's details. */
@RunWith(RobolectricTestRunner.class)
public class HomePurchaseHistoryActivityTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @Test
    public void aGoodOpensItsDetails() throws Exception {
        // The home tab opens it with startActivity(HomePurchaseHistoryActivity.class).
        HomePurchaseHistoryActivity history = Robolectric.buildActivity(HomePurchaseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The list is measured and laid out on every poll, because rows only become children, and
        // so readable by AppRun.texts, once a layout has run after the data arrived.
        assertTrue(AppRun.runUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return AppRun.texts(list).contains("A4复印纸 70g 500张");
        }));
        // The child at index 1 must be the row carrying SPU id 5002, so any change in row order or
        // an added header row breaks this test.
        list.getChildAt(1).performClick();
        Intent details = AppRun.nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A missing extra reads as the default 0 and fails the check.
        assertEquals(5002L, details.getLongExtra("spu_id", 0));
    }
}
