/*
 * Gives typed access to the fragment_aadhaar layout: the continue button, consent checkbox,
 * Aadhaar number and captcha input fields, and the captcha image with its refresh image. inflate
 * takes the fragment's container, and bind resolves all six children under the ConstraintLayout
 * root. The binding is returned only when each child is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout fragment_aadhaar.xml (hand-written: the build has no view-binding generator). */
public final class AadhaarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbConsent;

  @NonNull
  public final EditText etAadharNumber;

  @NonNull
  public final EditText etCaptchaInput;

  @NonNull
  public final ImageView ivCaptchaCode;

  @NonNull
  public final ImageView ivCaptchaRefresh;

  private AadhaarFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull CheckBox cbConsent, @NonNull EditText etAadharNumber, @NonNull EditText etCaptchaInput, @NonNull ImageView ivCaptchaCode, @NonNull ImageView ivCaptchaRefresh) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbConsent = cbConsent;
    this.etAadharNumber = etAadharNumber;
    this.etCaptchaInput = etCaptchaInput;
    this.ivCaptchaCode = ivCaptchaCode;
    this.ivCaptchaRefresh = ivCaptchaRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AadhaarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes are resolved against it, but attach
    // is false here; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_aadhaar, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. A fragment's onCreateView should pass false, since the framework
    // attaches the view it returns.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AadhaarFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in field order. The first id that finds no view is left in id and reported by
    // its resource name, for example com.teldatec:id/etCaptchaInput if the captcha field is
    // missing.
    int id = 0;
    missing: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) break missing;
      id = R.id.cbConsent;
      CheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) break missing;
      id = R.id.etAadharNumber;
      EditText etAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAadharNumber == null) break missing;
      id = R.id.etCaptchaInput;
      EditText etCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaInput == null) break missing;
      id = R.id.ivCaptchaCode;
      ImageView ivCaptchaCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptchaCode == null) break missing;
      id = R.id.ivCaptchaRefresh;
      ImageView ivCaptchaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptchaRefresh == null) break missing;
      return new AadhaarFragmentBinding((ConstraintLayout) rootView, btnContinue, cbConsent, etAadharNumber, etCaptchaInput, ivCaptchaCode, ivCaptchaRefresh);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
