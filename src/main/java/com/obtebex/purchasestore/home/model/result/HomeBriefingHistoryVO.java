package com.obtebex.purchasestore.home.model.result;

/**
 * The period the user last chose for the data briefing: year and TimeEnum id (a month or WHOLE_YEAR).
 */
public class HomeBriefingHistoryVO {
    private String year;
    private String timeType;

    public String getYear() {
        return year;
    }

    public String getTimeType() {
        return timeType;
    }
}
