/*
 * Extends a home category with a secondary name for lower goods categories.
 */
package com.obtebex.purchasestore.homepage.bean;

/**
 * 用于下面商品分类
 */
public interface IBottomGoodCategory extends IHomeCategory {

    String getSubName();
}
