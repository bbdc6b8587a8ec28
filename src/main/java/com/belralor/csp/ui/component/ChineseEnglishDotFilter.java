package com.belralor.csp.ui.component;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 姓名输入: keeps only Chinese characters, English letters and the name dot (· or .).
 */
public class ChineseEnglishDotFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the input as typed; otherwise the filtered text replaces it.
        return changed ? kept.toString() : null;
    }

    private static boolean isAllowed(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '·' || c == '.'
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
