/*
 * Node of an organisation tree: a name, child nodes of the same type, and the UserNodeBean users
 * directly under it. A full walk must recurse into child and handle null lists at any level, since
 * nothing here fills them.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel.bean;

import java.io.Serializable;
import java.util.List;

public class OrgNodeBean implements Serializable {
    private String name;
    private List<OrgNodeBean> child;
    private List<UserNodeBean> userList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OrgNodeBean> getChild() {
        return child;
    }

    public void setChild(List<OrgNodeBean> child) {
        this.child = child;
    }

    public List<UserNodeBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserNodeBean> userList) {
        this.userList = userList;
    }
}
