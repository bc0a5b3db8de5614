/*
 * Posts an empty JSON object to user/getUserInfo. When the reply has data.signScore, stores it as
 * an int under "signScore".
 */
package com.example.infoxmed_android.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.HashMap;

/** Refreshes the logged-in user's stored details (points) from the server. */
public class OkHttpUtil {
    public static void getUser() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "user/getUserInfo", new HashMap<String, Object>()).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
                // When the reply lacks data or signScore, the stored value is left unchanged.
                if (reply.has("data") && reply.getAsJsonObject("data").has("signScore")) {
                    SpzUtils.putInt("signScore", reply.getAsJsonObject("data").get("signScore").getAsInt());
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
