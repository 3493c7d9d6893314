/*
 * Order status filters, each pairing a Chinese label with an index. The indexes 0 to 4 follow
 * declaration order, so index equals ordinal() for every constant.
 */
package com.obtebex.purchasestore.order;

public enum OrderStatusEnum {

    ALL("全部", 0),
    WAIT_PAY("待付款", 1),
    WAIT_DELIVERY("待发货", 2),
    DELIVERED("待收货", 3),
    WAIT_EVALUATE("待评价", 4);

    private String status;
    private int index;

    OrderStatusEnum(String status, int index) {
        this.status = status;
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }
}
