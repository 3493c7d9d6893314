/*
 * Formats a duration in milliseconds as hours:minutes:seconds, padding each part to two digits;
 * the integer division by 1000 drops the sub-second remainder.
 */
package com.obtebex.purchasestore.utils;

public class TimeTools {

    /**
     * 传入long类型毫秒值
     */
    public static String getCountTimeByLong(long millisecond) {
        // For 3,723,000 ms, time is 3723 s, giving 1 hour with 123 left, then 2 minutes with 3
        // left, so the result is "01:02:03". Hours do not wrap at 24, so 100 hours prints
        // "100:00:00". A negative input fails all three checks and gives "00:00:00".
        int time = (int) (millisecond / 1000);
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (3600 <= time) {
            hour = time / 3600;
            time = time - 3600 * hour;
        }
        if (60 <= time) {
            minute = time / 60;
            time = time - 60 * minute;
        }
        if (0 <= time) {
            second = time;
        }
        StringBuilder sb = new StringBuilder();

        //时
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        //分
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        //秒
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();

    }

}
