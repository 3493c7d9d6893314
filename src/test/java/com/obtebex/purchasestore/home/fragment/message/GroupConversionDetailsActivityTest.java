/*
 * Checks GroupConversionDetailsActivity: which peer it shows, whether its add-contact row appears,
 * what adding the peer stores, and that reporting opens GroupReportActivity. open() builds the
 * intent with the user's own rong id as receiver, so the sender id each test chooses is the peer.
 * One test reaches the screen the longer way, from the service page through its chat. Whether
 * ll_add shows depends on a contact lookup that completes later, so tests wait with runUntil or a
 * fixed runFor before checking it.
 */
package com.obtebex.purchasestore.home.fragment.message;

import static org.junit.Assert.assertEquals;
import static com.obtebex.purchasestore.AppRun.store;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.ServiceModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Conversation details: the service chat's peer, add the peer as a contact, report, as the group chat opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupConversionDetailsActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // The backend is started before any activity so its contact lookups and the add request
        // get answers.
        AppRun.startBackend();
        BaseApplication.getInstance().mAppStatus = 1; // as the splash screen leaves it
        MMKVUtils.putData("user_token", "token-buyer01");
        // Equal to messageReceiverRcId in open(), which makes the sender the peer.
        MMKVUtils.putData("rong_id", "11_1");
    }

    private static GroupConversionDetailsActivity open(String peerRcId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupConversionDetailsActivity.class);
        intent.putExtra("id", "room-701");
        intent.putExtra("messageName", "赵供应");
        intent.putExtra("messageTitle", "赵供应@样例贸易有限公司");
        // The peer is the receiver unless the receiver is the user, then the sender.
        intent.putExtra("messageReceiverRcId", "11_1");
        // The id reads as team_user: 12_9 is stored below as friendTeamId 12 and friendUserId 9.
        intent.putExtra("messageSenderRcId", peerRcId);
        return Robolectric.buildActivity(GroupConversionDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsOfTheServiceChatShowItsPeer() throws Exception {
        // The platform room as the service page opens it, then the chat's details icon.
        Activity service = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ServiceModeActivity.class));
        AppRun.tap(service.findViewById(R.id.ll_online_service));
        Intent[] next = new Intent[1];
        // The chat intent appears only after the service page's work returns, so it is polled,
        // held in an array the lambda can assign.
        assertTrue(AppRun.runUntil(() -> (next[0] = AppRun.nextStarted()) != null));
        Activity chat = AppRun.launch(next[0]);
        chat.findViewById(R.id.oa_activity_group_chat_report).performClick();
        GroupConversionDetailsActivity details = (GroupConversionDetailsActivity) AppRun.launch(AppRun.nextStarted());
        // The name shown is the platform service's, taken from the service chat rather than from
        // open().
        assertEquals("平台客服", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        View add = details.findViewById(R.id.ll_add);
        assertTrue(AppRun.runUntil(() -> add.getVisibility() == View.VISIBLE)); // 90_900 is no contact yet
        AppRun.settle();
    }

    @Test
    public void addAPeerWhoIsNoContactYet() throws Exception {
        GroupConversionDetailsActivity details = open("12_9");
        View add = details.findViewById(R.id.ll_add);
        assertTrue(AppRun.runUntil(() -> add.getVisibility() == View.VISIBLE));
        // A successful add hides the row again, and the first imContacts record is the new
        // contact.
        add.performClick();
        assertTrue(AppRun.runUntil(() -> add.getVisibility() == View.GONE));
        JsonObject contact = store("imContacts").get(0);
        assertEquals("12", contact.get("friendTeamId").getAsString());
        assertEquals("9", contact.get("friendUserId").getAsString());
        // Opened again, the peer is a contact: no second 添加联系人.
        View again = open("12_9").findViewById(R.id.ll_add);
        AppRun.runFor(1500);
        assertEquals(View.GONE, again.getVisibility());

        details.findViewById(R.id.cl_report).performClick();
        assertEquals(GroupReportActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aContactCannotBeAddedTwice() throws Exception {
        // 11_2 is expected to be a contact already, so there is no change to wait for and a fixed
        // wait precedes the check.
        GroupConversionDetailsActivity details = open("11_2");
        AppRun.runFor(1500);
        assertEquals(View.GONE, details.findViewById(R.id.ll_add).getVisibility());
    }
}
