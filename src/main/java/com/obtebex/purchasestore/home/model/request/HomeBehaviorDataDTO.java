/*
 * Holds a year and a time-range key, both set only by the constructor.
 */
package com.obtebex.purchasestore.home.model.request;

public class HomeBehaviorDataDTO {
    private String year;
    private String timeEnum;

    public HomeBehaviorDataDTO(String year, String timeEnum) {
        this.year = year;
        this.timeEnum = timeEnum;
    }
}
