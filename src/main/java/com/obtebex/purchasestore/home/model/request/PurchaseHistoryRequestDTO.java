package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Page query of goods bought before: only usual goods (usualSpu) in the chosen categories.
 */
public class PurchaseHistoryRequestDTO extends PageDTO {
    private String[] classifyIds;
    private boolean usualSpu;

    public void setClassifyIds(String[] classifyIds) {
        this.classifyIds = classifyIds;
    }

    public void setUsualSpu(boolean usualSpu) {
        this.usualSpu = usualSpu;
    }
}
