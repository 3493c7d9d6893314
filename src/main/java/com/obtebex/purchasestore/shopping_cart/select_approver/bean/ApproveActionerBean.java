/*
 * Holds one approval actioner's id, name and avatar, all Strings and null until set;
 * ApproveActivityBean keeps a list of these for each activity.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver.bean;

import java.io.Serializable;

public class ApproveActionerBean implements Serializable {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
