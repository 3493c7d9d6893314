package com.obtebex.purchasestore.order;

/**
 * Predicted delivery time slot of an own-delivery order (postWay 1): code as sent by the server.
 */
public enum PostPredictTimeEnum {

    MORNING(0, "上午"),
    AFTERNOON(1, "下午");

    private int code;
    private String label;

    PostPredictTimeEnum(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
