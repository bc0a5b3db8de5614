/*
 * Exposes the two TextViews and the ViewPager of the activity_harvard_online layout as typed final
 * fields. inflate creates the view tree and passes its root to bind. bind checks the three IDs in
 * order and throws on the first one absent; otherwise it wraps the LinearLayout root and the views
 * in a new instance.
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
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;

public final class ActivityHarvardOnlineBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvId2;

  @NonNull
  public final TextView tvName;

  /**
   * Uses the androidx ViewPager, so the view with this ID must be that class or a subclass of it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private constructor; bind guarantees every argument is non-null before calling it.
   */
  private ActivityHarvardOnlineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvId2,
      @NonNull TextView tvName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tvId2 = tvId2;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHarvardOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHarvardOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while inflate
    // still returns the root itself.
    View root = inflater.inflate(R.layout.activity_harvard_online, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHarvardOnlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // IDs are tried in the order tv_id2, tv_name, viewPager, and id keeps the one being tried, so
    // a missing tv_name is reported even if viewPager is also absent.
    missingId: {
      id = R.id.tv_id2;
      TextView tvId2 = ViewBindings.findChildViewById(rootView, id);
      if (tvId2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHarvardOnlineBinding((LinearLayout) rootView, tvId2, tvName, viewPager);
    }
    // The numeric ID becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
