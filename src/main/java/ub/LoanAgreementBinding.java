/*
 * Binding for the loan-agreement screen. inflate builds the layout without a parent and passes its
 * root to bind. bind finds twelve views below the root, two buttons, the confirm checkbox, the OTP
 * field and eight text views, and stores them with the root in final fields. It checks them in
 * field order and throws NullPointerException naming the first id it cannot find.
 */
package ub;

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

/** View binding of layout loan_agreement.xml (hand-written: the build has no view-binding generator). */
public final class LoanAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnSendOTP;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvApprovedLimit;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView txtAmountToBeCredit;

  @NonNull
  public final TextView txtLoanAmount;

  @NonNull
  public final TextView txtRepaymentAmount;

  @NonNull
  public final TextView txtRepaymentDate;

  @NonNull
  public final TextView txtTnC;

  /**
   * The constructor is private, so instances come only from bind, once every view has been found.
   */
  private LoanAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetCode, @NonNull Button btnSendOTP, @NonNull CheckBox checkboxConfirm, @NonNull EditText etOtp, @NonNull TextView timerText, @NonNull TextView tvApprovedLimit, @NonNull TextView tvResend, @NonNull TextView txtAmountToBeCredit, @NonNull TextView txtLoanAmount, @NonNull TextView txtRepaymentAmount, @NonNull TextView txtRepaymentDate, @NonNull TextView txtTnC) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSendOTP = btnSendOTP;
    this.checkboxConfirm = checkboxConfirm;
    this.etOtp = etOtp;
    this.timerText = timerText;
    this.tvApprovedLimit = tvApprovedLimit;
    this.tvResend = tvResend;
    this.txtAmountToBeCredit = txtAmountToBeCredit;
    this.txtLoanAmount = txtLoanAmount;
    this.txtRepaymentAmount = txtRepaymentAmount;
    this.txtRepaymentDate = txtRepaymentDate;
    this.txtTnC = txtTnC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the outermost inflated view; all twelve fields are its descendants.
    return rootView;
  }

  @NonNull
  public static LoanAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params until it is added
    // somewhere.
    return bind(inflater.inflate(R.layout.loan_agreement, null, false));
  }

  @NonNull
  public static LoanAgreementBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found; the
    // starting 0 is never read.
    int id = 0;
    missing: {
      id = R.id.btnGetCode;
      // The generic lookup casts on assignment, so a view with this id but of another type throws
      // ClassCastException rather than taking the missing-view path.
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) break missing;
      id = R.id.btnSendOTP;
      Button btnSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOTP == null) break missing;
      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) break missing;
      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      // If the layout lacks etOtp, bind breaks here with id set to R.id.etOtp, and the eight views
      // after it are never searched.
      if (etOtp == null) break missing;
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missing;
      id = R.id.tvApprovedLimit;
      TextView tvApprovedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedLimit == null) break missing;
      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) break missing;
      id = R.id.txtAmountToBeCredit;
      TextView txtAmountToBeCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountToBeCredit == null) break missing;
      id = R.id.txtLoanAmount;
      TextView txtLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanAmount == null) break missing;
      id = R.id.txtRepaymentAmount;
      TextView txtRepaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaymentAmount == null) break missing;
      id = R.id.txtRepaymentDate;
      TextView txtRepaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaymentDate == null) break missing;
      id = R.id.txtTnC;
      TextView txtTnC = ViewBindings.findChildViewById(rootView, id);
      if (txtTnC == null) break missing;
      // The root is cast only after all twelve lookups succeed, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LoanAgreementBinding((ConstraintLayout) rootView, btnGetCode, btnSendOTP, checkboxConfirm, etOtp, timerText, tvApprovedLimit, tvResend, txtAmountToBeCredit, txtLoanAmount, txtRepaymentAmount, txtRepaymentDate, txtTnC);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/etOtp, which
    // is added to the exception message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
