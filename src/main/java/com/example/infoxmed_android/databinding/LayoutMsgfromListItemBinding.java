/*
 * Gives typed access to the root LinearLayout of layout_msgfrom_list_item and nine children, among
 * them a LottieAnimationView from the Lottie library. The inflate overloads create the tree and
 * pass it to bind. bind resolves each child by id in a fixed sequence and either hands all of them
 * to the private constructor or throws, naming the first id it could not find. Since all
 * references are final, one binding serves one tree for its whole life.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;

public final class LayoutMsgfromListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutCopy;

  /**
   * Found by id like the others; the view with id lottieAnimationView must be a
   * LottieAnimationView or a subclass, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvAiChatHint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSubstitution;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantees
   * every argument is non-null.
   */
  private LayoutMsgfromListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHead, @NonNull LinearLayout linearlayout,
      @NonNull LinearLayout linearlayoutCopy, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvAiChatHint, @NonNull TextView tvContent, @NonNull TextView tvCopy,
      @NonNull TextView tvSubstitution, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linearlayout = linearlayout;
    this.linearlayoutCopy = linearlayoutCopy;
    this.lottieAnimationView = lottieAnimationView;
    this.tvAiChatHint = tvAiChatHint;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvSubstitution = tvSubstitution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgfromListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, this call does not turn the top element's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgfromListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-appropriate layout params;
    // the explicit addView runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_msgfrom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgfromListItemBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Nine lookups run in field order, from imageHead to tv_title; each one searches below
      // rootView, and the first that returns null ends the block.
      id = R.id.imageHead;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayoutCopy;
      LinearLayout linearlayoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCopy == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat_hint;
      TextView tvAiChatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChatHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_substitution;
      TextView tvSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (tvSubstitution == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast applies to rootView itself.
      return new LayoutMsgfromListItemBinding((LinearLayout) rootView, imageHead, linearlayout,
          linearlayoutCopy, lottieAnimationView, tvAiChatHint, tvContent, tvCopy, tvSubstitution,
          tvTitle);
    }
    // For example, if imageHead and linearlayout are found but linearlayoutCopy is not, id is
    // R.id.linearlayoutCopy, and its full resource name ends the exception message; views after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
