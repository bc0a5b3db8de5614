/*
 * Keeps typed references to the root LinearLayout of layout_msgfrom_hint_item and its six listed
 * children. inflate builds the tree, attaching it to parent only on request, then calls bind. bind
 * fetches each child by id and builds the instance; a missing child stops bind with an exception
 * naming its id.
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

import com.example.infoxmed_android.R;

public final class LayoutMsgfromHintItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopyWriting;

  @NonNull
  public final TextView tvPdfTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private LayoutMsgfromHintItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout linearlayout, @NonNull TextView tvContent,
      @NonNull TextView tvCopyWriting, @NonNull TextView tvPdfTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.linearlayout = linearlayout;
    this.tvContent = tvContent;
    this.tvCopyWriting = tvCopyWriting;
    this.tvPdfTitle = tvPdfTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view while parent still supplies matching layout
    // params; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_msgfrom_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgfromHintItemBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, iv_head first and tv_title last; the first null decides which
      // id is reported.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView tvCopyWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWriting == null) {
        break missingId;
      }

      id = R.id.tv_pdf_title;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself, not one of its children, to be a LinearLayout.
      return new LayoutMsgfromHintItemBinding((LinearLayout) rootView, ivHead, linearlayout,
          tvContent, tvCopyWriting, tvPdfTitle, tvTitle);
    }
    // For example, if only tv_content is absent, the lookups for iv_head and linearlayout pass, id
    // is R.id.tv_content, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
