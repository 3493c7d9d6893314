package com.obtebex.purchasestore.home_menu.more.version_scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 62 (version plans): the professional plan page; cancel the call dialog once, then apply. */
@RunWith(RobolectricTestRunner.class)
public class VersionSchemeTest {

    @Test
    public void applyForTheProfessionalPlan() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VersionSchemeActivity.class));
        // The current team is on version 1 (professional), so the pager opens on page 1.
        assertTrue(AppRun.runUntil(() -> ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null));
        int before = AppRun.store("solutionApplies").size();

        screen.findViewById(R.id.btn_open).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        AppRun.runFor(300);
        assertEquals(before, AppRun.store("solutionApplies").size());

        screen.findViewById(R.id.btn_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_btn).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.store("solutionApplies").size() == before + 1));
        assertEquals(1, AppRun.store("solutionApplies").get(0).get("solutionVersion").getAsInt());
        Intent[] dial = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (dial[0] = AppRun.nextStarted()) != null));
        assertEquals("tel:400-000-0000", String.valueOf(dial[0].getData()));
    }
}
