// Stand-in for versionchecklib (not served by any registry): told when a required update is not taken.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
