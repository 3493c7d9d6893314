package com.obtebex.purchasestore.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.AppRun;
import com.obtebex.purchasestore.splash.SplashActivity;
import com.obtebex.purchasestore.view.MyMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * From the app's start: the HMS push service is reached by the SDK's action; a system message arriving over IM
 * while Home is open shows a notification on the app's channel, and its tap opens Home; a tapped push
 * notification restarts the app through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void incomingSystemMessageIsNotified() throws Exception {
        AppRun.startBackend();
        MMKVUtils.putData("is_first_open_protocol", true);
        MMKVUtils.putData("user_id", "1");
        MMKVUtils.putData("user_token", "token-buyer01");
        Robolectric.buildActivity(SplashActivity.class).setup(); // sets up IM, the channel and the push-tap handler
        Intent[] home = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (home[0] = AppRun.nextStarted()) != null));
        AppRun.launch(home[0]);
        RongIMClient im = RongIMClient.getInstance();
        assertTrue(AppRun.runUntil(() -> im.getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));

        im.receiveMessage(Conversation.ConversationType.SYSTEM, "system-1", "admin",
                TextMessage.obtain("{\"title\":\"订单已发货\",\"content\":\"订单 PO-1001 已发货\"}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertTrue(AppRun.runUntil(() -> notifications.getNotification(1234) != null));
        Notification shown = notifications.getNotification(1234);
        assertEquals("订单已发货", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("订单 PO-1001 已发货", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("zhicaishangchengnew", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("zhicaishangchengnew"));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        // A tapped push notification restarts the app through the splash screen.
        assertTrue(RongPushClient.notificationClicked(RuntimeEnvironment.getApplication(), PushType.HUAWEI, new PushNotificationMessage()));
        assertEquals(SplashActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        List<ResolveInfo> push = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        assertEquals(MyMessageService.class.getName(), push.get(0).serviceInfo.name);
        AppRun.settle();
        RongIMClient.getInstance().reset(); // leaves no chats for the next test
    }
}
