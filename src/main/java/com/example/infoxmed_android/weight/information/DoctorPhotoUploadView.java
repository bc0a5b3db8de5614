/*
 * A form view for a doctor's identity documents: it shows two text fields and five photo slots,
 * filled from an IdentityGetInfoBean.DataBean, and can be read-only or editable depending on the
 * see-state. In edit mode, tapping a slot opens a single-image gallery picker, and the picked file
 * is compressed with Luban and uploaded through a presenter. The returned URL is stored in the
 * slot chosen at pick time and reported to the registered onListener. Each listener call passes
 * both text values and all five URLs together, so the receiver always gets the full current form.
 * A loading popup is shown during compression and closed on any upload reply, on error, or by a
 * short timer.
 */
package com.example.infoxmed_android.weight.information;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

//医生上传照片
public class DoctorPhotoUploadView extends LinearLayout implements View.OnClickListener, MyView {

    /**
     * The two text fields and five image views are bound in initView; the rest of the class
     * assumes that method has already run.
     */
    private EditText mEtIdentificationNumber;
    private EditText mEtPhysicianCode;
    private ImageView mIvIdentityFront;
    private ImageView mIvIdentityBack;
    private ImageView mIvPracticingCertificate;
    private ImageView mIvTitleCertificate;
    private ImageView mIvMedicalQualification;

    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);

    private String url;

    /**
     * 图片类型 0：默认 1：身份证正面 2：身份证反面 3：执业证书 4：职称证明 5：资格证书
     */
    private int selectionPhotoType = 0;

    /**
     * The slot of the upload whose reply success() handles, kept with each upload when its picture
     * is picked.
     */
    private int uploadPhotoType = 0;

    /**
     * A main-looper handler, used only for the delayed dismiss of the loading popup, so its
     * pending callbacks can be cleared as a group.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BasePopupView loadingPopupView;
    private onListener listener;
    private int mSeeState;
    private TextView mTvBiTian;
    /**
     * These five URLs start as the bean's stored image URLs and are replaced one by one after
     * successful uploads, so a slot never re-uploaded still reports its original URL.
     */
    private String mIdentityBackUrl;
    private String mIdentityFrontUrl;
    private String mPracticingCertificateUrl;
    private String mTitleCertificateUrl;
    private String mMedicalQualificationUrl;
    private TextView mTvTitleFile;
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData;

    /**
     * The bean must be non-null, because its five image getters are read here before the views
     * exist; the seeState value decides in initView whether the form is editable (any value but 1)
     * or read-only (1).
     */
    public DoctorPhotoUploadView(Context context, IdentityGetInfoBean.DataBean identityGetInfoBeanData, int seeState) {
        super(context);
        mSeeState = seeState;
        this.identityGetInfoBeanData = identityGetInfoBeanData;
        mIdentityFrontUrl = identityGetInfoBeanData.getIdCardImg();
        mIdentityBackUrl = identityGetInfoBeanData.getIdCardBackImg();
        mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
        mTitleCertificateUrl = identityGetInfoBeanData.getTitleImg();
        mMedicalQualificationUrl = identityGetInfoBeanData.getLicenseImg();
        initView();
    }

    private void initView() {
        // With the attach flag set to true, the layout is inflated straight into this
        // LinearLayout, so the findViewById calls below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_doctor_photo_upload, this, true);

        mEtIdentificationNumber = findViewById(R.id.et_identification_number);
        mEtPhysicianCode = findViewById(R.id.et_physician_code);
        mIvIdentityFront = findViewById(R.id.iv_identity_front);
        mIvIdentityBack = findViewById(R.id.iv_identity_back);
        mIvPracticingCertificate = findViewById(R.id.iv_practicing_certificate);
        mIvTitleCertificate = findViewById(R.id.iv_title_certificate);
        mIvMedicalQualification = findViewById(R.id.iv_medical_qualification);
        mTvBiTian = findViewById(R.id.tv_bitian);
        mTvTitleFile = findViewById(R.id.tv_title_file);

        // Each slot gets a placeholder picture first; the stored URLs loaded further down replace
        // these when they are non-empty.
        GlideUtils.loadImage(getContext(), "https://img.app.example/icon_information_identity_front.png", mIvIdentityFront);
        GlideUtils.loadImage(getContext(), "https://img.app.example/icon_information_identity_back.png", mIvIdentityBack);
        GlideUtils.loadImage(getContext(), "https://img.app.example/icon_information_practicing_certificate.png", mIvPracticingCertificate);
        GlideUtils.loadImage(getContext(), "https://img.app.example/icon_information_title_certificate.png", mIvTitleCertificate);
        GlideUtils.loadImage(getContext(), "https://img.app.example/icon_information_medical_qualification.png", mIvMedicalQualification);

        // Initial text is set before the watchers are added, so filling in the saved numbers does
        // not fire the listener.
        if (!StringUtils.isEmpty(identityGetInfoBeanData.getIdCardNumber())) {
            mEtIdentificationNumber.setText(identityGetInfoBeanData.getIdCardNumber());
        }
        if (!StringUtils.isEmpty(identityGetInfoBeanData.getCertificationNumber())) {
            mEtPhysicianCode.setText(identityGetInfoBeanData.getCertificationNumber());
        }

        //监听输入结果，回调身份证号和执业证号
        mEtIdentificationNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The other field is read live and the URLs come from the current fields, so
                    // each keystroke reports the whole form, not just this field.
                    listener.OnListener(s.toString(), mEtPhysicianCode.getText().toString(), mIdentityFrontUrl,
                            mIdentityBackUrl, mPracticingCertificateUrl, mTitleCertificateUrl, mMedicalQualificationUrl);
                }
            }
        });
        mEtPhysicianCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.OnListener(mEtIdentificationNumber.getText().toString(), s.toString(), mIdentityFrontUrl,
                            mIdentityBackUrl, mPracticingCertificateUrl, mTitleCertificateUrl, mMedicalQualificationUrl);
                }
            }
        });

        // A seeState other than 1 makes the fields focusable and the five slots clickable; with
        // seeState 1 no click listener is set, so no upload can start.
        if (mSeeState != 1) {
            mEtIdentificationNumber.setFocusable(true);
            mEtPhysicianCode.setFocusable(true);
            mIvIdentityFront.setOnClickListener(this);
            mIvIdentityBack.setOnClickListener(this);
            mIvPracticingCertificate.setOnClickListener(this);
            mIvTitleCertificate.setOnClickListener(this);
            mIvMedicalQualification.setOnClickListener(this);
        } else {
            // In read-only mode the title decides the marker: the first two title strings show the
            // required marker and any other title shows the optional label. The title must be
            // non-null here, because equals is called on it.
            if (identityGetInfoBeanData.getTitle().equals("主任医师") || identityGetInfoBeanData.getTitle().equals("副主任医师")){
                updatingState(true);
            }else {
                updatingState(false);
            }
            mEtIdentificationNumber.setFocusable(false);
            mEtPhysicianCode.setFocusable(false);
        }

        // The stored URLs are loaded after the placeholders, so an existing document picture takes
        // the slot's place, while an empty or null URL keeps the placeholder.
        if (!StringUtils.isEmpty(mIdentityFrontUrl)) {
            GlideUtils.loadImage(getContext(), mIdentityFrontUrl, mIvIdentityFront);
        }
        if (!StringUtils.isEmpty(mIdentityBackUrl)) {
            GlideUtils.loadImage(getContext(), mIdentityBackUrl, mIvIdentityBack);
        }
        if (!StringUtils.isEmpty(mPracticingCertificateUrl)) {
            GlideUtils.loadImage(getContext(), mPracticingCertificateUrl, mIvPracticingCertificate);
        }
        if (!StringUtils.isEmpty(mTitleCertificateUrl)) {
            GlideUtils.loadImage(getContext(), mTitleCertificateUrl, mIvTitleCertificate);
        }
        if (!StringUtils.isEmpty(mMedicalQualificationUrl)) {
            GlideUtils.loadImage(getContext(), mMedicalQualificationUrl, mIvMedicalQualification);
        }
    }

    /**
     * 是否显示必填
     */
    public void updatingState(boolean required) {
        // When required is false the required marker is hidden and the label text marks the title
        // file as optional.
        mTvBiTian.setVisibility(required ? View.VISIBLE : View.GONE);
        mTvTitleFile.setText(required ? "上传职称证明文件：" : "上传职称证明文件（非必填）：");
    }

    @Override
    public void onClick(View v) {
        // Each branch opens the picker first and sets the slot type afterwards. This works because
        // the picker result comes later, so the type is in place before compressWithRx keeps it for
        // the upload.
        if (v.getId() == R.id.iv_identity_front) {
            selectionPhoto();
            selectionPhotoType = 1;
        } else if (v.getId() == R.id.iv_identity_back) {
            selectionPhoto();
            selectionPhotoType = 2;
        } else if (v.getId() == R.id.iv_practicing_certificate) {
            selectionPhoto();
            selectionPhotoType = 3;
        } else if (v.getId() == R.id.iv_title_certificate) {
            selectionPhoto();
            selectionPhotoType = 4;

        } else if (v.getId() == R.id.iv_medical_qualification) {
            selectionPhoto();
            selectionPhotoType = 5;
        }
    }

    /**
     * 图片选择
     */
    private void selectionPhoto() {
        // The selector style only sets text, colours, the count badge and the enter and exit
        // animations; the picker options come from the builder chain below.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectText("完成");
        mainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_393A3E));

        BottomNavBarStyle numBarsStyle = new BottomNavBarStyle();
        numBarsStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        numBarsStyle.setBottomSelectNumTextColor(ContextCompat.getColor(getContext(), R.color.color_393A3E));
        numBarsStyle.setBottomSelectNumResources(R.drawable.bottom_select_num_shape);

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);

        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        selectorStyle.setBottomBarStyle(numBarsStyle);
        selectorStyle.setSelectMainStyle(mainStyle);

        // With setMaxSelectNum(1), at most one image comes back, so onResult reads only index 0.
        // The result callback runs after onClick has returned, by which time selectionPhotoType
        // holds the tapped slot.
        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .isOriginalControl(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result is treated as a failed upload: a toast is shown
                        // and nothing is compressed or sent.
                        if (result == null || result.size() == 0) {
                            ToastUtils.show("上传失败");
                            return;
                        }
                        // The picked item's real path is used directly as a File. Only paths that
                        // MediaFileUtil accepts as images go on to compression, and anything else
                        // gets a toast.
                        File file = new File(result.get(0).getRealPath());
                        if (MediaFileUtil.isImageFileType(file.getPath())) {
                            compressWithRx(file);
                        } else {
                            ToastUtils.show("不支持此类型");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // An upload already started keeps its own slot, so this reset does not
                        // affect where its result is stored.
                        selectionPhotoType = 0;
                    }
                });
    }

    /**
     * 图片压缩
     */
    private void compressWithRx(File file) {
        // The slot the picture was picked for; the upload's URL goes there even when another slot
        // is tapped before the reply comes.
        int photoType = selectionPhotoType;
        // The slot is copied into the local photoType before the asynchronous work starts, and
        // each upload carries its own copy through to the reply.
        Luban.with(getContext())
                .load(file)
                .ignoreBy(3072)
                .setTargetDir(getContext().getFilesDir().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前显示 loading
                        showLoadingPopup();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A new map is built for each upload, so separate uploads never share
                        // request parts.
                        HashMap<String, Object> map = new HashMap<>();
                        // The key closes the field name with a quote and appends a filename
                        // attribute. For a compressed file named a.jpg, the key is
                        // file0";filename="a.jpg, and the body is the file with an image/jpg media
                        // type.
                        map.put("file0\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                        // Each upload gets its own presenter with an anonymous MyView. That view
                        // records this upload's slot in uploadPhotoType just before handing the
                        // reply to the outer success, so the switch there sees the right slot.
                        new MyPresenterImpl(new MyView() {
                            @Override
                            public void success(Object data) {
                                uploadPhotoType = photoType;
                                DoctorPhotoUploadView.this.success(data);
                            }

                            @Override
                            public void error(String error) {
                                DoctorPhotoUploadView.this.error(error);
                            }
                        }).image("system/upload", map, UrlBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the flow here: no upload is sent, and the
                        // popup opened in onStart is closed.
                        dismissLoadingPopup();
                        ToastUtils.show("上传失败");
                    }
                }).launch();
    }

    @Override
    public void success(Object o) {
        // The fields change only when the code is 0 and the URL is non-empty; any other code shows a
        // failure toast. The loading popup is dismissed for every response either way.
        if (o instanceof UrlBean) {
            UrlBean urlBean = (UrlBean) o;
            // Code 0 with a non-empty URL is the only case that changes a slot. For code 0 with an
            // empty URL, nothing changes and no toast appears.
            if (urlBean.getCode() == 0) {
                // getData() is called without a null check, so a code-0 reply is expected to carry
                // a data object.
                if (!StringUtils.isEmpty(urlBean.getData().getUrl())) {
                    url = urlBean.getData().getUrl();
                    // The slot is the one kept with this upload when its picture was picked, so a
                    // tap on another slot before the reply does not move the URL.
                    switch (uploadPhotoType) {
                        case 1:
                            GlideUtils.loadImage(getContext(), url, mIvIdentityFront);
                            mIdentityFrontUrl = url;
                            break;
                        case 2:
                            GlideUtils.loadImage(getContext(), url, mIvIdentityBack);
                            mIdentityBackUrl = url;
                            break;
                        case 3:
                            GlideUtils.loadImage(getContext(), url, mIvPracticingCertificate);
                            mPracticingCertificateUrl = url;
                            break;
                        case 4:
                            GlideUtils.loadImage(getContext(), url, mIvTitleCertificate);
                            mTitleCertificateUrl = url;
                            break;
                        case 5:
                            GlideUtils.loadImage(getContext(), url, mIvMedicalQualification);
                            mMedicalQualificationUrl = url;
                            break;
                    }
                    if (listener != null) {
                        listener.OnListener(mEtIdentificationNumber.getText().toString(), mEtPhysicianCode.getText().toString(), mIdentityFrontUrl,
                                mIdentityBackUrl, mPracticingCertificateUrl, mTitleCertificateUrl, mMedicalQualificationUrl);
                    }
                }

            } else {
                ToastUtils.show("上传失败");
            }
        }
        // This runs after every reply, including replies that are not a UrlBean, so the popup
        // never stays open waiting on an upload answer.
        dismissLoadingPopup();
    }

    @Override
    public void error(String error) {
        // A failed request closes the popup and shows the same toast as a failed pick, so the user
        // sees one failure message for every failure path.
        dismissLoadingPopup();
        ToastUtils.show("上传失败");
    }

    /**
     * 显示加载弹窗，100ms 后自动关闭
     */
    public void showLoadingPopup() {
        // If a popup is already showing, a second call does nothing: no new popup is created and
        // no second timer is posted.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            return;
        }
        // isDestroyOnDismiss(true) means a dismissed popup is not reused, so a new instance is
        // built on each show and the field is set to null on dismiss.
        loadingPopupView = new XPopup.Builder(getContext()).isLightStatusBar(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show();
        // The popup closes itself after 100 ms even if the upload is still running. A reply
        // arriving later finds no popup showing, so its dismiss call does nothing.
        handler.postDelayed(this::dismissLoadingPopup, 100);
    }

    /**
     * 关闭加载弹窗
     */
    public void dismissLoadingPopup() {
        // The isShow check makes repeated calls harmless: the timer, the upload reply and the
        // error paths can all call this without dismissing twice.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
            loadingPopupView = null;
            // Passing null clears every pending callback on this handler, including the 100 ms
            // auto-dismiss, so a stale timer cannot fire against a later popup.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The callback receives the ID number, the physician code and the five slot URLs in a fixed
     * order: ID front, ID back, practicing certificate, title certificate, then medical
     * qualification. Any URL may be null or empty if it was never stored.
     */
    public interface onListener {
        /**
         * 输入的身份证号和执业证号，上传的证件照url
         */
        void OnListener(String number, String physicianCode, String idCardFront, String idCardBack, String certificationImg,
                        String titleImg, String licenseImg);
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. Passing null stops all
     * reports, because every call site checks for null first.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
