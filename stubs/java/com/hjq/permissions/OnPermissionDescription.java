// Stand-in for XXPermissions (not served by any registry): shows why permissions are asked for while the request runs.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionDescription {

    /** Before the platform asks for the permissions (not called when all are already granted). */
    void onRequestPermissionStart(Activity activity, List<String> permissions);

    /** After the user has answered. */
    void onRequestPermissionEnd(Activity activity, List<String> permissions);
}
