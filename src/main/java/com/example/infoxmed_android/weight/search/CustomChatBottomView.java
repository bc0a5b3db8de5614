/*
 * Chat input bar that offers typed text with a send button, hold-to-talk speech recognition,
 * attachment pickers and an optional row of function chips, and reports each user action through
 * onChatBottomListener. For voice input, touches on the speak area switch between a recording
 * state and a cancel state depending on whether the finger is inside the area. Recognition results
 * collect in mStringTalkText, and on release a delayed task sends the buffer if the release was
 * inside the area, then clears it. Typing or attaching a file slides the input row left to hide
 * the microphone button, and clearing slides it back. With the hint-only attribute set, setup
 * stops after showing the hint and attaches no listeners.
 */
package com.example.infoxmed_android.weight.search;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiCharAssistantAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.PermissionInterceptor;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.chat.AiChatAttachmentsView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.yf.module_base.manager.xf.EvaluateListener;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

import java.util.List;

/**
 * The view acts as its own listener for clicks, focus changes, recognition results, chip taps and
 * attachment deletion, so the fields below are shared by all of these callbacks.
 */
public class CustomChatBottomView extends LinearLayout
        implements View.OnClickListener,
        View.OnFocusChangeListener,
        EvaluateListener,
        BaseViewHolder.OnItemClickListener<AiChatSmartBottomFunctionBean>,
        AiChatAttachmentsView.onDeleteAttachmentsListener {

    private EditText mEditText;
    private LottieAnimationView mAnimationView;
    private ImageView mIvSpeak;
    private ImageView mIvSend;
    private TextView mTvSpeak;
    private TextView mTvVoiceHint;
    private RelativeLayout mRelativeLayout, mRelativeSpeak;
    /**
     * Obtained from getInstance and never created here; it stays null in hint-only mode because
     * initView returns before assigning it.
     */
    private VoiceToTextManager voiceManager;

    private ImageView mIvEdittext;
    private LinearLayout mLinearEditText;
    /**
     * Recognized text for the current hold, possibly spanning several recognition sessions; it is
     * emptied only by the delayed task that handleActionEnd posts.
     */
    private StringBuilder mStringTalkText;
    /** Where the current recognition session's text starts in mStringTalkText. */
    private int mTalkStart;
    /** The delayed send of the last recording, until it runs. */
    private Runnable mPendingTalk;
    /**
     * Set to false when the finger is lifted outside the speak area, which makes the delayed task
     * drop the buffer instead of sending it; updateUIForRecording sets it back to true on the next
     * press.
     */
    private boolean isTalking = true;
    private ImageView mIvAttachments;
    private LinearLayout mAttachmentLinearLayout;
    private TextView mTvFile;
    private TextView mTvPhotos;
    private TextView mTvPicture;
    private FrameLayout mFrameLayout;
    private AiChatAttachmentsView aiChatAttachmentsView;
    private RelativeLayout modulesRelativeLayout;
    private TextView mTvBottomFunctionName;
    /**
     * A non-empty path lets send go through with empty text; it is emptied on send and on
     * attachment deletion.
     */
    private String mAttachmentsPath;
    private RecyclerView mAssistantRecyclerView;
    private AiCharAssistantAdapter mAiCharAssistantAdapter;
    /**
     * Set once setBottomFunction has run; while true, the chip row is hidden during a voice hold
     * and shown again on release.
     */
    private boolean isBottomFunction = false;
    private List<AiChatSmartBottomFunctionBean> aiChatSmartBottomFunctionBeanList;
    private LinearLayout mLinearlayout;
    private onChatBottomListener mChatBottomListener;
    /**
     * Main-looper handler used to post the delayed voice send, so that task runs on the UI thread
     * with the touch callbacks.
     */
    private Handler mHandler;
    // 输入框的父布局
    private LinearLayout mParentLayout;

    public CustomChatBottomView(Context context) {
        super(context);
        // The handler and the buffer are created before initView, so the touch and recognition
        // callbacks that initView registers always find them in place.
        mHandler = new Handler(Looper.getMainLooper());
        mStringTalkText = new StringBuilder();
        initView(null);
    }

    public CustomChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
        mStringTalkText = new StringBuilder();
        initView(attrs);
    }

    public CustomChatBottomView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(Looper.getMainLooper());
        mStringTalkText = new StringBuilder();
        initView(attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(AttributeSet attrs) {

        TypedArray typedArray =
                getContext()
                        .obtainStyledAttributes(
                                attrs,
                                R.styleable.AiCharBottomStyle);

        // 属性索引 0：是否只显示提示，1：输入框提示文字
        boolean isHintOnly = typedArray.getBoolean(
                0,
                false);
        String hintText = typedArray.getString(
                1);
        // The attribute values are copied into locals above before the TypedArray is recycled.
        typedArray.recycle();

        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_ai_edittext_view,
                this,
                true);

        mLinearlayout = findViewById(R.id.linearlayout);
        mAnimationView = findViewById(R.id.animationView);
        mTvVoiceHint = findViewById(R.id.tv_voice_hint);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        mLinearEditText = findViewById(R.id.linearEditText);
        mParentLayout = findViewById(R.id.parentLayout);
        mIvSpeak = findViewById(R.id.iv_speak);
        mEditText = findViewById(R.id.editText);
        mIvSend = findViewById(R.id.iv_send);
        mIvEdittext = findViewById(R.id.iv_edittext);
        mRelativeSpeak = findViewById(R.id.relativeSpeak);
        mTvSpeak = findViewById(R.id.tv_speak);
        mIvAttachments = findViewById(R.id.iv_attachments);
        mAttachmentLinearLayout = findViewById(R.id.attachmentLinearLayout);
        mTvFile = findViewById(R.id.tv_file);
        mTvPhotos = findViewById(R.id.tv_photos);
        mTvPicture = findViewById(R.id.tv_picture);
        TextView mTvHint = findViewById(R.id.tv_hint);
        mFrameLayout = findViewById(R.id.frameLayout);

        mRelativeLayout.setBackground(
                ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(25),
                        getContext().getColor(R.color.color_F5F7FB)));

        if (!StringUtils.isEmpty(hintText)) {
            mEditText.setHint(hintText);
        }

        // In hint-only mode the method returns here. No click, focus, text or touch listeners are
        // attached, voiceManager stays null, and the chip list below is not set up.
        if (isHintOnly) {
            mTvHint.setVisibility(VISIBLE);
            return;
        } else {
            mAnimationView.playAnimation();
            mAnimationView.setSpeed(2.0f);
            mIvSpeak.setOnClickListener(this);
            mTvFile.setOnClickListener(this);
            mTvPhotos.setOnClickListener(this);
            mTvPicture.setOnClickListener(this);
            mIvSend.setOnClickListener(this);
            mIvAttachments.setOnClickListener(this);
            mIvEdittext.setOnClickListener(this);
            // Registering here lets results reach this bar; startRecognize registers it again
            // before every session as well.
            voiceManager = VoiceToTextManager.getInstance(getContext());
            voiceManager.setEvaluateListener(this);
            mEditText.setOnFocusChangeListener(this);
            onTextChangedListener();
            initSpeakListener();
        }

        mAssistantRecyclerView = findViewById(R.id.assistantRecyclerView);
        modulesRelativeLayout = findViewById(R.id.modulesRelativeLayout);
        mTvBottomFunctionName = findViewById(R.id.tv_bottom_function_name);
        modulesRelativeLayout.setBackground(
                ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(12),
                        getContext().getColor(R.color.color_FFFFFF)));

        mAssistantRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ItemDecorationPowerful itemDecorationPowerful =
                new ItemDecorationPowerful(
                        0,
                        ContextCompat.getColor(getContext(), R.color.color_00FFFFFF),
                        ConvertUtils.dp2px(10));
        mAssistantRecyclerView.addItemDecoration(itemDecorationPowerful);
    }

    public void setBottomHinTextView(String content) {
        mEditText.setHint(content);
    }

    /**
     * Only the preview and the picker row are affected; mAttachmentsPath keeps its value.
     */
    public void setVisibilityAttachment() {
        if (mFrameLayout.getChildCount() > 0) {
            mFrameLayout.removeAllViews();
        }

        if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
            mAttachmentLinearLayout.setVisibility(GONE);
        }
    }

    /**
     * The adapter is created with no data and filled by refreshAdapter. The same list object is
     * kept, and onItemClick changes its items' click flags in place.
     */
    public void setBottomFunction(List<AiChatSmartBottomFunctionBean> list) {
        isBottomFunction = true;
        this.aiChatSmartBottomFunctionBeanList = list;
        mAiCharAssistantAdapter =
                new AiCharAssistantAdapter(getContext(), R.layout.item_ai_char_assistant, null);
        mAssistantRecyclerView.setAdapter(mAiCharAssistantAdapter);
        mAiCharAssistantAdapter.setOnItemClickListener(this);
        mAssistantRecyclerView.setVisibility(VISIBLE);
        mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
    }

    public EditText getEditText() {
        return mEditText;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSpeakListener() {
        // The audio permission request runs for every touch event this listener gets, before the
        // switch, and when all permissions are granted it calls startRecognize.
        mRelativeSpeak.setOnTouchListener(
                (v, event) -> {

                    // 再去申请
                    if (getContext() instanceof Activity) {
                        XXPermissions.with((Activity) getContext())
                                .permission(Permission.RECORD_AUDIO)
                                .interceptor(new PermissionInterceptor())
                                .request(
                                        new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions,
                                                                  boolean allGranted) {
                                                if (!allGranted) {
                                                    return;
                                                }

                                                if (voiceManager != null) {
                                                    startRecognize();
                                                }
                                            }
                                        });
                    }

                    final int action = event.getAction();
                    final float x = event.getX();
                    final float y = event.getY();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // What the last recording left unsent goes now, so this one cannot
                            // mix with it or be cleared by its delayed send.
                            if (mPendingTalk != null) {
                                mHandler.removeCallbacks(mPendingTalk);
                                // The task is removed from the queue before being run by hand, so
                                // it runs exactly once. It sends or drops the previous buffer and
                                // empties it, and only then does the new hold begin.
                                mPendingTalk.run();
                            }

                            VibrateUtils.vibrate(50);

                            // 按下时的初始操作
                            handleActionMove(v, x, y);
                            // The chip row is hidden for the length of the hold and shown again in
                            // the ACTION_UP/ACTION_CANCEL branch.
                            if (isBottomFunction) {
                                mAssistantRecyclerView.setVisibility(GONE);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // 检测手指是否在按钮内部
                            if (isWithinBounds(v, x, y)) {
                                // Inside the area, stopListening lets the final text arrive
                                // through onResult. Outside it, isTalking becomes false, so the
                                // delayed task discards whatever was heard.
                                voiceManager.stopListening();
                            } else {
                                isTalking = false;
                                voiceManager.cancelListening();
                            }

                            // This resets the UI and posts the delayed send, which is where the
                            // buffer is finally sent or dropped.
                            handleActionEnd();
                            if (isBottomFunction) {
                                mAssistantRecyclerView.setVisibility(VISIBLE);
                            }
                            break;
                        // 当手指在按住按钮时移动
                        case MotionEvent.ACTION_MOVE:
                            handleActionMove(v, x, y);
                            break;
                    }

                    // Consuming every event keeps the MOVE and UP events of this gesture coming to
                    // this listener.
                    return true;
                });
    }

    @Override
    public void onClick(@NonNull View v) {
        // 点击语音按钮，切换到按住说话布局
        if (v.getId() == R.id.iv_speak) {
            mLinearEditText.setVisibility(INVISIBLE);
            mRelativeSpeak.setVisibility(VISIBLE);
            if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                mAttachmentLinearLayout.setVisibility(GONE);
            }
            // 点击键盘按钮，切换回输入框
        } else if (v.getId() == R.id.iv_edittext) {
            mLinearEditText.setVisibility(VISIBLE);
            mRelativeSpeak.setVisibility(INVISIBLE);
            // 点击发送按钮
        } else if (v.getId() == R.id.iv_send) {
            // Without a listener a tap does nothing, and the text stays in the box.
            if (mChatBottomListener != null) {
                // 发送
                if (StringUtils.isEmpty(mEditText.getText().toString().trim())
                        && StringUtils.isEmpty(mAttachmentsPath)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                // The path only lets an empty-text send pass the check above. Only the text
                // reaches the listener, and after the path is cleared the next send needs text
                // again.
                if (!StringUtils.isEmpty(mAttachmentsPath)) {
                    mAttachmentsPath = "";
                }
                mChatBottomListener.onSendContentListener(mEditText.getText().toString());
                // Clearing the box fires afterTextChanged with empty text, which slides the row
                // back so the microphone button shows again.
                mEditText.setText(null);
            }
            // 点击的附件按钮
        } else if (v.getId() == R.id.iv_attachments) {
            // Toggles only between VISIBLE and GONE; any other visibility is left as it is.
            if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                mAttachmentLinearLayout.setVisibility(GONE);
            } else if (mAttachmentLinearLayout.getVisibility() == GONE) {
                mAttachmentLinearLayout.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.tv_file) {
            // 文件
            getPermissions(1);
        } else if (v.getId() == R.id.tv_photos) {
            // 照片
            getPermissions(2);
        } else if (v.getId() == R.id.tv_picture) {
            // 拍照
            getPermissions(3);
        }
    }

    /**
     * Every edit, including setText from code, goes to setHideMicrophoneButton with the full
     * current text.
     */
    private void onTextChangedListener() {
        mEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setHideMicrophoneButton(s.toString());
                    }
                });
    }

    /**
     * Greys out the send icon and removes its click listener, so send stays disabled until
     * clearClorFilter-style re-enabling through clearColorFilter attaches this view as listener
     * again.
     */
    public void setSendColor() {
        // 饱和度设置为0，这相当于黑白效果
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        // 使用颜色过滤器将颜色矩阵应用到ImageView上
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        mIvSend.setColorFilter(filter);
        mIvSend.setOnClickListener(null);
    }

    public void clearColorFilter() {
        mIvSend.clearColorFilter();
        mIvSend.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获取焦点
        if (hasFocus) {
            if (mAttachmentLinearLayout.getVisibility() == VISIBLE) {
                mAttachmentLinearLayout.setVisibility(GONE);
            }

            // Focused and unfocused backgrounds differ only in the second colour; when unfocused
            // it matches the fill, so only focus shows a distinct edge colour.
            mRelativeLayout.setBackground(
                    ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(25),
                            getContext().getColor(R.color.color_F5F7FB),
                            getContext().getColor(R.color.color_4B639F),
                            ConvertUtils.dp2px(0.1f)));
        } else {
            mRelativeLayout.setBackground(
                    ShapeUtils.createRoundRect(
                            ConvertUtils.dp2px(25),
                            getContext().getColor(R.color.color_F5F7FB),
                            getContext().getColor(R.color.color_F5F7FB),
                            ConvertUtils.dp2px(0.1f)));
        }
    }

    // 处理手指按住按钮并移动的逻辑
    private void handleActionMove(View v, float x, float y) {
        // 检查手指是否在按钮内部
        if (isWithinBounds(v, x, y)) {
            // 更新UI
            updateUIForRecording();
            // This runs on each move event inside the area. mTalkStart moves only when the manager
            // reports it is not recognizing, so repeated calls within one session keep that
            // session's start index.
            startRecognize();
        } else {
            // 更新UI和取消录音逻辑
            updateUIForCancel();
            // Sliding out stops listening but keeps the buffer. Sliding back in starts a new
            // session whose text is appended after what was already heard.
            voiceManager.stopListening();
        }
    }

    /** Starts recognition for this bar; a new session's text follows what this hold already heard. */
    private void startRecognize() {
        // The manager is shared, so this bar's listener is set again here in case another bar
        // registered its own since.
        voiceManager.setEvaluateListener(this);
        if (!voiceManager.isRecognizing()) {
            // For example, if the buffer already holds "hello" (5 chars) from an earlier session
            // in this hold, mTalkStart becomes 5, and the new session's results are written from
            // index 5 onward.
            mTalkStart = mStringTalkText.length();
        }
        voiceManager.startRecognize();
    }

    // 检测坐标是否在View的边界内的方法
    private boolean isWithinBounds(View v, float x, float y) {
        // Coordinates are local to the touched view. For a 200×60 px area, a finger slid up to y =
        // -10 counts as outside, which selects the cancel state.
        return x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight();
    }

    private void updateUIForRecording() {
        // This resets the flag that a release outside the area cleared, so each new recording can
        // be sent again.
        isTalking = true;
        mTvSpeak.setText("按住说话");
        mTvVoiceHint.setText("~ 松手发送，上移取消 ~");
        mIvEdittext.setVisibility(INVISIBLE);
        mLinearlayout.setVisibility(VISIBLE);
        mAnimationView.setVisibility(VISIBLE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_FFFFFF));
        mRelativeLayout.setBackground(
                ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(25),
                        getContext().getColor(R.color.color_0552D5)));
        mLinearlayout.setBackground(
                ShapeUtils.createRoundRect(
                        0,
                        getContext().getColor(R.color.color_F5F7FB),
                        getContext()
                                .getColor(R.color.color_00FFFFFF),
                        GradientDrawable.Orientation.BOTTOM_TOP));
    }

    private void updateUIForCancel() {
        mTvSpeak.setText("松手取消");
        mTvVoiceHint.setText("~ 滑到按钮区域，恢复录音 ~");
        mAnimationView.setVisibility(GONE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_FFFFFF));
        mRelativeLayout.setBackground(
                ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(25),
                        getContext().getColor(R.color.color_FC493A)));
    }

    private void handleActionEnd() {
        mTvSpeak.setText("按住说话");
        mLinearlayout.setVisibility(GONE);
        mIvEdittext.setVisibility(VISIBLE);
        mTvSpeak.setTextColor(getContext().getColor(R.color.color_000000));
        mRelativeLayout.setBackground(
                ShapeUtils.createRoundRect(
                        ConvertUtils.dp2px(25),
                        getContext().getColor(R.color.color_F5F7FB)));
        // The 1000 ms delay gives onResult time to deliver the final recognition text after
        // stopping; a new press runs it at once. The buffer is always cleared afterwards, so
        // cancelled speech never carries into the next recording.
        mHandler.postDelayed(
                mPendingTalk = new Runnable() {
                    @Override
                    public void run() {
                        // The field is nulled first, so a later ACTION_DOWN finds nothing pending
                        // and does not run this task a second time.
                        mPendingTalk = null;

                        // The text is sent only when it is non-empty, the release was inside the
                        // area, and a listener is set; otherwise it is silently dropped.
                        if (!StringUtils.isEmpty(mStringTalkText.toString()) && isTalking
                                && mChatBottomListener != null) {
                            mChatBottomListener.onSendContentListener(mStringTalkText.toString());
                            LogUtils.a("------------", mStringTalkText.toString());
                        }

                        // The buffer and start index are reset whether or not anything was sent,
                        // so the next hold starts from an empty buffer at index 0.
                        mStringTalkText.setLength(0);
                        mTalkStart = 0;
                        LogUtils.a("------------", mStringTalkText.toString());
                    }
                },
                1000);
    }

    @Override
    public void onResult(String result) {
        // Each result is the current session's whole text so far and replaces that session's
        // part. Text of an earlier session in the same hold stays before it until the delayed
        // clear in handleActionEnd runs.
        this.mStringTalkText.replace(mTalkStart, mStringTalkText.length(), result);
        LogUtils.a("------------", result);
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onItemClick(
            BaseViewHolder holder,
            int position,
            AiChatSmartBottomFunctionBean data,
            Object object) {
        // Taps are ignored until setBottomFunction has supplied a non-empty list.
        if (aiChatSmartBottomFunctionBeanList != null && !aiChatSmartBottomFunctionBeanList.isEmpty()) {

            // For a checkable chip: tapping the selected chip deselects it and reports 0, but only
            // if it allows reverse selection; otherwise nothing changes. Tapping an unselected
            // chip selects only that chip and reports position + 1. A non-checkable chip only
            // reports 0, and its flags stay as they are.
            if (data.isCheck()) {
                // 当前是否为选中状态
                if (data.isClick()) {
                    // 是否为可以切换选中状态
                    if (data.isClickReverseElection()) {
                        // 反转选中状态
                        aiChatSmartBottomFunctionBeanList.get(position).setClick(false);
                        if (mChatBottomListener != null) {
                            mChatBottomListener.onBottomFunctionListener(0);
                        }
                    }
                } else {
                    // 将状态都设置为 未选择 状态
                    for (int i = 0; i < aiChatSmartBottomFunctionBeanList.size(); i++) {
                        aiChatSmartBottomFunctionBeanList.get(i).setClick(false);
                    }

                    // 将当前 data 设置为 选中状态
                    data.setClick(true);
                    if (mChatBottomListener != null) {
                        // The index is 1-based so that 0 can mean no selection; for example, the
                        // third chip (position 2) reports 3.
                        mChatBottomListener.onBottomFunctionListener(position + 1);
                    }
                }

                // 刷新数据
                mAiCharAssistantAdapter.refreshAdapter(aiChatSmartBottomFunctionBeanList);
            } else {
                if (mChatBottomListener != null) {
                    mChatBottomListener.onBottomFunctionListener(0);
                }
            }
        }
    }

    /**
     * Any earlier preview is replaced, since the frame is emptied before the new view is added.
     */
    public void setAttachments(String path) {
        this.mAttachmentsPath = path;
        mAttachmentLinearLayout.setVisibility(GONE);
        // Any non-empty string hides the microphone button, the same as typed text does.
        setHideMicrophoneButton("附件");
        mFrameLayout.removeAllViews();

        aiChatAttachmentsView = new AiChatAttachmentsView(getContext(), path);
        aiChatAttachmentsView.setDeleteAttachmentsListener(this);
        mFrameLayout.addView(aiChatAttachmentsView);
    }

    public void setAnimationViewProgress(double progressCont) {
        // These calls are forwarded only once setAttachments has created a preview view; before
        // that they do nothing.
        if (aiChatAttachmentsView != null) {
            aiChatAttachmentsView.setAnimationViewProgress(progressCont);
        }
    }

    public void setParsingState() {
        if (aiChatAttachmentsView != null) {
            aiChatAttachmentsView.setParsingState();
        }
    }

    /**
     * Only the preview views are removed; mAttachmentsPath and the row's slide offset keep their
     * values.
     */
    public void removeAttachments() {
        mFrameLayout.removeAllViews();
    }

    /** 有内容时整体左移以隐藏语音按钮，无内容时移回原位 */
    private void setHideMicrophoneButton(String str) {
        float targetX;

        if (StringUtils.isEmpty(str)) {
            targetX = 0f;
        } else {
            // For example, a 40 px wide microphone button gives -40. Before layout the width is 0,
            // so the target is 0 and no slide happens.
            targetX = -mIvSpeak.getWidth();
        }

        float currentPosition = mParentLayout.getTranslationX();
        // Returning when already at the target avoids restarting the animation on every keystroke.
        // If an animation is still running, the new one starts from the in-between position.
        if (currentPosition == targetX) {
            return;
        }

        // 偏移到目标位置
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(
                mParentLayout,
                "translationX",
                currentPosition,
                targetX);
        moveAnimator.setDuration(100); // 动画时长
        moveAnimator.start();
    }

    /** 显示附件按钮 */
    public void showAttachmentsBottom() {
        mIvAttachments.setVisibility(VISIBLE);
    }

    @Override
    public void onDeleteAttachmentsListener() {
        mFrameLayout.removeAllViews();
        mAttachmentsPath = "";
        // Null counts as empty, so this slides the row back to 0.
        setHideMicrophoneButton(null);
        if (mChatBottomListener != null) {
            mChatBottomListener.onDeleteAttachmentsListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shared voice manager lets go of this bar; the next recording here sets it again.
        if (voiceManager != null) {
            // Once this bar is detached, it no longer gets results from the shared manager.
            voiceManager.removeEvaluateListener(this);
        }
    }

    public void setSendContentListener(onChatBottomListener sendContentListener) {
        this.mChatBottomListener = sendContentListener;
    }

    /**
     * All three picker types request both external-storage management and camera, and the listener
     * is called only when every requested permission is granted.
     */
    private void getPermissions(final int type) {
        XXPermissions.with(getContext())
                // 申请存储权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(
                        new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions,
                                                  boolean all) {
                                if (!all) {
                                    return;
                                }

                                switch (type) {
                                    case 1:
                                        // 文件
                                        if (mChatBottomListener != null) {
                                            mChatBottomListener.onSelectFile();
                                        }
                                        break;
                                    case 2:
                                        // 照片
                                        if (mChatBottomListener != null) {
                                            mChatBottomListener.onSelectPhotos();
                                        }
                                        break;
                                    case 3:
                                        // 拍照
                                        if (mChatBottomListener != null) {
                                            mChatBottomListener.onSelectPicture();
                                        }
                                        break;
                                }
                            }
                        });
    }

    @Override
    public void onItemLongClick(
            BaseViewHolder holder,
            int position,
            AiChatSmartBottomFunctionBean data,
            Object object) {
    }

    /**
     * onBottomFunctionListener receives 0 for no selection, or the tapped chip's position + 1.
     */
    public interface onChatBottomListener {

        void onSendContentListener(String content);

        void onSelectPicture();

        void onSelectFile();

        void onSelectPhotos();

        void onBottomFunctionListener(int index);

        /** 点击删除按钮 */
        void onDeleteAttachmentsListener();
    }
}
