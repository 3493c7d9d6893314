/*
 * Read-only bean for one approver entry in an approval detail: who handled it (id, name, avatar
 * image), a status code, the opinion text and the update time. No setters or constructor assign
 * the fields, so they stay null or zero unless something writes private fields directly, as a JSON
 * mapper does.
 */
package com.brarerix.api_base.approval.model;

public class ApproveDetailNodeListBean {
    /**
     * 受委托人用户id
     **/
    private String approveUserId;
    /**
     * 受委托人用户名
     **/
    private String approveUserName;
    /**
     * 受委托人头像
     **/
    private String approveUserImage;
    /**
     * 状态
     **/
    private int status;
    /**
     * 描述
     **/
    private String approveOpinion;
    /**
     * 时间
     **/
    private String updateTime;

    public String getApproveUserId() {
        return approveUserId;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public String getApproveUserImage() {
        return approveUserImage;
    }

    public int getStatus() {
        return status;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
