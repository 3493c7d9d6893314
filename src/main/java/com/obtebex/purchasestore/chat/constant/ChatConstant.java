/*
 * Defines the codes the chat screens use to classify messages: each String constant is a message
 * object name that the group chat presenter switches on, and each int constant is the display type
 * it stores on a converted message. Most message kinds get a sent, a received and a send-failed
 * code, and the presenter chooses among them from the message direction and sent status.
 */
package com.obtebex.purchasestore.chat.constant;

/**
 * Every field is static final, so the String values are compile-time constants that can serve as
 * switch case labels, and that switch only compiles while they all differ. The int codes are all
 * distinct (between 1 and 36, with gaps), so one code alone tells kind, direction and failure
 * apart; a new code must not reuse an existing number. File messages carry six codes, because
 * video files are split from other files in each direction and failure state.
 */
public class ChatConstant {

    /**
     * 文字消息
     */
    public static final String TEXT_TYPE = "RC:TxtMsg";
    /**
     * 发送消息
     */
    public static final int TEXT_SEND_TYPE = 1;
    /**
     * 接收消息
     */
    public static final int TEXT_RECEIVE_TYPE = 2;
    /**
     * 文字消息发送失败
     */
    public static final int TEXT_SEND_FAILED = 11;
    /**
     * 图片消息
     */
    public static final String IMG_TYPE = "RC:ImgMsg";
    /**
     * 发送消息
     */
    public static final int IMG_SEND_TYPE = 3;
    /**
     * 接收消息
     */
    public static final int IMG_RECEIVE_TYPE= 4;
    /**
     * 发送消息失败
     */
    public static final int IMG_SEND_FAILED = 12;
    /**
     * 语音消息
     */
    public static final String VOICE_TYPE = "RC:VcMsg";
    /**
     * 发送语音消息
     */
    public static final int VOICE_MSG_SEND_TYPE = 5;
    /**
     * 接收语音消息
     */
    public static final int VOICE_MSG_RECEIVE_TYPE = 6;
    /**
     * 语音通话发送消息
     */
    public static final int VOICE_CALL_SEND_TYPE = 7;
    /**
     * 语音通话接收消息
     */
    public static final int VOICE_CALL_RECEIVE_TYPE = 8;
    /**
     * 语音消息发送失败
     */
    public static final int VOICE_MSG_SEND_FAILED = 13;
    /**
     * 位置消息
     */
    public static final String LOCATION_TYPE = "RC:LBSMsg";
    /**
     * 发送位置消息
     */
    public static final int LOCATION_SEND_TYPE = 9;
    /**
     * 接收位置消息
     */
    public static final int LOCATION_CALL_RECEIVE_TYPE = 10;
    /**
     * 位置消息发送失败
     */
    public static final int LOCATION_SEND_FAILED = 15;
    /**
     * 提示通知消息
     */
    public static final String INFO_NTF = "RC:InfoNtf";
    /**
     * 提示通知消息
     */
    public static final int INFO_NTF_TYPE = 16;
    /**
     * 撤回消息
     */
    public static final String RECALL_TYPE = "RC:RcNtf";
    /**
     * 自己撤回消息消息
     */
    public static final int MESSAGE_RECALL_SEND_TYPE = 17;
    /**
     * 别人撤回消息消息
     */
    public static final int MESSAGE_RECALL_RECEIVE_TYPE = 18;
    /**
     * 发送消息失败
     */
    public static final int FAILED = 20;
    /**
     * 文件消息
     */
    public static final String FILE_TYPE = "RC:FileMsg";
    /**
     * 发送消息
     */
    public static final int FILE_SEND_TYPE = 21;
    /**
     * 发送消息失败
     */
    public static final int FILE_SEND_FAILED = 22;
    /**
     * 接受消息文件
     */
    public static final int FILE_RECEIVE_TYPE = 23;
    /**
     * 发送的视频格式文件消息
     */
    public static final int FILE_SEND_VIDEO = 24;
    /**
     * 发送视频消息失败
     */
    public static final int FILE_FAILED_VIDEO = 25;
    /**
     * 接收视频格式文件消息
     */
    public static final int FILE_RECEIVE_VIDEO = 26;
    /**
     * 图文消息
     */
    public static final String IMG_TEXT_TYPE= "RC:ImgTextMsg";
    /**
     * 发送消息
     */
    public static final int IMG_TEXT_SEND_TYPE = 27;
    /**
     * 接收消息
     */
    public static final int IMG_TEXT_RECEIVE_TYPE = 28;
    /**
     * 发送消息失败
     */
    public static final int IMG_TEXT_SEND_FAILED = 29;
    /**
     * 商品详情信息
     */
    public static final String GOOD_DETAIL_TYPE = "ZC:SGIMsg";
    /**
     * 商品详情发送消息
     */
    public static final int GOOD_DETAIL_SEND_TYPE = 31;
    /**
     * 商品详情接收消息
     */
    public static final int GOOD_DETAIL_RECEIVE_TYPE = 32;
    /**
     * 商品详情消息失败
     */
    public static final int GOOD_DETAIL_SEND_FAILED = 33;
    /**
     * 大需求信息
     */
    public static final String BIG_NEED_TYPE = "ZC:SendBulkDemandMsg";
    /**
     * 大需求发送消息
     */
    public static final int BIG_NEED_SEND_TYPE = 34;

    /**
     * 大需求接收消息
     */
    public static final int BIG_NEED_RECEIVE_TYPE = 35;

    /**
     * 大需求消息失败
     */
    public static final int BIG_NEED_SEND_FAILED = 36;
}
