/*
 * Wraps the activity_literature layout, a LinearLayout root holding a FrameLayout and a title-bar
 * LinearLayout, in typed fields. inflate creates the view tree and hands it to bind. bind resolves
 * both children by ID, throws naming the first one missing, and otherwise returns an instance that
 * keeps the views for its lifetime.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityLiteratureBinding implements ViewBinding {
  /**
   * Private root; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout titleBarView;

  /**
   * Reached only from bind, once both child views are known to be non-null.
   */
  private ActivityLiteratureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout titleBarView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiteratureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiteratureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_literature, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiteratureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // frameLayout is looked up before titleBarView; when frameLayout is absent the block is left
    // without searching for titleBarView.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      LinearLayout titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new ActivityLiteratureBinding((LinearLayout) rootView, frameLayout, titleBarView);
    }
    // The exception names the absent view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
