/*
 * Configures OptionListActivity for type "hospital" and accepts a typed name when the search finds
 * nothing.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks 医院 from the server's list, or as typed. */
public class HospitalActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择医院";
    }

    @Override
    protected String getOptionType() {
        return "hospital";
    }

    @Override
    protected boolean allowTyped() {
        return true;
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // A listed option returns "id|name", for example "12|Name". A typed entry has no id and
        // returns only the name.
        data.putExtra("hospital", option.has("id") ? option.optInt("id") + "|" + option.optString("name") : option.optString("name"));
    }
}
