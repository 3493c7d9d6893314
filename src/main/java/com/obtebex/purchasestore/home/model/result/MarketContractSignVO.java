package com.obtebex.purchasestore.home.model.result;

/**
 * A market contract to sign: the supplier it is with.
 */
public class MarketContractSignVO {
    private String supplierId;

    public String getSupplierId() {
        return supplierId;
    }
}
