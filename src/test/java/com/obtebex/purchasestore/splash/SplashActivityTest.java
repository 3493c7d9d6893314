package com.obtebex.purchasestore.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** First launch asks for consent; agreeing goes on to Home with the deep link, declining closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LINK = "zhicaiyunpurchasestore://?type=zeroYuan&id=7";

    @Test
    public void agreeOpensHomeWithTheDeepLinkAfterOneSecond() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        AppRun.clickInDialog("同意并继续");
        assertNull(AppRun.nextStarted());
        Intent[] home = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (home[0] = AppRun.nextStarted()) != null));
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals(LINK, home[0].getDataString());
        assertEquals(LINK, home[0].getStringExtra("deep_link_uri"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.clickInDialog("不同意");
        AppRun.runFor(1300);
        assertTrue(splash.isFinishing());
        assertNull(AppRun.nextStarted());
    }

    /** The consent stored through MMKVUtils is read back after a restart, so the dialog does not return. */
    @Test
    public void consentIsKeptAfterARestart() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.clickInDialog("同意并继续");
        int shown = ShadowDialog.getShownDialogs().size();
        MMKV.initialize(RuntimeEnvironment.getApplication()); // as BaseApplication.onCreate does at a process start: reads files/mmkv/ back
        splash.recreate();
        AppRun.runFor(1300); // both screens' one-second timers run out here, not in the next test
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
