/*
 * Holds typed references to the views of the activity_college_featured_courses layout so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up seven required children by ID, stops at the first one that is absent
 * and throws an exception naming it. When all seven are present, bind wraps the RelativeLayout
 * root and the found views in a new instance whose fields never change afterwards.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.rich.RichEditor;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;

public final class ActivityCollegeFeaturedCoursesBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout, so bind only works when the layout's
   * outermost element is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null for the life of the instance, because bind constructs an
   * instance only after each lookup has succeeded.
   */
  @NonNull
  public final Button buColor;

  @NonNull
  public final Button buRight;

  @NonNull
  public final Button button;

  @NonNull
  public final CustomChatBottomView customAiEditTextView;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvAskingAi;

  /**
   * Private, so instances can only come from bind, which has already checked every argument
   * against null.
   */
  private ActivityCollegeFeaturedCoursesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buColor, @NonNull Button buRight, @NonNull Button button,
      @NonNull CustomChatBottomView customAiEditTextView, @NonNull RichEditor editor,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvAskingAi) {
    this.rootView = rootView;
    this.buColor = buColor;
    this.buRight = buRight;
    this.button = button;
    this.customAiEditTextView = customAiEditTextView;
    this.editor = editor;
    this.linearlayout = linearlayout;
    this.tvAskingAi = tvAskingAi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollegeFeaturedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollegeFeaturedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching layout params;
    // attachToRoot is false so inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_college_featured_courses, parent, false);
    // Adding by hand keeps root as the view handed to bind; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollegeFeaturedCoursesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first
    // one: if bu_color is found but bu_right is not, id still holds R.id.bu_right when the block
    // is left.
    missingId: {
      id = R.id.bu_color;
      Button buColor = ViewBindings.findChildViewById(rootView, id);
      if (buColor == null) {
        break missingId;
      }

      id = R.id.bu_right;
      Button buRight = ViewBindings.findChildViewById(rootView, id);
      if (buRight == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.customAiEditTextView;
      CustomChatBottomView customAiEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (customAiEditTextView == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.tv_asking_ai;
      TextView tvAskingAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAskingAi == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityCollegeFeaturedCoursesBinding((RelativeLayout) rootView, buColor, buRight,
          button, customAiEditTextView, editor, linearlayout, tvAskingAi);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
