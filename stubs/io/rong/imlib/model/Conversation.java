// Stand-in for RongCloud IMLib 5 (io.rong.imlib.model.Conversation), own code: a conversation as the
// in-memory IM lists it; the latest-message fields come from its newest stored message.
package io.rong.imlib.model;

/**
 * Every field is fixed at construction, unlike RongCloud's Conversation, which has setters.
 * ConversationType also stops at SYSTEM, while RongCloud defines further types such as public
 * service and push.
 */
public class Conversation {
    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
        CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system");
        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);
        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final long time;
    private final int unreadMessageCount;
    private final String draft;
    private final boolean top;
    private final ConversationNotificationStatus notificationStatus;

    public Conversation(ConversationType type, String targetId, Message latest, long time, int unread, String draft,
                        boolean top, ConversationNotificationStatus status) {
        this.conversationType = type;
        this.targetId = targetId;
        this.latest = latest;
        this.time = time;
        this.unreadMessageCount = unread;
        this.draft = draft;
        this.top = top;
        this.notificationStatus = status;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectName() {
        return latest == null ? null : latest.getObjectName();
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public int getLatestMessageId() {
        return latest == null ? 0 : latest.getMessageId();
    }

    public String getSenderUserId() {
        return latest == null ? null : latest.getSenderUserId();
    }

    public long getSentTime() {
        return latest == null ? time : latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getDraft() {
        return draft;
    }

    public boolean isTop() {
        return top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
