// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: internal headless fragment that asks Android.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for the permissions, reports to the interceptor/callback, then removes itself.
 * Public only because Android requires added fragments to be public; not meant for app code.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int CODE_RUNTIME = 0x5A1;
    private static final int CODE_ALL_FILES = 0x5A2;

    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean started;
    private boolean done;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions@" + fragment.hashCode())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Re-created by the system without its request: nothing to do.
            removeSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null || started) {
            return;
        }
        started = true;
        if (needsAllFilesScreen()) {
            Context context = getActivity();
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            try {
                startActivityForResult(intent, CODE_ALL_FILES);
                return;
            } catch (ActivityNotFoundException e) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), CODE_ALL_FILES);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // fall through to the runtime permissions
                }
            }
        }
        requestRuntime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_ALL_FILES) {
            requestRuntime();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == CODE_RUNTIME) {
            finishRequest();
        }
    }

    private boolean needsAllFilesScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !isAllFilesManager(getActivity());
    }

    private void requestRuntime() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> ask = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : runtimeNames(permissions)) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && !ask.contains(p)) {
                    ask.add(p);
                }
            }
        }
        if (ask.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(ask.toArray(new String[0]), CODE_RUNTIME);
        }
    }

    private void finishRequest() {
        if (done) {
            return;
        }
        done = true;
        Activity activity = getActivity();
        report(activity, activity, permissions, interceptor, callback);
        removeSelf();
    }

    private void removeSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Splits the permissions into granted/denied and hands them to the interceptor. */
    static void report(Context context, Activity activity, List<String> all, IPermissionInterceptor hooks,
                       OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : all) {
            if (isGranted(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Permission.MANAGE_EXTERNAL_STORAGE.equals(p)
                        && !activity.shouldShowRequestPermissionRationale(p)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            hooks.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            hooks.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        }
        hooks.finishPermissionRequest(activity, all, false, callback);
    }

    static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return isAllFilesManager(context);
        }
        for (String p : runtimeNames(java.util.Collections.singletonList(permission))) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllFilesManager(Context context) {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            // Some environments cannot answer for the current package; ask the permission table.
            return context.checkSelfPermission(Permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The names Android's runtime dialog understands (all-files access maps to storage below Android 11). */
    private static List<String> runtimeNames(List<String> permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    out.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    out.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                out.add(p);
            }
        }
        return out;
    }
}
