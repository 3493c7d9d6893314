/*
 * Request body built only through setters, with a nested list of name/value specification pairs
 * that are filled the same way. The current price is a Double while the asked price is a String,
 * so the two are set in different forms.
 */
package com.obtebex.purchasestore.goods.bean;

import java.util.List;

/**
 * Body of purchaserBargainRecord/add: the SKU, its price now, the price asked and who asks.
 */
public class BargainDTO {

    private Long companyId;
    private String createByName;
    /**
     * Stored by reference as given; each entry holds one name and one value.
     */
    private List<GoodNormsDTO> goodNorms;
    /**
     * Text, so whatever is passed in is kept without parsing or range checks.
     */
    private String idealPrice;
    private String model;
    /**
     * A boxed Double, null until set.
     */
    private Double originalPrice;
    private String skuCode;
    private Long skuId;
    private String spuName;
    /**
     * companyId and teamId are boxed Longs and stay null when not set.
     */
    private Long teamId;

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setGoodNorms(List<GoodNormsDTO> goodNorms) {
        this.goodNorms = goodNorms;
    }

    public void setIdealPrice(String idealPrice) {
        this.idealPrice = idealPrice;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * One specification of the SKU (name and value).
     */
    public static class GoodNormsDTO {

        /**
         * Both fields have setters only and are null until set.
         */
        private String normName;
        private String normValue;

        public void setNormName(String normName) {
            this.normName = normName;
        }

        public void setNormValue(String normValue) {
            this.normValue = normValue;
        }
    }
}
