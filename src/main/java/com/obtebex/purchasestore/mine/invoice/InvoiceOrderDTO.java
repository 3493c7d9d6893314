package com.obtebex.purchasestore.mine.invoice;

import java.util.List;

/**
 * Page query of the orders an invoice is applied for, by SaaS order ids or order ids.
 */
public class InvoiceOrderDTO {

    private int current;
    private int size;
    private List<Long> orderIds;
    private List<Long> saasOrderIds;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setSaasOrderIds(List<Long> saasOrderIds) {
        this.saasOrderIds = saasOrderIds;
    }
}
