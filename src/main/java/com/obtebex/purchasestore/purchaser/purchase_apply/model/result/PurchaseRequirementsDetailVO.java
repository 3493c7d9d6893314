/*
 * Holds the full view of one requirement or apply record: header text fields, int status and
 * hidden codes, a nullable approve flag and the goods lines as PurchaseListBySchemeIdListVO rows.
 * It repeats the fields of PurchaseRequirementsListVO except totalNum, and adds explains, approve
 * and itemList. The two types share no supertype. setItemList keeps the list reference it is
 * given.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 采购需求/申请详情
 */
public class PurchaseRequirementsDetailVO implements Serializable {

    private String id;
    private String code;
    private String createName;
    /**
     * createName and createByName are distinct fields, and each is kept exactly as given.
     */
    private String createByName;
    private String createTime;
    private String expectTime;
    private String explains;
    /**
     * totalMoney is text, so summing it with item prices requires parsing.
     */
    private String totalMoney;
    /**
     * status and hidden are primitive ints that default to 0, whereas approve is a boxed Boolean
     * that is null when unset. In that case, unboxing it with if (getApprove()) throws
     * NullPointerException.
     */
    private int status;
    private int hidden;
    private Boolean approve;
    private List<PurchaseListBySchemeIdListVO> itemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public Boolean getApprove() {
        return approve;
    }

    public void setApprove(Boolean approve) {
        this.approve = approve;
    }

    public List<PurchaseListBySchemeIdListVO> getItemList() {
        return itemList;
    }

    public void setItemList(List<PurchaseListBySchemeIdListVO> itemList) {
        this.itemList = itemList;
    }
}
