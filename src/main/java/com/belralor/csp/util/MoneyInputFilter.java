package com.belralor.csp.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: digits with at most one decimal point and two decimals.
 */
public class MoneyInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        boolean valid = result.matches("[0-9]*\\.?[0-9]*")
                && (dot < 0 || result.length() - dot - 1 <= DECIMALS);
        // null keeps the typed text; "" refuses it.
        return valid ? null : "";
    }
}
