// Stand-in for ByteDance AppLog (not served by any registry): where analytics would be sent (nothing is).
package com.bytedance.applog;

public class UriConfig {

    private UriConfig() {
    }

    public static UriConfig createByDomain(String domain, String[] reportUrls) {
        return new UriConfig();
    }
}
