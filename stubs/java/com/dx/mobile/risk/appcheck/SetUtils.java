// Stand-in for the DingXiang risk SDK (not served by any registry): string-list helpers.
package com.dx.mobile.risk.appcheck;

import java.util.Collection;

final class SetUtils {

    private SetUtils() {
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static String join(String separator, Collection<String> items) {
        return String.join(separator, items);
    }
}
