/*
 * Binds the activity_gui_de_pdfctivity layout, whose LinearLayout root holds a PDFView, a
 * ProgressBar and a page TextView. inflate builds the view tree and delegates to bind. bind finds
 * the three children in order and either throws, naming the first missing ID, or returns an
 * instance holding the root and the three views.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityGuiDePdfctivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * PDFView comes from the barteksc pdfviewer library; the view with this ID must be of that type
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPage;

  /**
   * Private and only reached from bind once all three views are known to be non-null.
   */
  private ActivityGuiDePdfctivityBinding(@NonNull LinearLayout rootView,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuiDePdfctivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuiDePdfctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens on the next
    // lines so root stays the view passed to bind.
    View root = inflater.inflate(R.layout.activity_gui_de_pdfctivity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuiDePdfctivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Searches in the order pdfView, progressBar, tv_page; if both progressBar and tv_page are
    // absent, the error names progressBar.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      return new ActivityGuiDePdfctivityBinding((LinearLayout) rootView, pdfView, progressBar,
          tvPage);
    }
    // Resolves the failing ID to its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
