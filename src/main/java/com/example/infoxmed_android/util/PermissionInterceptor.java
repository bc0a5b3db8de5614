/*
 * Hooks into the permissions library's interceptor: when a request is denied, it first shows a
 * toast with a reason and then lets the default handling run.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import java.util.List;

/** Tells the user when a permission the app asked for was refused. */
public class PermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean doNotAskAgain, OnPermissionCallback callback) {
        // doNotAskAgain picks the text that points the user to system settings rather than the
        // plain request for access.
        ToastUtils.show(doNotAskAgain ? "权限已被拒绝，请在设置中开启" : "需要授权才能使用该功能");
        // Delegating to the interface default keeps the library's own handling of the denial.
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
    }
}
