/*
 * One selectable person in the personnel tree of OrgNodeBean, with a Long user id, display name,
 * avatar, job string and a selected flag. The flag is a primitive and starts false. The Long
 * userId differs in type from the String id of ApproveActionerBean, so converting between the two
 * needs an explicit conversion.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel.bean;

import java.io.Serializable;

public class UserNodeBean implements Serializable {
    private Long userId;
    private String name;
    private String avatar;
    private String employeeJob;
    private boolean selected;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
