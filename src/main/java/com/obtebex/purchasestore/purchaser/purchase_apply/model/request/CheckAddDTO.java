/*
 * Bundles a creator name, explanatory text and the chosen checklist rows into one request object.
 * The setter keeps the caller's list reference, so later changes to that list show through
 * getDemandItemList.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import com.obtebex.purchasestore.purchaser.purchase_apply.model.result.PurchaseChecklistVO;

import java.io.Serializable;
import java.util.List;

/**
 * 待采购清单发起采购申请参数
 */
public class CheckAddDTO implements Serializable {

    private String createName;
    private String explains;
    /**
     * Holds full PurchaseChecklistVO rows, selected flag included, rather than just their ids.
     */
    private List<PurchaseChecklistVO> demandItemList;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public List<PurchaseChecklistVO> getDemandItemList() {
        return demandItemList;
    }

    public void setDemandItemList(List<PurchaseChecklistVO> demandItemList) {
        this.demandItemList = demandItemList;
    }
}
