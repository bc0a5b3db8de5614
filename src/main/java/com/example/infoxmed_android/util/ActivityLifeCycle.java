/*
 * Lifecycle callbacks that add each created activity to ActivityCollectorUtil's list and remove it
 * when it is destroyed; the other callbacks do nothing. They take effect only once registered with
 * the Application.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Keeps the list of open activities that ActivityCollectorUtil answers from. */
public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        ActivityCollectorUtil.addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removing the activity here keeps destroyed activities out of the static list, which
        // would otherwise keep them reachable and grow without bound.
        ActivityCollectorUtil.removeActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }
}
