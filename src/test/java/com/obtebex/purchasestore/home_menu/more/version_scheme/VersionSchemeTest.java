package com.obtebex.purchasestore.home_menu.more.version_scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import com.obtebex.purchasestore.home_menu.more.market_vip.MarketVipActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Version plans: the professional plan page; cancel the call dialog once, then apply. */
@RunWith(RobolectricTestRunner.class)
public class VersionSchemeTest {

    /** buyer01's version plans page, as the app shows it once started. */
    private static Activity openAsBuyer01() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VersionSchemeActivity.class));
    }

    @Test
    public void applyForTheProfessionalPlan() throws Exception {
        Activity screen = openAsBuyer01();
        // The current team is on version 1 (professional), so the pager opens on page 1.
        assertTrue(AppRun.runUntil(() -> ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null));
        int before = AppRun.store("solutionApplies").size();

        screen.findViewById(R.id.btn_open).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        AppRun.runFor(300);
        assertEquals(before, AppRun.store("solutionApplies").size());

        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        Object shown = pager.getAdapter();
        screen.findViewById(R.id.btn_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_btn).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.store("solutionApplies").size() == before + 1));
        assertEquals(1, AppRun.store("solutionApplies").get(0).get("solutionVersion").getAsInt());
        Intent[] dial = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (dial[0] = AppRun.nextStarted()) != null));
        assertEquals("tel:400-000-0000", String.valueOf(dial[0].getData()));
        // The custom plan's page swaps the price bar (price, days, button) for 联系开通 (after the
        // apply's team reload has rebuilt the pages).
        assertTrue(AppRun.runUntil(() -> pager.getAdapter() != shown));
        pager.setCurrentItem(2);
        AppRun.runFor(100);
        assertEquals(List.of("联系开通"), AppRun.texts(screen.findViewById(android.R.id.content)));

        // Team 12 is on the standard plan with 30 days left: the pager stays on page 0, whose bar
        // shows the standard price and days, and no 联系开通.
        com.obtebex.purchasestore.StandIn.post("/api-org/api/userCurrentTeam/change/12", "{}");
        Activity standard = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VersionSchemeActivity.class));
        assertTrue(AppRun.runUntil(() -> ((androidx.viewpager.widget.ViewPager) standard.findViewById(R.id.view_pager)).getAdapter() != null));
        assertEquals(List.of("19800", "0", "3", "0", "正在使用"), AppRun.texts(standard.findViewById(android.R.id.content)));
    }

    @Test
    public void aDoubleTappedCallDialogClosesBothCopies() throws Exception {
        Activity screen = openAsBuyer01();
        assertTrue(AppRun.runUntil(() -> ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null));
        // A quick second tap on 立即申请 opens a second call dialog over the first; each one's 取消 closes it.
        screen.findViewById(R.id.btn_open).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_open).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.cancel_btn).performClick();
        AppRun.runFor(300);
        assertFalse(second.isShowing());
        first.findViewById(R.id.cancel_btn).performClick();
        AppRun.runFor(300);
        assertFalse(first.isShowing());
    }

    @Test
    public void marketVipPagesShowOnlyTheirOwnBar() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("company_id", "101");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MarketVipActivity.class));
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(AppRun.runUntil(() -> pager.getAdapter() != null));
        android.view.View root = screen.findViewById(android.R.id.content);
        // Seed 6211: platform member (memberType 1) with 128 days left; the mall is applied for (mallStatus 0).
        assertEquals(List.of(), AppRun.texts(root));
        pager.setCurrentItem(1);
        AppRun.runFor(100);
        assertEquals(List.of("1580", "元/年起", "剩余", "1", "2", "8", "天", "已开通"), AppRun.texts(root));
        pager.setCurrentItem(2);
        AppRun.runFor(100);
        assertEquals(List.of("2580", "元/年起", "申请中"), AppRun.texts(root));
    }
}
