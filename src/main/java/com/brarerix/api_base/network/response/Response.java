package com.brarerix.api_base.network.response;

/**
 * The backend's reply envelope: {"code": 200, "message": "...", "data": ...}. CustomSubscriber
 * checks code before Gson fills this.
 */
public class Response<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @SuppressWarnings("unchecked")
    public <D extends T> D getData() {
        return (D) data;
    }
}
