/*
 * A centered XPopup that shows the chat message's title and a count of the chosen documents. When
 * start is tapped, it posts the document ids on EventBus, closes itself and finishes the hosting
 * activity.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Asks to analyse the chosen documents; on start their ids go to the chat (event 1032, sent to the
 * server) and the "more" page closes.
 */
public class AiChatAnalysisPopupWindow extends CenterPopupView {
    /**
     * The size is used only in the count text. It is not checked against docId.
     */
    private final int size;
    private final AiChartMessageBean chartMessage;
    /**
     * The list is posted as the event's payload exactly as the caller passed it.
     */
    private final List<Integer> docId;

    public AiChatAnalysisPopupWindow(Context context, int size, AiChartMessageBean chartMessage, List<Integer> docId) {
        super(context);
        this.size = size;
        this.chartMessage = chartMessage;
        this.docId = docId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ai_chat_analysis;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(chartMessage.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(getContext().getString(R.string.ai_more_analysis_count, size));
        // The event is posted before dismissing and finishing, so subscribers get it even though
        // this screen goes away.
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            EventMessageBean bean = new EventMessageBean(EventBusCode.AI_CHAT_LITERATURE_SEARCH_ANALYSIS);
            bean.setObject(docId);
            EventBus.getDefault().post(bean);
            dismiss();
            // The host is finished only when the popup's context is an Activity. With any other
            // context the screen stays open.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
