/*
 * Configures OptionListActivity to list options of type "unit" under 搜索企业 and to return the name
 * of the tapped option.
 */
package com.example.infoxmed_android.activity.enterprise;

import android.content.Intent;

import com.example.infoxmed_android.activity.my.OptionListActivity;

import org.json.JSONObject;

/** Searches the enterprises (units) the server knows; a tap returns "enterprise". */
public class SearchEnterpriseActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "搜索企业";
    }

    @Override
    protected String getOptionType() {
        return "unit";
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // optString gives an empty string when the option has no "name", so the extra is always
        // put.
        data.putExtra("enterprise", option.optString("name"));
    }
}
