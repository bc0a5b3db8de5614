/*
 * Wraps an inflated layout_doctor_photo_upload tree and exposes nine required views found beneath
 * its LinearLayout root: two EditTexts, five ImageViews and two TextViews. inflate builds the tree
 * and hands the root to bind, which looks each view up by id in a fixed order and builds the
 * binding only when all nine are found. A missing view stops the lookup at once with an exception
 * naming that id. The binding keeps references only and stores no values of its own.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

public final class LayoutDoctorPhotoUploadBinding implements ViewBinding {
  /**
   * The root that bind casts to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two EditText fields give live access to whatever text the views hold; the binding itself
   * reads and copies none of it.
   */
  @NonNull
  public final EditText etIdentificationNumber;

  @NonNull
  public final EditText etPhysicianCode;

  /**
   * The five ImageView fields are plain references; nothing here loads or clears images in them.
   */
  @NonNull
  public final ImageView ivIdentityBack;

  @NonNull
  public final ImageView ivIdentityFront;

  @NonNull
  public final ImageView ivMedicalQualification;

  @NonNull
  public final ImageView ivPracticingCertificate;

  @NonNull
  public final ImageView ivTitleCertificate;

  @NonNull
  public final TextView tvBitian;

  @NonNull
  public final TextView tvTitleFile;

  /**
   * Takes the root and nine children in the same order as the lookups in bind; adding a view means
   * changing the fields, this signature, the lookup sequence and the constructor call together.
   */
  private LayoutDoctorPhotoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdentificationNumber, @NonNull EditText etPhysicianCode,
      @NonNull ImageView ivIdentityBack, @NonNull ImageView ivIdentityFront,
      @NonNull ImageView ivMedicalQualification, @NonNull ImageView ivPracticingCertificate,
      @NonNull ImageView ivTitleCertificate, @NonNull TextView tvBitian,
      @NonNull TextView tvTitleFile) {
    this.rootView = rootView;
    this.etIdentificationNumber = etIdentificationNumber;
    this.etPhysicianCode = etPhysicianCode;
    this.ivIdentityBack = ivIdentityBack;
    this.ivIdentityFront = ivIdentityFront;
    this.ivMedicalQualification = ivMedicalQualification;
    this.ivPracticingCertificate = ivPracticingCertificate;
    this.ivTitleCertificate = ivTitleCertificate;
    this.tvBitian = tvBitian;
    this.tvTitleFile = tvTitleFile;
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
  public static LayoutDoctorPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; addView runs afterward when
   * attachToParent is true, and before bind, so the root stays attached if a lookup throws.
   */
  @NonNull
  public static LayoutDoctorPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_doctor_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoctorPhotoUploadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A break skips the return and leaves id set to the failed lookup. Example: if both EditTexts
    // and iv_identity_back are found but iv_identity_front is not, id equals
    // R.id.iv_identity_front and only that name appears in the message.
    missingId: {
      id = R.id.et_identification_number;
      EditText etIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.et_physician_code;
      EditText etPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhysicianCode == null) {
        break missingId;
      }

      id = R.id.iv_identity_back;
      ImageView ivIdentityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityBack == null) {
        break missingId;
      }

      id = R.id.iv_identity_front;
      ImageView ivIdentityFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityFront == null) {
        break missingId;
      }

      id = R.id.iv_medical_qualification;
      ImageView ivMedicalQualification = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicalQualification == null) {
        break missingId;
      }

      id = R.id.iv_practicing_certificate;
      ImageView ivPracticingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticingCertificate == null) {
        break missingId;
      }

      id = R.id.iv_title_certificate;
      ImageView ivTitleCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCertificate == null) {
        break missingId;
      }

      id = R.id.tv_bitian;
      TextView tvBitian = ViewBindings.findChildViewById(rootView, id);
      if (tvBitian == null) {
        break missingId;
      }

      id = R.id.tv_title_file;
      TextView tvTitleFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFile == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutDoctorPhotoUploadBinding((LinearLayout) rootView, etIdentificationNumber,
          etPhysicianCode, ivIdentityBack, ivIdentityFront, ivMedicalQualification,
          ivPracticingCertificate, ivTitleCertificate, tvBitian, tvTitleFile);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
