/*
 * Binds the activity_home_enterprise_main layout: a LinearLayout root with a search container and
 * a TextView. inflate builds the view tree, and bind looks up both children, throwing on the first
 * missing one or returning an instance with all three views in final fields.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ActivityHomeEnterpriseMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast means the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with ID lin_search must be a LinearLayout or a subclass of
   * it.
   */
  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final TextView tvMy;

  /**
   * Private, so only bind constructs instances, and it does so after both lookups succeed.
   */
  private ActivityHomeEnterpriseMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linSearch, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.linSearch = linSearch;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root; adding it is left to the attachToParent check
    // below.
    View root = inflater.inflate(R.layout.activity_home_enterprise_main, parent, false);
    // A true flag with a null parent would fail on addView, so callers pair true with a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeEnterpriseMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // lin_search is checked before tv_my, so if both are absent the error names lin_search.
    missingId: {
      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      return new ActivityHomeEnterpriseMainBinding((LinearLayout) rootView, linSearch, tvMy);
    }
    // Reports the first absent view by its resource name instead of its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
