package com.obtebex.purchasestore.home.fragment.message.model;

/**
 * @Description: im消息类型
 */
public class IMConstant {
    //单聊
    public static final int PRIVATE = 1;
    //群聊
    public static final int GROUP = 3;
    //系统消息
    public static final int SYSTEM = 6;
}
