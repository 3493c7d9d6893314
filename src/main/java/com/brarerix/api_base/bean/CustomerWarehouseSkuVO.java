package com.brarerix.api_base.bean;

import java.io.Serializable;

/**
 * A warehouse that can ship a cart item; carried with the order data in the Intent.
 */
public class CustomerWarehouseSkuVO implements Serializable {
    private Long warehouseId;
    private String warehouseName;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
