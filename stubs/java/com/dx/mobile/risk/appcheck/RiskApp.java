// Stand-in for the DingXiang risk SDK (not served by any registry): the SDK's handle for one app id.
package com.dx.mobile.risk.appcheck;

import com.dx.mobile.risk.RiskSdk;

public class RiskApp {

    private final String appId;
    private final RiskSdk sdk;

    public RiskApp(String appId, RiskSdk sdk) {
        this.appId = appId;
        this.sdk = sdk;
    }

    public String getAppId() {
        return appId;
    }
}
