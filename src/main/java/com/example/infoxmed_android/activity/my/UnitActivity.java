/*
 * Supplies the option list's title, the "unit" type sent when options are requested, permission
 * for typed entries, and the way a choice is returned.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks 单位 from the server's list, or as typed. */
public class UnitActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择单位";
    }

    @Override
    protected String getOptionType() {
        return "unit";
    }

    @Override
    protected boolean allowTyped() {
        return true;
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // The chosen name goes back under the "hospital" extra; optString gives "" when the option
        // has no name.
        data.putExtra("hospital", option.optString("name"));
    }
}
