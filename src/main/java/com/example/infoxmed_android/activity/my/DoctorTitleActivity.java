package com.example.infoxmed_android.activity.my;

import android.content.Intent;

import org.json.JSONObject;

/** Picks a title of the identity in "mIdentityType" from the server's list. */
public class DoctorTitleActivity extends OptionListActivity {
    @Override
    protected String getOptionTitle() {
        return "选择职称";
    }

    @Override
    protected String getOptionType() {
        return "title";
    }

    @Override
    protected void putChoice(Intent data, JSONObject option) {
        data.putExtra("title", option.optString("name"));
    }
}
