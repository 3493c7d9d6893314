/*
 * Tests the system-message list against the test backend, both as its own screen and as a
 * fragment. The screen's title shows the unread count in parentheses. The test checks it against
 * taps on notices, read-all and deletion, and reads each notice's stored status through the notice
 * helper. A second user's token shows only that user's notice. The fragment is added to a bare
 * host and loaded by calling requestData directly, and every test ends with AppRun.settle.
 */
package com.obtebex.purchasestore.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.message.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old system-message list, as a screen of its own and as a fragment in a host. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * The user id and token are stored before any screen starts, because the lists load for
     * whoever they name.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        SharedUtils.saveUserId("1");
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    @After
    public void settle() throws Exception {
        AppRun.settle();
    }

    /**
     * Scans the backend's sysMessages store for a matching id and returns null when none matches.
     * A caller's get on the result would then throw NullPointerException rather than fail an
     * assertion.
     */
    private static JsonObject notice(String id) throws Exception {
        for (JsonObject o : AppRun.store("sysMessages")) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /**
     * Lays the list out 4000 high so that lower rows, and swipe-menu items such as 删除, exist as
     * children. It then clicks the parent of the view holding the text.
     */
    private static void tap(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ((View) AppRun.find(list, text).getParent()).performClick();
    }

    @Test
    public void noticesOpenTheirPageAndReadAll() throws Exception {
        android.app.Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_message);
        TextView title = screen.findViewById(R.id.tv_title1);
        // Four notices, two of them unread, give the title 系统通知(2).
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 4 && "系统通知(2)".contentEquals(title.getText())));

        // A notice is read and opens its H5 page (order shipped: the order's acceptance).
        tap(list, "订单通知");
        // Opening a notice marks it read: the count drops from 2 to 1, and its stored status
        // becomes 1.
        assertTrue(AppRun.runUntil(() -> "系统通知(1)".contentEquals(title.getText())));
        assertEquals(1, notice("8001").get("status").getAsInt());
        Intent page = AppRun.nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.contains("pages_purchase/pages/acceptance_management/index?") && url.contains("id=702"));

        // Read all.
        screen.findViewById(R.id.tv_read_all).performClick();
        // With no unread notices left, the title loses its parentheses.
        assertTrue(AppRun.runUntil(() -> "系统通知".contentEquals(title.getText())));
        assertEquals(1, notice("8002").get("status").getAsInt());

        // 删除 in a notice's swipe menu takes it out; opened again, the list holds the other three.
        tap(list, "删除");
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 3));
        // A fresh screen still holding three notices shows that the deletion reached the backend's
        // store, not only the adapter.
        RecyclerView again = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).findViewById(R.id.rv_message);
        assertTrue(AppRun.runUntil(() -> again.getAdapter().getItemCount() == 3));

        // person02 reads his own notice alone, unread.
        MMKVUtils.putData("user_token", "token-person02");
        android.app.Activity his = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        assertTrue(AppRun.runUntil(() -> "系统通知(1)".contentEquals(((TextView) his.findViewById(R.id.tv_title1)).getText())));
        // The count is read directly, since the title has already shown that this user's list has
        // loaded.
        assertEquals(1, ((RecyclerView) his.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }

    @Test
    public void fragmentInAHost() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.requestData(true); // what its MESSAGE_REFRESH event does
        RecyclerView list = tab.getView().findViewById(R.id.rv_message);
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 5)); // the unread-note header and 4 notices
        // Settles before tapping, so the tap lands on rows that are already bound.
        AppRun.settle();
        tap(list, "领用通知");
        Intent page = AppRun.nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page gets the id of the notice's own record in its url.
        assertTrue(page.getStringExtra("url").contains("id=RA20261201"));
        assertNotNull(AppRun.find(list, "您目前有2条未读留言，查看详情>")); // the chat notes left unread for this side
    }
}
