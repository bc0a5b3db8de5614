/*
 * Adds three input fields to ChatTargetActivity's row list. On 搜索 it opens NaturalSearchActivity
 * with the trimmed field texts, the fund type and two display flags.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.widget.EditText;

import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;
import com.example.infoxmed_android.util.IntentUtils;

/** Advanced search of national (type 1) or local (type 2) funds: project, leader, unit. */
public class NaturalOrLocalFundSearchActivity extends ChatTargetActivity {
    /**
     * keys and fields are parallel arrays. fields[i] gets hints[i] as its hint, and its text is
     * sent under keys[i].
     */
    private final String[] keys = {"etEnterProjectName", "etResponsiblePersonName", "etUnitName"};
    private final EditText[] fields = new EditText[keys.length];

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        String[] hints = {"项目名称", "负责人", "依托单位"};
        for (int i = 0; i < keys.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            rows.addView(fields[i]);
        }
        addRow("搜索", v -> {
            Bundle bundle = new Bundle();
            for (int i = 0; i < keys.length; i++) {
                // A blank field is still sent, as an empty string, and NaturalSearchActivity skips
                // blank values.
                bundle.putString(keys[i], fields[i].getText().toString().trim());
            }
            // Passes on the caller's type, which defaults to 1 when the extra is absent.
            bundle.putInt("type", getIntent().getIntExtra("type", 1));
            bundle.putBoolean("isShow", false);
            bundle.putBoolean("isShowAdvancedSearch", true);
            IntentUtils.getIntents().Intent(this, NaturalSearchActivity.class, bundle);
        });
    }
}
