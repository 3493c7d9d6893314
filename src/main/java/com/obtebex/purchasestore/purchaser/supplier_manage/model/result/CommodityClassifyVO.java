/*
 * Holds one node of a goods-classification tree, where child holds sub-nodes of the same type, so
 * the depth has no fixed limit and a leaf may have a null or empty child list.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

import java.util.List;

/**
 * 商品分类（树）
 */
public class CommodityClassifyVO {
    private String id;
    private String name;
    private List<CommodityClassifyVO> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommodityClassifyVO> getChild() {
        return child;
    }
}
