/*
 * Gives typed access to the six required views of the activity_college_video layout. inflate
 * creates the view tree, optionally adds it to a parent, and hands the root to bind. bind resolves
 * each child by ID in a fixed order and throws on the first one it cannot find. If none is
 * missing, bind casts the root to RelativeLayout and stores it together with the children in final
 * fields.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityCollegeVideoBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot; bind's cast means this layout's root element must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomChatBottomView customAiEditTextView;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageView ivShrinkKeyboard;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Declared as a RelativeLayout, so the view carrying this ID must be a RelativeLayout or one of
   * its subclasses, or the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout linearlayoutBottom;

  @NonNull
  public final TextView tvAskingAi;

  private ActivityCollegeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomChatBottomView customAiEditTextView, @NonNull RichEditor editor,
      @NonNull ImageView ivShrinkKeyboard, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout linearlayoutBottom, @NonNull TextView tvAskingAi) {
    this.rootView = rootView;
    this.customAiEditTextView = customAiEditTextView;
    this.editor = editor;
    this.ivShrinkKeyboard = ivShrinkKeyboard;
    this.linearlayout = linearlayout;
    this.linearlayoutBottom = linearlayoutBottom;
    this.tvAskingAi = tvAskingAi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollegeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollegeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the root's layout_width and layout_height be
    // resolved against it without adding the root yet.
    View root = inflater.inflate(R.layout.activity_college_video, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollegeVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Each lookup writes its ID into id before searching, so leaving the block early always
    // reports the view that was not found: a missing R.id.editor, for instance, stops the search
    // before iv_shrink_keyboard is checked.
    missingId: {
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

      id = R.id.iv_shrink_keyboard;
      ImageView ivShrinkKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkKeyboard == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayoutBottom;
      RelativeLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_asking_ai;
      TextView tvAskingAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAskingAi == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new ActivityCollegeVideoBinding((RelativeLayout) rootView, customAiEditTextView,
          editor, ivShrinkKeyboard, linearlayout, linearlayoutBottom, tvAskingAi);
    }
    // Converts the last ID tried into its resource name for a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
