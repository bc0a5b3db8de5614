/*
 * Shows a question-and-answer chat about one document's PDF, tied to the id of the document it is
 * given. The list starts with an intro bubble, and examples fetched from the server go into slot 1
 * beneath it. Typing or tapping an example builds a message bean and strips display-only keys. The
 * bean is posted as JSON over EventBus, and a user bubble plus an empty reply bubble are added.
 * isCanSend stops further sends until an AI_CHART_PDF event whose attachment matches this document
 * fills the last bubble. EventBus registration follows window attach and detach, and a layout
 * listener keeps the input bar above the soft keyboard.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.home.WrapContentLinearLayoutManager;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AiChatConversationPDFView extends RelativeLayout implements CustomChatBottomView.onChatBottomListener, OnAiItemClickListener {
    private RecyclerView          mRecyclerviewChat;
    private NestedScrollView      mNestedScrollView;

    private RecyclerviewChatAdapter   mRecyclerviewChatAdapter;
    private       CustomChatBottomView mCustomChatBottomView;


    /**
     * Request parameters, reused and cleared before each example fetch.
     */
    private HashMap<String, Object>    map             = new HashMap<>();
    /**
     * Starts at 1 and drops to 0 after the first send, so only the opening exchange is stamped as
     * new.
     */
    private       int                  isNew           = 1;
    /**
     * The same list object is handed to the adapter, which is why the example callback can edit it
     * and then notify by index.
     */
    private       List<AiChartMessageBean>  chatMessageList = new ArrayList<>();
    /**
     * Send lock: cleared on send and set again only when the matching reply event arrives.
     */
    private       boolean              isCanSend       = true;
    /**
     * Its id becomes every message's attachment and is the key that filters incoming replies.
     */
    private       DocumentBean.DataBean dataBean;

    public AiChatConversationPDFView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ai_chat_conversation_pdf_layout, this, true);


        mRecyclerviewChat = findViewById(R.id.recyclerviewChat);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mCustomChatBottomView = findViewById(R.id.customAiEditTextView);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerviewChat.setLayoutManager(wrapContentLinearLayoutManager);
        mRecyclerviewChat.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getColor(R.color.color_00000000), PixelUtil.dip2px(getContext(), 14)));


        mCustomChatBottomView.setSendContentListener(this);

        // Slot 0 is always this clickable intro bubble (function type 2), which is why the
        // examples go at index 1.
        chatMessageList.add(getSendMessageData(2, 113, "对话PDF",
                "我是这篇文献的PDF原文，你想了解PDF中的任\n" +
                        "何内容都可以问我。$你可以试着这样问我：", isNew, true));

        getInstructionExample(113);
        mRecyclerviewChatAdapter = new RecyclerviewChatAdapter(getContext(), chatMessageList, this);
        mRecyclerviewChat.setAdapter(mRecyclerviewChatAdapter);

        View relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relativeLayout.getWindowVisibleDisplayFrame(r);
                // The keyboard counts as shown when the visible frame ends more than 100 px above
                // the screen bottom. For example, a 2400 px screen with r.bottom 1500 gives 900
                // px, which counts as shown.
                int     screenHeight = ScreenUtils.getAppScreenHeight();
                int     keypadHeight = screenHeight - r.bottom;
                boolean show         = keypadHeight > 100;
                if (show) {

                    // 获取安全区底部
                    int[] location = new int[2];
                    // The bar's bottom edge on screen is its top position plus its height.
                    mCustomChatBottomView.getLocationOnScreen(location);
                    int customChatBottomViewHeight = mCustomChatBottomView.getHeight();
                    int yPosition                  = location[1] + customChatBottomViewHeight;

                    // 如果底部超出安全区，向上偏移
                    if (yPosition > r.bottom) {
                        // The offset is negative, so the view moves up. For example, r.bottom
                        // 1500, view top 1400 and height 200 give yPosition 1600 and a 100 px
                        // upward shift. The screen position already holds any earlier shift, so
                        // the offset adds to it.
                        int offset = r.bottom - yPosition;
                        mCustomChatBottomView.setTranslationY(mCustomChatBottomView.getTranslationY() + offset);
                    }

                    autoScrolle();
                } else {

                    // Posted so the reset runs after the current layout pass, which restores the
                    // bar and list padding once the keyboard hides.
                    mRecyclerviewChat.post(new Runnable() {
                        @Override
                        public void run() {
                            //输入面板收起：重置输入面板高度
                            mCustomChatBottomView.setTranslationY(0);
                            mRecyclerviewChat.setPadding(0, 0, 0, 0);
                        }
                    });
                }
            }
        });

    }

    /**
     * 获取指示例
     */
    private void getInstructionExample(int mCurrentConversationType) {
        map.clear();
        map.put("pageSize", 3);
        map.put("functionId", mCurrentConversationType);
        // Asks for three examples for function 113 and stores the raw response text as the bubble
        // content, with no parsing here.
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map).setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String textData) {
                        if (!StringUtils.isEmpty(textData)) {
                            // Once item 1 is the example bubble, its content is replaced in place, so
                            // a refresh never stacks a second one. Otherwise a new bubble is put at
                            // item 1, before any question already sent.
                            if (chatMessageList.size() > 1 && chatMessageList.get(1).getFunctionType() == 3) {
                                chatMessageList.get(1).setContent(textData);
                                mRecyclerviewChatAdapter.notifyItemChanged(1);
                            } else {
                                AiChartMessageBean examplesBean = new AiChartMessageBean();
                                examplesBean.setFunctionType(3);
                                examplesBean.setIsNew(1);
                                examplesBean.setFunctionId(mCurrentConversationType);
                                examplesBean.setContent(textData);
                                chatMessageList.add(1, examplesBean);
                                mRecyclerviewChatAdapter.notifyItemInserted(1);
                            }

                        }
                    }

                    // On failure nothing changes: the example bubble stays as it was, or absent.
                    @Override
                    public void onError(Exception e) {

                    }
                });


    }

    @Override
    public void onSendContentListener(String content) {
        // A tap while a reply is pending is dropped silently.
        if (!isCanSend) {
            return;
        }
        // The same bean shape is later shown as the user bubble; function type 1 marks it as sent
        // by the user.
        String sendMessage = new Gson().toJson(getSendMessageData(1, 113, null, content, isNew, null));
        sendApiMessage(sendMessage, content);
        // The bar's send tint stays changed until update() calls clearColorFilter().
        isCanSend = false;
        mCustomChatBottomView.setSendColor();
    }

    /**
     * The remaining interface callbacks have no role in the PDF chat and do nothing.
     */
    @Override
    public void onBottomFunctionListener(int template) {

    }

    @Override
    public void onSelectFile() {

    }

    @Override
    public void onSelectPhotos() {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onTemplateRefresh() {
        // A refresh reuses the in-place replacement, so slot 1 is updated rather than duplicated.
        getInstructionExample(113);
    }

    @Override
    public void onDeleteAttachmentsListener() {

    }

    /**
     * The event goes out only if the JSON could be filtered, but the two bubbles are added in
     * every case.
     */
    private void sendApiMessage(String messageJson, String content) {
        AiChartRequestMessageBean aiChartRequestMessageBean = null;
        if (messageJson != null) {
            aiChartRequestMessageBean = createFilteredMessageBean(messageJson);
        }

        if (aiChartRequestMessageBean != null) {
            EventMessageBean eventMessageBean = new EventMessageBean(new Gson().toJson(aiChartRequestMessageBean), EventBusCode.SEND_MESSAGE);
            EventBus.getDefault().post(eventMessageBean);
        }

        mRecyclerviewChatAdapter.addChatMessageList(getSendMessageData(1, 113, null, content, isNew, null));


        // The empty reply placeholder (function type 0, isNew 0) is the last item that update()
        // later fills through notifyLastItem.
        mRecyclerviewChatAdapter.addChatMessageList(getSendMessageData(0, 113, "对话PDF", "", 0, null));


        autoScrolle();
        // The JSON was built before this line, so the first question still carries isNew 1 and
        // only later ones carry 0.
        if (isNew == 1) {
            isNew = 0;
        }
    }

    /**
     * messageType fills the bean's function type, while its message type is always 1. The
     * attachment is the document id, so replies can be matched back to this view. Integer.parseInt
     * throws if the stored user id is not a decimal integer. A null isClickable is stored as
     * false.
     */
    private AiChartMessageBean getSendMessageData(int messageType, int functionId, String title, String content, int isNew, Boolean isClickable) {
        AiChartMessageBean aiChartMessageBean = new AiChartMessageBean();
        aiChartMessageBean.setFunctionType(messageType);
        aiChartMessageBean.setFunctionId(functionId);
        aiChartMessageBean.setMessageType(1);
        aiChartMessageBean.setTitle(title);
        aiChartMessageBean.setContent(content);
        aiChartMessageBean.setHeadUrl("https://img.app.example/icon_ai_chat_document_head.png");
        aiChartMessageBean.setTs(String.valueOf(System.currentTimeMillis()));
        aiChartMessageBean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
        aiChartMessageBean.setAttachment(String.valueOf(dataBean.getId()));
        aiChartMessageBean.setIsNew(isNew);
        if (isClickable != null) {
            aiChartMessageBean.setClickable(isClickable);
        } else {
            aiChartMessageBean.setClickable(false);
        }


        return aiChartMessageBean;
    }


    /**
     * Removes six keys used only for display before the JSON goes to the request bean.
     * JSONObject.remove on an absent key does nothing, and a parse failure becomes an unchecked
     * RuntimeException.
     */
    private AiChartRequestMessageBean createFilteredMessageBean(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            obj.remove("functionType");
            obj.remove("isDisplayed");
            obj.remove("sendType");
            obj.remove("isClickable");
            obj.remove("isStop");
            obj.remove("headUrl");
            return new AiChartRequestMessageBean(obj.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    //自动滚动最新数据
    private void autoScrolle() {
        // One-shot listener: after the next layout it scrolls to the bottom of the content, then
        // removes itself. Each call adds its own listener, and each fires once.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getBottom());
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Runs on the main thread. Other event ids and replies for other documents are ignored, so
     * several PDF chats can be open at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == EventBusCode.AI_CHART_PDF) {
            AiChartMessageBean aiChartMessageBean = (AiChartMessageBean) messageEvent.getObject();
            String             attachmentId       = (String) aiChartMessageBean.getAttachment();
            // The attachment is cast to String and trimmed before it is compared with this
            // document's id.
            if (!StringUtils.isEmpty(attachmentId.trim()) && attachmentId.trim().equals(String.valueOf(dataBean.getId()))) {
                mRecyclerviewChatAdapter.notifyLastItem(aiChartMessageBean);
                autoScrolle();
                isCanSend = true;
                mCustomChatBottomView.clearColorFilter();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach mean replies reach only views that are on
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStartPracticingClick() {

    }

    @Override
    public void onPracticeSiteClick() {

    }

    /**
     * Same path as typed input, so example taps obey the send lock too.
     */
    @Override
    public void onItemQuestionClick(String content) {
        if (!isCanSend) {
            return;
        }
        String sendMessage = new Gson().toJson(getSendMessageData(1, 113, null, content, isNew, null));
        sendApiMessage(sendMessage, content);
        isCanSend = false;
        mCustomChatBottomView.setSendColor();
    }

    @Override
    public void onItemPPTClick(String attachment, String key) {

    }
}
