/*
 * Runs an NSFC grant search whose results go into a CountryNatureSearchFragment in fl_result.
 * initData joins the unit, project and person extras into the search box and searches at once when
 * any of them is given. Otherwise the user types a query and taps the search button. Both paths
 * run through search(), which needs etSearch bound by initView.
 */
package com.example.infoxmed_android.activity.home;

import android.widget.EditText;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.search.CountryNatureSearchFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;

/** NSFC grant search; the unit, project and owner names given as extras are searched at once. */
public class NaturalSearchActivity extends BaseActivity {
    private EditText etSearch;

    @Override
    public int intiLayout() {
        return R.layout.activity_natural_search;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("国自然基金检索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    @Override
    public void initData() {
        StringBuilder query = new StringBuilder();
        // This order fixes the query: unit, then project, then person. Missing or blank extras are
        // skipped.
        for (String key : new String[]{"etUnitName", "etEnterProjectName", "etResponsiblePersonName"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null && !value.trim().isEmpty()) {
                // A space goes only between values. For example, unit "A", a blank project and
                // person "B" give "A B".
                query.append(query.length() == 0 ? "" : " ").append(value.trim());
            }
        }
        etSearch.setText(query);
        // Without extras the screen waits for input instead of showing the empty-input toast.
        if (query.length() > 0) {
            search();
        }
    }

    private void search() {
        String query = etSearch.getText().toString().trim();
        if (query.isEmpty()) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        // Each search replaces the previous result fragment rather than adding another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_result, CountryNatureSearchFragment.newInstance(query)).commit();
    }
}
