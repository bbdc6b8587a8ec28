// Stand-in for versionchecklib (not served by any registry): told when the update is cancelled or its download fails.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {

    void onCancel();
}
