package com.obtebex.purchasestore.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic on Doubles without binary rounding slips (0.1 + 0.2 gives 0.3).
 */
public class DoubleUtils {

    public static Double add(Double v1, Double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
