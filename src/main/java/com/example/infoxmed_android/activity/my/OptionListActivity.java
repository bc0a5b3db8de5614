/*
 * Lists the server's options of the kind a subclass names and returns the tapped one. initView
 * sets up the list and a search box whose every edit calls load, and initData loads once with an
 * empty keyword. load posts type, keyword and identity to identity/getOptions. On a parseable
 * reply it refills options and the adapter's names together, so list positions match options. A
 * tap hands that option to putChoice, sets RESULT_OK and finishes.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A searchable list of the server's choices of one kind ("identity/getOptions"); a tap returns the
 * choice to the caller with RESULT_OK in the extras the subclass puts.
 */
public abstract class OptionListActivity extends BaseActivity {
    /**
     * This list is parallel to the adapter's names: list position i is options.get(i).
     */
    private final List<JSONObject> options = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract String getOptionTitle();

    /** The kind of choice the server lists: hospital, department, title, school, major or unit. */
    protected abstract String getOptionType();

    /**
     * Writes the chosen option into the result intent under the subclass's own extra keys.
     */
    protected abstract void putChoice(Intent data, JSONObject option);

    /** Whether a name the server does not list may be used as typed. */
    protected boolean allowTyped() {
        return false;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_option_list;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText(getOptionTitle()).setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        ListView list = findViewById(R.id.lv_options);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The position indexes options directly. This relies on load filling options and the
            // adapter in the same loop.
            putChoice(data, options.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads with the full current text, including an empty string after
                // the box is cleared.
                load(s.toString());
            }
        });
    }

    @Override
    public void initData() {
        load("");
    }

    private void load(String keyword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", getOptionType());
        map.put("keyword", keyword);
        // The identity comes from the caller and defaults to 1 when the extra is missing.
        map.put("identity", getIntent().getIntExtra("mIdentityType", 1));
        OkHttpUtils.build().postAsync(Urls.BASEURL + "identity/getOptions", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show("网络异常");
            }

            @Override
            public void onResponse(String result) {
                JSONArray data;
                try {
                    data = new JSONObject(result).getJSONArray("data");
                    // With typing allowed, an empty result for a non-blank keyword becomes one
                    // option holding the trimmed keyword. For example, " Foo " gives
                    // {"name":"Foo"} with no id.
                    if (data.length() == 0 && allowTyped() && !keyword.trim().isEmpty()) {
                        data.put(new JSONObject().put("name", keyword.trim()));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON with a "data" array leaves the current list
                    // unchanged and shows no message.
                    return;
                }
                // Both lists are cleared together so their positions stay aligned.
                options.clear();
                adapter.clear();
                for (int i = 0; i < data.length(); i++) {
                    options.add(data.optJSONObject(i));
                    adapter.add(data.optJSONObject(i).optString("name"));
                }
            }
        });
    }
}
