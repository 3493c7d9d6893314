/*
 * Gathers paging, tab and filter values for a supplier list query. Only tabPage has a getter, so
 * it is the one field other code can read directly. Every other field can be set here but read
 * only through reflection, such as a serializer.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

import java.util.List;

/**
 * 供应商列表查询条件；tabPage 选接口（5 商品，6 非客户，7 找供应商，其余我的供应商）
 */
public class SupplierManageListDTO {
    /**
     * current and size are primitive ints and stay 0 unless set, while the string filters stay
     * null.
     */
    private int current;
    private int size;
    /**
     * An unset tabPage reads 0, which is none of 5, 6 or 7.
     */
    private int tabPage;
    private String keyWord;
    /**
     * keyWord, query and name are separate fields; setting one does not fill the others.
     */
    private String query;
    private String name;
    private String type;
    private String oppositeType;
    private String industry;
    private String state;
    private String status;
    private String auditStatus;
    private String areaId;
    private String areaLocation;
    private String regLocation;
    private String scale;
    private String businessType;
    /**
     * spuSupplierType is a String here but an int in SupplierGoodsDTO, so a value moved between
     * them needs converting, e.g. "1" to 1.
     */
    private String spuSupplierType;
    /**
     * The three classify levels are separate strings, and nothing here requires a lower level to
     * have its parent set.
     */
    private String bigClassifyId;
    private String midClassifyId;
    private String smallClassifyId;
    private List<String> classifyIds;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTabPage() {
        return tabPage;
    }

    public void setTabPage(int tabPage) {
        this.tabPage = tabPage;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOppositeType(String oppositeType) {
        this.oppositeType = oppositeType;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }

    public void setRegLocation(String regLocation) {
        this.regLocation = regLocation;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setSpuSupplierType(String spuSupplierType) {
        this.spuSupplierType = spuSupplierType;
    }

    public void setBigClassifyId(String bigClassifyId) {
        this.bigClassifyId = bigClassifyId;
    }

    public void setMidClassifyId(String midClassifyId) {
        this.midClassifyId = midClassifyId;
    }

    public void setSmallClassifyId(String smallClassifyId) {
        this.smallClassifyId = smallClassifyId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change this query too.
     */
    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }
}
