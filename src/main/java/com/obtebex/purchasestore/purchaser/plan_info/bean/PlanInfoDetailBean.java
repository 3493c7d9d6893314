/*
 * Carries the detail view of one plan: scalar fields, one nested address object and a list of
 * PlanInfoDetailItemBean rows. The object is a passive holder, and its setters store the
 * references they receive. The nested address and the list are therefore shared with the caller,
 * not copied, and a change made through either side shows on the other. Any field, including the
 * list, may be null when unset.
 */
package com.obtebex.purchasestore.purchaser.plan_info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 采购立项详情
 */
public class PlanInfoDetailBean implements Serializable {

    private Long id;
    private String title;
    /**
     * Unlike the list type, model and auditStatus are boxed Integers here, so unboxing an unset
     * value into an int throws NullPointerException.
     */
    private Integer model;
    private Integer auditStatus;
    private String applyByName;
    private String expectTime;
    private String explains;
    private ApplyAddressVO applyAddressVO;
    private List<PlanInfoDetailItemBean> detailsList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getApplyByName() {
        return applyByName;
    }

    public void setApplyByName(String applyByName) {
        this.applyByName = applyByName;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public ApplyAddressVO getApplyAddressVO() {
        return applyAddressVO;
    }

    public void setApplyAddressVO(ApplyAddressVO applyAddressVO) {
        this.applyAddressVO = applyAddressVO;
    }

    public List<PlanInfoDetailItemBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<PlanInfoDetailItemBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Nested address holder with its own two String fields. It is Serializable as well, which the
     * enclosing bean needs when it is serialized with a non-null address.
     */
    public static class ApplyAddressVO implements Serializable {
        private String areaAddress;
        private String address;

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }
}
