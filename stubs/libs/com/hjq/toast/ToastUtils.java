// Stand-in for Toaster/ToastUtils (com.hjq.toast), which no registry serves: only the members this app calls.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows texts as android.widget.Toast. Safe to call from any thread: the toast is shown on the main
 * thread, and a new text replaces the toast that is still on screen.
 */
public final class ToastUtils {
    private static Application sApplication;
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Must be called once, normally from Application.onCreate. */
    public static void init(Application application) {
        sApplication = application;
    }

    /** Shows the text; null or empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        sToast = Toast.makeText(context(), text, duration);
        sToast.show();
    }

    @SuppressLint("PrivateApi")
    private static Context context() {
        if (sApplication != null) {
            return sApplication;
        }
        // Not initialised yet: fall back to the running application, if it can be found.
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                sApplication = (Application) app;
                return sApplication;
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IllegalStateException("ToastUtils.init(Application) has not been called");
    }
}
