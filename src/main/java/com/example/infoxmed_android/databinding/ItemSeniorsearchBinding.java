/*
 * Wraps an inflated item_seniorsearch view tree and exposes ten required child views as final
 * fields. inflate builds the tree from the layout and hands its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds every child by id before the private constructor
 * runs, so an instance exists only when all ten were found; otherwise it throws. The binding holds
 * view references only and keeps no other state.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class ItemSeniorsearchBinding implements ViewBinding {
  /**
   * The root that bind casts to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDele;

  @NonNull
  public final ImageView ivEtDel;

  @NonNull
  public final LinearLayout linInput;

  @NonNull
  public final LinearLayout linSeleType;

  @NonNull
  public final RadioButton rbAnd;

  @NonNull
  public final RadioButton rbNot;

  @NonNull
  public final RadioButton rbOr;

  @NonNull
  public final RadioGroup rgId;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind, after every lookup has returned a non-null view, which is what backs
   * the NonNull marks on the fields.
   */
  private ItemSeniorsearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivDele, @NonNull ImageView ivEtDel, @NonNull LinearLayout linInput,
      @NonNull LinearLayout linSeleType, @NonNull RadioButton rbAnd, @NonNull RadioButton rbNot,
      @NonNull RadioButton rbOr, @NonNull RadioGroup rgId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDele = ivDele;
    this.ivEtDel = ivEtDel;
    this.linInput = linInput;
    this.linSeleType = linSeleType;
    this.rbAnd = rbAnd;
    this.rbNot = rbNot;
    this.rbOr = rbOr;
    this.rgId = rgId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ItemSeniorsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root; addView
   * runs afterward when attachToParent is true, and it runs before bind, so the root is already in
   * the parent if a lookup then throws.
   */
  @NonNull
  public static ItemSeniorsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seniorsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeniorsearchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw with id still
    // set to the lookup that failed. Example: if et_content and iv_dele are found but iv_et_del is
    // not, id equals R.id.iv_et_del and the message names that resource.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_dele;
      ImageView ivDele = ViewBindings.findChildViewById(rootView, id);
      if (ivDele == null) {
        break missingId;
      }

      id = R.id.iv_et_del;
      ImageView ivEtDel = ViewBindings.findChildViewById(rootView, id);
      if (ivEtDel == null) {
        break missingId;
      }

      id = R.id.lin_input;
      LinearLayout linInput = ViewBindings.findChildViewById(rootView, id);
      if (linInput == null) {
        break missingId;
      }

      id = R.id.lin_sele_type;
      LinearLayout linSeleType = ViewBindings.findChildViewById(rootView, id);
      if (linSeleType == null) {
        break missingId;
      }

      id = R.id.rb_and;
      RadioButton rbAnd = ViewBindings.findChildViewById(rootView, id);
      if (rbAnd == null) {
        break missingId;
      }

      id = R.id.rb_not;
      RadioButton rbNot = ViewBindings.findChildViewById(rootView, id);
      if (rbNot == null) {
        break missingId;
      }

      id = R.id.rb_or;
      RadioButton rbOr = ViewBindings.findChildViewById(rootView, id);
      if (rbOr == null) {
        break missingId;
      }

      id = R.id.rg_id;
      RadioGroup rgId = ViewBindings.findChildViewById(rootView, id);
      if (rgId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemSeniorsearchBinding((LinearLayout) rootView, etContent, ivDele, ivEtDel,
          linInput, linSeleType, rbAnd, rbNot, rbOr, rgId, tvName);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
