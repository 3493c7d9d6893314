package com.obtebex.purchasestore.utils;

/**
 * The moreParam JSON of a message: the application or the supplier it is about.
 */
public class MoreParamVO {
    private String applyId;
    private String supplierId;

    public String getApplyId() {
        return applyId;
    }

    public String getSupplierId() {
        return supplierId;
    }
}
