// Stand-in for ByteDance AppLog (not served by any registry): analytics settings, which record nothing here.
package com.bytedance.applog;

import com.bytedance.applog.encryptor.IEncryptor;

import java.util.List;

public class InitConfig {

    public InitConfig(String appId, String channel) {
    }

    public void setEncryptor(IEncryptor encryptor) {
    }

    public void setUriConfig(UriConfig uriConfig) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setAutoTrackFragmentEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setH5BridgeEnable(boolean enabled) {
    }

    public void setH5BridgeAllowlist(List<String> allowlist) {
    }
}
