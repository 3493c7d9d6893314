package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Paged clue / recommended-customer query: tab of the clue list and the business type.
 */
public class HomeClueDataDTO extends PageDTO {
    private String tabEnum;
    private Integer businessType;

    public void setTabEnum(String tabEnum) {
        this.tabEnum = tabEnum;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}
