/*
 * Holds one to-be-purchased row. Its server fields are read-only, and its isSelect flag is the
 * only state the screen writes back.
 */
package com.obtebex.purchasestore.home_menu.stay_purcha_order.model.result;

/**
 * One row of the to-be-purchased list; isSelect is the row's check state on the list screen.
 */
public class StayPurchaListVO {

    private String id;
    private String name;
    /**
     * Boxed, so the count may be null; unboxing it needs a check.
     */
    private Integer itemNum;
    private Integer storeNum;
    private String expectTime;
    private String createName;
    private String avatar;
    private String deptName;
    private String price;
    /**
     * Public and also wrapped by isSelect and setSelect, so both paths change the same flag. It
     * starts false for every new row.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public Integer getStoreNum() {
        return storeNum;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public String getCreateName() {
        return createName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the public field directly, so a read through either the field or isSelect sees the
     * new value.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
