/*
 * Keeps a loan's summary views in one object so callers can set them by field name after a single
 * lookup. It holds a payment button, two RelativeLayout containers and ten TextViews for loan
 * figures, dates and status. Nothing here formats or checks values; whatever a caller writes into
 * a text view is shown as it stands.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding the code builds from views it looks up itself; holds the views it reads later (hand-written: the build has no view-binding generator). */
public final class PersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMakePayment;

  /**
   * These two are layout containers rather than text views, so changing their visibility affects
   * every child inside them, not just one label.
   */
  @NonNull
  public final RelativeLayout relLatePaymentFees;

  @NonNull
  public final RelativeLayout relOverdueInterestAmount;

  @NonNull
  public final TextView tvApprovedLimit;

  @NonNull
  public final TextView txtAmountDisbursed;

  @NonNull
  public final TextView txtAmountInterest;

  @NonNull
  public final TextView txtLatePaymentFee;

  @NonNull
  public final TextView txtLoanId;

  @NonNull
  public final TextView txtLoanStatus;

  @NonNull
  public final TextView txtLoanTenure;

  @NonNull
  public final TextView txtOverdueIntersetAmountText;

  @NonNull
  public final TextView txtRepaymentAmount;

  @NonNull
  public final TextView txtRepaymentDate;

  public PersonalDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnMakePayment, @NonNull RelativeLayout relLatePaymentFees, @NonNull RelativeLayout relOverdueInterestAmount, @NonNull TextView tvApprovedLimit, @NonNull TextView txtAmountDisbursed, @NonNull TextView txtAmountInterest, @NonNull TextView txtLatePaymentFee, @NonNull TextView txtLoanId, @NonNull TextView txtLoanStatus, @NonNull TextView txtLoanTenure, @NonNull TextView txtOverdueIntersetAmountText, @NonNull TextView txtRepaymentAmount, @NonNull TextView txtRepaymentDate) {
    this.rootView = rootView;
    this.btnMakePayment = btnMakePayment;
    this.relLatePaymentFees = relLatePaymentFees;
    this.relOverdueInterestAmount = relOverdueInterestAmount;
    this.tvApprovedLimit = tvApprovedLimit;
    this.txtAmountDisbursed = txtAmountDisbursed;
    this.txtAmountInterest = txtAmountInterest;
    this.txtLatePaymentFee = txtLatePaymentFee;
    this.txtLoanId = txtLoanId;
    this.txtLoanStatus = txtLoanStatus;
    this.txtLoanTenure = txtLoanTenure;
    this.txtOverdueIntersetAmountText = txtOverdueIntersetAmountText;
    this.txtRepaymentAmount = txtRepaymentAmount;
    this.txtRepaymentDate = txtRepaymentDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, because the field is final and set once in
    // the constructor.
    return rootView;
  }
}
