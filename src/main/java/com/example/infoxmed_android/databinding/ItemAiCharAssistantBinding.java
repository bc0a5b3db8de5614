/*
 * Binds the item_ai_char_assistant layout, whose root is itself a TextView. bind does no id
 * lookup; it casts the root, so text and getRoot() return the same object.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.infoxmed_android.R;

public final class ItemAiCharAssistantBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    /**
     * rootView and text receive the same view from bind.
     */
    private ItemAiCharAssistantBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiCharAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiCharAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_char_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiCharAssistantBinding bind(@NonNull View rootView) {
        // Java casts let null pass without error, so without this check a null root would yield a
        // binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout root of any type other than TextView throws ClassCastException here.
        TextView text = (TextView) rootView;

        return new ItemAiCharAssistantBinding((TextView) rootView, text);
    }
}
