/*
 * Carries the fields needed to change one cart line: the line id, company id, spuId, skuId and the
 * new count. These use the same names and types as the matching fields of
 * ShoppingCartBean.CartsDTO. It is a plain serializable holder with no validation, so any field
 * may be null.
 */
package com.obtebex.purchasestore.shopping_cart.bean;

import java.io.Serializable;

public class UpdateShoppingCartDTO implements Serializable {
    private Long id;
    private Long companyId;
    private Long spuId;
    private Long skuId;
    private Integer count;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
