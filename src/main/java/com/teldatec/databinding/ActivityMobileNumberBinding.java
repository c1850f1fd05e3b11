/*
 * Binds activity_mobile_number, including etPhoneNumber of the app's own NoSuggestionsEditText
 * type. bind() checks btnSendOTP, checkboxConfirm and etPhoneNumber in that order and throws a
 * NullPointerException naming the first absent id.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;
import com.teldatec.utils.NoSuggestionsEditText;

/** View binding of layout activity_mobile_number.xml (hand-written: the build has no view-binding generator). */
public final class ActivityMobileNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendOTP;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final NoSuggestionsEditText etPhoneNumber;

  private ActivityMobileNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendOTP, @NonNull CheckBox checkboxConfirm, @NonNull NoSuggestionsEditText etPhoneNumber) {
    this.rootView = rootView;
    this.btnSendOTP = btnSendOTP;
    this.checkboxConfirm = checkboxConfirm;
    this.etPhoneNumber = etPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the root comes back unattached.
    return bind(inflater.inflate(R.layout.activity_mobile_number, null, false));
  }

  @NonNull
  public static ActivityMobileNumberBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was absent; the starting 0
    // never reaches the message.
    int id = 0;
    missing: {
      id = R.id.btnSendOTP;
      Button btnSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOTP == null) break missing;
      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) break missing;
      id = R.id.etPhoneNumber;
      // The generic lookup is cast to NoSuggestionsEditText at this assignment. A view with this
      // id but of a different class therefore throws ClassCastException rather than the
      // missing-view NullPointerException.
      NoSuggestionsEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) break missing;
      // Requires a ConstraintLayout root; any other root type fails this cast.
      return new ActivityMobileNumberBinding((ConstraintLayout) rootView, btnSendOTP, checkboxConfirm, etPhoneNumber);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
