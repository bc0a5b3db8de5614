/*
 * Configures OptionListActivity for type "major" with typed names allowed, and returns the name
 * under "majorName".
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks 专业 from the server's list, or as typed. */
public class MajorActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择专业";
    }

    @Override
    protected String getOptionType() {
        return "major";
    }

    @Override
    protected boolean allowTyped() {
        return true;
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // Listed and typed choices come back in the same form, because only the name is read.
        data.putExtra("majorName", option.optString("name"));
    }
}
