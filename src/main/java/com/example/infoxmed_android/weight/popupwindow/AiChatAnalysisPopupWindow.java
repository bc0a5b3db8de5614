package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;

import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Asks to analyse the listed documents; confirm hands their ids to the chat (EventBus 1032). */
public class AiChatAnalysisPopupWindow extends ChatChoicePopupWindow {
    private final int size;
    private final AiChartMessageBean message;
    private final List<Integer> docIds;

    public AiChatAnalysisPopupWindow(Context context, int size, AiChartMessageBean message, List<Integer> docIds) {
        super(context, "文献分析", "开始分析");
        this.size = size;
        this.message = message;
        this.docIds = docIds;
    }

    @Override
    protected void fill() {
        rows.addView(row("将对检索到的" + size + "篇文献进行分析"));
    }

    @Override
    protected void onConfirm() {
        Map<String, Object> data = new HashMap<>();
        data.put("functionId", message.getFunctionId());
        data.put("documentIds", docIds);
        EventMessageBean event = new EventMessageBean(null, 1032);
        event.setObject(data);
        EventBus.getDefault().post(event);
        dismiss();
    }
}
