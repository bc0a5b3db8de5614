/*
 * Binds the ic_search_layout layout, a LinearLayout root, to typed views for a back icon, a search
 * text field, a clear icon, a search label, two container layouts and a results RecyclerView.
 * Either inflate overload builds the tree and passes its root to bind. bind finds every child by
 * id in order and throws on the first that is absent. The class owns no state beyond these
 * references, all fixed at construction.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class IcSearchLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEtDel;

    @NonNull
    public final LinearLayout linId1;

    /**
     * linSearch is a RelativeLayout in this layout; the include_open binding uses the same id for
     * a LinearLayout, and each binding follows its own layout.
     */
    @NonNull
    public final RelativeLayout linSearch;

    @NonNull
    public final RecyclerView searchRecyclerview;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private so that bind, which checks every lookup, is the only route to an instance.
     */
    private IcSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
                                  @NonNull ImageView ivBack, @NonNull ImageView ivEtDel, @NonNull LinearLayout linId1,
                                  @NonNull RelativeLayout linSearch, @NonNull RecyclerView searchRecyclerview,
                                  @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivEtDel = ivEtDel;
        this.linId1 = linId1;
        this.linSearch = linSearch;
        this.searchRecyclerview = searchRecyclerview;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IcSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IcSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The tree is inflated unattached so the root is returned directly; addView attaches it
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ic_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IcSearchLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The block label makes the seven checks share one error exit instead of seven separate
        // throws.
        missingId:
        {
            id = R.id.et_search;
            // The lookup is scoped to this rootView, so et_search here resolves to this layout's
            // field even though another layout uses the same id.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_et_del;
            ImageView ivEtDel = ViewBindings.findChildViewById(rootView, id);
            if (ivEtDel == null) {
                break missingId;
            }

            id = R.id.lin_id1;
            LinearLayout linId1 = ViewBindings.findChildViewById(rootView, id);
            if (linId1 == null) {
                break missingId;
            }

            id = R.id.lin_search;
            RelativeLayout linSearch = ViewBindings.findChildViewById(rootView, id);
            if (linSearch == null) {
                break missingId;
            }

            id = R.id.searchRecyclerview;
            RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerview == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Casting requires ic_search_layout's root to be a LinearLayout; another root type
            // throws ClassCastException.
            return new IcSearchLayoutBinding((LinearLayout) rootView, etSearch, ivBack, ivEtDel, linId1,
                    linSearch, searchRecyclerview, tvSearch);
        }
        // id is the id whose lookup broke the block; with etSearch and ivBack present but ivEtDel
        // missing, the message names iv_et_del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
