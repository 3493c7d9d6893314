/*
 * Launches HomeActivity for user 1, with IM chats injected beforehand, and checks the tab badges,
 * switching teams, exiting with a double back press, and cold restarts through SplashActivity. The
 * test class subscribes to EventBus to capture the MESSAGE_UN_READ_NUM count, and the messages
 * badge is checked as that count plus the number of chats. loggedIn() resets IM, starts the
 * backend, registers the subscriber, marks the app as started from splash and stores the user.
 * unregister() settles pending work first, then unregisters and resets IM. Backend answers and IM
 * deliveries arrive asynchronously, so every check polls with AppRun.runUntil.
 */
package com.obtebex.purchasestore.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.MMKVUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The home shell of a logged-in buyer (seed user buyer01 of the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Holds the latest unread system message count from the event bus. It stays null until the
     * first event arrives, and the tests wait on that before they do any badge arithmetic.
     */
    private String systemUnread;

    @Subscribe
    public void onEvent(EventBusMode<String> mode) {
        if ("MESSAGE_UN_READ_NUM".equals(mode.getEventBusType())) {
            systemUnread = mode.getMode();
        }
    }

    @After
    public void unregister() throws Exception {
        // Settling first lets queued work finish while this subscriber is still registered.
        AppRun.settle();
        EventBus.getDefault().unregister(this);
        RongIMClient.getInstance().reset(); // leaves no chats for the next test
    }

    @Before
    public void loggedIn() throws Exception {
        // The reset comes before anything else so chats left by an earlier test don't inflate the
        // badge.
        RongIMClient.getInstance().reset(); // a fresh IM
        AppRun.startBackend();
        // Registering before the launch makes sure the first unread event is not missed.
        EventBus.getDefault().register(this);
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    }

    /**
     * The extra repeats the text as msgContent, alongside the sender's IM id and display title.
     */
    private static TextMessage chat(String text) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra("{\"senderRcId\":\"rc-user-2\",\"senderMsgTitle\":\"王经理@样例贸易有限公司\",\"msgContent\":\"" + text + "\"}");
        return message;
    }

    @Test
    public void tabsAndBadgesFromCartAndUnreadCounts() throws Exception {
        // Two chat messages from a colleague wait in a group before the app connects.
        RongIMClient im = RongIMClient.getInstance();
        // These chats are received before launch, so they are waiting as unread when Home
        // connects.
        im.receiveMessage(Conversation.ConversationType.GROUP, "group-1", "rc-user-2", chat("到货了吗"));
        im.receiveMessage(Conversation.ConversationType.GROUP, "group-1", "rc-user-2", chat("请确认"));
        HomeActivity home = launch();
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // The cart stand-in holds two shops with 2 + 1 lines.
        assertTrue(AppRun.runUntil(() -> tabs.getMsgView(2).getVisibility() == View.VISIBLE
                && tabs.getMsgView(1).getVisibility() == View.VISIBLE));
        // The badge counts cart lines, not shops: 2 + 1 gives 3 rather than 2.
        assertEquals("3", tabs.getMsgView(2).getText().toString());
        // The messages badge adds the two chats to the unread system messages the message tab reported.
        assertTrue(AppRun.runUntil(() -> systemUnread != null));
        // For example, if the message tab reported 5, the badge must read 7.
        assertEquals(String.valueOf(2 + Integer.parseInt(systemUnread)), tabs.getMsgView(1).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void switchCompanyThenDoubleBackExits() throws Exception {
        // A chat waits in 示例科技's group: the messages badge counts it, and again after 样例贸易 and back.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "group-88", "rc-user-2", chat("请确认"));
        HomeActivity home = launch();
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        RecyclerView chats = home.findViewById(R.id.rv_conversation);
        // The result is not asserted here; a timeout just falls through, and the next check
        // catches it.
        AppRun.runUntil(() -> "11".equals(MMKVUtils.getData("team_id", "")));
        assertTrue(AppRun.runUntil(() -> systemUnread != null && String.valueOf(1 + Integer.parseInt(systemUnread)).contentEquals(tabs.getMsgView(1).getText())
                && chats.getAdapter().getItemCount() == 1));
        // The badge text is saved so it can be compared after switching away and back.
        String badge = tabs.getMsgView(1).getText().toString();
        // This opens the bottom-sheet team chooser.
        home.getChangedTeams();
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomNoButtonDialog));
        AppRun.clickInDialog("样例贸易有限公司");
        assertTrue(AppRun.runUntil(() -> "12".equals(MMKVUtils.getData("team_id", ""))
                && "样例贸易有限公司".equals(MMKVUtils.getData("team_name", ""))));
        assertTrue(AppRun.runUntil(() -> tabs.getMsgView(1).getVisibility() != View.VISIBLE || !badge.contentEquals(tabs.getMsgView(1).getText())));
        assertTrue(AppRun.runUntil(() -> chats.getAdapter().getItemCount() == 0)); // it has no chats: the messages tab lists none

        // And back to the first company, which the other tests expect.
        AppRun.runFor(600);
        home.getChangedTeams();
        // isShowing is required as well, because the latest dialog could still be the earlier,
        // dismissed chooser.
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomNoButtonDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AppRun.clickInDialog("示例科技有限公司");
        assertTrue(AppRun.runUntil(() -> "示例科技有限公司".equals(MMKVUtils.getData("team_name", ""))));
        assertTrue(AppRun.runUntil(() -> tabs.getMsgView(1).getVisibility() == View.VISIBLE && badge.contentEquals(tabs.getMsgView(1).getText())));

        // The first back press only shows the exit hint; runFor gives the toast time to post
        // before it is read.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppRun.runFor(100);
        assertEquals("再按一次退出程序", AppRun.lastToast());
        assertTrue(!home.isFinishing());
        // A second press within the hint's window finishes Home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());

        // A chat comes while the app is closed; opened again from the launcher, his chat is there with it.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "group-88", "rc-user-2", chat("到了吗"));
        MMKVUtils.putData("is_first_open_protocol", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda hand the matched intent back out to the test.
        Intent[] next = new Intent[1];
        // Each call to nextStarted consumes an intent, so polling skips any earlier starts until
        // Home's intent appears.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null && next[0].getComponent().getClassName().equals(HomeActivity.class.getName())));
        Activity again = AppRun.launch(next[0]);
        CommonTabLayout tabsAgain = again.findViewById(R.id.tab_layout);
        RecyclerView chatsAgain = again.findViewById(R.id.rv_conversation);
        // Both chats sit in the same group, so the list shows one row while the badge counts 2
        // chats on top of the system count.
        assertTrue(AppRun.runUntil(() -> String.valueOf(2 + Integer.parseInt(systemUnread)).contentEquals(tabsAgain.getMsgView(1).getText())
                && chatsAgain.getAdapter().getItemCount() == 1));
        AppRun.settle();

        // Logged out, the next start's guest Home reads none of his chats: before a connect the IM answers none.
        MMKVUtils.putData("user_token", "");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        CommonTabLayout guestTabs = AppRun.launch(next[0]).findViewById(R.id.tab_layout);
        // An absence cannot be polled for, so a fixed second of run time is allowed before
        // checking that the badge is hidden.
        AppRun.runFor(1000);
        assertTrue(guestTabs.getMsgView(1).getVisibility() != View.VISIBLE);
        AppRun.settle();
    }
}
