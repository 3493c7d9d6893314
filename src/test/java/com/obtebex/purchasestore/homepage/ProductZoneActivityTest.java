/*
 * Checks that tapping a section tab in ProductZoneActivity for zone 115 scrolls the page until
 * that section's goods are visible. The test first waits until the goods exist in the view tree
 * but lie outside the visible screen. It then taps the tab and waits for a positive scroll offset
 * with the goods on screen.
 */
package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zone shopping: a section's tab scrolls the page to that section's goods. */
@RunWith(RobolectricTestRunner.class)
public class ProductZoneActivityTest {

    @Test
    public void thirdTabScrollsToItsSection() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductZoneActivity.class).putExtra("zoneId", "115");
        Activity screen = AppRun.launch(intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(AppRun.runUntil(() -> AppRun.find(root, "小米空气净化器 4") != null));
        // This makes sure the goods start outside the visible area, so seeing them later can only
        // be the result of the scroll.
        assertTrue(!AppRun.screenTexts(root).contains("小米空气净化器 4"));

        View tab = AppRun.find(root, "高端福利");
        // The tab's label may have no click listener of its own, so the loop climbs to the nearest
        // ancestor that has one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppRun.tap(tab);
        assertTrue(AppRun.runUntil(() -> screen.findViewById(R.id.scroll).getScrollY() > 0
                && AppRun.screenTexts(root).contains("小米空气净化器 4")));
    }
}
