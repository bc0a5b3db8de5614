package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.yf.module_base.util.sp.SpzUtils;

import java.util.UUID;

public class SystemUtil {
    /** Logged in while the session holds the token the server issued. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SpzUtils.getString("token"));
    }

    /** Configuration.UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO. */
    public static int night(Context context) {
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /** A device id made once and kept. */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
