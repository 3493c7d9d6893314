/*
 * Wraps a list of AddressBean records in a single records field; the list is null until set and is
 * returned by reference.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmAddressBean implements Serializable {
    private List<AddressBean> records;

    public List<AddressBean> getRecords() {
        return records;
    }

    public void setRecords(List<AddressBean> records) {
        this.records = records;
    }
}
