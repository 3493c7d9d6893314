/*
 * Serializable holder for the fields of a system notice to send. It carries two parallel sets of
 * title, sender id and logo URL, plus notice type, location text, a group type and the list of
 * members to invite. Every member is a plain field with a getter and setter that does no checks,
 * so values come back exactly as they were set. Serializing an instance also needs every element
 * of a non-null member list to be serializable.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发送系统通知对象
 */
public class CustomContentGroup implements Serializable {
    /**
     * 显示标题一
     */
    private String noticeTitle;
    /**
     * 显示内容一
     */
    private String noticeContent;
    /**
     * Sender id that goes with the first title and logo; the second set lives in the fields ending
     * in Two.
     */
    private String senderId;
    /**
     * 公司logo
     */
    private String companyLogoUrl;
    /**
     * Primitive int, so it reads 0 when never set, whereas groupType below is an Integer and reads
     * null.
     */
    private int noticeType;
    private String rightMouseEvent;
    /**
     * 地址显示
     */
    private String locationAddress;

    /**
     * 显示标题二
     */

    private String noticeTitleTwo;
    /**
     * Counterpart of senderId in the second set, stored on its own; nothing keeps the two sets in
     * step.
     */
    private String senderIdTwo;
    /**
     * 公司logo
     */
    private String companyLogoUrlTwo;

    private Integer groupType;

    /**
     * 邀请本地成员集合
     */
    private ArrayList<GroupCallMember> selectUserList;

    public ArrayList<GroupCallMember> getSelectUserList() {
        return selectUserList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSelectUserList.
     */
    public void setSelectUserList(ArrayList<GroupCallMember> selectUserList) {
        this.selectUserList = selectUserList;
    }

    public String getNoticeTitleTwo() {
        return noticeTitleTwo;
    }

    public void setNoticeTitleTwo(String noticeTitleTwo) {
        this.noticeTitleTwo = noticeTitleTwo;
    }

    public String getSenderIdTwo() {
        return senderIdTwo;
    }

    public void setSenderIdTwo(String senderIdTwo) {
        this.senderIdTwo = senderIdTwo;
    }

    public String getCompanyLogoUrlTwo() {
        return companyLogoUrlTwo;
    }

    public void setCompanyLogoUrlTwo(String companyLogoUrlTwo) {
        this.companyLogoUrlTwo = companyLogoUrlTwo;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getRightMouseEvent() {
        return rightMouseEvent;
    }

    public void setRightMouseEvent(String rightMouseEvent) {
        this.rightMouseEvent = rightMouseEvent;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }
}
