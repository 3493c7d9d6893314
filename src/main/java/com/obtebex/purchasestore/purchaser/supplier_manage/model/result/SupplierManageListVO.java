/*
 * Holds one row of the supplier list, with supplier fields and goods fields sharing one class so
 * that a single list can mix both row kinds. It implements the MultiItemEntity interface from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapter calls getItemType for each row to pick
 * the layout registered for that value. Apart from itemType and the send flag, everything is read
 * through getters only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 供应商列表行；itemType 选行布局（0 供应商，3 商品）
 */
public class SupplierManageListVO implements MultiItemEntity {
    private String id;
    private String name;
    private String oppositeCompanyName;
    private String supplierName;
    private String logo;
    private String gradeName;
    private String industry;
    private String areaLocation;
    private String type;
    private String tags;
    private String supplierLabel;
    /**
     * score and avgScore are strings here, while SupplierInfoVO keeps avgScore as an Integer, so
     * convert before comparing values across the two.
     */
    private String score;
    private String avgScore;
    private String regCapital;
    private String staffNumRange;
    private String contacts;
    private String userName;
    private String phone;
    /**
     * These are primitives, so missing values read as 0, while relationStatus below is boxed and
     * can be null.
     */
    private int state;
    private int certificationState;
    private Integer relationStatus;
    private int sort;
    private int status;
    private int auditStatus;
    /**
     * Two lists of the same goods type are carried side by side. Nothing here merges them or says
     * which one a row fills, so read the one the data source populates.
     */
    private List<GoodSpuVO> spuList;
    private List<GoodSpuVO> goodSpuVOList;
    /**
     * These are flat goods fields on the row itself, separate from the goods in the two lists
     * above.
     */
    private String spuName;
    private String masterUrl;
    private String brandName;
    private String minSkuModel;
    private String saleNum;
    private String minBuyCount;
    private String minPrice;
    /**
     * This flag has a setter and no getter, so it can be read back only from the field directly.
     */
    private boolean sendGoodsMsm;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOppositeCompanyName() {
        return oppositeCompanyName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getLogo() {
        return logo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public String getType() {
        return type;
    }

    public String getTags() {
        return tags;
    }

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public String getScore() {
        return score;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getStaffNumRange() {
        return staffNumRange;
    }

    public String getContacts() {
        return contacts;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public int getCertificationState() {
        return certificationState;
    }

    public Integer getRelationStatus() {
        return relationStatus;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public List<GoodSpuVO> getSpuList() {
        return spuList;
    }

    public List<GoodSpuVO> getGoodSpuVOList() {
        return goodSpuVOList;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setSendGoodsMsm(boolean sendGoodsMsm) {
        this.sendGoodsMsm = sendGoodsMsm;
    }

    /**
     * The adapter reads this on every layout decision, so the value has to match a type registered
     * with the adapter, or that row has no layout to use.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * An object never passed to this setter reports 0, which the class comment maps to the
     * supplier layout.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 供应商的商品
     */
    public static class GoodSpuVO {
        private String spuName;
        private String masterUrl;

        public String getSpuName() {
            return spuName;
        }

        public String getMasterUrl() {
            return masterUrl;
        }
    }
}
