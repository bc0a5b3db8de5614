/*
 * Checks the advanced-search results screen against the local server. It covers paging in 20s with
 * load-more, re-sorting by newest and oldest, and recovery when a first page or a later page
 * fails. It also covers narrowing by a publish-time range and by an excluded word. open() builds
 * the screen with the query in the "context" extra plus a display condition. Every check waits
 * through PublicSearchActivityTest.waitFor on the adapter's backing list.
 */
package com.example.infoxmed_android.activity.home;

import static com.example.infoxmed_android.activity.home.PublicSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.LiteratureSearchAdapter;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.net.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import infoxmed.host.Launcher;

import java.time.Instant;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchActivityTest {
    /**
     * Reads the adapter's data list rather than laid-out rows, so counts hold even before the list
     * is measured.
     */
    private static List<LiteratureBean.DataBean> rows(AdvancedSearchActivity activity) {
        return ((LiteratureSearchAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getDataList();
    }

    private static AdvancedSearchActivity open(String query) throws Exception {
        // Prepares the server before the screen's first request.
        Launcher.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedSearchActivity.class)
                .putExtra("context", query).putExtra("condition", "检索词：" + query);
        return Robolectric.buildActivity(AdvancedSearchActivity.class, intent).setup().get();
    }

    @Test
    public void pagesAndReSorts() throws Exception {
        AdvancedSearchActivity activity = open("results");
        waitFor(() -> rows(activity).size() == 20);
        // 26 results in total: the first page brings 20, so one load-more brings the remaining 6.
        assertEquals("共26条结果", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        activity.onLoadMore();
        waitFor(() -> rows(activity).size() == 26);

        activity.findViewById(R.id.tv_sort_new).performClick();
        // A sort reloads from page one, so the size drops back to 20. The first row's id shows
        // that the new order took effect.
        waitFor(() -> rows(activity).size() == 20 && rows(activity).get(0).getId() == 9);
        assertEquals("2024-06-02", rows(activity).get(0).getPublishTime());
        activity.findViewById(R.id.tv_sort_old).performClick();
        waitFor(() -> rows(activity).size() == 20 && rows(activity).get(0).getId() == 13);
    }

    @Test
    public void failedPagesEndTheirLoadingAndAreAskedForAgain() throws Exception {
        Launcher.server();
        // Points every request at port 1 on the loopback address, where no server is expected to
        // answer, so the first page fails.
        Urls.BASEURL = "http://127.0.0.1:1/";
        AdvancedSearchActivity failed = Robolectric.buildActivity(AdvancedSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvancedSearchActivity.class).putExtra("context", "results")).setup().get();
        // A first page that fails must end in the empty view.
        waitFor(() -> failed.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        AdvancedSearchActivity activity = open("results");
        waitFor(() -> rows(activity).size() == 20);
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // Breaks only the next page, after the first page has already loaded.
        Urls.BASEURL = "http://127.0.0.1:1/";
        layout.autoLoadMore();
        // Waiting until loading ends shows that the failed page closes its loading state.
        waitFor(() -> !layout.isLoading());
        // Makes requests reach the server again. Reaching 26 rows on the retry shows the failed
        // page was requested again, not skipped.
        Launcher.server();
        layout.autoLoadMore();
        waitFor(() -> rows(activity).size() == 26);
    }

    @Test
    public void filtersByPublishTimeAndExcludedWord() throws Exception {
        AdvancedSearchActivity activity = open("cancer");
        waitFor(() -> rows(activity).size() == 7);
        // the filter's range in milliseconds becomes the [@@AND$$doc_publish_time$$2021-01-01$$2023-12-31] clause
        activity.OnListenerScreen("", Instant.parse("2021-01-01T12:00:00Z").toEpochMilli(), Instant.parse("2023-12-31T12:00:00Z").toEpochMilli());
        waitFor(() -> rows(activity).size() == 3);
        // Every remaining row was published from 2020 up to, but not including, 2024.
        assertTrue(rows(activity).stream().allMatch(r -> r.getPublishTime().startsWith("202") && r.getPublishTime().compareTo("2024") < 0));
        ((TextView) activity.findViewById(R.id.et_exclude)).setText("lung");
        // After tapping all, the count is 6 rather than at most 3. This shows the date range no
        // longer applies, while "lung" removes 1 of the 7 rows.
        activity.findViewById(R.id.tv_all).performClick();
        waitFor(() -> rows(activity).size() == 6);
        assertTrue(rows(activity).stream().noneMatch(r -> r.getTitle().contains("lung")));
    }
}
