/*
 * Configures OptionListActivity for type "school" with typed names allowed, and returns the name
 * under "schoolName".
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks 学校 from the server's list, or as typed. */
public class SchoolActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择学校";
    }

    @Override
    protected String getOptionType() {
        return "school";
    }

    @Override
    protected boolean allowTyped() {
        return true;
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // Listed and typed choices come back in the same form, because only the name is read.
        data.putExtra("schoolName", option.optString("name"));
    }
}
