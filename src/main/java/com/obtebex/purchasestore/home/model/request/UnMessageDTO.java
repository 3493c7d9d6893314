/*
 * Adds a send-business-type filter to the inherited paging parameters. The filter stays null until
 * the setter runs.
 */
package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class UnMessageDTO extends PageDTO {
    private String sendBusinessType;

    public String getSendBusinessType() {
        return sendBusinessType;
    }

    public void setSendBusinessType(String sendBusinessType) {
        this.sendBusinessType = sendBusinessType;
    }
}
