/*
 * Binds activity_otp_verification: a back image, resend and verify buttons, four OTP input fields,
 * a timer text and a subtitle are looked up by id in that order. bind() returns a binding only
 * when all nine views exist. The first missing view stops the search and is named in a
 * NullPointerException.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_otp_verification.xml (hand-written: the build has no view-binding generator). */
public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final Button btnVerify;

  /**
   * The four EditText fields, etOtp1 to etOtp4, each have their own id, and bind() must find every
   * one of them.
   */
  @NonNull
  public final EditText etOtp1;

  @NonNull
  public final EditText etOtp2;

  @NonNull
  public final EditText etOtp3;

  @NonNull
  public final EditText etOtp4;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, and only bind() calls it here, after every argument has been found.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull Button btnResend, @NonNull Button btnVerify, @NonNull EditText etOtp1, @NonNull EditText etOtp2, @NonNull EditText etOtp3, @NonNull EditText etOtp4, @NonNull TextView timerText, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.timerText = timerText;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the returned root is detached.
    return bind(inflater.inflate(R.layout.activity_otp_verification, null, false));
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the message after the block reports the id that was missing.
    int id = 0;
    missing: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) break missing;
      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) break missing;
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) break missing;
      id = R.id.etOtp1;
      EditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp1 == null) break missing;
      id = R.id.etOtp2;
      EditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp2 == null) break missing;
      id = R.id.etOtp3;
      EditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
      // Example: if etOtp1 and etOtp2 exist but etOtp3 does not, the block exits with id equal to
      // R.id.etOtp3, and etOtp4, timerText and tvSubtitle are never searched.
      if (etOtp3 == null) break missing;
      id = R.id.etOtp4;
      EditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp4 == null) break missing;
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missing;
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) break missing;
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, which is
      // not the missing-view error.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, btnBack, btnResend, btnVerify, etOtp1, etOtp2, etOtp3, etOtp4, timerText, tvSubtitle);
    }
    // getResourceName renders the id as package:type/entry text, ending in id/etOtp3 in the case
    // above.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
