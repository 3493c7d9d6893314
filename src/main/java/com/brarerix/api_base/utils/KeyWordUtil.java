/*
 * Colours each match of a keyword inside a text with a ForegroundColorSpan, finding the matches
 * with indexOf.
 */
package com.brarerix.api_base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Search hits: the text with every occurrence of the key word in the given colour.
 */
public class KeyWordUtil {

    public static SpannableString getColorString(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        // Null text becomes an empty string; an empty keyword would match at every index, so the
        // text is returned uncoloured.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of a match, so hits never overlap: "aaa" with "aa"
            // colours only index 0 to 2.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return s;
    }
}
