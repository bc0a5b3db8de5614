/*
 * Holds typed references to the root RelativeLayout of layout_original_format_translation and
 * eight children, including a WebView. The inflate overloads build the tree and pass it to bind.
 * bind finds each child by id in a set order and gives them all to the private constructor, or
 * throws with the resource name of the first one that is missing. The fields are final, so each
 * binding is tied to exactly one tree.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class LayoutOriginalFormatTranslationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headBg;

  @NonNull
  public final ImageView ivConfirmTranslation;

  @NonNull
  public final ImageView ivGetPoints;

  @NonNull
  public final ImageView longhold;

  @NonNull
  public final LinearLayout notEnoughTranslationLinearLayout;

  @NonNull
  public final FrameLayout originalFormatTranslationFrameLayout;

  @NonNull
  public final TextView tvCurrentIntegral;

  /**
   * Held as found; the binding applies no WebView settings and loads no content.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, and only once all eight views are found.
   */
  private LayoutOriginalFormatTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headBg, @NonNull ImageView ivConfirmTranslation,
      @NonNull ImageView ivGetPoints, @NonNull ImageView longhold,
      @NonNull LinearLayout notEnoughTranslationLinearLayout,
      @NonNull FrameLayout originalFormatTranslationFrameLayout,
      @NonNull TextView tvCurrentIntegral, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivConfirmTranslation = ivConfirmTranslation;
    this.ivGetPoints = ivGetPoints;
    this.longhold = longhold;
    this.notEnoughTranslationLinearLayout = notEnoughTranslationLinearLayout;
    this.originalFormatTranslationFrameLayout = originalFormatTranslationFrameLayout;
    this.tvCurrentIntegral = tvCurrentIntegral;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOriginalFormatTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the top element's layout_ attributes are not turned into layout
    // params by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOriginalFormatTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater use parent only to build layout params; the explicit addView
    // below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_original_format_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOriginalFormatTranslationBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from head_bg through webView in field order, each searching below rootView;
      // the first null ends the block with id left pointing at it.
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

      id = R.id.notEnoughTranslationLinearLayout;
      LinearLayout notEnoughTranslationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughTranslationLinearLayout == null) {
        break missingId;
      }

      id = R.id.originalFormatTranslationFrameLayout;
      FrameLayout originalFormatTranslationFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalFormatTranslationFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_integral;
      TextView tvCurrentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIntegral == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view with id webView must be a WebView or a subclass; otherwise the assignment fails
      // with a cast error instead of reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast applies to rootView itself.
      return new LayoutOriginalFormatTranslationBinding((RelativeLayout) rootView, headBg,
          ivConfirmTranslation, ivGetPoints, longhold, notEnoughTranslationLinearLayout,
          originalFormatTranslationFrameLayout, tvCurrentIntegral, webView);
    }
    // For example, if every view up to originalFormatTranslationFrameLayout is found but
    // tv_current_integral is not, id is R.id.tv_current_integral, and its full resource name ends
    // the message; webView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
