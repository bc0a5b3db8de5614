/*
 * Lets the user pick one gallery image, compresses it and uploads it, then shows it in place of a
 * per-type placeholder and passes the resulting URL to a listener. Construction inflates the
 * layout and draws the placeholder for mType. When a stored certification image URL exists, it is
 * loaded over the placeholder. A tap on the picture opens the picker; the chosen file goes through
 * Luban compression, then presenter.image posts it to system/upload, and because this view is the
 * presenter's MyView, replies are handled in success and error. One loading popup, tracked in
 * loadingPopupView together with the main-thread handler, is shown when compression starts and
 * closed on each outcome shown here.
 */
package com.example.infoxmed_android.weight.information;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.UrlBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideEngine;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.MediaFileUtil;
import com.example.infoxmed_android.view.MyView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yf.module_data.my.user.IdentityGetInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrdinaryPhotoUploadView extends LinearLayout implements MyView, View.OnClickListener {

    private HashMap<String, Object> map = new HashMap<>();
    private onListener listener;
    private BasePopupView loadingPopupView;
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private Handler handler = new Handler(Looper.getMainLooper());

    //类型
    private int mType;
    private int mDepartmentId;
    private int mSeeState;
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData;
    private String mPracticingCertificateUrl;
    private ImageView mIvPicture;
    private ImageView mIvSamplePicture;
    private TextView mTvSample;


    /**
     * identityGetInfoBeanData must be non-null, because its certification image URL is read here;
     * the object itself is not stored. mSeeState is assigned before initView because initView
     * decides from it whether the picture is clickable.
     */
    public OrdinaryPhotoUploadView(@NonNull Context context, IdentityGetInfoBean.DataBean identityGetInfoBeanData, int type, int mSeeState) {
        super(context);
        this.mSeeState = mSeeState;
        this.mType = type;
        mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ordinary_photo_upload, this, true);
        mIvPicture = findViewById(R.id.iv_picture);
        mIvSamplePicture = findViewById(R.id.iv_sample_picture);
        mTvSample = findViewById(R.id.tv_sample);
        // With mSeeState equal to 1 the picture gets no click listener, so it can show the stored
        // image but never opens the picker.
        if (mSeeState != 1) {
            mIvPicture.setOnClickListener(this);
        }

        // The placeholder is set first so that, when a stored URL exists, Glide replaces it; an
        // empty URL leaves the placeholder showing.
        initPlaceholder();
        if (!StringUtils.isEmpty(mPracticingCertificateUrl)) {
            GlideUtils.loadImage(getContext(), mPracticingCertificateUrl, mIvPicture);
        }




    }

    /**
     * Types 1 to 8 each choose their own placeholder. All of them share the same sample image and
     * instructions except type 7, which uses icon_certificate11 and upload_instructions1. Any
     * other type leaves the three views as the layout defines them.
     */
    public void initPlaceholder() {
        switch (mType) {
            case 1:
                mIvPicture.setImageResource(R.mipmap.icon_certificate2);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 2:
                mIvPicture.setImageResource(R.mipmap.icon_certificate8);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 3:
                mIvPicture.setImageResource(R.mipmap.icon_certificate5);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 4:
                mIvPicture.setImageResource(R.mipmap.icon_certificate4);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 5:
                mIvPicture.setImageResource(R.mipmap.icon_certificate7);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 6:
                mIvPicture.setImageResource(R.mipmap.icon_certificate6);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            case 7:
                mIvPicture.setImageResource(R.mipmap.icon_certificate3);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate11);
                mTvSample.setText(R.string.upload_instructions1);
                break;
            case 8:
                mIvPicture.setImageResource(R.mipmap.icon_certificate1);
                mIvSamplePicture.setImageResource(R.mipmap.icon_certificate10);
                mTvSample.setText(R.string.upload_instructions);
                break;
            default:
                break;
        }
    }


    /**
     * Only a UrlBean with code 0 and a non-empty URL updates the picture and reaches the listener;
     * any other code shows a failure toast. The loading popup is dismissed for every result,
     * including other data types.
     */
    @Override
    public void success(Object data) {

        if (data instanceof UrlBean) {
            UrlBean urlBean = (UrlBean) data;
            if (urlBean.getCode() == 0) {
                String url = "";
                // An empty URL in a code-0 reply changes nothing: the picture stays as it was and
                // the listener is not called.
                if (!StringUtils.isEmpty(urlBean.getData().getUrl())) {
                    url = urlBean.getData().getUrl();
                    GlideUtils.loadImage(getContext(), url, mIvPicture);
                    if (listener != null) {
                        listener.OnListener(url);
                    }
                }

            } else {
                ToastUtils.show("上传失败");
            }
        }

        dismissLoadingPopup();
    }

    @Override
    public void error(String error) {
        // A request failure closes the loading popup too and shows the same failure toast as a
        // non-zero code in success.
        dismissLoadingPopup();
        ToastUtils.show("上传失败");
    }

    @Override
    public void onClick(View v) {
        // Only the picture is wired to this listener, and only when mSeeState is not 1.
        if (v.getId() == R.id.iv_picture) {
            selectionPhoto();
        }
    }

    /**
     * Styles the picker (dark list, white select text, slide-up and slide-down animations) and
     * opens the gallery for images only, allowing one selection; the chosen image is handed to
     * compressWithRx.
     */
    private void selectionPhoto() {
        //主要
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        //主要设置色值
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectText("完成");
        mainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_393A3E));

        //底部
        BottomNavBarStyle navBarStyle = new BottomNavBarStyle();
        navBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        navBarStyle.setBottomSelectNumTextColor(ContextCompat.getColor(getContext(), R.color.color_393A3E));
        navBarStyle.setBottomSelectNumResources(R.drawable.bottom_select_num_shape);

        //窗口动画
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);

        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        selectorStyle.setBottomBarStyle(navBarStyle);
        selectorStyle.setSelectMainStyle(mainStyle);

        //具体配置
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .isOriginalControl(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // A cancelled or empty selection does nothing; with setMaxSelectNum(1),
                        // only the first entry is read.
                        if (result != null && result.size() != 0) {
                            // The real path is turned into a File so it can be type-checked and
                            // handed to Luban.
                            File file = new File(((LocalMedia) result.get(0)).getRealPath());
                            if (MediaFileUtil.isImageFileType(file.getPath())) {
                                // 压缩后上传
                                compressWithRx(file);
                            } else {
                                // Files that MediaFileUtil does not report as images are rejected
                                // here, before any popup or upload.
                                ToastUtils.show("不支持此类型");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Compresses the file with Luban into the app's internal files directory. Luban leaves files
     * below the ignoreBy threshold of 3072 (measured in KB) uncompressed. onStart shows the
     * loading popup and onSuccess starts the upload. onError closes the popup with a failure
     * toast, so a failed compression never reaches the presenter.
     */
    private void compressWithRx(File file) {
        Luban.with(getContext())
                .load(file)
                .ignoreBy(3072)
                .setTargetDir(getContext().getFilesDir().getPath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        showLoadingPopup();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A fresh map is built for each upload. The key carries the part name
                        // file0 followed by a filename attribute holding the compressed file's
                        // name, written in the quoted form of a form-data header. The body is
                        // always sent as image/jpg, and the reply is parsed as UrlBean.
                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("file0\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                        presenter.image("system/upload", map, UrlBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingPopup();
                        ToastUtils.show("上传失败");
                    }
                }).launch();
    }

    public void showLoadingPopup() {
        // Returns early while a popup is showing, so repeated calls keep at most one popup.
        if (loadingPopupView != null && loadingPopupView.isShow()) return;
        // The popup is destroyed on dismiss, so each show builds a new instance. A dismiss is then
        // scheduled on the main handler 100 ms later.
        loadingPopupView = new XPopup.Builder(getContext())
                .isLightStatusBar(true).hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show();
        // 延时后主动关闭
        handler.postDelayed(this::dismissLoadingPopup, 100);
    }

    /**
     * Acts only on a popup that is showing. Clearing the reference lets the next showLoadingPopup
     * build a fresh one. Removing every handler message drops the pending delayed dismiss, so it
     * cannot fire against a later popup.
     */
    public void dismissLoadingPopup() {
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
            loadingPopupView = null;
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Callback for the URL of an uploaded image, called only after a code-0 reply with a non-empty
     * URL.
     */
    public interface onListener {
        void OnListener(String url);
    }

    /**
     * Holds a single listener: a later call replaces it, and null stops the callbacks.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
