/*
 * View binding for this layout. inflate loads it detached, adds it to the parent when asked, then
 * calls bind. bind finds the single required child, popRecyclerView, and pairs it with the
 * LinearLayout root.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/** Binds R.layout.fragment_smart_assistants: a LinearLayout root holding the RecyclerView popRecyclerView. */
public final class FragmentSmartAssistantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView popRecyclerView;

  /**
   * The constructor is private, so a binding exists only after bind has found the child.
   */
  private FragmentSmartAssistantsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAssistantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAssistantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and attaches manually afterwards. bind then always receives the
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.fragment_smart_assistants, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAssistantsBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, break jumps past the return to the error path when the child is
    // missing.
    missingId: {
      id = R.id.popRecyclerView;
      RecyclerView popRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new FragmentSmartAssistantsBinding((LinearLayout) rootView, popRecyclerView);
    }
    // Resolves the id to its full resource name for the exception message, in
    // package:id/popRecyclerView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
