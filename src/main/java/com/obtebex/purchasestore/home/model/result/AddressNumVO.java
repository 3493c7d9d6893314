/*
 * Groups five counters: added entries, contacts, organisations and two seen counts, mySeenCount
 * and seenMeCount. Each is a boxed Integer, so a missing count stays null rather than zero.
 * Callers that unbox or add these counts must check for null first, because unboxing null throws
 * NullPointerException.
 */
package com.obtebex.purchasestore.home.model.result;

public class AddressNumVO {
    private Integer addCount;
    private Integer contactsCount;
    private Integer mySeenCount;
    private Integer orgCount;
    private Integer seenMeCount;

    public Integer getOrgCount() {
        return this.orgCount;
    }

    public void setOrgCount(Integer orgCount) {
        this.orgCount = orgCount;
    }

    public Integer getAddCount() {
        return this.addCount;
    }

    public void setAddCount(Integer addCount) {
        this.addCount = addCount;
    }

    public Integer getContactsCount() {
        return this.contactsCount;
    }

    public void setContactsCount(Integer contactsCount) {
        this.contactsCount = contactsCount;
    }

    public Integer getSeenMeCount() {
        return this.seenMeCount;
    }

    public void setSeenMeCount(Integer seenMeCount) {
        this.seenMeCount = seenMeCount;
    }

    public Integer getMySeenCount() {
        return this.mySeenCount;
    }

    public void setMySeenCount(Integer mySeenCount) {
        this.mySeenCount = mySeenCount;
    }
}
