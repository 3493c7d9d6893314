/*
 * Checks that SearchMessageActivity filters the conversations handed to it in its intent by the
 * receiver's team name, that tapping a result opens that room's group chat, and that searching an
 * empty list only shows a toast. Each test builds rows with chat(), starts the screen with open(),
 * types into et_search and then reads the texts of rv_message.
 */
package com.obtebex.purchasestore.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

/** Chat search: the conversations the message list hands over are filtered by name and open in the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchMessageActivityTest {

    @Before
    public void loggedIn() {
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        // The same id is written as senderRcId in every row chat() builds, so each row is shown by
        // its receiver's name and team.
        MMKVUtils.putData("rong_id", "11_1");
    }

    /**
     * Builds a group conversation that notifies, with a fixed sender and the given receiver in its
     * extra JSON; for example, chat("room-1", "赵供应", "华东办公供应商") is shown as 赵供应@华东办公供应商, the row
     * the first test looks for.
     */
    private static LatestMessage chat(String room, String name, String team) {
        LatestMessage m = new LatestMessage();
        m.setConversationType(Conversation.ConversationType.GROUP);
        m.setNotificationStatus(Conversation.ConversationNotificationStatus.NOTIFY);
        m.setTargetId(room);
        m.setObjectName("RC:TxtMsg");
        m.setRealPrivate(true);
        m.setExtra("{\"convBusinessType\":1,\"senderRcId\":\"11_1\",\"senderName\":\"王采购\",\"senderTeamName\":\"样例贸易有限公司\","
                + "\"receiverName\":\"" + name + "\",\"receiverTeamName\":\"" + team + "\",\"msgContent\":\"你好\"}");
        return m;
    }

    /**
     * The ArrayList goes in as a Serializable extra, and setup() takes the activity through
     * create, start and resume before the test types anything.
     */
    private static SearchMessageActivity open(ArrayList<LatestMessage> chats) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMessageActivity.class);
        intent.putExtra("search_message_list", chats);
        return Robolectric.buildActivity(SearchMessageActivity.class, intent).setup().get();
    }

    @Test
    public void aTeamNameFindsItsChat() throws Exception {
        ArrayList<LatestMessage> chats = new ArrayList<>();
        chats.add(chat("room-1", "赵供应", "华东办公供应商"));
        chats.add(chat("room-2", "钱经理", "安防劳保供应商"));
        SearchMessageActivity search = open(chats);
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).setText("华东");
        // Lets the filter started by the text change run before the list is read.
        AppRun.runFor(300);
        RecyclerView list = search.findViewById(R.id.rv_message);
        // A RecyclerView creates its child views only once it is measured and laid out; a 1000 by
        // 3000 box fits both rows, so texts() sees every match.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.toString(), shown.contains("赵供应@华东办公供应商"));
        assertTrue(shown.toString(), !shown.contains("钱经理@安防劳保供应商"));

        // After filtering only room-1 is left at child 0; its chat intent carries the room id and
        // the receiver name under the extra key relceive_name, spelled as the activity spells it.
        list.getChildAt(0).performClick();
        Intent opened = AppRun.nextStarted();
        assertEquals(GroupChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("room-1", opened.getStringExtra("id"));
        assertEquals("赵供应", opened.getStringExtra("relceive_name"));
    }

    @Test
    public void searchingWithoutChatsSaysSo() throws Exception {
        SearchMessageActivity search = open(new ArrayList<>());
        ((BaseEditTextCanClear) search.findViewById(R.id.et_search)).setText("华东");
        // No time is advanced before the check, so the toast comes straight from the text change
        // on an empty list.
        assertEquals("暂无联系人", AppRun.lastToast());
    }
}
