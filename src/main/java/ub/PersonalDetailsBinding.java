/*
 * Holds the personal-details form's views as typed fields, so callers reach them without looking
 * each one up again. The root layout is private and is reached only through getRoot. The buttons,
 * check boxes, text fields and spinners are public final fields. Whoever builds the binding finds
 * every view first and passes all of them to the constructor, which stores each one and does
 * nothing else.
 */
package ub;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding the code builds from views it looks up itself; holds the views it reads later (hand-written: the build has no view-binding generator). */
public final class PersonalDetailsBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitApplication;

  @NonNull
  public final Button btnVerifyEmail;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final CheckBox checkboxSecondConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etReferenceMobile;

  @NonNull
  public final EditText etReferenceName;

  @NonNull
  public final Spinner spinnerIncomeRange;

  @NonNull
  public final Spinner spinnerIncomeType;

  @NonNull
  public final Spinner spinnerLoanPurpose;

  @NonNull
  public final Spinner spinnerMaritalStatus;

  @NonNull
  public final Spinner spinnerRelationWithReference;

  @NonNull
  public final Spinner spinnerRelationWithReferenceTwo;

  public PersonalDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmitApplication, @NonNull Button btnVerifyEmail, @NonNull CheckBox checkboxConfirm, @NonNull CheckBox checkboxSecondConfirm, @NonNull EditText etEmail, @NonNull EditText etReferenceMobile, @NonNull EditText etReferenceName, @NonNull Spinner spinnerIncomeRange, @NonNull Spinner spinnerIncomeType, @NonNull Spinner spinnerLoanPurpose, @NonNull Spinner spinnerMaritalStatus, @NonNull Spinner spinnerRelationWithReference, @NonNull Spinner spinnerRelationWithReferenceTwo) {
    this.rootView = rootView;
    this.btnSubmitApplication = btnSubmitApplication;
    this.btnVerifyEmail = btnVerifyEmail;
    this.checkboxConfirm = checkboxConfirm;
    this.checkboxSecondConfirm = checkboxSecondConfirm;
    this.etEmail = etEmail;
    this.etReferenceMobile = etReferenceMobile;
    this.etReferenceName = etReferenceName;
    this.spinnerIncomeRange = spinnerIncomeRange;
    this.spinnerIncomeType = spinnerIncomeType;
    this.spinnerLoanPurpose = spinnerLoanPurpose;
    this.spinnerMaritalStatus = spinnerMaritalStatus;
    this.spinnerRelationWithReference = spinnerRelationWithReference;
    this.spinnerRelationWithReferenceTwo = spinnerRelationWithReferenceTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same layout the constructor received; it is the one view a host needs to show
    // the whole form.
    return rootView;
  }
}
