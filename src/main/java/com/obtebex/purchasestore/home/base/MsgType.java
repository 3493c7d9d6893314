package com.obtebex.purchasestore.home.base;

/**
 * desc: 消息类型
 */
public interface MsgType {
    /**
     * Each value must match a message's object name exactly, case included. The RC:/ZC: prefix is
     * part of the name.
     */
    String TEXT_TYPE = "RC:TxtMsg";//文本

    String VOICE_TYPE = "RC:VcMsg";//语音

    String IMG_TYPE = "RC:ImgMsg";//图片

    String FILE_TYPE = "RC:FileMsg";//文件

    String LOCATION_TYPE = "RC:LBSMsg";//位置

    String GOOD_DETAIL_TYPE = "ZC:SGIMsg";//商品详情

    String BIG_NEED_TYPE = "ZC:SendBulkDemandMsg";//大需求

    String RECALL_TYPE = "RC:RcNtf";//撤回通知

    String INFO_NOTICE_TYPE = "RC:InfoNtf";//聊天系统消息

    String IMG_TEXT_TYPE = "RC:ImgTextMsg";//图文消息
}
