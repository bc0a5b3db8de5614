/*
 * Drives the AI chat screen through the function types chosen by its int "type" extra, against the
 * local server and chat socket. The screen is observed two ways: through EventBus, where replies,
 * outgoing socket messages and replacement offers are recorded, and through the rendered view
 * tree. screen() flattens every visible non-editable text into one "|"-separated string that most
 * waits match against. tap() finds a visible text and clicks its nearest clickable ancestor.
 * open() must run before any helper that touches activity, and close() unregisters and tears the
 * screen down so one test can open several types in turn. Detail screens are built from the
 * intents the chat records as started.
 */
package com.example.infoxmed_android.activity.home.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.HomeTrainingAssessmentActivity;
import com.example.infoxmed_android.activity.home.NaturalSearchActivity;
import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivityTest;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.activity.question.ExaminationActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.manager.chat.ChatPushMessageManager;
import com.example.infoxmed_android.manager.chat.ChatWebSocketManager;
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.service.BlankSpaceMessageManager;
import com.example.infoxmed_android.weight.chat.AiChatInformationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.manager.xf.VoiceToTextManager;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import infoxmed.host.Launcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class AiChatRecycleViewActivityTest {
    /**
     * Kept so close() can take the screen through pause, stop and destroy.
     */
    private ActivityController<AiChatRecycleViewActivity> controller;
    /**
     * The screen opened by the latest open(). Helpers read it, so it must be set first.
     */
    private AiChatRecycleViewActivity activity;
    /** The chat replies the screen received (EventBus 1020). */
    private final List<AiChartMessageBean> replies = new ArrayList<>();

    /** What the screen handed to the chat socket (EventBus 1024). */
    private final List<String> sent = new ArrayList<>();

    /** The texts offered for replacing the polished original (EventBus 1043). */
    private final List<String> replacements = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessageBean event) {
        if (event.getId() == EventBusCode.SMART_ASSISTANT) {
            replies.add((AiChartMessageBean) event.getObject());
        } else if (event.getId() == EventBusCode.SEND_MESSAGE) {
            sent.add(event.getMessage());
        } else if (event.getId() == EventBusCode.AI_CHART_TOUCH_REPLACEMENT) {
            replacements.add(event.getMessage());
        }
    }

    /** Logs in and opens the chat as the app's starters do: extras type and title. */
    private void open(int type, String title) throws Exception {
        Launcher.login("13800000001", "infox123");
        Intent intent = new Intent().putExtra("type", type).putExtra("title", title);
        intent.setClassName("com.example.infoxmed_android", AiChatRecycleViewActivity.class.getName());
        controller = Robolectric.buildActivity(AiChatRecycleViewActivity.class, intent).setup();
        activity = controller.get();
        // Registered after setup, so events posted while the screen is created are not recorded.
        EventBus.getDefault().register(this);
        // The screen counts as ready once the socket reports connected and the example card with
        // its "换一换" refresh label is shown.
        waitFor(() -> ChatWebSocketManager.getInstance().isConnected() && screen().contains("换一换"));
    }

    @After
    public void close() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // rows that take one tap a second take taps again
        // A test that failed before open() never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // controller is null when open() was never reached. Setting it back to null makes a later
        // close() skip teardown, which matters because some tests call close() themselves before
        // @After runs.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        // Cleared so the "[stop]" waits after the next open() see only that screen's replies.
        replies.clear();
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 400 rounds. Each round settles 25 ms and then idles the main looper 50 ms, so
        // delayed main-thread posts also run. A timeout fails with the current screen text.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Launcher.settle(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out; screen: " + screen(), condition.getAsBoolean());
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.iv_send).performClick();
    }

    /** The text of the latest toast (utilcode shows it in a view of its own). */
    static String toast() {
        // A toast with no custom view is read from Robolectric's recorded text. Otherwise the
        // texts inside its view are collected and the "|" separators removed.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString().replace("|", "");
    }

    /** Taps the shown view whose text is {@code text} (or the row holding it that takes the tap). */
    private void tap(String text) {
        // Searches the whole window, so text inside the screen's popups is found too.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " on " + screen(), view != null);
        // Climbs to the nearest ancestor with a click listener, because rows often take the tap
        // rather than their label. The loop stops at the decor view, whose parent is not a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden subtrees, whether GONE or INVISIBLE, are skipped, so a hidden copy of the same
        // text is never tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares character content, so styled text matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order: the first match wins when a text appears more than once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String screen() {
        // Idles 20 ms first, so updates posted by the latest event reach the views before layout.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView(); // laid out now, so new rows show
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is skipped so typed input never counts as shown text. Each text ends with "|",
        // so "a" and "b" give "a|b|", and tests use "|" to anchor a whole label.
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void assistantShowsExamplesAndStreamsTheReplyToAQuestion() throws Exception {
        open(1, "全能助手");
        // The opening examples include this question.
        assertTrue(screen().contains("如何解读一篇随机对照试验的结果？"));

        send("");
        Launcher.settle(100);
        // An empty message is refused with a toast, and nothing is sent.
        assertEquals("请输入内容", toast());

        send("如何控制 血糖");
        // A reply whose content is "[stop]" marks the end of a streamed answer.
        waitFor(() -> !replies.isEmpty() && replies.get(replies.size() - 1).getContent().equals("[stop]"));
        // More than two replies means the answer arrived in several chunks before the "[stop]"
        // marker.
        assertTrue("streamed in chunks", replies.size() > 2);
        String screen = screen();
        // The trailing "|" checks that the user's bubble holds exactly the typed text, inner space
        // kept.
        assertTrue(screen, screen.contains("如何控制 血糖|"));
        assertTrue(screen, screen.contains("您的问题是：“如何控制 血糖”"));
        assertTrue(screen, screen.contains("复制"));
    }

    @Test
    public void literatureSearchListsTheDocumentsAndMoreOpensTheFullList() throws Exception {
        open(111, "文献搜索");
        send("二甲双胍治疗糖尿病");
        waitFor(() -> screen().contains("二甲双胍治疗2型糖尿病的心血管结局：一项随机对照试验"));
        // Six documents were found, and the more page must ask for the same count.
        assertTrue(screen(), screen().contains("已为您检索6条"));
        tap("查看更多");
        Intent more = next();
        assertEquals(AiChaMoreListPagesActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("二甲双胍治疗糖尿病", more.getStringExtra("keyWords"));
        // The card passes its row count as pageSize, alongside the original question as keyWords.
        assertEquals(6, more.getIntExtra("pageSize", 0));
        // the more page lists the same documents, the card's first
        AiChaMoreListPagesActivity page = Robolectric.buildActivity(AiChaMoreListPagesActivity.class, more).setup().get();
        waitFor(() -> AiChaMoreListPagesActivityTest.rows(page).size() == 6);
        // The first row's id matches the card's first document.
        assertEquals(1000, AiChaMoreListPagesActivityTest.rows(page).get(0).get("id").getAsInt());
        // and a tapped card row opens its document
        tap("二甲双胍治疗2型糖尿病的心血管结局：一项随机对照试验");
        DocumentDetailsActivity doc = Robolectric.buildActivity(
                DocumentDetailsActivity.class, next()).setup().get();
        // The document's bottom container gains its single child once the document has loaded.
        PublicSearchActivityTest.waitFor(
                () -> ((FrameLayout) doc.findViewById(R.id.fl_bottom)).getChildCount() == 1);
    }

    @Test
    public void newsMoreCarriesTheWordsTheCardWasFoundBy() throws Exception {
        open(833, "医药研发");
        send("GLP-1 PD-1");
        waitFor(() -> screen().contains("已为您找到相关内容 来源：资讯"));
        View card = find(activity.getWindow().getDecorView(), "已为您找到相关内容 来源：资讯"); // not the opening card
        // Climbs from the heading to the card view that owns it, so this card's own more button is
        // clicked rather than another card's.
        while (!(card instanceof AiChatInformationView)) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.tv_more).performClick();
        Intent more = next();
        // The more page gets the exact words of the question, spaces and hyphens kept.
        assertEquals("GLP-1 PD-1", more.getStringExtra("keyWords"));
        // the more page lists the news the card was found from
        AiChaMoreListPagesActivity page = Robolectric.buildActivity(AiChaMoreListPagesActivity.class, more).setup().get();
        waitFor(() -> AiChaMoreListPagesActivityTest.rows(page).size() == 5);
    }

    @Test
    public void grantChatListsTheGrantsThatOpenTheirScreens() throws Exception {
        open(311, "国自然基金");
        send("王明负责的国自然基金");
        waitFor(() -> screen().contains("来源：国自然数据库"));
        // Only the grant held by the named person is listed; another grant in the data must not
        // appear.
        assertTrue(screen(), screen().contains("肺癌免疫治疗耐药机制研究") && !screen().contains("结直肠癌早期血液标志物筛查"));
        tap("查看更多");
        Intent more = next();
        assertEquals(NaturalSearchActivity.class.getName(), more.getComponent().getClassName());
        // The full-list screen receives the person's name as the responsible-person filter.
        assertEquals("王明", more.getStringExtra("etResponsiblePersonName"));
        tap("肺癌免疫治疗耐药机制研究");
        // A grant row opens its detail screen.
        assertEquals(NaturalrelevantpapersActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void reviewIsWrittenFromTheDocumentsPicked() throws Exception {
        open(214, "综述撰写");
        tap("选择文献");
        AiReviewWritingSelectionLiteratureActivity picker = Robolectric.buildActivity(AiReviewWritingSelectionLiteratureActivity.class, next()).setup().get();
        ((EditText) ((ViewGroup) picker.findViewById(R.id.linearlayout)).getChildAt(0)).setText("SGLT2");
        find(picker.getWindow().getDecorView(), "搜索").performClick();
        Launcher.settle(500);
        View row = find(picker.getWindow().getDecorView(), "SGLT2抑制剂与2型糖尿病患者肾脏结局的荟萃分析");
        assertTrue("the search word picks the documents", row != null && find(picker.getWindow().getDecorView(), "Immunotherapy outcomes in advanced lung cancer") == null);
        row.performClick();
        // Confirming the pick starts the review, which streams back as chat replies.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !replies.isEmpty() && replies.get(replies.size() - 1).getContent().equals("[stop]"));
        StringBuilder review = new StringBuilder();
        // Joining all reply contents in order rebuilds the streamed text, "[stop]" included.
        replies.forEach(r -> review.append(r.getContent()));
        assertTrue(review.toString(), review.toString().contains("1. **SGLT2抑制剂与2型糖尿病患者肾脏结局的荟萃分析**（Diabetes Care，2022）：本荟萃分析"));
    }

    @Test
    public void polishedReplyOffersItsTextForReplacement() throws Exception {
        open(211, "论文润色");
        send("This study show that metformin lower glucose.");
        waitFor(() -> !replies.isEmpty() && replies.get(replies.size() - 1).getContent().equals("[stop]"));
        tap("替换");
        // One tap offers exactly one replacement, and it contains the original sentence.
        assertEquals(1, replacements.size());
        assertTrue(replacements.get(0), replacements.get(0).contains("This study show that metformin lower glucose."));
        // a reply row's head shows the placeholder while its icon cannot load
        assertTrue(activity.findViewById(R.id.imageHead).getBackground() != null);
    }

    @Test
    public void surgeryVideosShowAsVideoRowsAndMoreCardsOpenTheirPages() throws Exception {
        open(617, "临床操作视频");
        // "分钟|" appears only once a video row's duration label has been rendered.
        waitFor(() -> screen().contains("分钟|"));
        // The trailing and leading "|" pin whole labels: title, then department and doctor, then
        // duration.
        assertTrue(screen(), screen().contains("胸腔镜肺叶切除术|") && screen().contains("|胸外科 刘主任|45分钟|"));
        send("腹腔镜");
        waitFor(() -> replies.size() > 0);
        waitFor(() -> screen().contains("|普外科 赵主任|30分钟|"));
        tap("查看更多");
        Intent more = next();
        // The more card carries message type 29 in its "data" extra.
        assertEquals(29, ((AiChartMessageBean) more.getSerializableExtra("data")).getMessageType());
        // Closed so the next open() gets a fresh screen and a single EventBus registration.
        close();

        open(832, "实时资讯");
        waitFor(() -> screen().contains("来源：资讯"));
        tap("查看更多");
        AiChaMoreListPagesActivity news = Robolectric.buildActivity(AiChaMoreListPagesActivity.class, next()).setup().get();
        waitFor(() -> AiChaMoreListPagesActivityTest.rows(news).size() == 10);
        ((SmartRefreshLayout) news.findViewById(R.id.refreshLayout)).autoLoadMore();
        // More than 10 rows shows that load-more appended a page.
        waitFor(() -> AiChaMoreListPagesActivityTest.rows(news).size() > 10);
        close();

        open(815, "会议摘要");
        waitFor(() -> screen().contains("查看更多"));
        tap("查看更多");
        AiChaMoreListPagesActivity meetings = Robolectric.buildActivity(AiChaMoreListPagesActivity.class, next()).setup().get();
        waitFor(() -> !AiChaMoreListPagesActivityTest.rows(meetings).isEmpty());
        // The first row carries the meeting-title field, showing that the meeting list was
        // fetched.
        assertTrue(AiChaMoreListPagesActivityTest.rows(meetings).get(0).has("ascoPastMeetingTitleCn"));
    }

    @Test
    public void pptShowsOutlineTemplatesAndTheGeneratedFileToShare() throws Exception {
        open(116, "PPT生成");
        send("糖尿病管理");
        waitFor(() -> screen().contains("医学蓝"));
        assertTrue(screen(), screen().contains("已为您生成“糖尿病管理”的PPT大纲"));
        // The outline marker must not reach the displayed text.
        assertTrue(screen(), !screen().contains("[ppt-outline]"));
        tap("医学蓝");
        waitFor(() -> screen().contains("下载并分享"));
        tap("下载并分享");
        // Waits until exactly one .pptx has been written to the app's files directory.
        waitFor(() -> activity.getFilesDir().listFiles((d, n) -> n.endsWith(".pptx")).length == 1);
        Launcher.settle(200);
        Intent share = next();
        // If the share is not a chooser, the assertion message is the latest toast, which shows
        // why.
        assertEquals(toast(), Intent.ACTION_CHOOSER, share.getAction());
        File[] files = activity.getFilesDir().listFiles((d, n) -> n.endsWith(".pptx"));
        // A .pptx is a zip archive, and its outline entry must be present.
        assertTrue(new ZipFile(files[0]).getEntry("ppt/outline.txt") != null);
    }

    @Test
    public void blankSpotNewsAndExamRowsShow() throws Exception {
        open(832, "实时资讯");
        waitFor(() -> screen().contains("心血管病防治报告发布"));
        close();

        open(312, "空白点挖掘");
        send("糖尿病");
        waitFor(() -> screen().contains("空白点挖掘完成"));
        // The finished run opens a web view whose key carries the query.
        Intent details = next();
        assertEquals(BaseWebViewActivity.class.getName(), details.getComponent().getClassName());
        // The key extra includes the searched word.
        assertTrue(details.getStringExtra("ai_chat_blank_point_mining_key").contains("糖尿病"));
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES); // a finished run does not time out
        assertTrue(screen(), !screen().contains("失败"));
        // a run whose data steps never arrive, as the socket hands it on
        ChatPushMessageManager.getInstance().handleMessage(
                "{\"type\":\"5\",\"message\":\"{\\\"functionId\\\":312,\\\"messageType\\\":28,\\\"content\\\":\\\"成功\\\",\\\"attachment\\\":\\\"罕见病\\\"}\"}");
        Launcher.settle(100);
        // Six minutes of idle passes the run's time limit, as the failure text awaited next shows.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        waitFor(() -> screen().contains("空白点挖掘失败，请重试"));
        // both runs, finished and timed out, have left the event bus
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        // Greenrobot EventBus keeps its subscribers as keys of the private map typesBySubscriber,
        // read here by reflection.
        subscribers.setAccessible(true);
        assertTrue(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet().stream()
                .noneMatch(s -> s instanceof BlankSpaceMessageManager));
        close();

        open(614, "执考答题");
        tap("内科");
        // A tapped subject shows in the title bar's right text, followed by ">>".
        assertEquals("内科>>", ((TextView) activity.findViewById(R.id.title_right)).getText().toString());
        send("答题统计");
        waitFor(() -> screen().contains("今日答题统计"));
        send("高血压");
        waitFor(() -> screen().contains("高血压急症首选的降压药是"));
        close();

        open(615, "医学题库");
        tap("临床执业医师");
        waitFor(() -> screen().contains("临床执业医师>>"));
        send("答题统计");
        // The statistics card is titled with the picked bank.
        waitFor(() -> screen().contains("临床执业医师 答题统计"));
    }

    @Test
    public void anAttachedFileUploadsIsSentAndADeletedOneIsNot() throws Exception {
        open(112, "文献解读");
        File pdf = paper();
        pick(pdf);
        waitFor(() -> screen().contains("解析中")); // uploaded to 100%, then checked
        waitFor(() -> screen().contains("PDF，"));
        // the file was checked (HEAD); the next request on that connection still answers
        String examples = screen().substring(screen().indexOf("你可以这样问我"), screen().indexOf("换一换"));
        tap("换一换");
        waitFor(() -> !screen().contains(examples));
        send("总结这篇论文");
        // Read right after send(), so the socket message must be posted during the click itself.
        // It names the upload host, the file type and an uploaded name ending
        // "-android-paper.pdf".
        String withFile = sent.get(sent.size() - 1);
        assertTrue(withFile, withFile.contains("qiniu") && withFile.contains("filetype") && withFile.contains("-android-paper.pdf"));
        waitFor(() -> !replies.isEmpty() && replies.get(replies.size() - 1).getContent().equals("[stop]"));
        // Lets trailing timers after the stream finish before the same file is picked again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        pick(pdf);
        waitFor(() -> screen().contains("PDF，"));
        // Deleting the attachment must keep it out of the next message.
        activity.findViewById(R.id.imageview_delete).performClick();
        send("再总结一次");
        assertTrue(sent.get(sent.size() - 1), !sent.get(sent.size() - 1).contains("qiniu"));

        // a batch keeps each file under a name of its own
        File other = new File(activity.getCacheDir(), "other.pdf");
        Files.write(other.toPath(), "%PDF-1.4 other".getBytes());
        List<String> urls = new ArrayList<>();
        // Uploads two files in one call. Each callback appends a URL or an error message, so two
        // entries mean both have finished.
        new UploadFileHelper(activity).uploadFile(new UploadFileHelper.UploadFileListener() {
            public void uploadSuccess(String url) { urls.add(url); }
            public void uploadParsingSuccess(String url) { }
            public void uploadFailed(String errMsg, int requestCode) { urls.add(errMsg); }
            public void uploadProgress(double percent) { }
        }, pdf, other);
        waitFor(() -> urls.size() == 2);
        for (int i = 0; i < 2; i++) {
            // Downloads each URL and compares its bytes with its source file in order. Equal bytes
            // show that the second upload did not take the first one's name.
            Response file = new OkHttpClient().newCall(new Request.Builder().url(urls.get(i)).build()).execute();
            assertArrayEquals(urls.get(i), Files.readAllBytes((i == 0 ? pdf : other).toPath()), file.body().bytes());
        }
    }

    @Test
    public void aFileGoesWithTheTemplateAndOnlyOnceItIsUploaded() throws Exception {
        open(212, "智能选刊");
        pick(paper());
        int before = sent.size();
        activity.onSendContentListener("这篇投哪本期刊"); // spoken while the file uploads
        // Nothing is sent while the upload runs.
        assertEquals(before, sent.size());
        waitFor(() -> screen().contains("PDF，"));
        send("这篇投哪本期刊");
        // Once the file is ready, the typed message carries it.
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("qiniu"));
        close();

        open(213, "论文写作"); // the first template is picked
        pick(paper());
        waitFor(() -> screen().contains("PDF，"));
        send("按模版写作");
        // The message carries both the template and the uploaded file.
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("template") && sent.get(sent.size() - 1).contains("qiniu"));
    }

    @Test
    public void holdingTheSpeakButtonRecognisesUntilReleased() throws Exception {
        // Granted before open(), so the speak button can record without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(1, "全能助手");
        activity.findViewById(R.id.iv_speak).performClick();
        // screen() lays the window out, giving the label a position and size.
        screen();
        // a finger on "按住说话", handed down from the input bar as Android hands it
        View bar = activity.findViewById(R.id.customAiEditTextView), label = activity.findViewById(R.id.tv_speak);
        int[] b = new int[2], l = new int[2];
        bar.getLocationInWindow(b);
        label.getLocationInWindow(l);
        // The event goes to the bar, so the label's centre is taken relative to the bar. For
        // example, a label at (300, 1800) in the window, 200×40, with the bar at (0, 1700), gives
        // x = 300 + 100 = 400 and y = 100 + 20 = 120.
        float x = l[0] - b[0] + label.getWidth() / 2f, y = l[1] - b[1] + label.getHeight() / 2f;
        int before = sent.size();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Launcher.settle(100);
        VoiceToTextManager voice = VoiceToTextManager.getInstance(activity);
        // Holding the finger down starts recognition and shows the release hint.
        assertTrue(voice.isRecognizing());
        assertEquals("~ 松手发送，上移取消 ~", ((TextView) activity.findViewById(R.id.tv_voice_hint)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Release stops recognition within 2 s.
        assertTrue(!voice.isRecognizing());
        assertEquals("the empty result sends nothing", before, sent.size());

        // pieces, one corrected by a later one, are sent as the text they make; a press within the
        // second sends it at once, and the new recording is neither sent nor cleared by it
        View speak = activity.findViewById(R.id.relativeSpeak); // the finger on the button itself, which moves as the bar grows
        // Centre of the button in its own coordinates.
        float cx = speak.getWidth() / 2f, cy = speak.getHeight() / 2f;
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_DOWN, cx, cy, 0));
        Launcher.settle(100);
        // Piece sn 2 is appended, giving "今天".
        heard().onResult(new RecognizerResult("{\"sn\":2,\"pgs\":\"apd\",\"ws\":[{\"cw\":[{\"w\":\"今天\"}]}]}"), false);
        // Piece sn 3 carries pgs "rpl" and rg [2,2], so it replaces piece 2. The text becomes
        // "今天天气" rather than "今天今天天气".
        heard().onResult(new RecognizerResult("{\"sn\":3,\"pgs\":\"rpl\",\"rg\":\"[2,2]\",\"ws\":[{\"cw\":[{\"w\":\"今天天气\"}]}]}"), false);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, cx, cy, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_DOWN, cx, cy, 0));
        Launcher.settle(100);
        // This piece belongs to the new recording started by the second press, so it must not
        // reach the sent message.
        heard().onResult(new RecognizerResult("{\"sn\":2,\"ws\":[{\"cw\":[{\"w\":\"明天\"}]}]}"), false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly one message was sent: the first recording.
        assertEquals(before + 1, sent.size());
        assertTrue(sent.get(before), sent.get(before).contains("今天天气") && !sent.get(before).contains("今天今天") && !sent.get(before).contains("明天"));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, -50, -50, 0)); // cancelled
    }

    /** The listener of the speech SDK's running session. */
    private static RecognizerListener heard() throws Exception {
        // Reads the SDK's private static "instance" and that session's "listener" by reflection,
        // so the test can feed results as the SDK would.
        Field instance = SpeechRecognizer.class.getDeclaredField("instance");
        Field listener = SpeechRecognizer.class.getDeclaredField("listener");
        instance.setAccessible(true);
        listener.setAccessible(true);
        return (RecognizerListener) listener.get(instance.get(null));
    }

    @Test
    public void thePickedQuestionBankIsTheOneCountedAndPractised() throws Exception {
        open(615, "医学题库");
        tap("护士执业资格");
        waitFor(() -> screen().contains("护士执业资格>>"));
        send("压力性损伤");
        // The picked bank travels as the escaped "attachment" field inside the JSON sent to the
        // socket.
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("\\\"attachment\\\":\\\"护士执业资格\\\""));
        waitFor(() -> screen().contains("长期仰卧位患者最易发生压力性损伤的部位是"));
        send("答题统计");
        // No questions answered yet in this bank.
        waitFor(() -> screen().contains("护士执业资格 答题统计|答题0道"));
        // its practice place shows the bank's questions; an answer is judged and counted
        tap("进入练习");
        Intent intent = next();
        assertEquals(ExaminationActivity.class.getName(), intent.getComponent().getClassName());
        ExaminationActivity practice =
                Robolectric.buildActivity(ExaminationActivity.class, intent).setup().get();
        waitFor(() -> find(practice.getWindow().getDecorView(), "B.2～3cm") != null);
        find(practice.getWindow().getDecorView(), "B.2～3cm").performClick();
        // The expected explanation is read from the server's question data, so it is not repeated
        // in the test.
        String right = "回答正确\n正确答案：B\n解析：" + explain(37);
        waitFor(() -> find(practice.getWindow().getDecorView(), right) != null);
        find(practice.getWindow().getDecorView(), "A.0～1cm").performClick(); // answered once
        send("答题统计");
        waitFor(() -> screen().contains("护士执业资格 答题统计|答题1道，答对1道"));
        close();

        open(614, "执考答题");
        tap("内科");
        send("答题统计");
        waitFor(() -> screen().contains("开始练习"));
        tap("开始练习");
        HomeTrainingAssessmentActivity training = Robolectric.buildActivity(
                HomeTrainingAssessmentActivity.class, next()).setup().get();
        waitFor(() -> find(training.getWindow().getDecorView(), "C.阿司匹林") != null);
        find(training.getWindow().getDecorView(), "C.阿司匹林").performClick();
        find(training.getWindow().getDecorView(), "A.硝普钠").performClick(); // before the judgement: not sent
        String wrong = "回答错误\n正确答案：A\n解析：" + explain(1);
        waitFor(() -> find(training.getWindow().getDecorView(), wrong) != null);
        send("答题统计");
        waitFor(() -> screen().contains("答题1道，答对0道"));
    }

    private static String explain(int questionId) throws Exception {
        // Reads the question list from a path relative to the working directory. It returns null
        // when no id matches, which turns the expected text's end into "null".
        for (JsonElement q : JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/chat_questions.json")), "UTF-8")).getAsJsonArray()) {
            if (q.getAsJsonObject().get("id").getAsInt() == questionId) {
                return q.getAsJsonObject().get("explain").getAsString();
            }
        }
        return null;
    }

    @Test
    public void anOversizedFileIsRefusedAndSendingGoesOn() throws Exception {
        open(112, "文献解读");
        // a documents provider's id without a type part names no file
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // Registers a documents provider for the downloads authority, so the built URI resolves to
        // a provider.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        pick(DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "1234"));
        Launcher.settle(100);
        // The screen cannot open this document and says so.
        assertEquals("访问失败", toast());
        File big = new File(activity.getCacheDir(), "big.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 11 MB, over the 10 MB limit. setLength sizes the file without writing its contents.
            f.setLength(11L * 1024 * 1024);
        }
        pick(big);
        Launcher.settle(200);
        assertEquals("最大支持10M", toast());
        // Clears the refused file so the next message goes out as plain text.
        activity.findViewById(R.id.imageview_delete).performClick();
        send("翻译这句话");
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("翻译这句话"));

        // a refused upload token is told, and the next upload goes on
        File pdf = new File(activity.getCacheDir(), "paper.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        // Appending "none/" makes the upload-token request reach a path the server does not serve.
        Urls.BASEURL = Launcher.server().url() + "none/";
        pick(pdf);
        Launcher.settle(200);
        // Restores the server address after the failed token request.
        Launcher.server();
        // The toast carries the server's error text.
        assertTrue(toast(), toast().startsWith("no such endpoint"));
        activity.findViewById(R.id.imageview_delete).performClick();
        pick(pdf);
        // The next upload proceeds normally.
        waitFor(() -> screen().contains("解析中"));
    }

    /** A small PDF to attach. */
    private File paper() throws Exception {
        // Always the same cache path, rewritten on each call: 20000 bytes that start with the
        // 8-byte PDF header, the rest zeros.
        File pdf = new File(activity.getCacheDir(), "paper.pdf");
        byte[] bytes = new byte[20000];
        System.arraycopy("%PDF-1.4".getBytes(), 0, bytes, 0, 8);
        Files.write(pdf.toPath(), bytes);
        return pdf;
    }

    private void pick(File file) throws Exception {
        pick(Uri.fromFile(file));
    }

    /** Picks a file through the attachment menu and the system picker the screen starts. */
    private void pick(Uri uri) throws Exception {
        activity.findViewById(R.id.iv_attachments).performClick();
        // The attachment menu must offer the file option before the picker is started.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.customAiEditTextView).findViewById(R.id.tv_file).getVisibility());
        // Skips the storage-permission step and calls what the input bar calls once access is
        // granted.
        activity.onSelectFile(); // what the bar calls once storage access is granted
        Intent picker = next();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers the picked URI as the picker's result, as the system would after a choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
