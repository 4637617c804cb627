// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions library): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * granted: the permissions now held; all: whether every requested permission is held.
     */
    void onGranted(List<String> granted, boolean all);

    /**
     * never: at least one denied permission can no longer be asked for (only the settings page
     * can grant it).
     */
    void onDenied(List<String> denied, boolean never);
}
