package com.brarerix.api_base.network;

/**
 * 错误码
 */
public class FailureCode {

    /**
     * 数据解析错误...
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络异常...
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 超时...
     */
    public static final int SOCKET_TIME_OUT = 1003;

    /**
     * Http错误码
     */
    public static final int HTTP_ERROR = 1004;

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1005;
}
