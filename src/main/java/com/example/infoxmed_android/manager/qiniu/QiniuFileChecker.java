/*
 * Sends HEAD requests with the stored token to a url and retries a failed request after a fixed
 * delay. The outcome is reported once, on the main thread.
 */
package com.example.infoxmed_android.manager.qiniu;

import android.os.Handler;
import android.os.Looper;

import com.example.infoxmed_android.net.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Asks an uploaded file's url until it answers (then it is parsed and can be sent) or the tries run out. */
public class QiniuFileChecker {
    /**
     * The total number of requests. A url that never answers gets 10 HEAD requests, with 9
     * one-second waits between them, before onNotAccessible.
     */
    private static final int TRIES = 10;
    private static final long INTERVAL = 1000;
    /**
     * Both listener calls and the delayed retries run through this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface FileCheckListener {
        void onAccessible();

        void onNotAccessible();
    }

    public void isFileAccessible(String url, FileCheckListener listener) {
        check(url, listener, TRIES);
    }

    private void check(String url, FileCheckListener listener, int triesLeft) {
        OkHttpUtils.client().newCall(OkHttpUtils.request(url).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                next(url, listener, triesLeft);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed at once, since only the status is needed; isSuccessful still reads the
                // code afterwards.
                response.close();
                // Any 2xx status counts as accessible.
                if (response.isSuccessful()) {
                    handler.post(listener::onAccessible);
                } else {
                    next(url, listener, triesLeft);
                }
            }
        });
    }

    private void next(String url, FileCheckListener listener, int triesLeft) {
        // When the last try (triesLeft 1) fails, the check ends with onNotAccessible instead of
        // another request.
        if (triesLeft <= 1) {
            handler.post(listener::onNotAccessible);
        } else {
            handler.postDelayed(() -> check(url, listener, triesLeft - 1), INTERVAL);
        }
    }
}
