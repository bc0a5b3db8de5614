/*
 * Tests the public search screen and holds helpers the other screen tests reuse. waitFor polls the
 * main looper, and search() builds the screen and submits a query. tab() fetches a result tab's
 * fragment from the pager adapter, and rows() reads that tab's adapter list. tapFirst() waits for
 * a tab's first row, lays the list out, taps the row and returns the intent it started. The tests
 * check each tab's first result, the empty-query toast, and the detail screens opened from the
 * document, question and grant tabs.
 */
package com.example.infoxmed_android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.ClinicalViewPagerAdapter;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.google.gson.JsonObject;

import infoxmed.host.Launcher;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublicSearchActivityTest {
    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // 100 rounds of settle(50) give the 5 s bound. The final assert turns a timeout into a
        // test failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Launcher.settle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> rows(Fragment fragment) {
        RecyclerView rv = fragment.requireView().findViewById(R.id.recyclerView);
        return ((BaseAdapter<JsonObject>) rv.getAdapter()).getDataList();
    }

    static PublicSearchActivity search(String query) throws Exception {
        // Prepares the server before the screen issues its search.
        Launcher.server();
        PublicSearchActivity activity = Robolectric.buildActivity(PublicSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(query);
        // The search runs on the button tap, including for an empty query, which lets
        // emptyQueryIsRefused see the refusal.
        activity.findViewById(R.id.tv_search).performClick();
        return activity;
    }

    static Fragment tab(PublicSearchActivity activity, int index) {
        // The index is the pager position. In these tests, 0 lists documents, 3 journals, 4
        // questions, 5 grants and 6 interpretations.
        return ((ClinicalViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.indent_viewpager)).getAdapter()).getItem(index);
    }

    /** Taps the first row of the tab and returns the screen it starts. */
    static Intent tapFirst(PublicSearchActivity activity, int index) throws Exception {
        Fragment f = tab(activity, index);
        // getView() is null until the fragment is created, so it is checked before rows() calls
        // requireView().
        waitFor(() -> f.getView() != null && !rows(f).isEmpty());
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        // View holders exist only after measure and layout. A 1000×2000 frame leaves room for the
        // first row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTabShowsItsKind() throws Exception {
        PublicSearchActivity activity = search("cancer");
        Fragment documents = tab(activity, 0);
        // The documents tab holds 7 rows for this query.
        waitFor(() -> documents.getView() != null && rows(documents).size() == 7);
        assertTrue(rows(documents).get(0).get("title").getAsString().toLowerCase().contains("cancer"));
        Fragment interpretations = tab(activity, 6);
        waitFor(() -> interpretations.getView() != null && rows(interpretations).size() == 3);

        // The two arrays run in parallel: queries[i] is submitted, and tab i must show firsts[i]
        // first. Index 0 is unused because tab 0 was checked above.
        String[] queries = {null, "二甲双胍", "高血压", "Lancet", "宫颈癌", "王明"};
        String[] firsts = {null, "二甲双胍", "中国高血压防治指南", "The Lancet", "下列与宫颈癌发生密切相关的病毒有", "肺癌免疫治疗耐药机制研究"};
        for (int i = 1; i < queries.length; i++) {
            ((EditText) activity.findViewById(R.id.et_search)).setText(queries[i]);
            activity.findViewById(R.id.tv_search).performClick();
            Fragment f = tab(activity, i);
            waitFor(() -> f.getView() != null && !rows(f).isEmpty());
            JsonObject first = rows(f).get(0);
            // Some kinds of row carry "title" and others "fullName", so whichever exists is
            // compared.
            assertEquals(firsts[i], (first.has("title") ? first.get("title") : first.get("fullName")).getAsString());
        }
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        search("");
        // The query is refused with a toast instead of a search.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentOpensWithItsText() throws Exception {
        Intent intent = tapFirst(search("immunotherapy"), 0);
        // The document tab passes its row id as a string extra under the DOCUMENT_ID key.
        assertEquals("1", intent.getStringExtra(DocumentDetailsActivity.DOCUMENT_ID));
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.tv_text) != null);
        // The detail text view appears only once the document has loaded, so the wait is on its
        // existence.
        assertTrue(((TextView) details.findViewById(R.id.tv_text)).getText().toString().contains("Median overall survival was 21 months"));
    }

    @Test
    public void questionShowsItsAnswer() throws Exception {
        Intent intent = tapFirst(search("宫颈癌"), 4);
        TrainingSearchDetailsActivity question = Robolectric.buildActivity(TrainingSearchDetailsActivity.class, intent).setup().get();
        assertEquals("正确答案：AB", ((TextView) question.findViewById(R.id.tv_correct_answer)).getText().toString());
        // The question has four answer options.
        assertEquals(4, ((RecyclerView) question.findViewById(R.id.recycleAnswer)).getAdapter().getItemCount());
    }

    @Test
    public void grantOpensWithItsTabs() throws Exception {
        Intent intent = tapFirst(search("免疫治疗"), 5);
        NaturalrelevantpapersActivity grant = Robolectric.buildActivity(NaturalrelevantpapersActivity.class, intent).setup().get();
        assertEquals("题目：肺癌免疫治疗耐药机制研究", ((TextView) grant.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = grant.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are checked by position. The third page's title includes the grant holder's name.
        assertEquals("王明的其他基金", pager.getAdapter().getPageTitle(2).toString());
        // Selecting page 1 lets the pager create its fragment. The fragment is then found by its
        // simple class name.
        pager.setCurrentItem(1);
        Fragment papers = grant.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("NationalNaturalResultsPapersFragment")).findFirst().get();
        waitFor(() -> papers.getView() != null && rows(papers).size() == 1);
        assertEquals(View.VISIBLE, papers.requireView().getVisibility());
    }
}
