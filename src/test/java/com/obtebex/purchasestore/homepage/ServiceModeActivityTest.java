/*
 * Checks the online-service entry of ServiceModeActivity. A logged-in buyer starts
 * GroupChatActivity with a room id and a receiver name in its extras. A second user gets a
 * different room with the same receiver. A user with an empty token is sent to a login page
 * instead. The tests read the started intents from AppRun.nextStarted and do not launch them.
 */
package com.obtebex.purchasestore.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service page opened from the Mine banner; online service opens the platform room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ServiceModeActivityTest {

    @Before
    public void backend() throws Exception {
        AppRun.startBackend();
        // Runs before each test, so each test stores its own credentials after the app has started
        // and before open() builds the page.
        AppRun.startedFromSplash();
    }

    private ServiceModeActivity open() {
        return Robolectric.buildActivity(ServiceModeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceModeActivity.class)).setup().get();
    }

    @Test
    public void onlineServiceOpensThePlatformRoom() throws Exception {
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
        ServiceModeActivity page = open();
        AppRun.tap(page.findViewById(R.id.ll_online_service));
        Intent[] chat = new Intent[1];
        // The chat intent only appears after a request completes, so it is polled for. It is
        // captured through a one-element array because a lambda cannot assign a local variable.
        assertTrue(AppRun.runUntil(() -> (chat[0] = AppRun.nextStarted()) != null));
        assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("room-700", chat[0].getStringExtra("id"));
        assertEquals("平台客服", chat[0].getStringExtra("relceive_name"));

        // person02 gets a room of his own with the same receiver, named.
        MMKVUtils.putData("user_token", "token-person02");
        // A new page is built after the token changes, so this tap uses the second user's
        // credentials.
        AppRun.tap(open().findViewById(R.id.ll_online_service));
        assertTrue(AppRun.runUntil(() -> (chat[0] = AppRun.nextStarted()) != null));
        // Only the inequality is checked; the second user's room id is not pinned to a value.
        assertNotEquals("room-700", chat[0].getStringExtra("id"));
        assertEquals("平台客服", chat[0].getStringExtra("relceive_name"));
    }

    @Test
    public void loggedOutOnlineServiceAsksForLogin() throws Exception {
        MMKVUtils.putData("user_token", "");
        ServiceModeActivity page = open();
        AppRun.tap(page.findViewById(R.id.ll_online_service));
        // There is no polling here: the login intent must already have started when the tap
        // returns, because the token is empty.
        Intent login = AppRun.nextStarted();
        assertTrue(login.getStringExtra("url").contains("pages/login/login"));
    }
}
