/*
 * Binds the root LinearLayout of layout_share to four children: three LinearLayouts and a
 * TextView. inflate builds the tree and calls bind. bind resolves each child by id, in order, and
 * either constructs the binding or throws, naming the first id it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linShareLink;

  @NonNull
  public final LinearLayout linShareWx;

  @NonNull
  public final LinearLayout linShareWxfriend;

  @NonNull
  public final TextView tvShapeCancel;

  /**
   * Called only from bind, after all four lookups return views.
   */
  private LayoutShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linShareLink,
      @NonNull LinearLayout linShareWx, @NonNull LinearLayout linShareWxfriend,
      @NonNull TextView tvShapeCancel) {
    this.rootView = rootView;
    this.linShareLink = linShareLink;
    this.linShareWx = linShareWx;
    this.linShareWxfriend = linShareWxfriend;
    this.tvShapeCancel = tvShapeCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach false yields parent-suited layout params without adding the view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Order of lookups: lin_share_link, lin_share_wx, lin_share_wxfriend, then tv_shape_cancel.
      id = R.id.lin_share_link;
      LinearLayout linShareLink = ViewBindings.findChildViewById(rootView, id);
      if (linShareLink == null) {
        break missingId;
      }

      id = R.id.lin_share_wx;
      LinearLayout linShareWx = ViewBindings.findChildViewById(rootView, id);
      if (linShareWx == null) {
        break missingId;
      }

      id = R.id.lin_share_wxfriend;
      LinearLayout linShareWxfriend = ViewBindings.findChildViewById(rootView, id);
      if (linShareWxfriend == null) {
        break missingId;
      }

      id = R.id.tv_shape_cancel;
      TextView tvShapeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCancel == null) {
        break missingId;
      }

      return new LayoutShareBinding((LinearLayout) rootView, linShareLink, linShareWx,
          linShareWxfriend, tvShapeCancel);
    }
    // For example, if only tv_shape_cancel is missing, the three LinearLayout lookups pass, id is
    // R.id.tv_shape_cancel, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
