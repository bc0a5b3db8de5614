/*
 * Binds the activity_pdf_horizontal layout, giving typed access to a PDFView, a menu
 * RelativeLayout, two ImageViews and a title TextView under a RelativeLayout root. inflate creates
 * the view tree and passes it to bind. bind resolves the five children by ID in order, throws on
 * the first one missing, and otherwise builds an instance whose final fields hold the root and
 * every child.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfHorizontalBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PDFView from the barteksc pdfviewer library; the view with ID pdfView must have that type.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * Typed as RelativeLayout, so the view with ID rl_menu must be a RelativeLayout or a subclass of
   * it.
   */
  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final ImageView titleHorizontal;

  @NonNull
  public final ImageView titleLeftIco;

  @NonNull
  public final TextView titleText;

  /**
   * Private constructor fed only by bind, after all five lookups have returned non-null views.
   */
  private ActivityPdfHorizontalBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView,
      @NonNull RelativeLayout rlMenu, @NonNull ImageView titleHorizontal,
      @NonNull ImageView titleLeftIco, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.rlMenu = rlMenu;
    this.titleHorizontal = titleHorizontal;
    this.titleLeftIco = titleLeftIco;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves the root's layout params while keeping
    // the return value as the root itself.
    View root = inflater.inflate(R.layout.activity_pdf_horizontal, parent, false);
    // A null parent together with attachToParent set to true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run pdfView, rl_menu, title_horizontal, title_leftIco, title_text; if
    // title_horizontal is absent, id holds R.id.title_horizontal when the block is left, and the
    // two title views after it are never searched.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.title_horizontal;
      ImageView titleHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (titleHorizontal == null) {
        break missingId;
      }

      id = R.id.title_leftIco;
      ImageView titleLeftIco = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIco == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws a ClassCastException at this cast.
      return new ActivityPdfHorizontalBinding((RelativeLayout) rootView, pdfView, rlMenu,
          titleHorizontal, titleLeftIco, titleText);
    }
    // Converts the first ID not found into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
