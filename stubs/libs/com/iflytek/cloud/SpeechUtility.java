// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

/**
 * SDK entry point. The cloud service cannot be reached here; this only keeps the parameters
 * (e.g. "appid=...") so the app's start-up code runs.
 */
public class SpeechUtility {
    private static SpeechUtility instance;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        instance = new SpeechUtility(params);
        return instance;
    }
}
