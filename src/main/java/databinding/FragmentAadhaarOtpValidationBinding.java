/*
 * Gives typed access to the fragment_aadhaar_otp_validation layout: a description, six OTP input
 * fields otpBox1 to otpBox6, resend and submit buttons and a timer text, all under a
 * ConstraintLayout root. inflate takes the fragment container and optionally adds the root to it.
 * bind resolves the ten children in order and throws on the first one absent. Fields are final and
 * set once in the private constructor, so each field refers to the same view for the binding's
 * whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout fragment_aadhaar_otp_validation.xml (hand-written: the build has no view-binding generator). */
public final class FragmentAadhaarOtpValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText otpBox1;

  @NonNull
  public final EditText otpBox2;

  @NonNull
  public final EditText otpBox3;

  @NonNull
  public final EditText otpBox4;

  @NonNull
  public final EditText otpBox5;

  @NonNull
  public final EditText otpBox6;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView timerText;

  private FragmentAadhaarOtpValidationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText, @NonNull EditText otpBox1, @NonNull EditText otpBox2, @NonNull EditText otpBox3, @NonNull EditText otpBox4, @NonNull EditText otpBox5, @NonNull EditText otpBox6, @NonNull Button resendButton, @NonNull Button submitButton, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.otpBox1 = otpBox1;
    this.otpBox2 = otpBox2;
    this.otpBox3 = otpBox3;
    this.otpBox4 = otpBox4;
    this.otpBox5 = otpBox5;
    this.otpBox6 = otpBox6;
    this.resendButton = resendButton;
    this.submitButton = submitButton;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAadhaarOtpValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout_* attributes be resolved
    // against the container without adding the root to it. Adding happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_aadhaar_otp_validation, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException. A
    // fragment's onCreateView should pass false, because the framework adds the returned view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAadhaarOtpValidationBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if otpBox4 is missing, the first four lookups
    // succeed and the break leaves id at R.id.otpBox4. The message then names
    // com.teldatec:id/otpBox4, and resend, submit and timer are never looked up.
    int id = 0;
    missing: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) break missing;
      id = R.id.otpBox1;
      EditText otpBox1 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox1 == null) break missing;
      id = R.id.otpBox2;
      EditText otpBox2 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox2 == null) break missing;
      id = R.id.otpBox3;
      EditText otpBox3 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox3 == null) break missing;
      id = R.id.otpBox4;
      EditText otpBox4 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox4 == null) break missing;
      id = R.id.otpBox5;
      EditText otpBox5 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox5 == null) break missing;
      id = R.id.otpBox6;
      EditText otpBox6 = ViewBindings.findChildViewById(rootView, id);
      if (otpBox6 == null) break missing;
      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) break missing;
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) break missing;
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missing;
      // The constructor takes the views in the same order they were looked up, with the root cast
      // to ConstraintLayout. A different root type throws ClassCastException.
      return new FragmentAadhaarOtpValidationBinding((ConstraintLayout) rootView, descriptionText, otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6, resendButton, submitButton, timerText);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
