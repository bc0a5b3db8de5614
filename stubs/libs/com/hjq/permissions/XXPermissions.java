// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;


import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a runtime permission request:
 * {@code XXPermissions.with(ctx).permission(...).interceptor(...).request(callback)}.
 * Already granted permissions are answered at once; the others are asked from Android through a
 * headless fragment added to the Activity behind the context.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds permissions to ask for (see {@link Permission}). */
    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (p != null && !this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Runs the request; results go to the callback (through the interceptor, if any). */
    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor hooks = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        Activity activity = findActivity(context);
        if (all.isEmpty()) {
            throw new IllegalArgumentException("XXPermissions: no permission given");
        }
        if (PermissionFragment.isGranted(context, all)) {
            hooks.grantedPermissionRequest(activity, all, all, true, callback);
            hooks.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Nothing can show the system dialog: report the current state.
            PermissionFragment.report(context, activity, all, hooks, callback);
            return;
        }
        hooks.launchPermissionRequest(activity, all, callback);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
