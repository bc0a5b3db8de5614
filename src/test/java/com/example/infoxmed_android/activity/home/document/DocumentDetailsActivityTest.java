/*
 * Robolectric tests for the document details screen, opening it for a member or a non-member and
 * tapping its chips. open() calls Launcher.server(), starts DocumentDetailsActivity with a
 * document id extra, and waits until the bottom frame is filled. chip() then clicks chips by their
 * label. The tests cover three cases: the members-only dialog and NoVipView shown to a non-member,
 * the Chinese full text shown to a member, and a translation request that fails, which ends with
 * the frame emptied and a "翻译失败" toast.
 */
package com.example.infoxmed_android.activity.home.document;

import static com.example.infoxmed_android.activity.home.PublicSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import infoxmed.host.Launcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentDetailsActivityTest {
    static DocumentDetailsActivity open() throws Exception {
        // Most tests use document "1"; the socket tests pass other ids to reach documents with
        // different content.
        return open("1");
    }

    static DocumentDetailsActivity open(String documentId) throws Exception {
        Launcher.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetailsActivity.class).putExtra(DocumentDetailsActivity.DOCUMENT_ID, documentId);
        DocumentDetailsActivity activity = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        // open() returns only once fl_bottom holds exactly one child, so the chips that the tests
        // tap are already in place.
        waitFor(() -> ((FrameLayout) activity.findViewById(R.id.fl_bottom)).getChildCount() == 1);
        return activity;
    }

    /** Taps the bottom chip with this text. */
    static void chip(DocumentDetailsActivity activity, String text) {
        ViewGroup flow = activity.findViewById(R.id.zflowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other type would throw
            // ClassCastException. Every chip whose text matches is clicked, not only the first
            // one.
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
        assertEquals("会员专享", shadowOf(dialog).getTitle().toString());
        // This reuses the socket test's collector. It stays registered on the default bus after
        // the test ends.
        DocumentPdfQuestionTest.Replies replies = new DocumentPdfQuestionTest.Replies();
        EventBus.getDefault().register(replies);
        // the panel shown to a non-member takes no PPT progress
        EventBus.getDefault().post(new EventMessageBean("{\"progress\":\"25\",\"pptUrl\":\"\"}", EventBusCode.AI_CHART_PPT_PROGRESS));
        assertEquals("", replies.text.toString());
        chip(activity, "全文翻译");
        assertTrue(((FrameLayout) activity.findViewById(R.id.graphicVersionFrameLayout)).getChildAt(0) instanceof NoVipView);
    }

    @Test
    public void memberReadsTheChineseFullText() throws Exception {
        // The "ishy" preference set to true makes the screen treat the user as a member.
        SpzUtils.putBoolean("ishy", true);
        DocumentDetailsActivity activity = open();
        chip(activity, "全文翻译");
        TextView text = activity.findViewById(R.id.markdownView);
        waitFor(() -> text.getText().toString().startsWith("肺癌免疫治疗的结局"));
        // The translated text is expected to keep the English section heading.
        assertTrue(text.getText().toString().contains("3. Results"));
    }

    @Test
    public void failedTranslationEndsItsProgress() throws Exception {
        SpzUtils.putBoolean("ishy", true);
        DocumentDetailsActivity activity = open();
        // BASEURL is changed after open(), so the initial load still uses the local server. Only
        // the translation request goes to port 1 on loopback, where the connection fails.
        Urls.BASEURL = "http://127.0.0.1:1/";
        chip(activity, "全文翻译");
        FrameLayout frame = activity.findViewById(R.id.graphicVersionFrameLayout);
        // The frame must be both hidden and emptied, which shows that the progress view was taken
        // down.
        waitFor(() -> frame.getVisibility() == View.GONE && frame.getChildCount() == 0);
        assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
        Launcher.server();
    }
}
