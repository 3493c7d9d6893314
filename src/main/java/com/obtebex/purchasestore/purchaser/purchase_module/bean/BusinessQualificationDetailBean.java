/*
 * Holds the detail of one supplier qualification: company, contact name and phone, a free-text
 * instruction, a status code and the attached files. The file list holds AnnexBean items, which
 * are themselves Serializable, so the whole object can be serialized when the list instance is.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商资质详情
 */
public class BusinessQualificationDetailBean implements Serializable {

    private String companyName;
    private String createTime;
    private String dutyName;
    private String dutyPhone;
    private String instruction;
    /**
     * A missing status is null, not 0, so unboxing it throws NullPointerException.
     */
    private Integer status;
    private List<AnnexBean> fileList;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyPhone() {
        return dutyPhone;
    }

    public void setDutyPhone(String dutyPhone) {
        this.dutyPhone = dutyPhone;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<AnnexBean> getFileList() {
        return fileList;
    }

    /**
     * Stores the caller's list itself, with no copy, so changes made to that list afterwards show
     * up here.
     */
    public void setFileList(List<AnnexBean> fileList) {
        this.fileList = fileList;
    }
}
