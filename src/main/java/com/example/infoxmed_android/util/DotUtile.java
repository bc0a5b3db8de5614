/*
 * Reports user actions and viewed documents to the server as posts through OkHttpUtils' postAsync;
 * neither method waits for or looks at a result.
 */
package com.example.infoxmed_android.util;

import android.content.Context;

import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;

import java.util.HashMap;
import java.util.Map;

/** Usage tracking: each tracked action ("UA") is reported to the server. */
public class DotUtile {
    public static void addUserUA(Context context, String ua) {
        addUserUA(context, ua, null);
    }

    public static void addUserUA(Context context, String ua, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("ua", ua);
        // With no remark, the remark key is left out entirely rather than sent empty.
        if (remark != null) {
            map.put("remark", remark);
        }
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/addUserUA", map);
    }

    /** Records that the user looked at a document (type "1"). */
    public static void addBrowsingHistory(String type, Object id, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The id may be any object and is sent as its String.valueOf text, so a Long 42 becomes
        // "42".
        map.put("id", String.valueOf(id));
        map.put("userId", userId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/addBrowsingHistory", map);
    }
}
