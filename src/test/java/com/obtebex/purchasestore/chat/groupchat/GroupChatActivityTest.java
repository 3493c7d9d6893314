/*
 * Exercises the group chat screen end to end through the IM client running in the test JVM. open
 * redoes what the splash and home screens do before a chat opens. It starts the backend, stores
 * the token and IM id, re-initialises and connects the client, and forwards received messages and
 * recalls onto EventBus as MESSAGE and CHAT_MESSAGE_RECALL events. It then waits for CONNECTED and
 * starts the activity with the extras a goods page passes. Tests send through the input's IME send
 * action, bring in replies with receiveMessage or by posting events directly, and check the
 * visible view texts and the client's stored history.
 */
package com.obtebex.purchasestore.chat.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/** Text in a group conversation, replies arriving in their own rows, and a recall. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    private GroupChatActivity open(String room) throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
        MMKVUtils.putData("rong_id", "rc-buyer01");
        RongIMClient im = RongIMClient.getInstance();
        // A new process, as the splash starts one: no IM listener left by an earlier test's HomeActivity.
        RongCoreClient.init(RuntimeEnvironment.getApplication(), "");
        // HomeActivity's part: connect and turn IM pushes into its events.
        RongIMClient.connect("rc-buyer01", new RongIMClient.ConnectCallback() {
            // The callbacks stay empty, because success is awaited below by polling the connection
            // status.
            public void onSuccess(String userId) { }
            public void onError(RongIMClient.ConnectionErrorCode errorCode) { }
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
        });
        RongIMClient.addOnReceiveMessageListener(new OnReceiveMessageWrapperListener() {
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                EventBusMode<Message> event = new EventBusMode<>("MESSAGE");
                event.setMode(message);
                EventBus.getDefault().post(event);
            }
        });
        // The event's flag records whether the recall came with a notification.
        RongIMClient.setOnRecallMessageListener((message, notification) -> {
            EventBusMode<Message> event = new EventBusMode<>("CHAT_MESSAGE_RECALL");
            event.setMode(message);
            event.setFlag(notification != null);
            EventBus.getDefault().post(event);
            return true;
        });
        // open returns only after the client reports CONNECTED. runUntil gives up after about ten
        // seconds, and the assert then fails.
        assertTrue(AppRun.runUntil(() -> im.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        // The intent the goods page builds from imRoom/getOrCreateRoom (seed room 700).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", room);
        intent.putExtra("senderRcId", "rc-buyer01");
        intent.putExtra("relceive_rc_id", "rc-900");
        intent.putExtra("relceive_id", "900");
        intent.putExtra("relceive_name", "平台客服");
        intent.putExtra("senderName", "张采购");
        intent.putExtra("send_mes_title", "客服咨询");
        intent.putExtra("recevier_mes_title", "客服咨询");
        intent.putExtra("relceive_team_name", "平台");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        // A short run lets the screen's startup work on the main looper finish before the test
        // acts.
        AppRun.runFor(200);
        return activity;
    }

    private static boolean shows(GroupChatActivity activity, String text) {
        return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Sends with the keyboard's send action on the input, not a button. Each send is followed by
     * 1100 ms of looper time, more than the one second the app's tap guards measure.
     */
    private static void send(GroupChatActivity activity, String text) throws Exception {
        EditText input = activity.findViewById(R.id.oa_activity_group_chat_input_content);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.runFor(1100);
    }

    @Test
    public void sendsTwoTextsAndRefusesAnEmptyOne() throws Exception {
        GroupChatActivity activity = open("room-700");
        // The title bar shows the relceive_team_name extra, 平台.
        assertEquals("平台", ((android.widget.TextView) activity.findViewById(R.id.oa_activity_group_chat_title)).getText().toString());
        send(activity, "你好，请问有货吗");
        send(activity, "需要 20 箱");
        // Sent texts appear only after the send round trip, so this polls instead of checking
        // once.
        assertTrue(AppRun.runUntil(() -> shows(activity, "你好，请问有货吗") && shows(activity, "需要 20 箱")));
        // Three spaces count as empty. The screen then shows the oa_single_chat_input_send_content
        // string in a toast with its own view, which is why the toast's texts are read from that
        // view.
        send(activity, "   ");
        assertEquals(List.of(activity.getString(R.string.oa_single_chat_input_send_content)),
                AppRun.texts(ShadowToast.getLatestToast().getView()));
        List<Message> stored = history();
        // Only the two real texts are in room-700's history, so the blank one was never sent.
        assertEquals(2, stored.size());
        // Index 0 holds the later text, so the history lists newest first.
        assertEquals("需要 20 箱", ((TextMessage) stored.get(0).getContent()).getContent());
    }

    @Test
    public void replyArrivesAndItsRecallReplacesIt() throws Exception {
        GroupChatActivity activity = open("room-701");
        TextMessage reply = TextMessage.obtain("有货，今天发");
        reply.setExtra("{\"msgContent\":\"有货，今天发\",\"senderRcId\":\"rc-900\",\"senderName\":\"平台客服\","
                + "\"receiverRcId\":\"rc-buyer01\",\"receiverName\":\"张采购\",\"receiverMsgTitle\":\"客服咨询\"}");
        // The stored message is kept so its id can be recalled at the end of the test.
        Message received = RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "room-701", "rc-900", reply);
        // The sender name 平台客服 comes from the extra's senderName and shows in the reply's row.
        assertTrue(AppRun.runUntil(() -> shows(activity, "有货，今天发") && shows(activity, "平台客服")));

        // A voice reply: its row holds its bubble with the icon a tap plays (animated), and no row holds another kind's views.
        VoiceMessage voice = VoiceMessage.obtain(Uri.parse("file:///tmp/reply.amr"), 3);
        // Reusing the text reply's extra gives the voice row the same sender details.
        voice.setExtra(reply.getExtra());
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "room-701", "rc-900", voice);
        // The bubble exists only once the list has bound the new row, so the wait polls for its
        // view id.
        assertTrue(AppRun.runUntil(() -> activity.findViewById(R.id.oa_item_chat_group_voice_receive_durationLayout) != null));
        View bubble = activity.findViewById(R.id.oa_item_chat_group_voice_receive_durationLayout);
        assertNotNull(bubble.findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon));
        // performClick returns true only when a click listener ran, so this asserts the bubble
        // takes taps.
        assertTrue(bubble.performClick());
        // After the tap, the icon's background is an AnimationDrawable.
        assertTrue(bubble.findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
        assertNull(activity.findViewById(R.id.oa_item_chat_group_img_receive_img));
        assertNull(activity.findViewById(R.id.oa_item_chat_group_file_receive_fileName));

        // receiveRecall with the first reply's id fires the recall listener set in open, which
        // posts CHAT_MESSAGE_RECALL for the screen.
        RongIMClient.getInstance().receiveRecall(received.getMessageId(), "rc-900");
        // The notice quotes 客服咨询 and takes the place of the recalled text, which must no longer
        // show.
        assertTrue(AppRun.runUntil(() -> shows(activity, "\"客服咨询\" 撤回了一条消息")));
        assertTrue(!shows(activity, "有货，今天发"));
    }

    /** A picked file whose name has no suffix goes out labelled as a file, not as a video. */
    @Test
    public void aFileWithoutSuffixIsSentAsAFile() throws Exception {
        GroupChatActivity activity = open("room-702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the attachment panel. The 200 ms of looper time lets the panel show before the 文件
        // option is searched.
        activity.findViewById(R.id.oa_activity_group_chat_selectClassify).performClick();
        AppRun.runFor(200);
        View option = AppRun.find(activity.findViewById(R.id.oa_activity_group_chat_showSelectClassify), "文件");
        // Climbs from the 文件 label to the ancestor that owns the click listener, which is where a
        // finger on the label would land.
        while (!option.hasOnClickListeners()) {
            option = (View) option.getParent();
        }
        option.performClick();
        File picked = new File(activity.getFilesDir(), "报价单");
        Files.write(picked.toPath(), new byte[1024]);
        // Answers the picker intent the screen started with RESULT_OK and the file's Uri, as the
        // system would.
        shadowOf(activity).receiveResult(
                shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Each poll requests the newest message (oldest id -1, count 1), and the callback stores
        // it. The loop ends once that message is a FileMessage.
        Message[] sent = new Message[1];
        assertTrue(AppRun.runUntil(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "room-702", -1, 1,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        public void onSuccess(List<Message> messages) { sent[0] = messages.isEmpty() ? null : messages.get(0); }
                        public void onError(RongIMClient.ErrorCode errorCode) { }
                    });
            return sent[0] != null && sent[0].getContent() instanceof FileMessage;
        }));
        FileMessage file = (FileMessage) sent[0].getContent();
        // With no suffix the name stays as given and msgContent is labelled [文件]. The assertion
        // prints the whole extra if it fails.
        assertEquals("报价单", file.getName());
        assertTrue(file.getExtra(), file.getExtra().contains("\"msgContent\":\"[文件] 报价单\""));
        AppRun.settle();
    }

    @Test
    public void twoRepliesInARowShowEachOnce() throws Exception {
        GroupChatActivity activity = open("room-702");
        // Two replies come in before the screen's handler runs: HomeActivity's part forwards each as its event.
        for (String text : new String[]{"有货", "今天发"}) {
            TextMessage reply = TextMessage.obtain(text);
            reply.setExtra("{\"msgContent\":\"" + text + "\",\"senderRcId\":\"rc-900\",\"senderName\":\"平台客服\","
                    + "\"receiverRcId\":\"rc-buyer01\",\"receiverName\":\"张采购\",\"receiverMsgTitle\":\"客服咨询\"}");
            // The message is built by hand with receive direction, status and times, then posted
            // straight on the bus, so both events queue up before the screen handles either.
            Message message = Message.obtain("room-702", Conversation.ConversationType.GROUP, reply);
            message.setSenderUserId("rc-900");
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setSentTime(System.currentTimeMillis());
            message.setReceivedTime(System.currentTimeMillis());
            EventBusMode<Message> event = new EventBusMode<>("MESSAGE");
            event.setMode(message);
            EventBus.getDefault().post(event);
        }
        assertTrue(AppRun.runUntil(() -> shows(activity, "有货") && shows(activity, "今天发")));
        // The extra 300 ms gives a late duplicate row time to appear before counting; exactly one
        // 今天发 must remain.
        AppRun.runFor(300);
        assertEquals(1, java.util.Collections.frequency(AppRun.texts(activity.getWindow().getDecorView()), "今天发"));
    }

    private static List<Message> history() throws Exception {
        // An array holds the asynchronous result. Java allows only a raw generic array here, hence
        // the unchecked creation.
        List<Message>[] out = new List[1];
        // Asks for up to 20 of the newest messages in room-700, the room that
        // sendsTwoTextsAndRefusesAnEmptyOne uses.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "room-700", -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) { out[0] = messages; }
                    public void onError(RongIMClient.ErrorCode errorCode) { }
                });
        // runUntil's result is ignored, so a history that never arrives comes back as null, and
        // the caller fails on size().
        AppRun.runUntil(() -> out[0] != null);
        return out[0];
    }
}
