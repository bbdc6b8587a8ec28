package com.calbedor.app.aim_tip.dialog;

/**
 * Callback run when the user continues from the tip dialog, or at once when there is nothing to
 * show; the permission request follows it.
 */
public interface ShowAction {
    void onShowComplete();
}
