/*
 * Extends the inherited paging parameters with purchase-list filters: an int status, an int
 * mobilePurchase, an int tab selector and a process flag. All four are primitives, so an unset
 * filter reads as 0 or false rather than null.
 */
package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class HomeIngDataPurchaseDTO extends PageDTO {
    private int status;
    private int mobilePurchase;
    private int tabEnum;
    private boolean isProcess;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMobilePurchase() {
        return mobilePurchase;
    }

    public void setMobilePurchase(int mobilePurchase) {
        this.mobilePurchase = mobilePurchase;
    }

    public int getTabEnum() {
        return tabEnum;
    }

    public void setTabEnum(int tabEnum) {
        this.tabEnum = tabEnum;
    }

    public boolean isProcess() {
        return isProcess;
    }

    /**
     * The accessors follow the JavaBeans boolean convention, so the property appears as process,
     * not isProcess.
     */
    public void setProcess(boolean process) {
        isProcess = process;
    }
}
