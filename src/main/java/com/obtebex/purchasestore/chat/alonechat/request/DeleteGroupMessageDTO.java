/*
 * Carries the string identifiers of one group message: the user, the group, the message uid and
 * the send timestamp. Only setters are declared, so each field starts null and stays null unless
 * it is set. The timestamp is held as a String, not a number.
 */
package com.obtebex.purchasestore.chat.alonechat.request;

public class DeleteGroupMessageDTO {

    /**
     * 客户id
     */
    private String userId;

    /**
     *融云的groupId
     */
    private String groupId;

    /**
     *消息的uid
     */
    private String msgUid;

    /**
     *消息发送时间戳
     */
    private String msgTimestamp;


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
