/*
 * A vertical bar that inflates its layout and turns taps into callbacks. The four sort buttons
 * report a sort code through OnListener, and the three time buttons report the exclusion text and
 * a time range through OnListenerScreen. Nothing is reported until setListener is called.
 * setActivity is optional and is used only to clear focus before a filter is reported.
 */
package com.example.infoxmed_android.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;

/**
 * The bar over search results: the hit count, the sort choices (5 relevance, 1 newest, 2 oldest,
 * 3 impact factor) and, once shown, the filter (an excluded word and a publish-time range).
 */
public class HomeSearchSortView extends LinearLayout implements View.OnClickListener {
    /**
     * A year as 365 days in ms, 31,536,000,000; leap days are ignored.
     */
    private static final long YEAR = 365L * 24 * 3600 * 1000;
    private final TextView tvNum;
    private final EditText etExclude;
    private onListener listener;
    private Activity activity;

    public HomeSearchSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_home_search_sort, this, true);
        tvNum = findViewById(R.id.tv_num);
        etExclude = findViewById(R.id.et_exclude);
        for (int id : new int[]{R.id.tv_sort_relevance, R.id.tv_sort_new, R.id.tv_sort_old, R.id.tv_sort_if, R.id.tv_year1, R.id.tv_year5, R.id.tv_all}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Shows the filter row. */
    public void setisshow() {
        findViewById(R.id.lin_screen).setVisibility(VISIBLE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public void setSearchNum(String num) {
        // The count is shown exactly as given inside the "共…条结果" text.
        tvNum.setText("共" + num + "条结果");
    }

    public void setclearAwayNum() {
        tvNum.setText("共0条结果");
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every tap is ignored.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_sort_relevance || id == R.id.tv_sort_new || id == R.id.tv_sort_old || id == R.id.tv_sort_if) {
            // Relevance is the fallback branch and maps to code 5; newest, oldest and impact
            // factor map to 1, 2 and 3.
            listener.OnListener(id == R.id.tv_sort_new ? 1 : id == R.id.tv_sort_old ? 2 : id == R.id.tv_sort_if ? 3 : 5);
            return;
        }
        if (activity != null) {
            // Clearing focus takes the cursor off the exclude field before its text is read.
            activity.getWindow().getDecorView().clearFocus();
        }
        String word = etExclude.getText().toString().trim();
        // A word "cancer" becomes "@@NOT$$all$$cancer$$"; an empty field gives "", so no exclusion
        // is sent.
        String exclude = word.isEmpty() ? "" : "@@NOT$$all$$" + word + "$$";
        long now = System.currentTimeMillis();
        long years = id == R.id.tv_year1 ? 1 : id == R.id.tv_year5 ? 5 : 0;
        // tv_all gives 0 and 0 for no time limit, while tv_year5 gives the range from now minus 5
        // * YEAR up to now.
        listener.OnListenerScreen(exclude, years == 0 ? 0 : now - years * YEAR, years == 0 ? 0 : now);
    }

    public interface onListener {
        void OnListener(int sort);

        void OnListenerScreen(String resultData, long leftTime, long rightTime);
    }
}
