/*
 * Posts to home/advancedSearch, optionally narrowing the keywords to one field, and shows the
 * advanced-search link that the other result lists leave alone.
 */
package com.example.infoxmed_android.fragment.search;

import android.content.Intent;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AdvancedSearchActivity;

import java.util.HashMap;

/** Document results for the query (in one field when given), with the way to advanced search. */
public class DocumentSearchFragment extends SearchListFragment {
    public static DocumentSearchFragment newInstance(String trim, String field) {
        return with(new DocumentSearchFragment(), "trim", trim, "field", field);
    }

    @Override
    protected String path() {
        return "home/advancedSearch";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> map = super.params();
        // Without a field, the base keywords (the plain query) stay. With one, they become a field
        // expression: field "F" and query "q" give "@@AND$$F$$q".
        if (arg("field") != null) {
            map.put("keywords", "@@AND$$" + arg("field") + "$$" + arg("trim"));
        }
        return map;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        View advanced = root.findViewById(R.id.tv_advanced_search);
        // Made visible only by this subclass. The link hands the query on as "context", and as
        // "检索词：" plus the query as "condition".
        advanced.setVisibility(View.VISIBLE);
        advanced.setOnClickListener(v -> startActivity(new Intent(getContext(), AdvancedSearchActivity.class)
                .putExtra("context", arg("trim")).putExtra("condition", "检索词：" + arg("trim"))));
    }
}
