// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadManager), which no registry serves: only the members this app calls.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Uploads a file with one multipart HTTP POST (fields "token", "key", any UploadOptions params, and
 * the file as part "file"). Qiniu's cloud is not reachable here, so the target URL comes from a
 * setting: system property "qiniu.upload.url" if set, otherwise "qiniu/upload" under the base URL in
 * system property "infoxmed.server" (default "http://127.0.0.1:8765/"), where the local backend
 * replacement accepts it. Progress and completion are reported on the main thread; ResponseInfo.isOK()
 * follows the HTTP status.
 */
public final class UploadManager {
    /** System property with the full upload URL (overrides the infoxmed.server default). */
    public static final String UPLOAD_URL_PROPERTY = "qiniu.upload.url";

    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        // Only the two timeouts are read from config in this stub. The real SDK also takes its
        // upload hosts, retries and chunked-upload settings from Configuration, and none of these
        // affect how this stub uploads.
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** Starts the upload in the background; completion gets (key, info, server JSON or null). */
    public void put(File file, final String key, String token, final UpCompletionHandler completion,
                    UploadOptions options) {
        final UpProgressHandler progress = options != null ? options.progressHandler : null;
        final UpCancellationSignal cancel = options != null ? options.cancellationSignal : null;
        if (file == null || !file.isFile()) {
            finish(completion, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file not found: " + file), null);
            return;
        }
        if (token == null || token.isEmpty()) {
            finish(completion, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no upload token"), null);
            return;
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        // options.checkCrc is never read here, so no crc32 field is sent. The real SDK adds that
        // field when checkCrc is true.
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        // The whole file always goes in this one form request. The real SDK switches to a
        // resumable, chunked upload for files above its size threshold.
        form.addFormDataPart("file", file.getName(),
                new FileBody(file, MediaType.parse(mime), key, progress, cancel));
        Request request = new Request.Builder().url(uploadUrl()).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = cancel != null && cancel.isCancelled();
                finish(completion, key, cancelled
                        ? new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user")
                        : new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = "";
                try (ResponseBody rb = response.body()) {
                    if (rb != null) {
                        body = rb.string();
                    }
                } catch (IOException e) {
                    body = "";
                }
                JSONObject json = null;
                try {
                    json = body.isEmpty() ? null : new JSONObject(body);
                } catch (Exception ignored) {
                    // not JSON
                }
                int code = response.code();
                String error = null;
                if (code < 200 || code >= 300) {
                    error = json != null && json.has("error") ? json.optString("error")
                            : (body.isEmpty() ? "HTTP " + code : body);
                }
                finish(completion, key, new ResponseInfo(code, error), json);
            }
        });
    }

    private void finish(UpCompletionHandler completion, String key, ResponseInfo info, JSONObject json) {
        if (completion != null) {
            main.post(() -> completion.complete(key, info, json));
        }
    }

    static String uploadUrl() {
        String url = System.getProperty(UPLOAD_URL_PROPERTY);
        if (url != null && !url.trim().isEmpty()) {
            return url.trim();
        }
        String base = System.getProperty("infoxmed.server", "http://127.0.0.1:8765/");
        return (base.endsWith("/") ? base : base + "/") + "qiniu/upload";
    }

    /** File part that reports progress and stops when cancelled. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final UpProgressHandler progress;
        private final UpCancellationSignal cancel;

        FileBody(File file, MediaType type, String key, UpProgressHandler progress, UpCancellationSignal cancel) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.progress = progress;
            this.cancel = cancel;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = Math.max(1, file.length());
            long written = 0;
            double reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancel != null && cancel.isCancelled()) {
                        throw new IOException("cancelled by user");
                    }
                    sink.write(buffer, 0, n);
                    written += n;
                    double percent = Math.min(1.0, written / (double) total);
                    if (progress != null && (percent - reported >= 0.01 || percent >= 1.0)) {
                        reported = percent;
                        main.post(() -> progress.progress(key, percent));
                    }
                }
            }
        }
    }
}
