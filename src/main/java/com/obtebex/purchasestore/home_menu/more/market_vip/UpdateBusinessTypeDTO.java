/*
 * Request body carrying one main business type string, set only through the constructor.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

public class UpdateBusinessTypeDTO {

    /**
     * businessType : 主营业务
     */

    private String businessType;

    public UpdateBusinessTypeDTO(String businessType) {
        this.businessType = businessType;
    }
}
