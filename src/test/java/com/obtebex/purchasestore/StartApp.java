package com.obtebex.purchasestore;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README start command (mvn -B test -Dtest=StartApp): starts the backend stand-in, lets
 * Robolectric boot the Application named in the manifest, launches the launcher activity, agrees
 * to the first-run consent dialog, runs past the one-second timer and prints the activity then
 * showing with the texts of its visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.startBackend();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Launched: " + activity.getClass().getName());
        AppRun.clickInDialog("同意并继续");
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            AppRun.runFor(50);
            next = AppRun.nextStarted();
        }
        if (next != null) {
            activity = AppRun.launch(next);
            AppRun.runFor(2000);
        }
        System.out.println("Showing: " + activity.getClass().getName());
        for (String text : AppRun.screenTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
