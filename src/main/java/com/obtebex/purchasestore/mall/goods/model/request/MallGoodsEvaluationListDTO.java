package com.obtebex.purchasestore.mall.goods.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Paged query of the evaluations of one goods (itemId).
 */
public class MallGoodsEvaluationListDTO extends PageDTO {

    private String itemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
