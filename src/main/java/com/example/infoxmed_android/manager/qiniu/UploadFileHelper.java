/*
 * Uploads local files to Qiniu storage one at a time. For each file, it first asks the app server
 * for an upload token tied to a key made of a fixed prefix, the current time and the file name,
 * then hands the file to the Qiniu UploadManager on a single-thread executor. A success or failure
 * on the first file clears the busy flag and restarts the whole flow on the remaining files, so a
 * batch runs in order, each file with its own key and token. Three seconds after a successful
 * upload, QiniuFileChecker is asked whether the file is reachable, which leads to
 * uploadParsingSuccess. HEIC images are re-encoded as JPEG first, and files over 10 MB are
 * rejected.
 */
package com.example.infoxmed_android.manager.qiniu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.google.gson.Gson;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yf.module_data.qiniu.QiNiuTokenBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Function:
 * <p>上传工具类</p>
 */
public class UploadFileHelper {
    private String TAG = "UploadFileHelper";

    private Context mContext;
    UploadManager uploadManager;

    private String fileName;
    /**
     * Busy flag: while it is true, a new request is refused with uploadFailed. It is cleared on
     * the rejection paths below and after each file's upload result.
     */
    boolean isUploading = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * queueUploadQiniu shuts this executor down after each submit, so startUploadFile makes a new
     * one per upload.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * One permit, so at most one uploadFileQiniu call holds it at a time; the success and failure
     * callbacks release it before the batch moves on.
     */
    Semaphore semaphore = new Semaphore(1, false);
    private final QiniuFileChecker mQiniuFileChecker;

    public UploadFileHelper(Context context) {
        this.mContext = context;
        // Timeouts are in seconds; the concurrency of 3 applies to blocks of a single file's
        // resumable upload, while separate files still go one by one through this helper.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)// 链接超时
                .useHttps(true) // 是否使用https上传
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3) // 并发上传线程数量为3
                .responseTimeout(90)// 服务器响应超时
                .zone(new AutoZone())
                .build();
        uploadManager = new UploadManager(config);

        mQiniuFileChecker = new QiniuFileChecker();
    }

    /**
     * Caller-facing callbacks; only uploadFailed carries the requestCode back, and in a batch
     * uploadSuccess fires once for each file that succeeds.
     */
    public interface UploadFileListener {
        void uploadSuccess(String url);

        void uploadParsingSuccess(String url);

        void uploadFailed(String errMsg, int requestCode);

        void uploadProgress(double percent);


    }



    /**
     * -1 is the requestCode used whenever the caller passes none.
     */
    public void uploadFile(String filePath, UploadFileListener listener) {
        uploadFile(-1, filePath, listener);
    }

    public void uploadFile(int requestCode, String filePath, UploadFileListener listener) {
        uploadFile(requestCode, listener, filePath);
    }


    public void uploadFile(UploadFileListener listener, String... filePath) {
        uploadFile(-1, listener, filePath);
    }

    /**
     * Paths become File objects first, HEIC files being converted; a failed conversion leaves a
     * null entry that startUploadFile reports as a failure.
     */
    public void uploadFile(int requestCode, UploadFileListener listener, String... filePath) {
        startUploadFile(requestCode, listener, getFileByPath(filePath));
    }


    public void uploadFile(File file, UploadFileListener listener) {
        uploadFile(listener, file);
    }

    public void uploadFile(UploadFileListener listener, File... file) {
        uploadFile(-1, listener, file);
    }
    public void uploadFile(int requestCode, UploadFileListener listener, File... file) {
        startUploadFile(requestCode, listener, file);
    }

    /**
     * Precondition: the array holds at least one element, since file[0] is read without a length
     * check.
     */
    private void startUploadFile(int requestCode, UploadFileListener listener, File... file) {
        if (!isUploading) {
            isUploading = true;
            if (executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            // file[0] is null when HEIC conversion failed. The call then ends with uploadFailed.
            File fileToUpload = file[0];
            if (fileToUpload == null) {
                isUploading = false;
                if (listener != null) {
                    listener.uploadFailed("上传失败", requestCode);
                }
                return;
            }
            long fileSize = fileToUpload.length();
            // 10 * 1024 * 1024 = 10,485,760 bytes, and the test is strictly greater, so a file of
            // exactly that size passes; a missing file reports length 0 and also passes.
            long fileSizeLimit = 10 * 1024 * 1024; // 10MB

            if (fileSize > fileSizeLimit) {
                ToastUtils.showShort("最大支持10M");
                isUploading = false;
                if (listener != null) {
                    listener.uploadFailed("最大支持10M", requestCode);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Example key: infoxmed20/<millis>-android-photo.jpg, where the millisecond time keeps
            // repeated uploads of the same name apart.
            fileName = "infoxmed20/"; // 上传目录前缀
            fileName += TimeUtils.getNowMills()+"-android-";
            fileName += file[0].getName();
            // The same fileName field is the upload key in uploadFileQiniu, and the token is for
            // this key alone, so only file[0] is uploaded with it; queueUploadQiniu starts the rest
            // of a batch again afterwards, each file with a key and a token of its own.
            params.put("fileName", fileName);
            // The server returns a token for this key together with the full file name that is
            // later reported to the listener.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getQiniuUploadToken", params).setCallback(new OkHttpUtils.OkHttpCallback() {

                @Override
                public void onError(Exception e) {
                    // 请求失败
                    isUploading = false;
                    if (listener != null) {
                        listener.uploadFailed(e.getMessage(), requestCode);
                    }
                }

                @Override
                public void onResponse(String result) {
                    // A null result calls no listener method and leaves isUploading set.
                    if (result != null) {
                        // 返回内容含上传token，不输出到日志
                        LogUtils.d(TAG, "---------result received");
                        Gson gson = new Gson();
                        QiNiuTokenBean qiNiuTokenBean = gson.fromJson(result, QiNiuTokenBean.class);
                        // Any code other than 0 stops before any upload; 403 also shows the membership
                        // dialog.
                        if (qiNiuTokenBean.getCode()!=0){
                            if (qiNiuTokenBean.getCode()==403){
                                MmemberDialog mmemberDialog = new MmemberDialog(mContext);
                                mmemberDialog.builder().show();
                            }
                            isUploading=false;
                            if (listener != null){
                                listener.uploadFailed(qiNiuTokenBean.getMsg(), requestCode);
                            }
                            return;
                        }
                        queueUploadQiniu(requestCode, listener, qiNiuTokenBean, file);
                    }

                }

            });
        } else {
            if (listener != null) {
                listener.uploadFailed("当前正在执行上传任务", requestCode);
            }
        }

    }

    /**
     * Keeps the input order and length. Missing paths stay plain File objects, and HEIC files that
     * fail to convert become null. The suffix test runs on the lowercased path, so "IMG.HEIC" is
     * converted too.
     */
    private File[] getFileByPath(String... filePath) {
        File[] file = new File[filePath.length];
        for (int i = 0; i < filePath.length; i++) {
            File pathFile = new File(filePath[i]);
            if (pathFile.exists()){
                //是否为heic格式图片
                if (filePath[i].toLowerCase().endsWith("heic")){
                    file[i] = convertHeicToFile(filePath[i]);
                }else {
                    file[i] = pathFile;
                }
            }else {
                file[i] = pathFile;
            }
        }
        return file;
    }


    /**
     * Decodes the image with BitmapFactory and writes it back as JPEG at quality 100 to a new
     * cache file. Returns null if decoding yields no bitmap or any step throws.
     */
    public File convertHeicToFile(String heicFilePath) {
        try {
            File heicFile = new File(heicFilePath);
            Uri heicUri = Uri.fromFile(heicFile);

            InputStream in = mContext.getContentResolver().openInputStream(heicUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();

            if (bitmap != null) {
                File convertedFile = createTempFile("converted_image_", ".jpg");

                FileOutputStream out = new FileOutputStream(convertedFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                return convertedFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private File createTempFile(String prefix, String suffix) throws IOException {
        // File.createTempFile adds a unique part between prefix and suffix, so repeated
        // conversions never overwrite each other.
        return File.createTempFile(prefix, suffix, mContext.getCacheDir());
    }

    private void queueUploadQiniu(int requestCode, UploadFileListener listener, QiNiuTokenBean qiNiuTokenBean, File... file) {


        // The token is for file[0]'s key alone, so only file[0] goes to the single-thread
        // executor. Its success or failure callback releases the one-permit semaphore and then
        // starts the rest of the batch, so files upload one after another.
        for (int i = 0; i < 1; i++) {
            int finalI = i;
            // The Thread serves only as a Runnable: the executor calls its run method on the
            // executor's own thread and never starts it.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        LogUtils.d(TAG, "queueUploadQiniu start " + file[finalI].getName());
                        // Blocks the executor thread until the previous upload's callback has
                        // released the permit.
                        semaphore.acquire();
                        uploadFileQiniu(file[finalI], qiNiuTokenBean, new UpQiniuListener() {
                            @Override
                            public void uploadSuccess(String url) {
                                if (listener != null) {
                                    listener.uploadSuccess(url);
                                }
                                // The flag is cleared after each file's result; the rest of a batch
                                // sets it again at once, on this same main-thread callback.
                                isUploading = false;
                                semaphore.release();
                                if (file.length > 1) {
                                    // The copy drops the finished head, so a 3-file batch restarts
                                    // with files 2 and 3, then with file 3 alone, each run
                                    // fetching a new token.
                                    startUploadFile(requestCode, listener, Arrays.copyOfRange(file, 1, file.length));
                                }
                            }
                            @Override
                            public void uploadParsingSuccess(String url) {
                                if (listener != null) {
                                    listener.uploadParsingSuccess(url);
                                }
                            }

                            @Override
                            public void uploadProgress(double percent) {
                                if (listener != null) {
                                    listener.uploadProgress(percent);
                                }
                            }

                            @Override
                            public void uploadFailed(String err) {
                                if (listener != null) {
                                    listener.uploadFailed(err, requestCode);
                                }
                                isUploading = false;
                                semaphore.release();
                                if (file.length > 1) {
                                    startUploadFile(requestCode, listener, Arrays.copyOfRange(file, 1, file.length));
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            };
            executorService.submit(thread);
        }

        // shutdown lets the submitted task run but refuses new ones, which is why startUploadFile
        // makes a new executor.
        executorService.shutdown();
    }


    /**
     * <p>上传七牛云</p>
     */
    private void uploadFileQiniu(File file, QiNiuTokenBean qiNiuTokenBean, UpQiniuListener upQiniuListener) {
        // fileName holds the key set in startUploadFile; if it is empty, this returns before
        // uploading and calls no listener method.
        if (StringUtils.isEmpty(fileName)) {
            LogUtils.d(TAG, "fileName为空");
            return;
        }
        uploadManager.put(file, fileName, qiNiuTokenBean.getData().getToken(),
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo res, JSONObject response) {
                        if (res.isOK()) {
                            // Success reports the full file name from the token response, not the
                            // key that Qiniu passes back.
                            upQiniuListener.uploadSuccess(qiNiuTokenBean.getData().getFullFileName());

                            LogUtils.d(TAG, "---------开始延迟3秒");
                            // The reachability check runs on the main thread 3000 ms after
                            // success; onNotAccessible only logs, so in that case the caller gets
                            // uploadSuccess but never uploadParsingSuccess.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d(TAG, "---------结束延迟3秒-----开始检测");

                                    mQiniuFileChecker.isFileAccessible(qiNiuTokenBean.getData().getFullFileName(), new QiniuFileChecker.FileCheckListener() {
                                        @Override
                                        public void onAccessible() {
                                            LogUtils.d(TAG, "---------检测完成-----文件可访问");
                                            upQiniuListener.uploadParsingSuccess(qiNiuTokenBean.getData().getFullFileName());
                                        }

                                        @Override
                                        public void onNotAccessible() {
                                            LogUtils.d(TAG, "---------检测完成-------文件在设定的时间内不可访问");

                                        }
                                    });
                                }
                            }, 3000); // 延迟3秒执行

                        } else {
                            upQiniuListener.uploadFailed(res.error);
                        }
                    }

                }, new UploadOptions(null, null,
                        true, new UpProgressHandler() {

                    @Override
                    public void progress(String key, double percent) {
                        upQiniuListener.uploadProgress(percent);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Always returning false means an upload started here cannot be cancelled
                        // through this helper.
                        return false;
                    }
                }));

    }

    /**
     * Per-file callbacks from uploadFileQiniu; queueUploadQiniu adapts them to UploadFileListener
     * by adding the requestCode, freeing the permit and starting the rest of the batch.
     */
    public interface UpQiniuListener {
        void uploadSuccess(String url);

        void uploadParsingSuccess(String url);

        void uploadFailed(String err);

        void uploadProgress(double percent);
    }


}
