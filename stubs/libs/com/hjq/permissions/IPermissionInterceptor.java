// Stand-in for XXPermissions (com.hjq.permissions.IPermissionInterceptor), which no registry serves: the hooks an app interceptor overrides.
package com.hjq.permissions;

import android.app.Activity;


import java.util.List;

/**
 * Hooks around a permission request. Every method has a default, so an interceptor overrides only
 * what it needs (e.g. to show an explanation first, or a hint when something was denied).
 * activity is null when the request was made from a context with no Activity behind it.
 */
public interface IPermissionInterceptor {

    /** Starts the system request. The default asks Android right away. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Some permissions are granted. The default passes them to the callback. */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean allGranted,
                                          OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    /** Some permissions are denied. The default passes them to the callback. */
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    /**
     * The request is over (after the granted/denied hooks). skipRequest is true when nothing had to
     * be asked because everything was already granted.
     */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
                                         boolean skipRequest, OnPermissionCallback callback) {
    }
}
