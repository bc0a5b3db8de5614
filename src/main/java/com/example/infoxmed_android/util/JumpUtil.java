package com.example.infoxmed_android.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.yf.module_base.util.sp.SpzUtils;

/** Opens a link: a web address opens the app's web page screen. */
public class JumpUtil {
    public static void mNewJump(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            mH5Jump(context, path);
        }
    }

    /** An H5 page; a link that ends with "token=" gets the user's token. */
    public static void mH5Jump(Context context, String url) {
        if (url.endsWith("token=")) {
            url = url + SpzUtils.getString("token");
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
    }
}
