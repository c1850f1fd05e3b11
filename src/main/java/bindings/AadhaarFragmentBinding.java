/*
 * Holds view references for two unrelated forms in one type. The constructor a caller picks fills
 * only its own group of fields and leaves every field of the other group null, while both
 * constructors set the root that getRoot() returns. The fields are public and not final, so
 * callers can reassign them after construction.
 */
package bindings;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The app's R8-merged view binding of fragment_aadhaar_verification (AadhaarVerificationFragment,
 * 8 views) and of the bank-account form (ActivityBankAccountDetails, 7 views); each constructor
 * fills its own screen's fields (hand-written: the build has no view-binding generator).
 */
public final class AadhaarFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only by the first constructor; these stay null when the bank-account constructor builds
     * the object.
     */
    public Button btnContinue;
    public CheckBox cbConsent;
    public ImageFilterView imgProfile;
    public TextView tvVerifyAadhar;
    public TextView txtAAdharNumber;
    public TextView txtAddress;
    public TextView txtName;

    /**
     * Set only by the second constructor; these stay null whenever the Aadhaar constructor built
     * the object.
     */
    public Button sendOtpButton;
    public CheckBox confirmCheckbox;
    public AutoCompleteTextView bankName;
    public EditText accountNumber;
    public EditText confirmAccountNumber;
    public EditText ifsc;

    /**
     * The compiler picks this constructor over the other by the type of the third argument,
     * ImageFilterView. A bare null in that position would match both constructors and fail to
     * compile.
     */
    public AadhaarFragmentBinding(@NonNull ConstraintLayout rootView, Button btnContinue, CheckBox cbConsent,
            ImageFilterView imgProfile, TextView tvVerifyAadhar, TextView txtAAdharNumber, TextView txtAddress,
            TextView txtName) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cbConsent = cbConsent;
        this.imgProfile = imgProfile;
        this.tvVerifyAadhar = tvVerifyAadhar;
        this.txtAAdharNumber = txtAAdharNumber;
        this.txtAddress = txtAddress;
        this.txtName = txtName;
    }

    /**
     * Selected when the third argument is an AutoCompleteTextView. rootView is the one final field
     * that either constructor must set.
     */
    public AadhaarFragmentBinding(@NonNull ConstraintLayout rootView, Button sendOtpButton, CheckBox confirmCheckbox,
            AutoCompleteTextView bankName, EditText accountNumber, EditText confirmAccountNumber, EditText ifsc) {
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
