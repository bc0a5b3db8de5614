/*
 * Configures OptionListActivity for type "department" and returns both the id and the name of the
 * tapped option.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks 科室 from the server's list. */
public class DepartmentsActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择科室";
    }

    @Override
    protected String getOptionType() {
        return "department";
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        // optInt gives 0 when the option has no numeric "id".
        data.putExtra("departmentId", option.optInt("id"));
        data.putExtra("department", option.optString("name"));
    }
}
