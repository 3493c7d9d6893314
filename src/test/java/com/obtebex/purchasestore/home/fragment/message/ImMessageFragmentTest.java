/*
 * Drives the messages tab of HomeActivity under Robolectric against the backend that AppRun
 * starts. Chats are fed in through RongIMClient's receiveMessage, receiveRecall and draft calls,
 * and the results are read from the tab's RecyclerView, its badge views and the intents that
 * clicks start. Each test logs in through loggedIn and builds a fresh HomeActivity with
 * messagesTab. Every check polls with AppRun.runUntil, because the list and the badges fill in
 * asynchronously. Server-side effects, such as notices marked read or a conversation deleted, are
 * read back through AppRun.store. RongIMClient is a singleton shared by all tests, so its chats
 * are reset before each one.
 */
package com.obtebex.purchasestore.home.fragment.message;

import static org.junit.Assert.assertEquals;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.bean.LatestMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The messages tab of HomeActivity (system notices and group chats of buyer01). */
@RunWith(RobolectricTestRunner.class)
public class ImMessageFragmentTest {

    /**
     * Runs before every test and logs in as user id "1" with its token, so the tab loads that
     * user's notices and chats.
     */
    @Before
    public void loggedIn() throws Exception {
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        SharedUtils.saveUserId("1");
        MMKVUtils.putData("user_token", "token-buyer01");
        // The reset has to come after the backend starts and before any test receives a message;
        // otherwise chats from an earlier test would show up as extra rows and break the
        // item-count checks.
        RongIMClient.getInstance().reset(); // no chats left by earlier tests
    }

    /**
     * Builds an incoming group text whose extra JSON carries convBusinessType 2 and the sender and
     * receiver names and ids. The tab shows the senderName given here as the row title that the
     * tests later find. The content is spliced into a JSON string literal unescaped, so it must
     * contain no double quote or backslash.
     */
    private static TextMessage text(String content) {
        TextMessage message = TextMessage.obtain(content);
        message.setExtra("{\"convBusinessType\":2,\"senderName\":\"李同事\",\"senderRcId\":\"rc-user-2\","
                + "\"receiverName\":\"张采购\",\"receiverRcId\":\"1\",\"msgContent\":\"" + content + "\"}");
        return message;
    }

    /**
     * setup() drives create, start and resume, so the tab's view exists on return. The method
     * returns the first attached fragment that is an ImMessageFragment and throws AssertionError
     * if there is none, so every call gets a fresh activity and a fresh tab.
     */
    private ImMessageFragment messagesTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImMessageFragment) return (ImMessageFragment) fragment;
        }
        throw new AssertionError("no messages tab");
    }

    @Test
    public void noticesChatsAndReadAll() throws Exception {
        // The message arrives before the tab is built, so room-700 is already present on the tab's
        // first load of its conversation list.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "room-700", "rc-user-2", text("到货了吗"));
        ImMessageFragment tab = messagesTab();
        View root = tab.getView();
        RecyclerView list = root.findViewById(R.id.rv_conversation);
        TextView unread = root.findViewById(R.id.tv_system_un_read);
        // The newest notice, its unread count (2 of 3 seeds) and the chat with the colleague.
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 1 && unread.getVisibility() == View.VISIBLE));
        assertEquals("2", unread.getText().toString());
        assertEquals("您的订单 SO202401020002 已发货，请注意查收。", ((TextView) root.findViewById(R.id.tv_system_content)).getText().toString());
        // Robolectric gives the RecyclerView no real window size, so it creates and binds no row
        // views until it is measured and laid out. AppRun.find searches child views, so without
        // this step it would find no title.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // find returns the TextView that shows the title, and its parent is the clickable row view
        // that is clicked next.
        View title = AppRun.find(list, "李同事");
        assertNotNull(title);

        // Opening the chat goes to the group chat screen.
        ((View) title.getParent()).performClick();
        // nextStarted hands back the intent started by the row click. Its "id" extra is the
        // conversation's target id, here the room that received the message.
        Intent chat = AppRun.nextStarted();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("room-700", chat.getStringExtra("id"));

        // Read all: every notice of his is read on the server (another user's stays unread) and the badge goes; the chats are listed again, a chat left
        // with only a draft under the name its room info gives.
        RongIMClient.getInstance().saveTextMessageDraft(Conversation.ConversationType.GROUP, "room-720", "明天能到吗", new RongIMClient.ResultCallback<Boolean>() {
            // The result is ignored. The draft matters only after read-all reloads the list, where
            // room-720 must then appear.
            public void onSuccess(Boolean saved) { }
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        // Read-all is checked in two places: the badge on screen, and each notice's status in the
        // backend store.
        root.findViewById(R.id.tv_read_all).performClick();
        assertTrue(AppRun.runUntil(() -> unread.getVisibility() == View.GONE));
        // The expected status is 1 for notices whose userId is "1" (the logged-in user) and 0 for
        // anyone else's. This proves read-all marks only this user's notices.
        for (JsonObject notice : store("sysMessages")) {
            assertEquals(notice.get("userId").getAsString().equals("1") ? 1 : 0, notice.get("status").getAsInt());
        }
        // The layout is repeated inside the poll because the list is replaced after the reload.
        // The drafted room-720 has no message of its own, so its row is titled by the room info.
        assertTrue(AppRun.runUntil(() -> { list.layout(0, 0, 1000, 2000); return AppRun.find(list, "华东办公供应商") != null; }));
    }

    /** A chat whose last message was recalled is listed, titled by its room info (sender@team, as recall rows are). */
    @Test
    public void recalledChatIsListedByItsRoomInfo() throws Exception {
        RecyclerView list = messagesTab().getView().findViewById(R.id.rv_conversation);
        RongIMClient im = RongIMClient.getInstance();
        // Waits for CONNECTED so that the message and its recall arrive while the tab is live, not
        // before its first load.
        assertTrue(AppRun.runUntil(() -> im.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        // receiveMessage returns the stored Message, and its id tells receiveRecall which message
        // to recall.
        io.rong.imlib.model.Message sent = im.receiveMessage(Conversation.ConversationType.GROUP, "room-720", "rc-920", text("发错了"));
        im.receiveRecall(sent.getMessageId(), "rc-920");
        // The list is measured and laid out on every poll, because the recalled row is only bound
        // after a relayout.
        assertTrue(AppRun.runUntil(() -> { list.measure(0, 0); list.layout(0, 0, 1000, 2000); return AppRun.find(list, "张采购@示例科技有限公司") != null; }));
    }

    /** Its recall notice carries no extra: tapping the chat opens it all the same. */
    @Test
    public void aRecalledChatOpens() throws Exception {
        RecyclerView list = messagesTab().getView().findViewById(R.id.rv_conversation);
        RongIMClient im = RongIMClient.getInstance();
        assertTrue(AppRun.runUntil(() -> im.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        im.receiveRecall(im.receiveMessage(Conversation.ConversationType.GROUP, "room-720", "rc-920", text("发错了")).getMessageId(), "rc-920");
        assertTrue(AppRun.runUntil(() -> { list.measure(0, 0); list.layout(0, 0, 1000, 2000); return AppRun.find(list, "张采购@示例科技有限公司") != null; }));
        ((View) AppRun.find(list, "张采购@示例科技有限公司").getParent()).performClick();
        // The intent still carries room-720 as its id, even though the recall notice has no extra
        // to read it from.
        assertEquals("room-720", AppRun.nextStarted().getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deleteAChatAfterConfirming() throws Exception {
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "room-701", "rc-user-2", text("报价单已发"));
        ImMessageFragment tab = messagesTab();
        RecyclerView list = tab.getView().findViewById(R.id.rv_conversation);
        // The single row is room-701; the adapter and position 0 below depend on it.
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 1));
        // SwipeRecyclerView wraps the tab's adapter.
        java.lang.reflect.Method origin = list.getAdapter().getClass().getMethod("getOriginAdapter");
        origin.setAccessible(true);
        // The unchecked cast is why the test carries @SuppressWarnings("unchecked").
        BaseQuickAdapter<LatestMessage, ?> adapter = (BaseQuickAdapter<LatestMessage, ?>) origin.invoke(list.getAdapter());
        // The confirm button of the delete dialog.
        new ImDismissGroupClickListener(tab.mPresenter, adapter.getData().get(0), adapter, 0).onRightClick();
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 0));
        // store can throw, and a lambda passed to runUntil cannot, so any exception counts as "not
        // yet" and the poll retries.
        assertTrue(AppRun.runUntil(() -> { try { return store("imConversations").stream().noneMatch(o -> o.get("id").getAsString().equals("room-701")); } catch (Exception e) { return false; } }));
    }

    /** Two sent and one received message in group g1; the row shows unread 1 until the chat is opened. */
    @Test
    public void chatRowShowsItsUnreadCountUntilOpened() throws Exception {
        // The finally block resets RongIMClient even when an assertion fails, because this test
        // leaves its g1 messages behind.
        try {
            ImMessageFragment tab = messagesTab();
            RongIMClient im = RongIMClient.getInstance();
            assertTrue(AppRun.runUntil(() -> im.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
            // The two sent messages are the user's own, so only the received one at the next step
            // counts as unread; that is why the badge shows "1" and not "3".
            for (String s : new String[]{"第一条", "第二条"}) {
                CustomContent content = new CustomContent();
                content.setMsgContent(s);
                SendMsgUtils.sendTextMsg("g1", Conversation.ConversationType.GROUP, content, message -> { });
            }
            im.receiveMessage(Conversation.ConversationType.GROUP, "g1", "u2", text("收到"));
            RecyclerView list = tab.getView().findViewById(R.id.rv_conversation);
            // A one-element array lets the lambda hand out the badge view it found, since a lambda
            // can only capture effectively final locals.
            TextView[] badge = new TextView[1];
            // Relays out the list, takes the unread badge of the only row when exactly one row is
            // bound, and is true when that badge's visibility equals the given value.
            java.util.function.IntPredicate badgeShows = visibility -> {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                badge[0] = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(R.id.app_item_swipe_no_read_msg) : null;
                return badge[0] != null && badge[0].getVisibility() == visibility;
            };
            assertTrue(AppRun.runUntil(() -> badgeShows.test(View.VISIBLE)));
            assertEquals("1", badge[0].getText().toString());

            // Opening the chat clears its unread count through PushUtils.
            ((View) badge[0].getParent()).performClick();
            assertTrue(AppRun.runUntil(() -> badgeShows.test(View.GONE)));
            Integer[] unread = new Integer[1];
            // The unread count is also checked against the IM client itself, not only the hidden
            // badge.
            im.getUnreadCount(Conversation.ConversationType.GROUP, "g1", new RongIMClient.ResultCallback<Integer>() {
                public void onSuccess(Integer count) { unread[0] = count; }
                public void onError(RongIMClient.ErrorCode errorCode) { }
            });
            // The callback may come later, so the test polls until it has filled in the count.
            assertTrue(AppRun.runUntil(() -> unread[0] != null));
            assertEquals(0, (int) unread[0]);
            AppRun.settle();
        } finally {
            RongIMClient.getInstance().reset(); // leaves no chats for the next test
        }
    }
}
