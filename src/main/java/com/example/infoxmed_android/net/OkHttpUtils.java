/*
 * Each instance makes one request and keeps its outcome until a callback takes it. postAsync sends
 * the JSON body on the shared client, and the network callback posts finish() to the main thread.
 * deliver() runs from both finish() and setCallback(), so the reply reaches the callback whichever
 * of the two comes first. download() uses the same client and token header to stream a file into
 * app storage, reporting progress and the end on the main thread.
 */
package com.example.infoxmed_android.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.infoxmed_android.util.FileUtils;
import com.google.gson.Gson;
import com.yf.module_base.util.EncryptUtils;
import com.yf.module_base.util.sp.SpzUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON POSTs to the server with the user's token; the reply reaches the callback on the main
 * thread, also when the callback is set after the request went out.
 */
public class OkHttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all instances and any caller of client(). It allows 10 s to connect and 60
     * s between reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * finish() and every download listener call run through this handler, so they happen on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These four fields hold one request's outcome, and done tells deliver() that the outcome is
     * ready.
     */
    private OkHttpCallback callback;
    private String result;
    private Exception failure;
    private boolean done;

    /**
     * A new instance is needed per request, because each one holds a single outcome.
     */
    public static OkHttpUtils build() {
        return new OkHttpUtils();
    }

    public static OkHttpClient client() {
        return client;
    }

    /** A request to the server, carrying the user's token. */
    public static Request.Builder request(String url) {
        // The token is read from stored preferences each time a request is built, so a later login
        // affects only later requests.
        return new Request.Builder().url(url).header("token", SpzUtils.getString("token"));
    }

    public OkHttpUtils postAsync(String url, Map<String, ?> params) {
        // Gson turns the map into a JSON object, so a map of pageNum to 1 is sent as
        // {"pageNum":1}.
        RequestBody body = RequestBody.create(new Gson().toJson(params), JSON);
        client.newCall(request(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> finish(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully and closed on the network thread, and only the string
                // crosses to the main thread. A reply with any HTTP status is delivered as a
                // result; only a failure to get a reply reaches onError.
                try (ResponseBody responseBody = response.body()) {
                    // A reply without a body delivers a null result.
                    String text = responseBody == null ? null : responseBody.string();
                    handler.post(() -> finish(text, null));
                }
            }
        });
        // Returns this so that setCallback can be chained onto the call.
        return this;
    }

    public OkHttpUtils setCallback(OkHttpCallback callback) {
        this.callback = callback;
        // If the reply has already arrived, it is delivered right away on the calling thread.
        deliver();
        return this;
    }

    private void finish(String text, Exception e) {
        result = text;
        failure = e;
        done = true;
        deliver();
    }

    private void deliver() {
        // Does nothing until both the outcome and a callback exist.
        if (!done || callback == null) {
            return;
        }
        OkHttpCallback target = callback;
        // The callback is cleared before it is called, so each callback set receives the outcome
        // at most once.
        callback = null;
        if (failure != null) {
            target.onError(failure);
        } else {
            target.onResponse(result);
        }
    }

    /**
     * Downloads {@code url} into the app's files folder. With {@code md5Name} the file is named
     * by the MD5 of the url's file name, keeping its extension.
     */
    public void download(Context context, String url, boolean md5Name, OnDownloadListener listener) {
        String name = FileUtils.getNameFromUrl(url);
        if (md5Name) {
            // For example, "a.pdf" becomes the MD5 of "a.pdf" followed by ".pdf"; a name without a
            // dot gets no extension.
            int dot = name.lastIndexOf('.');
            name = EncryptUtils.encryptMD5(name) + (dot >= 0 ? name.substring(dot) : "");
        }
        File file = new File(context.getFilesDir(), name);
        client.newCall(request(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is written under a ".part" name first, so the final name appears only
                // after the whole body has been written.
                File part = new File(file.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body takes the failure path below.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This is -1 when the length is unknown, which keeps the progress at 0.
                    long total = body.contentLength();
                    long read = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // For example, 5,000 of 20,000 bytes read gives 5000 * 100 / 20000 =
                            // 25.
                            int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            // Each percent is posted once, and 100 is held back until the file is
                            // in place.
                            if (progress != lastProgress && progress < 100) {
                                lastProgress = progress;
                                handler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // If the rename fails, the download takes the same failure path as a read
                    // error.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    // 100 is posted together with success, so it is the last progress value
                    // listeners see.
                    handler.post(() -> {
                        listener.onDownloading(100);
                        listener.onDownloadSuccess();
                    });
                } catch (IOException e) {
                    // The partial file is removed after any read, write or rename failure.
                    part.delete();
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    /**
     * Its methods are called from deliver().
     */
    public abstract static class OkHttpCallback {
        public abstract void onError(Exception e);

        public abstract void onResponse(String result);
    }

    /**
     * Every method is called on the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
