/*
 * Holds the detail of one supplier quotation. It carries ids linking it to the request, business
 * record and round, plus delivery date, content text, total, attachment and cost flags, award and
 * decrypt status, and creator fields. It has getters and setters only, with no checks or derived
 * values.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 采购模块 - 供应商报价详情Bean
 */
public class PurchaseModuleQuotationDetailBean implements Serializable {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 申请单ID
     */
    private Long applyId;

    /**
     * 业务单据ID
     */
    private Long businessId;

    /**
     * 轮次ID
     */
    private Long roundsId;

    /**
     * 交货日期
     */
    private String deliverDateTime;

    /**
     * 报价内容
     */
    private String quotationContent;

    /**
     * 合计金额
     */
    private BigDecimal totalMoney;

    /**
     * 是否有附件
     */
    private Boolean isAnnex;

    /**
     * 附件列表
     */
    private List<Object> annexList;

    /**
     * 是否有费用
     */
    private Boolean isCost;

    /**
     * 中标状态
     */
    private Integer winStatus;

    /**
     * 创建人
     */
    private Long createBy;

    /**
     * 创建人名称
     */
    private String createName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 解密状态
     */
    private Integer decryptStatus;

    /**
     * Boxed ids stay null when absent, so callers must not unbox them blindly.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    /**
     * Each detail carries a single round id, tying this quotation to one round.
     */
    public Long getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(Long roundsId) {
        this.roundsId = roundsId;
    }

    /**
     * Dates are stored as the strings received; nothing here parses or checks their format.
     */
    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getQuotationContent() {
        return quotationContent;
    }

    public void setQuotationContent(String quotationContent) {
        this.quotationContent = quotationContent;
    }

    /**
     * BigDecimal keeps the exact decimal amount; it is stored, not summed from any item list.
     */
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * isAnnex is stored independently of annexList; nothing here derives one from the other.
     */
    public Boolean getIsAnnex() {
        return isAnnex;
    }

    public void setIsAnnex(Boolean isAnnex) {
        this.isAnnex = isAnnex;
    }

    /**
     * Elements are typed Object, so their shape depends on how the bean was filled; Java
     * serialization succeeds only if they are serializable.
     */
    public List<Object> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<Object> annexList) {
        this.annexList = annexList;
    }

    public Boolean getIsCost() {
        return isCost;
    }

    public void setIsCost(Boolean isCost) {
        this.isCost = isCost;
    }

    /**
     * winStatus and decryptStatus are raw integer codes with no constants defined here, and null
     * means absent.
     */
    public Integer getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(Integer winStatus) {
        this.winStatus = winStatus;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * Kept as text like the other times, with no parsing.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getDecryptStatus() {
        return decryptStatus;
    }

    /**
     * Stores the code without range checks.
     */
    public void setDecryptStatus(Integer decryptStatus) {
        this.decryptStatus = decryptStatus;
    }
}
