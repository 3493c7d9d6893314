/*
 * Holds the details of one group as seen by the current member: its flags, the notice author data
 * and a short list of GroupMemberInfo entries. Every field is read and written through a plain
 * getter and setter with no checks, so the allowed values are stated only in the field comments.
 */
package com.obtebex.purchasestore.chat.model.result;

import java.util.List;

/**
 * 功能描述：群详情
 *
 */
public class GroupInfo {
    private Long id; //id
    private String groupName; //	群名
    private String groupUrl; //	群头像路径
    private String groupNotice; //公告
    /**
     * These int flags are primitives, so a value that was never set reads as 0; for example, an
     * unset isGroupAuthentication reads as not verified and an unset isAllMute reads as not muted.
     */
    private int isGroupAuthentication;  //是否完成群实名 0/1-未实名/已完成
    private int isAllMute;    //全员禁言  0/1-否/是
    private int currentMemberIsExistGroup;  //  当前成员是否存在群 0/1-不存在/存在
    /**
     * Because 0 is the owner code, an instance whose role was never filled in reads as the owner
     * rather than as a plain member.
     */
    private int currentMemberRole; //	当前成员角色  0/1/2   群主/管理员/成员
    /**
     * Unlike the int fields, teamId and id are Long and stay null when absent.
     */
    private Long teamId; // 集团id
    private int currentMemberIsMute;    //当前成员是否禁言  0/1-否/是
    private int groupType;  //  群类型  0/1/2/3   采购团/营销团/聚合团/管理群（园区群）
    private int currentMemberIsTop; //当前成员是否置顶 0/1-否/是
    /**
     * An unset value reads as 0, so the default is the receive-reminders case.
     */
    private int currentMemberIsSaveAddressBook; //当前成员接收群消息 0-接收群消息提醒/1-不接收群消息提醒
    private int memberNum; //群成员人数
    private String groupNoticeCreateByHead;//群公告创建人头像
    private String groupNoticeCreateByName;//	群公告创建人昵称
    /**
     * Kept as a String, so no date format is parsed or checked here.
     */
    private String groupNoticeCreateTime;//	群公告创建时间
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either one show up in this object; the field stays null if it is never
     * set.
     */
    private List<GroupMemberInfo> groupTopTenMemberList;//	群成员头像列表

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupNoticeCreateByHead() {
        return groupNoticeCreateByHead;
    }

    public void setGroupNoticeCreateByHead(String groupNoticeCreateByHead) {
        this.groupNoticeCreateByHead = groupNoticeCreateByHead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getIsGroupAuthentication() {
        return isGroupAuthentication;
    }

    public void setIsGroupAuthentication(int isGroupAuthentication) {
        this.isGroupAuthentication = isGroupAuthentication;
    }

    public int getIsAllMute() {
        return isAllMute;
    }

    public void setIsAllMute(int isAllMute) {
        this.isAllMute = isAllMute;
    }

    public int getCurrentMemberIsExistGroup() {
        return currentMemberIsExistGroup;
    }

    public void setCurrentMemberIsExistGroup(int currentMemberIsExistGroup) {
        this.currentMemberIsExistGroup = currentMemberIsExistGroup;
    }

    public int getCurrentMemberRole() {
        return currentMemberRole;
    }

    public void setCurrentMemberRole(int currentMemberRole) {
        this.currentMemberRole = currentMemberRole;
    }

    public int getCurrentMemberIsMute() {
        return currentMemberIsMute;
    }

    public void setCurrentMemberIsMute(int currentMemberIsMute) {
        this.currentMemberIsMute = currentMemberIsMute;
    }

    public int getCurrentMemberIsTop() {
        return currentMemberIsTop;
    }

    public int getCurrentMemberIsSaveAddressBook() {
        return currentMemberIsSaveAddressBook;
    }

    public void setCurrentMemberIsSaveAddressBook(int currentMemberIsSaveAddressBook) {
        this.currentMemberIsSaveAddressBook = currentMemberIsSaveAddressBook;
    }

    public void setCurrentMemberIsTop(int currentMemberIsTop) {
        this.currentMemberIsTop = currentMemberIsTop;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getGroupNoticeCreateByName() {
        return groupNoticeCreateByName;
    }

    public void setGroupNoticeCreateByName(String groupNoticeCreateByName) {
        this.groupNoticeCreateByName = groupNoticeCreateByName;
    }

    public String getGroupNoticeCreateTime() {
        return groupNoticeCreateTime;
    }

    public void setGroupNoticeCreateTime(String groupNoticeCreateTime) {
        this.groupNoticeCreateTime = groupNoticeCreateTime;
    }

    public List<GroupMemberInfo> getGroupTopTenMemberList() {
        return groupTopTenMemberList;
    }

    public void setGroupTopTenMemberList(List<GroupMemberInfo> groupTopTenMemberList) {
        this.groupTopTenMemberList = groupTopTenMemberList;
    }
}
