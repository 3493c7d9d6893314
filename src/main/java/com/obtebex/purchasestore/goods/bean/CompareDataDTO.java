package com.obtebex.purchasestore.goods.bean;

import java.util.List;

/**
 * Body of shop/compare/getCompareList; an empty id list asks for the whole list.
 */
public class CompareDataDTO {

    private List<Long> idList;

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
