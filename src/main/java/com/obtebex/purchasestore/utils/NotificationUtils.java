/*
 * Bridges Rong instant messaging to Android notifications. setRongNotification creates the
 * notification channel and registers a push event listener. setNotificationAndMessage turns a
 * received Message into a local notification, picking its title and text by the message's object
 * name and conversation type. On Android 8.0 and later the builder names the channel id that
 * createNotificationChannel registers, so setRongNotification has to run before anything is
 * posted. Other helpers report whether notifications are on, open the system notification
 * settings, and open a group chat after asking the server for the room.
 */
package com.obtebex.purchasestore.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.FileNotificationVO;
import com.brarerix.api_base.model.ImgNotificationVO;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.MyApplication;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.chat.constant.ChatConstant;
import com.obtebex.purchasestore.chat.groupchat.GroupChatActivity;
import com.obtebex.purchasestore.home.base.CreateChatExtraVO;
import com.obtebex.purchasestore.home.fragment.message.model.request.GroupInform;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.splash.SplashActivity;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationUtils {
    /**
     * Asks NotificationManagerCompat whether the app may post notifications; if that query throws,
     * the stack trace is printed and the answer counts as false. When the system answer is false,
     * the result comes from isGoneNotification instead.
     */
    public static boolean isNotificationEnabled() {
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (areNotificationsEnabled)return areNotificationsEnabled;
        return isGoneNotification;
    }
    /**
     * Private, and no statement in this class assigns it, so it keeps its default false.
     */
    private static boolean isGoneNotification;
    /**
     * Opens the system page for this app's notification settings. From Android 8.0 the package
     * name goes in Settings.EXTRA_APP_PACKAGE; below that the same action is sent with
     * "app_package" and "app_uid" extras instead.
     */
    public static void gotoSet() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0以上系统
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, MyApplication.getInstance().getPackageName());
        } else {
            //Android 8.0以下系统
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", MyApplication.getInstance().getPackageName());
            intent.putExtra("app_uid", MyApplication.getInstance().getApplicationInfo().uid);
        }
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
    /**
     * The channel is created before the listener is registered, so the channel exists before any
     * notification names it.
     */
    public static void setRongNotification(){
        createNotificationChannel();
        setOfflineMessageLinsener();
    }
    /**
     * Logs the message, derives a title and text, and posts them as a notification that opens
     * HomeActivity. Any exception is caught and logged, and then nothing is shown: a JSON parse
     * failure, a message content that is not a TextMessage, or a null user id.
     */
    public static void setNotificationAndMessage(Message message) {
        LogUtils.e("融云", message.toString()+"++++++");
        String title = null;
        String content = null;
        try {
            // For text and info messages, the system and group conversation types read their data
            // from JSON. For any other conversation type, and for object names matched by no
            // branch, title and content stay null and the notification is still posted.
            if (message.getObjectName().equals(ChatConstant.TEXT_TYPE) || message.getObjectName().equals(ChatConstant.INFO_NTF)) {
                if ("system".equals(message.getConversationType().getName())) {//系统消息
                    // A system message carries a JSON object in the TextMessage body, with "title"
                    // and "content" keys.
                    JSONObject object = JSONObject.parseObject(((TextMessage) message.getContent()).getContent());
                    title = (String)object.get("title");
                    content = (String) object.get("content");
                } else if ("group".equals(message.getConversationType().getName())) {//群聊
                    // A group message carries its data in the extra JSON. When the current user
                    // sent it (senderRcId equals SharedUtils.getUserId()), the receiver-side title
                    // is shown; otherwise the sender-side title is shown.
                    JSONObject userid = JSONObject.parseObject(message.getContent().getExtra());
                    String senderRcId = (String) userid.get("senderRcId");
                    if (SharedUtils.getUserId().equals(senderRcId)) {
                        title = (String) userid.get("receiverMsgTitle");
                    } else {
                        title = (String) userid.get("senderMsgTitle");
                    }
                    content = (String) userid.get("msgContent");
                }
            } else if (message.getObjectName().equals(ChatConstant.IMG_TYPE)) {
                // Image and file messages set only a title, so content stays null and the
                // notification has no body text.
                ImgNotificationVO imgVO = GsonUtils.toBean(message.getContent().getExtra(), ImgNotificationVO.class);
                title = imgVO.getSenderTeamName() + "给您发了一张图片";
            } else if (message.getObjectName().equals(ChatConstant.FILE_TYPE)) {
                FileNotificationVO fileVO = GsonUtils.toBean(message.getContent().getExtra(), FileNotificationVO.class);
                // A file message with convBusinessType 2 names the sender personally; any other
                // value names the sender's team.
                title = ((fileVO.getConvBusinessType() == 2 ? fileVO.getSenderName() : fileVO.getSenderTeamName())) + "给您发了一个文件";
            }
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getInstance());
            NotificationCompat.Builder builder;
            // From Android 8.0 a notification must name a channel, and this id matches the one
            // created in createNotificationChannel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(MyApplication.getInstance(),"zhicaishangchengnew");
            }else {
                builder = new NotificationCompat.Builder(MyApplication.getInstance());
            }
            builder.setSmallIcon(R.mipmap.app_ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);
            Intent intent = new Intent(MyApplication.getInstance(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 and flags 0 are used on every call, so all notifications share one
            // PendingIntent that opens HomeActivity.
            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, 0);
            builder.setContentIntent(contentIntent);
            // The id is fixed, so each new notification replaces the one before it instead of
            // stacking.
            notificationManagerCompat.notify(1234, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("融云",e.getMessage()+"------");
        }

    }

    /**
     * Installs one global listener on RongPushClient for push events. The arrival and state
     * callbacks only log, and the two token callbacks have empty bodies.
     */
    private static void setOfflineMessageLinsener(){
        RongPushClient.setPushEventListener(new PushEventListener() {
            @Override
            public boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                LogUtils.e("融云","notificationMessage");
                //返回 true即可。
                return  true;
            }
            //显示通知栏(或应用图标角标)后的回调方法
            @Override
            public void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                LogUtils.e("融云","afterNotificationMessageArrived");
            }
            //点击消息内容或消息内容中的 URL 链接做出响应，并做相关业务处理的回调方法
            @Override
            public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
                //返回 false, 用户点击callback后不会自动打开消息指定的页面
                //返回 true 用户需自行处理
                LogUtils.e("融云","onNotificationMessageClicked");
                // A tap on a push notification opens SplashActivity. NEW_TASK with CLEAR_TASK
                // discards the app's existing task, so startup runs from the beginning.
                Intent intent = new Intent(MyApplication.getInstance(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getInstance().startActivity(intent);
                return true;
            }
            //推送权限判断回调函数
            @Override
            public void onThirdPartyPushState(PushType pushType, String s, long l) {
                LogUtils.e("融云","onThirdPartyPushState");

            }

            @Override
            public void onTokenReceived(PushType pushType, String s) {

            }

            @Override
            public void onTokenReportResult(PushType pushType, int i, PushType pushType1, String s) {

            }
        });
    }
    /**
     * 创建通知渠道
     */
    private static void createNotificationChannel() {
        //Android O以上发送通知须先创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = MyApplication.getInstance().getString(R.string.app_name);
            String description = "示例商城";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id must equal the one passed to the builder in setNotificationAndMessage.
            // Creating a channel whose id already exists adds no second channel, so repeated calls
            // leave just one.
            NotificationChannel channel = new NotificationChannel("zhicaishangchengnew", name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = MyApplication.getInstance().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Sends the team id from data's notice extra to the server to get or create a room. When the
     * reply carries an extra bean, it opens a new GroupChatActivity with the room details and
     * finishes the current one. The context must be a GroupChatActivity, or the cast throws and
     * the exception is only printed. When data is null the method does nothing.
     */
    public static void gotoGroupChat(Context context, GroupInform data) {
        try {
            GroupChatActivity context1 = (GroupChatActivity)context;
            if (data != null) {
                String teamId;
                teamId = data.getNoticeExtra().getContactTeamId();
                CreateRoomDTO dto = new CreateRoomDTO();
                dto.setReceiverTeamId(teamId);
                dto.setConvBusinessType("0");
                // The anonymous TypeToken subclass keeps the generic type
                // Response<CreateChatExtraVO>, so the reply body is parsed into that type, and the
                // request is tagged with the activity's net tag.
                HttpClient.request(context1.getNetTag(), new TypeToken<Response<CreateChatExtraVO>>() {
                }.getType(), (request, response ) -> {
                    CreateChatExtraVO extra = (CreateChatExtraVO) response.getData();
                    final CreateChatExtraVO.ExtraBean extraBean = extra.getExtraBean();
                    // When the reply has no extra bean, no screen opens and the current activity
                    // stays.
                    if (extraBean != null) {
                        Intent intent = new Intent(context1, GroupChatActivity.class);

                        intent.putExtra("num", 0);
                        intent.putExtra("flag", 0);
                        intent.putExtra("type", 1);
                        intent.putExtra("id", extra.getTargetId());


                        // Extras are looked up by exact key string, so spellings such as
                        // relceive_* and recevier_mes_title must stay as they are unless the
                        // reading side changes too.
                        intent.putExtra("senderRcId", extraBean.getSenderRcId());
                        intent.putExtra("relceive_rc_id", extraBean.getReceiverRcId());
                        intent.putExtra("relceive_id", extraBean.getReceiverId());
                        intent.putExtra("relceive_name", extraBean.getReceiverName());
                        intent.putExtra("relceive_path", extraBean.getReceiverLogoUrl());
                        intent.putExtra("senderName", extraBean.getSenderName());
                        intent.putExtra("senderPath", extraBean.getSenderLogoUrl());
                        intent.putExtra("send_mes_title", extraBean.getSenderMsgTitle());
                        intent.putExtra("recevier_mes_title", extraBean.getReceiverMsgTitle());
                        intent.putExtra("sender_team_name", extraBean.getSenderTeamName());
                        intent.putExtra("imRoomInfo", extraBean.getImRoomInfo());
                        intent.putExtra("relceive_team_name", extraBean.getReceiverTeamName());
                        intent.putExtra("ConvBusinessType", extraBean.getConvBusinessType());
                        intent.putExtra("sender_team_logo", extraBean.getSenderTeamLogoUrl());
                        // This key carries the receiver logo URL, the same value as relceive_path.
                        intent.putExtra("receiver_team_logo", extraBean.getReceiverLogoUrl());
                        intent.putExtra("receiverUserId", extraBean.getReceiverUserId());
                        intent.putExtra("receiverTeamId", extraBean.getReceiverTeamId());
                        intent.putExtra("cleanMes", true);
                        // The new chat starts first and the current one finishes after, so the
                        // back stack keeps only the new chat.
                        context.startActivity(intent);
                        context1.finish();
                    }
                }).url("https://api.shop-service.example/api-business/api/imRoom/getOrCreateRoom")
                        .post(dto);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
