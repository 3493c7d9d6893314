/*
 * Holds a year and a time-range selector that the constructor sets once and nothing here
 * reassigns.
 */
package com.obtebex.purchasestore.home.model.request;

public class HomeDataDTO {
    private String year;
    private String timeEnum;

    public HomeDataDTO(String year, String timeEnum) {
        this.year = year;
        this.timeEnum = timeEnum;
    }
}
