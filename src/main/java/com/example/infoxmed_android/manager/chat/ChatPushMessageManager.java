/*
 * Routes raw push strings to handlers. Each string is JSON whose "type" picks a handler and whose
 * "message" is passed on as text. Handlers either post an EventBus EventMessageBean tagged with an
 * EventBusCode, or open MessageDialog from the application context. AI chat messages (type 5) are
 * decoded into WSResponseBean and mapped by function id to an event. For most ids this builds an
 * AiChartMessageBean whose content is re-parsed into typed beans chosen by message type. For
 * function 312, a BlankSpaceMessageManager is created on the first message of type 28 and kept in
 * a field across messages until its callback reports data sent or failure. That field makes
 * message handling stateful per instance.
 */
package com.example.infoxmed_android.manager.chat;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.my.message.MessageDialog;
import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.MessageListBean;
import com.example.infoxmed_android.service.BlankSpaceMessageManager;
import com.example.infoxmed_android.util.ActivityCollectorUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.manager.ai.AIChatManager;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;
import com.yf.module_data.home.ai.AscoGuidelinesBean;
import com.yf.module_data.home.ai.WSResponseBean;
import com.yf.module_data.home.ai.WSResponseClinicalVideosBean;
import com.yf.module_data.home.ai.WSResponseConferenceSummaryBean;
import com.yf.module_data.home.ai.WSResponseDiseaseBean;
import com.yf.module_data.home.ai.WSResponseDrugBean;
import com.yf.module_data.home.ai.WSResponseDrugMarketBean;
import com.yf.module_data.home.ai.WSResponseGuiDeBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;
import com.yf.module_data.home.ai.WSResponseInternationalConferenceBean;
import com.yf.module_data.home.ai.WSResponseJournalBean;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;
import com.yf.module_data.home.ai.WSResponseMedicinesBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;
import com.yf.module_data.home.ai.WSResponseNewDrugsWorldwide;
import com.yf.module_data.home.ai.WSResponseQuickExerciseBean;
import com.yf.module_data.home.ai.WSResponseResearchProgressBean;
import com.yf.module_data.home.ai.WSResponseSurgeryVideoBean;
import com.yf.module_data.home.ai.WSResponseVideoBean;
import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：处理接收到的不同类型的消息，并执行相应的操作
 */
public class ChatPushMessageManager {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private final String TAG = "PushMessageManager";
    // 单例实例
    private static ChatPushMessageManager instance;
    /**
     * Lives only for one 312 flow. It is created on the first type-28 message, reused for later
     * 312 messages, and set back to null by notifyData or notifyFailurePage, so the next type-28
     * message starts a fresh manager.
     */
    private BlankSpaceMessageManager mBlankSpaceMessageManager;
    /**
     * Handshake text that handleMessage skips before any JSON parsing, since it is not a JSON
     * object.
     */
    private final String CONNECTION_SUCCESS = "连接成功";
    /**
     * The constructor is public, so instances other than the singleton can exist, and each one
     * holds its own blank-space manager state.
     */
    public ChatPushMessageManager() {
    }

    /**
     * Double-checked creation: the outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both passed the outer check from creating
     * two instances.
     */
    public static ChatPushMessageManager getInstance() {
        if (instance == null) {
            synchronized (ChatPushMessageManager.class) {
                if (instance == null) {
                    instance = new ChatPushMessageManager();
                }
            }
        }
        return instance;
    }

    //*******消息回调********
    public void handleMessage(String message) {
        // Whole raw text is logged before any filtering. A missing "type" or "message" key makes
        // getString throw JSONException, which the catch below logs, and the message is dropped.
        LogUtils.d(TAG,"接收消息的回调---------" + message);
        try {
            // Empty text and the handshake ack return here, because new JSONObject would throw on
            // them.
            if (StringUtils.isEmpty(message) || message.equals(CONNECTION_SUCCESS)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            String messageType = jsonObject.getString("type");
            String messageContent = jsonObject.getString("message");

            // Type values are compared as strings, so "5" selects the AI chat handler. Any type
            // not listed falls to default and is ignored.
            switch (messageType) {
                case "1":
                    /*
                      系统消息
                     */
                    handleSystemMessage(messageContent);
                    break;
                case "2":
                    // Type 2 only notifies subscribers: the event carries no payload and the
                    // "message" field is unused.
                    EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.FIRST_EDITION_TRANSLATION));
                    break;
                case "3":
                    /*
                      ppt生成
                     */
                    handlePPTMessage(messageContent);
                    break;
                case "4":
                    /*
                      全文翻译通知
                     */
                    handleChineseTranslationMessage(messageContent);
                    break;
                case "5":
                    /*
                      AI对话
                     */
                    handleAiChatMessage(messageContent);
                    break;
                case "6":
                    // The type-6 "message" is itself JSON, and only its "content" field is
                    // forwarded. A parse failure here is caught by the outer JSONException
                    // handler.
                    JSONObject contentObj = new JSONObject(messageContent);
                    String content = contentObj.getString("content");
                    EventBus.getDefault().post(new EventMessageBean(content, EventBusCode.MAKEDOWN_FORMAT_TRANSLATION));
                    break;
                case "7":
                    // Types 7 and 8 forward the "message" string unparsed; subscribers do any
                    // decoding.
                    EventBus.getDefault().post(new EventMessageBean(messageContent, EventBusCode.AI_CHART_PPT_PROGRESS));
                    break;
                case "8":
                    // DeepL全文翻译：译文 markdown
                    EventBus.getDefault().post(new EventMessageBean(messageContent, EventBusCode.FULL_TEXT_TRANSLATION_DEEPL_VERSION));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG + "JSON解析错误", e);
        }
    }

    /**
     * Decodes the content into MessageListBean, opens MessageDialog with its sender, content type
     * and title, and then posts ADD_MESSAGE_BACK. FLAG_ACTIVITY_NEW_TASK is needed because
     * startActivity is called on the application context rather than an Activity.
     */
    private void handleSystemMessage(String messageContent){
        Gson gson = new Gson();
        MessageListBean messageListBean = gson.fromJson(messageContent, MessageListBean.class);
        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
        intent.putExtra("messageSender", messageListBean.getMessageSender());
        intent.putExtra("contentType", messageListBean.getContentType());
        intent.putExtra("title", messageListBean.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContextObject().startActivity(intent);
        EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.ADD_MESSAGE_BACK));
    }

    /**
     * The "code" field selects the outcome: "0" does nothing, "1" means success and delivers
     * pptUrl, "2" shows a failure toast, and any other code is ignored.
     */
    private void handlePPTMessage(String messageContent) {
        try {
            JSONObject jsonObject = new JSONObject(messageContent);
            String pptStatus = jsonObject.getString("code");
            if (!"0".equals(pptStatus)) {
                if ("1".equals(pptStatus)) {
                    // If DocumentDetailsActivity is alive, the result goes to it as an
                    // AI_CHART_PPT event carrying the raw JSON, with pptUrl as the object.
                    // Otherwise a MessageDialog is opened with the url as an extra.
                    if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                        EventMessageBean eventMessageBean = new EventMessageBean(messageContent, EventBusCode.AI_CHART_PPT);
                        eventMessageBean.setObject(jsonObject.getString("pptUrl"));
                        EventBus.getDefault().post(eventMessageBean);
                    } else {
                        Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                        intent.putExtra("messageSender", "PPT");
                        intent.putExtra("contentType", "文本");
                        intent.putExtra("title", "PPT生成成功");
                        intent.putExtra("url", jsonObject.getString("pptUrl"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContextObject().startActivity(intent);
                    }
                } else if ("2".equals(pptStatus)) {
                    ToastUtils.show("PPT生成失败");
                }
            }
        } catch (JSONException e) {
            // Covers a missing "code" or "pptUrl" key; the message is then dropped after logging.
            LogUtils.e(TAG, "JSON解析错误", e);
        }
    }

    /**
     * If DocumentDetailsActivity exists, only AI_CHART_FULL_TRANSLATED_SUCCESS is posted and the
     * content is not parsed. Otherwise FULL_TRANSLATED_SUCCESS is posted, the stored PDF record is
     * updated, and a dialog is opened.
     */
    private void handleChineseTranslationMessage(String messageContent) {
        if (ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.AI_CHART_FULL_TRANSLATED_SUCCESS));
        } else {
            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.FULL_TRANSLATED_SUCCESS));
            try {
                JSONObject jsonObject = new JSONObject(messageContent);
                String documentId = jsonObject.getString("documentId");
                // The database write runs on a new thread so the DAO call stays off the caller's
                // thread. Both the stored user id and documentId must be integer strings, or
                // Integer.parseInt throws inside that worker thread.
                new Thread(() -> {
                    ChPdfBean bean = new ChPdfBean();
                    bean.setUserId(Integer.parseInt(SpzUtils.getUserID()));
                    bean.setStatus(0);
                    bean.setPmid(Integer.parseInt(documentId));
                    bean.setTime(System.currentTimeMillis());
                    App.getDatabase().MyDao().updateChPdf(bean);
                }).start();
                // Checked again after the event has been posted, so the dialog opens only if
                // DocumentDetailsActivity still does not exist at this point.
                if (!ActivityCollectorUtil.isActivityExists(DocumentDetailsActivity.class)) {
                    Intent intent = new Intent(App.getContextObject(), MessageDialog.class);
                    intent.putExtra("documentId", documentId);
                    intent.putExtra("messageSender", "全文翻译");
                    intent.putExtra("contentType", "文本");
                    intent.putExtra("title", "全文翻译");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContextObject().startActivity(intent);
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "JSON解析错误", e);
            }
        }
    }

    /**
     * Empty content or content that Gson decodes to null is dropped. Gson syntax errors are not
     * caught here.
     */
    private void handleAiChatMessage(String messageContent) {
        if(StringUtils.isEmpty(messageContent)) return;
        WSResponseBean wsResponseBean = new Gson().fromJson(messageContent,  WSResponseBean.class);
        if (wsResponseBean == null)
            return;
        EventMessageBean eventMessageBean = handleFunctionId(wsResponseBean);
        // Events whose object stayed null are not posted. This happens when createChatMessageBean
        // returns null for a 312 message, or when a 2111/2112 response has null content.
        if(eventMessageBean.getObject() == null)
            return;
        EventBus.getDefault().post(eventMessageBean);
    }


    /**
     * Maps the function id to an event. 113 gives an AI_CHART_PDF chat bean; 114 and 1151 give
     * speed-reading results; 2111 and 2112 give raw content under one code; every other id gives a
     * SMART_ASSISTANT chat bean.
     */
    private EventMessageBean handleFunctionId(WSResponseBean wsResponseBean) {
        EventMessageBean eventMessageBean;
        int functionId = wsResponseBean.getFunctionId();
        switch (functionId) {
            case 113:
                eventMessageBean = new EventMessageBean(null, EventBusCode.AI_CHART_PDF);
                AiChartMessageBean pdfMessageBean = createChatMessageBean(wsResponseBean);
                if(pdfMessageBean != null)
                    eventMessageBean.setObject(pdfMessageBean);
                break;
            case 114:
            case 1151:
                eventMessageBean = handleSpeedReadingOrInterpretation(wsResponseBean, functionId);
                break;
            case 2111:
                // The function id is the event's first argument, which lets subscribers tell 2111
                // from 2112 when both share AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION.
                eventMessageBean = new EventMessageBean(2111, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean.getContent());
                break;
            case 2112:
                eventMessageBean = new EventMessageBean(2112, EventBusCode.AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION);
                eventMessageBean.setObject(wsResponseBean.getContent());
                break;
            default:
                eventMessageBean = new EventMessageBean(null, EventBusCode.SMART_ASSISTANT);
                AiChartMessageBean chartMessageBean = createChatMessageBean(wsResponseBean);
                if (chartMessageBean != null)
                    eventMessageBean.setObject(chartMessageBean);
                break;
        }
        return eventMessageBean;
    }

    /**
     * 1151 is tagged AI_CHAT_SPEED_READING_SUCCESS, while 114 uses the literal 114 as its code.
     * Content must be a String and attachment a String holding an integer, so attachment "2" gives
     * chatFileIndex 2. Any other shape throws ClassCastException or NumberFormatException.
     */
    private EventMessageBean handleSpeedReadingOrInterpretation(WSResponseBean wsResponseBean, int functionId) {
        EventMessageBean eventMessageBean;
        eventMessageBean = new EventMessageBean(null,  functionId == 1151 ? EventBusCode.AI_CHAT_SPEED_READING_SUCCESS : 114);
        String content = (String) wsResponseBean.getContent();
        int chatFileIndex = Integer.parseInt((String) wsResponseBean.getAttachment());
        AiChatSpeedReadingBean readingBean = new AiChatSpeedReadingBean(content, chatFileIndex);
        eventMessageBean.setObject(readingBean);
        return eventMessageBean;
    }

    /**
     * Copies id, message type, timestamp and attachment into a new bean, then adds the title, head
     * url, parsed content and function type. For function 312 the return value also decides
     * whether an event is posted at all.
     */
    private AiChartMessageBean createChatMessageBean(WSResponseBean wsResponseBean) {
        AiChartMessageBean chartMessageBean = new AiChartMessageBean();
        chartMessageBean.setTitle(getTitleForFunctionId(wsResponseBean.getFunctionId()));
        chartMessageBean.setFunctionId(wsResponseBean.getFunctionId());
        chartMessageBean.setMessageType(wsResponseBean.getMessageType());
        chartMessageBean.setTs(String.valueOf(wsResponseBean.getTs()));
        chartMessageBean.setAttachment(wsResponseBean.getAttachment());
        chartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(wsResponseBean.getFunctionId()));

        Object contentObject = parseContentBasedOnType(wsResponseBean);
        // Function type is derived from the message type, not the function id. For example,
        // message type 28 gives 12 and type 3 gives 5.
        chartMessageBean.setFunctionType(getFunctionType(wsResponseBean));
        chartMessageBean.setContent(contentObject);

        // 空白点挖掘：28 类型的消息交给 BlankSpaceMessageManager 处理
        if(wsResponseBean.getFunctionId() == 312){
            // A 312 message of type 8 is returned as an ordinary chat bean and never reaches the
            // blank-space manager.
            if(wsResponseBean.getMessageType() == 8){
                return chartMessageBean;
            }else  if(wsResponseBean.getMessageType() == 28){
                // The manager and its callback are created once per flow. While a flow is active,
                // later type-28 messages reuse the existing manager without registering a new
                // callback.
                if (mBlankSpaceMessageManager == null) {
                    mBlankSpaceMessageManager = new  BlankSpaceMessageManager();
                    mBlankSpaceMessageManager.setNotifyCallback(new BlankSpaceMessageManager.NotifyCallback() {
                        @Override
                        public void notifySuccesPage(String message, WSResponseBean responseBean, String attachmentId) {
                            AiChartMessageBean chartMessageBean = new AiChartMessageBean();
                            chartMessageBean.setTitle(getTitleForFunctionId(responseBean.getFunctionId()));
                            chartMessageBean.setFunctionId(responseBean.getFunctionId());
                            chartMessageBean.setContent("成功");
                            chartMessageBean.setMessageType(28);
                            chartMessageBean.setFunctionType(12);
                            chartMessageBean.setTs(String.valueOf(responseBean.getTs()));
                            chartMessageBean.setAttachment(attachmentId);
                            chartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(responseBean.getFunctionId()));
                            chartMessageBean.setFunctionType(getFunctionType(responseBean));
                            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SMART_ASSISTANT);
                            eventMessageBean.setObject(chartMessageBean);
                            EventBus.getDefault().post(eventMessageBean);
                            // Only the message "跳转" also posts AI_CHAT_BLANK_POINT_MINING with the
                            // attachment id. This callback leaves the manager in place.
                            if (message.equals("跳转")) {
                                EventBus.getDefault().post(new EventMessageBean(attachmentId, EventBusCode.AI_CHAT_BLANK_POINT_MINING));
                            }
                        }
                        @Override
                        public void notifyData(WSResponseBean responseBean, String attachmentId) {
                            AiChartMessageBean chartMessageBean = new AiChartMessageBean();
                            chartMessageBean.setTitle(getTitleForFunctionId(responseBean.getFunctionId()));
                            chartMessageBean.setFunctionId(responseBean.getFunctionId());
                            chartMessageBean.setContent("数据发送完成");
                            chartMessageBean.setMessageType(28);
                            chartMessageBean.setFunctionType(12);
                            chartMessageBean.setTs(String.valueOf(responseBean.getTs()));
                            chartMessageBean.setAttachment(attachmentId);
                            chartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(responseBean.getFunctionId()));
                            chartMessageBean.setFunctionType(getFunctionType(responseBean));
                            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SMART_ASSISTANT);
                            eventMessageBean.setObject(chartMessageBean);
                            EventBus.getDefault().post(eventMessageBean);
                            // Clearing the field ends the flow, so the next type-28 message builds
                            // a new manager and registers a new callback.
                            mBlankSpaceMessageManager = null;
                        }
                        @Override
                        public void notifyFailurePage(WSResponseBean data) {
                            AiChartMessageBean chartMessageBean = new AiChartMessageBean();
                            chartMessageBean.setTitle(getTitleForFunctionId(data.getFunctionId()));
                            chartMessageBean.setFunctionId(data.getFunctionId());
                            chartMessageBean.setContent("失败");
                            chartMessageBean.setMessageType(28);
                            chartMessageBean.setFunctionType(12);
                            chartMessageBean.setTs(String.valueOf(data.getTs()));
                            chartMessageBean.setAttachment(data.getAttachment());
                            chartMessageBean.setHeadUrl(AIChatManager.getHeadUrl(data.getFunctionId()));
                            chartMessageBean.setFunctionType(getFunctionType(data));
                            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.SMART_ASSISTANT);
                            eventMessageBean.setObject(chartMessageBean);
                            EventBus.getDefault().post(eventMessageBean);
                            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.AI_CHAT_BLANK_POINT_MINING_ANALYSIS_FAILURE));
                            mBlankSpaceMessageManager = null;
                        }
                    });
                }
                // Each type-28 message is passed to the manager, including the one that created
                // it, and is also returned so it appears as a normal chat message.
                mBlankSpaceMessageManager.onMessageReceived(wsResponseBean);
                return chartMessageBean;
            }else {
                // Other 312 message types reach the manager only while a flow is active; otherwise
                // they are discarded.
                if(mBlankSpaceMessageManager != null){
                    mBlankSpaceMessageManager.onMessageReceived(wsResponseBean);
                }
                // Returning null leaves the event object unset, so handleAiChatMessage posts
                // nothing for this message.
                return null;
            }
        }
        return chartMessageBean;
    }

    /**
     * 根据data中的消息类型，设置解析类型
     */
    private Object parseContentBasedOnType(WSResponseBean wsResponseBean) {
        // Text-like types return the content unchanged. Typed cases serialise the content back to
        // JSON and decode it into the target type, because content arrives as an untyped Object
        // that Gson fills with maps and lists. For example, type 2 turns a list of maps into
        // List<WSResponseLiteratureBean>.
        Gson gson = new Gson();
        int messageType = wsResponseBean.getMessageType();
        Object result = wsResponseBean.getContent();
        switch (messageType) {
            case 1:
            case 7:
            case 8:
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
                return result;
            case 2:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseLiteratureBean>>() {
                }.getType());
            case 3:
            case 5:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseJournalBean>>() {
                }.getType());
            // Types 6 and 36 decode to a single WSResponseNationalBean rather than a list.
            case 6:
                return gson.fromJson(gson.toJson(result), new TypeToken<WSResponseNationalBean>() {
                }.getType());
            case 36:
                return gson.fromJson(gson.toJson(result), new TypeToken<WSResponseNationalBean>() {
                }.getType());
            case 9:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseDiseaseBean>>() {
                }.getType());
            case 10:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseResearchProgressBean>>() {
                }.getType());
            case 11:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseGuiDeBean>>() {
                }.getType());
            case 12:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseDrugBean>>() {
                }.getType());
            case 13:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseVideoBean>>() {
                }.getType());
            case 14:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseInternationalConferenceBean>>() {
                }.getType());
            case 15:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<AscoGuidelinesBean>>() {
                }.getType());
            case 16:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseInformationBean>>() {
                }.getType());
            case 17:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseDrugMarketBean>>() {
                }.getType());
            case 18:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseMedicinesBean>>() {
                }.getType());
            case 19:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseYkbQuestionBean>>() {
                }.getType());
            case 20:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseQuickExerciseBean>>() {
                }.getType());
            case 21:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseNewDrugsWorldwide>>() {
                }.getType());
            case 22:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseClinicalVideosBean>>() {
                }.getType());
            case 23:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
            case 30:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseConferenceSummaryBean>>() {
                }.getType());
            case 29:
                return gson.fromJson(gson.toJson(result), new TypeToken<List<WSResponseSurgeryVideoBean>>() {
                }.getType());
            // Unlisted message types yield null content while the bean is still built and posted.
            default:
                return null;
        }
    }


    /**
     * 获取聊天类型
     */
    private int getFunctionType(WSResponseBean wsResponseBean) {
        // Only the message type decides the result. Listed types return 4, 5, 9 or 12; for
        // example, 7 gives 9. Unlisted types, including 1 and 8, give 0.
        switch (wsResponseBean.getMessageType()) {
            case 2:
            case 5:
            case 6:
            case 36:
                return 4;
            case 3:
                return 5;
            case 7:
                return 9;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 29:
            case 30:
                return 4;
            case 28:
                return 12;
            default:
                return 0;
        }

    }

    /**
     * 根据不同的functionId返回不同的功能标题
     */
    private String getTitleForFunctionId(int functionId) {
        // Unknown ids give an empty title. Several ids share a title: 0 and 1, 412/414/416,
        // 616/617, and 821 with 832.
        switch (functionId) {
            case 0:
            case 1:
                return "全能助手";
            case 111:
                return "文献搜索";
            case 112:
                return "万能翻译";
            case 113:
                return "对话PDF";
            case 116:
                return "生成PPT";

            case 211:
                return "论文润色";
            case 212:
                return "投稿助手";
            case 214:
                return "综述撰写";

            case 311:
                return "国自然基金搜索";
            case 312:
                return "空白点挖掘";
            case 313:
                return "基金撰写";
            case 314:
                return "查新评估";
            case 315:
                return "数据分析方法";
            case 316:
                return "数据处理与分析";
            case 317:
                return "地方基金";

            case 411:
                return "智能诊断";
            case 412:
            case 414:
            case 416:
                return "前沿进展";
            case 413:
                return "疾病谱";
            case 415:
                return "临床指南";

            case 511:
                return "药品说明书";
            case 515:
                return "全球新药";

            case 612:
                return "课程学习";
            case 614:
                return "规培考试";
            case 615:
                return "职称考试";
            case 616:
            case 617:
                return "临床操作视频";

            case 811:
                return "国际会议议程";
            case 812:
                return "会议创新";
            case 813:
                return "会议PPT";
            case 815:
                return "会议摘要";
            case 821:
                return "实时资讯";

            case 831:
                return "ASCO指南";
            case 832:
                return "实时资讯";
            case 833:
                return "医药研发";
            case 834:
                return "全球洞察";
            case 835:
                return "国家政策";

            case 841:
                return "上市药品";
            case 842:
                return "FDA药品";
            default:
                return "";
        }
    }

}
