/*
 * Lists the documents of one journal that match a search. initView shows the "mSearchExhibit"
 * text, and initData joins "mSearchContext" with the journal's full name into one keyword string
 * for the nested Result fragment. Result queries home/advancedSearch and opens a tapped row in
 * LiteratureActivity. The back icon and the system back both pass through onBackPressed, which
 * sets RESULT_OK before leaving.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.fragment.search.SearchListFragment;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.google.gson.JsonObject;

/** The documents of one journal matching a word; back returns RESULT_OK so the search dialog reopens. */
public class JournalSearchActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_journal_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("期刊内搜索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_condition)).setText(getIntent().getStringExtra("mSearchExhibit"));
    }

    @Override
    public void initData() {
        // The "data" extra must be present, because its getFullName is read on the next line.
        PeriodicalBean.DataBean data = (PeriodicalBean.DataBean) getIntent().getSerializableExtra("data");
        // The keywords are joined by "@@AND$$journal$$". For example, "cancer" with journal
        // "Journal A" gives "cancer@@AND$$journal$$Journal A".
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_result,
                Result.newInstance(getIntent().getStringExtra("mSearchContext") + "@@AND$$journal$$" + data.getFullName())).commit();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /** The results; a document opens in the journal's document screen. */
    public static class Result extends SearchListFragment {
        static Result newInstance(String keywords) {
            // The keywords go to the fragment under the argument key "trim" through
            // SearchListFragment's with helper.
            return with(new Result(), "trim", keywords);
        }

        @Override
        protected String path() {
            return "home/advancedSearch";
        }

        @Override
        protected void open(JsonObject row) {
            Bundle bundle = new Bundle();
            // Each row needs an "id". Its string value becomes the "id" extra that
            // LiteratureActivity receives.
            bundle.putString("id", row.get("id").getAsString());
            IntentUtils.getIntents().Intent(getContext(), LiteratureActivity.class, bundle);
        }
    }
}
