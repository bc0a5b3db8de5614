// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback), which no registry serves: only the members this app calls.
package com.hjq.permissions;


import java.util.List;

/** Result of {@link XXPermissions#request(OnPermissionCallback)}. */
public interface OnPermissionCallback {
    /**
     * Called when at least one of the requested permissions is granted.
     *
     * @param permissions the granted ones
     * @param allGranted  true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Called when at least one of the requested permissions is denied.
     *
     * @param permissions   the denied ones
     * @param doNotAskAgain true when Android will no longer show its dialog for one of them
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
