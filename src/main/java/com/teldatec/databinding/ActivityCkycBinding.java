/*
 * Turns the inflated activity_ckyc layout into typed fields. inflate() creates the view tree with
 * no parent, and bind() looks up each required child by id in a fixed order, stopping at the first
 * one that is absent. The result is either a binding with all seven views, or a
 * NullPointerException that names the missing id, so callers never receive a half-filled object.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_ckyc.xml (hand-written: the build has no view-binding generator). */
public final class ActivityCkycBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView txtConsent;

  private ActivityCkycBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetCode, @NonNull Button btnVerify, @NonNull CheckBox checkboxConfirm, @NonNull EditText etOtp, @NonNull TextView timerText, @NonNull TextView tvResend, @NonNull TextView txtConsent) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnVerify = btnVerify;
    this.checkboxConfirm = checkboxConfirm;
    this.etOtp = etOtp;
    this.timerText = timerText;
    this.tvResend = tvResend;
    this.txtConsent = txtConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCkycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the root's layout parameters are not resolved
    // here.
    return bind(inflater.inflate(R.layout.activity_ckyc, null, false));
  }

  @NonNull
  public static ActivityCkycBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error message after the block names exactly that id.
    // The starting 0 is replaced before any break can run.
    int id = 0;
    missing: {
      id = R.id.btnGetCode;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup.
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) break missing;
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) break missing;
      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) break missing;
      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) break missing;
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missing;
      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) break missing;
      id = R.id.txtConsent;
      TextView txtConsent = ViewBindings.findChildViewById(rootView, id);
      if (txtConsent == null) break missing;
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCkycBinding((ConstraintLayout) rootView, btnGetCode, btnVerify, checkboxConfirm, etOtp, timerText, tvResend, txtConsent);
    }
    // Example: with btnGetCode present and btnVerify absent, the break leaves id at
    // R.id.btnVerify, and getResourceName yields its package:id/btnVerify form for the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
