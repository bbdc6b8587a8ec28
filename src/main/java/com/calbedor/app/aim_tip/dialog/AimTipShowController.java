/*
 * Contract for showing a dialog that explains requested permissions, reporting the outcome through
 * callbacks.
 */
package com.calbedor.app.aim_tip.dialog;

import android.app.Activity;

public interface AimTipShowController {

    void showTipDialog(Activity currentActivity, String[] permissionToRequest, int requestCode, ShowAction showAction, CloseAction closeAction);
}
