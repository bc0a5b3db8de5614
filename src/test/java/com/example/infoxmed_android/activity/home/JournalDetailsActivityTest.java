/*
 * Covers the journal detail screen in three situations. Reached from the journal tab of the public
 * search, it shows its header and latest documents. With an unreachable server, its search,
 * introduction and year-issue actions, and a document screen, must cope with having no data.
 * Searching within the journal leads through the results to a document. Each next screen is built
 * by replaying the intent the previous one started, since Robolectric only records starts.
 */
package com.example.infoxmed_android.activity.home;

import static com.example.infoxmed_android.activity.home.PublicSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.Urls;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JournalDetailsActivityTest {
    @Test
    public void journalOpensWithHeaderAndLatestDocuments() throws Exception {
        // Tab 3 of the public search lists journals, and its first row's intent opens the journal.
        Intent intent = PublicSearchActivityTest.tapFirst(PublicSearchActivityTest.search("Lancet"), 3);
        JournalDetailsActivity journal = Robolectric.buildActivity(JournalDetailsActivity.class, intent).setup().get();
        TextView title = journal.findViewById(R.id.tv_title);
        // The title arrives asynchronously, so the wait is on its text, not on the screen's
        // creation.
        waitFor(() -> "The Lancet".equals(title.getText().toString()));
        assertEquals("IF：168.9", ((TextView) journal.findViewById(R.id.tv_if)).getText().toString());
        assertEquals("文献数量：18", ((TextView) journal.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("最新发表", ((TextView) journal.findViewById(R.id.tv_features)).getText().toString());
        RecyclerView list = journal.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // RecyclerView creates view holders only after measure and layout. A 1000×2000 frame gives
        // the first row room to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Early detection of colorectal cancer with blood biomarkers",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        Launcher.settle(100);
    }

    @Test
    public void screensWaitForTheirData() throws Exception {
        Launcher.server();
        // Sends every request from the screen built next to a port where no server is expected to
        // answer.
        Urls.BASEURL = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JournalDetailsActivity.class).putExtra("id", "2");
        JournalDetailsActivity journal = Robolectric.buildActivity(JournalDetailsActivity.class, intent).setup().get();
        // With no journal data loaded, these three taps must not fail.
        journal.findViewById(R.id.title_rightIco).performClick();
        journal.findViewById(R.id.tv_related_introduction).performClick();
        journal.findViewById(R.id.tv_year_issue).performClick();
        // The year-issue list stays empty because no data arrived.
        assertEquals(0, ((ViewGroup) journal.findViewById(R.id.year_journal)).getChildCount());

        Intent document = new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class).putExtra("id", "2");
        // A document screen whose request fails must dismiss its loading dialog.
        Robolectric.buildActivity(LiteratureActivity.class, document).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Urls.BASEURL is a static field, so the server address is restored before the next test.
        Launcher.server();
    }

    @Test
    public void searchWithinTheJournalOpensItsDocument() throws Exception {
        Launcher.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JournalDetailsActivity.class).putExtra("id", "2");
        JournalDetailsActivity journal = Robolectric.buildActivity(JournalDetailsActivity.class, intent).setup().get();
        waitFor(() -> "The Lancet".equals(((TextView) journal.findViewById(R.id.tv_title)).getText().toString()));
        journal.findViewById(R.id.title_rightIco).performClick();
        // The right title icon opens a search dialog, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText("statins");
        dialog.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(journal).getNextStartedActivity();
        // The dialog's search starts the in-journal search with the typed word in
        // "mSearchContext".
        assertEquals("statins", search.getStringExtra("mSearchContext"));

        JournalSearchActivity results = Robolectric.buildActivity(JournalSearchActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // Exactly one document in this journal matches the word.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        LiteratureActivity document = Robolectric.buildActivity(LiteratureActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        // The wait is on the title view existing at all before its text is read.
        waitFor(() -> document.findViewById(R.id.tv_title) != null);
        assertEquals("Statins after acute coronary syndrome", ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
    }
}
