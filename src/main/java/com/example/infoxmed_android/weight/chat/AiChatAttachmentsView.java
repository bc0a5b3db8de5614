/*
 * Shows one chat attachment as a row with a thumbnail, name and subtitle, and an optional delete
 * button. The constructor's path drives everything in init(): the thumbnail, the name, and the
 * cached "EXT，size" string that setParsingState() later restores. When the delete button is shown,
 * the subtitle is left for setAnimationViewProgress() to fill in while the file uploads or is
 * parsed. Tapping the row opens the file in another app through a FileProvider URI, and tapping
 * delete only forwards to the registered listener.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.FileTypeCheckerUtil;

import dev.utils.app.AppUtils;

import java.io.File;

public class AiChatAttachmentsView extends LinearLayout {
    private TextView  mTvFileSub;
    private String path;
    private onDeleteAttachmentsListener mDeleteAttachmentsListener;
    private LinearLayout mLinearlayout;
    private ImageView mImageviewDelete, mImageview;
    /**
     * Defaults to true, so the delete button shows unless the four-argument constructor turns it
     * off.
     */
    private boolean isShowDelete = true;
    /**
     * The subtitle text for a finished file, such as "PDF，1.50KB" for a 1536-byte pdf.
     * setParsingState() puts it back after progress text has replaced it.
     */
    private String mFileType = "";

    private String fileExtension;
    private String size;

    public AiChatAttachmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AiChatAttachmentsView(Context context, AttributeSet attrs, String path) {
        super(context, attrs);
        this.path = path;
        init();
    }

    public AiChatAttachmentsView(Context context, String path) {
        super(context);
        this.path = path;
        init();
    }


    public AiChatAttachmentsView(Context context, String path, boolean isShowDelete) {
        super(context);
        this.path = path;
        this.isShowDelete = isShowDelete;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_ai_chat_attachments, this, true);
        mLinearlayout = findViewById(R.id.linearlayout);
        mImageviewDelete = findViewById(R.id.imageview_delete);
        mImageview = findViewById(R.id.imageview);
        TextView      tvFileName          = findViewById(R.id.tv_file_name);
        mTvFileSub = findViewById(R.id.tv_file_sub);
        // Images are decoded into a real thumbnail and Word, PowerPoint and PDF get fixed icons;
        // any other type keeps whatever image the layout already sets.
        String fileType = FileTypeCheckerUtil.getFileType(path);
        switch (fileType) {
            case "png":
            case "jpg":
                setImageView();
                break;
            case "jpeg":
                setImageView();
                break;
            case "heic":
                setImageView();
                break;
            case "Word":
                mImageview.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ai_chat_word));
                break;
            case "PowerPoint":
                mImageview.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ai_chat_ppt));
                break;
            case "PDF":
                mImageview.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_ai_chat_pdf));
                break;


        }
        tvFileName.setText(FileUtils.getFileNameNoExtension(path));
        // Without a delete button the row is a finished, read-only attachment, so the extension
        // and size show at once; with one, the subtitle waits for progress updates.
        if (!isShowDelete) {
            mImageviewDelete.setVisibility(GONE);
            String fileExtension = FileUtils.getFileExtension(path);
            String size          = ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(path), 2);
            mFileType = fileExtension.toUpperCase() + "，" + size;
            mTvFileSub.setText(mFileType);
        } else {
            mImageviewDelete.setVisibility(VISIBLE);
        }

        // Computed whatever the delete setting is, so setParsingState() has text to restore in
        // both modes.
        fileExtension = FileUtils.getFileExtension(path);
        size = ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(path), 2);
        mFileType = fileExtension.toUpperCase() + "，" + size;

        mImageviewDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteAttachmentsListener != null) {
                    mDeleteAttachmentsListener.onDeleteAttachmentsListener();
                }
            }
        });

        mLinearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建一个 File 对象，指向要打开的文件
                File file = new File(path);
                // The authority is the package name plus ".fileprovider" and must match a provider
                // the app declares, or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);

                // 创建一个 Intent，设置它的动作和数据
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, getMimeType(path)); // 根据文件扩展名获取 MIME 类型
                // The receiving app gets read access to the content URI only through this grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // 检查设备上是否有应用程序可以打开文件
                if (intent.resolveActivity(AppUtils.getPackageManager()) != null) {
                    // 启动 Intent
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    /**
     * Uri.fromFile turns the path into a URL string that getFileExtensionFromUrl can parse; the
     * type map returns null for an extension it does not know.
     */
    private String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private void setImageView() {
        // Reads the whole file into memory and decodes it at full size, with no downsampling.
        byte[] bytes = FileIOUtils.readFile2BytesByStream(FileUtils.getFileByPath(path));
        Bitmap     bitmap     = ConvertUtils.bytes2Bitmap(bytes);
        mImageview.setImageBitmap(bitmap);
    }


    /**
     * Takes a fraction from 0 to 1 and truncates it, so 0.456 shows "45%" and 0.999 shows "99%".
     * Only exactly 1.0 reaches 100 and switches to the parsing label.
     */
    public void setAnimationViewProgress(double progress) {
        int percent = (int) (progress * 100);
        if (percent == 100) {
            mTvFileSub.setText("解析中");
        } else {
            mTvFileSub.setText(percent + "%");
        }
    }

    /**
     * Posts to the UI thread, so it can be called from a network or worker thread.
     */
    public void setParsingState() {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvFileSub.setText(mFileType);
            }
        });
    }

    /**
     * Callback for the delete button; the view does not remove itself.
     */
    public interface onDeleteAttachmentsListener {
        void onDeleteAttachmentsListener();
    }

    public void setDeleteAttachmentsListener(onDeleteAttachmentsListener deleteAttachmentsListener) {
        mDeleteAttachmentsListener = deleteAttachmentsListener;
    }

}
