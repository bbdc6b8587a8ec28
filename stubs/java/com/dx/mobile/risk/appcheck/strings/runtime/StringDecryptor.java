// Stand-in for the DingXiang risk SDK (not served by any registry): decodes nothing; every lookup gives an empty string (the hidden strings stay hidden).
package com.dx.mobile.risk.appcheck.strings.runtime;

public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decode(String table, int offset) {
        return "";
    }
}
