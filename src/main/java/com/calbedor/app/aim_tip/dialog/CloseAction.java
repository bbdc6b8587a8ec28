/*
 * Callback run when the user cancels the permission tip dialog.
 */
package com.calbedor.app.aim_tip.dialog;

public interface CloseAction {
    void onCloseComplete();
}
