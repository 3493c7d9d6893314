/*
 * Names the three invoice confirmation tabs, each with a label and the index value used for that
 * tab.
 */
package com.obtebex.purchasestore.invoice;

public enum InvoiceStatusEnum {

    /**
     * index is the confirmStatus sent for the tab.
     */
    WAITING_CONFIRM("待确认", 0),
    /**
     * Here each index equals the constant's ordinal, 0, 1 and 2 in declaration order.
     */
    CONFIRMED("已确认", 1),
    REFUSE("已拒绝", 2);

    /**
     * Set once by the constructor and never changed, since there are no setters.
     */
    private String status;
    private int index;

    InvoiceStatusEnum(String status, int index) {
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
