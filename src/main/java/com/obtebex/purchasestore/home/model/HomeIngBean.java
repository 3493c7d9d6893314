/*
 * Declares an empty class with no fields and no methods.
 */
package com.obtebex.purchasestore.home.model;

public class HomeIngBean {
}
