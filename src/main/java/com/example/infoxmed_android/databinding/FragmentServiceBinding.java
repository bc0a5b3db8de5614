/*
 * Binds the fragment_service layout, a RelativeLayout root holding a background ImageView and a
 * FrameLayout, to typed fields. inflate builds the tree and hands its root to bind, which finds
 * both children by id, or throws naming the first one that is missing.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class FragmentServiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBgImage;

    @NonNull
    public final FrameLayout serviceFrameLayout;

    private FragmentServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgImage,
                                   @NonNull FrameLayout serviceFrameLayout) {
        this.rootView = rootView;
        this.ivBgImage = ivBgImage;
        this.serviceFrameLayout = serviceFrameLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false lets parent supply layout params without the inflater attaching the view;
        // addView below attaches it, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in a fixed order, ivBgImage then serviceFrameLayout, and the first null one
        // jumps past the return.
        missingId:
        {
            id = R.id.ivBgImage;
            ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBgImage == null) {
                break missingId;
            }

            id = R.id.serviceFrameLayout;
            FrameLayout serviceFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceFrameLayout == null) {
                break missingId;
            }

            // Casting the root requires fragment_service to have a RelativeLayout at its top;
            // another root type throws ClassCastException.
            return new FragmentServiceBinding((RelativeLayout) rootView, ivBgImage, serviceFrameLayout);
        }
        // id still holds the id that failed; if ivBgImage is present but serviceFrameLayout is
        // not, the message names serviceFrameLayout only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
