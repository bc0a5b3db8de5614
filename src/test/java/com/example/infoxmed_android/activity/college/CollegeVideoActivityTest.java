/*
 * Exercises the college tab and the markdown document editor. On the tab, it checks the video list
 * and the featured-courses link, whose intent is replayed to build the course screen. In the
 * editor, a selection reported as the page would report it, plus a request typed into the chat
 * input bar, yields a result that can replace the selected text. open() logs in and starts the
 * editor with markdown in the "content" extra. ask() sends the request, then polls until the
 * result view exists and its text no longer starts with the in-progress prefix.
 */
package com.example.infoxmed_android.activity.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.weight.rich.RichEditor;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeVideoActivityTest {

    @Test
    public void collegeTabListsVideosAndOpensTheFeaturedCourseEditor() throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) nav.findViewById(R.id.bottomn_avigation)).setSelectedItemId(R.id.item_tab2);
        Launcher.settle(100);
        RecyclerView videos = nav.findViewById(R.id.rv_video);
        // The list loads asynchronously. This polls up to 100 times at 50 ms, about 5 s, until at
        // least one row has been laid out.
        for (int i = 0; i < 100 && videos.getChildCount() == 0; i++) {
            Launcher.settle(50);
        }
        // Four videos come from the server, and the first row shows its duration label.
        assertEquals(4, videos.getAdapter().getItemCount());
        assertEquals("18分钟", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        // Earlier starts are cleared, so the next lookup returns the intent this click starts.
        shadowOf(nav).clearNextStartedActivities();
        nav.findViewById(R.id.tv_featured_courses).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        // The captured intent is replayed to build the courses screen, because Robolectric records
        // the start instead of performing it.
        CollegeFeaturedCoursesActivity courses = Robolectric.buildActivity(CollegeFeaturedCoursesActivity.class, intent).setup().get();
        RichEditor editor = courses.findViewById(R.id.editor);
        // The markdown is rendered to HTML: the heading becomes h1 and the bold word becomes
        // strong.
        assertTrue(editor.getHtml().contains("<h1>Markdown 示例文档</h1>"));
        assertTrue(editor.getHtml().contains("<strong>Markdown</strong>"));
    }

    @Test
    public void aiRewriteReplacesTheSelectedText() throws Exception {
        CollegeVideoActivity activity = open("# 高血压综述\n\n高血压是常见的慢性病。它会损害心脑肾。\n\n需要长期管理。");
        RichEditor editor = activity.findViewById(R.id.editor);
        assertTrue(editor.getHtml().contains("<h1>高血压综述</h1>"));

        // The page reports the selection, as its script does; the request goes through the input bar.
        editor.onSelect("高血压是常见的慢性病。它会损害心脑肾。");
        Launcher.settle(50);
        // The answer shown is the first sentence of the two selected.
        assertEquals("高血压是常见的慢性病。", ask(activity, "请精简这段").getText().toString());
        // Replacing puts the result in place of the whole selection. The paragraph keeps the first
        // sentence, and the second sentence's word is gone.
        activity.getWindow().getDecorView().findViewById(R.id.tv_substitution).performClick();
        assertTrue(editor.getHtml(), editor.getHtml().contains("<p>高血压是常见的慢性病。</p>"));
        assertFalse(editor.getHtml().contains("损害"));

        // The back icon in the title bar finishes the screen.
        activity.findViewById(R.id.title_leftIco).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aiRequestGetsThePlainTextWithItsHyphensAndNumbers() throws Exception {
        // Heading and list markers ("#", "- ", "1. ") are stripped from the plain text. Hyphens
        // inside the date, the negative number and "X-ray", and the decimal points, all survive.
        // The request comes first, followed by a full-width colon and that text.
        CollegeVideoActivity activity = open("# 随访\n\n- 2024-01-05 复查，血糖 6.5 mmol/L，体温 -0.3 ℃，X-ray 正常\n1. 下次随访 3.15");
        assertEquals("原文：随访\n2024-01-05 复查，血糖 6.5 mmol/L，体温 -0.3 ℃，X-ray 正常\n下次随访 3.15", ask(activity, "原文").getText().toString());
    }

    /** Logs in and opens the document editor on this markdown. */
    private static CollegeVideoActivity open(String content) throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        // The markdown travels in the "content" extra. setClassName names the app's package and
        // the editor class explicitly.
        Intent intent = new Intent().putExtra("content", content);
        intent.setClassName("com.example.infoxmed_android", CollegeVideoActivity.class.getName());
        return Robolectric.buildActivity(CollegeVideoActivity.class, intent).setup().get();
    }

    /** Sends the request through the input bar and returns the result view once it is answered. */
    private static TextView ask(CollegeVideoActivity activity, String request) throws Exception {
        CustomChatBottomView input = activity.findViewById(R.id.customAiEditTextView);
        input.getEditText().setText(request);
        input.findViewById(R.id.iv_send).performClick();
        TextView result = null;
        // Keeps polling while the result view is absent or its text starts with "正在". After 100
        // rounds it returns whatever it has, possibly null, so the caller's assertion reports the
        // timeout.
        for (int i = 0; i < 100 && (result == null || result.getText().toString().startsWith("正在")); i++) {
            Launcher.settle(50);
            result = activity.getWindow().getDecorView().findViewById(R.id.tv_result);
        }
        return result;
    }
}
