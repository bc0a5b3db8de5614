/*
 * Covers the screens that host an AI chat "more" list, which sits as the first child of
 * R.id.frameLayout. These are the more page built from a chat card, the same page with no card,
 * the latest-hot page with load-more and search, and two screens with no other test, which must at
 * least open. open() builds any BaseActivity with the server prepared and settles 500 ms so the
 * first page can arrive. rows() reads the list's adapter data and is reused by the chat screen
 * test.
 */
package com.example.infoxmed_android.activity.home.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AIPrefectureActivity;
import com.example.infoxmed_android.activity.home.SelectionTodayActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yf.module_data.home.ai.AiChartMessageBean;

import infoxmed.host.Launcher;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AiChaMoreListPagesActivityTest {

    /**
     * Generic over the activity class so each screen below is built the same way: server first,
     * then setup, then a fixed 500 ms settle.
     */
    private static <A extends BaseActivity> A open(Class<A> cls, Intent intent) throws Exception {
        Launcher.server();
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        Launcher.settle(500);
        return controller.get();
    }

    private static AiChatMoreListView listOf(BaseActivity activity) {
        // The list is taken to be the container's first child. With an empty container,
        // getChildAt(0) returns null and callers get a NullPointerException.
        return (AiChatMoreListView) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    static List<JsonObject> rows(BaseActivity activity) {
        RecyclerView rv = listOf(activity).findViewById(R.id.recyclerView);
        return ((BaseAdapter<JsonObject>) rv.getAdapter()).getDataList();
    }

    @Test
    public void morePageListsTheCardsKindFromTheServer() throws Exception {
        // The card's title becomes the page title. Its message type decides which kind of rows is
        // fetched.
        AiChartMessageBean card = new AiChartMessageBean();
        card.setTitle("疾病百科");
        card.setMessageType(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiChaMoreListPagesActivity.class)
                .putExtra("data", card).putExtra("keyWords", "").putExtra("departmentName", "呼吸科");
        AiChaMoreListPagesActivity page = open(AiChaMoreListPagesActivity.class, intent);
        assertEquals("疾病百科", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(3, rows(page).size());
        for (JsonObject row : rows(page)) {
            assertEquals("呼吸科", row.get("departmentName").getAsString());
        }
        page.findViewById(R.id.title_leftIco).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noCardGivesAnEmptyPage() throws Exception {
        AiChaMoreListPagesActivity page = open(AiChaMoreListPagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiChaMoreListPagesActivity.class));
        // Without a "data" card, nothing is added to the container.
        assertEquals(0, ((FrameLayout) page.findViewById(R.id.frameLayout)).getChildCount());
    }

    @Test
    public void latestHotPagesNewestFirstAndSearches() throws Exception {
        SelectionTodayActivity today = open(SelectionTodayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectionTodayActivity.class));
        assertEquals(10, rows(today).size());
        // Newest first: the first of the 10 rows is the latest item.
        assertEquals("国家医保目录新增百余种药品", rows(today).get(0).get("title").getAsString());
        ((SmartRefreshLayout) listOf(today).findViewById(R.id.refreshLayout)).autoLoadMore();
        Launcher.settle(500);
        // Load-more appends a second page of 10, for 20 in total.
        assertEquals(20, rows(today).size());

        TextView search = listOf(today).findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("医保");
        // The search runs on the keyboard's search action, not a button, and narrows the list to
        // one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launcher.settle(500);
        assertEquals(1, rows(today).size());
    }

    @Test
    public void orphanScreensOpen() throws Exception {
        AiChatHomeActivity home = open(AiChatHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiChatHomeActivity.class));
        // The chat home adds its dialogue fragment under this tag.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("AiChatIntelligentDialogueFragment"));
        AIPrefectureActivity prefecture = open(AIPrefectureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIPrefectureActivity.class));
        assertNotNull(prefecture.findViewById(R.id.richEditText));
    }
}
