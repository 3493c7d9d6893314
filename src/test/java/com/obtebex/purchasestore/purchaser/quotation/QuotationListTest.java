/*
 * Opens the older quotation list for project 2401, passing the apply id in EXTRA_APPLY_ID, and
 * edits the shared purchaseRounds collection to reach its edge cases. One test opens the list
 * plainly. A second removes the round number from the second round and picks that round, labelled
 * 未知轮次, from a popup. A third empties the rounds and pulls to refresh, expecting a toast and a
 * stopped refresh.
 */
package com.obtebex.purchasestore.purchaser.quotation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.goods.BargainTest;
import com.obtebex.purchasestore.purchaser.Buyer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older quotation list of a sourcing project (first round's supplier quotes). */
@RunWith(RobolectricTestRunner.class)
public class QuotationListTest {

    @Test
    public void firstRoundQuotesOfAProject() throws Exception {
        Buyer.logIn();
        Buyer.open(QuotationListActivity.class, new Intent().putExtra(QuotationListActivity.EXTRA_APPLY_ID, "2401"), "甲供应商");
    }

    @Test
    public void aRoundWithoutItsNumberCanBePicked() throws Exception {
        Buyer.logIn();
        // Index 1 is the second round in store order; with roundsNum removed, its label is
        // expected to read 未知轮次.
        BargainTest.coll("purchaseRounds").get(1).remove("roundsNum");
        Activity list = Buyer.open(QuotationListActivity.class, new Intent().putExtra(QuotationListActivity.EXTRA_APPLY_ID, "2401"), "甲供应商");
        AppRun.runFor(600); // the round list ignores a tap within half a second of the last
        AppRun.tap(list.findViewById(R.id.tv_rounds_filter));
        View[] row = new View[1];
        // The popup is found as the application's latest popup window, and the matching row is
        // stored in the array for use after the wait.
        assertTrue(AppRun.runUntil(() -> {
            PopupWindow rounds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return rounds != null && rounds.isShowing() && (row[0] = AppRun.find(rounds.getContentView(), "未知轮次")) != null;
        }));
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        row[0].performClick();
        TextView picked = list.findViewById(R.id.tv_rounds_filter);
        // Both the filter label and the reloaded list must show the picked round before the test
        // moves on.
        assertTrue(AppRun.runUntil(() -> "未知轮次".contentEquals(picked.getText()) && AppRun.find(list.findViewById(R.id.rv_quotation_list), "甲供应商") != null));
        // Drains leftover work so it cannot spill into the next test.
        AppRun.settle();
    }

    @Test
    public void aRefreshWithNoRoundsStops() throws Exception {
        Buyer.logIn();
        // With the rounds collection cleared, the list opens onto 暂无数据.
        BargainTest.coll("purchaseRounds").clear();
        Activity list = Buyer.open(QuotationListActivity.class, new Intent().putExtra(QuotationListActivity.EXTRA_APPLY_ID, "2401"), "暂无数据");
        AppRun.settle();
        // Clears earlier toasts so the wait below sees only the one raised by the refresh.
        ShadowToast.reset();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        assertTrue(AppRun.runUntil(() -> "暂无轮次数据".equals(ShadowToast.getTextOfLatestToast())));
        // A refresh with no rounds must still finish rather than keep spinning.
        assertTrue(AppRun.runUntil(() -> !refresh.isRefreshing()));
    }
}
