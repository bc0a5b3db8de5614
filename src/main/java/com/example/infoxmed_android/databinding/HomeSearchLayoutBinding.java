/*
 * Binds the home_search_layout layout, a LinearLayout root, to seven typed views: a search text
 * field, a clear icon, a search label, an advanced-search label, a history container and two
 * RecyclerViews. inflate creates the tree and hands its root to bind. bind resolves the children
 * in a fixed order and either returns a fully filled binding or throws naming the first missing
 * id. Field references stay valid for as long as the inflated tree is kept.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class HomeSearchLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this typed as LinearLayout, matching the cast done in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout historicalSearches;

    @NonNull
    public final ImageView ivEtDel;

    @NonNull
    public final RecyclerView rvOrientation;

    @NonNull
    public final TextView search;

    @NonNull
    public final RecyclerView topRecyclerview;

    @NonNull
    public final TextView tvAdvancedSearch;

    /**
     * Reached only through bind once every lookup is non-null, which backs the NonNull marks on
     * the fields.
     */
    private HomeSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull FrameLayout historicalSearches, @NonNull ImageView ivEtDel,
            @NonNull RecyclerView rvOrientation, @NonNull TextView search,
            @NonNull RecyclerView topRecyclerview, @NonNull TextView tvAdvancedSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.historicalSearches = historicalSearches;
        this.ivEtDel = ivEtDel;
        this.rvOrientation = rvOrientation;
        this.search = search;
        this.topRecyclerview = topRecyclerview;
        this.tvAdvancedSearch = tvAdvancedSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here; the view is attached by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.home_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The seven lookups run top to bottom, and a null result at any step skips the rest and
        // goes straight to the error path.
        missingId: {
            // findChildViewById searches only below rootView, so the same id used in another
            // layout, such as et_search in the search bar layout, does not clash.
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.historical_searches;
            FrameLayout historicalSearches = ViewBindings.findChildViewById(rootView, id);
            if (historicalSearches == null) {
                break missingId;
            }

            id = R.id.iv_et_del;
            ImageView ivEtDel = ViewBindings.findChildViewById(rootView, id);
            if (ivEtDel == null) {
                break missingId;
            }

            id = R.id.rv_orientation;
            RecyclerView rvOrientation = ViewBindings.findChildViewById(rootView, id);
            if (rvOrientation == null) {
                break missingId;
            }

            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.topRecyclerview;
            RecyclerView topRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (topRecyclerview == null) {
                break missingId;
            }

            id = R.id.tv_advanced_search;
            TextView tvAdvancedSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvancedSearch == null) {
                break missingId;
            }

            // The root of home_search_layout must be a LinearLayout; another type throws
            // ClassCastException.
            return new HomeSearchLayoutBinding((LinearLayout) rootView, etSearch, historicalSearches,
                    ivEtDel, rvOrientation, search, topRecyclerview, tvAdvancedSearch);
        }
        // For example, if the first four views are found but search is missing, id equals the
        // search id and only that one is reported, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
