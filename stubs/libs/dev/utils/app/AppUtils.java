// Stand-in for DevUtils (dev.utils.app.AppUtils), which no registry serves: only the members this app calls.
package dev.utils.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/** App-wide helpers working on the running Application. */
public final class AppUtils {
    private static Application application;

    private AppUtils() {
    }

    /** Context.getSystemService of the application (null if unknown or unavailable). */
    public static Object getSystemService(String name) {
        Context context = app();
        return context != null && name != null ? context.getSystemService(name) : null;
    }

    /** The application's PackageManager (null if there is no application yet). */
    public static PackageManager getPackageManager() {
        Context context = app();
        return context != null ? context.getPackageManager() : null;
    }

    @SuppressLint("PrivateApi")
    private static Context app() {
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    application = (Application) app;
                }
            } catch (Exception ignored) {
                // no running application
            }
        }
        return application;
    }
}
