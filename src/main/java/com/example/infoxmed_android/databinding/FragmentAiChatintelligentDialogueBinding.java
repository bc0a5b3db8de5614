/*
 * Binds the fragment_ai_chatintelligent_dialogue layout, whose root is a RelativeLayout, to typed
 * fields: a banner, a custom chat input view, a linear layout, two RecyclerViews and two text
 * views. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by id once and stores the references, so callers never repeat the search. The
 * constructor is private, so bind is the only way to get an instance, and every field is set by
 * the time one exists.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;
import com.youth.banner.Banner;

public final class FragmentAiChatintelligentDialogueBinding implements ViewBinding {
    /**
     * Private so callers reach it through getRoot, which returns it typed as RelativeLayout rather
     * than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CustomChatBottomView customAiEditTextView;

    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewTemplate;

    @NonNull
    public final TextView tvCopyWriting;

    @NonNull
    public final TextView tvTemplateRefresh;

    /**
     * Called only from bind after all seven lookups have succeeded, so none of these arguments is
     * null.
     */
    private FragmentAiChatintelligentDialogueBinding(@NonNull RelativeLayout rootView,
            @NonNull Banner banner,
            @NonNull CustomChatBottomView customAiEditTextView,
            @NonNull LinearLayout linearlayout,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewTemplate,
            @NonNull TextView tvCopyWriting,
            @NonNull TextView tvTemplateRefresh) {
        this.rootView = rootView;
        this.banner = banner;
        this.customAiEditTextView = customAiEditTextView;
        this.linearlayout = linearlayout;
        this.recyclerView = recyclerView;
        this.recyclerViewTemplate = recyclerViewTemplate;
        this.tvCopyWriting = tvCopyWriting;
        this.tvTemplateRefresh = tvTemplateRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiChatintelligentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root is not attached and gets no layout params from a
        // container; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiChatintelligentDialogueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater still uses parent to build layout
        // params but returns this layout's root instead of parent; addView then does the
        // attaching. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_ai_chatintelligent_dialogue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiChatintelligentDialogueBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any failed lookup breaks out of this block to the error path below, so the return inside
        // is reached only when every view was found.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.customAiEditTextView;
            CustomChatBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (customAiEditTextView == null) {
                break missingId;
            }

            id = R.id.linearlayout;
            LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewTemplate;
            RecyclerView recyclerViewTemplate = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTemplate == null) {
                break missingId;
            }

            id = R.id.tv_copy_writing;
            TextView tvCopyWriting = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyWriting == null) {
                break missingId;
            }

            id = R.id.tv_template_refresh;
            TextView tvTemplateRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateRefresh == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentAiChatintelligentDialogueBinding((RelativeLayout) rootView, banner, 
                customAiEditTextView, linearlayout, recyclerView, recyclerViewTemplate, 
                tvCopyWriting, tvTemplateRefresh);
        }
        // Reached only by a break, so id is the first lookup that returned null. For example, if
        // banner is found but customAiEditTextView is not, the message ends with that view's
        // resource name in package:id/customAiEditTextView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
