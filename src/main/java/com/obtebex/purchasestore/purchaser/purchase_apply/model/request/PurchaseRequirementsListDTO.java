/*
 * Four independent query fields with plain accessors. Here status is a String, whereas the list
 * result types report status as an int.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import java.io.Serializable;

/**
 * 采购需求/清单/申请列表查询参数
 */
public class PurchaseRequirementsListDTO implements Serializable {

    /**
     * Primitive ints default to 0, so a request built without calling setCurrent or setSize
     * carries 0 for both.
     */
    private int current;
    private int size;
    private String keyWord;
    private String status;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
