/*
 * Converts numeric strings through BigDecimal for rounding, stripping zeros and scaling money
 * amounts into 元, 万 or 亿 units. It also styles TextViews with colored, clickable or size-varied
 * spans. The numeric helpers go through stringToBigDecimal, so unparsable input is read as zero
 * instead of throwing. getDataUnit and getDataValue use the same thresholds, so calling both on
 * one input gives a value and unit that agree. The filter-style helpers only swap a text color and
 * a right-side compound drawable.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.widget.QMUITouchableSpan;

import java.math.BigDecimal;

/**
 * 该类主要供Android客户端使用String对象工具方法的封装处理
 */
public class StringUtils {

    /**
     * string 转 BigDecimal
     */
    public static BigDecimal stringToBigDecimal(String data) {
        // Any parse failure, including null, falls back to zero, so callers such as keepNo never
        // see an exception; e.g. "12.5x" becomes 0.
        try {
            BigDecimal bigDecimal = new BigDecimal(data);
            return bigDecimal;
        } catch (Exception e) {
            return new BigDecimal("0");
        }
    }

    /**
     * BigDecimal 转 String
     */
    public static String bigDecimalToString(BigDecimal bigDecimal) {
        // A null argument throws inside the try and yields null instead of a string.
        try {
            return bigDecimal.toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保留小数位
     *
     * @param value        需要处理的数据
     * @param scale        保留位数
     * @param roundingMode 取舍方式（BigDecimal.ROUND_HALF_UP /ROUND_HALF_DOWN）
     */
    public static String keepNo(String value, int scale, int roundingMode) {
        // Because parsing falls back to zero, bad input still returns zero at the requested scale.
        // For example, keepNo("abc", 2, ROUND_HALF_UP) gives "0.00", while keepNo("3.145", 2,
        // ROUND_HALF_UP) gives "3.15".
        return stringToBigDecimal(value).setScale(scale, roundingMode).toPlainString();

    }

    /**
     * @param value        需要处理的数据
     * @param scale        保留位数
     * @param roundingMode 取舍方式（BigDecimal.ROUND_HALF_UP /ROUND_HALF_DOWN）
     */
    public static Double strToDouble(String value, int scale, int roundingMode){
        // Empty or null input short-circuits to 0.0. Other input is rounded as text first and only
        // then parsed to double, e.g. "2.675" with scale 2 half-up becomes "2.68" and then 2.68.
        if (TextUtils.isEmpty(value)){
            return 0.0;
        }else {
            BigDecimal bigDecimal = stringToBigDecimal(value);
            value = bigDecimal.setScale(scale, roundingMode).toPlainString();
            return Double.parseDouble(value);
        }
    }

    /**
     * 去除0
     */
    public static String removeZero(String value) {
        try {
            // stripTrailingZeros plus toPlainString drops fractional zeros without switching to
            // exponent notation, e.g. "12.500" becomes "12.5" and "1000.00" becomes "1000".
            return stringToBigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 去除0
     */
    public static String removeZero(BigDecimal bigDecimal) {
        // Same as the String overload but for an existing BigDecimal; a null argument gives null.
        try {
            return bigDecimal.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取资金单位
     */
    public static String getDataUnit(String dataValue) {
        // Strictly between -10000 and 10000 is 元; from 10000 up to below 100000000, or the
        // mirrored negative band, is 万; anything else is 亿. Unparsable input reads as zero and so
        // gets 元; "25000" and "-10000" both give 万.
        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(dataValue);

        if (bigDecimal.compareTo(new BigDecimal(-10000)) > 0 && bigDecimal.compareTo(new BigDecimal(10000)) < 0) {
            return "元";
        } else if ((bigDecimal.compareTo(new BigDecimal(10000)) >= 0 && bigDecimal.compareTo(new BigDecimal(100000000)) < 0) ||
                (bigDecimal.compareTo(new BigDecimal(-10000)) <= 0 && bigDecimal.compareTo(new BigDecimal(-100000000)) > 0)) {
            return "万";
        }

        return "亿";
    }

    /**
     * 获取资金数值
     */
    public static String getDataValue(String dataValue) {
        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(dataValue);
        // result1 is the 元 band with the same bounds as getDataUnit, so the value is returned
        // unscaled with only trailing zeros dropped.
        boolean result1 = bigDecimal.compareTo(new BigDecimal(-10000)) > 0 && bigDecimal.compareTo(new BigDecimal(10000)) < 0;

        if (result1) {
            return StringUtils.removeZero(dataValue);
        } else {
            // Mirrors the 万 band in getDataUnit, and anything outside both bands is divided by
            // 100000000. For example, "123456" / 10000 = 12.3456, rounded half-up to "12.3";
            // "150000" gives 15.0, shown as "15".
            boolean result2 = (bigDecimal.compareTo(new BigDecimal(10000)) >= 0 && bigDecimal.compareTo(new BigDecimal(100000000)) < 0) ||
                    (bigDecimal.compareTo(new BigDecimal(-10000)) <= 0 && bigDecimal.compareTo(new BigDecimal(-100000000)) > 0);

            if (result2) {
                //四舍五入，取一位小数
                dataValue = bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toPlainString();
            } else {
                //四舍五入，取一位小数
                dataValue = bigDecimal.divide(new BigDecimal(100000000), 1, BigDecimal.ROUND_HALF_UP).toPlainString();
            }

            //小数位去0
            return StringUtils.removeZero(dataValue);
        }
    }

    /**
     * 局部设置字体颜色
     */
    public static void setTextStyle(TextView textView, String text, String keyword, int color) {
        // Empty text or keyword skips span building and shows the text as is.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        // Only the first occurrence of keyword is colored. color is a color resource id resolved
        // through ContextCompat, not an ARGB value.
        int start = text.indexOf(keyword);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), color)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    //设置筛选文字不同的状态
    public static void setTvFilterDefaultStyle(TextView tvFilter, boolean flag) {
        // A true flag shows the accent color with the blue down arrow; false shows the normal text
        // color with the gray down arrow.
        if (flag) {
            tvFilter.setTextColor(ContextCompat.getColor(tvFilter.getContext(), R.color.colorAccent));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(tvFilter.getContext(), R.mipmap.base_ic_filter_down_blue), null);
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(tvFilter.getContext(), R.color.text));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(tvFilter.getContext(), R.mipmap.base_ic_filter_down_gray), null);
        }
    }

    /**
     * Expanded state: accent color with an upward blue arrow, the counterpart of
     * setTvFilterDefaultStyle.
     */
    public static void setTvFilterShowStyle(TextView tvFilter) {
        tvFilter.setTextColor(ContextCompat.getColor(tvFilter.getContext(), R.color.colorAccent));
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(tvFilter.getContext(), R.mipmap.base_ic_filter_up_blue), null);
    }

    /**
     * Same switch as setTvFilterDefaultStyle, but with the selected or plain logo icon and the
     * color86909C gray for the unselected state.
     */
    public static void setTvFilterOtherShowStyle(TextView tvFilter, boolean flag) {
        if (flag) {
            tvFilter.setTextColor(ContextCompat.getColor(tvFilter.getContext(), R.color.colorAccent));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(tvFilter.getContext(), R.mipmap.base_ic_filter_logo_select), null);
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(tvFilter.getContext(), R.color.color86909C));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(tvFilter.getContext(), R.mipmap.base_ic_filter_logo), null);
        }
    }

    /**
     * Each occurrence of either bracketed title becomes a touchable span built from the
     * color0091FF and white color resources. Clicking it opens the matching agreement page through
     * BaseUtils.jumpToWebView with the captured context.
     */
    public static SpannableString generateProtocol(final Context context, String text) {
        String keyWord1 = "《用户协议》";
        String keyWord2 = "《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        int index;
        int fromIndex = 0;
        //设置部分文字点击事件
        while ((index = text.indexOf(keyWord1, fromIndex)) > -1) {
            // fromIndex moves past each match, so the loop finds the next occurrence and ends when
            // indexOf returns -1; each span covers exactly the keyword.
            fromIndex = index + keyWord1.length();

            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color0091FF),
                    ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white)) {
                @Override
                public void onSpanClick(View widget) {
                    BaseUtils.jumpToWebView(context, "pages/webView?url=https%3A%2F%2Fwww.mall.example%2FserveAgreementApp.html&title=%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E6%9D%A1%E6%AC%BE");
                }
            };

            spannableString.setSpan(clickableSpan, index, index + keyWord1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // Resets the search so the second keyword is found from the start of the text, independent
        // of the first loop.
        fromIndex = 0;
        while ((index = text.indexOf(keyWord2, fromIndex)) > -1) {
            fromIndex = index + keyWord2.length();

            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color0091FF),
                    ContextCompat.getColor(context, R.color.color0091FF), ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white)) {
                @Override
                public void onSpanClick(View widget) {
                    BaseUtils.jumpToWebView(context, "pages/webView?url=https%3A%2F%2Fwww.mall.example%2FprivacyAgreementApp.html&title=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                }
            };

            spannableString.setSpan(clickableSpan, index, index + keyWord2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static void setGoodsPrice(TextView textView, String goodsPrice) {
        // Non-empty prices are rounded half-up to two places, and an empty price becomes "0.00".
        // Either way the string contains a dot, which the substring split below relies on.
        if (!TextUtils.isEmpty(goodsPrice)) {
            //保留2位小数
            goodsPrice = keepNo(goodsPrice, 2, BigDecimal.ROUND_HALF_UP);
        } else {
            //显示默认值
            goodsPrice = "0.00";
        }

        // The HTML shows a doubly shrunk currency sign, then the integer part plus the dot at
        // normal size, then the decimals in small text; e.g. "12.5" becomes "12.50" and splits
        // into "12." and "50".
        textView.setText(Html.fromHtml("<font><small><small>¥</small></small></font>"
                + "<font>" + goodsPrice.substring(0, goodsPrice.indexOf(".") + 1) + "</font>"
                + "<font><small>"
                + goodsPrice.substring(goodsPrice.indexOf(".") + 1, goodsPrice.length()) + "</small></font>"));
    }
}
