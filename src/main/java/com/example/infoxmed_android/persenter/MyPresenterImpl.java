/*
 * Sends POST requests built on Urls.BASEURL, either with a ready body or as a multipart form
 * assembled from a map, and delivers the outcome to a MyView on the main thread. Both public
 * methods hand their request to send, which enqueues it on OkHttpUtils' client. The reply text is
 * parsed with Gson into the requested class and passed to view.success, while a network failure or
 * text that Gson rejects goes to view.error. The Handler is the one piece of state the callbacks
 * share, and every view call goes through it.
 */
package com.example.infoxmed_android.persenter;

import android.os.Handler;
import android.os.Looper;

import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Posts to the server and hands the reply, parsed into the given bean class, to the view. */
public class MyPresenterImpl {
    private final MyView view;
    /**
     * Bound to the main looper so that OkHttp's callbacks, which arrive on a background thread,
     * reach the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyPresenterImpl(MyView view) {
        this.view = view;
    }

    /**
     * The path is appended to BASEURL directly, and BASEURL ends with a slash, so "system/x" gives
     * ".../system/x".
     */
    public void getpost(String path, RequestBody body, Class<?> cls) {
        send(OkHttpUtils.request(Urls.BASEURL + path).post(body).build(), cls);
    }

    /**
     * A multipart upload. A key may carry the file name in the form {@code file0";filename="a.jpg},
     * which becomes the part's Content-Disposition; a value that is not a RequestBody is sent as text.
     */
    public void image(String path, Map<String, ?> parts, Class<?> cls) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> entry : parts.entrySet()) {
            Object value = entry.getValue();
            // A value that is not a RequestBody, including null, is sent as its String.valueOf
            // text with no media type, so null is sent as the text "null".
            RequestBody body = value instanceof RequestBody ? (RequestBody) value
                    : RequestBody.create(String.valueOf(value), null);
            // The key goes inside the quoted name unescaped, which is what lets a key such as
            // file0";filename="a.jpg close the quote and add a filename parameter.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + "\""), body);
        }
        send(OkHttpUtils.request(Urls.BASEURL + path).post(builder.build()).build(), cls);
    }

    private void send(Request request, Class<?> cls) {
        OkHttpUtils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null, and String.valueOf turns that into "null" rather than
                // passing null to the view.
                handler.post(() -> view.error(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every status code takes this path, so only parsing decides between success and
                // error; try-with-resources closes the body once its text is read.
                try (ResponseBody body = response.body()) {
                    // A missing body becomes empty text, and Gson returns null for empty input, so
                    // success then receives null.
                    String text = body == null ? "" : body.string();
                    Object bean;
                    try {
                        bean = new Gson().fromJson(text, cls);
                    } catch (RuntimeException e) {
                        handler.post(() -> view.error(text));
                        return;
                    }
                    handler.post(() -> view.success(bean));
                }
            }
        });
    }
}
