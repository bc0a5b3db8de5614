/*
 * Posts the query to home/searchQuestion and titles each row with its type in 【】 brackets before
 * the question. A tapped row opens the training details screen, with the row converted to
 * TrainingSearchBean.DataBean.
 */
package com.example.infoxmed_android.fragment.home;

import com.example.infoxmed_android.activity.home.TrainingSearchDetailsActivity;
import com.example.infoxmed_android.bean.TrainingSearchBean;
import com.example.infoxmed_android.fragment.search.SearchListFragment;
import com.google.gson.JsonObject;

/** Question-bank (题库) questions matching the query; a question opens with its answer. */
public class TiKuSearchFragment extends SearchListFragment {
    public static TiKuSearchFragment newInstance(String trim) {
        return with(new TiKuSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchQuestion";
    }

    @Override
    protected String title(JsonObject row) {
        // Reads typeStr and title directly rather than through text(), so each row needs both as
        // non-null values. For example, typeStr "T" and title "Q" give "【T】Q".
        return "【" + row.get("typeStr").getAsString() + "】" + row.get("title").getAsString();
    }

    @Override
    protected void open(JsonObject row) {
        openWithData(TrainingSearchDetailsActivity.class, row, TrainingSearchBean.DataBean.class);
    }
}
