package com.brarerix.api_base.bean;

/**
 * The cart group bean (supplier plus its cart items) under the base library's name; it is the app's
 * shopping_cart.bean.ShoppingCartBean, whose nested CartsDTO, SkuDTO and GoodNormsDTO it inherits.
 */
public class ShoppingCartBean extends com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean {
}
