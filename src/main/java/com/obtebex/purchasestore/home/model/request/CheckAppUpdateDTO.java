/*
 * Carries a platform code that is fixed for every instance and cannot be changed.
 */
package com.obtebex.purchasestore.home.model.request;

public class CheckAppUpdateDTO {
    private final String platform = "4";

    public CheckAppUpdateDTO() {
    }
}
