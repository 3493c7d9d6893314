/*
 * Holds two Boolean values and an Integer behind plain accessors with no logic; each is null until
 * set, so unboxing an unset one to boolean or int throws NullPointerException.
 */
package com.obtebex.purchasestore.mine.bean;

public class EnterpriseMemberStatusBean {
    private Boolean hasApplied;
    private Integer status;
    private Boolean isOpened;

    public Boolean getHasApplied() {
        return hasApplied;
    }

    public void setHasApplied(Boolean hasApplied) {
        this.hasApplied = hasApplied;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsOpened() {
        return isOpened;
    }

    public void setIsOpened(Boolean isOpened) {
        this.isOpened = isOpened;
    }

}
