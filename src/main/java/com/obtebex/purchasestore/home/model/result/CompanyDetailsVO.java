package com.obtebex.purchasestore.home.model.result;

/**
 * Details of a recommended customer's company; the workbench only hands it on.
 */
public class CompanyDetailsVO {
}
