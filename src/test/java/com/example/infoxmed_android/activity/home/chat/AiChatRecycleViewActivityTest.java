package com.example.infoxmed_android.activity.home.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.manager.chat.ChatWebSocketManager;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import infoxmed.host.Launcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AiChatRecycleViewActivityTest {
    private ActivityController<AiChatRecycleViewActivity> controller;
    private AiChatRecycleViewActivity activity;
    /** The chat replies the screen received (EventBus 1020). */
    private final List<AiChartMessageBean> replies = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessageBean event) {
        if (event.getId() == 1020) {
            replies.add((AiChartMessageBean) event.getObject());
        }
    }

    /** What utilcode's start-up provider does on a device, so its logger can start on a socket thread. */
    @org.junit.Before
    public void initUtils() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace(System.out));
    }

    /** Logs in and opens the chat as the app's starters do: extras type and title. */
    private void open(int type, String title) throws Exception {
        Launcher.login("13800000001", "infox123");
        Intent intent = new Intent().putExtra("type", type).putExtra("title", title);
        intent.setClassName("com.example.infoxmed_android", AiChatRecycleViewActivity.class.getName());
        controller = Robolectric.buildActivity(AiChatRecycleViewActivity.class, intent).setup();
        activity = controller.get();
        EventBus.getDefault().register(this);
        waitFor(() -> ChatWebSocketManager.getInstance().isConnected() && screen().contains("换一换"));
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Launcher.settle(25);
        }
        assertTrue("timed out; screen: " + screen(), condition.getAsBoolean());
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.iv_send).performClick();
    }

    /** The text of the latest toast (utilcode shows it in a view of its own). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString().replace("|", "");
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
        assertTrue(screen().contains("如何解读一篇随机对照试验的结果？"));

        send("");
        Launcher.settle(100);
        assertEquals("请输入内容", toast());

        send("如何控制 血糖");
        waitFor(() -> !replies.isEmpty() && replies.get(replies.size() - 1).getContent().equals("[stop]"));
        assertTrue("streamed in chunks", replies.size() > 2);
        String screen = screen();
        assertTrue(screen, screen.contains("如何控制 血糖|"));
        assertTrue(screen, screen.contains("您的问题是：“如何控制 血糖”"));
        assertTrue(screen, screen.contains("复制"));
    }
}
