/*
 * Holds paging and filter values for a supplier goods query. It has setters only, so the values
 * can only be read through reflection, such as a serializer.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

/**
 * 供应商商品查询条件
 */
public class SupplierGoodsDTO {
    /**
     * The int fields default to 0, so an unset current or size stays 0.
     */
    private int current;
    private int size;
    private String supplierId;
    private int spuSupplierType;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSpuSupplierType(int spuSupplierType) {
        this.spuSupplierType = spuSupplierType;
    }
}
