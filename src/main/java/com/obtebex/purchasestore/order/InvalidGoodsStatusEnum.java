/*
 * Maps the three lapse states to the int codes 0, 1 and 2 that getIsLapse returns, in declaration
 * order.
 */
package com.obtebex.purchasestore.order;

/**
 * 失效状态:
 *         全部失效,部分失效,未失效
 */
public enum InvalidGoodsStatusEnum {


    ALL_LAPSE(0),//全部失效

    PART_LAPSE(1),//部分失效

    NOT_LAPSE(2);//未失效

    private int isLapse;

    InvalidGoodsStatusEnum(int isLapse) {
        this.isLapse = isLapse;
    }

    public int getIsLapse() {
        return isLapse;
    }
}
