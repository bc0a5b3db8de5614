// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry serves: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** JPush stand-in: there is no push service here, so calls are accepted and do nothing. */
public final class JPushInterface {
    private JPushInterface() {
    }

    /** Would set the launcher badge count via the push service; a harmless no-op here. */
    public static void setBadgeNumber(Context context, int num) {
    }
}
