package com.brarerix.api_base.common;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and the date/time pickers. Patterns are SimpleDateFormat patterns.
 */
public class DateUtils {

    public interface OnDateSelectListener {
        void onSelect(String date);
    }

    private static SimpleDateFormat sdf(String format) {
        return new SimpleDateFormat(format, Locale.CHINA);
    }

    /**
     * Re-formats a date string from one pattern to another. An empty or unparsable date gives "".
     */
    public static String format2format(String date, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return sdf(toFormat).format(sdf(fromFormat).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getCurrDate(String format) {
        return sdf(format).format(new Date());
    }

    /**
     * The current time cut to the pattern's precision, in milliseconds.
     */
    public static long getCurrDateTimestamp(String format) {
        return timeToStamp(getCurrDate(format), format);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whole days from startDate to endDate (negative when endDate is earlier); 0 when either does
     * not parse.
     */
    public static int getDayNumFromDay(String startDate, String endDate, String format) {
        long start = timeToStamp(startDate, format);
        long end = timeToStamp(endDate, format);
        if (start == 0 || end == 0) {
            return 0;
        }
        return (int) ((end - start) / (24L * 60 * 60 * 1000));
    }

    /**
     * Formats a millisecond timestamp given as a string. Empty or non-numeric input gives "".
     */
    public static String stampToDate(String stamp, String format) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            return sdf(format).format(new Date(Long.parseLong(stamp.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Milliseconds of a date string; 0 when it is empty or does not parse.
     */
    public static long timeToStamp(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return sdf(format).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Picks a date (and the time of day when showTime) starting from today.
     */
    public static void selectDateOnPopupWindow(AppCompatActivity activity, boolean showTime, String format, OnDateSelectListener listener) {
        pick(activity, Calendar.getInstance(), true, showTime, format, listener);
    }

    /**
     * Picks a date starting from current (a date in format), or from today when it does not parse.
     */
    public static void selectDtFromCurrent(AppCompatActivity activity, String format, String current, OnDateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        long stamp = timeToStamp(current, format);
        if (stamp != 0) {
            calendar.setTimeInMillis(stamp);
        }
        pick(activity, calendar, true, false, format, listener);
    }

    /**
     * Picks one end of a range. isStart: the pick may not be after compareTime (the range end);
     * otherwise it may not be before compareTime (the range start). A pick out of order is refused
     * with a toast and not passed on. An empty compareTime allows any pick.
     */
    public static void selectTimeCompare(Context context, boolean showDate, boolean showTime, String format,
                                         boolean isStart, String compareTime, OnDateSelectListener listener) {
        pick(context, Calendar.getInstance(), showDate, showTime, format, date -> {
            long other = timeToStamp(compareTime, format);
            long picked = timeToStamp(date, format);
            if (other != 0 && (isStart ? picked > other : picked < other)) {
                ToastUtils.showShort(isStart ? "开始时间不能大于结束时间" : "结束时间不能小于开始时间");
                return;
            }
            listener.onSelect(date);
        });
    }

    private static void pick(Context context, Calendar calendar, boolean showDate, boolean showTime,
                             String format, OnDateSelectListener listener) {
        Runnable time = () -> {
            if (showTime) {
                new TimePickerDialog(context, (view, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    listener.onSelect(sdf(format).format(calendar.getTime()));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                listener.onSelect(sdf(format).format(calendar.getTime()));
            }
        };
        if (!showDate) {
            time.run();
            return;
        }
        new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            time.run();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
