/*
 * Wraps the root LinearLayout of layout_msgfrom_question_item together with six children,
 * including a RecyclerView. inflate creates the tree, optionally attaches it to parent, and then
 * calls bind. bind looks up each child by id in order and builds the instance, or throws with the
 * resource name of the first child it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutMsgfromQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite its name; bind assigns the view with id iv_template_refresh here, so
   * that view must be a TextView or subclass.
   */
  @NonNull
  public final TextView ivTemplateRefresh;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Held as found; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  /**
   * Private; bind is the only caller, after every lookup has returned a view.
   */
  private LayoutMsgfromQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivTemplateRefresh, @NonNull LinearLayout linearlayout,
      @NonNull RecyclerView questionRecyclerView, @NonNull TextView tvContent4,
      @NonNull TextView tvContent5, @NonNull TextView tvContent6) {
    this.rootView = rootView;
    this.ivTemplateRefresh = ivTemplateRefresh;
    this.linearlayout = linearlayout;
    this.questionRecyclerView = questionRecyclerView;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgfromQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this call does not turn the top element's layout_ attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgfromQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater only borrows parent for layout params; adding is done
    // below on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_msgfrom_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgfromQuestionItemBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Order of lookups: iv_template_refresh, linearlayout, questionRecyclerView, then
      // tv_content4, tv_content5 and tv_content6; a view of the wrong class fails with a cast
      // error at its assignment.
      id = R.id.iv_template_refresh;
      TextView ivTemplateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateRefresh == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.questionRecyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content6;
      TextView tvContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent6 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new LayoutMsgfromQuestionItemBinding((LinearLayout) rootView, ivTemplateRefresh,
          linearlayout, questionRecyclerView, tvContent4, tvContent5, tvContent6);
    }
    // For example, if the first three lookups succeed and tv_content4 is absent, id is
    // R.id.tv_content4, and the message ends with its full resource name; tv_content5 and
    // tv_content6 are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
