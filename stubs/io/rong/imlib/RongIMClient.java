// Stand-in for RongCloud IMLib 5 (io.rong.imlib.RongIMClient), own code: an in-memory IM with its
// server built in. One store per process, each user id's conversations and held messages apart
// (connect picks the user's). A token is accepted when not empty;
// its user id is the text before the first '@' (the whole token when there is none). Sends are stored
// with id and time and succeed while connected. receiveMessage, receiveRecall and
// receiveReadReceiptResponse are what the server pushes from other users. Callbacks run on the main
// looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"), PARAMETER_ERROR(33003, "parameter error or message not found"),
        RC_NET_UNAVAILABLE(30002, "not connected"), NOT_IN_GROUP(22406, "not in group"),
        FORBIDDEN_IN_GROUP(22408, "forbidden in group"), RC_FILE_UPLOAD_FAILED(34011, "file upload failed");
        public final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);
        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public interface ConnectionStatusListener {
        /**
         * Only two states exist here, and the listener declares no callback, so nothing reports a
         * change; the SDK's ConnectionStatus has more states, such as connecting or kicked
         * offline, and its listener is told of each change through onChanged.
         */
        enum ConnectionStatus { CONNECTED, UNCONNECTED }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback implements IRongCallback.ISendMediaMessageCallback {
        @Override
        public void onCanceled(Message message) {
        }
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    public interface SyncConversationReadStatusListener {
        void onSyncConversationReadStatus(ConversationType type, String targetId);
    }

    private static class Conv {
        final ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        long time = System.currentTimeMillis();
        boolean listed = true;
        boolean top;
        int unread;
        String draft;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;

        Conv(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Conv>> convsOf = new HashMap<>(); // each user id's conversations and held messages
    private final Map<String, List<Message>> offlineOf = new HashMap<>();
    private Map<String, Conv> convs = new LinkedHashMap<>();
    private List<Message> offline = new ArrayList<>();
    private OnRecallMessageListener recallListener;
    private ReadReceiptListener readReceiptListener;
    private SyncConversationReadStatusListener syncListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String userId;
    private boolean opened; // the user's store is open: from his connect until a new start
    private int lastId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** A new process (the SDK's init): not connected, no listeners and no store open until a connect; each user's conversations and held messages stay, as the server keeps them. */
    synchronized void restart() {
        opened = false;
        receiveListeners.clear();
        recallListener = null;
        readReceiptListener = null;
        syncListener = null;
        status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    /** For a test that needs an empty IM: no user's conversations or held messages, no listeners, not connected. Registered message types stay. */
    public synchronized void reset() {
        restart();
        convsOf.clear();
        offlineOf.clear();
        convs = new LinkedHashMap<>();
        offline = new ArrayList<>();
        userId = null;
    }

    private static void ui(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        synchronized (TYPES) {
            for (Class<? extends MessageContent> type : types) TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    /** The app's registered types go through their wire form on the way in, like from the server. */
    private static MessageContent wire(MessageContent content) {
        synchronized (TYPES) {
            if (!TYPES.containsValue(content.getClass())) return content;
        }
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int flag(Message message) {
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        String user = TextUtils.isEmpty(token) ? null : token.split("@", 2)[0];
        List<Message> held = new ArrayList<>();
        synchronized (INSTANCE) {
            if (user != null) {
                if (INSTANCE.userId == null) { // what came before the first connect is his
                    INSTANCE.convsOf.putIfAbsent(user, INSTANCE.convs);
                    INSTANCE.offlineOf.putIfAbsent(user, INSTANCE.offline);
                }
                INSTANCE.convs = INSTANCE.convsOf.computeIfAbsent(user, u -> new LinkedHashMap<>());
                INSTANCE.offline = INSTANCE.offlineOf.computeIfAbsent(user, u -> new ArrayList<>());
                INSTANCE.userId = user;
                INSTANCE.opened = true;
                INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                held.addAll(INSTANCE.offline);
                INSTANCE.offline.clear();
            }
        }
        ui(() -> {
            if (user == null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(user);
            for (int i = 0; i < held.size(); i++) INSTANCE.deliver(held.get(i), new ReceivedProfile(held.size() - 1 - i, true));
        });
        return INSTANCE;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    /**
     * Here this does the same as disconnect; the SDK's logout also stops push notifications
     * reaching this device.
     */
    public void logout() {
        disconnect();
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListeners.add(listener);
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return INSTANCE.receiveListeners.remove(listener);
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.recallListener = listener;
        }
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.readReceiptListener = listener;
        }
    }

    public synchronized void setSyncConversationReadStatusListener(SyncConversationReadStatusListener listener) {
        syncListener = listener;
    }

    private Conv find(ConversationType type, String targetId) {
        return convs.get(type.getValue() + "|" + targetId);
    }

    private Conv conv(ConversationType type, String targetId) {
        Conv conv = find(type, targetId);
        if (conv == null) convs.put(type.getValue() + "|" + targetId, conv = new Conv(type, targetId));
        return conv;
    }

    private Message findMessage(int messageId) {
        for (Conv conv : convs.values())
            for (Message message : conv.messages) if (message.getMessageId() == messageId) return message;
        return null;
    }

    private void store(Message message) {
        if ((flag(message) & MessageTag.ISPERSISTED) == 0) return;
        Conv conv = conv(message.getConversationType(), message.getTargetId());
        conv.messages.add(message);
        conv.time = message.getSentTime();
        conv.listed = true;
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag(message) & 2) != 0) conv.unread++;
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored because nothing is pushed to offline devices here;
        // the SDK uses them for the push notification the receiver gets.
        send(message, callback);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), callback);
    }

    /**
     * An upload here does not fail: while connected, a missing media URL is set to the local path,
     * and while disconnected the send fails before any upload.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, callback);
    }

    public void sendImageMessage(ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                                 SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), callback);
    }

    private void send(Message message, IRongCallback.ISendMessageCallback callback) {
        boolean online;
        synchronized (this) {
            online = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            long now = System.currentTimeMillis();
            message.setMessageId(++lastId);
            message.setSenderUserId(userId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setSentStatus(online ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (online) message.setUId(UUID.randomUUID().toString());
            // The stand-in's upload: the file is served from where it is.
            if (online && message.getContent() instanceof MediaMessageContent) {
                MediaMessageContent media = (MediaMessageContent) message.getContent();
                if (media.getMediaUrl() == null) media.setMediaUrl(media.getLocalPath());
            }
            store(message);
        }
        ui(() -> {
            callback.onAttached(message);
            if (!online) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            // Progress is reported once, at 100, just before success; the SDK reports it in steps
            // as the file uploads.
            if (callback instanceof IRongCallback.ISendMediaMessageCallback)
                ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
            callback.onSuccess(message);
        });
    }

    // ---- what the server pushes ----

    /** Server push: user senderUserId sent content to this user (PRIVATE, targetId = sender) or to group targetId. */
    public Message receiveMessage(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, wire(content));
        boolean online;
        synchronized (this) {
            online = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            long now = System.currentTimeMillis();
            message.setMessageId(++lastId);
            message.setUId(UUID.randomUUID().toString());
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setSentTime(now);
            message.setReceivedTime(now);
            store(message);
            if (!online) offline.add(message);
        }
        if (online) ui(() -> deliver(message, new ReceivedProfile(0, false)));
        return message;
    }

    private void deliver(Message message, ReceivedProfile profile) {
        for (OnReceiveMessageWrapperListener listener : receiveListeners) listener.onReceivedMessage(message, profile);
    }

    /** Server push: user operatorId recalled the stored message messageId. */
    public void receiveRecall(int messageId, String operatorId) {
        Message message;
        RecallNotificationMessage notification;
        synchronized (this) {
            message = findMessage(messageId);
            notification = recall(message, operatorId);
        }
        ui(() -> {
            OnRecallMessageListener listener = recallListener;
            if (notification != null && listener != null) listener.onMessageRecalled(message, notification);
        });
    }

    /** Server push: userId read the group message with uid messageUId. */
    public void receiveReadReceiptResponse(ConversationType type, String targetId, String messageUId, String userId) {
        HashMap<String, Long> readers = null;
        synchronized (this) {
            Conv conv = find(type, targetId);
            for (Message message : conv == null ? new ArrayList<Message>() : conv.messages) {
                if (!TextUtils.equals(messageUId, message.getUId())) continue;
                if (message.getReadReceiptInfo() == null) message.setReadReceiptInfo(new ReadReceiptInfo());
                message.getReadReceiptInfo().getRespondUserIdList().put(userId, System.currentTimeMillis());
                readers = new HashMap<>(message.getReadReceiptInfo().getRespondUserIdList());
            }
        }
        HashMap<String, Long> respond = readers;
        ui(() -> {
            ReadReceiptListener listener = readReceiptListener;
            if (listener != null) listener.onMessageReceiptResponse(type, targetId, messageUId, respond);
        });
    }

    // ---- history and conversations ----

    private RecallNotificationMessage recall(Message message, String operatorId) {
        if (message == null) return null;
        RecallNotificationMessage notification = new RecallNotificationMessage(operatorId, System.currentTimeMillis(), message.getObjectName());
        message.setContent(notification);
        return notification;
    }

    /**
     * The recall is applied to the stored copy whether or not the client is connected, and no
     * other user is told; the SDK sends the recall through the server.
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage notification;
        synchronized (this) {
            Message stored = findMessage(message.getMessageId());
            notification = recall(stored, userId);
            if (stored != null && stored != message) message.setContent(notification);
        }
        ui(() -> {
            if (notification == null) callback.onError(ErrorCode.PARAMETER_ERROR);
            else callback.onSuccess(notification);
        });
    }

    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> page = new ArrayList<>();
        synchronized (this) {
            Conv conv = find(type, targetId);
            for (int i = conv == null ? -1 : conv.messages.size() - 1; i >= 0 && page.size() < count; i--) {
                Message message = conv.messages.get(i);
                if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) page.add(message);
            }
        }
        ui(() -> callback.onSuccess(page));
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        synchronized (this) {
            List<Conv> all = new ArrayList<>();
            for (Conv conv : opened ? convs.values() : new ArrayList<Conv>())
                if (conv.listed && Arrays.asList(types).contains(conv.type) && (timeStamp <= 0 || conv.time < timeStamp)) all.add(conv);
            all.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.time, a.time));
            for (Conv conv : all.subList(0, Math.min(count, all.size()))) {
                Message latest = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
                page.add(new Conversation(conv.type, conv.targetId, latest, conv.time, conv.unread, conv.draft, conv.top, conv.status));
            }
        }
        ui(() -> callback.onSuccess(page));
    }

    public void getUnreadCount(ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int unread;
        synchronized (this) {
            Conv conv = opened ? find(type, targetId) : null;
            unread = conv == null ? 0 : conv.unread;
        }
        ui(() -> callback.onSuccess(unread));
    }

    public synchronized void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conv conv = find(type, targetId);
        if (conv != null) conv.unread = 0;
        ui(() -> callback.onSuccess(true));
    }

    /** Tells this user's other devices; the stand-in has none, so it clears the unread count here. */
    public synchronized void syncConversationReadStatus(ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        Conv conv = find(type, targetId);
        if (conv != null) conv.unread = 0;
        ui(callback::onSuccess);
    }

    public synchronized void saveTextMessageDraft(ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        Conv conv = TextUtils.isEmpty(content) ? find(type, targetId) : conv(type, targetId);
        if (conv != null) conv.draft = content;
        ui(() -> callback.onSuccess(true));
    }

    public synchronized void getTextMessageDraft(ConversationType type, String targetId, ResultCallback<String> callback) {
        Conv conv = find(type, targetId);
        String draft = conv == null ? null : conv.draft;
        ui(() -> callback.onSuccess(draft));
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (int id : messageIds) {
            Message message = findMessage(id);
            if (message != null) find(message.getConversationType(), message.getTargetId()).messages.remove(message);
        }
        ui(() -> callback.onSuccess(true));
    }

    public synchronized void deleteMessages(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conv conv = find(type, targetId);
        if (conv != null) {
            conv.messages.clear();
            conv.unread = 0;
        }
        ui(() -> callback.onSuccess(true));
    }

    /** Removes the messages sent at or before recordTime; the stand-in's local and remote history are one. */
    public synchronized void cleanHistoryMessages(ConversationType type, String targetId, long recordTime, boolean cleanRemote, OperationCallback callback) {
        Conv conv = find(type, targetId);
        if (conv != null) conv.messages.removeIf(message -> message.getSentTime() <= recordTime);
        ui(callback::onSuccess);
    }

    public void cleanRemoteHistoryMessages(ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        cleanHistoryMessages(type, targetId, recordTime, true, callback);
    }

    /** Takes the conversation off the list; its messages stay and a new one brings it back. */
    public synchronized void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conv conv = find(type, targetId);
        if (conv != null) conv.listed = false;
        ui(() -> callback.onSuccess(conv != null));
    }

    public synchronized void setConversationToTop(ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        conv(type, targetId).top = isTop;
        ui(() -> callback.onSuccess(true));
    }

    public synchronized void setConversationNotificationStatus(ConversationType type, String targetId,
                                                               Conversation.ConversationNotificationStatus notificationStatus,
                                                               ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        conv(type, targetId).status = notificationStatus;
        ui(() -> callback.onSuccess(notificationStatus));
    }

    // ---- read receipts sent by this user ----

    public synchronized void sendReadReceiptRequest(Message message, OperationCallback callback) {
        if (message.getReadReceiptInfo() == null) message.setReadReceiptInfo(new ReadReceiptInfo());
        message.getReadReceiptInfo().setIsReadReceiptMessage(true);
        ui(callback::onSuccess);
    }

    /** The senders would hear of it; they are not on this client. */
    public void sendReadReceiptResponse(ConversationType type, String targetId, List<Message> messages, OperationCallback callback) {
        ui(callback::onSuccess);
    }

    public void sendReadReceiptMessage(ConversationType type, String targetId, long timestamp, IRongCallback.ISendMessageCallback callback) {
        // The receipt has no content and no id, and it is neither stored nor checked against the
        // connection; the SDK sends a ReadReceiptMessage to the target.
        Message receipt = Message.obtain(targetId, type, null);
        receipt.setSentTime(timestamp);
        ui(() -> {
            callback.onAttached(receipt);
            callback.onSuccess(receipt);
        });
    }
}
