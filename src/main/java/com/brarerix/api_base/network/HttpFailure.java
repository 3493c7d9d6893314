/*
 * Carries a failed request's result code, its message and the Request that produced it, so a
 * handler sees which request failed alongside why. The public constants are server result codes
 * that callers compare with getCode(). They are separate from the client-side codes in
 * FailureCode, which use the 1001 to 1005 range.
 */
package com.brarerix.api_base.network;

import com.brarerix.api_base.network.request.Request;

import java.io.Serializable;

/**
 * 网络请求返回失败.
 */
public class HttpFailure implements Serializable {

    //未签名
    public static final int UN_SIGN_DATA = 600;


    //需要图片验证码 微信登录时返回
    public static final int RESULT_CODE_NEED_IMAGE_CODE = 10003;

    //图片验证码错误 微信登录时返回
    public static final int RESULT_CODE_ERROR_IMAGE_CODE = 10004;

    //自然人信息不存在 微信登录时返回
    public static final int RESULT_CODE_ERROR_CODE = 10404;

    //当前账号存在风险，请切换账号密码登录请求图片验证码 密码登录时返回
    public static final int RESULT_LOGIN_PASSWORD_NEED_IMAGE_CODE = 10094;

    //密码已更改，请重新登录
    public static final int PASSWORD_CHANGE = 603;

    //您已修改密码90天，为保障您的账户安全，请修改密码
    public static final int ERROR_CHANGE = 605;

    //检测到异常登录，请重新登录
    public static final int CHECK_IP = 607;

    //未签名 已过期
    public static final int UN_SIGN_DATA_OUT = 602;

    //token失效.
    public static final int TOKEN_ERROR = 401;

    private int code;

    private String msg;

    /**
     * Raw Request type; it holds whatever setRequest received and is null until that setter is
     * called.
     */
    private Request request;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
