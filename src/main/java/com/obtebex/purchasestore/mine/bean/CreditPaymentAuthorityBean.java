/*
 * One page of credit-pay users: a total page count plus the rows of the current page, each
 * carrying a selection flag a screen can set.
 */
package com.obtebex.purchasestore.mine.bean;

import java.util.List;

/**
 * Page of users allowed to pay on credit (userBusinessSet/queryCreditPayPage).
 */
public class CreditPaymentAuthorityBean {

    /**
     * Total number of pages; a primitive int, so it reads 0 when the value was never filled.
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A user holding the setting.
     */
    public static class RecordsBean {

        private String id;
        private String userId;
        private String teamId;
        private String userName;
        private String avatar;
        private String orgNames;
        private String phone;
        /**
         * The only value with a setter; it is local selection state and starts false for each row,
         * because a primitive boolean defaults to false.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOrgNames() {
            return orgNames;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
