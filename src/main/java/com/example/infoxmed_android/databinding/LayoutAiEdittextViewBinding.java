/*
 * Wraps an inflated layout_ai_edittext_view tree and exposes twenty-four required views found
 * beneath its RelativeLayout root, among them a Lottie animation view, a RecyclerView, an
 * EditText, four ImageViews and seven TextViews. inflate builds the tree and passes its root to
 * bind; bind runs the lookups in a fixed order and calls the private constructor only when all of
 * them succeed, so no partly filled binding is ever returned. Nothing here sets adapters,
 * listeners, text or animation state on these views; the binding only holds references to them.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.infoxmed_android.R;

public final class LayoutAiEdittextViewBinding implements ViewBinding {
  /**
   * The RelativeLayout handed to bind and returned by getRoot; the fields relative, relativeLayout
   * and modulesRelativeLayout are separate views found beneath it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout must declare that class or a
   * subclass at this id; any other element makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Handed back as inflated; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView assistantRecyclerView;

  @NonNull
  public final LinearLayout attachmentLinearLayout;

  @NonNull
  public final LinearLayout charLinearLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivAttachments;

  @NonNull
  public final ImageView ivEdittext;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout linearEditText;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout modulesRelativeLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeSpeak;

  @NonNull
  public final TextView tvBottomFunctionName;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvVoiceHint;

  /**
   * Takes the root plus the twenty-four children in the same order as the lookups in bind; adding
   * or removing a view means changing the fields, this signature, the lookup sequence and the
   * final constructor call together.
   */
  private LayoutAiEdittextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView assistantRecyclerView,
      @NonNull LinearLayout attachmentLinearLayout, @NonNull LinearLayout charLinearLayout,
      @NonNull EditText editText, @NonNull FrameLayout frameLayout, @NonNull ImageView ivAttachments,
      @NonNull ImageView ivEdittext, @NonNull ImageView ivSend, @NonNull ImageView ivSpeak,
      @NonNull LinearLayout linearEditText, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout modulesRelativeLayout, @NonNull LinearLayout parentLayout,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeSpeak, @NonNull TextView tvBottomFunctionName,
      @NonNull TextView tvFile, @NonNull TextView tvHint, @NonNull TextView tvPhotos,
      @NonNull TextView tvPicture, @NonNull TextView tvSpeak, @NonNull TextView tvVoiceHint) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.assistantRecyclerView = assistantRecyclerView;
    this.attachmentLinearLayout = attachmentLinearLayout;
    this.charLinearLayout = charLinearLayout;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.ivAttachments = ivAttachments;
    this.ivEdittext = ivEdittext;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.linearEditText = linearEditText;
    this.linearlayout = linearlayout;
    this.modulesRelativeLayout = modulesRelativeLayout;
    this.parentLayout = parentLayout;
    this.relative = relative;
    this.relativeLayout = relativeLayout;
    this.relativeSpeak = relativeSpeak;
    this.tvBottomFunctionName = tvBottomFunctionName;
    this.tvFile = tvFile;
    this.tvHint = tvHint;
    this.tvPhotos = tvPhotos;
    this.tvPicture = tvPicture;
    this.tvSpeak = tvSpeak;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static LayoutAiEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root; addView
   * runs afterward when attachToParent is true, and before bind, so the root is already attached
   * if a lookup then throws.
   */
  @NonNull
  public static LayoutAiEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_edittext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty-four separate searches beneath rootView, so binding a tree once and keeping
   * the result avoids repeating that work.
   */
  @NonNull
  public static LayoutAiEdittextViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw with id set to the lookup that failed.
    // Example: if the first six views are present but iv_attachments is missing, id is
    // R.id.iv_attachments and the message names it, even if iv_send or later views are missing
    // too; only the first gap in this order is reported.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.assistantRecyclerView;
      RecyclerView assistantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assistantRecyclerView == null) {
        break missingId;
      }

      id = R.id.attachmentLinearLayout;
      LinearLayout attachmentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLinearLayout == null) {
        break missingId;
      }

      id = R.id.charLinearLayout;
      LinearLayout charLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (charLinearLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_attachments;
      ImageView ivAttachments = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachments == null) {
        break missingId;
      }

      id = R.id.iv_edittext;
      ImageView ivEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ivEdittext == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.linearEditText;
      LinearLayout linearEditText = ViewBindings.findChildViewById(rootView, id);
      if (linearEditText == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.modulesRelativeLayout;
      RelativeLayout modulesRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modulesRelativeLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeSpeak;
      RelativeLayout relativeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (relativeSpeak == null) {
        break missingId;
      }

      id = R.id.tv_bottom_function_name;
      TextView tvBottomFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutAiEdittextViewBinding((RelativeLayout) rootView, animationView,
          assistantRecyclerView, attachmentLinearLayout, charLinearLayout, editText, frameLayout,
          ivAttachments, ivEdittext, ivSend, ivSpeak, linearEditText, linearlayout,
          modulesRelativeLayout, parentLayout, relative, relativeLayout, relativeSpeak,
          tvBottomFunctionName, tvFile, tvHint, tvPhotos, tvPicture, tvSpeak, tvVoiceHint);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
