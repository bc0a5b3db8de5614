package com.example.infoxmed_android.activity.home.document;

import static com.example.infoxmed_android.activity.home.PublicSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.chat.NoVipView;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DocumentDetailsActivityTest {
    private static DocumentDetailsActivity open() throws Exception {
        Launcher.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetailsActivity.class).putExtra(DocumentDetailsActivity.DOCUMENT_ID, "1");
        DocumentDetailsActivity activity = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((FrameLayout) activity.findViewById(R.id.fl_bottom)).getChildCount() == 1);
        return activity;
    }

    /** Taps the bottom chip with this text. */
    private static void chip(DocumentDetailsActivity activity, String text) {
        android.view.ViewGroup flow = activity.findViewById(R.id.zflowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(text)) {
                flow.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void nonMemberAskingForThePptSeesTheMemberDialog() throws Exception {
        DocumentDetailsActivity activity = open();
        chip(activity, "文献PPT");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员专享", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        chip(activity, "全文翻译");
        assertTrue(((FrameLayout) activity.findViewById(R.id.graphicVersionFrameLayout)).getChildAt(0) instanceof NoVipView);
    }

    @Test
    public void memberReadsTheChineseFullText() throws Exception {
        com.yf.module_base.util.sp.SpzUtils.putBoolean("ishy", true);
        DocumentDetailsActivity activity = open();
        chip(activity, "全文翻译");
        TextView text = activity.findViewById(R.id.markdownView);
        waitFor(() -> text.getText().toString().startsWith("肺癌免疫治疗的结局"));
        assertTrue(text.getText().toString().contains("3. Results"));
    }

    /** Collects the PDF Q&A replies (EventBus 1025) that reach the panel. */
    public static class Replies {
        final StringBuilder text = new StringBuilder();

        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        public void on(com.yf.module_data.event.EventMessageBean event) {
            if (event.getId() == 1025) {
                text.append(((com.yf.module_data.home.ai.AiChartMessageBean) event.getObject()).getContent());
            }
        }
    }

    @Test
    public void pdfQuestionIsAnsweredFromTheDocumentOverTheSocket() throws Exception {
        Launcher.login("13800000001", "infox123");
        DocumentDetailsActivity activity = open();
        waitFor(() -> com.example.infoxmed_android.manager.chat.ChatWebSocketManager.getInstance().isConnected());
        chip(activity, "对话PDF");
        Replies replies = new Replies();
        org.greenrobot.eventbus.EventBus.getDefault().register(replies);
        ((android.widget.EditText) activity.findViewById(R.id.editText)).setText("What was the overall survival?");
        activity.findViewById(R.id.iv_send).performClick();
        // The answer comes from the document's own text, streamed until "[stop]".
        waitFor(() -> replies.text.toString().endsWith("[stop]"));
        assertTrue(replies.text.toString().contains("Median overall survival was 21 months"));
    }
}
