/*
 * Keeps a static list of live activities that lifecycle callbacks fill and empty, so other code
 * can ask whether a screen of a given class is open.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that are open now. */
public class ActivityCollectorUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Matches the exact class, not subclasses, and skips an instance that is already finishing.
     */
    public static boolean isActivityExists(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
