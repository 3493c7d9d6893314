package com.obtebex.purchasestore.invoice;

public enum InvoiceAllStatusEnum {

    /**
     * index is the confirmStatus sent for the tab; the second tab (NOT_APPLY) offers batch apply.
     */
    WAITING_OPEN("待开票", 3),
    NOT_APPLY("未申请", 5),
    WAITING_CONFIRM("待确认", 4),
    CONFIRMED("已确认", 1),
    REFUSE("已拒绝", 2);

    private String status;
    private int index;

    InvoiceAllStatusEnum(String status, int index) {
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
