/*
 * Three strings behind plain accessors; Serializable allows an instance to travel as an Intent
 * extra.
 */
package com.obtebex.purchasestore.chat.model;

import java.io.Serializable;

/**
 * The bulk-purchase consultation card handed to the chat screen: text, phone and picture.
 */
public class GroupChatBigNeedBean implements Serializable {

    private String desContent;
    private String phoneNum;
    private String masterUrl;

    public String getDesContent() {
        return desContent;
    }

    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        // The phone number is kept as a string, so leading zeros and symbols stay unchanged.
        this.phoneNum = phoneNum;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        // Nothing is validated on set; any string, null included, is stored as given.
        this.masterUrl = masterUrl;
    }
}
