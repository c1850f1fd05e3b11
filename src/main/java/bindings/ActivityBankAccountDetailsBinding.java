package bindings;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_bank_account_details, built by ActivityBankAccountDetails from the views it
 * looks up itself (the first commit wrote it under the merged name AadhaarFragmentBinding, which
 * also names the Aadhaar screen's 8-view binding; hand-written: the build has no view-binding
 * generator).
 */
public final class ActivityBankAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Button sendOtpButton;
  @NonNull
  public final CheckBox confirmCheckbox;
  @NonNull
  public final AutoCompleteTextView bankName;
  @NonNull
  public final EditText accountNumber;
  @NonNull
  public final EditText confirmAccountNumber;
  @NonNull
  public final EditText ifsc;

  public ActivityBankAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendOtpButton, @NonNull CheckBox confirmCheckbox,
      @NonNull AutoCompleteTextView bankName, @NonNull EditText accountNumber,
      @NonNull EditText confirmAccountNumber, @NonNull EditText ifsc) {
    this.rootView = rootView;
    this.sendOtpButton = sendOtpButton;
    this.confirmCheckbox = confirmCheckbox;
    this.bankName = bankName;
    this.accountNumber = accountNumber;
    this.confirmAccountNumber = confirmAccountNumber;
    this.ifsc = ifsc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
