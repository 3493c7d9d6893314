/*
 * Holds an int model value and a company name, with no accessors.
 */
package com.obtebex.purchasestore.home.model;

public class HomeIngDataMarketBean {
    private int model;
    private String companyName;
}
