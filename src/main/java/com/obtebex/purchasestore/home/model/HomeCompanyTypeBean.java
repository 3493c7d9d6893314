package com.obtebex.purchasestore.home.model;

/**
 * One end of a company in the drawer's port list: type 1 采购端, 2 销售端, with its unread count.
 */
public class HomeCompanyTypeBean {
    private int type;
    private String name;
    private int msg;

    public HomeCompanyTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
