/*
 * Holds typed references to the root RelativeLayout and eight child views of the
 * layout_literature_details_translated_translation resource, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up every child by id in a fixed order and passes them to the private constructor, and it can
 * also wrap a tree inflated elsewhere. All fields are final, so a binding stays tied to the one
 * tree it was built from.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutLiteratureDetailsTranslatedTranslationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout graphicVersionFrameLayout;

  @NonNull
  public final LinearLayout headBg;

  @NonNull
  public final ImageView ivConfirmTranslation;

  @NonNull
  public final ImageView ivGetPoints;

  @NonNull
  public final ImageView longhold;

  @NonNull
  public final TextView markdownView;

  @NonNull
  public final LinearLayout notEnoughTranslationLinearLayout;

  @NonNull
  public final TextView tvCurrentIntegral;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private LayoutLiteratureDetailsTranslatedTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout graphicVersionFrameLayout, @NonNull LinearLayout headBg,
      @NonNull ImageView ivConfirmTranslation, @NonNull ImageView ivGetPoints,
      @NonNull ImageView longhold, @NonNull TextView markdownView,
      @NonNull LinearLayout notEnoughTranslationLinearLayout, @NonNull TextView tvCurrentIntegral) {
    this.rootView = rootView;
    this.graphicVersionFrameLayout = graphicVersionFrameLayout;
    this.headBg = headBg;
    this.ivConfirmTranslation = ivConfirmTranslation;
    this.ivGetPoints = ivGetPoints;
    this.longhold = longhold;
    this.markdownView = markdownView;
    this.notEnoughTranslationLinearLayout = notEnoughTranslationLinearLayout;
    this.tvCurrentIntegral = tvCurrentIntegral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiteratureDetailsTranslatedTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, this call does not turn the top element's layout_ attributes into layout
    // params; the caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiteratureDetailsTranslatedTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // without adding the view; adding happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_literature_details_translated_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteratureDetailsTranslatedTranslationBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.graphicVersionFrameLayout;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // variable's type, so a view with this id but of another class fails here with a cast error
      // rather than returning null.
      FrameLayout graphicVersionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicVersionFrameLayout == null) {
        break missingId;
      }

      id = R.id.head_bg;
      LinearLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_confirm_translation;
      ImageView ivConfirmTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmTranslation == null) {
        break missingId;
      }

      id = R.id.iv_get_points;
      ImageView ivGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivGetPoints == null) {
        break missingId;
      }

      id = R.id.longhold;
      ImageView longhold = ViewBindings.findChildViewById(rootView, id);
      if (longhold == null) {
        break missingId;
      }

      id = R.id.markdownView;
      TextView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.notEnoughTranslationLinearLayout;
      LinearLayout notEnoughTranslationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughTranslationLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_integral;
      TextView tvCurrentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIntegral == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast also requires rootView itself to
      // be a RelativeLayout.
      return new LayoutLiteratureDetailsTranslatedTranslationBinding((RelativeLayout) rootView,
          graphicVersionFrameLayout, headBg, ivConfirmTranslation, ivGetPoints, longhold,
          markdownView, notEnoughTranslationLinearLayout, tvCurrentIntegral);
    }
    // id still holds the lookup that failed. For example, if graphicVersionFrameLayout is found
    // but head_bg is not, id is R.id.head_bg, and getResourceName yields a name in
    // package:id/head_bg form, which ends the message. Only the first missing view in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
