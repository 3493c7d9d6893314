package com.obtebex.purchasestore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brarerix.api_base.network.loading.LoadingDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.home.main.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test-side runner: starts the backend stand-in, lets the app's main looper and its background
 * work (timers, HTTP) run in real time, plays the system's part in starting the activities the app
 * asks for, and reads what the screen shows.
 */
public class AppRun {

    /** A copy of the backend stand-in's records of a collection (same JVM), taken under its lock. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> store(String collection) {
        try {
            Class<?> server = Class.forName("backend.BackendServer");
            java.lang.reflect.Method coll = server.getDeclaredMethod("coll", String.class);
            coll.setAccessible(true);
            java.lang.reflect.Field lock = server.getDeclaredField("store");
            lock.setAccessible(true);
            synchronized (lock.get(null)) {
                return new java.util.ArrayList<>((List<JsonObject>) coll.invoke(null, collection));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startBackend() throws Exception {
        Class.forName("backend.BackendServer").getMethod("start").invoke(null);
        // SplashActivity starts Bugly, whose crash handler becomes the JVM's default and ends the
        // process on an uncaught error (RxJava hands undeliverable errors to it); in the one test JVM
        // that would end every later test, so each test starts with the JVM's own handling.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The app's double-tap guards keep the last tap time in static fields, which outlive a
        // test; a test's first tap within a second of the previous test's last one would be dropped.
        for (Class<?> guard : new Class<?>[]{com.brarerix.api_base.utils.ButtonUtils.class, com.brarerix.api_base.utils.DoubleClickUtil.class}) {
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        // The screens register on EventBus's default bus and outlive their test; on a fresh bus the
        // earlier tests' screens no longer answer this test's events (HomeActivity rebuilds the chat list).
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Marks the app as started the normal way (SplashActivity does this), for screens opened directly. */
    public static void startedFromSplash() {
        MyApplication.getInstance().mAppStatus = MyApplication.STATUS_NORMAL;
    }

    /** Runs the main looper (its clock and drawing frames too) until the condition holds or about ten seconds pass; answers it. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the requests still running finish, until no loading dialog shows: the loading dialogs are
     * kept in a static list, and one left showing would be closed by the next test's first request.
     */
    public static void settle() throws InterruptedException {
        runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** Runs the main looper for the given real time. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user can: it must show on screen and have a size. */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't tap " + view + ": not shown, or of no size");
        }
        view.performClick();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the home screen, taps its tab at the index (0 home ... 3 mine) and answers that tab's fragment. */
    public static <T extends Fragment> T homeTab(int index, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /** Starts the activity an intent names, as the system would, and brings it on screen. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Text of the last toast, a plain one or one with its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", texts(toast.getView()));
    }

    /** The window of the dialog on top, measured and laid out on a 360x640 screen. */
    public static View dialogWindow() {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Clicks the visible view showing exactly this text in the dialog on top. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialogWindow(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        // A list row takes the tap on its row view, like a finger on the text would.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The non-empty texts of the visible views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, false);
        return out;
    }

    /** Like texts, but only views that lie on the screen (not pages scrolled off it). */
    public static List<String> screenTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, onScreen);
            }
        }
    }
}
