// Stand-in for XXPermissions (com.hjq.permissions.Permission), which no registry serves: only the members this app calls.
package com.hjq.permissions;

/** Permission names accepted by {@link XXPermissions#permission(String...)}. */
public final class Permission {
    private Permission() {
    }

    /** Special permission: "all files access" on Android 11+, read/write external storage below. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
}
