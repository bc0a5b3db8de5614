/*
 * Tests for the document panels whose answers travel over ChatWebSocketManager. That manager is a
 * singleton, so these tests live in their own class. Each test logs in with Launcher.login, opens
 * the screen through DocumentDetailsActivityTest.open, and usually waits for the socket to connect
 * before tapping a chip. A Replies subscriber on the default EventBus gathers the streamed text,
 * and the tests poll it until "[stop]" arrives. The cases covered are PDF questions in English and
 * Chinese, PPT generation followed by the ready url, DeepL translation, and the AI interpretation
 * stream.
 */
package com.example.infoxmed_android.activity.home.document;

import static com.example.infoxmed_android.activity.home.PublicSearchActivityTest.waitFor;
import static com.example.infoxmed_android.activity.home.document.DocumentDetailsActivityTest.chip;
import static com.example.infoxmed_android.activity.home.document.DocumentDetailsActivityTest.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.manager.chat.ChatWebSocketManager;
import com.example.infoxmed_android.weight.literature.tranlation.DeeplTranslationOnlineView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

import infoxmed.host.Launcher;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A document's AI panels that answer over the sockets (a class of its own: the sockets are singletons). */
@RunWith(RobolectricTestRunner.class)
public class DocumentPdfQuestionTest {
    /** Collects the PDF Q&A replies (EventBus 1025) that reach the panel. */
    public static class Replies {
        /**
         * This buffer is filled by main-thread subscriber calls and read by the waitFor polls in
         * the tests.
         */
        final StringBuilder text = new StringBuilder();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventMessageBean event) {
            // PDF answers add their AiChartMessageBean content. Events with id 114 add their
            // AiChatSpeedReadingBean text, and all other ids are ignored.
            if (event.getId() == EventBusCode.AI_CHART_PDF) {
                text.append(((AiChartMessageBean) event.getObject()).getContent());
            } else if (event.getId() == 114) {
                text.append(((AiChatSpeedReadingBean) event.getObject()).getText());
            }
        }

        /** A subscriber that threw. */
        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            // A marker is added whenever any subscriber throws, so an assertion on empty or exact
            // text also fails when a subscriber throws.
            text.append("[exception]");
        }
    }

    @Test
    public void pdfQuestionIsAnsweredFromTheDocumentOverTheSocket() throws Exception {
        Launcher.login("13800000001", "infox123");
        DocumentDetailsActivity activity = open();
        // The test waits for the connection before tapping the chip, so that the question goes out
        // over an open socket.
        waitFor(() -> ChatWebSocketManager.getInstance().isConnected());
        chip(activity, "对话PDF");
        // the greeting's two parts, without the '$' between them
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080x2340 so the panel's views get
        // real sizes before their text and visibility are checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        TextView prompt = activity.findViewById(R.id.tv_copy_writing);
        assertTrue(prompt.getVisibility() == View.VISIBLE && prompt.getText().toString().equals("你可以试着这样问我："));
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().endsWith("何内容都可以问我。"));
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        ((EditText) activity.findViewById(R.id.editText)).setText("What was the overall survival?");
        activity.findViewById(R.id.iv_send).performClick();
        // The answer comes from the document's own text, streamed until "[stop]".
        waitFor(() -> replies.text.toString().endsWith("[stop]"));
        assertTrue(replies.text.toString().contains("Median overall survival was 21 months"));
        // the example prompts came after the question: they take their own bubble, the question keeps its own
        RecyclerView chat = activity.findViewById(R.id.recyclerviewChat);
        // Four chat items are expected, and the user's question sits at adapter position 2.
        waitFor(() -> chat.getAdapter().getItemCount() == 4);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        // The second layout pass binds the new items; without it the view holder at position 2
        // would not exist yet.
        TextView question = chat.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content);
        assertTrue(question.getText().toString().equals("What was the overall survival?"));
    }

    @Test
    public void chineseQuestionIsAnsweredFromTheSentencesThatShareItsWords() throws Exception {
        Launcher.login("13800000001", "infox123");
        DocumentDetailsActivity activity = open("1000");
        waitFor(() -> ChatWebSocketManager.getInstance().isConnected());
        chip(activity, "对话PDF");
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        ((EditText) activity.findViewById(R.id.editText)).setText("这篇文献的主要结论是什么？");
        activity.findViewById(R.id.iv_send).performClick();
        waitFor(() -> replies.text.toString().endsWith("[stop]"));
        // The collected text is passed as the assertion message, so a failure shows what arrived.
        // The answer must contain the conclusion sentence and must leave out the sentence about
        // enrolment.
        assertTrue(replies.text.toString(), replies.text.toString().contains("结论. 二甲双胍可改善2型糖尿病患者的心血管结局。")
                && !replies.text.toString().contains("纳入3200例"));
    }

    @Test
    public void memberPptIsGeneratedOverTheSocketThenServedAtOnce() throws Exception {
        Launcher.login("13800000001", "infox123");
        SpzUtils.putBoolean("ishy", true);
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // One Replies instance stays registered across both rounds, so any text from either round
        // would break the empty check.
        for (int time = 0; time < 2; time++) { // generated (progress over the socket), then its url at once
            DocumentDetailsActivity activity = open("2");
            waitFor(() -> ChatWebSocketManager.getInstance().isConnected());
            chip(activity, "文献PPT");
            View ppt = ((ViewGroup) activity.findViewById(R.id.fl_panel)).getChildAt(0);
            WebView web = ppt.findViewById(R.id.webView);
            TextView dots = ppt.findViewById(R.id.text);
            // a progress message without its url is passed over
            EventBus.getDefault().post(new EventMessageBean("{\"progress\":\"25\"}", EventBusCode.AI_CHART_PPT_PROGRESS));
            // Posting on the main thread delivers the event at once, so the buffer is checked
            // right after posting.
            assertTrue(replies.text.toString().isEmpty());
            // This waits until the loading card (frameLayout) inside the panel is hidden.
            waitFor(() -> ppt.findViewById(R.id.frameLayout).getVisibility() == View.GONE);
            if (time == 0) { // the loading card is gone, and so are its moving dots
                // After 250 ms the dots text is recorded, and after 600 ms more it must be
                // unchanged, which shows their animation stopped along with the card.
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                String shown = dots.getText().toString();
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                assertTrue(dots.getText().toString().equals(shown));
            }
            String url = shadowOf(web).getLastLoadedUrl();
            // The loaded url must be the pptView page pointing at the file for document 2.
            assertTrue(url, url.contains("pptView") && url.contains("/files/") && url.endsWith("document-2.pptx"));
            // The activity is finished so the second round opens a fresh screen while the socket
            // singleton stays connected.
            activity.finish();
        }
    }

    @Test
    public void memberDeeplTranslationArrivesOverTheSocket() throws Exception {
        Launcher.login("13800000001", "infox123");
        SpzUtils.putBoolean("ishy", true);
        DocumentDetailsActivity activity = open("1");
        waitFor(() -> ChatWebSocketManager.getInstance().isConnected());
        chip(activity, "DeepL翻译");
        TextView text = activity.findViewById(R.id.markdownView);
        waitFor(() -> text.getText().toString().startsWith("晚期肺癌的免疫治疗结局"));
        // a document without a translation is to be translated online
        DocumentDetailsActivity other = open("3");
        chip(other, "DeepL翻译");
        FrameLayout frame = other.findViewById(R.id.graphicVersionFrameLayout);
        waitFor(() -> frame.getChildAt(0) instanceof DeeplTranslationOnlineView);
    }

    @Test
    public void interpretationStreamsOverTheAppSocket() throws Exception {
        Launcher.login("13800000001", "infox123");
        DocumentDetailsActivity activity = open();
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        chip(activity, "AI解读");
        waitFor(() -> replies.text.toString().endsWith("[stop]"));
        // The activity's static flag shows that the interpretation was requested as a
        // speed-reading stream.
        assertTrue(DocumentDetailsActivity.isRequestSpeedReading);
        // The stream must carry some text besides the "[stop]" marker.
        assertTrue(replies.text.length() > "[stop]".length());
    }
}
