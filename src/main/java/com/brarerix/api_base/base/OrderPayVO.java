/*
 * Carries the page's payment request as read-only fields; there are no setters, so the values come
 * only from parsing the page's payload.
 */
package com.brarerix.api_base.base;

import java.util.List;

/**
 * Order the H5 page sends to orderPayInfo; its values become the extras PayOrderActivity reads.
 */
public class OrderPayVO {
    /**
     * A list, so one payment can cover several records at once.
     */
    private List<String> needPayIds;
    private String amount;
    private String type;
    private String orderId;
    private String orderType;
    private String purchaseCompanyId;
    private String purchasePayType;

    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPurchaseCompanyId() {
        return purchaseCompanyId;
    }

    public String getPurchasePayType() {
        return purchasePayType;
    }
}
