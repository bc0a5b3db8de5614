/*
 * Provides typed references to the activity_natura_level layout: a SmartRefreshLayout, a
 * RelativeLayout and a RecyclerView under a LinearLayout root. inflate builds the view tree and
 * calls bind. bind finds the three children in a fixed order and stops with an exception at the
 * first ID it cannot resolve; otherwise it returns an instance holding the root and all three
 * views.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNaturaLevelBinding implements ViewBinding {
  /**
   * Root view; bind's cast requires the layout's root element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * SmartRefreshLayout is from the scwang smartrefresh library; the view with this ID must be of
   * that type.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relative;

  /**
   * The field name rvcyclerview matches the R.id.rvcyclerview lookup in bind.
   */
  @NonNull
  public final RecyclerView rvcyclerview;

  /**
   * Private; bind is the only caller, and only after every lookup has returned a view.
   */
  private ActivityNaturaLevelBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relative,
      @NonNull RecyclerView rvcyclerview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.relative = relative;
    this.rvcyclerview = rvcyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaturaLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaturaLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params for the root; attaching is handled separately so root
    // is what bind receives.
    View root = inflater.inflate(R.layout.activity_natura_level, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaturaLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Order is refreshLayout, relative, rvcyclerview; with both relative and rvcyclerview absent,
    // the message names relative.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.rvcyclerview;
      RecyclerView rvcyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvcyclerview == null) {
        break missingId;
      }

      return new ActivityNaturaLevelBinding((LinearLayout) rootView, refreshLayout, relative,
          rvcyclerview);
    }
    // Turns the stored ID into its resource name so the exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
