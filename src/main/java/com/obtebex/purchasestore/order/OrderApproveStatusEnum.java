/*
 * Order approval filters, each pairing a Chinese label with an index. The indexes 0, 1 and 2
 * follow declaration order, so each one equals ordinal().
 */
package com.obtebex.purchasestore.order;

public enum OrderApproveStatusEnum {

    ALL("全部", 0),
    APPROVING("待审批", 1),
    APPROVE_REJECT("审批拒绝", 2);

    private String status;
    private int index;

    OrderApproveStatusEnum(String status, int index) {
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
