/*
 * Wraps an inflated layout_literature_details_plain_text_translation tree whose RelativeLayout
 * root must hold a FrameLayout and a TextView beneath it. inflate builds the tree and passes its
 * root to bind, which looks both views up by id and throws, naming the first missing id, if either
 * is absent.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutLiteratureDetailsPlainTextTranslationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout graphicVersionFrameLayout;

  /**
   * Typed as TextView, so the layout element at this id may be a TextView or any subclass, and
   * callers see only the TextView type.
   */
  @NonNull
  public final TextView markdownView;

  private LayoutLiteratureDetailsPlainTextTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout graphicVersionFrameLayout, @NonNull TextView markdownView) {
    this.rootView = rootView;
    this.graphicVersionFrameLayout = graphicVersionFrameLayout;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiteratureDetailsPlainTextTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; addView runs afterward when
   * attachToParent is true, before bind.
   */
  @NonNull
  public static LayoutLiteratureDetailsPlainTextTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_literature_details_plain_text_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteratureDetailsPlainTextTranslationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Example: if graphicVersionFrameLayout is found but markdownView is not, the break leaves id
    // as R.id.markdownView and the message names it.
    missingId: {
      id = R.id.graphicVersionFrameLayout;
      FrameLayout graphicVersionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicVersionFrameLayout == null) {
        break missingId;
      }

      id = R.id.markdownView;
      TextView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeed.
      return new LayoutLiteratureDetailsPlainTextTranslationBinding((RelativeLayout) rootView,
          graphicVersionFrameLayout, markdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
