package com.obtebex.purchasestore.mine;

/**
 * Purchase order payment details (orderPurchaseInfo/queryDetails); the screen reads none of its fields.
 */
public class InfoDetailsVo {

}
