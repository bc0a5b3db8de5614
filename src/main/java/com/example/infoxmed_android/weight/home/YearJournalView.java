/*
 * Turns a space-separated "year:count" string into one padded text row per year, built once in the
 * constructor.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.util.PixelUtil;

/** A journal's years with the number of documents of each ("2020:5 2021:7"), newest first. */
public class YearJournalView extends LinearLayout {
    public YearJournalView(Context context, String journalId, PeriodicalBean.DataBean data) {
        super(context);
        setOrientation(VERTICAL);
        int pad = PixelUtil.dip2px(context, 15);
        // A null or blank string gives no rows.
        String years = data.getYearsCount() == null ? "" : data.getYearsCount().trim();
        // The string is split on single spaces, so doubled spaces would produce an empty item.
        String[] items = years.isEmpty() ? new String[0] : years.split(" ");
        // The loop walks backwards, so "2020:5 2021:7" lists 2021 before 2020.
        for (int i = items.length - 1; i >= 0; i--) {
            // Each item must contain a colon, because kv[1] is read. For example, "2021:7" gives
            // ["2021","7"] and the row "2021年  7篇".
            String[] kv = items[i].split(":");
            TextView row = new TextView(context);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setText(kv[0] + "年  " + kv[1] + "篇");
            addView(row);
        }
    }
}
