package com.obtebex.purchasestore.home.base.custom;

/**
 * 自定义消息类型
 */
public interface CustomMessageType {
    //自动入会、自动开启语音、指定连麦用户
    String MEETING_INVITE_JOIN = "YC:IJMsg";
    //会议升级角色
    String MEETING_UPGRADE_ROLE = "YC:RUMsg";
    //会议设备通知
    String MEETING_CUSTOM_MSG_DEVICE_NOTIFY = "YC:DNMsg";
    //申请发言
    String MEETING_CUSTOM_MSG_APPLY_SPEECH = "YC:SAMsg";
    //取消发言
    String MEETING_CUSTOM_MSG_MEETING_CANCEL_SPEAKER = "YC:SCMsg";
    //会议设备变更通知
    String MEETING_CUSTOM_MSG_DEVICE_STATUS_CHANGE = "YC:DTCMsg";
    //会议成员管理
    String MEETING_CUSTOM_MSG_MEMBER_MANAGEMENT = "YC:MCMsg";
    //转移管理员
    String MEETING_CUSTOM_MSG_ADMIN_TRANSFER = "YC:ATMsg";
    //会议角色变更通知
    String MEETING_CUSTOM_MSG_MEMBER_ROLE_CHANGE = "YC:RCMsg";
    //关闭会议室
    String CUSTOM_MSG_COLSE_ROOM = "YC:CRMsg";
    //授权申请发言人
    String CUSTOM_MSG_SET_SPEAKER_APPLY = "YC:SPMsg";
    //白板变更
    String WHITEBOARD_CHANGE_MESSAGE = "YC:WCMsg";
}
