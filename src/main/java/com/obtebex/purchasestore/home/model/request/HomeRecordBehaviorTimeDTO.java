/*
 * Pairs a year with a time-type string, and both come only from the constructor.
 */
package com.obtebex.purchasestore.home.model.request;

public class HomeRecordBehaviorTimeDTO {
    private String year;
    private String timeType;

    public HomeRecordBehaviorTimeDTO(String year, String timeType) {
        this.year = year;
        this.timeType = timeType;
    }
}
