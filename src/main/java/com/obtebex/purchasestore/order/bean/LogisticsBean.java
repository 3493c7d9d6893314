/*
 * Holds a carrier name, a tracking number and the tracking entries. The list field is a single
 * String, so any per-entry structure has to be parsed out of it by the reader.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;

public class LogisticsBean implements Serializable {
    private String cname;
    private String no;
    private String list;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
