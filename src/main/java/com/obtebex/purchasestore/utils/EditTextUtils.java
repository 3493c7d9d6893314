/*
 * Reads EditText contents, and formats or validates card numbers typed with '-' separators.
 */
package com.obtebex.purchasestore.utils;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * 获取输入的数据，并去掉分隔符“-”
     */
    public static String getTextTrim(EditText et) {
        // Strips every '-' so the result can go straight to isCreditNumber or isBankNumber, which
        // reject separators.
        return et.getText().toString().replaceAll("-", "");
    }

    /**
     * 获取编辑框的数据
     */
    public static String getText(EditText et) {
        return et.getText().toString();
    }

    /**
     * 信用卡的格式化，每4位插入“-”
     */
    public static String addSpaceByCredit(String credit) {
        if (TextUtils.isEmpty(credit)) {
            return "";
        }
        // Removing existing dashes first makes reformatting repeatable: "1234-5678" and "12345678"
        // both give "1234-5678". Input made only of dashes becomes empty.
        credit = credit.replaceAll("-", "");
        if (TextUtils.isEmpty(credit)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= credit.length(); i++) {
            // A dash follows every fourth character except the final one: "123456789" becomes
            // "1234-5678-9", and "12345678" ends without a trailing dash.
            if (i % 4 != 0) {
                sb.append(credit.charAt(i - 1));
            } else if (i == credit.length()) {
                sb.append(credit.charAt(i - 1));
            } else {
                sb.append(credit.charAt(i - 1) + "-");
            }
        }
        return sb.toString();
    }

    /**
     * 信用卡的校验
     */
    public static boolean isCreditNumber(String credit) {
        // Requires exactly 16 digits 0-9 and nothing else, so formatted text must be trimmed
        // first.
        return !TextUtils.isEmpty(credit) && credit.matches("^\\d{16}$");
    }

    /**
     * 银行卡校验
     */
    public static boolean isBankNumber(String bank) {
        // Accepts letters as well as digits, at a length of 16 or 19 only; lengths 17 and 18 fail.
        return !TextUtils.isEmpty(bank) && (bank.matches("^[A-Za-z0-9]{16}$") || bank.matches("^[A-Za-z0-9]{19}$"));
    }

}
