/*
 * Runs a full-screen AI chat screen whose behavior is chosen by an integer conversation type read
 * from AIChatManager. Typed text and adapter question clicks go through processingMessages. It
 * sends JSON through AIChatManager, appends the user row and an empty reply row, and usually locks
 * sending through isCanSend. Replies arrive as EventBus SMART_ASSISTANT events on the main thread;
 * update() overwrites the last row with them and unlocks sending. initView registers EventBus and
 * initialises the chat socket. initData fetches prompt examples, whose callback runs the per-type
 * defaults. onDestroy clears server notifications, destroys the socket and unregisters.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.HomeTrainingAssessmentActivity;
import com.example.infoxmed_android.activity.home.NaturalOrLocalFundSearchActivity;
import com.example.infoxmed_android.activity.question.ExaminationActivity;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.ConsultingBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.TodayStatisticsBean;
import com.example.infoxmed_android.bean.UserStatisticsInfoBean;
import com.example.infoxmed_android.manager.chat.ChatWebSocketManager;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.AiChatPptManager;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.FileTypeCheckerUtil;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.popupwindow.ChooseMedicalQuestionPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.ChooseStandardizedExamPopupWindow;
import com.example.infoxmed_android.weight.popupwindow.FundingTypePopupwindow;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
import com.example.infoxmed_android.weight.popupwindow.PaperPolishingSubstitutionPopupWinDown;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.manager.ai.AIChatManager;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;
import com.yf.module_data.home.ai.AiChatTtdDataListBean;
import com.yf.module_data.home.ai.AscoPostMeetingListByCategoryBean;
import com.yf.module_data.home.ai.OperationVideoListBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the listener for the bottom input view, the title-bar clicks and the adapter's item
 * clicks. It also receives presenter results through the MyView success and error callbacks, so
 * several unrelated request types meet in one success method and are told apart by their result
 * class.
 */
public class AiChatRecycleViewActivity extends BaseActivity implements CustomChatBottomView.onChatBottomListener, View.OnClickListener, OnAiItemClickListener, MyView {
    private ImageView mImageBg;
    private CustomChatBottomView mCustomChatBottomView;
    private RecyclerView mRecyclerviewChat;
    private RecyclerviewChatAdapter mRecyclerviewChatAdapter;
    /**
     * Copied from the intent extra "isShowKeyboard" in initView. It defaults to false, and when
     * true initData opens the soft keyboard on the input's EditText.
     */
    private boolean isShowKeyboard;
    private ImageView mTitleLeftIco;
    private TextView mTitleText, mTitleRight;
    /**
     * Request-parameter map shared by getInstructionExample, the statistics and list requests in
     * getDefaultListOrFunctionButton and the popups, and clearServerSideNotifications. Some
     * callers clear it first and others only add keys. A later request can therefore carry keys an
     * earlier one left, such as the functionId and pageSize written by getInstructionExample.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * The conversation type starts as the manager's value. Bottom buttons switch it inside the
     * 212/215/216, 412/414/416 and 616/617 groups. update() drops replies whose function id
     * differs from it, so a switch while a reply is pending leaves that reply unshown.
     * mTikuCategoryId comes from SpzUtils "tikuCategoryId" for type 615, and 0 there means no exam
     * has been chosen yet.
     */
    private int mCurrentConversationType = 0, mTikuCategoryId;
    private AIChatManager mAiChatManager;
    /**
     * Replaced in initView by the manager's list for the current type and passed to the adapter.
     * getInstructionExample reads this list's size and edits the element at index 1 directly
     * before notifying the adapter for position 1.
     */
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();
    /**
     * Set only by the 615 statistics branch of processingMessages. The next successful
     * UserStatisticsInfoBean then becomes a type-11 chat row and the flag resets. Without it, the
     * same result only rewrites the title's right-hand text.
     */
    private boolean isStatistics = false;      //查询做题统计
    private NestedScrollView mNestedScrollView;
    /**
     * Holds at most one key, "template", whose value is a bottom-button index as a string. The
     * default branch of processingMessages merges it into the outgoing attachment map. Type 213
     * starts it at "0".
     */
    private Map<String, String> template = new HashMap<>();
    /**
     * Describes the current file with the keys "path", "url" and "filetype". For a picked file,
     * path and filetype are written before upload and url on upload success. For a camera photo,
     * all three are written on upload success. processingMessages empties it one second after each
     * send.
     */
    private Map<String, String> attachmentsMap = new HashMap<>();
    private UploadFileHelper mUploadFileHelper;
    /**
     * Send gate. It is set false after a send and while a picked file uploads. It is set true by
     * the 1020 reply handling and by upload parsing success or failure. processingMessages reads it
     * while a file is attached and in its default branch; the 214 and 1052 paths read it too.
     */
    private boolean isCanSend = true;
    /**
     * Shared by the file picker and the photo picker. Its callback parses the returned Uri into a
     * path and starts the upload.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;   //相册选择文件监听
    private ActivityResultLauncher mLauncherOriginal;                 //拍照
    /**
     * MediaStore row created just before the camera opens. The TakePicture callback reads this
     * field back to resolve the file path, so it must be set before mLauncherOriginal is launched.
     */
    private Uri mImageUri;                                            //拍照获取的图片
    /**
     * Category from the last successful UserStatisticsInfoBean. Type 615 sends it as an extra with
     * each message, and onPracticeSiteClick builds its title from it. Before the first result it
     * is null, giving the title "null>>".
     */
    private String category;                                          //练习场所获得的值，这里是全局的，标识符是category
    private boolean hasCalledGetInstructionExample = false; // 标志变量
    /**
     * Text of the last AI_CHAT_GET_PPT_TEMPLATE event, and getPPT cuts the outline out of it. The
     * literature-selection messages and clearServerSideNotifications also send this field as their
     * text, so it is null until such an event arrives.
     */
    String content;                                                   //PPT需要的
    private RelativeLayout mTitleBar;                                 //用于设置适配刘海屏（沉浸式状态栏的）
    private ImageView mIvBgImage;
    /**
     * Loaded from SpzUtils "guipeiCategoryName" for type 614 and refreshed when the exam popup
     * confirms. It is sent with each 614 message, used as "level1" of the today-statistics
     * request, and handed to HomeTrainingAssessmentActivity.
     */
    private String mGuipeiCategoryName;

    @Override
    public int intiLayout() {
        return R.layout.activity_recycleview_chat;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        // Lets content draw under the status bar. initData therefore pushes the title bar down by
        // the status-bar height, and the keyboard handler subtracts that height again from its
        // padding.
        return true;
    }

    @Override
    public void initView() {
        // Registration has to come before any send, because replies reach update() only through
        // EventBus. onDestroy unregisters.
        EventBus.getDefault().register(this);
        ChatWebSocketManager.getInstance().initWebSocket();
        mAiChatManager = new AIChatManager(this);
        isShowKeyboard = getIntent().getBooleanExtra("isShowKeyboard", false);
        // Read before the message list is fetched, so the list, the examples request and every
        // later branch use the same starting type.
        mCurrentConversationType = mAiChatManager.getCurrentConversationType();
        mIvBgImage = findViewById(R.id.imageBg);
        mTitleText = findViewById(R.id.title_text);
        mTitleRight = findViewById(R.id.title_right);
        mTitleLeftIco = findViewById(R.id.title_leftIco);
        mTitleBar = findViewById(R.id.title_bar);
        mImageBg = findViewById(R.id.imageBg);
        mCustomChatBottomView = findViewById(R.id.customAiEditTextView);
        mRecyclerviewChat = findViewById(R.id.recyclerviewChat);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mTitleRight.setOnClickListener(this::onClick);
        mTitleLeftIco.setOnClickListener(this::onClick);
        mCustomChatBottomView.setSendContentListener(this);
        chatMessageList = mAiChatManager.getHandleConversationType();
        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(this, chatMessageList, this);
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);
        // With no item animator, the repeated rewrites of the last row redraw in place instead of
        // cross-fading on each change.
        mRecyclerviewChat.setItemAnimator(null);
        mRecyclerviewChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerviewChat.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.color_00000000), PixelUtil.dip2px(this, 10)));
        // The RecyclerView sits inside the NestedScrollView and does not scroll on its own;
        // autoScrolle and the keyboard handler scroll the outer view.
        mRecyclerviewChat.setNestedScrollingEnabled(false);
        // 添加键盘监听器
        final View rootView = findViewById(android.R.id.content);
        // Runs on every global layout of the content root, so keyboard show and hide are inferred
        // each time rather than reported by the system.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getAppScreenHeight();
                int keypadHeight = screenHeight - r.bottom;
                // The keyboard height is the app screen height minus the visible frame's bottom.
                // Example: screen 2400 and visible bottom 1500 give 900, which counts as shown. A
                // gap of 100 px or less counts as hidden.
                if (keypadHeight > 100) { // 判断键盘是否弹出
                    // 键盘弹出，调整布局
                    int[] location = new int[2];
                    mCustomChatBottomView.getLocationOnScreen(location);
                    int inputViewHeight = mCustomChatBottomView.getHeight();
                    int inputViewBottom = location[1] + inputViewHeight;
                    // The input view moves up only when its bottom is below the visible area.
                    // Example: top at 2200 and height 150 give a bottom of 2350, which is past
                    // 1500, so translationY becomes -850.
                    if (inputViewBottom > r.bottom) {
                        mCustomChatBottomView.setTranslationY(r.bottom - inputViewBottom);
                    }
                    // 调整 NestedScrollView 高度
                    mNestedScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Bottom padding equals keyboard height plus input height minus
                            // status-bar height, so the last messages can scroll above the raised
                            // input. With 900, 150 and 80 that is 970 px. Both an instant and a
                            // smooth scroll to the content bottom follow.
                            mNestedScrollView.setPadding(0, 0, 0, keypadHeight + inputViewHeight - BarUtils.getStatusBarHeight());
                            mNestedScrollView.scrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                            mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                            autoScrolle();
                        }
                    });
                } else {
                    // 键盘收起，恢复布局
                    mNestedScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mCustomChatBottomView.setTranslationY(0);
                            mNestedScrollView.setPadding(0, 0, 0, 0);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        // Title text comes straight from the intent extra "title". It is null when absent.
        mTitleText.setText(getIntent().getStringExtra("title"));
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so this
        // call must stay on the creation path ahead of any picker launch.
        initActivityResultLauncher();
        BarUtils.addMarginTopEqualStatusBarHeight(mTitleBar);
        mUploadFileHelper = new UploadFileHelper(this);
        GlideUtils.loadImage(this, "https://img.medapp.example/icon_ai_chart_home_bg.png", mImageBg);
        mTitleBar.setBackground(ShapeUtils.createRoundRect(getColor(R.color.color_00000000)));
        //检测系统样式
        if (SystemUtil.night(this) == 32) {
            mIvBgImage.setVisibility(View.GONE);
        } else if (SystemUtil.night(this) == 16) {
            mIvBgImage.setVisibility(View.VISIBLE);
        }
        if (isShowKeyboard) {
            showInput(this, mCustomChatBottomView.getEditText());
        }
        // The per-type setup (bottom buttons, popups, list requests) starts only from this
        // request's callback. It therefore waits for the network, and on error it runs only when
        // the list has fewer than two rows.
        getInstructionExample(mCurrentConversationType);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_leftIco) {
            finish();
        } else if (view.getId() == R.id.title_right) {
            switch (mCurrentConversationType) {
                case 614:
                    showSelectionExaminations();
                    break;
                case 615:
                    showMedicalQuestionPopupWindow();
                    break;
            }
        }
    }

    @Override
    public void onSendContentListener(String content) {
        processingMessages(content);
    }

    @Override
    public void onBottomFunctionListener(int position) {
        // Type 111 opens the MeSH popup. Its confirmed text is sent directly rather than through
        // processingMessages, so the isCanSend gate is neither checked nor set on this path.
        if (mCurrentConversationType == 111) {
            MesHSearchPopupWinDown mMesHSearchPopupWinDown = new MesHSearchPopupWinDown(AiChatRecycleViewActivity.this);
            mMesHSearchPopupWinDown.setListener(new MesHSearchPopupWinDown.onListener() {
                @Override
                public void OnListener(String content) {
                    AiChartMessageBean sendMessageData = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                    mAiChatManager.sendApiMessage(new Gson().toJson(sendMessageData));
                    mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                    autoScrolle();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> attachmentsMap.clear(), 1000);
                }
            });
            new XPopup.Builder(AiChatRecycleViewActivity.this)
                    .popupPosition(PopupPosition.Bottom)
                    .enableDrag(false)
                    .moveUpToKeyboard(false)
                    .asCustom(mMesHSearchPopupWinDown)
                    .show();
        } else if (mCurrentConversationType == 213) {
            // Type 213 stores position minus one. Example: position 1 gives "0", the same value
            // the 213 defaults set when "万能模版" is preselected.
            template.clear();
            template.put("template", String.valueOf(position - 1));
        } else if (mCurrentConversationType == 212 || mCurrentConversationType == 215 || mCurrentConversationType == 216) {
            // Positions 1, 2 and 3 switch the type to 212, 215 and 216 and change the input hint.
            // The session flag is left alone, so the conversation continues under the new type.
            if (position == 1) {
                mCurrentConversationType = 212;
                mCustomChatBottomView.setBottomHinTextView(getString(R.string.please_enter_content));
            } else if (position == 2) {
                mCurrentConversationType = 215;
                mCustomChatBottomView.setBottomHinTextView(getString(R.string.enter_content_or_upload_paper));
            } else if (position == 3) {
                mCurrentConversationType = 216;
                mCustomChatBottomView.setBottomHinTextView(getString(R.string.enter_review_comments_and_upload_paper));
            }
        } else if (mCurrentConversationType == 414 || mCurrentConversationType == 412 || mCurrentConversationType == 416) {
            // Positions 1, 2 and 3 select 414, 412 and 416, and each choice starts a new session
            // through setIsNew. clearServerSideNotifications treats these three types as one
            // group.
            if (position == 1) {
                mCurrentConversationType = 414;
                mAiChatManager.setIsNew();
            } else if (position == 2) {
                mCurrentConversationType = 412;
                mAiChatManager.setIsNew();
            } else if (position == 3) {
                mCurrentConversationType = 416;
                mAiChatManager.setIsNew();
            }
        } else if (mCurrentConversationType == 831) {
            // Type 831 only opens GuidelinesSubjectCatalogueActivity. The position is ignored.
            IntentUtils.getIntents().Intent(this, GuidelinesSubjectCatalogueActivity.class, null);
        } else if (mCurrentConversationType == 616 || mCurrentConversationType == 617) {
            // Position 1 selects 617 and position 2 selects 616, both with a new session. Other
            // positions change nothing.
            if (position == 1) {
                mCurrentConversationType = 617;
                mAiChatManager.setIsNew();
            } else if (position == 2) {
                mCurrentConversationType = 616;
                mAiChatManager.setIsNew();
            }
        } else if (mCurrentConversationType == 317) {
            // Types 317 and 311 open the same search screen, told apart by the bundle's "type"
            // value (2 here, 1 below) and the title.
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 2);
            mBundle.putString("title", "地方基金");
            IntentUtils.getIntents().Intent(this, NaturalOrLocalFundSearchActivity.class, mBundle);
        } else if (mCurrentConversationType == 311) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 1);
            mBundle.putString("title", "国自然基金");
            IntentUtils.getIntents().Intent(this, NaturalOrLocalFundSearchActivity.class, mBundle);
        } else if (mCurrentConversationType == 214) {
            // Opening the literature picker is refused while a reply or upload is pending. The
            // picked literature later returns through the REVIEW_WRITING_SELECT_LITERATURE_NOTICE
            // event.
            if (!isCanSend) {
                ToastUtils.showShort("AI正在生成中");
                return;
            }
            //选择文献
            IntentUtils.getIntents().Intent(this, AiReviewWritingSelectionLiteratureActivity.class, null);
        } else {
            // The remaining types store the raw position with no offset, unlike type 213.
            template.clear();
            template.put("template", String.valueOf(position));
        }
    }

    @Override
    public void onSelectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf"});
        mActivityResultLauncher.launch(intent);
    }

    @Override
    public void onSelectPhotos() {
        // Uses the same launcher and callback as onSelectFile, only limited to images.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivityResultLauncher.launch(intent);
    }

    @Override
    public void onSelectPicture() {
        // The camera needs a target Uri beforehand, so a MediaStore image row named "photo_" plus
        // the current milliseconds is inserted. Its Uri is kept in mImageUri for the result
        // callback.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + TimeUtils.getNowMills());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        mLauncherOriginal.launch(mImageUri);
    }

    @Override
    public void onDeleteAttachmentsListener() {
        // Drops each of the three attachment keys only when it holds a non-empty value. template
        // and isCanSend are not touched, so an upload still in flight keeps sending locked.
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("path", ""))) {
            attachmentsMap.remove("path");
        }
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("url", ""))) {
            attachmentsMap.remove("url");
        }
        if (!StringUtils.isEmpty(attachmentsMap.getOrDefault("filetype", ""))) {
            attachmentsMap.remove("filetype");
        }
    }

    @Override
    public void onItemQuestionClick(String content) {
        // Example questions tapped in the list are sent exactly as typed text would be.
        processingMessages(content);
    }

    @Override
    public void onStartPracticingClick() {
        Bundle bundle = new Bundle();
        // The name may be null if no exam category has been chosen yet.
        bundle.putString("mGuipeiCategoryName", mGuipeiCategoryName);
        IntentUtils.getIntents().Intent(this, HomeTrainingAssessmentActivity.class, bundle);
    }

    @Override
    public void onPracticeSiteClick() {
        Bundle bundle = new Bundle();
        bundle.putString("title", category + ">>");
        IntentUtils.getIntents().Intent(this, ExaminationActivity.class, bundle);
    }

    /**
     * 加载新指令
     */
    @Override
    public void onTemplateRefresh() {
        // When the list already has at least two rows, the refreshed examples only replace row 1.
        // The per-type defaults are not run again.
        getInstructionExample(mCurrentConversationType);
    }

    @Override
    public void onItemPPTClick(String attachment, String key) {
        // The raw map carries the current type as functionId, the clicked row's attachment as
        // "outline" and the chosen key as "template".
        Map map = new HashMap<>();
        map.put("functionId", mCurrentConversationType);
        map.put("outline", attachment);
        map.put("template", key);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getSparkPpt", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (!StringUtils.isEmpty(result)) {
                    LogUtils.d("获取星火的PPT链接" + result);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("生成失败，请重试");
            }
        });
        // The last row is replaced by a waiting notice. The request result above is only logged;
        // a failed request shows a toast.
        mRecyclerviewChatAdapter.removeLastItem();
        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "请稍等，正在为您生成PPT", mAiChatManager.getIsNew(), null));
    }


    /**
     * Every branch reads messageEvent.getObject() or getMessage() according to the event id.
     * Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.SMART_ASSISTANT:
                //接收AI消息
                AiChartMessageBean chatMessage = ((AiChartMessageBean) messageEvent.getObject());
                int receivedFunctionId = chatMessage.getFunctionId();
                if (chatMessage.getMessageType() == 24) {
                    break;
                } else {
                    // A reply is shown only when its function id equals the current type, its id
                    // is not 117, and its type is none of 25, 26, 27, 31, 32 and 33. Everything
                    // else is discarded silently.
                    if (chatMessage.getFunctionId() != 117 && chatMessage.getMessageType() != 25 && chatMessage.getMessageType() != 26 && chatMessage.getMessageType() != 27 && chatMessage.getMessageType() != 31 && chatMessage.getMessageType() != 32 && chatMessage.getMessageType() != 33 && receivedFunctionId == mCurrentConversationType) {
                        // Type 8 goes through notifyLastItem and type 7 through refreshLastItem.
                        // Both unlock sending and clear the send button's colour filter, as do the
                        // other shown types below.
                        if (chatMessage.getMessageType() == 8) {
                            mRecyclerviewChatAdapter.notifyLastItem(chatMessage);
                            isCanSend = true;
                            mCustomChatBottomView.clearColorFilter();
                        } else if (chatMessage.getMessageType() == 7) {
                            mRecyclerviewChatAdapter.refreshLastItem(chatMessage);
                            isCanSend = true;
                            mCustomChatBottomView.clearColorFilter();
                        } else if (chatMessage.getMessageType() == 28) {
                            // Type 28 arrives in two steps. "成功" refreshes the row but keeps
                            // sending locked. "数据发送完成" is rewritten to "成功" before the refresh and
                            // unlocks sending. "失败" (the timeout) shows and unlocks too. Any other
                            // type-28 text is ignored and the row is left as it was.
                            if (chatMessage.getContent().equals("成功")) {
                                LogUtils.d(TAG, "成功");
                                mRecyclerviewChatAdapter.refreshLastItem(chatMessage);
                            } else if (chatMessage.getContent().equals("数据发送完成")) {
                                chatMessage.setContent("成功");
                                mRecyclerviewChatAdapter.refreshLastItem(chatMessage);
                                isCanSend = true;
                                mCustomChatBottomView.clearColorFilter();
                            } else if (chatMessage.getContent().equals("失败")) {
                                mRecyclerviewChatAdapter.refreshLastItem(chatMessage);
                                isCanSend = true;
                                mCustomChatBottomView.clearColorFilter();
                            }
                        } else {
                            mRecyclerviewChatAdapter.refreshLastItem(chatMessage);
                            isCanSend = true;
                            mCustomChatBottomView.clearColorFilter();
                        }
                        // Any accepted reply scrolls to the end after the next layout, including
                        // type-28 texts that changed nothing.
                        autoScrolle();
                    }
                }
                break;
            case EventBusCode.SHOW_MESH_POPUPWINDOWN:
                //MeSH检索式弹窗
                MesHSearchPopupWinDown mMesHSearchPopupWinDown = new MesHSearchPopupWinDown(AiChatRecycleViewActivity.this);
                mMesHSearchPopupWinDown.setListener(new MesHSearchPopupWinDown.onListener() {
                    @Override
                    public void OnListener(String content) {
                        AiChartMessageBean sendMessageData = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                        mAiChatManager.sendApiMessage(new Gson().toJson(sendMessageData));
                        mRecyclerviewChatAdapter.addChatMessageList(sendMessageData);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                        autoScrolle();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> attachmentsMap.clear(), 1000);
                    }
                });
                new XPopup.Builder(AiChatRecycleViewActivity.this)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(mMesHSearchPopupWinDown)
                        .show();
                break;
            case EventBusCode.AI_CHAT_LITERATURE_SEARCH_ANALYSIS:
                //传递前端数据给后端数据库
                Object object = messageEvent.getObject();
                // Sent under function id 117 with the event object as payload, using the longer
                // getSendMessageData overload. Replies tagged 117 are filtered out in the
                // SMART_ASSISTANT branch, but the empty placeholder row uses the current type.
                mAiChatManager.sendApiMessage(new Gson().toJson(mAiChatManager.getSendMessageData(1, 117, null, null, null, 0, object, null)));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                autoScrolle();
                break;
            case EventBusCode.AI_CHAT_BLANK_POINT_MINING:
                //跳转至盲点挖掘详情
                Bundle bundle = new Bundle();
                // The event message goes to BaseWebViewActivity under
                // "ai_chat_blank_point_mining_key" together with a detail page URL. A new session
                // is flagged right after launching.
                bundle.putString("ai_chat_blank_point_mining_key", messageEvent.getMessage());
                bundle.putString("url", "https://apph5.medapp.example/newH5pages/#/researchTopicAnalysisDetails");
                IntentUtils.getIntents().Intent(AiChatRecycleViewActivity.this, BaseWebViewActivity.class, bundle);
                mAiChatManager.setIsNew();
                break;
            case EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE:
                //展示选中的文献并发送
                Object selectedItems = messageEvent.getObject();
                // The object must be a List of LiteratureBean.DataBean; anything else throws
                // ClassCastException. The selection is first shown as a type-13 row, then only the
                // ids are sent. Example: items with ids 5 and 9 send [5, 9].
                List<LiteratureBean.DataBean> selectionLiterature = ((List<LiteratureBean.DataBean>) selectedItems);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(13, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), selectedItems, null));
                List<Integer> mIdArrayList = new ArrayList<>();
                for (int i = 0; i < selectionLiterature.size(); i++) {
                    mIdArrayList.add(selectionLiterature.get(i).getId());
                }
                // content here is the field set by the PPT-template event, not a user message, so
                // it is null unless such an event came first.
                AiChartMessageBean sendMessageData = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), mIdArrayList, null);
                mAiChatManager.sendApiMessage(new Gson().toJson(sendMessageData));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                isCanSend = false;
                mCustomChatBottomView.setSendColor();
                autoScrolle();
                break;
            case EventBusCode.REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE:
                // The return leaves update() entirely. Nothing follows the switch, so it acts like
                // a break that skips the popup.
                if (!isCanSend) {
                    ToastUtils.showShort("AI正在生成中");
                    return;
                }
                //展示基金类型选择
                List<LiteratureBean.DataBean> literatureDatas = ((List<LiteratureBean.DataBean>) messageEvent.getObject());
                // The popup lists the given literature, and its callback sends the chosen subset
                // exactly like the select-literature event. Sending is locked only once a choice
                // is confirmed.
                FundingTypePopupwindow mFundingTypePopupwindow = new FundingTypePopupwindow(this, literatureDatas);
                mFundingTypePopupwindow.setListener(new FundingTypePopupwindow.onListener() {
                    @Override
                    public void OnListener(Object object) {
                        //展示用户选择的基金
                        List<LiteratureBean.DataBean> selectionLiterature = ((List<LiteratureBean.DataBean>) object);
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(13, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), object, null));
                        List<Integer> mIdArrayList = new ArrayList<>();
                        for (int i = 0; i < selectionLiterature.size(); i++) {
                            mIdArrayList.add(selectionLiterature.get(i).getId());
                        }
                        AiChartMessageBean sendMessageData = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), mIdArrayList, null);
                        mAiChatManager.sendApiMessage(new Gson().toJson(sendMessageData));
                        mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                        isCanSend = false;
                        mCustomChatBottomView.setSendColor();
                        autoScrolle();
                    }
                });
                new XPopup.Builder(this)
                        .isViewMode(true)
                        .enableDrag(false)
                        .asCustom(mFundingTypePopupwindow)
                        .show();
                break;
            case EventBusCode.AI_CHAT_DOWNLOAD_PPT:
                //下载并分享PPT
                String url = messageEvent.getMessage();
                // An empty URL shows a toast instead of starting a download.
                if (!StringUtils.isEmpty(url)) {
                    new AiChatPptManager(this).handleFileDownloadAndShare(url);
                } else {
                    ToastUtils.showShort("PPT url is null");
                }
                break;
            case EventBusCode.AI_CHAT_GET_PPT_TEMPLATE:
                //获取PPT
                content = messageEvent.getMessage();
                getPPT();
                break;
            case EventBusCode.AI_CHART_TOUCH_REPLACEMENT:
                //展示论文润色替换弹窗
                new XPopup.Builder(AiChatRecycleViewActivity.this)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .asCustom(new PaperPolishingSubstitutionPopupWinDown(this, messageEvent.getMessage()))
                        .show();
                break;
            case EventBusCode.AI_CHAT_BLANK_POINT_MINING_ANALYSIS_FAILURE:
                //清除通知并新建会话
                clearServerSideNotifications(312);
                mAiChatManager.setIsNew();
                break;
        }
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void success(Object object) {
        // Results are matched by class. Each list branch acts only on code 0, and the list
        // branches add a row only when data is non-empty.
        if (object instanceof TodayStatisticsBean) {
            TodayStatisticsBean mTodayStatisticsBean = ((TodayStatisticsBean) object);
            if (mTodayStatisticsBean != null) {
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(10, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), mTodayStatisticsBean, null));
            }
        } else if (object instanceof UserStatisticsInfoBean) {
            UserStatisticsInfoBean mUserStatisticsInfoBean = ((UserStatisticsInfoBean) object);
            // On code 0 the category is stored. Whether a row is added or only the title changes
            // depends on isStatistics, which only the 615 statistics query sets.
            if (mUserStatisticsInfoBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                category = mUserStatisticsInfoBean.getData().getCategory();
                if (isStatistics) {
                    isStatistics = false;
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(11, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), mUserStatisticsInfoBean, null));
                } else {
                    mTitleRight.setText(mUserStatisticsInfoBean.getData().getCategory() + ">>");
                }
            }
        } else if (object instanceof AiChatTtdDataListBean) {
            AiChatTtdDataListBean mAiChatTtdDataListBean = ((AiChatTtdDataListBean) object);

        } else if (object instanceof ConsultingBean) {
            ConsultingBean mConsultingBean = (ConsultingBean) object;
            if (mConsultingBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (mConsultingBean.getData() != null && mConsultingBean.getData().size() > 0) {
                    List<ConsultingBean.DataBean> data = mConsultingBean.getData();
                    List<WSResponseInformationBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ConsultingBean.DataBean dataItem = data.get(i);
                        // publishDate must be a numeric string. A non-numeric value throws
                        // NumberFormatException and no row is added.
                        long time = Long.parseLong(dataItem.getPublishDate());
                        list.add(new WSResponseInformationBean(dataItem.getId(), dataItem.getTitle(), dataItem.getCover(), dataItem.getSubtitle(), time, dataItem.getViewcount()));
                    }
                    AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                    // Titles and header icons exist only for 832 to 835. For any other type the
                    // row keeps no title or icon.
                    switch (mCurrentConversationType) {
                        case 832:
                            aiChartMessageBean.setTitle("实时资讯");
                            aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu29.png");
                            break;
                        case 833:
                            aiChartMessageBean.setTitle("医药研发");
                            aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu30.png");
                            break;
                        case 834:
                            aiChartMessageBean.setTitle("全球洞察");
                            aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu31.png");
                            break;
                        case 835:
                            aiChartMessageBean.setTitle("国家政策");
                            aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu32.png");
                            break;
                    }
                    aiChartMessageBean.setFunctionId(mCurrentConversationType);
                    // The news row is type 16, and its content is the converted list, not a
                    // string.
                    aiChartMessageBean.setMessageType(16);
                    aiChartMessageBean.setFunctionType(4);
                    aiChartMessageBean.setIsNew(1);
                    aiChartMessageBean.setContent(list);
                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                }
            }
        } else if (object instanceof OperationVideoListBean) {
            OperationVideoListBean mOperationVideoListBean = (OperationVideoListBean) object;
            if (mOperationVideoListBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (mOperationVideoListBean.getData() != null && mOperationVideoListBean.getData().size() > 0) {
                    List<OperationVideoListBean.DataBean> data = mOperationVideoListBean.getData();
                    List<WSResponseSurgeryVideoBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        OperationVideoListBean.DataBean dataItem = data.get(i);
                        list.add(new WSResponseSurgeryVideoBean(dataItem.getId(), dataItem.getCoverSo(), dataItem.getAuthor(), dataItem.getTitleZh(), dataItem.getDuration()));
                    }
                    AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                    // Video results always become a type-29 row under function 617, whatever the
                    // current type is.
                    aiChartMessageBean.setFunctionId(617);
                    aiChartMessageBean.setMessageType(29);
                    aiChartMessageBean.setFunctionType(4);
                    aiChartMessageBean.setTitle("临床操作视频");
                    aiChartMessageBean.setIsNew(1);
                    aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu42.png");
                    aiChartMessageBean.setContent(list);
                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                }
            }
        } else if (object instanceof AscoPostMeetingListByCategoryBean) {
            AscoPostMeetingListByCategoryBean mAscoPostMeetingListByCategoryBean = (AscoPostMeetingListByCategoryBean) object;
            if (mAscoPostMeetingListByCategoryBean.getCode() == 0) {
                hasCalledGetInstructionExample = true;
                if (mAscoPostMeetingListByCategoryBean.getData() != null && mAscoPostMeetingListByCategoryBean.getData().size() > 0) {
                    List<AscoPostMeetingListByCategoryBean.DataBean> data = mAscoPostMeetingListByCategoryBean.getData();
                    List<WSResponseConferenceSummaryBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        AscoPostMeetingListByCategoryBean.DataBean dataItem = data.get(i);
                        WSResponseConferenceSummaryBean mDataBean = new WSResponseConferenceSummaryBean(dataItem.getId(), dataItem.getDocumentId(), dataItem.getAscoPastMeetingId(), dataItem.getTitle(), dataItem.getTitleCn(), dataItem.getAuthor(), dataItem.getAscoPastMeetingTitle(), dataItem.getAscoPastMeetingTitleCn(), dataItem.getCategoryDetailCn(), dataItem.getCreatedTime(), dataItem.getModifiedTime(), dataItem.getPublishDate());
                        list.add(mDataBean);
                    }
                    AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
                    // Meeting summaries always become a type-30 row under function 815.
                    aiChartMessageBean.setFunctionId(815);
                    aiChartMessageBean.setMessageType(30);
                    aiChartMessageBean.setFunctionType(4);
                    aiChartMessageBean.setTitle("会议摘要");
                    aiChartMessageBean.setIsNew(1);
                    aiChartMessageBean.setHeadUrl("https://img.medapp.example/icon_ai_chat_menu44.png");
                    aiChartMessageBean.setContent(list);
                    mRecyclerviewChatAdapter.addChatMessageList(aiChartMessageBean);
                }
            }
        }
    }

    /**
     * Builds the outgoing message for the current type, shows the user's row and an empty reply
     * row for later replies to overwrite, then schedules the scroll and attachment cleanup.
     */
    private void processingMessages(String content) {
        // A picked file still uploading or being parsed holds every send until it is ready.
        if (!isCanSend && !attachmentsMap.isEmpty()) {
            return;
        }
        // Reporting happens before branching, so statistics queries and a 216 send later refused
        // for missing text are reported too.
        reportUserActionEvent();
        switch (mCurrentConversationType) {
            case 614:
                // A message containing "答题统计" becomes a statistics request, not an AI message.
                // Only the user row is added, and the type-10 row appears later in success().
                // Neither 614 branch locks sending.
                if (content.contains("答题统计")) {
                    //显示当前答题统计
                    map.clear();
                    map.put("level1", mGuipeiCategoryName);
                    presenter.getpost("tiku/guipei/todayStatistics", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), TodayStatisticsBean.class);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null));
                } else {
                    // The sent bean carries mGuipeiCategoryName as an extra argument. The user row
                    // is built by a separate call without it.
                    mAiChatManager.sendApiMessage(new Gson().toJson(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), mGuipeiCategoryName, null)));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                }
                break;
            case 615:
                if (content.contains("答题统计")) {
                    //显示当前答题统计
                    map.clear();
                    // Setting the flag first makes success() turn the next UserStatisticsInfoBean
                    // into a chat row instead of a title update.
                    isStatistics = true;
                    presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null));
                } else {
                    // The sent bean carries category. It stays null until a UserStatisticsInfoBean
                    // has succeeded.
                    mAiChatManager.sendApiMessage(new Gson().toJson(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), category, null)));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null));
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                }
                break;
            case 212: {
                AiChartMessageBean jsonContent;
                // With a file attached, an empty text is replaced by "智能选刊" so the message still
                // has text. The attachment map goes into both the sent bean and the user row.
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    //直接传递文件url
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, StringUtils.isEmpty(content) ? "智能选刊" : content, mAiChatManager.getIsNew(), attachmentsMap, null);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, StringUtils.isEmpty(content) ? "智能选刊" : content, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    //普通文本消息
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null));
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                }
                mAiChatManager.sendApiMessage(new Gson().toJson(jsonContent));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                // Hides the attachment preview. Sending is locked until a reply unlocks it, but
                // this branch does not recolour the send button.
                mCustomChatBottomView.setVisibilityAttachment();
                isCanSend = false;
                break;
            }
            case 215: {
                AiChartMessageBean jsonContent;
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    // Same flow as 212, with "修改意见" as the fallback text.
                    String message = StringUtils.isEmpty(content) ? "修改意见" : content;
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, message, mAiChatManager.getIsNew(), attachmentsMap, null);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, message, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null));
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                }
                mAiChatManager.sendApiMessage(new Gson().toJson(jsonContent));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                mCustomChatBottomView.setVisibilityAttachment();
                isCanSend = false;
                break;
            }
            case 216: {
                AiChartMessageBean jsonContent;
                if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    // With a file attached, review comments are required. Returning here keeps the
                    // attachment and skips the delayed clear, so the user can type and send again.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入评审意见");
                        return;
                    }
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null);
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null));
                } else {
                    mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null));
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                }
                mAiChatManager.sendApiMessage(new Gson().toJson(jsonContent));
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                mCustomChatBottomView.setVisibilityAttachment();
                isCanSend = false;
                break;
            }
            default: {
                // Only the default branch checks the gate itself. Branches 212, 215 and 216 are
                // stopped only by the guard at the top, which needs a non-empty attachment map.
                if (!isCanSend) {
                    return;
                }
                AiChartMessageBean jsonContent;
                // A stored template goes with the attachment's keys, if a file is attached. template
                // is not cleared after sending, so the chosen index carries over to every later
                // message.
                if (template != null && !template.isEmpty()) {
                    //携带模版
                    Map<String, String> templateAndFile = new HashMap<>(attachmentsMap);
                    templateAndFile.putAll(template);
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), templateAndFile, null);
                    mCustomChatBottomView.setVisibilityAttachment();
                } else if (attachmentsMap != null && !attachmentsMap.isEmpty()) {
                    //直接传递文件url
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), attachmentsMap, null);
                    mCustomChatBottomView.setVisibilityAttachment();
                } else {
                    //普通文本消息
                    jsonContent = mAiChatManager.getSendMessageData(1, mCurrentConversationType, null, null, content, mAiChatManager.getIsNew(), null);
                }
                mAiChatManager.sendApiMessage(new Gson().toJson(jsonContent));
                // Here the same bean is both sent and shown as the user row, unlike the 212 to 216
                // branches, which build two.
                mRecyclerviewChatAdapter.addChatMessageList(jsonContent);
                mRecyclerviewChatAdapter.addChatMessageList(mAiChatManager.getSendMessageData(0, mCurrentConversationType, mAiChatManager.getTitle(), AIChatManager.getHeadUrl(mCurrentConversationType), "", mAiChatManager.getIsNew(), null));
                isCanSend = false;
                mCustomChatBottomView.setSendColor();
                break;
            }
        }
        autoScrolle();
        // The map is emptied one second later on the main looper rather than at once.
        new Handler(Looper.getMainLooper()).postDelayed(() -> attachmentsMap.clear(), 1000);
    }

    /**
     * Fetches PPT templates. The result is shown as a function-type-8 row only when the stored
     * content is non-empty; when it lacks the marker, the row gets no outline attachment.
     */
    public void getPPT() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getSparkPptTemplate", null).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                LogUtils.d(TAG, result);
                if (!StringUtils.isEmpty(result)) {
                    AiChartMessageBean bean = new AiChartMessageBean();
                    bean.setFunctionType(8);
                    bean.setFunctionId(mCurrentConversationType);
                    bean.setTitle(mAiChatManager.getTitle());
                    bean.setContent(result);
                    bean.setIsNew(mAiChatManager.getIsNew());
                    // 检查字符串是否为空
                    if (!StringUtils.isEmpty(content)) {
                        // 找到"[ppt-outline]"的位置
                        int index = content.indexOf("[ppt-outline]");
                        // 如果找到并且后面还有字符串
                        if (index != -1 && index + 1 < content.length()) {
                            // 截取"[ppt-outline]"之后的字符串
                            bean.setAttachment(content.substring(index + "[ppt-outline]".length()));
                        }
                        mRecyclerviewChatAdapter.addChatMessageList(bean);
                        autoScrolle();
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 显示示例指令
     */
    private void getInstructionExample(int type) {
        // The map is cleared so the request carries only pageSize 3 and the functionId. Later
        // default requests add to this map without clearing it.
        map.clear();
        map.put("pageSize", 3);
        map.put("functionId", type);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // With at least two rows, row 1 is treated as the examples card and only its
                    // content is replaced. Otherwise a new function-type-3 row is appended and
                    // first-time setup follows.
                    if (chatMessageList.size() == 2 || chatMessageList.size() > 2) {
                        chatMessageList.get(1).setContent(result);
                        mRecyclerviewChatAdapter.notifyItemChanged(1);
                    } else {
                        AiChartMessageBean bean = new AiChartMessageBean();
                        bean.setFunctionType(3);
                        bean.setIsNew(1);
                        bean.setFunctionId(type);
                        bean.setContent(result);
                        mRecyclerviewChatAdapter.addChatMessageList(bean);
                        // For types 0 and 1, a non-empty "chatContent" extra is sent as the first
                        // message and the defaults are skipped. Other types always run the
                        // defaults.
                        if (type == 0 || type == 1) {
                            String stringExtra = getIntent().getStringExtra("chatContent");
                            if (!StringUtils.isEmpty(stringExtra)) {
                                processingMessages(getIntent().getStringExtra("chatContent"));
                            } else {
                                getDefaultListOrFunctionButton();
                            }
                        } else {
                            getDefaultListOrFunctionButton();
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Without the examples card the screen still gets its default setup.
                if (chatMessageList.size() < 2) {
                    getDefaultListOrFunctionButton();
                }
            }
        });
    }

    /**
     * 清除服务器未读通知
     */
    private void clearServerSideNotifications(int functionId) {
        // Builds the function ids to clear. The 412/414/416 group always clears all three
        // together, whatever id is passed.
        List<Integer> mEndFunctionIdsList = new ArrayList<>();
        //对指南诊疗做特殊处理
        if (mCurrentConversationType == 414 || mCurrentConversationType == 412 || mCurrentConversationType == 416) {
            mEndFunctionIdsList.add(414);
            mEndFunctionIdsList.add(412);
            mEndFunctionIdsList.add(416);
        } else {
            mEndFunctionIdsList.add(functionId);
        }
        // For the current type 312, a STOP_COUNTING_DOWN event is posted as well.
        if (mCurrentConversationType == 312) {
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.STOP_COUNTING_DOWN));
        }
        map.clear();
        map.put("endFunctionIds", mEndFunctionIdsList);
        // Sent under function id 9000 with the ids under "endFunctionIds". The map is cleared
        // first, so no earlier keys go along.
        mAiChatManager.sendApiMessage(new Gson().toJson(mAiChatManager.getSendMessageData(1, 9000, null, null, content, mAiChatManager.getIsNew(), map, null)));
    }

    /**
     * The popup cannot be closed by an outside tap or by Back. Its listener is attached to the
     * instance that show() returns.
     */
    private void showSelectionExaminations() {
        ((ChooseStandardizedExamPopupWindow) new XPopup.Builder(this)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .asCustom(new ChooseStandardizedExamPopupWindow(this)).show()).setListener(new ChooseStandardizedExamPopupWindow.onListener() {
                    @Override
                    public void OnListener() {
                        // The name is reread from SpzUtils after confirmation. An empty name
                        // leaves the title text as it was.
                        mGuipeiCategoryName = SpzUtils.getString("guipeiCategoryName");
                        if (!StringUtils.isEmpty(mGuipeiCategoryName)) {
                            mTitleRight.setText(mGuipeiCategoryName + ">>");
                        }
                    }
                });
    }

    private void showMedicalQuestionPopupWindow() {
        ((ChooseMedicalQuestionPopupWindow) new XPopup.Builder(this)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .asCustom(new ChooseMedicalQuestionPopupWindow(this, "123")).show()).setListener(new ChooseMedicalQuestionPopupWindow.onListener() {
                    @Override
                    public void OnListener() {
                        // Refetches statistics with isStatistics normally false, so success() only
                        // refreshes the title's category text.
                        presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                    }
                });
    }

    private void initActivityResultLauncher() {
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK with non-null data and Uri continues. A cancelled picker changes
                // nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // An empty path means the Uri could not be resolved to a file. A toast
                            // is shown and no attachment or upload starts.
                            String path = getRealPathFromURI(uri);
                            LogUtils.d(TAG, path);
                            if (StringUtils.isEmpty(path)) {
                                ToastUtils.showShort("访问失败");
                                return;
                            }
                            mCustomChatBottomView.setAttachments(path);
                            // The map is cleared before the new path goes in, so a second pick
                            // replaces the first attachment.
                            attachmentsMap.clear();
                            attachmentsMap.put("path", path);
                            String type = FileTypeCheckerUtil.getFileType(path);
                            // FileTypeCheckerUtil's result sets filetype: Word, PowerPoint and PDF
                            // become "file", and jpg, png, heic and jpeg become "image". Any other
                            // result leaves filetype unset.
                            switch (type) {
                                case "Word":
                                case "PowerPoint":
                                case "PDF":
                                    attachmentsMap.put("filetype", "file");
                                    break;
                                case "jpg":
                                case "png":
                                case "heic":
                                case "jpeg":
                                    attachmentsMap.put("filetype", "image");
                                    break;
                            }
                            // Sending stays locked for the whole upload. Parsing success or upload
                            // failure unlocks it.
                            isCanSend = false;
                            mCustomChatBottomView.setSendColor();
                            mUploadFileHelper.uploadFile(path, new UploadFileHelper.UploadFileListener() {
                                @Override
                                public void uploadSuccess(String result) {
                                    // The uploaded URL is added next to the path and filetype
                                    // already stored.
                                    attachmentsMap.put("url", result);
                                }

                                @Override
                                public void uploadParsingSuccess(String result) {
                                    // Parsing success is the point where the attachment counts as
                                    // ready; only then is sending unlocked.
                                    mCustomChatBottomView.setParsingState();
                                    isCanSend = true;
                                    mCustomChatBottomView.clearColorFilter();
                                }

                                @Override
                                public void uploadProgress(double progress) {
                                    mCustomChatBottomView.setAnimationViewProgress(progress);
                                }

                                @Override
                                public void uploadFailed(String errorMsg, int errorCode) {
                                    // A failed upload unlocks sending and shows the helper's
                                    // message. The path and filetype entries stay in the map.
                                    isCanSend = true;
                                    mCustomChatBottomView.clearColorFilter();
                                    ToastUtils.showShort(errorMsg);
                                }
                            });
                        }
                    }
                }
            }
        });
        // Takes a photo into mImageUri. A false result, such as a cancelled capture, leaves
        // everything unchanged.
        mLauncherOriginal = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                if (result) {
                    if (mImageUri != null) {
                        isCanSend = false;
                        // The path is resolved from the MediaStore row inserted in
                        // onSelectPicture.
                        String path = getRealPathFromURI(mImageUri);
                        mCustomChatBottomView.setAttachments(path);
                        mCustomChatBottomView.setSendColor();
                        mUploadFileHelper.uploadFile(path, new UploadFileHelper.UploadFileListener() {
                            @Override
                            public void uploadSuccess(String result) {
                                // In this path the map is filled only on upload success, replacing
                                // any earlier attachment with the photo's URL, path and "image"
                                // type.
                                attachmentsMap.clear();
                                attachmentsMap.put("url", result);
                                attachmentsMap.put("path", path);
                                attachmentsMap.put("filetype", "image");
                            }

                            @Override
                            public void uploadParsingSuccess(String result) {
                                mCustomChatBottomView.setParsingState();
                                isCanSend = true;
                                mCustomChatBottomView.clearColorFilter();
                            }

                            @Override
                            public void uploadProgress(double progress) {
                                mCustomChatBottomView.setAnimationViewProgress(progress);
                            }

                            @Override
                            public void uploadFailed(String errorMsg, int errorCode) {
                                // Unlike the picker path, a failed photo upload shows no message.
                                isCanSend = true;
                                mCustomChatBottomView.clearColorFilter();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Tries three sources in order: a document-provider Uri via its MediaStore table, another
     * content Uri via its _data column, and a file Uri via its path. It returns null when none
     * yields a value.
     */
    public String getRealPathFromURI(Uri uri) {
        LogUtils.d(TAG, uri.toString());
        String result = null;

        // Document ids have the form "type:id". Example: "image:1234" queries the Images table for
        // _id 1234. An id without ':' has no row id. An unknown type skips the query and
        // returns null, and the picker then shows a toast.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 处理从文档提供程序返回的 Uri
            String docId = DocumentsContract.getDocumentId(uri);
            // The part before ':' picks the MediaStore table. "image" and "video" map to their own
            // tables, and the Word, PowerPoint and PDF names map to the generic Files table.
            String[] split = docId.split(":");
            String type = split[0];
            LogUtils.d(TAG, type);
            Uri contentUri = null;

            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("msword".equals(type) || "document".equals(type) || "application".equals(type)) {
                contentUri = MediaStore.Files.getContentUri("external");
            } else if ("ppt".equals(type) || "application/vnd.ms-powerpoint".equals(type)) {
                contentUri = MediaStore.Files.getContentUri("external");
            } else if ("pdf".equals(type) || "application/pdf".equals(type)) {
                contentUri = MediaStore.Files.getContentUri("external");
            }

            String selection = "_id=?";
            String[] selectionArgs = new String[]{split.length > 1 ? split[1] : ""};
            // 未知的文档类型没有可查询的 Uri
            Cursor cursor = contentUri == null ? null : getContentResolver().query(contentUri, null, selection, selectionArgs, null);
            if (cursor != null) {
                // The DATA column of the first matching row is the file path. With no matching
                // row, result stays null.
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (cursor.moveToFirst()) {
                    result = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else if (uri != null && ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // 处理 content URI
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    // A provider without a _data column throws IllegalArgumentException. It is
                    // logged and the result stays null.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(columnIndex);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Error", "Column '_data' does not exist: " + e.getMessage());
                } finally {
                    cursor.close();
                }
            } else {
                Log.e("Error", "Cursor is null");
            }
        } else if (uri.getScheme().equalsIgnoreCase("file")) {
            // 处理 file URI
            result = uri.getPath();
        }
        return result;
    }

    /**
     * 针对用户事件的数据上报
     * 仅在每次点击新建的时候进行一次上报
     */
    private void reportUserActionEvent() {
        // An event is reported only while the manager's session flag is 1. Each listed type has
        // its own code, and unlisted types report nothing.
        if (mAiChatManager.getIsNew() == 1) {
            switch (mCurrentConversationType) {
                case 211:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$003");
                    break;
                case 213:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$002");
                    break;
                case 214:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$004");
                    break;
                case 212:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$005");
                    break;
                case 215:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$006");
                    break;
                case 216:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$012$007");
                    break;
                case 311:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$002");
                    break;
                case 312:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$014$002");
                    break;
                case 413:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$008");
                    break;
                case 313:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$004");
                    break;
                case 314:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$005");
                    break;
                case 315:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$015$002");
                    break;
                case 316:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$015$003");
                    break;
                case 317:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$013$006");
                    break;
                case 411:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$002");
                    break;
                case 412:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$006");
                    break;
                case 414:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$005");
                    break;
                case 415:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$003");
                    break;
                case 416:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$007");
                    break;
                case 417:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$007$004");
                    break;
                case 511:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$003");
                    break;
                case 512:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$004");
                    break;
                case 513:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$005");
                    break;
                case 514:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$008$006");
                    break;
                case 614:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$008");
                    break;
                case 615:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$009");
                    break;
                case 616:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$007");
                    break;
                case 612:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$009$005");
                    break;
                case 116:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$005");
                    break;
                case 111:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$002");
                    break;
                case 112:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$011$004");
                    break;
                case 811:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$002");
                    break;
                case 813:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$003");
                    break;
                case 815:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$017$004");
                    break;
                case 831:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$002");
                    break;
                case 832:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$003");
                    break;
                case 833:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$004");
                    break;
                case 834:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$005");
                    break;
                case 835:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$019$006");
                    break;
                case 841:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$020$003");
                    break;
                case 842:
                    DotUtile.addUserUA(AiChatRecycleViewActivity.this, "AI$020$004");
                    break;
            }
        }
    }

    /**
     * 获取默认列表或者功能按钮
     */
    private void getDefaultListOrFunctionButton() {
        // One-time setup per type after the examples request. Depending on the type it sets the
        // hint, the bottom buttons and the attachment entry, opens a picker, or loads an initial
        // list through the presenter. Unlisted types get nothing.
        switch (mCurrentConversationType) {
            case 0:
                //智能问答
                mCustomChatBottomView.setBottomHinTextView("医学领域的问题都可以问我");
                break;
            case 317:
                //地方基金
                List<AiChatSmartBottomFunctionBean> mSearchListData = new ArrayList<>();
                mSearchListData.add(new AiChatSmartBottomFunctionBean("高级搜索"));
                mCustomChatBottomView.setBottomFunction(mSearchListData);
                break;
            case 311:
                //国自然基金
                List<AiChatSmartBottomFunctionBean> mNationalNaturalFund = new ArrayList<>();
                mNationalNaturalFund.add(new AiChatSmartBottomFunctionBean("高级搜索"));
                mCustomChatBottomView.setBottomFunction(mNationalNaturalFund);
                break;
            case 112:
            case 211:
            case 315:
            case 316:
            case 417:
                mCustomChatBottomView.showAttachmentsBottom();
                break;
            case 414:
                //指南诊疗
                List<AiChatSmartBottomFunctionBean> mGuideList = new ArrayList<>();
                mGuideList.add(new AiChatSmartBottomFunctionBean("研究进展", true, false));
                mGuideList.add(new AiChatSmartBottomFunctionBean("最新疗法", false, false));
                mGuideList.add(new AiChatSmartBottomFunctionBean("病例报告", false, false));
                mCustomChatBottomView.setBottomFunction(mGuideList);
                break;
            case 831:
                //指南学科
                List<AiChatSmartBottomFunctionBean> mGuideSubjectList = new ArrayList<>();
                mGuideSubjectList.add(new AiChatSmartBottomFunctionBean("专题目录"));
                mCustomChatBottomView.setBottomFunction(mGuideSubjectList);
                break;
            case 832:
            case 833:
            case 834:
            case 835:
                //资讯相关
                map.put("category", mCurrentConversationType - 831);
                map.put("pageNum", 1);
                map.put("pageSize", 10);
                presenter.getpost("news/getLatestNewsByCategory", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), ConsultingBean.class);
                break;
            case 617:
                //临床操作视频
                List<AiChatSmartBottomFunctionBean> mVideoListData = new ArrayList<>();
                mVideoListData.add(new AiChatSmartBottomFunctionBean("手术视频", true, false));
                mVideoListData.add(new AiChatSmartBottomFunctionBean("临床检查", false, false));
                mCustomChatBottomView.setBottomFunction(mVideoListData);
                // pageNum and pageSize are added to the shared map, which still holds functionId
                // and is not cleared first.
                map.put("pageNum", 1);
                map.put("pageSize", 6);
                presenter.getpost("infoxmed20/getOperationVideoList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), OperationVideoListBean.class);
                break;
            case 815:
                //会议摘要
                presenter.getpost("infoxmed20/getAscoPostMeetingHomeList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AscoPostMeetingListByCategoryBean.class);
                break;
            case 111:
                List<AiChatSmartBottomFunctionBean> mMESh = new ArrayList<>();
                mMESh.add(new AiChatSmartBottomFunctionBean("MeSH检索式"));
                mCustomChatBottomView.setBottomFunction(mMESh);
                break;
            case 212:
                List<AiChatSmartBottomFunctionBean> mAiChatSmartBottomFunction = new ArrayList<>();
                mAiChatSmartBottomFunction.add(new AiChatSmartBottomFunctionBean("智能选刊", true, false));
                mAiChatSmartBottomFunction.add(new AiChatSmartBottomFunctionBean("修改意见", false, false));
                mAiChatSmartBottomFunction.add(new AiChatSmartBottomFunctionBean("审稿回复", false, false));
                mCustomChatBottomView.setBottomFunction(mAiChatSmartBottomFunction);
                mCustomChatBottomView.showAttachmentsBottom();
                break;
            case 614:
                //执考答题
                mTitleRight.setVisibility(View.VISIBLE);
                // A stored category goes straight into the title. Without one, the exam picker
                // opens at once.
                mGuipeiCategoryName = SpzUtils.getString("guipeiCategoryName");
                if (!StringUtils.isEmpty(mGuipeiCategoryName)) {
                    mTitleRight.setText(mGuipeiCategoryName + ">>");
                } else {
                    showSelectionExaminations();
                }
                break;
            case 615:
                // 0 means no exam chosen, so the picker opens. Otherwise statistics are fetched
                // only to show the category in the title.
                mTikuCategoryId = SpzUtils.getInt("tikuCategoryId", 0);
                if (mTikuCategoryId == 0) {
                    //选择考试
                    showMedicalQuestionPopupWindow();
                } else {
                    //获取答题,允许进入
                    presenter.getpost("tiku/getUserStatisticsInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), UserStatisticsInfoBean.class);
                }
                mTitleRight.setVisibility(View.VISIBLE);
                break;
            case 213:
                // Preselects index "0" to match the first button, which is created already
                // selected.
                template.clear();
                template.put("template", "0");
                List<AiChatSmartBottomFunctionBean> mAiChatReviewGeneration = new ArrayList<>();
                mAiChatReviewGeneration.add(new AiChatSmartBottomFunctionBean("万能模版", true, false));
                mAiChatReviewGeneration.add(new AiChatSmartBottomFunctionBean("期刊论文模版", false, false));
                mAiChatReviewGeneration.add(new AiChatSmartBottomFunctionBean("毕业论文模版", false, false));
                mCustomChatBottomView.setBottomFunction(mAiChatReviewGeneration);
                mCustomChatBottomView.showAttachmentsBottom();
                break;
            case 214:
                List<AiChatSmartBottomFunctionBean> mSelectJournals = new ArrayList<>();
                mSelectJournals.add(new AiChatSmartBottomFunctionBean("选择文献"));
                mCustomChatBottomView.setBottomFunction(mSelectJournals);
                break;
        }
    }

    /**
     * 自动滚动
     */
    private void autoScrolle() {
        // Scrolls once after the next layout, so rows just added are measured before the scroll
        // target is read. The listener removes itself after running.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen marks the current type's notifications as read through the socket
        // message. That message is sent before the socket is destroyed, and EventBus is
        // unregistered last.
        clearServerSideNotifications(mCurrentConversationType);//离开界面，判定为已读
        ChatWebSocketManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

}
