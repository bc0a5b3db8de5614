package com.yf.module_base.manager.ai;

import android.app.Activity;

import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChartRequestMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One AI chat session: the function id and title the screen was started with (extras "type",
 * "title"), the rows it opens with, and the messages it hands to the chat socket (EventBus 1024).
 */
public class AIChatManager {
    private static final String PPT_OUTLINE = "[ppt-outline]";
    private final int type;
    private final String title;
    /** 1 until the first message of a session is sent; setIsNew starts a new session. */
    private int isNew = 1;

    public AIChatManager(Activity activity) {
        type = activity.getIntent().getIntExtra("type", 0);
        title = activity.getIntent().getStringExtra("title");
    }

    public int getCurrentConversationType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew() {
        isNew = 1;
    }

    /** The opening rows: the function's greeting (row type 2); the examples card follows it. */
    public List<AiChartMessageBean> getHandleConversationType() {
        List<AiChartMessageBean> list = new ArrayList<>();
        list.add(getSendMessageData(2, type, title, getHeadUrl(type), "您好，我是" + (title == null ? "AI助手" : title) + "，请问有什么可以帮您？", isNew, null));
        return list;
    }

    public static String getHeadUrl(int functionId) {
        return "https://img.medapp.example/icon_ai_chat_head_" + functionId + ".png";
    }

    /** The text before the PPT outline marker (the outline itself is shown as the template row). */
    public static String removePptOutline(String content) {
        int index = content == null ? -1 : content.indexOf(PPT_OUTLINE);
        return index < 0 ? content : content.substring(0, index);
    }

    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String title, String headUrl, String content, int isNew, Boolean isClickable) {
        return getSendMessageData(functionType, functionId, title, headUrl, content, isNew, null, isClickable);
    }

    public AiChartMessageBean getSendMessageData(int functionType, int functionId, String title, String headUrl, String content, int isNew, Object attachment, Boolean isClickable) {
        AiChartMessageBean bean = new AiChartMessageBean();
        bean.setFunctionType(functionType);
        bean.setFunctionId(functionId);
        bean.setMessageType(1);
        bean.setTitle(title);
        bean.setHeadUrl(headUrl);
        bean.setContent(content);
        // a copy: the screen clears and refills its attachment map after each send
        bean.setAttachment(attachment instanceof Map ? new HashMap<>((Map<?, ?>) attachment) : attachment);
        bean.setTs(String.valueOf(System.currentTimeMillis()));
        String userId = SpzUtils.getUserID();
        bean.setUserId(userId == null || userId.isEmpty() ? 0 : Integer.parseInt(userId));
        bean.setIsNew(isNew);
        bean.setClickable(isClickable != null && isClickable);
        return bean;
    }

    /** Sends a message (AiChartMessageBean JSON) without its display-only fields; the session is then no longer new. */
    public void sendApiMessage(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            for (String key : new String[]{"functionType", "isDisplayed", "sendType", "isClickable", "isStop", "headUrl"}) {
                obj.remove(key);
            }
            EventBus.getDefault().post(new EventMessageBean(new Gson().toJson(new AiChartRequestMessageBean(obj.toString())), EventBusCode.SEND_MESSAGE));
            isNew = 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
