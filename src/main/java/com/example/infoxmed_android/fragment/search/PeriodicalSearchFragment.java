/*
 * Posts the query to home/searchJournal and shows each journal's impact factor and tags under its
 * name. A tapped journal opens its details set to its latest documents.
 */
package com.example.infoxmed_android.fragment.search;

import android.os.Bundle;

import com.example.infoxmed_android.activity.home.JournalDetailsActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.JsonObject;

/** Journals matching the query; a journal opens with its latest documents. */
public class PeriodicalSearchFragment extends SearchListFragment {
    public static PeriodicalSearchFragment newInstance(String trim) {
        return with(new PeriodicalSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchJournal";
    }

    @Override
    protected String sub(JsonObject row) {
        // Both labels are present even when the fields are missing. importFactor "3.2" with tags
        // "T" gives "IF：3.2 · T", and a row with neither gives "IF： · ".
        return "IF：" + text(row, "importFactor") + " · " + text(row, "tags");
    }

    @Override
    protected void open(JsonObject row) {
        Bundle bundle = new Bundle();
        bundle.putString("id", text(row, "id"));
        // The constant is passed as a String extra, not as an int.
        bundle.putString("lookTypeId", String.valueOf(JournalDetailsActivity.LOOK_LATEST));
        IntentUtils.getIntents().Intent(getContext(), JournalDetailsActivity.class, bundle);
    }
}
