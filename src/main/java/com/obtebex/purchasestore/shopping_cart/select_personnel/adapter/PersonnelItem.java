/*
 * Wraps either an org node or a user node as one entry for a multi-type list adapter. The
 * constructor used sets the entry's tag to TYPE_ORG or TYPE_USER. Only the getter that matches the
 * tag returns data; the other one stays null.
 */
package com.obtebex.purchasestore.shopping_cart.select_personnel.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.OrgNodeBean;
import com.obtebex.purchasestore.shopping_cart.select_personnel.bean.UserNodeBean;

public class PersonnelItem implements MultiItemEntity {
    public static final int TYPE_ORG = 1;
    public static final int TYPE_USER = 2;

    /**
     * Fixed at construction. The adapter reads it to pick the row layout.
     */
    private int itemType;

    private OrgNodeBean orgData;
    private UserNodeBean userData;

    public PersonnelItem(OrgNodeBean data) {
        itemType = TYPE_ORG;
        orgData = data;
    }

    public PersonnelItem(UserNodeBean data) {
        itemType = TYPE_USER;
        userData = data;
    }

    public OrgNodeBean getOrgData() {
        return orgData;
    }

    public UserNodeBean getUserData() {
        return userData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
