/*
 * Shares a PowerPoint file identified by a URL. The file name taken from the URL is MD5-hashed
 * into a .pptx name under the app's files directory. If that file exists it is shared at once;
 * otherwise a download runs behind a progress dialog the user cannot dismiss, and sharing follows
 * on success. Sharing goes through a FileProvider content URI with read permission granted to the
 * receiving app.
 */
package com.example.infoxmed_android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.yf.module_base.util.EncryptUtils;

import java.io.File;

public class AiChatPptManager {
    private final String TAG = "AiChatPptManager";
    private Context context;

    public AiChatPptManager(Context context) {
        this.context = context;
    }

    public void handleFileDownloadAndShare(String pptUrl) {
        String fileName = FileUtils.getNameFromUrl(pptUrl);
        // The same URL file name always hashes to the same file, so a repeat request reuses the
        // stored copy instead of downloading again.
        File cacheFile = new File(context.getFilesDir(), EncryptUtils.encryptMD5(fileName) + ".pptx");

        if (cacheFile.exists()) {
            shareFile(cacheFile);
        } else {
            downloadAndShareFile(context, pptUrl, cacheFile);
        }
    }

    private void shareFile(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        // The authority must match the app's declared FileProvider, and the file must lie under a
        // path that provider exposes, or getUriForFile throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.example.infoxmed_android.fileprovider", file));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share PPT via"));
    }

    private void downloadAndShareFile(Context context, String url, File file) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Returning true for the back key consumes it, and together with setCancelable(false) this
        // leaves only the download callbacks able to close the dialog.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpUtils.build().download(context, url, true, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                progressDialog.dismiss();
                shareFile(file);
            }

            @Override
            public void onDownloading(int progress) {
                progressDialog.setProgress(progress);
                // The dialog may close here at 100 and again in onDownloadSuccess; sharing waits
                // for the success callback.
                if (progress == 100) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onDownloadFailed() {
                LogUtils.d(TAG, "onDownloadFailed");
                // On failure nothing is shared; the user only sees the toast.
                ToastUtils.showShort("下载失败");
                progressDialog.dismiss();
            }
        });
    }
}
